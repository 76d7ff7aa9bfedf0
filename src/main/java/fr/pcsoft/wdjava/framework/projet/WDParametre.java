// Prepares a procedure's parameter on entry: passed by reference (the caller's variable itself) or as a local copy, converted to its declared type.
package fr.pcsoft.wdjava.framework.projet;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.allocation.ElementAllocator;

public class WDParametre
{
	/**
	 * pParametre: la valeur passée (null si l'appel ne l'a pas fournie); nIndice: son rang (1 pour le premier);
	 * bReference: vrai pour un passage par adresse (la procédure agit sur la variable de l'appelant), faux pour
	 * une copie locale; nType: le type déclaré (0 si aucun), vers lequel la valeur est convertie dans une copie.
	 */
	public static WDObjet traiterParametre(WDObjet pParametre, int nIndice, boolean bReference, int nType)
	{
		if (pParametre == null)
		{
			WDObjet.erreur("Parameter " + nIndice + " is missing.");
		}
		if (nType != 0 && pParametre.getValeur().getTypeVar() != nType)
		{
			return ElementAllocator.allocate(nType, pParametre);
		}
		return bReference ? pParametre : pParametre.getValeur().getClone();
	}

	/**
	 * Un paramètre d'un type objet de l'exécution (classe, ex. une géoPosition; nType son code de type): l'objet
	 * passé par adresse, ou sa copie locale.
	 */
	public static WDObjet traiterParametreClasse(WDObjet pParametre, int nIndice, boolean bReference, Class<?> classe, int nType)
	{
		if (pParametre == null)
		{
			WDObjet.erreur("Parameter " + nIndice + " is missing.");
		}
		if (!classe.isInstance(pParametre.getValeur()))
		{
			WDObjet.erreur("Parameter " + nIndice + ": " + classe.getSimpleName() + " expected.");
		}
		return bReference ? pParametre : pParametre.getValeur().getClone();
	}
}
