/*
 * Receives scroll, fling and scale values forwarded by the gesture listeners.
 */
package fr.pcsoft.wdjava.framework.ihm.gesture;

public interface GestureCallback
{
	void onScroll(int distanceX, int distanceY);

	void onFling(int velocityX, int velocityY);

	void onScale(int scale);
}
