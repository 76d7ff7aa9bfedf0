package nl.braribex.braribex_handheld1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import fr.pcsoft.wdjava.framework.ihm.ChampZR;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;

import java.util.Arrays;

import nl.braribex.braribex_handheld1.wdgen.GWDFWIN_ChooseOrderRow;
import nl.braribex.braribex_handheld1.wdgen.GWDFWIN_Main;
import nl.braribex.braribex_handheld1.wdgen.GWDPBrariBex_handheld2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

// The long-press menu "Monstername openen" opens WIN_Main on the row, its step ticks taken from the row's
// sign-offs: a row that needs no parcel shows "Geen perceel" in place of steps 2 and 3; a parcel inside the map set
// downloaded in the sync finds that set (toast). The hidden BTN_SetButtons2 reads the sign-offs again (one set
// meanwhile in Main.db shows its tick).
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "nl.braribex.braribex_handheld1.wdgen")
public class MainTest
{
	private static final String[] STAPPEN = { "BTN_Step1", "BTN_Step2", "BTN_Step3", "BTN_Step4", "BTN_Step5", "IMG_ToLabDone1", "IMG_ToLabDone2",
			"IMG_ToLabDone3", "IMG_ToLabDone4", "IMG_ToLabDone5", "STC_ParcelNotNeeded1", "STC_ParcelNotNeeded2" };

	@After
	public void fin() throws Exception
	{
		AppDriver.finLabo();
	}

	@Test
	public void openSamplesWithTheirSteps()
	{
		AppDriver.labo();
		final AppDriver app = new AppDriver();
		app.preparer("127.0.0.1");
		app.synchroniser("demo", "demo", "map data set met ID 3");
		final GWDFWIN_ChooseOrderRow choix = GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ChooseOrderRow;
		final GWDFWIN_Main main = GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Main;
		final ChampZR lijst = (ChampZR) choix.getChamp("LOOP_Parcels");

		app.menu(lijst, 3, "Monstername openen");
		assertSame(main, ((WDActivite) app.devant()).getWDFenetre());
		assertEquals("Hoofdscherm - Monstername ID: 6003", app.devant().getTitle().toString());
		assertEquals(Arrays.asList("BTN_Step1", "BTN_Step4", "STC_ParcelNotNeeded1", "STC_ParcelNotNeeded2"), AppDriver.zichtbaar(main, STAPPEN));
		app.cliquer((ChampZR) main.getChamp("BTN_Back"));
		assertSame(choix, ((WDActivite) app.devant()).getWDFenetre());

		app.menu(lijst, 2, "Monstername openen");
		assertEquals("Hoofdscherm - Monstername ID: 6002", app.devant().getTitle().toString());
		assertEquals("MapDataSet found: 3", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("BTN_Step1", "BTN_Step2", "BTN_Step3", "BTN_Step4"), AppDriver.zichtbaar(main, STAPPEN));

		AppDriver.sqlWijzig("Main.db", "UPDATE opdrachtregel SET PerceelMonsterParaaf = 1 WHERE OpdrachtregelID = 6002");
		app.cliquer((ChampZR) main.getChamp("BTN_SetButtons2"));
		assertEquals(Arrays.asList("BTN_Step1", "BTN_Step2", "BTN_Step3", "BTN_Step4", "IMG_ToLabDone4"), AppDriver.zichtbaar(main, STAPPEN));
	}
}
