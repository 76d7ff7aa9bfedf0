// Mask post-formatter: Canadian postal code, 3 3.
package fr.pcsoft.wdjava.framework.ihm.mask;

class CanadaPostalCodeFormatter extends LayoutFormatter {
	CanadaPostalCodeFormatter(InputMask inputMask) {
		super(inputMask, "### ###");
	}
}
