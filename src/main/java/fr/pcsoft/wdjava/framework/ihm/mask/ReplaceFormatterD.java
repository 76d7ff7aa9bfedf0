/*
 * Replaces, in the incoming text, one constant string by another through StringUtils.substitute,
 * ignoring the position and the field. Both constants are built once at class load by toChars then
 * decrypt and kept in keys. The call passes keys[0] first and keys[1] second.
 */
package fr.pcsoft.wdjava.framework.ihm.mask;

import fr.pcsoft.wdjava.framework.ihm.TextControl;

class ReplaceFormatterD implements InputFilter {
	/**
	 * Tableau des constantes utilisées pour le remplacement. D'indice 0 et 1.
	 */
	private static final String	keys[]	=

	{
																	decrypt(toChars("")),
																	decrypt(toChars(""))
																};
	final InputMask			inputMask;

	ReplaceFormatterD(InputMask inputmask) {
		inputMask = inputmask;
	}

	/**
	 * XORs each character in place with a value that cycles on the index modulo 5, then interns
	 * the result; the array passed in is overwritten.
	 */
	private static String decrypt(char ac[]) {
		for (int i = 0, j = ac.length; j > i; i++) {
			char c = ac[i];
			int k;
			switch (i % 5) {
				case 0:
					k = 85;
					break;

				case 1:
					k = 95;
					break;

				case 2:
					k = 21;
					break;

				case 3:
					k = 24;
					break;

				case 4:
				default:
					k = 46;
					break;
			}
			ac[i] = (char) (k ^ c);
		}

		return new String(ac).intern();
	}

	/**
	 * Only a one-character input is XORed here, with the same value decrypt uses at index 4; other
	 * lengths pass through unchanged.
	 */
	private static char[] toChars(String s) {
		char ac[] = s.toCharArray();
		if (ac.length == 1) {
			ac[0] = (char) (ac[0] ^ 46);
		}
		return ac;
	}

	@Override
	public String filter(String s, int i, TextControl field) {
		// Swapping keys[0] and keys[1] here would reverse the direction of the substitution.
		return fr.pcsoft.wdjava.framework.conversion.StringUtils.substitute(s, keys[0], keys[1]);
	}

}
