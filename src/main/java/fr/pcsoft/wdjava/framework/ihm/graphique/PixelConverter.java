// Colours of the 4GL code (0xBBGGRR) as Android colours, and back.
package fr.pcsoft.wdjava.framework.ihm.graphique;

import fr.pcsoft.wdjava.framework.ihm.ChampZR;

public class PixelConverter
{
	public static int convertirCouleur(final int couleur)
	{
		return ChampZR.versCouleur(couleur);
	}

	/**
	 * An Android colour as a colour of the 4GL code.
	 */
	public static int fromArgb(final int argb)
	{
		return ((argb & 0xFF) << 16) | (argb & 0xFF00) | ((argb >> 16) & 0xFF);
	}
}
