/*
 * Click listener that writes true into a shared WDBooleen and then closes the dialog.
 */
package fr.pcsoft.wdjava.framework.dialog;

import android.content.DialogInterface;

import fr.pcsoft.wdjava.framework.WDBooleen;

/**
 * Apply the click result to a boolean
 */
class BooleanClickListener implements DialogInterface.OnClickListener {

    private final WDBooleen result;

    BooleanClickListener( WDBooleen result ) {
        this.result = result;
    }

    @Override
    public void onClick( DialogInterface dialog, int which ) {
        // The which argument is ignored, so any button given this listener records true; nothing
        // here ever writes false.
        this.result.setValeur( true );
        dialog.dismiss();
    }
}
