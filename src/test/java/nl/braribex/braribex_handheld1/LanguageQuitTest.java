package nl.braribex.braribex_handheld1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.TextView;

import fr.pcsoft.wdjava.framework.ihm.ChampZR;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;

import nl.braribex.braribex_handheld1.wdgen.GWDFWIN_Login;
import nl.braribex.braribex_handheld1.wdgen.GWDPBrariBex_handheld2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Switching the language and quitting through the app's own code, from the start as LoginTest makes it.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "nl.braribex.braribex_handheld1.wdgen")
public class LanguageQuitTest
{
	private static ChampZR champ(final WDFenetre fenetre, final String nom)
	{
		return (ChampZR) fenetre.getChamp(nom);
	}

	private static String texte(final WDFenetre fenetre, final String nom)
	{
		return ((TextView) champ(fenetre, nom).getVue()).getText().toString();
	}

	// Through the app's own code: the English flag reloads WIN_Login in English with the typed name kept; Quit asks first, "No"
	// keeps the window, "Yes" ends the program.
	@Test
	public void switchToEnglishKeepsTheTypedNameAndQuitEndsAfterYes()
	{
		// no stand-in of another test run may answer at 127.0.0.1 meanwhile
		AppDriver.aucunLabo();
		final AppDriver app = new AppDriver();
		app.preparer("127.0.0.1", new String[] { "demo", "demo", "Demo Sampler", "1" });
		app.lancer();
		app.repondre(AlertDialog.BUTTON_POSITIVE);
		final GWDFWIN_Login login = GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Login;
		app.saisir(champ(login, "EDT_LoginName"), "demo");
		app.cliquer(champ(login, "BTN_Lng1"));
		if (app.dialogue() != null) {
			app.repondre(AlertDialog.BUTTON_POSITIVE);
		}
		assertSame(login, ((WDActivite) app.devant()).getWDFenetre());
		assertTrue(texte(login, "STC_VersionInfo").startsWith("Version: "));
		assertEquals("demo", champ(login, "EDT_LoginName").getValeur().getString());

		app.cliquer(champ(login, "BTN_Quit"));
		assertEquals("Exit program?", AppDriver.texte(app.dialogue()).trim());
		app.repondre(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(app.devant().isFinishing());
		app.cliquer(champ(login, "BTN_Quit"));
		app.repondre(AlertDialog.BUTTON_POSITIVE);
		assertTrue(app.devant() == null || app.devant().isFinishing());
	}
}
