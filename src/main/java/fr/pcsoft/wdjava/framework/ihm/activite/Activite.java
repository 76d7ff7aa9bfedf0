// What the lifecycle dispatch needs of a window's activity: its window, and the Android calls it passes on.
package fr.pcsoft.wdjava.framework.ihm.activite;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import fr.pcsoft.wdjava.framework.ihm.WDFenetre;

public interface Activite
{
	/**
	 * The window this activity shows.
	 */
	public abstract WDFenetre getWDFenetre();

	/**
	 * The Android activity itself, used where the framework needs an Activity.
	 */
	public abstract Activity getActivite();

	/**
	 * Each traiter, preparer and lifecycle-verb method here runs the Activity's own base
	 * behaviour, so the dispatcher can call super code that the overridden callbacks hide.
	 */
	public abstract void traiterResultat(int requestCode, int resultCode, Intent donnees);

	public abstract void traiterConfiguration(Configuration configuration);

	/**
	 * Must be called while the activity is created, as Android requires its base onCreate.
	 */
	public abstract void traiterCreation(Bundle etatSauve);

	public abstract boolean traiterTouche(int keyCode, KeyEvent evenement);

	public abstract boolean preparerMenu(Menu menu);

	public abstract boolean traiterItemMenu(MenuItem item);

	public abstract void detruire();

	public abstract void arreter();

	/**
	 * Lets go of the window, releasing it first when it is no longer open.
	 */
	public abstract void liberer();

	public abstract void demarrer();

	public abstract void mettreEnPause();

	public abstract void reprendre();

	public abstract void redemarrer();

	/**
	 * A flag kept for the lifecycle dispatch; it starts false.
	 */
	public abstract boolean isRelanceDemandee();

	public abstract void setRelanceDemandee(boolean relanceDemandee);
}
