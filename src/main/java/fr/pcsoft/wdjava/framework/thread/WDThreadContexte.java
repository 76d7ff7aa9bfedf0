// A thread run by the framework: knows the framework thread that started it and carries its own context store.
package fr.pcsoft.wdjava.framework.thread;

import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;

public class WDThreadContexte extends Thread
{
	private final WDThreadContexte parent;
	private final WDAppelContexte.CtxManager contextStore = new WDAppelContexte.CtxManager();
	private Object context = null;

	public WDThreadContexte(final Runnable code, final String nom)
	{
		super(code, nom);
		final Thread courant = Thread.currentThread();
		parent = courant instanceof WDThreadContexte ? (WDThreadContexte) courant : null;
	}

	public Thread getParent()
	{
		return parent;
	}

	public Object getContext()
	{
		return context;
	}

	public void setContext(final Object context)
	{
		this.context = context;
	}

	public WDAppelContexte.CtxManager getContextStore()
	{
		return contextStore;
	}
}
