/*
 * Drives a map screen on which the user outlines a parcel by placing markers, either by touching
 * the map image, by touching a zoom view, or at the last GPS position. Each marker is kept twice:
 * as a pixel point on IMG_Map for drawing, and as a longitude/latitude point converted through
 * per-tile coordinate arrays that map loading fills. fWD_saveNewMarkerData later writes the
 * geographic points to the parcel tables and calls fWD_updateSyncTable after each write. GPS
 * callbacks (fWD__ChangeGPSStatus, fWD__GetPosition) pick a local map data set for the position,
 * move a locator dot and enable the GPS tool buttons. declarerGlobale must run first, because
 * every window-level variable is a placeholder until it assigns one. init then starts GPS and a
 * timer that runs fWD__InitMapLoad, which lays out one to three tool panels according to the map
 * width.
 */
package nl.braribex.braribex_handheld1.wdgen;

import fr.pcsoft.wdjava.api.WDCOM.WDAPIGPS;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDEntier8;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDGroupe;
import fr.pcsoft.wdjava.framework.indirection.WDIndirection;
import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.api.WDMAT.WDAPIMath;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDivers;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetreInterne;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIToast;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIVibration;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIDate;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPITimer;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.WDTableauSimple;
import fr.pcsoft.wdjava.framework.geo.WDGeoPosition;
import fr.pcsoft.wdjava.framework.hyperfile.WDSourceDonnees;
import fr.pcsoft.wdjava.framework.ihm.WDBouton;
import fr.pcsoft.wdjava.framework.ihm.WDChampFenetreInterne;
import fr.pcsoft.wdjava.framework.ihm.WDImage;
import fr.pcsoft.wdjava.framework.ihm.WDJauge;
import fr.pcsoft.wdjava.framework.ihm.WDLibelle;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;
import fr.pcsoft.wdjava.framework.poo.WDInstance;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.pourtout.WDParcoursFactory;
import fr.pcsoft.wdjava.framework.pourtout.fichier.WDParcoursFichier;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.projet.WDParametre;

/**
 * Window class whose public fields are the state shared by the GPS callbacks, the global map
 * procedures that are passed the window name "WIN_DrawParcel", and the click handlers of the inner
 * control classes, which reach these fields through the enclosing instance.
 */
public class GWDFWIN_DrawParcel extends WDFenetre
{
	/**
	 * Main drawing surface; every pixel coordinate in the marker arrays, in the locator placement
	 * and in the zoom source region is relative to this image.
	 */
	public GWDIMG_Map mWD_IMG_Map;

	public GWDSTC_GpsStatus mWD_STC_GpsStatus;

	public GWDIMG_Marker1 mWD_IMG_Marker1;

	/**
	 * Holds "latitude,longitude" with a comma and latitude first, as built in fWD__GetPosition,
	 * unlike LastGPSLngLat, which is "longitude#latitude"; fWD_map_Load starts from it.
	 */
	public WDObjet vWD_MapLeftTopCoord=WDVarNonAllouee.ref;
	public WDObjet vWD_Geopos=WDVarNonAllouee.ref;
	/**
	 * Set true for the whole of fWD_initIW_Tools so that fWD_changeIW_Tools ignores switch clicks
	 * while panels are rebuilt.
	 */
	public WDObjet vWD_InitIW_ToolsBusy=WDVarNonAllouee.ref;
	/**
	 * Number of visible tool panels, 1 to 3, chosen from the map width; every loop over "IW_Tools"
	 * + n runs from 1 to this value.
	 */
	public WDObjet vWD_IW_ToolsNum=WDVarNonAllouee.ref;
	/**
	 * Lists of internal window names that panel 1, 2 or 3 can cycle through; filled by
	 * fWD_initIW_Tools and found by name in fWD_changeIW_Tools.
	 */
	public WDObjet vWD_IW_Tools_IWsForNum1=WDVarNonAllouee.ref;
	public WDObjet vWD_IW_Tools_IWsForNum2=WDVarNonAllouee.ref;
	public WDObjet vWD_IW_Tools_IWsForNum3=WDVarNonAllouee.ref;
	/**
	 * Name of the internal window currently shown in each of the three panels; the GPS and
	 * completion button updates look for "IW_GPS" and "IW_Complete" here.
	 */
	public WDObjet vWD_IW_Tools_CurrentIWC_Array=WDVarNonAllouee.ref;
	/**
	 * Set true whenever a marker is added from a touch or GPS; nothing in this class sets it back
	 * to false.
	 */
	public WDObjet vWD_MarkersChanged=WDVarNonAllouee.ref;
	/**
	 * Re-entry guard for the map data set search in fWD__GetPosition.
	 */
	public WDObjet vWD_GpsFindaMapDataSetIDbusy=WDVarNonAllouee.ref;
	/**
	 * One-shot flag: once true, fWD__GetPosition no longer loads the map around the GPS position.
	 */
	public WDObjet vWD_SuccessFulMapLoaded=WDVarNonAllouee.ref;
	/**
	 * True when the current parcel already has stored location rows, as checked in
	 * declarerGlobale; it then stops the GPS-driven first map load.
	 */
	public WDObjet vWD_ParcelLocationPointsFound=WDVarNonAllouee.ref;
	public WDObjet vWD_MapDataSetNrString=WDVarNonAllouee.ref;
	public WDObjet vWD_CurrentGPSStatus=WDVarNonAllouee.ref;
	/**
	 * Blocks adding markers in the IMG_Map, IMG_Zoom and GPS paths while true.
	 */
	public WDObjet vWD_ParcelComplete=WDVarNonAllouee.ref;
	/**
	 * Checked by every marker-adding path, but within this class it is only ever set to false.
	 */
	public WDObjet vWD_LoadingMap=WDVarNonAllouee.ref;
	/**
	 * Starts true; the first fWD__InitMapLoad consumes it and performs the initial map load, and
	 * adopting a new map set in fWD__GetPosition sets it again.
	 */
	public WDObjet vWD_InitBusy=WDVarNonAllouee.ref;
	/**
	 * True once fWD_loadParcelData has appended the stored parcel points, so they are not read and
	 * appended a second time.
	 */
	public WDObjet vWD_MarkerArrayLngLatLoadedFromDB=WDVarNonAllouee.ref;
	/**
	 * Edge length in pixels of one map tile; it divides every pixel-to-tile calculation in this
	 * class.
	 */
	public WDObjet vWD_TilePixelSize=WDVarNonAllouee.ref;
	/**
	 * Last known size of IMG_Map; fWD__InitMapLoad reloads the map when the live size no longer
	 * matches.
	 */
	public WDObjet vWD_DefaultSizeInPixelsX=WDVarNonAllouee.ref;
	public WDObjet vWD_DefaultSizeInPixelsY=WDVarNonAllouee.ref;
	/**
	 * Per-tile start and end longitude/latitude of the marker map, read by
	 * fWD_mouseXyToLngLatFromMarkerMap; this class only allocates them.
	 */
	public WDObjet vWD_markerMapArrayLng_X=WDVarNonAllouee.ref;
	public WDObjet vWD_markerMapArrayLng_X_end=WDVarNonAllouee.ref;
	public WDObjet vWD_markerMapArrayLat_Y=WDVarNonAllouee.ref;
	public WDObjet vWD_markerMapArrayLat_Y_end=WDVarNonAllouee.ref;
	/**
	 * Tiles per row of the marker map, used as the row width when fWD_mouseXyToLngLatFromMarkerMap
	 * computes a tile index.
	 */
	public WDObjet vWD_MarkerMapNumberOfTilesX=WDVarNonAllouee.ref;
	public WDObjet vWD_MarkerMapNumberOfTilesY=WDVarNonAllouee.ref;


	public GWDBTN_Switch1 mWD_BTN_Switch1;


	public GWDBTN_Switch2 mWD_BTN_Switch2;


	public GWDIW_Tools1 mWD_IW_Tools1;


	public GWDIW_Tools2 mWD_IW_Tools2;


	public GWDIW_Tools3 mWD_IW_Tools3;


	public GWDIMG_Map_FullCopy mWD_IMG_Map_FullCopy;


	public GWDIMG_Locator mWD_IMG_Locator;

	/**
	 * Pixel offset of the visible map inside the marker-map tile matrix;
	 * fWD_mouseXyToLngLatFromMarkerMap subtracts it from each touch.
	 */
	public WDObjet vWD_VisibleMapXoffset=WDVarNonAllouee.ref;
	public WDObjet vWD_VisibleMapYoffset=WDVarNonAllouee.ref;


	public GWDIMG_EmptyTile mWD_IMG_EmptyTile;

	/**
	 * Pixel points of the outline in the order they were added; fWD_drawMapMarker appends to them
	 * and fWD_redrawMarkers draws from them.
	 */
	public WDObjet vWD_MarkerArrayX=WDVarNonAllouee.ref;
	public WDObjet vWD_MarkerArrayY=WDVarNonAllouee.ref;

	/**
	 * Bounding box of the parcel points computed by fWD_loadParcelData: left-top is the smallest
	 * longitude and largest latitude, right-bottom is the largest longitude and smallest latitude.
	 */
	public WDObjet vWD_MapMostLeftTopMarkerLngX =WDVarNonAllouee.ref;
	public WDObjet vWD_MapMostLeftTopMarkerLatY =WDVarNonAllouee.ref;
	public WDObjet vWD_MapMostRightBottomMarkerLngX =WDVarNonAllouee.ref;
	public WDObjet vWD_MapMostRightBottomMarkerLatY =WDVarNonAllouee.ref;


	public GWDIMG_ZoomCopy mWD_IMG_ZoomCopy;


	public GWDIMG_Zoom mWD_IMG_Zoom;


	public GWDIMG_TmpTile mWD_IMG_TmpTile;

	/**
	 * Per-tile start and end coordinates of the loaded main map, stored row by row with GridXnum
	 * tiles per row.
	 */
	public WDObjet vWD_MapArrayLng_X=WDVarNonAllouee.ref;
	public WDObjet vWD_MapArrayLng_X_end=WDVarNonAllouee.ref;
	public WDObjet vWD_MapArrayLat_Y=WDVarNonAllouee.ref;
	public WDObjet vWD_MapArrayLat_Y_end=WDVarNonAllouee.ref;
	/**
	 * Map data ID of each loaded tile; it is only shown in the click info label.
	 */
	public WDObjet vWD_MapArrayMapDataID=WDVarNonAllouee.ref;
	public WDObjet vWD_MapArrayTileXandYstring=WDVarNonAllouee.ref;
	/**
	 * Geographic outline points, longitude and latitude in separate parallel arrays; these are
	 * what fWD_saveNewMarkerData writes.
	 */
	public WDObjet vWD_MarkerArrayLng_X=WDVarNonAllouee.ref;
	public WDObjet vWD_MarkerArrayLat_Y=WDVarNonAllouee.ref;
	/**
	 * Tiles per row and per column that cover the map image, rounded up.
	 */
	public WDObjet vWD_GridXnum=WDVarNonAllouee.ref;
	public WDObjet vWD_GridYnum=WDVarNonAllouee.ref;
	/**
	 * Zoom view reference corners, filled by fWD_createZoomImg: entry 1 is top-left, 2 is
	 * top-right and 3 is bottom-left, in coordinates and in map pixels.
	 */
	public WDObjet vWD_ZoomLng=WDVarNonAllouee.ref;
	public WDObjet vWD_ZoomMapX=WDVarNonAllouee.ref;
	public WDObjet vWD_ZoomLat=WDVarNonAllouee.ref;
	public WDObjet vWD_ZoomMapY=WDVarNonAllouee.ref;
	/**
	 * Picture source that the IMG_ZoomCopy click handler copies back into IMG_Zoom.
	 */
	public WDObjet vWD_ZoomTilePic=WDVarNonAllouee.ref;
	/**
	 * Last map touch or GPS marker position; the zoom view is rebuilt around it after a zoom-view
	 * marker is added.
	 */
	public WDObjet vWD_LastZoomX=WDVarNonAllouee.ref;
	public WDObjet vWD_LastZoomY=WDVarNonAllouee.ref;

	public GWDPROGBAR_Busy mWD_PROGBAR_Busy;

	public GWDBTN_ZoomSwitch mWD_BTN_ZoomSwitch;


	public GWDSTC_ClickInfo mWD_STC_ClickInfo;

	public GWDBTN_Switch3 mWD_BTN_Switch3;

	/**
	 * Progress bar group control; it is created and registered in creerChamps and
	 * initialiserObjet.
	 */
	public WDGroupe mWD_GR_ProgBar;

	/**
	 * Repaints the whole outline from the stored pixel points: first a line from each point to the
	 * next, then the marker icon on every point. Segments join point i to point i+1 for i from 1
	 * to n-1, so three markers give two segments and the last point is not joined back to the
	 * first.
	 */
	public	void fWD_redrawMarkers()
	{
		initExecProcLocale("RedrawMarkers");			
		WDObjet vWD_MarkerAmount = new WDEntier ();
		WDObjet vWD_MarkerX = new WDEntier ();
		WDObjet vWD_MarkerY = new WDEntier ();
		WDObjet vWD_FootPrintX = new WDEntier ();
		WDObjet vWD_FootPrintY = new WDEntier ();
		WDObjet vWD_TmpBoolean = new WDBooleen ();

		try
		{

			// Get nbr of markers
			vWD_MarkerAmount.setValeur(WDAPITableau.tableauOccurrence(vWD_MarkerArrayX));
			// With no markers both loops are skipped. With one marker the line loop runs from 1 to
			// 0 and draws nothing, but the icon is still painted.
			if (vWD_MarkerAmount.opSup(0))
			{
				{
					// Draw Foot Print
					WDEntier8 _WDForVar1 = new WDEntier8(vWD_MarkerAmount.opMoins(1));
					WDObjet _WDForVar0 = new WDEntier8(1);
					while(_WDForVar0.opInfEgal(_WDForVar1))
					{
						vWD_FootPrintX.setValeur(vWD_MarkerArrayX.get(_WDForVar0));
						vWD_FootPrintY.setValeur(vWD_MarkerArrayY.get(_WDForVar0));
						// The drawing target is selected again before each segment; colour 255 and
						// width 2 are the same values fWD_drawMapMarker uses for a new segment.
						WDAPIDessin.dDebutDessin(mWD_IMG_Map, 1);// Init Map Canvas
						WDAPIDessin.dLigne(vWD_FootPrintX.getInt(), vWD_FootPrintY.getInt(), vWD_MarkerArrayX.get(_WDForVar0.opPlus(1)).getInt(), vWD_MarkerArrayY.get(_WDForVar0.opPlus(1)).getInt(), 255, 2);
						_WDForVar0.opInc();
					}
				}

				//paint the Markers
				WDAPIDessin.dDebutDessin(mWD_IMG_Map, 1);// Init Map Canvas
				{
					WDEntier _WDForVar3 = new WDEntier(vWD_MarkerAmount);
					WDObjet _WDForVar2 = new WDEntier(1);
					while(_WDForVar2.opInfEgal(_WDForVar3))
					{
						vWD_MarkerX.setValeur(vWD_MarkerArrayX.get(_WDForVar2));
						vWD_MarkerY.setValeur(vWD_MarkerArrayY.get(_WDForVar2));

						// Offset the icon so its tip points at the marker position
						if (vWD_MarkerX.opSup(0) & vWD_MarkerY.opSup(0))
						{
							// Points with a zero or negative coordinate get no icon, although
							// their outline segments are still drawn by the loop above.
							vWD_TmpBoolean.setValeur(WDAPIDessin.dCopieImage(mWD_IMG_Marker1, mWD_IMG_Map, -1, 0, 0, 30, 28, vWD_MarkerX.opMoins(7).getInt(), vWD_MarkerY.opMoins(28).getInt()));
						}
						_WDForVar2.opInc();
					}
				}
			}
		}
		finally
		{
			finExecProcLocale();
		}
	}


	/**
	 * Status callback registered through gpsEtat in fWD_initGps, and also called once from there
	 * directly. A repeated status returns at once with the stored value, so a duplicate
	 * notification never restarts position following. Statuses 1 and 5 mark GPS available and
	 * start following with fWD__GetPosition as callback; 2, 3 and 4 mark it unavailable; any other
	 * value only updates the stored status.
	 */
	public WDObjet fWD__ChangeGPSStatus(WDObjet vWD_NewGPSStatus)
	{
		// EVENT NUMBER
		// 1. GPS Enabled
		// 2. GPS Disabled
		// 3. GPS Service is OFF (Turn off GPS/location services in the device)
		// 4. GPS Unavailable
		// 5. GPS Available

		initExecProcLocale("_ChangeGPSStatus");			// Code: Align Tools, if new status; Else Return

		try
		{
			// fWD_endGPS stores -1 and fWD_goToStep3 stores -3; neither is one of the five handled
			// statuses, so after them the next real status always gets past this check.
			if (vWD_CurrentGPSStatus.opEgal(vWD_NewGPSStatus))
			{
				return vWD_CurrentGPSStatus;
			}

			vWD_CurrentGPSStatus.setValeur(vWD_NewGPSStatus);

			if (vWD_NewGPSStatus.opEgal(1))
			{
				mWD_STC_GpsStatus.setValeur("GPS Enabled");
				GWDPBrariBex_handheld2.vWD_GpsAvaliable_.setValeur(true);
				WDAPIGPS.gpsSuitDeplacement(new WDChaineA("fWD__GetPosition"), 500, 0.1);  // Start background GPS service 

			}
			else if (vWD_NewGPSStatus.opEgal(2))
			{
				mWD_STC_GpsStatus.setValeur("GPS Disabled");
				GWDPBrariBex_handheld2.vWD_GpsAvaliable_.setValeur(false);

			}
			else if (vWD_NewGPSStatus.opEgal(3))
			{
				mWD_STC_GpsStatus.setValeur("GPS off service");
				GWDPBrariBex_handheld2.vWD_GpsAvaliable_.setValeur(false);

			}
			else if (vWD_NewGPSStatus.opEgal(4))
			{
				mWD_STC_GpsStatus.setValeur("GPS Unavailable");
				GWDPBrariBex_handheld2.vWD_GpsAvaliable_.setValeur(false);

			}
			else if (vWD_NewGPSStatus.opEgal(5))
			{
				mWD_STC_GpsStatus.setValeur("GPS available");
				GWDPBrariBex_handheld2.vWD_GpsAvaliable_.setValeur(true);
				WDAPIGPS.gpsSuitDeplacement(new WDChaineA("fWD__GetPosition"), 500, 0.1);  // Start background GPS service 
			}


			// Only when GPS is unavailable and no position has ever been stored are the GPS
			// buttons set to state 4. Once LastGPSLngLat holds a position, the buttons are left as
			// they are.
			if (GWDPBrariBex_handheld2.vWD_GpsAvaliable_.opEgal(false) && GWDPBrariBex_handheld2.vWD_LastGPSLngLat.opEgal(""))
			{
				{
					// Turn all GPS buttons OFF:
					WDEntier _WDForVar5 = new WDEntier(vWD_IW_ToolsNum);
					WDObjet _WDForVar4 = new WDEntier(1);
					while(_WDForVar4.opInfEgal(_WDForVar5))
					{
						if (vWD_IW_Tools_CurrentIWC_Array.get(_WDForVar4).opEgal("IW_GPS"))
						{
							// The name "IW_Tools" + n + ".BTN_ToGps" reaches a button inside the
							// internal window of panel n; the panel names are the ones registered
							// in initialiserObjet.
							WDIndirection.get(new WDChaineA("IW_Tools").opPlus(_WDForVar4).opPlus(".BTN_ToGps").getString(), 4).setProp(EWDPropriete.PROP_ETAT, 4);
							WDIndirection.get(new WDChaineA("IW_Tools").opPlus(_WDForVar4).opPlus(".BTN_SetMarkerOnGPS").getString(), 4).setProp(EWDPropriete.PROP_ETAT, 4);
						}
						_WDForVar4.opInc();
					}
				}
			}

			return (vWD_CurrentGPSStatus);
		}
		finally
		{
			finExecProcLocale();
		}
	}
    

    /**
     * Position callback for gpsSuitDeplacement, also called once from declarerGlobale in test mode
     * with pWDParamForceRefresh true. It works in four stages. First, when the current order has
     * no map data set, it looks one up for the position and adopts it. Second, the first time a
     * set is known and the parcel has no stored points, it loads the map around the position.
     * Third, it stores the position in LastGPSLngLat. Fourth, unless a map load is busy and no
     * refresh is forced, it moves IMG_Locator and enables the GPS buttons.
     */
    public void fWD__GetPosition(WDObjet pWDParamPosition, WDObjet pWDParamForceRefresh)
    {
    	initExecProcLocale("_GetPosition") ;
        WDObjet vWDLocalLocalSearchMapSetID = new WDEntier() ;
        WDObjet vWDLocalLocalSQLStr = new WDChaineA() ;
        WDObjet vWDLocalLocalMapInSqFond = new WDBooleen() ;
        WDObjet vWDLocalLocalMapBasePath = new WDChaineA() ;
        WDObjet vWDLocalLocalMapPath = new WDChaineA() ;
        WDObjet vWDLocalLocalMapInfStr = new WDChaineA() ;
        WDObjet vWDLocalLocalImgX = new WDEntier() ;
        WDObjet vWDLocalLocalImgY = new WDEntier() ;
        WDObjet vWDLocalLocalpxXY = new WDChaineA() ;
        WDObjet vWDLocalLocalGPSLocatorX = new WDEntier() ;
        WDObjet vWDLocalLocalGPSLocatorY = new WDEntier() ;
        
    	try
    	{
            WDObjet pInGeolocationPosition = WDParametre.traiterParametreClasse(
                    pWDParamPosition,
                    1, 
                    false, 
                    WDGeoPosition.class, 
                    111);
            
            WDObjet pInBoolean = WDParametre.traiterParametre(
                    pWDParamForceRefresh,
                    2, 
                    true, 
                    0); 		


    		// While a search is running, any later call returns immediately and also skips the
    		// locator and button updates further down.
    		if (vWD_GpsFindaMapDataSetIDbusy.opEgal(true))
    		{
    			return;
    		}

    		// A map data set ID below 1 means the order has none yet; only then is the search run.
    		if (((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID.opInf(1))
    		{

    			vWD_GpsFindaMapDataSetIDbusy.setValeur(true);

    			vWDLocalLocalSearchMapSetID.setValeur(-1);

    			// Keeps every MapDataSet row whose bounding box contains the position: left-top
    			// longitude at or below it, right-bottom longitude at or above it, left-top
    			// latitude at or above it, right-bottom latitude at or below it. The values are
    			// inserted as quoted text taken from the position properties.
    			vWDLocalLocalSQLStr.setValeur(
    					new WDChaineA("SELECT * FROM MapDataSet WHERE LeftTopLng <= '")
    					.opPlus(pInGeolocationPosition.getProp(EWDPropriete.PROP_LONGITUDE))
    					.opPlus("' AND RightBottomLng >= '")
    					.opPlus(pInGeolocationPosition.getProp(EWDPropriete.PROP_LONGITUDE))
    					.opPlus("' AND LeftTopLat >= '")
    					.opPlus(pInGeolocationPosition.getProp(EWDPropriete.PROP_LATITUDE))
    					.opPlus("' AND RightBottomLat <= '")
    					.opPlus(pInGeolocationPosition.getProp(EWDPropriete.PROP_LATITUDE))
    					.opPlus("' AND LeftTopLng <= '")
    					.opPlus(pInGeolocationPosition.getProp(EWDPropriete.PROP_LONGITUDE))
    					.opPlus("' AND RightBottomLng >= '")
    					.opPlus(pInGeolocationPosition.getProp(EWDPropriete.PROP_LONGITUDE))
    					.opPlus("' AND LeftTopLat >= '")
    					.opPlus(pInGeolocationPosition.getProp(EWDPropriete.PROP_LATITUDE))
    					.opPlus("' AND RightBottomLat <= '")
    					.opPlus(pInGeolocationPosition.getProp(EWDPropriete.PROP_LATITUDE))
    					.opPlus("' ")
    					);  

    			// On a failed query the HF error text is shown, and the busy flag is still cleared
    			// further down.
    			if (WDAPIHF.hExecuteRequeteSQL(GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet, vWDLocalLocalSQLStr.getString()).getBoolean())
    			{

    				WDAPIHF.hLitPremier(GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet);
    				// Rows are read in result order and the first usable one wins; the break
    				// leaves the loop right after adoption, so no further row is read.
    				while (!WDAPIHF.hEnDehors(GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet).getBoolean())
    				{

    					// A candidate is usable only when all of these hold: it also appears in
    					// the local localmapsets table, its folder Map_<id> and its MapData.INF
    					// exist, and the second tab-separated field of the INF text equals the ID.
    					if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("localmapsets"), WDAPIHF.getRubriqueSansCasseNiAccent("mapdatasetid"), GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet.get("MapDataSetID"), 524288L).opEgal(true))
    					{

    						vWDLocalLocalMapInSqFond.setValeur(false);

    						// Sets flagged fromsdext are read from the external storage path when
    						// one is configured; an empty external path falls back to the internal
    						// location.
    						if (WDAPIHF.getFichierSansCasseNiAccent("localmapsets").getRubriqueSansCasseNiAccent("fromsdext").opEgal(true) & GWDPBrariBex_handheld2.vWD_AndroidMapdataLocationExt.opDiff(""))
    						{

    							vWDLocalLocalMapBasePath.setValeur(GWDPBrariBex_handheld2.vWD_AndroidMapdataLocationExt);

    						}
    						else
    						{

    							vWDLocalLocalMapBasePath.setValeur(GWDPBrariBex_handheld2.vWD_AndroidMapdataLocation);

    						}

    						// completeRep ends the folder path with a separator, so "MapData.INF"
    						// and "MapData.db" can be appended to it directly.
    						vWDLocalLocalMapPath.setValeur(
    								WDAPIChaine.completeRep(
    										vWDLocalLocalMapBasePath.opPlus("Map_")
    										.opPlus(GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet.get("MapDataSetID")).getString()
    										)
    								);

    						if (WDAPIFichier.fRepertoireExiste(vWDLocalLocalMapPath.getString()).getBoolean() & WDAPIFichier.fFichierExiste(vWDLocalLocalMapPath.opPlus("MapData.INF").getString()).getBoolean())
    						{

    							vWDLocalLocalMapInfStr.setValeur(WDAPIFichier.fChargeTexte(vWDLocalLocalMapPath.opPlus("MapData.INF").getString()));

    							// For set 17, for example, the second field of the INF text split
    							// on tabs must read 17; any other value skips the row.
    							if (WDAPIChaine.extraitChaine(vWDLocalLocalMapInfStr, 2, new WDChaineA("\t")).opEgal(GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet.get("MapDataSetID")))
    							{

    								WDAPIToast.toastAffiche(
    										new WDChaineA(
    												"Nieuwe map gevonden voor huidige GPS lokatie (")
    												.opPlus(GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet.get("MapDataSetID"))
    												.opPlus(")...")
    												.getString()
    												, 0, 0, 1);

    								WDAPIVM.multitache(-1);

    								// Adopting the set updates the session order row, the
    								// displayed set number, and both the project-level and window
    								// tile sizes, so later pixel/coordinate conversions use this
    								// set's tile size.
    								vWDLocalLocalSearchMapSetID.setValeur(GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet.get("MapDataSetID"));

    								((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID.setValeur(vWDLocalLocalSearchMapSetID);

    								vWD_MapDataSetNrString.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID);

    								GWDPBrariBex_handheld2.vWD_CurMapTilePixelSize.setValeur(GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet.get("TilePixelSize"));
    								vWD_TilePixelSize.setValeur(GWDPBrariBex_handheld2.vWD_CurMapTilePixelSize);

    								// Setting ParcelComplete blocks touch markers in the IMG_Map
    								// and IMG_Zoom handlers, and makes fWD_createMarkerOnGpsLoc
    								// only show its message.
    								vWD_ParcelComplete.setValeur(true);

    								GWDPBrariBex_handheld2.vWD_MapDataSetOnExtSd.setValeur(WDAPIHF.getFichierSansCasseNiAccent("localmapsets").getRubriqueSansCasseNiAccent("fromsdext"));


    								WDAPIFichier.fRepCree(
    										WDAPIChaine.completeRep(
    												vWDLocalLocalMapBasePath.opPlus("Map_")
    												.opPlus(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID).getString()
    												).getString()
    										);

    								// The project's map database name is described as an SQLite
    								// connection to Map_<id>/MapData.db under the chosen base
    								// path, and the mapdata file is switched to it.
    								WDAPIHF.hDecritConnexion(GWDPBrariBex_handheld2.vWD_MapDataDbName.getString(), 
    										new WDChaineA("").getString(), 
    										new WDChaineA("").getString(), 
    										vWDLocalLocalMapBasePath.opPlus(
    												WDAPIChaine.completeRep(new WDChaineA("Map_")
    														.opPlus(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID).getString()))
    														.opPlus("MapData.db").getString(), 
    														new WDChaineA("").getString(), 
    														new WDChaineA("WinDevSQLite").getString(), 
    														3);

    								WDAPIHF.hChangeConnexion(WDAPIHF.getFichierSansCasseNiAccent("mapdata"), GWDPBrariBex_handheld2.vWD_MapDataDbName);

    								// A mapdata file that cannot be opened on the new connection
    								// is created there instead.
    								if (WDAPIHF.hOuvre(WDAPIHF.getFichierSansCasseNiAccent("mapdata")).opEgal(false))
    								{

    									WDAPIHF.hCreation(WDAPIHF.getFichierSansCasseNiAccent("mapdata"));

    								}

    								// The map is not loaded here. InitBusy makes the next
    								// fWD__InitMapLoad run fWD_map_Load from this coordinate.
    								vWD_MapLeftTopCoord.setValeur(
    										pInGeolocationPosition.getProp(EWDPropriete.PROP_LATITUDE)
    										.opPlus(",")
    										.opPlus(pInGeolocationPosition.getProp(EWDPropriete.PROP_LONGITUDE))
    										);


    								vWD_InitBusy.setValeur(true);

    								break;

    							}

    						}

    					}

    					WDAPIHF.hLitSuivant(GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet);

    				}

    			}
    			else
    			{

    				WDAPIDialogue.erreur(WDAPIHF.hErreurInfo().getString());

    			}

    			// Cleared only when a search actually ran; the early return at the top never set
    			// the flag.
    			vWD_GpsFindaMapDataSetIDbusy.setValeur(false);

    		}


    		// One-shot map load: SuccessFulMapLoaded becomes true here and nothing in this class
    		// resets it. It happens only when the parcel has no stored points, because stored
    		// points make declarerGlobale take the start coordinate from the parcel instead.
    		if (((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID.opSup(0) && vWD_SuccessFulMapLoaded.opEgal(false) & vWD_ParcelLocationPointsFound.opEgal(false))
    		{

    			vWD_MapLeftTopCoord.setValeur(pInGeolocationPosition.getProp(EWDPropriete.PROP_LATITUDE)
    					.opPlus(",")
    					.opPlus(pInGeolocationPosition.getProp(EWDPropriete.PROP_LONGITUDE))
    					);

    			vWD_SuccessFulMapLoaded.setValeur(true);

    			// While InitBusy is still set, the pending fWD__InitMapLoad will load the map, so
    			// this call does not load it as well.
    			if (vWD_InitBusy.opEgal(false))
    			{

    				GWDCPSET_GlobalProcedures.fWD_map_Load(
    						vWD_MapLeftTopCoord,
    						vWD_DefaultSizeInPixelsX,
    						vWD_DefaultSizeInPixelsY,
    						vWD_TilePixelSize,
    						GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel,
    						new WDChaineA(""),
    						new WDChaineA("WIN_DrawParcel"),
    						((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID,
    						new WDBooleen(false) 
    						);

    			}

    			if (GWDPBrariBex_handheld2.vWD_NotOnTestSimuMode.getBoolean())
    			{

    				this.mWD_BTN_ZoomSwitch.setVisible(true);

    			}

    		}

    		// Tiles needed to cover the image, rounded up: a 316-pixel-wide image with 256-pixel
    		// tiles gives ceil(1.23) = 2.
    		vWDLocalLocalImgX.setValeur(WDAPIMath.arrondiSuperieur(WDAPIChaine.val(vWD_DefaultSizeInPixelsX).opDiv(WDAPIChaine.val(vWD_TilePixelSize))));

    		vWDLocalLocalImgY.setValeur(WDAPIMath.arrondiSuperieur(WDAPIChaine.val(vWD_DefaultSizeInPixelsY).opDiv(WDAPIChaine.val(vWD_TilePixelSize))));       

    		
    		// Stored as "lng#lat"; fWD_createMarkerOnGpsLoc splits it on # in that order, and a
    		// non-empty value is what enables the GPS buttons in the tool panels.
    		GWDPBrariBex_handheld2.vWD_LastGPSLngLat.setValeur(
    				pInGeolocationPosition.getProp(EWDPropriete.PROP_LONGITUDE)
    				.opPlus("#")
    				.opPlus(pInGeolocationPosition.getProp(EWDPropriete.PROP_LATITUDE))
    				);

    		
    		if (GWDPBrariBex_handheld2.vWD_MapLoadBusy.opEgal(false) | pInBoolean.opEgal(true))
    		{

    			// fWD_lngLatToMouseXy returns "x#y" pixel coordinates on the map image; points off
    			// the image are handled by the bounds test below.
    			vWDLocalLocalpxXY.setValeur(
    					GWDCPSET_GlobalProcedures.fWD_lngLatToMouseXy(new WDChaineA("WIN_DrawParcel"), 
    							pInGeolocationPosition.getProp(EWDPropriete.PROP_LONGITUDE), 
    							pInGeolocationPosition.getProp(EWDPropriete.PROP_LATITUDE), 
    							vWDLocalLocalImgX, 
    							vWDLocalLocalImgY, 
    							vWD_TilePixelSize, 
    							new WDBooleen(false) 
    							));


    			vWDLocalLocalGPSLocatorX.setValeur(WDAPIChaine.extraitChaine(vWDLocalLocalpxXY, 1, new WDChaineA("#")));  

    			vWDLocalLocalGPSLocatorY.setValeur(WDAPIChaine.extraitChaine(vWDLocalLocalpxXY, 2, new WDChaineA("#")));

    			// The locator is shown only for a point strictly inside the image, with x and y
    			// above 0 and below the width and height; otherwise it is hidden. Both cases apply
    			// only outside test mode.
    			if (vWDLocalLocalGPSLocatorX.opSup(0) & vWDLocalLocalGPSLocatorY.opSup(0) & vWDLocalLocalGPSLocatorX.opInf(this.mWD_IMG_Map.getLargeur()) & vWDLocalLocalGPSLocatorY.opInf(this.mWD_IMG_Map.getHauteur()))
    			{

    				// Centres the dot on the point: column = map column + x - locator width / 2.
    				// With the map at column 2, x = 150 and the 17-pixel dot this gives 2 + 150 -
    				// 8.5, about 143; the row is computed the same way.
    				this.mWD_IMG_Locator.setColonne(
    						this.mWD_IMG_Map.getColonne()
    						.opPlus(vWDLocalLocalGPSLocatorX.opMoins(this.mWD_IMG_Locator.getLargeur().opDiv(2))).getInt()
    						);


    				this.mWD_IMG_Locator.setLigne(
    						this.mWD_IMG_Map.getLigne()
    						.opPlus(vWDLocalLocalGPSLocatorY.opMoins(this.mWD_IMG_Locator.getHauteur().opDiv(2))).getInt()
    						);   				

    				if (GWDPBrariBex_handheld2.vWD_NotOnTestSimuMode.getBoolean())
    				{

    					this.mWD_IMG_Locator.setVisible(true);

    				}

    			}
    			else
    			{

    				if (GWDPBrariBex_handheld2.vWD_NotOnTestSimuMode.getBoolean())
    				{

    					this.mWD_IMG_Locator.setVisible(false);

    				}
    			}

    			if (GWDPBrariBex_handheld2.vWD_NotOnTestSimuMode.getBoolean())
    			{

    				// The status line shows longitude and latitude rounded to 6 decimals, followed
    				// by the current map set ID.
    				this.mWD_STC_GpsStatus.setValeur(
    						WDAPIMath.arrondi(
    								pInGeolocationPosition.getProp(EWDPropriete.PROP_LONGITUDE)
    								, 6)
    								.opPlus(",")
    								.opPlus(WDAPIMath.arrondi(pInGeolocationPosition.getProp(EWDPropriete.PROP_LATITUDE), 6))
    								.opPlus(" (MapSetID: ")
    								.opPlus(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID)
    								.opPlus(")")
    								);

    			}

    			// Update the GPS buttons of every tool window showing the GPS tool
    			for (WDObjet vWDLocalLocalForVariable = new WDEntier(1), vWDLocalLocalForVariable_FinBoucle = new WDEntier(vWD_IW_ToolsNum) ; vWDLocalLocalForVariable.opInfEgal(vWDLocalLocalForVariable_FinBoucle) ; vWDLocalLocalForVariable.opInc())
    			{
    				// After a position has been received, every panel showing IW_GPS gets both GPS
    				// buttons set to state 0, the same state fWD_initIW_Tools uses when
    				// LastGPSLngLat is set.
    				if (vWD_IW_Tools_CurrentIWC_Array.get(vWDLocalLocalForVariable).opEgal("IW_GPS"))
    				{


    					WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vWDLocalLocalForVariable).opPlus(".BTN_ToGps").getString(), 4).setProp(EWDPropriete.PROP_ETAT, 0) ;

    					WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vWDLocalLocalForVariable).opPlus(".BTN_SetMarkerOnGPS").getString(), 4).setProp(EWDPropriete.PROP_ETAT, 0) ;    					

    				}
    			}


    		}
    	}
		finally
    	{
    		finExecProcLocale() ;
    	}
    }

    /**
     * One-argument form; it passes false, so while a map load is busy the locator and buttons are
     * not updated.
     */
    public void fWD__GetPosition(WDObjet pWDParamPosition)
    {
        this.fWD__GetPosition(pWDParamPosition, new WDBooleen(false));
    }

	/**
	 * Sets up the map images and loads the map when its size changed or an init is pending.
	 */
	public void fWD__InitMapLoad()
		{
		initExecProcLocale("_InitMapLoad");
		try
			{
			WDObjet lbfAlreadyZoomVisble = new WDBooleen();
			//-------------------------------------------------------------------------------------------------------------------------------
			// (re)create "default" map, if need to
			if ((vWD_DefaultSizeInPixelsX.opDiff(mWD_IMG_Map.getLargeur())) | (vWD_DefaultSizeInPixelsY.opDiff(mWD_IMG_Map.getHauteur())) | vWD_InitBusy.opEgal(true))
				{
				// Tool panels are rebuilt first, because how many fit depends on the new width.
				fWD_initIW_Tools();
				
				GWDCPSET_GlobalProcedures.fWD_addLog(new WDChaineA("Check that load is needed: true"), new WDChaineA("_InitMapLoad"));
				
				// The full copy image and the stored default size follow the live image, so the
				// next check compares against the current size.
				mWD_IMG_Map_FullCopy.setLargeur(mWD_IMG_Map.getLargeur().getInt());
				mWD_IMG_Map_FullCopy.setHauteur(mWD_IMG_Map.getHauteur().getInt());
				
				vWD_DefaultSizeInPixelsX.setValeur(mWD_IMG_Map.getLargeur());
				vWD_DefaultSizeInPixelsY.setValeur(mWD_IMG_Map.getHauteur());
				
				// The zoom box is anchored to the map's bottom-left corner: with the map at row 2,
				// 316 pixels high, and a 150-high zoom, its row is 316 + 2 - 150 = 168.
				mWD_IMG_Zoom.setColonne(mWD_IMG_Map.getColonne().getInt());
				mWD_IMG_Zoom.setLigne((mWD_IMG_Map.getHauteur().opPlus(mWD_IMG_Map.getLigne()).opMoins(mWD_IMG_Zoom.getHauteur())).getInt());
				
				
				// The pending initial load uses MapLeftTopCoord, which declarerGlobale or a GPS
				// map-set adoption has set, and shows the zoom switch afterwards.
				if (vWD_InitBusy.opEgal(true))
					{
					vWD_InitBusy.setValeur(false);
					GWDCPSET_GlobalProcedures.fWD_map_Load(vWD_MapLeftTopCoord, vWD_DefaultSizeInPixelsX, vWD_DefaultSizeInPixelsY, vWD_TilePixelSize, GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel, new WDChaineA(""), new WDChaineA("WIN_DrawParcel"), ((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID, new WDBooleen(false));
					mWD_BTN_ZoomSwitch.setVisible(true);
					}
				else
					{
					// GPS と fWD_map_Load あたりの GPS への対応
					WDEntier lnToolsCount = new WDEntier(vWD_IW_ToolsNum);
					// Without a pending init, the GPS controls of each panel showing IW_GPS are
					// brought in line with the project GPS flags, using the same rules as
					// fWD_initIW_Tools.
					WDObjet lnToolIndex = new WDEntier(1);
					while (lnToolIndex.opInfEgal(lnToolsCount))
						{
						if (vWD_IW_Tools_CurrentIWC_Array.get(lnToolIndex).opEgal("IW_GPS"))
							{
							if (GWDPBrariBex_handheld2.vWD_GpsEnableRequested.opEgal(true))
								{
								WDIndirection.get((new WDChaineA("IW_Tools").opPlus(lnToolIndex).opPlus(".CBOX_UseGPS")).getString(), 4).setValeur(true);
								}
							else
								{
								WDIndirection.get((new WDChaineA("IW_Tools").opPlus(lnToolIndex).opPlus(".CBOX_UseGPS")).getString(), 4).setValeur(false);
								}
							if (GWDPBrariBex_handheld2.vWD_GpsLow_.opEgal(true))
								{
								WDIndirection.get((new WDChaineA("IW_Tools").opPlus(lnToolIndex).opPlus(".RADIO_GpsType")).getString(), 4).setValeur(1);
								}
							else
								{
								WDIndirection.get((new WDChaineA("IW_Tools").opPlus(lnToolIndex).opPlus(".RADIO_GpsType")).getString(), 4).setValeur(2);
								}
							if (GWDPBrariBex_handheld2.vWD_LastGPSLngLat.opDiff(""))
								{
								WDIndirection.get((new WDChaineA("IW_Tools").opPlus(lnToolIndex).opPlus(".BTN_ToGps")).getString(), 4).setProp(EWDPropriete.PROP_ETAT, 0);
								WDIndirection.get((new WDChaineA("IW_Tools").opPlus(lnToolIndex).opPlus(".BTN_SetMarkerOnGPS")).getString(), 4).setProp(EWDPropriete.PROP_ETAT, 0);
								}
							else
								{
								WDIndirection.get((new WDChaineA("IW_Tools").opPlus(lnToolIndex).opPlus(".BTN_ToGps")).getString(), 4).setProp(EWDPropriete.PROP_ETAT, 4);
								WDIndirection.get((new WDChaineA("IW_Tools").opPlus(lnToolIndex).opPlus(".BTN_SetMarkerOnGPS")).getString(), 4).setProp(EWDPropriete.PROP_ETAT, 4);
								}
							}
						lnToolIndex.opInc();
						}
					// The map is reloaded only if tiles were loaded before, and then from
					// MapLeftTopCoordBeforeRotate rather than MapLeftTopCoord; this fWD_map_Load
					// call passes one argument fewer than the others in this class.
					if (WDAPITableau.tableauOccurrence(vWD_MapArrayLng_X).opSup(0))
						{
						// ---------------------------------------------------------------------------------------------------------------------------------------
						// Hide the zoom image while reloading the map, show it again afterwards
						lbfAlreadyZoomVisble.setValeur(false);
						if (mWD_IMG_Zoom.getVisible().opEgal(true))
							{
							lbfAlreadyZoomVisble.setValeur(true);
							mWD_IMG_Zoom.setVisible(false);
							}
						
						GWDCPSET_GlobalProcedures.fWD_map_Load(GWDPBrariBex_handheld2.vWD_MapLeftTopCoordBeforeRotate, vWD_DefaultSizeInPixelsX, vWD_DefaultSizeInPixelsY, vWD_TilePixelSize, GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel, new WDChaineA(""), new WDChaineA("WIN_DrawParcel"), ((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID);
						
						if (lbfAlreadyZoomVisble.opEgal(true))
							{
							mWD_IMG_Zoom.setVisible(true);
							}
						// ---------------------------------------------------------------------------------------------------------------------------------------
						}
					}
				}
			}
		finally
			{
			finExecProcLocale();
			}
		}

	/**
	 * Mouse X/Y to Lng/Lat translation
	 */
	public WDObjet fWD_mouseXyToLngLat(WDObjet pWD_LX_X, WDObjet pWD_LY_Y, WDObjet pWD_AddMarker)
		{
		initExecProcLocale("MouseXyToLngLat");
		try
			{
			WDObjet lxTilePixelSummarizerX = new WDEntier();
			WDObjet lxTilePixelSummarizerY = new WDEntier();
			WDObjet lxTileIndex = new WDEntier();
			WDObjet lbTilePointXLng = new WDReel();
			WDObjet lbTilePointYLat = new WDReel();
			pWD_LX_X = WDParametre.traiterParametre(pWD_LX_X, 1, true, 0);
			pWD_LY_Y = WDParametre.traiterParametre(pWD_LY_Y, 2, true, 0);
			pWD_AddMarker = WDParametre.traiterParametre(pWD_AddMarker, 3, true, 0);
			// Negative pixel coordinates lie outside the main map tiles, so they go straight to
			// the marker-map conversion.
			if (pWD_LX_X.opInf(0) | pWD_LY_Y.opInf(0))
				{
				return fWD_mouseXyToLngLatFromMarkerMap(pWD_LX_X, pWD_LY_Y, pWD_AddMarker);
				}
			// The 1-based tile column is ceil(x / tile size), and x = 0 would give column 0, so it
			// is raised to 1. With 100-pixel tiles, x = 150 gives column 2 and x = 100 gives
			// column 1.
			lxTilePixelSummarizerX.setValeur(WDAPIMath.arrondiSuperieur(pWD_LX_X.opDiv(vWD_TilePixelSize)));
			if (lxTilePixelSummarizerX.opEgal(0))
				{
				lxTilePixelSummarizerX.setValeur(1);
				}
			
			lxTilePixelSummarizerY.setValeur(WDAPIMath.arrondiSuperieur(pWD_LY_Y.opDiv(vWD_TilePixelSize)));
			if (lxTilePixelSummarizerY.opEgal(0))
				{
				lxTilePixelSummarizerY.setValeur(1);
				}
			// Tiles are stored row by row with GridXnum tiles per row: column 2 in row 3 of a
			// 4-wide grid is index 2 + 4 × (3 - 1) = 10.
			lxTileIndex.setValeur(lxTilePixelSummarizerX.opPlus(vWD_GridXnum.opMult(lxTilePixelSummarizerY.opMoins(1))));
			
			// An index past the loaded tile list falls back to the marker map, so a point outside
			// the main map can still be converted.
			if (WDAPITableau.tableauOccurrence(vWD_MapArrayLng_X).opSupEgal(lxTileIndex))
				{
				// A tile whose start longitude is not above 0 leaves both results at 0, so the
				// method returns "0#0", the failure value that fWD_drawMapMarker checks for.
				if (vWD_MapArrayLng_X.get(lxTileIndex).opSup(0))
					{
					// Linear interpolation across the tile: start + (end - start) / tile size × (x
					// - tile size × (column - 1)). With tile 100, x = 150, start 4.00 and end 4.01
					// this gives 4.00 + 0.0001 × 50 = 4.005.
					lbTilePointXLng.setValeur(vWD_MapArrayLng_X_end.get(lxTileIndex).opMoins(vWD_MapArrayLng_X.get(lxTileIndex)).opDiv(vWD_TilePixelSize).opMult(pWD_LX_X.opMoins(vWD_TilePixelSize.opMult(lxTilePixelSummarizerX.opMoins(1)))));
					lbTilePointXLng.setValeur(lbTilePointXLng.opPlus(vWD_MapArrayLng_X.get(lxTileIndex)));
					
					// When AddMarker is true, the longitude is appended here and the latitude a
					// few steps later, to the arrays that fWD_saveNewMarkerData writes.
					if (pWD_AddMarker.opEgal(true))
						{
						WDAPITableau.tableauAjoute(vWD_MarkerArrayLng_X, lbTilePointXLng);
						}
					// Latitude falls as y grows: start - (start - end) / tile size × offset within
					// the tile. With start 51.28, end 51.27, tile 100 and a y offset of 40 this
					// gives 51.28 - 0.0001 × 40 = 51.276.
					lbTilePointYLat.setValeur(((vWD_MapArrayLat_Y.get(lxTileIndex)).opMoins(vWD_MapArrayLat_Y_end.get(lxTileIndex)).opDiv(vWD_TilePixelSize)).opMult(pWD_LY_Y.opMoins(vWD_TilePixelSize.opMult(lxTilePixelSummarizerY.opMoins(1)))));
					
					lbTilePointYLat.setValeur(vWD_MapArrayLat_Y.get(lxTileIndex).opMoins(lbTilePointYLat));
					if (pWD_AddMarker.opEgal(true))
						{
						WDAPITableau.tableauAjoute(vWD_MarkerArrayLat_Y, lbTilePointYLat);
						}
					
					// The info label lists latitude, longitude, zoom level, tile data ID and map
					// set ID, plus a tile name built as tilesize_zoom_lng_lat.jpg.
					mWD_STC_ClickInfo.setValeur(((((((((((((lbTilePointYLat.opPlus("\r\n")).opPlus(lbTilePointXLng).opPlus("\r\n")).opPlus("Zoom: ").opPlus(GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel).opPlus("\r\n")).opPlus("ID: ").opPlus(vWD_MapArrayMapDataID.get(lxTileIndex))).opPlus("\r\n")).opPlus("SetID: ").opPlus(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID)).opPlus("\r\n")).opPlus(vWD_TilePixelSize).opPlus("_")).opPlus(GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel).opPlus("_")).opPlus(vWD_MapArrayLng_X.get(lxTileIndex))).opPlus("_")).opPlus(vWD_MapArrayLat_Y.get(lxTileIndex))).opPlus(".jpg"));
					}
				// The result is "lng#lat"; callers split it on # with extraitChaine.
				return (lbTilePointXLng.opPlus("#")).opPlus(lbTilePointYLat);
				}
			else
				{
				return fWD_mouseXyToLngLatFromMarkerMap(pWD_LX_X, pWD_LY_Y, pWD_AddMarker);
				}
			}
		finally
			{
			finExecProcLocale();
			}
		}

	/**
	 * The two-argument form never appends to the marker arrays.
	 */
	public WDObjet fWD_mouseXyToLngLat(WDObjet pWD_LX_X, WDObjet pWD_LY_Y)
		{
		return fWD_mouseXyToLngLat(pWD_LX_X, pWD_LY_Y, new WDBooleen(false));
		}

	/**
	 * Adds one outline point at pixel (x, y) of IMG_Map. It converts the point to
	 * longitude/latitude, appending those when pWD_AddMarker is true. Only if the conversion
	 * succeeds does it append the pixel point, draw the segment from the previous point and the
	 * icon, and update the completion buttons. With AddMarker false the caller must append the
	 * geographic point itself, as the IMG_Zoom handler does.
	 */
	public void fWD_drawMapMarker(WDObjet pWD_LX_X, WDObjet pWD_LY_Y, WDObjet pWD_AddMarker, WDObjet pWD_AddMarkerFromGPS)
		{
		initExecProcLocale("DrawMapMarker");
		try
			{
			WDObjet lxForLng_X = new WDChaineA();
			WDObjet lxLastForArrayX = new WDEntier();
			WDObjet lxX_1 = new WDEntier();
			WDObjet lxY_1 = new WDEntier();
			WDObjet lbfCopyOK = new WDBooleen();
			pWD_LX_X = WDParametre.traiterParametre(pWD_LX_X, 1, true, 0);
			pWD_LY_Y = WDParametre.traiterParametre(pWD_LY_Y, 2, true, 0);
			pWD_AddMarker = WDParametre.traiterParametre(pWD_AddMarker, 3, true, 0);
			pWD_AddMarkerFromGPS = WDParametre.traiterParametre(pWD_AddMarkerFromGPS, 4, true, 0);
			// With pWD_AddMarkerFromGPS true only the main-map conversion is used. Otherwise the
			// marker map is tried first and the main map only when that returns "0#0"; a failed
			// marker-map conversion appends nothing, so the fallback does not add a second pair.
			if (pWD_AddMarkerFromGPS.opEgal(true))
				{
				lxForLng_X.setValeur(fWD_mouseXyToLngLat(pWD_LX_X, pWD_LY_Y, pWD_AddMarker));
				}
			else
				{
				lxForLng_X.setValeur(fWD_mouseXyToLngLatFromMarkerMap(pWD_LX_X, pWD_LY_Y, pWD_AddMarker));
				if (lxForLng_X.opEgal("0#0"))
					{
					lxForLng_X.setValeur(fWD_mouseXyToLngLat(pWD_LX_X, pWD_LY_Y, pWD_AddMarker));
					}
				}
			
			// A failed conversion leaves the pixel arrays and the image untouched.
			if (lxForLng_X.opDiff("0#0"))
				{
				WDAPITableau.tableauAjoute(vWD_MarkerArrayX, pWD_LX_X);
				WDAPITableau.tableauAjoute(vWD_MarkerArrayY, pWD_LY_Y);
				
				// The new point is now the last one; from two points on, a segment joins the
				// previous point to it.
				lxLastForArrayX.setValeur(WDAPITableau.tableauOccurrence(vWD_MarkerArrayX));
				// und um von vorher zu markieren.
				if (lxLastForArrayX.opSup(1))
					{
					lxX_1.setValeur(vWD_MarkerArrayX.get(lxLastForArrayX.opMoins(1)));
					lxY_1.setValeur(vWD_MarkerArrayY.get(lxLastForArrayX.opMoins(1)));
					WDAPIDessin.dDebutDessin(mWD_IMG_Map, 1);
					WDAPIDessin.dLigne(lxX_1.getInt(), lxY_1.getInt(), pWD_LX_X.getInt(), pWD_LY_Y.getInt(), 255, 2);
					}
				
				WDAPIDessin.dDebutDessin(mWD_IMG_Map, 1);
				if (pWD_LX_X.opSup(0) & pWD_LY_Y.opSup(0))
					{
					lbfCopyOK.setValeur(WDAPIDessin.dCopieImage(mWD_IMG_Marker1, mWD_IMG_Map, -1, 0, 0, 30, 28, ((pWD_LX_X.opMoins(7))).getInt(), ((pWD_LY_Y.opMoins(28))).getInt()));
					}
				
				WDEntier lnToolsCount = new WDEntier(vWD_IW_ToolsNum);
				WDObjet lnToolIndex = new WDEntier(1);
				while (lnToolIndex.opInfEgal(lnToolsCount))
					{
					// The completion panel's CenterParcel and CompleteParcel buttons appear only
					// from three points on, the fewest that enclose an area; with two points they
					// stay hidden.
					if (vWD_IW_Tools_CurrentIWC_Array.get(lnToolIndex).opEgal("IW_Complete"))
						{
						if (WDAPITableau.tableauOccurrence(vWD_MarkerArrayX).opInf(3))
							{
							WDIndirection.get((new WDChaineA("IW_Tools").opPlus(lnToolIndex).opPlus(".BTN_CenterParcel")).getString(), 4).setProp(EWDPropriete.PROP_VISIBLE, false);
							WDIndirection.get((new WDChaineA("IW_Tools").opPlus(lnToolIndex).opPlus(".BTN_CompleteParcel")).getString(), 4).setProp(EWDPropriete.PROP_VISIBLE, false);
							}
						else
							{
							WDIndirection.get((new WDChaineA("IW_Tools").opPlus(lnToolIndex).opPlus(".BTN_CenterParcel")).getString(), 4).setProp(EWDPropriete.PROP_VISIBLE, true);
							WDIndirection.get((new WDChaineA("IW_Tools").opPlus(lnToolIndex).opPlus(".BTN_CompleteParcel")).getString(), 4).setProp(EWDPropriete.PROP_VISIBLE, true);
							}
						}
					lnToolIndex.opInc();
					}
				}
			}
		finally
			{
			finExecProcLocale();
			}
		}

	/**
	 * Two-argument form: the geographic point is appended, and the marker-map conversion is tried
	 * first.
	 */
	public void fWD_drawMapMarker(WDObjet pWD_LX_X, WDObjet pWD_LY_Y)
		{
		fWD_drawMapMarker(pWD_LX_X, pWD_LY_Y, new WDBooleen(true), new WDBooleen(false));
		}

	public void fWD_drawMapMarker(WDObjet pWD_LX_X, WDObjet pWD_LY_Y, WDObjet pWD_AddMarker)
		{
		fWD_drawMapMarker(pWD_LX_X, pWD_LY_Y, pWD_AddMarker, new WDBooleen(false));
		}

	/**
	 * Prepares IMG_EmptyTile as a tile-sized placeholder: a light grey diagonal stroke twice the
	 * tile size wide, and a pale "?" in Arial at a quarter of the tile size. It reads
	 * TilePixelSize, so it must run after declarerGlobale. For 256-pixel tiles the font size is 64
	 * and the text starts at x = 85, y = 128 - 85 = 43.
	 */
	public void fWD_drawEmptyTile()
		{
		initExecProcLocale("DrawEmptyTile");
		try
			{
			mWD_IMG_EmptyTile.setLargeur(vWD_TilePixelSize.getInt());
			mWD_IMG_EmptyTile.setHauteur(vWD_TilePixelSize.getInt());
			
			WDAPIDessin.dDebutDessin(mWD_IMG_EmptyTile, 0);
			WDAPIDessin.dLigne(0, 0, vWD_TilePixelSize.getInt(), vWD_TilePixelSize.getInt(), WDAPIDessin.rvb(200, 200, 200).getInt(), ((vWD_TilePixelSize.opMult(2))).getInt());
			WDAPIDessin.dPolice((new WDChaineA("Arial")).getString(), WDAPIMath.arrondi((vWD_TilePixelSize.opDiv(4))).getInt(), 12);
			WDAPIDessin.dTexte(vWD_TilePixelSize.opDiv(3).getInt(), (vWD_TilePixelSize.opDiv(2)).opMoins(WDAPIMath.arrondi((vWD_TilePixelSize.opDiv(3)))).getInt(), (new WDChaineA("?")).getString(), WDAPIDessin.rvb(255, 200, 200).getInt());
			}
		finally
			{
			finExecProcLocale();
			}
		}

	/**
	 * Stops following and using the GPS.
	 */
	public WDObjet fWD_endGPS()
		{
		initExecProcLocale("EndGPS");
		try
			{
			// Calling gpsSuitDeplacement with no arguments ends the position following started in
			// fWD__ChangeGPSStatus, before the GPS is closed.
			WDAPIGPS.gpsSuitDeplacement();
			WDAPIGPS.gpsTermine();
			GWDPBrariBex_handheld2.vWD_GpsEnabled_.setValeur(false);
			GWDPBrariBex_handheld2.vWD_GpsEnableRequested.setValeur(false);
			mWD_STC_GpsStatus.setValeur(WDChaineMultilangue.getString("Use of GPS disabled!", "GPS gebruik uitgeschakeld!"));
			// -1 is none of the handled statuses, so the next real status reported to
			// fWD__ChangeGPSStatus is never dropped as unchanged.
			vWD_CurrentGPSStatus.setValeur(-1);
	
			// The result is true in every case.
			return new WDBooleen(true);
			}
		finally
			{
			finExecProcLocale();
			}
		}

	/**
	 * Records the GPS request and accuracy choice, then returns false unless gpsEtat() reports
	 * status 1 right away. On status 1 it applies that status through fWD__ChangeGPSStatus and
	 * registers that method by name for later status changes. init calls it by name with the
	 * user's GPSType setting.
	 */
	public WDObjet fWD_initGps(WDObjet pWD_LBF_LowAccuracy)
		{
		initExecProcLocale("InitGps");
		try
			{
			WDObjet lxResult = new WDEntier();
			pWD_LBF_LowAccuracy = WDParametre.traiterParametre(pWD_LBF_LowAccuracy, 1, true, 0);
			GWDPBrariBex_handheld2.vWD_GpsEnableRequested.setValeur(true);
			// Low and high accuracy differ only in the second gpsInitParametre argument; GpsLow_
			// is what the tool panels read to set RADIO_GpsType to 1 or 2.
			if (pWD_LBF_LowAccuracy.opEgal(true))
				{
				WDAPIGPS.gpsInitParametre(1, 33);
				GWDPBrariBex_handheld2.vWD_GpsLow_.setValeur(true);
				}
			else
				{
				WDAPIGPS.gpsInitParametre(1, 130);
				GWDPBrariBex_handheld2.vWD_GpsLow_.setValeur(false);
				}
			// The locator stays hidden until fWD__GetPosition places it again.
			mWD_IMG_Locator.setVisible(false);
	
			// GpsEnableRequested and GpsLow_ stay set even when this returns false, so the panels
			// still tick CBOX_UseGPS.
			if (WDAPIGPS.gpsEtat().opDiff(1))
				{
				return new WDBooleen(false);
				}
			
			lxResult.setValeur(fWD__ChangeGPSStatus(WDAPIGPS.gpsEtat()));
			if (GWDPBrariBex_handheld2.vWD_GpsEnabled_.opEgal(true))
					{
					}
			
			WDAPIGPS.gpsEtat(new WDChaineA("fWD__ChangeGPSStatus"));
			return new WDBooleen(true);
			}
		finally
			{
			finExecProcLocale();
			}
		}

	/**
	 * With no argument, low accuracy is used.
	 */
	public WDObjet fWD_initGps()
		{
		return fWD_initGps(new WDBooleen(true));
		}

	/**
	 * Leaves this window for step 3. It ends GPS and stores -3 so that fermetureFenetre does not
	 * end GPS a second time, runs the handler of WIN_Main's BTN_Step3, then closes this window.
	 */
	public void fWD_goToStep3()
		{
		initExecProcLocale("GoToStep3");
		try
			{
			WDObjet lbResult = new WDBooleen();
			lbResult.setValeur(fWD_endGPS());
			vWD_CurrentGPSStatus.setValeur(-3);
			WDAPIVM.executeTraitement(GWDPBrariBex_handheld2.ms_Project.getWIN_Main().mWD_BTN_Step3, 18);
			WDAPIFenetre.ferme(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel);
			}
		finally
			{
			finExecProcLocale();
			}
		}

	///////////////////////////////////////////////////////////////////////////
	// Déclarations des procédures internes			
	public void fWD_loadParcelData(WDObjet pWD_MarkerMapCenterLngX, WDObjet pWD_MarkerMapCenterLatY, WDObjet pWD_ReloadAlsoIfPlotLocIsOnMap, WDObjet pWD_AlwaysReload)
	{
		// Computes the bounding box of the parcel points. When they may not fit on the loaded map,
		// it asks fWD_loadMarkerBoundLatLngArrays to load the marker map for that box. The first
		// two arguments go to that call unchanged, and every caller in this class passes the zoom
		// level and the map data set ID there. Any Throwable from the body is passed to rethrow$.
		try
		{
			initExecProcLocale("LoadParcelData");
			try
			{
				WDObjet pWD_MarkerMapCenterLngX_local = WDParametre.traiterParametre(pWD_MarkerMapCenterLngX, 1, true, 0);
				WDObjet pWD_MarkerMapCenterLatY_local = WDParametre.traiterParametre(pWD_MarkerMapCenterLatY, 2, true, 0);
				WDObjet pWD_ReloadAlsoIfPlotLocIsOnMap_local = WDParametre.traiterParametre(pWD_ReloadAlsoIfPlotLocIsOnMap, 3, true, 0);
				WDObjet pWD_AlwaysReload_local = WDParametre.traiterParametre(pWD_AlwaysReload, 4, true, 0);
				
				// Déclaration des variables Locales
				WDObjet wLOC_PlotLocToBigToFitOnOneTile = new WDBooleen();
				WDObjet wLOC_Firstmarker = new WDBooleen();
				WDObjet wLOC_Where = new WDChaineA();
				WDObjet wLOC_LngStart = new WDReel();
				WDObjet wLOC_LatStart = new WDReel();
				WDObjet wLOC_TileX = new WDEntier();
				WDObjet wLOC_TileY = new WDEntier();
				WDObjet wLOC_MouseXY = new WDChaineA();
				WDObjet LOC_i = new WDEntier();
				
				//;Posities al uit de database geladen, dan niet opnieuw lezen
				if (vWD_MarkerArrayLngLatLoadedFromDB.opEgal(true))
				{
					// Once the points were read from the database they live in
					// MarkerArrayLng_X/Lat_Y, so the in-memory branch is forced; taking the
					// database branch would append every stored point a second time.
					pWD_ReloadAlsoIfPlotLocIsOnMap_local.setValeur(true);
				}
				wLOC_PlotLocToBigToFitOnOneTile.setValeur(false);
				
				// Any reload flag other than false takes the box from the in-memory points.
				// Otherwise the stored perceellokatie rows are read, appended and measured, and
				// the marker map is then always reloaded.
				if (!pWD_ReloadAlsoIfPlotLocIsOnMap_local.opEgal(false))
				{
					vWD_MapMostLeftTopMarkerLngX.setValeur(0);
					vWD_MapMostLeftTopMarkerLatY.setValeur(0);
					vWD_MapMostRightBottomMarkerLngX.setValeur(0);
					vWD_MapMostRightBottomMarkerLatY.setValeur(0);
					// The first point seeds all four edges and later points widen them. For
					// example, (4.01, 51.28) then (4.03, 51.27) give left-top 4.01/51.28 and
					// right-bottom 4.03/51.27. An edge still at 0 is replaced by the next point,
					// so 0 acts as unset.
					wLOC_Firstmarker.setValeur(true);
					
					//;Bepaal Links|Top-Rechts|Bottom van alle huiskavels
					WDEntier LOC_Arrayend = new WDEntier(WDAPITableau.tableauOccurrence(vWD_MarkerArrayLat_Y));
					LOC_i.setValeur(1);
					while (LOC_i.opInfEgal(LOC_Arrayend))
					{
						if (wLOC_Firstmarker.opEgal(true))
						{
							//;Anders krijg je linksboven 0|0 en de rest klopt ook niet.
							vWD_MapMostLeftTopMarkerLngX.setValeur(vWD_MarkerArrayLng_X.get(LOC_i));
							vWD_MapMostLeftTopMarkerLatY.setValeur(vWD_MarkerArrayLat_Y.get(LOC_i));
							vWD_MapMostRightBottomMarkerLngX.setValeur(vWD_MarkerArrayLng_X.get(LOC_i));
							vWD_MapMostRightBottomMarkerLatY.setValeur(vWD_MarkerArrayLat_Y.get(LOC_i));
							wLOC_Firstmarker.setValeur(false);
						}
						else
						{
							if (vWD_MapMostLeftTopMarkerLngX.opEgal(0) | vWD_MapMostLeftTopMarkerLngX.opSup(vWD_MarkerArrayLng_X.get(LOC_i)))
							{
								vWD_MapMostLeftTopMarkerLngX.setValeur(vWD_MarkerArrayLng_X.get(LOC_i));
							}
							if (vWD_MapMostLeftTopMarkerLatY.opEgal(0) | vWD_MapMostLeftTopMarkerLatY.opInf(vWD_MarkerArrayLat_Y.get(LOC_i)))
							{
								vWD_MapMostLeftTopMarkerLatY.setValeur(vWD_MarkerArrayLat_Y.get(LOC_i));
							}
							if (vWD_MapMostRightBottomMarkerLngX.opEgal(0) | vWD_MapMostRightBottomMarkerLngX.opInf(vWD_MarkerArrayLng_X.get(LOC_i)))
							{
								vWD_MapMostRightBottomMarkerLngX.setValeur(vWD_MarkerArrayLng_X.get(LOC_i));
							}
							if (vWD_MapMostRightBottomMarkerLatY.opEgal(0) | vWD_MapMostRightBottomMarkerLatY.opSup(vWD_MarkerArrayLat_Y.get(LOC_i)))
							{
								vWD_MapMostRightBottomMarkerLatY.setValeur(vWD_MarkerArrayLat_Y.get(LOC_i));
							}
						}
						LOC_i.opInc();
					}
				}
				else
				{
					wLOC_PlotLocToBigToFitOnOneTile.setValeur(true);
					vWD_MapMostLeftTopMarkerLngX.setValeur(0);
					vWD_MapMostLeftTopMarkerLatY.setValeur(0);
					vWD_MapMostRightBottomMarkerLngX.setValeur(0);
					vWD_MapMostRightBottomMarkerLatY.setValeur(0);
					wLOC_Firstmarker.setValeur(true);
					//;PerceelID niet gevuld, dan op HH_PerceelID filteren
					if (((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID.opEgal(0))
					{
						// An order row whose PerceelID is 0 is matched on HH_PerceelID instead;
						// fWD_saveNewMarkerData and declarerGlobale choose the key the same way.
						wLOC_Where.setValeur((new WDChaineA("HH_PerceelID =  ").opPlus(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_PerceelID)));
					}
					else
					{
						wLOC_Where.setValeur((new WDChaineA("PerceelID =  ").opPlus(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID)));
					}
					IWDParcours taskvar_1 = null;
					try
					{
						// pourTout walks the matching rows, and the finally block ends the walk
						// with finParcours even when the body throws.
						taskvar_1 = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie"), null, wLOC_Where.getString(), true);
						while (taskvar_1.testParcours())
						{
							if (wLOC_Firstmarker.opEgal(true))
							{
								//;Anders krijg je linksboven 0|0 en de rest klopt ook niet.
								vWD_MapMostLeftTopMarkerLngX.setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellon"));
								vWD_MapMostLeftTopMarkerLatY.setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellat"));
								vWD_MapMostRightBottomMarkerLngX.setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellon"));
								vWD_MapMostRightBottomMarkerLatY.setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellat"));
								wLOC_Firstmarker.setValeur(false);
							}
							else
							{
								if (vWD_MapMostLeftTopMarkerLngX.opEgal(0) | vWD_MapMostLeftTopMarkerLngX.opSup(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellon")))
								{
									vWD_MapMostLeftTopMarkerLngX.setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellon"));
								}
								if (vWD_MapMostLeftTopMarkerLatY.opEgal(0) | vWD_MapMostLeftTopMarkerLatY.opInf(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellat")))
								{
									vWD_MapMostLeftTopMarkerLatY.setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellat"));
								}
								if (vWD_MapMostRightBottomMarkerLngX.opEgal(0) | vWD_MapMostRightBottomMarkerLngX.opInf(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellon")))
								{
									vWD_MapMostRightBottomMarkerLngX.setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellon"));
								}
								if (vWD_MapMostRightBottomMarkerLatY.opEgal(0) | vWD_MapMostRightBottomMarkerLatY.opSup(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellat")))
								{
									vWD_MapMostRightBottomMarkerLatY.setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellat"));
								}
							}
							// Each stored point is appended as it is read, so the in-memory arrays
							// then hold exactly what fWD_saveNewMarkerData will write back.
							WDAPITableau.tableauAjoute(vWD_MarkerArrayLng_X, WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellon"));
							WDAPITableau.tableauAjoute(vWD_MarkerArrayLat_Y, WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellat"));
						}
					}
					finally
					{
						if (taskvar_1 != null)
						{
							taskvar_1.finParcours();
						}
					}
					vWD_MarkerArrayLngLatLoadedFromDB.setValeur(true);
				}
				// AlwaysReload forces the marker-map load whichever branch ran above.
				if (pWD_AlwaysReload_local.opEgal(true))
				{
					wLOC_PlotLocToBigToFitOnOneTile.setValeur(true);
				}
				// For in-memory points, the marker map is reloaded only when the last point lies
				// off the visible map, meaning its pixel position from fWD_lngLatToMouseXy has x
				// or y below 1. Having no points at all also forces the reload.
				if (wLOC_PlotLocToBigToFitOnOneTile.opEgal(false))
				{
					//;Valt de laatste kavelpositie buiten het scherm, dan opnieuw laden
					if (WDAPITableau.tableauOccurrence(vWD_MarkerArrayLng_X).opSup(0))
					{
						// The element at the occurrence count is the most recently added point.
						wLOC_LngStart.setValeur(vWD_MarkerArrayLng_X.get(WDAPITableau.tableauOccurrence(vWD_MarkerArrayLng_X)));
						wLOC_LatStart.setValeur(vWD_MarkerArrayLat_Y.get(WDAPITableau.tableauOccurrence(vWD_MarkerArrayLat_Y)));
						wLOC_TileX.setValeur(WDAPIMath.arrondiSuperieur(WDAPIChaine.val(vWD_DefaultSizeInPixelsX).opDiv(WDAPIChaine.val(vWD_TilePixelSize))));
						wLOC_TileY.setValeur(WDAPIMath.arrondiSuperieur(WDAPIChaine.val(vWD_DefaultSizeInPixelsY).opDiv(WDAPIChaine.val(vWD_TilePixelSize))));
						wLOC_MouseXY.setValeur(GWDCPSET_GlobalProcedures.fWD_lngLatToMouseXy(new WDChaineA("WIN_DrawParcel"), wLOC_LngStart, wLOC_LatStart, wLOC_TileX, wLOC_TileY, vWD_TilePixelSize));
						if ((WDAPIChaine.val(WDAPIChaine.extraitChaine(wLOC_MouseXY, 1, new WDChaineA("#"))).opInf(1)) | (WDAPIChaine.val(WDAPIChaine.extraitChaine(wLOC_MouseXY, 2, new WDChaineA("#"))).opInf(1)))
						{
							wLOC_PlotLocToBigToFitOnOneTile.setValeur(true);
						}
					}
					else
					{
						wLOC_PlotLocToBigToFitOnOneTile.setValeur(true);
					}
				}
				// The right-bottom corner is pushed out to at least the last loaded tile's end
				// longitude, and down to at most its end latitude, so the loaded map area is
				// covered as well.
				if (vWD_MapMostRightBottomMarkerLngX.opInf(vWD_MapArrayLng_X_end.get(WDAPITableau.tableauOccurrence(vWD_MapArrayLng_X_end))))
				{
					vWD_MapMostRightBottomMarkerLngX.setValeur(vWD_MapArrayLng_X_end.get(WDAPITableau.tableauOccurrence(vWD_MapArrayLng_X_end)));
				}
				if (vWD_MapMostRightBottomMarkerLatY.opSup(vWD_MapArrayLat_Y_end.get(WDAPITableau.tableauOccurrence(vWD_MapArrayLat_Y_end))))
				{
					vWD_MapMostRightBottomMarkerLatY.setValeur(vWD_MapArrayLat_Y_end.get(WDAPITableau.tableauOccurrence(vWD_MapArrayLat_Y_end)));
				}
				// A zero left-top longitude means no point was found, so nothing is loaded;
				// MapLoaded is cleared just before the call.
				if (wLOC_PlotLocToBigToFitOnOneTile.opEgal(true) && vWD_MapMostLeftTopMarkerLngX.opDiff(0))
				{
					//;Laad huiskavels buiten het view_map gebied.
					GWDPBrariBex_handheld2.vWD_MapLoaded.setValeur(false);
					GWDCPSET_GlobalProcedures.fWD_loadMarkerBoundLatLngArrays(vWD_MapMostLeftTopMarkerLngX, vWD_MapMostLeftTopMarkerLatY, vWD_MapMostRightBottomMarkerLngX, vWD_MapMostRightBottomMarkerLatY,
							pWD_MarkerMapCenterLngX_local, pWD_MarkerMapCenterLatY_local, vWD_TilePixelSize, new WDChaineA("WIN_DrawParcel"));
				}
			}
			finally
			{
				finExecProcLocale();
			}
		}
		catch (Throwable thrown)
		{
			throw rethrow$(thrown);
		}
	}
	/**
	 * Defaults: the in-memory branch, with no forced reload.
	 */
	public void fWD_loadParcelData(WDObjet pWD_MarkerMapCenterLngX, WDObjet pWD_MarkerMapCenterLatY)
	{
		fWD_loadParcelData(pWD_MarkerMapCenterLngX,pWD_MarkerMapCenterLatY, new WDBooleen(true), new WDBooleen(false));
	}
	public void fWD_loadParcelData(WDObjet pWD_MarkerMapCenterLngX, WDObjet pWD_MarkerMapCenterLatY, WDObjet pWD_ReloadAlsoIfPlotLocIsOnMap)
	{
		fWD_loadParcelData(pWD_MarkerMapCenterLngX,pWD_MarkerMapCenterLatY,pWD_ReloadAlsoIfPlotLocIsOnMap, new WDBooleen(false));
	}
	/**
	 * Converts a pixel on the visible map to longitude/latitude through the marker map, whose
	 * tiles can reach beyond the loaded map. The tile lookup and interpolation work as in
	 * fWD_mouseXyToLngLat, but with MarkerMapNumberOfTilesX tiles per row and the markerMap
	 * arrays. It returns "0#0" when the index is past the list or the tile's start longitude is
	 * not above 0. pWD_MarkMapcenterCoord true appends the result to the marker arrays.
	 */
	public WDObjet fWD_mouseXyToLngLatFromMarkerMap(WDObjet pWD_X, WDObjet pWD_Y, WDObjet pWD_MarkMapcenterCoord)
	{
		initExecProcLocale("MouseXyToLngLatFromMarkerMap");
		try
		{
			WDObjet pWD_X_local = WDParametre.traiterParametre(pWD_X, 1, false, 0);
			WDObjet pWD_Y_local = WDParametre.traiterParametre(pWD_Y, 2, false, 0);
			WDObjet pWD_MarkMapcenterCoord_local = WDParametre.traiterParametre(pWD_MarkMapcenterCoord, 3, true, 0);
			
			// Déclaration des variables Locales
			WDObjet wLOC_PixelInMatrixX = new WDEntier();
			WDObjet wLOC_PixelInMatrixY = new WDEntier();
			WDObjet wLOC_Tile = new WDEntier();
			WDObjet wLOC_RestLngX = new WDReel();
			WDObjet wLOC_RestLatY = new WDReel();
			
			//Bereken de locatie van de muis, niet de locatie van de tegel in te matrix
			pWD_X_local.setValeur(pWD_X_local.opMoins(vWD_VisibleMapXoffset));
			pWD_Y_local.setValeur(pWD_Y_local.opMoins(vWD_VisibleMapYoffset));
			// The position is first made relative to the full tile matrix: with an offset of -200,
			// x = 50 becomes 250, which with 100-pixel tiles is column 3; 0 is raised to 1 as in
			// the main-map conversion.
			wLOC_PixelInMatrixX.setValeur(WDAPIMath.arrondiSuperieur(pWD_X_local.opDiv(vWD_TilePixelSize)));
			if (wLOC_PixelInMatrixX.opEgal(0))
			{
				wLOC_PixelInMatrixX.setValeur(1);
			}
			wLOC_PixelInMatrixY.setValeur(WDAPIMath.arrondiSuperieur(pWD_Y_local.opDiv(vWD_TilePixelSize)));
			if (wLOC_PixelInMatrixY.opEgal(0))
			{
				wLOC_PixelInMatrixY.setValeur(1);
			}
			// Row-major index: column 3 of row 2 in a 5-wide matrix is 3 + 5 × 1 = 8.
			wLOC_Tile.setValeur(wLOC_PixelInMatrixX.opPlus(vWD_MarkerMapNumberOfTilesX.opMult(wLOC_PixelInMatrixY.opMoins(1))));
			//x muis = lng_start + (lngend-lngstart)/TilePixelSize*(pWD_X-TilePixelSize*(wLOC_PixelInMatrixX-1))
			if (WDAPITableau.tableauOccurrence(vWD_markerMapArrayLng_X).opSupEgal(wLOC_Tile) && vWD_markerMapArrayLng_X.get(wLOC_Tile).opSup(0))
			{
				wLOC_RestLngX.setValeur((vWD_markerMapArrayLng_X_end.get(wLOC_Tile).opMoins(vWD_markerMapArrayLng_X.get(wLOC_Tile))).opDiv(vWD_TilePixelSize).opMult(pWD_X_local.opMoins(vWD_TilePixelSize.opMult(wLOC_PixelInMatrixX.opMoins(1)))));
				wLOC_RestLngX.setValeur(wLOC_RestLngX.opPlus(vWD_markerMapArrayLng_X.get(wLOC_Tile)));
				if (pWD_MarkMapcenterCoord_local.opEgal(true))
				{
					WDAPITableau.tableauAjoute(vWD_MarkerArrayLng_X, wLOC_RestLngX);
				}
				//y muis = lat_start - (latstart-latend)/TilePixelSize*(pWD_Y-TilePixelSize*(wLOC_PixelInMatrixY-1))
				wLOC_RestLatY.setValeur((vWD_markerMapArrayLat_Y.get(wLOC_Tile).opMoins(vWD_markerMapArrayLat_Y_end.get(wLOC_Tile))).opDiv(vWD_TilePixelSize).opMult(pWD_Y_local.opMoins(vWD_TilePixelSize.opMult(wLOC_PixelInMatrixY.opMoins(1)))));
				wLOC_RestLatY.setValeur(vWD_markerMapArrayLat_Y.get(wLOC_Tile).opMoins(wLOC_RestLatY));
				if (pWD_MarkMapcenterCoord_local.opEgal(true))
				{
					WDAPITableau.tableauAjoute(vWD_MarkerArrayLat_Y, wLOC_RestLatY);
				}
			}
			return (wLOC_RestLngX.opPlus("#")).opPlus(wLOC_RestLatY);
		}
		finally
		{
			finExecProcLocale();
		}
	}
	public WDObjet fWD_mouseXyToLngLatFromMarkerMap(WDObjet pWD_X, WDObjet pWD_Y)
	{
		return fWD_mouseXyToLngLatFromMarkerMap(pWD_X,pWD_Y, new WDBooleen(false));
	}

	/**
	 * Writes the outline to the database. It finds or creates the current parcel record, removes
	 * the old location rows and the matching stratification rows, clears the order row's published
	 * flag, adds one perceellokatie row per geographic marker, and stores the last point on the
	 * user record. Each successful write is followed by fWD_updateSyncTable for that table. Errors
	 * are reported as dialogs; the returned value is true in every case.
	 */
	public WDObjet fWD_saveNewMarkerData()
	{
		initExecProcLocale("SaveNewMarkerData");
		WDObjet WDVAR_bSuccess = new WDBooleen();
		WDObjet WDVAR_FoundPerceel = new WDBooleen();
		WDObjet WDVAR_HHPerceelType = new WDChaineA();
		WDObjet WDVAR_HHPerceelID = new WDEntier();
		WDObjet WDVAR_NewPerceelID = new WDEntier();
		WDObjet WDVAR_Filter = new WDChaineA();
		WDObjet WDVAR_OpdrachtID = new WDEntier();
		WDObjet WDVAR_HHOpdrachtRegelType = new WDChaineA();
		WDObjet WDVAR_HHOpdrachtRegelID = new WDEntier();
		WDObjet WDVAR_HHOpdrachtRegelType2 = new WDChaineA();
		WDObjet WDVAR_HHOpdrachtRegelID2 = new WDEntier();
		WDObjet WDVAR_HHOpdrachtRegelType3 = new WDChaineA();
		WDObjet WDVAR_HHOpdrachtRegelID3 = new WDEntier();
		WDObjet WDVAR_Items = new WDEntier();
		WDObjet WDVAR_Lat = new WDChaineA();
		WDObjet WDVAR_Lng = new WDChaineA();
		try {
			// Zet eerst success op true en found op false ...
			WDVAR_bSuccess.setValeur(true);
			WDVAR_FoundPerceel.setValeur(false);

			// Controleer of het perceel gekoppeld is in het orderregel session record ...
			if (((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID.opEgal(0)) {
				WDVAR_HHPerceelType.setValeur("HH_PerceelID");
				WDVAR_HHPerceelID.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_PerceelID);
			} else {
				WDVAR_HHPerceelType.setValeur("PerceelID");
				WDVAR_HHPerceelID.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID);
			}

			// Zoek het perceel met behulp van de gekozen instelling en waarde uit de orderregel ...
			if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("perceel"), WDVAR_HHPerceelType, WDVAR_HHPerceelID, 524288L).opEgal(true)) {
				// A hit leaves that parcel record in the buffer, where the steps below modify or
				// copy it. A miss leads to clearing the buffer, so the add further down creates a
				// fresh parcel.
				WDVAR_FoundPerceel.setValeur(true);
			}

			// is het perceel gevonden ...
			if (WDVAR_FoundPerceel.opEgal(false)) {
				// Nieuw record ...
				WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("perceel"));
			} else {

				// Controleer of er een perceel is dat voor een nieuwe koppeling gebruik word ...
				if (WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("statusperceelid").opEgal(1)) {
					// Zet de actueel indicator op 0 en sla het perceel op ...
					WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("aktueel").setValeur(false);
					// For a status-1 parcel, the old record, already marked not current, is saved
					// under its own ID. That ID is then written into kopievanperceelid in the
					// buffer, so the record added below refers back to it.
					WDVAR_NewPerceelID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelid"));
					if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("perceel")).opEgal(false)) {
						WDAPIDialogue.erreur(new WDChaineA("Fout bij wijzigen van perceel!").getString());
						WDVAR_bSuccess.setValeur(false);
					} else {
						// propage update of perceel ...
						GWDCPSET_GlobalProcedures.fWD_updateSyncTable(new WDChaineA("PERCEEL"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelid"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid"));
					}

					// Vul het veld kopievanperceelid ...
					WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("kopievanperceelid").setValeur(WDVAR_NewPerceelID);
				} else {

					// We gaan eerste de "oude" perceellokaties aan het perceel en de opdrachtstratificatie verwijderen
					WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie"), WDVAR_HHPerceelType, WDVAR_HHPerceelID);
					// For any other status the parcel record is kept and its points are replaced:
					// each old location row is deleted with a deletion sync entry, and for each
					// one the stratification rows of the same order and parcel are removed.
					IWDParcours WDVAR_PerceelLocatieParcours = null;
					try {
						WDVAR_PerceelLocatieParcours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie"), null, WDVAR_HHPerceelType.opPlus(" = ").opPlus(WDVAR_HHPerceelID)
								.getString(), true);
						while (WDVAR_PerceelLocatieParcours.testParcours()) {
							// Verwijder de perceellokatie ...
							if (WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie")).opEgal(false)) {
								WDAPIDialogue.erreur(new WDChaineU(WDChaineMultilangue.getString("Error deleting parcel marker with ID ",
									"Fout met verwijderen van perceel coordinaat met ID "))
									.opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellokatieid")).opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo())
									.getString());
							} else {
								// perceellokatie is deleted, propagate deletion
								GWDCPSET_GlobalProcedures.fWD_updateSyncTable(new WDChaineA("PERCEELLOKATIE"), WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellokatieid"), WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("hh_perceellokatieid"), new WDBooleen(true));
							}
							WDVAR_OpdrachtID.setValeur(0);

							// Zoek de bijbehorende opdracht ID zodat ook de stratificatie veranderd kan worden ...
							if (((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID.opEgal(0)) {
								// The order row key follows the same rule as the parcel key:
								// OpdrachtregelID when set, else HH_OpdrachtRegelID; the filter
								// adds it to the stratification query.
								WDVAR_Filter.setValeur(new WDChaineA(" and HH_OpdrachtregelID = ").opPlus(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_OpdrachtRegelID));
								WDVAR_HHOpdrachtRegelType.setValeur("HH_OpdrachtregelID");
								WDVAR_HHOpdrachtRegelID.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_OpdrachtRegelID);
							} else {
								WDVAR_Filter.setValeur(new WDChaineA(" and OpdrachtregelID = ").opPlus(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID));
								WDVAR_HHOpdrachtRegelType.setValeur("OpdrachtregelID");
								WDVAR_HHOpdrachtRegelID.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID);
							}

							// zoek de opdracht ID bij behulp van de orderregel
							if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"), WDVAR_HHOpdrachtRegelType, WDVAR_HHOpdrachtRegelID, 524288L).opEgal(true)) {
								WDVAR_OpdrachtID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtid"));
							}

							// en verwijder de bijbehorende stratificatie records
							IWDParcours WDVAR_OpdrachtStratificatieParcours = null;
							try {
								// The filter combines OpdrachtID, the order row key and both
								// parcel IDs from the session row; if the order row is not found,
								// OpdrachtID stays 0.
								WDVAR_OpdrachtStratificatieParcours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie"), null,
										(new WDChaineA("OpdrachtID = ")).opPlus(WDVAR_OpdrachtID).opPlus(WDVAR_Filter).opPlus(" and HH_PerceelID = ")
											.opPlus(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_PerceelID).opPlus(" and PerceelID = ")
											.opPlus(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID).getString(), true);
								while (WDVAR_OpdrachtStratificatieParcours.testParcours()) {
									// Only successful deletes get a sync entry.
									if (WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie")).opEgal(true)) {
										GWDCPSET_GlobalProcedures.fWD_updateSyncTable(new WDChaineA("OPDRACHTSTRATIFICATIE"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("opdrachtstratificatieid"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("hh_opdrachtstratificatieid"), new WDBooleen(true));
									}
								}
							}
							finally
							{
								if(WDVAR_OpdrachtStratificatieParcours != null)
								{
									WDVAR_OpdrachtStratificatieParcours.finParcours();
								}
							}
						}
					}
					finally
					{
						if(WDVAR_PerceelLocatieParcours != null)
						{
							WDVAR_PerceelLocatieParcours.finParcours();
						}
					}

					// Zet eventueel de gepubliceerd indicator op de opdrachtregel op false ...
					if (((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID.opEgal(0)) {
						WDVAR_HHOpdrachtRegelType2.setValeur("HH_OpdrachtregelID");
						WDVAR_HHOpdrachtRegelID2.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_OpdrachtRegelID);
					} else {
						WDVAR_HHOpdrachtRegelType2.setValeur("OpdrachtregelID");
						WDVAR_HHOpdrachtRegelID2.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID);
					}
					// Changing the points withdraws publication: perceelgepubliceerd is cleared on
					// the order row. Unless fenEtat for WIN_Main returns 8, its SetButtons
					// procedure then runs.
					if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"), WDVAR_HHOpdrachtRegelType2, WDVAR_HHOpdrachtRegelID2, 524288L).opEgal(true)) {
						if (WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelgepubliceerd").opEgal(true)) {
							WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelgepubliceerd").setValeur(false);
							if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel")).opEgal(true)) {
								GWDCPSET_GlobalProcedures.fWD_updateSyncTable(new WDChaineA("OPDRACHTREGEL"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelid"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_opdrachtregelid"));
								if (WDAPIFenetre.fenEtat(new WDChaineA("WIN_Main")).opDiff(8)) {
									WDAPIVM.executeTraitement(new WDChaineA("WIN_Main.SetButtons"), 10);
								}
							}
						}
					}
				}
			}

			// This runs for a parcel that was not found, whose cleared buffer is added as a new
			// current record with status 3, or when an existing parcel had statusperceelid 1: the
			// buffer still holds that record, which was just marked not current, and is now added
			// again as a new current record with status 3.
			if ((WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("statusperceelid").opEgal(1) & WDVAR_FoundPerceel.opEgal(true)) | WDVAR_FoundPerceel.opEgal(false)) {
				// Koppel nieuw perceel ...
				WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("aktueel").setValeur(true);
				WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("datum").setValeur(WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys()));
				WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("statusperceelid").setValeur(3);
				// The new record is added with perceelid 0 and status 3. The IDs read back from
				// the buffer after hAjoute are what get synced, linked to the order row and copied
				// into the session.
				WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelid").setValeur(0);
				if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("perceel")).opEgal(false)) {
					// Fout genereren ...
					WDAPIDialogue.erreur(new WDChaineA("Fout bij opslaan van perceel!").getString());
					WDVAR_bSuccess.setValeur(false);
				} else {
					// propage creation of new perceel ...
					GWDCPSET_GlobalProcedures.fWD_updateSyncTable(new WDChaineA("PERCEEL"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelid"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid"));

					// Koppel het nieuwe perceel aan de opdrachtregel ...
					if (((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID.opEgal(0)) {
						WDVAR_HHOpdrachtRegelType3.setValeur("HH_OpdrachtregelID");
						WDVAR_HHOpdrachtRegelID3.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_OpdrachtRegelID);
					} else {
						WDVAR_HHOpdrachtRegelType3.setValeur("OpdrachtregelID");
						WDVAR_HHOpdrachtRegelID3.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID);
					}

					// The order row is linked to the new parcel by both IDs, so a later lookup by
					// either key finds it.
					if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"), WDVAR_HHOpdrachtRegelType3, WDVAR_HHOpdrachtRegelID3, 524288L).opEgal(true)) {
						WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelid"));
						WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_perceelid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid"));
						if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel")).opEgal(true)) {
							GWDCPSET_GlobalProcedures.fWD_updateSyncTable(new WDChaineA("OPDRACHTREGEL"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelid"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_opdrachtregelid"));
						}
					}

					// Sla ook de id van het nieuwe perceel op bij het huidige orderregel session record ...
					((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelid"));
					((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_PerceelID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid"));
				}
			}


			// Begin met een lege 'laatste' locatie ...
			WDVAR_Lat.setValeur("0");
			// Both values start as "0", so without any marker the user record is left unchanged.
			WDVAR_Lng.setValeur("0");
			WDObjet WDVAR_Index;
			WDObjet WDVAR_Max = new WDEntier(WDAPITableau.tableauOccurrence(vWD_MarkerArrayLng_X));
			WDVAR_Index = new WDEntier(1);
			// One row per geographic marker, in array order, each linked by both IDs of the parcel
			// in the buffer. A failed add shows the point and the HF error, and the loop continues
			// with the next point.
			while (WDVAR_Index.opInfEgal(WDVAR_Max)) {
				WDVAR_Items.opInc();

				// voeg alle perceel markers toe ...
				WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie"));
				WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceelid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelid"));
				WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("hh_perceelid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid"));
				WDVAR_Lat.setValeur(vWD_MarkerArrayLat_Y.get(WDVAR_Index));
				WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellat").setValeur(WDVAR_Lat);
				WDVAR_Lng.setValeur(vWD_MarkerArrayLng_X.get(WDVAR_Index));
				WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellon").setValeur(WDVAR_Lng);
				if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie")).opEgal(false)) {
					WDAPIDialogue.erreur(new WDChaineU(WDChaineMultilangue.getString("Error saving marker point ",
							"Fout met opslaan van locatie punt "))
							.opPlus(vWD_MarkerArrayLng_X.get(WDVAR_Index)).opPlus(", ").opPlus(vWD_MarkerArrayLat_Y.get(WDVAR_Index)).opPlus("\r\n")
							.opPlus(WDAPIHF.hErreurInfo()).getString());
				} else {
					// propage creation of marker ...
					GWDCPSET_GlobalProcedures.fWD_updateSyncTable(new WDChaineA("PERCEELLOKATIE"), WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellokatieid"), WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("hh_perceellokatieid"));

				}
				// Volgend item ...
				WDVAR_Index.opInc();
			}
			// Both values must differ from "0"; at this point they hold the last array element,
			// saved as the user's last latitude and longitude.
			if (WDVAR_Lat.opDiff("0") & WDVAR_Lng.opDiff("0")) {
				// Sla de locatie op bij de gebruiker ...
				if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("gebruikers"), WDAPIHF.getRubriqueSansCasseNiAccent("gebruikersid"), ((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID, 524288L).opEgal(true)) {
					WDAPIHF.getFichierSansCasseNiAccent("gebruikers").getRubriqueSansCasseNiAccent("lastlat").setValeur(WDVAR_Lat);
					WDAPIHF.getFichierSansCasseNiAccent("gebruikers").getRubriqueSansCasseNiAccent("lastlng").setValeur(WDVAR_Lng);
					if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("gebruikers")).opEgal(true)) {
						// propage update of gebruiker ...
						GWDCPSET_GlobalProcedures.fWD_updateSyncTable(new WDChaineA("Gebruikers"), WDAPIHF.getFichierSansCasseNiAccent("gebruikers").getRubriqueSansCasseNiAccent("gebruikersid"), new WDEntier(0));
					}
				}
			}

			// Is alles succesvol uitgevoerd ...
			if (!WDVAR_bSuccess.opEgal(true)) {
				WDAPIDialogue.erreur(WDChaineMultilangue.getString("Error saving parcel!", "Fout met opslaan perceel!"));
			}

			return new WDBooleen(true);
		}
		finally
		{
			finExecProcLocale();
		}
	}

	/**
	 * Fills IMG_Zoom from a region of IMG_Map around a touch at (x, y) and records three reference
	 * corners for converting zoom-view touches back. The region is half the zoom size. It starts a
	 * quarter of the zoom size up and left of the touch and is clamped inside the map. It is
	 * copied to the zoom image, then the drawing is resized to the zoom size.
	 */
	public void fWD_createZoomImg(WDObjet pWD_MouseXImg, WDObjet pWD_MouseYImg)
	{
		initExecProcLocale("CreateZoomImg");
		WDObjet vWD_ZoomW = new WDEntier();
		WDObjet vWD_ZoomH = new WDEntier();
		WDObjet vWD_ZoomXDiff = new WDEntier();
		WDObjet vWD_ZoomYDiff = new WDEntier();
		WDObjet vWD_Zoom_WDiv2 = new WDReel();
		WDObjet vWD_Zoom_HDiv2 = new WDReel();
		WDObjet vWD_Zoom_X = new WDEntier();
		WDObjet vWD_Zoom_Y = new WDEntier();
		WDObjet vWD_Zoom_LngLat = new WDChaineA();
		WDObjet vWD_CopyImgSucc = new WDBooleen();
		try
		{
			pWD_MouseXImg = WDParametre.traiterParametre(pWD_MouseXImg,1,true,0);
			pWD_MouseYImg = WDParametre.traiterParametre(pWD_MouseYImg,2,true,0);
			//Recup parameter
			vWD_ZoomW.setValeur(mWD_IMG_Zoom.getLargeur());
			vWD_ZoomH.setValeur(mWD_IMG_Zoom.getHauteur());
			//Corriger XY if minimap
			if(pWD_MouseXImg.opSup(mWD_IMG_Zoom.getColonne()))
			{
				// Distance from the touch to the zoom box along x: positive outside the box, zero
				// or negative across it. With the box at column 2 and 150 wide, a touch at x = 100
				// gives 100 - 152 = -48; y is measured the same way.
				vWD_ZoomXDiff.setValeur(pWD_MouseXImg.opMoins(mWD_IMG_Zoom.getColonne().opPlus(vWD_ZoomW))); 
			}
			if(pWD_MouseXImg.opInf(mWD_IMG_Zoom.getColonne()))
			{
				vWD_ZoomXDiff.setValeur(mWD_IMG_Zoom.getColonne().opMoins(pWD_MouseXImg));
			}
			if(pWD_MouseYImg.opSup(mWD_IMG_Zoom.getLigne()))
			{
				vWD_ZoomYDiff.setValeur(pWD_MouseYImg.opMoins(mWD_IMG_Zoom.getLigne().opPlus(vWD_ZoomH)));
			}
			if(pWD_MouseYImg.opInf(mWD_IMG_Zoom.getLigne()))
			{
				vWD_ZoomYDiff.setValeur(mWD_IMG_Zoom.getLigne().opMoins(pWD_MouseYImg));
			}
			// A touch inside the box, or within 30 pixels of it, moves the box: to the map's left
			// edge when the touch is left of it, else to the right edge. The same test then picks
			// the top or bottom edge. With a 316-wide map at column 2 and a 150-wide box, the
			// right-edge column is 2 + 316 - 150 = 168.
			if((vWD_ZoomXDiff.opInf(30)) & (vWD_ZoomYDiff.opInf(30)))
			{
				if(pWD_MouseXImg.opInf(mWD_IMG_Zoom.getColonne()))
				{
					//Move zoom to the left edge of the map
					mWD_IMG_Zoom.setColonne(mWD_IMG_Map.getColonne().getInt());
				}
				else
				{
					//Move zoom to the right edge of the map
					mWD_IMG_Zoom.setColonne(mWD_IMG_Map.getLargeur().opPlus(mWD_IMG_Map.getColonne()).opMoins(vWD_ZoomW).getInt());
				}
			}
			if((vWD_ZoomXDiff.opInf(30)) & (vWD_ZoomYDiff.opInf(30)))
			{
				if(pWD_MouseYImg.opInf(mWD_IMG_Zoom.getLigne()))
				{
					//Move zoom to the top of the map
					mWD_IMG_Zoom.setLigne(mWD_IMG_Map.getLigne().getInt());
				}
				else
				{
					//Move zoom to the bottom of the map
					mWD_IMG_Zoom.setLigne(mWD_IMG_Map.getHauteur().opPlus(mWD_IMG_Map.getLigne()).opMoins(vWD_ZoomH).getInt());
				}
			}
			//Divide by 2
			vWD_Zoom_WDiv2.setValeur(vWD_ZoomW.opDiv(2));
			vWD_Zoom_HDiv2.setValeur(vWD_ZoomH.opDiv(2));
			//Get XY
			vWD_Zoom_X.setValeur(pWD_MouseXImg.opMoins(vWD_ZoomW.opDiv(4)));
			// Region start is the touch minus a quarter of the zoom size, clamped to 0 and to the
			// map size minus half the zoom size. For a 150-wide zoom on a 316-wide map, a touch at
			// 200 starts near 162, while a touch at 300 is clamped to 316 - 75 = 241.
			if(vWD_Zoom_X.opInf(0))
			{
				vWD_Zoom_X.setValeur(0);
			}
			else
			{
				if(vWD_Zoom_X.opSup(mWD_IMG_Map.getLargeur().opMoins(vWD_Zoom_WDiv2)))
				{
					vWD_Zoom_X.setValeur(mWD_IMG_Map.getLargeur().opMoins(WDAPIMath.arrondiSuperieur(vWD_Zoom_WDiv2)));
				}
			}
			vWD_Zoom_Y.setValeur(pWD_MouseYImg.opMoins(vWD_ZoomH.opDiv(4)));
			if(vWD_Zoom_Y.opInf(0))
			{
				vWD_Zoom_Y.setValeur(0);
			}
			else
			{
				if(vWD_Zoom_Y.opSup(mWD_IMG_Map.getHauteur().opMoins(vWD_Zoom_HDiv2)))
				{
					vWD_Zoom_Y.setValeur(mWD_IMG_Map.getHauteur().opMoins(WDAPIMath.arrondiSuperieur(vWD_Zoom_HDiv2)));
				}
			}
			//Convert XY to MC LngLat
			vWD_Zoom_LngLat.setValeur(fWD_mouseXyToLngLat(vWD_Zoom_X,vWD_Zoom_Y,new WDBooleen(false)));
			// The three corners are converted through the main map tiles, giving the geographic
			// frame that the zoom click handlers interpolate within; entry 4 of each array is
			// never written here.
			vWD_ZoomLng.get(1).setValeur(WDAPIChaine.extraitChaine(vWD_Zoom_LngLat,1,new WDChaineA("#")));
			vWD_ZoomLat.get(1).setValeur(WDAPIChaine.extraitChaine(vWD_Zoom_LngLat,2,new WDChaineA("#")));
			vWD_Zoom_LngLat.setValeur(fWD_mouseXyToLngLat(vWD_Zoom_X.opPlus(vWD_Zoom_WDiv2).getClone(),vWD_Zoom_Y,new WDBooleen(false)));
			vWD_ZoomLng.get(2).setValeur(WDAPIChaine.extraitChaine(vWD_Zoom_LngLat,1,new WDChaineA("#")));
			vWD_ZoomLat.get(2).setValeur(WDAPIChaine.extraitChaine(vWD_Zoom_LngLat,2,new WDChaineA("#")));
			vWD_Zoom_LngLat.setValeur(fWD_mouseXyToLngLat(vWD_Zoom_X,vWD_Zoom_Y.opPlus(vWD_Zoom_HDiv2).getClone(),new WDBooleen(false)));
			vWD_ZoomLng.get(3).setValeur(WDAPIChaine.extraitChaine(vWD_Zoom_LngLat,1,new WDChaineA("#")));
			vWD_ZoomLat.get(3).setValeur(WDAPIChaine.extraitChaine(vWD_Zoom_LngLat,2,new WDChaineA("#")));
			//Set MapXY
			vWD_ZoomMapX.get(1).setValeur(vWD_Zoom_X);
			vWD_ZoomMapY.get(1).setValeur(vWD_Zoom_Y);
			// Pixel corners use the floor of half the zoom size, the same width and height as the
			// region copied below.
			vWD_ZoomMapX.get(2).setValeur(vWD_Zoom_X.opPlus(WDAPIMath.arrondiInferieur(vWD_Zoom_WDiv2)));
			vWD_ZoomMapY.get(2).setValeur(vWD_Zoom_Y);
			vWD_ZoomMapX.get(3).setValeur(vWD_Zoom_X);
			vWD_ZoomMapY.get(3).setValeur(vWD_Zoom_Y.opPlus(WDAPIMath.arrondiInferieur(vWD_Zoom_HDiv2)));
			//Copy from main to Zoom
			vWD_CopyImgSucc.setValeur(WDAPIDessin.dCopieImage(mWD_IMG_Map,mWD_IMG_Zoom,10,vWD_Zoom_X.getInt(),vWD_Zoom_Y.getInt(),WDAPIMath.arrondiInferieur(vWD_Zoom_WDiv2).getInt(),WDAPIMath.arrondiInferieur(vWD_Zoom_HDiv2).getInt(),0,0));
			//Resize Zoom
			WDAPIDessin.dRedimensionne(mWD_IMG_Zoom,vWD_ZoomW.getInt(),vWD_ZoomH.getInt());
			//Draw a red border around Zoom
			WDAPIDessin.dDebutDessin(mWD_IMG_Zoom,1);
			WDAPIDessin.dLigne(1,1,vWD_ZoomW.getInt(),1,WDAPIDessin.rvb(255,0,0).getInt(),5);
			WDAPIDessin.dLigne(vWD_ZoomW.opMoins(2).getInt(),1,vWD_ZoomW.opMoins(2).getInt(),vWD_ZoomH.getInt(),WDAPIDessin.rvb(255,0,0).getInt(),5);
			WDAPIDessin.dLigne(1,1,1,vWD_ZoomH.opMoins(2).getInt(),WDAPIDessin.rvb(255,0,0).getInt(),5);
			WDAPIDessin.dLigne(1,vWD_ZoomH.opMoins(2).getInt(),vWD_ZoomW.getInt(),vWD_ZoomH.opMoins(2).getInt(),WDAPIDessin.rvb(255,0,0).getInt(),5);
			// The bordered zoom picture is saved into IMG_ZoomCopy, so the IMG_Zoom click handler
			// can restore it before drawing a marker on it.
			WDAPIDessin.dDebutDessin(mWD_IMG_ZoomCopy,1);
			vWD_CopyImgSucc.setValeur(WDAPIDessin.dCopieImage(mWD_IMG_Zoom,mWD_IMG_ZoomCopy,10));
		}
		finally
		{
			finExecProcLocale();
		}
	}
	
	/**
	 * Chooses how many tool panels (1 to 3) fit the map width and which internal windows each
	 * panel can cycle through. It keeps each panel's current window if that window is still
	 * allowed there, loads the windows and sets their GPS controls. A switch button is shown only
	 * for a panel with more than one choice.
	 */
	public void fWD_initIW_Tools()
	{
		initExecProcLocale("InitIW_Tools");
		try
		{
			//Busy
			vWD_InitIW_ToolsBusy.setValeur(true);
			//Hide Switch-buttons
			mWD_BTN_Switch1.setVisible(false);
			mWD_BTN_Switch2.setVisible(false);
			mWD_BTN_Switch3.setVisible(false);			
			//Empty Tools-Arrays
			WDAPITableau.tableauSupprimeTout(vWD_IW_Tools_IWsForNum1);
			WDAPITableau.tableauSupprimeTout(vWD_IW_Tools_IWsForNum2);
			WDAPITableau.tableauSupprimeTout(vWD_IW_Tools_IWsForNum3);
			//Set ToolsNum
			if(mWD_IMG_Map.getLargeur().opInf(640))
			{
				// Below 640 pixels: one panel offering all four windows. Its current window is
				// reset only when empty, since any of the four names is valid there.
				vWD_IW_ToolsNum.setValeur(1);
				//Create New Arrays
				WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum1,new WDChaineA("IW_Navigate"));
				WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum1,new WDChaineA("IW_GPS"));
				WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum1,new WDChaineA("IW_Complete"));
				WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum1,new WDChaineA("IW_SaveAndBack"));
				//Set CurrentIWC_Array for missing value
				if(vWD_IW_Tools_CurrentIWC_Array.get(1).opEgal(""))
				{
					vWD_IW_Tools_CurrentIWC_Array.get(1).setValeur("IW_Navigate");
				}
			}
			else if(mWD_IMG_Map.getLargeur().opInf(860))
			{
				// From 640 to 859 pixels: two panels, with navigation and GPS on the first and
				// completion and save on the second.
				vWD_IW_ToolsNum.setValeur(2);
				//Create New Arrays
				WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum1,new WDChaineA("IW_Navigate"));
				WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum1,new WDChaineA("IW_GPS"));
				WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum2,new WDChaineA("IW_Complete"));
				WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum2,new WDChaineA("IW_SaveAndBack"));
				//Set CurrentIWC_Array for missing value
				if(vWD_IW_Tools_CurrentIWC_Array.get(1).opEgal(""))
				{
					vWD_IW_Tools_CurrentIWC_Array.get(1).setValeur("IW_Navigate");
				}
				else 
				{
					// tableauCherche returns -1 when the current name is not in the panel's list,
					// for example IW_GPS left in panel 1 after a wider layout; the panel then
					// falls back to its first window.
					if(WDAPITableau.tableauCherche(vWD_IW_Tools_IWsForNum1,2,new WDObjet[]{vWD_IW_Tools_CurrentIWC_Array.get(1)}).opEgal(-1))
					{
						vWD_IW_Tools_CurrentIWC_Array.get(1).setValeur("IW_Navigate");											
					}
				}
				if(vWD_IW_Tools_CurrentIWC_Array.get(2).opEgal(""))
				{
					vWD_IW_Tools_CurrentIWC_Array.get(2).setValeur("IW_Complete");
				}
				else
				{
					if(WDAPITableau.tableauCherche(vWD_IW_Tools_IWsForNum2,2,new WDObjet[]{vWD_IW_Tools_CurrentIWC_Array.get(2)}).opEgal(-1))
					{
						vWD_IW_Tools_CurrentIWC_Array.get(2).setValeur("IW_Complete");											
					}
				}
			}
			else
			{
				// 860 pixels and wider: three panels, with GPS and save sharing the third.
				vWD_IW_ToolsNum.setValeur(3);
				//Create New Arrays
				WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum1,new WDChaineA("IW_Navigate"));
				WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum2,new WDChaineA("IW_Complete"));
				WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum3,new WDChaineA("IW_GPS"));
				WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum3,new WDChaineA("IW_SaveAndBack"));
				//Set CurrentIWC_Array for missing value
				if(vWD_IW_Tools_CurrentIWC_Array.get(1).opEgal(""))
				{
					vWD_IW_Tools_CurrentIWC_Array.get(1).setValeur("IW_Navigate");
				}
				else
				{
					if(WDAPITableau.tableauCherche(vWD_IW_Tools_IWsForNum1,2,new WDObjet[]{vWD_IW_Tools_CurrentIWC_Array.get(1)}).opEgal(-1))
					{
						vWD_IW_Tools_CurrentIWC_Array.get(1).setValeur("IW_Navigate");											
					}
				}
				if(vWD_IW_Tools_CurrentIWC_Array.get(2).opEgal(""))
				{
					vWD_IW_Tools_CurrentIWC_Array.get(2).setValeur("IW_Complete");
				}
				else
				{
					if(WDAPITableau.tableauCherche(vWD_IW_Tools_IWsForNum2,2,new WDObjet[]{vWD_IW_Tools_CurrentIWC_Array.get(2)}).opEgal(-1))
					{
						vWD_IW_Tools_CurrentIWC_Array.get(2).setValeur("IW_Complete");											
					}
				}
				if(vWD_IW_Tools_CurrentIWC_Array.get(3).opEgal(""))
				{
					vWD_IW_Tools_CurrentIWC_Array.get(3).setValeur("IW_GPS");
				}
				else
				{
					if(WDAPITableau.tableauCherche(vWD_IW_Tools_IWsForNum3,2,new WDObjet[]{vWD_IW_Tools_CurrentIWC_Array.get(3)}).opEgal(-1))
					{
						vWD_IW_Tools_CurrentIWC_Array.get(3).setValeur("IW_GPS");											
					}
				}
			}
			//Create Tools
			for(WDObjet vWD_i1 = new WDEntier(1), vWD_ii1 = new WDEntier(vWD_IW_ToolsNum); vWD_i1.opInfEgal(vWD_ii1); vWD_i1.opInc())
			{
				//Set Visible Property
				WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vWD_i1).getString(),4).setProp(EWDPropriete.PROP_VISIBLE,true);
				//Create IWC Tool
				WDAPIFenetreInterne.changeFenetreSource(WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vWD_i1).getString(),4),vWD_IW_Tools_CurrentIWC_Array.get(vWD_i1));
				//Set Tool Value
				if(vWD_IW_Tools_CurrentIWC_Array.get(vWD_i1).opEgal("IW_GPS"))
				{
					//Enable GPS if allowed
					if(GWDPBrariBex_handheld2.vWD_GpsEnableRequested.opEgal(true))
					{
						// For a panel showing IW_GPS, CBOX_UseGPS mirrors GpsEnableRequested, and
						// RADIO_GpsType is 1 for low accuracy, else 2. Both GPS buttons get state
						// 0 when a position is stored and 4 otherwise; fWD__InitMapLoad and
						// fWD_changeIW_Tools apply the same rules.
						WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vWD_i1).opPlus(".CBOX_UseGPS").getString(),4).setValeur(true);
					}
					else
					{
						WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vWD_i1).opPlus(".CBOX_UseGPS").getString(),4).setValeur(false);
					}
					//Set Radio Button for GPS Accuracy
					if(GWDPBrariBex_handheld2.vWD_GpsLow_.opEgal(true))
					{
						WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vWD_i1).opPlus(".RADIO_GpsType").getString(),4).setValeur(1);
					}
					else
					{
						WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vWD_i1).opPlus(".RADIO_GpsType").getString(),4).setValeur(2);
					}
					//Set Disabled if no Location available
					if(GWDPBrariBex_handheld2.vWD_LastGPSLngLat.opDiff(""))
					{
						WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vWD_i1).opPlus(".BTN_ToGps").getString(),4).setProp(EWDPropriete.PROP_ETAT,0);
						WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vWD_i1).opPlus(".BTN_SetMarkerOnGPS").getString(),4).setProp(EWDPropriete.PROP_ETAT,0);
					}
					else
					{
						WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vWD_i1).opPlus(".BTN_ToGps").getString(),4).setProp(EWDPropriete.PROP_ETAT,4);
						WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vWD_i1).opPlus(".BTN_SetMarkerOnGPS").getString(),4).setProp(EWDPropriete.PROP_ETAT,4);
					}
				}
			}
			// At width 700 both panels hold two windows, so Switch1 and Switch2 show. At 900,
			// panels 1 and 2 hold one window each and only Switch3 shows.
			if(vWD_IW_ToolsNum.opEgal(2))
			{
				mWD_IW_Tools2.setVisible(true);
				if(WDAPITableau.tableauOccurrence(vWD_IW_Tools_IWsForNum2).opSup(1))
				{
					mWD_BTN_Switch2.setVisible(true);
				}
				else
				{
					mWD_BTN_Switch2.setVisible(false);
				}
				mWD_IW_Tools3.setVisible(false);
				mWD_BTN_Switch3.setVisible(false);
			}
			else if(vWD_IW_ToolsNum.opEgal(3))
			{
				mWD_IW_Tools2.setVisible(true);
				if(WDAPITableau.tableauOccurrence(vWD_IW_Tools_IWsForNum2).opSup(1))
				{
					mWD_BTN_Switch2.setVisible(true);
				}
				else 
				{
					mWD_BTN_Switch2.setVisible(false);
				}
				mWD_IW_Tools3.setVisible(true);
				if(WDAPITableau.tableauOccurrence(vWD_IW_Tools_IWsForNum3).opSup(1))
				{
					mWD_BTN_Switch3.setVisible(true);
				}
				else 
				{
					mWD_BTN_Switch3.setVisible(false);
				}
			}
			else
			{
				mWD_IW_Tools2.setVisible(false);
				mWD_BTN_Switch2.setVisible(false);
				mWD_IW_Tools3.setVisible(false);
				mWD_BTN_Switch3.setVisible(false);
			}
			if(WDAPITableau.tableauOccurrence(vWD_IW_Tools_IWsForNum1).opSup(1))
			{
				mWD_BTN_Switch1.setVisible(true);
			}
			else
			{
				mWD_BTN_Switch1.setVisible(false);
			}
			WDAPIVM.multitache(-20);
			//Not Busy
			vWD_InitIW_ToolsBusy.setValeur(false);
		}
		finally
		{
			finExecProcLocale();
		}
	}

	/**
	 * Advances panel n to the next window in its list, wrapping to the first, and fills its GPS
	 * controls when the new window is IW_GPS. Nothing happens while panels are being rebuilt,
	 * while a map load runs, or when the panel has only one choice. The list is found by the name
	 * "IW_Tools_IWsForNum" + n, a global registered in declarerGlobale.
	 */
	public void fWD_changeIW_Tools(WDObjet vWDP_Num)
	{
		initExecProcLocale("ChangeIW_Tools");
		try	{
			vWDP_Num = WDParametre.traiterParametre(vWDP_Num, 1,true,0);
			WDObjet vWDL_i = new WDEntier();
			WDObjet vWDL_iwName = new WDChaineA();
			WDObjet vWDL_iSaved = new WDEntier();
			if (vWD_InitIW_ToolsBusy.opEgal(true))	{
					return;
			}
			if (GWDPBrariBex_handheld2.vWD_MapLoadBusy.opEgal(true))	{
					return;
			}
			if (WDAPITableau.tableauOccurrence(WDIndirection.get(new WDChaineA("IW_Tools_IWsForNum").opPlus(vWDP_Num).getString(), 5)).opEgal(1))	{
					return;
			}
			{
				IWDParcours	vWDL_iwcParcours=null;
				try	{
					WDObjet vWDL_iwcTemp = WDParcoursFactory.creerVariableParcours(WDIndirection.get(new WDChaineA("IW_Tools_IWsForNum").opPlus(vWDP_Num).getString(), 5));
					vWDL_iwcParcours=WDParcoursFactory.pourTout(WDIndirection.get(new WDChaineA("IW_Tools_IWsForNum").opPlus(vWDP_Num).getString(), 5), vWDL_iwcTemp, null, null, null, 2);
					// vWDL_i counts from 1 and vWDL_iSaved keeps the position of the current
					// window. With [IW_Navigate, IW_GPS] and IW_GPS current, 2 is not below 2, so
					// item 1 is next; an unknown current name leaves 0 and also selects item 1.
					while (vWDL_iwcParcours.testParcours())	{
						vWDL_i.opInc();
						if (vWDL_iwcParcours.getVariableParcours().opEgal(vWD_IW_Tools_CurrentIWC_Array.get(vWDP_Num)))	{
							vWDL_iSaved.setValeur(vWDL_i);
						}
					}
				}
				finally	{
					if (null!=vWDL_iwcParcours)	{
						vWDL_iwcParcours.finParcours();
					}
				}
			}
			if (vWDL_iSaved.opInf(WDAPITableau.tableauOccurrence(WDIndirection.get(new WDChaineA("IW_Tools_IWsForNum").opPlus(vWDP_Num).getString(), 5))))	{
				vWDL_iwName.setValeur(WDIndirection.get(new WDChaineA("IW_Tools_IWsForNum").opPlus(vWDP_Num).getString(), 5).get(vWDL_iSaved.opPlus(1)));
			}
			else	{
				vWDL_iwName.setValeur(WDIndirection.get(new WDChaineA("IW_Tools_IWsForNum").opPlus(vWDP_Num).getString(), 5).get(1));
			}
			vWD_IW_Tools_CurrentIWC_Array.get(vWDP_Num).setValeur(vWDL_iwName);
			WDAPIFenetreInterne.changeFenetreSource(WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vWDP_Num).getString(), 4), vWDL_iwName);
			// When GPS is not requested the buttons are first set to 4, but the stored-position
			// check below decides their final state either way.
			if (vWDL_iwName.opEgal("IW_GPS"))	{
				if (GWDPBrariBex_handheld2.vWD_GpsEnableRequested.opEgal(true))	{
					WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vWDP_Num).opPlus(".CBOX_UseGPS").getString(), 4).setValeur(true);
				}
				else	{
					WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vWDP_Num).opPlus(".CBOX_UseGPS").getString(), 4).setValeur(false);
					WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vWDP_Num).opPlus(".BTN_ToGps").getString(), 4).setProp(EWDPropriete.PROP_ETAT, 4);
					WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vWDP_Num).opPlus(".BTN_SetMarkerOnGPS").getString(), 4).setProp(EWDPropriete.PROP_ETAT, 4);
				}
				if (GWDPBrariBex_handheld2.vWD_GpsLow_.opEgal(true))	{
					WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vWDP_Num).opPlus(".RADIO_GpsType").getString(), 4).setValeur(1);
				}
				else	{
					WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vWDP_Num).opPlus(".RADIO_GpsType").getString(), 4).setValeur(2);
				}
				if (GWDPBrariBex_handheld2.vWD_LastGPSLngLat.opDiff(""))	{
					WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vWDP_Num).opPlus(".BTN_ToGps").getString(), 4).setProp(EWDPropriete.PROP_ETAT, 0);
					WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vWDP_Num).opPlus(".BTN_SetMarkerOnGPS").getString(), 4).setProp(EWDPropriete.PROP_ETAT, 0);
					return;
				}
				WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vWDP_Num).opPlus(".BTN_ToGps").getString(), 4).setProp(EWDPropriete.PROP_ETAT, 4);
				WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vWDP_Num).opPlus(".BTN_SetMarkerOnGPS").getString(), 4).setProp(EWDPropriete.PROP_ETAT, 4);
			}
		}
		finally	{
			finExecProcLocale();
		}
	}
	public void fWD_changeIW_Tools() {
		fWD_changeIW_Tools(new WDEntier(1));
	}


	/**
	 * Sets COMBO_ZoomLevel of every panel showing IW_Complete to the 1-based position of the
	 * current zoom level in ToFetchZoomlevels, or to 1 when the level is not in the list. With
	 * levels 16, 17, 18 and 17 current, entry 2 is selected.
	 */
	public void fWD_checkZoomCombo()	{
		initExecProcLocale("CheckZoomCombo");
		WDObjet vWDL_Num = new WDEntier();
		WDObjet vWDL_i = new WDEntier();
		try	{
			WDObjet vWDL_mWd_ToolsNum = new WDEntier(vWD_IW_ToolsNum);
			{
				WDObjet vWDL_tool = new WDEntier(1);
				for (; vWDL_tool.opInfEgal(vWDL_mWd_ToolsNum); vWDL_tool.opInc())	{
					if (vWD_IW_Tools_CurrentIWC_Array.get(vWDL_tool).opEgal("IW_Complete"))	{
						vWDL_Num.setValeur(1);
						{
							IWDParcours	vWDL_Z_icParcours=null;
							try	{
								WDObjet vWDL_Z_icTemp = WDParcoursFactory.creerVariableParcours(GWDPBrariBex_handheld2.vWD_ToFetchZoomlevels);
								vWDL_Z_icParcours=WDParcoursFactory.pourTout(GWDPBrariBex_handheld2.vWD_ToFetchZoomlevels, vWDL_Z_icTemp, null, null, null, 2);
								while (vWDL_Z_icParcours.testParcours())	{
									vWDL_i.opInc();
									if (vWDL_Z_icParcours.getVariableParcours().opEgal(GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel))	{
										vWDL_Num.setValeur(vWDL_i);
									}
								}
							}
							finally	{
								if (null!=vWDL_Z_icParcours)	{
									vWDL_Z_icParcours.finParcours();
								}
							}
						}
						WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vWDL_tool).opPlus(".COMBO_ZoomLevel").getString(), 4).setValeur(vWDL_Num);
					}
				}
			}
		}
		finally	{
			finExecProcLocale();
		}
	}

	/**
	 * Places a marker at the last GPS position. LastGPSLngLat is converted to map pixels, and a
	 * point with x or y below 1 is ignored as off the map. The point becomes the zoom anchor, the
	 * device vibrates, and the point is added as in a map touch before the parcel data is
	 * refreshed. Nothing happens while a map loads or without a stored position; for a complete
	 * parcel only a message is shown.
	 */
	public void fWD_createMarkerOnGpsLoc()	{
		initExecProcLocale("CreateMarkerOnGpsLoc");
		WDObjet vWDL_imgmxy = new WDEntier();
		WDObjet vWDL_imgmxy_ = new WDEntier();
		WDObjet vWDL_iXY = new WDChaineA();
		WDObjet vWDL_iZoomX = new WDEntier();
		WDObjet vWDL_iZoomY = new WDEntier();
		try	{
			if (vWD_LoadingMap.opEgal(true))	{
				return;
			}
			if (GWDPBrariBex_handheld2.vWD_LastGPSLngLat.opDiff(""))	{
				if (vWD_ParcelComplete.opEgal(true))	{
					WDAPIDialogue.info(WDChaineMultilangue.getString("Parcel is marked ready!", "Perceel is compleet gemeld!"));
					return;
				}
				vWDL_imgmxy.setValeur(WDAPIMath.arrondiSuperieur(WDAPIChaine.val(vWD_DefaultSizeInPixelsX).opDiv(WDAPIChaine.val(vWD_TilePixelSize))));
				vWDL_imgmxy_.setValeur(WDAPIMath.arrondiSuperieur(WDAPIChaine.val(vWD_DefaultSizeInPixelsY).opDiv(WDAPIChaine.val(vWD_TilePixelSize))));
				vWDL_iXY.setValeur(GWDCPSET_GlobalProcedures.fWD_lngLatToMouseXy(new WDChaineA("WIN_DrawParcel"), WDAPIChaine.val(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastGPSLngLat, 1, new WDChaineA("#"))), WDAPIChaine.val(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastGPSLngLat, 2, new WDChaineA("#"))), vWDL_imgmxy, vWDL_imgmxy_, vWD_TilePixelSize, new WDBooleen(false)));
				vWDL_iZoomX.setValeur(WDAPIChaine.extraitChaine(vWDL_iXY, 1, new WDChaineA("#")));
				vWDL_iZoomY.setValeur(WDAPIChaine.extraitChaine(vWDL_iXY, 2, new WDChaineA("#")));
				if (vWDL_iZoomX.opInf(1) | vWDL_iZoomY.opInf(1))	{
					return;
				}
				vWD_LastZoomX.setValeur(vWDL_iZoomX);
				vWD_LastZoomY.setValeur(vWDL_iZoomY);
				WDAPIVibration.vibrationDeclenche(new WDEntier(20));
				vWD_MarkersChanged.setValeur(true);
				fWD_drawMapMarker(vWDL_iZoomX, vWDL_iZoomY, new WDBooleen(true), new WDBooleen(true));
				fWD_loadParcelData(GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel, ((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID, new WDBooleen(true));
				return;
			}
		}
		finally	{
			finExecProcLocale();
		}
	}
	/**
	 * Creates every window-level variable and registers each one by name with
	 * ajouterVariableGlobale, which is how name-based lookups such as "IW_Tools_IWsForNum" + n
	 * find them. Order matters: the tile size comes before the grid counts, and both come before
	 * the test-mode position call.
	 */
	@Override
	public void declarerGlobale(WDObjet[] pmarrParametres)
	{
		super.declarerGlobale(pmarrParametres);
		
		if (pmarrParametres!=null) {
		}
		
		vWD_MapLeftTopCoord = new WDChaineA() ;
		ajouterVariableGlobale("MapLeftTopCoord", vWD_MapLeftTopCoord);
		
		vWD_InitIW_ToolsBusy = new WDBooleen() ;
		vWD_InitIW_ToolsBusy.setValeur(false);
		ajouterVariableGlobale("InitIW_ToolsBusy", vWD_InitIW_ToolsBusy);
		
		vWD_IW_ToolsNum = new WDEntier() ;
		vWD_IW_ToolsNum.setValeur(1);
		ajouterVariableGlobale("IW_ToolsNum", vWD_IW_ToolsNum);
		
		// The tool lists start empty and fWD_initIW_Tools fills them; CurrentIWC_Array has one
		// entry for each possible panel.
		vWD_IW_Tools_IWsForNum1 = new WDTableauSimple(1,new int[]{0},0,19) ;
		ajouterVariableGlobale("IW_Tools_IWsForNum1", vWD_IW_Tools_IWsForNum1);
		
		vWD_IW_Tools_IWsForNum2 = new WDTableauSimple(1,new int[]{0},0,19) ;
		ajouterVariableGlobale("IW_Tools_IWsForNum2", vWD_IW_Tools_IWsForNum2);
		
		vWD_IW_Tools_IWsForNum3 = new WDTableauSimple(1,new int[]{0},0,19) ;
		ajouterVariableGlobale("IW_Tools_IWsForNum3", vWD_IW_Tools_IWsForNum3);
		
		vWD_IW_Tools_CurrentIWC_Array = new WDTableauSimple(1,new int[]{3},0,19) ;
		ajouterVariableGlobale("IW_Tools_CurrentIWC_Array", vWD_IW_Tools_CurrentIWC_Array);
		
		vWD_MarkersChanged = new WDBooleen() ;
		vWD_MarkersChanged.setValeur(false);
		ajouterVariableGlobale("MarkersChanged", vWD_MarkersChanged);
		
		vWD_GpsFindaMapDataSetIDbusy = new WDBooleen() ;
		vWD_GpsFindaMapDataSetIDbusy.setValeur(false);
		ajouterVariableGlobale("GpsFindaMapDataSetIDbusy", vWD_GpsFindaMapDataSetIDbusy);
		
		vWD_SuccessFulMapLoaded = new WDBooleen() ;
		vWD_SuccessFulMapLoaded.setValeur(false);
		ajouterVariableGlobale("SuccessFulMapLoaded", vWD_SuccessFulMapLoaded);
		
		vWD_ParcelLocationPointsFound = new WDBooleen() ;
		vWD_ParcelLocationPointsFound.setValeur(false);
		ajouterVariableGlobale("ParcelLocationPointsFound", vWD_ParcelLocationPointsFound);
		
		// Check whether location points exist for the current parcel
		if(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID.opSup(0)) {
			
			// Only whether at least one row exists matters, so the walk is tested once and then
			// ended; PerceelID is checked before HH_PerceelID.
			IWDParcours parcours = null;
			try {
				parcours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie"),
						WDAPIHF.getRubriqueSansCasseNiAccent("perceelid"),
						((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID, 1, true);
				
				if(parcours.testParcours()) {
					
					vWD_ParcelLocationPointsFound.setValeur(true);
				}
				
			} finally {
				if(parcours!=null) {
					
					parcours.finParcours();
				}
			}
			
		} else if(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_PerceelID.opDiff(0)) {
			
			IWDParcours parcours = null;
			try {
				parcours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie"),
						WDAPIHF.getRubriqueSansCasseNiAccent("hh_perceelid"),
						((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_PerceelID, 1, true);
				
				if(parcours.testParcours()) {
					
					vWD_ParcelLocationPointsFound.setValeur(true);
				}
				
			} finally {
				if(parcours!=null) {
					
					parcours.finParcours();
				}
			}
		}
		
		vWD_MapDataSetNrString = new WDChaineA() ;
		vWD_MapDataSetNrString.setValeur(GWDCPSET_GlobalProcedures.fWD_initMapDataDbConnection(
				((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID));
		ajouterVariableGlobale("MapDataSetNrString", vWD_MapDataSetNrString);
		
		vWD_CurrentGPSStatus = new WDEntier() ;
		ajouterVariableGlobale("CurrentGPSStatus", vWD_CurrentGPSStatus);
		
		// The zoom level starts at the first entry of the list that fWD_checkZoomCombo searches.
		GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel.setValeur(GWDPBrariBex_handheld2.vWD_ToFetchZoomlevels.get(1));
		
		vWD_ParcelComplete = new WDBooleen() ;
		vWD_ParcelComplete.setValeur(false);
		ajouterVariableGlobale("ParcelComplete", vWD_ParcelComplete);
		
		vWD_LoadingMap = new WDBooleen() ;
		vWD_LoadingMap.setValeur(false);
		ajouterVariableGlobale("LoadingMap", vWD_LoadingMap);
		
		// Starting true makes the first timed fWD__InitMapLoad perform the initial map load.
		vWD_InitBusy = new WDBooleen() ;
		vWD_InitBusy.setValeur(true);
		ajouterVariableGlobale("InitBusy", vWD_InitBusy);
		
		vWD_MarkerArrayLngLatLoadedFromDB = new WDBooleen() ;
		vWD_MarkerArrayLngLatLoadedFromDB.setValeur(false);
		ajouterVariableGlobale("MarkerArrayLngLatLoadedFromDB", vWD_MarkerArrayLngLatLoadedFromDB);
		
		// Take the tile pixel size from the order's map data set
		if((WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("mapdataset"),
				WDAPIHF.getRubriqueSansCasseNiAccent("mapdatasetid"),
				((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID, 524288L)).opEgal(true)) {
			
			// When the order's set is not found in mapdataset, the previous project-level tile
			// size is kept.
			GWDPBrariBex_handheld2.vWD_CurMapTilePixelSize.setValeur(WDAPIHF.getFichierSansCasseNiAccent("mapdataset")
					.getRubriqueSansCasseNiAccent("tilepixelsize"));
		}
		
		vWD_TilePixelSize = new WDEntier() ;
		vWD_TilePixelSize.setValeur(GWDPBrariBex_handheld2.vWD_CurMapTilePixelSize);
		ajouterVariableGlobale("TilePixelSize", vWD_TilePixelSize);
		
		// Baseline that fWD__InitMapLoad compares the live image size with.
		vWD_DefaultSizeInPixelsX = new WDEntier() ;
		vWD_DefaultSizeInPixelsX.setValeur(mWD_IMG_Map.getLargeur());
		ajouterVariableGlobale("DefaultSizeInPixelsX", vWD_DefaultSizeInPixelsX);
		
		vWD_DefaultSizeInPixelsY = new WDEntier() ;
		vWD_DefaultSizeInPixelsY.setValeur(mWD_IMG_Map.getHauteur());
		ajouterVariableGlobale("DefaultSizeInPixelsY", vWD_DefaultSizeInPixelsY);
		
		mWD_IMG_TmpTile.setLargeur(vWD_DefaultSizeInPixelsX.getInt());
		
		mWD_IMG_TmpTile.setHauteur(vWD_DefaultSizeInPixelsY.getInt());
		
		mWD_IMG_Map_FullCopy.setLargeur(mWD_IMG_Map.getLargeur().getInt());
		
		mWD_IMG_Map_FullCopy.setHauteur(mWD_IMG_Map.getHauteur().getInt());
		
		// Row 9000 is far below the window's initial 483-pixel height.
		mWD_IMG_Map_FullCopy.setLigne(9000);
		
		// The marker-map arrays start empty; fWD_mouseXyToLngLatFromMarkerMap checks their length
		// before reading.
		vWD_markerMapArrayLng_X = new WDTableauSimple(1,new int[]{0},0,12) ;
		ajouterVariableGlobale("markerMapArrayLng_X", vWD_markerMapArrayLng_X);
		
		vWD_markerMapArrayLng_X_end = new WDTableauSimple(1,new int[]{0},0,12) ;
		ajouterVariableGlobale("markerMapArrayLng_X_end", vWD_markerMapArrayLng_X_end);
		
		vWD_markerMapArrayLat_Y = new WDTableauSimple(1,new int[]{0},0,12) ;
		ajouterVariableGlobale("markerMapArrayLat_Y", vWD_markerMapArrayLat_Y);
		
		vWD_markerMapArrayLat_Y_end = new WDTableauSimple(1,new int[]{0},0,12) ;
		ajouterVariableGlobale("markerMapArrayLat_Y_end", vWD_markerMapArrayLat_Y_end);
		
		vWD_MarkerMapNumberOfTilesX = new WDEntier() ;
		ajouterVariableGlobale("MarkerMapNumberOfTilesX", vWD_MarkerMapNumberOfTilesX);
		
		vWD_MarkerMapNumberOfTilesY = new WDEntier() ;
		ajouterVariableGlobale("MarkerMapNumberOfTilesY", vWD_MarkerMapNumberOfTilesY);
		
		vWD_VisibleMapXoffset = new WDEntier() ;
		vWD_VisibleMapXoffset.setValeur(0);
		ajouterVariableGlobale("VisibleMapXoffset", vWD_VisibleMapXoffset);
		
		vWD_VisibleMapYoffset = new WDEntier() ;
		vWD_VisibleMapYoffset.setValeur(0);
		ajouterVariableGlobale("VisibleMapYoffset", vWD_VisibleMapYoffset);
		
		vWD_MarkerArrayX = new WDTableauSimple(1,new int[]{0},0,8) ;
		ajouterVariableGlobale("MarkerArrayX", vWD_MarkerArrayX);
		
		vWD_MarkerArrayY = new WDTableauSimple(1,new int[]{0},0,8) ;
		ajouterVariableGlobale("MarkerArrayY", vWD_MarkerArrayY);
		
		vWD_MapMostLeftTopMarkerLngX = new WDReel() ;
		ajouterVariableGlobale("MapMostLeftTopMarkerLngX", vWD_MapMostLeftTopMarkerLngX);
		
		vWD_MapMostLeftTopMarkerLatY = new WDReel() ;
		ajouterVariableGlobale("MapMostLeftTopMarkerLatY", vWD_MapMostLeftTopMarkerLatY);
		
		vWD_MapMostRightBottomMarkerLngX = new WDReel() ;
		ajouterVariableGlobale("MapMostRightBottomMarkerLngX", vWD_MapMostRightBottomMarkerLngX);
		
		vWD_MapMostRightBottomMarkerLatY = new WDReel() ;
		ajouterVariableGlobale("MapMostRightBottomMarkerLatY", vWD_MapMostRightBottomMarkerLatY);
		
		vWD_MapArrayLng_X = new WDTableauSimple(1,new int[]{0},0,12) ;
		ajouterVariableGlobale("MapArrayLng_X", vWD_MapArrayLng_X);
		
		vWD_MapArrayLng_X_end = new WDTableauSimple(1,new int[]{0},0,12) ;
		ajouterVariableGlobale("MapArrayLng_X_end", vWD_MapArrayLng_X_end);
		
		vWD_MapArrayLat_Y = new WDTableauSimple(1,new int[]{0},0,12) ;
		ajouterVariableGlobale("MapArrayLat_Y", vWD_MapArrayLat_Y);
		
		vWD_MapArrayLat_Y_end = new WDTableauSimple(1,new int[]{0},0,12) ;
		ajouterVariableGlobale("MapArrayLat_Y_end", vWD_MapArrayLat_Y_end);
		
		vWD_MapArrayMapDataID = new WDTableauSimple(1,new int[]{0},0,8) ;
		ajouterVariableGlobale("MapArrayMapDataID", vWD_MapArrayMapDataID);
		
		vWD_MapArrayTileXandYstring = new WDTableauSimple(1,new int[]{0},0,19) ;
		ajouterVariableGlobale("MapArrayTileXandYstring", vWD_MapArrayTileXandYstring);
		
		vWD_MarkerArrayLng_X = new WDTableauSimple(1,new int[]{0},0,12) ;
		ajouterVariableGlobale("MarkerArrayLng_X", vWD_MarkerArrayLng_X);
		
		vWD_MarkerArrayLat_Y = new WDTableauSimple(1,new int[]{0},0,12) ;
		ajouterVariableGlobale("MarkerArrayLat_Y", vWD_MarkerArrayLat_Y);
		
		vWD_GridXnum = new WDEntier() ;
		ajouterVariableGlobale("GridXnum", vWD_GridXnum);
		
		vWD_GridYnum = new WDEntier() ;
		ajouterVariableGlobale("GridYnum", vWD_GridYnum);
		
		// Number of tiles needed to cover the map image, rounded up
		vWD_GridXnum.setValeur(WDAPIMath.arrondiSuperieur(vWD_DefaultSizeInPixelsX.opDiv(GWDPBrariBex_handheld2.vWD_CurMapTilePixelSize)));
		
		// A 316 × 316 image gives a 2 × 2 grid with 256-pixel tiles, or a 4 × 4 grid with
		// 100-pixel tiles.
		vWD_GridYnum.setValeur(WDAPIMath.arrondiSuperieur(vWD_DefaultSizeInPixelsY.opDiv(GWDPBrariBex_handheld2.vWD_CurMapTilePixelSize)));
		
		// In test mode, start from a fixed GPS position, once the globals the position handler reads are declared
		if((vWD_MapLeftTopCoord.opEgal(""))&(WDAPIVM.enModeTest().getBoolean())) {
			
			// Geopos is created only in test mode; otherwise the field keeps its placeholder.
			vWD_Geopos = new WDInstance(new WDGeoPosition()) ;
			ajouterVariableGlobale("Geopos", vWD_Geopos);
			
			vWD_Geopos.setProp(EWDPropriete.PROP_LONGITUDE, 4.0495605);
			vWD_Geopos.setProp(EWDPropriete.PROP_LATITUDE, 51.275812);
			
			fWD__GetPosition(vWD_Geopos, new WDBooleen(true));
			
		}
		
		// Stored parcel points make MapLeftTopCoord come from fWD_getParcelCenterLatLngWithOffset,
		// replacing any coordinate set above.
		if((vWD_ParcelLocationPointsFound).opEgal(true)) {
			
			vWD_MapLeftTopCoord.setValeur(
					GWDCPSET_GlobalProcedures.fWD_getParcelCenterLatLngWithOffset(new WDChaineA("WIN_DrawParcel"), new WDBooleen(true)));
		}
		
		// In test mode a fixed coordinate replaces both earlier values, so the first map load uses
		// it.
		if(WDAPIVM.enModeTest().getBoolean()) {
			
			vWD_MapLeftTopCoord.setValeur("51.281015,4.040301");
		}
		
		// Four entries are allocated, and fWD_createZoomImg fills entries 1 to 3.
		vWD_ZoomLng = new WDTableauSimple(1,new int[]{4},0,12) ;
		ajouterVariableGlobale("ZoomLng", vWD_ZoomLng);
		
		vWD_ZoomMapX = new WDTableauSimple(1,new int[]{4},0,8) ;
		ajouterVariableGlobale("ZoomMapX", vWD_ZoomMapX);
		
		vWD_ZoomLat = new WDTableauSimple(1,new int[]{4},0,12) ;
		ajouterVariableGlobale("ZoomLat", vWD_ZoomLat);
		
		vWD_ZoomMapY = new WDTableauSimple(1,new int[]{4},0,8) ;
		ajouterVariableGlobale("ZoomMapY", vWD_ZoomMapY);
		
		vWD_ZoomTilePic = new WDSourceDonnees("ZoomTilePic") ;
		ajouterVariableGlobale("ZoomTilePic", vWD_ZoomTilePic);
		
		vWD_LastZoomX = new WDEntier() ;
		vWD_LastZoomX.setValeur(0);
		ajouterVariableGlobale("LastZoomX", vWD_LastZoomX);
		
		vWD_LastZoomY = new WDEntier() ;
		vWD_LastZoomY.setValeur(0);
		ajouterVariableGlobale("LastZoomY", vWD_LastZoomY);
		
		// ParcelComplete is true once declarations finish, so touch markers stay blocked until
		// other code sets it false.
		vWD_ParcelComplete.setValeur(true);
	}

	/**
	 * Activity wrapper that returns the project's mWD_WIN_DrawParcel instance as its window.
	 */
	public static class WDActiviteFenetre extends WDActivite {
		@Override
		protected 	WDFenetre	getFenetre() { return(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel); }
	}


	/**
	 * Starts GPS when the user's UseGPS setting is 1, then draws the empty-tile placeholder and
	 * titles the window with the session's mWD_MonsterNemerNaam. It opens drawing on the map and
	 * schedules fWD__InitMapLoad on a system timer, which performs the first map load.
	 */
	public void init() {
		super.init();

		WDObjet wdVAR_useGPS = new WDBooleen();
		WDObjet wdVAR_doSetGPS = new WDEntier();
		// Only a GPSType setting of exactly "UseLow" turns wdVAR_useGPS on. Any other value,
		// including an empty setting, passes false to fWD_initGps. Both settings are read for the
		// current session user's mWD_GebruikersID.
		if (GWDCPSET_GlobalProcedures.fWD_getSetting(new WDChaineA("GPSType"), ((GWDCSessionStruct)GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID).opEgal("UseLow")) {
			wdVAR_useGPS.setValeur(true);
		} else {
			wdVAR_useGPS.setValeur(false);
		}

		wdVAR_doSetGPS.setValeur(GWDCPSET_GlobalProcedures.fWD_getSetting(new WDChaineA("UseGPS"), ((GWDCSessionStruct)GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID));

		// fWD_initGps is run by name with the chosen accuracy; && skips it entirely when UseGPS is
		// not 1, and a false result shows a message.
		if (wdVAR_doSetGPS.opEgal(1) && (WDAPIVM.executeTraitement(new WDChaineA("fWD_initGps"), 10, new WDObjet[] { wdVAR_useGPS }).opEgal(false)) ) {
			WDAPIDialogue.info(new WDChaineA("No GPS!").getString());
		}

		//Debut code de la procedure

		GWDFWIN_DrawParcel.this.fWD_drawEmptyTile();
		WDContexte.getMoiMeme().setTitre(new WDChaineU(WDChaineMultilangue.getString("Parcel","Perceel")).opPlus(" - ").opPlus(((GWDCSessionStruct)GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_MonsterNemerNaam).getString());
		WDAPIDessin.dDebutDessin(this.mWD_IMG_Map);
		// fWD__InitMapLoad, started here with the arguments 300 and 1, is the method that reacts
		// to map size changes and to a pending InitBusy.
		WDAPITimer.timerSys((new WDChaineA("fWD__InitMapLoad")), 300, 1L);
		
		//Fin code de la procedure
	}
	/**
	 * While a map load is busy, closing yields up to 50 times through multitache(20) before going
	 * on. It then ends GPS unless fWD_goToStep3 already did so and stored -3.
	 */
	public void fermetureFenetre() {
		super.fermetureFenetre();
		WDObjet wdVAR_waitCount = new WDEntier();

		wdVAR_waitCount.setValeur(0);
		// give a running map load a short time to finish before closing
		while (GWDPBrariBex_handheld2.vWD_MapLoadBusy.opEgal(true) & wdVAR_waitCount.opInf(50)) {
			WDAPIVM.multitache(20);
			wdVAR_waitCount.opInc();
		}
		if (this.vWD_CurrentGPSStatus.opDiff(-3)) {
			GWDFWIN_DrawParcel.this.fWD_endGPS();
		}
	}

	public void activerEcoute() {
	}

	/**
	 * Creates every control object; initialiserObjet must follow to name and register them.
	 */
	protected void creerChamps() {
		mWD_GR_ProgBar = new WDGroupe();

		mWD_IMG_Map = new GWDIMG_Map();

		mWD_IMG_Map_FullCopy = new GWDIMG_Map_FullCopy();

		mWD_IMG_Marker1 = new GWDIMG_Marker1();

		mWD_IMG_TmpTile = new GWDIMG_TmpTile();

		mWD_STC_GpsStatus = new GWDSTC_GpsStatus();

		mWD_BTN_Switch1 = new GWDBTN_Switch1();

		mWD_IW_Tools1 = new GWDIW_Tools1();

		mWD_IMG_Zoom = new GWDIMG_Zoom();

		mWD_BTN_ZoomSwitch = new GWDBTN_ZoomSwitch();

		mWD_IMG_ZoomCopy = new GWDIMG_ZoomCopy();

		mWD_PROGBAR_Busy = new GWDPROGBAR_Busy();

		mWD_IMG_EmptyTile = new GWDIMG_EmptyTile();

		mWD_IMG_Locator = new GWDIMG_Locator();

		mWD_STC_ClickInfo = new GWDSTC_ClickInfo();

		mWD_IW_Tools2 = new GWDIW_Tools2();

		mWD_BTN_Switch2 = new GWDBTN_Switch2();

		mWD_BTN_Switch3 = new GWDBTN_Switch3();

		mWD_IW_Tools3 = new GWDIW_Tools3();

	}
	/**
	 * Configures the window and registers each control by name with ajouter; these names are what
	 * the "IW_Tools" + n and "IW_Tools" + n + ".<control>" lookups resolve.
	 */
	public void initialiserObjet() {
		setQuid(3367550695678939759L);
		setChecksum("840603948");
		setNom("WIN_DrawParcel");
		setType(1);
		setMenuContextuelSysteme();
		setNote(WDChaineMultilangue.getString("",""));
		setCouleur(0);
		setCouleurFond(16777215);
		setPositionInitiale(0, 0);
		setTailleInitiale(320, 483);
		setTitre(WDChaineMultilangue.getString("",""));
		setTailleMin(-1,-1);
		setTailleMax(20000,20000);
		setVisibleInitial(true);


		setPersistant(true);
		setGFI(true);
		setAnimationFenetre(0);
		setImageFond(WDChaineMultilangue.getString("",""), 4, 0, 1);
		activerEcoute();
		mWD_GR_ProgBar.init("GR_ProgBar");
		this.ajouter("GR_ProgBar",  mWD_GR_ProgBar);
		mWD_IMG_Map.initialiserObjet();
		this.ajouter("IMG_Map",  mWD_IMG_Map);
		mWD_IMG_Map_FullCopy.initialiserObjet();
		this.ajouter("IMG_Map_FullCopy",  mWD_IMG_Map_FullCopy);
		mWD_IMG_Marker1.initialiserObjet();
		this.ajouter("IMG_Marker1",  mWD_IMG_Marker1);
		mWD_IMG_TmpTile.initialiserObjet();
		this.ajouter("IMG_TmpTile",  mWD_IMG_TmpTile);
		mWD_STC_GpsStatus.initialiserObjet();
		this.ajouter("STC_GpsStatus",  mWD_STC_GpsStatus);
		mWD_BTN_Switch1.initialiserObjet();
		this.ajouter("BTN_Switch1",  mWD_BTN_Switch1);
		mWD_IW_Tools1.initialiserObjet();
		this.ajouter("IW_Tools1",  mWD_IW_Tools1);
		mWD_IMG_Zoom.initialiserObjet();
		this.ajouter("IMG_Zoom",  mWD_IMG_Zoom);
		mWD_BTN_ZoomSwitch.initialiserObjet();
		this.ajouter("BTN_ZoomSwitch",  mWD_BTN_ZoomSwitch);
		mWD_IMG_ZoomCopy.initialiserObjet();
		this.ajouter("IMG_ZoomCopy",  mWD_IMG_ZoomCopy);
		mWD_PROGBAR_Busy.initialiserObjet();
		this.ajouter("PROGBAR_Busy",  mWD_PROGBAR_Busy);
		mWD_IMG_EmptyTile.initialiserObjet();
		this.ajouter("IMG_EmptyTile",  mWD_IMG_EmptyTile);
		mWD_IMG_Locator.initialiserObjet();
		this.ajouter("IMG_Locator",  mWD_IMG_Locator);
		mWD_STC_ClickInfo.initialiserObjet();
		this.ajouter("STC_ClickInfo",  mWD_STC_ClickInfo);
		mWD_IW_Tools2.initialiserObjet();
		this.ajouter("IW_Tools2",  mWD_IW_Tools2);
		mWD_BTN_Switch2.initialiserObjet();
		this.ajouter("BTN_Switch2",  mWD_BTN_Switch2);
		mWD_BTN_Switch3.initialiserObjet();
		this.ajouter("BTN_Switch3",  mWD_BTN_Switch3);
		mWD_IW_Tools3.initialiserObjet();
		this.ajouter("IW_Tools3",  mWD_IW_Tools3);

		terminerInitialisation();
	}
	public boolean isMaximisee() { return true; }
	public boolean isAvecBarreDeTitre() { return true; }
	public boolean isAvecBarreSysteme() { return true; }
	public boolean isAvecAscenseurAuto() { return false; }
	public boolean isAvecActionBar() { return false; }
	public String getNomGabarit() { return "150 ActivAndroid 2"; }

	/**
	 * Third tool panel, hidden at start; fWD_initIW_Tools shows it only in the three-panel layout
	 * and swaps its internal window.
	 */
	class GWDIW_Tools3 extends WDChampFenetreInterne {
		@Override
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFWIN_DrawParcel.this.getWDFenetreThis());
			setQuid(3406434215652499750L);
			setChecksum("771386940");
			setNom("IW_Tools3");
			setType(31);
			setLibelle(WDChaineMultilangue.getString("",""));
			setNote(WDChaineMultilangue.getString("",""));
			setPositionInitiale(701, 343);
			setTailleInitiale(256, 138);
			setValeurInitiale("");
			setPlan(0);
			setAncrage(1);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(false);
			setNumTab(18);
			setAltitude(18);
			setTauxAncrage(0, 1000, 1000, 1000);
			setPersistant(true);
			setFenetreInterne("IW_Navigate");
			setPresenceLibelle(false);
			setCadreExterieur(2, 8421504, -251658240, -218103808, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute() {
		}

		@Override
		protected boolean isAvecAscenseurAuto() { return false; }
	}

	/**
	 * Switch for panel 3; each click cycles the panel to its next window.
	 */
	class GWDBTN_Switch3 extends WDBouton {
		@Override
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFWIN_DrawParcel.this.getWDFenetreThis());
			setQuid(3406434215652368631L);
			setChecksum("771243509");
			setNom("BTN_Switch3");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("<>","<>"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("",""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(641, 343);
			setTailleInitiale(58, 48);
			setPlan(0);
			setAncrage(1);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(false);
			setAltitude(17);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setNumTab(17);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("",""), 0, 2);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleCadreRepos(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreSurvol(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreEnfonce(2, 13553358, 1644825, 0, 4, 4);
			setImageFond9Images(new int[] {1, 4, 1, 2, 2, 2, 1, 4, 1}, 10, 10, 6, 9);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10",
					"E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10"), 1, 0, 1, 1);
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			GWDFWIN_DrawParcel.this.fWD_changeIW_Tools(new WDEntier(3));
		}

		@Override
		public void activerEcoute() {
			activerEcouteurClic();
		}
	}

	/**
	 * Switch for panel 2; each click cycles the panel to its next window.
	 */
	class GWDBTN_Switch2 extends WDBouton {
		@Override
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFWIN_DrawParcel.this.getWDFenetreThis());
			setQuid(3406434151227451124L);
			setChecksum("770835427");
			setNom("BTN_Switch2");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("<>","<>"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("",""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(320, 343);
			setTailleInitiale(58, 48);
			setPlan(0);
			setAncrage(1);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(false);
			setAltitude(16);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setNumTab(16);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("",""), 0, 2);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleCadreRepos(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreSurvol(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreEnfonce(2, 13553358, 1644825, 0, 4, 4);
			setImageFond9Images(new int[] {1, 4, 1, 2, 2, 2, 1, 4, 1}, 10, 10, 6, 9);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10",
					"E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10"), 1, 0, 1, 1);
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			GWDFWIN_DrawParcel.this.fWD_changeIW_Tools(new WDEntier(2));
		}

		@Override
		public void activerEcoute() {
			activerEcouteurClic();
		}
	}

	/**
	 * Second tool panel, hidden at start and shown in the two- and three-panel layouts.
	 */
	class GWDIW_Tools2 extends WDChampFenetreInterne {
		@Override
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFWIN_DrawParcel.this.getWDFenetreThis());
			setQuid(3406434043852260225L);
			setChecksum("769839215");
			setNom("IW_Tools2");
			setType(31);
			setLibelle(WDChaineMultilangue.getString("",""));
			setNote(WDChaineMultilangue.getString("",""));
			setPositionInitiale(380, 343);
			setTailleInitiale(256, 138);
			setValeurInitiale("");
			setPlan(0);
			setAncrage(1);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(false);
			setNumTab(15);
			setAltitude(15);
			setTauxAncrage(0, 1000, 1000, 1000);
			setPersistant(true);
			setFenetreInterne("IW_Navigate");
			setPresenceLibelle(false);
			setCadreExterieur(2, 8421504, -251658240, -218103808, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute() {
		}

		@Override
		protected boolean isAvecAscenseurAuto() { return false; }
	}

	/**
	 * Hidden label that fWD_mouseXyToLngLat fills with the converted point and tile details.
	 */
	class GWDSTC_ClickInfo extends WDLibelle {
		@Override
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFWIN_DrawParcel.this.getWDFenetreThis());
			setQuid(3401688020985262995L);
			setChecksum("-1631817178");
			setNom("STC_ClickInfo");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
			setLibelle(WDChaineMultilangue.getString("...","..."));
			setNote(WDChaineMultilangue.getString("",""));
			setEtatInitial(0);
			setPositionInitiale(437, 165);
			setTailleInitiale(402, 138);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setAncrage(1);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(false);
			setAltitude(14);
			setTauxAncrage(0, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(255, -1, creerPolice("Droid Sans", -8.0, 2), 3);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute() {
		}
	}

	/**
	 * 17 × 17 position dot; fWD__GetPosition centres it on the GPS point using half of its size.
	 */
	class GWDIMG_Locator extends WDImage {
		@Override
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFWIN_DrawParcel.this.getWDFenetreThis());
			setQuid(3393506452651334437L);
			setChecksum("-866152056");
			setNom("IMG_Locator");
			setType(30001);
			setLibelle(WDChaineMultilangue.getString("",""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("",""));
			setEtatInitial(0);
			setPositionInitiale(190, 301);
			setTailleInitiale(17, 17);
			setValeurInitiale(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\bullet-red.png",
					"E:\\My Mobile Projects\\BrariBex_handheld2\\bullet-red.png"));
			setPlan(0);
			setAncrage(1);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(false);
			setAltitude(13);
			setTauxAncrage(0, 1000, 1000, 1000);
			setTransparence(2);
			setParamImage(1, 0, true, 2500);
			setZoneClicage(true);
			setPCodeMultitouch(false);
			setSymetrie(0);
			setPresenceLibelle(false);
			setStyleLibelle(16777215, creerPolice("Droid Sans", -9.0, 0), 0);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute() {
		}
	}
	
	/**
	 * Image that receives a copy of the bordered zoom view; fWD_createZoomImg writes it and
	 * IMG_Zoom restores from it.
	 */
	class GWDIMG_ZoomCopy extends WDImage {
		public void initialiserSousObjets() { super.initialiserSousObjets(); }
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFWIN_DrawParcel.this.getWDFenetreThis()) ;
			setQuid(3373104102135979640L) ;
			setChecksum("1695160583") ;
			setNom("IMG_ZoomCopy") ;
			setType(30001) ;
			setLibelle(WDChaineMultilangue.getString("", "")) ;
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", "")) ;
			setEtatInitial(0) ;
			setPositionInitiale(168, 131) ;
			setTailleInitiale(150, 150) ;
			setValeurInitiale(WDChaineMultilangue.getString("", "")) ;
			setPlan(0) ;
			setAncrage(1) ;
			setTailleMin(0, 0) ;
			setTailleMax(2147483647, 2147483647) ;
			setVisibleInitial(false) ;
			setAltitude(10) ;
			setTauxAncrage(1000, 1000, 1000, 1000) ;
			setTransparence(1) ;
			setParamImage(6, 0, true, 2500) ;
			setZoneClicage(true) ;
			setPCodeMultitouch(false) ;
			setSymetrie(0) ;
			setPresenceLibelle(false) ;
			setStyleLibelle(16777215, creerPolice("Droid Sans", -9.0, 0), 0) ;
			setCadreExterieur(1, 8421504, 255, 127, 4, 4) ;
			activerEcoute() ;
			terminerInitialisation() ;
		}
		/**
		 * Handles a touch on the zoom copy. It restores IMG_Zoom from ZoomTilePic and converts the
		 * touch to longitude/latitude, using corners 1 and 2 along x and corners 1 and 3 along y.
		 * It appends that point, converts the touch to map pixels the same way, and adds the pixel
		 * through the two-argument fWD_drawMapMarker.
		 */
		public void clicSurBoutonGauche() {	
			super.clicSurBoutonGauche();

			WDObjet vWD_X = new WDEntier();
			WDObjet vWD_Y = new WDEntier();
			WDObjet vLL_Result1 = new WDBooleen();
			WDObjet vWD_Lng = new WDReel();
			WDObjet vWD_Lat = new WDReel();
			WDObjet vWD_MapXRes = new WDEntier();
			WDObjet vWD_MapYRes = new WDEntier();
			
			vWD_X.setValeur(WDAPIDivers.sourisPosX());
			vWD_Y.setValeur(WDAPIDivers.sourisPosY());
			
			WDAPIDessin.dDebutDessin(mWD_IMG_Zoom, 1);
			
			vLL_Result1.setValeur(WDAPIDessin.dCopieImage(vWD_ZoomTilePic,mWD_IMG_Zoom, 10));
			
			// With corner longitudes 4.000 and 4.001, a 150-wide zoom and x = 75, the result is
			// 4.000 + 0.001 / 150 × 75 = 4.0005.
			vWD_Lng.setValeur(vWD_ZoomLng.get(2).opMoins(vWD_ZoomLng.get(1)).opDiv(mWD_IMG_Zoom.getLargeur()).opMult(vWD_X).opPlus(vWD_ZoomLng.get(1)));

			// Like the IMG_Zoom handler, latitude falls from ZoomLat[1] as y grows.
			vWD_Lat.setValeur(vWD_ZoomLat.get(3).opMoins(vWD_ZoomLat.get(1)).opDiv(mWD_IMG_Zoom.getHauteur()).opMult(vWD_Y).opPlus(vWD_ZoomLat.get(1)));
			
	        WDAPITableau.tableauAjoute(vWD_MarkerArrayLng_X, vWD_Lng);
	        WDAPITableau.tableauAjoute(vWD_MarkerArrayLat_Y, vWD_Lat);
	        
			vWD_MapXRes.setValeur(vWD_ZoomMapX.get(2).opMoins(vWD_ZoomMapX.get(1)).opDiv(mWD_IMG_Zoom.getLargeur()).opMult(vWD_X).opPlus(vWD_ZoomMapX.get(1)));

			vWD_MapYRes.setValeur(vWD_ZoomMapY.get(3).opMoins(vWD_ZoomMapY.get(1)).opDiv(mWD_IMG_Zoom.getHauteur()).opMult(vWD_Y).opPlus(vWD_ZoomMapY.get(1)));

			fWD_drawMapMarker(vWD_MapXRes, vWD_MapYRes);						
		};		
		public void activerEcoute() {
			activerEcouteurClic() ;
		};
	}

	/**
	 * Busy gauge with range 0 to 100, hidden at start.
	 */
	class GWDPROGBAR_Busy extends WDJauge {
		public void initialiserSousObjets() { super.initialiserSousObjets(); }
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFWIN_DrawParcel.this.getWDFenetreThis()) ;
			setRectCompPrincipal(0, 0, 318, 14) ;
			setQuid(3374185132669334545L) ;
			setChecksum("1845266785") ;
			setNom("PROGBAR_Busy") ;
			setType(10) ;
			setLibelle(WDChaineMultilangue.getString("", "")) ;
			setNote(WDChaineMultilangue.getString("", "")) ;
			setNavigable(false) ;
			setEtatInitial(0) ;
			setPositionInitiale(1, 1) ;
			setTailleInitiale(318, 14) ;
			setPlan(0) ;
			setAncrage(8) ;
			setTailleMin(0, 0) ;
			setTailleMax(2147483647, 2147483647) ;
			setVisibleInitial(false) ;
			setAltitude(11) ;
			setTauxAncrage(1000, 1000, 1000, 1000) ;
			setNumTab(-1) ;
			setPresenceLibelle(false) ;
			setStyleLibelle(16777215, creerPolice("Droid Sans", -9.0, 0), 4) ;
			setCadreExterieur(1, -1, 1644825, 0, 4, 4) ;
			setCadreInterne(1, 1644825, 1644825, 0, 4, 4) ;
			setParamJauge(0, 100, 0, 0, false) ;
			setImage(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_PROGBAR_Activ.png?_3NP_4_4_4_4", "E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_PROGBAR_Activ.png?_3NP_4_4_4_4"), 3, 0, 1) ;
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_PROGBAR_Bg.png?_3NP_4_4_4_4", "E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_PROGBAR_Bg.png?_3NP_4_4_4_4"), 3, 0, 1) ;
			setStyleJauge(49152, 255, 47102, 1644825, true) ;
			activerEcoute() ;
			terminerInitialisation() ;
		}
		public void activerEcoute() {
		}
	}

	/**
	 * Toggle for the zoom view; hidden at start and shown by the map loads in fWD__GetPosition and
	 * fWD__InitMapLoad.
	 */
	class GWDBTN_ZoomSwitch extends WDBouton {
		public void initialiserSousObjets() { super.initialiserSousObjets(); }
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFWIN_DrawParcel.this.getWDFenetreThis()) ;
			setQuid(3372737285896875344L) ;
			setChecksum("1432851233") ;
			setNom("BTN_ZoomSwitch") ;
			setType(4) ;
			setLibelle(WDChaineMultilangue.getString("", "")) ;
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", "")) ;
			setNavigable(true) ;
			setEtatInitial(0) ;
			setPositionInitiale(2, 433) ;
			setTailleInitiale(58, 48) ;
			setPlan(0) ;
			setAncrage(1) ;
			setImageEtat(5) ;
			setImageFondEtat(5) ;
			setTailleMin(0, 0) ;
			setTailleMax(2147483647, 2147483647) ;
			setVisibleInitial(false) ;
			setAltitude(9) ;
			setTauxAncrage(0, 1000, 1000, 1000) ;
			setNumTab(14) ;
			setLettreAppel(65535) ;
			setTypeBouton(0) ;
			setTypeActionPredefinie(0) ;
			setBoutonOnOff(false) ;
			setPresenceLibelle(true) ;
			setImage(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\zoom.gif?E5", "E:\\My Mobile Projects\\BrariBex_handheld2\\zoom.gif?E5"), 0, 2) ;
			setLibelleVAlign(1) ;
			setLibelleHAlign(1) ;
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9.0, 0)) ;
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9.0, 0)) ;
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9.0, 0)) ;
			setStyleCadreRepos(1, -1, 13553358, 47102, 4, 4) ;
			setStyleCadreSurvol(1, -1, 13553358, 47102, 4, 4) ;
			setStyleCadreEnfonce(1, -1, 13553358, 47102, 4, 4) ;
			setImageFond(WDChaineMultilangue.getString("", ""), 1, 0, 2, 1) ;
			activerEcoute() ;
			terminerInitialisation() ;
		}
		/**
		 * Showing the view draws the red border first; hiding it keeps its content for the next
		 * show.
		 */
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			
			if (mWD_IMG_Zoom.getVisible().opEgal(false))  {
				WDAPIDessin.dDebutDessin(mWD_IMG_Zoom,0);
				WDAPIDessin.dLigne(1,1,mWD_IMG_Zoom.getLargeur().getInt(),1,WDAPIDessin.rvb(255,0,0).getInt(),5);
				WDAPIDessin.dLigne(mWD_IMG_Zoom.getLargeur().opMoins(2).getInt(),1,mWD_IMG_Zoom.getLargeur().opMoins(2).getInt(),mWD_IMG_Zoom.getHauteur().getInt(),WDAPIDessin.rvb(255,0,0).getInt(),5);
				WDAPIDessin.dLigne(1,1,1,mWD_IMG_Zoom.getHauteur().opMoins(2).getInt(),WDAPIDessin.rvb(255,0,0).getInt(),5);
				WDAPIDessin.dLigne(1,mWD_IMG_Zoom.getHauteur().opMoins(2).getInt(),mWD_IMG_Zoom.getLargeur().getInt(),mWD_IMG_Zoom.getHauteur().opMoins(2).getInt(),WDAPIDessin.rvb(255,0,0).getInt(),5);
				
				mWD_IMG_Zoom.setVisible(true);
			} else {
				mWD_IMG_Zoom.setVisible(false);
			}
						
		};
		public void activerEcoute() {
			activerEcouteurClic() ;
		}
	}

	/**
	 * Zoom view; touches on it add markers at the matching map position.
	 */
	class GWDIMG_Zoom extends WDImage {
		public void initialiserSousObjets() { super.initialiserSousObjets(); }
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFWIN_DrawParcel.this.getWDFenetreThis()) ;
			setQuid(3372737066852706038L) ;
			setChecksum("1432015796") ;
			setNom("IMG_Zoom") ;
			setType(30001) ;
			setLibelle(WDChaineMultilangue.getString("", "")) ;
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", "")) ;
			setEtatInitial(0) ;
			setPositionInitiale(2, 168) ;
			setTailleInitiale(150, 150) ;
			setValeurInitiale(WDChaineMultilangue.getString("", "")) ;
			setPlan(0) ;
			setAncrage(1) ;
			setTailleMin(0, 0) ;
			setTailleMax(2147483647, 2147483647) ;
			setVisibleInitial(false) ;
			setAltitude(8) ;
			setTauxAncrage(1000, 1000, 1000, 1000) ;
			setTransparence(1) ;
			setParamImage(6, 0, true, 2500) ;
			setZoneClicage(true) ;
			setPCodeMultitouch(false) ;
			setSymetrie(0) ;
			setPresenceLibelle(false) ;
			setStyleLibelle(16777215, creerPolice("Droid Sans", -9.0, 0), 0) ;
			setCadreExterieur(1, 8421504, 255, 127, 4, 4) ;
			activerEcoute() ;
			terminerInitialisation() ;
		}
		/**
		 * Adds a marker from a touch inside the zoom view. Latitude uses corners 1 and 3 and falls
		 * as y grows, and a result of 0 in either coordinate is ignored. The clean copy is
		 * restored and the icon drawn, the geographic point is appended here, and the map pixel
		 * goes to fWD_drawMapMarker with AddMarker false so it is not appended again.
		 */
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			WDObjet vWD_X = new WDEntier();
			WDObjet vWD_Y = new WDEntier();
			WDObjet vWD_Lng = new WDReel();
			WDObjet vWD_Lat = new WDReel();
			WDObjet vLL_Result1 = new WDBooleen();
			WDObjet vLL_Result2 = new WDBooleen();
			WDObjet vWD_MapXRes = new WDEntier();
			WDObjet vWD_MapYRes = new WDEntier();
			
			// No marker is added for a complete parcel, during a map load, or while marker bounds
			// are loading.
			if (vWD_ParcelComplete.opEgal(true) || vWD_LoadingMap.opEgal(true) || 
				GWDPBrariBex_handheld2.vWD_LoadingMarkerBoundsBusy.opEgal(true)) {
				return;
			}
			
			vWD_MarkersChanged.setValeur(true);
			WDAPIVibration.vibrationDeclenche(new WDEntier(20));
			
			vWD_X.setValeur(WDAPIDivers.sourisPosX());
			vWD_Y.setValeur(WDAPIDivers.sourisPosY());
			
			if ((vWD_LastZoomX.opSup(0)) & (vWD_LastZoomY.opSup(0))) {
				
			}
			
			// With corners 4.000 and 4.001, a 150-wide zoom and x = 30, the result is 4.000 +
			// 0.001 / 150 × 30 = 4.0002.
			vWD_Lng.setValeur(vWD_ZoomLng.get(2).opMoins(vWD_ZoomLng.get(1)).opDiv(WDAPIMath.arrondiInferieur(getLargeur())).opMult(vWD_X).opPlus(vWD_ZoomLng.get(1)));
			vWD_Lat.setValeur(vWD_ZoomLat.get(1).opMoins((vWD_ZoomLat.get(1).opMoins(vWD_ZoomLat.get(3)).opDiv(WDAPIMath.arrondiInferieur(getHauteur())).opMult(vWD_Y))));
			
			if ((vWD_Lng.opDiff(0)) & (vWD_Lat.opDiff(0))) {			
				WDAPIDessin.dDebutDessin(this,0);
				
				vLL_Result1.setValeur(WDAPIDessin.dCopieImage(mWD_IMG_ZoomCopy,this, 10));
				
		        WDAPIDessin.dDebutDessin(this,1);
		
		        vLL_Result2.setValeur(WDAPIDessin.dCopieImage(mWD_IMG_Marker1,this,-1,0, 0, 30, 28, vWD_X.opMoins(7).getInt(), vWD_Y.opMoins(28).getInt()));
		        
		        WDAPITableau.tableauAjoute(vWD_MarkerArrayLng_X, vWD_Lng);
		        WDAPITableau.tableauAjoute(vWD_MarkerArrayLat_Y, vWD_Lat);

				vWD_MapXRes.setValeur(vWD_ZoomMapX.get(2).opMoins(vWD_ZoomMapX.get(1)).opDiv(WDAPIMath.arrondiInferieur(getLargeur())).opMult(vWD_X).opPlus(vWD_ZoomMapX.get(1)));
				vWD_MapYRes.setValeur(vWD_ZoomMapY.get(3).opMoins(vWD_ZoomMapY.get(1)).opDiv(WDAPIMath.arrondiInferieur(getHauteur())).opMult(vWD_Y).opPlus(vWD_ZoomMapY.get(1)));

				fWD_drawMapMarker(vWD_MapXRes, vWD_MapYRes, new WDBooleen(false), new WDBooleen(true));
				
				// After the parcel data refresh, the zoom view is rebuilt around the last map
				// touch from IMG_Map, which now carries the new marker.
				fWD_loadParcelData(GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel, ((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID, new WDBooleen(true));
				// Get map images
				fWD_createZoomImg(vWD_LastZoomX, vWD_LastZoomY);
			}
		};
		public void activerEcoute() {
			activerEcouteurClic() ;
		};
	}

	/**
	 * Hidden placeholder tile that fWD_drawEmptyTile paints at the tile size.
	 */
	class GWDIMG_EmptyTile extends WDImage {
		public void initialiserSousObjets() { super.initialiserSousObjets(); }
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFWIN_DrawParcel.this.getWDFenetreThis()) ;
			setQuid(3374488061265718826L) ;
			setChecksum("2103366509") ;
			setNom("IMG_EmptyTile") ;
			setType(30001) ;
			setLibelle(WDChaineMultilangue.getString("", "")) ;
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", "")) ;
			setEtatInitial(0) ;
			setPositionInitiale(401, 29) ;
			setTailleInitiale(100, 100) ;
			setValeurInitiale(WDChaineMultilangue.getString("", "")) ;
			setPlan(0) ;
			setAncrage(4) ;
			setTailleMin(0, 0) ;
			setTailleMax(2147483647, 2147483647) ;
			setVisibleInitial(false) ;
			setAltitude(12) ;
			setTauxAncrage(1000, 1000, 1000, 1000) ;
			setTransparence(1) ;
			setParamImage(3, 0, true, 2500) ;
			setZoneClicage(true) ;
			setPCodeMultitouch(false) ;
			setSymetrie(0) ;
			setPresenceLibelle(false) ;
			setStyleLibelle(16777215, creerPolice("Droid Sans", -9.0, 0), 0) ;
			setCadreExterieur(1, -1, 1644825, 0, 4, 4) ;
			activerEcoute() ;
			terminerInitialisation() ;
		}
		public void activerEcoute() {
		}
	}

    /**
     * First tool panel, the only one visible at start, opening on IW_Navigate.
     */
    class GWDIW_Tools1 extends WDChampFenetreInterne {
        @Override
        public void initialiserSousObjets() {
            super.initialiserSousObjets();
        }

        @Override
        public void initialiserObjet() {
            super.initialiserObjet();

            setFenetre(GWDFWIN_DrawParcel.this.getWDFenetreThis());
            setQuid(3370406346428699767l);
            setChecksum("845226598");
            setNom("IW_Tools1");
            setType(31);
            setLibelle(WDChaineMultilangue.getString("",""));
            setNote(WDChaineMultilangue.getString("",""));
            setPositionInitiale(62,343);
            setTailleInitiale(256,138);
            setValeurInitiale("");
            setPlan(0);
            setAncrage(1);
            setTailleMin(0,0);
            setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
            setVisibleInitial(true);
            setNumTab(13);
            setAltitude(7);
            setTauxAncrage(0,1000,1000,1000);
            setPersistant(true);
            setFenetreInterne("IW_Navigate");
            setPresenceLibelle(false);
            setCadreExterieur(2,8421504,-251658240,-218103808,4,4);
            activerEcoute();
            terminerInitialisation();
        }

        @Override
        public void activerEcoute() {
        }

        @Override
        protected boolean isAvecAscenseurAuto()	{
            return false;
        }
    }

    /**
     * Switch for panel 1; each click cycles the panel to its next window.
     */
    class GWDBTN_Switch1 extends WDBouton {
        @Override
        public void initialiserSousObjets() {
            super.initialiserSousObjets();
        }

        @Override
        public void initialiserObjet() {
            super.initialiserObjet();

            setFenetre(GWDFWIN_DrawParcel.this.getWDFenetreThis());
            setQuid(3370134414830845228l);
            setChecksum("806675377");
            setNom("BTN_Switch1");
            setType(4);
            setLibelle(WDChaineMultilangue.getString("<>","<>"));
            setMenuContextuelSysteme();
            setNote(WDChaineMultilangue.getString("",""));
            setNavigable(true);
            setEtatInitial(0);
            setPositionInitiale(2,343);
            setTailleInitiale(58,48);
            setPlan(0);
            setAncrage(1);
            setImageEtat(1);
            setImageFondEtat(5);
            setTailleMin(0,0);
            setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
            setVisibleInitial(false);
            setAltitude(6);
            setTauxAncrage(1000,1000,1000,1000);
            setNumTab(12);
            setLettreAppel(65535);
            setTypeBouton(0);
            setTypeActionPredefinie(0);
            setBoutonOnOff(false);
            setPresenceLibelle(true);
            setImage(WDChaineMultilangue.getString("",""),0,2);
            setLibelleVAlign(1);
            setLibelleHAlign(1);
            setStyleLibelleRepos(0,creerPolice("Droid Sans",-9.0,0));
            setStyleLibelleSurvol(0,creerPolice("Droid Sans",-9.0,0));
            setStyleLibelleEnfonce(0,creerPolice("Droid Sans",-9.0,0));
            setStyleCadreRepos(2,13553358,1644825,0,4,4);
            setStyleCadreSurvol(2,13553358,1644825,0,4,4);
            setStyleCadreEnfonce(2,13553358,1644825,0,4,4);
            setImageFond9Images(new int[] {1,4,1,2,2,2,1,4,1},10,10,6,9);
            setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10"),1,0,1,1);
            activerEcoute();
            terminerInitialisation();
        }

        @Override
        public void clicSurBoutonGauche() {
            super.clicSurBoutonGauche();

            fWD_changeIW_Tools(new WDEntier(1));
        }

        @Override
        public void activerEcoute() {
            activerEcouteurClic();
        }
    }

    /**
     * Status line that the GPS methods write into.
     */
    class GWDSTC_GpsStatus extends WDLibelle {
        @Override
        public void initialiserSousObjets() {
            super.initialiserSousObjets();
        }

        @Override
        public void initialiserObjet() {
            super.initialiserObjet();

            setFenetre(GWDFWIN_DrawParcel.this.getWDFenetreThis());
            setQuid(3370114060971240026l);
            setChecksum("797080724");
            setNom("STC_GpsStatus");
            setType(3);
            setTypeSaisie(0);
            setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
            setLibelle(WDChaineMultilangue.getString("GPS use disabled1","GPS gebruik uitgeschakeld!"));
            setNote(WDChaineMultilangue.getString("",""));
            setEtatInitial(0);
            setPositionInitiale(2,320);
            setTailleInitiale(316,21);
            setPlan(0);
            setCadrageHorizontal(0);
            setCadrageVertical(0);
            setAncrage(1);
            setTailleMin(0,0);
            setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
            setVisibleInitial(true);
            setAltitude(5);
            setTauxAncrage(0,1000,1000,1000);
            setEllipse(0);
            setPresenceLibelle(true);
            setStyleLibelle(255,-1,creerPolice("Droid Sans",-9.0,0),3);
            setCadreExterieur(1,-1,1644825,0,4,4);
            activerEcoute();
            terminerInitialisation();
        }

        @Override
        public void activerEcoute() {
        }
    }

    /**
     * Hidden image that declarerGlobale sizes to the map.
     */
    class GWDIMG_TmpTile extends WDImage {
        @Override
        public void initialiserSousObjets() {
            super.initialiserSousObjets();
        }

        @Override
        public void initialiserObjet() {
            super.initialiserObjet();

            setFenetre(GWDFWIN_DrawParcel.this.getWDFenetreThis());
            setQuid(3367554659948767499l);
            setChecksum("850472042");
            setNom("IMG_TmpTile");
            setType(30001);
            setLibelle(WDChaineMultilangue.getString("",""));
            setMenuContextuelSysteme();
            setNote(WDChaineMultilangue.getString("",""));
            setEtatInitial(0);
            setPositionInitiale(2,82);
            setTailleInitiale(67,53);
            setValeurInitiale(WDChaineMultilangue.getString("",""));
            setPlan(0);
            setAncrage(0);
            setTailleMin(0,0);
            setTailleMax(134217727,134217727);
            setVisibleInitial(false);
            setAltitude(4);
            setTauxAncrage(1000,1000,1000,1000);
            setTransparence(1);
            setParamImage(1,0,true,2500);
            setZoneClicage(true);
            setPCodeMultitouch(false);
            setSymetrie(0);
            setPresenceLibelle(false);
            setStyleLibelle(2960685,creerPolice("Trebuchet MS",-11.0,0),0);
            setCadreExterieur(1,-1,11842740,3421236,4,4);
            activerEcoute();
            terminerInitialisation();
        }

        @Override
        public void activerEcoute() {
        }
    }

    /**
     * Hidden source of the marker icon; the 30 × 28 area at its top-left is copied onto the map
     * and zoom images.
     */
    class GWDIMG_Marker1 extends WDImage {
        @Override
        public void initialiserSousObjets() {
            super.initialiserSousObjets();
        }

        @Override
        public void initialiserObjet() {
            super.initialiserObjet();

            setFenetre(GWDFWIN_DrawParcel.this.getWDFenetreThis());
            setQuid(3367554659948505340l);
            setChecksum("850209883");
            setNom("IMG_Marker1");
            setType(30001);
            setLibelle(WDChaineMultilangue.getString("",""));
            setMenuContextuelSysteme();
            setNote(WDChaineMultilangue.getString("",""));
            setEtatInitial(0);
            setPositionInitiale(2,43);
            setTailleInitiale(41,37);
            setValeurInitiale(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\Marker1.png","E:\\My Mobile Projects\\BrariBex_handheld2\\Marker1.png"));
            setPlan(0);
            setAncrage(0);
            setTailleMin(0,0);
            setTailleMax(134217727,134217727);
            setVisibleInitial(false);
            setAltitude(3);
            setTauxAncrage(1000,1000,1000,1000);
            setTransparence(1);
            setParamImage(1,0,true,2500);
            setZoneClicage(true);
            setPCodeMultitouch(false);
            setSymetrie(0);
            setPresenceLibelle(false);
            setStyleLibelle(2960685,creerPolice("Trebuchet MS",-11.0,0),0);
            setCadreExterieur(1,-1,11842740,3421236,4,4);
            activerEcoute();
            terminerInitialisation();
        }

        @Override
        public void activerEcoute() {
        }
    }

    /**
     * Hidden copy kept at the map's size by declarerGlobale and fWD__InitMapLoad.
     */
    class GWDIMG_Map_FullCopy extends WDImage {
        @Override
        public void initialiserSousObjets() {
            super.initialiserSousObjets();
        }

        @Override
        public void initialiserObjet() {
            super.initialiserObjet();

            setFenetre(GWDFWIN_DrawParcel.this.getWDFenetreThis());
            setQuid(3367551885388696878l);
            setChecksum("839273991");
            setNom("IMG_Map_FullCopy");
            setType(30001);
            setLibelle(WDChaineMultilangue.getString("",""));
            setMenuContextuel(null);
            setNote(WDChaineMultilangue.getString("",""));
            setEtatInitial(0);
            setPositionInitiale(124,14);
            setTailleInitiale(159,149);
            setValeurInitiale(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\magenta.png","E:\\My Mobile Projects\\BrariBex_handheld2\\magenta.png"));
            setPlan(0);
            setAncrage(0);
            setTailleMin(0,0);
            setTailleMax(134217727,134217727);
            setVisibleInitial(false);
            setAltitude(2);
            setTauxAncrage(1000,1000,1000,1000);
            setTransparence(2);
            setParamImage(3,0,true,2500);
            setZoneClicage(true);
            setPCodeMultitouch(false);
            setSymetrie(0);
            setPresenceLibelle(false);
            setStyleLibelle(2960685,creerPolice("Trebuchet MS",-11.0,0),0);
            setCadreExterieur(2,-1,11842740,3421236,4,4);
            activerEcoute();
            terminerInitialisation();
        }

        @Override
        public void activerEcoute() {
        }
    }

    /**
     * Main map image; touches on it add markers or move the zoom view.
     */
    class GWDIMG_Map extends WDImage {
        @Override
        public void initialiserSousObjets() {
            super.initialiserSousObjets();
        }

        @Override
        public void initialiserObjet() {
            super.initialiserObjet();

            setFenetre(GWDFWIN_DrawParcel.this.getWDFenetreThis());
            setQuid(3367550721449274157l);
            setChecksum("835988215");
            setNom("IMG_Map");
            setType(30001);
            setLibelle(WDChaineMultilangue.getString("",""));
            setMenuContextuelSysteme();
            setNote(WDChaineMultilangue.getString("",""));
            setEtatInitial(0);
            setPositionInitiale(2,2);
            setTailleInitiale(316,316);
            setValeurInitiale(WDChaineMultilangue.getString("",""));
            setPlan(0);
            setAncrage(10);
            setTailleMin(0,0);
            setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
            setVisibleInitial(true);
            setAltitude(1);
            setTauxAncrage(1000,1000,1000,1000);
            setTransparence(1);
            setParamImage(1,0,true,2500);
            setZoneClicage(true);
            setPCodeMultitouch(false);
            setSymetrie(0);
            setPresenceLibelle(false);
            setStyleLibelle(16777215,creerPolice("Droid Sans",-9.0,0),0);
            setCadreExterieur(2,14737632,-251658240,-218103808,4,4);
            activerEcoute();
            terminerInitialisation();
        }

        /**
         * A touch is stored as the zoom anchor, then either rebuilds the zoom view around it, when
         * the view is shown, or adds a marker there. The marker path vibrates whenever no
         * marker-bounds load is running. It adds the point and refreshes the parcel data only when
         * the parcel is not complete and no map is loading.
         */
        @Override
        public void clicSurBoutonGauche() {
            super.clicSurBoutonGauche();
            WDObjet vLcl_PosX = new WDEntier();
            WDObjet vLcl_PosY = new WDEntier();

            vLcl_PosX.setValeur(WDAPIDivers.sourisPosX());
            vLcl_PosY.setValeur(WDAPIDivers.sourisPosY());
            vWD_LastZoomX.setValeur(vLcl_PosX);
            vWD_LastZoomY.setValeur(vLcl_PosY);

            if(mWD_IMG_Zoom.getVisible().opEgal(true)){
                fWD_createZoomImg(vLcl_PosX, vLcl_PosY);
            } else if (GWDPBrariBex_handheld2.vWD_LoadingMarkerBoundsBusy.opEgal(false)) {
                WDAPIVibration.vibrationDeclenche(new WDEntier(20));
                if (!vWD_ParcelComplete.opEgal(true) && !vWD_LoadingMap.opEgal(true)) {
                    vWD_MarkersChanged.setValeur(true);
                    fWD_drawMapMarker(vLcl_PosX, vLcl_PosY, new WDBooleen(true), new WDBooleen(true));
                    fWD_loadParcelData(GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel, ((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID, new WDBooleen(true));
                }
            }
        }

        @Override
        public void activerEcoute() {
            activerEcouteurClic();
        }
    }

}
