// Mask post-formatter: Singapore identity number, letter, 7 digits, letter.
package fr.pcsoft.wdjava.framework.ihm.mask;

class SingaporeSecuFormatter extends LayoutFormatter {
	SingaporeSecuFormatter(InputMask inputMask) {
		super(inputMask, "# ####### #");
	}
}
