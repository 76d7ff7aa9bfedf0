/*
 * Maps numeric style codes and image file names to painters. createPainter picks the painter class
 * from the style and passes the colors and, for the rounded styles, the radii. An unknown style is
 * logged and falls back to a rectangle border. loadDrawable wraps a loaded image and can pick a
 * state-list state.
 */
package fr.pcsoft.wdjava.framework.ihm.painter;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import fr.pcsoft.wdjava.framework.ihm.image.DrawableLoader;
import fr.pcsoft.wdjava.framework.runtime.DebugLog;

public class PainterFactory {

	private static final String errorPrefix = decodeString(prepareChars(""));

	public static final DrawablePainter loadDrawable(String strFileName,
			int nDefaultType) {
		Drawable image = DrawableLoader.getDrawable(strFileName,
				1, 0, false);
		// nDefaultType 2 selects state index 1, values above 4 are clamped to index 3, and 0 or 1
		// keep the current state.
		if (image != null && nDefaultType > 1 && image instanceof StateListDrawable) {
			nDefaultType=Math.min(3, nDefaultType - 1 );
			((StateListDrawable) image).selectDrawable( nDefaultType );
		}
		// No image gives null, so callers must handle a missing painter.
		return (image != null ? new DrawablePainter(image) : null);
	}

	public static final Painter createPainter( int nNewStyle, int strokeColor, int nNewCouleur ){
		// The zero radii only matter for the rounded styles 23 and 27.
		return createPainter( nNewStyle, strokeColor, nNewCouleur, 0, 0 );
	}

	public static final Painter createPainter( int nNewStyle, int strokeColor, int nNewCouleur, int nRadiusX, int nRadiusY ){
		Painter returnValue = null;
		switch (nNewStyle) {
		case 1:
			// Only the fill color is passed, so no border is drawn.
			returnValue=new InvisiblePainter( nNewCouleur);
			break;
		case 2:
			returnValue=new RectBorderPainter( strokeColor, nNewCouleur );
			break;
		case 23:
			returnValue=new RoundRectPainter( strokeColor, nNewCouleur, nRadiusX, nRadiusY );
			break;
		case 27:
			// The extra true makes drawShape fill a rounded shape instead of a rectangle.
			returnValue=new RoundRectPainter( strokeColor, nNewCouleur, nRadiusX, nRadiusY, true );
			break;
		default:
			DebugLog.info( errorPrefix + nNewStyle);
			returnValue=new RectBorderPainter( strokeColor, nNewCouleur );
			break;
		}
		return returnValue;
	}

	/**
	 * XORs each character in place with a key chosen by its index modulo 5 and returns the
	 * interned string.
	 */
	private static String decodeString(final char[] arrChar) {
		for (int nI = 0, nSize = arrChar.length; nSize > nI; nI++) {
			char nChar = arrChar[nI];
			int nCle;
			switch (nI % 5) {
			case 0:
				nCle = 68;
				break;
			case 1:
				nCle = 57;
				break;
			case 2:
				nCle = 81;
				break;
			case 3:
				nCle = 21;
				break;
			default:
				nCle = 76;
				break;
			}
			nChar ^= nCle;
			arrChar[nI] = (char) nChar;
		}
		return new String(arrChar).intern();
	}

	private static char[] prepareChars(final String strChar) {
		final char[] arrChar = strChar.toCharArray();
		if (arrChar.length == 1) {
			arrChar[0] ^= 76;
		}
		return arrChar;
	}
}
