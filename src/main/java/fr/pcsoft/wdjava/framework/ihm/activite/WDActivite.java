// The activity of a window: passes every lifecycle call to ActiviteLifecycle, which builds and drives the window.
package fr.pcsoft.wdjava.framework.ihm.activite;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import fr.pcsoft.wdjava.framework.ihm.WDFenetre;

public abstract class WDActivite extends Activity implements Activite
{
	/**
	 * Fetched lazily from getFenetre and cleared by liberer, so a later getWDFenetre fetches it
	 * again.
	 */
	private WDFenetre fenetre = null;
	/**
	 * Only stored and read back here; ActiviteLifecycle decides what it means.
	 */
	private boolean relanceDemandee = false;

	@Override
	public WDFenetre getWDFenetre()
	{
		// The first call, or the first after liberer, asks the subclass for the window.
		if (fenetre == null)
			fenetre = getFenetre();
		return fenetre;
	}

	protected abstract WDFenetre getFenetre();

	@Override
	public final Activity getActivite()
	{
		return this;
	}

	@Override
	public void traiterResultat(int _requestCode, int _resultCode, Intent _donnees)
	{
		// These methods call super and not this.onX. The onX overrides below hand control to
		// ActiviteLifecycle, so calling them here would loop back into the dispatcher.
		super.onActivityResult(_requestCode, _resultCode, _donnees);
	}

	@Override
	public void traiterConfiguration(Configuration _newConfig)
	{
		super.onConfigurationChanged(_newConfig);
	}

	@Override
	public void traiterCreation(Bundle _savedInstanceState)
	{
		super.onCreate(_savedInstanceState);
	}

	@Override
	public void setRelanceDemandee(boolean _bRelanceDemandee)
	{
		relanceDemandee = _bRelanceDemandee;
	}

	@Override
	public boolean isRelanceDemandee()
	{
		return relanceDemandee;
	}

	@Override
	public boolean traiterTouche(int keyCode, KeyEvent event)
	{
		// The base handling of keys, such as Back finishing the activity.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean preparerMenu(Menu _menu)
	{
		return super.onPrepareOptionsMenu(_menu);
	}

	@Override
	public boolean traiterItemMenu(MenuItem item)
	{
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void detruire()
	{
		super.onDestroy();
	}

	@Override
	public void arreter()
	{
		super.onStop();
	}

	@Override
	public void liberer()
	{
		if (fenetre != null)
		{
			// An open window is not released here; the reference is dropped either way.
			if (!fenetre.estOuverte())
				fenetre.release();
			fenetre = null;
		}
	}

	@Override
	public void demarrer()
	{
		super.onStart();
	}

	@Override
	public void mettreEnPause()
	{
		super.onPause();
	}

	@Override
	public void reprendre()
	{
		super.onResume();
	}

	@Override
	public void redemarrer()
	{
		super.onRestart();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Every callback from here on forwards to ActiviteLifecycle without calling super itself.
		ActiviteLifecycle.traiterResultatActivite(this, requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		ActiviteLifecycle.traiterConfigurationActivite(this, newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// super.onCreate is not called here. ActiviteLifecycle must reach it through
		// traiterCreation, or Android throws SuperNotCalledException; the same holds for onStart,
		// onResume, onPause, onStop, onRestart and onDestroy.
		ActiviteLifecycle.initialiserActivite(this, savedInstanceState);
	}

	@Override
	protected void onDestroy()
	{
		ActiviteLifecycle.detruireActivite(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return ActiviteLifecycle.traiterToucheActivite(this, keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		return ActiviteLifecycle.traiterMenuActivite(this, item);
	}

	@Override
	protected void onPause()
	{
		ActiviteLifecycle.mettreEnPauseActivite(this);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		return ActiviteLifecycle.preparerMenuActivite(this, menu);
	}

	@Override
	protected void onRestart()
	{
		ActiviteLifecycle.redemarrerActivite(this);
	}

	@Override
	protected void onResume()
	{
		ActiviteLifecycle.reprendreActivite(this);
	}

	@Override
	protected void onStart()
	{
		// The window learns of the start through the dispatcher, for example by a
		// DemarrageFenetreTask.
		ActiviteLifecycle.demarrerActivite(this);
	}

	@Override
	protected void onStop()
	{
		// super.onStop is reached only through arreter.
		ActiviteLifecycle.arreterActivite(this);
	}
}
