// The filling of the shapes of a drawing: a colour or a gradient.
package fr.pcsoft.wdjava.framework.ihm.dessin.moteur;

import android.graphics.Paint;
import android.graphics.Shader;

public class Pen
{
	private final int couleur;
	private final Shader degrade;

	Pen(final int couleur, final Shader degrade)
	{
		this.couleur = couleur;
		this.degrade = degrade;
	}

	/**
	 * The drawing mode (how the colour combines with the surface): only the plain mode is drawn.
	 */
	public void setMode(final int mode)
	{
	}

	Paint creerPaint()
	{
		final Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(couleur);
		paint.setShader(degrade);
		return paint;
	}
}
