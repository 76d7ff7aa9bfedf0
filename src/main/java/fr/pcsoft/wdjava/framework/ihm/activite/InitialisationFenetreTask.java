// Builds a window in its newly created activity and runs its declarations and init (4GL code).
package fr.pcsoft.wdjava.framework.ihm.activite;

import fr.pcsoft.wdjava.framework.ihm.WDFenetre;

final class InitialisationFenetreTask implements Runnable
{
	final WDFenetre fenetre;
	final Activite activite;

	InitialisationFenetreTask(final WDFenetre fenetre, final Activite activite)
	{
		this.fenetre = fenetre;
		this.activite = activite;
	}

	@Override
	public void run()
	{
		fenetre.initialiserFenetre(activite);
	}
}
