package nl.braribex.braribex_handheld1.wdgen;

import fr.pcsoft.wdjava.api.WDCOM.WDAPIGPS;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.indirection.WDIndirection;

/**
 * Window that keeps its controls and all map, marker and GPS state as public members of the
 * window.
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
    public WDObjet vWD_LastStratinfo = WDVarNonAllouee.ref;
    public WDObjet vWD_InitIW_ToolsBusy = WDVarNonAllouee.ref;
    public WDObjet vWD__5ha_methode = WDVarNonAllouee.ref;
    public WDObjet vWD_ClosestDistance = WDVarNonAllouee.ref;
    public WDObjet vWD_EnterPointDistanceForQuestion = WDVarNonAllouee.ref;
    public WDObjet vWD_EnterPointDistance = WDVarNonAllouee.ref;
    public WDObjet vWD_IW_ToolsNum = WDVarNonAllouee.ref;
    public WDObjet vWD_IW_Tools_IWsForNum1 = WDVarNonAllouee.ref;
    public WDObjet vWD_IW_Tools_IWsForNum2 = WDVarNonAllouee.ref;
    public WDObjet vWD_IW_Tools_IWsForNum3 = WDVarNonAllouee.ref;
    public WDObjet vWD_IW_Tools_CurrentIWC_Array = WDVarNonAllouee.ref;
    public WDObjet vWD_GpsFindaMapDataSetIDbusy = WDVarNonAllouee.ref;
    public WDObjet vWD_SuccessFulMapLoaded = WDVarNonAllouee.ref;
    public WDObjet vWD_ParcelLocationPointsFound = WDVarNonAllouee.ref;
    public WDObjet vWD_NrOfParcelLocationPoints = WDVarNonAllouee.ref;
    public WDObjet vWD_MapDataSetNrString = WDVarNonAllouee.ref;
    public WDObjet vWD_Opp_ha = WDVarNonAllouee.ref;
    public WDObjet vWD_Opp_m2 = WDVarNonAllouee.ref;
    public WDObjet vWD_CurrentGPSStatus = WDVarNonAllouee.ref;
    public WDObjet vWD_LastWalkingAngle = WDVarNonAllouee.ref;
    public WDObjet vWD_LastArrowAngle = WDVarNonAllouee.ref;
    public WDObjet vWD_LastTargetArrowAngle = WDVarNonAllouee.ref;
    public WDObjet vWD_CurrentTrackingI = WDVarNonAllouee.ref;
    public WDObjet vWD_CurrentDetectionIdentifier = WDVarNonAllouee.ref;
    public WDObjet vWD_NewDetectionIdentifier = WDVarNonAllouee.ref;
    public WDObjet vWD_MarkPointQuestionDone = WDVarNonAllouee.ref;
    public WDObjet vWD_MarkPointQuestionBusy = WDVarNonAllouee.ref;
    public WDObjet vWD_RegisterStratPointPossible = WDVarNonAllouee.ref;
    public WDObjet vWD_DefaultSizeInPixelsX = WDVarNonAllouee.ref;
    public WDObjet vWD_DefaultSizeInPixelsY = WDVarNonAllouee.ref;
    public WDObjet vWD_MarkerArrayX = WDVarNonAllouee.ref;
    public WDObjet vWD_MarkerArrayY = WDVarNonAllouee.ref;
    public WDObjet vWD_MapMostLeftTopMarkerLngX = WDVarNonAllouee.ref;
    public WDObjet vWD_MapMostLeftTopMarkerLatY = WDVarNonAllouee.ref;
    public WDObjet vWD_MapMostRightBottomMarkerLngX = WDVarNonAllouee.ref;
    public WDObjet vWD_MapMostRightBottomMarkerLatY = WDVarNonAllouee.ref;
    public WDObjet vWD_MapArrayLng_X = WDVarNonAllouee.ref;
    public WDObjet vWD_MapArrayLng_X_end = WDVarNonAllouee.ref;
    public WDObjet vWD_MapArrayLat_Y = WDVarNonAllouee.ref;
    public WDObjet vWD_MapArrayLat_Y_end = WDVarNonAllouee.ref;
    public WDObjet vWD_MapArrayMapDataID = WDVarNonAllouee.ref;
    public WDObjet vWD_MapArrayTileXandYstring = WDVarNonAllouee.ref;
    public WDObjet vWD_MarkerArrayLng_X = WDVarNonAllouee.ref;
    public WDObjet vWD_MarkerArrayLat_Y = WDVarNonAllouee.ref;
    public WDObjet vWD_TotalStratPoints = WDVarNonAllouee.ref;
    public WDObjet vWD_StratPoint_Lng_X = WDVarNonAllouee.ref;
    public WDObjet vWD_StratPoint_Lat_Y = WDVarNonAllouee.ref;
    public WDObjet vWD_StratPoint_Done = WDVarNonAllouee.ref;
    public WDObjet vWD_StratPoint_HH_ID = WDVarNonAllouee.ref;
    public WDObjet vWD_SetMarkerAsDoneBusy = WDVarNonAllouee.ref;
    public WDObjet vWD_TilePixelSize = WDVarNonAllouee.ref;
    public WDObjet vWD_GridXnum = WDVarNonAllouee.ref;
    public WDObjet vWD_GridYnum = WDVarNonAllouee.ref;
    public WDObjet vWD_MapLeftTopCoord = WDVarNonAllouee.ref;
    public WDObjet vWD_ParcelComplete = WDVarNonAllouee.ref;
    public WDObjet vWD_LoadingMap = WDVarNonAllouee.ref;
    public WDObjet vWD_InitBusy = WDVarNonAllouee.ref;
    public WDObjet vWD_MarkerArrayLngLatLoadedFromDB = WDVarNonAllouee.ref;
    public WDObjet vWD_ZoomLng = WDVarNonAllouee.ref;
    public WDObjet vWD_ZoomMapX = WDVarNonAllouee.ref;
    public WDObjet vWD_ZoomLat = WDVarNonAllouee.ref;
    public WDObjet vWD_ZoomMapY = WDVarNonAllouee.ref;
    public WDObjet vWD_ZoomTilePic = WDVarNonAllouee.ref;
    public WDObjet vWD_markerMapArrayLng_X = WDVarNonAllouee.ref;
    public WDObjet vWD_markerMapArrayLng_X_end = WDVarNonAllouee.ref;
    public WDObjet vWD_markerMapArrayLat_Y = WDVarNonAllouee.ref;
    public WDObjet vWD_markerMapArrayLat_Y_end = WDVarNonAllouee.ref;
    public WDObjet vWD_MarkerMapNumberOfTilesX = WDVarNonAllouee.ref;
    public WDObjet vWD_MarkerMapNumberOfTilesY = WDVarNonAllouee.ref;
    public WDObjet vWD_VisibleMapXoffset = WDVarNonAllouee.ref;
    public WDObjet vWD_VisibleMapYoffset = WDVarNonAllouee.ref;

    /**
     * Applies a GPS status code: 1 and 5 mark GPS as available and start position tracking; 2, 3
     * and 4 mark it unavailable.
     */
    public WDObjet fWD__ChangeGPSStatus(WDObjet vpParam1) {
        initExecProcLocale("_ChangeGPSStatus");
        try {
            // Returning early on an unchanged status keeps the labels and the global flag as they
            // are and avoids registering the movement callback again.
            if( vWD_CurrentGPSStatus.opEgal(vpParam1) ) { return vWD_CurrentGPSStatus;}
            // The status is stored before the branches, so a value outside 1 to 5 is still
            // recorded but changes neither the label nor the global availability flag.
            vWD_CurrentGPSStatus.setValeur(vpParam1);
            if( vpParam1.opEgal(1) ) {
                mWD_STC_GpsStatus.setValeur("GPS Enabled");
                GWDPBrariBex_handheld2.vWD_GpsAvaliable_.setValeur(true);
                // The callback is registered by procedure name, so this string must match the
                // position procedure exactly; status 5 uses the same call and arguments, and the
                // two should stay in step.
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
            // The buttons change only when GPS is unavailable and no last position has ever been
            // stored; with a stored position they keep their current state.
            if( GWDPBrariBex_handheld2.vWD_GpsAvaliable_.opEgal(false)
                && GWDPBrariBex_handheld2.vWD_LastGPSLngLat.opEgal("") ) {
                WDEntier vLOC_NumOfIwTools_open = new WDEntier(vWD_IW_ToolsNum);
                WDObjet vLOC_Counter = new WDEntier(1);
                // Change the state of the "to GPS" button in every open GPS tools window
                while (true) {
                    // The counter runs from 1 to the open-window count inclusive, matching the
                    // 1-based window names and array slots; a count of zero skips the loop.
                    if (!vLOC_Counter.opInfEgal(vLOC_NumOfIwTools_open)) break;
                    // Only slots whose current content is "IW_GPS" are touched; other tools
                    // windows keep their button state.
                    if( vWD_IW_Tools_CurrentIWC_Array.get(vLOC_Counter).opEgal("IW_GPS") ) {
                        // The control path is built from the counter, so counter 2 gives
                        // "IW_Tools2.BTN_ToGps"; the tools windows must follow that naming.
                        WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vLOC_Counter).opPlus(".BTN_ToGps").getString(), 4).setProp(EWDPropriete.PROP_ETAT, 4);
                    }
                    vLOC_Counter.opInc();
                }
            }
            // The stored status is returned whether or not it changed, so callers always get the
            // current value.
            return vWD_CurrentGPSStatus;
        } finally {
            // This must pair with the call at the top on every path, including the early return
            // and any exception, so it sits in the finally block.
            finExecProcLocale();
        }
    }
}
