// The current settings of a drawing: line colour, line, filling, font and text angle. An operation that sets some
// of them for itself (bit 1 the colour, 2 the line, 4 the filling) gets the previous ones back when it ends.
package fr.pcsoft.wdjava.framework.ihm.dessin.moteur;

import fr.pcsoft.wdjava.framework.ihm.graphique.FontSpec;

public class DrawingState
{
	private int couleur = 0xFF000000;
	private Fill fill = null;
	private Pen pen = null;
	private FontSpec font = null;
	private double angle = 0.0;

	private int couleurAvant = 0xFF000000;
	private Fill fillAvant = null;
	private Pen penAvant = null;

	public void beginOperation(final int elements)
	{
		couleurAvant = couleur;
		fillAvant = fill;
		penAvant = pen;
	}

	public void endOperation(final int elements)
	{
		if ((elements & 1) != 0) {
			couleur = couleurAvant;
		}
		if ((elements & 2) != 0) {
			fill = fillAvant;
		}
		if ((elements & 4) != 0) {
			pen = penAvant;
		}
	}

	public int getCouleur()
	{
		return couleur;
	}

	public void setCouleur(final int couleur)
	{
		this.couleur = couleur;
	}

	public Fill getFill()
	{
		return fill;
	}

	public void setFill(final Fill fill)
	{
		this.fill = fill;
	}

	public Pen getPen()
	{
		return pen;
	}

	public void setPen(final Pen pen)
	{
		this.pen = pen;
	}

	public FontSpec getFont()
	{
		return font;
	}

	public void setFont(final FontSpec font)
	{
		this.font = font;
	}

	/**
	 * The angle of text, in radians, clockwise.
	 */
	public double getAngle()
	{
		return angle;
	}

	public void setAngle(final double angle)
	{
		this.angle = angle;
	}

	public void release()
	{
		fill = fillAvant = null;
		pen = penAvant = null;
		font = null;
	}
}
