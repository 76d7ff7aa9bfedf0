/*
 * Holds an argument array with its count and an associated HFFieldEvent, all set once in the
 * constructor and read back unchanged.
 */
package fr.pcsoft.wdjava.framework.hyperfile;

class CallArgs
{
	final HFFieldEvent fetchState;
	private int count = 0;
	private Object[] values = null;

	protected CallArgs(HFFieldEvent _hffetchstate, Object[] aobj, int _int)
	{
			this.fetchState = _hffetchstate;
			count = 0;
			values = null;
			values = aobj;
			count = _int;
	}
	public Object[] getValues()
	{
		return values;
	}
	public int getCount()
	{
		return count;
	}
}
