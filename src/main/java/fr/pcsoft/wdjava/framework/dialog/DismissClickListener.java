/*
 * Button listener that only dismisses the dialog. showError uses it for its OK button.
 */
package fr.pcsoft.wdjava.framework.dialog;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final AndroidDialogs owner;

	DismissClickListener(final AndroidDialogs ownerDialogs) {
		owner = ownerDialogs;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}
}
