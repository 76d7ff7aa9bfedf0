package nl.braribex.braribex_handheld1;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;

import fr.pcsoft.wdjava.framework.ihm.ChampZR;

import java.util.Arrays;

import labstub.LabStub;

import nl.braribex.braribex_handheld1.wdgen.GWDFWIN_ChooseOrderRow;
import nl.braribex.braribex_handheld1.wdgen.GWDFWIN_Login;
import nl.braribex.braribex_handheld1.wdgen.GWDPBrariBex_handheld2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The full sync's error paths: the server refuses the service password of GetParcelOrdersOfUser with a SOAP
// fault, whose text the app shows, and the sync stops there (no order comes down, the later steps are not asked for);
// with the server gone the app says it cannot connect.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "nl.braribex.braribex_handheld1.wdgen")
public class SyncErrorTest
{
	@After
	public void fin() throws Exception
	{
		AppDriver.finLabo();
	}

	@Test
	public void faultReplyIsShownAndAnUnreachableServerReported() throws Exception
	{
		final LabStub labo = AppDriver.labo(AppDriver.zonderAccount("GetParcelOrdersOfUser"));
		final AppDriver app = new AppDriver();
		app.preparer("127.0.0.1", new String[] { "demo", "demo", "Demo Sampler", "1" });
		app.lancer();
		app.repondreTout();
		final GWDFWIN_Login login = GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Login;
		app.saisir((ChampZR) login.getChamp("EDT_LoginName"), "demo");
		app.saisir((ChampZR) login.getChamp("EDT_LoginPass"), "demo");
		app.cliquer((ChampZR) login.getChamp("BTN_Login"));
		final GWDFWIN_ChooseOrderRow choix = GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ChooseOrderRow;

		app.cliquer((ChampZR) choix.getChamp("BTN_UpdateData"));
		app.repondre(AlertDialog.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("Error: \r\nIncorrect password for GetParcelOrdersOfUser"), app.repondreTout());
		assertEquals("Getting latest orders data of this user from server...", choix.getChamp("STC_Update").getValeur().getString());
		assertEquals(Arrays.asList("0"), AppDriver.sql("Main.db", "SELECT count(*) FROM opdrachtregel"));
		assertEquals(Arrays.asList("0"), AppDriver.sql("AnalyseVarious.db", "SELECT count(*) FROM analysepakket"));

		// the server stops (the lock stays ours, so no other stand-in answers meanwhile)
		labo.stop();
		app.cliquer((ChampZR) choix.getChamp("BTN_UpdateData"));
		app.repondre(AlertDialog.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("Error connecting!"), app.repondreTout());
		assertEquals(Arrays.asList("0"), AppDriver.sql("Main.db", "SELECT count(*) FROM opdrachtregel"));
	}
}
