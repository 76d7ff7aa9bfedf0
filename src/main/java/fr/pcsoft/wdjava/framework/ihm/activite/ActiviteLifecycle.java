/*
 * Static handlers for each lifecycle callback of an Activite. Each handler first calls the
 * Activite's method that reaches the platform's own implementation, then notifies the WDFenetre
 * directly or through a Runnable passed to ModeCheck.executer. CurrentActivity is set on create,
 * start and resume. The relanceDemandee flag is shared: redemarrerActivite sets it and
 * demarrerActivite reads and clears it. Activity results are turned into broadcasts.
 */
package fr.pcsoft.wdjava.framework.ihm.activite;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import fr.pcsoft.wdjava.framework.conversion.NumberPadder;
import fr.pcsoft.wdjava.framework.ihm.ChampZR;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.ecran.WDInitialisationEcran;
import fr.pcsoft.wdjava.framework.ihm.execution.ModeCheck;
import fr.pcsoft.wdjava.framework.ihm.gestion.WDGestionEtatActivite;
import fr.pcsoft.wdjava.framework.indirection.WDIndirection;

public class ActiviteLifecycle
{
	/**
	 * Passed to requestFeature as a feature id when a maximised window asks for an extended action
	 * bar.
	 */
	private static final int FLAG_BARRE_ACTION = 8;
	
	/**
	 * Thirteen strings read by index in traiterResultatActivite, as broadcast actions and as
	 * intent extra keys; index 1 is the extra key that carries the result code on every broadcast.
	 */
	private final static String[] actionsEtExtras = {
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
		decodeChars(stringToChars("")),
	};
	
	/**
	 * Order matters: the window must be notified before liberer, because liberer clears the cached
	 * window and a later getWDFenetre would fetch it again through getFenetre.
	 */
	static final void detruireActivite(Activite _activite)
	{
		_activite.detruire();
		WDIndirection.notifFermetureFenetre(_activite.getWDFenetre());
		_activite.liberer();
	}
	
	
	/**
	 * Each request code from 4096 to 4104 chooses a broadcast action. Any other code leaves action
	 * as "", so nothing is broadcast.
	 */
	static final void traiterResultatActivite(Activite _activite, int _requestCode, int _resultCode, Intent _data)
	{
		_activite.traiterResultat(_requestCode, _resultCode, _data);
		String action = "";
		Uri uri = null;
		switch (_requestCode)
		{
			case 4096:
				action = actionsEtExtras[0];
				break;
			case 4097 :
			case 4098 :
					// For 4097 and 4098, a URI in the returned data replaces the intent with a new
					// one holding only that URI as extra 10; without a URI the original data is
					// kept.
					if (_requestCode == 4097)
					{
						action = actionsEtExtras[6];
					}
					else
					{
						action = actionsEtExtras[12];
					}
					
					if (_data != null)
					{
						uri = _data.getData();
					}
					
					if (uri != null)
					{
						_data = new Intent();
						_data.putExtra(actionsEtExtras[10], uri);
					}
			break;
			case 4099 :
				action = actionsEtExtras[3];
				break;
			case 4100 :
				action = actionsEtExtras[5];
				break;
			// Builds a fresh intent with the action whenever data exists, even without a URI. The
			// URI's last path segment goes through NumberPadder.parseInteger64 and is stored as
			// extra 4.
			case 4101 :
				action = actionsEtExtras[7];
				if( _data != null )
				{
					uri = _data.getData();
					_data = new Intent( action );
					if( uri != null )
						_data.putExtra( actionsEtExtras[4] , NumberPadder.parseInteger64(uri.getLastPathSegment()));
				}
				break;
			case 4102 :
				action = actionsEtExtras[8];
				break;
			case 4103 :
				action = actionsEtExtras[11];
				break;
			// Same as 4097 and 4098, but the URI is stored under extra 9.
			case 4104 :
				action = actionsEtExtras[2];
				if( _data != null )
				{
					uri = _data.getData();
				}
				if( uri != null )
				{
					_data = new Intent();
					_data.putExtra( actionsEtExtras[9] , uri );
				}
				break;
			default : break;
		}

		// Diffusion du résultat avec le code retour de l'activité
		if (!action.equals(""))
		{
			// Example: request 4099 with result code -1 sends an intent with action
			// actionsEtExtras[3] and extra 1 set to -1.
			if( _data == null )
			{
				_data = new Intent( action );
			}
			else
			{
				_data.setAction( action );
			}
			_data.putExtra(actionsEtExtras[1], _resultCode );
			_activite.getActivite().sendBroadcast(_data);
		}
	}
	
	
	static final void traiterConfigurationActivite(Activite _activite, Configuration _newConfig)
	{
		_activite.traiterConfiguration(_newConfig);
		_activite.getWDFenetre().activity_OnConfigurationChanged();
	}
	
	
	/**
	 * The platform's onCreate runs first through traiterCreation. Then window features and flags
	 * are chosen from the window's properties, and window setup is handed to ModeCheck.
	 */
	static final void initialiserActivite(Activite _activite, Bundle _savedInstanceState)
	{
		_activite.traiterCreation(_savedInstanceState);
		CurrentActivity.setActivity(_activite.getActivite());
		final Window activityWindow = _activite.getActivite().getWindow();
	    final WDFenetre _fenetre = _activite.getWDFenetre();
	    
	    WDInitialisationEcran.initialiser(_activite.getActivite(), _fenetre);
	    
	    //Gestion des barres
	    if(!_fenetre.isMaximisee() || !_fenetre.isAvecBarreDeTitre())
	    {
	    	// The title is removed unless the window is maximised and has a title bar.
	    	activityWindow.requestFeature(Window.FEATURE_NO_TITLE);
	    }
	    
	    
	    // A window that is not maximised may draw past the screen limits. A maximised one goes
	    // fullscreen when it has no system bar, and requests either the action bar feature or the
	    // progress feature.
	    if(!_fenetre.isMaximisee())
	    {
	    	activityWindow.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);	    	
	    }
	    else
	    {	    	
	    	if(!_fenetre.isAvecBarreSysteme())
	    	{
	    		activityWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);	    		
	    	}
	    	
	    	if(_fenetre.isAvecActionBarExt())
	    	{
	    		activityWindow.requestFeature(FLAG_BARRE_ACTION);
	    	}
	    	else
	    	{
	    		activityWindow.requestFeature(Window.FEATURE_PROGRESS);
	    	}
	    }
	    
	    // Keeps the soft keyboard hidden at start and pans the window so the focused field stays
	    // visible.
	    activityWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN );
	    ModeCheck.executer( new InitialisationFenetreTask(_fenetre, _activite) );
	}
	
	
	/**
	 * Returns true when the key is consumed. For Back, the window's access letters are tried
	 * first, and only the first press acts; repeats return false.
	 */
	static final boolean traiterToucheActivite(Activite _activite, int _keyCode, KeyEvent event)
	{
		boolean _traite = true;
		if (_keyCode == KeyEvent.KEYCODE_BACK)
		{
			WDFenetre fenetre = _activite.getWDFenetre();
			if (!fenetre.traiterLettreAppel(event))
			{
				if (event.getRepeatCount() == 0)
				{
					// Si la fenêtre a un bouton d'abandon visible et actif, il est exécuté ; sinon la fermeture est demandée.
					ChampZR _bouton = fenetre.getBoutonAbandon();
					if (_bouton != null && _bouton.getCompPrincipal().isShown() && _bouton._getEtat() == 0)
					{
						_bouton.appelPCode(18);
					}
					else
					{
						fenetre.demanderFermeture();
					}
				}
				else
					_traite = false; // repeat n'est pas traité.
			}
		}
		else
		{
			// For other keys, the platform handler gets the key first, then the window's access
			// letters.
			if (!_activite.traiterTouche(_keyCode, event))
			{
				if (!_activite.getWDFenetre().traiterLettreAppel(event))
					_traite = false;
			}
		}
		return _traite;
	}

	
	static final boolean preparerMenuActivite(Activite _activite, Menu menu)
	{
		// The menu is cleared on every call so the items don't pile up. The window adds its items
		// only when the platform method returns true.
		menu.clear();
		boolean retour = _activite.preparerMenu(menu);
		if (retour)
			_activite.getWDFenetre().activity_onPrepareOptionsMenu(_activite.getActivite(), menu);
		return retour;
	}

	
	static final boolean traiterMenuActivite(Activite _activite, MenuItem item)
	{

		// The window sees the item only if the platform did not handle it; the platform's result
		// is what gets returned.
		boolean retour = _activite.traiterItemMenu(item);
		if (!retour)
		{
			WDFenetre fen = _activite.getWDFenetre();
			fen.activity_onOptionsItemSelected(_activite.getActivite(), item);
		}
		return retour;
	}

	
	static final void demarrerActivite(Activite _activite)
	{

		_activite.demarrer();
		CurrentActivity.setActivity(_activite.getActivite());
		final WDFenetre _fenetre = _activite.getWDFenetre();
		// The platform calls onRestart before onStart, so after a restart the flag skips
		// DemarrageFenetreTask once and is cleared.
		if (!_activite.isRelanceDemandee())
			ModeCheck.executer( new DemarrageFenetreTask( _fenetre, _activite) );
		else
			_activite.setRelanceDemandee(false);
	}

	
	static final void redemarrerActivite(Activite _activite)
	{

		_activite.setRelanceDemandee(true);
		_activite.redemarrer();
	}

	
	static final void arreterActivite(Activite _activite)
	{

		// The state manager is told before the platform's onStop runs; the window is told
		// afterwards through ArreterActiviteTask.
		WDGestionEtatActivite.notifierArret(_activite.getActivite());
		_activite.arreter();
		ModeCheck.executer(new ArreterActiviteTask(_activite));
	}

	
	static final void mettreEnPauseActivite(Activite _activite)
	{

		_activite.mettreEnPause();
		_activite.getWDFenetre().activity_onPause(_activite.getActivite());
	}

	
	static final void reprendreActivite(Activite _activite)
	{

		_activite.reprendre();
		// Sets the current activity again so it points to the activity now in front.
		CurrentActivity.setActivity(_activite.getActivite());
		ModeCheck.executer(new ReprendreActiviteTask(_activite));
	}
	
	/* METHODES UTILES POUR LA CHAINE CODEE */
	private static char[] stringToChars( String _chaine )
	{
		// A one-char string gets an extra XOR with 0x60 before decodeChars.
		char[] _ch = _chaine.toCharArray();
		if( _ch.length == 1 )
		{
			_ch[0] ^= 0x60;
		}
		return _ch;
	}
	
	/**
	 * Each char is XORed with one of five keys chosen by index mod 5. The result is interned, so
	 * equal results share one String.
	 */
	private static String decodeChars( char _ch[] )
	{
		for( int _i = 0 , _l = _ch.length ; _l > _i ; _i++ )
		{
			switch( _i % 5 )
			{
			case 0 : _ch[_i] ^= '1' ; break;
			case 1 : _ch[_i] ^= 'Z' ; break;
			case 2 : _ch[_i] ^= 0x06 ; break;
			case 3 : _ch[_i] ^= 'S' ; break;
			default : _ch[_i] ^= 0x60 ; break;
			}
		}
		return new String( _ch ).intern();
	}
}
