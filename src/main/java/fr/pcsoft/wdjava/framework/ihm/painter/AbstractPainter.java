/*
 * Holds the fill color shared by all painters and turns view-level calls into the drawShape and
 * drawContent steps that subclasses supply. Each view method draws into the rectangle (0, 0, view
 * width, view height) after shifting the canvas by the view's scroll offsets.
 */
package fr.pcsoft.wdjava.framework.ihm.painter;

import android.graphics.Canvas;
import android.graphics.Path;
import android.view.View;

public abstract class AbstractPainter
implements Painter{
	protected int color = 0;
	
	@Override
	public void setColor(int nNewColor) {
		color = nNewColor;
	}
	@Override
	public void render(Canvas canvas, int nLeft, int nTop, int nWidth, int nHeight, Path pathToFill) {
		drawShape(canvas, nLeft, nTop, nWidth, nHeight, pathToFill);
		drawContent(canvas, nLeft, nTop, nWidth, nHeight);
	}
	@Override
	public final int getColor() {
		return color;
	}
	@Override
	public void paintOnView(Canvas canvas, View view) {
		final int scrollX = view.getScrollX(), scrollY = view.getScrollY();					
		// The OR is zero only when both offsets are zero, so an unscrolled view skips both
		// translations.
		if( (scrollX | scrollY) == 0 ){
			drawContent(canvas, 0, 0, view.getWidth(), view.getHeight() );
		}else{
			// With scrollY 120, translate(0, 120) moves the drawing onto the scrolled region, and
			// translate(0, -120) restores the canvas for later drawing.
			canvas.translate(scrollX, scrollY);
			drawContent(canvas, 0, 0, view.getWidth(), view.getHeight() );
			canvas.translate(-scrollX, -scrollY);	
		}
	}
	@Override
	public void paintOnViewWithPath(Canvas canvas, View view, Path path) {
		final int scrollX = view.getScrollX(), scrollY = view.getScrollY();					
		if( (scrollX | scrollY) == 0 ){
			drawShape(canvas, 0, 0, view.getWidth(), view.getHeight(), path);
		}else{
			canvas.translate(scrollX, scrollY);
			drawShape(canvas, 0, 0, view.getWidth(), view.getHeight(), path);
			canvas.translate(-scrollX, -scrollY);	
		}
	}
	@Override
	public void renderOnView(Canvas canvas, View view, Path path) {
		final int scrollX = view.getScrollX(), scrollY = view.getScrollY();					
		if( (scrollX | scrollY) == 0 ){
			render(canvas, 0, 0, view.getWidth(), view.getHeight(), path);
		}else{
			canvas.translate(scrollX, scrollY);
			render(canvas, 0, 0, view.getWidth(), view.getHeight(), path);
			canvas.translate(-scrollX, -scrollY);	
		}
	}
}
