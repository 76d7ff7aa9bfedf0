// The elements of a looper as a list model behind its Android adapter; elements are counted from 0.
package fr.pcsoft.wdjava.framework.ihm.zr;

import java.util.Comparator;

public abstract class AbstractAdapterModel
{
	public abstract int getCount();

	public abstract void removeAt(int index);

	public abstract void add(Object item);

	public abstract void insert(Object model, int index);

	public abstract void replace(Object model, int index, boolean forceReload);

	public abstract void sort(Comparator sorter);

	public abstract Object getItemAt(int index);

	/**
	 * Empties the model; the subclass empties its own store after.
	 */
	public void clear()
	{
	}

	public abstract void onDataChanged(int from, int to);

	public abstract void release();

	public abstract Object getAdapter();

	public int getNbElements()
	{
		return getCount();
	}

	/**
	 * The element at the index, null past the end.
	 */
	public Object getElement(final int index)
	{
		return index >= 0 && index < getCount() ? getItemAt(index) : null;
	}
}
