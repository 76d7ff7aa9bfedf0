/*
 * Screens single keystrokes of digits and dots. A second dot typed at the very end, right after a
 * dot, is dropped. Two specific digits typed over two exact texts from the lookup table are
 * replaced by other table entries, and a preset range is written into the static
 * InputMask.selection. Longer input and other characters pass through unchanged.
 */
package fr.pcsoft.wdjava.framework.ihm.mask;

import fr.pcsoft.wdjava.framework.ihm.TextControl;

class DecimalDateFilter implements InputFilter {
    final InputMask inputMask;

    DecimalDateFilter(InputMask inputMask) {
        this.inputMask = inputMask;
    }

    /**
     * Four lookup strings, each built once at class load by decode. The filter compares the
     * displayed text with entries 1 and 3 and inserts entries 0 and 2.
     */
    private static final String[] strings = new String[] { decode(toChars("")), decode(toChars("")),
	    decode(toChars("")), decode(toChars("")) };

    /**
     * XORs each char in place with one of five key values chosen by i mod 5, then returns the
     * interned String of the result.
     */
    private static String decode(final char buffer[]) {
        final int size = buffer.length;
        for (int i = 0; size > i; ++i) {
            final char ch;
            switch (i % 5) {
                case 0:
                    ch = (char) 57;
                    break;
                case 1:
                    ch = (char) 110;
                    break;
                case 2:
                    ch = (char) 64;
                    break;
                case 3:
                    ch = (char) 49;
                    break;
                default:
                    ch = (char) 39;
            }
            buffer[i] ^= ch;
        }
        return new String(buffer).intern();
    }

    /**
     * Copies the string into a char array. A single-character input is first XORed with 0x27, the
     * key's fifth value; longer inputs are left as they are.
     */
    private static char[] toChars(String string) {
	final char[] chars = string.toCharArray();
	if (chars.length == 1) {
		chars[0] ^= 0x27;
	}
        return chars;
    }

	@Override
	public String filter(String textToFilter, int offset, TextControl control) {
		if( textToFilter.length() == 1 ) {
		    final char carAInserer = textToFilter.charAt( 0 );
			if( Character.isDigit( carAInserer ) || carAInserer == '.' ) {
				final String texteAffiche = control.getTexteAffiche();
				final int length = texteAffiche.length();
				// Refuse un second point saisi à la suite d'un point en fin de texte
				if( carAInserer == '.' && length > 0 && texteAffiche.charAt( length - 1 ) == '.' && control.getDebutSelection() == control.getFinSelection() && control.getFinSelection() == length) {
					// Empty replacement text, so this keystroke adds no characters.
					textToFilter = "";
				} else if( texteAffiche.equals( strings[3] ) && carAInserer == '7' ) {
					// A '7' typed over the exact text of strings[3] becomes the whole of
					// strings[2], and the selection is set to span 3 to 9.
					textToFilter = strings[2];
					InputMask.selection[0]= 3;
					InputMask.selection[1]= 9;
				} else if( texteAffiche.equals( strings[1] ) && carAInserer == '2' ) {
					textToFilter = strings[0];
					InputMask.selection[0]= 3;
					InputMask.selection[1]= 8;
				}
			}
		}
		return textToFilter;
	}
}
