/*
 * Painters follow one contract: drawShape fills a background and adds its outline to an optional
 * path, drawContent draws on top, render runs both, and the view variants paint a whole view.
 */
package fr.pcsoft.wdjava.framework.ihm.painter;

import android.graphics.Canvas;
import android.graphics.Path;
import android.view.View;

public interface Painter {
	void clear(); 
	void setColor( int nNewColor );
	void drawContent( Canvas canvasOnWhichToDraw, int nLeft, int nTop, int nWidth, int nHeight );
	void render( Canvas canvasOnWhichToDraw, int nLeft, int nTop, int nWidth, int nHeight, Path pathToFill );
	void paintOnView( Canvas canvasOnWhichToDraw, View viewToPaint );
	void paintOnViewWithPath( Canvas canvasOnWhichToDraw, View viewToPaint, Path pathToUse );
	int  getColor();
	void drawShape(Canvas canvas, int nLeft, int nTop, int nWidth,
			int nHeight, Path pathToFill);
	void renderOnView(Canvas canvas, View viewToPaint, Path pathToFill);
}
