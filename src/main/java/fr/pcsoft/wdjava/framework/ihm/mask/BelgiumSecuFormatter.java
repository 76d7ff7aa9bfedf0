// Mask post-formatter: Belgian national number, 6-3-2.
package fr.pcsoft.wdjava.framework.ihm.mask;

class BelgiumSecuFormatter extends LayoutFormatter {
	BelgiumSecuFormatter(InputMask inputMask) {
		super(inputMask, "######-###-##");
	}
}
