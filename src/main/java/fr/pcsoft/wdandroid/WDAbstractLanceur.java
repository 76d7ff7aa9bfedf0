// The application's launcher activity: becomes the current activity and runs the project's main once,
// on the 4GL thread (main opens the first window, whose activity then takes over).
package fr.pcsoft.wdandroid;

import android.app.Activity;
import android.os.Bundle;

import fr.pcsoft.wdjava.framework.ihm.activite.CurrentActivity;
import fr.pcsoft.wdjava.framework.ihm.execution.ModeCheck;

public abstract class WDAbstractLanceur extends Activity
{
	private static boolean lance = false;

	public abstract void main();

	@Override
	protected void onCreate(final Bundle etatSauve)
	{
		super.onCreate(etatSauve);
		CurrentActivity.setActivity(this);
		synchronized (WDAbstractLanceur.class) {
			if (lance) {
				finish();
				return;
			}
			lance = true;
		}
		ModeCheck.executer(new Runnable() {
			@Override
			public void run()
			{
				main();
			}
		});
	}
}
