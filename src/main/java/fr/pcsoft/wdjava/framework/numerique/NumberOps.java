// Number helpers behind the 4GL numeric functions: smallest and largest value, number to text by a C-style mask.
package fr.pcsoft.wdjava.framework.numerique;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;

import java.util.IllegalFormatException;

public class NumberOps
{
	public static WDObjet max(WDObjet[] valeurs)
	{
		WDObjet res = valeurs[0].getValeur();
		for (WDObjet v : valeurs)
		{
			if (v.getValeur().getDouble() > res.getDouble())
			{
				res = v.getValeur();
			}
		}
		return res;
	}

	public static WDObjet min(WDObjet[] valeurs)
	{
		WDObjet res = valeurs[0].getValeur();
		for (WDObjet v : valeurs)
		{
			if (v.getValeur().getDouble() < res.getDouble())
			{
				res = v.getValeur();
			}
		}
		return res;
	}

	/** Le nombre selon un masque de type C ("5.2f", "d", "x"...); sans masque, sa forme la plus courte. */
	public static String formatDouble(double valeur, String masque)
	{
		if (masque.length() == 0)
		{
			return WDReel.versChaine(valeur);
		}
		try
		{
			char type = masque.charAt(masque.length() - 1);
			if (type == 'd' || type == 'x' || type == 'X' || type == 'o')
			{
				return String.format("%" + masque, (long) valeur);
			}
			return String.format("%" + masque, valeur);
		}
		catch (IllegalFormatException e)
		{
			throw new NumberFormatException(masque);
		}
	}
}
