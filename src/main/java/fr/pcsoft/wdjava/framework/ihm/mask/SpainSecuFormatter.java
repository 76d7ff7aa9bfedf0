// Mask post-formatter: Spanish identity number, 8 digits then the letter.
package fr.pcsoft.wdjava.framework.ihm.mask;

class SpainSecuFormatter extends LayoutFormatter {
	SpainSecuFormatter(InputMask inputMask) {
		super(inputMask, "########-#");
	}
}
