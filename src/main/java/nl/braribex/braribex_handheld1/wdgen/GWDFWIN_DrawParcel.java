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

/**
 * Window that draws a parcel outline and its markers over the map image, and follows GPS status
 * changes for its tool panes.
 */
public class GWDFWIN_DrawParcel extends WDFenetre
{
	public GWDIMG_Map mWD_IMG_Map;

	public GWDSTC_GpsStatus mWD_STC_GpsStatus;

	public GWDIMG_Marker1 mWD_IMG_Marker1;

	public WDObjet vWD_MapLeftTopCoord=WDVarNonAllouee.ref;
	public WDObjet vWD_Geopos=WDVarNonAllouee.ref;
	public WDObjet vWD_InitIW_ToolsBusy=WDVarNonAllouee.ref;
	public WDObjet vWD_IW_ToolsNum=WDVarNonAllouee.ref;
	public WDObjet vWD_IW_Tools_IWsForNum1=WDVarNonAllouee.ref;
	public WDObjet vWD_IW_Tools_IWsForNum2=WDVarNonAllouee.ref;
	public WDObjet vWD_IW_Tools_IWsForNum3=WDVarNonAllouee.ref;
	public WDObjet vWD_IW_Tools_CurrentIWC_Array=WDVarNonAllouee.ref;
	public WDObjet vWD_MarkersChanged=WDVarNonAllouee.ref;
	public WDObjet vWD_GpsFindaMapDataSetIDbusy=WDVarNonAllouee.ref;
	public WDObjet vWD_SuccessFulMapLoaded=WDVarNonAllouee.ref;
	public WDObjet vWD_ParcelLocationPointsFound=WDVarNonAllouee.ref;
	public WDObjet vWD_MapDataSetNrString=WDVarNonAllouee.ref;
	public WDObjet vWD_CurrentGPSStatus=WDVarNonAllouee.ref;
	public WDObjet vWD_ParcelComplete=WDVarNonAllouee.ref;
	public WDObjet vWD_LoadingMap=WDVarNonAllouee.ref;
	public WDObjet vWD_InitBusy=WDVarNonAllouee.ref;
	public WDObjet vWD_MarkerArrayLngLatLoadedFromDB=WDVarNonAllouee.ref;
	public WDObjet vWD_TilePixelSize=WDVarNonAllouee.ref;
	public WDObjet vWD_DefaultSizeInPixelsX=WDVarNonAllouee.ref;
	public WDObjet vWD_DefaultSizeInPixelsY=WDVarNonAllouee.ref;
	public WDObjet vWD_markerMapArrayLng_X=WDVarNonAllouee.ref;
	public WDObjet vWD_markerMapArrayLng_X_end=WDVarNonAllouee.ref;
	public WDObjet vWD_markerMapArrayLat_Y=WDVarNonAllouee.ref;
	public WDObjet vWD_markerMapArrayLat_Y_end=WDVarNonAllouee.ref;
	public WDObjet vWD_MarkerMapNumberOfTilesX=WDVarNonAllouee.ref;
	public WDObjet vWD_MarkerMapNumberOfTilesY=WDVarNonAllouee.ref;


	public GWDBTN_Switch1 mWD_BTN_Switch1;


	public GWDBTN_Switch2 mWD_BTN_Switch2;


	public GWDIW_Tools1 mWD_IW_Tools1;


	public GWDIW_Tools2 mWD_IW_Tools2;


	public GWDIW_Tools3 mWD_IW_Tools3;


	public GWDIMG_Map_FullCopy mWD_IMG_Map_FullCopy;


	public GWDIMG_Locator mWD_IMG_Locator;

	public WDObjet vWD_VisibleMapXoffset=WDVarNonAllouee.ref;
	public WDObjet vWD_VisibleMapYoffset=WDVarNonAllouee.ref;


	public GWDIMG_EmptyTile mWD_IMG_EmptyTile;

	public WDObjet vWD_MarkerArrayX=WDVarNonAllouee.ref;
	public WDObjet vWD_MarkerArrayY=WDVarNonAllouee.ref;

	public WDObjet vWD_MapMostLeftTopMarkerLngX =WDVarNonAllouee.ref;
	public WDObjet vWD_MapMostLeftTopMarkerLatY =WDVarNonAllouee.ref;
	public WDObjet vWD_MapMostRightBottomMarkerLngX =WDVarNonAllouee.ref;
	public WDObjet vWD_MapMostRightBottomMarkerLatY =WDVarNonAllouee.ref;


	public GWDIMG_ZoomCopy mWD_IMG_ZoomCopy;


	public GWDIMG_Zoom mWD_IMG_Zoom;


	public GWDIMG_TmpTile mWD_IMG_TmpTile;

	public WDObjet vWD_MapArrayLng_X=WDVarNonAllouee.ref;
	public WDObjet vWD_MapArrayLng_X_end=WDVarNonAllouee.ref;
	public WDObjet vWD_MapArrayLat_Y=WDVarNonAllouee.ref;
	public WDObjet vWD_MapArrayLat_Y_end=WDVarNonAllouee.ref;
	public WDObjet vWD_MapArrayMapDataID=WDVarNonAllouee.ref;
	public WDObjet vWD_MapArrayTileXandYstring=WDVarNonAllouee.ref;
	public WDObjet vWD_MarkerArrayLng_X=WDVarNonAllouee.ref;
	public WDObjet vWD_MarkerArrayLat_Y=WDVarNonAllouee.ref;
	public WDObjet vWD_GridXnum=WDVarNonAllouee.ref;
	public WDObjet vWD_GridYnum=WDVarNonAllouee.ref;
	public WDObjet vWD_ZoomLng=WDVarNonAllouee.ref;
	public WDObjet vWD_ZoomMapX=WDVarNonAllouee.ref;
	public WDObjet vWD_ZoomLat=WDVarNonAllouee.ref;
	public WDObjet vWD_ZoomMapY=WDVarNonAllouee.ref;
	public WDObjet vWD_ZoomTilePic=WDVarNonAllouee.ref;
	public WDObjet vWD_LastZoomX=WDVarNonAllouee.ref;
	public WDObjet vWD_LastZoomY=WDVarNonAllouee.ref;

	public GWDPROGBAR_Busy mWD_PROGBAR_Busy;

	public GWDBTN_ZoomSwitch mWD_BTN_ZoomSwitch;


	public GWDSTC_ClickInfo mWD_STC_ClickInfo;

	public GWDBTN_Switch3 mWD_BTN_Switch3;

	public WDGroupe mWD_GR_ProgBar;

	/**
	 * Draws the outline first and the marker icons second, so the icons sit on top of the lines.
	 * Positions come from MarkerArrayX and MarkerArrayY, indexed from 1.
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
			// The count is taken from MarkerArrayX only, so MarkerArrayY must hold at least as
			// many entries. With no markers nothing is drawn.
			if (vWD_MarkerAmount.opSup(0))
			{
				{
					// Draw Foot Print
					WDEntier8 _WDForVar1 = new WDEntier8(vWD_MarkerAmount.opMoins(1));
					// Each segment joins marker i to marker i+1 for i = 1..n-1, so the last marker
					// is never joined back to the first. With a single marker no line is drawn.
					WDObjet _WDForVar0 = new WDEntier8(1);
					while(_WDForVar0.opInfEgal(_WDForVar1))
					{
						vWD_FootPrintX.setValeur(vWD_MarkerArrayX.get(_WDForVar0));
						vWD_FootPrintY.setValeur(vWD_MarkerArrayY.get(_WDForVar0));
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
							// Markers whose X or Y is zero or less are skipped. The 30x28 area of
							// the marker image is copied at X-7, Y-28, so a marker at (100, 200)
							// puts the icon's top-left corner at (93, 172) and its bottom edge on
							// row 200.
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
	 * Stores a new GPS status code (see the list below), updates the label and the shared
	 * availability flag, and switches GPS buttons off when needed. Returns the stored status.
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
			// A repeated status returns at once, so duplicate events neither restart tracking nor
			// touch the buttons.
			if (vWD_CurrentGPSStatus.opEgal(vWD_NewGPSStatus))
			{
				return vWD_CurrentGPSStatus;
			}

			vWD_CurrentGPSStatus.setValeur(vWD_NewGPSStatus);

			// Codes outside 1 to 5 are still stored, but the label and the availability flag keep
			// their previous values.
			if (vWD_NewGPSStatus.opEgal(1))
			{
				mWD_STC_GpsStatus.setValeur("GPS Enabled");
				GWDPBrariBex_handheld2.vWD_GpsAvaliable_.setValeur(true);
				// Codes 1 and 5 both start tracking with the same callback and arguments. Codes 2
				// to 4 do not stop it here.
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


			// Buttons are switched off only when GPS is unavailable and LastGPSLngLat is empty.
			// While a position string is stored, they stay as they are.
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
							// Control names are built from the pane index, for example
							// "IW_Tools2.BTN_ToGps". Only panes whose current content is IW_GPS
							// are changed.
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

}
