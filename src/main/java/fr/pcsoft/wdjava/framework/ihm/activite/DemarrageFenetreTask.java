// Tells a window its activity has started.
package fr.pcsoft.wdjava.framework.ihm.activite;

import fr.pcsoft.wdjava.framework.ihm.WDFenetre;

/**
 * Posted as a task to pass an activity start to its window, with the Activity behind the Activite.
 */
final class DemarrageFenetreTask implements Runnable
{
	final WDFenetre fenetre;
	final Activite activite;

	DemarrageFenetreTask(final WDFenetre fenetre, final Activite activite)
	{
		this.fenetre = fenetre;
		this.activite = activite;
	}

	@Override
	public void run()
	{
		fenetre.activity_onStart(activite.getActivite());
	}
}
