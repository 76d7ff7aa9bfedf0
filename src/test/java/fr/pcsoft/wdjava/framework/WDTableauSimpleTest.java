/*
 * Works a WDTableauSimple through its own methods: add, insert, search and delete on a string
 * array, then values of other types added to an integer array. Positions are 1-based, and search
 * gives -1 when nothing matches.
 */
package fr.pcsoft.wdjava.framework;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WDTableauSimpleTest
{
	@Test
	public void ajoutInsertionSuppressionRechercheEtOccurrence()
	{
		// Like the app's "array of strings": new WDTableauSimple(1, new int[]{0}, 0, 19)
		WDTableauSimple dossiers = new WDTableauSimple(1, new int[]{0}, 0, 19);
		assertEquals(0, dossiers.getNbElementTotal());
		// Each add returns the new element count.
		assertEquals(1, dossiers.ajouterElement(new WDChaineA("Map_1")));
		assertEquals(2, dossiers.ajouterElement(new WDChaineA("Map_3")));
		// The value comes first, then the place: "Map_2" goes at 2, between "Map_1" and "Map_3".
		dossiers.insererElement(new WDChaineA("Map_2"), 2);
		assertEquals(3, dossiers.getNbElementTotal());
		assertEquals("Map_2", dossiers.get(2).getString());
		assertEquals(3, dossiers.rechercher(new WDChaineA("Map_3"), 2, 0, 0));
		assertEquals(-1, dossiers.rechercher(new WDChaineA("Map_9"), 2, 0, 0));
		// Removing place 1 moves every later element down one.
		dossiers.supprimerElement(1);
		assertEquals(2, dossiers.getNbElementTotal());
		assertEquals("Map_2", dossiers.get(1).getString());

		// Elements take the array's type: an integer array converts what is added
		WDTableauSimple ids = new WDTableauSimple(1, new int[]{0}, 0, 8);
		ids.ajouterElement(new WDChaineA("42"));
		// 7.9 is stored as 7: it is truncated, not rounded.
		ids.ajouterElement(new WDReel(7.9));
		assertEquals(42, ids.get(1).getInt());
		assertEquals(7, ids.get(new WDEntier(2)).getInt());
		assertEquals(2, ids.rechercher(new WDEntier(7), 2, 0, 0));
		ids.supprimerTout();
		assertEquals(0, ids.getNbElementTotal());
	}
}
