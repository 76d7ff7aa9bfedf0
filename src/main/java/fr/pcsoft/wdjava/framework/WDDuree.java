// A duration variable, kept in milliseconds (its number and its string); adds to times and date-times.
package fr.pcsoft.wdjava.framework;

/**
 * A duration is one signed millisecond count, and its string is that number in decimal: 90 seconds
 * prints as "90000".
 */
public class WDDuree extends WDObjet
{
	/**
	 * A day is 86,400,000 ms; WDDateHeure uses this constant for its day arithmetic.
	 */
	static final long MS_JOUR = 24L * 3600 * 1000;

	protected long valeur;

	public WDDuree()
	{
	}

	public WDDuree(long millisecondes)
	{
		valeur = millisecondes;
	}

	public WDDuree(int jours, int heures, int minutes, int secondes, int millisecondes, int signe)
	{
		// Each term is widened to long before multiplying, so large day counts do not overflow an
		// int. For example, 1 day 2 h gives 26 h = 93,600,000 ms.
		valeur = (((jours * 24L + heures) * 60L + minutes) * 60L + secondes) * 1000L + millisecondes;
		// The sign applies to the whole total, and a signe of zero counts as positive.
		if (signe < 0)
		{
			valeur = -valeur;
		}
	}

	public WDDuree(int jours, int heures, int minutes, int secondes, int millisecondes, boolean negative)
	{
		this(jours, heures, minutes, secondes, millisecondes, negative ? -1 : 1);
	}

	public WDDuree(WDObjet valeur)
	{
		setValeur(valeur);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		// Any assigned value is read as milliseconds through the getLong of its value.
		this.valeur = valeur.getValeur().getLong();
	}

	@Override
	public void setValeur(String valeur)
	{
		// Text is read as a number and truncated toward zero.
		this.valeur = (long) WDChaine.val(valeur);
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
		return 27;
	}

	@Override
	public boolean isDuree()
	{
		return true;
	}

	@Override
	public void razVariable()
	{
		valeur = 0;
	}

	/** Durée + durée (ou nombre de millisecondes) = durée; durée + heure ou date-heure = heure ou date-heure. */
	@Override
	public WDObjet opPlus(WDObjet o)
	{
		WDObjet v = o.getValeur();
		// When the other side is a point in time, the addition is handed to it, so duration + time
		// gives the same result as time + duration.
		if (v.isHeure() || v.isDateHeure() || v.isDate())
		{
			return v.opPlus(this);
		}
		// Otherwise the other side's getLong counts as milliseconds.
		return new WDDuree(valeur + v.getLong());
	}

	@Override
	public WDObjet opMoins(WDObjet o)
	{
		return new WDDuree(valeur - o.getValeur().getLong());
	}

	@Override
	public WDObjet opMult(WDObjet o)
	{
		// Scaling rounds to the nearest millisecond: 1000 ms × 1.5 gives 1500.
		return new WDDuree(Math.round(valeur * o.getValeur().getDouble()));
	}

	/** Durée / durée = nombre; durée / nombre = durée. */
	@Override
	public WDObjet opDiv(WDObjet o)
	{
		WDObjet v = o.getValeur();
		// Zero is checked through getDouble, so both a zero duration and a zero number are
		// refused.
		if (v.getDouble() == 0)
		{
			erreur("Division by zero.");
		}
		if (v.isDuree())
		{
			// Dividing two durations gives their ratio: 90 min / 30 min gives 3.0.
			return new WDReel((double) valeur / v.getLong());
		}
		// A duration divided by a number is rounded to whole milliseconds: 1000 / 3 gives 333.
		return new WDDuree(Math.round(valeur / v.getDouble()));
	}

	@Override
	public int compareTo(WDObjet o)
	{
		return Long.compare(valeur, o.getValeur().getLong());
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		// These properties give the whole length in one unit, truncated toward zero: 90,000 ms
		// gives 1 minute but 90 seconds.
		switch (TimePropertyMap.map[propriete.ordinal()])
		{
			case 1:
				return new WDEntier8(valeur / MS_JOUR);
			case 2:
				return new WDEntier8(valeur / 3600000);
			case 3:
				return new WDEntier8(valeur / 60000);
			case 4:
				return new WDEntier8(valeur / 1000);
			case 5:
				return new WDEntier8(valeur);
			default:
				return super.getProp(propriete);
		}
	}

	public boolean isDureeNegative()
	{
		return valeur < 0;
	}

	public int _getJour()
	{
		// The _get methods below give the parts of the duration rather than totals: 90,000 ms
		// gives minute 1 and second 30. Java division and remainder keep the sign, so each part of
		// a negative duration is zero or negative.
		return (int) (valeur / MS_JOUR);
	}

	public int _getHeure()
	{
		return (int) (valeur / 3600000 % 24);
	}

	public int _getMinute()
	{
		return (int) (valeur / 60000 % 60);
	}

	public int _getSeconde()
	{
		return (int) (valeur / 1000 % 60);
	}

	public int _getMilliSeconde()
	{
		return (int) (valeur % 1000);
	}

	public int _getCentiemeSeconde()
	{
		return (int) (valeur % 1000 / 10);
	}

	public int _getDixiemeSeconde()
	{
		return (int) (valeur % 1000 / 100);
	}
}
