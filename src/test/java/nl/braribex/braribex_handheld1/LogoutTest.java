package nl.braribex.braribex_handheld1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.AlertDialog;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.ChampZR;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;

import nl.braribex.braribex_handheld1.wdgen.GWDFWIN_ChooseOrderRow;
import nl.braribex.braribex_handheld1.wdgen.GWDFWIN_Login;
import nl.braribex.braribex_handheld1.wdgen.GWDPBrariBex_handheld2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

// Log out of WIN_ChooseOrderRow by back twice (the first back only shows the toast "Druk nog een keer op vorige
// om uit te loggen" and the window stays; a row or combo choice in between would start over), then by BTN_Logout with
// its confirmation, which clears the session and the password and brings up WIN_Login.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "nl.braribex.braribex_handheld1.wdgen")
public class LogoutTest
{
	private WDFenetre devant(final AppDriver app)
	{
		return ((WDActivite) app.devant()).getWDFenetre();
	}

	private void inloggen(final AppDriver app, final GWDFWIN_Login login)
	{
		app.saisir((ChampZR) login.getChamp("EDT_LoginName"), "demo");
		app.saisir((ChampZR) login.getChamp("EDT_LoginPass"), "demo");
		app.cliquer((ChampZR) login.getChamp("BTN_Login"));
	}

	@Test
	public void backTwiceThenLogoutButton() throws Exception
	{
		final AppDriver app = new AppDriver();
		app.preparer("127.0.0.1", new String[] { "demo", "demo", "Demo Sampler", "1" });
		app.lancer();
		app.repondreTout();
		final GWDFWIN_Login login = GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Login;
		final GWDFWIN_ChooseOrderRow choix = GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ChooseOrderRow;
		inloggen(app, login);
		assertSame(choix, devant(app));

		app.retour();
		assertEquals("Druk nog een keer op vorige om uit te loggen", ShadowToast.getTextOfLatestToast());
		assertSame(choix, devant(app));
		app.retour();
		assertEquals(1, ShadowToast.shownToastCount());
		assertSame(login, devant(app));

		inloggen(app, login);
		assertSame(choix, devant(app));
		app.cliquer((ChampZR) choix.getChamp("BTN_Logout"));
		assertEquals("Wilt u uitloggen?", AppDriver.texte(app.dialogue()));
		app.repondre(AlertDialog.BUTTON_POSITIVE);
		// WIN_Login starts anew: its version check finds no server here
		app.repondreTout();
		assertSame(login, devant(app));
		assertEquals(1, ShadowToast.shownToastCount());
		final Object session = GWDPBrariBex_handheld2.vWD_Session.getValeur();
		assertEquals(0, ((WDObjet) session.getClass().getField("mWD_GebruikersID").get(session)).getInt());
		assertEquals("", ((WDObjet) login.getChamp("EDT_LoginPass")).getString());
	}
}
