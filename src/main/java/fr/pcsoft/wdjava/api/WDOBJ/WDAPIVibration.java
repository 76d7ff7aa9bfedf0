// Makes the device vibrate.
package fr.pcsoft.wdjava.api.WDOBJ;

import android.os.VibrationEffect;
import android.os.Vibrator;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.execution.ContexteFonction;
import fr.pcsoft.wdjava.framework.ihm.activite.CurrentActivity;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

public class WDAPIVibration
{
	/**
	 * One vibration of that length, in hundredths of a second.
	 */
	public static void vibrationDeclenche(final WDObjet duree)
	{
		final WDContexte contexte = ContexteFonction.ouvrirContexte("vibrationDeclenche");
		try {
			// The Vibrator is fetched from the current activity on each call.
			final Vibrator vibreur = CurrentActivity.get().getSystemService(Vibrator.class);
			// duree is in hundredths of a second, but createOneShot takes milliseconds, so it is
			// multiplied by 10 as a long: 50 gives 500 ms. createOneShot refuses a duration of 0
			// or less.
			vibreur.vibrate(VibrationEffect.createOneShot(duree.getInt() * 10L, VibrationEffect.DEFAULT_AMPLITUDE));
		}
		finally {
			contexte.finExecFoncWL();
		}
	}
}
