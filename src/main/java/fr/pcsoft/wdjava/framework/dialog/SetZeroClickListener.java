/*
 * No button of confirmYesNoCancel. It writes 0 into the shared WDEntier and dismisses; 0 is also
 * the holder's starting value.
 */
package fr.pcsoft.wdjava.framework.dialog;

import android.content.DialogInterface;

import fr.pcsoft.wdjava.framework.WDEntier;

class SetZeroClickListener implements DialogInterface.OnClickListener {
	final AndroidDialogs owner;
	final WDEntier result;

	SetZeroClickListener(final AndroidDialogs ownerDialogs, final WDEntier entier) {
		owner = ownerDialogs;
		result = entier;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		result.setValeur(0);
		dialog.dismiss();
	}
}
