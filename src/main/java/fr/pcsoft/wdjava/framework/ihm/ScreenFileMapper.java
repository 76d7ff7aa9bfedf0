package fr.pcsoft.wdjava.framework.ihm;

/**
 * Contrat d'un composant de l'IHM rendant possible la correspondance entre les données d'une colonne
 * (Enregistrement Ecran <=> Enregistrement Fichier).
 */
public interface ScreenFileMapper extends WDComposant {

	/**
	 * Action à appliquer pour l'affectation de la valeur du composant à la colonne du fichier qui lui est associée.
	 */
	void ecranVersFichier(String nomColonne);

	/**
	 * Action à appliquer pour l'affectation à la valeur du composant de la valeur correspondant à la colonne du fichier qui lui est associée.
	 */
	void fichierVersEcran(String fichierIndex);

	/**
	 * Permet de récupérer l'objet implémentant la représentation du composant dans l'IHM Android.
	 */
	Object getUIComp();
}
