// An object that frees what it holds when released.
package fr.pcsoft.wdjava.framework.liberation;

public interface IReleasable
{
	public abstract void release();
}
