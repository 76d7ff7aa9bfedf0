// A boolean variable: 1/0 as a number and as a string; a string or number assigned to it is converted.
package fr.pcsoft.wdjava.framework;

public class WDBooleen extends WDObjet
{
	protected boolean valeur;

	public WDBooleen()
	{
	}

	public WDBooleen(boolean valeur)
	{
		this.valeur = valeur;
	}

	public WDBooleen(WDObjet valeur)
	{
		setValeur(valeur);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		this.valeur = valeur.getBoolean();
	}

	@Override
	public void setValeur(String valeur)
	{
		this.valeur = WDChaine.versBooleen(valeur);
	}

	@Override
	public void setValeur(int valeur)
	{
		this.valeur = valeur != 0;
	}

	@Override
	public void setValeur(long valeur)
	{
		this.valeur = valeur != 0;
	}

	@Override
	public void setValeur(double valeur)
	{
		this.valeur = valeur != 0;
	}

	@Override
	public void setValeur(boolean valeur)
	{
		this.valeur = valeur;
	}

	@Override
	public boolean getBoolean()
	{
		return valeur;
	}

	@Override
	public long getLong()
	{
		return valeur ? 1 : 0;
	}

	@Override
	public double getDouble()
	{
		return valeur ? 1 : 0;
	}

	@Override
	public String getString()
	{
		return valeur ? "1" : "0";
	}

	@Override
	public int getTypeVar()
	{
		return 1;
	}

	@Override
	public boolean isBooleen()
	{
		return true;
	}

	/** Un booléen se compare en booléen: l'autre valeur (nombre, chaîne) est convertie en booléen. */
	@Override
	public int compareTo(WDObjet o)
	{
		return Boolean.compare(valeur, o.getValeur().getBoolean());
	}

	@Override
	public void razVariable()
	{
		valeur = false;
	}
}
