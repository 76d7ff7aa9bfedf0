// Mask post-formatter: SIRET number, 3 3 3 5.
package fr.pcsoft.wdjava.framework.ihm.mask;

/**
 * "12345678901234" becomes "123 456 789 01234".
 */
class SiretFormatter extends LayoutFormatter {
	SiretFormatter(InputMask inputMask) {
		super(inputMask, "### ### ### #####");
	}
}
