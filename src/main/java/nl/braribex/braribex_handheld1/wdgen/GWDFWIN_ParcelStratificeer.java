/*
 * Runs the parcel stratification map screen on the handheld: it follows GPS positions, finds and
 * loads a local map data set that covers the current position, shows a locator on the tiled map,
 * keeps track of the nearest stratification point that is not yet done, and lets the user mark
 * that point as done in the opdrachtstratificatie file. Window-wide state lives in the vWD_ fields
 * that declarerGlobale creates, and project-wide flags such as MapLoadBusy, LastGPSLngLat and
 * GpsAvaliable_ live on GWDPBrariBex_handheld2; every procedure reads and writes both. The
 * expected order is declarerGlobale, then init, which reads user settings, may start GPS and
 * schedules fWD__InitMapLoad on a system timer. fWD__InitMapLoad sets up the tool panes, loads the
 * map and runs the stratification check. After that, the GPS callbacks registered by name
 * (fWD__ChangeGPSStatus and fWD__GetPosition) drive the tracking. Closing the window waits briefly
 * for a running map load and then stops GPS.
 */
package nl.braribex.braribex_handheld1.wdgen;

import fr.pcsoft.wdjava.api.WDCOM.WDAPIGPS;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.indirection.WDIndirection;
import fr.pcsoft.wdjava.api.WDCOM.WDAPIGeo;
import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.api.WDMAT.WDAPIMath;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDivers;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetreInterne;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPILed;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIToast;
import fr.pcsoft.wdjava.api.WDSTD.WDAPICrypt;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIDate;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.api.WDVM.WDAPITimer;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.WDTableauSimple;
import fr.pcsoft.wdjava.framework.exception.WDException;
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
 * Most behaviour is in the f-prefixed procedures; the nested classes only configure controls and
 * forward button clicks. Up to three tool panes (IW_Tools1..3) are reached by building their names
 * as strings and resolving them through WDIndirection, so pane numbers and control names must
 * match the names the controls are registered under in initialiserObjet.
 */
public class GWDFWIN_ParcelStratificeer extends WDFenetre {
    public GWDBTN_NoName1 mWD_BTN_NoName1;
    public GWDBTN_Switch1 mWD_BTN_Switch1;
    public GWDBTN_Switch2 mWD_BTN_Switch2;
    public GWDBTN_Switch3 mWD_BTN_Switch3;
    public GWDIMG_Arrow mWD_IMG_Arrow;
    public GWDIMG_DirectionArrow mWD_IMG_DirectionArrow;
    public GWDIMG_EmptyTile mWD_IMG_EmptyTile;
    public GWDIMG_Locator mWD_IMG_Locator;
    public GWDIMG_Map mWD_IMG_Map;
    public GWDIMG_MapCopy mWD_IMG_MapCopy;
    public GWDIMG_Map_FullCopy mWD_IMG_Map_FullCopy;
    public GWDIMG_Marker1 mWD_IMG_Marker1;
    public GWDIMG_Marker2 mWD_IMG_Marker2;
    public GWDIMG_Marker3 mWD_IMG_Marker3;
    public GWDIMG_MarkerDone mWD_IMG_MarkerDone;
    public GWDIMG_TmpTile mWD_IMG_TmpTile;
    public GWDIMG_Zoom mWD_IMG_Zoom;
    public GWDIMG_ZoomCopy mWD_IMG_ZoomCopy;
    public GWDIW_Tools1 mWD_IW_Tools1;
    public GWDIW_Tools2 mWD_IW_Tools2;
    public GWDIW_Tools3 mWD_IW_Tools3;
    public GWDPROGBAR_Busy mWD_PROGBAR_Busy;
    public GWDSTC_GpsStatus mWD_STC_GpsStatus;
    public GWDSTC_Legend_NormalMarker mWD_STC_Legend_NormalMarker;
    public GWDSTC_Legend_NormalMarker1 mWD_STC_Legend_NormalMarker1;
    public GWDSTC_Legend_NormalMarker2 mWD_STC_Legend_NormalMarker2;
    public GWDSTC_MeterDistance mWD_STC_MeterDistance;
    /**
     * Each vWD_ field starts as the shared unallocated placeholder and is replaced by a typed
     * object in declarerGlobale, which also registers it under its name without the vWD_ prefix.
     * LastStratinfo holds the multi-line text shown in the STC_StratInfo label of every
     * IW_RegisterStratPoints pane.
     */
    public WDObjet vWD_LastStratinfo = WDVarNonAllouee.ref;
    /**
     * Set while fWD_initIW_Tools swaps the pane sources; fWD_changeIW_Tools returns at once while
     * it is true, so a switch click during that time does nothing.
     */
    public WDObjet vWD_InitIW_ToolsBusy = WDVarNonAllouee.ref;
    /**
     * Copied from opdrachtregel.method5ha in init; when true, fWD_checkIfStratIsNeeded only sets
     * the 5 ha checkboxes and skips the layer count and the calculation.
     */
    public WDObjet vWD__5ha_methode = WDVarNonAllouee.ref;
    /**
     * Distance in metres from the last position to the closest stratification point that is not
     * done. The value 0 is a sentinel meaning "no candidate yet" in the minimum search of
     * fWD__GetPosition, and fWD_setMarkerAsDone resets it to 0 after a successful mark.
     */
    public WDObjet vWD_ClosestDistance = WDVarNonAllouee.ref;
    /**
     * Radius for the automatic "mark as done?" question, 2 after declarerGlobale; the question is
     * asked when ClosestDistance drops below it.
     */
    public WDObjet vWD_EnterPointDistanceForQuestion = WDVarNonAllouee.ref;
    /**
     * Radius within which a point may be registered, 8 after declarerGlobale; it drives
     * RegisterStratPointPossible and appears as "(max 8 m)" in the info text.
     */
    public WDObjet vWD_EnterPointDistance = WDVarNonAllouee.ref;
    /**
     * Number of tool panes in use, 1 to 3, chosen by fWD_initIW_Tools from the map width. Every
     * pane loop in this class runs from 1 up to this value.
     */
    public WDObjet vWD_IW_ToolsNum = WDVarNonAllouee.ref;
    /**
     * IWsForNum1..3 list, per pane, the internal window names that the pane's switch button cycles
     * through; fWD_changeIW_Tools looks them up by building the name "IW_Tools_IWsForNum" plus the
     * pane number.
     */
    public WDObjet vWD_IW_Tools_IWsForNum1 = WDVarNonAllouee.ref;
    public WDObjet vWD_IW_Tools_IWsForNum2 = WDVarNonAllouee.ref;
    public WDObjet vWD_IW_Tools_IWsForNum3 = WDVarNonAllouee.ref;
    /**
     * Current internal window name per pane slot, with three slots. The loops compare it with
     * "IW_GPS_S", "IW_Strat" or "IW_RegisterStratPoints" to decide which controls of that pane
     * exist and may be updated.
     */
    public WDObjet vWD_IW_Tools_CurrentIWC_Array = WDVarNonAllouee.ref;
    /**
     * Re-entrancy guard for the map data set search in fWD__GetPosition; while true, every new GPS
     * callback returns immediately.
     */
    public WDObjet vWD_GpsFindaMapDataSetIDbusy = WDVarNonAllouee.ref;
    /**
     * Becomes true the first time fWD__GetPosition starts a map load from a GPS position, so that
     * path runs once per window.
     */
    public WDObjet vWD_SuccessFulMapLoaded = WDVarNonAllouee.ref;
    /**
     * True when perceellokatie holds at least one location point for the session's parcel, counted
     * in declarerGlobale; NrOfParcelLocationPoints holds the count.
     */
    public WDObjet vWD_ParcelLocationPointsFound = WDVarNonAllouee.ref;
    public WDObjet vWD_NrOfParcelLocationPoints = WDVarNonAllouee.ref;
    public WDObjet vWD_MapDataSetNrString = WDVarNonAllouee.ref;
    /**
     * Parcel area in hectares and square metres; fWD__InitMapLoad fills Opp_m2 from fWD_oppCalc
     * and derives Opp_ha as Opp_m2 / 10000.
     */
    public WDObjet vWD_Opp_ha = WDVarNonAllouee.ref;
    public WDObjet vWD_Opp_m2 = WDVarNonAllouee.ref;
    /**
     * Last GPS status code handled by fWD__ChangeGPSStatus. fWD_endGPS sets it to -1 and
     * fWD_goToStep4 to -3, values no status callback uses, so the next real status is not skipped
     * by the equality check.
     */
    public WDObjet vWD_CurrentGPSStatus = WDVarNonAllouee.ref;
    /**
     * Ring of at most five recent walking bearings in degrees, used to average out GPS jitter when
     * the direction arrow is computed.
     */
    public WDObjet vWD_LastWalkingAngle = WDVarNonAllouee.ref;
    /**
     * LastArrowAngle is the angle the arrow image currently shows; LastTargetArrowAngle is where
     * fWD_arrowAngleSmooth should turn it.
     */
    public WDObjet vWD_LastArrowAngle = WDVarNonAllouee.ref;
    public WDObjet vWD_LastTargetArrowAngle = WDVarNonAllouee.ref;
    /**
     * One-based index into the StratPoint arrays of the point drawn with the tracking marker, or
     * -1 when none is tracked. fWD_drawStratPoints and fWD_setMarkerAsDone reset it to -1.
     */
    public WDObjet vWD_CurrentTrackingI = WDVarNonAllouee.ref;
    public WDObjet vWD_CurrentDetectionIdentifier = WDVarNonAllouee.ref;
    public WDObjet vWD_NewDetectionIdentifier = WDVarNonAllouee.ref;
    /**
     * MarkPointQuestionDone stops the question from repeating while the user stays near the same
     * point; MarkPointQuestionBusy blocks a second dialog while the first is still open.
     */
    public WDObjet vWD_MarkPointQuestionDone = WDVarNonAllouee.ref;
    public WDObjet vWD_MarkPointQuestionBusy = WDVarNonAllouee.ref;
    /**
     * True only while a point is tracked and lies closer than EnterPointDistance. It controls the
     * BTN_MarkPoint buttons and is required by fWD_setMarkerAsDone.
     */
    public WDObjet vWD_RegisterStratPointPossible = WDVarNonAllouee.ref;
    /**
     * Map image size in pixels when the map was last laid out; fWD__InitMapLoad compares it with
     * the live size to decide whether a reload is needed.
     */
    public WDObjet vWD_DefaultSizeInPixelsX = WDVarNonAllouee.ref;
    public WDObjet vWD_DefaultSizeInPixelsY = WDVarNonAllouee.ref;
    /**
     * Pixel coordinates of parcel outline markers added through fWD_drawMapMarker; consecutive
     * entries are joined by lines on the full map copy.
     */
    public WDObjet vWD_MarkerArrayX = WDVarNonAllouee.ref;
    public WDObjet vWD_MarkerArrayY = WDVarNonAllouee.ref;
    /**
     * Bounding box of the parcel location points, filled by fWD_loadParcelData: smallest longitude
     * and largest latitude for the left top, largest longitude and smallest latitude for the right
     * bottom.
     */
    public WDObjet vWD_MapMostLeftTopMarkerLngX = WDVarNonAllouee.ref;
    public WDObjet vWD_MapMostLeftTopMarkerLatY = WDVarNonAllouee.ref;
    public WDObjet vWD_MapMostRightBottomMarkerLngX = WDVarNonAllouee.ref;
    public WDObjet vWD_MapMostRightBottomMarkerLatY = WDVarNonAllouee.ref;
    /**
     * Per-tile start and end coordinates of the main map grid, indexed by column + GridXnum * (row
     * - 1). The start latitude is the tile's top edge and the end latitude its bottom edge.
     */
    public WDObjet vWD_MapArrayLng_X = WDVarNonAllouee.ref;
    public WDObjet vWD_MapArrayLng_X_end = WDVarNonAllouee.ref;
    public WDObjet vWD_MapArrayLat_Y = WDVarNonAllouee.ref;
    public WDObjet vWD_MapArrayLat_Y_end = WDVarNonAllouee.ref;
    public WDObjet vWD_MapArrayMapDataID = WDVarNonAllouee.ref;
    public WDObjet vWD_MapArrayTileXandYstring = WDVarNonAllouee.ref;
    /**
     * Longitude and latitude of outline markers, appended by the pixel converters when asked to
     * store and by the zoom click handler.
     */
    public WDObjet vWD_MarkerArrayLng_X = WDVarNonAllouee.ref;
    public WDObjet vWD_MarkerArrayLat_Y = WDVarNonAllouee.ref;
    /**
     * Counts every opdrachtstratificatie row read for the order line, including rows outside the
     * map area that are not put into the StratPoint arrays.
     */
    public WDObjet vWD_TotalStratPoints = WDVarNonAllouee.ref;
    /**
     * Parallel arrays, one entry per stratification point inside the map area: longitude,
     * latitude, done flag and handheld record id. A given index must refer to the same point in
     * all four.
     */
    public WDObjet vWD_StratPoint_Lng_X = WDVarNonAllouee.ref;
    public WDObjet vWD_StratPoint_Lat_Y = WDVarNonAllouee.ref;
    public WDObjet vWD_StratPoint_Done = WDVarNonAllouee.ref;
    public WDObjet vWD_StratPoint_HH_ID = WDVarNonAllouee.ref;
    /**
     * True while fWD_setMarkerAsDone updates the file and the map; fWD__GetPosition stops before
     * any drawing while it is set.
     */
    public WDObjet vWD_SetMarkerAsDoneBusy = WDVarNonAllouee.ref;
    /**
     * Edge length in pixels of one square map tile, taken from the map data set.
     */
    public WDObjet vWD_TilePixelSize = WDVarNonAllouee.ref;
    /**
     * Columns and rows of the main tile grid, each the rounded-up result of map size divided by
     * tile size.
     */
    public WDObjet vWD_GridXnum = WDVarNonAllouee.ref;
    public WDObjet vWD_GridYnum = WDVarNonAllouee.ref;
    /**
     * Coordinate passed to fWD_map_Load as the map's anchor, written as "lat,lng", unlike
     * LastGPSLngLat which uses "lng#lat".
     */
    public WDObjet vWD_MapLeftTopCoord = WDVarNonAllouee.ref;
    public WDObjet vWD_ParcelComplete = WDVarNonAllouee.ref;
    /**
     * True until the first full map load has been done by fWD__InitMapLoad; also set again when a
     * map data set is found for the GPS position.
     */
    public WDObjet vWD_LoadingMap = WDVarNonAllouee.ref;
    public WDObjet vWD_InitBusy = WDVarNonAllouee.ref;
    public WDObjet vWD_MarkerArrayLngLatLoadedFromDB = WDVarNonAllouee.ref;
    /**
     * Four-entry arrays describing the zoom image's corners in coordinates and in main map pixels;
     * the IMG_ZoomCopy click handler interpolates between them.
     */
    public WDObjet vWD_ZoomLng = WDVarNonAllouee.ref;
    public WDObjet vWD_ZoomMapX = WDVarNonAllouee.ref;
    public WDObjet vWD_ZoomLat = WDVarNonAllouee.ref;
    public WDObjet vWD_ZoomMapY = WDVarNonAllouee.ref;
    public WDObjet vWD_ZoomTilePic = WDVarNonAllouee.ref;
    /**
     * Tile coordinate arrays for the visible marker map, laid out like MapArrayLng_X but with
     * MarkerMapNumberOfTilesX columns.
     */
    public WDObjet vWD_markerMapArrayLng_X = WDVarNonAllouee.ref;
    public WDObjet vWD_markerMapArrayLng_X_end = WDVarNonAllouee.ref;
    public WDObjet vWD_markerMapArrayLat_Y = WDVarNonAllouee.ref;
    public WDObjet vWD_markerMapArrayLat_Y_end = WDVarNonAllouee.ref;
    public WDObjet vWD_MarkerMapNumberOfTilesX = WDVarNonAllouee.ref;
    public WDObjet vWD_MarkerMapNumberOfTilesY = WDVarNonAllouee.ref;
    /**
     * Pixel offset of the visible marker map inside the map image. It is added after converting
     * coordinates to pixels and subtracted before converting pixels back.
     */
    public WDObjet vWD_VisibleMapXoffset = WDVarNonAllouee.ref;
    public WDObjet vWD_VisibleMapYoffset = WDVarNonAllouee.ref;

    /**
     * Status callback registered by name in fWD_initGps and also called directly with gpsEtat().
     * Codes 1 and 5 mark GPS available and start position tracking toward fWD__GetPosition with
     * the arguments 500 and 0.1; codes 2, 3 and 4 mark it unavailable; other codes change only the
     * stored status. It returns the stored status.
     */
    public WDObjet fWD__ChangeGPSStatus(WDObjet vpParam1) {
        initExecProcLocale("_ChangeGPSStatus");
        try {
            // A repeated status returns before anything else runs, so tracking is not registered
            // twice and the label is not rewritten for every duplicate callback.
            if( vWD_CurrentGPSStatus.opEgal(vpParam1) ) { return vWD_CurrentGPSStatus;}
            vWD_CurrentGPSStatus.setValeur(vpParam1);
            // Codes 1 and 5 both re-register the tracking procedure, so enabling GPS again after
            // it was disabled resumes position updates without calling fWD_initGps.
            if( vpParam1.opEgal(1) ) {
                mWD_STC_GpsStatus.setValeur("GPS Enabled");
                GWDPBrariBex_handheld2.vWD_GpsAvaliable_.setValeur(true);
                WDAPIGPS.gpsSuitDeplacement(new WDChaineA("fWD__GetPosition"), 500, 0.1);
            } else if( vpParam1.opEgal(2) ) {
                mWD_STC_GpsStatus.setValeur("GPS Disabled");
                GWDPBrariBex_handheld2.vWD_GpsAvaliable_.setValeur(false);
            } else if( vpParam1.opEgal(3) ) {
                mWD_STC_GpsStatus.setValeur("GPS off service");
                GWDPBrariBex_handheld2.vWD_GpsAvaliable_.setValeur(false);
            } else if( vpParam1.opEgal(4) ) {
                mWD_STC_GpsStatus.setValeur("GPS Unavailable");
                GWDPBrariBex_handheld2.vWD_GpsAvaliable_.setValeur(false);
            } else if( vpParam1.opEgal(5) ) {
                mWD_STC_GpsStatus.setValeur("GPS available");
                GWDPBrariBex_handheld2.vWD_GpsAvaliable_.setValeur(true);
                WDAPIGPS.gpsSuitDeplacement(new WDChaineA("fWD__GetPosition"), 500, 0.1);
            }
            // The "to GPS" buttons change only when GPS is unavailable and no position was ever
            // received; once LastGPSLngLat holds a value, the last known position stays usable.
            if( GWDPBrariBex_handheld2.vWD_GpsAvaliable_.opEgal(false)
                && GWDPBrariBex_handheld2.vWD_LastGPSLngLat.opEgal("") ) {
                // The pane count is copied into a new integer so the loop bound stays fixed even
                // if IW_ToolsNum changes during the loop.
                WDEntier vLOC_NumOfIwTools_open = new WDEntier(vWD_IW_ToolsNum);
                WDObjet vLOC_Counter = new WDEntier(1);
                // Change the state of the "to GPS" button in every open GPS tools window
                while (true) {
                    if (!vLOC_Counter.opInfEgal(vLOC_NumOfIwTools_open)) break;
                    // Only slots whose current content is "IW_GPS_S" are touched; other tools
                    // windows keep their button state.
                    if( vWD_IW_Tools_CurrentIWC_Array.get(vLOC_Counter).opEgal("IW_GPS_S") ) {
                        // The control name is assembled from the pane number, so for pane 2 this
                        // resolves "IW_Tools2.BTN_ToGps" and sets its state to 4.
                        WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vLOC_Counter).opPlus(".BTN_ToGps").getString(), 4).setProp(EWDPropriete.PROP_ETAT, 4);
                    }
                    vLOC_Counter.opInc();
                }
            }
            return vWD_CurrentGPSStatus;
        } finally {
            finExecProcLocale();
        }
    }

	/**
	 * Handles a new GPS position: looks up a map data set for it when none is selected,
	 * shows the position on the map and tracks the closest stratification point.
	 *
	 * @param yParametre1 the GPS position (WDGeoPosition)
	 * @param yParametre2 true to update even while a map is loading
	 */
	public void fWD__GetPosition(WDObjet yParametre1, WDObjet yParametre2)
	{
		// The outer try turns any Throwable from the body, including the framework's own
		// exceptions, into the form rethrow$ produces, after the inner finally has closed the
		// procedure context.
		try
		{
			// Locals are declared before the inner try so that each GPS callback starts from zero
			// values; only the class fields carry state from one callback to the next.
			initExecProcLocale("_GetPosition");

			WDObjet vWD_MapDataSetIDlocale = new WDEntier();
			WDObjet vWD_SQLlocale = new WDChaineA();
			WDObjet vWD_RecordNotFoundlocale = new WDBooleen();
			WDObjet vWD_MapLocationlocale = new WDChaineA();
			WDObjet vWD_MapDataSetFilelocale = new WDChaineA();
			WDObjet vWD_MapLocationFileDatalocale = new WDChaineA();
			WDObjet vWD_MouseXtilesLocalelocale = new WDEntier();
			WDObjet vWD_MouseYtilesLocalelocale = new WDEntier();
			WDObjet vWD_LatestGPSXYlocale = new WDChaineA();
			WDObjet vWD_MouseXYlocale = new WDChaineA();
			WDObjet vWD_MouseXlocale = new WDEntier();
			WDObjet vWD_MouseYlocale = new WDEntier();
			WDVarNonAllouee vWD_TotalParcellocale = WDVarNonAllouee.ref;
			WDVarNonAllouee vWD_TotalPersonlocale = WDVarNonAllouee.ref;
			WDObjet vWD_ClosestIlocale = new WDEntier();
			WDObjet vWD_TmpDistlocale = new WDReel();
			WDObjet vWD_MouseXYrclocale = new WDChaineA();
			WDObjet vWD_MouseXrclocale = new WDEntier();
			WDObjet vWD_MouseYrclocale = new WDEntier();
			WDObjet vWD_Questionlocale = new WDEntier();
			WDObjet vWD_Angle1locale = new WDReel();
			WDObjet vWD_TargetDistancelocale = new WDReel();
			WDObjet vWD_AngleSofrlocale = new WDReel();
			WDObjet vWD_Angle2locale = new WDReel();
			WDObjet vWD_MeanAnglelocale = new WDEntier();
			WDObjet vWD_AngleDifflocale = new WDEntier();

			try
			{
				// Parameter 1 must be a WDGeoPosition instance; parameter 2 is the force flag,
				// which lets the update run even while MapLoadBusy is set, and it is what
				// fWD_setMarkerAsDone passes.
				WDObjet vWD_GpsPositionlocale = WDParametre.traiterParametreClasse(yParametre1, 1, false, WDGeoPosition.class, 111);
				WDObjet vWD_ForceUpdatelocale = WDParametre.traiterParametre(yParametre2, 2, true, 0);

				// The data set search can yield to the UI (toast and multitache), so a new
				// callback could arrive in the middle of it; this flag makes such callbacks return
				// at once.
				if(vWD_GpsFindaMapDataSetIDbusy.opEgal(true))
				{
					return;
				}

				// no map data set selected yet: look for one covering the current position
				if(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID.opInf(1))
				{
					// The flag is set before the query and cleared after the loop and the error
					// branch alike, so one failed search does not block later callbacks.
					vWD_GpsFindaMapDataSetIDbusy.setValeur(true);
					vWD_MapDataSetIDlocale.setValeur(-1);
					// The query selects data sets whose bounding box contains the position:
					// LeftTopLng <= lng <= RightBottomLng and RightBottomLat <= lat <= LeftTopLat,
					// with the values written as quoted strings. For lng 5.1 and lat 52.0, a set
					// with LeftTop (5.0, 52.1) and RightBottom (5.2, 51.9) matches.
					vWD_SQLlocale.setValeur((new WDChaineA("SELECT * FROM MapDataSet WHERE LeftTopLng <= '")).opPlus(vWD_GpsPositionlocale.getProp(EWDPropriete.PROP_LONGITUDE)).opPlus("' AND RightBottomLng >= '").opPlus(vWD_GpsPositionlocale.getProp(EWDPropriete.PROP_LONGITUDE)).opPlus("' AND LeftTopLat >= '").opPlus(vWD_GpsPositionlocale.getProp(EWDPropriete.PROP_LATITUDE)).opPlus("' AND RightBottomLat <= '").opPlus(vWD_GpsPositionlocale.getProp(EWDPropriete.PROP_LATITUDE)).opPlus("' AND LeftTopLng <= '").opPlus(vWD_GpsPositionlocale.getProp(EWDPropriete.PROP_LONGITUDE)).opPlus("' AND RightBottomLng >= '").opPlus(vWD_GpsPositionlocale.getProp(EWDPropriete.PROP_LONGITUDE)).opPlus("' AND LeftTopLat >= '").opPlus(vWD_GpsPositionlocale.getProp(EWDPropriete.PROP_LATITUDE)).opPlus("' AND RightBottomLat <= '").opPlus(vWD_GpsPositionlocale.getProp(EWDPropriete.PROP_LATITUDE)).opPlus("' "));

					// A failing query shows the database error text and goes straight to clearing
					// the busy flag; the data set stays unset, so the next callback tries again.
					if((WDAPIHF.hExecuteRequeteSQL(GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet, vWD_SQLlocale.getString()).getBoolean()))
					{
						// Rows are walked in query order, and the first one that passes every
						// local check wins because of the break further down.
						WDAPIHF.hLitPremier(GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet);
						while (!WDAPIHF.hEnDehors(GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet).getBoolean())
						{
							// A set found in the query is usable only if it is also registered in
							// localmapsets on this device; otherwise the loop moves on to the next
							// row.
							if((WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("localmapsets"), WDAPIHF.getRubriqueSansCasseNiAccent("mapdatasetid"), GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet.get("MapDataSetID"), 524288L).opEgal(true)))
							{
								vWD_RecordNotFoundlocale.setValeur(false);

								// set where to look
								if(((WDAPIHF.getFichierSansCasseNiAccent("localmapsets").getRubriqueSansCasseNiAccent("fromsdext").opEgal(true)) & (GWDPBrariBex_handheld2.vWD_AndroidMapdataLocationExt.opDiff(""))))
								{
									// Sets flagged fromsdext are read from the external storage
									// location, but only when that path is configured; otherwise
									// the internal location is used.
									vWD_MapLocationlocale.setValeur(GWDPBrariBex_handheld2.vWD_AndroidMapdataLocationExt);
								}
								else
								{
									vWD_MapLocationlocale.setValeur(GWDPBrariBex_handheld2.vWD_AndroidMapdataLocation);
								}

								// first check if dir exists, then the mapdata.inf file
								vWD_MapDataSetFilelocale.setValeur(WDAPIChaine.completeRep((vWD_MapLocationlocale.opPlus("Map_").opPlus(GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet.get("MapDataSetID"))).getString()));

								// Both the Map_<id> folder and its MapData.INF file must exist
								// before the file is read, so a half-copied set is skipped.
								if((WDAPIFichier.fRepertoireExiste(vWD_MapDataSetFilelocale.getString()).getBoolean() & WDAPIFichier.fFichierExiste((vWD_MapDataSetFilelocale.opPlus("MapData.INF")).getString()).getBoolean()))
								{
									// The whole info file is loaded as text; only its second
									// tab-separated field is checked below, and it must equal the
									// set id from the query.
									vWD_MapLocationFileDatalocale.setValeur(WDAPIFichier.fChargeTexte((vWD_MapDataSetFilelocale.opPlus("MapData.INF")).getString()));

									// the second tab-separated field of MapData.INF holds the set id
									if(WDAPIChaine.extraitChaine(vWD_MapLocationFileDatalocale, 2, new WDChaineA("\t")).opEgal(GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet.get("MapDataSetID")))
									{
										// The toast announces the newly found set, and
										// multitache(-1) yields once so the message can be painted
										// before the slower connection work starts.
										WDAPIToast.toastAffiche((new WDChaineA("Nieuwe map gevonden voor huidige GPS lokatie (")).opPlus(GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet.get("MapDataSetID")).opPlus(")...").getString(), 0, 0, 1);
										WDAPIVM.multitache(-1);
										// The set id and its tile size are adopted together,
										// because every later pixel-to-coordinate calculation
										// divides by TilePixelSize.
										vWD_MapDataSetIDlocale.setValeur(GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet.get("MapDataSetID"));
										GWDPBrariBex_handheld2.vWD_CurMapTilePixelSize.setValeur(GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet.get("TilePixelSize"));

										// change settings
										((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID.setValeur(vWD_MapDataSetIDlocale);
										// The window's own tile size and set label are refreshed
										// from the session values just written, so both agree with
										// the new set.
										vWD_TilePixelSize.setValeur(GWDPBrariBex_handheld2.vWD_CurMapTilePixelSize);
										vWD_MapDataSetNrString.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID);

										// The external-storage flag is kept project-wide so other
										// windows build paths to the same storage as this one.
										GWDPBrariBex_handheld2.vWD_MapDataSetOnExtSd.setValeur(WDAPIHF.getFichierSansCasseNiAccent("localmapsets").getRubriqueSansCasseNiAccent("fromsdext"));
										// create db-file folder
										WDAPIFichier.fRepCree(WDAPIChaine.completeRep((vWD_MapLocationlocale.opPlus("Map_").opPlus(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID)).getString()).getString());
										// connect the map data file to the SQLite database of this set
										WDAPIHF.hDecritConnexion(GWDPBrariBex_handheld2.vWD_MapDataDbName.getString(), new WDChaineA("").getString(), new WDChaineA("").getString(), (vWD_MapLocationlocale.opPlus(WDAPIChaine.completeRep(new WDChaineA("Map_").opPlus(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID).getString())).opPlus("MapData.db")).getString(), new WDChaineA("").getString(), new WDChaineA("WinDevSQLite").getString(), 3);
										// The mapdata file is pointed at the SQLite connection
										// described just above for Map_<id>/MapData.db, so tile
										// reads go to this set's database.
										WDAPIHF.hChangeConnexion(WDAPIHF.getFichierSansCasseNiAccent("mapdata"), GWDPBrariBex_handheld2.vWD_MapDataDbName);

										// If the database file cannot be opened it is created
										// empty, so later reads run against a valid file.
										if((WDAPIHF.hOuvre(WDAPIHF.getFichierSansCasseNiAccent("mapdata")).opEgal(false)))
										{
											WDAPIHF.hCreation(WDAPIHF.getFichierSansCasseNiAccent("mapdata"));
										}

										// The current position becomes the map anchor, written
										// "lat,lng", which fWD_map_Load then receives.
										vWD_MapLeftTopCoord.setValeur((vWD_GpsPositionlocale.getProp(EWDPropriete.PROP_LATITUDE).opPlus(",")).opPlus(vWD_GpsPositionlocale.getProp(EWDPropriete.PROP_LONGITUDE)));

										// Setting InitBusy makes the next fWD__InitMapLoad run do
										// a full load with this anchor, and it also keeps the
										// block below from loading the map a second time.
										vWD_InitBusy.setValeur(true);
										// Leaving the loop here skips hLitSuivant, so the query
										// cursor stays on the chosen row; the busy flag is still
										// cleared after the loop.
										break;
									}
								}
							}

							// Reached for rows that failed a check, so the search goes on with the
							// next candidate until hEnDehors reports the end.
							WDAPIHF.hLitSuivant(GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet);
						}
					}
					else
					{
						WDAPIDialogue.erreur(WDAPIHF.hErreurInfo().getString());
					}
					// Cleared on every path out of the search block, including the query-error
					// branch.
					vWD_GpsFindaMapDataSetIDbusy.setValeur(false);
				}

				// This runs once for the window: a set must be chosen, no GPS-driven load may have
				// happened yet, and the parcel must have no location points. Parcels with points
				// get their anchor from the parcel centre in declarerGlobale. The bitwise & here
				// evaluates both sides.
				if(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID.opSup(0) && vWD_SuccessFulMapLoaded.opEgal(false) & vWD_ParcelLocationPointsFound.opEgal(false))
				{
					vWD_MapLeftTopCoord.setValeur((vWD_GpsPositionlocale.getProp(EWDPropriete.PROP_LATITUDE).opPlus(",")).opPlus(vWD_GpsPositionlocale.getProp(EWDPropriete.PROP_LONGITUDE)));
					// Marked as loaded before the load call, so a callback that arrives during the
					// load does not start a second one.
					vWD_SuccessFulMapLoaded.setValeur(true);

					if((vWD_InitBusy.opEgal(false)))
					{
						// When InitBusy is still set, fWD__InitMapLoad will do the load, so only
						// the case without a pending initial load loads directly here.
						GWDCPSET_GlobalProcedures.fWD_map_Load(vWD_MapLeftTopCoord, vWD_DefaultSizeInPixelsX, vWD_DefaultSizeInPixelsY, vWD_TilePixelSize, GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel, new WDChaineA(""), new WDChaineA("WIN_ParcelStratificeer"), ((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID, new WDBooleen(false));
					}
				}

				// A stratification calculation in progress stops the update after the map-set
				// steps, so neither the position nor the markers are drawn over its work.
				if((GWDPBrariBex_handheld2.vWD_StratcalcBusy.opEgal(true)))
				{
					return;
				}

				// while a marker is being set as done, no markers are drawn
				if((vWD_SetMarkerAsDoneBusy.opEgal(true)))
				{
					// This check also applies to the forced call that fWD_setMarkerAsDone makes
					// while the flag is still true, so that call ends here after the map-set
					// steps.
					return;
				}

				// The position is drawn only when no map load is running, unless the caller forces
				// it; otherwise the else branch hides the mark buttons and shows "Updating...".
				if((GWDPBrariBex_handheld2.vWD_MapLoadBusy.opEgal(false) | vWD_ForceUpdatelocale.opEgal(true)))
				{
					// number of tiles in the visible window
					vWD_MouseXtilesLocalelocale.setValeur(WDAPIMath.arrondiSuperieur((WDAPIChaine.val(vWD_DefaultSizeInPixelsX)).opDiv(WDAPIChaine.val(vWD_TilePixelSize))));
					// Visible tile counts are the rounded-up ratio of map size to tile size; a 316
					// by 301 map with 256-pixel tiles gives 2 by 2.
					vWD_MouseYtilesLocalelocale.setValeur(WDAPIMath.arrondiSuperieur((WDAPIChaine.val(vWD_DefaultSizeInPixelsY)).opDiv(WDAPIChaine.val(vWD_TilePixelSize))));
					// The previous "lng#lat" is saved before it is overwritten, because the
					// walking bearing further down is measured from this earlier position to the
					// current one.
					vWD_LatestGPSXYlocale.setValeur(GWDPBrariBex_handheld2.vWD_LastGPSLngLat);

					// LastGPSLngLat is stored as "lng#lat". fWD_setMarkerAsDone splits it on "#"
					// to rebuild a position, and fWD__ChangeGPSStatus treats an empty value as "no
					// position yet".
					GWDPBrariBex_handheld2.vWD_LastGPSLngLat.setValeur((vWD_GpsPositionlocale.getProp(EWDPropriete.PROP_LONGITUDE).opPlus("#")).opPlus(vWD_GpsPositionlocale.getProp(EWDPropriete.PROP_LATITUDE)));

					if((GWDPBrariBex_handheld2.vWD_MapLoadBusy.opEgal(false) | vWD_ForceUpdatelocale.opEgal(true)))
					{
						// show latest position on the map with the locator image
						vWD_MouseXYlocale.setValeur(GWDCPSET_GlobalProcedures.fWD_lngLatToMouseXy(new WDChaineA("WIN_ParcelStratificeer"), vWD_GpsPositionlocale.getProp(EWDPropriete.PROP_LONGITUDE), vWD_GpsPositionlocale.getProp(EWDPropriete.PROP_LATITUDE), vWD_MouseXtilesLocalelocale, vWD_MouseYtilesLocalelocale, vWD_TilePixelSize, new WDBooleen(false)));
						// The converter returns "x#y" in map pixels; field 1 is x and field 2 is
						// y.
						vWD_MouseXlocale.setValeur(WDAPIChaine.extraitChaine(vWD_MouseXYlocale, 1, new WDChaineA("#")));
						vWD_MouseYlocale.setValeur(WDAPIChaine.extraitChaine(vWD_MouseXYlocale, 2, new WDChaineA("#")));

						// The locator is shown only strictly inside the map image; a position on
						// the edge or outside, such as x = 0, hides it.
						if(((vWD_MouseXlocale.opSup(0) & vWD_MouseYlocale.opSup(0)) & (vWD_MouseXlocale.opInf(mWD_IMG_Map.getLargeur()) & vWD_MouseYlocale.opInf(mWD_IMG_Map.getHauteur()))))
						{
							//set left
							mWD_IMG_Locator.setColonne((mWD_IMG_Map.getColonne().opPlus(vWD_MouseXlocale.opMoins(mWD_IMG_Locator.getLargeur().opDiv(2)))).getInt());
							//set top
							mWD_IMG_Locator.setLigne((mWD_IMG_Map.getLigne().opPlus(vWD_MouseYlocale.opMoins(mWD_IMG_Locator.getHauteur().opDiv(2)))).getInt());
							// Left is map left plus x minus half the locator width, and top is
							// built the same way, so the 17-pixel locator is centred on the
							// position; for x = 100 on a map at column 2 its left edge lands near
							// 2 + 100 - 17/2.
							mWD_IMG_Locator.setVisible(true);
						}
						else
						{
							//hide marker
							mWD_IMG_Locator.setVisible(false);
						}

						// The status line shows longitude and latitude rounded to 6 decimals,
						// followed by the active data set id, for example "5.123456,52.012345
						// (MapSetID: 12)".
						mWD_STC_GpsStatus.setValeur(((((WDAPIMath.arrondi(vWD_GpsPositionlocale.getProp(EWDPropriete.PROP_LONGITUDE), 6).opPlus(",")).opPlus(WDAPIMath.arrondi(vWD_GpsPositionlocale.getProp(EWDPropriete.PROP_LATITUDE), 6))).opPlus(" (MapSetID: ")).opPlus(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID)).opPlus(")"));

						//reset tools
						WDEntier vWD_IWCNrMaxlocale = new WDEntier(vWD_IW_ToolsNum);
						WDObjet vWD_IWCNrlocale = new WDEntier(1);
						// A position has just been received, so every GPS pane's "to GPS" button
						// is set back to state 0; fWD__ChangeGPSStatus is what sets it to 4.
						while (vWD_IWCNrlocale.opInfEgal(vWD_IWCNrMaxlocale))
						{
							if((vWD_IW_Tools_CurrentIWC_Array.get(vWD_IWCNrlocale).opEgal("IW_GPS_S")))
							{
								(WDIndirection.get((new WDChaineA("IW_Tools").opPlus(vWD_IWCNrlocale).opPlus(".BTN_ToGps")).getString(), 4)).setProp(EWDPropriete.PROP_ETAT, 0);
							}
							vWD_IWCNrlocale.opInc();
						}
					}

					// look for the closest stratification point that has not been done yet
					WDObjet vWD_WGS84Coord1locale = new WDInstance(new WDGeoPosition());
					// Coord1 holds the current position and Coord2 is reused for each point in
					// turn, so no new geo object is created per point.
					vWD_WGS84Coord1locale.setProp(EWDPropriete.PROP_LATITUDE, vWD_GpsPositionlocale.getProp(EWDPropriete.PROP_LATITUDE));
					vWD_WGS84Coord1locale.setProp(EWDPropriete.PROP_LONGITUDE, vWD_GpsPositionlocale.getProp(EWDPropriete.PROP_LONGITUDE));
					WDObjet vWD_WGS84Coord2locale = new WDInstance(new WDGeoPosition());
					vWD_ClosestIlocale.setValeur(0);
					// ClosestDistance at 0 together with ClosestI at 0 mean that no candidate has
					// been found yet.
					vWD_ClosestDistance.setValeur(0);

					// The loop bound comes from the longitude array; the latitude and done arrays
					// are filled alongside it and have the same length.
					WDEntier vWD_PointCountlocale = new WDEntier(WDAPITableau.tableauOccurrence(vWD_StratPoint_Lng_X));
					// The loop also stops early when another map load begins and the update is not
					// forced, because the point arrays may then be rebuilt under it.
					WDObjet vWD_PointIlocale = new WDEntier(1);
					// quit this loop if in the meantime another map is being loaded
					while (vWD_PointIlocale.opInfEgal(vWD_PointCountlocale) && !(GWDPBrariBex_handheld2.vWD_MapLoadBusy.opEgal(true) & vWD_ForceUpdatelocale.opEgal(false)))
					{
						// Points already marked done never become the tracked target.
						if((vWD_StratPoint_Done.get(vWD_PointIlocale).opEgal(false)))
						{
							vWD_WGS84Coord2locale.setProp(EWDPropriete.PROP_LATITUDE, vWD_StratPoint_Lat_Y.get(vWD_PointIlocale));
							vWD_WGS84Coord2locale.setProp(EWDPropriete.PROP_LONGITUDE, vWD_StratPoint_Lng_X.get(vWD_PointIlocale));
							vWD_TmpDistlocale.setValeur(WDAPIGeo.geoDistance(vWD_WGS84Coord1locale, vWD_WGS84Coord2locale));

							// The first candidate is always taken because of the zero sentinel,
							// and after that only strictly shorter distances replace it. With
							// distances 12.5, 4.0 and 9.1 for points 1 to 3, point 2 is chosen
							// with 4.0 m.
							if((vWD_TmpDistlocale.opInf(vWD_ClosestDistance) | vWD_ClosestDistance.opEgal(0)))
							{
								vWD_ClosestDistance.setValeur(vWD_TmpDistlocale);
								vWD_ClosestIlocale.setValeur(vWD_PointIlocale);
							}
						}
						vWD_PointIlocale.opInc();
					}

					// When every point is done or none are loaded, nothing below runs and the info
					// labels keep their previous text.
					if(vWD_ClosestIlocale.opSup(0))
					{
						// Markers are redrawn only when the closest point changes, so a steady
						// approach costs no drawing on each callback.
						if(vWD_ClosestIlocale.opDiff(vWD_CurrentTrackingI))
						{
							// A previously tracked point is drawn again with the normal or done
							// marker, using the marker map grid and the visible offsets, so the
							// tracking marker does not stay on it.
							if(vWD_CurrentTrackingI.opSup(0))
							{
								// redraw the previously tracked point as a normal marker
								vWD_MouseXYrclocale.setValeur(GWDCPSET_GlobalProcedures.fWD_lngLatToMouseXy(new WDChaineA("WIN_ParcelStratificeer"), vWD_StratPoint_Lng_X.get(vWD_CurrentTrackingI), vWD_StratPoint_Lat_Y.get(vWD_CurrentTrackingI), vWD_MarkerMapNumberOfTilesX, vWD_MarkerMapNumberOfTilesY, vWD_TilePixelSize, new WDBooleen(true)));
								vWD_MouseXrclocale.setValeur(WDAPIChaine.extraitChaine(vWD_MouseXYrclocale, 1, new WDChaineA("#")));
								vWD_MouseYrclocale.setValeur(WDAPIChaine.extraitChaine(vWD_MouseXYrclocale, 2, new WDChaineA("#")));

								if(vWD_MouseXrclocale.opSup(0) & vWD_MouseYrclocale.opSup(0))
								{
									// add mapview offset
									vWD_MouseXrclocale.setValeur(vWD_MouseXrclocale.opPlus(vWD_VisibleMapXoffset));
									vWD_MouseYrclocale.setValeur(vWD_MouseYrclocale.opPlus(vWD_VisibleMapYoffset));
									// Passing markerOnly true stamps a marker image without adding
									// an outline point; useMarker3 false selects the done or
									// normal image from the point's flag.
									fWD_drawMapMarker(vWD_MouseXrclocale, vWD_MouseYrclocale, new WDBooleen(false), new WDBooleen(false), new WDBooleen(true), new WDBooleen(false), vWD_StratPoint_Done.get(vWD_CurrentTrackingI));
								}
							}

							// draw the new closest point as the tracked marker
							vWD_MouseXYrclocale.setValeur(GWDCPSET_GlobalProcedures.fWD_lngLatToMouseXy(new WDChaineA("WIN_ParcelStratificeer"), vWD_StratPoint_Lng_X.get(vWD_ClosestIlocale), vWD_StratPoint_Lat_Y.get(vWD_ClosestIlocale), vWD_MarkerMapNumberOfTilesX, vWD_MarkerMapNumberOfTilesY, vWD_TilePixelSize, new WDBooleen(true)));
							// Field 1 of the "x#y" result is x and field 2 is y; a non-positive
							// value means the point is off the marker map and is not drawn.
							vWD_MouseXrclocale.setValeur(WDAPIChaine.extraitChaine(vWD_MouseXYrclocale, 1, new WDChaineA("#")));
							vWD_MouseYrclocale.setValeur(WDAPIChaine.extraitChaine(vWD_MouseXYrclocale, 2, new WDChaineA("#")));

							if(vWD_MouseXrclocale.opSup(0) & vWD_MouseYrclocale.opSup(0))
							{
								// add mapview offset
								vWD_MouseXrclocale.setValeur(vWD_MouseXrclocale.opPlus(vWD_VisibleMapXoffset));
								vWD_MouseYrclocale.setValeur(vWD_MouseYrclocale.opPlus(vWD_VisibleMapYoffset));
								// useMarker3 true draws the newly tracked point with the tracking
								// marker image.
								fWD_drawMapMarker(vWD_MouseXrclocale, vWD_MouseYrclocale, new WDBooleen(false), new WDBooleen(false), new WDBooleen(true), new WDBooleen(true), vWD_StratPoint_Done.get(vWD_ClosestIlocale));
							}

							// current closest ID flag
							vWD_CurrentTrackingI.setValeur(vWD_ClosestIlocale);
							// A newly tracked point gets its own question, even if the user
							// answered one for the previous point.
							vWD_MarkPointQuestionDone.setValeur(false);
						}

						// when close enough, ask once to mark the point as done
						if(vWD_ClosestDistance.opInf(vWD_EnterPointDistanceForQuestion) & vWD_MarkPointQuestionDone.opEgal(false) & vWD_MarkPointQuestionBusy.opEgal(false))
						{
							// The yes/no dialog waits for an answer; the busy flag keeps callbacks
							// that run in the meantime from opening a second dialog.
							vWD_MarkPointQuestionBusy.setValeur(true);

							// The question asks in Dutch whether the current stratification point,
							// shown by its index, should be marked as done.
							if((WDAPIDialogue.ouiNon((new WDChaineA("Markeer huidig stratificatiepunt (")).opPlus(vWD_CurrentTrackingI).opPlus(") als gedaan?").getString()).opEgal(true)))
							{
								// The index is copied first, because a successful
								// fWD_setMarkerAsDone resets CurrentTrackingI to -1 and the
								// confirmation message needs the original number.
								vWD_Questionlocale.setValeur(vWD_CurrentTrackingI);

								// fWD_setMarkerAsDone writes the file, redraws the map and calls
								// this procedure again with the force flag before it returns here.
								if((fWD_setMarkerAsDone(vWD_CurrentTrackingI).opEgal(true)))
								{
									WDAPIDialogue.info((new WDChaineA("Punt ")).opPlus(vWD_Questionlocale).opPlus(" gemarkeerd...").getString());
									WDAPILed.ledEteint();
								}
							}

							// The question counts as asked whether the answer was yes or no, so it
							// is not repeated until the user moves away.
							vWD_MarkPointQuestionDone.setValeur(true);
							vWD_MarkPointQuestionBusy.setValeur(false);
						}
						// moved away from the point again: allow the question once more
						else if(vWD_MarkPointQuestionDone.opEgal(true) & (vWD_ClosestDistance.opSupEgal(vWD_EnterPointDistanceForQuestion)))
						{
							// Moving back out to at least 2 m re-arms the question for the same
							// point.
							vWD_MarkPointQuestionDone.setValeur(false);
						}

						// bearing from the current position to the tracked point, in 0..360
						vWD_WGS84Coord2locale.setProp(EWDPropriete.PROP_LATITUDE, vWD_StratPoint_Lat_Y.get(vWD_ClosestIlocale));
						vWD_WGS84Coord2locale.setProp(EWDPropriete.PROP_LONGITUDE, vWD_StratPoint_Lng_X.get(vWD_ClosestIlocale));
						// Bearing from the current position to the tracked point; a negative
						// result such as -30 becomes 330, so all bearings lie in 0..360.
						vWD_Angle1locale.setValeur(WDAPIGeo.geoAzimut(vWD_WGS84Coord1locale, vWD_WGS84Coord2locale));

						if(vWD_Angle1locale.opInf(0))
						{
							vWD_Angle1locale.setValeur((new WDEntier(360)).opPlus(vWD_Angle1locale));
						}

						// Distance to the tracked point, the same value ClosestDistance holds for
						// this point, computed again from the just-updated Coord2.
						vWD_TargetDistancelocale.setValeur(WDAPIGeo.geoDistance(vWD_WGS84Coord1locale, vWD_WGS84Coord2locale));

						// Within 3 m of the target, GPS noise would dominate the walking
						// direction, so the arrow keeps its last angle.
						if(vWD_TargetDistancelocale.opSup(3))
						{
							// walking direction from the previous GPS position to the current one
							vWD_WGS84Coord2locale.setProp(EWDPropriete.PROP_LATITUDE, vWD_WGS84Coord1locale.getProp(EWDPropriete.PROP_LATITUDE));
							// Coord2 takes over the current position and Coord1 becomes the
							// previous one, parsed from the saved "lng#lat" (field 2 latitude,
							// field 1 longitude), so the bearing points along the step just
							// walked.
							vWD_WGS84Coord2locale.setProp(EWDPropriete.PROP_LONGITUDE, vWD_WGS84Coord1locale.getProp(EWDPropriete.PROP_LONGITUDE));
							vWD_WGS84Coord1locale.setProp(EWDPropriete.PROP_LATITUDE, WDAPIChaine.extraitChaine(vWD_LatestGPSXYlocale, 2, new WDChaineA("#")));
							vWD_WGS84Coord1locale.setProp(EWDPropriete.PROP_LONGITUDE, WDAPIChaine.extraitChaine(vWD_LatestGPSXYlocale, 1, new WDChaineA("#")));
							vWD_Angle2locale.setValeur(WDAPIGeo.geoAzimut(vWD_WGS84Coord1locale, vWD_WGS84Coord2locale));

							if(vWD_Angle2locale.opInf(0))
							{
								// Same 0..360 normalisation as for the target bearing.
								vWD_Angle2locale.setValeur((new WDEntier(360)).opPlus(vWD_Angle2locale));
							}

							// mean of the last walking angles
							if(!WDAPITableau.tableauOccurrence(vWD_LastWalkingAngle).opEgal(0))
							{
								// The sum of the stored walking bearings is built in MeanAngle,
								// which is an integer variable, and then divided by the count;
								// bearings 10, 20 and 30 give 20.
								IWDParcours parcours = null;
								try
								{
									WDObjet vWD_WalkingAnglelocale = WDParcoursFactory.creerVariableParcours(vWD_LastWalkingAngle);
									parcours = WDParcoursFactory.pourTout(vWD_LastWalkingAngle, vWD_WalkingAnglelocale, null, null, null, 2);
									while (parcours.testParcours())
									{
										vWD_MeanAnglelocale.setValeur(vWD_MeanAnglelocale.opPlus(parcours.getVariableParcours()));
									}
								}
								finally
								{
									if(parcours != null)
									{
										parcours.finParcours();
									}
								}
								// The divisor is the number of stored bearings, one to five, and
								// is never zero because this branch runs only when the array is
								// not empty.
								vWD_MeanAnglelocale.setValeur(vWD_MeanAnglelocale.opDiv(WDAPITableau.tableauOccurrence(vWD_LastWalkingAngle)));
							}
							else
							{
								// Without history, the current walking bearing serves as the mean.
								vWD_MeanAnglelocale.setValeur(vWD_Angle2locale);
							}

							// The difference between the current step and the mean decides which
							// reference the arrow uses.
							vWD_AngleDifflocale.setValeur(vWD_Angle2locale.opMoins(vWD_MeanAnglelocale));

							// if the difference is sharp, use only the last angle
							if((vWD_AngleDifflocale.opInf(40) & vWD_AngleDifflocale.opSup(-40)))
							{
								// A step within 40 degrees of the mean uses the smoothed mean,
								// otherwise the latest step alone. With target 90 and mean 60, a
								// step of 70 gives 90 - 60 = 30, while a step of 150 gives 90 -
								// 150 = -60.
								vWD_AngleSofrlocale.setValeur(vWD_Angle1locale.opMoins(vWD_MeanAnglelocale));
							}
							else
							{
								vWD_AngleSofrlocale.setValeur(vWD_Angle1locale.opMoins(vWD_Angle2locale));
							}

							// add it to array
							WDAPITableau.tableauAjoute(vWD_LastWalkingAngle, vWD_Angle2locale);

							// After the sixth bearing is added, the oldest is removed, so the
							// history holds at most five entries.
							if(WDAPITableau.tableauOccurrence(vWD_LastWalkingAngle).opSup(5))
							{
								// remove first item
								WDAPITableau.tableauSupprime(vWD_LastWalkingAngle, new WDEntier(1));
							}
						}

						// Registering is allowed only when a point is tracked and lies within
						// EnterPointDistance, 8 m after declarerGlobale.
						if((vWD_ClosestDistance.opInf(vWD_EnterPointDistance) & vWD_CurrentTrackingI.opSup(0)))
						{
							// The value set here decides both whether BTN_MarkPoint is visible and
							// whether fWD_setMarkerAsDone goes on.
							vWD_RegisterStratPointPossible.setValeur(true);
						}
						else
						{
							vWD_RegisterStratPointPossible.setValeur(false);
						}

						if((vWD_CurrentTrackingI.opSup(0) & vWD_ClosestDistance.opSup(0)))
						{
							// The info text has three lines: the point index, its longitude and
							// latitude rounded to 6 decimals, and the distance rounded to 2
							// decimals with the allowed maximum, for example "4.37 m (max 8 m)".
							vWD_LastStratinfo.setValeur((((((((((new WDChaineA("Point ")).opPlus(vWD_CurrentTrackingI).opPlus("\r\n")).opPlus(WDAPIMath.arrondi(vWD_StratPoint_Lng_X.get(vWD_CurrentTrackingI), 6))).opPlus(" , ")).opPlus(WDAPIMath.arrondi(vWD_StratPoint_Lat_Y.get(vWD_CurrentTrackingI), 6))).opPlus("\r\n")).opPlus(WDAPIMath.arrondi(vWD_ClosestDistance, 2))).opPlus(" m (max ")).opPlus(vWD_EnterPointDistance)).opPlus(" m)"));
						}
						else
						{
							// The multilingual placeholder is shown while no point is tracked or
							// the distance is still 0.
							vWD_LastStratinfo.setValeur((WDChaineMultilangue.getString("Updating...", "Updaten...")));
						}

						//reset tools
						WDEntier vWD_IWCNrMaxlocale = new WDEntier(vWD_IW_ToolsNum);
						// Each register pane shows its mark button only when registering is
						// possible and gets the same info text; panes with other contents are left
						// alone.
						WDObjet vWD_IWCNrlocale = new WDEntier(1);
						while (vWD_IWCNrlocale.opInfEgal(vWD_IWCNrMaxlocale))
						{
							if((vWD_IW_Tools_CurrentIWC_Array.get(vWD_IWCNrlocale).opEgal("IW_RegisterStratPoints")))
							{
								if((vWD_RegisterStratPointPossible.opEgal(true)))
								{
									(WDIndirection.get((new WDChaineA("IW_Tools").opPlus(vWD_IWCNrlocale).opPlus(".BTN_MarkPoint")).getString(), 4)).setProp(EWDPropriete.PROP_VISIBLE, true);
								}
								else
								{
									(WDIndirection.get((new WDChaineA("IW_Tools").opPlus(vWD_IWCNrlocale).opPlus(".BTN_MarkPoint")).getString(), 4)).setProp(EWDPropriete.PROP_VISIBLE, false);
								}

								(WDIndirection.get((new WDChaineA("IW_Tools").opPlus(vWD_IWCNrlocale).opPlus(".STC_StratInfo")).getString(), 4)).setValeur(vWD_LastStratinfo);
							}
							vWD_IWCNrlocale.opInc();
						}

						// The distance label always shows the closest distance, even when the
						// arrow is not updated.
						mWD_STC_MeterDistance.setValeur(((WDAPIMath.arrondi(vWD_ClosestDistance, 2)).opPlus(" m")));

						if(vWD_TargetDistancelocale.opSup(3))
						{
							// smooth the target arrow towards the new angle
							vWD_LastTargetArrowAngle.setValeur(vWD_AngleSofrlocale);
							// The target angle is stored first and a timer then calls
							// fWD_arrowAngleSmooth to turn the arrow; an exception from starting
							// the timer is caught and cleared, so it cannot end the GPS callback.
							try
							{
								// The procedure is started by name with the arguments 10 and 3.
								WDAPITimer.timerSys((new WDChaineA("fWD_arrowAngleSmooth")), 10, 3L);
							}
							catch(WDException e)
							{
							}
							finally
							{
								// The framework's pending error state is cleared whether or not
								// the timer call failed.
								WDException.reset();
							}
						}
					}
				}
				else
				{
					// show nothing while the map is loading
					vWD_LastStratinfo.setValeur((WDChaineMultilangue.getString("Updating...", "Updaten...")));

					// While a map loads, every register pane hides its mark button and shows the
					// "Updating..." placeholder, so no point can be marked against stale
					// coordinates.
					WDEntier vWD_IWCNrMaxlocale = new WDEntier(vWD_IW_ToolsNum);
					WDObjet vWD_IWCNrlocale = new WDEntier(1);
					while (vWD_IWCNrlocale.opInfEgal(vWD_IWCNrMaxlocale))
					{
						if((vWD_IW_Tools_CurrentIWC_Array.get(vWD_IWCNrlocale).opEgal("IW_RegisterStratPoints")))
						{
							(WDIndirection.get((new WDChaineA("IW_Tools").opPlus(vWD_IWCNrlocale).opPlus(".BTN_MarkPoint")).getString(), 4)).setProp(EWDPropriete.PROP_VISIBLE, false);
							(WDIndirection.get((new WDChaineA("IW_Tools").opPlus(vWD_IWCNrlocale).opPlus(".STC_StratInfo")).getString(), 4)).setValeur(vWD_LastStratinfo);
						}
						vWD_IWCNrlocale.opInc();
					}
				}
			}
			finally
			{
				// Always closes the procedure context opened at the start, including after the
				// early returns.
				finExecProcLocale();
			}
		}
		catch(Throwable undeclared$)
		{
			// Any error that escaped the body is passed on in the form rethrow$ returns.
			throw rethrow$(undeclared$);
		}
	}
	
	/**
	 * One-argument form used when the procedure is called by name as the tracking callback; the
	 * update is not forced.
	 */
	public void fWD__GetPosition(WDObjet paramForceInit) {
		fWD__GetPosition(paramForceInit, new WDBooleen(false));
	}
	
	/**
	 * Starts GPS and reports success as a boolean. Low accuracy selects the parameter 41 and the
	 * other mode 138, and GpsLow_ records which mode was chosen so the GPS panes can show it. The
	 * procedure returns false when gpsEtat() is not 1, before the status callback is registered;
	 * otherwise it applies the status and registers fWD__ChangeGPSStatus for later changes.
	 */
	public WDObjet fWD_initGps(WDObjet paramEnableLowAccuracy) {
		initExecProcLocale("InitGps");
		WDObjet vWD_GpsStatus = new WDEntier();
		try {
			WDObjet vWD_EnableLowAccuracy = WDParametre.traiterParametre(paramEnableLowAccuracy, 1, true, 0);
			// System timer 5 is stopped before GPS is set up again.
			WDAPITimer.finTimerSys(5);
			// The request flag is set even if GPS turns out to be unavailable; the CBOX_UseGPS
			// checkboxes in the panes mirror this flag.
			GWDPBrariBex_handheld2.vWD_GpsEnableRequested.setValeur(true);
			if (vWD_EnableLowAccuracy.opEgal(true)) {
				WDAPIGPS.gpsInitParametre(1, 41);
				GWDPBrariBex_handheld2.vWD_GpsLow_.setValeur(true);
			} else {
				WDAPIGPS.gpsInitParametre(1, 138);
				GWDPBrariBex_handheld2.vWD_GpsLow_.setValeur(false);
			}
			// The locator stays hidden until the first position arrives and is placed on the map.
			mWD_IMG_Locator.setVisible(false);
			if (WDAPIGPS.gpsEtat().opDiff(1)) {
				return new WDBooleen(false);
			}
			// The current status is passed through fWD__ChangeGPSStatus, which starts position
			// tracking when the code is 1 or 5.
			vWD_GpsStatus.setValeur(fWD__ChangeGPSStatus(WDAPIGPS.gpsEtat()));
			if (GWDPBrariBex_handheld2.vWD_GpsEnabled_.opEgal(true)) {
			}
			// Register the status-change procedure by name
			WDAPIGPS.gpsEtat(new WDChaineA("fWD__ChangeGPSStatus"));
			return new WDBooleen(true);
		} finally {
			finExecProcLocale();
		}
	}
	
	/**
	 * The no-argument form starts GPS in the low-accuracy mode.
	 */
	public WDObjet fWD_initGps() {
		return fWD_initGps(new WDBooleen(true));
	}
	
	/**
	 * Stops tracking by calling gpsSuitDeplacement without arguments, ends GPS, clears both
	 * project GPS flags and sets the status to -1, so the next real status is applied again. It
	 * always returns true.
	 */
	public WDObjet fWD_endGPS() {
		initExecProcLocale("EndGPS");
		try {
			WDAPIGPS.gpsSuitDeplacement();
			WDAPIGPS.gpsTermine();
			GWDPBrariBex_handheld2.vWD_GpsEnabled_.setValeur(false);
			GWDPBrariBex_handheld2.vWD_GpsEnableRequested.setValeur(false);
			mWD_STC_GpsStatus.setValeur("GPS gebruik uitgeschakeld!");
			vWD_CurrentGPSStatus.setValeur(-1);
			return new WDBooleen(true);
		} finally {
			finExecProcLocale();
		}
	}
	
	/**
	 * Runs from the system timer that init starts, and can also be called when the map size may
	 * have changed. It does work only when the map image size differs from the stored size or
	 * InitBusy is still set, so repeated calls with an unchanged layout do nothing.
	 */
	public void fWD__InitMapLoad() {
		initExecProcLocale("_InitMapLoad");
		try {
			// Reload only when the map size changed or on the first initialisation
			if (vWD_DefaultSizeInPixelsX.opDiff(mWD_IMG_Map.getLargeur())
					| vWD_DefaultSizeInPixelsY.opDiff(mWD_IMG_Map.getHauteur()) | vWD_InitBusy.opEgal(true)) {
				// The log entry records that the load check passed and a reload is going ahead.
				GWDCPSET_GlobalProcedures.fWD_addLog(new WDChaineA("Check that load is needed: true"),
						new WDChaineA("_InitMapLoad"));
				// Panes are rebuilt first because their number depends on the current map width.
				fWD_initIW_Tools();
				// The full-size copy always has the same size as the visible map, so copying
				// between them in fWD_drawStratPoints lines up pixel for pixel.
				mWD_IMG_Map_FullCopy.setLargeur(mWD_IMG_Map.getLargeur().getInt());
				mWD_IMG_Map_FullCopy.setHauteur(mWD_IMG_Map.getHauteur().getInt());
				// Storing the new size here is what makes the next call with the same size skip
				// all this work.
				vWD_DefaultSizeInPixelsX.setValeur(mWD_IMG_Map.getLargeur());
				vWD_DefaultSizeInPixelsY.setValeur(mWD_IMG_Map.getHauteur());
				mWD_IMG_Zoom.setColonne(mWD_IMG_Map.getColonne().getInt());
				// The zoom image is aligned to the map's bottom left: top = map top + map height -
				// zoom height, so a map at 17 with height 301 and a 150-pixel zoom gives 168.
				mWD_IMG_Zoom.setLigne(mWD_IMG_Map.getHauteur().opPlus(mWD_IMG_Map.getLigne())
						.opMoins(mWD_IMG_Zoom.getHauteur()).getInt());
				// First run: InitBusy is cleared before loading so a GPS callback during the load
				// does not start another load, then the map, the parcel area and the
				// stratification check follow.
				if (vWD_InitBusy.opEgal(true)) {
					vWD_InitBusy.setValeur(false);
					GWDCPSET_GlobalProcedures.fWD_map_Load(vWD_MapLeftTopCoord, vWD_DefaultSizeInPixelsX,
							vWD_DefaultSizeInPixelsY, vWD_TilePixelSize,
							GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel, new WDChaineA(""),
							new WDChaineA("WIN_ParcelStratificeer"),
							((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID,
							new WDBooleen(false));
					// Area in square metres comes from the parcel's server and handheld ids; 42000
					// m2 becomes 4.2 ha on the next line.
					vWD_Opp_m2.setValeur(GWDCPSET_GlobalProcedures.fWD_oppCalc(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID,
							((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_PerceelID,
							new WDChaineA("WIN_ParcelStratificeer")));
					vWD_Opp_ha.setValeur(vWD_Opp_m2.opDiv(10000));
					// Runs after the area is known, because both the 5 ha checkbox state and the
					// calculation depend on Opp_ha and Opp_m2.
					fWD_checkIfStratIsNeeded();
				} else {
					// Resize case: the GPS panes get their checkbox, radio and button states back,
					// because fWD_initIW_Tools may just have reloaded them.
					WDEntier vWD_ToolCount = new WDEntier(vWD_IW_ToolsNum);
					WDObjet vWD_ToolIndex = new WDEntier(1);
					// Sync the GPS controls of each GPS tool pane with the current settings
					while (vWD_ToolIndex.opInfEgal(vWD_ToolCount)) {
						if (vWD_IW_Tools_CurrentIWC_Array.get(vWD_ToolIndex).opEgal("IW_GPS_S")) {
							if (GWDPBrariBex_handheld2.vWD_GpsEnableRequested.opEgal(true)) {
								WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vWD_ToolIndex).opPlus(".CBOX_UseGPS")
										.getString(), 4).setValeur(true);
							} else {
								WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vWD_ToolIndex).opPlus(".CBOX_UseGPS")
										.getString(), 4).setValeur(false);
							}
							if (GWDPBrariBex_handheld2.vWD_GpsLow_.opEgal(true)) {
								WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vWD_ToolIndex).opPlus(".RADIO_GpsType")
										.getString(), 4).setValeur(1);
							} else {
								WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vWD_ToolIndex).opPlus(".RADIO_GpsType")
										.getString(), 4).setValeur(2);
							}
							if (GWDPBrariBex_handheld2.vWD_LastGPSLngLat.opDiff("")) {
								WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vWD_ToolIndex).opPlus(".BTN_ToGps")
										.getString(), 4).setProp(EWDPropriete.PROP_ETAT, 0);
							} else {
								WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vWD_ToolIndex).opPlus(".BTN_ToGps")
										.getString(), 4).setProp(EWDPropriete.PROP_ETAT, 4);
							}
						}
						vWD_ToolIndex.opInc();
					}
					// The map is reloaded only if tiles were loaded before, using the project's
					// anchor from before the last rotation.
					if (WDAPITableau.tableauOccurrence(vWD_MapArrayLng_X).opSup(0)) {
						GWDCPSET_GlobalProcedures.fWD_map_Load(GWDPBrariBex_handheld2.vWD_MapLeftTopCoordBeforeRotate,
								vWD_DefaultSizeInPixelsX, vWD_DefaultSizeInPixelsY, vWD_TilePixelSize,
								GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel, new WDChaineA(""),
								new WDChaineA("WIN_ParcelStratificeer"),
								((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID);
					}
				}
			}
		} finally {
			finExecProcLocale();
		}
	}
	
	/**
	 * Draws the placeholder tile used where no map tile exists: a diagonal line twice the tile
	 * size thick fills the square with light grey, and a "?" is drawn on it. For a 256-pixel tile
	 * the font size is round(64) = 64, and the text starts at x 85 and y 128 - round(85.3) = 43.
	 */
	public void fWD_drawEmptyTile() {
		initExecProcLocale("DrawEmptyTile");
		try {
			mWD_IMG_EmptyTile.setLargeur(vWD_TilePixelSize.getInt());
			mWD_IMG_EmptyTile.setHauteur(vWD_TilePixelSize.getInt());
			// Drawing must start on the target image before any line or text call, and it needs
			// the tile size set on the image first.
			WDAPIDessin.dDebutDessin(mWD_IMG_EmptyTile, 0);
			WDAPIDessin.dLigne(0, 0, vWD_TilePixelSize.getInt(), vWD_TilePixelSize.getInt(),
					WDAPIDessin.rvb(200, 200, 200).getInt(), vWD_TilePixelSize.opMult(2).getInt());
			WDAPIDessin.dPolice(new WDChaineA("Arial").getString(),
					WDAPIMath.arrondi(vWD_TilePixelSize.opDiv(4)).getInt(), 12);
			WDAPIDessin.dTexte(vWD_TilePixelSize.opDiv(3).getInt(),
					vWD_TilePixelSize.opDiv(2).opMoins(WDAPIMath.arrondi(vWD_TilePixelSize.opDiv(3))).getInt(),
					new WDChaineA("?").getString(), WDAPIDessin.rvb(255, 200, 200).getInt());
		} finally {
			finExecProcLocale();
		}
	}
	
	/**
	 * Reads every perceellokatie row of the session's parcel into the marker coordinate arrays and
	 * works out their bounding box, then hands the box and the given parcel centre to
	 * fWD_loadMarkerBoundLatLngArrays.
	 */
	public void fWD_loadParcelData(WDObjet paramPerceelLng, WDObjet paramPerceelLat, WDObjet paramLoadMarkers, WDObjet paramReload) {
		initExecProcLocale("LoadParcelData");
		WDObjet vWD_FirstRow = new WDBooleen();
		WDObjet vWD_KeyName = new WDChaineA();
		WDObjet vWD_KeyValue = new WDEntier();
		try {
			WDObjet vWD_PerceelLng = WDParametre.traiterParametre(paramPerceelLng, 1, true, 0);
			WDObjet vWD_PerceelLat = WDParametre.traiterParametre(paramPerceelLat, 2, true, 0);
			WDObjet vWD_LoadMarkers = WDParametre.traiterParametre(paramLoadMarkers, 3, true, 0);
			WDObjet vWD_Reload = WDParametre.traiterParametre(paramReload, 4, true, 0);
			// Both optional flags are set to true here, whatever value the caller passed.
			vWD_LoadMarkers.setValeur(true);
			vWD_Reload.setValeur(true);
			// The arrays and all four bounds are cleared first, so a reload never mixes in points
			// from an earlier parcel.
			WDAPITableau.tableauSupprimeTout(vWD_MarkerArrayLng_X);
			WDAPITableau.tableauSupprimeTout(vWD_MarkerArrayLat_Y);
			vWD_MapMostLeftTopMarkerLngX.setValeur(0);
			vWD_MapMostLeftTopMarkerLatY.setValeur(0);
			vWD_MapMostRightBottomMarkerLngX.setValeur(0);
			vWD_MapMostRightBottomMarkerLatY.setValeur(0);
			if (vWD_MarkerArrayLngLatLoadedFromDB.opEgal(true)) {
				vWD_LoadMarkers.setValeur(true);
			}
			// The first row seeds all four bounds; later rows only widen them.
			vWD_FirstRow.setValeur(true);
			// Parcels without a server ID are looked up by their handheld ID
			if (((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID
					.opEgal(0)) {
				// A parcel with server id 0 has not been synchronised yet, so its rows are looked
				// up by the handheld id instead.
				vWD_KeyName.setValeur("HH_PerceelID");
				vWD_KeyValue.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_PerceelID);
			} else {
				vWD_KeyName.setValeur("PerceelID");
				vWD_KeyValue.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID);
			}
			IWDParcours parcours = null;
			try {
				// The file is walked by the chosen key name and value, and the traversal is always
				// closed in the finally block, even if reading fails.
				parcours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie"), vWD_KeyName,
						vWD_KeyValue, 1, true);
				// Collect the marker coordinates and track the bounding box
				while (parcours.testParcours()) {
					if (vWD_FirstRow.opEgal(true)) {
						vWD_MapMostLeftTopMarkerLngX.setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie")
								.getRubriqueSansCasseNiAccent("perceellon"));
						vWD_MapMostLeftTopMarkerLatY.setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie")
								.getRubriqueSansCasseNiAccent("perceellat"));
						vWD_MapMostRightBottomMarkerLngX.setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie")
								.getRubriqueSansCasseNiAccent("perceellon"));
						vWD_MapMostRightBottomMarkerLatY.setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie")
								.getRubriqueSansCasseNiAccent("perceellat"));
						vWD_FirstRow.setValeur(false);
					} else {
						// A bound still at 0 counts as unset and is always overwritten. Points
						// (5.10, 52.00), (5.12, 51.99) and (5.09, 52.01) give left 5.09, top
						// 52.01, right 5.12 and bottom 51.99.
						if (vWD_MapMostLeftTopMarkerLngX.opEgal(0)
								| vWD_MapMostLeftTopMarkerLngX.opSup(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie")
								.getRubriqueSansCasseNiAccent("perceellon"))) {
							vWD_MapMostLeftTopMarkerLngX.setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie")
									.getRubriqueSansCasseNiAccent("perceellon"));
						}
						if (vWD_MapMostLeftTopMarkerLatY.opEgal(0)
								| vWD_MapMostLeftTopMarkerLatY.opInf(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie")
								.getRubriqueSansCasseNiAccent("perceellat"))) {
							vWD_MapMostLeftTopMarkerLatY.setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie")
									.getRubriqueSansCasseNiAccent("perceellat"));
						}
						if (vWD_MapMostRightBottomMarkerLngX.opEgal(0)
								| vWD_MapMostRightBottomMarkerLngX.opInf(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie")
								.getRubriqueSansCasseNiAccent("perceellon"))) {
							vWD_MapMostRightBottomMarkerLngX.setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie")
									.getRubriqueSansCasseNiAccent("perceellon"));
						}
						if (vWD_MapMostRightBottomMarkerLatY.opEgal(0)
								| vWD_MapMostRightBottomMarkerLatY.opSup(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie")
								.getRubriqueSansCasseNiAccent("perceellat"))) {
							vWD_MapMostRightBottomMarkerLatY.setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie")
									.getRubriqueSansCasseNiAccent("perceellat"));
						}
					}
					// Every row is appended, including the first, so the arrays hold each location
					// point in file order.
					WDAPITableau.tableauAjoute(vWD_MarkerArrayLng_X,
							WDAPIHF.getFichierSansCasseNiAccent("perceellokatie")
							.getRubriqueSansCasseNiAccent("perceellon"));
					WDAPITableau.tableauAjoute(vWD_MarkerArrayLat_Y,
							WDAPIHF.getFichierSansCasseNiAccent("perceellokatie")
							.getRubriqueSansCasseNiAccent("perceellat"));
				}
			} finally {
				if (parcours != null) {
					parcours.finParcours();
				}
			}
			// The bounding box and the caller's parcel centre go to the shared procedure, which
			// fills the marker map tile arrays for this window.
			GWDCPSET_GlobalProcedures.fWD_loadMarkerBoundLatLngArrays(vWD_MapMostLeftTopMarkerLngX,
					vWD_MapMostLeftTopMarkerLatY, vWD_MapMostRightBottomMarkerLngX, vWD_MapMostRightBottomMarkerLatY,
					vWD_PerceelLng, vWD_PerceelLat, vWD_TilePixelSize, new WDChaineA("WIN_ParcelStratificeer"));
		} finally {
			finExecProcLocale();
		}
	}
	
	/**
	 * Two-argument form: markers are loaded and reload is false, though both are forced to true
	 * inside anyway.
	 */
	public void fWD_loadParcelData(WDObjet paramPerceelLng, WDObjet paramPerceelLat) {
		fWD_loadParcelData(paramPerceelLng, paramPerceelLat, new WDBooleen(true), new WDBooleen(false));
	}
	
	public void fWD_loadParcelData(WDObjet paramPerceelLng, WDObjet paramPerceelLat, WDObjet paramLoadMarkers) {
		fWD_loadParcelData(paramPerceelLng, paramPerceelLat, paramLoadMarkers, new WDBooleen(false));
	}

    /**
     * Converts the pixel to a coordinate and, when markerOnly is false, adds it as an outline
     * point joined by a line to the previous one on the full map copy. When markerOnly is true, a
     * marker image is stamped on the map instead. Both cases then update the CenterParcel buttons
     * of the IW_Strat panes.
     */
    public void fWD_drawMapMarker(WDObjet mouseX, WDObjet mouseY, WDObjet storeLngLat, WDObjet useMainMap, WDObjet markerOnly, WDObjet useMarker3, WDObjet isDone) {
        initExecProcLocale("DrawMapMarker");
        WDObjet lngLat = new WDChaineA();
        WDObjet markerCount = new WDEntier();
        WDObjet previousX = new WDEntier();
        WDObjet previousY = new WDEntier();
        WDObjet sourceX = new WDEntier();
        WDObjet sourceY = new WDEntier();
        WDObjet outsideMap = new WDBooleen();
        WDObjet copiedMarker3 = new WDBooleen();
        WDObjet copiedMarkerDone = new WDBooleen();
        WDObjet copiedMarker2 = new WDBooleen();
        try {
            mouseX = WDParametre.traiterParametre(mouseX, 1, true, 0);
            mouseY = WDParametre.traiterParametre(mouseY, 2, true, 0);
            storeLngLat = WDParametre.traiterParametre(storeLngLat, 3, true, 0);
            useMainMap = WDParametre.traiterParametre(useMainMap, 4, true, 0);
            // The marker map converter is tried first and the main map is the fallback; "0#0"
            // means a conversion found no tile with data.
            if (useMainMap.opEgal(true)) {
                lngLat.setValeur(fWD_mouseXyToLngLat(mouseX, mouseY, storeLngLat));
            } else {
                lngLat.setValeur(fWD_mouseXyToLngLatFromMarkerMap(mouseX, mouseY, storeLngLat));
                // Fall back to the main map when the marker map gives no position
                if (lngLat.opEgal("0#0")) {
                    lngLat.setValeur(fWD_mouseXyToLngLat(mouseX, mouseY, storeLngLat));
                }
            }
            // Nothing is drawn or stored when neither map could convert the pixel, which leaves
            // MarkerArrayX and Y unchanged.
            if (lngLat.opDiff("0#0")) {
                if (markerOnly.opEgal(false)) {
                    WDAPITableau.tableauAjoute(this.vWD_MarkerArrayX, mouseX);
                    WDAPITableau.tableauAjoute(this.vWD_MarkerArrayY, mouseY);
                }
                markerCount.setValeur(WDAPITableau.tableauOccurrence(this.vWD_MarkerArrayX));
                // A line is drawn only from the second outline point on, from entry count - 1 to
                // the new pixel; with three points, the third is joined to the second.
                if (markerCount.opSup(1) & markerOnly.opEgal(false)) {
                    previousX.setValeur(this.vWD_MarkerArrayX.get(markerCount.opMoins(1)));
                    previousY.setValeur(this.vWD_MarkerArrayY.get(markerCount.opMoins(1)));
                    WDAPIDessin.dDebutDessin(this.mWD_IMG_Map_FullCopy, 1);
                    WDAPIDessin.dLigne(previousX.getInt(), previousY.getInt(), mouseX.getInt(), mouseY.getInt(), 255, 2);
                }
                // Marker stamps need positive coordinates; x or y at 0 or below draws nothing.
                if (mouseX.opSup(0) & mouseY.opSup(0) && markerOnly.opEgal(true)) {
                    sourceX.setValeur(0);
                    sourceY.setValeur(this.mWD_IMG_Marker2.getHauteur());
                    // The image is drawn 33 pixels above the point, so a point closer than 33
                    // pixels to the top would push it off the image and it is skipped.
                    if (mouseY.opMoins(33).opInf(0)) {
                        outsideMap.setValeur(true);
                    } else {
                        WDAPIDessin.dDebutDessin(this.mWD_IMG_Map, 1);
                    }
                    if (!outsideMap.opEgal(true)) {
                        if (useMarker3.opEgal(true)) {
                            // Image selection order: the tracking marker wins, then the done
                            // marker, then the normal marker. The offsets 9 and 33 place the
                            // 19-by-37 image centred on x and mostly above y.
                            copiedMarker3.setValeur(WDAPIDessin.dCopieImage(this.mWD_IMG_Marker3, this.mWD_IMG_Map, -1, 0, sourceX.getInt(), sourceY.getInt(), 19, mouseX.opMoins(9).getInt(), mouseY.opMoins(33).getInt()));
                        } else if (isDone.opEgal(true)) {
                            copiedMarkerDone.setValeur(WDAPIDessin.dCopieImage(this.mWD_IMG_MarkerDone, this.mWD_IMG_Map, -1, 0, sourceX.getInt(), sourceY.getInt(), 19, mouseX.opMoins(9).getInt(), mouseY.opMoins(33).getInt()));
                        } else {
                            copiedMarker2.setValeur(WDAPIDessin.dCopieImage(this.mWD_IMG_Marker2, this.mWD_IMG_Map, -1, 0, sourceX.getInt(), sourceY.getInt(), 19, mouseX.opMoins(9).getInt(), mouseY.opMoins(33).getInt()));
                        }
                    }
                }
                // The centre button is shown once the outline has at least three points, so with
                // two points it stays hidden.
                WDEntier toolsCount = new WDEntier(this.vWD_IW_ToolsNum);
                WDObjet toolIndex = new WDEntier(1);
                while (toolIndex.opInfEgal(toolsCount)) {
                    if (this.vWD_IW_Tools_CurrentIWC_Array.get(toolIndex).opEgal("IW_Strat")) {
                        // A parcel can only be centred once it has at least three markers
                        if (WDAPITableau.tableauOccurrence(this.vWD_MarkerArrayX).opInf(3)) {
                            WDIndirection.get(new WDChaineA("IW_Tools").opPlus(toolIndex).opPlus(".BTN_CenterParcel").getString(), 4).setProp(EWDPropriete.PROP_VISIBLE, false);
                        } else {
                            WDIndirection.get(new WDChaineA("IW_Tools").opPlus(toolIndex).opPlus(".BTN_CenterParcel").getString(), 4).setProp(EWDPropriete.PROP_VISIBLE, true);
                        }
                    }
                    toolIndex.opInc();
                }
            }
        } finally {
            finExecProcLocale();
        }
    }

    /**
     * Defaults for this form: store the coordinate, use the marker map, add an outline point,
     * normal marker, not done.
     */
    public void fWD_drawMapMarker(WDObjet mouseX, WDObjet mouseY) {
        fWD_drawMapMarker(mouseX, mouseY, new WDBooleen(true), new WDBooleen(false), new WDBooleen(false), new WDBooleen(false), new WDBooleen(false));
    }

    /**
     * Same as the two-point form, with the caller choosing whether the coordinate is stored.
     */
    public void fWD_drawMapMarker(WDObjet mouseX, WDObjet mouseY, WDObjet storeLngLat) {
        fWD_drawMapMarker(mouseX, mouseY, storeLngLat, new WDBooleen(false), new WDBooleen(false), new WDBooleen(false), new WDBooleen(false));
    }

    public void fWD_drawMapMarker(WDObjet mouseX, WDObjet mouseY, WDObjet storeLngLat, WDObjet useMainMap) {
        fWD_drawMapMarker(mouseX, mouseY, storeLngLat, useMainMap, new WDBooleen(false), new WDBooleen(false), new WDBooleen(false));
    }

    public void fWD_drawMapMarker(WDObjet mouseX, WDObjet mouseY, WDObjet storeLngLat, WDObjet useMainMap, WDObjet markerOnly) {
        fWD_drawMapMarker(mouseX, mouseY, storeLngLat, useMainMap, markerOnly, new WDBooleen(false), new WDBooleen(false));
    }

    public void fWD_drawMapMarker(WDObjet mouseX, WDObjet mouseY, WDObjet storeLngLat, WDObjet useMainMap, WDObjet markerOnly, WDObjet useMarker3) {
        fWD_drawMapMarker(mouseX, mouseY, storeLngLat, useMainMap, markerOnly, useMarker3, new WDBooleen(false));
    }

    // Returns "lng#lat" for a pixel position on the map, "-1#-1" when it cannot be converted
    public WDObjet fWD_mouseXyToLngLat(WDObjet mouseX, WDObjet mouseY, WDObjet storeLngLat) {
        // Returns "-1#-1" for negative pixels or a running map load, and "0#0" when the tile index
        // lies beyond the tile arrays or the tile's start longitude is not positive, because lng
        // and lat then keep their initial 0.
        initExecProcLocale("MouseXyToLngLat");
        WDObjet tileColumn = new WDEntier();
        WDObjet tileRow = new WDEntier();
        WDObjet tileIndex = new WDEntier();
        WDObjet lng = new WDReel();
        WDObjet lat = new WDReel();
        try {
            mouseX = WDParametre.traiterParametre(mouseX, 1, true, 0);
            mouseY = WDParametre.traiterParametre(mouseY, 2, true, 0);
            storeLngLat = WDParametre.traiterParametre(storeLngLat, 3, true, 0);
            if (mouseX.opInf(0) | mouseY.opInf(0)) {
                return new WDChaineA("-1#-1");
            }
            // Column is ceil(x / tile size), with 0 lifted to 1 so x = 0 maps to the first column.
            // With 256-pixel tiles, x 300 gives column 2.
            tileColumn.setValeur(WDAPIMath.arrondiSuperieur(mouseX.opDiv(this.vWD_TilePixelSize)));
            if (tileColumn.opEgal(0)) {
                tileColumn.setValeur(1);
            }
            tileRow.setValeur(WDAPIMath.arrondiSuperieur(mouseY.opDiv(this.vWD_TilePixelSize)));
            if (tileRow.opEgal(0)) {
                tileRow.setValeur(1);
            }
            // Tiles are numbered row by row: with GridXnum 2, column 2 of row 2 is tile 2 + 2 * 1
            // = 4.
            tileIndex.setValeur(tileColumn.opPlus(this.vWD_GridXnum.opMult(tileRow.opMoins(1))));
            // The size check comes before the busy check, so a pixel outside the grid gives "0#0"
            // even while a map loads.
            if (WDAPITableau.tableauOccurrence(this.vWD_MapArrayLng_X).opSupEgal(tileIndex)) {
                if (GWDPBrariBex_handheld2.vWD_MapLoadBusy.opEgal(true)) {
                    return new WDChaineA("-1#-1");
                }
                if (this.vWD_MapArrayLng_X.get(tileIndex).opSup(0)) {
                    // Longitude is linear across the tile: start + (end - start) / tile size * (x
                    // - tile left edge). For tile 2 of 256 pixels at x 300 the offset is 44
                    // pixels.
                    lng.setValeur(this.vWD_MapArrayLng_X_end.get(tileIndex).opMoins(this.vWD_MapArrayLng_X.get(tileIndex)).opDiv(this.vWD_TilePixelSize).opMult(mouseX.opMoins(this.vWD_TilePixelSize.opMult(tileColumn.opMoins(1)))));
                    lng.setValeur(lng.opPlus(this.vWD_MapArrayLng_X.get(tileIndex)));
                    // When storing is requested, longitude and latitude are appended to the marker
                    // coordinate arrays separately, keeping their indexes aligned.
                    if (storeLngLat.opEgal(true)) {
                        WDAPITableau.tableauAjoute(this.vWD_MarkerArrayLng_X, lng);
                    }
                    // Latitude falls downward, so the fraction of the span is subtracted from the
                    // tile's top latitude; y 64 in a tile from 52.010 to 52.000 gives 52.010 -
                    // 0.010 / 256 * 64 = 52.0075.
                    lat.setValeur(this.vWD_MapArrayLat_Y.get(tileIndex).opMoins(this.vWD_MapArrayLat_Y_end.get(tileIndex)).opDiv(this.vWD_TilePixelSize).opMult(mouseY.opMoins(this.vWD_TilePixelSize.opMult(tileRow.opMoins(1)))));
                    lat.setValeur(this.vWD_MapArrayLat_Y.get(tileIndex).opMoins(lat));
                    if (storeLngLat.opEgal(true)) {
                        WDAPITableau.tableauAjoute(this.vWD_MarkerArrayLat_Y, lat);
                    }
                }
            }
            // The result is always "lng#lat", the format drawMapMarker compares with "0#0".
            return lng.opPlus("#").opPlus(lat);
        } finally {
            finExecProcLocale();
        }
    }

    /**
     * Two-argument form that converts without storing the coordinate.
     */
    public WDObjet fWD_mouseXyToLngLat(WDObjet mouseX, WDObjet mouseY) {
        return fWD_mouseXyToLngLat(mouseX, mouseY, new WDBooleen(false));
    }

    // Same as fWD_mouseXyToLngLat, but for the visible marker map with its offset
    public WDObjet fWD_mouseXyToLngLatFromMarkerMap(WDObjet mouseX, WDObjet mouseY, WDObjet storeLngLat) {
        // Same conversion as fWD_mouseXyToLngLat, but on the marker map tile arrays, using
        // MarkerMapNumberOfTilesX as the grid width.
        initExecProcLocale("MouseXyToLngLatFromMarkerMap");
        WDObjet tileColumn = new WDEntier();
        WDObjet tileRow = new WDEntier();
        WDObjet tileIndex = new WDEntier();
        WDObjet lng = new WDReel();
        WDObjet lat = new WDReel();
        try {
            mouseX = WDParametre.traiterParametre(mouseX, 1, false, 0);
            mouseY = WDParametre.traiterParametre(mouseY, 2, false, 0);
            storeLngLat = WDParametre.traiterParametre(storeLngLat, 3, true, 0);
            // The visible offsets are subtracted first, reversing the addition made when points
            // are drawn. With offset 40, a pixel at x 140 becomes 100 in marker map space.
            mouseX.setValeur(mouseX.opMoins(this.vWD_VisibleMapXoffset));
            mouseY.setValeur(mouseY.opMoins(this.vWD_VisibleMapYoffset));
            tileColumn.setValeur(WDAPIMath.arrondiSuperieur(mouseX.opDiv(this.vWD_TilePixelSize)));
            if (tileColumn.opEgal(0)) {
                tileColumn.setValeur(1);
            }
            tileRow.setValeur(WDAPIMath.arrondiSuperieur(mouseY.opDiv(this.vWD_TilePixelSize)));
            if (tileRow.opEgal(0)) {
                tileRow.setValeur(1);
            }
            tileIndex.setValeur(tileColumn.opPlus(this.vWD_MarkerMapNumberOfTilesX.opMult(tileRow.opMoins(1))));
            // Out-of-range tiles and tiles without data give "0#0", which makes fWD_drawMapMarker
            // fall back to the main map.
            if (WDAPITableau.tableauOccurrence(this.vWD_markerMapArrayLng_X).opSupEgal(tileIndex)) {
                if (GWDPBrariBex_handheld2.vWD_MapLoadBusy.opEgal(true)) {
                    return new WDChaineA("-1#-1");
                }
                if (this.vWD_markerMapArrayLng_X.get(tileIndex).opSup(0)) {
                    lng.setValeur(this.vWD_markerMapArrayLng_X_end.get(tileIndex).opMoins(this.vWD_markerMapArrayLng_X.get(tileIndex)).opDiv(this.vWD_TilePixelSize).opMult(mouseX.opMoins(this.vWD_TilePixelSize.opMult(tileColumn.opMoins(1)))));
                    lng.setValeur(lng.opPlus(this.vWD_markerMapArrayLng_X.get(tileIndex)));
                    if (storeLngLat.opEgal(true)) {
                        WDAPITableau.tableauAjoute(this.vWD_MarkerArrayLng_X, lng);
                    }
                    lat.setValeur(this.vWD_markerMapArrayLat_Y.get(tileIndex).opMoins(this.vWD_markerMapArrayLat_Y_end.get(tileIndex)).opDiv(this.vWD_TilePixelSize).opMult(mouseY.opMoins(this.vWD_TilePixelSize.opMult(tileRow.opMoins(1)))));
                    lat.setValeur(this.vWD_markerMapArrayLat_Y.get(tileIndex).opMoins(lat));
                    if (storeLngLat.opEgal(true)) {
                        WDAPITableau.tableauAjoute(this.vWD_MarkerArrayLat_Y, lat);
                    }
                }
            }
            return lng.opPlus("#").opPlus(lat);
        } finally {
            finExecProcLocale();
        }
    }

    /**
     * Two-argument form that converts without storing the coordinate.
     */
    public WDObjet fWD_mouseXyToLngLatFromMarkerMap(WDObjet mouseX, WDObjet mouseY) {
        return fWD_mouseXyToLngLatFromMarkerMap(mouseX, mouseY, new WDBooleen(false));
    }

    /**
     * Ends GPS, sets the status to -3, runs the Step 4 button's handler on the main window, and
     * closes this window.
     */
    public void fWD_goToStep4() {
        initExecProcLocale("GoToStep4");
        WDObjet gpsEnded = new WDBooleen();
        try {
            gpsEnded.setValeur(fWD_endGPS());
            this.vWD_CurrentGPSStatus.setValeur(-3);
            WDAPIVM.executeTraitement(GWDPBrariBex_handheld2.ms_Project.getWIN_Main().mWD_BTN_Step4, 18);
            WDAPIFenetre.ferme(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer);
        } finally {
            finExecProcLocale();
        }
    }

	/**
	 * DrawStratPoints
	 * @param vpResetArray	 if true the Stratification point arrays are rebuilt from the file
	 * @param vpDirectStretchOnly	 if true the map is first restored from its full copy
	 */
	public void fWD_drawStratPoints(WDObjet vpResetArray, WDObjet vpDirectStretchOnly)
	{
		// Optionally restores the map from its full copy and reloads the point arrays from the
		// database, then stamps a marker for every point: the tracking marker for the tracked
		// point if it is not done, otherwise the done or normal marker.
		IWDParcours parcours = null;
		initExecProcLocale("DrawStratPoints");

		WDObjet vlMapBackupLoaded = new WDBooleen();
		WDObjet vlMarker = new WDChaineA();
		WDObjet vlTilesXcount = new WDEntier();
		WDObjet vlTilesYcount = new WDEntier();
		WDObjet vlTargetMouseXYStr = new WDChaineA();
		WDObjet vlTargetMouseX = new WDEntier();
		WDObjet vlTargetMouseY = new WDEntier();

		try
		{
			vpResetArray = WDParametre.traiterParametre(vpResetArray, 1, true, 0);
			vpDirectStretchOnly = WDParametre.traiterParametre(vpDirectStretchOnly, 2, true, 0);

			// The map image is cleared and the full copy pasted back, which removes every stamped
			// marker before they are drawn again.
			if (vpDirectStretchOnly.opEgal(true))
			{
				WDAPIDessin.dDebutDessin(mWD_IMG_Map, 0);
				mWD_IMG_Map.setValeur("");
				vlMapBackupLoaded.setValeur(WDAPIDessin.dCopieImage(mWD_IMG_Map_FullCopy, mWD_IMG_Map));
			}

			// The four parallel arrays are cleared together so their indexes stay aligned.
			if (vpResetArray.opEgal(true))
			{
				WDAPITableau.tableauSupprimeTout(vWD_StratPoint_Lng_X);
				WDAPITableau.tableauSupprimeTout(vWD_StratPoint_Lat_Y);
				WDAPITableau.tableauSupprimeTout(vWD_StratPoint_Done);
				WDAPITableau.tableauSupprimeTout(vWD_StratPoint_HH_ID);
				vWD_TotalStratPoints.setValeur(0);
				vWD_CurrentTrackingI.setValeur(-1); // no point tracked after the array reset
				// The order line filter is appended to the query; with server id 0 and handheld id
				// 17 it becomes " and HH_OpdrachtregelID = 17".
				if (((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID.opEgal(0))
				{
					vlMarker.setValeur(new WDChaineA(" and HH_OpdrachtregelID = ").opPlus(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_OpdrachtRegelID));
				}
				else
				{
					vlMarker.setValeur(new WDChaineA(" and OpdrachtregelID = ").opPlus(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID));
				}
				try
				{
					// The filter string combines both parcel ids with the order line filter, for
					// example "HH_PerceelID = 5 and PerceelID = 0 and HH_OpdrachtregelID = 17".
					parcours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie")
							, null
							, new WDChaineA("HH_PerceelID = ").opPlus(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_PerceelID)
							.opPlus(" and PerceelID = ")
							.opPlus(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID)
							.opPlus(vlMarker).getString()
							, true);
					for (; parcours.testParcours(); )
					{
						// A point is kept only when it lies strictly inside the loaded map:
						// longitude between the first tile's start and the last tile's end,
						// latitude between the last tile's bottom and the first tile's top. The &&
						// makes sure the arrays are not empty before their first elements are
						// read.
						if ((WDAPITableau.tableauOccurrence(vWD_MapArrayLng_X).opSup(0))
								&& (WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("perceellon").opSup(vWD_MapArrayLng_X.get(1)))
								& (WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("perceellon").opInf(vWD_MapArrayLng_X_end.get(WDAPITableau.tableauOccurrence(vWD_MapArrayLng_X_end))))
								& (WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("perceellat").opSup(vWD_MapArrayLat_Y_end.get(WDAPITableau.tableauOccurrence(vWD_MapArrayLat_Y_end))))
								& (WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("perceellat").opInf(vWD_MapArrayLat_Y.get(1))))
						// only save points that lie within the map area
						{
							WDAPITableau.tableauAjoute(vWD_StratPoint_Lng_X, WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("perceellon"));
							WDAPITableau.tableauAjoute(vWD_StratPoint_Lat_Y, WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("perceellat"));
							WDAPITableau.tableauAjoute(vWD_StratPoint_Done, WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("done"));
							WDAPITableau.tableauAjoute(vWD_StratPoint_HH_ID, WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("hh_opdrachtstratificatieid"));
						}
						// The total counts every row, so with 12 rows of which 10 lie inside the
						// map it is 12 while the arrays hold 10; the arrays' indexes are not file
						// positions.
						vWD_TotalStratPoints.opInc(); // we always count the total amount of points
					}
				}
				finally
				{
					if (parcours != null)
					{
						parcours.finParcours();
					}
				}
			}

			vlTilesXcount.setValeur(WDAPIMath.arrondiSuperieur(WDAPIChaine.val(vWD_DefaultSizeInPixelsX)
					.opDiv(WDAPIChaine.val(vWD_TilePixelSize))));
			vlTilesYcount.setValeur(WDAPIMath.arrondiSuperieur(WDAPIChaine.val(vWD_DefaultSizeInPixelsY)
					.opDiv(WDAPIChaine.val(vWD_TilePixelSize))));

			final WDEntier vlTotalStratPointsTableauSize = new WDEntier(WDAPITableau.tableauOccurrence(vWD_StratPoint_Lng_X));
			WDObjet vlStratPointIndex = new WDEntier(1);
			// Points are converted to marker map pixels and then shifted by the visible offsets,
			// the same steps fWD__GetPosition uses, so both draw at the same spot.
			for (; vlStratPointIndex.opInfEgal(vlTotalStratPointsTableauSize); vlStratPointIndex.opInc())
			{
				vlTargetMouseXYStr.setValeur(GWDCPSET_GlobalProcedures.fWD_lngLatToMouseXy(new WDChaineA("WIN_ParcelStratificeer")
						, vWD_StratPoint_Lng_X.get(vlStratPointIndex)
						, vWD_StratPoint_Lat_Y.get(vlStratPointIndex)
						, vWD_MarkerMapNumberOfTilesX
						, vWD_MarkerMapNumberOfTilesY
						, vWD_TilePixelSize
						, new WDBooleen(true)));
				vlTargetMouseX.setValeur(WDAPIChaine.extraitChaine(vlTargetMouseXYStr, 1, new WDChaineA("#")));
				vlTargetMouseY.setValeur(WDAPIChaine.extraitChaine(vlTargetMouseXYStr, 2, new WDChaineA("#")));
				if ((vlTargetMouseX.opSup(0)) & (vlTargetMouseY.opSup(0))) // validity check first, no draw under 0,0
				{
					vlTargetMouseX.setValeur(vlTargetMouseX.opPlus(vWD_VisibleMapXoffset));
					vlTargetMouseY.setValeur(vlTargetMouseY.opPlus(vWD_VisibleMapYoffset));
					// After a reset CurrentTrackingI is -1, so no point gets the tracking marker
					// until the next position update picks one.
					if ((vlStratPointIndex.opEgal(vWD_CurrentTrackingI)) & (vWD_StratPoint_Done.get(vlStratPointIndex).opEgal(false)))// the tracked point gets the tracking marker, unless it is done
					{
						fWD_drawMapMarker(vlTargetMouseX
								, vlTargetMouseY
								, new WDBooleen(false)
								, new WDBooleen(false)
								, new WDBooleen(true)
								, new WDBooleen(true)
								, new WDBooleen(false));
					}
					else
					{
						// Every other point is stamped with the done or normal marker, taken from
						// its done flag.
						fWD_drawMapMarker(vlTargetMouseX
								, vlTargetMouseY
								, new WDBooleen(false)
								, new WDBooleen(false)
								, new WDBooleen(true)
								, new WDBooleen(false)
								, vWD_StratPoint_Done.get(vlStratPointIndex));
					}
				}
			}
		}
		finally
		{
			finExecProcLocale();
		}
	}

	public void fWD_drawStratPoints()
	{
		// The no-argument form only redraws from the existing arrays, without restoring the map
		// first.
		fWD_drawStratPoints(new WDBooleen(false), new WDBooleen(false));
	}

	public void fWD_drawStratPoints(WDObjet vp1)
	{
		fWD_drawStratPoints(vp1, new WDBooleen(false));
	}

	/**
	 * Timer callback that turns the arrow one step toward LastTargetArrowAngle. The step is the
	 * remaining gap divided by ceil(gap / 10), so no step exceeds 10 degrees. From 0 to 25 the
	 * steps are 8.33, 8.33 and 8.33, through counters 3, 2 and 1, and once the gap is 0 nothing
	 * happens.
	 */
	public void fWD_arrowAngleSmooth()
	{
		initExecProcLocale("ArrowAngleSmooth");

		WDObjet vlArrowAngleDelta = new WDReel();
		WDObjet vlCounter = new WDReel();
		WDObjet vlCopyReturn = new WDBooleen();

		try
		{
			vlArrowAngleDelta.setValeur(vWD_LastTargetArrowAngle.opMoins(vWD_LastArrowAngle));
			if (vlArrowAngleDelta.opDiff(0))
			{
				// The gap is made positive for the step size; the comparison below decides the
				// direction.
				if (vlArrowAngleDelta.opInf(0))
				{
					vlArrowAngleDelta.setValeur(vlArrowAngleDelta.opMult(-1));
				}
				vlCounter.setValeur(WDAPIMath.arrondiSuperieur(vlArrowAngleDelta.opDiv(10)));// turn at most 10 degrees per step
				if (vWD_LastTargetArrowAngle.opSup(vWD_LastArrowAngle))
				{
					vWD_LastArrowAngle.setValeur(vWD_LastArrowAngle.opPlus(vlArrowAngleDelta.opDiv(vlCounter)));
				}
				else
				{
					vWD_LastArrowAngle.setValeur(vWD_LastArrowAngle.opMoins(vlArrowAngleDelta.opDiv(vlCounter)));
				}
				// The arrow is redrawn from the unrotated source image each time and then rotated
				// by the full current angle, so rotations do not add up between steps.
				WDAPIDessin.dDebutDessin(mWD_IMG_DirectionArrow, 0);
				vlCopyReturn.setValeur(WDAPIDessin.dCopieImage(mWD_IMG_Arrow, mWD_IMG_DirectionArrow, -1, 0, 0, mWD_IMG_DirectionArrow.getHauteur().getInt(), mWD_IMG_DirectionArrow.getLargeur().getInt(), 0, 0));
				WDAPIDessin.dRotation(mWD_IMG_DirectionArrow, vWD_LastArrowAngle.getDouble());
			}
		}
		finally
		{
			finExecProcLocale();
		}
	}

	/**
	 * Marks a stratification point as done by its one-based array index and returns true on
	 * success. The point must be registrable. The record is looked up by its handheld id, the done
	 * flag and an encrypted comment are written, and on success the sync table, the arrays and the
	 * map are updated.
	 */
	public WDObjet fWD_setMarkerAsDone(WDObjet vpStratPoint)
	{
		initExecProcLocale("SetMarkerAsDone");

		WDObjet vlRelationKeyField = new WDChaineA();
		WDObjet vlRelationKey = new WDEntier();
		WDObjet vlCommentStr = new WDChaineA();
		WDObjet vlCopyReturn = new WDBooleen();
		WDObjet vlProjLng = new WDReel();
		WDObjet vlProjLat = new WDReel();

		try
		{
			// Index 0 means no point is tracked.
			if (vpStratPoint.opEgal(0))
			{
				return new WDBooleen(false);
			}
			// When registering is not allowed, the message depends on the cause: farther than
			// EnterPointDistance shows the distance, otherwise it says the point can no longer be
			// marked.
			if (vWD_RegisterStratPointPossible.opEgal(false))
			{
				if (vWD_ClosestDistance.opSup(vWD_EnterPointDistance))
				{
					WDAPIDialogue.info(new WDChaineU(WDChaineMultilangue.getString("Point can not be marked (too far away "
							, "Punt mag niet gemarkeerd worden (te ver weg ")).opPlus(vWD_ClosestDistance).opPlus(" m)!")
							.getString());
				}
				else
				{
					WDAPIDialogue.info(new WDChaineA("Punt  ").opPlus(vpStratPoint).opPlus(" kan (niet) meer gemarkeerd worden!")
							.getString());
				}
				return new WDBooleen(false);
			}
			else
			{
				// The busy flag is set before any work and cleared on each return path below.
				vWD_SetMarkerAsDoneBusy.setValeur(true);
				if (((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID.opEgal(0))
				{
					vlRelationKeyField.setValeur("HH_OpdrachtregelID");
					vlRelationKey.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_OpdrachtRegelID);
				}
				else
				{
					vlRelationKeyField.setValeur("OpdrachtregelID");
					vlRelationKey.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID);
				}
				// The record is found through the handheld id stored next to the point, so the
				// arrays must still be aligned with the file.
				if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie")
						, WDAPIHF.getRubriqueSansCasseNiAccent("hh_opdrachtstratificatieid")
						, vWD_StratPoint_HH_ID.get(vpStratPoint)
						, 524288L).opEgal(true))
				{
					WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("done").setValeur(true);

					// The comment records where (the last "lng#lat"), when (system date and time
					// joined together) and by whom, with fields separated by tabs.
					vlCommentStr.setValeur(GWDPBrariBex_handheld2.vWD_LastGPSLngLat.opPlus("\t")
							.opPlus(WDAPIDate.dateSys())
							.opPlus(WDAPIDate.heureSys())
							.opPlus("\t")
							.opPlus(((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_MonsterNemerID)); // where, when and by whom this Stratification point was marked
					// The comment text goes through fWD_encrypt and then crypte before it is
					// stored in the comment field.
					WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("comment").setValeur(WDAPICrypt.crypte(GWDCPSET_GlobalProcedures.fWD_encrypt(vlCommentStr), new WDChaineA("").getString(), 0));

					// Only after a successful write are the sync table and the in-memory state
					// updated; a failed write leaves the point's done flag false.
					if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie")).opEgal(true))
					{
						// The sync table receives both the server and the handheld id of the
						// record.
						GWDCPSET_GlobalProcedures.fWD_updateSyncTable(new WDChaineA("OPDRACHTSTRATIFICATIE")
								, WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("opdrachtstratificatieid")
								, WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("hh_opdrachtstratificatieid"));
						// The in-memory done flag follows the file, so the next position update no
						// longer picks this point.
						vWD_StratPoint_Done.get(vpStratPoint).setValeur(true);
						vWD_CurrentTrackingI.setValeur(-1);// no point tracked anymore
						vWD_ClosestDistance.setValeur(0);
						vWD_LastStratinfo.setValeur(WDChaineMultilangue.getString("Updating...", "Updaten..."));
						// The map is first restored from IMG_MapCopy, a copy without any stamped
						// markers.
						WDAPIDessin.dDebutDessin(mWD_IMG_Map, 1);
						vlCopyReturn.setValeur(WDAPIDessin.dCopieImage(mWD_IMG_MapCopy, mWD_IMG_Map));
						// The position is rebuilt only when a "#" shows that a "lng#lat" value is
						// known; with an empty LastGPSLngLat this step is skipped.
						if (WDAPIChaine.position(GWDPBrariBex_handheld2.vWD_LastGPSLngLat, new WDChaineA("#")).opSup(0)) // only when a GPS position is known
						{
							vlProjLng.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastGPSLngLat, 1, new WDChaineA("#")));
							vlProjLat.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastGPSLngLat, 2, new WDChaineA("#")));
							// position built from the last GPS coordinates
							WDObjet vlFakeProjPosition = new WDInstance(new WDGeoPosition());
							vlFakeProjPosition.setProp(EWDPropriete.PROP_LONGITUDE, vlProjLng);
							vlFakeProjPosition.setProp(EWDPropriete.PROP_LATITUDE, vlProjLat);
							// This call runs while SetMarkerAsDoneBusy is still true, so it covers
							// only the map-set steps of fWD__GetPosition before its busy check
							// returns.
							fWD__GetPosition(vlFakeProjPosition, new WDBooleen(true));
						}
						// The markers are redrawn from the existing arrays on a map restored from
						// the full copy, now showing the done marker for this point.
						this.fWD_drawStratPoints(new WDBooleen(false), new WDBooleen(true));
						vWD_SetMarkerAsDoneBusy.setValeur(false);
						return new WDBooleen(true);
					}
					else
					{
						// A failed write shows the database error text after the message.
						WDAPIDialogue.erreur(new WDChaineA("Fout bij markeren van dit punt!\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
						vWD_SetMarkerAsDoneBusy.setValeur(false);
						return new WDBooleen(false);
					}
				}
				else
				{
					// The point's handheld id is not in the file; the id is shown in the error.
					WDAPIDialogue.erreur(new WDChaineA("OPDRACHTSTRATIFICATIE record not found! (id: ").opPlus(vWD_StratPoint_HH_ID.get(vpStratPoint)).opPlus(")").getString());
					vWD_SetMarkerAsDoneBusy.setValeur(false);
					return new WDBooleen(false);
				}
			}
		}
		finally
		{
			finExecProcLocale();
		}
	}
    
    /**
     * Sets the number of tool panes from the map width: under 640 pixels one pane, under 860 two,
     * else three. It fills the per-pane cycle lists, replaces any current pane source that is
     * empty or not in its pane's list with that pane's default, loads each pane and sets the
     * switch buttons.
     */
    public void fWD_initIW_Tools()
    {
        initExecProcLocale("InitIW_Tools");
        try
        {
            // Map: Init IW-Tools (default IW's for 1,2 or 3 panes depending on size Map). Check order of Put (before re-size-EV of Map?)
            vWD_InitIW_ToolsBusy.setValeur(true);
            mWD_BTN_Switch1.setVisible(false);
            mWD_BTN_Switch2.setVisible(false);
            mWD_BTN_Switch3.setVisible(false);
            WDAPITableau.tableauSupprimeTout(vWD_IW_Tools_IWsForNum1);
            WDAPITableau.tableauSupprimeTout(vWD_IW_Tools_IWsForNum2);
            WDAPITableau.tableauSupprimeTout(vWD_IW_Tools_IWsForNum3);
            // With one pane, all five internal windows share the single switch cycle.
            if (mWD_IMG_Map.getLargeur().opInf(640))
            {
                vWD_IW_ToolsNum.setValeur(1);
                WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum1, new WDChaineA("IW_Navigate_S"));
                WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum1, new WDChaineA("IW_GPS_S"));
                WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum1, new WDChaineA("IW_Strat"));
                WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum1, new WDChaineA("IW_RegisterStratPoints"));
                WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum1, new WDChaineA("IW_SaveAndBack_S"));
                // In case of 1, assure source 1 = vIW_IW_Tools_CurrentIWC_Array(1) = IW_Navigate
                if (vWD_IW_Tools_CurrentIWC_Array.get(1).opEgal(""))
                {
                    // An empty slot gets the pane's default; a slot with another valid name keeps
                    // it.
                    vWD_IW_Tools_CurrentIWC_Array.get(1).setValeur("IW_Navigate_S");
                }
            }
            else if (mWD_IMG_Map.getLargeur().opInf(860))
            {
                // With two panes the GPS tools stay in pane 1 and the stratification tools go to
                // pane 2. At width 700, a pane 2 that showed "IW_GPS_S" is not in its new list and
                // is reset to "IW_Strat".
                vWD_IW_ToolsNum.setValeur(2);
                WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum1, new WDChaineA("IW_Navigate_S"));
                WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum1, new WDChaineA("IW_GPS_S"));
                WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum2, new WDChaineA("IW_Strat"));
                WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum2, new WDChaineA("IW_RegisterStratPoints"));
                WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum2, new WDChaineA("IW_SaveAndBack_S"));
                // In case of 2, assure source 1,2= vIW_IW_Tools_CurrentIWC_Array(1), (2) = IW_Navigate, IW_Strat
                if (vWD_IW_Tools_CurrentIWC_Array.get(1).opEgal(""))
                {
                    vWD_IW_Tools_CurrentIWC_Array.get(1).setValeur("IW_Navigate_S");
                }
                else if (WDAPITableau.tableauCherche(vWD_IW_Tools_IWsForNum1, 2, new WDObjet[]{vWD_IW_Tools_CurrentIWC_Array.get(1)}).opEgal(-1))
                {
                    // tableauCherche returns -1 when the name is not in the pane's list, so a name
                    // that belonged to the old layout is replaced by the default.
                    vWD_IW_Tools_CurrentIWC_Array.get(1).setValeur("IW_Navigate_S");
                }
                if (vWD_IW_Tools_CurrentIWC_Array.get(2).opEgal(""))
                {
                    vWD_IW_Tools_CurrentIWC_Array.get(2).setValeur("IW_Strat");
                }
                else if (WDAPITableau.tableauCherche(vWD_IW_Tools_IWsForNum2, 2, new WDObjet[]{vWD_IW_Tools_CurrentIWC_Array.get(2)}).opEgal(-1))
                {
                    vWD_IW_Tools_CurrentIWC_Array.get(2).setValeur("IW_Strat");
                }
            }
            else
            {
                // With three panes, saving gets pane 3 to itself; a one-entry list means its
                // switch button stays hidden.
                vWD_IW_ToolsNum.setValeur(3);
                WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum1, new WDChaineA("IW_Navigate_S"));
                WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum1, new WDChaineA("IW_GPS_S"));
                WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum2, new WDChaineA("IW_Strat"));
                WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum2, new WDChaineA("IW_RegisterStratPoints"));
                WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum3, new WDChaineA("IW_SaveAndBack_S"));
                // In case of 3, assure source 1,2,3= vIW_IW_Tools_CurrentIWC_Array(1), (2), (3) = IW_Navigate, IW_Strat, IW_Save...
                if (vWD_IW_Tools_CurrentIWC_Array.get(1).opEgal(""))
                {
                    vWD_IW_Tools_CurrentIWC_Array.get(1).setValeur("IW_Navigate_S");
                }
                else if (WDAPITableau.tableauCherche(vWD_IW_Tools_IWsForNum1, 2, new WDObjet[]{vWD_IW_Tools_CurrentIWC_Array.get(1)}).opEgal(-1))
                {
                    vWD_IW_Tools_CurrentIWC_Array.get(1).setValeur("IW_Navigate_S");
                }
                if (vWD_IW_Tools_CurrentIWC_Array.get(2).opEgal(""))
                {
                    vWD_IW_Tools_CurrentIWC_Array.get(2).setValeur("IW_Strat");
                }
                else if (WDAPITableau.tableauCherche(vWD_IW_Tools_IWsForNum2, 2, new WDObjet[]{vWD_IW_Tools_CurrentIWC_Array.get(2)}).opEgal(-1))
                {
                    vWD_IW_Tools_CurrentIWC_Array.get(2).setValeur("IW_Strat");
                }
                if (vWD_IW_Tools_CurrentIWC_Array.get(3).opEgal(""))
                {
                    vWD_IW_Tools_CurrentIWC_Array.get(3).setValeur("IW_SaveAndBack_S");
                }
                else if (WDAPITableau.tableauCherche(vWD_IW_Tools_IWsForNum3, 2, new WDObjet[]{vWD_IW_Tools_CurrentIWC_Array.get(3)}).opEgal(-1))
                {
                    vWD_IW_Tools_CurrentIWC_Array.get(3).setValeur("IW_SaveAndBack_S");
                }
            }
            WDEntier nbTool_comp = new WDEntier(vWD_IW_ToolsNum);
            WDObjet seqCount;
            WDEntier seqCount_comp = new WDEntier(1);
            for (seqCount = seqCount_comp; seqCount.opInfEgal(nbTool_comp); seqCount.opInc())
            {
                // Each pane in use is made visible and its internal window source set from the
                // current array; panes beyond the count are handled below.
                WDIndirection.get(new WDChaineA("IW_Tools").opPlus(seqCount).getString(), 4).setProp(EWDPropriete.PROP_VISIBLE, true);
                WDAPIFenetreInterne.changeFenetreSource(WDIndirection.get(new WDChaineA("IW_Tools").opPlus(seqCount).getString(), 4), vWD_IW_Tools_CurrentIWC_Array.get(seqCount));
                // For a GPS IW: reflect if GPS enabled + type + last-point.
                if (vWD_IW_Tools_CurrentIWC_Array.get(seqCount).opEgal("IW_GPS_S"))
                {
                    if (GWDPBrariBex_handheld2.vWD_GpsEnableRequested.opEgal(true))
                    {
                        WDIndirection.get(new WDChaineA("IW_Tools").opPlus(seqCount).opPlus(".CBOX_UseGPS").getString(), 4).setValeur(true);
                    }
                    else
                    {
                        WDIndirection.get(new WDChaineA("IW_Tools").opPlus(seqCount).opPlus(".CBOX_UseGPS").getString(), 4).setValeur(false);
                    }
                    if (GWDPBrariBex_handheld2.vWD_GpsLow_.opEgal(true))
                    {
                        // GPS low: select the first GPS type
                        WDIndirection.get(new WDChaineA("IW_Tools").opPlus(seqCount).opPlus(".RADIO_GpsType").getString(), 4).setValeur(1);
                    }
                    else
                    {
                        WDIndirection.get(new WDChaineA("IW_Tools").opPlus(seqCount).opPlus(".RADIO_GpsType").getString(), 4).setValeur(2);
                    }
                    if (GWDPBrariBex_handheld2.vWD_LastGPSLngLat.opDiff(""))
                    {
                        WDIndirection.get(new WDChaineA("IW_Tools").opPlus(seqCount).opPlus(".BTN_ToGps").getString(), 4).setProp(EWDPropriete.PROP_ETAT, 0);
                    }
                    else
                    {
                        WDIndirection.get(new WDChaineA("IW_Tools").opPlus(seqCount).opPlus(".BTN_ToGps").getString(), 4).setProp(EWDPropriete.PROP_ETAT, 4);
                    }
                }
                
            }
            // A switch button is shown only when its pane has more than one internal window to
            // cycle through.
            if (vWD_IW_ToolsNum.opEgal(2))
            {
                // For 2: tools 3 should be inactive
                mWD_IW_Tools2.setVisible(true);
                if (WDAPITableau.tableauOccurrence(vWD_IW_Tools_IWsForNum2).opSup(1))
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
            else if (vWD_IW_ToolsNum.opEgal(3))
            {
                mWD_IW_Tools2.setVisible(true);
                if (WDAPITableau.tableauOccurrence(vWD_IW_Tools_IWsForNum2).opSup(1))
                {
                    mWD_BTN_Switch2.setVisible(true);
                }
                else
                {
                    mWD_BTN_Switch2.setVisible(false);
                }
                mWD_IW_Tools3.setVisible(true);
                if (WDAPITableau.tableauOccurrence(vWD_IW_Tools_IWsForNum3).opSup(1))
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
                // With a single pane, panes 2 and 3 and their switch buttons are hidden.
                mWD_IW_Tools2.setVisible(false);
                mWD_BTN_Switch2.setVisible(false);
                mWD_IW_Tools3.setVisible(false);
                mWD_BTN_Switch3.setVisible(false);
            }
            // Pane 1 always has at least two entries in every layout above, so its switch button
            // is shown.
            if (WDAPITableau.tableauOccurrence(vWD_IW_Tools_IWsForNum1).opSup(1))
            {
                mWD_BTN_Switch1.setVisible(true);
            }
            else
            {
                mWD_BTN_Switch1.setVisible(false);
            }
            // The framework gets a chance to process events before the busy flag is cleared; any
            // pane change they trigger still finds the flag set and returns.
            WDAPIVM.multitache(-20);
            vWD_InitIW_ToolsBusy.setValeur(false);
        }
        finally
        {
            finExecProcLocale();
        }
    }

    /**
     * Moves the given pane to the next internal window in its cycle list, wrapping to the first
     * after the last, and loads it; a GPS pane gets the GPS settings applied. It does nothing
     * while panes are being rebuilt, a map is loading, or the pane's list is empty.
     */
    public void fWD_changeIW_Tools(WDObjet _param1)
    {
        initExecProcLocale("ChangeIW_Tools");
        try
        {
            WDObjet vLocNum;
            // Pane number 1 to 3; the list array is found by building its name, such as
            // "IW_Tools_IWsForNum2", and resolving it through WDIndirection.
            vLocNum = WDParametre.traiterParametre(_param1, 1, true, 0);
            // No event if Reifying.
            if (vWD_InitIW_ToolsBusy.opEgal(true))
            {
                return;
            }
            // No event when (reifying) Map-load is busy
            if (GWDPBrariBex_handheld2.vWD_MapLoadBusy.opEgal(true))
            {
                return;
            }
            // An empty list would leave no next entry to choose.
            if (WDAPITableau.tableauOccurrence(WDIndirection.get(new WDChaineA("IW_Tools_IWsForNum").opPlus(vLocNum).getString(), 5)).opInf(1))
            {
                // Guard against an empty list
                return;
            }
            // Find the position of the current tool window in the list for vLocNum
            WDObjet vLocI;
            vLocI = new WDEntier();
            WDObjet vLocIWName/* chaine */;
            vLocIWName/* chaine */= new WDChaineA();
            WDObjet vLocII;
            vLocII = new WDEntier();
            IWDParcours seqCount1_parcours = null;
            try
            {
                WDObjet seqCount1_2;
                WDObjet seqCount1_3;
                seqCount1_2 = WDParcoursFactory.creerVariableParcours(WDIndirection.get(new WDChaineA("IW_Tools_IWsForNum").opPlus(vLocNum).getString(), 5));
                // The loop records the position of the current name in the list; a name that is
                // not in the list leaves the position at 0.
                seqCount1_parcours = WDParcoursFactory.pourTout(WDIndirection.get(new WDChaineA("IW_Tools_IWsForNum").opPlus(vLocNum).getString(), 5), seqCount1_2, null, null, (WDObjet) null, 2);
                while (seqCount1_parcours.testParcours())
                {
                    seqCount1_3 = seqCount1_parcours.getVariableParcours();
                    vLocII.opInc();
                    // Compare which tool-window was on this place
                    if (seqCount1_3.opEgal(vWD_IW_Tools_CurrentIWC_Array.get(vLocNum)))
                    {
                        // Remember its position
                        vLocI.setValeur(vLocII);
                    }
                }
            }
            catch (Throwable seqCount1_exception)
            {
                throw rethrow$(seqCount1_exception);
            }
            finally
            {
                if (seqCount1_parcours != null)
                {
                    seqCount1_parcours.finParcours();
                }
            }
            // The next entry follows the found position, and the last entry wraps to the first.
            // With the list Strat, Register, Save, the current Register gives Save and Save gives
            // Strat; a position of 0 gives entry 1.
            if (vLocI.opInf(WDAPITableau.tableauOccurrence(WDIndirection.get(new WDChaineA("IW_Tools_IWsForNum").opPlus(vLocNum).getString(), 5))))
            {
                vLocIWName/* chaine */.setValeur(WDIndirection.get(new WDChaineA("IW_Tools_IWsForNum").opPlus(vLocNum).getString(), 5).get(vLocI.opPlus(1)));
            }
            else
            {
                // Back to first
                vLocIWName/* chaine */.setValeur(WDIndirection.get(new WDChaineA("IW_Tools_IWsForNum").opPlus(vLocNum).getString(), 5).get(1));
            }
            // The slot is updated before the source changes, so other procedures checking the
            // array see the new content.
            vWD_IW_Tools_CurrentIWC_Array.get(vLocNum).setValeur(vLocIWName/* chaine */);
            WDAPIFenetreInterne.changeFenetreSource(WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vLocNum).getString(), 4), vLocIWName/* chaine */);
            // For a GPS IW: reflect if GPS enabled + type + last-point.
            if (vLocIWName/* chaine */.opEgal("IW_GPS_S"))
            {
                if (GWDPBrariBex_handheld2.vWD_GpsEnableRequested.opEgal(true))
                {
                    WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vLocNum).opPlus(".CBOX_UseGPS").getString(), 4).setValeur(true);
                }
                else
                {
                    // No go button if GPS-disabled
                    WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vLocNum).opPlus(".CBOX_UseGPS").getString(), 4).setValeur(false);
                    WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vLocNum).opPlus(".BTN_ToGps").getString(), 4).setProp(EWDPropriete.PROP_ETAT, 4);
                }
                // Radio value 1 for the low mode and 2 otherwise, as in fWD_initIW_Tools.
                if (GWDPBrariBex_handheld2.vWD_GpsLow_.opEgal(true))
                {
                    WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vLocNum).opPlus(".RADIO_GpsType").getString(), 4).setValeur(1);
                }
                else
                {
                    WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vLocNum).opPlus(".RADIO_GpsType").getString(), 4).setValeur(2);
                }
                // The final button state follows the known position: state 0 once a position
                // exists, otherwise 4.
                if (GWDPBrariBex_handheld2.vWD_LastGPSLngLat.opDiff(""))
                {
                    WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vLocNum).opPlus(".BTN_ToGps").getString(), 4).setProp(EWDPropriete.PROP_ETAT, 0);
                }
                else
                {
                    WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vLocNum).opPlus(".BTN_ToGps").getString(), 4).setProp(EWDPropriete.PROP_ETAT, 4);
                }
            }
        }
        finally
        {
            finExecProcLocale();
        }
    }

    public void fWD_changeIW_Tools()
    {
        // The no-argument form switches pane 1.
        fWD_changeIW_Tools(new WDEntier(1));
    }


	// Local procedure CheckIfStratIsNeeded
	public void fWD_checkIfStratIsNeeded()
	{
		// Decides whether stratification layers must be computed for the current parcel and order
		// line, and sets the 5 ha checkbox on every IW_Strat pane. It runs the calculation, behind
		// a loading window, only when fewer than three layer rows exist and the parcel has at
		// least three location points.
		initExecProcLocale("CheckIfStratIsNeeded");
		WDObjet vl_KeyField=new WDChaineA();
		WDObjet vl_KeyContents=new WDEntier();
		WDObjet vl_Cnt=new WDEntier();
		WDObjet vl_KeyField2=new WDChaineA();
		WDObjet vl_KeyContents2=new WDEntier();
		WDObjet vl_OpdrachtID=new WDEntier();
		WDObjet vl_HH_OpdrachtregelID=new WDEntier();
		WDObjet vl_HH_PerceelID=new WDEntier();
		try
		{
			//Before starting the calculation we check in the "opdrachtstratificatie" table whether stratification layers are already present for the given "Perceel" and "OpdrachtRegel".
			//If yes we don't have to calculate them again.
			if (((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID.opEgal(0))
			{
				// Order line key: the handheld id when the server id is 0, otherwise the server
				// id.
				vl_KeyField.setValeur("HH_OpdrachtregelID");
				vl_KeyContents.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_OpdrachtRegelID);
			}
			else
			{
				vl_KeyField.setValeur("OpdrachtregelID");
				vl_KeyContents.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID);
			}
			
			//For the 5 hectare method there is no need to check anything else.
			//Only the state of the 5 ha checkbox on each stratification toolbar is set.
			if (vWD__5ha_methode.opEgal(true))
			{
				// In 5 ha mode only the checkbox states are set, then the procedure returns.
				WDObjet vl_lp=new WDEntier(vWD_IW_ToolsNum);
				WDObjet vl_ButtonToolbarsCount=new WDEntier(1);
				while (vl_ButtonToolbarsCount.opInfEgal(vl_lp))
				{
					if (vWD_IW_Tools_CurrentIWC_Array.get(vl_ButtonToolbarsCount).opEgal("IW_Strat"))
					{
						// The checkbox is set to state 0 only for areas above 0 and below 5 ha;
						// 4.2 ha gives state 0, while 6.0 ha gives state 4 and an unchecked box.
						if (vWD_Opp_ha.opSup(0) & vWD_Opp_ha.opInf(5))
						{
							WDIndirection.get((new WDChaineA("IW_Tools").opPlus(vl_ButtonToolbarsCount).opPlus(".CBOX_5haMethod")).getString(),4).setProp(EWDPropriete.PROP_ETAT,0);
						}
						else
						{
							WDIndirection.get((new WDChaineA("IW_Tools").opPlus(vl_ButtonToolbarsCount).opPlus(".CBOX_5haMethod")).getString(),4).setProp(EWDPropriete.PROP_ETAT,4);
							WDIndirection.get((new WDChaineA("IW_Tools").opPlus(vl_ButtonToolbarsCount).opPlus(".CBOX_5haMethod")).getString(),4).setValeur(false);
						}
					}
					vl_ButtonToolbarsCount.opInc();
				}
				return;
			}
			
			if (((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID.opEgal(0))
			{
				// Parcel key: the handheld id when the server id is 0, otherwise the server id.
				vl_KeyField2.setValeur("HH_PerceelID");
				vl_KeyContents2.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_PerceelID);
			}
			else
			{
				vl_KeyField2.setValeur("PerceelID");
				vl_KeyContents2.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID);
			}
			
			IWDParcours lp_ParcelStratLayerTBSpecific=null;
			try {
				// Counting stops at three rows: the loop ends once the count is above 2, so 0, 1
				// or 2 rows give their own count and 10 rows give 3.
				lp_ParcelStratLayerTBSpecific =WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie"),null,(vl_KeyField.opPlus(" = ")).opPlus(vl_KeyContents).opPlus(" AND ").opPlus(vl_KeyField2).opPlus(" = ").opPlus(vl_KeyContents2).getString(),true);
				do {
					if (!lp_ParcelStratLayerTBSpecific.testParcours())
					{
						break;
					}
					vl_Cnt.opInc();
				} while (!vl_Cnt.opSup(2));
			} finally {
				if (lp_ParcelStratLayerTBSpecific!=null) {
					lp_ParcelStratLayerTBSpecific.finParcours();
				}
			}
			// With a known area and parcel points, each strat pane first takes its checkbox value
			// from the order line's method5ha and then gets the same state rule as in 5 ha mode.
			if (vWD_Opp_ha.opSup(0) & vWD_ParcelLocationPointsFound.opEgal(true))
			{
				WDObjet vl_lp=new WDEntier(vWD_IW_ToolsNum);
				WDObjet vl_ButtonToolbarsCount=new WDEntier(1);
				while (vl_ButtonToolbarsCount.opInfEgal(vl_lp))
				{
					if (vWD_IW_Tools_CurrentIWC_Array.get(vl_ButtonToolbarsCount).opEgal("IW_Strat"))
					{
						// The order line is looked up again for each strat pane; when it is not
						// found the checkbox value stays as it was.
						if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"),vl_KeyField,vl_KeyContents,0x80000L).opEgal(true))
						{
							WDIndirection.get((new WDChaineA("IW_Tools").opPlus(vl_ButtonToolbarsCount).opPlus(".CBOX_5haMethod")).getString(),4).setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("method5ha"));
						}
						
						if (vWD_Opp_ha.opSup(0) & vWD_Opp_ha.opInf(5))
						{
							WDIndirection.get((new WDChaineA("IW_Tools").opPlus(vl_ButtonToolbarsCount).opPlus(".CBOX_5haMethod")).getString(),4).setProp(EWDPropriete.PROP_ETAT,0);
						}
						else
						{
							WDIndirection.get((new WDChaineA("IW_Tools").opPlus(vl_ButtonToolbarsCount).opPlus(".CBOX_5haMethod")).getString(),4).setProp(EWDPropriete.PROP_ETAT,4);
							WDIndirection.get((new WDChaineA("IW_Tools").opPlus(vl_ButtonToolbarsCount).opPlus(".CBOX_5haMethod")).getString(),4).setValeur(false);
						}
					}
					vl_ButtonToolbarsCount.opInc();
				}
			}
			// Three or more existing rows mean the layers were computed before, and nothing is
			// recalculated.
			if (vl_Cnt.opInf(3))
			{
				//Only calculate when the parcel has at least three location points
				if (vWD_NrOfParcelLocationPoints.opSup(2))
				{
					// The loading window is opened with argument 3, and a yield lets it appear
					// before the calculation starts.
					WDAPIFenetre.ouvreFille(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Loading, new WDObjet [] {new WDEntier(3)});
					WDAPIVM.multitache(-20);
					// If the order line is not found, the order and handheld ids stay 0 when they
					// are passed to the calculation.
					if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"),vl_KeyField,vl_KeyContents,0x80000L).opEgal(true))
					{
						vl_OpdrachtID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtid"));
						vl_HH_OpdrachtregelID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_opdrachtregelid"));
						// The session's handheld parcel id is used when set; otherwise the one
						// stored on the order line.
						if (((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_PerceelID.opEgal(0))
						{
							vl_HH_PerceelID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_perceelid"));
						}
						else
						{
							vl_HH_PerceelID.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_PerceelID);
						}
					}
					// Both the server and handheld ids of order and parcel are passed, with the
					// parcel area in square metres and this window's name.
					GWDCPSET_GlobalProcedures.fWD_stratCalc(vl_OpdrachtID,((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID,vl_HH_OpdrachtregelID,vl_HH_PerceelID,((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID,new WDChaineA("WIN_ParcelStratificeer"),vWD_Opp_m2,new WDBooleen(true));
					// The loading window is closed right after the calculation returns.
					WDAPIFenetre.ferme(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Loading);
				}
			}
		}
		finally
		{
			finExecProcLocale();
		}
	}

	/**
	 * Creates each window-global with its type and start value and registers it by name. Order
	 * matters: parcel points are counted before the parcel centre is computed, the map image size
	 * is read before the temporary and full-copy images are sized, and the data set's tile size is
	 * read before TilePixelSize and the grid counts.
	 */
	@Override
	public void declarerGlobale(WDObjet[] param) {
		super.declarerGlobale(param);
		if(param!=null) {
			int nb=param.length;
		}
		vWD_LastStratinfo = new WDChaineA();
		((WDChaineA)vWD_LastStratinfo).setValeur(WDChaineMultilangue.getString("As soon as there is GPS signal and you come close to a point you can mark it...","Zodra er GPS signaal is en u in de buurt komt van een punt kunt u markeren..."));
		ajouterVariableGlobale("LastStratinfo",vWD_LastStratinfo);
		vWD_InitIW_ToolsBusy = new WDBooleen();
		((WDBooleen)vWD_InitIW_ToolsBusy).setValeur(false);
		ajouterVariableGlobale("InitIW_ToolsBusy",vWD_InitIW_ToolsBusy);
		vWD__5ha_methode = new WDBooleen();
		((WDBooleen)vWD__5ha_methode).setValeur(false);
		ajouterVariableGlobale("_5ha_methode",vWD__5ha_methode);
		vWD_ClosestDistance = new WDReel();
		ajouterVariableGlobale("ClosestDistance",vWD_ClosestDistance);
		vWD_EnterPointDistanceForQuestion = new WDReel();
		((WDReel)vWD_EnterPointDistanceForQuestion).setValeur(2);
		ajouterVariableGlobale("EnterPointDistanceForQuestion",vWD_EnterPointDistanceForQuestion);
		vWD_EnterPointDistance = new WDReel();
		((WDReel)vWD_EnterPointDistance).setValeur(8);
		// Registering radius of 8 m.
		ajouterVariableGlobale("EnterPointDistance",vWD_EnterPointDistance);
		vWD_IW_ToolsNum = new WDEntier();
		((WDEntier)vWD_IW_ToolsNum).setValeur(1);
		ajouterVariableGlobale("IW_ToolsNum",vWD_IW_ToolsNum);
		vWD_IW_Tools_IWsForNum1 = new WDTableauSimple(1,new int[]{0},0,19);
		ajouterVariableGlobale("IW_Tools_IWsForNum1",vWD_IW_Tools_IWsForNum1);
		vWD_IW_Tools_IWsForNum2 = new WDTableauSimple(1,new int[]{0},0,19);
		ajouterVariableGlobale("IW_Tools_IWsForNum2",vWD_IW_Tools_IWsForNum2);
		vWD_IW_Tools_IWsForNum3 = new WDTableauSimple(1,new int[]{0},0,19);
		ajouterVariableGlobale("IW_Tools_IWsForNum3",vWD_IW_Tools_IWsForNum3);
		// The current-source array starts with three elements, so slots 1 to 3 exist before
		// fWD_initIW_Tools fills them.
		vWD_IW_Tools_CurrentIWC_Array = new WDTableauSimple(1,new int[]{3},0,19);
		ajouterVariableGlobale("IW_Tools_CurrentIWC_Array",vWD_IW_Tools_CurrentIWC_Array);
		vWD_GpsFindaMapDataSetIDbusy = new WDBooleen();
		((WDBooleen)vWD_GpsFindaMapDataSetIDbusy).setValeur(false);
		ajouterVariableGlobale("GpsFindaMapDataSetIDbusy",vWD_GpsFindaMapDataSetIDbusy);
		vWD_SuccessFulMapLoaded = new WDBooleen();
		((WDBooleen)vWD_SuccessFulMapLoaded).setValeur(false);
		ajouterVariableGlobale("SuccessFulMapLoaded",vWD_SuccessFulMapLoaded);
		vWD_ParcelLocationPointsFound = new WDBooleen();
		((WDBooleen)vWD_ParcelLocationPointsFound).setValeur(false);
		ajouterVariableGlobale("ParcelLocationPointsFound",vWD_ParcelLocationPointsFound);
		vWD_NrOfParcelLocationPoints = new WDEntier();
		((WDEntier)vWD_NrOfParcelLocationPoints).setValeur(0);
		ajouterVariableGlobale("NrOfParcelLocationPoints",vWD_NrOfParcelLocationPoints);
		// Count the location points of the parcel, by parcel id or else by handheld parcel id
		if(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID.opSup(0)) {
			IWDParcours ParcoursFichier1=null;
			try {
				ParcoursFichier1=WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie"),WDAPIHF.getRubriqueSansCasseNiAccent("perceelid"),
					((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID,1,true);
				while(ParcoursFichier1.testParcours()) {
					vWD_ParcelLocationPointsFound.setValeur(true);
					vWD_NrOfParcelLocationPoints.opInc();
				}
			}
			finally{
				if(ParcoursFichier1!=null) {
					ParcoursFichier1.finParcours();
				}
			}
		}
		else {
			if(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_PerceelID.opDiff(0)) {
				IWDParcours ParcoursFichier2=null;
				try {
					ParcoursFichier2=WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie"),WDAPIHF.getRubriqueSansCasseNiAccent("hh_perceelid"),
						((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_PerceelID,1,true);
					while(ParcoursFichier2.testParcours()) {
						vWD_ParcelLocationPointsFound.setValeur(true);
						vWD_NrOfParcelLocationPoints.opInc();
					}
				}
				finally{
					if(ParcoursFichier2!=null) {
						ParcoursFichier2.finParcours();
					}
				}
			}
		}
		vWD_MapDataSetNrString = new WDChaineA();
		((WDChaineA)vWD_MapDataSetNrString).setValeur(GWDCPSET_GlobalProcedures.fWD_initMapDataDbConnection(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID));
		ajouterVariableGlobale("MapDataSetNrString",vWD_MapDataSetNrString);
		vWD_Opp_ha = new WDReel();
		ajouterVariableGlobale("Opp_ha",vWD_Opp_ha);
		vWD_Opp_m2 = new WDReel();
		ajouterVariableGlobale("Opp_m2",vWD_Opp_m2);
		vWD_CurrentGPSStatus = new WDEntier();
		ajouterVariableGlobale("CurrentGPSStatus",vWD_CurrentGPSStatus);
		// The zoom level for this window is the first entry of the project's zoom level list.
		GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel.setValeur(GWDPBrariBex_handheld2.vWD_ToFetchZoomlevels.get(1));
		vWD_LastWalkingAngle = new WDTableauSimple(1,new int[]{0},0,12);
		ajouterVariableGlobale("LastWalkingAngle",vWD_LastWalkingAngle);
		vWD_LastArrowAngle = new WDReel();
		ajouterVariableGlobale("LastArrowAngle",vWD_LastArrowAngle);
		vWD_LastTargetArrowAngle = new WDReel();
		ajouterVariableGlobale("LastTargetArrowAngle",vWD_LastTargetArrowAngle);
		vWD_CurrentTrackingI = new WDEntier();
		((WDEntier)vWD_CurrentTrackingI).setValeur(-1);
		ajouterVariableGlobale("CurrentTrackingI",vWD_CurrentTrackingI);
		vWD_CurrentDetectionIdentifier = new WDEntier();
		ajouterVariableGlobale("CurrentDetectionIdentifier",vWD_CurrentDetectionIdentifier);
		vWD_NewDetectionIdentifier = new WDEntier();
		ajouterVariableGlobale("NewDetectionIdentifier",vWD_NewDetectionIdentifier);
		vWD_MarkPointQuestionDone = new WDBooleen();
		ajouterVariableGlobale("MarkPointQuestionDone",vWD_MarkPointQuestionDone);
		vWD_MarkPointQuestionBusy = new WDBooleen();
		ajouterVariableGlobale("MarkPointQuestionBusy",vWD_MarkPointQuestionBusy);
		vWD_RegisterStratPointPossible = new WDBooleen();
		ajouterVariableGlobale("RegisterStratPointPossible",vWD_RegisterStratPointPossible);
		vWD_DefaultSizeInPixelsX = new WDEntier();
		((WDEntier)vWD_DefaultSizeInPixelsX).setValeur(mWD_IMG_Map.getLargeur());
		ajouterVariableGlobale("DefaultSizeInPixelsX",vWD_DefaultSizeInPixelsX);
		vWD_DefaultSizeInPixelsY = new WDEntier();
		((WDEntier)vWD_DefaultSizeInPixelsY).setValeur(mWD_IMG_Map.getHauteur());
		ajouterVariableGlobale("DefaultSizeInPixelsY",vWD_DefaultSizeInPixelsY);
		mWD_IMG_TmpTile.setLargeur(vWD_DefaultSizeInPixelsX.getInt());
		mWD_IMG_TmpTile.setHauteur(vWD_DefaultSizeInPixelsY.getInt());
		mWD_IMG_Map_FullCopy.setLargeur(mWD_IMG_Map.getLargeur().getInt());
		mWD_IMG_Map_FullCopy.setHauteur(mWD_IMG_Map.getHauteur().getInt());
		// The full copy is moved to row 9000, far below the window's designed height of 483, so it
		// never shows on screen.
		mWD_IMG_Map_FullCopy.setLigne(9000);
		vWD_MarkerArrayX = new WDTableauSimple(1,new int[]{0},0,8);
		ajouterVariableGlobale("MarkerArrayX",vWD_MarkerArrayX);
		vWD_MarkerArrayY = new WDTableauSimple(1,new int[]{0},0,8);
		ajouterVariableGlobale("MarkerArrayY",vWD_MarkerArrayY);
		vWD_MapMostLeftTopMarkerLngX = new WDReel();
		ajouterVariableGlobale("MapMostLeftTopMarkerLngX",vWD_MapMostLeftTopMarkerLngX);
		vWD_MapMostLeftTopMarkerLatY = new WDReel();
		ajouterVariableGlobale("MapMostLeftTopMarkerLatY",vWD_MapMostLeftTopMarkerLatY);
		vWD_MapMostRightBottomMarkerLngX = new WDReel();
		ajouterVariableGlobale("MapMostRightBottomMarkerLngX",vWD_MapMostRightBottomMarkerLngX);
		vWD_MapMostRightBottomMarkerLatY = new WDReel();
		ajouterVariableGlobale("MapMostRightBottomMarkerLatY",vWD_MapMostRightBottomMarkerLatY);
		vWD_MapArrayLng_X = new WDTableauSimple(1,new int[]{0},0,12);
		ajouterVariableGlobale("MapArrayLng_X",vWD_MapArrayLng_X);
		vWD_MapArrayLng_X_end = new WDTableauSimple(1,new int[]{0},0,12);
		ajouterVariableGlobale("MapArrayLng_X_end",vWD_MapArrayLng_X_end);
		vWD_MapArrayLat_Y = new WDTableauSimple(1,new int[]{0},0,12);
		ajouterVariableGlobale("MapArrayLat_Y",vWD_MapArrayLat_Y);
		vWD_MapArrayLat_Y_end = new WDTableauSimple(1,new int[]{0},0,12);
		ajouterVariableGlobale("MapArrayLat_Y_end",vWD_MapArrayLat_Y_end);
		vWD_MapArrayMapDataID = new WDTableauSimple(1,new int[]{0},0,8);
		ajouterVariableGlobale("MapArrayMapDataID",vWD_MapArrayMapDataID);
		vWD_MapArrayTileXandYstring = new WDTableauSimple(1,new int[]{0},0,19);
		ajouterVariableGlobale("MapArrayTileXandYstring",vWD_MapArrayTileXandYstring);
		vWD_MarkerArrayLng_X = new WDTableauSimple(1,new int[]{0},0,12);
		ajouterVariableGlobale("MarkerArrayLng_X",vWD_MarkerArrayLng_X);
		vWD_MarkerArrayLat_Y = new WDTableauSimple(1,new int[]{0},0,12);
		ajouterVariableGlobale("MarkerArrayLat_Y",vWD_MarkerArrayLat_Y);
		vWD_TotalStratPoints = new WDEntier();
		((WDEntier)vWD_TotalStratPoints).setValeur(0);
		ajouterVariableGlobale("TotalStratPoints",vWD_TotalStratPoints);
		vWD_StratPoint_Lng_X = new WDTableauSimple(1,new int[]{0},0,12);
		ajouterVariableGlobale("StratPoint_Lng_X",vWD_StratPoint_Lng_X);
		vWD_StratPoint_Lat_Y = new WDTableauSimple(1,new int[]{0},0,12);
		ajouterVariableGlobale("StratPoint_Lat_Y",vWD_StratPoint_Lat_Y);
		vWD_StratPoint_Done = new WDTableauSimple(1,new int[]{0},0,1);
		ajouterVariableGlobale("StratPoint_Done",vWD_StratPoint_Done);
		vWD_StratPoint_HH_ID = new WDTableauSimple(1,new int[]{0},0,8);
		ajouterVariableGlobale("StratPoint_HH_ID",vWD_StratPoint_HH_ID);
		vWD_SetMarkerAsDoneBusy = new WDBooleen();
		((WDBooleen)vWD_SetMarkerAsDoneBusy).setValeur(false);
		ajouterVariableGlobale("SetMarkerAsDoneBusy",vWD_SetMarkerAsDoneBusy);
		/** Get MapDataSet pixelSize */
		if(WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("mapdataset"),WDAPIHF.getRubriqueSansCasseNiAccent("mapdatasetid"),
			((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID,524288L).opEgal(true)) {
			// If the set is not found, the project's previous tile size is kept.
			GWDPBrariBex_handheld2.vWD_CurMapTilePixelSize.setValeur(WDAPIHF.getFichierSansCasseNiAccent("mapdataset").getRubriqueSansCasseNiAccent("tilepixelsize"));
		}
		vWD_TilePixelSize = new WDEntier();
		((WDEntier)vWD_TilePixelSize).setValeur(GWDPBrariBex_handheld2.vWD_CurMapTilePixelSize);
		ajouterVariableGlobale("TilePixelSize",vWD_TilePixelSize);
		// The grid counts are rounded up: 316 pixels with 256-pixel tiles gives 2 columns, so a
		// partly visible tile still counts.
		vWD_GridXnum = new WDEntier();
		ajouterVariableGlobale("GridXnum",vWD_GridXnum);
		vWD_GridYnum = new WDEntier();
		ajouterVariableGlobale("GridYnum",vWD_GridYnum);
		((WDEntier)vWD_GridXnum).setValeur(WDAPIMath.arrondiSuperieur(vWD_DefaultSizeInPixelsX.opDiv(GWDPBrariBex_handheld2.vWD_CurMapTilePixelSize)));
		((WDEntier)vWD_GridYnum).setValeur(WDAPIMath.arrondiSuperieur(vWD_DefaultSizeInPixelsY.opDiv(GWDPBrariBex_handheld2.vWD_CurMapTilePixelSize)));
		vWD_MapLeftTopCoord = new WDChaineA();
		ajouterVariableGlobale("MapLeftTopCoord",vWD_MapLeftTopCoord);
		// Parcels with location points are anchored at their centre right away; otherwise the
		// anchor stays empty until the first GPS position sets it.
		if(vWD_ParcelLocationPointsFound.opEgal(true)) {
			((WDChaineA)vWD_MapLeftTopCoord).setValeur(GWDCPSET_GlobalProcedures.fWD_getParcelCenterLatLngWithOffset(new WDChaineA("WIN_ParcelStratificeer"),new WDBooleen(true)));
		}
		vWD_ParcelComplete = new WDBooleen();
		((WDBooleen)vWD_ParcelComplete).setValeur(true);
		ajouterVariableGlobale("ParcelComplete",vWD_ParcelComplete);
		vWD_LoadingMap = new WDBooleen();
		((WDBooleen)vWD_LoadingMap).setValeur(false);
		ajouterVariableGlobale("LoadingMap",vWD_LoadingMap);
		// Starting as true makes the first fWD__InitMapLoad do the full load, area calculation and
		// stratification check.
		vWD_InitBusy = new WDBooleen();
		((WDBooleen)vWD_InitBusy).setValeur(true);
		ajouterVariableGlobale("InitBusy",vWD_InitBusy);
		vWD_MarkerArrayLngLatLoadedFromDB = new WDBooleen();
		((WDBooleen)vWD_MarkerArrayLngLatLoadedFromDB).setValeur(false);
		ajouterVariableGlobale("MarkerArrayLngLatLoadedFromDB",vWD_MarkerArrayLngLatLoadedFromDB);
		// The four zoom arrays each start with four elements, read by index in the IMG_ZoomCopy
		// click handler.
		vWD_ZoomLng = new WDTableauSimple(1,new int[]{4},0,12);
		ajouterVariableGlobale("ZoomLng",vWD_ZoomLng);
		vWD_ZoomMapX = new WDTableauSimple(1,new int[]{4},0,8);
		ajouterVariableGlobale("ZoomMapX",vWD_ZoomMapX);
		vWD_ZoomLat = new WDTableauSimple(1,new int[]{4},0,12);
		ajouterVariableGlobale("ZoomLat",vWD_ZoomLat);
		vWD_ZoomMapY = new WDTableauSimple(1,new int[]{4},0,8);
		ajouterVariableGlobale("ZoomMapY",vWD_ZoomMapY);
		vWD_ZoomTilePic = new WDSourceDonnees("ZoomTilePic");
		ajouterVariableGlobale("ZoomTilePic",vWD_ZoomTilePic);
		vWD_markerMapArrayLng_X = new WDTableauSimple(1,new int[]{0},0,12);
		ajouterVariableGlobale("markerMapArrayLng_X",vWD_markerMapArrayLng_X);
		vWD_markerMapArrayLng_X_end = new WDTableauSimple(1,new int[]{0},0,12);
		ajouterVariableGlobale("markerMapArrayLng_X_end",vWD_markerMapArrayLng_X_end);
		vWD_markerMapArrayLat_Y = new WDTableauSimple(1,new int[]{0},0,12);
		ajouterVariableGlobale("markerMapArrayLat_Y",vWD_markerMapArrayLat_Y);
		vWD_markerMapArrayLat_Y_end = new WDTableauSimple(1,new int[]{0},0,12);
		ajouterVariableGlobale("markerMapArrayLat_Y_end",vWD_markerMapArrayLat_Y_end);
		vWD_MarkerMapNumberOfTilesX = new WDEntier();
		ajouterVariableGlobale("MarkerMapNumberOfTilesX",vWD_MarkerMapNumberOfTilesX);
		vWD_MarkerMapNumberOfTilesY = new WDEntier();
		ajouterVariableGlobale("MarkerMapNumberOfTilesY",vWD_MarkerMapNumberOfTilesY);
		// Both offsets start at 0, so marker and main map pixels coincide until the marker map is
		// shifted.
		vWD_VisibleMapXoffset = new WDEntier();
		((WDEntier)vWD_VisibleMapXoffset).setValeur(0);
		ajouterVariableGlobale("VisibleMapXoffset",vWD_VisibleMapXoffset);
		vWD_VisibleMapYoffset = new WDEntier();
		((WDEntier)vWD_VisibleMapYoffset).setValeur(0);
		ajouterVariableGlobale("VisibleMapYoffset",vWD_VisibleMapYoffset);
		return;
	}

	/**
	 * Switch button of pane 3, hidden at start; fWD_initIW_Tools shows it only when pane 3's list
	 * has more than one entry.
	 */
	class GWDBTN_Switch3 extends WDBouton {
		@Override

		@SuppressWarnings("unused")

		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		@SuppressWarnings("unused")

		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
			setQuid(3406524861682364146L);
			setChecksum("1516478050");
			setNom("BTN_Switch3");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("<>", "<>"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(643, 340);
			setTailleInitiale(58, 48);
			setPlan(0);
			setAncrage(1);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(false);
			setAltitude(27);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setNumTab(7);
			setLettreAppel(0xffff);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("", ""), 0, 2);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleCadreRepos(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreSurvol(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreEnfonce(2, 13553358, 1644825, 0, 4, 4);
			setImageFond9Images(new int[] { 1, 4, 1, 2, 2, 2, 1, 4, 1 }, 10, 10, 6, 9);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10",
					"E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10"), 1, 0, 1,
					1);
			activerEcoute();
			terminerInitialisation();
		}

		@Override

		@SuppressWarnings("unused")
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			// A click cycles pane 3 to its next internal window.
			fWD_changeIW_Tools(new WDEntier(3));
		}

		@Override

		@SuppressWarnings("unused")
		public void activerEcoute() {
			activerEcouteurClic();
		}
	}

	/**
	 * Second tool pane, hidden at start and showing IW_Navigate_S until fWD_initIW_Tools sets its
	 * source; the name "IW_Tools2" is what the indirection lookups build.
	 */
	class GWDIW_Tools2 extends WDChampFenetreInterne {
		@Override

		@SuppressWarnings("unused")

		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		@SuppressWarnings("unused")

		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
			setQuid(3406524848796934866L);
			setChecksum("1515962967");
			setNom("IW_Tools2");
			setType(31);
			setLibelle(WDChaineMultilangue.getString("", ""));
			setNote(WDChaineMultilangue.getString("", ""));
			setPositionInitiale(382, 343);
			setTailleInitiale(256, 138);
			setValeurInitiale("");
			setPlan(0);
			setAncrage(1);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(false);
			setNumTab(4);
			setAltitude(24);
			setTauxAncrage(0, 1000, 1000, 1000);
			setPersistant(true);
			setFenetreInterne("IW_Navigate_S");
			setPresenceLibelle(false);
			setCadreExterieur(2, 8421504, -251658240, -218103808, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}

		@Override

		@SuppressWarnings("unused")
		public void activerEcoute() {
		}

		@Override

		@SuppressWarnings("unused")
		protected boolean isAvecAscenseurAuto() {
			return false;
		}
	}

	/**
	 * Switch button of pane 2, hidden at start and shown by fWD_initIW_Tools when pane 2 has more
	 * than one entry.
	 */
	class GWDBTN_Switch2 extends WDBouton {
		@Override

		@SuppressWarnings("unused")

		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		@SuppressWarnings("unused")

		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
			setQuid(3406524848797066000L);
			setChecksum("1516081789");
			setNom("BTN_Switch2");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("<>", "<>"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(322, 343);
			setTailleInitiale(58, 48);
			setPlan(0);
			setAncrage(1);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(false);
			setAltitude(25);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setNumTab(5);
			setLettreAppel(0xffff);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("", ""), 0, 2);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleCadreRepos(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreSurvol(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreEnfonce(2, 13553358, 1644825, 0, 4, 4);
			setImageFond9Images(new int[] { 1, 4, 1, 2, 2, 2, 1, 4, 1 }, 10, 10, 6, 9);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10",
					"E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10"), 1, 0, 1,
					1);
			activerEcoute();
			terminerInitialisation();
		}

		@Override

		@SuppressWarnings("unused")
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			// A click cycles pane 2 to its next internal window.
			fWD_changeIW_Tools(new WDEntier(2));
		}

		@Override

		@SuppressWarnings("unused")
		public void activerEcoute() {
			activerEcouteurClic();
		}
	}

	/**
	 * Third tool pane, hidden at start and used only when the map is at least 860 pixels wide.
	 */
	class GWDIW_Tools3 extends WDChampFenetreInterne {
		@Override

		@SuppressWarnings("unused")

		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		@SuppressWarnings("unused")

		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
			setQuid(3406524861682233043L);
			setChecksum("1516359259");
			setNom("IW_Tools3");
			setType(31);
			setLibelle(WDChaineMultilangue.getString("", ""));
			setNote(WDChaineMultilangue.getString("", ""));
			setPositionInitiale(703, 343);
			setTailleInitiale(256, 138);
			setValeurInitiale("");
			setPlan(0);
			setAncrage(1);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(false);
			setNumTab(6);
			setAltitude(26);
			setTauxAncrage(0, 1000, 1000, 1000);
			setPersistant(true);
			setFenetreInterne("IW_Navigate_S");
			setPresenceLibelle(false);
			setCadreExterieur(2, 8421504, -251658240, -218103808, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}

		@Override

		@SuppressWarnings("unused")
		public void activerEcoute() {
		}

		@Override

		@SuppressWarnings("unused")
		protected boolean isAvecAscenseurAuto() {
			return false;
		}
	}

	/**
	 * Opening sequence: the title becomes "Parcel" or "Perceel" plus the session's name, the
	 * placeholder tile is drawn, GPS is started if the user setting asks for it, and the 5 ha
	 * method flag is read from the order line. The map load is left to the fWD__InitMapLoad timer
	 * started at the end.
	 */
	@Override

	@SuppressWarnings("unused")
	public void init() {
		super.init();
		WDObjet vWDTLan_loc_DevicesOn = new WDBooleen();
		WDObjet vWDNEmpty_loc_UseGPS = new WDEntier();
		WDObjet vWDChaineA_loc_Filter = new WDChaineA();
		WDObjet vWDNEmpty_loc_Value = new WDEntier();
		WDContexte.getMoiMeme().setTitre(
				new WDChaineU(WDChaineMultilangue.getString("Parcel", "Perceel")).opPlus(" - ")
						.opPlus(((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_MonsterNemerNaam)
						.getString());
		// The placeholder tile is drawn before any map load.
		fWD_drawEmptyTile();
		// Only the exact value "UseLow" turns the devices flag on. Any other value, including an
		// empty setting, leaves it off.
		if (GWDCPSET_GlobalProcedures.fWD_getSetting(new WDChaineA("GPSType"),
				((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID).opEgal("UseLow")) {
			vWDTLan_loc_DevicesOn.setValeur(true);
		} else {
			vWDTLan_loc_DevicesOn.setValeur(false);
		}
		// GPS starts only when the UseGPS setting equals 1; the && skips fWD_initGps otherwise,
		// and "No GPS!" appears only if it returns false.
		vWDNEmpty_loc_UseGPS.setValeur(GWDCPSET_GlobalProcedures.fWD_getSetting(new WDChaineA("UseGPS"),
				((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID));
		if (((vWDNEmpty_loc_UseGPS.opEgal(1)) && (WDAPIVM.executeTraitement(new WDChaineA("fWD_initGps"), 10,
				new WDObjet[] { vWDTLan_loc_DevicesOn }).opEgal(false)))) {
			WDAPIDialogue.info(new WDChaineA("No GPS!").getString());
		}
		WDAPIDessin.dDebutDessin(mWD_IMG_Map);
		// Order line key: the handheld id when the server id is 0, otherwise the server id.
		if (((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID.opEgal(0)) {
			vWDChaineA_loc_Filter.setValeur("HH_OpdrachtregelID");
			vWDNEmpty_loc_Value.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_OpdrachtRegelID);
		} else {
			vWDChaineA_loc_Filter.setValeur("OpdrachtregelID");
			vWDNEmpty_loc_Value.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID);
		}
		if (WDAPIHF.hLitRecherche(
				WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"), vWDChaineA_loc_Filter, vWDNEmpty_loc_Value, 524288L)
				.opEgal(true)) {
			// The flag is left false when the order line is not found.
			vWD__5ha_methode.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel")
					.getRubriqueSansCasseNiAccent("method5ha"));
		}
		WDAPIVM.multitache(-50);
		// After a yield, the map load is scheduled on a timer, with the arguments 300 and 1,
		// instead of running during window creation.
		WDAPITimer.timerSys(new WDChaineA("fWD__InitMapLoad"), 300, 1L);
	}

	/**
	 * On close, the procedure waits for a running map load for at most 50 yields, then stops GPS
	 * even if the load is still busy.
	 */
	@Override

	@SuppressWarnings("unused")
	public void fermetureFenetre() {
		super.fermetureFenetre();
		WDObjet vWDNEmpty_loc_Cpt = new WDEntier();
		vWDNEmpty_loc_Cpt.setValeur(0);
		while (((GWDPBrariBex_handheld2.vWD_MapLoadBusy.opEgal(true)) & (vWDNEmpty_loc_Cpt.opInf(50)))) {
			WDAPIVM.multitache(20);
			vWDNEmpty_loc_Cpt.opInc();
		}
		fWD_endGPS();
	}

	@Override

	@SuppressWarnings("unused")
	public void activerEcoute() {
	}

	/**
	 * Creates one object per control; fields left uncreated stay null, and initialiserObjet calls
	 * a method on each of these.
	 */
	@Override

	@SuppressWarnings("unused")
	protected void creerChamps() {
		mWD_IMG_Map = new GWDIMG_Map();
		mWD_STC_GpsStatus = new GWDSTC_GpsStatus();
		mWD_IMG_Marker1 = new GWDIMG_Marker1();
		mWD_IMG_Marker2 = new GWDIMG_Marker2();
		mWD_IMG_EmptyTile = new GWDIMG_EmptyTile();
		mWD_IMG_Map_FullCopy = new GWDIMG_Map_FullCopy();
		mWD_IMG_TmpTile = new GWDIMG_TmpTile();
		mWD_IMG_Zoom = new GWDIMG_Zoom();
		mWD_IMG_ZoomCopy = new GWDIMG_ZoomCopy();
		mWD_PROGBAR_Busy = new GWDPROGBAR_Busy();
		mWD_IW_Tools1 = new GWDIW_Tools1();
		mWD_BTN_Switch1 = new GWDBTN_Switch1();
		mWD_IMG_Locator = new GWDIMG_Locator();
		mWD_STC_MeterDistance = new GWDSTC_MeterDistance();
		mWD_IMG_DirectionArrow = new GWDIMG_DirectionArrow();
		mWD_IMG_Arrow = new GWDIMG_Arrow();
		mWD_IMG_Marker3 = new GWDIMG_Marker3();
		mWD_IMG_MapCopy = new GWDIMG_MapCopy();
		mWD_IMG_MarkerDone = new GWDIMG_MarkerDone();
		mWD_BTN_NoName1 = new GWDBTN_NoName1();
		mWD_STC_Legend_NormalMarker = new GWDSTC_Legend_NormalMarker();
		mWD_STC_Legend_NormalMarker1 = new GWDSTC_Legend_NormalMarker1();
		mWD_STC_Legend_NormalMarker2 = new GWDSTC_Legend_NormalMarker2();
		mWD_IW_Tools2 = new GWDIW_Tools2();
		mWD_BTN_Switch2 = new GWDBTN_Switch2();
		mWD_IW_Tools3 = new GWDIW_Tools3();
		mWD_BTN_Switch3 = new GWDBTN_Switch3();
	}

	/**
	 * Sets the window's own properties, then initialises each control and registers it by name;
	 * the names given to ajouter are the ones WDIndirection lookups such as "IW_Tools2" resolve.
	 */
	@Override

	@SuppressWarnings("unused")
	public void initialiserObjet() {
		setQuid(3377945560457965465L);
		setChecksum("1088676969");
		setNom("WIN_ParcelStratificeer");
		setType(1);
		setMenuContextuelSysteme();
		setNote(WDChaineMultilangue.getString("", ""));
		setCouleur(0);
		setCouleurFond(0xffffff);
		setPositionInitiale(0, 0);
		setTailleInitiale(320, 483);
		setTitre(WDChaineMultilangue.getString("", ""));
		setTailleMin(-1, -1);
		setTailleMax(20000, 20000);
		setVisibleInitial(true);
		setPersistant(true);
		setGFI(true);
		setAnimationFenetre(0);
		setImageFond(WDChaineMultilangue.getString("", ""), 4, 0, 1);
		activerEcoute();
		mWD_IMG_Map.initialiserObjet();
		ajouter("IMG_Map", mWD_IMG_Map);
		mWD_STC_GpsStatus.initialiserObjet();
		ajouter("STC_GpsStatus", mWD_STC_GpsStatus);
		mWD_IMG_Marker1.initialiserObjet();
		ajouter("IMG_Marker1", mWD_IMG_Marker1);
		mWD_IMG_Marker2.initialiserObjet();
		ajouter("IMG_Marker2", mWD_IMG_Marker2);
		mWD_IMG_EmptyTile.initialiserObjet();
		ajouter("IMG_EmptyTile", mWD_IMG_EmptyTile);
		mWD_IMG_Map_FullCopy.initialiserObjet();
		ajouter("IMG_Map_FullCopy", mWD_IMG_Map_FullCopy);
		mWD_IMG_TmpTile.initialiserObjet();
		ajouter("IMG_TmpTile", mWD_IMG_TmpTile);
		mWD_IMG_Zoom.initialiserObjet();
		ajouter("IMG_Zoom", mWD_IMG_Zoom);
		mWD_IMG_ZoomCopy.initialiserObjet();
		ajouter("IMG_ZoomCopy", mWD_IMG_ZoomCopy);
		mWD_PROGBAR_Busy.initialiserObjet();
		ajouter("PROGBAR_Busy", mWD_PROGBAR_Busy);
		mWD_IW_Tools1.initialiserObjet();
		ajouter("IW_Tools1", mWD_IW_Tools1);
		mWD_BTN_Switch1.initialiserObjet();
		ajouter("BTN_Switch1", mWD_BTN_Switch1);
		mWD_IMG_Locator.initialiserObjet();
		ajouter("IMG_Locator", mWD_IMG_Locator);
		mWD_STC_MeterDistance.initialiserObjet();
		ajouter("STC_MeterDistance", mWD_STC_MeterDistance);
		mWD_IMG_DirectionArrow.initialiserObjet();
		ajouter("IMG_DirectionArrow", mWD_IMG_DirectionArrow);
		mWD_IMG_Arrow.initialiserObjet();
		ajouter("IMG_Arrow", mWD_IMG_Arrow);
		mWD_IMG_Marker3.initialiserObjet();
		ajouter("IMG_Marker3", mWD_IMG_Marker3);
		mWD_IMG_MapCopy.initialiserObjet();
		ajouter("IMG_MapCopy", mWD_IMG_MapCopy);
		mWD_IMG_MarkerDone.initialiserObjet();
		ajouter("IMG_MarkerDone", mWD_IMG_MarkerDone);
		mWD_BTN_NoName1.initialiserObjet();
		ajouter("BTN_NoName1", mWD_BTN_NoName1);
		mWD_STC_Legend_NormalMarker.initialiserObjet();
		ajouter("STC_Legend_NormalMarker", mWD_STC_Legend_NormalMarker);
		mWD_STC_Legend_NormalMarker1.initialiserObjet();
		ajouter("STC_Legend_NormalMarker1", mWD_STC_Legend_NormalMarker1);
		mWD_STC_Legend_NormalMarker2.initialiserObjet();
		ajouter("STC_Legend_NormalMarker2", mWD_STC_Legend_NormalMarker2);
		mWD_IW_Tools2.initialiserObjet();
		ajouter("IW_Tools2", mWD_IW_Tools2);
		mWD_BTN_Switch2.initialiserObjet();
		ajouter("BTN_Switch2", mWD_BTN_Switch2);
		mWD_IW_Tools3.initialiserObjet();
		ajouter("IW_Tools3", mWD_IW_Tools3);
		mWD_BTN_Switch3.initialiserObjet();
		ajouter("BTN_Switch3", mWD_BTN_Switch3);
		// Initialisation is finished only after every control has been added.
		terminerInitialisation();
	}

	@Override

	@SuppressWarnings("unused")
	public boolean isMaximisee() {
		// The window always opens maximised, which is why pane counts and sizes are derived from
		// the live map size and not from the designed 320 by 483.
		return true;
	}

	@Override

	@SuppressWarnings("unused")
	public boolean isAvecBarreDeTitre() {
		return true;
	}

	@Override

	@SuppressWarnings("unused")
	public boolean isAvecBarreSysteme() {
		return true;
	}

	@Override

	@SuppressWarnings("unused")
	public boolean isAvecAscenseurAuto() {
		return false;
	}

	@Override

	@SuppressWarnings("unused")
	public boolean isAvecActionBar() {
		return false;
	}

	@Override

	@SuppressWarnings("unused")
	public String getNomGabarit() {
		// Name of the UI template the window is built on.
		return "150 ActivAndroid 2";
	}

	/**
	 * Activity wrapper that hands the platform the project's single instance of this window.
	 */
	@SuppressWarnings("unused")
	public static class WDActiviteFenetre extends WDActivite {
		@Override

		@SuppressWarnings("unused")
		protected WDFenetre getFenetre() {
			return GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer;
		}
	}

    /**
     * Switch button of pane 1; fWD_initIW_Tools shows it whenever pane 1 has more than one entry.
     */
    class GWDBTN_Switch1 extends WDBouton {

        @Override
        public void initialiserSousObjets() {
            super.initialiserSousObjets();
        }

        @Override
        public void initialiserObjet() {
            super.initialiserObjet();
            setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
            setQuid(3393032295417828064L);
            setChecksum("1994740453");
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
            setAltitude(12);
            setTauxAncrage(1000,1000,1000,1000);
            setNumTab(2);
            setLettreAppel(65535);
            setTypeBouton(0);
            setTypeActionPredefinie(0);
            setBoutonOnOff(false);
            setPresenceLibelle(true);
            setImage(WDChaineMultilangue.getString("",""),0,2);
            setLibelleVAlign(1);
            setLibelleHAlign(1);
            setStyleLibelleRepos(0, creerPolice("Droid Sans", -9d, 0));
            setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9d, 0));
            setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9d, 0));
            setStyleCadreRepos(2, 0xCECECE, 0x191919, 0, 4, 4);
            setStyleCadreSurvol(2, 0xCECECE, 0x191919, 0, 4, 4);
            setStyleCadreEnfonce(2, 0xCECECE, 0x191919, 0, 4, 4);
            setImageFond9Images(new int[] {1,4,1,2,2,2,1,4,1}, 10, 10, 6, 9);
            setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10"),1,0,1,1);
            activerEcoute();
            terminerInitialisation();
        }

        @Override
        public void clicSurBoutonGauche() {
            super.clicSurBoutonGauche();
            // A click cycles pane 1 to its next internal window.
            fWD_changeIW_Tools(new WDEntier(1));
        }

        @Override
        public void activerEcoute() {
            activerEcouteurClic();
        }
    }

    /**
     * 17 by 17 locator image, hidden until fWD__GetPosition places it centred on the position
     * inside the map.
     */
    class GWDIMG_Locator extends WDImage {

        @Override
        public void initialiserSousObjets() {
            super.initialiserSousObjets();
        }

        @Override
        public void initialiserObjet() {
            super.initialiserObjet();
            setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
            setQuid(3378209933608266768L);
            setChecksum("1816955481");
            setNom("IMG_Locator");
            setType(8);
            setLibelle(WDChaineMultilangue.getString("",""));
            setMenuContextuelSysteme();
            setNote(WDChaineMultilangue.getString("",""));
            setEtatInitial(0);
            setPositionInitiale(43,464);
            setTailleInitiale(17,17);
            setValeurInitiale(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\bullet-red.png","E:\\My Mobile Projects\\BrariBex_handheld2\\bullet-red.png"));
            setPlan(0);
            setAncrage(1);
            setTailleMin(0,0);
            setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
            setVisibleInitial(false);
            setAltitude(13);
            setTauxAncrage(1000,1000,1000,1000);
            setTransparence(2);
            setParamImage(1,0,true,2500);
            setZoneClicage(false);
            setPCodeMultitouch(false);
            setSymetrie(0);
            setPresenceLibelle(false);
            setStyleLibelle(0xFFFFFF, creerPolice("Droid Sans", -9d, 0), 0);
            setCadreExterieur(1, -1, 0x191919, 0, 4, 4);
            activerEcoute();
            terminerInitialisation();
        }

        @Override
        public void activerEcoute() {
        }
    }

    /**
     * Label that fWD__GetPosition updates with the closest distance, such as "4.37 m".
     */
    class GWDSTC_MeterDistance extends WDLibelle {

        @Override
        public void initialiserSousObjets() {
            super.initialiserSousObjets();
        }

        @Override
        public void initialiserObjet() {
            super.initialiserObjet();
            setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
            setQuid(3398326666888106690L);
            setChecksum("1640210483");
            setNom("STC_MeterDistance");
            setType(3);
            setTypeSaisie(0);
            setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
            setLibelle(WDChaineMultilangue.getString("0 m","0 m"));
            setNote(WDChaineMultilangue.getString("",""));
            setEtatInitial(0);
            setPositionInitiale(2,447);
            setTailleInitiale(58,34);
            setPlan(0);
            setCadrageHorizontal(0);
            setCadrageVertical(2);
            setAncrage(1);
            setTailleMin(0,0);
            setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
            setVisibleInitial(true);
            setAltitude(14);
            setTauxAncrage(0,1000,1000,1000);
            setEllipse(0);
            setPresenceLibelle(true);
            setStyleLibelle(0x0000FF, -1, creerPolice("Droid Sans", -7d, 0), 3);
            setCadreExterieur(1, -1, 0x191919, 0, 4, 4);
            activerEcoute();
            terminerInitialisation();
        }

        @Override
        public void activerEcoute() {
        }
    }

    /**
     * Visible 55 by 55 arrow that fWD_arrowAngleSmooth redraws from IMG_Arrow and rotates.
     */
    class GWDIMG_DirectionArrow extends WDImage {

        @Override
        public void initialiserSousObjets() {
            super.initialiserSousObjets();
        }

        @Override
        public void initialiserObjet() {
            super.initialiserObjet();
            setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
            setQuid(3398327388446254260L);
            setChecksum("1643854773");
            setNom("IMG_DirectionArrow");
            setType(30001);
            setLibelle(WDChaineMultilangue.getString("",""));
            setMenuContextuelSysteme();
            setNote(WDChaineMultilangue.getString("",""));
            setEtatInitial(0);
            setPositionInitiale(2,390);
            setTailleInitiale(55,55);
            setValeurInitiale(WDChaineMultilangue.getString("",""));
            setPlan(0);
            setAncrage(1);
            setTailleMin(0,0);
            setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
            setVisibleInitial(true);
            setAltitude(15);
            setTauxAncrage(0,1000,1000,1000);
            setTransparence(1);
            setParamImage(6,0,true,2500);
            setZoneClicage(true);
            setPCodeMultitouch(false);
            setSymetrie(0);
            setPresenceLibelle(false);
            setStyleLibelle(0xFFFFFF, creerPolice("Droid Sans", -9d, 0), 0);
            setCadreExterieur(1, -1, 0x191919, 0, 4, 4);
            activerEcoute();
            terminerInitialisation();
        }

        @Override
        public void activerEcoute() {
        }
    }

    /**
     * Hidden source arrow image, copied unrotated into IMG_DirectionArrow before each rotation.
     */
    class GWDIMG_Arrow extends WDImage {

        @Override
        public void initialiserSousObjets() {
            super.initialiserSousObjets();
        }

        @Override
        public void initialiserObjet() {
            super.initialiserObjet();
            setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
            setQuid(3398328148666455529L);
            setChecksum("1654844827");
            setNom("IMG_Arrow");
            setType(30001);
            setLibelle(WDChaineMultilangue.getString("",""));
            setMenuContextuelSysteme();
            setNote(WDChaineMultilangue.getString("",""));
            setEtatInitial(0);
            setPositionInitiale(64,111);
            setTailleInitiale(55,55);
            setValeurInitiale(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\arrow_direction.png","E:\\My Mobile Projects\\BrariBex_handheld2\\arrow_direction.png"));
            setPlan(0);
            setAncrage(0);
            setTailleMin(0,0);
            setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
            setVisibleInitial(false);
            setAltitude(16);
            setTauxAncrage(1000,1000,1000,1000);
            setTransparence(1);
            setParamImage(6,0,true,2500);
            setZoneClicage(true);
            setPCodeMultitouch(false);
            setSymetrie(0);
            setPresenceLibelle(false);
            setStyleLibelle(0xFFFFFF, creerPolice("Droid Sans", -9d, 0), 0);
            setCadreExterieur(1, -1, 0x191919, 0, 4, 4);
            activerEcoute();
            terminerInitialisation();
        }

        @Override
        public void activerEcoute() {
        }
    }

    /**
     * Hidden 19 by 37 tracking marker, stamped on the map for the point being tracked.
     */
    class GWDIMG_Marker3 extends WDImage {

        @Override
        public void initialiserSousObjets() {
            super.initialiserSousObjets();
        }

        @Override
        public void initialiserObjet() {
            super.initialiserObjet();
            setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
            setQuid(3398667666113139206L);
            setChecksum("1936858754");
            setNom("IMG_Marker3");
            setType(30001);
            setLibelle(WDChaineMultilangue.getString("",""));
            setMenuContextuelSysteme();
            setNote(WDChaineMultilangue.getString("",""));
            setEtatInitial(0);
            setPositionInitiale(500,194);
            setTailleInitiale(19,37);
            setValeurInitiale(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\Marker2c.png","E:\\My Mobile Projects\\BrariBex_handheld2\\Marker2c.png"));
            setPlan(0);
            setAncrage(1);
            setTailleMin(0,0);
            setTailleMax(134217727,134217727);
            setVisibleInitial(false);
            setAltitude(17);
            setTauxAncrage(1000,1000,1000,1000);
            setTransparence(1);
            setParamImage(1,0,true,2500);
            setZoneClicage(true);
            setPCodeMultitouch(false);
            setSymetrie(0);
            setPresenceLibelle(false);
            setStyleLibelle(0x2D2D2D, creerPolice("Trebuchet MS", -11d, 0), 0);
            setCadreExterieur(1, -1, 0xB4B4B4, 0x343434, 4, 4);
            activerEcoute();
            terminerInitialisation();
        }

        @Override
        public void activerEcoute() {
        }
    }

    /**
     * Hidden map copy without markers, pasted back over the map by fWD_setMarkerAsDone before
     * redrawing.
     */
    class GWDIMG_MapCopy extends WDImage {

        @Override
        public void initialiserSousObjets() {
            super.initialiserSousObjets();
        }

        @Override
        public void initialiserObjet() {
            super.initialiserObjet();
            setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
            setQuid(3398710655450696647L);
            setChecksum("-1348206756");
            setNom("IMG_MapCopy");
            setType(30001);
            setLibelle(WDChaineMultilangue.getString("",""));
            setMenuContextuelSysteme();
            setNote(WDChaineMultilangue.getString("",""));
            setEtatInitial(0);
            setPositionInitiale(356,126);
            setTailleInitiale(121,88);
            setValeurInitiale(WDChaineMultilangue.getString("",""));
            setPlan(0);
            setAncrage(6);
            setTailleMin(0,0);
            setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
            setVisibleInitial(false);
            setAltitude(18);
            setTauxAncrage(1000,1000,1000,1000);
            setTransparence(1);
            setParamImage(1,0,true,2500);
            setZoneClicage(true);
            setPCodeMultitouch(false);
            setSymetrie(0);
            setPresenceLibelle(false);
            setStyleLibelle(0xFFFFFF, creerPolice("Droid Sans", -9d, 0), 0);
            setCadreExterieur(2, 0xE0E0E0, 0xF1000000, 0xF3000000, 4, 4);
            activerEcoute();
            terminerInitialisation();
        }

        @Override
        public void activerEcoute() {
        }
    }

    /**
     * Hidden 19 by 37 marker stamped for points whose done flag is true.
     */
    class GWDIMG_MarkerDone extends WDImage {

        @Override
        public void initialiserSousObjets() {
            super.initialiserSousObjets();
        }

        @Override
        public void initialiserObjet() {
            super.initialiserObjet();
            setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
            setQuid(3398735291581584441L);
            setChecksum("-1149723082");
            setNom("IMG_MarkerDone");
            setType(30001);
            setLibelle(WDChaineMultilangue.getString("",""));
            setMenuContextuelSysteme();
            setNote(WDChaineMultilangue.getString("",""));
            setEtatInitial(0);
            setPositionInitiale(500,238);
            setTailleInitiale(19,37);
            setValeurInitiale(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\Marker2e.png","E:\\My Mobile Projects\\BrariBex_handheld2\\Marker2e.png"));
            setPlan(0);
            setAncrage(1);
            setTailleMin(0,0);
            setTailleMax(134217727,134217727);
            setVisibleInitial(false);
            setAltitude(19);
            setTauxAncrage(1000,1000,1000,1000);
            setTransparence(1);
            setParamImage(1,0,true,2500);
            setZoneClicage(true);
            setPCodeMultitouch(false);
            setSymetrie(0);
            setPresenceLibelle(false);
            setStyleLibelle(0x2D2D2D, creerPolice("Trebuchet MS", -11d, 0), 0);
            setCadreExterieur(1, -1, 0xB4B4B4, 0x343434, 4, 4);
            activerEcoute();
            terminerInitialisation();
        }

        @Override
        public void activerEcoute() {
        }
    }

    /**
     * Hidden legend label for the normal marker: a point still to do.
     */
    class GWDSTC_Legend_NormalMarker extends WDLibelle {

        @Override
        public void initialiserSousObjets() {
            super.initialiserSousObjets();
        }

        @Override
        public void initialiserObjet() {
            super.initialiserObjet();
            setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
            setQuid(3401267035332972394L);
            setChecksum("1115180827");
            setNom("STC_Legend_NormalMarker");
            setType(3);
            setTypeSaisie(0);
            setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
            setLibelle(WDChaineMultilangue.getString("Stratification point to do","Stratificatiepunt nog te doen"));
            setNote(WDChaineMultilangue.getString("",""));
            setEtatInitial(0);
            setPositionInitiale(525,160);
            setTailleInitiale(330,24);
            setPlan(0);
            setCadrageHorizontal(0);
            setCadrageVertical(0);
            setAncrage(1);
            setTailleMin(0,0);
            setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
            setVisibleInitial(false);
            setAltitude(21);
            setTauxAncrage(0,1000,1000,1000);
            setEllipse(0);
            setPresenceLibelle(true);
            setStyleLibelle(0, -1, creerPolice("Droid Sans", -7d, 2), 3);
            setCadreExterieur(1, -1, 0x191919, 0, 4, 4);
            activerEcoute();
            terminerInitialisation();
        }

        @Override
        public void activerEcoute() {
        }
    }

    /**
     * Hidden legend label for the tracking marker: the closest point still to do.
     */
    class GWDSTC_Legend_NormalMarker1 extends WDLibelle {

        @Override
        public void initialiserSousObjets() {
            super.initialiserSousObjets();
        }

        @Override
        public void initialiserObjet() {
            super.initialiserObjet();
            setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
            setQuid(3401267713942222937L);
            setChecksum("1119598760");
            setNom("STC_Legend_NormalMarker1");
            setType(3);
            setTypeSaisie(0);
            setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
            setLibelle(WDChaineMultilangue.getString("Closest stratification point to do","Stratificatiepunt nog te doen meest dichtbij"));
            setNote(WDChaineMultilangue.getString("",""));
            setEtatInitial(0);
            setPositionInitiale(525,201);
            setTailleInitiale(330,24);
            setPlan(0);
            setCadrageHorizontal(0);
            setCadrageVertical(0);
            setAncrage(1);
            setTailleMin(0,0);
            setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
            setVisibleInitial(false);
            setAltitude(22);
            setTauxAncrage(0,1000,1000,1000);
            setEllipse(0);
            setPresenceLibelle(true);
            setStyleLibelle(0, -1, creerPolice("Droid Sans", -7d, 2), 3);
            setCadreExterieur(1, -1, 0x191919, 0, 4, 4);
            activerEcoute();
            terminerInitialisation();
        }

        @Override
        public void activerEcoute() {
        }
    }

    /**
     * Hidden legend label for the done marker.
     */
    class GWDSTC_Legend_NormalMarker2 extends WDLibelle {

        @Override
        public void initialiserSousObjets() {
            super.initialiserSousObjets();
        }

        @Override
        public void initialiserObjet() {
            super.initialiserObjet();
            setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
            setQuid(3401267748302165651L);
            setChecksum("1119803114");
            setNom("STC_Legend_NormalMarker2");
            setType(3);
            setTypeSaisie(0);
            setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
            setLibelle(WDChaineMultilangue.getString("Stratification done","Stratificatiepunt al gedaan"));
            setNote(WDChaineMultilangue.getString("",""));
            setEtatInitial(0);
            setPositionInitiale(525,245);
            setTailleInitiale(330,24);
            setPlan(0);
            setCadrageHorizontal(0);
            setCadrageVertical(0);
            setAncrage(1);
            setTailleMin(0,0);
            setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
            setVisibleInitial(false);
            setAltitude(23);
            setTauxAncrage(0,1000,1000,1000);
            setEllipse(0);
            setPresenceLibelle(true);
            setStyleLibelle(0, -1, creerPolice("Droid Sans", -7d, 2), 3);
            setCadreExterieur(1, -1, 0x191919, 0, 4, 4);
            activerEcoute();
            terminerInitialisation();
        }

        @Override
        public void activerEcoute() {
        }
    }

    /**
     * Hidden button whose click sets RegisterStratPointPossible and then marks point 1, so the
     * distance check in fWD_setMarkerAsDone does not stop it.
     */
    class GWDBTN_NoName1 extends WDBouton {

        @Override
        public void initialiserSousObjets() {
            super.initialiserSousObjets();
        }

        @Override
        public void initialiserObjet() {
            super.initialiserObjet();
            setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
            setQuid(3399002305948709767L);
            setChecksum("-604362435");
            setNom("BTN_NoName1");
            setType(4);
            setLibelle(WDChaineMultilangue.getString("Button","Knop"));
            setMenuContextuelSysteme();
            setNote(WDChaineMultilangue.getString("",""));
            setNavigable(true);
            setEtatInitial(0);
            setPositionInitiale(2,433);
            setTailleInitiale(48,48);
            setPlan(0);
            setAncrage(1);
            setImageEtat(1);
            setImageFondEtat(5);
            setTailleMin(0,0);
            setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
            setVisibleInitial(false);
            setAltitude(20);
            setTauxAncrage(0,1000,1000,1000);
            setNumTab(3);
            setLettreAppel(65535);
            setTypeBouton(0);
            setTypeActionPredefinie(0);
            setBoutonOnOff(false);
            setPresenceLibelle(true);
            setImage(WDChaineMultilangue.getString("",""),0,2);
            setLibelleVAlign(1);
            setLibelleHAlign(1);
            setStyleLibelleRepos(0, creerPolice("Droid Sans", -9d, 0));
            setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9d, 0));
            setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9d, 0));
            setStyleCadreRepos(2, 0xCECECE, 0x191919, 0, 4, 4);
            setStyleCadreSurvol(2, 0xCECECE, 0x191919, 0, 4, 4);
            setStyleCadreEnfonce(2, 0xCECECE, 0x191919, 0, 4, 4);
            setImageFond9Images(new int[] {1,4,1,2,2,2,1,4,1}, 10, 10, 6, 9);
            setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10"),1,0,1,1);
            activerEcoute();
            terminerInitialisation();
        }

        @Override
        public void clicSurBoutonGauche() {
            super.clicSurBoutonGauche();
            GWDFWIN_ParcelStratificeer.this.vWD_RegisterStratPointPossible.setValeur(true);
            // Point index 1 is the first entry of the StratPoint arrays, that is the first row
            // inside the map area.
            fWD_setMarkerAsDone(new WDEntier(1));
        }

        @Override
        public void activerEcoute() {
            activerEcouteurClic();
        }
    }
		/**
		 * First tool pane, the only one visible at start, showing IW_Navigate_S until
		 * fWD_initIW_Tools assigns its source.
		 */
		class GWDIW_Tools1 extends WDChampFenetreInterne
    {
			@Override
			protected boolean isAvecAscenseurAuto()
      {
				return false;
			}
      @Override
      public void initialiserSousObjets() {                                             
      	super.initialiserSousObjets();
      }
			@Override
			public void activerEcoute()
      {
      }
      @Override    
			public void initialiserObjet() {
      	super.initialiserObjet();
      	setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
      	setQuid(3391226364663684799L);
      	setChecksum("1908941920");
      	setNom("IW_Tools1");
      	setType(31);
      	setLibelle(WDChaineMultilangue.getString("","")
      );
      	setNote(WDChaineMultilangue.getString("","")
      );
      	setPositionInitiale(62, 343);
      	setTailleInitiale(256, 138);
      	setValeurInitiale("");
      	setPlan(0);
      	setAncrage(1);
      	setTailleMin(0,0);
      	setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
      	setVisibleInitial(true);
      	setNumTab(1);
      	setAltitude(11);
      	setTauxAncrage(0,1000,1000,1000);
      	setPersistant(true);
      	setFenetreInterne("IW_Navigate_S");
      	setPresenceLibelle(false);
      	setCadreExterieur(2,8421504,-251658240,-218103808,4,4);
      	activerEcoute();
      	terminerInitialisation();
    	}
  	};
	/**
	 * Progress gauge across the top of the window, hidden at start.
	 */
	class GWDPROGBAR_Busy extends WDJauge
    {
      @Override
      public void initialiserSousObjets() {                                             
      	super.initialiserSousObjets();
      }
			@Override
			public void activerEcoute()
      {
      }
      @Override    
			public void initialiserObjet() {
      	super.initialiserObjet();
      	setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
      	setRectCompPrincipal(0,0,318,14);
      	setQuid(3390822856455836126L);
      	setChecksum("1583481626");
      	setNom("PROGBAR_Busy");
      	setType(10);
      	setLibelle(WDChaineMultilangue.getString("","")
      );
      	setNote(WDChaineMultilangue.getString("","")
      );
      	setNavigable(false);
      	setEtatInitial(0);
      	setPositionInitiale(1, 1);
      	setTailleInitiale(318, 14);
      	setPlan(0);
      	setAncrage(8);
      	setTailleMin(0,0);
      	setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
      	setVisibleInitial(false);
      	setAltitude(10);
      	setTauxAncrage(1000,1000,1000,1000);
      	setNumTab(-1);
      	setPresenceLibelle(false);
      	setStyleLibelle(16777215,creerPolice("Droid Sans", -9.0,0),4);
      	setCadreExterieur(1,-1,1644825,0,4,4);
      	setCadreInterne(1,1644825,1644825,0,4,4);
      	setParamJauge(0,100,0,0,false);
      	setImage(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_PROGBAR_Activ.png?_3NP_4_4_4_4","E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_PROGBAR_Activ.png?_3NP_4_4_4_4")
      ,3,0,1);
      	setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_PROGBAR_Bg.png?_3NP_4_4_4_4","E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_PROGBAR_Bg.png?_3NP_4_4_4_4")
      ,3,0,1);
      	setStyleJauge(49152,255,47102,1644825,true);
      	activerEcoute();
      	terminerInitialisation();
    	}
  	};
	/**
	 * Click on the zoom copy: the zoomed tile is pasted into IMG_Zoom, then the clicked pixel is
	 * turned into a longitude and latitude, which are stored in the marker coordinate arrays, and
	 * into a main map pixel position.
	 */
	class GWDIMG_ZoomCopy extends WDImage
    {
			@Override
			public void clicSurBoutonGauche()
      {
						super.clicSurBoutonGauche();
						{// ClicGauche
//Position X de la souris
WDObjet vWD_mouseX=new WDEntier();
// Mouse position read at the time of the click.
vWD_mouseX.setValeur(WDAPIDivers.sourisPosX());
//Position Y de la souris
WDObjet vWD_mouseY=new WDEntier();
vWD_mouseY.setValeur(WDAPIDivers.sourisPosY());
//Copie l'image de la tuile zoomée dans l'image de zoom
WDAPIDessin.dDebutDessin(mWD_IMG_Zoom, 1);
WDObjet vWD_copyResult=new WDBooleen();
// The zoomed tile picture is pasted into IMG_Zoom first.
vWD_copyResult.setValeur(WDAPIDessin.dCopieImage(vWD_ZoomTilePic, mWD_IMG_Zoom, 10));
WDObjet vWD_Terme;
//Calcule le Longitude du marker (proportionnel à la position X dans l'image de zoom)
WDObjet vWD_Calcul;
vWD_Terme=vWD_ZoomLng.get(2);
vWD_Calcul=vWD_Terme;
vWD_Terme=vWD_ZoomLng.get(1);
vWD_Calcul=vWD_Calcul.opMoins(vWD_Terme);
vWD_Calcul=vWD_Calcul.opDiv(mWD_IMG_Zoom.getLargeur());
vWD_Calcul=vWD_Calcul.opMult(vWD_mouseX);
vWD_Terme=vWD_ZoomLng.get(1);
WDObjet vWD_MarkerLng=new WDReel();
// Longitude is linear across the width between ZoomLng entries 1 and 2: with 5.0 and 5.1, width
// 150 and mouseX 75, it is 5.05.
vWD_MarkerLng.setValeur(vWD_Calcul.opPlus(vWD_Terme));
//Calcul le Latitude du marker
vWD_Terme=vWD_ZoomLat.get(1);
vWD_Calcul=vWD_Terme;
vWD_Terme=vWD_ZoomLat.get(3);
vWD_Calcul=vWD_Calcul.opMoins(vWD_Terme);
// Latitude takes the span ZoomLat[1] - ZoomLat[3], divides it by the image height, multiplies by
// mouseY and subtracts the result from ZoomLat[1]. With ZoomLat 52.0 and 51.9, a height of 150 and
// mouseY 30, this gives 52.0 - 0.1 / 150 * 30 = 51.98. Entries 1 and 3 are used here, not 1 and 2 as for
// longitude.
vWD_Calcul=vWD_Calcul.opDiv(mWD_IMG_Zoom.getHauteur());
vWD_Calcul=vWD_Calcul.opMult(vWD_mouseY);
vWD_Terme=vWD_ZoomLat.get(1);
WDObjet vWD_MarkerLat=new WDReel();
vWD_MarkerLat.setValeur(vWD_Terme.opMoins(vWD_Calcul));
//Stock les coordonnées zoomées du marker dans un tableau
WDAPITableau.tableauAjoute(vWD_MarkerArrayLng_X, vWD_MarkerLng);
WDAPITableau.tableauAjoute(vWD_MarkerArrayLat_Y, vWD_MarkerLat);
//Fonction de calcul du X du marker sur l'image Map (Proportionnalité)
vWD_Terme=vWD_ZoomMapX.get(2);
vWD_Calcul=vWD_Terme;
vWD_Terme=vWD_ZoomMapX.get(1);
vWD_Calcul=vWD_Calcul.opMoins(vWD_Terme);
vWD_Calcul=vWD_Calcul.opDiv(mWD_IMG_Zoom.getLargeur());
vWD_Calcul=vWD_Calcul.opMult(vWD_mouseX);
vWD_Terme=vWD_ZoomMapX.get(1);
WDObjet vWD_MarkerMapX=new WDEntier();
// Main map X is linear between ZoomMapX entries 1 and 2: with 100 and 250, width 150 and mouseX
// 30, it is 100 + 150 / 150 * 30 = 130.
vWD_MarkerMapX.setValeur(vWD_Calcul.opPlus(vWD_Terme));
//Fonction de calcul du Y du marker sur l'image Map (Proportionnalité)
vWD_Terme=vWD_ZoomMapY.get(3);
vWD_Calcul=vWD_Terme;
vWD_Terme=vWD_ZoomMapY.get(1);
vWD_Calcul=vWD_Calcul.opMoins(vWD_Terme);
vWD_Calcul=vWD_Calcul.opDiv(mWD_IMG_Zoom.getHauteur());
vWD_Calcul=vWD_Calcul.opMult(vWD_mouseY);
vWD_Terme=vWD_ZoomMapY.get(1);
WDObjet vWD_MarkerMapY=new WDEntier();
// Main map Y uses ZoomMapY entries 1 and 3, the same pairing as latitude.
vWD_MarkerMapY.setValeur(vWD_Calcul.opPlus(vWD_Terme));
}//end ClicGauche
					}
      @Override
      public void initialiserSousObjets() {                                             
      	super.initialiserSousObjets();
      }
			@Override
			public void activerEcoute()
      {
				activerEcouteurClic();
			}
      @Override    
			public void initialiserObjet() {
      	super.initialiserObjet();
      	setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
      	setQuid(3390818793384698691L);
      	setChecksum("1551404349");
      	setNom("IMG_ZoomCopy");
      	setType(30001);
      	setLibelle(WDChaineMultilangue.getString("","")
      );
      	setMenuContextuelSysteme();
      	setNote(WDChaineMultilangue.getString("","")
      );
      	setEtatInitial(0);
      	setPositionInitiale(168, 126);
      	setTailleInitiale(150, 150);
      	setValeurInitiale(WDChaineMultilangue.getString("","")
      );
      	setPlan(0);
      	setAncrage(0);
      	setTailleMin(0,0);
      	setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
      	setVisibleInitial(false);
      	setAltitude(9);
      	setTauxAncrage(1000,1000,1000,1000);
      	setTransparence(1);
      	setParamImage(6,0,true,2500);
      	setZoneClicage(true);
      	setPCodeMultitouch(false);
      	setSymetrie(0);
      	setPresenceLibelle(false);
      	setStyleLibelle(16777215,creerPolice("Droid Sans", -9.0,0),0);
      	setCadreExterieur(1,8421504,255,127,4,4);
      	activerEcoute();
      	terminerInitialisation();
    	}
  	};
	/**
	 * Zoom image that fWD__InitMapLoad moves to the map's bottom left corner, and into which the
	 * click handler pastes the zoomed tile.
	 */
	class GWDIMG_Zoom extends WDImage
    {
      @Override
      public void initialiserSousObjets() {                                             
      	super.initialiserSousObjets();
      }
			@Override
			public void activerEcoute()
      {
      }
      @Override    
			public void initialiserObjet() {
      	super.initialiserObjet();
      	setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
      	setQuid(3390818505616317412L);
      	setChecksum("1545831835");
      	setNom("IMG_Zoom");
      	setType(30001);
      	setLibelle(WDChaineMultilangue.getString("","")
      );
      	setMenuContextuelSysteme();
      	setNote(WDChaineMultilangue.getString("","")
      );
      	setEtatInitial(0);
      	setPositionInitiale(10, 168);
      	setTailleInitiale(150, 150);
      	setValeurInitiale(WDChaineMultilangue.getString("","")
      );
      	setPlan(0);
      	setAncrage(0);
      	setTailleMin(0,0);
      	setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
      	setVisibleInitial(false);
      	setAltitude(8);
      	setTauxAncrage(1000,1000,1000,1000);
      	setTransparence(1);
      	setParamImage(6,0,true,2500);
      	setZoneClicage(true);
      	setPCodeMultitouch(false);
      	setSymetrie(0);
      	setPresenceLibelle(false);
      	setStyleLibelle(16777215,creerPolice("Droid Sans", -9.0,0),0);
      	setCadreExterieur(1,8421504,255,127,4,4);
      	activerEcoute();
      	terminerInitialisation();
    	}
  	};
	/**
	 * Hidden work image, sized to the full map in declarerGlobale.
	 */
	class GWDIMG_TmpTile extends WDImage
    {
      @Override
      public void initialiserSousObjets() {                                             
      	super.initialiserSousObjets();
      }
			@Override
			public void activerEcoute()
      {
      }
      @Override    
			public void initialiserObjet() {
      	super.initialiserObjet();
      	setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
      	setQuid(3378212643745451591L);
      	setChecksum("1829777159");
      	setNom("IMG_TmpTile");
      	setType(30001);
      	setLibelle(WDChaineMultilangue.getString("","")
      );
      	setMenuContextuelSysteme();
      	setNote(WDChaineMultilangue.getString("","")
      );
      	setEtatInitial(0);
      	setPositionInitiale(2, 70);
      	setTailleInitiale(67, 53);
      	setValeurInitiale(WDChaineMultilangue.getString("","")
      );
      	setPlan(0);
      	setAncrage(0);
      	setTailleMin(0,0);
      	setTailleMax(134217727, 134217727);
      	setVisibleInitial(false);
      	setAltitude(7);
      	setTauxAncrage(1000,1000,1000,1000);
      	setTransparence(1);
      	setParamImage(1,0,true,2500);
      	setZoneClicage(true);
      	setPCodeMultitouch(false);
      	setSymetrie(0);
      	setPresenceLibelle(false);
      	setStyleLibelle(2960685,creerPolice("Trebuchet MS", -11.0,0),0);
      	setCadreExterieur(1,-1,11842740,3421236,4,4);
      	activerEcoute();
      	terminerInitialisation();
    	}
  	};
	/**
	 * Hidden full-size map copy, resized with the map and moved off screen in declarerGlobale;
	 * outline lines are drawn on it and fWD_drawStratPoints restores the map from it.
	 */
	class GWDIMG_Map_FullCopy extends WDImage
    {
      @Override
      public void initialiserSousObjets() {                                             
      	super.initialiserSousObjets();
      }
			@Override
			public void activerEcoute()
      {
      }
      @Override    
			public void initialiserObjet() {
      	super.initialiserObjet();
      	setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
      	setQuid(3378212643745189447L);
      	setChecksum("1829515015");
      	setNom("IMG_Map_FullCopy");
      	setType(30001);
      	setLibelle(WDChaineMultilangue.getString("","")
      );
      	setMenuContextuel(null);
      	setNote(WDChaineMultilangue.getString("","")
      );
      	setEtatInitial(0);
      	setPositionInitiale(124, 2);
      	setTailleInitiale(159, 149);
      	setValeurInitiale(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\magenta.png","E:\\My Mobile Projects\\BrariBex_handheld2\\magenta.png")
      );
      	setPlan(0);
      	setAncrage(0);
      	setTailleMin(0,0);
      	setTailleMax(134217727, 134217727);
      	setVisibleInitial(false);
      	setAltitude(6);
      	setTauxAncrage(1000,1000,1000,1000);
      	setTransparence(2);
      	setParamImage(3,0,true,2500);
      	setZoneClicage(true);
      	setPCodeMultitouch(false);
      	setSymetrie(0);
      	setPresenceLibelle(false);
      	setStyleLibelle(2960685,creerPolice("Trebuchet MS", -11.0,0),0);
      	setCadreExterieur(2,-1,11842740,3421236,4,4);
      	activerEcoute();
      	terminerInitialisation();
    	}
  	};
	/**
	 * Hidden placeholder tile that fWD_drawEmptyTile sizes and draws.
	 */
	class GWDIMG_EmptyTile extends WDImage
    {
      @Override
      public void initialiserSousObjets() {                                             
      	super.initialiserSousObjets();
      }
			@Override
			public void activerEcoute()
      {
      }
      @Override    
			public void initialiserObjet() {
      	super.initialiserObjet();
      	setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
      	setQuid(3378212643744927288L);
      	setChecksum("1829252856");
      	setNom("IMG_EmptyTile");
      	setType(30001);
      	setLibelle(WDChaineMultilangue.getString("","")
      );
      	setMenuContextuelSysteme();
      	setNote(WDChaineMultilangue.getString("","")
      );
      	setEtatInitial(0);
      	setPositionInitiale(401, 17);
      	setTailleInitiale(100, 100);
      	setValeurInitiale(WDChaineMultilangue.getString("","")
      );
      	setPlan(0);
      	setAncrage(4);
      	setTailleMin(0,0);
      	setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
      	setVisibleInitial(false);
      	setAltitude(5);
      	setTauxAncrage(1000,1000,1000,1000);
      	setTransparence(1);
      	setParamImage(3,0,true,2500);
      	setZoneClicage(true);
      	setPCodeMultitouch(false);
      	setSymetrie(0);
      	setPresenceLibelle(false);
      	setStyleLibelle(16777215,creerPolice("Droid Sans", -9.0,0),0);
      	setCadreExterieur(1,-1,1644825,0,4,4);
      	activerEcoute();
      	terminerInitialisation();
    	}
  	};
	/**
	 * Hidden 19 by 37 normal marker for points still to do.
	 */
	class GWDIMG_Marker2 extends WDImage
    {
      @Override
      public void initialiserSousObjets() {                                             
      	super.initialiserSousObjets();
      }
			@Override
			public void activerEcoute()
      {
      }
      @Override    
			public void initialiserObjet() {
      	super.initialiserObjet();
      	setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
      	setQuid(3378209980853835884L);
      	setChecksum("1817884352");
      	setNom("IMG_Marker2");
      	setType(30001);
      	setLibelle(WDChaineMultilangue.getString("","")
      );
      	setMenuContextuelSysteme();
      	setNote(WDChaineMultilangue.getString("","")
      );
      	setEtatInitial(0);
      	setPositionInitiale(500, 153);
      	setTailleInitiale(19, 37);
      	setValeurInitiale(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\Marker2b.png","E:\\My Mobile Projects\\BrariBex_handheld2\\Marker2b.png")
      );
      	setPlan(0);
      	setAncrage(1);
      	setTailleMin(0,0);
      	setTailleMax(134217727, 134217727);
      	setVisibleInitial(false);
      	setAltitude(4);
      	setTauxAncrage(1000,1000,1000,1000);
      	setTransparence(1);
      	setParamImage(1,0,true,2500);
      	setZoneClicage(true);
      	setPCodeMultitouch(false);
      	setSymetrie(0);
      	setPresenceLibelle(false);
      	setStyleLibelle(2960685,creerPolice("Trebuchet MS", -11.0,0),0);
      	setCadreExterieur(1,-1,11842740,3421236,4,4);
      	activerEcoute();
      	terminerInitialisation();
    	}
  	};
	/**
	 * Hidden 41 by 37 marker image.
	 */
	class GWDIMG_Marker1 extends WDImage
    {
      @Override
      public void initialiserSousObjets() {                                             
      	super.initialiserSousObjets();
      }
			@Override
			public void activerEcoute()
      {
      }
      @Override    
			public void initialiserObjet() {
      	super.initialiserObjet();
      	setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
      	setQuid(3378209963673504532L);
      	setChecksum("1817422180");
      	setNom("IMG_Marker1");
      	setType(30001);
      	setLibelle(WDChaineMultilangue.getString("","")
      );
      	setMenuContextuelSysteme();
      	setNote(WDChaineMultilangue.getString("","")
      );
      	setEtatInitial(0);
      	setPositionInitiale(2, 45);
      	setTailleInitiale(41, 37);
      	setValeurInitiale(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\Marker1.png","E:\\My Mobile Projects\\BrariBex_handheld2\\Marker1.png")
      );
      	setPlan(0);
      	setAncrage(0);
      	setTailleMin(0,0);
      	setTailleMax(134217727, 134217727);
      	setVisibleInitial(false);
      	setAltitude(3);
      	setTauxAncrage(1000,1000,1000,1000);
      	setTransparence(1);
      	setParamImage(1,0,true,2500);
      	setZoneClicage(true);
      	setPCodeMultitouch(false);
      	setSymetrie(0);
      	setPresenceLibelle(false);
      	setStyleLibelle(2960685,creerPolice("Trebuchet MS", -11.0,0),0);
      	setCadreExterieur(1,-1,11842740,3421236,4,4);
      	activerEcoute();
      	terminerInitialisation();
    	}
  	};
	/**
	 * Status label that fWD__ChangeGPSStatus, fWD__GetPosition and fWD_endGPS rewrite.
	 */
	class GWDSTC_GpsStatus extends WDLibelle
    {
      @Override
      public void initialiserSousObjets() {                                             
      	super.initialiserSousObjets();
      }
			@Override
			public void activerEcoute()
      {
      }
      @Override    
			public void initialiserObjet() {
      	super.initialiserObjet();
      	setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
      	setQuid(3377945693603621304L);
      	setChecksum("1085198022");
      	setNom("STC_GpsStatus");
      	setType(3);
      	setTypeSaisie(0);
      	setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")
      ));
      	setLibelle(WDChaineMultilangue.getString("GPS use disabled1","GPS gebruik uitgeschakeld!")
      );
      	setNote(WDChaineMultilangue.getString("","")
      );
      	setEtatInitial(0);
      	setPositionInitiale(2, 320);
      	setTailleInitiale(316, 21);
      	setPlan(0);
      	setCadrageHorizontal(0);
      	setCadrageVertical(0);
      	setAncrage(1);
      	setTailleMin(0,0);
      	setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
      	setVisibleInitial(true);
      	setAltitude(2);
      	setTauxAncrage(1000,1000,1000,1000);
      	setEllipse(0);
      	setPresenceLibelle(true);
      	setStyleLibelle(255,-1,creerPolice("Droid Sans", -9.0,0),3);
      	setCadreExterieur(1,-1,1644825,0,4,4);
      	activerEcoute();
      	terminerInitialisation();
    	}
  	};
	/**
	 * Main map image; its width decides the pane layout, and its position and size are the
	 * reference for the locator, the zoom image and the copies.
	 */
	class GWDIMG_Map extends WDImage
    {
      @Override
      public void initialiserSousObjets() {                                             
      	super.initialiserSousObjets();
      }
			@Override
			public void activerEcoute()
      {
      }
      @Override    
			public void initialiserObjet() {
      	super.initialiserObjet();
      	setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
      	setQuid(3377945693603359144L);
      	setChecksum("1084938142");
      	setNom("IMG_Map");
      	setType(30001);
      	setLibelle(WDChaineMultilangue.getString("","")
      );
      	setMenuContextuelSysteme();
      	setNote(WDChaineMultilangue.getString("","")
      );
      	setEtatInitial(0);
      	setPositionInitiale(2, 17);
      	setTailleInitiale(316, 301);
      	setValeurInitiale(WDChaineMultilangue.getString("","")
      );
      	setPlan(0);
      	setAncrage(10);
      	setTailleMin(0,0);
      	setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
      	setVisibleInitial(true);
      	setAltitude(1);
      	setTauxAncrage(1000,1000,1000,0);
      	setTransparence(1);
      	setParamImage(1,0,true,2500);
      	setZoneClicage(true);
      	setPCodeMultitouch(false);
      	setSymetrie(0);
      	setPresenceLibelle(false);
      	setStyleLibelle(16777215,creerPolice("Droid Sans", -9.0,0),0);
      	setCadreExterieur(2,14737632,-251658240,-218103808,4,4);
      	activerEcoute();
      	terminerInitialisation();
    	}
  	};
}
