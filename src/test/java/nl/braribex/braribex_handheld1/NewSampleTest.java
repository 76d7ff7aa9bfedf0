/*
 * Syncs, then uses the list's row-1 menu item "Nieuw voor deze klant" twice. The first answer, No,
 * must leave the front window and the three rows unchanged. The second answer, Yes, must open
 * WIN_Main, and the test then reads the new perceel, opdrachtregel and synctable rows. Going back
 * re-reads the list, which the city combo then filters.
 */
package nl.braribex.braribex_handheld1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.AlertDialog;

import fr.pcsoft.wdjava.framework.ihm.ChampZR;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;

import nl.braribex.braribex_handheld1.wdgen.GWDFWIN_ChooseOrderRow;
import nl.braribex.braribex_handheld1.wdgen.GWDFWIN_Main;
import nl.braribex.braribex_handheld1.wdgen.GWDPBrariBex_handheld2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The long-press menu "Nieuw voor deze klant" asks first (No changes nothing); Yes adds a PERCEEL "Nieuw:
// <date>" (status 3) and an OPDRACHTREGEL for the same order and sample taker, linked by the parcel's handheld id, both
// queued in synctable, and opens WIN_Main on the new row. Back in the list the new row is there; having no city, the
// city filter leaves it out.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "nl.braribex.braribex_handheld1.wdgen")
public class NewSampleTest
{
	@After
	public void fin() throws Exception
	{
		AppDriver.finLabo();
	}

	@Test
	public void newSampleForTheSameCustomer()
	{
		AppDriver.labo();
		final AppDriver app = new AppDriver();
		app.preparer("127.0.0.1");
		app.synchroniser("demo", "demo");
		final GWDFWIN_ChooseOrderRow choix = GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ChooseOrderRow;
		final ChampZR lijst = (ChampZR) choix.getChamp("LOOP_Parcels");

		// menu opens the row's menu on row 1 and picks the named entry; the new sample copies this
		// row's order and sample taker.
		app.menu(lijst, 1, "Nieuw voor deze klant");
		assertEquals("Wilt u een nieuwe monstername toevoegen voor deze klant?", AppDriver.texte(app.dialogue()));
		app.repondre(AlertDialog.BUTTON_NEGATIVE);
		assertSame(choix, ((WDActivite) app.devant()).getWDFenetre());
		// The row count before any addition, which the Yes branch raises to four.
		assertEquals(3, AppDriver.lignes(lijst, "PerceelID").size());

		app.menu(lijst, 1, "Nieuw voor deze klant");
		app.repondre(AlertDialog.BUTTON_POSITIVE);
		final GWDFWIN_Main main = GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Main;
		assertSame(main, ((WDActivite) app.devant()).getWDFenetre());
		assertEquals("Hoofdscherm - Monstername ID: 0", app.devant().getTitle().toString());
		// Built from the test machine's date in dd-MM-yyyy, so it matches only if the date does
		// not change between the click and this line.
		final String naam = "Nieuw: " + LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
		// PerceelID is 0 because the server has not assigned one yet, so the row is looked up by
		// its handheld id 3.
		assertEquals(Arrays.asList("0 | 3 | " + naam + " | 3"),
				AppDriver.sql("Main.db", "SELECT PerceelID, HH_PerceelID, PerceelsNaam, StatusPerceelID FROM perceel WHERE HH_PerceelID = 3"));
		// PerceelID is 0 here too, so the link to the new parcel lies only in HH_PerceelID 3;
		// order 5001 and sample taker 7 come from row 1.
		assertEquals(Arrays.asList("0 | 5001 | 7 | 0 | 3 | 1 | 0"), AppDriver.sql("Main.db",
				"SELECT OpdrachtregelID, OpdrachtID, MonsterNemerID, PerceelID, HH_PerceelID, AantalMonsters, PerceelNietNodig FROM opdrachtregel WHERE HH_OpdrachtregelID = 4"));
		// Both new records are queued under RecID 0 and are told apart only by their handheld ids.
		assertEquals(Arrays.asList("PERCEEL | 0 | 3", "OPDRACHTREGEL | 0 | 4"),
				AppDriver.sql("Main.db", "SELECT TableName, RecID, HH_RecID FROM synctable WHERE UpdateNeeded <> 0 AND Deleted = 0 AND MonsterNemerID = 7"));

		app.cliquer((ChampZR) main.getChamp("BTN_Back"));
		final String[] kolommen = { "PerceelID", "PerceelsNaam", "PerceelPlaats", "OpdrachtID" };
		// The new row sits with order 5001's rows and has an empty city between the separators.
		assertEquals(Arrays.asList("7001 | Behind the barn | Wageningen | 5001", "7002 | Long field | Wageningen | 5001", "0 | " + naam + " |  | 5001",
				"0 | Geen perceel | Wageningen | 5002"), AppDriver.lignes(lijst, kolommen));
		// Choosing a city drops the row with no city, while both orders stay listed.
		app.choisir((ChampZR) choix.getChamp("COMBO_City"), "Wageningen");
		assertEquals(Arrays.asList("7001 | Behind the barn | Wageningen | 5001", "7002 | Long field | Wageningen | 5001", "0 | Geen perceel | Wageningen | 5002"),
				AppDriver.lignes(lijst, kolommen));
	}
}
