// String helpers of the runtime: replace, split, accents, padding, message formatting, wildcards, Base64, check digits.
package fr.pcsoft.wdjava.framework.conversion;

import android.util.Base64;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils
{
	public static boolean isEmpty(String s)
	{
		return s == null || s.length() == 0;
	}

	public static boolean isNullOrEmpty(String s)
	{
		return isEmpty(s);
	}

	/** Remplace toutes les occurrences de ancien par nouveau (rien à remplacer si ancien est vide). */
	public static String replace(String s, String ancien, String nouveau)
	{
		if (isEmpty(s) || isEmpty(ancien))
		{
			return s;
		}
		return s.replace(ancien, nouveau);
	}

	public static String replace(String s, String ancien, String nouveau, boolean sansCasse)
	{
		if (!sansCasse || isEmpty(s) || isEmpty(ancien))
		{
			return replace(s, ancien, nouveau);
		}
		return Pattern.compile(Pattern.quote(ancien), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(s).replaceAll(Matcher.quoteReplacement(nouveau));
	}

	public static String substitute(String s, String ancien, String nouveau)
	{
		return replace(s, ancien, nouveau);
	}

	/** Chaque caractère de s présent dans de est remplacé par le caractère de même rang dans vers (supprimé s'il n'y en a pas). */
	public static String replaceChars(String s, String de, String vers)
	{
		if (isEmpty(s) || isEmpty(de))
		{
			return s;
		}
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			int j = de.indexOf(c);
			if (j < 0)
			{
				sb.append(c);
			}
			else if (j < vers.length())
			{
				sb.append(vers.charAt(j));
			}
		}
		return sb.toString();
	}

	/** Les morceaux de s entre les séparateurs (morceaux vides compris); s entier si le séparateur est vide. */
	public static String[] split(String s, String separateur)
	{
		if (isEmpty(separateur))
		{
			return new String[]{s};
		}
		ArrayList<String> morceaux = new ArrayList<String>();
		int debut = 0;
		int i;
		while ((i = s.indexOf(separateur, debut)) >= 0)
		{
			morceaux.add(s.substring(debut, i));
			debut = i + separateur.length();
		}
		morceaux.add(s.substring(debut));
		return morceaux.toArray(new String[0]);
	}

	/** Une liste séparée par des virgules. */
	public static String[] split(String s)
	{
		return split(s, ",");
	}

	public static String[] decouper(String s, String separateur)
	{
		return split(s, separateur);
	}

	public static String join(String[] morceaux, String separateur)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < morceaux.length; i++)
		{
			if (i > 0)
			{
				sb.append(separateur);
			}
			sb.append(morceaux[i]);
		}
		return sb.toString();
	}

	public static String join(String[] morceaux)
	{
		return join(morceaux, "\n");
	}

	/** Sans accents ni autres signes diacritiques ("Éléve" donne "Eleve"). */
	public static String normalize(String s)
	{
		if (s == null)
		{
			return null;
		}
		return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}+", "");
	}

	public static String normalizeName(String s)
	{
		return normalize(s);
	}

	public static String capitalize(String s)
	{
		if (isEmpty(s))
		{
			return s;
		}
		return Character.toUpperCase(s.charAt(0)) + s.substring(1);
	}

	/** s complétée à droite par remplissage jusqu'à la longueur donnée. */
	public static String pad(String s, int longueur, String remplissage)
	{
		if (isEmpty(remplissage))
		{
			return s;
		}
		StringBuilder sb = new StringBuilder(s);
		while (sb.length() < longueur)
		{
			sb.append(remplissage);
		}
		return sb.length() > longueur && s.length() <= longueur ? sb.substring(0, longueur) : sb.toString();
	}

	public static String insert(String s, int position, String texte)
	{
		return s.substring(0, position) + texte + s.substring(position);
	}

	/** Compare au plus n caractères, comme strncmp. */
	public static int compare(String a, String b, int n)
	{
		String x = a.length() > n ? a.substring(0, n) : a;
		String y = b.length() > n ? b.substring(0, n) : b;
		return x.compareTo(y);
	}

	/** Le premier élément est le message; {0}, {1}... y sont remplacés par les suivants. */
	public static String formatMessage(String... arguments)
	{
		if (arguments.length == 0)
		{
			return "";
		}
		String[] parametres = new String[arguments.length - 1];
		System.arraycopy(arguments, 1, parametres, 0, parametres.length);
		return formatMessage(arguments[0], parametres);
	}

	public static String formatMessage(String message, String[] parametres)
	{
		String resultat = message;
		for (int i = 0; i < parametres.length; i++)
		{
			resultat = replace(resultat, "{" + i + "}", parametres[i] == null ? "" : parametres[i]);
		}
		return resultat;
	}

	public static String format(String message, String[] parametres)
	{
		return formatMessage(message, parametres);
	}

	/** Un libellé de bouton sans ses marques de raccourci: "&Oui" donne "Oui", "&&" donne "&". */
	public static void convertLabel(String libelle, StringBuffer resultat)
	{
		for (int i = 0; i < libelle.length(); i++)
		{
			char c = libelle.charAt(i);
			if (c == '&')
			{
				if (i + 1 < libelle.length() && libelle.charAt(i + 1) == '&')
				{
					resultat.append('&');
					i++;
				}
			}
			else
			{
				resultat.append(c);
			}
		}
	}

	/** Un masque à jokers (* et ?) en expression régulière, sur tout le texte si bComplet. */
	public static String wildcardToRegex(String masque, boolean bComplet)
	{
		StringBuilder sb = new StringBuilder(bComplet ? "^" : "");
		for (int i = 0; i < masque.length(); i++)
		{
			char c = masque.charAt(i);
			if (c == '*')
			{
				sb.append(".*");
			}
			else if (c == '?')
			{
				sb.append('.');
			}
			else
			{
				sb.append(Pattern.quote(String.valueOf(c)));
			}
		}
		return sb.append(bComplet ? "$" : "").toString();
	}

	public static String toRegex(String masque, boolean bComplet)
	{
		return wildcardToRegex(masque, bComplet);
	}

	public static byte[] toBase64(byte[] donnees)
	{
		return Base64.encode(donnees, Base64.NO_WRAP);
	}

	public static byte[] decode(byte[] base64)
	{
		return Base64.decode(base64, Base64.DEFAULT);
	}

	/** La clé de contrôle (EAN) des chiffres donnés: poids 3 et 1 en partant de la droite. */
	public static String computeCheckDigit(String chiffres)
	{
		int somme = 0;
		int poids = 3;
		for (int i = chiffres.length() - 1; i >= 0; i--)
		{
			char c = chiffres.charAt(i);
			if (Character.isDigit(c))
			{
				somme += (c - '0') * poids;
				poids = 4 - poids;
			}
		}
		return String.valueOf((10 - somme % 10) % 10);
	}

	public static String checkDigit(String chiffres)
	{
		return computeCheckDigit(chiffres);
	}
}
