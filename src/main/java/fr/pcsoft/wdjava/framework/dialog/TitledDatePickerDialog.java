/*
 * Date picker whose title stays fixed to a string chosen by the caller.
 */
package fr.pcsoft.wdjava.framework.dialog;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * Add some additional title parameter
 */
class TitledDatePickerDialog extends DatePickerDialog {

    private final String _title;

    TitledDatePickerDialog( Context context, DatePickerDialog.OnDateSetListener onTimeSetListener, int year, int month, int day , String title ) {
        super( context, onTimeSetListener, year, month, day );
        _title = title;
    }

    @Override
    public void setTitle( CharSequence title ) {
        // Every setTitle call, including any made by DatePickerDialog itself, shows _title
        // instead. When _title is null, the requested title is used.
        super.setTitle( _title != null ? _title : title );
    }
}
