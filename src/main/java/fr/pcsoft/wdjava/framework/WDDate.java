// A date variable: "YYYYMMDD" as a string, a day number (1 = 01/01/1800) as a number; days add and subtract.
package fr.pcsoft.wdjava.framework;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.Locale;

/**
 * The date is kept as three plain fields, so it can hold a combination that is not a calendar day;
 * conversions through LocalDate treat such a date as invalid and give 0 or an error, depending on
 * the method.
 */
public class WDDate extends WDObjet
{
	/**
	 * Day number 1 is this date: number n maps to ORIGINE plus n - 1 days.
	 */
	private static final LocalDate ORIGINE = LocalDate.of(1800, 1, 1);

	protected int annee;
	protected int mois;
	protected int jour;

	/** Une nouvelle date vaut la date du jour. */
	public WDDate()
	{
		setDate(LocalDate.now());
	}

	public WDDate(String valeur)
	{
		setValeur(valeur);
	}

	public WDDate(WDObjet valeur)
	{
		setValeur(valeur);
	}

	/**
	 * The parts are stored as given, with no check and no clamping.
	 */
	public WDDate(int annee, int mois, int jour)
	{
		this.annee = annee;
		this.mois = mois;
		this.jour = jour;
	}

	// ---------------------------------------------------------------- valeur

	@Override
	public void setValeur(WDObjet valeur)
	{
		WDObjet v = valeur.getValeur();
		// A date is copied field by field, so an invalid date stays invalid; numbers are read as
		// day numbers and anything else as a string.
		if (v instanceof WDDate)
		{
			WDDate d = (WDDate) v;
			annee = d.annee;
			mois = d.mois;
			jour = d.jour;
		}
		else if (v.isNumerique())
		{
			setValeur(v.getLong());
		}
		else
		{
			setValeur(v.getString());
		}
	}

	/** "AAAAMMJJ" (les séparateurs sont ignorés: "2024-01-07" vaut "20240107"); "" donne une date vide. */
	@Override
	public void setValeur(String valeur)
	{
		// Non-digits are dropped first, then fixed slices are read: "2024-01-07" gives 2024, 1, 7,
		// "2024" gives 2024, 0, 0, and "" gives the empty date 0, 0, 0.
		String c = chiffres(valeur);
		annee = lire(c, 0, 4);
		mois = lire(c, 4, 2);
		jour = lire(c, 6, 2);
	}

	/** Un nombre de jours depuis le 31/12/1799. */
	@Override
	public void setValeur(long valeur)
	{
		if (valeur == 0)
		{
			annee = mois = jour = 0;
		}
		else
		{
			// 366 gives ORIGINE plus 365 days, which is 01/01/1801 because 1800 is not a leap
			// year; negative numbers give dates before 1800.
			setDate(ORIGINE.plusDays(valeur - 1));
		}
	}

	@Override
	public void setValeur(int valeur)
	{
		setValeur((long) valeur);
	}

	@Override
	public void setValeur(double valeur)
	{
		setValeur((long) valeur);
	}

	@Override
	public String getString()
	{
		if (isVide())
		{
			return "";
		}
		// Each part is zero-padded, and an invalid date still prints its fields, such as
		// "20230230".
		return getChaineAnnee() + getChaineMois() + getChaineJour();
	}

	/** Le numéro du jour (1 = 01/01/1800), 0 pour une date vide ou invalide. */
	@Override
	public long getLong()
	{
		LocalDate d = versLocalDate();
		// Inverse of setValeur(long): 01/01/1801 gives 365 + 1 = 366.
		return d == null ? 0 : ChronoUnit.DAYS.between(ORIGINE, d) + 1;
	}

	@Override
	public double getDouble()
	{
		return getLong();
	}

	@Override
	public boolean getBoolean()
	{
		return !isVide();
	}

	@Override
	public int getTypeVar()
	{
		return 24;
	}

	@Override
	public boolean isDate()
	{
		return true;
	}

	@Override
	public boolean isNull()
	{
		return isVide();
	}

	public boolean isVide()
	{
		return annee == 0 && mois == 0 && jour == 0;
	}

	@Override
	public void razVariable()
	{
		setDate(LocalDate.now());
	}

	// ---------------------------------------------------------------- opérateurs

	/** Date + heure = date-heure; date + nombre ou durée = date décalée d'autant de jours; date + chaîne = concaténation. */
	@Override
	public WDObjet opPlus(WDObjet o)
	{
		WDObjet v = o.getValeur();
		if (v.isHeure())
		{
			WDHeure h = (WDHeure) v;
			return new WDDateHeure(annee, mois, jour, h.heure, h.minute, h.seconde, h.milliseconde);
		}
		if (v.isDuree())
		{
			// The duration's getLong is divided by WDDuree.MS_JOUR with long division, so any
			// remainder is dropped.
			return plusJours(((WDDuree) v).getLong() / WDDuree.MS_JOUR);
		}
		if (v.isNumerique() || v.isBooleen())
		{
			// A boolean shifts the date by its getLong, which is 0 or 1 day.
			return plusJours(v.getLong());
		}
		// Anything else is joined to the "AAAAMMJJ" text as a WDChaineU.
		return new WDChaineU(getString() + v.getString());
	}

	/** Date - date = nombre de jours; date - nombre ou durée = date. */
	@Override
	public WDObjet opMoins(WDObjet o)
	{
		WDObjet v = o.getValeur();
		if (v.isDate())
		{
			// Example: 10/01/2024 minus 07/01/2024 gives 3, and an empty date counts as day 0.
			return entier(getLong() - v.getLong());
		}
		if (v.isDuree())
		{
			return plusJours(-(((WDDuree) v).getLong() / WDDuree.MS_JOUR));
		}
		if (v.isChaine())
		{
			// A string is parsed as a date, so "20240107" is subtracted as a date, not as a
			// number.
			WDDate d = new WDDate(v.getString());
			return entier(getLong() - d.getLong());
		}
		return plusJours(-v.getLong());
	}

	@Override
	public void opInc()
	{
		setDate(versLocalDateOuErreur().plusDays(1));
	}

	@Override
	public void opDec()
	{
		setDate(versLocalDateOuErreur().minusDays(1));
	}

	/** Entre dates: chronologique; contre une date-heure, la partie date seule; contre un nombre, le numéro du jour; sinon les chaînes. */
	@Override
	public int compareTo(WDObjet o)
	{
		WDObjet v = o.getValeur();
		if (v instanceof WDDate)
		{
			// Two dates compare by cleDate, which works on the raw fields and so also orders
			// invalid dates.
			return Long.compare(cleDate(), ((WDDate) v).cleDate());
		}
		if (v.isNumerique())
		{
			return Long.compare(getLong(), v.getLong());
		}
		return getString().compareTo(v.getString());
	}

	protected long cleDate()
	{
		return annee * 10000L + mois * 100L + jour;
	}

	protected WDDate plusJours(long n)
	{
		// The receiver is left unchanged, and the shifted date goes into a clone.
		WDDate d = (WDDate) getClone();
		d.setDate(versLocalDateOuErreur().plusDays(n));
		return d;
	}

	// ---------------------------------------------------------------- propriétés

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		// DatePropertyMap.map turns the property's ordinal into 1 for the year, 2 for the month
		// and 3 for the day, as these cases use them; any other value goes to the base class.
		switch (DatePropertyMap.map[propriete.ordinal()])
		{
			case 1:
				return new WDEntier(annee);
			case 2:
				return new WDEntier(mois);
			case 3:
				return new WDEntier(jour);
			default:
				return super.getProp(propriete);
		}
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		switch (DatePropertyMap.map[propriete.ordinal()])
		{
			case 1:
				// Assigned parts go through the setters, so the day is clamped to fit the new
				// month or year.
				setAnnee(valeur.getInt());
				break;
			case 2:
				setMois(valeur.getInt());
				break;
			case 3:
				setJour(valeur.getInt());
				break;
			default:
				super.setProp(propriete, valeur);
		}
	}

	/** ..Année, ..Mois, ..Jour += n : le calendrier suit (le 31/01 + 1 mois donne le 29/02 ou le 28/02). */
	@Override
	public void opIncProp(EWDPropriete propriete, WDObjet pas)
	{
		LocalDate d = versLocalDateOuErreur();
		long n = pas.getLong();
		switch (DatePropertyMap.map[propriete.ordinal()])
		{
			case 1:
				setDate(d.plusYears(n));
				break;
			case 2:
				// plusMonths clamps the day: 31/01/2024 plus 1 gives 29/02/2024.
				setDate(d.plusMonths(n));
				break;
			case 3:
				setDate(d.plusDays(n));
				break;
			default:
				super.opIncProp(propriete, pas);
		}
	}

	@Override
	public void opDecProp(EWDPropriete propriete, WDObjet pas)
	{
		switch (DatePropertyMap.map[propriete.ordinal()])
		{
			case 1:
			case 2:
			case 3:
				// A decrement is an increment by the negated step, carried in a WDEntier8 so that
				// the long value is kept.
				opIncProp(propriete, new WDEntier8(-pas.getLong()));
				break;
			default:
				super.opDecProp(propriete, pas);
		}
	}

	// ---------------------------------------------------------------- parties de la date

	public int _getAnnee()
	{
		return annee;
	}

	public int _getMois()
	{
		return mois;
	}

	public int _getJour()
	{
		return jour;
	}

	public String getChaineAnnee()
	{
		return completer(annee, 4);
	}

	public String getChaineMois()
	{
		return completer(mois, 2);
	}

	public String getChaineJour()
	{
		return completer(jour, 2);
	}

	public void setAnnee(int annee)
	{
		this.annee = annee;
		ajusterJour();
	}

	public void setMois(int mois)
	{
		this.mois = mois;
		ajusterJour();
	}

	/** Un jour au-delà de la fin du mois donne le dernier jour du mois. */
	public void setJour(int jour)
	{
		this.jour = jour;
		ajusterJour();
	}

	/**
	 * The SansVerif setters skip ajusterJour, so they can leave a date that estValide rejects.
	 */
	public void setAnneeSansVerif(int annee)
	{
		this.annee = annee;
	}

	public void setMoisSansVerif(int mois)
	{
		this.mois = mois;
	}

	public void setJourSansVerif(int jour)
	{
		this.jour = jour;
	}

	/** Le jour de la semaine, 1 pour lundi à 7 pour dimanche. */
	public int getNumeroJour()
	{
		return versLocalDateOuErreur().getDayOfWeek().getValue();
	}

	public String getJourEnLettre()
	{
		// Day and month names come in the JVM's default locale.
		return versLocalDateOuErreur().getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.getDefault());
	}

	public String getJourEnLettreSur3()
	{
		return versLocalDateOuErreur().getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.getDefault());
	}

	public String getMoisEnLettre()
	{
		return versLocalDateOuErreur().getMonth().getDisplayName(TextStyle.FULL, Locale.getDefault());
	}

	public String getMoisEnLettreSur3()
	{
		return versLocalDateOuErreur().getMonth().getDisplayName(TextStyle.SHORT, Locale.getDefault());
	}

	/** Le numéro du jour dans l'année. */
	public int nbJourAnneeCourante()
	{
		return versLocalDateOuErreur().getDayOfYear();
	}

	public boolean isBissextile()
	{
		// Only the year is used, so this gives an answer even when the month or day is invalid.
		return java.time.Year.isLeap(annee);
	}

	public boolean estValide()
	{
		return versLocalDate() != null;
	}

	/** Erreur si la date n'est pas valide (une date vide est acceptée si bVideAutorisee). */
	public void verifDate(boolean bVideAutorisee)
	{
		// An empty date passes only when bVideAutorisee is true, since the fields 0, 0, 0 never
		// form a valid LocalDate.
		if (!(estValide() || (bVideAutorisee && isVide())))
		{
			erreur("Invalid date: " + getString() + ".");
		}
	}

	// ---------------------------------------------------------------- outils

	protected void setDate(LocalDate d)
	{
		annee = d.getYear();
		mois = d.getMonthValue();
		jour = d.getDayOfMonth();
	}

	protected LocalDate versLocalDate()
	{
		try
		{
			// LocalDate.of throws for an out-of-range month or day, such as 29/02/2023, and that
			// becomes null.
			return LocalDate.of(annee, mois, jour);
		}
		catch (DateTimeException e)
		{
			return null;
		}
	}

	protected LocalDate versLocalDateOuErreur()
	{
		LocalDate d = versLocalDate();
		if (d == null)
		{
			erreur("Invalid date: " + getString() + ".");
		}
		return d;
	}

	private void ajusterJour()
	{
		// Every month has at least 28 days, so only larger days need a check, and the month range
		// test keeps YearMonth.of from throwing; for example, day 31 in 02/2023 becomes 28.
		if (mois >= 1 && mois <= 12 && jour > 28)
		{
			jour = Math.min(jour, java.time.YearMonth.of(annee, mois).lengthOfMonth());
		}
	}

	static String chiffres(String s)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if (c >= '0' && c <= '9')
			{
				sb.append(c);
			}
		}
		return sb.toString();
	}

	static int lire(String chiffres, int debut, int longueur)
	{
		// A missing slice reads as 0 and a short one as whatever is there: "2024011" gives day 1.
		if (chiffres.length() <= debut)
		{
			return 0;
		}
		return Integer.parseInt(chiffres.substring(debut, Math.min(chiffres.length(), debut + longueur)));
	}

	static String completer(int valeur, int longueur)
	{
		// Pads with leading zeros and puts any minus sign first: (7, 2) gives "07" and (-5, 4)
		// gives "-0005"; longer values are not cut.
		String s = String.valueOf(Math.abs(valeur));
		StringBuilder sb = new StringBuilder(valeur < 0 ? "-" : "");
		for (int i = s.length(); i < longueur; i++)
		{
			sb.append('0');
		}
		return sb.append(s).toString();
	}
}
