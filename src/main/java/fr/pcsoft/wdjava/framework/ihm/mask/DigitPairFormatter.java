/*
 * Rebuilds the whole input as digits grouped in pairs separated by dots, dropping every non-digit.
 * With an odd count the first digit stands alone: "12345" gives "1.23.45".
 */
package fr.pcsoft.wdjava.framework.ihm.mask;

import fr.pcsoft.wdjava.framework.ihm.TextControl;

/**
 * Regroupe les chiffres saisis par paires séparées par des points.
 */
class DigitPairFormatter implements InputFilter {
	final InputMask inputMask;

	DigitPairFormatter(InputMask inputmask) {
		inputMask = inputmask;
	}

	@Override
	public String filter(String s, int i, TextControl field) {
		// Empty input is returned as is; a non-empty input with no digits yields an empty string.
		if (s.equals("")) {
			return s;
		}
		StringBuffer stringbuffer = new StringBuffer();
		int j = s.length();
		StringBuffer stringbuffer1 = new StringBuffer();
		for (int k = 0; k < j; k++) {
			char c = s.charAt(k);
			if (Character.isDigit(c)) {
				stringbuffer1.append(c);
			}
		}
		int l = stringbuffer1.length();
		int i1 = 0;
		// The lone leading digit makes the loop below read whole pairs only, so charAt(j1 + 1)
		// stays in range; a single digit gets no dot.
		if (l % 2 != 0) {
			stringbuffer.append(stringbuffer1.charAt(0));
			i1 = 1;
			if (l > 1) {
				stringbuffer.append('.');
			}
		}
		for (int j1 = i1; j1 < l; j1 += 2) {
			stringbuffer.append(stringbuffer1.charAt(j1));
			stringbuffer.append(stringbuffer1.charAt(j1 + 1));
			if (j1 + 2 < l) {
				stringbuffer.append('.');
			}
		}
		return stringbuffer.toString();
	}
}
