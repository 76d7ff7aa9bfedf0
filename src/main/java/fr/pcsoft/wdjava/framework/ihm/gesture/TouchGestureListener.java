/*
 * Maps detector gestures onto the zoom view. A double tap toggles the zoom, a fast fling starts an
 * eased pan, and a scroll pans at once within bounds. Fling and scroll forward their raw values to
 * the callback from finally, even when they return early.
 */
package fr.pcsoft.wdjava.framework.ihm.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;
import fr.pcsoft.wdjava.framework.conversion.Numeric;

/**
 * Listener des geste tactile
 */
class TouchGestureListener extends GestureDetector.SimpleOnGestureListener
{
	final ZoomImageView view;
	TouchGestureListener(ZoomImageView view)
	{
		this.view=view;
	}
	@Override
	public boolean onDoubleTap(MotionEvent e)
	{

		if (view.getDrawable() == null) return false;
		if (view.doubleTapZoomEnabled)
		{
			float nextScale=1;
			float scale=view.getCurrentScale();
			// The view zooms out to doubleTapScale only when it is clearly above it; otherwise it
			// goes to 1. E.g. with doubleTapScale 0.5, scale 2 goes to 0.5 and scale 0.5 goes to
			// 1.
			if (scale>view.doubleTapScale&&!Numeric.isEqual(scale,view.doubleTapScale))
				nextScale=view.doubleTapScale;

			view.currentScale=nextScale;
			view.animateScale(nextScale,e.getX(),e.getY(),view.ZOOM_DURATION);
			view.invalidate();
		}

		return super.onDoubleTap(e);
	}

	@Override
	public boolean onFling(MotionEvent e1,MotionEvent e2,float velocityX,float velocityY)
	{
		try
		{
			if (view.getDrawable() == null) return false;
			// Differing pointer counts or an active pinch mean a scale gesture, so no fling is
			// applied.
			if (e1==null||e2==null||view.getTouchCount(e1)!=view.getTouchCount(e2)||view.isScaleInProgress()) return false;

			if (view.panEnabled&&(Math.abs(velocityX)>view.FLING_VELOCITY||Math.abs(velocityY)>view.FLING_VELOCITY))
			{
				// The pan is half the finger's travel between the two events and is independent of
				// velocity.
				float dX=(e2.getX()-e1.getX())/2;
				float dY=(e2.getY()-e1.getY())/2;
				view.animateTranslate(dX,dY,view.ZOOM_DURATION);
				view.invalidate();
			}
			return super.onFling(e1,e2,velocityX,velocityY);
		}
		finally
		{
			if (view.listener!=null) view.listener.onFling((int)velocityX,(int)velocityY);
		}
	}
	@Override
	public boolean onScroll(MotionEvent e1,MotionEvent e2,float distanceX,float distanceY)
	{
		try
		{
			if (view.getDrawable() == null) return false;
			if (e1==null||e2==null||view.getTouchCount(e1)!=view.getTouchCount(e2)||view.isScaleInProgress()) return false;

			if (view.panEnabled)
			{
				// Scroll distances are old minus new, so they are negated to move the image with
				// the finger.
				view.translateClamped(-distanceX,-distanceY);
				view.invalidate();
			}
			return super.onScroll(e1,e2,distanceX,distanceY);
		}
		finally
		{
			if (view.listener!=null) view.listener.onScroll((int)distanceX,(int)distanceY);
		} 
	}
}
