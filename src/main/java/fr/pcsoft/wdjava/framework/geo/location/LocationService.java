package fr.pcsoft.wdjava.framework.geo.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentFilter;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;

import fr.pcsoft.wdandroid.fileopen.DialogGate;
import fr.pcsoft.wdjava.framework.Marker;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.conversion.WDActivityTask;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.geo.GeoLocationException;
import fr.pcsoft.wdjava.framework.geo.WDGeoPosition;
import fr.pcsoft.wdjava.framework.ihm.activite.CurrentActivity;
import fr.pcsoft.wdjava.framework.ihm.execution.ModeCheck;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.runtime.DebugLog;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Service de géo-localisation Android.<br>
 *  <br>
 */
public class LocationService
		implements LocationListener
{
	/**
	 * Instance unique du service de géo-localisation.
	 */
	static LocationService    instance        = null;
	/**
	 * Le fournisseur de géo-localisation.
	 */
	private String       providerName    = "";
	/**
	 * Le gestionnaire de géo-localisation.
	 */
	LocationManager locationManager = null;
	/**
	 * La procédure de notification de la position courante (call-back).
	 */
	private WDCallback   positionCallback= null;
	/**
	 * La procédure de notification du status du fournisseur de géo-localisation.
	 */
	private WDCallback   statusCallback	 = null;
	/**
	 * Liste des récepteurs de notification de proximité mis en place.
	 */
	LinkedList<ProximityReceiver>	proximityReceivers	= null;
	/**
	 * L'écouteur de notification de changement de position utilisée lors d'une
	 * recherche unique de positioin.
	 * 
	 * (null si aucune recherche)
	 */
	LocationListener singleFixListener	= null;
	/**
	* Compteur global d'instance de localisation.
	*/
	static int instanceCounter = 1;
	
	// Les chaînes chiffrées.
	private static final String[]		keyNames	= {
			decodeString(toKeyChars("")),
            decodeString(toKeyChars("")),
            decodeString(toKeyChars("")),
            decodeString(toKeyChars("")),
            decodeString(toKeyChars("")),
            decodeString(toKeyChars("")),
            decodeString(toKeyChars("")),
            decodeString(toKeyChars("")),
            decodeString(toKeyChars("")),
            decodeString(toKeyChars("")),
            decodeString(toKeyChars("")),
            decodeString(toKeyChars("")),
            decodeString(toKeyChars(""))
		};
	
	/**
	 * Constructeur privée.
	 */
	private LocationService()
	{
	}
	
	static
	{
		// Abonnement à l'évènement de fermeture de projet.
		WDProjet.getInstance().ajouterEcouteurFermeture(new ProjectCloseListener());
	}
	
	/**
	 * Notifie le call-back du changement de status du service de géo-localisation.
	 * 
	 * @param status
	 *            Le nouveau status.
	 */
	private void notifyStatus(int status)
	{
		if(statusCallback!=null)
		{
			int nbparams = statusCallback.getNbParametre();
			WDObjet[] pParams = new WDObjet[nbparams];
			if(nbparams>=1)
			{
				try
				{
					pParams[0] = WDCallback.creerParamCallback(status);
				}
				catch(Exception e)
				{
					throw e;
				}
			}
			
			try
			{
				// Execution du call-back.
				statusCallback.executerProcedureCallback(pParams,0);
			}
			catch(Exception e)
			{
				WDErreurManager.throwMessage(e.getMessage());
			}
		}
	}
	
	/**
	 * Récupère l'instance unique du service de géo-localisation (construit la
	 * première fois).
	 * 
	 * @return L'instance unique du service de géo-localisation.
	 */
	public static LocationService getInstance()
	{
		if(!hasInstance()) instance = new LocationService();
		return instance;
	}
	
	/**
	 * Indique si l'instance du service a été construite.
	 * 
	 * @return vrai si l'instance a été construite (appel à getInstance depuis le
	 *         démarrage de l'exécutable).
	 */
	public static final boolean hasInstance()
	{
		return instance!=null;
	}
	
	/* ************************ */
	/* Les procédures exportées */
	/* ************************ */
	
	/**
	 * Ajoute une surveillance d'alerte de proximité autour d'une zone
	 * géographique.
	 * 
	 * @return Un identifiant permettant de supprimer cette alerte.
	 */
	public synchronized int addProximityAlert(Marker callback,double latitude,double longitude,double rayon,int expiration)
			throws GeoLocationException
	{
		if(rayon<0)
		{
			WDErreurManager.throwMessage(WDMSG.getPlainMessage(keyNames[6]));
		}
		
		WDCallback aCallback = WDCallback.chercherProcedure(callback.toString(),-1);
		if(aCallback==null)
		{
			WDErreurManager.throwMessage(WDMSG.getMessageWithArg(keyNames[5],callback.toString()));
		}
		
		LocationManager locatManager = getLocationManager(false);
		
		// Récupération de l'activité courante
		Context aContext = CurrentActivity.getActivity().getApplicationContext();
		// Création du récepteur d'alerte de proximité
		ProximityReceiver aInstanceReceiver = new ProximityReceiver(this,aContext,aCallback);
		
		// Paramètres de l'alerte de proximité : centre et rayon.
		float rayonDistanceCentreAlerte = (float)rayon;
		
		// On transforme la durée en ms.
		int duree = expiration*10;
		
		LocationManager locationManager2 = locatManager;
		double dbLatitude = latitude;
		double dbLongitude = longitude;
		float rayonDistanceCentreAlerte2 = rayonDistanceCentreAlerte;
		// -1 : pas d'expiration.
		int duree2 = Math.max(-1,duree);
		PendingIntent aPendingIntent = aInstanceReceiver.pendingIntent;
		locationManager2.addProximityAlert(dbLatitude,dbLongitude,rayonDistanceCentreAlerte2,duree2,aPendingIntent);
		
		// ajout du récepteur.
		aContext.registerReceiver(aInstanceReceiver,new IntentFilter(keyNames[4] + aInstanceReceiver.getAlertId()));
		
		if(proximityReceivers==null)
			proximityReceivers = new LinkedList<ProximityReceiver>();
		
		// Ajout du récepteur à la liste des récepteurs concernés par une alerte de proximité.
		proximityReceivers.add(aInstanceReceiver);
		
		// Retour de l'identifiant
		return aInstanceReceiver.getAlertId();
	}
	
	/**
	 * Demande une seule position à l'utilisateur.
	 * 
	 * Cette méthode attend pendant le temps nécessaire à l'obtention de la
	 * position.
	 */
	public synchronized Location requestSingleFix(int timeOut,String provider)
			throws GeoLocationException
	{
		if(timeOut<=0)
		{
			WDErreurManager.throwMessage(WDMSG.getPlainMessage(keyNames[10]));
		}
		
		LocationManager lm = getLocationManager(true);
		
		DialogGate.prepare();
		
		// Lancement de la demande de géo-loc. et attente du résultat.
		WDActivityTask task = new SingleFixRequest(this,lm);
		// Lancement de la tache qui réalise la demande de position bloquante.
		// (on passe la durée en ms)
		try
		{
			task.executeAndWait(1,provider,timeOut*10);
		}
		catch(Exception e)
		{
			throw new GeoLocationException(e.getMessage());
		}
		finally
		{
			// On arrête la recherche de position.
			lm.removeUpdates(singleFixListener);
			singleFixListener = null;
		}
		
		Location result = (Location)task.getResult();
		if(result==null)
		{
			throw new GeoLocationException(WDMSG.getPlainMessage(keyNames[9]));
		}
		
		// La méthode de recherche de position a retourné.
		return result;
	}
	
	/**
	 * Supprime une alerte de proximité créée à partir de son identifiant.
	 */
	public synchronized void removeProximityAlert(int id)
	{
		// Aucune alerte de proximité mise en place.
		if(proximityReceivers==null) return;
		
		ProximityReceiver receiverLoc = null;
		for(ProximityReceiver receiver:proximityReceivers)
		{
			if(receiver==null) continue;
			// Recherche de l'alerte de proximité.
			if(receiver.getAlertId()==id)
			{
				receiverLoc = receiver;
				break;
			}
		}
		
		if(receiverLoc!=null)
		{
			try
			{
				// Suppression de l'alerte de proximité.
				receiverLoc.removeAlert(CurrentActivity.getActivity().getApplicationContext(),getLocationManager(false));
			}
			catch(GeoLocationException e)
			{
				// Gestionnaire de géo-localisation indisponible.
				return;
			}
			finally
			{
				// Suppression de la liste
				proximityReceivers.remove(receiverLoc);
			}
		}
	}
	
	/**
	 * Sélectionne le fournisseur de géo-localisation.
	 */
	public synchronized void selectProvider(int providerType,int options)
			throws GeoLocationException
	{
		switch(providerType)
			{
			case 2:
			{
				providerName = keyNames[1];
			}
				break;
			case 4:
			{
				Criteria criterias = new Criteria();
				
				if((options & 2)==2)
					criterias.setAccuracy(Criteria.ACCURACY_FINE);
				else if((options & 1)==1)
					criterias.setAccuracy(Criteria.ACCURACY_COARSE);
				
				boolean bAutoriseAltitude = false;
				if((options & 8)==8)
					bAutoriseAltitude = true;
				criterias.setAltitudeRequired(bAutoriseAltitude);
				
				boolean bAutoriseCout = false;
				if((options & 4)==4)
					bAutoriseCout = true;
				criterias.setCostAllowed(bAutoriseCout);
				
				// On renseigne le besoin en énergie
				if((options & 128)==128)
					criterias.setPowerRequirement(Criteria.POWER_HIGH);
				else if((options & 64)==64)
					criterias.setPowerRequirement(Criteria.POWER_MEDIUM);
				else if((options & 32)==32)
					criterias.setPowerRequirement(Criteria.POWER_LOW);
				
				boolean bAutoriseBearing = false;
				if((options & 16)==16)
					bAutoriseBearing = true;
				criterias.setBearingRequired(bAutoriseBearing);
				
				// Calcul du meilleur provider en fonction des critères.
				providerName = getLocationManager(false).getBestProvider(criterias,true);
			}
				break;
			default:
			{
				providerName = keyNames[0];
			}
				break;
			}
	}
	
	/**
	 * Indique que l'utilisateur est averti que l'application souhaite recevoir
	 * des informations concernant le status du service de géo-localisation.
	 * 
	 * Cette méthode fonctionne de manière asynchrone.
	 */
	public synchronized void startLocationUpdates(Marker callback)
			throws GeoLocationException
	{
		// Recherche de la procédure callback
		
		statusCallback = WDCallback.chercherProcedure(callback.toString(),-1);
		if(statusCallback==null)
		{
			WDErreurManager.throwMessage(WDMSG.getMessageWithArg(keyNames[5],callback.toString()));
		}
		
		// Si les listener de position ne sont pas enregistrés,
		// On met en place l'écoute des nouveaux status.
		if(positionCallback==null)
		{
			DialogGate.prepare();
			LocationManager lManager = getLocationManager(false);
			
			String prov = getProviderName();
			
			long minTime = 60000;
			float minDistance = 100;
			
			// Enregistrement de l'écoute des changement de position de l'utilisateur.
			lManager.requestLocationUpdates(prov,minTime,minDistance,ModeCheck::executer,this);
		}
	}
	
	/**
	 * Indique que l'utilisateur souhaite recevoir les informations sur les
	 * nouvelles positions.
	 * 
	 * Cette méthode fonctionne de manière asynchrone.
	 */
	public synchronized void startPositionUpdates(Marker callback,int intervalLitfm,double intervalLitfd)
			throws GeoLocationException
	{
		if(intervalLitfm<=0)
		{
			WDErreurManager.throwMessage(WDMSG.getPlainMessage(keyNames[7]));
		}
		if(intervalLitfd<=0)
		{
			WDErreurManager.throwMessage(WDMSG.getPlainMessage(keyNames[8]));
		}
		
		// Recherche de la procédure callback
		positionCallback = WDCallback.chercherProcedure(callback.toString(),-1);
		if(positionCallback!=null)
		{
			DialogGate.prepare();
			LocationManager lManager = getLocationManager(false);
			
			String prov = getProviderName();
			
			long minTime = intervalLitfm*10;
			float minDistance = (float)intervalLitfd;
			
			// Enregistrement de l'écoute des changement de position de l'utilisateur.
			lManager.requestLocationUpdates(prov,minTime,minDistance,ModeCheck::executer,this);
		}
		else
		{
			WDErreurManager.throwMessage(WDMSG.getMessageWithArg(keyNames[5],callback.toString()));
		}
	}
	
	/**
	 * Informe que l'application n'est plus concernée par les notifications de
	 * status du service de géo-localisation.
	 */
	public synchronized void stopStatusUpdates()
			throws GeoLocationException
	{
		statusCallback = null;
		if(positionCallback==null)
		{
			getLocationManager(false).removeUpdates(this);
		}
	}
	
	/**
	 * Informe que l'application n'est plus concernée par les notifications de
	 * changement de positions.
	 */
	public synchronized void stopPositionUpdates()
			throws GeoLocationException
	{
		positionCallback = null;
		if(statusCallback==null)
		{
			getLocationManager(false).removeUpdates(this);
		}
	}
	
	/**
	 * Retourne la dernière position connue de l'utilisateur
	 * 
	 * Cette méthode peut lancer une exception si aucune position précédente n'est
	 * disponible.
	 */
	public synchronized Location getLastKnownLocation2()
			throws GeoLocationException
	{
		LocationManager lManager = getLocationManager(true);
		Location loc = lManager.getLastKnownLocation(getProviderName());
		if(loc==null)
		{
			throw new GeoLocationException(WDMSG.getPlainMessage(keyNames[3]));
		}
		return loc;
	}
	
	/**
	 * Libère les services de géo-localisation.
	 */
	public synchronized void release()
			throws GeoLocationException
	{
		// On arrête les mise à jour du service.
		stopStatusUpdates();
		stopPositionUpdates();
		
		// On arrête la recherche de position unique.
		if(singleFixListener!=null)
			getLocationManager(false).removeUpdates(singleFixListener);
		
		// Suppression de toutes les alertes de proximité
		if(proximityReceivers!=null)
		{
			Context context = CurrentActivity.getActivity().getApplicationContext();
			LocationManager locationManagerLoc = getLocationManager(false);
			for(Iterator<ProximityReceiver> iterator = proximityReceivers.iterator();iterator.hasNext();)
			{
				ProximityReceiver receiver = iterator.next();
				iterator.remove();
				receiver.removeAlert(context,locationManagerLoc);
			}
		}
		
		providerName = "";
		locationManager = null;
	}
	

	// Hands over the location manager the hidden service name in getLocationManager stands for and, while the
	// hidden provider names leave none, the provider that manager finds best.
	public synchronized void setLocationManager(LocationManager manager)
	{
		locationManager = manager;
		if(providerName==null||providerName.equals(""))
			providerName = manager.getBestProvider(new Criteria(),true);
	}
	
	/**
	 * Indique si le fournisseur sélectionné prend en compte la mesure du cap.
	 * 
	 * Bearing : Pour Android, on considère que c'est la direction de déplacement
	 * (GPS)
	 * 
	 * @return vrai si la mesure de cap est supportée
	 */
	public boolean isBearingSupported()
			throws GeoLocationException
	{
		LocationProvider provider = getLocationManager(true).getProvider(getProviderName());
		return provider==null?false:provider.supportsBearing();
	}
	
	/**
	 * Indique si la mesure d'altitude est prise en compte par le service de
	 * géo-localisation.
	 */
	public boolean isAltitudeSupported()
			throws GeoLocationException
	{
		LocationProvider provider = getLocationManager(true).getProvider(getProviderName());
		return provider==null?false:provider.supportsAltitude();
	}
	
	/**
	 * Retourne le status du service de géo-localisation.
	 */
	public synchronized int getStatus()
			throws GeoLocationException
	{
		return getLocationManager(false).isProviderEnabled(getProviderName())?1:2;
	}
	
	/**
	 * Retourne le fournisseur de service de géo-localisation.
	 */
	public synchronized String getProviderName()
	{
		if(providerName==null||providerName.equals(""))
		{
			try
			{
				if(getLocationManager(false).isProviderEnabled(keyNames[0]))
				{
					providerName = keyNames[0];
				}
				else
				{
					providerName = keyNames[1];
				}
			}
			catch(GeoLocationException e)
			{
				DebugLog.error(keyNames[2],e);
				return keyNames[0];
			}
		}
		return providerName;
	}
	
	/**
	 * Indique si le fournisseur sélectionné mesure la vitesse.
	 */
	public boolean isSpeedSupported()
			throws GeoLocationException
	{
		LocationProvider provider = getLocationManager(true).getProvider(getProviderName());
		return provider==null?false:provider.supportsSpeed();
	}
	
	/**
	 * Retourne le type de fournisseur de service de géo-localisation.
	 */
	public int getProviderType()
	{
		return getProviderName().equals(keyNames[0])?1:2;
	}
	
	/**
	 * Retourne le niveau d'énergie utilisé par le fournisseur.
	 */
	public int getPowerLevel()
			throws GeoLocationException
	{
		LocationProvider provider = getLocationManager(true).getProvider(getProviderName());
		if(provider==null)
			return 0;
		switch(provider.getPowerRequirement())
			{
			case Criteria.POWER_LOW:
			{
				return 32;
			}
			case Criteria.POWER_HIGH:
			{
				return 128;
			}
			default:
			{
				return 64;
			}
			}
	}
	
	/**
	 * Retourne le niveau de précision de mesure de position.
	 * 
	 * @return
	 *         <BR>
	 *         0 si l'information n'est pas disponible <BR>
	 *         1 si la position est approximative <BR>
	 *         2 si la positon est précise
	 */
	public int getAccuracyLevel()
			throws GeoLocationException
	{
		int res = 0;
		LocationProvider provider = getLocationManager(true).getProvider(getProviderName());
		if(provider==null)
		{
			res = 0;
		}
		else
		{
			res = provider.getAccuracy()==Criteria.ACCURACY_FINE?2:1;
		}
		return res;
	}
	
	/* *********************** */
	/* Interface LocationListener */
	/* *********************** */
	
	/**
	 * Notifie le call-back d'une mise à jour de la position de l'utilisateur
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public synchronized void onLocationChanged(Location location)
	{
		// Si le call-back est à null, on retourne.
		if(positionCallback!=null)
		{
			int nbparams = positionCallback.getNbParametre();
			WDObjet[] pParams = new WDObjet[Math.min(nbparams,1)];
			
			// Si le call-back attends une geo-position.
			if(nbparams>=1)
			{
				WDGeoPosition position = new WDGeoPosition(location);
				position.setInitialized(true);
				
				pParams[0] = position;
			}
			
			try
			{
				positionCallback.executerProcedureCallback(pParams,0);
			}
			catch(Exception e)
			{
				WDErreurManager.throwMessage(e.getMessage());
			}
		}
	}
	
	/**
	 * Prévient du changement de status du fournisseur de géo-localisation.
	 * 
	 * @see android.location.LocationListener#onProviderDisabled(java.lang.String)
	 */
	@Override
	public synchronized void onProviderDisabled(String provider)
	{
		notifyStatus(2);
	}
	
	/**
	 * Prévient du changement de status du fournisseur de géo-localisation.
	 * 
	 * @see android.location.LocationListener#onProviderEnabled(java.lang.String)
	 */
	@Override
	public synchronized void onProviderEnabled(String provider)
	{
		notifyStatus(1);
	}
	
	/**
	 * Prévient du changement de status du fournisseur de géo-localisation.
	 * 
	 * @see android.location.LocationListener#onStatusChanged(java.lang.String,
	 *      int, android.os.Bundle)
	 */
	@Override
	public synchronized void onStatusChanged(String provider,int status,Bundle extras)
	{
		int wlstatus = 0;
		switch(status)
		{
			case LocationProvider.OUT_OF_SERVICE:
				wlstatus = 3;
				break;
			case LocationProvider.TEMPORARILY_UNAVAILABLE:
				wlstatus = 4;
				break;
			default:
				wlstatus = 5;
				break;
		}
		// Notifie de ce status.
		notifyStatus(wlstatus);
	}
	

	/**
	 * Retourne un objet de type LocationManager.
	 * 
	 * @param testerServiceLoc
	 *            Teste la validité du service de géo-localisation.
	 * @return Objet de type LocationManager.
	 * 
	 * @see android.location.LocationManager
	 */
	private LocationManager getLocationManager(boolean testerServiceLoc)
			throws GeoLocationException
	{
		if(locationManager==null)
			locationManager = (LocationManager)CurrentActivity.getActivity()
					.getSystemService(keyNames[11]);
		
		if(testerServiceLoc)
		{
			String prov = getProviderName();
			if(!locationManager.isProviderEnabled(prov))
			{
				throw new GeoLocationException(WDMSG.getMessageWithArg(keyNames[12],prov));
			}
		}
		return locationManager;
	}
	
	// Decryptage des chaines
	private static char[] toKeyChars(String p)
	{
		char[] r = p.toCharArray();
		if(r.length == 1)
			r[0] = (char)(r[0] ^ (char)0x4);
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
				case 0: eiM = (char)(eiM ^ 123); break;
				case 1: eiM = (char)(eiM ^ 102); break;
				case 2: eiM = (char)(eiM ^ 76); break;
				case 3: eiM = (char)(eiM ^ 70); break;
				default: eiM = (char)(eiM ^ 4); break;
			}
			edc[eb6x] = eiM;
		}
		return new String(edc).intern();
	}
}
