/*
 * Adds a check character to a single typed digit once the field already shows seven characters.
 * The check value comes from StringUtils.checkDigit, computed over the displayed text followed by
 * the new digit. The shared selection is then set to positions 8 and 9.
 */
package fr.pcsoft.wdjava.framework.ihm.mask;

import fr.pcsoft.wdjava.framework.ihm.TextControl;

/**
 * Classe permettant d'ajouter un chiffre de contrôle lorsqu'un chiffre est saisi
 * après un texte affiché de 7 caractères.
 */
class ChecksumSuffixFormatter implements InputFilter {
    final InputMask  inputMask;

    ChecksumSuffixFormatter(InputMask inputmask) {
        inputMask = inputmask;
    }

    @Override
    public String filter(String s, int i, TextControl field) {
        if (s.length() == 1) {
            char c = s.charAt(0);
            if (Character.isDigit(c)) {
                String monTexteAffiche = field.getTexteAffiche();
                if (monTexteAffiche.length() == 7) {
                    // Character.isDigit also accepts non-ASCII digits, so this range test keeps
                    // only '0' to '9'.
                    if (c > '/' && c < ':') {
                        s = s + fr.pcsoft.wdjava.framework.conversion.StringUtils.checkDigit(monTexteAffiche + s);
                        // Writes the static InputMask.selection array rather than anything on
                        // inputMask; 8 and 9 lie just past the seven shown characters plus the
                        // typed digit.
                        InputMask.selection[0] = 8;
                        InputMask.selection[1] = 9;
                    }
                }
            }
        }
        return s;
    }

}
