/*
 * Rewrites typed text via StringUtils.replaceChars, passing strings[1] then strings[0]. The
 * character tables are static, decoded once as the class loads, and shared by every instance; the
 * InputMask reference is not used here.
 */
package fr.pcsoft.wdjava.framework.ihm.mask;

import fr.pcsoft.wdjava.framework.ihm.TextControl;
import fr.pcsoft.wdjava.framework.conversion.StringUtils;

/**
 * Filtre la saisie utilisateur pour remplacer des caractères.
*/
class ReplacePunctuationFilter implements InputFilter {
    final InputMask inputMask;

    ReplacePunctuationFilter(InputMask inputMask) {
        this.inputMask = inputMask;
    }

    /**
     * Pair of tables decoded once when the class is initialised.
     */
    private static final String[] strings = new String[] { decode(toChars("")), decode(toChars("")) };

    /**
     * The char at index i is XORed with 36, 20, 33, 127 or 18, according to i mod 5; the interned
     * String is returned.
     */
    private static String decode(final char buffer[]) {
        final int size = buffer.length;
        for (int i = 0; size > i; ++i) {
            final char ch;
            switch (i % 5) {
                case 0:
                    ch = (char) 36;
                    break;
                case 1:
                    ch = (char) 20;
                    break;
                case 2:
                    ch = (char) 33;
                    break;
                case 3:
                    ch = (char) 127;
                    break;
                default:
                    ch = (char) 18;
            }
            buffer[i] ^= ch;
        }
        return new String(buffer).intern();
    }

    /**
     * Single-char inputs are first XORed with 0x12, the fifth key value.
     */
    private static char[] toChars(String string) {
        final char[] chars = string.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x12;
        }
        return chars;
    }

	@Override
    public String filter(String textToFilter, int offset, TextControl control) {
            return StringUtils.replaceChars(textToFilter, strings[1], strings[0]);
    }
}
