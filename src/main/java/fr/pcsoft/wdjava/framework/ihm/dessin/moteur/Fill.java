// The line of a drawing (outlines, lines, points): its thickness in pixels.
package fr.pcsoft.wdjava.framework.ihm.dessin.moteur;

import android.graphics.Paint;

public class Fill
{
	private final float epaisseur;

	Fill(final float epaisseur)
	{
		this.epaisseur = epaisseur;
	}

	public float getEpaisseur()
	{
		return epaisseur;
	}

	/**
	 * The drawing mode (how the colour combines with the surface): only the plain mode is drawn.
	 */
	public void setMode(final int mode)
	{
	}

	Paint creerPaint(final int couleur)
	{
		final Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(epaisseur);
		paint.setColor(couleur);
		return paint;
	}
}
