// Screen set-up of a window's activity: the scale from the design's pixels (160 dpi) to the device's pixels.
package fr.pcsoft.wdjava.framework.ihm.ecran;

import android.app.Activity;

import fr.pcsoft.wdjava.framework.ihm.WDFenetre;

public class WDInitialisationEcran
{
	private static float echelle = 1f;

	public static void initialiser(final Activity activite, final WDFenetre fenetre)
	{
		echelle = activite.getResources().getDisplayMetrics().density;
	}

	public static int versPixels(final int valeur)
	{
		return Math.round(valeur * echelle);
	}

	public static int depuisPixels(final int pixels)
	{
		return Math.round(pixels / echelle);
	}
}
