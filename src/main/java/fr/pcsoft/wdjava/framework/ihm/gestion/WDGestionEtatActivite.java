// Keeps the current activity right when activities stop: a finishing activity that is still the current one
// (no window took over) stops being current.
package fr.pcsoft.wdjava.framework.ihm.gestion;

import android.app.Activity;

import fr.pcsoft.wdjava.framework.ihm.activite.CurrentActivity;

public class WDGestionEtatActivite
{
	public static void notifierArret(final Activity activite)
	{
		if (activite.isFinishing() && CurrentActivity.getActivity() == activite) {
			CurrentActivity.setActivity(null);
		}
	}
}
