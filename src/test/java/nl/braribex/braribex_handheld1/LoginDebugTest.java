package nl.braribex.braribex_handheld1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import fr.pcsoft.wdjava.framework.ihm.ChampZR;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import nl.braribex.braribex_handheld1.wdgen.GWDFWIN_Login;
import nl.braribex.braribex_handheld1.wdgen.GWDPBrariBex_handheld2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The hidden buttons of WIN_Login: "?" (BTN_ehm) shows the records of map set 1 (none here), the number of
// files in the map folder and their names; "!" (BTN_ehm1) says the legacy BrariBex_handheld1.db is absent, and once
// it is there deletes it, each outcome in an error dialog (its journal, absent, cannot be deleted).
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "nl.braribex.braribex_handheld1.wdgen")
public class LoginDebugTest
{
	@Test
	public void hiddenDiagnosticsButtons() throws Exception
	{
		final AppDriver app = new AppDriver();
		app.preparer("127.0.0.1");
		app.lancer();
		app.repondreTout();
		final GWDFWIN_Login login = GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Login;
		final File kaarten = new File(Environment.getExternalStorageDirectory(), "BrariBex_MapData");

		app.cliquer((ChampZR) login.getChamp("BTN_ehm"));
		final List<String> lijst = app.repondreTout();
		assertEquals(Arrays.asList("", "total files: 1", kaarten.getPath() + "/Settings.db"), Arrays.asList(lijst.get(0).trim(), lijst.get(1).trim(), lijst.get(2).trim()));

		app.cliquer((ChampZR) login.getChamp("BTN_ehm1"));
		assertEquals(Arrays.asList("BrariBex_handheld1.db bestaat niet"), app.repondreTout());

		final File oud = new File(kaarten, "BrariBex_handheld1.db");
		assertTrue(oud.createNewFile());
		app.cliquer((ChampZR) login.getChamp("BTN_ehm1"));
		final List<String> gewist = app.repondreTout();
		assertEquals(oud.getPath() + " is gewist", gewist.get(0));
		assertTrue(gewist.get(1), gewist.get(1).startsWith("kon " + oud.getPath() + "-journal niet wissen!"));
		assertEquals(2, gewist.size());
		assertFalse(oud.exists());
	}
}
