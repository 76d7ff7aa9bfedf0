// A font as the generated code describes it (name, size, style) and how it is applied to a text view.
package fr.pcsoft.wdjava.framework.ihm;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

public class Police
{
	public static final int GRAS = 1;
	public static final int ITALIQUE = 2;

	final String nom;
	final double taille;
	final int style;

	private Police(final String nom, final double taille, final int style)
	{
		this.nom = nom;
		this.taille = taille;
		this.style = style;
	}

	/**
	 * A size below zero is in points, above zero in pixels.
	 */
	public static Police creerPolice(final String nom, final double taille, final int style)
	{
		return new Police(nom, taille, style);
	}

	Police avecTaille(final double nouvelleTaille)
	{
		return new Police(nom, nouvelleTaille, style);
	}

	void appliquer(final TextView vue)
	{
		final int styleTexte = ((style & GRAS) != 0 ? Typeface.BOLD : 0) | ((style & ITALIQUE) != 0 ? Typeface.ITALIC : 0);
		vue.setTypeface(Typeface.create(Typeface.SANS_SERIF, styleTexte));
		if (taille < 0) {
			vue.setTextSize(TypedValue.COMPLEX_UNIT_PT, (float) -taille);
		}
		else if (taille > 0) {
			vue.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) taille);
		}
	}
}
