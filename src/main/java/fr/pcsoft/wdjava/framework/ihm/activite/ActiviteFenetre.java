// An activity that shows a window.
package fr.pcsoft.wdjava.framework.ihm.activite;

import android.app.Activity;

import fr.pcsoft.wdjava.framework.ihm.WDFenetre;

public interface ActiviteFenetre
{
	public abstract WDFenetre getFenetre();

	public abstract Activity getActivite();
}
