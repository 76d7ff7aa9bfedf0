/*
 * Runs the typed text through StringUtils.normalize and then upper-cases the result with the
 * default locale; null is returned unchanged.
 */
package fr.pcsoft.wdjava.framework.ihm.mask;

import fr.pcsoft.wdjava.framework.ihm.TextControl;
import fr.pcsoft.wdjava.framework.conversion.StringUtils;

/**
 * Filtre la saisie utilisateur pour la convertir en majuscules.
*/
class NormalizedUpperCaseFilter implements InputFilter {
    final InputMask inputMask;

    NormalizedUpperCaseFilter(InputMask inputMask) {
        this.inputMask = inputMask;
    }

	@Override
    public String filter(String textToFilter, int offset, TextControl control) {
        return textToFilter != null ? StringUtils.normalize(textToFilter).toUpperCase() : textToFilter;
    }
}
