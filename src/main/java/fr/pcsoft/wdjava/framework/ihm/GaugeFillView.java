/*
 * Draws the filled part of a WDJauge. Either a drawable or a solid paint is sized from the gauge's
 * value within its bounds and painted over the gauge frame that onDraw draws. Changing either fill
 * makes the gauge repaint.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

class GaugeFillView extends View {
	final WDJauge jauge;
	private Drawable fillDrawable = null;
	private Paint fillPaint = null;

	public GaugeFillView(WDJauge owner, Context context) {
		super(context);
		jauge = owner;
	}

	public void reset() {
		fillDrawable = null;
		fillPaint = null;
	}

	public final void setFillColor(int p_nFillColor) {
		// Transparent removes the paint, so draw fills nothing unless a drawable is set.
		if (p_nFillColor == Color.TRANSPARENT) {
			fillPaint = null;
		}
		else {
			if (fillPaint == null) {
				fillPaint = new Paint();
				fillPaint.setStyle(Paint.Style.FILL);
				fillPaint.setColor(p_nFillColor);
			}
			else {
				fillPaint.setColor(p_nFillColor);
			}
		}
		jauge.repeindreChamp();
	}

	public final void setFillDrawable(Drawable p_fillDrawable) {
		fillDrawable = p_fillDrawable;
		jauge.repeindreChamp();
	}

	@Override
	public void draw(Canvas p_canvas) {
		// super.draw calls onDraw first, so the frame lies under the fill.
		super.draw(p_canvas);
		// Horizontal right edge: width 200, min 0, max 100, value 25 gives 50. A vertical gauge
		// uses the full width. Math.max(1, ...) prevents division by zero when min equals max.
		int left = jauge.vertical ? getWidth() : (int) ((getWidth() * (double) (jauge.valeur - jauge.borneMin)) / Math.max(1, jauge.borneMax - jauge.borneMin));
		// A vertical fill grows up from the bottom: with height 200 and value 25 of 0..100, top is
		// 150.
		int top = jauge.vertical ? (getHeight() - (int) ((getHeight() * (double) (jauge.valeur - jauge.borneMin)) / Math.max(1, jauge.borneMax - jauge.borneMin))) : 0;
		int h = getHeight();
		// The drawable takes priority over the paint when both are set.
		if (fillDrawable != null) {
			fillDrawable.setBounds(0, top, left, h);
			fillDrawable.draw(p_canvas);
		}
		else if (fillPaint != null) {
			p_canvas.drawRect(0, top, left, h, fillPaint);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// On dessine d'abord le fond avant le remplissage
		if (jauge.cadre != null){
			jauge.cadre.paintOnViewWithPath(canvas,this,null);
		}
		super.onDraw(canvas);
	}
}
