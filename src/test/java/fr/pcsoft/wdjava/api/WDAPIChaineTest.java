package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;

import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.framework.WDChaineA;

import org.junit.Test;

// The string rules the app's parsing rests on: separated fields, 1-based positions, replacement and numbers.
public class WDAPIChaineTest {

	private static String extrait(String s, int rang, String sep) {
		return WDAPIChaine.extraitChaine(new WDChaineA(s), rang, new WDChaineA(sep)).getString();
	}

	@Test
	public void extraitChaineFieldsAndEndOfText() {
		assertEquals("b", extrait("a\tb\t\tc", 2, "\t"));
		assertEquals("", extrait("a\tb\t\tc", 3, "\t"));
		assertEquals("\u0004", extrait("a\tb\t\tc", 5, "\t"));
		assertEquals("res", extrait("<x><GetVersionResult>res</GetVersionResult>", 2, "<GetVersionResult>").substring(0, 3));
		// the part after the last dash, counted from the end
		assertEquals("X", WDAPIChaine.extraitChaine(new WDChaineA("AB1-X"), 1, new WDChaineA("-"), 1).getString());
		// first rank, then next rank until EOT
		assertEquals("n^1", extrait("n^1#m^2", WDAPIChaine.PREMIER_RANG, "#"));
		assertEquals("m^2", extrait("n^1#m^2", WDAPIChaine.RANG_SUIVANT, "#"));
		assertEquals("\u0004", extrait("n^1#m^2", WDAPIChaine.RANG_SUIVANT, "#"));
	}

	@Test
	public void positionsAreOneBased() {
		WDChaineA keyset = new WDChaineA("0123456789AB");
		assertEquals(11, WDAPIChaine.position(keyset, new WDChaineA("A")).getInt());
		assertEquals(0, WDAPIChaine.position(keyset, new WDChaineA("Z")).getInt());
		assertEquals(4, WDAPIChaine.positionOccurrence(new WDChaineA("a#b#c"), new WDChaineA("#"), 2).getInt());
		assertEquals("A", WDAPIChaine.milieu(keyset, 11, 1).getString());
		assertEquals("", WDAPIChaine.milieu(keyset, 13, 1).getString());
		assertEquals("01", WDAPIChaine.gauche(keyset, 2).getString());
		assertEquals("AB", WDAPIChaine.droite(keyset, 2).getString());
	}

	@Test
	public void remplaceValAndChaineFormate() {
		assertEquals("a\rb\rc", WDAPIChaine.remplace(new WDChaineA("a&#13;b&#13;c"), new WDChaineA("&#13;"), WDAPIChaine.caract(13)).getString());
		assertEquals("O''Brien", WDAPIChaine.remplace(new WDChaineA("O'Brien"), new WDChaineA("'"), new WDChaineA("''")).getString());
		assertEquals(0, WDAPIChaine.val(new WDChaineA("abc")).getInt());
		assertEquals(256, WDAPIChaine.val(new WDChaineA("256px")).getInt());
		assertEquals(5.25, WDAPIChaine.val(new WDChaineA("5.25")).getDouble(), 0);
		assertEquals("AB1-X", WDAPIChaine.chaineFormate(new WDChaineA("  AB1-X "), 32).getString());
	}
}
