/*
 * Draws a rounded border with the given radii, plus either ShapePainter's rectangular fill or,
 * when useRoundRect is set, a rounded fill and a rounded path outline. The single Paint is
 * restyled before each draw because the fill and stroke steps each change its style and color.
 */
package fr.pcsoft.wdjava.framework.ihm.painter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class RoundRectPainter
extends ShapePainter {
	private static final int DEFAULT_FLAG = Paint.ANTI_ALIAS_FLAG;

	// //////////////////////////////////////////////////////////////////////////
	// Variables d'instances
	private int radiusX = 0, radiusY = 0;
	private RectF rect = null;
	/**
	 * Only the five-argument constructor sets this, so the four-argument one keeps the rectangular
	 * fill.
	 */
	private boolean useRoundRect = false;

	public RoundRectPainter(int nNewColor, int nNewBackGroundColor,
			int nRadiusX, int nRadiusY) {
		super(nNewColor, nNewBackGroundColor);
		this.radiusX = nRadiusX;
		this.radiusY = nRadiusY;
		paint.setAntiAlias(true);
	}

	public RoundRectPainter(int nNewColor, int nNewBackGroundColor,
			int nRadiusX, int nRadiusY, boolean bUseRoundReact) {
		super(nNewColor, nNewBackGroundColor);
		this.radiusX = nRadiusX;
		this.radiusY = nRadiusY;
		useRoundRect = bUseRoundReact;
	}

	@Override
	public void clear() {
		super.clear();
		// Drops the reusable RectF, and drawShape creates it again on its next rounded draw.
		rect = null;
	}

	@Override
	public void drawContent(Canvas canvas, int nLeft, int nTop, int nWidth,
			int nHeight) {
		if (strokeColor != 0) {
			paint.setStyle(Paint.Style.STROKE);
			// A width of 0 strokes a hairline, one pixel wide whatever the canvas scale.
			paint.setStrokeWidth(0);
			paint.setColor(strokeColor);
			canvas.drawRoundRect(new RectF(nLeft, nTop, nLeft + nWidth - 1,
					nTop + nHeight - 1), radiusX, radiusY, paint);
		}
	}

	@Override
	public void drawShape(Canvas canvas, int nLeft, int nTop, int nWidth,
			int nHeight, Path pathToFill) {
		if (!useRoundRect) {
			super.drawShape(canvas, nLeft, nTop, nWidth, nHeight, pathToFill);
		} else {
			// The RectF is kept between calls and only reset, so each draw avoids a new
			// allocation.
			if (rect == null) {
				rect = new RectF();
			}
			rect.set(nLeft, nTop, nLeft + nWidth, nTop + nHeight);
			if (color != 0) {
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(color);
				canvas.drawRoundRect(rect, radiusX, radiusY, paint);
			}
			if (pathToFill != null) {
				pathToFill.addRoundRect(rect, radiusX, radiusY, Path.Direction.CW);
			}
		}
	}
}
