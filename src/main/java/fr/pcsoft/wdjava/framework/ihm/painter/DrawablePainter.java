/*
 * Paints a background from a Drawable. drawShape fills the bounds when the color is nonzero,
 * stretches the drawable over the same bounds and appends that rectangle to the caller's path.
 * drawContent draws nothing, so paintOnView leaves the canvas unchanged and only render,
 * renderOnView or paintOnViewWithPath show anything.
 */
package fr.pcsoft.wdjava.framework.ihm.painter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import fr.pcsoft.wdjava.framework.runtime.DebugLog;

public class DrawablePainter
extends AbstractPainter {
	// //////////////////////////////////////////////////////////////////////////
	// Constantes
	private static final String errorMessage = decodeString(prepareChars(""));

	private Drawable drawable = null;
	private Paint paint = null;
	
	public DrawablePainter( Drawable value ){
		DebugLog.logIf(value!=null, errorMessage);
		
		this.drawable = value;
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
	}

	/**
	 * XORs each character in place with one of five keys, picked by its index modulo 5, then
	 * returns the interned string.
	 */
	private static String decodeString(final char[] arrChar) {
		for (int nI = 0, nSize = arrChar.length; nSize > nI; nI++) {
			char nChar = arrChar[nI];
			int nCle;
			switch (nI % 5) {
			case 0:
				nCle = 21;
				break;
			case 1:
				nCle = 99;
				break;
			case 2:
				nCle = 82;
				break;
			case 3:
				nCle = 109;
				break;
			default:
				nCle = 114;
				break;
			}
			nChar ^= nCle;
			arrChar[nI] = (char) nChar;
		}
		return new String(arrChar).intern();
	}

	/**
	 * A one-character input is XORed with 114 before decodeString runs.
	 */
	private static char[] prepareChars(final String strChar) {
		final char[] arrChar = strChar.toCharArray();
		if (arrChar.length == 1) {
			arrChar[0] ^= 114;
		}
		return arrChar;
	}
	
	@Override
	public void clear() {
		drawable = null;
	}
	@Override
	public void setColor(int nNewColor) {
		super.setColor(nNewColor);
		// The fill Paint only gets a color through this override, so it stays in step with the
		// color field.
		paint.setColor(color);
	}
	@Override
	public void drawContent(Canvas canvas, int nLeft, int nTop, int nWidth, int nHeight) {
		//Ne rien dessiner
	}
	@Override
	public void drawShape(Canvas canvas, int nLeft, int nTop, int nWidth, int nHeight, Path pathToFill) {
		final int nRight = nLeft + nWidth, nBottom = nTop + nHeight;
		// A color of 0 means no fill, so the rectangle is painted only after a nonzero setColor.
		if( color != 0 ){
			canvas.drawRect(nLeft, nTop, nRight, nBottom, paint );
		}
		if( drawable != null ){
			drawable.setBounds( nLeft, nTop, nRight, nBottom);
			drawable.draw( canvas );
		}
		if( pathToFill != null ){
			pathToFill.addRect(nLeft, nTop, nRight, nBottom, Path.Direction.CW);
		}
	}
}
