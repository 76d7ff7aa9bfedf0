package nl.braribex.braribex_handheld1.wdgen;
import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.api.WDMAT.WDAPIMath;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.WDTableauSimple;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.geo.WDGeoPosition;
import fr.pcsoft.wdjava.framework.hyperfile.WDSourceDonnees;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.poo.WDInstance;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.pourtout.fichier.WDParcoursFichier;

/**
 * Window for drawing a parcel on a tiled map; its state lives in the window globals set up in
 * declarerGlobale.
 */
public class GWDFWIN_DrawParcel extends WDFenetre {

	/**
	 * Every field holds WDVarNonAllouee.ref until declarerGlobale replaces it and registers it by
	 * name, so none should be read before that runs.
	 */
	public WDObjet vWD_MapLeftTopCoord = WDVarNonAllouee.ref ;
	public WDObjet vWD_Geopos = WDVarNonAllouee.ref ;
	public WDObjet vWD_InitIW_ToolsBusy = WDVarNonAllouee.ref ;
	public WDObjet vWD_IW_ToolsNum = WDVarNonAllouee.ref ;
	public WDObjet vWD_IW_Tools_IWsForNum1 = WDVarNonAllouee.ref ;
	public WDObjet vWD_IW_Tools_IWsForNum2 = WDVarNonAllouee.ref ;
	public WDObjet vWD_IW_Tools_IWsForNum3 = WDVarNonAllouee.ref ;
	public WDObjet vWD_IW_Tools_CurrentIWC_Array = WDVarNonAllouee.ref ;
	public WDObjet vWD_MarkersChanged = WDVarNonAllouee.ref ;
	public WDObjet vWD_GpsFindaMapDataSetIDbusy = WDVarNonAllouee.ref ;
	public WDObjet vWD_SuccessFulMapLoaded = WDVarNonAllouee.ref ;
	public WDObjet vWD_ParcelLocationPointsFound = WDVarNonAllouee.ref ;
	public WDObjet vWD_MapDataSetNrString = WDVarNonAllouee.ref ;
	public WDObjet vWD_CurrentGPSStatus = WDVarNonAllouee.ref ;
	public WDObjet vWD_ParcelComplete = WDVarNonAllouee.ref ;
	public WDObjet vWD_LoadingMap = WDVarNonAllouee.ref ;
	public WDObjet vWD_InitBusy = WDVarNonAllouee.ref ;
	public WDObjet vWD_MarkerArrayLngLatLoadedFromDB = WDVarNonAllouee.ref ;
	public WDObjet vWD_TilePixelSize = WDVarNonAllouee.ref ;
	public WDObjet vWD_DefaultSizeInPixelsX = WDVarNonAllouee.ref ;
	public WDObjet vWD_DefaultSizeInPixelsY = WDVarNonAllouee.ref ;
	public WDObjet vWD_markerMapArrayLng_X = WDVarNonAllouee.ref ;
	public WDObjet vWD_markerMapArrayLng_X_end = WDVarNonAllouee.ref ;
	public WDObjet vWD_markerMapArrayLat_Y = WDVarNonAllouee.ref ;
	public WDObjet vWD_markerMapArrayLat_Y_end = WDVarNonAllouee.ref ;
	public WDObjet vWD_MarkerMapNumberOfTilesX = WDVarNonAllouee.ref ;
	public WDObjet vWD_MarkerMapNumberOfTilesY = WDVarNonAllouee.ref ;
	public WDObjet vWD_VisibleMapXoffset = WDVarNonAllouee.ref ;
	public WDObjet vWD_VisibleMapYoffset = WDVarNonAllouee.ref ;
	public WDObjet vWD_MarkerArrayX = WDVarNonAllouee.ref ;
	public WDObjet vWD_MarkerArrayY = WDVarNonAllouee.ref ;
	public WDObjet vWD_MapMostLeftTopMarkerLngX = WDVarNonAllouee.ref ;
	public WDObjet vWD_MapMostLeftTopMarkerLatY = WDVarNonAllouee.ref ;
	public WDObjet vWD_MapMostRightBottomMarkerLngX = WDVarNonAllouee.ref ;
	public WDObjet vWD_MapMostRightBottomMarkerLatY = WDVarNonAllouee.ref ;
	public WDObjet vWD_MapArrayLng_X = WDVarNonAllouee.ref ;
	public WDObjet vWD_MapArrayLng_X_end = WDVarNonAllouee.ref ;
	public WDObjet vWD_MapArrayLat_Y = WDVarNonAllouee.ref ;
	public WDObjet vWD_MapArrayLat_Y_end = WDVarNonAllouee.ref ;
	public WDObjet vWD_MapArrayMapDataID = WDVarNonAllouee.ref ;
	public WDObjet vWD_MapArrayTileXandYstring = WDVarNonAllouee.ref ;
	public WDObjet vWD_MarkerArrayLng_X = WDVarNonAllouee.ref ;
	public WDObjet vWD_MarkerArrayLat_Y = WDVarNonAllouee.ref ;
	public WDObjet vWD_GridXnum = WDVarNonAllouee.ref ;
	public WDObjet vWD_GridYnum = WDVarNonAllouee.ref ;
	public WDObjet vWD_ZoomLng = WDVarNonAllouee.ref ;
	public WDObjet vWD_ZoomMapX = WDVarNonAllouee.ref ;
	public WDObjet vWD_ZoomLat = WDVarNonAllouee.ref ;
	public WDObjet vWD_ZoomMapY = WDVarNonAllouee.ref ;
	public WDObjet vWD_ZoomTilePic = WDVarNonAllouee.ref ;
	public GWDIMG_Map mWD_IMG_Map;
	public GWDIMG_Map_FullCopy mWD_IMG_Map_FullCopy;
	public GWDIMG_TmpTile mWD_IMG_TmpTile;
	@Override
	public void declarerGlobale(WDObjet[] pmarrParametres)
	{
		// The base window is set up first, before any global is added to it.
		super.declarerGlobale(pmarrParametres);
		
		// Parameters passed to this window are not read.
		if (pmarrParametres!=null) {
		}
		
		vWD_MapLeftTopCoord = new WDChaineA() ;
		ajouterVariableGlobale("MapLeftTopCoord", vWD_MapLeftTopCoord);
		
		// In test mode, start from a fixed GPS position
		if((vWD_MapLeftTopCoord.opEgal(""))&(WDAPIVM.enModeTest().getBoolean())) {
			
			vWD_Geopos = new WDInstance(new WDGeoPosition()) ;
			ajouterVariableGlobale("Geopos", vWD_Geopos);
			
			vWD_Geopos.setProp(EWDPropriete.PROP_LONGITUDE, 4.0495605);
			vWD_Geopos.setProp(EWDPropriete.PROP_LATITUDE, 51.275812);
			
			// The position is set just above, so the call starts from those fixed coordinates.
			fWD__GetPosition(vWD_Geopos, new WDBooleen(true));
			
		}
		
		vWD_InitIW_ToolsBusy = new WDBooleen() ;
		vWD_InitIW_ToolsBusy.setValeur(false);
		ajouterVariableGlobale("InitIW_ToolsBusy", vWD_InitIW_ToolsBusy);
		
		vWD_IW_ToolsNum = new WDEntier() ;
		vWD_IW_ToolsNum.setValeur(1);
		ajouterVariableGlobale("IW_ToolsNum", vWD_IW_ToolsNum);
		
		// The three per-number arrays start empty, while the current array starts with three
		// entries; IW_ToolsNum starts at 1.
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
			
			IWDParcours parcours = null;
			try {
				parcours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie"),
						WDAPIHF.getRubriqueSansCasseNiAccent("perceelid"),
						((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID, 1, true);
				
				// Only whether one matching location record exists matters; the records themselves
				// are not read here.
				if(parcours.testParcours()) {
					
					vWD_ParcelLocationPointsFound.setValeur(true);
				}
				
			} finally {
				// The browse is ended in finally, so it is released even if testParcours throws.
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
		// This runs before the mapdataset lookup below, and both use the same MapDataSetID.
		vWD_MapDataSetNrString.setValeur(GWDCPSET_GlobalProcedures.fWD_initMapDataDbConnection(
				((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID));
		ajouterVariableGlobale("MapDataSetNrString", vWD_MapDataSetNrString);
		
		vWD_CurrentGPSStatus = new WDEntier() ;
		ajouterVariableGlobale("CurrentGPSStatus", vWD_CurrentGPSStatus);
		
		// The draw zoom level is always taken from the element at index 1 of ToFetchZoomlevels.
		GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel.setValeur(GWDPBrariBex_handheld2.vWD_ToFetchZoomlevels.get(1));
		
		vWD_ParcelComplete = new WDBooleen() ;
		vWD_ParcelComplete.setValeur(false);
		ajouterVariableGlobale("ParcelComplete", vWD_ParcelComplete);
		
		vWD_LoadingMap = new WDBooleen() ;
		vWD_LoadingMap.setValeur(false);
		ajouterVariableGlobale("LoadingMap", vWD_LoadingMap);
		
		// InitBusy is set to true here and is not cleared anywhere in this method.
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
			
			GWDPBrariBex_handheld2.vWD_CurMapTilePixelSize.setValeur(WDAPIHF.getFichierSansCasseNiAccent("mapdataset")
					.getRubriqueSansCasseNiAccent("tilepixelsize"));
		}
		
		vWD_TilePixelSize = new WDEntier() ;
		// TilePixelSize is taken after the lookup above, so it reflects the data set's tile size
		// when one was found.
		vWD_TilePixelSize.setValeur(GWDPBrariBex_handheld2.vWD_CurMapTilePixelSize);
		ajouterVariableGlobale("TilePixelSize", vWD_TilePixelSize);
		
		vWD_DefaultSizeInPixelsX = new WDEntier() ;
		// The default size is the map image's size at declaration time; the temporary tile and the
		// full copy are given the same size below.
		vWD_DefaultSizeInPixelsX.setValeur(mWD_IMG_Map.getLargeur());
		ajouterVariableGlobale("DefaultSizeInPixelsX", vWD_DefaultSizeInPixelsX);
		
		vWD_DefaultSizeInPixelsY = new WDEntier() ;
		vWD_DefaultSizeInPixelsY.setValeur(mWD_IMG_Map.getHauteur());
		ajouterVariableGlobale("DefaultSizeInPixelsY", vWD_DefaultSizeInPixelsY);
		
		mWD_IMG_TmpTile.setLargeur(vWD_DefaultSizeInPixelsX.getInt());
		
		mWD_IMG_TmpTile.setHauteur(vWD_DefaultSizeInPixelsY.getInt());
		
		mWD_IMG_Map_FullCopy.setLargeur(mWD_IMG_Map.getLargeur().getInt());
		
		mWD_IMG_Map_FullCopy.setHauteur(mWD_IMG_Map.getHauteur().getInt());
		
		mWD_IMG_Map_FullCopy.setLigne(9000);
		
		// These coordinate arrays all start empty and are filled later.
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
		
		vWD_GridYnum.setValeur(WDAPIMath.arrondiSuperieur(vWD_DefaultSizeInPixelsY.opDiv(GWDPBrariBex_handheld2.vWD_CurMapTilePixelSize)));
		
		// The parcel centre replaces the left-top coordinate only when location points were found
		// above.
		if((vWD_ParcelLocationPointsFound).opEgal(true)) {
			
			vWD_MapLeftTopCoord.setValeur(
					GWDCPSET_GlobalProcedures.fWD_getParcelCenterLatLngWithOffset(new WDChaineA("WIN_DrawParcel"), new WDBooleen(true)));
		}
		
		// In test mode the fixed coordinate string always wins, even over a parcel centre set just
		// above.
		if(WDAPIVM.enModeTest().getBoolean()) {
			
			vWD_MapLeftTopCoord.setValeur("51.281015,4.040301");
		}
		
		// Each zoom array starts with four entries.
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
		
		// ParcelComplete is false for the whole of this declaration and becomes true only once
		// every global above is registered.
		vWD_ParcelComplete.setValeur(true);
	}
}
