/*
 * Appends a dot to a single typed digit when there is no selection, the insertion point is at the
 * end of the displayed text and the previous character is also a digit. The shared selection is
 * then moved past the dot.
 */
package fr.pcsoft.wdjava.framework.ihm.mask;

import fr.pcsoft.wdjava.framework.ihm.TextControl;

/**
 * Classe permettant de gérer l'ajout automatique du point après
 * une séquence de digit.
 */
class DotAfterDigitFormatter implements InputFilter {
    final InputMask  inputMask;

    DotAfterDigitFormatter(InputMask inputmask) {
        inputMask = inputmask;
    }

    @Override
    public String filter(String s, int i, TextControl field) {
    	String monTexteAffiche = null;
        if (s.length() == 1) {
        	monTexteAffiche = field.getTexteAffiche();
            // Requiring i == length limits this to typing at the end; length + 1 < 14 stops adding
            // dots once 13 characters are shown.
            if (field.getDebutSelection() == field.getFinSelection() && i >= 1 && i == monTexteAffiche.length()
                    && Character.isDigit(monTexteAffiche.charAt(i - 1)) && Character.isDigit(s.charAt(0))
                    && monTexteAffiche.length() + 1 < 14) {
                s = s + '.';
                // Shown "12" with the caret at 2, typing 3 returns "3." and puts the caret at 4,
                // after "123.".
                InputMask.selection[0] = field.getDebutSelection() + 2;
                InputMask.selection[1] = field.getDebutSelection() + 2;
            }
        }
        return s;
    }

}
