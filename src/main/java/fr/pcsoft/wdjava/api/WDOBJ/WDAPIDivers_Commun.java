// Miscellaneous interface functions shared by the platforms: where the user last touched a control, and finding
// a control given as itself or by its name.
package fr.pcsoft.wdjava.api.WDOBJ;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.execution.ContexteFonction;
import fr.pcsoft.wdjava.framework.ihm.ChampZR;
import fr.pcsoft.wdjava.framework.indirection.WDIndirection;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

public class WDAPIDivers_Commun
{
	/**
	 * The control given as itself or by its name, of the type asked for.
	 */
	protected static <T> T rechercherChamp(final WDObjet champ, final int option, final Class<T> type)
	{
		final Object trouve = type.isInstance(champ) ? champ : WDIndirection.get(champ.getString(), WDIndirection.CHAMP);
		if (!type.isInstance(trouve)) {
			throw new IllegalArgumentException(champ.getString() + ": not a control.");
		}
		return type.cast(trouve);
	}

	/**
	 * Horizontal position of the last touch, in the touched control.
	 */
	public static WDEntier sourisPosX()
	{
		final WDContexte contexte = ContexteFonction.ouvrirContexte("SourisPosX");
		try {
			return new WDEntier(ChampZR.getSourisX());
		}
		finally {
			contexte.finExecFoncWL();
		}
	}

	public static WDEntier sourisPosY()
	{
		final WDContexte contexte = ContexteFonction.ouvrirContexte("SourisPosY");
		try {
			return new WDEntier(ChampZR.getSourisY());
		}
		finally {
			contexte.finExecFoncWL();
		}
	}
}
