// A currency variable: a decimal value kept to 6 decimal places.
package fr.pcsoft.wdjava.framework;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Each assignment ends in setValeur(double), which rounds to 6 decimals; reading and arithmetic
 * come from WDReel.
 */
public class WDMonetaire extends WDReel
{
	public WDMonetaire()
	{
	}

	public WDMonetaire(double valeur)
	{
		setValeur(valeur);
	}

	public WDMonetaire(BigDecimal valeur)
	{
		// The BigDecimal is turned into a double first, so digits beyond double precision are lost
		// before the rounding.
		setValeur(valeur.doubleValue());
	}

	public WDMonetaire(WDObjet valeur)
	{
		setValeur(valeur);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		setValeur(valeur.getDouble());
	}

	@Override
	public void setValeur(String valeur)
	{
		setValeur(WDChaine.val(valeur));
	}

	@Override
	public void setValeur(double valeur)
	{
		// BigDecimal.valueOf uses the double's shortest decimal text, so 1.2345675 rounds half up
		// to 1.234568. NaN or infinity makes it throw NumberFormatException.
		this.valeur = BigDecimal.valueOf(valeur).setScale(6, RoundingMode.HALF_UP).doubleValue();
	}

	@Override
	public int getTypeVar()
	{
		return 10;
	}

	@Override
	public boolean isMonetaire()
	{
		return true;
	}
}
