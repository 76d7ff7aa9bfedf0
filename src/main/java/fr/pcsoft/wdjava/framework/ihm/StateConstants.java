package fr.pcsoft.wdjava.framework.ihm;

public interface StateConstants
{
	public static final int ETAT_INITIAL		=1;
	public static final int ETAT_VALIDE		=2;
	public static final int ETAT_SAISIE		=3;
	public static final int ETAT_ERREUR		=4;
	public static final int ETAT_FERME		=5;

	/**
	 * Obtenir l'état interne du composant
	 *
	 * @return l'état interne
	 */
	public int getEtatInterne();
}
