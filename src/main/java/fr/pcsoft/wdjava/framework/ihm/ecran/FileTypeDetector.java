// Screen helper: the display of the current activity.
package fr.pcsoft.wdjava.framework.ihm.ecran;

import android.view.Display;

import fr.pcsoft.wdjava.framework.ihm.activite.CurrentActivity;

public class FileTypeDetector
{
	public static Display getDisplay()
	{
		// The display of whichever activity is current at the time of the call.
		return CurrentActivity.getActivity().getWindowManager().getDefaultDisplay();
	}

	// Orientation of a window's activity: 1 portrait, 2 landscape (added for WDAPIFenetre.fenOrientation).
	public static int getOrientation(final android.app.Activity activite)
	{
		// Any orientation other than landscape counts as portrait, so an undefined orientation
		// gives 1.
		return activite.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE ? 2 : 1;
	}

	/**
	 * Only 2 asks for landscape and every other value asks for portrait. The request runs on the
	 * UI thread before the method returns, and the value given comes back as it is.
	 */
	public static int setOrientation(final android.app.Activity activite, final int orientation)
	{
		fr.pcsoft.wdjava.framework.thread.ThreadHelper.runOnUiThreadAndWait(new Runnable() {
			@Override
			public void run()
			{
				activite.setRequestedOrientation(orientation == 2 ? android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		});
		return orientation;
	}
}
