/*
 * Upper-cases the typed text using String.toUpperCase(), following the default locale's rules;
 * null is returned unchanged.
 */
package fr.pcsoft.wdjava.framework.ihm.mask;

import fr.pcsoft.wdjava.framework.ihm.TextControl;

/**
 * Filtre la saisie utilisateur pour la convertir en majuscules.
*/
class UpperCaseFilter implements InputFilter {
    final InputMask inputMask;

    UpperCaseFilter(InputMask inputMask) {
        this.inputMask = inputMask;
    }

	@Override
    public String filter(String textToFilter, int offset, TextControl control) {
        return textToFilter != null ? textToFilter.toUpperCase() : textToFilter;
    }
}
