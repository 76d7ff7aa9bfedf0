// A break of a looper: a band shown above (or below) a group of rows, with its height, visibility and background.
package fr.pcsoft.wdjava.framework.ihm.zr;

import android.graphics.Canvas;

import fr.pcsoft.wdjava.framework.ihm.WDZoneRepetee;
import fr.pcsoft.wdjava.framework.ihm.style.fond.BackgroundStyle;

public class WDRuptureZR
{
	private final WDZoneRepetee zoneRepetee;
	private final int hauteur;
	private final boolean visible = true;
	private final Rendu rendu;

	public WDRuptureZR(final WDZoneRepetee zoneRepetee, final int hauteur, final BackgroundStyle style)
	{
		this.zoneRepetee = zoneRepetee;
		this.hauteur = hauteur;
		rendu = new Rendu(style);
	}

	public WDZoneRepetee getZoneRepetee()
	{
		return zoneRepetee;
	}

	public int getHauteurRupture()
	{
		return hauteur;
	}

	public boolean isRuptureVisible()
	{
		return visible;
	}

	public Rendu getRenderer()
	{
		return rendu;
	}

	/**
	 * Draws the band's background.
	 */
	public static class Rendu
	{
		private final BackgroundStyle style;

		Rendu(final BackgroundStyle style)
		{
			this.style = style;
		}

		public void drawBackground(final Canvas canvas)
		{
			if (style != null && style.getCouleurFond() != 0) {
				canvas.drawColor(style.getCouleurFond());
			}
		}
	}
}
