// The operations of a drawing on a surface; each one tells whether the surface changed.
package fr.pcsoft.wdjava.framework.ihm.dessin.moteur;

import android.graphics.Bitmap;
import android.graphics.Rect;

public interface DrawingEngine
{
	Fill createFill(int epaisseur);

	Fill createStyledFill(int epaisseur, int style);

	Pen createPen(int couleur);

	Pen createGradientPen(int x1, int y1, int couleur1, int x2, int y2, int couleur2);

	Pen createHatchPen(int couleur, int hachure);

	boolean isStyleForce();

	/**
	 * Sets one pixel to an ARGB colour; the canvas implementation draws nothing and returns false
	 * when x, y lies outside the bitmap.
	 */
	boolean drawPixel(int x, int y, int couleur);

	boolean drawPoint(int x, int y, DrawingState state);

	boolean drawLine(int x1, int y1, int x2, int y2, DrawingState state);

	boolean drawRect(int x, int y, int largeur, int hauteur, DrawingState state);

	boolean drawOval(int x, int y, int largeur, int hauteur, DrawingState state);

	boolean drawArc(int x, int y, int largeur, int hauteur, int debut, int balayage, int mode, DrawingState state);

	/**
	 * points holds the corners as x, y pairs one after another, e.g. {0,0, 10,0, 5,8} for a
	 * triangle, and the shape is closed back to the first corner.
	 */
	boolean drawPolygon(int[] points, DrawingState state);

	/**
	 * zone must hold at least four ints; the implementation writes the text's x, y, width and
	 * height into it.
	 */
	boolean drawText(int x, int y, String texte, int couleur, boolean avecFond, DrawingState state, int[] zone);

	boolean copierImage(Bitmap image, Rect partie, int x, int y);

	boolean tourner(double angle);

	/**
	 * The canvas implementation draws only the plain mode and returns false here.
	 */
	boolean modifierMode(int mode);

	boolean modifierSurface(int largeur, int hauteur, int mode);

	boolean clear();

	void setSource(DrawingSource source);

	Object getSource();

	/**
	 * After release the canvas implementation has no source, so it must get a new one through
	 * setSource before drawing again.
	 */
	void release();
}
