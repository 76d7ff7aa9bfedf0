// Mask filter: the first letter of each word is put in upper case.
package fr.pcsoft.wdjava.framework.ihm.mask;

import fr.pcsoft.wdjava.framework.ihm.TextControl;

class CapitalizeFirstFilter implements InputFilter {
	final InputMask inputMask;

	CapitalizeFirstFilter(InputMask inputMask) {
		this.inputMask = inputMask;
	}

	@Override
	public String filter(String textToFilter, int offset, TextControl control) {
		final String texteAffiche = control.getTexteAffiche();
		final StringBuilder sb = new StringBuilder(textToFilter);
		for (int i = 0; i < sb.length(); i++) {
			// The character before position i is the previous one of the new text. At i = 0 it is
			// the displayed character just before the insertion offset, or a space at offset 0 or
			// beyond the text. So typing "b" after "jean " gives "B", but after "jea" it stays
			// "b".
			final char precedent = i > 0 ? sb.charAt(i - 1) : offset > 0 && offset <= texteAffiche.length() ? texteAffiche.charAt(offset - 1) : ' ';
			// Any non-letter starts a word, so "jean-paul" becomes "Jean-Paul". Letters that
			// follow letters are left as typed.
			if (!Character.isLetter(precedent)) {
				sb.setCharAt(i, Character.toUpperCase(sb.charAt(i)));
			}
		}
		return sb.toString();
	}
}
