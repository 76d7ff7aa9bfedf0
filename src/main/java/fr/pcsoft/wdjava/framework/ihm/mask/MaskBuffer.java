// The text typed in a date/time mask: typing overwrites the mask's places, erasing puts the mask back.
package fr.pcsoft.wdjava.framework.ihm.mask;

class MaskBuffer {
	private String masque = "";
	private StringBuilder texte = new StringBuilder();
	private int cursor = 0;

	/**
	 * The text starts as the mask itself, with the cursor at its end.
	 */
	void setMask(String masque) {
		this.masque = masque;
		setText(masque);
	}

	void setText(String texte) {
		this.texte = new StringBuilder(texte);
		cursor = texte.length();
	}

	String getText() {
		return texte.toString();
	}

	/**
	 * First puts the mask back over nb characters from debut, then writes s from debut, appending
	 * past the end. With mask "__/__" and text "12/__", replace(3, 0, "5") gives "12/5_" with the
	 * cursor at 4.
	 */
	void replace(int debut, int nb, String s) {
		for (int i = debut; i < debut + nb && i < texte.length(); i++) {
			texte.setCharAt(i, i < masque.length() ? masque.charAt(i) : DateTimeMask.CARACTERE_VIDE);
		}
		for (int i = 0; i < s.length(); i++) {
			if (debut + i < texte.length()) {
				texte.setCharAt(debut + i, s.charAt(i));
			}
			else {
				texte.append(s.charAt(i));
			}
		}
		cursor = debut + s.length();
	}

	int getCursor() {
		return cursor;
	}

	/**
	 * Empties the text but keeps the mask and the cursor.
	 */
	void release() {
		texte.setLength(0);
	}
}
