// Told of the lifecycle of a window's activity.
package fr.pcsoft.wdjava.framework.ihm.activite;

import android.app.Activity;
import android.view.MenuItem;

/**
 * Receives each lifecycle step with the Activity it happened to; option selection also gets the
 * chosen menu item.
 */
public interface EcouteurActivite
{
	public abstract void onCreate(Activity activite);

	public abstract void onStart(Activity activite);

	public abstract void onResume(Activity activite);

	public abstract void onPause(Activity activite);

	public abstract void onStop(Activity activite);

	public abstract void onFinish(Activity activite);

	public abstract void onSelectOption(Activity activite, MenuItem item);
}
