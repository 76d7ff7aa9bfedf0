/*
 * Adds pinch zooming to the zoom view through a ScaleGestureDetector, which is created only when
 * the mode becomes MULTITOUCH. Each touch event goes first to the scale detector, then to the
 * parent's handling. While a pinch is in progress, isScaleInProgress returns true. The parent then
 * skips its single-touch detector, and the fling and scroll handlers return early.
 */
package fr.pcsoft.wdjava.framework.ihm.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Implémentation du ZoomImageView utilisant les fonction de MultiTouch
 */
public class MultiTouchImageView extends ZoomImageView
{
	protected ScaleGestureDetector scaleDetector=null;

	@Override
	protected final boolean isActionUp(MotionEvent event)
	{
		// Masks off the pointer-index bits so the action is compared by type alone.
		return (event.getAction()&MotionEvent.ACTION_MASK)==MotionEvent.ACTION_UP;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected int getTouchCount(MotionEvent e)
	{
		return e.getPointerCount();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onScaleChanged(float newScale)
	{
		super.onScaleChanged(newScale);
		// During a pinch the scale listener stores currentScale itself, so only scale changes made
		// outside a pinch are recorded here.
		if (!isScaleInProgress()) this.currentScale=newScale;
	}

	@Override
	public void initGestureDetector()
	{
		if (gestureDetector==null) gestureDetector=new GestureDetector(getContext(),new TouchGestureListener(this),null,true);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void release()
	{
		super.release();
		scaleDetector=null;
	}

	@Override
	protected boolean isScaleInProgress()
	{
		return scaleDetector!=null&&scaleDetector.isInProgress();
	}
	/**
	 * Constructeur de la vue
	 * 
	 * @param context
	 *        contexte
	 */
	public MultiTouchImageView(Context context)
	{
		super(context);
	}

	/**
	 *{@inheritDoc}
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (scaleDetector!=null) scaleDetector.onTouchEvent(event);
		return super.onTouchEvent(event);
	}
	@Override
	public void setMode(TouchMode mode)
	{
		super.setMode(mode);
		if (mode==TouchMode.MULTITOUCH) createScaleDetector();
	}

	public final void createScaleDetector()
	{
		if (scaleDetector==null) scaleDetector=new ScaleGestureDetector(getContext(),new ScaleGestureListener(this));
	}
}
