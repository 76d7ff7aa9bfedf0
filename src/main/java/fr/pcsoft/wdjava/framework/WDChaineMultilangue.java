// A text given in each of the project's languages: getString picks the one of the current language (nation).
package fr.pcsoft.wdjava.framework;

public class WDChaineMultilangue
{
	private static int[] langues = new int[0];
	private static int nation = 0;

	/** Les langues du projet, dans l'ordre des textes passés à getString, et la langue de départ. */
	public static void setLangueProjet(int[] languesProjet, int[] languesAlternatives, int langueDefaut)
	{
		langues = languesProjet.clone();
		nation = langueDefaut;
	}

	/** Change la langue courante (Nation); rend la précédente. */
	public static int nation(int nouvelleNation)
	{
		int ancienne = nation;
		nation = nouvelleNation;
		return ancienne;
	}

	public static int getNation()
	{
		return nation;
	}

	/** Le texte de la langue courante; une langue que le projet n'a pas donne le texte de sa première langue. */
	public static String getString(String... textes)
	{
		if (textes.length == 0)
		{
			return "";
		}
		int indice = 0;
		for (int i = 0; i < langues.length; i++)
		{
			if (langues[i] == nation)
			{
				indice = i;
				break;
			}
		}
		return indice < textes.length && textes[indice] != null ? textes[indice] : textes[0];
	}
}
