/*
 * Runnable that puts a formatted value into the control's text field, then updates the value,
 * calls appelPCode(17) on the control and on its linked control, marks the control modified and
 * can move focus.
 */
package fr.pcsoft.wdjava.framework.ihm;

import fr.pcsoft.wdjava.framework.ihm.focus.FocusManager;

class TextUpdateRunnable implements Runnable {
	final ValeurSaisieHandler owner;
	final String strValeurFormattee;
	final boolean bTransfererFocus;

	TextUpdateRunnable(ValeurSaisieHandler owner, String strValeurFormattee, boolean bTransfererFocus) {
		this.owner = owner;
		this.strValeurFormattee = strValeurFormattee;
		this.bTransfererFocus = bTransfererFocus;
	}

	@Override
	public void run() {
		if (strValeurFormattee != null) {
			try {
				// The flag stays raised while setText runs and is cleared in finally, even if
				// setText throws.
				owner.champ.majTexteEnCours = true;
				// On vérifie si la valeur du controle Android est différente
				// du résultat de l'expression
				if (owner.champ.zoneTexte.getText().toString().equals(strValeurFormattee) == false) {
					owner.champ.zoneTexte.setText(strValeurFormattee);
				}
				else {
					// When the text is already identical, nothing else happens: no value update,
					// no call and no focus change.
					return;
				}
			}
			finally {
				owner.champ.majTexteEnCours = false;
			}
		}

		owner.champ.majValeur();
		// When changeBloque is set, only the value is updated.
		if (owner.champ.changeBloque == false) {
			owner.champ.appelPCode(17);
			if (owner.champ.champLie != null) {
				owner.champ.champLie.appelPCode(17);
			}

			owner.champ.setModifie(true);
			if (bTransfererFocus) {
				FocusManager.getInstance().transfererFocus();
			}
		}
	}
}
