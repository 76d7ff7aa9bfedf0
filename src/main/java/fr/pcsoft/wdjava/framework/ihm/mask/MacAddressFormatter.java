// Mask post-formatter: MAC address, pairs separated by colons.
package fr.pcsoft.wdjava.framework.ihm.mask;

class MacAddressFormatter extends LayoutFormatter {
	MacAddressFormatter(InputMask inputMask) {
		super(inputMask, "##:##:##:##:##:##");
	}
}
