/*
 * Time picker whose title stays fixed to a string chosen by the caller.
 */
package fr.pcsoft.wdjava.framework.dialog;

import android.app.TimePickerDialog;
import android.content.Context;

/**
 * Add some additional title parameter
 */
class TitledTimePickerDialog extends TimePickerDialog {

    private final String _title;

    TitledTimePickerDialog( Context context, TimePickerDialog.OnTimeSetListener onTimeSetListener, int hours, int minutes, boolean is24Hour, String title ) {
        super( context, onTimeSetListener, hours, minutes, is24Hour );
        _title = title;
    }

    @Override
    public void setTitle( CharSequence title ) {
        // Every setTitle call, including any made by TimePickerDialog itself, shows _title
        // instead. When _title is null, the requested title is passed through.
        super.setTitle( _title != null ? _title : title );
    }
}
