/*
 * Cancel button of askConfirmation. It stores false in the shared WDBooleen before dismissing, so
 * the value is set before the dismiss listener runs.
 */
package fr.pcsoft.wdjava.framework.dialog;

import android.content.DialogInterface;

import fr.pcsoft.wdjava.framework.WDBooleen;

class BooleanCancelListener implements DialogInterface.OnClickListener {
	final AndroidDialogs owner;
	final WDBooleen result;

	BooleanCancelListener(final AndroidDialogs ownerDialogs, final WDBooleen booleen) {
		owner = ownerDialogs;
		result = booleen;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		result.setValeur(false);
		dialog.dismiss();
	}
}
