// Description of a column sent to the remote HF server when a data file is opened there.
package fr.pcsoft.wdjava.framework.hf.rmi;

import java.io.Serializable;

public class RmiColumnInfo implements Serializable
{
	private String name;
	private int type;
	private int index;

	public void setName(String name)
	{
		this.name = name;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public void setIndex(int index)
	{
		this.index = index;
	}
}
