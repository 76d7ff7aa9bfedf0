// A saved position of a data file: its end flags, record values and filter.
package fr.pcsoft.wdjava.framework.hyperfile;

public class HFContext
{
	private final HFRecord fichier;
	private final boolean atEnd;
	private final boolean atBeginning;
	private final Object[] values;
	private final HFLink cursor;
	private final boolean cursorLocked;

	public HFContext(HFRecord fichier, boolean atEnd, boolean atBeginning, Object[] values, HFLink cursor, boolean cursorLocked)
	{
		this.fichier = fichier;
		this.atEnd = atEnd;
		this.atBeginning = atBeginning;
		this.values = values;
		this.cursor = cursor;
		this.cursorLocked = cursorLocked;
	}

	/** A position saved by the session itself: nothing kept here. */
	public static HFContext createDefault()
	{
		return new HFContext(null, false, true, null, null, false);
	}

	public boolean isEmpty()
	{
		return fichier == null;
	}

	public boolean isAtEnd()
	{
		return atEnd;
	}

	public boolean isAtBeginning()
	{
		return atBeginning;
	}

	public Object[] getValues()
	{
		return values;
	}

	public HFLink getCursor()
	{
		return cursor;
	}

	public boolean isCursorLocked()
	{
		return cursorLocked;
	}
}
