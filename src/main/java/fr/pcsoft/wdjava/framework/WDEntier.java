// A 4-byte integer variable; a real assigned to it is truncated.
package fr.pcsoft.wdjava.framework;

/**
 * A 4-byte integer. Values coming from a long keep only the low 32 bits, so 2^32 + 5 becomes 5.
 * Reals are cut toward zero, so -2.9 becomes -2.
 */
public class WDEntier extends WDObjet
{
	protected int valeur;

	public WDEntier()
	{
	}

	public WDEntier(int valeur)
	{
		this.valeur = valeur;
	}

	public WDEntier(long valeur)
	{
		this.valeur = (int) valeur;
	}

	public WDEntier(double valeur)
	{
		this.valeur = (int) valeur;
	}

	public WDEntier(String valeur)
	{
		setValeur(valeur);
	}

	public WDEntier(WDObjet valeur)
	{
		setValeur(valeur);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		// The other value is read through getLong and then narrowed the same way.
		this.valeur = (int) valeur.getLong();
	}

	@Override
	public void setValeur(String valeur)
	{
		// Text is read as a number by WDChaine.val and then cut toward zero.
		this.valeur = (int) WDChaine.val(valeur);
	}

	@Override
	public void setValeur(int valeur)
	{
		this.valeur = valeur;
	}

	@Override
	public void setValeur(long valeur)
	{
		this.valeur = (int) valeur;
	}

	@Override
	public void setValeur(double valeur)
	{
		this.valeur = (int) valeur;
	}

	@Override
	public void setValeur(boolean valeur)
	{
		// true gives 1 and false gives 0.
		this.valeur = valeur ? 1 : 0;
	}

	@Override
	public int getInt()
	{
		return valeur;
	}

	@Override
	public long getLong()
	{
		return valeur;
	}

	@Override
	public double getDouble()
	{
		return valeur;
	}

	@Override
	public boolean getBoolean()
	{
		return valeur != 0;
	}

	@Override
	public String getString()
	{
		return String.valueOf(valeur);
	}

	@Override
	public int getTypeVar()
	{
		return 8;
	}

	@Override
	public boolean isNumerique()
	{
		return true;
	}

	@Override
	public boolean isEntier()
	{
		return true;
	}

	@Override
	public void opInc()
	{
		// ++ wraps within 32 bits: the largest int plus one becomes the smallest. calculer does
		// not wrap this way; it moves to 8 bytes.
		valeur++;
	}

	@Override
	public void opDec()
	{
		valeur--;
	}

	@Override
	public void razVariable()
	{
		valeur = 0;
	}
}
