// The internal-window functions: change the internal window an internal-window control shows.
package fr.pcsoft.wdjava.api.WDOBJ;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.execution.ContexteFonction;
import fr.pcsoft.wdjava.framework.ihm.WDChampFenetreInterne;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

public class WDAPIFenetreInterne
{
	/**
	 * checkType requires the control to be an internal-window control. The new internal window is
	 * passed on only by name, as the string of fenetreInterne.
	 */
	public static void changeFenetreSource(final WDObjet champ, final WDObjet fenetreInterne)
	{
		// The context is ended in the finally block, even when the type check or the change fails.
		final WDContexte contexte = ContexteFonction.ouvrirContexte("ChangeFenetreSource");
		try {
			champ.checkType(WDChampFenetreInterne.class).setFenetreInterne(fenetreInterne.getString());
		}
		finally {
			contexte.finExecFoncWL();
		}
	}
}
