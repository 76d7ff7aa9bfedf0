/*
 * Runnable handed to ModeCheck.executer by reprendreActivite; when run, it tells the activity's
 * window that it resumed.
 */
package fr.pcsoft.wdjava.framework.ihm.activite;

final class ReprendreActiviteTask implements Runnable
{
	final Activite activite;
	
	ReprendreActiviteTask(final Activite _activite)
	{
		activite = _activite;
	}
	
	@Override
	public void run()
	{
		activite.getWDFenetre().activity_onResume(activite.getActivite());
	}
}
