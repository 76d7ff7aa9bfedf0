// A real (double) variable; written without a trailing ".0" and with at most 15 significant digits.
package fr.pcsoft.wdjava.framework;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Holds one double that every setValeur converts into (strings through WDChaine.val, booleans into
 * 1 or 0, other objects through getDouble), and every getter derives from it. So razVariable's
 * reset reads back as 0, false and "0". getTypeVar reports 12, a code that
 * ElementAllocator.allocate maps to WDReel.
 */
public class WDReel extends WDObjet
{
	protected double valeur;

	public WDReel()
	{
	}

	public WDReel(double valeur)
	{
		this.valeur = valeur;
	}

	public WDReel(String valeur)
	{
		setValeur(valeur);
	}

	public WDReel(WDObjet valeur)
	{
		setValeur(valeur);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		this.valeur = valeur.getDouble();
	}

	@Override
	public void setValeur(String valeur)
	{
		this.valeur = WDChaine.val(valeur);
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
		this.valeur = valeur;
	}

	@Override
	public void setValeur(boolean valeur)
	{
		this.valeur = valeur ? 1 : 0;
	}

	@Override
	public long getLong()
	{
		// The cast truncates toward zero, so -2.7 gives -2, and NaN gives 0.
		return (long) valeur;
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
		return versChaine(valeur);
	}

	@Override
	public int getTypeVar()
	{
		return 12;
	}

	@Override
	public boolean isNumerique()
	{
		return true;
	}

	@Override
	public boolean isDecimal()
	{
		return true;
	}

	@Override
	public void razVariable()
	{
		valeur = 0;
	}

	/**
	 * NaN and the infinities go through String.valueOf because new BigDecimal rejects them. Zero,
	 * including -0.0, gives "0" directly. Any other value is rounded from its exact binary
	 * expansion to 15 significant digits, which drops representation noise: 0.1 becomes
	 * 0.100000000000000, then "0.1" once trailing zeros are stripped, and 2.0 gives "2".
	 */
	public static String versChaine(double valeur)
	{
		if (Double.isNaN(valeur) || Double.isInfinite(valeur))
		{
			return String.valueOf(valeur);
		}
		if (valeur == 0)
		{
			return "0";
		}
		return new BigDecimal(valeur).round(new MathContext(15)).stripTrailingZeros().toPlainString();
	}
}
