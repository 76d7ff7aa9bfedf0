// Shows a short message over the screen (toast) without waiting.
package fr.pcsoft.wdjava.api.WDOBJ;

import fr.pcsoft.wdjava.framework.execution.ContexteFonction;
import fr.pcsoft.wdjava.framework.ihm.toast.ToastHelper;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

public class WDAPIToast
{
	/**
	 * The defaults are a duration of 0, vertical 2 and horizontal 1. The two-argument form uses
	 * the same positions after its own duration.
	 */
	public static void toastAffiche(final String message)
	{
		toastAffiche(message, 0, 2, 1);
	}

	public static void toastAffiche(final String message, final int duree)
	{
		toastAffiche(message, duree, 2, 1);
	}

	/**
	 * Every overload ends here. The values are passed to ToastHelper as given, with no range check
	 * in this method.
	 */
	public static void toastAffiche(final String message, final int duree, final int cadrageVertical, final int cadrageHorizontal)
	{
		final WDContexte contexte = ContexteFonction.ouvrirContexte("ToastAffiche");
		try {
			ToastHelper.show(message, duree, cadrageVertical, cadrageHorizontal);
		}
		finally {
			contexte.finExecFoncWL();
		}
	}
}
