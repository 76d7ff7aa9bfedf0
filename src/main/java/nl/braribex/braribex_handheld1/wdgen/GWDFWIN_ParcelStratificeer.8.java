package nl.braribex.braribex_handheld1.wdgen;

import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.api.WDMAT.WDAPIMath;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.WDTableauSimple;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.hyperfile.WDSourceDonnees;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.pourtout.fichier.WDParcoursFichier;

// Sets up the global variables of the parcel stratification screen: their initial values,
// the map and marker arrays, and the zoom and parcel lookup state.
@SuppressWarnings("all")
public class GWDFWIN_ParcelStratificeer extends WDFenetre {
	/**
	 * These image controls are used during setup. IMG_Map's size decides the size of TmpTile and
	 * FullCopy.
	 */
	public GWDIMG_Map mWD_IMG_Map;
	public GWDIMG_Map_FullCopy mWD_IMG_Map_FullCopy;
	public GWDIMG_TmpTile mWD_IMG_TmpTile;

	/**
	 * <p>Variable globale de la fenêtre.
	 */
	public WDObjet vWD_LastStratinfo = WDVarNonAllouee.ref;
	/**
	 * <p>Variable globale de la fenêtre.
	 */
	public WDObjet vWD_InitIW_ToolsBusy = WDVarNonAllouee.ref;
	/**
	 * <p>Variable globale de la fenêtre.
	 */
	public WDObjet vWD__5ha_methode = WDVarNonAllouee.ref;
	/**
	 * <p>Variable globale de la fenêtre.
	 */
	public WDObjet vWD_ClosestDistance = WDVarNonAllouee.ref;
	/**
	 * <p>Variable globale de la fenêtre.
	 */
	public WDObjet vWD_EnterPointDistanceForQuestion = WDVarNonAllouee.ref;
	/**
	 * <p>Variable globale de la fenêtre.
	 */
	public WDObjet vWD_EnterPointDistance = WDVarNonAllouee.ref;
	/**
	 * <p>Variable globale de la fenêtre.
	 */
	public WDObjet vWD_IW_ToolsNum = WDVarNonAllouee.ref;
	/**
	 * <p>Variable globale de la fenêtre.
	 */
	public WDObjet vWD_IW_Tools_IWsForNum1 = WDVarNonAllouee.ref;
	/**
	 * <p>Variable globale de la fenêtre.
	 */
	public WDObjet vWD_IW_Tools_IWsForNum2 = WDVarNonAllouee.ref;
	/**
	 * <p>Variable globale de la fenêtre.
	 */
	public WDObjet vWD_IW_Tools_IWsForNum3 = WDVarNonAllouee.ref;
	/**
	 * <p>Variable globale de la fenêtre.
	 */
	public WDObjet vWD_IW_Tools_CurrentIWC_Array = WDVarNonAllouee.ref;
	/**
	 * <p>Variable globale de la fenêtre.
	 */
	public WDObjet vWD_GpsFindaMapDataSetIDbusy = WDVarNonAllouee.ref;
	/**
	 * <p>Variable globale de la fenêtre.
	 */
	public WDObjet vWD_SuccessFulMapLoaded = WDVarNonAllouee.ref;
	/**
	 * <p>Variable globale de la fenêtre.
	 */
	public WDObjet vWD_ParcelLocationPointsFound = WDVarNonAllouee.ref;
	/**
	 * <p>Variable globale de la fenêtre.
	 */
	public WDObjet vWD_NrOfParcelLocationPoints = WDVarNonAllouee.ref;
	/**
	 * <p>Variable globale de la fenêtre.
	 */
	public WDObjet vWD_MapDataSetNrString = WDVarNonAllouee.ref;
	/**
	 * <p>Variable globale de la fenêtre.
	 */
	public WDObjet vWD_Opp_ha = WDVarNonAllouee.ref;
	/**
	 * <p>Variable globale de la fenêtre.
	 */
	public WDObjet vWD_Opp_m2 = WDVarNonAllouee.ref;
	/**
	 * <p>Variable globale de la fenêtre.
	 */
	public WDObjet vWD_CurrentGPSStatus = WDVarNonAllouee.ref;
	/**
	 * <p>Variable globale de la fenêtre.
	 */
	public WDObjet vWD_LastWalkingAngle = WDVarNonAllouee.ref;
	/**
	 * <p>Variable globale de la fenêtre.
	 */
	public WDObjet vWD_LastArrowAngle = WDVarNonAllouee.ref;
	/**
	 * <p>Variable globale de la fenêtre.
	 */
	public WDObjet vWD_LastTargetArrowAngle = WDVarNonAllouee.ref;
	/**
	 * <p>Variable globale de la fenêtre.
	 */
	public WDObjet vWD_CurrentTrackingI = WDVarNonAllouee.ref;
	/**
	 * <p>Variable globale de la fenêtre.
	 */
	public WDObjet vWD_CurrentDetectionIdentifier = WDVarNonAllouee.ref;
	/**
	 * <p>Variable globale de la fenêtre.
	 */
	public WDObjet vWD_NewDetectionIdentifier = WDVarNonAllouee.ref;
	/**
	 * <p>Variable globale de la fenêtre.
	 */
	public WDObjet vWD_MarkPointQuestionDone = WDVarNonAllouee.ref;
	/**
	 * <p>Variable globale de la fenêtre.
	 */
	public WDObjet vWD_MarkPointQuestionBusy = WDVarNonAllouee.ref;
	/**
	 * <p>Variable globale de la fenêtre.
	 */
	public WDObjet vWD_RegisterStratPointPossible = WDVarNonAllouee.ref;
	/**
	 * <p>Variable globale de la fenêtre.
	 */
	public WDObjet vWD_DefaultSizeInPixelsX = WDVarNonAllouee.ref;
	/**
	 * <p>Variable globale de la fenêtre.
	 */
	public WDObjet vWD_DefaultSizeInPixelsY = WDVarNonAllouee.ref;
	/**
	 * <p>Variable globale de la fenêtre.
	 */
	public WDObjet vWD_MarkerArrayX = WDVarNonAllouee.ref;
	/**
	 * <p>Variable globale de la fenêtre.
	 */
	public WDObjet vWD_MarkerArrayY = WDVarNonAllouee.ref;
	/**
	 * <p>Variable globale de la fenêtre.
	 */
	public WDObjet vWD_MapMostLeftTopMarkerLngX = WDVarNonAllouee.ref;
	/**
	 * <p>Variable globale de la fenêtre.
	 */
	public WDObjet vWD_MapMostLeftTopMarkerLatY = WDVarNonAllouee.ref;
	/**
	 * <p>Variable globale de la fenêtre.
	 */
	public WDObjet vWD_MapMostRightBottomMarkerLngX = WDVarNonAllouee.ref;
	/**
	 * <p>Variable globale de la fenêtre.
	 */
	public WDObjet vWD_MapMostRightBottomMarkerLatY = WDVarNonAllouee.ref;
	/**
	 * <p>Variable globale de la fenêtre.
	 */
	public WDObjet vWD_MapArrayLng_X = WDVarNonAllouee.ref;
	/**
	 * <p>Variable globale de la fenêtre.
	 */
	public WDObjet vWD_MapArrayLng_X_end = WDVarNonAllouee.ref;
	/**
	 * <p>Variable globale de la fenêtre.
	 */
	public WDObjet vWD_MapArrayLat_Y = WDVarNonAllouee.ref;
	/**
	 * <p>Variable globale de la fenêtre.
	 */
	public WDObjet vWD_MapArrayLat_Y_end = WDVarNonAllouee.ref;
	/**
	 * <p>Variable globale de la fenêtre.
	 */
	public WDObjet vWD_MapArrayMapDataID = WDVarNonAllouee.ref;
	/**
	 * <p>Variable globale de la fenêtre.
	 */
	public WDObjet vWD_MapArrayTileXandYstring = WDVarNonAllouee.ref;
	/**
	 * <p>Variable globale de la fenêtre.
	 */
	public WDObjet vWD_MarkerArrayLng_X = WDVarNonAllouee.ref;
	/**
	 * <p>Variable globale de la fenêtre.
	 */
	public WDObjet vWD_MarkerArrayLat_Y = WDVarNonAllouee.ref;
	/**
	 * <p>Variable globale de la fenêtre.
	 */
	public WDObjet vWD_TotalStratPoints = WDVarNonAllouee.ref;
	/**
	 * <p>Variable globale de la fenêtre.
	 */
	public WDObjet vWD_StratPoint_Lng_X = WDVarNonAllouee.ref;
	/**
	 * <p>Variable globale de la fenêtre.
	 */
	public WDObjet vWD_StratPoint_Lat_Y = WDVarNonAllouee.ref;
	/**
	 * <p>Variable globale de la fenêtre.
	 */
	public WDObjet vWD_StratPoint_Done = WDVarNonAllouee.ref;
	/**
	 * <p>Variable globale de la fenêtre.
	 */
	public WDObjet vWD_StratPoint_HH_ID = WDVarNonAllouee.ref;

	/**
	 * Creates every global variable of the window in a fixed order and registers each one under
	 * its name. It also counts the parcel's location points, reads the map data set's tile pixel
	 * size and derives the tile grid size from the map image size. Later steps depend on values
	 * set by earlier ones.
	 */
	@Override
	public void declarerGlobale(WDObjet[] param) {
		// The base class declares its own globals first, before this window adds its own.
		super.declarerGlobale(param);
		if(param!=null) {
			int nb=param.length;
		}
		// The text has an English and a Dutch version, and WDChaineMultilangue picks one at
		// runtime.
		vWD_LastStratinfo = new WDChaineA();
		((WDChaineA)vWD_LastStratinfo).setValeur(WDChaineMultilangue.getString("As soon as there is GPS signal and you come close to a point you can mark it...","Zodra er GPS signaal is en u in de buurt komt van een punt kunt u markeren..."));
		// Each variable is registered right after it is created and, where needed, given a start
		// value.
		ajouterVariableGlobale("LastStratinfo",vWD_LastStratinfo);
		vWD_InitIW_ToolsBusy = new WDBooleen();
		((WDBooleen)vWD_InitIW_ToolsBusy).setValeur(false);
		ajouterVariableGlobale("InitIW_ToolsBusy",vWD_InitIW_ToolsBusy);
		vWD__5ha_methode = new WDBooleen();
		((WDBooleen)vWD__5ha_methode).setValeur(false);
		ajouterVariableGlobale("_5ha_methode",vWD__5ha_methode);
		vWD_ClosestDistance = new WDReel();
		ajouterVariableGlobale("ClosestDistance",vWD_ClosestDistance);
		// The question distance of 2 is smaller than the enter distance of 8. Changing one without
		// the other alters how they compare.
		vWD_EnterPointDistanceForQuestion = new WDReel();
		((WDReel)vWD_EnterPointDistanceForQuestion).setValeur(2);
		ajouterVariableGlobale("EnterPointDistanceForQuestion",vWD_EnterPointDistanceForQuestion);
		vWD_EnterPointDistance = new WDReel();
		((WDReel)vWD_EnterPointDistance).setValeur(8);
		ajouterVariableGlobale("EnterPointDistance",vWD_EnterPointDistance);
		vWD_IW_ToolsNum = new WDEntier();
		((WDEntier)vWD_IW_ToolsNum).setValeur(1);
		ajouterVariableGlobale("IW_ToolsNum",vWD_IW_ToolsNum);
		// The three IWsForNum arrays start with no elements.
		vWD_IW_Tools_IWsForNum1 = new WDTableauSimple(1,new int[]{0},0,19);
		ajouterVariableGlobale("IW_Tools_IWsForNum1",vWD_IW_Tools_IWsForNum1);
		vWD_IW_Tools_IWsForNum2 = new WDTableauSimple(1,new int[]{0},0,19);
		ajouterVariableGlobale("IW_Tools_IWsForNum2",vWD_IW_Tools_IWsForNum2);
		vWD_IW_Tools_IWsForNum3 = new WDTableauSimple(1,new int[]{0},0,19);
		ajouterVariableGlobale("IW_Tools_IWsForNum3",vWD_IW_Tools_IWsForNum3);
		// Unlike the three IWsForNum arrays, which start empty, this array starts with 3 elements.
		// Indexes 1 to 3 can be used without adding to it first.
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
			// The finally block ends the file traversal even when the loop throws. Each matching
			// record adds one to the point count.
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
				// This is the same counting as above, keyed on the handheld parcel id. Unlike the
				// first branch, this runs for any non-zero id, negative ones included.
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
		// The map data connection is set up from the current order row's MapDataSetID before the
		// mapdataset record is read further down.
		vWD_MapDataSetNrString = new WDChaineA();
		((WDChaineA)vWD_MapDataSetNrString).setValeur(GWDCPSET_GlobalProcedures.fWD_initMapDataDbConnection(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID));
		ajouterVariableGlobale("MapDataSetNrString",vWD_MapDataSetNrString);
		vWD_Opp_ha = new WDReel();
		ajouterVariableGlobale("Opp_ha",vWD_Opp_ha);
		vWD_Opp_m2 = new WDReel();
		ajouterVariableGlobale("Opp_m2",vWD_Opp_m2);
		vWD_CurrentGPSStatus = new WDEntier();
		ajouterVariableGlobale("CurrentGPSStatus",vWD_CurrentGPSStatus);
		// This uses index 1 of ToFetchZoomlevels, which is the first element in WLanguage's
		// 1-based arrays. It fails if that array is empty at this point.
		GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel.setValeur(GWDPBrariBex_handheld2.vWD_ToFetchZoomlevels.get(1));
		vWD_LastWalkingAngle = new WDTableauSimple(1,new int[]{0},0,12);
		ajouterVariableGlobale("LastWalkingAngle",vWD_LastWalkingAngle);
		vWD_LastArrowAngle = new WDReel();
		ajouterVariableGlobale("LastArrowAngle",vWD_LastArrowAngle);
		vWD_LastTargetArrowAngle = new WDReel();
		ajouterVariableGlobale("LastTargetArrowAngle",vWD_LastTargetArrowAngle);
		// Starts at -1, which is outside any 1-based array index.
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
		// The default size is taken from IMG_Map's current width and height before any other image
		// is resized. TmpTile and FullCopy below are sized to match the map.
		vWD_DefaultSizeInPixelsX = new WDEntier();
		((WDEntier)vWD_DefaultSizeInPixelsX).setValeur(mWD_IMG_Map.getLargeur());
		ajouterVariableGlobale("DefaultSizeInPixelsX",vWD_DefaultSizeInPixelsX);
		vWD_DefaultSizeInPixelsY = new WDEntier();
		((WDEntier)vWD_DefaultSizeInPixelsY).setValeur(mWD_IMG_Map.getHauteur());
		ajouterVariableGlobale("DefaultSizeInPixelsY",vWD_DefaultSizeInPixelsY);
		// Both sizes come from the values just stored, so the temporary tile has the same
		// dimensions as the map image.
		mWD_IMG_TmpTile.setLargeur(vWD_DefaultSizeInPixelsX.getInt());
		mWD_IMG_TmpTile.setHauteur(vWD_DefaultSizeInPixelsY.getInt());
		// Reads the live map size again rather than the stored defaults. At this point the two are
		// the same.
		mWD_IMG_Map_FullCopy.setLargeur(mWD_IMG_Map.getLargeur().getInt());
		mWD_IMG_Map_FullCopy.setHauteur(mWD_IMG_Map.getHauteur().getInt());
		mWD_IMG_Map_FullCopy.setLigne(9000);
		// The marker and map coordinate arrays below all start empty.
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
		// The strat point arrays all start empty, and TotalStratPoints starts at 0.
		// StratPoint_Done uses a different element type from the coordinate arrays.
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
			GWDPBrariBex_handheld2.vWD_CurMapTilePixelSize.setValeur(WDAPIHF.getFichierSansCasseNiAccent("mapdataset").getRubriqueSansCasseNiAccent("tilepixelsize"));
		}
		// This is read after the mapdataset lookup, so it picks up the pixel size just loaded when
		// the record exists.
		vWD_TilePixelSize = new WDEntier();
		((WDEntier)vWD_TilePixelSize).setValeur(GWDPBrariBex_handheld2.vWD_CurMapTilePixelSize);
		ajouterVariableGlobale("TilePixelSize",vWD_TilePixelSize);
		vWD_GridXnum = new WDEntier();
		ajouterVariableGlobale("GridXnum",vWD_GridXnum);
		vWD_GridYnum = new WDEntier();
		ajouterVariableGlobale("GridYnum",vWD_GridYnum);
		((WDEntier)vWD_GridXnum).setValeur(WDAPIMath.arrondiSuperieur(vWD_DefaultSizeInPixelsX.opDiv(GWDPBrariBex_handheld2.vWD_CurMapTilePixelSize)));
		((WDEntier)vWD_GridYnum).setValeur(WDAPIMath.arrondiSuperieur(vWD_DefaultSizeInPixelsY.opDiv(GWDPBrariBex_handheld2.vWD_CurMapTilePixelSize)));
		vWD_MapLeftTopCoord = new WDChaineA();
		ajouterVariableGlobale("MapLeftTopCoord",vWD_MapLeftTopCoord);
		// MapLeftTopCoord gets a value only when at least one parcel location point was counted
		// above. Otherwise it stays an empty string, so code that reads it must allow for that.
		if(vWD_ParcelLocationPointsFound.opEgal(true)) {
			((WDChaineA)vWD_MapLeftTopCoord).setValeur(GWDCPSET_GlobalProcedures.fWD_getParcelCenterLatLngWithOffset(new WDChaineA("WIN_ParcelStratificeer"),new WDBooleen(true)));
		}
		// ParcelComplete starts true, unlike the other flags here, which start false.
		vWD_ParcelComplete = new WDBooleen();
		((WDBooleen)vWD_ParcelComplete).setValeur(true);
		ajouterVariableGlobale("ParcelComplete",vWD_ParcelComplete);
		vWD_LoadingMap = new WDBooleen();
		((WDBooleen)vWD_LoadingMap).setValeur(false);
		ajouterVariableGlobale("LoadingMap",vWD_LoadingMap);
		// InitBusy starts true, and nothing in this method sets it back to false.
		vWD_InitBusy = new WDBooleen();
		((WDBooleen)vWD_InitBusy).setValeur(true);
		ajouterVariableGlobale("InitBusy",vWD_InitBusy);
		vWD_MarkerArrayLngLatLoadedFromDB = new WDBooleen();
		((WDBooleen)vWD_MarkerArrayLngLatLoadedFromDB).setValeur(false);
		ajouterVariableGlobale("MarkerArrayLngLatLoadedFromDB",vWD_MarkerArrayLngLatLoadedFromDB);
		// Each of the four zoom arrays starts with 4 elements, so indexes 1 to 4 exist from the
		// start. ZoomLng and ZoomLat use the same element type as the other longitude and latitude
		// arrays. ZoomMapX and ZoomMapY use the type of MapArrayMapDataID.
		vWD_ZoomLng = new WDTableauSimple(1,new int[]{4},0,12);
		ajouterVariableGlobale("ZoomLng",vWD_ZoomLng);
		vWD_ZoomMapX = new WDTableauSimple(1,new int[]{4},0,8);
		ajouterVariableGlobale("ZoomMapX",vWD_ZoomMapX);
		vWD_ZoomLat = new WDTableauSimple(1,new int[]{4},0,12);
		ajouterVariableGlobale("ZoomLat",vWD_ZoomLat);
		vWD_ZoomMapY = new WDTableauSimple(1,new int[]{4},0,8);
		ajouterVariableGlobale("ZoomMapY",vWD_ZoomMapY);
		// This data source is named ZoomTilePic.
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
		// The visible map offsets start at zero on both axes.
		vWD_VisibleMapXoffset = new WDEntier();
		((WDEntier)vWD_VisibleMapXoffset).setValeur(0);
		ajouterVariableGlobale("VisibleMapXoffset",vWD_VisibleMapXoffset);
		vWD_VisibleMapYoffset = new WDEntier();
		((WDEntier)vWD_VisibleMapYoffset).setValeur(0);
		ajouterVariableGlobale("VisibleMapYoffset",vWD_VisibleMapYoffset);
		return;
	}
}
