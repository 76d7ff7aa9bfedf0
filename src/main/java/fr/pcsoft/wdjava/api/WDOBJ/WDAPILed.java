// The notification light of the device.
package fr.pcsoft.wdjava.api.WDOBJ;

import fr.pcsoft.wdjava.framework.execution.ContexteFonction;
import fr.pcsoft.wdjava.framework.notification.NotificationHelper;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

public class WDAPILed
{
	/**
	 * Switches the light off.
	 */
	public static void ledEteint()
	{
		final WDContexte contexte = ContexteFonction.ouvrirContexte("ledEteint");
		try {
			NotificationHelper.cancelFlashLed();
		}
		finally {
			contexte.finExecFoncWL();
		}
	}
}
