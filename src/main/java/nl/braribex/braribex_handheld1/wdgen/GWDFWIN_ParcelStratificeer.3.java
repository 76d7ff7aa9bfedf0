package nl.braribex.braribex_handheld1.wdgen;

import fr.pcsoft.wdjava.api.WDCOM.WDAPIGPS;
import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.api.WDMAT.WDAPIMath;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.api.WDVM.WDAPITimer;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.indirection.WDIndirection;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.pourtout.fichier.WDParcoursFichier;
import fr.pcsoft.wdjava.framework.projet.WDParametre;

// Window class GWDFWIN_ParcelStratificeer: GPS start and stop, map loading, drawing of the
// placeholder tile and loading of parcel marker data.
public class GWDFWIN_ParcelStratificeer extends WDFenetre {
	public GWDIMG_EmptyTile mWD_IMG_EmptyTile;
	public GWDIMG_Locator mWD_IMG_Locator;
	public GWDIMG_Map mWD_IMG_Map;
	public GWDIMG_Map_FullCopy mWD_IMG_Map_FullCopy;
	public GWDIMG_Zoom mWD_IMG_Zoom;
	public GWDSTC_GpsStatus mWD_STC_GpsStatus;
	
	// Déclaration des variables.
	public WDObjet vWD_IW_ToolsNum = WDVarNonAllouee.ref;
	public WDObjet vWD_IW_Tools_CurrentIWC_Array = WDVarNonAllouee.ref;
	public WDObjet vWD_Opp_ha = WDVarNonAllouee.ref;
	public WDObjet vWD_Opp_m2 = WDVarNonAllouee.ref;
	public WDObjet vWD_CurrentGPSStatus = WDVarNonAllouee.ref;
	public WDObjet vWD_DefaultSizeInPixelsX = WDVarNonAllouee.ref;
	public WDObjet vWD_DefaultSizeInPixelsY = WDVarNonAllouee.ref;
	public WDObjet vWD_MapMostLeftTopMarkerLngX = WDVarNonAllouee.ref;
	public WDObjet vWD_MapMostLeftTopMarkerLatY = WDVarNonAllouee.ref;
	public WDObjet vWD_MapMostRightBottomMarkerLngX = WDVarNonAllouee.ref;
	public WDObjet vWD_MapMostRightBottomMarkerLatY = WDVarNonAllouee.ref;
	public WDObjet vWD_MapArrayLng_X = WDVarNonAllouee.ref;
	public WDObjet vWD_MarkerArrayLng_X = WDVarNonAllouee.ref;
	public WDObjet vWD_MarkerArrayLat_Y = WDVarNonAllouee.ref;
	public WDObjet vWD_TilePixelSize = WDVarNonAllouee.ref;
	public WDObjet vWD_MapLeftTopCoord = WDVarNonAllouee.ref;
	public WDObjet vWD_InitBusy = WDVarNonAllouee.ref;
	public WDObjet vWD_MarkerArrayLngLatLoadedFromDB = WDVarNonAllouee.ref;
	
	public void fWD__GetPosition(WDObjet paramForceInit) {
		fWD__GetPosition(paramForceInit, new WDBooleen(false));
	}
	
	/**
	 * Starts GPS with low or high accuracy and returns true only when GPS reports state 1. The
	 * request flag is set before that check, so it stays true even when false is returned.
	 */
	public WDObjet fWD_initGps(WDObjet paramEnableLowAccuracy) {
		initExecProcLocale("InitGps");
		WDObjet vWD_GpsStatus = new WDEntier();
		try {
			WDObjet vWD_EnableLowAccuracy = WDParametre.traiterParametre(paramEnableLowAccuracy, 1, true, 0);
			WDAPITimer.finTimerSys(5);
			GWDPBrariBex_handheld2.vWD_GpsEnableRequested.setValeur(true);
			if (vWD_EnableLowAccuracy.opEgal(true)) {
				WDAPIGPS.gpsInitParametre(1, 41);
				// vWD_GpsLow_ records the chosen mode; _InitMapLoad reads it to set RADIO_GpsType
				// to 1 or 2.
				GWDPBrariBex_handheld2.vWD_GpsLow_.setValeur(true);
			} else {
				WDAPIGPS.gpsInitParametre(1, 138);
				GWDPBrariBex_handheld2.vWD_GpsLow_.setValeur(false);
			}
			mWD_IMG_Locator.setVisible(false);
			if (WDAPIGPS.gpsEtat().opDiff(1)) {
				return new WDBooleen(false);
			}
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
	 * Without an argument, low accuracy is enabled.
	 */
	public WDObjet fWD_initGps() {
		return fWD_initGps(new WDBooleen(true));
	}
	
	/**
	 * Stops GPS and clears both GPS flags, so the next _InitMapLoad unchecks CBOX_UseGPS. -1 marks
	 * the status as switched off.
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
	 * Rebuilds the map layout when the map image size differs from the last stored size, or on
	 * first initialisation. The stored size is updated before loading, so an unchanged size skips
	 * all work next time.
	 */
	public void fWD__InitMapLoad() {
		initExecProcLocale("_InitMapLoad");
		try {
			// Reload only when the map size changed or on the first initialisation
			if (vWD_DefaultSizeInPixelsX.opDiff(mWD_IMG_Map.getLargeur())
					| vWD_DefaultSizeInPixelsY.opDiff(mWD_IMG_Map.getHauteur()) | vWD_InitBusy.opEgal(true)) {
				GWDCPSET_GlobalProcedures.fWD_addLog(new WDChaineA("Check that load is needed: true"),
						new WDChaineA("_InitMapLoad"));
				fWD_initIW_Tools();
				mWD_IMG_Map_FullCopy.setLargeur(mWD_IMG_Map.getLargeur().getInt());
				mWD_IMG_Map_FullCopy.setHauteur(mWD_IMG_Map.getHauteur().getInt());
				vWD_DefaultSizeInPixelsX.setValeur(mWD_IMG_Map.getLargeur());
				vWD_DefaultSizeInPixelsY.setValeur(mWD_IMG_Map.getHauteur());
				mWD_IMG_Zoom.setColonne(mWD_IMG_Map.getColonne().getInt());
				// Puts the zoom image's bottom edge on the map's bottom edge: map row 40, map
				// height 600 and zoom height 100 give row 540.
				mWD_IMG_Zoom.setLigne(mWD_IMG_Map.getHauteur().opPlus(mWD_IMG_Map.getLigne())
						.opMoins(mWD_IMG_Zoom.getHauteur()).getInt());
				// The flag is cleared before loading, so the full map load, area calculation and
				// strat check run once per initialisation; later calls take the lighter branch.
				if (vWD_InitBusy.opEgal(true)) {
					vWD_InitBusy.setValeur(false);
					GWDCPSET_GlobalProcedures.fWD_map_Load(vWD_MapLeftTopCoord, vWD_DefaultSizeInPixelsX,
							vWD_DefaultSizeInPixelsY, vWD_TilePixelSize,
							GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel, new WDChaineA(""),
							new WDChaineA("WIN_ParcelStratificeer"),
							((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID,
							new WDBooleen(false));
					vWD_Opp_m2.setValeur(GWDCPSET_GlobalProcedures.fWD_oppCalc(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID,
							((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_PerceelID,
							new WDChaineA("WIN_ParcelStratificeer")));
					// Square metres to hectares: 25000 m2 gives 2.5 ha.
					vWD_Opp_ha.setValeur(vWD_Opp_m2.opDiv(10000));
					fWD_checkIfStratIsNeeded();
				} else {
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
					// Reloads only when the map longitude array already holds entries, and uses
					// the coordinate stored before rotation.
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
	
	public void fWD_drawEmptyTile() {
		initExecProcLocale("DrawEmptyTile");
		try {
			mWD_IMG_EmptyTile.setLargeur(vWD_TilePixelSize.getInt());
			mWD_IMG_EmptyTile.setHauteur(vWD_TilePixelSize.getInt());
			WDAPIDessin.dDebutDessin(mWD_IMG_EmptyTile, 0);
			// The stroke is twice the tile size, so this one diagonal line fills the whole tile
			// with grey.
			WDAPIDessin.dLigne(0, 0, vWD_TilePixelSize.getInt(), vWD_TilePixelSize.getInt(),
					WDAPIDessin.rvb(200, 200, 200).getInt(), vWD_TilePixelSize.opMult(2).getInt());
			// Font and text position scale with the tile: a 256-pixel tile gives a 64-point font
			// and a text row of 128 - 85 = 43.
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
	 * Collects all locations of the current order row's parcel into the marker arrays, tracks
	 * their bounding box, then passes the box and the given parcel position on to build the bound
	 * arrays.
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
			vWD_LoadMarkers.setValeur(true);
			vWD_Reload.setValeur(true);
			// Marker arrays and bounds are reset before the scan, so when no row matches, all four
			// zero bounds reach fWD_loadMarkerBoundLatLngArrays.
			WDAPITableau.tableauSupprimeTout(vWD_MarkerArrayLng_X);
			WDAPITableau.tableauSupprimeTout(vWD_MarkerArrayLat_Y);
			vWD_MapMostLeftTopMarkerLngX.setValeur(0);
			vWD_MapMostLeftTopMarkerLatY.setValeur(0);
			vWD_MapMostRightBottomMarkerLngX.setValeur(0);
			vWD_MapMostRightBottomMarkerLatY.setValeur(0);
			if (vWD_MarkerArrayLngLatLoadedFromDB.opEgal(true)) {
				vWD_LoadMarkers.setValeur(true);
			}
			vWD_FirstRow.setValeur(true);
			// Parcels without a server ID are looked up by their handheld ID
			if (((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID
					.opEgal(0)) {
				vWD_KeyName.setValeur("HH_PerceelID");
				vWD_KeyValue.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_PerceelID);
			} else {
				vWD_KeyName.setValeur("PerceelID");
				vWD_KeyValue.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID);
			}
			IWDParcours parcours = null;
			try {
				parcours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie"), vWD_KeyName,
						vWD_KeyValue, 1, true);
				// Collect the marker coordinates and track the bounding box
				while (parcours.testParcours()) {
					// The first row seeds all four corners, so a single marker gives a zero-size
					// box at that point.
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
						// A corner still holding 0 counts as unset and takes the row's value, so a
						// real coordinate of exactly 0 never holds as a bound. Left-top keeps the
						// smallest longitude and largest latitude; right-bottom the largest
						// longitude and smallest latitude. Rows (5.1, 52.3) and (5.4, 52.0) give
						// left-top (5.1, 52.3) and right-bottom (5.4, 52.0).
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
					WDAPITableau.tableauAjoute(vWD_MarkerArrayLng_X,
							WDAPIHF.getFichierSansCasseNiAccent("perceellokatie")
							.getRubriqueSansCasseNiAccent("perceellon"));
					WDAPITableau.tableauAjoute(vWD_MarkerArrayLat_Y,
							WDAPIHF.getFichierSansCasseNiAccent("perceellokatie")
							.getRubriqueSansCasseNiAccent("perceellat"));
				}
			} finally {
				// Ends the scan even when reading a row throws.
				if (parcours != null) {
					parcours.finParcours();
				}
			}
			GWDCPSET_GlobalProcedures.fWD_loadMarkerBoundLatLngArrays(vWD_MapMostLeftTopMarkerLngX,
					vWD_MapMostLeftTopMarkerLatY, vWD_MapMostRightBottomMarkerLngX, vWD_MapMostRightBottomMarkerLatY,
					vWD_PerceelLng, vWD_PerceelLat, vWD_TilePixelSize, new WDChaineA("WIN_ParcelStratificeer"));
		} finally {
			finExecProcLocale();
		}
	}
	
	public void fWD_loadParcelData(WDObjet paramPerceelLng, WDObjet paramPerceelLat) {
		fWD_loadParcelData(paramPerceelLng, paramPerceelLat, new WDBooleen(true), new WDBooleen(false));
	}
	
	public void fWD_loadParcelData(WDObjet paramPerceelLng, WDObjet paramPerceelLat, WDObjet paramLoadMarkers) {
		fWD_loadParcelData(paramPerceelLng, paramPerceelLat, paramLoadMarkers, new WDBooleen(false));
	}
}
