/*
 * Lower-cases the typed text using String.toLowerCase(), which follows the default locale's rules;
 * null is returned unchanged.
 */
package fr.pcsoft.wdjava.framework.ihm.mask;

import fr.pcsoft.wdjava.framework.ihm.TextControl;

/**
 * Filtre la saisie utilisateur pour la convertir en minuscules.
*/
class LowerCaseFilter implements InputFilter {
    final InputMask inputMask;

    LowerCaseFilter(InputMask inputMask) {
        this.inputMask = inputMask;
    }
	
	@Override
    public String filter(String textToFilter, int offset, TextControl control) {
        return textToFilter != null ? textToFilter.toLowerCase() : textToFilter;
    }
}
