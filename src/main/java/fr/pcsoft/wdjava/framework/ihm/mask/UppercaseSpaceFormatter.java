/*
 * Uppercases the typed text. When a single digit or space is typed, it appends a space if the
 * displayed text, with spaces removed, has a length leaving remainder 3 modulo 4, which closes
 * each group of four as it is typed.
 */
package fr.pcsoft.wdjava.framework.ihm.mask;

import fr.pcsoft.wdjava.framework.ihm.TextControl;

/**
 * Met le texte en majuscules et insère un espace après chaque groupe de quatre caractères.
 */
class UppercaseSpaceFormatter implements InputFilter {
    final InputMask  inputMask;

    UppercaseSpaceFormatter(InputMask inputmask) {
        inputMask = inputmask;
    }

    @Override
    public String filter(String s, int i, TextControl field) {
        s = s.toUpperCase();
        if (s.length() == 1) {
            char c;
            if (Character.isDigit(c = s.charAt(0)) || c == ' ') {
                String monTexteAffiche = field.getTexteAffiche();
                String s1 = fr.pcsoft.wdjava.framework.conversion.StringUtils.replace(monTexteAffiche, " ", "");
                // With "ABC" shown, typing 1 returns "1 " and moves the caret to 3 + 2 = 5. The <
                // 42 bound stops the grouping after ten groups.
                if (s1.length() % 4 == 3 && s1.length() < 42) {
                    s = s + ' ';
                    // The caret is computed from the displayed length, not from the current caret,
                    // so it assumes typing at the end.
                    InputMask.selection[0] = monTexteAffiche.length() + 2;
                    InputMask.selection[1] = monTexteAffiche.length() + 2;
                }
            }
        }
        return s;
    }
}
