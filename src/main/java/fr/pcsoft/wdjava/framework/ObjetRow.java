// Base of the arrays: the elements (or the sub-arrays of a multi-dimension array), 1-based element access, copy and search entry points.
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;

public abstract class ObjetRow extends WDObjet implements WDTableauInterface
{
	/** Les éléments (dernière dimension), sinon null. */
	protected WDObjet[] tabValeur;
	/** Les sous-tableaux (dimensions précédentes), sinon null. */
	protected ObjetRow[] tabTableau;
	protected int nbDimension;
	protected int dimensionCourante;
	protected int[] nbElementParDimension;
	protected int nbColonne;
	protected int nbElement;
	protected int typeElement;
	protected IWDAllocateur allocateur;
	protected boolean alloue;
	/** Position (0-based) du dernier élément trouvé, pour les recherches « suivant » et « précédent ». */
	protected int indiceRecherche;

	public void allouerTableau(int nbDim, int[] dimension, int k, int type)
	{
		erreur(getNomType() + ": a fixed array cannot be allocated again.");
	}

	public void allouerTableau(int nbDim, int[] dimension, int k, IWDAllocateur allocateur)
	{
		allouerTableau(nbDim, dimension, k, allocateur.getTypeWL());
	}

	/** Oublie les éléments. */
	protected void liberationTableau()
	{
		tabValeur = null;
		tabTableau = null;
	}

	protected abstract int recherche(WDObjet[] tableau, WDObjet valeur, int op, int index, int positionColonne);

	protected abstract int rechercheDichotomique(WDObjet[] tableau, WDObjet valeur, int positionColonne);

	protected abstract int rechercheDichotomiqueClasse(WDObjet[] tableauStruct, WDObjet[] tableauRecherche, String[] membresRecherches);

	protected abstract int rechercheMultiColonne(WDObjet[] tableau, WDObjet[] valeur, int op, int indice, int[] positionColonne);

	protected abstract int rechercheTableauClasse(WDObjet[] tableauStruct, String[] membresRecherches, WDObjet[] tableauRecherche, int op, int index);

	protected abstract void trier(boolean ordreAsc);

	protected abstract void trierColonne(int colonne, boolean ordreAsc);

	protected abstract void trierColonnes(int[] colonnes);

	protected abstract void trierTableauClasse(String champsMembresClasse);

	protected abstract boolean verifCompatAffectation(ObjetRow destination);

	// ---------------------------------------------------------------- accès

	public WDObjet[] getTabValeur()
	{
		return tabValeur;
	}

	public ObjetRow[] getTabTableau()
	{
		return tabTableau;
	}

	public int getNbDimension()
	{
		return nbDimension;
	}

	/** La taille actuelle de chaque dimension (un nouveau tableau: ajouts et suppressions compris). */
	public int[] getNbElementParDimension()
	{
		int[] tailles = new int[nbDimension];
		ObjetRow niveau = this;
		for (int d = 0; d < nbDimension && niveau != null; d++)
		{
			tailles[d] = niveau.nbElement;
			niveau = niveau.tabTableau != null && niveau.tabTableau.length > 0 ? niveau.tabTableau[0] : null;
		}
		return tailles;
	}

	public int getNbColonne()
	{
		return nbColonne;
	}

	public int getTypeElement()
	{
		return typeElement;
	}

	public boolean isAlloue()
	{
		return alloue;
	}

	public boolean isTableauFixe()
	{
		return false;
	}

	public boolean isTableauClasse()
	{
		return allocateur != null || typeElement == 36;
	}

	@Override
	public boolean isTableau()
	{
		return true;
	}

	@Override
	public boolean isTableauAssociatif()
	{
		return false;
	}

	@Override
	public boolean isInstanceLocale()
	{
		return false;
	}

	@Override
	public int getTypeVar()
	{
		return typeElement;
	}

	/** Le nombre d'éléments (toutes dimensions). */
	@Override
	public long getNbElementTotal()
	{
		if (tabValeur != null)
		{
			return tabValeur.length;
		}
		long n = 0;
		if (tabTableau != null)
		{
			for (ObjetRow sousTableau : tabTableau)
			{
				n += sousTableau.getNbElementTotal();
			}
		}
		return n;
	}

	/** Le x-ième élément (1-based) en parcourant toutes les dimensions dans l'ordre. */
	public WDObjet getXiemeElement(int x)
	{
		if (tabValeur != null)
		{
			return x >= 1 && x <= tabValeur.length ? tabValeur[x - 1] : null;
		}
		if (tabTableau != null)
		{
			for (ObjetRow sousTableau : tabTableau)
			{
				long n = sousTableau.getNbElementTotal();
				if (x <= n)
				{
					return sousTableau.getXiemeElement(x);
				}
				x -= n;
			}
		}
		return null;
	}

	/** L'élément i (à partir de 1), ou la ligne i d'un tableau à plusieurs dimensions. */
	@Override
	public WDObjet get(int indice)
	{
		int taille = tabValeur != null ? tabValeur.length : (tabTableau != null ? tabTableau.length : 0);
		if (indice < 1 || indice > taille)
		{
			erreur("Array subscript " + indice + " is out of bounds (1 to " + taille + ").");
		}
		return tabValeur != null ? tabValeur[indice - 1] : tabTableau[indice - 1];
	}

	@Override
	public WDObjet get(String nom)
	{
		return get((int) WDChaine.val(nom));
	}

	/** Affectation d'un tableau à un autre: copie des éléments. */
	@Override
	public void setValeur(WDObjet valeur)
	{
		WDObjet v = valeur.getValeur();
		if (v == this)
		{
			return;
		}
		if (!(v instanceof ObjetRow) || !verifCompatAffectation((ObjetRow) v))
		{
			erreur(getNomType() + ": assignment from " + v.getNomType() + " is not possible.");
		}
		copierTableau((ObjetRow) v);
	}

	@Override
	public String getString()
	{
		StringBuffer resultat = new StringBuffer();
		versChaine(resultat, "\t", "\r\n");
		return resultat.toString();
	}

	/** Une copie indépendante: chaque élément est copié. */
	@Override
	public WDObjet getClone()
	{
		ObjetRow copie = (ObjetRow) super.getClone();
		if (nbElementParDimension != null)
		{
			copie.nbElementParDimension = nbElementParDimension.clone();
		}
		if (tabValeur != null)
		{
			copie.tabValeur = new WDObjet[tabValeur.length];
			for (int i = 0; i < tabValeur.length; i++)
			{
				copie.tabValeur[i] = tabValeur[i] == null ? null : tabValeur[i].getClone();
			}
		}
		if (tabTableau != null)
		{
			copie.tabTableau = new ObjetRow[tabTableau.length];
			for (int i = 0; i < tabTableau.length; i++)
			{
				copie.tabTableau[i] = (ObjetRow) tabTableau[i].getClone();
			}
		}
		return copie;
	}

	// ---------------------------------------------------------------- recherche

	/** Recherche (mode 2 depuis le début, 3 après le dernier trouvé, 4 avant lui, 5 depuis la fin): l'indice trouvé, -1 sinon. */
	@Override
	public int rechercher(WDObjet valeur, int mode, int indiceDepart, int colonne)
	{
		WDObjet[] tableau = nbDimension > 1 ? tabTableau : tabValeur;
		return recherche(tableau, valeur, mode, indiceDepart > 0 ? indiceDepart - 1 : -1, nbDimension > 1 ? colonne : -1);
	}

	protected abstract void trierTableauAvecCallback(WDCallback callback);
}
