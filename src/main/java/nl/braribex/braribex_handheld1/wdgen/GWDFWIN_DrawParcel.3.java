package nl.braribex.braribex_handheld1.wdgen;

import fr.pcsoft.wdjava.api.WDCOM.WDAPIGPS;
import fr.pcsoft.wdjava.api.WDMAT.WDAPIMath;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.indirection.WDIndirection;
import fr.pcsoft.wdjava.framework.projet.WDParametre;

public class GWDFWIN_DrawParcel extends WDFenetre
	{
	// ---------------------------------------------------------------------------------
	public GWDBTN_ZoomSwitch mWD_BTN_ZoomSwitch;
	public GWDIMG_EmptyTile mWD_IMG_EmptyTile;
	public GWDIMG_Locator mWD_IMG_Locator;
	public GWDIMG_Map mWD_IMG_Map;
	public GWDIMG_Map_FullCopy mWD_IMG_Map_FullCopy;
	public GWDIMG_Marker1 mWD_IMG_Marker1;
	public GWDIMG_Zoom mWD_IMG_Zoom;
	public GWDSTC_ClickInfo mWD_STC_ClickInfo;
	public GWDSTC_GpsStatus mWD_STC_GpsStatus;
	public WDObjet vWD_MapLeftTopCoord = WDVarNonAllouee.ref;
	public WDObjet vWD_IW_ToolsNum = WDVarNonAllouee.ref;
	public WDObjet vWD_IW_Tools_CurrentIWC_Array = WDVarNonAllouee.ref;
	public WDObjet vWD_CurrentGPSStatus = WDVarNonAllouee.ref;
	public WDObjet vWD_InitBusy = WDVarNonAllouee.ref;
	public WDObjet vWD_TilePixelSize = WDVarNonAllouee.ref;
	public WDObjet vWD_DefaultSizeInPixelsX = WDVarNonAllouee.ref;
	public WDObjet vWD_DefaultSizeInPixelsY = WDVarNonAllouee.ref;
	public WDObjet vWD_MarkerArrayX = WDVarNonAllouee.ref;
	public WDObjet vWD_MarkerArrayY = WDVarNonAllouee.ref;
	public WDObjet vWD_MapArrayLng_X = WDVarNonAllouee.ref;
	public WDObjet vWD_MapArrayLng_X_end = WDVarNonAllouee.ref;
	public WDObjet vWD_MapArrayLat_Y = WDVarNonAllouee.ref;
	public WDObjet vWD_MapArrayLat_Y_end = WDVarNonAllouee.ref;
	public WDObjet vWD_MapArrayMapDataID = WDVarNonAllouee.ref;
	public WDObjet vWD_MarkerArrayLng_X = WDVarNonAllouee.ref;
	public WDObjet vWD_MarkerArrayLat_Y = WDVarNonAllouee.ref;
	public WDObjet vWD_GridXnum = WDVarNonAllouee.ref;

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
				fWD_initIW_Tools();
				
				GWDCPSET_GlobalProcedures.fWD_addLog(new WDChaineA("Check that load is needed: true"), new WDChaineA("_InitMapLoad"));
				
				mWD_IMG_Map_FullCopy.setLargeur(mWD_IMG_Map.getLargeur().getInt());
				mWD_IMG_Map_FullCopy.setHauteur(mWD_IMG_Map.getHauteur().getInt());
				
				// The stored sizes are updated before the load, because the load is given these
				// values.
				vWD_DefaultSizeInPixelsX.setValeur(mWD_IMG_Map.getLargeur());
				vWD_DefaultSizeInPixelsY.setValeur(mWD_IMG_Map.getHauteur());
				
				mWD_IMG_Zoom.setColonne(mWD_IMG_Map.getColonne().getInt());
				// The zoom image is placed at the map's bottom-left. With a map top of 50, a map
				// height of 600 and a zoom height of 80, its top is 570.
				mWD_IMG_Zoom.setLigne((mWD_IMG_Map.getHauteur().opPlus(mWD_IMG_Map.getLigne()).opMoins(mWD_IMG_Zoom.getHauteur())).getInt());
				
				
				if (vWD_InitBusy.opEgal(true))
					{
					// The pending flag is cleared before the load, so a later call does not reload
					// for it again.
					vWD_InitBusy.setValeur(false);
					GWDCPSET_GlobalProcedures.fWD_map_Load(vWD_MapLeftTopCoord, vWD_DefaultSizeInPixelsX, vWD_DefaultSizeInPixelsY, vWD_TilePixelSize, GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel, new WDChaineA(""), new WDChaineA("WIN_DrawParcel"), ((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID, new WDBooleen(false));
					mWD_BTN_ZoomSwitch.setVisible(true);
					}
				else
					{
					// GPS と fWD_map_Load あたりの GPS への対応
					WDEntier lnToolsCount = new WDEntier(vWD_IW_ToolsNum);
					WDObjet lnToolIndex = new WDEntier(1);
					while (lnToolIndex.opInfEgal(lnToolsCount))
						{
						// Only tool instances showing "IW_GPS" get their GPS controls set from the
						// project-wide GPS flags. Controls are reached by building the name
						// "IW_Tools" plus the index.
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
							// The GPS buttons get state 0 only once a last GPS position is known,
							// and 4 otherwise.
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
					// With no tiles loaded yet there is nothing to redraw. A reload starts from
					// the coordinate kept before rotation.
					if (WDAPITableau.tableauOccurrence(vWD_MapArrayLng_X).opSup(0))
						{
						// ---------------------------------------------------------------------------------------------------------------------------------------
						// Hide the zoom image while reloading the map, show it again afterwards
						lbfAlreadyZoomVisble.setValeur(false);
						// The zoom image is shown again afterwards only if it was visible before.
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
			if (pWD_LX_X.opInf(0) | pWD_LY_Y.opInf(0))
				{
				return fWD_mouseXyToLngLatFromMarkerMap(pWD_LX_X, pWD_LY_Y, pWD_AddMarker);
				}
			lxTilePixelSummarizerX.setValeur(WDAPIMath.arrondiSuperieur(pWD_LX_X.opDiv(vWD_TilePixelSize)));
			// A click on pixel 0 rounds up to column 0, so it is moved into the first tile to keep
			// the index 1-based.
			if (lxTilePixelSummarizerX.opEgal(0))
				{
				lxTilePixelSummarizerX.setValeur(1);
				}
			
			lxTilePixelSummarizerY.setValeur(WDAPIMath.arrondiSuperieur(pWD_LY_Y.opDiv(vWD_TilePixelSize)));
			if (lxTilePixelSummarizerY.opEgal(0))
				{
				lxTilePixelSummarizerY.setValeur(1);
				}
			// Tiles are numbered row by row from 1. Column and row are the rounded-up pixel
			// position over the tile size, so x=300, y=600, tile 256, GridXnum 4 gives column 2,
			// row 3 and index 2 + 4*2 = 10.
			lxTileIndex.setValeur(lxTilePixelSummarizerX.opPlus(vWD_GridXnum.opMult(lxTilePixelSummarizerY.opMoins(1))));
			
			// An index beyond the loaded tiles cannot be interpolated, so such clicks fall back to
			// the marker map like negative coordinates do.
			if (WDAPITableau.tableauOccurrence(vWD_MapArrayLng_X).opSupEgal(lxTileIndex))
				{
				// A tile whose start longitude is not above 0 leaves both values at their initial
				// state, and the caller tests the result against "0#0".
				if (vWD_MapArrayLng_X.get(lxTileIndex).opSup(0))
					{
					// Linear interpolation inside the tile: the tile's longitude span per pixel
					// times the pixel offset from the tile's left edge. With tile 256 and x=300
					// the offset is 300 - 256 = 44.
					lbTilePointXLng.setValeur(vWD_MapArrayLng_X_end.get(lxTileIndex).opMoins(vWD_MapArrayLng_X.get(lxTileIndex)).opDiv(vWD_TilePixelSize).opMult(pWD_LX_X.opMoins(vWD_TilePixelSize.opMult(lxTilePixelSummarizerX.opMoins(1)))));
					lbTilePointXLng.setValeur(lbTilePointXLng.opPlus(vWD_MapArrayLng_X.get(lxTileIndex)));
					
					// Longitude and latitude are appended in the same branch, so the two marker
					// coordinate arrays stay the same length.
					if (pWD_AddMarker.opEgal(true))
						{
						WDAPITableau.tableauAjoute(vWD_MarkerArrayLng_X, lbTilePointXLng);
						}
					// Screen Y grows downward while latitude falls, so the per-pixel span runs
					// from start minus end and is taken off the tile's top latitude below.
					lbTilePointYLat.setValeur(((vWD_MapArrayLat_Y.get(lxTileIndex)).opMoins(vWD_MapArrayLat_Y_end.get(lxTileIndex)).opDiv(vWD_TilePixelSize)).opMult(pWD_LY_Y.opMoins(vWD_TilePixelSize.opMult(lxTilePixelSummarizerY.opMoins(1)))));
					
					lbTilePointYLat.setValeur(vWD_MapArrayLat_Y.get(lxTileIndex).opMoins(lbTilePointYLat));
					if (pWD_AddMarker.opEgal(true))
						{
						WDAPITableau.tableauAjoute(vWD_MarkerArrayLat_Y, lbTilePointYLat);
						}
					
					mWD_STC_ClickInfo.setValeur(((((((((((((lbTilePointYLat.opPlus("\r\n")).opPlus(lbTilePointXLng).opPlus("\r\n")).opPlus("Zoom: ").opPlus(GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel).opPlus("\r\n")).opPlus("ID: ").opPlus(vWD_MapArrayMapDataID.get(lxTileIndex))).opPlus("\r\n")).opPlus("SetID: ").opPlus(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID)).opPlus("\r\n")).opPlus(vWD_TilePixelSize).opPlus("_")).opPlus(GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel).opPlus("_")).opPlus(vWD_MapArrayLng_X.get(lxTileIndex))).opPlus("_")).opPlus(vWD_MapArrayLat_Y.get(lxTileIndex))).opPlus(".jpg"));
					}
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

	public WDObjet fWD_mouseXyToLngLat(WDObjet pWD_LX_X, WDObjet pWD_LY_Y)
		{
		return fWD_mouseXyToLngLat(pWD_LX_X, pWD_LY_Y, new WDBooleen(false));
		}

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
			if (pWD_AddMarkerFromGPS.opEgal(true))
				{
				lxForLng_X.setValeur(fWD_mouseXyToLngLat(pWD_LX_X, pWD_LY_Y, pWD_AddMarker));
				}
			else
				{
				lxForLng_X.setValeur(fWD_mouseXyToLngLatFromMarkerMap(pWD_LX_X, pWD_LY_Y, pWD_AddMarker));
				// A "0#0" result from the marker map means no point was found there, so the tile
				// grid is tried next.
				if (lxForLng_X.opEgal("0#0"))
					{
					lxForLng_X.setValeur(fWD_mouseXyToLngLat(pWD_LX_X, pWD_LY_Y, pWD_AddMarker));
					}
				}
			
			// Only a resolved point is stored and drawn. The pixel arrays then stay paired with
			// the drawn polyline.
			if (lxForLng_X.opDiff("0#0"))
				{
				WDAPITableau.tableauAjoute(vWD_MarkerArrayX, pWD_LX_X);
				WDAPITableau.tableauAjoute(vWD_MarkerArrayY, pWD_LY_Y);
				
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
					// The 30x28 marker is offset by 7 left and its full height up, so its bottom
					// sits on the clicked pixel.
					lbfCopyOK.setValeur(WDAPIDessin.dCopieImage(mWD_IMG_Marker1, mWD_IMG_Map, -1, 0, 0, 30, 28, ((pWD_LX_X.opMoins(7))).getInt(), ((pWD_LY_Y.opMoins(28))).getInt()));
					}
				
				WDEntier lnToolsCount = new WDEntier(vWD_IW_ToolsNum);
				WDObjet lnToolIndex = new WDEntier(1);
				while (lnToolIndex.opInfEgal(lnToolsCount))
					{
					if (vWD_IW_Tools_CurrentIWC_Array.get(lnToolIndex).opEgal("IW_Complete"))
						{
						// Centering and completing stay hidden until at least three points exist.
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

	public void fWD_drawMapMarker(WDObjet pWD_LX_X, WDObjet pWD_LY_Y)
		{
		// By default the point is stored and resolved through the marker map first.
		fWD_drawMapMarker(pWD_LX_X, pWD_LY_Y, new WDBooleen(true), new WDBooleen(false));
		}

	public void fWD_drawMapMarker(WDObjet pWD_LX_X, WDObjet pWD_LY_Y, WDObjet pWD_AddMarker)
		{
		fWD_drawMapMarker(pWD_LX_X, pWD_LY_Y, pWD_AddMarker, new WDBooleen(false));
		}

	public void fWD_drawEmptyTile()
		{
		initExecProcLocale("DrawEmptyTile");
		try
			{
			mWD_IMG_EmptyTile.setLargeur(vWD_TilePixelSize.getInt());
			mWD_IMG_EmptyTile.setHauteur(vWD_TilePixelSize.getInt());
			
			WDAPIDessin.dDebutDessin(mWD_IMG_EmptyTile, 0);
			// A line as thick as twice the tile size covers the whole square, filling the tile
			// with gray.
			WDAPIDessin.dLigne(0, 0, vWD_TilePixelSize.getInt(), vWD_TilePixelSize.getInt(), WDAPIDessin.rvb(200, 200, 200).getInt(), ((vWD_TilePixelSize.opMult(2))).getInt());
			// The font size follows the tile size: a 256 tile gives 64.
			WDAPIDessin.dPolice((new WDChaineA("Arial")).getString(), WDAPIMath.arrondi((vWD_TilePixelSize.opDiv(4))).getInt(), 12);
			// The "?" is placed at a third of the width and half the height, minus a third. For a
			// 256 tile that is 85, 128 - 85 = 43.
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
			// Following is stopped before the GPS is ended. Both project flags are then cleared so
			// a reload shows the GPS as off.
			WDAPIGPS.gpsSuitDeplacement();
			WDAPIGPS.gpsTermine();
			GWDPBrariBex_handheld2.vWD_GpsEnabled_.setValeur(false);
			GWDPBrariBex_handheld2.vWD_GpsEnableRequested.setValeur(false);
			mWD_STC_GpsStatus.setValeur(WDChaineMultilangue.getString("Use of GPS disabled!", "GPS gebruik uitgeschakeld!"));
			vWD_CurrentGPSStatus.setValeur(-1);
	
			return new WDBooleen(true);
			}
		finally
			{
			finExecProcLocale();
			}
		}

	public WDObjet fWD_initGps(WDObjet pWD_LBF_LowAccuracy)
		{
		initExecProcLocale("InitGps");
		try
			{
			WDObjet lxResult = new WDEntier();
			pWD_LBF_LowAccuracy = WDParametre.traiterParametre(pWD_LBF_LowAccuracy, 1, true, 0);
			// The request flag is set before the state check, so it stays true even when this
			// returns false.
			GWDPBrariBex_handheld2.vWD_GpsEnableRequested.setValeur(true);
			if (pWD_LBF_LowAccuracy.opEgal(true))
				{
				// The low-accuracy flag is kept in the project so the GPS radio buttons can be
				// restored on the next map load.
				WDAPIGPS.gpsInitParametre(1, 33);
				GWDPBrariBex_handheld2.vWD_GpsLow_.setValeur(true);
				}
			else
				{
				WDAPIGPS.gpsInitParametre(1, 130);
				GWDPBrariBex_handheld2.vWD_GpsLow_.setValeur(false);
				}
			mWD_IMG_Locator.setVisible(false);
	
			if (WDAPIGPS.gpsEtat().opDiff(1))
				{
				return new WDBooleen(false);
				}
			
			// The current state is handled at once, before later changes are delivered.
			lxResult.setValeur(fWD__ChangeGPSStatus(WDAPIGPS.gpsEtat()));
			if (GWDPBrariBex_handheld2.vWD_GpsEnabled_.opEgal(true))
					{
					}
			
			// Later GPS state changes are passed to the procedure named here.
			WDAPIGPS.gpsEtat(new WDChaineA("fWD__ChangeGPSStatus"));
			return new WDBooleen(true);
			}
		finally
			{
			finExecProcLocale();
			}
		}

	public WDObjet fWD_initGps()
		{
		// The GPS starts in low-accuracy mode when no argument is given.
		return fWD_initGps(new WDBooleen(true));
		}

	public void fWD_goToStep3()
		{
		initExecProcLocale("GoToStep3");
		try
			{
			WDObjet lbResult = new WDBooleen();
			lbResult.setValeur(fWD_endGPS());
			// The status is set to -3 after ending the GPS, which itself sets -1.
			vWD_CurrentGPSStatus.setValeur(-3);
			// Step 3 on the main window is run before this window is closed.
			WDAPIVM.executeTraitement(GWDPBrariBex_handheld2.ms_Project.getWIN_Main().mWD_BTN_Step3, 18);
			WDAPIFenetre.ferme(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel);
			}
		finally
			{
			finExecProcLocale();
			}
		}

	}
