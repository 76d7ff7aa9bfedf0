// Mask post-formatter: Portuguese postal code, 4-3, then the place as typed.
package fr.pcsoft.wdjava.framework.ihm.mask;

class PostalCodePortugalFormatter extends LayoutFormatter {
	PostalCodePortugalFormatter(InputMask inputMask) {
		super(inputMask, "####-###");
	}
}
