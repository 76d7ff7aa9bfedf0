// What every array offers the array functions (add, insert, delete, search, count, copy, to and from a string).
package fr.pcsoft.wdjava.framework;

public interface WDTableauInterface
{
	int ajouterElement(WDObjet valeur);

	int insererElement(WDObjet valeur, int indice);

	void supprimerElement(int indice);

	void supprimerTout();

	long getNbElementTotal();

	int rechercher(WDObjet valeur, int mode, int indiceDepart, int colonne);

	void copierTableau(WDTableauInterface source);

	void redimensionner(int[] tailles, int k);

	void depuisChaine(String chaine, String separateurColonne, String separateurLigne);

	void versChaine(StringBuffer resultat, String separateurColonne, String separateurLigne);

	boolean estDynamique();

	boolean isInstanceLocale();

	boolean isTableauAssociatif();
}
