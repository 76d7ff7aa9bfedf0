/*
 * Logs in as demo, opens the settings index through a confirmation, and changes options on two
 * settings pages. Each change is checked in two places: the rows read back from Settings.db, and
 * the controls after the GPS page is opened again. The helpers read a checkbox, pick a radio
 * option, and query the five settings in a fixed order.
 */
package nl.braribex.braribex_handheld1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import fr.pcsoft.wdjava.framework.ihm.ChampZR;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;

import java.io.File;
import java.util.Arrays;

import nl.braribex.braribex_handheld1.wdgen.GWDPBrariBex_handheld2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Two settings pages from WIN_ChooseOrderRow's settings button: "Sync settings / info" shows the stored conflict choice
// and the Terminal ID, another choice is stored at once as SyncOverwriteOption; "Various / GPS" shows the defaults set
// at login, and the switches and radio store DeleteMainDbAfterSync and DoNotSyncAnalysePakages (for the device, with
// their warning) and UseGPS and GPSType (for the user) in Settings.db; opened again it shows them.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "nl.braribex.braribex_handheld1.wdgen")
public class SettingsTest
{
	/**
	 * Element 1 of the checkbox control is its first and only box; its Android CheckBox gives the
	 * checked state.
	 */
	private static boolean coche(final WDFenetre f, final String nom)
	{
		return ((CheckBox) ((ChampZR) ParcelDataTest.champ(f, nom).get(1)).getVue()).isChecked();
	}

	/**
	 * i counts from 1 as in the app, so the RadioGroup child is i - 1.
	 */
	private static RadioButton option(final WDFenetre f, final String nom, final int i)
	{
		return (RadioButton) ((RadioGroup) ParcelDataTest.champ(f, nom).getVue()).getChildAt(i - 1);
	}

	/**
	 * Sorted by name so the expected list has a fixed order; each row comes back as "name | value
	 * | user ID".
	 */
	private static java.util.List<String> reglages()
	{
		return AppDriver.sql(new File(Environment.getExternalStorageDirectory(), "BrariBex_MapData/Settings.db").getPath(),
			"SELECT SettingName, SettingValue, GebruikersID FROM settings WHERE SettingName IN ('SyncOverwriteOption', 'DeleteMainDbAfterSync', 'DoNotSyncAnalysePakages', 'UseGPS', 'GPSType') ORDER BY SettingName");
	}

	@Test
	public void syncConflictOptionThenGpsDatabaseAndPackageOptions()
	{
		final AppDriver app = new AppDriver();
		// The array gives the demo account the preparer sets up, so the login below succeeds.
		app.preparer("127.0.0.1", new String[] { "demo", "demo", "Demo Sampler", "1" });
		app.lancer();
		// Clears any dialogs shown at start so the login window is in front.
		app.repondreTout();
		final WDFenetre login = GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Login;
		app.saisir(ParcelDataTest.champ(login, "EDT_LoginName"), "demo");
		app.saisir(ParcelDataTest.champ(login, "EDT_LoginPass"), "demo");
		app.cliquer(ParcelDataTest.champ(login, "BTN_Login"));
		app.cliquer(ParcelDataTest.champ(ParcelDataTest.devant(app), "BTN_UserSettings"));
		// BTN_UserSettings first asks for confirmation; only the positive answer opens the index
		// page.
		assertEquals("Naar instellingen gaan?", AppDriver.texte(app.dialogue()));
		app.repondre(AlertDialog.BUTTON_POSITIVE);
		final WDFenetre index = ParcelDataTest.devant(app);

		app.cliquer(ParcelDataTest.champ(index, "BTN_NoName1"));
		final WDFenetre sync = GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Settings_User;
		// Option 1 is the conflict choice shown before anything is changed.
		assertTrue(option(sync, "RADIO_SyncMessages", 1).isChecked());
		assertEquals("Terminal ID:", AppDriver.valeur(ParcelDataTest.champ(sync, "LOOP_Info"), 1, "Label"));
		assertEquals(GWDPBrariBex_handheld2.vWD_TerminalID.getString(), AppDriver.valeur(ParcelDataTest.champ(sync, "LOOP_Info"), 1, "Value"));
		// performClick changes the radio directly; attendre lets the app store the choice before
		// the page is left.
		option(sync, "RADIO_SyncMessages", 3).performClick();
		app.attendre();
		app.cliquer(ParcelDataTest.champ(sync, "BTN_Back"));

		app.cliquer(ParcelDataTest.champ(index, "BTN_NoName2"));
		final WDFenetre gps = GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Settings_User_2;
		// These four values are the defaults set at login, before any click.
		assertTrue(coche(gps, "CBOX_DeleteMainDbAfterSync"));
		assertFalse(coche(gps, "CBOX_NoAnalysePackageSync"));
		assertTrue(coche(gps, "CBOX_UseGPS"));
		assertTrue(option(gps, "RADIO_GpsType", 2).isChecked());
		app.cliquer((ChampZR) ParcelDataTest.champ(gps, "CBOX_DeleteMainDbAfterSync").get(1));
		app.cliquer((ChampZR) ParcelDataTest.champ(gps, "CBOX_NoAnalysePackageSync").get(1));
		// Switching NoAnalysePackageSync on shows exactly this one warning, which repondreTout
		// answers and returns.
		assertEquals(Arrays.asList("Let op, de analysepakketen worden niet bijgewerkt zet dit alleen tijdelijk aan!"), app.repondreTout());
		app.cliquer((ChampZR) ParcelDataTest.champ(gps, "CBOX_UseGPS").get(1));
		option(gps, "RADIO_GpsType", 1).performClick();
		app.attendre();
		// Device settings are stored with GebruikersID 0 and user settings with 1.
		// DeleteMainDbAfterSync went from 1 to 0 and DoNotSyncAnalysePakages from 0 to 1. UseGPS
		// is now 0, GPS option 1 is stored as UseLow, and the sync choice is 3.
		assertEquals(Arrays.asList("DeleteMainDbAfterSync | 0 | 0", "DoNotSyncAnalysePakages | 1 | 0", "GPSType | UseLow | 1", "SyncOverwriteOption | 3 | 1", "UseGPS | 0 | 1"), reglages());

		// Opening the page again makes it show stored values, so the same window object must now
		// show the changed settings.
		app.cliquer(ParcelDataTest.champ(gps, "BTN_Back"));
		app.cliquer(ParcelDataTest.champ(index, "BTN_NoName2"));
		assertFalse(coche(gps, "CBOX_DeleteMainDbAfterSync"));
		assertTrue(coche(gps, "CBOX_NoAnalysePackageSync"));
		assertFalse(coche(gps, "CBOX_UseGPS"));
		assertTrue(option(gps, "RADIO_GpsType", 1).isChecked());
	}
}
