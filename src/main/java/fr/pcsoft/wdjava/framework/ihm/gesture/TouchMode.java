// How a zoomable image view answers touch gestures: not at all, one-finger gestures, or also pinch zoom.
package fr.pcsoft.wdjava.framework.ihm.gesture;

public enum TouchMode
{
	AUCUN,
	SIMPLE,
	MULTITOUCH
}
