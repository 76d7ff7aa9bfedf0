package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import fr.pcsoft.wdjava.api.WDCOM.WDAPIGeo;
import fr.pcsoft.wdjava.api.WDSTD.WDAPICrypt;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Distance and bearing between two GPS positions, and the stratification comment's encryption round trip.
@RunWith(RobolectricTestRunner.class)
public class WDAPIGeoCryptTest {

	private static WDObjet position(final double lat, final double lng) {
		return new WDObjet() {
			@Override
			public WDObjet getProp(EWDPropriete p) {
				return new WDReel(p == EWDPropriete.PROP_LATITUDE ? lat : lng);
			}
		};
	}

	@Test
	public void distanceAndAzimuth() {
		// at 52 degrees north a degree of latitude is 111.27 km on the WGS84 ellipsoid; due north is 0, due west is -90
		WDObjet depart = position(52.0, 5.0);
		assertEquals(111.27, WDAPIGeo.geoDistance(depart, position(52.001, 5.0)).getDouble(), 0.05);
		assertEquals(0, WDAPIGeo.geoAzimut(depart, position(52.001, 5.0)).getDouble(), 0.01);
		assertEquals(-90, WDAPIGeo.geoAzimut(depart, position(52.0, 4.999)).getDouble(), 0.01);
	}

	@Test
	public void crypteThenDecrypteGivesTextBack() {
		String texte = "5.123456#52.654321\t2024020409151200\t17";
		String crypte = WDAPICrypt.crypte(new WDChaineA(texte), "", 0).getString();
		assertFalse(crypte.contains("\t") || crypte.contains("\r") || crypte.contains("\n") || crypte.contains(texte));
		assertEquals(texte, WDAPICrypt.decrypte(new WDChaineA(crypte), "", 0).getString());
		// salted and authenticated: the same text gives another result each time, and a changed one is refused
		assertNotEquals(crypte, WDAPICrypt.crypte(new WDChaineA(texte), "", 0).getString());
		String change = crypte.substring(0, 30) + (crypte.charAt(30) == 'A' ? 'B' : 'A') + crypte.substring(31);
		assertEquals("", WDAPICrypt.decrypte(new WDChaineA(change), "", 0).getString());
	}
}
