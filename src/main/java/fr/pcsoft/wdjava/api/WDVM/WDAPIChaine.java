// The 4GL string functions the app calls (positions are 1-based; extraitChaine returns EOT past the last item).
package fr.pcsoft.wdjava.api.WDVM;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.conversion.FileUtil;

public class WDAPIChaine
{
	/** Caractère renvoyé par extraitChaine au-delà de la dernière chaîne. */
	public static final String EOT = "\u0004";

	/** Rangs spéciaux d'extraitChaine : première chaîne, chaîne suivante. */
	public static final int PREMIER_RANG = Integer.MIN_VALUE;
	public static final int RANG_SUIVANT = Integer.MIN_VALUE + 1;

	/** Option de chaineFormate : supprime les espaces au début et à la fin. */
	public static final int CC_SANS_ESPACE = 32;

	/** Parcours en cours par premierRang / rangSuivant : position de la chaîne suivante, par thread. */
	private static final ThreadLocal<int[]> parcours = new ThreadLocal<int[]>();

	public static WDEntier asc(WDObjet chaine)
	{
		String s = chaine.getString();
		return new WDEntier(s.length() == 0 ? 0 : s.charAt(0));
	}

	public static WDChaine caract(int code)
	{
		return new WDChaine(String.valueOf((char) code));
	}

	public static WDChaine chaineFormate(WDObjet chaine, int options)
	{
		String s = chaine.getString();
		if ((options & CC_SANS_ESPACE) != 0)
		{
			s = s.trim();
		}
		return new WDChaine(s);
	}

	/** Complète la chaîne par des espaces à droite ou la tronque, jusqu'à la longueur donnée. */
	public static WDChaine complete(WDObjet chaine, int longueur)
	{
		StringBuilder s = new StringBuilder(chaine.getString());
		if (s.length() > longueur)
		{
			s.setLength(Math.max(longueur, 0));
		}
		while (s.length() < longueur)
		{
			s.append(' ');
		}
		return new WDChaine(s.toString());
	}

	/** Ajoute un séparateur de répertoire à la fin du chemin s'il n'y en a pas. */
	public static WDChaine completeRep(String chemin)
	{
		return new WDChaine(FileUtil.addTrailingSeparator(chemin));
	}

	public static WDChaine droite(WDObjet chaine, int longueur)
	{
		String s = chaine.getString();
		return new WDChaine(s.substring(s.length() - Math.max(0, Math.min(longueur, s.length()))));
	}

	public static WDChaine extraitChaine(WDObjet chaine, int rang, WDObjet separateur)
	{
		return extraitChaine(chaine, rang, separateur, 0);
	}

	/**
	 * La chaîne de rang donné entre les séparateurs (1 = la première; sens 1 = en comptant depuis la fin).
	 * PREMIER_RANG et RANG_SUIVANT parcourent les chaînes une à une. Au-delà de la dernière : EOT.
	 */
	public static WDChaine extraitChaine(WDObjet chaine, int rang, WDObjet separateur, int sens)
	{
		String s = chaine.getString();
		String sep = separateur.getString();
		if (rang == PREMIER_RANG || rang == RANG_SUIVANT)
		{
			int[] etat = parcours.get();
			if (rang == PREMIER_RANG || etat == null)
			{
				etat = new int[] { 0 };
				parcours.set(etat);
			}
			if (etat[0] < 0 || etat[0] > s.length() || sep.length() == 0)
			{
				etat[0] = -1;
				return new WDChaine(EOT);
			}
			int fin = s.indexOf(sep, etat[0]);
			String res = fin < 0 ? s.substring(etat[0]) : s.substring(etat[0], fin);
			etat[0] = fin < 0 ? -1 : fin + sep.length();
			return new WDChaine(res);
		}
		if (rang < 1)
		{
			return new WDChaine("");
		}
		if (sep.length() == 0)
		{
			return new WDChaine(rang == 1 ? s : EOT);
		}
		java.util.ArrayList<String> parties = new java.util.ArrayList<String>();
		int debut = 0;
		for (int fin = s.indexOf(sep); fin >= 0; fin = s.indexOf(sep, debut))
		{
			parties.add(s.substring(debut, fin));
			debut = fin + sep.length();
		}
		parties.add(s.substring(debut));
		if (rang > parties.size())
		{
			return new WDChaine(EOT);
		}
		return new WDChaine(parties.get(sens == 1 ? parties.size() - rang : rang - 1));
	}

	public static WDChaine gauche(WDObjet chaine, int longueur)
	{
		String s = chaine.getString();
		return new WDChaine(s.substring(0, Math.max(0, Math.min(longueur, s.length()))));
	}

	public static WDChaine majuscule(WDObjet chaine)
	{
		return new WDChaine(chaine.getString().toUpperCase());
	}

	/** La partie de la chaîne qui commence à la position donnée (1 = premier caractère). */
	public static WDChaine milieu(WDObjet chaine, int position, int longueur)
	{
		String s = chaine.getString();
		int debut = Math.max(position, 1) - 1;
		if (debut >= s.length() || longueur <= 0)
		{
			return new WDChaine("");
		}
		return new WDChaine(s.substring(debut, (int) Math.min((long) debut + longueur, s.length())));
	}

	/** Position (1 = premier caractère) de la première occurrence, 0 si absente. */
	public static WDEntier position(WDObjet chaine, WDObjet recherche)
	{
		return positionOccurrence(chaine, recherche, 1);
	}

	/** Position de l'occurrence de rang donné, 0 si elle n'existe pas. */
	public static WDEntier positionOccurrence(WDObjet chaine, WDObjet recherche, int occurrence)
	{
		String s = chaine.getString();
		String r = recherche.getString();
		int pos = -1;
		for (int i = 0; i < occurrence && r.length() > 0; i++)
		{
			pos = s.indexOf(r, pos + 1);
			if (pos < 0)
			{
				break;
			}
		}
		return new WDEntier(r.length() == 0 ? 0 : pos + 1);
	}

	/** Remplace toutes les occurrences (casse respectée). */
	public static WDChaine remplace(WDObjet chaine, WDObjet recherche, WDObjet remplacement)
	{
		String s = chaine.getString();
		String r = recherche.getString();
		return new WDChaine(r.length() == 0 ? s : s.replace(r, remplacement.getString()));
	}

	public static WDEntier taille(WDObjet chaine)
	{
		return new WDEntier(chaine.getString().length());
	}

	/** La valeur numérique au début de la chaîne (0 si elle ne commence pas par un nombre). */
	public static WDObjet val(WDObjet chaine)
	{
		double d = WDChaine.val(chaine.getString());
		if (d == Math.rint(d) && Math.abs(d) <= Integer.MAX_VALUE)
		{
			return new WDEntier((int) d);
		}
		return new WDReel(d);
	}
}
