// A connection string of two tab-separated parts, described by five fields.
package fr.pcsoft.wdjava.framework.hf.connection;

public class FiveFieldConnectionSpec extends SimpleConnectionSpec
{
	public FiveFieldConnectionSpec(String... champs)
	{
		super(champs);
	}
}
