package fr.pcsoft.wdjava.framework.ihm.mask;

import fr.pcsoft.wdjava.framework.ihm.TextControl;

/**
 * Interface définissant le comportement d'un éditeur avec masque de texte.
 */
public interface TextMaskEditor {

	/**
	 * Retourne l'index actuel du curseur dans le champ de saisie.
	 */
	public int getCaretPosition();

	/**
	 * Retourne le nombre de caractères maximum acceptés dans le champ de saisie.
	 */
	public int getMaxLength();

	/**
	 * Retourne si le composant est en entrée ou non.
	 */
	public boolean isEnabled();

	/**
	 * Applique le masque au texte.
	 * 
	 * @return Texte transformé.
	 */
	public String formatText(TextControl maskedEditor, String text, int start, int length);

	/**
	 * Variante de "formatText" avec options supplémentaires.
	 * 
	 * @return Texte transformé.
	 */
	public String formatTextWithOptions(TextControl maskedEditor, String text, int start, int length, boolean isReplace,
			boolean acceptPercentTagInMask);

	/**
	 * Permet de mettre à jour le texte du composant.
	 * 
	 * @param texte
	 *           Texte
	 */
	public void setText(String texte);

	/**
	 * Permet de réinitialiser les filtres.
	 */
	public void reset();
}
