/*
 * Draws a one-pixel rectangular border in the stroke color over ShapePainter's rectangular fill.
 */
package fr.pcsoft.wdjava.framework.ihm.painter;

import android.graphics.Canvas;
import android.graphics.Paint;

public class RectBorderPainter
extends ShapePainter {
	private static final int DEFAULT_FLAG = Paint.ANTI_ALIAS_FLAG;
	
	public RectBorderPainter( int nNewColor, int nNewBackGroundColor ){
		super( nNewColor, nNewBackGroundColor );
		paint.setStrokeWidth(1);
	}
	
	@Override
	public void drawContent(Canvas canvas, int nLeft, int nTop, int nWidth, int nHeight) {
		if( strokeColor != 0 ){
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor( strokeColor );
			// The edges end one pixel in, so left 0 with width 100 strokes from 0 to 99.
			canvas.drawRect( nLeft, nTop, nLeft + nWidth - 1, nTop + nHeight - 1, paint );
		}
	}
}
