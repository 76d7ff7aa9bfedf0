/*
 * Upper-cases typed text. When a single digit or space is typed and the displayed text holds 4, 9
 * or 20 non-space characters, it also appends a space and moves the shared caret past it.
 */
package fr.pcsoft.wdjava.framework.ihm.mask;

import fr.pcsoft.wdjava.framework.ihm.TextControl;
import fr.pcsoft.wdjava.framework.conversion.StringUtils;

class UpperCaseGroupingFilter implements InputFilter {
    final InputMask inputMask;

    UpperCaseGroupingFilter(InputMask inputMask) {
        this.inputMask = inputMask;
    }

	@Override
	public String filter(String textToFilter, int offset, TextControl control) {
		textToFilter = textToFilter.toUpperCase();
		if( textToFilter.length() == 1 ) {
		    final char carAInserer = textToFilter.charAt( 0 );
			if( Character.isDigit( carAInserer ) || carAInserer == ' ' ) {
				final String texteAffiche = control.getTexteAffiche();
				final String compact = StringUtils.replace( texteAffiche, " ", "" );
				// Insère un espace après chaque groupe
				if( compact.length() == 4 || compact.length() == 9 || compact.length() == 20 ) {
					textToFilter += " ";
                    InputMask.selection[0] = texteAffiche.length() + 2;
                    InputMask.selection[1] = texteAffiche.length() + 2;
				}
			}
		}
		return textToFilter;
	}
}
