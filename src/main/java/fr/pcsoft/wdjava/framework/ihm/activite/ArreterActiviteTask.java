/*
 * Runnable handed to ModeCheck.executer by arreterActivite; when run, it tells the activity's
 * window that it stopped.
 */
package fr.pcsoft.wdjava.framework.ihm.activite;

final class ArreterActiviteTask implements Runnable
{
	final Activite activite;
	
	ArreterActiviteTask(final Activite _activite)
	{
		activite = _activite;
	}
	
	@Override
	public void run()
	{
		activite.getWDFenetre().activity_onStop(activite.getActivite());
	}
}
