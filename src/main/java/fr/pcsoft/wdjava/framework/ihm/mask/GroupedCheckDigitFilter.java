/*
 * Formats a hyphen-grouped code of twelve digits plus a check digit as it is typed. Each single
 * digit or hyphen is judged against the length allowed for the last group of the displayed text. A
 * hyphen is added automatically when a group fills, and completing the fourth group also appends a
 * modulo-10 check digit. Caret placement goes into the static InputMask.selection array.
 */
package fr.pcsoft.wdjava.framework.ihm.mask;

import fr.pcsoft.wdjava.framework.ihm.TextControl;
import fr.pcsoft.wdjava.framework.conversion.StringUtils;

class GroupedCheckDigitFilter implements InputFilter {
    final InputMask inputMask;

    GroupedCheckDigitFilter(InputMask inputMask) {
        this.inputMask = inputMask;
    }

	@Override
	public String filter(String textToFilter, int offset, TextControl control) {
		if( textToFilter.length() == 1 ) {
		    final char carAInserer = textToFilter.charAt( 0 );
			if( Character.isDigit( carAInserer ) || carAInserer == '-' ) {
				final String texteAffiche = control.getTexteAffiche();
				// Limit -1 keeps a trailing empty group, so "978-" splits into ["978", ""]. The
				// group index therefore equals the number of hyphens.
				final String[] tabGroupeISBN = texteAffiche.split( "-", -1 );
				final int nIndexGroupe = tabGroupeISBN.length - 1;
				final int nLongGroupe = tabGroupeISBN[nIndexGroupe].length();
				switch( nIndexGroupe ) {
					case 0:
						// A full three-digit group accepts only a hyphen. Typing its third digit
						// (group length 2) adds the hyphen automatically.
						if( nLongGroupe == 3 && carAInserer != '-' ) {
							textToFilter = "";
						} else if( Character.isDigit( carAInserer ) && nLongGroupe == 2 ) {
							textToFilter += "-";
	                        // Puts the caret after the typed digit and its hyphen: "97" plus '8'
	                        // becomes "978-" with the caret at 4.
	                        InputMask.selection[0] = texteAffiche.length() + 2;
	                        InputMask.selection[1] = texteAffiche.length() + 2;
						}
						break;
					case 1:
						if( nLongGroupe == 5 && carAInserer != '-' ) {
							textToFilter = "";
						} else if( Character.isDigit( carAInserer ) && nLongGroupe == 4 ) {
							textToFilter += "-";
	                        InputMask.selection[0] = texteAffiche.length() + 2;
	                        InputMask.selection[1] = texteAffiche.length() + 2;
						}
						break;
					case 2:
						// Groups 1 and 2 share eight digits, so after "978-0-" group 2 takes up to
						// seven.
						if( nLongGroupe == ( 8 - (tabGroupeISBN[1]).length() ) && carAInserer != '-' ) {
							textToFilter = "";
						} else if( Character.isDigit( carAInserer ) && nLongGroupe == 7 - (tabGroupeISBN[1]).length() ) {
							textToFilter += "-";
	                        InputMask.selection[0] = texteAffiche.length() + 2;
	                        InputMask.selection[1] = texteAffiche.length() + 2;
						}
						break;
					case 3:
						if( nLongGroupe == ( 9 - (tabGroupeISBN[1].length() + tabGroupeISBN[2].length()) ) && carAInserer != '-' ) {
							textToFilter = "";
						} else if( Character.isDigit( carAInserer ) && nLongGroupe == 8 - (tabGroupeISBN[1].length() + tabGroupeISBN[2].length() ) ) {

							textToFilter += "-";
	                        // Builds the text as it will read after insertion at offset, with
	                        // hyphens removed, so the sum covers all twelve digits including the
	                        // one just typed.
	                        final String fullText = texteAffiche.substring(0, offset) + textToFilter + texteAffiche.substring(offset);
	                        final String digits = StringUtils.replace( fullText, "-", "" );
	                        final int length = digits.length();
	                        int sum = 0;

	                        // Clé de contrôle modulo 10, poids alternés 1 et 3
	                        for( int i = 0; i < length; ++i ) {
	                            char digit = digits.charAt( i );
	                            if( i % 2 == 0 ) {
	                                sum += Character.digit( digit, 10 );
	                            } else {
	                                sum += Character.digit( digit, 10 ) * 3;
	                            }
	                        }

	                        // Example: digits 978030640615 weigh to 93, and 10 - 3 gives check
	                        // digit 7. A sum ending in 0 gives 10, which is folded to 0.
	                        int checkDigit = 10 - sum % 10;
	                        if( checkDigit == 10 ) {
	                            checkDigit = 0;
	                        }

	                        final String result;
	                        if( checkDigit != 10 ) {
	                            result = textToFilter + checkDigit;
	                        } else {
	                            result = textToFilter + "";
	                        }
	                        // From "978-0-306-4061" (14 chars), typing '5' yields "5-7", and the
	                        // caret goes to 17, the end of "978-0-306-40615-7".
	                        InputMask.selection[0] = texteAffiche.length() + result.length();
	                        InputMask.selection[1] = texteAffiche.length() + result.length();
	                        textToFilter = result;
						}
						break;
					case 4:
						// Past the check digit, only digits are accepted and a hyphen is refused.
						if( !Character.isDigit( carAInserer ) ) {
							textToFilter = "";
						}
						break;
				}
			}
		}
		return textToFilter;
	}
}
