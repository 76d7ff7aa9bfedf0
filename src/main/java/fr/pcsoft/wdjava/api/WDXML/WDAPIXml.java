// The 4GL XML function the app calls: XML-escaped text back to plain text.
package fr.pcsoft.wdjava.api.WDXML;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;

public class WDAPIXml
{
	/** Remplace les entités (&lt; &gt; &amp; &quot; &apos; &#n; &#xn;) par leurs caractères. */
	public static WDChaine xmlVersTexte(WDObjet texte)
	{
		String s = texte.getString();
		StringBuilder res = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			int fin = c == '&' ? s.indexOf(';', i) : -1;
			String entite = fin > i ? s.substring(i + 1, fin) : "";
			String car = null;
			if (entite.equals("lt")) car = "<";
			else if (entite.equals("gt")) car = ">";
			else if (entite.equals("amp")) car = "&";
			else if (entite.equals("quot")) car = "\"";
			else if (entite.equals("apos")) car = "'";
			else if (entite.matches("#[0-9]+")) car = carDepuis(entite.substring(1), 10);
			else if (entite.matches("#[xX][0-9a-fA-F]+")) car = carDepuis(entite.substring(2), 16);
			if (car == null)
			{
				res.append(c);
			}
			else
			{
				res.append(car);
				i = fin;
			}
		}
		return new WDChaine(res.toString());
	}

	private static String carDepuis(String chiffres, int base)
	{
		try
		{
			return new String(Character.toChars(Integer.parseInt(chiffres, base)));
		}
		catch (IllegalArgumentException e)
		{
			return null;
		}
	}
}
