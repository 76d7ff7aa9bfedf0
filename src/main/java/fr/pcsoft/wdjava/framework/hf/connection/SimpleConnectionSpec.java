// A connection string of one or two fields.
package fr.pcsoft.wdjava.framework.hf.connection;

public class SimpleConnectionSpec extends ConnectionSpec
{
	public SimpleConnectionSpec(String... champs)
	{
		super(champs);
	}
}
