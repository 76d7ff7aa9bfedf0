/*
 * Writes the date set in the picker into the caller's one-element array. It adds 1 to the
 * zero-based month, so month 0 becomes January (1) for pickDate.
 */
package fr.pcsoft.wdjava.framework.dialog;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import fr.pcsoft.wdjava.framework.WDDate;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
	final AndroidDialogs owner;
	final WDDate[] result;

	DateSetListener(final AndroidDialogs ownerDialogs, final WDDate[] outValue) {
		owner = ownerDialogs;
		result = outValue;
	}

	@Override
	public void onDateSet(final DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
		result[0] = new WDDate(year, monthOfYear + 1, dayOfMonth);
	}
}
