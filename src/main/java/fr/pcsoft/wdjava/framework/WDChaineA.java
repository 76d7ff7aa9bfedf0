// An ANSI string variable.
package fr.pcsoft.wdjava.framework;

public class WDChaineA extends WDChaine
{
	public WDChaineA()
	{
	}

	public WDChaineA(String valeur)
	{
		super(valeur);
	}

	public WDChaineA(WDObjet valeur)
	{
		super(valeur);
	}

	public WDChaineA(int valeur)
	{
		super(valeur);
	}

	public WDChaineA(double valeur)
	{
		super(valeur);
	}

	public WDChaineA(boolean valeur)
	{
		super(valeur);
	}

	/**
	 * Returning a WDChaineA keeps the result of opPlus in WDChaine an ANSI string of type 16
	 * instead of a plain WDChaine.
	 */
	@Override
	protected WDChaine creerChaine(String valeur)
	{
		return new WDChaineA(valeur);
	}

	@Override
	public int getTypeVar()
	{
		return 16;
	}
}
