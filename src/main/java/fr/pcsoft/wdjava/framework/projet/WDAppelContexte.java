// Hands out the execution context of the calling thread, and the per-thread store of other contexts (HF...).
package fr.pcsoft.wdjava.framework.projet;

import fr.pcsoft.wdjava.framework.thread.WDThreadContexte;

import java.util.ArrayList;

public class WDAppelContexte
{
	/**
	 * Each thread gets its own WDContexte, created by the withInitial supplier on that thread's
	 * first getContexte() call, so two threads never share one.
	 */
	private static final ThreadLocal<WDContexte> contextes = ThreadLocal.withInitial(WDContexte::new);

	/**
	 * The store for every thread that is not a WDThreadContexte (the main thread, the 4GL thread
	 * and plain threads all share it).
	 */
	private static final CtxManager ctxManagerThreadPrincipal = new CtxManager();

	public static WDContexte getContexte()
	{
		return contextes.get();
	}

	public static CtxManager getCtxManagerThreadPrincipal()
	{
		return ctxManagerThreadPrincipal;
	}

	private static CtxManager getCtxManager()
	{
		final Thread thread = Thread.currentThread();
		// A framework thread carries its own store; any other thread falls back to the shared one.
		return thread instanceof WDThreadContexte ? ((WDThreadContexte) thread).getContextStore() : ctxManagerThreadPrincipal;
	}

	public static <T> T getContexte(final Class<T> type)
	{
		return getCtxManager().get(type);
	}

	/**
	 * Returns the registered context of the type, or builds one with the no-argument constructor
	 * and registers it in the calling thread's store; null when the type is an interface with
	 * nothing registered, or when reflection fails (no such constructor, abstract class,
	 * constructor throws).
	 */
	public static <T> T getOrCreateContexte(final Class<T> type)
	{
		final CtxManager manager = getCtxManager();
		T contexte = manager.get(type);
		if (contexte == null && !type.isInterface()) {
			try {
				contexte = type.getDeclaredConstructor().newInstance();
				manager.register(contexte);
			}
			catch (final ReflectiveOperationException e) {
				return null;
			}
		}
		return contexte;
	}

	/**
	 * Contexts registered for one thread, found by type.
	 */
	public static class CtxManager
	{
		private final ArrayList<Object> contextes = new ArrayList<Object>();

		public synchronized void register(final Object contexte)
		{
			// Inserting at the front makes the latest registration win in get(): registering A and
			// then a subclass B of A makes get(A.class) return B.
			contextes.add(0, contexte);
		}

		/**
		 * Linear scan under the lock; isInstance also matches subclasses and implementations, null
		 * when nothing matches.
		 */
		public synchronized <T> T get(final Class<T> type)
		{
			for (final Object contexte : contextes) {
				if (type.isInstance(contexte)) {
					return type.cast(contexte);
				}
			}
			return null;
		}
	}
}
