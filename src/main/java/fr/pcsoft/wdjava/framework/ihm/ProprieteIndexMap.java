/*
 * Lookup table from property enum ordinals to the indices 1 to 6 for the six listed properties;
 * every other property keeps the array default 0.
 */
package fr.pcsoft.wdjava.framework.ihm;

import fr.pcsoft.wdjava.framework.EWDPropriete;

class ProprieteIndexMap {
	static final int[] indexParPropriete = new int[EWDPropriete.values().length];

	static {
		// Each assignment has its own guard so that a constant absent at run time leaves its slot
		// at 0 without failing class initialisation.
		try {
			indexParPropriete[EWDPropriete.PROP_X.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			indexParPropriete[EWDPropriete.PROP_COLONNE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			indexParPropriete[EWDPropriete.PROP_Y.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			indexParPropriete[EWDPropriete.PROP_LIGNE.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			indexParPropriete[EWDPropriete.PROP_LARGEUR.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			indexParPropriete[EWDPropriete.PROP_HAUTEUR.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
	}
}
