// A connection string split into its tab-separated parts.
package fr.pcsoft.wdjava.framework.hf.connection;

public abstract class ConnectionSpec
{
	protected String[] champs;

	protected ConnectionSpec(String... champs)
	{
		this.champs = champs;
	}

	/** Takes the parts of the whole string. */
	public void parse(String texte)
	{
		String[] parties = texte.split("\t");
		for (int i = 0; i < parties.length && i < champs.length; i++)
		{
			champs[i] = parties[i];
		}
	}
}
