package fr.pcsoft.wdjava.framework.geo.location;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;

/** 
 * Classe de réception des notifications de proximité.
 * 
 * Cette classe sert dans le mécanisme de notification de proximité. 
 */
class ProximityReceiver
		extends BroadcastReceiver
{
	/** 
	 * Le pending intent.
	 */
	PendingIntent pendingIntent = null;
	/** 
	 * La procédure callback.
	 */
	private WDCallback callback = null;
	/** 
	 * L'identifiant de l'alerte.
	 */
	private int alertId = 0;
	/** 
	 * Le service de géo-localisation associé.
	 */
	final LocationService locationService;
	
	// Les chaînes chiffrées.
	private static final String extraEnteringKey = decodeString(toKeyChars("")); 
	private static final String intentAction = decodeString(toKeyChars(""));
	
	/** 
	 * Constructeur.
	 * 
	 * @param aCallback
	 *            La procédure de callback associée
	 * 
	 */
	public ProximityReceiver(LocationService locationService,Context ctx,WDCallback aCallback)
	{
		super();
		
		this.locationService = locationService;
		
		alertId = LocationService.instanceCounter++;
		
		// Une action par alerte : chaque récepteur ne reçoit que la sienne
		Intent myintent = new Intent(intentAction + alertId);
		pendingIntent = PendingIntent.getBroadcast(ctx, 0, myintent, 0);
		
		callback = aCallback;
	}
	
	/** 
	 * Retourne l'identifiant de l'alerte associée.
	 * 
	 * @return l'identifiant de l'alerte associée.
	 */
	public int getAlertId()
	{
		return alertId;
	}
	
	/** 
	 * Supprime l'alerte de proximité associée.
	 * @param context 
	 *            Le contexte Android.
	 * @param locationManager
	 *            Le gestionnaire de géo-localisation.
	 */
	void removeAlert(Context context,LocationManager locationManager)
	{
		// Suppression de l'alerte de proximité.
		if(pendingIntent!=null&&locationManager!=null)
			locationManager.removeProximityAlert(pendingIntent);
		
		// Désinscription du récepteur.
		context.unregisterReceiver(this);
		
		if(locationService.proximityReceivers!=null)
			locationService.proximityReceivers.remove(this);
	}
	
	/** 
	 * Appelée lorsqu'Android notifie l'application.
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public void onReceive(Context ctx,Intent intent)
	{
		if(callback!=null)
		{
			Bundle extras = intent.getExtras();
			boolean entering = extras.getBoolean(extraEnteringKey);
			
			int nbparams = callback.getNbParametre();
			WDObjet[] pParams = new WDObjet[nbparams];
			if(nbparams>=1)
			{
				try
				{
					pParams[0] = WDCallback.creerParamCallback(entering);
				}
				catch(Exception e)
				{
					throw e;
				}
			}
			if(nbparams>=2)
			{
				try
				{
					pParams[1] = WDCallback.creerParamCallback(alertId);
				}
				catch(Exception e)
				{
					throw e;
				}
			}
			
			try
			{
				// Execution du call-back.
				WDObjet res = (WDObjet)callback.executerProcedureCallback(pParams,0);
				if(res!=null)
				{
					try
					{
						// Si le résultat du call-back est faux,
						// alors on supprime l'alerte.
						if(!res.getBoolean())
						{
							// Suppression de l'alerte
							removeAlert(ctx,locationService.locationManager);
						}
					}
					catch(Exception e)
					{
						throw e;
					}
				}
			}
			catch(Exception e)
			{
				WDErreurManager.throwMessage(e.getMessage());
			}
		}
	}
	
	// Decryptage des chaines
	private static char[] toKeyChars(String p)
	{
		char[] r = p.toCharArray();
		if(r.length == 1)
			r[0] = (char)(r[0] ^ (char)0x2d);
		return r;
	}

	private static String decodeString(char[] p)
	{
		char[] edc = p;
		int ehw = edc.length;
		char eiM;
		for(int eb6x = 0; ehw > eb6x; eb6x++)
		{
			eiM = (char)edc[eb6x];
			switch(eb6x - (eb6x / 5) * 5)
			{
				case 0: eiM = (char)(eiM ^ 8); break;
				case 1: eiM = (char)(eiM ^ 56); break;
				case 2: eiM = (char)(eiM ^ 95); break;
				case 3: eiM = (char)(eiM ^ 72); break;
				default: eiM = (char)(eiM ^ 45); break;
			}
			edc[eb6x] = eiM;
		}
		return new String(edc).intern();
	}
}
