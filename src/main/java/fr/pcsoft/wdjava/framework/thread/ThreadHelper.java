// The two threads of the runtime: the main (UI) thread, which alone touches views, and the 4GL thread, which runs
// the application's code (window init, events, procedures, timers) one task at a time and waits for UI work it posts.
package fr.pcsoft.wdjava.framework.thread;

import android.os.Handler;
import android.os.Looper;

import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.runtime.DebugLog;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

public class ThreadHelper
{
	private static Handler handlerUI = null;
	private static Thread thread4GL = null;
	private static final LinkedBlockingQueue<Runnable> taches = new LinkedBlockingQueue<Runnable>();
	private static final AtomicInteger attentes = new AtomicInteger(0);
	private static final AtomicInteger aPrendre = new AtomicInteger(0);
	private static int profondeur = 0;
	private static final ArrayList<java.util.Map.Entry<Integer, Runnable>> aLaFin = new ArrayList<java.util.Map.Entry<Integer, Runnable>>();

	private static synchronized Handler getHandlerUI()
	{
		if (handlerUI == null) {
			handlerUI = new Handler(Looper.getMainLooper());
		}
		return handlerUI;
	}

	public static boolean isThreadUI()
	{
		return Looper.myLooper() == Looper.getMainLooper();
	}

	public static void runOnUiThread(final Runnable code)
	{
		if (isThreadUI()) {
			code.run();
		}
		else {
			getHandlerUI().post(code);
		}
	}

	/**
	 * Runs the code on the main thread and returns once it has run there (at once when already on it).
	 */
	public static void runOnUiThreadAndWait(final Runnable code)
	{
		if (isThreadUI()) {
			code.run();
			return;
		}
		final FutureTask<Object> tache = new FutureTask<Object>(code, null);
		getHandlerUI().post(tache);
		try {
			tache.get();
		}
		catch (final InterruptedException e) {
			throw new RuntimeException(e);
		}
		catch (final java.util.concurrent.ExecutionException e) {
			final Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			if (cause instanceof Error) {
				throw (Error) cause;
			}
			throw new RuntimeException(cause);
		}
	}

	/**
	 * Runs the code on the main thread and returns what it gives.
	 */
	public static <T> T runOnUiThreadAndGet(final Callable<T> code)
	{
		final ArrayList<T> resultat = new ArrayList<T>(1);
		runOnUiThreadAndWait(new Runnable() {
			@Override
			public void run()
			{
				try {
					resultat.add(code.call());
				}
				catch (final RuntimeException e) {
					throw e;
				}
				catch (final Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		return resultat.get(0);
	}

	/**
	 * Queues 4GL code; the 4GL thread runs the queued code in order.
	 */
	public static synchronized void executer4GL(final Runnable code)
	{
		aPrendre.incrementAndGet();
		taches.add(code);
		if (thread4GL == null) {
			thread4GL = new Thread(new Runnable() {
				@Override
				public void run()
				{
					while (true) {
						executerTache(prendreTache(-1));
					}
				}
			}, "4GL");
			thread4GL.setDaemon(true);
			thread4GL.start();
		}
	}

	public static boolean isThread4GL()
	{
		return Thread.currentThread() == thread4GL;
	}

	private static Runnable prendreTache(final long delaiMs)
	{
		Runnable tache = taches.poll();
		if (tache == null && delaiMs != 0) {
			debutAttente();
			try {
				tache = delaiMs < 0 ? taches.take() : taches.poll(delaiMs, TimeUnit.MILLISECONDS);
			}
			catch (final InterruptedException e) {
				tache = null;
			}
			finally {
				finAttente();
			}
		}
		if (tache != null) {
			aPrendre.decrementAndGet();
		}
		return tache;
	}

	private static void executerTache(final Runnable tache)
	{
		if (tache == null) {
			return;
		}
		profondeur++;
		try {
			tache.run();
		}
		catch (final ThreadDeath fin) {
			// fin du programme ou arrêt demandé : tout le code en cours s'arrête, jusqu'à la tâche la plus externe
			if (profondeur > 1) {
				throw fin;
			}
		}
		catch (final Throwable erreur) {
			try {
				WDErreurManager.handleThrowable(erreur);
			}
			catch (final WDException e) {
				try {
					e.afficher();
				}
				catch (final Throwable e2) {
					DebugLog.info(String.valueOf(e2));
				}
			}
			catch (final Throwable e) {
				DebugLog.info(String.valueOf(erreur));
			}
		}
		finally {
			// what waited for the end of this code runs now (as the screen is laid out when code gives control back)
			for (int i = aLaFin.size() - 1; i >= 0; i--) {
				if (aLaFin.get(i).getKey() == profondeur) {
					aLaFin.remove(i).getValue().run();
				}
			}
			profondeur--;
		}
	}

	/**
	 * Runs the code once the 4GL code under way on this thread (its task) has ended; at once elsewhere.
	 */
	public static void apresCodeEnCours(final Runnable code)
	{
		if (isThread4GL() && profondeur > 0) {
			aLaFin.add(0, new java.util.AbstractMap.SimpleEntry<Integer, Runnable>(profondeur, code));
		}
		else {
			code.run();
		}
	}

	/**
	 * On the 4GL thread: runs the queued 4GL code for the given time (0: only what is queued now).
	 */
	public static void traiterTaches(final long dureeMs)
	{
		final long fin = System.currentTimeMillis() + dureeMs;
		long reste = dureeMs;
		do {
			final Runnable tache = prendreTache(Math.max(reste, 0));
			if (tache == null && dureeMs == 0) {
				return;
			}
			executerTache(tache);
			reste = fin - System.currentTimeMillis();
		}
		while (reste > 0 || dureeMs == 0);
	}

	/**
	 * On the 4GL thread: runs the queued 4GL code until the condition holds.
	 */
	public static void traiterTachesJusqua(final BooleanSupplier condition)
	{
		while (!condition.getAsBoolean()) {
			executerTache(prendreTache(50));
		}
	}

	public static void debutAttente()
	{
		attentes.incrementAndGet();
	}

	public static void finAttente()
	{
		attentes.decrementAndGet();
	}

	/**
	 * True when the 4GL thread has nothing to run: it waits for a task, a window or the user's answer.
	 */
	public static boolean isInactif()
	{
		return aPrendre.get() == 0 && (thread4GL == null || attentes.get() > 0);
	}
}
