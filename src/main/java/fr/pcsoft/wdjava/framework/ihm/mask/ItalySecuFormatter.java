// Mask post-formatter: Italian tax code, 6 5 5.
package fr.pcsoft.wdjava.framework.ihm.mask;

class ItalySecuFormatter extends LayoutFormatter {
	ItalySecuFormatter(InputMask inputMask) {
		super(inputMask, "###### ##### #####");
	}
}
