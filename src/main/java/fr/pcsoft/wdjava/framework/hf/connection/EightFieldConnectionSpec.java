// A connection string of three or more tab-separated parts, described by eight fields.
package fr.pcsoft.wdjava.framework.hf.connection;

public class EightFieldConnectionSpec extends SimpleConnectionSpec
{
	public EightFieldConnectionSpec(String... champs)
	{
		super(champs);
	}
}
