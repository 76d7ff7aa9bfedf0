/*
 * Each assertion feeds a fixed compact date, time or duration to a WDAPIDate function and checks
 * the number or text it returns; only the last two read the system clock, and they check only the
 * length.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;

import fr.pcsoft.wdjava.api.WDSTD.WDAPIDate;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDDateHeure;
import fr.pcsoft.wdjava.framework.WDDuree;
import fr.pcsoft.wdjava.framework.WDHeure;

import org.junit.Test;

// Day counts between sync dates, and the date, time and duration texts the app shows.
public class WDAPIDateTest {

	@Test
	public void dateDifferenceCountsDaysFromFirstToSecond() {
		WDDateHeure local = new WDDateHeure("20240128093000000");
		// 28 January to 4 February is 3 days to the month's end plus 4, so 7; the times of day,
		// 09:30 and 12:00, do not change the count.
		assertEquals(7, WDAPIDate.dateDifference(local, new WDDateHeure("20240204120000000")).getInt());
		assertEquals(-3, WDAPIDate.dateDifference(local, new WDDateHeure("20240125000000000")).getInt());
	}

	@Test
	public void stringForms() {
		assertEquals("04-02-2024", WDAPIDate.dateVersChaine(new WDChaineA("20240204"), "dd-mm-yyyy").getString());
		assertEquals("04/02/24", WDAPIDate.dateVersChaine(new WDChaineA("20240204"), "dd/mm/yy").getString());
		assertEquals("2024-02-04", WDAPIDate.dateVersChaine(new WDChaineA("20240204"), "yyyy-mm-dd").getString());
		// From "09071542" the pattern takes the hours, 09, and the seconds, 15.
		assertEquals("09:15", WDAPIDate.heureVersChaine(new WDHeure("09071542"), "hh:ss").getString());
		// 125000 ms is 2 minutes 5 seconds, so "02:05".
		assertEquals("02:05", WDAPIDate.dureeVersChaine(new WDDuree(125000), new WDChaineA("MM:SS")).getString());
		assertEquals(8, WDAPIDate.dateSys().getString().length());
		assertEquals(8, WDAPIDate.heureSys().getString().length());
	}
}
