// Mask post-formatter: US social security number, 3-2-4.
package fr.pcsoft.wdjava.framework.ihm.mask;

class SecuUsFormatter extends LayoutFormatter {
	SecuUsFormatter(InputMask inputMask) {
		super(inputMask, "###-##-####");
	}
}
