// Lets the 4GL thread wait for the user: a modal dialog gets a wait id, the thread waits on it, and the dialog's
// dismiss listener sends that id to the gate's handler on the main thread, which lets the thread go on.
package fr.pcsoft.wdandroid.fileopen;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import fr.pcsoft.wdjava.framework.thread.ThreadHelper;

import java.util.HashSet;

public final class DialogGate
{
	private static int dernierId = 0;
	private static Handler handler = null;
	private static final HashSet<Integer> liberes = new HashSet<Integer>();
	private static final HashSet<Integer> attendus = new HashSet<Integer>();

	public static synchronized int newWaitId()
	{
		return ++dernierId;
	}

	public static synchronized Handler getHandler()
	{
		if (handler == null) {
			handler = new Handler(Looper.getMainLooper()) {
				@Override
				public void handleMessage(final Message msg)
				{
					synchronized (liberes) {
						liberes.add(msg.what);
						if (attendus.remove(msg.what)) {
							ThreadHelper.finAttente();
						}
						liberes.notifyAll();
					}
				}
			};
		}
		return handler;
	}

	/**
	 * Gives the calling thread a message loop when it has none (Android objects created on it need one).
	 */
	public static void prepare()
	{
		if (Looper.myLooper() == null) {
			Looper.prepare();
		}
		getHandler();
	}

	/**
	 * Waits until the id has been sent to the handler, or until the delay (ms, 0: none) has run out.
	 * Returns true when the id came.
	 */
	public static boolean waitFor(final long delai, final int id, final boolean modal, final Object objet)
	{
		final long fin = System.currentTimeMillis() + delai;
		synchronized (liberes) {
			if (liberes.remove(id)) {
				return true;
			}
			// the thread counts as waiting until the id comes (the handler ends the wait) or the delay runs out
			attendus.add(id);
			ThreadHelper.debutAttente();
			try {
				while (!liberes.remove(id)) {
					final long reste = fin - System.currentTimeMillis();
					if (delai > 0 && reste <= 0) {
						return false;
					}
					liberes.wait(delai > 0 ? reste : 0);
				}
				return true;
			}
			catch (final InterruptedException e) {
				return false;
			}
			finally {
				if (attendus.remove(id)) {
					ThreadHelper.finAttente();
				}
			}
		}
	}
}
