// Mask post-formatter: lays the letters and digits of the value into a layout ('#' a place, any other character a
// separator put between places); what is left over follows as it is.
package fr.pcsoft.wdjava.framework.ihm.mask;

import fr.pcsoft.wdjava.framework.ihm.TextControl;

class LayoutFormatter implements InputFilter {
	final InputMask inputMask;
	private final String layout;

	LayoutFormatter(InputMask inputMask, String layout) {
		this.inputMask = inputMask;
		this.layout = layout;
	}

	@Override
	public String filter(String textToFilter, int offset, TextControl control) {
		final StringBuilder sb = new StringBuilder();
		int i = 0;
		for (int j = 0; j < layout.length() && i < textToFilter.length(); j++) {
			if (layout.charAt(j) != '#') {
				sb.append(layout.charAt(j));
				continue;
			}
			while (i < textToFilter.length() && !Character.isLetterOrDigit(textToFilter.charAt(i))) {
				i++;
			}
			if (i < textToFilter.length()) {
				sb.append(textToFilter.charAt(i++));
			}
		}
		return sb.append(textToFilter.substring(i)).toString();
	}
}
