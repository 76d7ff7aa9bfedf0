// Indirection ({"WIN_X.CONTROL", indControl}): the control or variable a name designates, found at run time.
package fr.pcsoft.wdjava.framework.indirection;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

import java.lang.reflect.Field;

public class WDIndirection
{
	/** Genre de l'élément cherché: un champ (control). */
	public static final int CHAMP = 4;
	/** Genre de l'élément cherché: une variable. */
	public static final int VARIABLE = 5;

	/** L'élément de ce nom ("FENETRE.ELEMENT" ou "ELEMENT" de la fenêtre en cours ou du projet); erreur s'il n'existe pas. */
	public static WDObjet get(String nom, int genre)
	{
		WDObjet element = get2(nom, genre);
		if (element == null)
		{
			WDObjet.erreur("The element " + nom + " is unknown.");
		}
		return element;
	}

	/** Comme get, mais null si l'élément n'existe pas. */
	public static WDObjet get2(String nom, int genre)
	{
		WDProjet projet = WDProjet.getInstance();
		int point = nom.indexOf('.');
		if (point > 0)
		{
			Object fenetre = projet.getFenetre(nom.substring(0, point));
			if (fenetre != null)
			{
				return membre(fenetre, nom.substring(point + 1), genre);
			}
			WDObjet parent = get2(nom.substring(0, point), genre);
			return parent == null ? null : parent.get(nom.substring(point + 1));
		}
		Object fenetre = WDAppelContexte.getContexte().getFenetreEnCours();
		WDObjet element = fenetre == null ? null : membre(fenetre, nom, genre);
		if (element == null && genre != CHAMP)
		{
			element = projet.getVariableGlobale(nom);
		}
		if (element == null && genre == CHAMP)
		{
			element = (WDObjet) projet.getFenetre(nom);
		}
		return element;
	}

	/** Une fenêtre se ferme: rien n'est gardé d'elle ici (les noms sont résolus à chaque appel). */
	public static void notifFermetureFenetre(Object fenetre)
	{
	}

	/** Le champ (mWD_NOM) ou la variable (vWD_NOM) de la fenêtre, sans tenir compte de la casse. */
	private static WDObjet membre(Object fenetre, String nom, int genre)
	{
		String prefixe = genre == CHAMP ? "mWD_" : "vWD_";
		for (Class c = fenetre.getClass(); c != null && c != Object.class; c = c.getSuperclass())
		{
			for (Field f : c.getDeclaredFields())
			{
				if (f.getName().equalsIgnoreCase(prefixe + nom) && WDObjet.class.isAssignableFrom(f.getType()))
				{
					try
					{
						f.setAccessible(true);
						return (WDObjet) f.get(fenetre);
					}
					catch (IllegalAccessException e)
					{
						return null;
					}
				}
			}
		}
		return null;
	}
}
