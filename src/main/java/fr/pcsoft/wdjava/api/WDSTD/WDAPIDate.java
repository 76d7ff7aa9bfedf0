// The 4GL date and time functions the app calls: dates are YYYYMMDD, times HHMMSSCC.
package fr.pcsoft.wdjava.api.WDSTD;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDHeure;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.conversion.CalendarUtils;
import fr.pcsoft.wdjava.framework.conversion.NumberPadder;

public class WDAPIDate
{
	public static WDDate dateSys()
	{
		return new WDDate();
	}

	public static WDHeure heureSys()
	{
		return new WDHeure();
	}

	public static WDHeure maintenant()
	{
		return new WDHeure();
	}

	/** Nombre de jours de la première date à la seconde (négatif si la seconde est avant). */
	public static WDEntier dateDifference(WDObjet date1, WDObjet date2)
	{
		return new WDEntier(CalendarUtils.diffDays(new WDDate(date1), new WDDate(date2)));
	}

	/** La date selon le masque : AAAA/YYYY, AA/YY, MM, JJ/DD (sans distinction de casse), le reste tel quel. */
	public static WDChaine dateVersChaine(WDObjet date, String masque)
	{
		WDDate d = new WDDate(date);
		if (d.isVide())
		{
			return new WDChaine("");
		}
		StringBuilder res = new StringBuilder();
		String m = masque.toUpperCase();
		for (int i = 0; i < m.length();)
		{
			if (m.startsWith("YYYY", i) || m.startsWith("AAAA", i))
			{
				res.append(d.getChaineAnnee());
				i += 4;
			}
			else if (m.startsWith("YY", i) || m.startsWith("AA", i))
			{
				res.append(d.getChaineAnnee().substring(2));
				i += 2;
			}
			else if (m.startsWith("MM", i))
			{
				res.append(d.getChaineMois());
				i += 2;
			}
			else if (m.startsWith("DD", i) || m.startsWith("JJ", i))
			{
				res.append(d.getChaineJour());
				i += 2;
			}
			else
			{
				res.append(masque.charAt(i++));
			}
		}
		return new WDChaine(res.toString());
	}

	/** L'heure selon le masque : HH, MM, SS, CC (centièmes), sans distinction de casse, le reste tel quel. */
	public static WDChaine heureVersChaine(WDObjet heure, String masque)
	{
		WDHeure h = new WDHeure(heure);
		StringBuilder res = new StringBuilder();
		String m = masque.toUpperCase();
		for (int i = 0; i < m.length();)
		{
			if (m.startsWith("HH", i))
			{
				res.append(h.getChaineHeure());
				i += 2;
			}
			else if (m.startsWith("MM", i))
			{
				res.append(h.getChaineMinute());
				i += 2;
			}
			else if (m.startsWith("SS", i))
			{
				res.append(h.getChaineSeconde());
				i += 2;
			}
			else if (m.startsWith("CC", i))
			{
				res.append(h.getChaineMilliseconde().substring(0, 2));
				i += 2;
			}
			else
			{
				res.append(masque.charAt(i++));
			}
		}
		return new WDChaine(res.toString());
	}

	public static WDChaine dureeVersChaine(WDObjet duree, WDObjet masque)
	{
		return new WDChaine(CalendarUtils.formatDuree(NumberPadder.getDuree(duree), masque.getString()));
	}
}
