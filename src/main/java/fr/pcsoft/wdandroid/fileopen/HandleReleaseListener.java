// Lets the thread waiting on a dialog go on when the dialog is dismissed: sends the wait id to the gate.
package fr.pcsoft.wdandroid.fileopen;

import android.content.DialogInterface;
import android.os.Message;

class HandleReleaseListener implements DialogInterface.OnDismissListener
{
	private final int[] attente;

	HandleReleaseListener(final int[] attente)
	{
		this.attente = attente;
	}

	@Override
	public void onDismiss(final DialogInterface dialog)
	{
		Message.obtain(DialogGate.getHandler(), attente[0]).sendToTarget();
	}
}
