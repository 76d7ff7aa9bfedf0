/*
 * Sets up a project whose procedure collection is the nested Procedures class and makes a
 * Robolectric activity current. It then drives GPS tracking, the dialer and the vibrator through
 * the WDAPI functions and checks what the shadowed Android services recorded. The tracking test
 * waits on Procedures.position, which the callback fills.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Vibrator;

import fr.pcsoft.wdjava.api.WDCOM.WDAPIGPS;
import fr.pcsoft.wdjava.api.WDCOM.WDAPITel;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIVibration;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.geo.location.LocationService;
import fr.pcsoft.wdjava.framework.ihm.activite.CurrentActivity;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The device functions of the map windows and the sample information: GPS tracking reaching the app's procedure,
// the dialer, the vibrator.
@RunWith(RobolectricTestRunner.class)
public class WDAPIDeviceTest
{
	static class ProjetTest extends WDProjet
	{
		@Override
		public void initProjet()
		{
			// The collection is named by the nested class's binary name, with "$", so that the
			// procedure fWD__GetPosition given to gpsSuitDeplacement can be found in it.
			setNomCollectionProcedure(new String[] { "WDAPIDeviceTest$Procedures" });
		}
	}

	public static class Procedures
	{
		/**
		 * Volatile and static, so a write made by the callback on any thread is seen by the
		 * polling loop in the tracking test; it is not reset between tests.
		 */
		static volatile WDObjet position = null;

		public static void fWD__GetPosition(final WDObjet position)
		{
			Procedures.position = position;
		}
	}

	private Activity activite;

	@Before
	public void demarrer()
	{
		// The project is initialised before the activity is built and made current, so both exist
		// when the API functions run.
		new ProjetTest().initialiserProjet("Test", "", new String[0]);
		activite = Robolectric.buildActivity(Activity.class).setup().get();
		CurrentActivity.setActivity(activite);
	}

	@Test
	public void trackingGivesEachPositionToTheProcedure() throws InterruptedException
	{
		WDAPIGPS.gpsInitParametre(1, 33);
		assertEquals(1, WDAPIGPS.gpsEtat().getInt());
		WDAPIGPS.gpsSuitDeplacement(new WDChaineA("fWD__GetPosition"), 500, 0.1);

		// The fix is given the provider name that LocationService reports, so it matches the
		// provider that tracking uses.
		final Location fix = new Location(LocationService.getInstance().getProviderName());
		fix.setLatitude(52.1);
		fix.setLongitude(5.2);
		shadowOf(activite.getSystemService(LocationManager.class)).simulateLocation(fix);
		// Up to 500 rounds of idling the main looper, which runs posted callbacks, then sleeping 5
		// ms: at least 2.5 seconds before giving up, ending early once the procedure has run.
		for (int i = 0; i < 500 && Procedures.position == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
		assertEquals(52.1, Procedures.position.getProp(EWDPropriete.PROP_LATITUDE).getDouble(), 1e-9);
		assertEquals(5.2, Procedures.position.getProp(EWDPropriete.PROP_LONGITUDE).getDouble(), 1e-9);
		WDAPIGPS.gpsSuitDeplacement();
		WDAPIGPS.gpsTermine();
	}

	@Test
	public void dialerAndVibrator()
	{
		WDAPITel.telDialerCompose("0612345678");
		final Intent appel = shadowOf(activite).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, appel.getAction());
		assertEquals("tel:0612345678", appel.getDataString());

		WDAPIVibration.vibrationDeclenche(new WDEntier(20));
		final Vibrator vibreur = activite.getSystemService(Vibrator.class);
		assertTrue(shadowOf(vibreur).isVibrating());
		// The test expects the argument 20 to become 200 milliseconds, ten per unit.
		assertEquals(200, shadowOf(vibreur).getMilliseconds());
	}
}
