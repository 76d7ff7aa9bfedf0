// The looper functions: add rows (by values or a tab-separated string), remove one or all, count, search an
// attribute, refresh the display.
package fr.pcsoft.wdjava.api.WDOBJ;

import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.execution.ContexteFonction;
import fr.pcsoft.wdjava.framework.ihm.WDZoneRepetee;
import fr.pcsoft.wdjava.framework.ihm.zr.WDAttributZR;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

public class WDAPIZoneRepetee
{
	/**
	 * Adds a row with the attributes' values in their order; gives the new row's number.
	 */
	public static WDEntier zoneRepeteeAjouteLigne(final WDObjet zoneRepetee, final WDObjet[] valeurs)
	{
		final WDContexte contexte = ContexteFonction.ouvrirContexte("ZoneRepeteeAjouteLigne");
		try {
			return new WDEntier(zoneRepetee.checkType(WDZoneRepetee.class).ajouterLigne(valeurs));
		}
		finally {
			contexte.finExecFoncWL();
		}
	}

	/**
	 * Adds a row whose attributes' values are separated by tabs.
	 */
	public static WDEntier zoneRepeteeAjoute(final WDObjet zoneRepetee, final String ligne)
	{
		final WDContexte contexte = ContexteFonction.ouvrirContexte("ZoneRepeteeAjoute");
		try {
			final String[] parties = ligne.split("\t", -1);
			final WDObjet[] valeurs = new WDObjet[parties.length];
			for (int i = 0; i < parties.length; i++) {
				valeurs[i] = new WDChaineU(parties[i]);
			}
			return new WDEntier(zoneRepetee.checkType(WDZoneRepetee.class).ajouterLigne(valeurs));
		}
		finally {
			contexte.finExecFoncWL();
		}
	}

	/**
	 * Adds a row with the attributes' initial values.
	 */
	public static WDEntier zoneRepeteeAjoute(final WDObjet zoneRepetee)
	{
		final WDContexte contexte = ContexteFonction.ouvrirContexte("ZoneRepeteeAjoute");
		try {
			return new WDEntier(zoneRepetee.checkType(WDZoneRepetee.class).ajouterLigne(new WDObjet[0]));
		}
		finally {
			contexte.finExecFoncWL();
		}
	}

	public static void zoneRepeteeSupprime(final WDObjet zoneRepetee, final int indice)
	{
		final WDContexte contexte = ContexteFonction.ouvrirContexte("ZoneRepeteeSupprime");
		try {
			zoneRepetee.checkType(WDZoneRepetee.class).supprimerLigne(indice);
		}
		finally {
			contexte.finExecFoncWL();
		}
	}

	public static void zoneRepeteeSupprimeTout(final WDObjet zoneRepetee)
	{
		final WDContexte contexte = ContexteFonction.ouvrirContexte("ZoneRepeteeSupprimeTout");
		try {
			zoneRepetee.checkType(WDZoneRepetee.class).supprimerTout();
		}
		finally {
			contexte.finExecFoncWL();
		}
	}

	public static WDEntier zoneRepeteeOccurrence(final WDObjet zoneRepetee)
	{
		final WDContexte contexte = ContexteFonction.ouvrirContexte("ZoneRepeteeOccurrence");
		try {
			return new WDEntier(zoneRepetee.checkType(WDZoneRepetee.class).getNbElement());
		}
		finally {
			contexte.finExecFoncWL();
		}
	}

	/**
	 * The first row whose attribute is the value (exact search) or starts with it; -1 when none is.
	 */
	public static WDEntier zoneRepeteeCherche(final WDAttributZR attribut, final String valeur, final boolean exacte)
	{
		return zoneRepeteeCherche(attribut, valeur, exacte, 1);
	}

	public static WDEntier zoneRepeteeCherche(final WDAttributZR attribut, final String valeur, final boolean exacte, final int debut)
	{
		final WDContexte contexte = ContexteFonction.ouvrirContexte("ZoneRepeteeCherche");
		try {
			return new WDEntier(attribut.getZoneRepetee().chercher(attribut, valeur, exacte, debut));
		}
		finally {
			contexte.finExecFoncWL();
		}
	}

	/**
	 * Shows the rows again as they now are.
	 */
	public static void zoneRepeteeAffiche(final WDObjet zoneRepetee, final WDObjet option)
	{
		final WDContexte contexte = ContexteFonction.ouvrirContexte("ZoneRepeteeAffiche");
		try {
			zoneRepetee.checkType(WDZoneRepetee.class).afficher();
		}
		finally {
			contexte.finExecFoncWL();
		}
	}
}
