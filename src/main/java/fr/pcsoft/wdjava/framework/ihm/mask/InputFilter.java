package fr.pcsoft.wdjava.framework.ihm.mask;

import fr.pcsoft.wdjava.framework.ihm.TextControl;

/**
 * Interface de filtrage de la saisie utilisateur.
*/
interface InputFilter {
    String filter(String textToFilter, int offset, TextControl control);
}
