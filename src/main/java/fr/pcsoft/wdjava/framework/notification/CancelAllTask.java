package fr.pcsoft.wdjava.framework.notification;

/**
 * La tâche qui permet d'arrêter le flash d'une led de notification.
 * 
 */
final class CancelAllTask
		implements Runnable
{
	/**
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		NotificationHelper.cancelFlashLed();
	}
}
