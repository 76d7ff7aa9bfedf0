package nl.braribex.braribex_handheld1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.AlertDialog;

import fr.pcsoft.wdjava.framework.ihm.ChampZR;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;

import java.util.Arrays;

import nl.braribex.braribex_handheld1.wdgen.GWDFWIN_Login;
import nl.braribex.braribex_handheld1.wdgen.GWDPBrariBex_handheld2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The stored host has no server (the start says so); from WIN_Login's settings button the user sets the
// stand-in's host in WIN_Settings_User_3 and leaves the test environment, confirms twice: Main/User/AnalyseVarious.db
// are deleted, the settings stored, WIN_Login comes back and its version check now reaches the stand-in.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "nl.braribex.braribex_handheld1.wdgen")
public class HostSettingsTest
{
	@After
	public void fin() throws Exception
	{
		AppDriver.finLabo();
	}

	private static ChampZR champ(final WDFenetre fenetre, final String nom)
	{
		return (ChampZR) fenetre.getChamp(nom);
	}

	@Test
	public void newHostAndEnvironmentResetTheDataAndReturnToTheLogin()
	{
		AppDriver.labo();
		final AppDriver app = new AppDriver();
		app.preparer("127.0.0.2", new String[] { "demo", "demo", "Demo Sampler", "1" });
		app.lancer();
		assertEquals("Fout met verbinden met host ( 127.0.0.2 )", AppDriver.texte(app.dialogue()));
		app.repondre(AlertDialog.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("1"), AppDriver.sql("User.db", "SELECT count(*) FROM gebruikers"));

		final GWDFWIN_Login login = GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Login;
		app.cliquer(champ(login, "BTN_UserSettings"));
		assertEquals("Wil u de host veranderen?", AppDriver.texte(app.dialogue()));
		app.repondre(AlertDialog.BUTTON_POSITIVE);
		final WDFenetre reglages = ((WDActivite) app.devant()).getWDFenetre();
		assertSame(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Settings_User_3, reglages);
		assertEquals(Arrays.asList("BTN_Back: \"\"", "EDT_WebserviceHost: \"Host\" | \"127.0.0.2\"", "BTN_SetWebserviceHost: \"OK\"", "CBOX_UseTestDB: [x] Gebruikt testomgeving"),
				AppDriver.controles(reglages));
		app.saisir(champ(reglages, "EDT_WebserviceHost"), "127.0.0.1");
		// the box (a tap on its check button) leaves the test environment
		((android.view.ViewGroup) champ(reglages, "CBOX_UseTestDB").getVue()).getChildAt(0).performClick();
		app.attendre();
		app.cliquer(champ(reglages, "BTN_SetWebserviceHost"));
		assertEquals("Wilt u de host/omgeving veranderen in: '127.0.0.1 / gewone omgeving' ?", AppDriver.texte(app.dialogue()));
		app.repondre(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Let op!\r\nAls u de host/environment veranderd wordt alles gewist wat u hiervoor heeft gedaan!\r\nWilt u doorgaan?", AppDriver.texte(app.dialogue()));
		app.repondre(AlertDialog.BUTTON_POSITIVE);

		// back at the login, whose version check reaches the stand-in now
		assertEquals("Wilt u het programma updaten?\r\nVersie online is 0.1.117.0", AppDriver.texte(app.dialogue()));
		app.repondre(AlertDialog.BUTTON_NEGATIVE);
		assertSame(login, ((WDActivite) app.devant()).getWDFenetre());
		assertEquals(Arrays.asList("WebserviceHost | 127.0.0.1 | 0", "UseTestEnvironment | 0 | 0", "DoNotSyncAnalysePakages | 0 | 0"),
				AppDriver.sql(SyncTest.reglages(), "SELECT settingname, settingvalue, gebruikersid FROM settings ORDER BY rowid"));
		assertEquals(Arrays.asList("0"), AppDriver.sql("User.db", "SELECT count(*) FROM gebruikers"));
	}
}
