// Rounding and factorial helpers behind the 4GL math functions.
package fr.pcsoft.wdjava.framework.calcul;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDEntier8;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;

import java.math.BigDecimal;

public class MathUtils
{
	/**
	 * Arrondit la valeur à la précision donnée (nombre de décimales) selon le mode de BigDecimal.
	 * Sans décimale le résultat est un entier, sinon un réel.
	 */
	public static WDObjet arrondir(WDObjet valeur, int precision, int mode)
	{
		BigDecimal res = BigDecimal.valueOf(valeur.getValeur().getDouble()).setScale(precision, mode);
		if (precision > 0)
		{
			return new WDReel(res.doubleValue());
		}
		long l = res.longValue();
		return l < Integer.MIN_VALUE || l > Integer.MAX_VALUE ? new WDEntier8(l) : new WDEntier(l);
	}

	public static long factorielle(int nombre)
	{
		long res = 1;
		for (int i = 2; i <= nombre; i++)
		{
			res *= i;
		}
		return res;
	}
}
