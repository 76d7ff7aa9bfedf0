// The 4GL array functions the app calls, over the arrays' own operations (indices are 1-based, -1 = not found).
package fr.pcsoft.wdjava.api.WDVM;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDTableauInterface;

public class WDAPITableau
{
	private static WDTableauInterface tableau(WDObjet tableau)
	{
		return tableau.checkType(WDTableauInterface.class);
	}

	/** Ajoute l'élément à la fin; renvoie son indice. */
	public static WDEntier tableauAjoute(WDObjet tableau, WDObjet valeur)
	{
		return new WDEntier(tableau(tableau).ajouterElement(valeur));
	}

	/** Insère l'élément à l'indice donné; renvoie cet indice. */
	public static WDEntier tableauInsere(WDObjet tableau, WDObjet indice, WDObjet valeur)
	{
		return new WDEntier(tableau(tableau).insererElement(valeur, indice.getInt()));
	}

	public static void tableauSupprime(WDObjet tableau, WDObjet indice)
	{
		tableau(tableau).supprimerElement(indice.getInt());
	}

	public static void tableauSupprimeTout(WDObjet tableau)
	{
		tableau(tableau).supprimerTout();
	}

	public static WDEntier tableauOccurrence(WDObjet tableau)
	{
		return new WDEntier(tableau(tableau).getNbElementTotal());
	}

	/** Indice de l'élément égal à la valeur (mode 2 : depuis le début), -1 s'il n'y en a pas. */
	public static WDEntier tableauCherche(WDObjet tableau, int mode, WDObjet[] valeurs)
	{
		return new WDEntier(tableau(tableau).rechercher(valeurs[0], mode, 0, -1));
	}

	/** Les éléments séparés par le séparateur. */
	public static WDChaine tableauVersChaine(WDObjet tableau, String separateur)
	{
		StringBuffer res = new StringBuffer();
		tableau(tableau).versChaine(res, separateur, separateur);
		return new WDChaine(res.toString());
	}

	/** Remplit le tableau avec les parties de la chaîne entre les séparateurs, une par élément. */
	public static void chaineVersTableau(WDObjet chaine, WDObjet tableau, String separateur)
	{
		tableau(tableau).depuisChaine(chaine.getString(), separateur, separateur);
	}
}
