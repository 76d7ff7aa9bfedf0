package nl.braribex.braribex_handheld1.wdgen;
import fr.pcsoft.wdjava.api.WDMAT.WDAPIMath;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetreInterne;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIVibration;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.indirection.WDIndirection;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.pourtout.WDParcoursFactory;
import fr.pcsoft.wdjava.framework.projet.WDParametre;

public class GWDFWIN_DrawParcel extends WDFenetre {

	public WDObjet vWD_InitIW_ToolsBusy = WDVarNonAllouee.ref;
	public WDObjet vWD_IW_ToolsNum = WDVarNonAllouee.ref;
	public WDObjet vWD_IW_Tools_CurrentIWC_Array = WDVarNonAllouee.ref;
	public WDObjet vWD_MarkersChanged = WDVarNonAllouee.ref;
	public WDObjet vWD_ParcelComplete = WDVarNonAllouee.ref;
	public WDObjet vWD_LoadingMap = WDVarNonAllouee.ref;
	public WDObjet vWD_TilePixelSize = WDVarNonAllouee.ref;
	public WDObjet vWD_DefaultSizeInPixelsX = WDVarNonAllouee.ref;
	public WDObjet vWD_DefaultSizeInPixelsY = WDVarNonAllouee.ref;
	public WDObjet vWD_LastZoomX = WDVarNonAllouee.ref;
	public WDObjet vWD_LastZoomY = WDVarNonAllouee.ref;

	/**
	 * Cycles tool panel IW_Tools<Num> to the next internal window listed in
	 * IW_Tools_IWsForNum<Num>. Does nothing while tool init or a map load is busy.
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
			// With a single entry there is nothing to cycle to, so the panel keeps its current
			// window.
			if (WDAPITableau.tableauOccurrence(WDIndirection.get(new WDChaineA("IW_Tools_IWsForNum").opPlus(vWDP_Num).getString(), 5)).opEgal(1))	{
					return;
			}
			{
				IWDParcours	vWDL_iwcParcours=null;
				try	{
					// Finds the 1-based position of the panel's current window in its list. If it
					// appears more than once, the last match wins. If it is absent, iSaved stays
					// 0.
					WDObjet vWDL_iwcTemp = WDParcoursFactory.creerVariableParcours(WDIndirection.get(new WDChaineA("IW_Tools_IWsForNum").opPlus(vWDP_Num).getString(), 5));
					vWDL_iwcParcours=WDParcoursFactory.pourTout(WDIndirection.get(new WDChaineA("IW_Tools_IWsForNum").opPlus(vWDP_Num).getString(), 5), vWDL_iwcTemp, null, null, null, 2);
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
			// Picks the next entry and wraps to the first. With 3 entries: current at 2 gives 3,
			// current at 3 gives 1, and not found (0) gives 1.
			if (vWDL_iSaved.opInf(WDAPITableau.tableauOccurrence(WDIndirection.get(new WDChaineA("IW_Tools_IWsForNum").opPlus(vWDP_Num).getString(), 5))))	{
				vWDL_iwName.setValeur(WDIndirection.get(new WDChaineA("IW_Tools_IWsForNum").opPlus(vWDP_Num).getString(), 5).get(vWDL_iSaved.opPlus(1)));
			}
			else	{
				vWDL_iwName.setValeur(WDIndirection.get(new WDChaineA("IW_Tools_IWsForNum").opPlus(vWDP_Num).getString(), 5).get(1));
			}
			// The current-window array is updated before the source change, so the next call
			// cycles from the new window.
			vWD_IW_Tools_CurrentIWC_Array.get(vWDP_Num).setValeur(vWDL_iwName);
			WDAPIFenetreInterne.changeFenetreSource(WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vWDP_Num).getString(), 4), vWDL_iwName);
			if (vWDL_iwName.opEgal("IW_GPS"))	{
				// When GPS is not requested, the buttons are set to state 4 here, but a non-empty
				// last fix below still sets them to 0.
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
				// Button states depend only on whether a last GPS fix exists, not on the checkbox.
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
	/**
	 * Overload for the first tool panel.
	 */
	public void fWD_changeIW_Tools() {
		fWD_changeIW_Tools(new WDEntier(1));
	}


	/**
	 * Syncs the zoom combo of every panel showing IW_Complete with the window's zoom level. The
	 * combo falls back to 1 when the level is not in the fetch list.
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
	 * Places a marker at the last GPS fix, which is read as two '#'-separated fields. Ignored
	 * while the map is loading or when there is no fix.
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
				// Tile counts are rounded up, so partial tiles count. For example, 1000 px over
				// 256 px tiles gives 3.9, which becomes 4.
				vWDL_imgmxy.setValeur(WDAPIMath.arrondiSuperieur(WDAPIChaine.val(vWD_DefaultSizeInPixelsX).opDiv(WDAPIChaine.val(vWD_TilePixelSize))));
				vWDL_imgmxy_.setValeur(WDAPIMath.arrondiSuperieur(WDAPIChaine.val(vWD_DefaultSizeInPixelsY).opDiv(WDAPIChaine.val(vWD_TilePixelSize))));
				vWDL_iXY.setValeur(GWDCPSET_GlobalProcedures.fWD_lngLatToMouseXy(new WDChaineA("WIN_DrawParcel"), WDAPIChaine.val(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastGPSLngLat, 1, new WDChaineA("#"))), WDAPIChaine.val(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastGPSLngLat, 2, new WDChaineA("#"))), vWDL_imgmxy, vWDL_imgmxy_, vWD_TilePixelSize, new WDBooleen(false)));
				vWDL_iZoomX.setValeur(WDAPIChaine.extraitChaine(vWDL_iXY, 1, new WDChaineA("#")));
				vWDL_iZoomY.setValeur(WDAPIChaine.extraitChaine(vWDL_iXY, 2, new WDChaineA("#")));
				// A result below 1 on either axis returns before any state changes, so no
				// vibration and no marker.
				if (vWDL_iZoomX.opInf(1) | vWDL_iZoomY.opInf(1))	{
					return;
				}
				vWD_LastZoomX.setValeur(vWDL_iZoomX);
				vWD_LastZoomY.setValeur(vWDL_iZoomY);
				WDAPIVibration.vibrationDeclenche(new WDEntier(20));
				// The changed flag is set before drawing and reloading so both see it.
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
}
