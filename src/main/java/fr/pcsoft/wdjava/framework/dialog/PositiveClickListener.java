/*
 * Writes 1 into a shared WDEntier on click and then dismisses the dialog, whichever button carries
 * it.
 */
package fr.pcsoft.wdjava.framework.dialog;

import android.content.DialogInterface;

import fr.pcsoft.wdjava.framework.WDEntier;

/**
 * Apply the result on positive clicked
 */
class PositiveClickListener implements DialogInterface.OnClickListener {

    private final WDEntier result;

    PositiveClickListener( WDEntier result ) {
        this.result = result;
    }

    @Override
    public void onClick( DialogInterface dialog, int which ) {
        this.result.setValeur( 1 );
        dialog.dismiss();
    }
}
