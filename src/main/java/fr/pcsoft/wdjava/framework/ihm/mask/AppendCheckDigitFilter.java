/*
 * Completes an eight-character entry. When a single digit is typed after exactly seven displayed
 * characters, it appends a check digit computed over all eight and moves the shared selection past
 * it.
 */
package fr.pcsoft.wdjava.framework.ihm.mask;

import fr.pcsoft.wdjava.framework.ihm.TextControl;
import fr.pcsoft.wdjava.framework.conversion.StringUtils;

class AppendCheckDigitFilter implements InputFilter {
    final InputMask inputMask;

    AppendCheckDigitFilter(InputMask inputMask) {
        this.inputMask = inputMask;
    }

	@Override
	public String filter(String textToFilter, int offset, TextControl control) {
		if( textToFilter.length() == 1 ) {
		    final char carAInserer = textToFilter.charAt( 0 );
			if( Character.isDigit( carAInserer ) ) {
				final String texteAffiche = control.getTexteAffiche();
				// Codes 47 and 58 bound ASCII '0' to '9'. This is narrower than Character.isDigit,
				// which also accepts other Unicode digits.
				if( texteAffiche.length() == 7 && ( carAInserer > (char) 47 && carAInserer < (char) 58 ) ) {
					textToFilter = textToFilter + StringUtils.computeCheckDigit( texteAffiche + textToFilter );
                    InputMask.selection[0] = 8;
                    InputMask.selection[1] = 9;
				}
			}
        }
		return textToFilter;
	}
}
