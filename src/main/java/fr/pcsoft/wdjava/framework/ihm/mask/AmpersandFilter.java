/*
 * Replaces every ampersand in the typed text with the digit 1 before it is inserted; null text is
 * returned unchanged.
 */
package fr.pcsoft.wdjava.framework.ihm.mask;

import fr.pcsoft.wdjava.framework.ihm.TextControl;
import fr.pcsoft.wdjava.framework.conversion.StringUtils;

/**
 * Filtre la saisie utilisateur pour remplacer les &.
*/
class AmpersandFilter implements InputFilter {
    final InputMask inputMask;

    AmpersandFilter(InputMask inputMask) {
        this.inputMask = inputMask;
    }

	@Override
    public String filter(String textToFilter, int offset, TextControl control) {
        return textToFilter != null ? StringUtils.replace(textToFilter, "&", "1") : textToFilter;
    }
}
