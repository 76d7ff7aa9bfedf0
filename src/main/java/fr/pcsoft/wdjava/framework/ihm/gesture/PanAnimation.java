/*
 * Animates a pan as a Runnable that reposts itself. Each frame computes the eased cumulative
 * offset, applies only the part added since the last frame, and reposts until the duration has
 * elapsed. It then shifts the image back to centred or edge-flush.
 */
package fr.pcsoft.wdjava.framework.ihm.gesture;

import android.graphics.PointF;

class PanAnimation implements Runnable
{
	private final long startTime;
	private final float deltaX;
	private final int duration;
	private final float deltaY;
	private float lastDeltaX;
	private float lastDeltaY;
	private final ZoomImageView view;

	PanAnimation(ZoomImageView view,int duration,long startTime,float dx,float dy)
	{
		this.view = view;
		this.duration=duration;
		this.startTime=startTime;
		this.deltaX=dx;
		this.deltaY=dy;
		lastDeltaX=0;
		lastDeltaY=0;
	}

	@Override
	public void run()
	{
		// Capping elapsed time at the duration makes the last frame land exactly on the full
		// delta.
		long now=Math.min(duration,System.currentTimeMillis()-startTime);
		float dX=view.easeOutCubic(now,0,deltaX,duration);
		float dY=view.easeOutCubic(now,0,deltaY,duration);
		view.translateClamped(dX-lastDeltaX,dY-lastDeltaY);
		lastDeltaX=dX;
		lastDeltaY=dY;
		if (now<duration) view.getHandler2().post(this);
		else
		{
			PointF p=view.getCenterOffset();
			if (p!=null&&(p.x!=0f||p.y!=0f)) view.translateClamped(p.x,p.y);
		}
	}
}
