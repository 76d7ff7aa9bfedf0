/*
 * Stores the zero-based index of the tapped list item in the shared array, then dismisses;
 * showListChoice returns that index.
 */
package fr.pcsoft.wdjava.framework.dialog;

import android.content.DialogInterface;

class ListItemClickListener implements DialogInterface.OnClickListener {
	final AndroidDialogs owner;
	final int[] result;

	ListItemClickListener(final AndroidDialogs ownerDialogs, final int[] outValue) {
		owner = ownerDialogs;
		result = outValue;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		result[0] = which;
		dialog.dismiss();
	}
}
