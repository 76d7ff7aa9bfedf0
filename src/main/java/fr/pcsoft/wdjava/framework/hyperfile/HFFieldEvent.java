// Read state of an item bound to a control: the block of rows read through the SQL access and the position in it.
package fr.pcsoft.wdjava.framework.hyperfile;

import java.util.ArrayList;

/**
 * Rows are read through a cursor, position, which the fetch, move and skip methods shift. index is
 * a separate number, set by setIndex, setPosition and clear. No method here adds to rows; only
 * clear changes the list, by emptying it.
 */
public class HFFieldEvent
{
	private final HFColumn rubrique;
	private int index;
	private String initialValue = "";
	private boolean callController = false;
	private boolean reusable = false;
	private String name = null;
	private boolean valid = false;
	private boolean active = false;
	private boolean writeFromHyperFile = false;
	private boolean forward = true;
	private boolean changed = false;
	private boolean complete = false;
	private boolean dirty = false;
	/**
	 * When true, isEndReached reports the end whatever position is.
	 */
	private boolean limitReached = false;
	private int bound = -1;
	private int start = 0;
	private int position = 0;
	private Object[] items = null;
	private final ArrayList<Object[]> rows = new ArrayList<Object[]>();

	public HFFieldEvent(HFColumn rubrique, int index)
	{
		this.rubrique = rubrique;
		this.index = index;
	}

	public HFFieldEvent(HFColumn rubrique, int index, String initialValue, boolean callController, boolean reusable)
	{
		this(rubrique, index);
		this.initialValue = initialValue;
		this.callController = callController;
		this.reusable = reusable;
	}

	public int getIndex()
	{
		return index;
	}

	public void setIndex(int index)
	{
		this.index = index;
	}

	public String getInitialValue()
	{
		return initialValue;
	}

	public boolean isCallController()
	{
		return callController;
	}

	public boolean isReusable()
	{
		return reusable;
	}

	public String getKeyName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public boolean isValid()
	{
		return valid;
	}

	public void setValid(boolean valid)
	{
		this.valid = valid;
	}

	public void setActive(boolean active)
	{
		this.active = active;
	}

	/** Shows the record again: it is valid once more. */
	public void refresh()
	{
		this.valid = true;
	}

	public boolean isWriteFromHyperFile()
	{
		return writeFromHyperFile;
	}

	public void setWriteFromHyperFile(boolean writeFromHyperFile)
	{
		this.writeFromHyperFile = writeFromHyperFile;
	}

	public boolean isForward()
	{
		return forward;
	}

	/**
	 * Stores the argument as given into forward, so passing true keeps the forward direction that
	 * isForward reports.
	 */
	public void setReverse(boolean forward)
	{
		this.forward = forward;
	}

	public void setChanged(boolean changed)
	{
		this.changed = changed;
	}

	public void setComplete(boolean complete)
	{
		this.complete = complete;
	}

	public boolean isCompleteSet()
	{
		return complete;
	}

	public void setDirty(boolean dirty)
	{
		this.dirty = dirty;
	}

	public void setLimitReached(boolean limitReached)
	{
		this.limitReached = limitReached;
	}

	/**
	 * With 3 rows, the end is reached once position is 3 or more; a negative position does not
	 * count as the end.
	 */
	public boolean isEndReached()
	{
		return limitReached || position >= rows.size();
	}

	public void setBound(int bound)
	{
		this.bound = bound;
	}

	public int getStart()
	{
		return start;
	}

	/**
	 * Writes index, the field getIndex returns; position, which the row methods use, stays where
	 * it was.
	 */
	public void setPosition(int position)
	{
		this.index = position;
	}

	public void setItems(Object[] items)
	{
		this.items = items;
	}

	public Object[] getValues()
	{
		return items;
	}

	// ---------------------------------------------------------------- the rows of the block

	public int getCount()
	{
		return rows.size();
	}

	public int getRowCount()
	{
		return rows.size();
	}

	public boolean isCached()
	{
		return !rows.isEmpty();
	}

	public boolean isSingle()
	{
		return rows.size() <= 1;
	}

	/**
	 * Empties the block, puts position and start back at 0 and sets index to the argument.
	 */
	public void clear(int index)
	{
		rows.clear();
		this.index = index;
		this.position = 0;
		this.start = 0;
	}

	/**
	 * Out-of-range indexes, negative ones included, give null instead of an exception, so every
	 * reader below returns null past either end.
	 */
	private Object[] row(int i)
	{
		return i >= 0 && i < rows.size() ? rows.get(i) : null;
	}

	public Object[] getRecordValues(HFRecord fichier)
	{
		return row(position);
	}

	/**
	 * Reads from the other end: with 5 rows and position 1, it returns row 3.
	 */
	public Object[] getAlternateValues(HFRecord fichier)
	{
		return row(rows.size() - 1 - position);
	}

	/**
	 * Returns the row at the current position, then advances; moveNext advances first. From
	 * position 0, fetchNext gives row 0 and leaves position at 1, while moveNext gives row 1.
	 */
	public Object[] fetchNext(HFRecord fichier)
	{
		return row(position++);
	}

	/**
	 * Returns the current row, then steps back; position may become -1, after which reads give
	 * null.
	 */
	public Object[] fetchPrev(HFRecord fichier)
	{
		return row(position--);
	}

	public Object[] moveNext(HFRecord fichier)
	{
		return row(++position);
	}

	public Object[] movePrevious(HFRecord fichier)
	{
		return row(--position);
	}

	/**
	 * The new position is not bounds-checked: skipping 10 from 0 in a 3-row block leaves position
	 * at 10 and returns null, and isEndReached is then true.
	 */
	public Object[] skipForward(int count, HFRecord fichier)
	{
		position += count;
		return row(position);
	}

	public Object[] skipBackward(int count, HFRecord fichier)
	{
		position -= count;
		return row(position);
	}
}
