package nl.braribex.braribex_handheld1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;

import fr.pcsoft.wdjava.framework.ihm.ChampZR;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import nl.braribex.braribex_handheld1.wdgen.GWDFWIN_ChooseOrderRow;
import nl.braribex.braribex_handheld1.wdgen.GWDFWIN_Main;
import nl.braribex.braribex_handheld1.wdgen.GWDPBrariBex_handheld2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Sending a row to the lab (local part) and the "Sync nodig!" signal of WIN_ChooseOrderRow: synced row 6003 (no parcel needed) with steps 1 and 4
// signed off as a sync would bring them (sign-offs, package field, sample code) shows "Naar LAB" on WIN_Main; Yes
// sets tolabrequested and queues ORDERTOLAB; No to "done with this customer?" adds a new PERCEEL (status 2) and
// OPDRACHTREGEL for the same order; WIN_Main closes and WIN_ChooseOrderRow shows "Sync nodig!" with its image
// flashing; the row then shows tick 5. The next sync sends the row; the lab refuses it (error code 999 in its result:
// here the stand-in lacks the service password) and the sync says it failed, with the lab's reason.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "nl.braribex.braribex_handheld1.wdgen")
public class ToLabTest
{
	@After
	public void fin() throws Exception
	{
		AppDriver.finLabo();
	}

	@Test
	public void toLabOnceStepsOneToFourAreSigned() throws Exception
	{
		AppDriver.labo(AppDriver.zonderAccount("OrderRowToLab"));
		final AppDriver app = new AppDriver();
		app.preparer("127.0.0.1");
		app.synchroniser("demo", "demo");
		AppDriver.sqlWijzig("Main.db", "UPDATE opdrachtregel SET PerceelData1Paraaf = 1, PerceelMonsterParaaf = 1 WHERE OpdrachtregelID = 6003");
		AppDriver.sqlWijzig("Main.db", "INSERT INTO analysepakket_info (AnalysePakket_InfoID, OpdrachtAnalyseID, OpdrachtregelID, Veldnaam, Veldwaarde, Verplicht) VALUES (9304, 9203, 6003, 'GRONDSOORT', 'Sand', 1)");
		AppDriver.sqlWijzig("Main.db", "INSERT INTO perceelmonstlok (PerceelMonstLokID, PerceelID, OpdrachtregelID, MonsterLabelCode) VALUES (9002, 0, 6003, 'BX240103-I')");
		final GWDFWIN_ChooseOrderRow choix = GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ChooseOrderRow;
		final GWDFWIN_Main main = GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Main;
		final ChampZR lijst = (ChampZR) choix.getChamp("LOOP_Parcels");
		final String[] ticks = { "BTN_Step5", "IMG_ToLabDone1", "IMG_ToLabDone2", "IMG_ToLabDone3", "IMG_ToLabDone4", "IMG_ToLabDone5" };

		app.menu(lijst, 3, "Monstername openen");
		assertEquals(Arrays.asList("BTN_Step5", "IMG_ToLabDone1", "IMG_ToLabDone4"), AppDriver.zichtbaar(main, ticks));
		app.cliquer((ChampZR) main.getChamp("BTN_Step5"));
		assertEquals("Bent u klaar met deze monstername?", AppDriver.texte(app.dialogue()));
		app.repondre(AlertDialog.BUTTON_NEGATIVE);
		assertSame(main, ((WDActivite) app.devant()).getWDFenetre());
		app.cliquer((ChampZR) main.getChamp("BTN_Step5"));
		app.repondre(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Bent u klaar met deze klant?", AppDriver.texte(app.dialogue()));
		app.repondre(AlertDialog.BUTTON_NEGATIVE);
		assertSame(choix, ((WDActivite) app.devant()).getWDFenetre());

		assertEquals(Arrays.asList("1"), AppDriver.sql("Main.db", "SELECT ToLabRequested FROM opdrachtregel WHERE OpdrachtregelID = 6003"));
		final String naam = "Nieuw: " + LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
		assertEquals(Arrays.asList("0 | 3 | " + naam + " | 2"), AppDriver.sql("Main.db", "SELECT PerceelID, HH_PerceelID, PerceelsNaam, StatusPerceelID FROM perceel WHERE PerceelID = 0"));
		assertEquals(Arrays.asList("0 | 4 | 5002 | 7 | 0 | 1 | 0"), AppDriver.sql("Main.db",
				"SELECT OpdrachtregelID, HH_OpdrachtregelID, OpdrachtID, MonsterNemerID, HH_PerceelID, PerceelNietNodig, ToLabRequested FROM opdrachtregel WHERE OpdrachtregelID = 0"));
		assertEquals(Arrays.asList("ORDERTOLAB | 6003 | 3", "PERCEEL | 0 | 3", "OPDRACHTREGEL | 0 | 4"),
				AppDriver.sql("Main.db", "SELECT TableName, RecID, HH_RecID FROM synctable WHERE UpdateNeeded <> 0"));

		assertEquals(4, AppDriver.lignes(lijst, "PerceelID").size());
		assertEquals(Arrays.asList("STC_SyncNeeded"), AppDriver.zichtbaar(choix, "STC_SyncNeeded", "STC_Update"));
		final View beeld = ((ChampZR) choix.getChamp("IMG_SyncNeeded")).getVue();
		final Set<Integer> gezien = new HashSet<Integer>();
		for (int i = 0; i < 100 && gezien.size() < 2; i++) {
			Thread.sleep(20);
			app.attendre();
			gezien.add(beeld.getVisibility());
		}
		assertTrue("the image flashes", gezien.contains(View.VISIBLE) && gezien.size() == 2);

		app.menu(lijst, 3, "Monstername openen");
		assertEquals(Arrays.asList("BTN_Step5", "IMG_ToLabDone1", "IMG_ToLabDone4", "IMG_ToLabDone5"), AppDriver.zichtbaar(main, ticks));

		app.retour();
		app.cliquer((ChampZR) choix.getChamp("BTN_UpdateData"));
		app.repondre(AlertDialog.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("Sync failed: \r\nIncorrect password! (error 999)"), app.repondreTout());
	}
}
