// The list functions on combos: add, insert, remove all, count and search elements.
package fr.pcsoft.wdjava.api.WDOBJ;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.execution.ContexteFonction;
import fr.pcsoft.wdjava.framework.ihm.WDCombo;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

public class WDAPIListe
{
	/**
	 * Adding uses the same inserer call as listeInsere, with -1 as the index. Whatever number
	 * inserer returns is passed back as an integer.
	 */
	public static WDEntier listeAjoute(final WDObjet liste, final String element)
	{
		// Each function here opens a context before touching the combo and ends it in finally. A
		// failed checkType therefore still closes it.
		final WDContexte contexte = ContexteFonction.ouvrirContexte("ListeAjoute");
		try {
			return new WDEntier(liste.checkType(WDCombo.class).inserer(element, -1));
		}
		finally {
			contexte.finExecFoncWL();
		}
	}

	public static WDEntier listeInsere(final WDObjet liste, final String element, final WDObjet indice)
	{
		final WDContexte contexte = ContexteFonction.ouvrirContexte("ListeInsere");
		try {
			// The index is read through getInt, so any WDObjet holding a number can be given.
			return new WDEntier(liste.checkType(WDCombo.class).inserer(element, indice.getInt()));
		}
		finally {
			contexte.finExecFoncWL();
		}
	}

	public static void listeSupprimeTout(final WDObjet liste)
	{
		final WDContexte contexte = ContexteFonction.ouvrirContexte("ListeSupprimeTout");
		try {
			liste.checkType(WDCombo.class).supprimerTout();
		}
		finally {
			contexte.finExecFoncWL();
		}
	}

	public static WDEntier listeOccurrence(final WDObjet liste)
	{
		final WDContexte contexte = ContexteFonction.ouvrirContexte("ListeOccurrence");
		try {
			// The count comes from the combo's getNbElement.
			return new WDEntier(liste.checkType(WDCombo.class).getNbElement());
		}
		finally {
			contexte.finExecFoncWL();
		}
	}

	/**
	 * The first element equal to the value (exact search, the default) or starting with it; -1 when none is.
	 */
	public static WDEntier listeCherche(final WDObjet liste, final String valeur)
	{
		// Leaving out the third argument means an exact search.
		return listeCherche(liste, valeur, true);
	}

	public static WDEntier listeCherche(final WDObjet liste, final String valeur, final boolean exacte)
	{
		final WDContexte contexte = ContexteFonction.ouvrirContexte("ListeCherche");
		try {
			// The fixed 1 is passed as chercher's last argument, the same value zoneRepeteeCherche
			// uses as its default starting row. Searching for "ab" with exacte false also matches
			// an element "abc".
			return new WDEntier(liste.checkType(WDCombo.class).chercher(valeur, exacte, 1));
		}
		finally {
			contexte.finExecFoncWL();
		}
	}
}
