/*
 * Stroke color 0 and an empty drawContent leave only ShapePainter's background fill and path
 * outline.
 */
package fr.pcsoft.wdjava.framework.ihm.painter;

import android.graphics.Canvas;

public class InvisiblePainter
extends ShapePainter {

	public InvisiblePainter(int nNewBackGroundColor) {
		super(0, nNewBackGroundColor);
	}
	@Override
	public void drawContent(Canvas canvas, int nLeft, int nTop, int nWidth, int nHeight) {
		//Ne rien dessiner;
	}
}
