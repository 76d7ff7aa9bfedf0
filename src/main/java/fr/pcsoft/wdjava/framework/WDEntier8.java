// An 8-byte integer variable.
package fr.pcsoft.wdjava.framework;

/**
 * A 64-bit integer. Reals assigned to it are cut toward zero, and conversion from a WDObjet goes
 * through getLong.
 */
public class WDEntier8 extends WDObjet
{
	protected long valeur;

	public WDEntier8()
	{
	}

	public WDEntier8(long valeur)
	{
		this.valeur = valeur;
	}

	public WDEntier8(double valeur)
	{
		this.valeur = (long) valeur;
	}

	public WDEntier8(String valeur)
	{
		setValeur(valeur);
	}

	public WDEntier8(WDObjet valeur)
	{
		setValeur(valeur);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		this.valeur = valeur.getLong();
	}

	@Override
	public void setValeur(String valeur)
	{
		String s = valeur.trim();
		try
		{
			// The text is trimmed, one leading "+" is removed, and the rest is parsed exactly as a
			// long. This keeps all 64 bits, where a double would lose digits beyond 2^53.
			this.valeur = Long.parseLong(s.startsWith("+") ? s.substring(1) : s);
		}
		catch (NumberFormatException e)
		{
			// Text that is not a plain integer, such as "12.7", goes through WDChaine.val and is
			// cut toward zero.
			this.valeur = (long) WDChaine.val(s);
		}
	}

	@Override
	public void setValeur(int valeur)
	{
		this.valeur = valeur;
	}

	@Override
	public void setValeur(long valeur)
	{
		this.valeur = valeur;
	}

	@Override
	public void setValeur(double valeur)
	{
		this.valeur = (long) valeur;
	}

	@Override
	public void setValeur(boolean valeur)
	{
		this.valeur = valeur ? 1 : 0;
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
		return 9;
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
		// ++ and -- wrap at the 64-bit limits.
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
