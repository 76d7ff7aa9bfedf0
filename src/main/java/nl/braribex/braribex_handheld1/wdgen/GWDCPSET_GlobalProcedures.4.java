package nl.braribex.braribex_handheld1.wdgen;

import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIToast;
import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.indirection.WDIndirection;
import fr.pcsoft.wdjava.framework.projet.WDCollProcAndroid;
import fr.pcsoft.wdjava.framework.projet.WDParametre;

/**
 * Global procedures: map loading, map completion, download progress and map sync.
 */
@SuppressWarnings("unused")
class GWDCPSET_GlobalProcedures extends WDCollProcAndroid
{
	/**
	 * Each shorter overload fills the missing trailing arguments with the same defaults and
	 * delegates to the nine-argument form. The defaults are zoom 18, "CENTER", "WIN_DrawParcel",
	 * -1 and markers on.
	 */
	public static WDObjet fWD_map_Load(WDObjet wdvarLatitudeInit, WDObjet wdvarLongitudeInit, WDObjet wdvarMapSourceInit)
	{
		// The tile pixel size is read from the project global at call time, so it reflects the
		// current value.
		WDObjet wdvarTilePixelSizeInit = GWDPBrariBex_handheld2.vWD_CurMapTilePixelSize;
		WDObjet wdvarZoom = new WDEntier(18);
		WDObjet wdvarHAlign = new WDChaineA("CENTER");
		WDObjet wdvarWinName = new WDChaineA("WIN_DrawParcel");
		WDObjet wdvarOverlayCount = new WDEntier(-1);
		WDObjet wdvarWithMarkers = new WDBooleen(true);
		return(GWDCPSET_GlobalProcedures.fWD_map_Load(wdvarLatitudeInit, wdvarLongitudeInit, wdvarMapSourceInit, wdvarTilePixelSizeInit, wdvarZoom, wdvarHAlign, wdvarWinName, wdvarOverlayCount, wdvarWithMarkers));
	}

	public static WDObjet fWD_map_Load(WDObjet wdvarLatitudeInit, WDObjet wdvarLongitudeInit, WDObjet wdvarMapSourceInit, WDObjet wdvarTilePixelSizeInit)
	{
		WDObjet wdvarZoom = new WDEntier(18);
		WDObjet wdvarHAlign = new WDChaineA("CENTER");
		WDObjet wdvarWinName = new WDChaineA("WIN_DrawParcel");
		WDObjet wdvarOverlayCount = new WDEntier(-1);
		WDObjet wdvarWithMarkers = new WDBooleen(true);
		return(GWDCPSET_GlobalProcedures.fWD_map_Load(wdvarLatitudeInit, wdvarLongitudeInit, wdvarMapSourceInit, wdvarTilePixelSizeInit, wdvarZoom, wdvarHAlign, wdvarWinName, wdvarOverlayCount, wdvarWithMarkers));
	}

	public static WDObjet fWD_map_Load(WDObjet wdvarLatitudeInit, WDObjet wdvarLongitudeInit, WDObjet wdvarMapSourceInit, WDObjet wdvarTilePixelSizeInit, WDObjet wdvarZoom)
	{
		WDObjet wdvarHAlign = new WDChaineA("CENTER");
		WDObjet wdvarWinName = new WDChaineA("WIN_DrawParcel");
		WDObjet wdvarOverlayCount = new WDEntier(-1);
		WDObjet wdvarWithMarkers = new WDBooleen(true);
		return(GWDCPSET_GlobalProcedures.fWD_map_Load(wdvarLatitudeInit, wdvarLongitudeInit, wdvarMapSourceInit, wdvarTilePixelSizeInit, wdvarZoom, wdvarHAlign, wdvarWinName, wdvarOverlayCount, wdvarWithMarkers));
	}

	public static WDObjet fWD_map_Load(WDObjet wdvarLatitudeInit, WDObjet wdvarLongitudeInit, WDObjet wdvarMapSourceInit, WDObjet wdvarTilePixelSizeInit, WDObjet wdvarZoom, WDObjet wdvarHAlign)
	{
		WDObjet wdvarWinName = new WDChaineA("WIN_DrawParcel");
		WDObjet wdvarOverlayCount = new WDEntier(-1);
		WDObjet wdvarWithMarkers = new WDBooleen(true);
		return(GWDCPSET_GlobalProcedures.fWD_map_Load(wdvarLatitudeInit, wdvarLongitudeInit, wdvarMapSourceInit, wdvarTilePixelSizeInit, wdvarZoom, wdvarHAlign, wdvarWinName, wdvarOverlayCount, wdvarWithMarkers));
	}

	public static WDObjet fWD_map_Load(WDObjet wdvarLatitudeInit, WDObjet wdvarLongitudeInit, WDObjet wdvarMapSourceInit, WDObjet wdvarTilePixelSizeInit, WDObjet wdvarZoom, WDObjet wdvarHAlign, WDObjet wdvarWinName)
	{
		WDObjet wdvarOverlayCount = new WDEntier(-1);
		WDObjet wdvarWithMarkers = new WDBooleen(true);
		return(GWDCPSET_GlobalProcedures.fWD_map_Load(wdvarLatitudeInit, wdvarLongitudeInit, wdvarMapSourceInit, wdvarTilePixelSizeInit, wdvarZoom, wdvarHAlign, wdvarWinName, wdvarOverlayCount, wdvarWithMarkers));
	}

	public static WDObjet fWD_map_Load(WDObjet wdvarLatitudeInit, WDObjet wdvarLongitudeInit, WDObjet wdvarMapSourceInit, WDObjet wdvarTilePixelSizeInit, WDObjet wdvarZoom, WDObjet wdvarHAlign, WDObjet wdvarWinName, WDObjet wdvarOverlayCount)
	{
		WDObjet wdvarWithMarkers = new WDBooleen(true);
		return(GWDCPSET_GlobalProcedures.fWD_map_Load(wdvarLatitudeInit, wdvarLongitudeInit, wdvarMapSourceInit, wdvarTilePixelSizeInit, wdvarZoom, wdvarHAlign, wdvarWinName, wdvarOverlayCount, wdvarWithMarkers));
	}

	/**
	 * Closes the parcel outline and sets <window>.ParcelComplete. Every control is reached by name
	 * through indirection, so wdvarWinName must name a window that has the MarkerArray* members.
	 */
	public static void fWD_map_Complete(WDObjet wdvarWinName)
	{
		//prochaine valeur de x et y pour le marqueur actuel, et première valeur
		//Voir si ça a marché
		initExecProcGlobale("Map_Complete");
		// initExecProcGlobale and finExecProcGlobale are paired through finally, so the end call
		// also runs on an exception.
		WDObjet wdvarmCount = new WDEntier();
		WDObjet wdvarmCurrentX = new WDEntier();
		WDObjet wdvarmCurrentY = new WDEntier();
		WDObjet wdvarmFirstX = new WDEntier();
		WDObjet wdvarmFirstY = new WDEntier();
		WDObjet wdvarLngCount = new WDEntier();
		WDObjet wdvardrawmap = new WDBooleen();
		try
		{
			wdvarWinName = WDParametre.traiterParametre(wdvarWinName, 1, true, 0);
			wdvarmCount.setValeur(WDAPITableau.tableauOccurrence(WDIndirection.get(wdvarWinName.opPlus(".MarkerArrayX").getString(), 5)));
			if(wdvarmCount.opInf(3))
			{
				wdvarLngCount.setValeur(WDAPITableau.tableauOccurrence(WDIndirection.get(wdvarWinName.opPlus(".MarkerArrayLng_X").getString(), 5)));
				// ParcelComplete is set to false only when both the X array and the Lng_X array
				// hold fewer than 3 entries. If Lng_X holds 3 or more, the flag keeps its previous
				// value.
				if(wdvarLngCount.opInf(3))
				{
					WDIndirection.get(wdvarWinName.opPlus(".ParcelComplete").getString(), 5).setValeur(false);
				}
			}
			else
			{
				wdvarmFirstX.setValeur(WDIndirection.get(wdvarWinName.opPlus(".MarkerArrayX").getString(), 5).get(1));
				wdvarmFirstY.setValeur(WDIndirection.get(wdvarWinName.opPlus(".MarkerArrayY").getString(), 5).get(1));
				wdvarmCurrentX.setValeur(WDIndirection.get(wdvarWinName.opPlus(".MarkerArrayX").getString(), 5).get(wdvarmCount));
				wdvarmCurrentY.setValeur(WDIndirection.get(wdvarWinName.opPlus(".MarkerArrayY").getString(), 5).get(wdvarmCount));
				//zet alle lijnen op de juiste plaatsen op de afbeelding
				if(wdvarWinName.opEgal("WIN_DrawParcel"))
				{
					WDAPIDessin.dDebutDessin(WDIndirection.get(wdvarWinName.opPlus(".IMG_Map").getString(), 4), 1);
				}
				else
				{
					WDAPIDessin.dDebutDessin(WDIndirection.get(wdvarWinName.opPlus(".IMG_Map_FullCopy").getString(), 4), 1);
				}
				// This closes the polygon by joining the first marker (index 1) to the last one
				// (index mCount). The arrays are 1-based.
				WDAPIDessin.dLigne(wdvarmFirstX.getInt(), wdvarmFirstY.getInt(), wdvarmCurrentX.getInt(), wdvarmCurrentY.getInt(), 255, 2);
				//zet markers boven op de afbeelding
				if(wdvarWinName.opEgal("WIN_DrawParcel"))
				{
					WDAPIDessin.dDebutDessin(WDIndirection.get(wdvarWinName.opPlus(".IMG_Map").getString(), 4), 1);
					for (WDEntier wdvarI = new WDEntier(1), wdvarILimite = new WDEntier(wdvarmCount); wdvarI.opInfEgal(wdvarILimite); wdvarI.opInc())
					{
						wdvarmCurrentX.setValeur(WDIndirection.get(wdvarWinName.opPlus(".MarkerArrayX").getString(), 5).get(wdvarI));
						wdvarmCurrentY.setValeur(WDIndirection.get(wdvarWinName.opPlus(".MarkerArrayY").getString(), 5).get(wdvarI));
						// Markers with a zero or negative coordinate are skipped. Both comparisons
						// are always evaluated, because & does not short-circuit.
						if(wdvarmCurrentX.opSup(0) & wdvarmCurrentY.opSup(0))
						{
							// The 30x28 marker image is offset by -7 and -28 so that its point
							// lands on the marker coordinate. A marker at (100,200) is copied with
							// its top-left corner at (93,172).
							wdvardrawmap.setValeur(WDAPIDessin.dCopieImage(WDIndirection.get(wdvarWinName.opPlus(".IMG_Marker1").getString(), 4), WDIndirection.get(wdvarWinName.opPlus(".IMG_Map").getString(), 4), -1, 0, 0, 30, 28, wdvarmCurrentX.opMoins(7).getInt(), wdvarmCurrentY.opMoins(28).getInt()));
						}
					}
				}
				// ParcelComplete becomes true whenever there are 3 or more markers, whether or not
				// any marker was drawn.
				WDIndirection.get(wdvarWinName.opPlus(".ParcelComplete").getString(), 5).setValeur(true);
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	public static WDObjet fWD_manageDownload(WDObjet wdvarFilesize, WDObjet wdvarDownloaded)
	{
		initExecProcGlobale("ManageDownload");
		WDObjet wdvarDownloadPercent = new WDEntier();
		WDObjet wdvarDownloadedInKb = new WDEntier();
		WDObjet wdvarFileSizeInKb = new WDEntier();
		WDObjet wdvarDoit = new WDBooleen();
		try
		{
			wdvarFilesize = WDParametre.traiterParametre(wdvarFilesize, 1, false, 8);
			wdvarDownloaded = WDParametre.traiterParametre(wdvarDownloaded, 2, false, 8);
			if(wdvarFilesize.opInf(0))
			{
				// A negative size is turned positive so that the maximum and the percent come out
				// non-negative.
				wdvarFilesize.setValeur(wdvarFilesize.opMult(-1));
			}
			// Kilobytes are counted as 1000 bytes, not 1024.
			wdvarDownloadedInKb.setValeur(wdvarDownloaded.opDiv(1000));
			wdvarFileSizeInKb.setValeur(wdvarFilesize.opDiv(1000));
			// Multiplying by 100 before dividing keeps the integer percent from collapsing to 0.
			// For 450000 of 1200000 bytes this gives 37, and the label then reads "37% download
			// -->  450kb /1200 kb".
			wdvarDownloadPercent.setValeur(wdvarDownloaded.opMult(100).opDiv(wdvarFilesize));
			wdvarDoit.setValeur(false);
			if(GWDPBrariBex_handheld2.vWD__tmp_WinName.opEgal("WIN_Main"))
			{
				wdvarDoit.setValeur(true);
			}
			if(GWDPBrariBex_handheld2.vWD__tmp_WinName.opEgal("WIN_ChooseOrderRow"))
			{
				wdvarDoit.setValeur(true);
			}
			if(GWDPBrariBex_handheld2.vWD__tmp_WinName.opEgal("WIN_Settings"))
			{
				wdvarDoit.setValeur(true);
			}
			if(GWDPBrariBex_handheld2.vWD__tmp_WinName.opEgal("WIN_Settings_Expert"))
			{
				wdvarDoit.setValeur(true);
			}
			if(GWDPBrariBex_handheld2.vWD__tmp_WinName.opEgal("WIN_Login"))
			{
				wdvarDoit.setValeur(true);
			}
			// The UI is only updated for the five windows listed above, and only when
			// vWD_NotOnTestSimuMode is true. Even so, the procedure returns true.
			if(wdvarDoit.opEgal(true) & GWDPBrariBex_handheld2.vWD_NotOnTestSimuMode.getBoolean())
			{
				if(GWDPBrariBex_handheld2.vWD__tmp_WinName.opDiff(""))
				{
					//zet download indication in version screen an main screen
					WDIndirection.get(GWDPBrariBex_handheld2.vWD__tmp_WinName.opPlus(".PROGBAR_Busy").getString(), 4).setProp(EWDPropriete.PROP_BORNEMAX, wdvarFilesize);
				}
				if(GWDPBrariBex_handheld2.vWD__tmp_WinName.opDiff(""))
				{
					WDIndirection.get(GWDPBrariBex_handheld2.vWD__tmp_WinName.opPlus(".PROGBAR_Busy").getString(), 4).setProp(EWDPropriete.PROP_VALEUR, wdvarDownloaded);
				}
				// Hands control back so the progress bar and text repaint while the download keeps
				// running.
				WDAPIVM.multitache(-5);
				if(GWDPBrariBex_handheld2.vWD__tmp_WinName.opEgal("WIN_Main") | GWDPBrariBex_handheld2.vWD__tmp_WinName.opEgal("WIN_ChooseOrderRow") | GWDPBrariBex_handheld2.vWD__tmp_WinName.opEgal("WIN_Settings") | GWDPBrariBex_handheld2.vWD__tmp_WinName.opEgal("WIN_Settings_Expert"))
				{
					WDIndirection.get(GWDPBrariBex_handheld2.vWD__tmp_WinName.opPlus(".STC_Update").getString(), 4).setValeur(wdvarDownloadPercent.opPlus("% download  -->  ").opPlus(wdvarDownloadedInKb).opPlus("kb /").opPlus(wdvarFileSizeInKb).opPlus(" kb"));
				}
				if(GWDPBrariBex_handheld2.vWD__tmp_WinName.opEgal("WIN_Login"))
				{
					WDIndirection.get(GWDPBrariBex_handheld2.vWD__tmp_WinName.opPlus(".STC_VersionInfo").getString(), 4).setValeur(wdvarDownloadPercent.opPlus("% download  -->  ").opPlus(wdvarDownloadedInKb).opPlus("kb /").opPlus(wdvarFileSizeInKb).opPlus(" kb"));
				}
			}
			return(new WDBooleen(true));
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	public static void fWD_syncMapData(WDObjet wdvarWinName, WDObjet wdvarEntries)
	{
		initExecProcGlobale("SyncMapData");
		try
		{
			wdvarWinName = WDParametre.traiterParametre(wdvarWinName, 1, true, 0);
			wdvarEntries = WDParametre.traiterParametre(wdvarEntries, 2, true, 0);
			// STC_Update is only addressed on WIN_Main and WIN_ChooseOrderRow. PROGBAR_Busy is
			// addressed on any window with a non-empty name.
			if(wdvarWinName.opEgal("WIN_Main") | wdvarWinName.opEgal("WIN_ChooseOrderRow"))
			{
				WDIndirection.get(wdvarWinName.opPlus(".STC_Update").getString(), 4).setValeur("Starting sync of map...");
			}
			WDAPIToast.toastAffiche(new WDChaineA("Starting sync of map..").getString(), 1);
			if(wdvarWinName.opDiff(""))
			{
				WDIndirection.get(wdvarWinName.opPlus(".PROGBAR_Busy").getString(), 4).setProp(EWDPropriete.PROP_VALEUR, 0);
			}
			if(wdvarWinName.opDiff(""))
			{
				WDIndirection.get(wdvarWinName.opPlus(".PROGBAR_Busy").getString(), 4).setProp(EWDPropriete.PROP_VISIBLE, true);
			}
			if(wdvarWinName.opEgal("WIN_Main") | wdvarWinName.opEgal("WIN_ChooseOrderRow"))
			{
				WDIndirection.get(wdvarWinName.opPlus(".STC_Update").getString(), 4).setProp(EWDPropriete.PROP_VISIBLE, true);
			}
			// On WIN_DrawParcel the map, switch button, tool window and GPS status stay hidden
			// during the sync. They are shown again, in the same order, once fWD_getMapDataSet
			// returns.
			if(wdvarWinName.opEgal("WIN_DrawParcel"))
			{
				WDIndirection.get(wdvarWinName.opPlus(".IMG_Map").getString(), 4).setProp(EWDPropriete.PROP_VISIBLE, false);
			}
			if(wdvarWinName.opEgal("WIN_DrawParcel"))
			{
				WDIndirection.get(wdvarWinName.opPlus(".BTN_Switch").getString(), 4).setProp(EWDPropriete.PROP_VISIBLE, false);
			}
			if(wdvarWinName.opEgal("WIN_DrawParcel"))
			{
				WDIndirection.get(wdvarWinName.opPlus(".IW_Tools").getString(), 4).setProp(EWDPropriete.PROP_VISIBLE, false);
			}
			if(wdvarWinName.opEgal("WIN_DrawParcel"))
			{
				WDIndirection.get(wdvarWinName.opPlus(".STC_GpsStatus").getString(), 4).setProp(EWDPropriete.PROP_VISIBLE, false);
			}
			// Lets the hidden and shown state render before the map data set is fetched.
			WDAPIVM.multitache(-10);
			//On récupère le DataSet
			fWD_getMapDataSet(new WDChaineA(""), new WDChaineA(""), GWDPBrariBex_handheld2.vWD_CurMapTilePixelSize, new WDEntier(-1), wdvarWinName, wdvarEntries);
			if(wdvarWinName.opDiff(""))
			{
				WDIndirection.get(wdvarWinName.opPlus(".PROGBAR_Busy").getString(), 4).setProp(EWDPropriete.PROP_VISIBLE, false);
			}
			if(wdvarWinName.opEgal("WIN_Main") | wdvarWinName.opEgal("WIN_ChooseOrderRow"))
			{
				WDIndirection.get(wdvarWinName.opPlus(".STC_Update").getString(), 4).setProp(EWDPropriete.PROP_VISIBLE, false);
			}
			if(wdvarWinName.opEgal("WIN_DrawParcel"))
			{
				WDIndirection.get(wdvarWinName.opPlus(".IMG_Map").getString(), 4).setProp(EWDPropriete.PROP_VISIBLE, true);
			}
			if(wdvarWinName.opEgal("WIN_DrawParcel"))
			{
				WDIndirection.get(wdvarWinName.opPlus(".BTN_Switch").getString(), 4).setProp(EWDPropriete.PROP_VISIBLE, true);
			}
			if(wdvarWinName.opEgal("WIN_DrawParcel"))
			{
				WDIndirection.get(wdvarWinName.opPlus(".IW_Tools").getString(), 4).setProp(EWDPropriete.PROP_VISIBLE, true);
			}
			if(wdvarWinName.opEgal("WIN_DrawParcel"))
			{
				WDIndirection.get(wdvarWinName.opPlus(".STC_GpsStatus").getString(), 4).setProp(EWDPropriete.PROP_VISIBLE, true);
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}

}
