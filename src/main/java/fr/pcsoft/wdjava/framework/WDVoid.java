// What a procedure without a return value gives back: using it as a value is an error.
package fr.pcsoft.wdjava.framework;

public class WDVoid extends WDObjet
{
	private final String nomProcedure;

	public WDVoid()
	{
		this("");
	}

	public WDVoid(String nomProcedure)
	{
		this.nomProcedure = nomProcedure;
	}

	@Override
	public WDObjet getValeur()
	{
		erreur("The procedure " + nomProcedure + " does not return a value.");
		return null;
	}
}
