// A time variable: "HHMMSSCC" (CC = hundredths) as a string, milliseconds since midnight as a number.
package fr.pcsoft.wdjava.framework;

import java.time.LocalTime;

/**
 * A time of day held in four int fields. Its number is milliseconds since midnight, but its string
 * keeps only hundredths: 123 ms prints as "12" and reads back as 120 ms.
 */
public class WDHeure extends WDObjet
{
	/**
	 * Same day length as WDDuree.MS_JOUR; decaler wraps on it.
	 */
	static final long MS_JOUR = 24L * 3600 * 1000;

	protected int heure;
	protected int minute;
	protected int seconde;
	protected int milliseconde;
	/**
	 * The AM/PM mark is only stored here; nothing in this class reads it when computing the time.
	 */
	private String ampm = "";

	/** Une nouvelle heure vaut l'heure courante. */
	public WDHeure()
	{
		// The current time of day, cut to whole milliseconds.
		setMillisecondes(LocalTime.now().toNanoOfDay() / 1000000);
	}

	public WDHeure(String valeur)
	{
		setValeur(valeur);
	}

	public WDHeure(WDObjet valeur)
	{
		setValeur(valeur);
	}

	public WDHeure(int heure, int minute, int seconde, int milliseconde)
	{
		this.heure = heure;
		this.minute = minute;
		this.seconde = seconde;
		this.milliseconde = milliseconde;
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		// Order of tests: a time; then a date-time, whose time part is taken and date dropped;
		// then a number, read as milliseconds since midnight; then the string form.
		WDObjet v = valeur.getValeur();
		if (v instanceof WDHeure)
		{
			WDHeure h = (WDHeure) v;
			setHeure(h.heure, h.minute, h.seconde, h.milliseconde);
		}
		else if (v instanceof WDDateHeure)
		{
			WDDateHeure h = (WDDateHeure) v;
			setHeure(h.heure, h.minute, h.seconde, h.milliseconde);
		}
		else if (v.isNumerique())
		{
			// For example, 3,600,000 gives 01:00:00.000.
			setMillisecondes(v.getLong());
		}
		else
		{
			setValeur(v.getString());
		}
	}

	/** "HH", "HHMM", "HHMMSS", "HHMMSSCC" ou "HHMMSSmmm" (les séparateurs sont ignorés: "10:30" vaut "1030"). */
	@Override
	public void setValeur(String valeur)
	{
		// Non-digits are dropped first, so "10:30" reads as hour 10 and minute 30.
		String c = WDDate.chiffres(valeur);
		heure = WDDate.lire(c, 0, 2);
		minute = WDDate.lire(c, 2, 2);
		seconde = WDDate.lire(c, 4, 2);
		// More than 8 digits means three millisecond digits. Otherwise the two digits at offsets
		// 6-7 are hundredths and are multiplied by 10.
		milliseconde = c.length() > 8 ? WDDate.lire(c, 6, 3) : WDDate.lire(c, 6, 2) * 10;
	}

	/** Un nombre de millisecondes depuis minuit. */
	@Override
	public void setValeur(long valeur)
	{
		setMillisecondes(valeur);
	}

	@Override
	public void setValeur(int valeur)
	{
		setMillisecondes(valeur);
	}

	@Override
	public void setValeur(double valeur)
	{
		setMillisecondes((long) valeur);
	}

	@Override
	public String getString()
	{
		// Hundredths are milliseconds / 10, truncated.
		return getChaineHeure() + getChaineMinute() + getChaineSeconde() + WDDate.completer(milliseconde / 10, 2);
	}

	@Override
	public long getLong()
	{
		return getNbMillisecondesDepuisOrigine();
	}

	@Override
	public double getDouble()
	{
		return getLong();
	}

	@Override
	public boolean getBoolean()
	{
		// Midnight counts as false.
		return getLong() != 0;
	}

	@Override
	public int getTypeVar()
	{
		return 25;
	}

	@Override
	public boolean isHeure()
	{
		return true;
	}

	@Override
	public void razVariable()
	{
		// A reset gives the current time, not midnight.
		setMillisecondes(LocalTime.now().toNanoOfDay() / 1000000);
	}

	public long getNbMillisecondesDepuisOrigine()
	{
		// 10:30:00.000 gives (10 × 60 + 30) × 60 × 1000 = 37,800,000.
		return ((heure * 60L + minute) * 60L + seconde) * 1000L + milliseconde;
	}

	/** Heure + durée = heure (modulo 24 h); heure + chaîne = concaténation. */
	@Override
	public WDObjet opPlus(WDObjet o)
	{
		WDObjet v = o.getValeur();
		if (v.isDuree())
		{
			return decaler(v.getLong());
		}
		// A plain date plus a time is handed to the date, whose addition decides the result. A
		// date-time answers false to isDate, so it falls through to concatenation.
		if (v.isDate() && !v.isDateHeure())
		{
			return v.opPlus(this);
		}
		return new WDChaineU(getString() + v.getString());
	}

	/** Heure - heure = durée; heure - durée = heure. */
	@Override
	public WDObjet opMoins(WDObjet o)
	{
		WDObjet v = o.getValeur();
		if (v.isHeure())
		{
			// The difference may be negative: 08:00 - 10:00 gives -7,200,000 ms.
			return new WDDuree(getLong() - v.getLong());
		}
		if (v.isDuree())
		{
			return decaler(-v.getLong());
		}
		// Any other value is parsed as a time from its string, so a number here is read as digits,
		// not as milliseconds.
		return new WDDuree(getLong() - new WDHeure(v.getString()).getLong());
	}

	@Override
	public int compareTo(WDObjet o)
	{
		WDObjet v = o.getValeur();
		if (v.isHeure())
		{
			return Long.compare(getLong(), v.getLong());
		}
		if (v.isNumerique())
		{
			return Long.compare(getLong(), v.getLong());
		}
		// Other values compare as strings, character by character, against the HHMMSSCC form.
		return getString().compareTo(v.getString());
	}

	private WDHeure decaler(long ms)
	{
		WDHeure h = (WDHeure) getClone();
		// floorMod keeps the result within one day, also for negative shifts. 23:00 + 2 h gives
		// 90,000,000 mod 86,400,000, which is 01:00; 01:00 - 2 h gives 23:00.
		h.setMillisecondes(Math.floorMod(getLong() + ms, MS_JOUR));
		return h;
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		// Here TimePropertyMap codes 2 to 5 are hour, minute, second and millisecond. Code 1, days
		// for a duration, is left to the base class.
		switch (TimePropertyMap.map[propriete.ordinal()])
		{
			case 2:
				return new WDEntier(heure);
			case 3:
				return new WDEntier(minute);
			case 4:
				return new WDEntier(seconde);
			case 5:
				return new WDEntier(milliseconde);
			default:
				return super.getProp(propriete);
		}
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		switch (TimePropertyMap.map[propriete.ordinal()])
		{
			case 2:
				// Stored as given, with no range check or carry.
				heure = valeur.getInt();
				break;
			case 3:
				minute = valeur.getInt();
				break;
			case 4:
				seconde = valeur.getInt();
				break;
			case 5:
				milliseconde = valeur.getInt();
				break;
			default:
				super.setProp(propriete, valeur);
		}
	}

	public int _getHeure()
	{
		return heure;
	}

	public int _getMinute()
	{
		return minute;
	}

	public int _getSeconde()
	{
		return seconde;
	}

	public int _getMilliseconde()
	{
		return milliseconde;
	}

	public String getChaineHeure()
	{
		return WDDate.completer(heure, 2);
	}

	public String getChaineMinute()
	{
		return WDDate.completer(minute, 2);
	}

	public String getChaineSeconde()
	{
		return WDDate.completer(seconde, 2);
	}

	public String getChaineMilliseconde()
	{
		return WDDate.completer(milliseconde, 3);
	}

	public void setHeureSansVerif(int heure)
	{
		this.heure = heure;
	}

	public void setMinuteSansVerif(int minute)
	{
		this.minute = minute;
	}

	public void setSecondeSansVerif(int seconde)
	{
		this.seconde = seconde;
	}

	public void setMillisecondeSansVerif(int milliseconde)
	{
		this.milliseconde = milliseconde;
	}

	/** Le repère AM/PM noté par la saisie de l'heure. */
	public String getAMPM()
	{
		return ampm;
	}

	public void setAMPM(String ampm)
	{
		this.ampm = ampm;
	}

	public boolean estValide()
	{
		// The accepted ranges are hours 0-23, minutes and seconds 0-59, and milliseconds 0-999.
		return heure >= 0 && heure < 24 && minute >= 0 && minute < 60 && seconde >= 0 && seconde < 60 && milliseconde >= 0 && milliseconde < 1000;
	}

	public void verifHeure()
	{
		if (!estValide())
		{
			erreur("Invalid time: " + getString() + ".");
		}
	}

	protected void setHeure(int heure, int minute, int seconde, int milliseconde)
	{
		this.heure = heure;
		this.minute = minute;
		this.seconde = seconde;
		this.milliseconde = milliseconde;
	}

	protected void setMillisecondes(long ms)
	{
		milliseconde = (int) (ms % 1000);
		seconde = (int) (ms / 1000 % 60);
		minute = (int) (ms / 60000 % 60);
		// Hours are not reduced modulo 24: 90,000,000 ms gives hour 25, which estValide rejects.
		// Negative input gives negative fields, because / and % keep the sign.
		heure = (int) (ms / 3600000);
	}
}
