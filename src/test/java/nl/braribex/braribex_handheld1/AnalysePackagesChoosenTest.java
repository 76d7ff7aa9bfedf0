/*
 * Drives the chosen-packages window of the third order row in the list through AppDriver, as a
 * user taps, long-presses and answers dialogs, then checks each step against the screen and
 * against Main.db read directly. The packages window, the step-1 window and its packages button
 * are taken at the start and read again after the other windows close.
 */
package nl.braribex.braribex_handheld1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.TextView;

import fr.pcsoft.wdjava.framework.ihm.ChampZR;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDZoneRepetee;

import java.util.Arrays;
import java.util.Collections;

import nl.braribex.braribex_handheld1.wdgen.GWDPBrariBex_handheld2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// After the sync: order row 6003 (no parcel needed) has two packages; the chosen-packages window lists them and
// its menu "Verwijder pakket" deletes each after confirming (rows gone, deletions queued for sync, the step-1 button
// counts down). Back in step 1 the sign-off is refused without packages; "Verder" goes on to step 4.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "nl.braribex.braribex_handheld1.wdgen")
public class AnalysePackagesChoosenTest
{
	@After
	public void fin() throws Exception
	{
		AppDriver.finLabo();
	}

	@Test
	public void deleteBothPackagesThenSignOffIsRefused()
	{
		final AppDriver app = new AppDriver();
		// Opens step 1 of the third order row, answers what it shows, then opens its packages
		// window.
		final WDFenetre pakketten = AnalysePackagesTest.pakketten(app, 3);
		// the lab already has the second package's sample: removing it asks once more
		AppDriver.sqlWijzig("Main.db", "UPDATE opdrachtanalyse SET StatusMonsterLab = 1 WHERE OpdrachtAnalyseID = 9204");
		final WDFenetre perceel = GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelData;
		// The step-1 button is kept so that its caption, which carries the package count, can be
		// read while other windows are in front.
		final ChampZR knop = ParcelDataTest.champ(perceel, "BTN_GoAnalysePackages");
		app.cliquer(ParcelDataTest.champ(pakketten, "BTN_ChoosenAnalysePackages"));
		final ChampZR lijst = ParcelDataTest.champ(ParcelDataTest.devant(app), "LOOP_AnalizePackages");
		assertEquals("Gekozen pakketten - Monstern. ID: 6003", app.devant().getTitle().toString());
		assertEquals(2, ((WDZoneRepetee) lijst).getNbElement());
		assertEquals("Nitrogen (Nmin)", AppDriver.valeur(lijst, 2, "AnaDescr"));

		// The menu's captions are checked, and "Verwijder pakket" is tapped on row 2, the Nitrogen
		// package.
		assertEquals(Arrays.asList("Bewerk info", "Verwijder pakket", "Sluit menu"), app.menu(lijst, 2, "Verwijder pakket"));
		assertEquals("Weet u zeker dat u dit analyse pakket wilt verwijderen (Nitrogen (Nmin))?", AppDriver.texte(app.dialogue()));
		app.repondre(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Weet je zeker dat je het analysepakket van deze monstername wilt verwijderen?", AppDriver.texte(app.dialogue()));
		app.repondre(AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, ((WDZoneRepetee) lijst).getNbElement());
		assertEquals("Analysepaketten (1)", ((TextView) knop.getVue()).getText().toString());
		// The remaining package is now row 1, and a single Yes removes it.
		app.menu(lijst, 1, "Verwijder pakket");
		app.repondre(AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, ((WDZoneRepetee) lijst).getNbElement());
		assertEquals(Collections.emptyList(), AppDriver.sql("Main.db", "SELECT * FROM opdrachtanalyse WHERE OpdrachtregelID = 6003"));
		// Each deletion is queued for sync as a synctable row with UpdateNeeded 1 and Deleted 1,
		// one per removed RecID (9203 and 9204).
		assertEquals(Arrays.asList("9203 | 1 | 1", "9204 | 1 | 1"),
			AppDriver.sql("Main.db", "SELECT RecID, UpdateNeeded, Deleted FROM synctable WHERE TableName = 'OPDRACHTANALYSE' AND UpdateNeeded = 1 ORDER BY RecID"));

		app.cliquer(ParcelDataTest.champ(ParcelDataTest.devant(app), "BTN_Back"));
		app.cliquer(ParcelDataTest.champ(pakketten, "BTN_Back"));
		// The two Back presses close the chosen-packages and packages windows, which leaves step 1
		// in front.
		assertSame(perceel, ParcelDataTest.devant(app));
		assertEquals("Analysepaketten (0)", ((TextView) knop.getVue()).getText().toString());
		// Element 1 of the CBOX_Done check box control is the box that is tapped.
		final ChampZR paraaf = (ChampZR) ParcelDataTest.champ(perceel, "CBOX_Done").get(1);
		app.cliquer(paraaf);
		// Exactly one message appears, answered with OK, and the box stays unticked.
		assertEquals(Arrays.asList("Kan geen paraaf zetten omdat er geen analysepaketten zijn gekozen!"), app.repondreTout());
		assertFalse(((CheckBox) paraaf.getVue()).isChecked());
		app.cliquer(ParcelDataTest.champ(perceel, "BTN_Next"));
		assertSame(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_SampleData, ParcelDataTest.devant(app));
		// Going on to step 4 is still allowed, but the sign-off stored for the row stays 0.
		assertEquals(Arrays.asList("0"), AppDriver.sql("Main.db", "SELECT PerceelData1Paraaf FROM opdrachtregel WHERE OpdrachtregelID = 6003"));
	}
}
