// A date-time variable: "YYYYMMDDHHMMSSmmm" as a string; subtracting two gives a duration.
package fr.pcsoft.wdjava.framework;

import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * Date-time holding the date fields of WDDate plus four time fields. isDate answers false and
 * isDateHeure answers true, so code that tests isDate treats it apart from a plain date. Its
 * number (getLong) is the milliseconds from the origin, while setValeur(long) reads a number as a
 * digit string.
 */
public class WDDateHeure extends WDDate
{
	/**
	 * These are plain ints. setProp, setHeure and the SansVerif setters write them without a range
	 * check. The paths through setDateHeure take their values from a LocalDateTime, which keeps
	 * them in range.
	 */
	protected int heure;
	protected int minute;
	protected int seconde;
	protected int milliseconde;

	/** Une nouvelle date-heure vaut la date et l'heure courantes. */
	public WDDateHeure()
	{
		setDateHeure(LocalDateTime.now());
	}

	public WDDateHeure(String valeur)
	{
		setValeur(valeur);
	}

	public WDDateHeure(WDObjet valeur)
	{
		setValeur(valeur);
	}

	public WDDateHeure(int annee, int mois, int jour, int heure, int minute, int seconde, int milliseconde)
	{
		super(annee, mois, jour);
		this.heure = heure;
		this.minute = minute;
		this.seconde = seconde;
		this.milliseconde = milliseconde;
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		// The value is read through getValeur first, so a control or item holding a date-time is
		// read through what it holds.
		WDObjet v = valeur.getValeur();
		// The WDDateHeure test must come before the WDDate test. A date-time is also a WDDate, and
		// the date branch would reset its time to midnight.
		if (v instanceof WDDateHeure)
		{
			WDDateHeure d = (WDDateHeure) v;
			annee = d.annee;
			mois = d.mois;
			jour = d.jour;
			setHeure(d.heure, d.minute, d.seconde, d.milliseconde);
		}
		else if (v instanceof WDDate)
		{
			super.setValeur(v);
			// A plain date gives midnight on that date.
			setHeure(0, 0, 0, 0);
		}
		else if (v instanceof WDHeure)
		{
			// A time replaces only the four time fields; the date already held is kept.
			WDHeure h = (WDHeure) v;
			setHeure(h.heure, h.minute, h.seconde, h.milliseconde);
		}
		else
		{
			// Any other value, such as a number or text, goes through its string form.
			setValeur(v.getString());
		}
	}

	/** "AAAAMMJJ" suivi de "HHMMSS" puis des centièmes (2 chiffres) ou millièmes (3); les séparateurs sont ignorés. */
	@Override
	public void setValeur(String valeur)
	{
		// The date part is read first, from the same text, by WDDate. The time digits follow the
		// eight date digits, so the hour starts at offset 8.
		super.setValeur(valeur);
		String c = WDDate.chiffres(valeur);
		heure = WDDate.lire(c, 8, 2);
		minute = WDDate.lire(c, 10, 2);
		seconde = WDDate.lire(c, 12, 2);
		// More than 16 digits means three millisecond digits, which is the form getString writes.
		// With 16 digits or fewer the last pair is hundredths, so "45" at offsets 14-15 gives 450
		// ms.
		milliseconde = c.length() > 16 ? WDDate.lire(c, 14, 3) : WDDate.lire(c, 14, 2) * 10;
	}

	@Override
	public void setValeur(long valeur)
	{
		// A number is read as its decimal digits through the string form, not as milliseconds.
		setValeur(String.valueOf(valeur));
	}

	@Override
	public String getString()
	{
		// An empty value prints as "" rather than as a date part followed by the time digits.
		if (isVide())
		{
			return "";
		}
		// Hours, minutes and seconds take two digits each and milliseconds take three, giving the
		// form that setValeur(String) reads back.
		return super.getString() + getChaineHeure() + getChaineMinute() + getChaineSeconde() + getChaineMilliseconde();
	}

	@Override
	public long getLong()
	{
		return getNbMillisecondesDepuisOrigine();
	}

	@Override
	public int getTypeVar()
	{
		return 26;
	}

	@Override
	public boolean isDate()
	{
		return false;
	}

	@Override
	public boolean isDateHeure()
	{
		return true;
	}

	@Override
	public boolean isVide()
	{
		// Midnight on a non-empty date is not empty. Only an empty date with all four time fields
		// at zero counts as empty.
		return super.isVide() && heure == 0 && minute == 0 && seconde == 0 && milliseconde == 0;
	}

	@Override
	public void razVariable()
	{
		// A reset gives the current date and time, not zero.
		setDateHeure(LocalDateTime.now());
	}

	/** Millisecondes depuis le 01/01/1970 00:00 (sans fuseau): seules les différences comptent. */
	public long getNbMillisecondesDepuisOrigine()
	{
		LocalDate d = versLocalDate();
		// With no date (versLocalDate gives null), only the time of day counts. Example: one day
		// after the origin at 01:00:00.000 gives 86,400,000 + 3,600,000 = 90,000,000.
		long jours = d == null ? 0 : d.toEpochDay();
		return jours * WDDuree.MS_JOUR + ((heure * 60L + minute) * 60L + seconde) * 1000L + milliseconde;
	}

	/** Date-heure + durée = date-heure; + nombre = décalage en jours; + chaîne = concaténation. */
	@Override
	public WDObjet opPlus(WDObjet o)
	{
		WDObjet v = o.getValeur();
		if (v.isDuree())
		{
			// A duration's getLong is its millisecond count.
			return plusMillisecondes(v.getLong());
		}
		if (v.isNumerique())
		{
			// A number counts whole days, read through its getLong: 2 becomes 2 × 86,400,000 ms.
			return plusMillisecondes(v.getLong() * WDDuree.MS_JOUR);
		}
		// Anything else is concatenated: the date-time string followed by the other value's
		// string.
		return new WDChaineU(getString() + v.getString());
	}

	/** Date-heure - date-heure (ou date) = durée; - durée = date-heure. */
	@Override
	public WDObjet opMoins(WDObjet o)
	{
		WDObjet v = o.getValeur();
		if (v.isDuree())
		{
			// Subtracting a duration or a number of days reuses plusMillisecondes with the amount
			// negated.
			return plusMillisecondes(-v.getLong());
		}
		if (v.isNumerique())
		{
			return plusMillisecondes(-v.getLong() * WDDuree.MS_JOUR);
		}
		// A plain date or a string is first turned into a date-time (a date gives midnight). The
		// duration is then the difference of the millisecond counts: 10:00 minus 08:30 on the same
		// day gives 5,400,000 ms.
		WDDateHeure autre = v instanceof WDDateHeure ? (WDDateHeure) v : new WDDateHeure(v);
		return new WDDuree(getLong() - autre.getLong());
	}

	@Override
	public void opInc()
	{
		// The step goes through LocalDateTime, so it carries over month and year ends: the day
		// after the last day of a month is the first of the next.
		setDateHeure(versLocalDateTime().plusDays(1));
	}

	@Override
	public void opDec()
	{
		setDateHeure(versLocalDateTime().minusDays(1));
	}

	@Override
	public int compareTo(WDObjet o)
	{
		WDObjet v = o.getValeur();
		if (v instanceof WDDateHeure)
		{
			// Two date-times compare by millisecond count.
			return Long.compare(getLong(), v.getLong());
		}
		if (v instanceof WDDate)
		{
			// Against a plain date only the dates are compared (cleDate), so any time on the same
			// day compares equal to that date.
			return Long.compare(cleDate(), ((WDDate) v).cleDate());
		}
		if (v.isChaine())
		{
			// A string is parsed as a date-time before comparing.
			return Long.compare(getLong(), new WDDateHeure(v.getString()).getLong());
		}
		return Long.compare(getLong(), v.getLong());
	}

	private WDDateHeure plusMillisecondes(long ms)
	{
		// The clone leaves this variable unchanged, and every field of the clone is then
		// overwritten. versLocalDateTime depends on versLocalDateOuErreur for the date part.
		WDDateHeure d = (WDDateHeure) getClone();
		// The shift goes through nanoseconds (1 ms = 1,000,000 ns), and LocalDateTime carries it
		// into seconds, days and months.
		d.setDateHeure(versLocalDateTime().plusNanos(ms * 1000000L));
		return d;
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		// DateTimePropertyMap turns the property into a code. Codes 4 to 7 are the time fields;
		// every other code goes to the date properties of WDDate.
		switch (DateTimePropertyMap.map[propriete.ordinal()])
		{
			case 4:
				return new WDEntier(heure);
			case 5:
				return new WDEntier(minute);
			case 6:
				return new WDEntier(seconde);
			case 7:
				return new WDEntier(milliseconde);
			default:
				return super.getProp(propriete);
		}
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		switch (DateTimePropertyMap.map[propriete.ordinal()])
		{
			case 4:
				// Values are stored as given, with no range check or carry: setting minute to 75
				// keeps 75.
				heure = valeur.getInt();
				break;
			case 5:
				minute = valeur.getInt();
				break;
			case 6:
				seconde = valeur.getInt();
				break;
			case 7:
				milliseconde = valeur.getInt();
				break;
			default:
				super.setProp(propriete, valeur);
		}
	}

	@Override
	public void opIncProp(EWDPropriete propriete, WDObjet pas)
	{
		long n = pas.getLong();
		switch (DateTimePropertyMap.map[propriete.ordinal()])
		{
			case 4:
				// Steps go through LocalDateTime so they carry: 23:00 plus 2 hours gives 01:00 on
				// the next day.
				setDateHeure(versLocalDateTime().plusHours(n));
				break;
			case 5:
				setDateHeure(versLocalDateTime().plusMinutes(n));
				break;
			case 6:
				setDateHeure(versLocalDateTime().plusSeconds(n));
				break;
			case 7:
				setDateHeure(versLocalDateTime().plusNanos(n * 1000000L));
				break;
			default:
				super.opIncProp(propriete, pas);
		}
	}

	@Override
	public void opDecProp(EWDPropriete propriete, WDObjet pas)
	{
		// A decrement is an increment by the negated step, held as an 8-byte integer.
		opIncProp(propriete, new WDEntier8(-pas.getLong()));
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

	/** Erreur si la date (et, si bVerifierHeure, l'heure) n'est pas valide. */
	public void verifDateHeure(boolean bVerifierHeure)
	{
		verifDate(true);
		// The date is checked first. The time is checked only on request, by building a WDHeure
		// from the four fields and applying its range test.
		if (bVerifierHeure && !new WDHeure(heure, minute, seconde, milliseconde).estValide())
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

	protected void setDateHeure(LocalDateTime d)
	{
		setDate(d.toLocalDate());
		// Nanoseconds are cut to whole milliseconds, so anything below 1 ms is dropped.
		setHeure(d.getHour(), d.getMinute(), d.getSecond(), d.getNano() / 1000000);
	}

	protected LocalDateTime versLocalDateTime()
	{
		// Milliseconds go back to nanoseconds. A field out of range makes LocalDateTime.atTime
		// throw DateTimeException.
		return versLocalDateOuErreur().atTime(heure, minute, seconde, milliseconde * 1000000);
	}
}
