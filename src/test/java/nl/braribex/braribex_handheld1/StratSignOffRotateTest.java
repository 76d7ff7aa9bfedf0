package nl.braribex.braribex_handheld1;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

// Rotating and signing off after the stand-in's sync, order row 6001 (parcel 7001 with the server's 4 stratification points, so
// no new stratification): IW_Navigate_S "Rotate" turns the screen to landscape and, once turned, back to portrait; signing
// step 3 off ("Paraaf", "Verder") is refused under 10 points, the row stays unsigned, and the app goes on to step 4.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "nl.braribex.braribex_handheld1.wdgen")
public class StratSignOffRotateTest
{
	@After
	public void fin() throws Exception
	{
		AppDriver.finLabo();
	}

	@Test
	public void rotatesAndRefusesTheSignOffUnderTenPoints() throws Exception
	{
		final AppDriver app = new AppDriver();
		final WDFenetre venster = ParcelStratificeerTest.stratificeer(app, "Behind the barn");
		assertEquals(4, ParcelStratificeerTest.punten("6001").size());

		app.cliquer(ParcelStratificeerTest.gereedschap(app, venster, "IW_Navigate_S", "BTN_Rotate"));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, app.devant().getRequestedOrientation());
		app.draaien();
		assertEquals(Configuration.ORIENTATION_LANDSCAPE, app.devant().getResources().getConfiguration().orientation);
		app.cliquer(ParcelStratificeerTest.gereedschap(app, venster, "IW_Navigate_S", "BTN_Rotate"));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, app.devant().getRequestedOrientation());
		app.draaien();

		app.aanvinken(ParcelStratificeerTest.gereedschap(app, venster, "IW_SaveAndBack_S", "CBOX_Done"));
		app.cliquer(ParcelStratificeerTest.gereedschap(app, venster, "IW_SaveAndBack_S", "BTN_Next"));
		assertEquals("Kan niet paraferen! Er is niet juist gestratificeerd!", AppDriver.texte(app.dialogue()));
		app.repondre(AlertDialog.BUTTON_POSITIVE);
		assertEquals("0 | ", AppDriver.sql("Main.db", "SELECT PerceelGepubliceerd, PerceelGeplubliceerdNaam FROM opdrachtregel WHERE OpdrachtregelID = 6001").get(0));
		assertEquals("WIN_SampleData", ((WDActivite) app.devant()).getWDFenetre()._getNom());
	}
}
