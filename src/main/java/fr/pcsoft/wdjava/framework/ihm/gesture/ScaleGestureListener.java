/*
 * Turns pinch steps into zooms around the gesture focus and reports the finger span to the
 * callback.
 */
package fr.pcsoft.wdjava.framework.ihm.gesture;

import android.view.ScaleGestureDetector;

/**
 * Listener de modification d'echelle
 */
class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
{
	final MultiTouchImageView view;
	ScaleGestureListener(MultiTouchImageView view)
	{
		this.view=view;
	}
	@Override
	public boolean onScale(ScaleGestureDetector detector)
	{
		try
		{
			if (view.getDrawable() == null) return false;
			if (view.touchMode==TouchMode.MULTITOUCH)
			{
				float scale=view.currentScale*detector.getScaleFactor();
				// The scale is clamped before it is stored; e.g. current 1.0, factor 1.5 and
				// maxScale 1.2 give 1.2.
				scale=Math.min(view.maxScale,Math.max(scale,view.minScale));
				view.zoomAround(scale,detector.getFocusX(),detector.getFocusY());
				view.currentScale=scale;
				view.invalidate();
			}
			return true;
		}
		finally
		{
			// Runs in finally, so the span is reported even without a drawable or outside
			// MULTITOUCH mode.
			if (view.listener!=null) view.listener.onScale((int)detector.getCurrentSpan());
		}

	}
}
