/*
 * Button listener that only dismisses the dialog. showInfo uses it for its OK button.
 */
package fr.pcsoft.wdjava.framework.dialog;

import android.content.DialogInterface;

class DismissOnlyClickListener implements DialogInterface.OnClickListener {
	final AndroidDialogs owner;

	DismissOnlyClickListener(final AndroidDialogs ownerDialogs) {
		owner = ownerDialogs;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}
}
