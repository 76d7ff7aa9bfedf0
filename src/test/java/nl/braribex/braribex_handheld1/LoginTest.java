package nl.braribex.braribex_handheld1;

import static org.junit.Assert.assertEquals;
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

// Start and login through the app's own code: WDLanceur starts the project, the version check finds no server on the
// host of the settings (127.0.0.1) and says so, WIN_Login opens; a wrong password is refused and the window stays,
// the user's password opens WIN_ChooseOrderRow. (The app's classes get their own sandbox: its statics stay apart
// from the other tests'.)
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "nl.braribex.braribex_handheld1.wdgen")
public class LoginTest
{
	private static ChampZR champ(final WDFenetre fenetre, final String nom)
	{
		return (ChampZR) fenetre.getChamp(nom);
	}

	private static String texte(final WDFenetre fenetre, final String nom)
	{
		return ((TextView) champ(fenetre, nom).getVue()).getText().toString();
	}

	@Test
	public void startThenLogInWithTheUsersOfUserDb()
	{
		// no stand-in of another test run may answer at 127.0.0.1 meanwhile
		AppDriver.aucunLabo();
		final AppDriver app = new AppDriver();
		app.preparer("127.0.0.1", new String[] { "demo", "demo", "Demo Sampler", "1" });
		app.lancer();
		assertEquals("Fout met verbinden met host ( 127.0.0.1 )", AppDriver.texte(app.dialogue()));
		app.repondre(AlertDialog.BUTTON_POSITIVE);
		assertNull(app.dialogue());

		final GWDFWIN_Login login = GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Login;
		assertSame(login, ((WDActivite) app.devant()).getWDFenetre());
		assertEquals("Inloggen", app.devant().getTitle().toString());
		assertTrue(texte(login, "STC_VersionInfo").startsWith("Versie: "));
		assertEquals("LOG IN", texte(login, "BTN_Login"));

		app.saisir(champ(login, "EDT_LoginName"), "demo");
		app.saisir(champ(login, "EDT_LoginPass"), "wrong");
		app.cliquer(champ(login, "BTN_Login"));
		assertEquals("Onjuiste inloggegevens!", AppDriver.texte(app.dialogue()));
		app.repondre(AlertDialog.BUTTON_POSITIVE);
		assertSame(login, ((WDActivite) app.devant()).getWDFenetre());

		app.saisir(champ(login, "EDT_LoginPass"), "demo");
		app.cliquer(champ(login, "BTN_Login"));
		assertNull(app.dialogue());
		assertSame(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ChooseOrderRow, ((WDActivite) app.devant()).getWDFenetre());
	}
}
