// A result sent back by the remote HF server: success, end flags and record values.
package fr.pcsoft.wdjava.framework.hf.rmi;

import java.io.Serializable;

/**
 * A new instance reports failure, neither end flag and null values, and no method here changes
 * success, atEnd, atBeginning or values.
 */
public class RmiResult implements Serializable
{
	private boolean success = false;
	private boolean atEnd = false;
	private boolean atBeginning = false;
	private Object[] values = null;
	private Object[] arguments = null;

	public boolean isSuccess()
	{
		return success;
	}

	/**
	 * Returns the success flag, as isSuccess and getData also do.
	 */
	public boolean getValue()
	{
		return success;
	}

	public boolean getData()
	{
		return success;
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

	/**
	 * Returns the same array reference as getValues.
	 */
	public Object[] getResults()
	{
		return values;
	}

	public void setArguments(Object[] arguments)
	{
		this.arguments = arguments;
	}
}
