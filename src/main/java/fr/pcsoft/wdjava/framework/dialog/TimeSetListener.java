/*
 * Holds the picked time in slot 0 of a caller-supplied WDHeure array, so the caller can read it
 * afterwards.
 */
package fr.pcsoft.wdjava.framework.dialog;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import fr.pcsoft.wdjava.framework.WDHeure;

/**
 * Simple listener to access a time
 */
class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

    private final WDHeure[] result;

    TimeSetListener( WDHeure[] heure ) {
        this.result = heure;
    }

    @Override
    public void onTimeSet( TimePicker view, int hourOfDay, int minute ) {
        // Seconds and the fourth argument are fixed at 0, and each call replaces slot 0.
        this.result[0] = new WDHeure( hourOfDay, minute, 0, 0 );
    }
}
