package nl.braribex.braribex_handheld1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import fr.pcsoft.wdjava.api.WDSTD.WDAPICrypt;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.ihm.ChampZR;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;

import java.util.List;

import nl.braribex.braribex_handheld1.wdgen.GWDFWIN_ParcelStratificeer;
import nl.braribex.braribex_handheld1.wdgen.GWDPBrariBex_handheld2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

// Walking to the stratification points and signing off after the stand-in's sync, order row 6002 stratified (GPS on: the user's setting UseGPS is 1): walking
// (fixes of the device's receiver) the distance to the nearest point not done and the arrow towards it (relative to the
// walking direction) follow; within 8 m IW_RegisterStratPoints offers "Markeer punt", within 2 m the app asks by itself;
// a marked point is done, with its position, time and sample taker stored encrypted, queued for sync, and the LED goes
// off. Then IW_SaveAndBack_S: "Paraaf" and "Verder" sign step 3 off and go on to step 4.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "nl.braribex.braribex_handheld1.wdgen")
public class StratPointsGpsTest
{
	private static final double M_LAT = 1 / 111195.0, M_LON = M_LAT / Math.cos(Math.toRadians(51.972));

	@After
	public void fin() throws Exception
	{
		AppDriver.finLabo();
	}

	private static double[] punt(final String rij)
	{
		return new double[] { Double.parseDouble(rij.split(" \\| ")[0]), Double.parseDouble(rij.split(" \\| ")[1]) };
	}

	private static float[] afstandRichting(final double lat1, final double lon1, final double[] p)
	{
		final float[] r = new float[2];
		Location.distanceBetween(lat1, lon1, p[0], p[1], r);
		return r;
	}

	@Test
	public void walksToThePointsMarksThemDoneAndSignsOff() throws Exception
	{
		final AppDriver app = new AppDriver();
		final WDFenetre venster = ParcelStratificeerTest.stratificeer(app, "Long field");
		final GWDFWIN_ParcelStratificeer strat = (GWDFWIN_ParcelStratificeer) venster;
		View gps = ParcelStratificeerTest.gereedschap(app, venster, "IW_GPS_S", "CBOX_UseGPS").getVue();
		while (!(gps instanceof CompoundButton)) {
			gps = ((ViewGroup) gps).getChildAt(0);
		}
		assertTrue(((CompoundButton) gps).isChecked());
		assertEquals(false, GWDPBrariBex_handheld2.vWD_GpsLow_.getBoolean());
		final ChampZR info = ParcelStratificeerTest.gereedschap(app, venster, "IW_RegisterStratPoints", "STC_StratInfo");
		final ChampZR markeer = ParcelStratificeerTest.gereedschap(app, venster, "IW_RegisterStratPoints", "BTN_MarkPoint");

		// the westmost point P; walking north 30 m west of it, P is nearest: distance, and the arrow a quarter turn right
		final List<String> punten = AppDriver.sql("Main.db", "SELECT CAST(PerceelLat AS TEXT), CAST(PerceelLon AS TEXT), HH_OpdrachtStratificatieID FROM opdrachtstratificatie WHERE OpdrachtregelID = 6002 ORDER BY PerceelLon");
		final double[] p = punt(punten.get(0));
		app.positie(p[0] - 10 * M_LAT, p[1] - 30 * M_LON);
		app.positie(p[0], p[1] - 30 * M_LON);
		final float[] ar = afstandRichting(p[0], p[1] - 30 * M_LON, p);
		final int n = strat.vWD_CurrentTrackingI.getInt();
		final String meters = ((TextView) ((ChampZR) venster.getChamp("STC_MeterDistance")).getVue()).getText().toString();
		assertTrue(meters, meters.endsWith(" m"));
		assertEquals(ar[0], Double.parseDouble(meters.substring(0, meters.length() - 2)), 0.01);
		assertTrue(((TextView) info.getVue()).getText().toString().startsWith("Point " + n + "\r\n"));
		assertEquals(90, strat.vWD_LastTargetArrowAngle.getDouble(), 10);
		app.wachten(2000);
		assertEquals(strat.vWD_LastTargetArrowAngle.getDouble(), strat.vWD_LastArrowAngle.getDouble(), 0.5);
		assertEquals(View.GONE, markeer.getVue().getVisibility());

		// 5 m from P: "Markeer punt"
		app.positie(p[0], p[1] - 5 * M_LON);
		assertEquals(View.VISIBLE, markeer.getVue().getVisibility());
		app.cliquer(markeer);
		assertEquals("Markeer huidig stratificatiepunt " + n + " als gedaan?", AppDriver.texte(app.dialogue()));
		app.repondre(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Punt " + n + " gemarkeerd...", AppDriver.texte(app.dialogue()));
		app.repondre(AlertDialog.BUTTON_POSITIVE);
		final String hhP = punten.get(0).split(" \\| ")[2];
		final String opgeslagen = AppDriver.sql("Main.db", "SELECT Done || ' | ' || Comment FROM opdrachtstratificatie WHERE HH_OpdrachtStratificatieID = ?", hhP).get(0);
		assertTrue(opgeslagen, opgeslagen.startsWith("1 | "));
		// the comment, read back as the sync import reads it: "lng#lat<TAB>date time<TAB>sample taker"
		final String tekst = WDAPICrypt.decrypte(new WDChaineA(opgeslagen.substring(4)), "", 0).getString();
		final String[] delen = tekst.split("\t");
		assertEquals(tekst, 3, delen.length);
		assertEquals(p[1] - 5 * M_LON, Double.parseDouble(delen[0].split("#")[0]), 0.000001);
		assertEquals(p[0], Double.parseDouble(delen[0].split("#")[1]), 0.000001);
		assertTrue(tekst, delen[1].matches("\\d{14,}") && delen[2].equals("7"));
		assertEquals("[1]", AppDriver.sql("Main.db", "SELECT UpdateNeeded FROM synctable WHERE TableName = 'OPDRACHTSTRATIFICATIE' AND HH_RecID = ?", hhP).toString());

		// within 2 m of another point the app asks by itself, and puts the LED out
		final NotificationManager meldingen = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
		meldingen.notify(-5182, new Notification.Builder(RuntimeEnvironment.getApplication(), "led").setLights(0xff0000ff, 500, 500).build());
		final double[] q = punt(punten.get(1));
		app.positie(q[0] + 1 * M_LAT, q[1]);
		final int m = strat.vWD_CurrentTrackingI.getInt();
		assertEquals("Markeer huidig stratificatiepunt (" + m + ") als gedaan?", AppDriver.texte(app.dialogue()));
		app.repondre(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Punt " + m + " gemarkeerd...", AppDriver.texte(app.dialogue()));
		app.repondre(AlertDialog.BUTTON_POSITIVE);
		assertEquals("[1]", AppDriver.sql("Main.db", "SELECT Done FROM opdrachtstratificatie WHERE HH_OpdrachtStratificatieID = ?", punten.get(1).split(" \\| ")[2]).toString());
		assertNull(shadowOf(meldingen).getNotification(-5182));

		// sign off
		app.aanvinken(ParcelStratificeerTest.gereedschap(app, venster, "IW_SaveAndBack_S", "CBOX_Done"));
		app.cliquer(ParcelStratificeerTest.gereedschap(app, venster, "IW_SaveAndBack_S", "BTN_Next"));
		assertNull(app.dialogue());
		assertEquals("1 | Demo Sampling", AppDriver.sql("Main.db", "SELECT PerceelGepubliceerd, PerceelGeplubliceerdNaam FROM opdrachtregel WHERE OpdrachtregelID = 6002").get(0));
		assertEquals("[1]", AppDriver.sql("Main.db", "SELECT UpdateNeeded FROM synctable WHERE TableName = 'OPDRACHTREGEL' AND RecID = 6002").toString());
		assertEquals("WIN_SampleData", ((WDActivite) app.devant()).getWDFenetre()._getNom());
	}
}
