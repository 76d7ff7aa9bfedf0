// Shows or hides the on-screen keyboard for the focused view of the current activity.
package fr.pcsoft.wdjava.framework.ihm.clavier;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import fr.pcsoft.wdjava.framework.ihm.activite.CurrentActivity;
import fr.pcsoft.wdjava.framework.thread.ThreadHelper;

/**
 * Both methods hand their work to the UI thread and wait for it to finish, so the keyboard request
 * has been made by the time they return.
 */
public class ClavierVirtuel
{
	/**
	 * Does nothing when no view of the current activity has the focus, because showSoftInput needs
	 * a target view. SHOW_IMPLICIT marks the request as not coming from the user.
	 */
	public static void afficher()
	{
		ThreadHelper.runOnUiThreadAndWait(new Runnable() {
			@Override
			public void run()
			{
				final Activity activite = CurrentActivity.getActivity();
				final View vue = activite.getCurrentFocus();
				if (vue != null) {
					((InputMethodManager) activite.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(vue, InputMethodManager.SHOW_IMPLICIT);
				}
			}
		});
	}

	/**
	 * Uses the window token of the decor view rather than a focused view, so hiding works even
	 * when nothing has the focus.
	 */
	public static void masquer()
	{
		ThreadHelper.runOnUiThreadAndWait(new Runnable() {
			@Override
			public void run()
			{
				final Activity activite = CurrentActivity.getActivity();
				((InputMethodManager) activite.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activite.getWindow().getDecorView().getWindowToken(), 0);
			}
		});
	}
}
