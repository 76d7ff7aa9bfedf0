// Mask post-formatter: Brazilian postal code, 5-3.
package fr.pcsoft.wdjava.framework.ihm.mask;

class BrazilPostalCodeFormatter extends LayoutFormatter {
	BrazilPostalCodeFormatter(InputMask inputMask) {
		super(inputMask, "#####-###");
	}
}
