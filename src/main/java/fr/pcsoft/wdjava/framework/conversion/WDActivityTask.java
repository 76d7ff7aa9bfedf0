// Work done on the main thread (it talks to the activity or a system service) while the calling thread waits until
// the work says it is finished, with its result or its error.
package fr.pcsoft.wdjava.framework.conversion;

import android.os.Message;

import fr.pcsoft.wdandroid.fileopen.DialogGate;
import fr.pcsoft.wdjava.framework.thread.ThreadHelper;

public abstract class WDActivityTask
{
	private final int attente = DialogGate.newWaitId();
	private volatile Object resultat = null;
	private volatile Exception exception = null;

	/**
	 * The work, on the main thread; whatever ends it later calls finish().
	 */
	protected abstract void run();

	/**
	 * Runs the work and waits for its end, or until the delay (ms, 0: none) has run out; the error it gave is
	 * thrown here. The mode and the parameter are the caller's description of the request.
	 */
	public void executeAndWait(final int mode, final String parametre, final int delai) throws Exception
	{
		ThreadHelper.runOnUiThread(new Runnable() {
			@Override
			public void run()
			{
				WDActivityTask.this.run();
			}
		});
		DialogGate.waitFor(delai, attente, true, this);
		if (exception != null) {
			throw exception;
		}
	}

	public Object getResult()
	{
		return resultat;
	}

	public void setResult(final Object resultat)
	{
		this.resultat = resultat;
	}

	public void setException(final Exception exception)
	{
		this.exception = exception;
	}

	public void finish()
	{
		Message.obtain(DialogGate.getHandler(), attente).sendToTarget();
	}
}
