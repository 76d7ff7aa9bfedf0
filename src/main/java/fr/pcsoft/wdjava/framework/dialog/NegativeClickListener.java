/*
 * Writes 0 into a shared WDEntier on click and then dismisses the dialog, whichever button carries
 * it.
 */
package fr.pcsoft.wdjava.framework.dialog;

import android.content.DialogInterface;

import fr.pcsoft.wdjava.framework.WDEntier;

/**
 * Set the result to negative
 */
class NegativeClickListener implements DialogInterface.OnClickListener {

    private final WDEntier result;

    NegativeClickListener( WDEntier result ) {
        this.result = result;
    }

    @Override
    public void onClick( DialogInterface dialog, int which ) {
        this.result.setValeur( 0 );
        dialog.dismiss();
    }
}
