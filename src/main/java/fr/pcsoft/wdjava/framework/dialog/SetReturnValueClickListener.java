/*
 * Stores the value fixed at construction into the shared WDEntier and then dismisses the dialog.
 * In showCustomDialog that value is the return code paired with this button.
 */
package fr.pcsoft.wdjava.framework.dialog;

import android.content.DialogInterface;

import fr.pcsoft.wdjava.framework.WDEntier;

class SetReturnValueClickListener implements DialogInterface.OnClickListener {
	final AndroidDialogs owner;
	final WDEntier result;
	final int returnValue;

	SetReturnValueClickListener(final AndroidDialogs ownerDialogs, final WDEntier entier, final int value) {
		owner = ownerDialogs;
		result = entier;
		returnValue = value;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		result.setValeur(returnValue);
		dialog.dismiss();
	}
}
