/*
 * Each test builds a one-dimension WDTableauSimple with no elements, changes it only through
 * WDAPITableau functions, and reads it back with 1-based get.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;

import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDTableauSimple;

import org.junit.Test;

// Dynamic arrays as the app uses them: 1-based insert and delete, count, search, and to and from a string.
public class WDAPITableauTest {

	@Test
	public void addInsertDeleteAndSearch() {
		WDTableauSimple ids = new WDTableauSimple(1, new int[] { 0 }, 0, 19);
		WDAPITableau.tableauAjoute(ids, new WDChaineA("#7#"));
		WDAPITableau.tableauAjoute(ids, new WDChaineA("#12#"));
		// Inserting at 1 puts "#3#" in front, giving "#3#", "#7#", "#12#".
		WDAPITableau.tableauInsere(ids, new WDEntier(1), new WDChaineA("#3#"));
		assertEquals(3, WDAPITableau.tableauOccurrence(ids).getInt());
		assertEquals("#3#", ids.get(1).getString());
		// 3 is the 1-based place of "#12#"; a value that is not found gives -1.
		assertEquals(3, WDAPITableau.tableauCherche(ids, 2, new WDObjet[] { new WDChaineA("#12#") }).getInt());
		assertEquals(-1, WDAPITableau.tableauCherche(ids, 2, new WDObjet[] { new WDChaineA("#1#") }).getInt());
		WDAPITableau.tableauSupprime(ids, new WDEntier(1));
		// Deleting place 1 removed "#3#"; the separator goes only between elements.
		assertEquals("#7#, #12#", WDAPITableau.tableauVersChaine(ids, ", ").getString());
		WDAPITableau.tableauSupprimeTout(ids);
		assertEquals(0, WDAPITableau.tableauOccurrence(ids).getInt());
	}

	@Test
	public void chaineVersTableauOneElementPerPart() {
		WDTableauSimple parts = new WDTableauSimple(1, new int[] { 0 }, 0, 8);
		WDAPITableau.chaineVersTableau(new WDChaineA("0.1.116.0"), parts, ".");
		assertEquals(4, WDAPITableau.tableauOccurrence(parts).getInt());
		assertEquals(116, parts.get(3).getInt());
	}
}
