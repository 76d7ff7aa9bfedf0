/*
 * Checks the conversion and operator rules of WDObjet values: concatenation and comparison across
 * strings, numbers and booleans, parsing of strings, real division and truncating assignment,
 * products beyond 32 bits, and calendar arithmetic on dates, times and durations. Division by zero
 * is expected to raise WDException, and projet() makes a project once before any test runs.
 */
package fr.pcsoft.wdjava.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import fr.pcsoft.wdjava.api.WDMAT.WDAPIMath;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

import org.junit.BeforeClass;
import org.junit.Test;

public class WDValeurTest
{
	@BeforeClass
	public static void projet()
	{
		// Errors are raised within the running project
		if (WDProjet.getInstance() == null)
		{
			// Made only when no project exists yet, so a project built by an earlier test class in
			// the same process is kept.
			new WDProjet()
			{
				@Override
				public void initProjet()
				{
				}
			};
		}
	}

	@Test
	public void chaineEtNombreSeComparentEtSeConcatenent()
	{
		// The SOAP bodies: a string on the left concatenates whatever follows
		assertEquals("<urn:ZoomLevel>-1</urn:ZoomLevel>", new WDChaineA("<urn:ZoomLevel>").opPlus(new WDEntier(-1)).opPlus("</urn:ZoomLevel>").getString());
		// A real is appended as "12.5", with no trailing zeros.
		assertEquals("Map_12.5", new WDChaineA("Map_").opPlus(12.5).getString());
		// True is appended as "1".
		assertEquals("<b>1</b>", new WDChaineA("<b>").opPlus(new WDBooleen(true)).opPlus("</b>").getString());
		// A number on the left adds the number the string holds
		assertEquals(15, new WDEntier(3).opPlus("12").getInt());
		// String against number: numeric ("12" > 9 although "12" < "9" as text)
		assertTrue(new WDChaineA("12").opSup(9));
		assertTrue(new WDEntier(5).opEgal("5"));
		// The empty string counts as the number 0.
		assertTrue(new WDChaineA("").opEgal(0));
		// Boolean against string or number: as booleans
		assertTrue(new WDBooleen(true).opEgal("1"));
		assertTrue(new WDBooleen(false).opEgal(""));
		// Any nonzero number counts as true.
		assertTrue(new WDBooleen(true).opEgal(new WDEntier(7)));
		// Strings against strings: exact
		assertTrue(new WDChaineA("WIN_Main").opEgal("WIN_Main"));
		// The comparison is case-sensitive.
		assertTrue(new WDChaineA("WIN_Main").opDiff("win_main"));
		assertTrue(new WDChaineA("abc").opInf("abd"));
	}

	@Test
	public void lesChainesSeConvertissentEnNombreEtEnBooleen()
	{
		WDObjet n = new WDEntier();
		n.setValeur("12.7");
		assertEquals(12, n.getInt());
		n.setValeur("abc");
		assertEquals(0, n.getInt());
		// Leading spaces are skipped, the comma is read as the decimal point, and the trailing "
		// ha" is ignored.
		assertEquals(3.5, new WDChaineA("  3,5 ha").getDouble(), 0);
		assertEquals(-2.5e3, new WDChaineA("-2.5E3").getDouble(), 0);
		// 9007199254740993 is 2^53 + 1, which a double cannot hold, so the value must not pass
		// through a double.
		assertEquals(9007199254740993L, new WDEntier8("9007199254740993").getLong());
		WDObjet b = new WDBooleen();
		b.setValeur("0");
		assertFalse(b.getBoolean());
		b.setValeur("True");
		assertTrue(b.getBoolean());
		WDObjet s = new WDChaineA();
		s.setValeur(false);
		assertEquals("0", s.getString());
	}

	@Test
	public void divisionReelleTroncatureALAffectationEtDivisionParZero()
	{
		assertEquals("10", new WDEntier(30).opDiv(3).getString());
		// Dividing integers gives a real: 60 / 8 is 7.5, not 7.
		assertEquals("7.5", new WDEntier(60).opDiv(8).getString());
		assertEquals("0.3", new WDReel(0.1).opPlus(0.2).getString());
		// 450000 of 1200000 bytes: 37.5 percent, an integer keeps 37
		WDObjet pourcent = new WDEntier();
		// 450000 * 100 = 45000000, and divided by 1200000 that is 37.5; assigning it to the
		// integer truncates it to 37.
		pourcent.setValeur(new WDEntier(450000).opMult(100).opDiv(new WDEntier(1200000)));
		assertEquals(37, pourcent.getInt());
		assertEquals(2, new WDEntier(17).opMod(5).getInt());
		// 65536 * 65536 is 2^32, past the 32-bit range, yet the product is kept whole.
		assertEquals(4294967296L, new WDEntier(65536).opMult(65536).getLong());
		// the drawing's widths: the absolute value of a difference keeps all its digits
		assertEquals(4294967296L, WDAPIMath.abs(new WDEntier(0).opMoins(new WDEntier(65536).opMult(65536))).getLong());
		WDEntier i = new WDEntier(1);
		i.opInc();
		assertEquals(2, i.getInt());
		try
		{
			new WDEntier(1).opDiv(0);
			fail();
		}
		catch (WDException e)
		{
		}
	}

	@Test
	public void datesHeuresEtDurees()
	{
		WDDate date = new WDDate("20240131");
		assertEquals("20240201", date.opPlus(1).getString());
		assertEquals(31, date.opMoins(new WDDate("20231231")).getInt());
		// One month after 31 January would be 31 February, so the day becomes 29, the last day of
		// February 2024.
		date.opIncProp(EWDPropriete.PROP_MOIS, new WDEntier(1));
		assertEquals("20240229", date.getString());
		assertEquals(29, date.getProp(EWDPropriete.PROP_JOUR).getInt());
		assertTrue(new WDDate("2024-02-29").opEgal(date));

		// DateSys() + HeureSys(): a date-time
		WDObjet maintenant = new WDDate("20240107").opPlus(new WDHeure("10300512"));
		assertTrue(maintenant.isDateHeure());
		// The time "10300512" carries hundredths; in the date-time they become 10:30:05 and 120
		// milliseconds.
		assertEquals("20240107103005120", maintenant.getString());

		WDHeure heure = new WDHeure("10:30");
		assertEquals("10300000", heure.getString());
		WDObjet duree = new WDHeure("1200").opMoins(heure);
		// 12:00 minus 10:30 is 90 minutes, that is 5400000 ms.
		assertEquals(90 * 60000L, duree.getLong());

		// A server date six days and two hours after the local one
		WDObjet local = new WDDateHeure();
		local.setValeur("20240101080000");
		WDObjet serveur = new WDDateHeure();
		serveur.setValeur("2024-01-07 10:00:00");
		// From 1 January 08:00 to 7 January 10:00 is 6 days and 2 hours, although the two texts
		// are in different forms.
		WDObjet ecart = serveur.opMoins(local);
		assertTrue(ecart.isDuree());
		assertEquals(6, ((WDDuree) ecart)._getJour());
		assertEquals(2, ((WDDuree) ecart)._getHeure());
		assertTrue(serveur.opSup(local));
		assertEquals("20240107100000000", local.opPlus(ecart).getString());
	}
}
