/*
 * Animates a linear zoom about a fixed pivot, reposting itself until the duration is reached.
 */
package fr.pcsoft.wdjava.framework.ihm.gesture;

class ZoomAnimation implements Runnable
{
	private final long startTime;
	private final float oldScale;
	private final float scaleStep;
	private final int duration;
	private final float pivotX;
	private final float pivotY;
	private final ZoomImageView view;

	ZoomAnimation(ZoomImageView view,int duration,long startTime,float startScale,float scaleStep,float px,float py)
	{
		this.view = view;
		this.duration=duration;
		this.startTime=startTime;
		this.oldScale=startScale;
		this.scaleStep=scaleStep;
		this.pivotX=px;
		this.pivotY=py;
	}

	@Override
	public void run()
	{
		long now=Math.min(duration,System.currentTimeMillis()-startTime);
		// E.g. going from 1 to 2 over 300 ms gives a step of 1/300, so the scale is 1.5 at 150 ms.
		float newScale=oldScale+(scaleStep*now);
		view.zoomAround(newScale,pivotX,pivotY);
		if (now<duration) view.getHandler2().post(this);
	}
}
