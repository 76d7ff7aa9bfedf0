// What the windows show beside their controls: the help of the application, which has none here.
package fr.pcsoft.wdjava.framework.ihm.gestion;

import android.app.Activity;

public class WDGestionAffichage
{
	/** The application ships no help file: there is nothing to show. */
	public static void afficherAide(final Activity activite)
	{
	}
}
