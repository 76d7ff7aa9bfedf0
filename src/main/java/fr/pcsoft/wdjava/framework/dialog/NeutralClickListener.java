package fr.pcsoft.wdjava.framework.dialog;

import android.content.DialogInterface;

import fr.pcsoft.wdjava.framework.WDEntier;

/**
 * Sets the result to 2 on click and dismisses the dialog
 */
class NeutralClickListener implements DialogInterface.OnClickListener {

    private final WDEntier result;

    NeutralClickListener( WDEntier result ) {
        this.result = result;
    }

    @Override
    public void onClick( DialogInterface dialog, int which ) {
        this.result.setValeur( 2 );
        dialog.dismiss();
    }
}
