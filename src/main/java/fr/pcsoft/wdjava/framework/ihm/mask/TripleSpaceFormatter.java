/*
 * Inserts a space before each character whose index is a positive multiple of three, so "abcdefg"
 * becomes "abc def g"; no trailing space is added.
 */
package fr.pcsoft.wdjava.framework.ihm.mask;

import fr.pcsoft.wdjava.framework.ihm.TextControl;

/**
 * Insère un espace tous les trois caractères.
 */
class TripleSpaceFormatter implements InputFilter {
	final InputMask inputMask;

	TripleSpaceFormatter(InputMask inputmask) {
		inputMask = inputmask;
	}

	@Override
	public String filter(String s, int i, TextControl field) {
		int j = s.length();
		// j + 2 is only the starting capacity; the buffer grows for longer input.
		StringBuffer stringbuffer = new StringBuffer(j + 2);
		int k = 0;
		for (int l = 0; l < j; l++) {
			char c = s.charAt(l);
			if (k > 0 && k % 3 == 0)
				stringbuffer.append(' ');
			stringbuffer.append(c);
			k++;
		}
		return stringbuffer.toString();
	}
}
