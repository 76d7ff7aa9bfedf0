/*
 * Syncs, opens row 1 through the list menu and goes to step 4, then tries the sign-off box and the
 * Complete button with several barcodes. The checks run in order: no barcode, a wrong check
 * character, a barcode already used on row 6002, and an unknown one with a correct check
 * character. Each is refused through a dialog that is answered with OK, and the window must stay
 * in front. After these refusals perceelmonstlok must still hold only its synced row. A valid
 * barcode with a note is then saved. The test checks the new location row, the order row's
 * sign-off, the synctable queue and which tick WIN_Main shows.
 */
package nl.braribex.braribex_handheld1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import fr.pcsoft.wdjava.framework.ihm.ChampZR;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;

import java.util.Arrays;

import nl.braribex.braribex_handheld1.wdgen.GWDFWIN_ChooseOrderRow;
import nl.braribex.braribex_handheld1.wdgen.GWDFWIN_Main;
import nl.braribex.braribex_handheld1.wdgen.GWDFWIN_SampleData;
import nl.braribex.braribex_handheld1.wdgen.GWDPBrariBex_handheld2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// On WIN_SampleData (WIN_Main step 4) of synced row 6001: the sign-off is refused without a barcode; a barcode
// whose check character (after "-") does not match, one already registered on another row, and one with a right check
// character that is not in the sample taker's barcodeset are each refused and the window stays; a known barcode (blanks
// trimmed) with a note and the sign-off is saved as PERCEELMONSTLOK, the row's sign-off and note, both queued in
// synctable, and WIN_Main shows tick 4.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "nl.braribex.braribex_handheld1.wdgen")
public class SampleDataTest
{
	/**
	 * Types the text, then waits on the driver so the field's handling has finished before the
	 * next click or check.
	 */
	private static void invullen(final AppDriver app, final ChampZR veld, final String tekst)
	{
		app.saisir(veld, tekst);
		app.attendre();
	}

	/**
	 * controles lists the window's controls as text, for example "CBOX_Done: [ ] Paraaf ...";
	 * every line except the sign-off box is dropped, so "[ ]" means unticked.
	 */
	private static java.util.List<String> paraafRegel(final GWDFWIN_SampleData monster)
	{
		final java.util.List<String> regels = AppDriver.controles(monster);
		regels.removeIf(r -> !r.startsWith("CBOX_Done"));
		return regels;
	}

	@After
	public void fin() throws Exception
	{
		AppDriver.finLabo();
	}

	@Test
	public void barcodeRulesThenSignOff()
	{
		AppDriver.labo();
		final AppDriver app = new AppDriver();
		app.preparer("127.0.0.1");
		app.synchroniser("demo", "demo");
		final GWDFWIN_ChooseOrderRow choix = GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ChooseOrderRow;
		app.menu((ChampZR) choix.getChamp("LOOP_Parcels"), 1, "Monstername openen");
		final GWDFWIN_Main main = GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Main;
		app.cliquer((ChampZR) main.getChamp("BTN_Step4"));
		final GWDFWIN_SampleData monster = GWDPBrariBex_handheld2.ms_Project.mWD_WIN_SampleData;
		assertSame(monster, ((WDActivite) app.devant()).getWDFenetre());
		assertEquals("Afronden monstername - ID(6001)", app.devant().getTitle().toString());
		final ChampZR barcode = (ChampZR) monster.getChamp("EDT_SampleCode");
		final ChampZR paraaf = (ChampZR) monster.getChamp("CBOX_Done");
		final ChampZR afronden = (ChampZR) monster.getChamp("BTN_Complete");

		app.aanvinken(paraaf);
		assertEquals("U moet een (geldige) barcode invullen!", AppDriver.texte(app.dialogue()));
		app.repondre(AlertDialog.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("CBOX_Done: [ ] Paraaf Demo Sampling"), paraafRegel(monster));

		// The character after "-" does not match the barcode, so it fails the first check.
		invullen(app, barcode, "BX240102-X");
		app.cliquer(afronden);
		assertEquals("De barcode is onjuist (controle getal achter streepje komt niet overeen met barcode)", AppDriver.texte(app.dialogue()));
		app.repondre(AlertDialog.BUTTON_POSITIVE);
		// A valid barcode that the synced perceelmonstlok row 9001 already holds for row 6002.
		invullen(app, barcode, "BX240101-G");
		app.cliquer(afronden);
		assertEquals("De barcode is al geregistreerd (opdrachtregel: 6002)! Kan niet opslaan)", AppDriver.texte(app.dialogue()));
		app.repondre(AlertDialog.BUTTON_POSITIVE);
		// Only the start of this message is compared because the dialog text goes on after it.
		invullen(app, barcode, "BX240199-X");
		app.cliquer(afronden);
		assertTrue(AppDriver.texte(app.dialogue()), AppDriver.texte(app.dialogue()).startsWith("De barcode is onbekend, van een andere monsternemer of nooit gemaakt in het systeem"));
		app.repondre(AlertDialog.BUTTON_POSITIVE);
		assertSame(monster, ((WDActivite) app.devant()).getWDFenetre());
		// None of the three refused barcodes left a row, so only the synced one is present.
		assertEquals(Arrays.asList("9001 | 6002 | BX240101-G"), AppDriver.sql("Main.db", "SELECT PerceelMonstLokID, OpdrachtregelID, MonsterLabelCode FROM perceelmonstlok"));

		invullen(app, barcode, " BX240102-H ");
		invullen(app, (ChampZR) monster.getChamp("EDT_Note"), "Monster nat");
		app.aanvinken(paraaf);
		// A null dialog means the tick was accepted this time because the barcode is now valid.
		assertEquals(null, app.dialogue());
		app.cliquer(afronden);
		assertEquals(null, app.dialogue());
		assertSame(main, ((WDActivite) app.devant()).getWDFenetre());
		// The new row has server id 0 and handheld order-row id 1, and takes parcel 7001 from row
		// 6001.
		assertEquals(Arrays.asList("BX240101-G | 9001 | 6002 | 0 | 7002", "BX240102-H | 0 | 6001 | 1 | 7001"),
				AppDriver.sql("Main.db", "SELECT MonsterLabelCode, PerceelMonstLokID, OpdrachtregelID, HH_OpdrachtregelID, PerceelID FROM perceelmonstlok"));
		assertEquals(Arrays.asList("1 | Demo Sampling | Monster nat"),
				AppDriver.sql("Main.db", "SELECT PerceelMonsterParaaf, PerceelMonsterParaafNaam, Notitie FROM opdrachtregel WHERE OpdrachtregelID = 6001"));
		// The order row is queued under its server id 6001, and the new location row under RecID 0
		// with handheld id 2.
		assertEquals(Arrays.asList("OPDRACHTREGEL | 6001 | 1", "PERCEELMONSTLOK | 0 | 2"),
				AppDriver.sql("Main.db", "SELECT TableName, RecID, HH_RecID FROM synctable WHERE UpdateNeeded <> 0 ORDER BY TableName"));
		// zichtbaar returns which of the named images are visible; here only the step-4 tick is.
		assertEquals(Arrays.asList("IMG_ToLabDone4"), AppDriver.zichtbaar(main, "IMG_ToLabDone1", "IMG_ToLabDone4"));
	}
}
