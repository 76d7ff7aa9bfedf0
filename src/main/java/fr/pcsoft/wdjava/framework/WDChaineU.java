// A Unicode string variable.
package fr.pcsoft.wdjava.framework;

public class WDChaineU extends WDChaine
{
	public WDChaineU()
	{
	}

	public WDChaineU(String valeur)
	{
		super(valeur);
	}

	public WDChaineU(WDObjet valeur)
	{
		super(valeur);
	}

	public WDChaineU(int valeur)
	{
		super(valeur);
	}

	public WDChaineU(double valeur)
	{
		super(valeur);
	}

	public WDChaineU(boolean valeur)
	{
		super(valeur);
	}

	/**
	 * Returning a WDChaineU keeps the result of opPlus in WDChaine a WDChaineU, of type 19 like
	 * the base class.
	 */
	@Override
	protected WDChaine creerChaine(String valeur)
	{
		return new WDChaineU(valeur);
	}

	@Override
	public int getTypeVar()
	{
		return 19;
	}
}
