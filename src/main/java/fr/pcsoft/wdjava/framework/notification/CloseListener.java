package fr.pcsoft.wdjava.framework.notification;

import fr.pcsoft.wdjava.framework.projet.EcouteurFermeture;

/**
 * Le listener attaché à la fermeture du projet et permettant d'effacer les notifications.
 * 
 */
final class CloseListener
		implements EcouteurFermeture
{
	/**
	 * @see fr.pcsoft.wdjava.framework.projet.EcouteurFermeture#onFermetureProjet()
	 */
	@Override
	public void onFermetureProjet() {
		NotificationHelper.releaseNotifications();
	}
}
