// Mask post-formatter: Canadian social insurance number, 3 3 3.
package fr.pcsoft.wdjava.framework.ihm.mask;

class CanadaSecuFormatter extends LayoutFormatter {
	CanadaSecuFormatter(InputMask inputMask) {
		super(inputMask, "### ### ###");
	}
}
