/*
 * Keeps a stroke color for borders, a background color and one Paint reused by every draw step.
 * drawShape fills the bounds and appends them to the caller's path, and subclasses supply
 * drawContent.
 */
package fr.pcsoft.wdjava.framework.ihm.painter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public abstract class ShapePainter
extends AbstractPainter {
	protected int strokeColor = 0;
	protected Paint paint=null;
	
	public ShapePainter( int nNewColor, int nNewBackGroundColor ){
		strokeColor = nNewColor;
		this.color = nNewBackGroundColor;
		paint = new Paint();
	}
	@Override
	public void clear() {
		// After this the Paint is gone, so draw steps that use it cannot run again.
		paint = null;		
	}

	@Override
	public void drawShape(Canvas canvas, int nLeft, int nTop, int nWidth, int nHeight, Path pathToFill) {
		final int nRight = nLeft + nWidth, nBottom = nTop + nHeight;
		// Zero means no background, so the rectangle is only added to the path.
		if( color != 0 ){
			paint.setStyle(Paint.Style.FILL);
			paint.setColor( color );
			canvas.drawRect(nLeft, nTop, nRight, nBottom, paint );
		}
		if( pathToFill != null ){
			pathToFill.addRect(nLeft, nTop, nRight, nBottom, Path.Direction.CW);
		}
	}
}
