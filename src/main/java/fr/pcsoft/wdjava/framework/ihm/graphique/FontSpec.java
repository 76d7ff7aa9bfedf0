// A font for drawing text on an image: its typeface, its size in pixels, underlined or struck out.
package fr.pcsoft.wdjava.framework.ihm.graphique;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Instances are only built through create, and their fields never change, so one FontSpec can be
 * applied to any number of paints.
 */
public class FontSpec
{
	private final Typeface typeface;
	private final float taille;
	private final boolean souligne, barre;

	private FontSpec(final Typeface typeface, final float taille, final boolean souligne, final boolean barre)
	{
		this.typeface = typeface;
		this.taille = taille;
		this.souligne = souligne;
		this.barre = barre;
	}

	public static FontSpec create(final String nom, final int taille, final boolean gras, final boolean italique, final boolean souligne, final boolean barre)
	{
		// The two flags combine as bits: bold and italic together give BOLD | ITALIC, which is
		// BOLD_ITALIC.
		final int style = (gras ? Typeface.BOLD : 0) | (italique ? Typeface.ITALIC : 0);
		return new FontSpec(Typeface.create(nom, style), taille, souligne, barre);
	}

	/**
	 * Overwrites the typeface, size, underline and strike-through of the paint but not its colour,
	 * which the caller sets separately.
	 */
	public void appliquer(final Paint paint)
	{
		paint.setTypeface(typeface);
		paint.setTextSize(taille);
		paint.setUnderlineText(souligne);
		paint.setStrikeThruText(barre);
	}
}
