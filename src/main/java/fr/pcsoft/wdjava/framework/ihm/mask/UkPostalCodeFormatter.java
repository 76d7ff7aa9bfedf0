// Mask post-formatter: UK postcode, a space before the last three characters.
package fr.pcsoft.wdjava.framework.ihm.mask;

import fr.pcsoft.wdjava.framework.conversion.StringUtils;
import fr.pcsoft.wdjava.framework.ihm.TextControl;

class UkPostalCodeFormatter implements InputFilter {
	final InputMask inputMask;

	UkPostalCodeFormatter(InputMask inputMask) {
		this.inputMask = inputMask;
	}

	@Override
	public String filter(String textToFilter, int offset, TextControl control) {
		// Spaces are removed first so a value that is already spaced isn't spaced twice.
		final String s = StringUtils.replace(textToFilter, " ", "");
		// "sw1a1aa" becomes "sw1a 1aa". Three characters or fewer stay as they are, and the case
		// is kept.
		return s.length() > 3 ? s.substring(0, s.length() - 3) + " " + s.substring(s.length() - 3) : s;
	}
}
