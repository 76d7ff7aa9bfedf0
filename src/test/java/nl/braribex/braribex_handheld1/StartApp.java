// Starts the app under Robolectric (mvn -B -ntp -Dtest=StartApp test): WDLanceur opens the first window; prints the
// dialogs shown on the way (messages closed with OK, questions answered No), the window in front, its title and
// controls, and saves the screen to target/<window>.png. The web-service host is set to 127.0.0.1 first (a stand-in
// server there is used, none is needed).
package nl.braribex.braribex_handheld1;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi", instrumentedPackages = "nl.braribex.braribex_handheld1.wdgen")
public class StartApp
{
	@Test
	public void start() throws Exception
	{
		final AppDriver app = new AppDriver();
		app.preparer("127.0.0.1");
		app.lancer();
		for (AlertDialog d = app.dialogue(); d != null; d = app.dialogue()) {
			// a message is closed with OK, a question answered No: the start changes nothing
			final Button non = d.getButton(AlertDialog.BUTTON_NEGATIVE);
			final int bouton = non != null && non.getVisibility() == View.VISIBLE ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_POSITIVE;
			System.out.println("Dialog: " + AppDriver.texte(d).replace("\r\n", " ").replace('\n', ' ') + "  -> " + d.getButton(bouton).getText());
			app.repondre(bouton);
		}
		final WDActivite activite = (WDActivite) app.devant();
		final WDFenetre fenetre = activite.getWDFenetre();
		System.out.println("Window: " + fenetre._getNom() + " (" + activite.getClass().getName() + ")");
		System.out.println("Title: " + activite.getTitle());
		for (final String ligne : AppDriver.controles(fenetre)) {
			System.out.println("  " + ligne);
		}
		final File png = new File("target/" + fenetre._getNom() + ".png");
		AppDriver.png(activite, png);
		System.out.println("Screen saved to " + png.getAbsolutePath());
	}
}
