/*
 * Handles the broadcast fired when a notification is clicked. It reads the parcelled
 * WDNotification and an int action code. For code 1 it runs the named click procedure, if any,
 * then cancels the notification if deletion was decided. NotificationHelper.showNotification
 * registers it for each notification's action, and releaseNotifications unregisters it.
 */
package fr.pcsoft.wdjava.framework.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.runtime.DebugLog;

/**
 * Le receiver qui traite le clic sur une notification.
 * 
 */
final class NotificationReceiver
		extends BroadcastReceiver
{
	/**
	 * Les constantes de la classe.
	 */
	private final static String[] strings = { decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")) };

	
	/**
	 * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing extra gives null, which is only logged in the else branch.
		WDNotification notification = intent.getParcelableExtra(strings[0]);
		if (notification != null) {
			// This falls back to 0 when absent, which the default branch logs.
			int action = intent.getIntExtra(strings[2], 0);
			boolean supprimer = false;
			switch (action) {
			// première possibilité l'utilisateur clique sur la notification
				case 1: {
					// Deletion starts from the suppressible option; that option alone decides when
					// no click procedure is named.
					supprimer = notification.isSuppressible();
					String action_click = notification.getActionClic();
					if (!action_click.equals("")) { //$NON-NLS-1$
						// on essaye d'abord de récupéré l'action si c'est une fonction
						WDCallback callback = null;
						callback = WDCallback.chercherProcedure(action_click, -1);
						if (callback == null) {
							try {
								WDErreurManager.throwMessage(WDMSG.getMessageWithArg(strings[1], action_click));
							}
							catch (Exception e) {
								throw e;
							}
						}
						// The array is sized by the procedure's declared parameter count. A
						// procedure with no parameters gets an empty array; one with three gets
						// the notification first and null twice.
						WDObjet parametre[] = new WDObjet[callback.getNbParametre()];
						if (callback.getNbParametre() >= 1) {
							parametre[0] = notification;
						}
						Object result = null;
						try {
							result = callback.executerProcedureCallback(parametre, 0);
							// A null result or a true WDObjet cancels the notification; anything
							// else keeps it, e.g. a procedure returning False.
							if (result == null) {
								supprimer = true;
							}
							else if (result instanceof WDObjet && ((WDObjet) result).getBoolean()) {
								supprimer = true;
							}
							else {
								supprimer = false;
							}
						}
						catch (Exception e) {
							WDErreurManager.throwMessage(e.getMessage());
						}
					}
					if (supprimer) {
						try {
							// Cancels by the id that show assigned and that was passed to notify.
							NotificationHelper.getNotificationManager().cancel(notification.getId());
						}
						catch (NotificationException e) {
							WDErreurManager.throwMessage(e.getMessage());
						}
					}
				}
					break;
				// Code 2 is accepted and has no effect.
				case 2: // on ne fait rien
					break;
				default:
					DebugLog.info(strings[3] + action + ""); //$NON-NLS-1$ $NON-NLS-2$
					break;
			}

		}
		else {
			DebugLog.info(strings[4]);
		}
	}
	

	/**
	 * Décode une chaîne masquée par XOR.
	 */
	private static String decode(char[] chars) {
		// Each char is XORed with a key chosen by its index modulo 5, so keys repeat every five
		// characters; the array is modified in place.
		for (int i = 0, len = chars.length; len > i; ++i) {
			char c = chars[i];
			switch (i % 5) {
				case 0:
					c = (char) (c ^ 0x2a);
					break;
				case 1:
					c = (char) (c ^ 0x30);
					break;
				case 2:
					c = (char) (c ^ 0x7b);
					break;
				case 3:
					c = (char) (c ^ 0x48);
					break;
				default:
					c = (char) (c ^ 0x4);
					break;
			}
			chars[i] = c;
		}
		return new String(chars).intern();
	}

	/**
	 * Prépare les caractères d'une chaîne masquée avant décodage.
	 */
	private static char[] toChars(String chars) {
		char[] c = chars.toCharArray();
		// A single-char input gets one extra XOR before decode, using the same key decode applies
		// at index 4.
		if (c.length == 1)
			c[0] = (char) (c[0] ^ 0x4);
		return c;

	}
}
