/*
 * Signals the handler from DialogGate.getHandler() when a dialog closes, but only if built as
 * blocking.
 */
package fr.pcsoft.wdjava.framework.dialog;

import android.content.DialogInterface;
import android.os.Message;

import fr.pcsoft.wdandroid.fileopen.DialogGate;

class BlockingDismissListener implements DialogInterface.OnDismissListener {

    private final boolean _bBloque;
    /**
     * Index 0 is read at dismiss time, not at construction, so a later write there is what gets
     * sent.
     */
    private final int[] _msg;

    BlockingDismissListener( boolean blocking, int[] messageId ) {
        this._bBloque = blocking;
        this._msg = messageId ;
    }

    @Override
    public void onDismiss( DialogInterface dialog ) {
        if ( this._bBloque ) {
            // Message.obtain sets this value as the message's what code before sendToTarget
            // delivers it.
            Message.obtain( DialogGate.getHandler(), this._msg[0] ).sendToTarget();
        }
    }
}
