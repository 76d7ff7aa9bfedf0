package fr.pcsoft.wdjava.framework.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Handler;

import fr.pcsoft.wdjava.framework.ihm.activite.CurrentActivity;
import fr.pcsoft.wdjava.framework.ihm.graphique.PixelConverter;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.runtime.DebugLog;

/**
 * Helper pour les différentes fonctionnalités des notifications.<br>
 * 
 */
public class NotificationHelper
{
	/**
	 * Le notification ID utilisé pour le flash Led.
	 */
	private static final int NOTIFICATION_ID = -5182;

	final static String serviceName = decode(toChars(""));

	/**
	 * Les constantes utilisées dans la classe
	 */
	private final static String[] strings = { decode(toChars("")), //$NON-NLS-1$
			decode(toChars("")), decode(toChars("")), decode(toChars("")) };

	/**
	 * Le broadcastReceiver.
	 */
	private static BroadcastReceiver receiver = null;

	// Force le rattachement du listener à la fermeture.
	static {
		WDProjet.getInstance().ajouterEcouteurFermeture(new CloseListener());
	}

	/**
	 * Libère les notifications.
	 */
	final static void releaseNotifications() {
		try {
			getNotificationManager().cancelAll();
		}
		catch (NotificationException e) {
			// On fait rien
		}
		if (receiver != null) {
			CurrentActivity.get().getApplicationContext().unregisterReceiver(receiver);
			receiver = null;
		}
	}

	/**
	 * Fait clignoter la led associée aux notifications avec une couleur donnée.
	 * 
	 * @param color
	 *          La couleur à utiliser pour le flash de la notification.
	 * @param duration
	 *          La durée du flash en millisecondes. Si cette valeur n'est pas positive, le flash n'est pas arrêté automatiquement.
	 * @param intermittent
	 *          Si cette valeur vaut <code>true</code>, la notification clignotera plusieurs fois, sinon elle restera simplement allumé.
	 */
	public final static void flashLed(int color, int duration, boolean intermittent) {
		try {
			NotificationManager manager = getNotificationManager();
			manager.cancel(NOTIFICATION_ID);
			Notification notification = new Notification();

			notification.ledARGB = PixelConverter.convertirCouleur(color);
			if (intermittent) {
				notification.ledOnMS = 300;
				notification.ledOffMS = 300;
			}
			else {
				notification.ledOnMS = 300;
				notification.ledOffMS = 0;
			}
			notification.flags = Notification.FLAG_SHOW_LIGHTS;
			manager.notify(NOTIFICATION_ID, notification);
			if (duration > 0) {
				new Handler().postDelayed(new CancelAllTask(), duration);
			}
		}
		catch (NotificationException e) {
			DebugLog.error(strings[3], e);
		}
	}

	/**
	 * Met à jour le contenu de la notification donnée.
	 * 
	 * @param notification
	 *          La notification dont les données doivent être mises à jour.
	 * @throws NotificationException
	 *           Cette exception est levée si une erreur intervient lors de la manipulation de la notification.
	 */
	public final static void updateNotification(WDNotification notification)
			throws NotificationException {
		if (notification.getId() == -1) {
			final String message = WDMSG.getPlainMessage(strings[0]);
			throw new NotificationException(message);
		}

		NotificationManager manager = getNotificationManager();
		notification.show();
		manager.notify(notification.getId(), notification.getNotification());
	}

	/**
	 * Retourn le gestionnaire natif de Notification.
	 * 
	 * @return Le gestionnaire natif de Notification.
	 * @throws NotificationException
	 *           Cette exception est levée en cas d'erreur lors de la récupération du gestionnaire.
	 */
	static final NotificationManager getNotificationManager()
			throws NotificationException {
		NotificationManager notificationManager = (NotificationManager) CurrentActivity.get().getSystemService(strings[2]);
		// the service's name is hidden (empty here): the typed lookup hands the manager over
		if (notificationManager == null)
			notificationManager = CurrentActivity.get().getSystemService(NotificationManager.class);
		if (notificationManager == null) {
			final String message = WDMSG.getPlainMessage(strings[1]);
			throw new NotificationException(message);
		}
		return notificationManager;
	}

	/**
	 * Annule la notification donnée.
	 * 
	 * @param notification
	 *          la notification à annuler.
	 * @throws NotificationException
	 *           Cette exception est levée si la notification à annuler est invalide (pas d'identifiant associé par exemple ...)
	 */
	public final static void cancelNotification(WDNotification notification)
			throws NotificationException {
		if (notification.getId() == -1) {
			final String message = WDMSG.getPlainMessage(strings[0]);
			throw new NotificationException(message);
		}
		getNotificationManager().cancel(notification.getId());
	}

	/**
	 * Arrête le flash de la led d'une notification en cours.<br>
	 * Cette fonction est utile si l'on souhaite arrêter le flash de la notification avant que la durée du flash ne soit terminée.
	 */
	public final static void cancelFlashLed() {
		// on annule la notification du flash
		try {
			getNotificationManager().cancel(NOTIFICATION_ID);
		}
		catch (NotificationException e) {
			DebugLog.error(strings[3], e);
		}
	}

	/**
	 * Affiche la notification donnée.
	 * 
	 * @param notification
	 *          La notification à afficher.
	 * @throws NotificationException
	 *           Cette exception est levée si une erreur intervient lors de la création de la notification.
	 */
	public final static void showNotification(WDNotification notification)
			throws NotificationException {
		if (notification.getId() != -1) {
			updateNotification(notification);
			return;
		}

		NotificationManager manager = getNotificationManager();
		String action = notification.show();
		ensureReceiver();
		CurrentActivity.get().getApplicationContext().registerReceiver(receiver, new IntentFilter(action));
		manager.notify(notification.getId(), notification.getNotification());
	}

	/**
	 * S'assure que le receiver est bien créé.
	 */
	private final static void ensureReceiver() {
		if (receiver == null) {
			receiver = new NotificationReceiver();
		}
	}

	/**
	 * Décode une chaîne masquée par XOR.
	 */
	private static String decode(char[] chars) {
		for (int i = 0, len = chars.length; len > i; ++i) {
			char c = chars[i];
			switch (i % 5) {
				case 0:
					c = (char) (c ^ 0x5c);
					break;
				case 1:
					c = (char) (c ^ 0x44);
					break;
				case 2:
					c = (char) (c ^ 0x70);
					break;
				case 3:
					c = (char) (c ^ 0x5f);
					break;
				default:
					c = (char) (c ^ 0x2b);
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
		if (c.length == 1)
			c[0] = (char) (c[0] ^ 0x2b);
		return c;

	}
}
