/*
 * Formats a hyphen-grouped code of nine digits plus a check digit as it is typed, judging each
 * single digit or hyphen against the length left to the last displayed group. A full group accepts
 * only a hyphen, and a hyphen is added automatically as a group fills. Completing the third group
 * appends a hyphen and a modulo-11 check digit, written as 'X' when it is 10.
 */
package fr.pcsoft.wdjava.framework.ihm.mask;

import fr.pcsoft.wdjava.framework.ihm.TextControl;
import fr.pcsoft.wdjava.framework.conversion.StringUtils;

class Isbn10Filter implements InputFilter {
    final InputMask inputMask;

    Isbn10Filter(InputMask inputMask) {
        this.inputMask = inputMask;
    }

	@Override
	public String filter(String textToFilter, int offset, TextControl control) {
		if( textToFilter.length() == 1 ) {
		    final char carAInserer = textToFilter.charAt( 0 );
			if( Character.isDigit( carAInserer ) || carAInserer == '-' ) {
				final String texteAffiche = control.getTexteAffiche();
				// Limit -1 keeps trailing empty groups, so the group index equals the number of
				// hyphens already shown.
				final String[] tabGroupeISBN = texteAffiche.split( "-", -1  );
				final int nIndexGroupe = tabGroupeISBN.length - 1;
				final int nLongGroupe = tabGroupeISBN[nIndexGroupe].length();
				switch( nIndexGroupe ) {
					case 0:
						// The first group holds at most five digits and gets its hyphen when the
						// fifth digit is typed.
						if( nLongGroupe == 5 && carAInserer != '-' ) {
							textToFilter = "";
						} else if( Character.isDigit( carAInserer ) && nLongGroupe == 4 ) {
							textToFilter += "-";
	                        InputMask.selection[0] = texteAffiche.length() + 2;
	                        InputMask.selection[1] = texteAffiche.length() + 2;
						}
						break;
					case 1:
						// Groups 0 and 1 share eight digits, so after "0-" group 1 takes up to
						// seven.
						if( nLongGroupe == ( 8 - (tabGroupeISBN[0]).length() ) && carAInserer != '-' ) {
							textToFilter = "";
						} else if( Character.isDigit( carAInserer ) && nLongGroupe == 7 - (tabGroupeISBN[0]).length() ) {
							textToFilter += "-";
	                        InputMask.selection[0] = texteAffiche.length() + 2;
	                        InputMask.selection[1] = texteAffiche.length() + 2;
						}
						break;
					case 2:
						if( nLongGroupe == ( 9 - (tabGroupeISBN[0].length() + tabGroupeISBN[1].length()) ) && carAInserer != '-' ) {
							textToFilter = "";
						} else if( Character.isDigit( carAInserer ) && nLongGroupe == 8 - (tabGroupeISBN[0].length() + tabGroupeISBN[1].length() ) ) {

							textToFilter += "-";

	                        // Builds the text as it will read after insertion at offset; with
	                        // hyphens stripped, this gives the nine digits including the one just
	                        // typed.
	                        final String fullText = texteAffiche.substring(0, offset) + textToFilter + texteAffiche.substring(offset);

	                        final String digits = StringUtils.replace( fullText, "-", "" );
	                        final int length = digits.length();
	                        int sum = 0;

	                        // Clé de contrôle modulo 11, poids décroissants à partir de 10
	                        for(int i = 0; i < length; ++i) {
	                            sum += Character.digit(digits.charAt(i), 10) * (10 - i);
	                        }

	                        // Example: 030640615 weighs 0*10+3*9+...+5*2 = 130, and 130 mod 11 =
	                        // 9, so the check is 11 - 9 = 2. A remainder of 0 would give 11,
	                        // folded to 0.
	                        int checkDigit = 11 - sum % 11;
	                        if( checkDigit == 11 ) {
	                            checkDigit = 0;
	                        }

	                        final String result;
	                        if( checkDigit != 10 ) {
	                            result = textToFilter + checkDigit;
	                        } else {
	                            result = textToFilter + 'X';
	                        }
	                        // From "0-306-4061" (10 chars), typing '5' yields "5-2", with the
	                        // caret at 13, the end of "0-306-40615-2".
	                        InputMask.selection[0] = texteAffiche.length() + result.length();
	                        InputMask.selection[1] = texteAffiche.length() + result.length();
	                        textToFilter = result;
						}
						break;
					case 3:
						if( !Character.isDigit( carAInserer ) && carAInserer != 'X' ) {
							textToFilter = "";
						}
						break;
				}
			}
		}
		return textToFilter;
	}
}
