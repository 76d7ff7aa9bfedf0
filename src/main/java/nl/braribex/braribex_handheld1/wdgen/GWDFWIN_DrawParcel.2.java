package nl.braribex.braribex_handheld1.wdgen;
import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.api.WDMAT.WDAPIMath;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIToast;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.geo.WDGeoPosition;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.indirection.WDIndirection;
import fr.pcsoft.wdjava.framework.projet.WDParametre;

/**
 * Window where a parcel is drawn on tiled map images and the GPS position is shown with a locator
 * icon.
 */
public class GWDFWIN_DrawParcel extends WDFenetre {
	
    public WDObjet vWD_MapLeftTopCoord = WDVarNonAllouee.ref;
    public WDObjet vWD_IW_ToolsNum = WDVarNonAllouee.ref;
    public WDObjet vWD_IW_Tools_CurrentIWC_Array = WDVarNonAllouee.ref;
    public WDObjet vWD_GpsFindaMapDataSetIDbusy = WDVarNonAllouee.ref;
    public WDObjet vWD_SuccessFulMapLoaded = WDVarNonAllouee.ref;
    public WDObjet vWD_ParcelLocationPointsFound = WDVarNonAllouee.ref;
    public WDObjet vWD_MapDataSetNrString = WDVarNonAllouee.ref;
    public WDObjet vWD_ParcelComplete = WDVarNonAllouee.ref;
    public WDObjet vWD_InitBusy = WDVarNonAllouee.ref;
    public WDObjet vWD_TilePixelSize = WDVarNonAllouee.ref;
    public WDObjet vWD_DefaultSizeInPixelsX = WDVarNonAllouee.ref;
    public WDObjet vWD_DefaultSizeInPixelsY = WDVarNonAllouee.ref;

    public GWDBTN_ZoomSwitch mWD_BTN_ZoomSwitch;
    public GWDIMG_Locator mWD_IMG_Locator;
    public GWDSTC_GpsStatus mWD_STC_GpsStatus;
    public GWDIMG_Map mWD_IMG_Map;
    

    /**
     * Handles a GPS fix. If needed it picks a map set that covers the position, loads the map
     * once, and moves the locator, status text and GPS tool buttons.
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


    		// A call arriving while a map-set search is running returns at once, so the locator
    		// and status text are not updated for that fix.
    		if (vWD_GpsFindaMapDataSetIDbusy.opEgal(true))
    		{
    			return;
    		}

    		// A map set is searched for only while the current order row has none (ID below 1).
    		if (((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID.opInf(1))
    		{

    			vWD_GpsFindaMapDataSetIDbusy.setValeur(true);

    			// -1 stays as the result when no set qualifies.
    			vWDLocalLocalSearchMapSetID.setValeur(-1);

    			// Matches sets whose bounding box holds the position: LeftTopLng <= lng <=
    			// RightBottomLng and RightBottomLat <= lat <= LeftTopLat.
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

    			if (WDAPIHF.hExecuteRequeteSQL(GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet, vWDLocalLocalSQLStr.getString()).getBoolean())
    			{

    				WDAPIHF.hLitPremier(GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet);
    				while (!WDAPIHF.hEnDehors(GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet).getBoolean())
    				{

    					if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("localmapsets"), WDAPIHF.getRubriqueSansCasseNiAccent("mapdatasetid"), GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet.get("MapDataSetID"), 524288L).opEgal(true))
    					{

    						vWDLocalLocalMapInSqFond.setValeur(false);

    						// The external location is used only when the set is flagged fromsdext
    						// and that location is non-empty. Otherwise the internal location is
    						// used.
    						if (WDAPIHF.getFichierSansCasseNiAccent("localmapsets").getRubriqueSansCasseNiAccent("fromsdext").opEgal(true) & GWDPBrariBex_handheld2.vWD_AndroidMapdataLocationExt.opDiff(""))
    						{

    							vWDLocalLocalMapBasePath.setValeur(GWDPBrariBex_handheld2.vWD_AndroidMapdataLocationExt);

    						}
    						else
    						{

    							vWDLocalLocalMapBasePath.setValeur(GWDPBrariBex_handheld2.vWD_AndroidMapdataLocation);

    						}

    						vWDLocalLocalMapPath.setValeur(
    								WDAPIChaine.completeRep(
    										vWDLocalLocalMapBasePath.opPlus("Map_")
    										.opPlus(GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet.get("MapDataSetID")).getString()
    										)
    								);

    						if (WDAPIFichier.fRepertoireExiste(vWDLocalLocalMapPath.getString()).getBoolean() & WDAPIFichier.fFichierExiste(vWDLocalLocalMapPath.opPlus("MapData.INF").getString()).getBoolean())
    						{

    							vWDLocalLocalMapInfStr.setValeur(WDAPIFichier.fChargeTexte(vWDLocalLocalMapPath.opPlus("MapData.INF").getString()));

    							// The second tab-separated field of MapData.INF must equal the set
    							// ID, so a Map_ folder holding another set's data is passed over.
    							if (WDAPIChaine.extraitChaine(vWDLocalLocalMapInfStr, 2, new WDChaineA("\t")).opEgal(GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet.get("MapDataSetID")))
    							{

    								WDAPIToast.toastAffiche(
    										new WDChaineA(
    												"Nieuwe map gevonden voor huidige GPS lokatie (")
    												.opPlus(GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet.get("MapDataSetID"))
    												.opPlus(")...")
    												.getString()
    												, 0, 0, 1);

    								// Handles pending events so the toast can show before the
    								// connection work below.
    								WDAPIVM.multitache(-1);

    								// Writing the ID into the order row makes the check below true
    								// on this same call.
    								vWDLocalLocalSearchMapSetID.setValeur(GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet.get("MapDataSetID"));

    								((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID.setValeur(vWDLocalLocalSearchMapSetID);

    								vWD_MapDataSetNrString.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID);

    								GWDPBrariBex_handheld2.vWD_CurMapTilePixelSize.setValeur(GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet.get("TilePixelSize"));
    								vWD_TilePixelSize.setValeur(GWDPBrariBex_handheld2.vWD_CurMapTilePixelSize);

    								vWD_ParcelComplete.setValeur(true);

    								GWDPBrariBex_handheld2.vWD_MapDataSetOnExtSd.setValeur(WDAPIHF.getFichierSansCasseNiAccent("localmapsets").getRubriqueSansCasseNiAccent("fromsdext"));


    								WDAPIFichier.fRepCree(
    										WDAPIChaine.completeRep(
    												vWDLocalLocalMapBasePath.opPlus("Map_")
    												.opPlus(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID).getString()
    												).getString()
    										);

    								// The SQLite connection points at Map_<id>/MapData.db under
    								// the chosen base path. It must be described before
    								// hChangeConnexion and hOuvre below use it.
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

    								// If the mapdata file cannot be opened it is created, so the
    								// later map load always has a file to work with.
    								if (WDAPIHF.hOuvre(WDAPIHF.getFichierSansCasseNiAccent("mapdata")).opEgal(false))
    								{

    									WDAPIHF.hCreation(WDAPIHF.getFichierSansCasseNiAccent("mapdata"));

    								}

    								vWD_MapLeftTopCoord.setValeur(
    										pInGeolocationPosition.getProp(EWDPropriete.PROP_LATITUDE)
    										.opPlus(",")
    										.opPlus(pInGeolocationPosition.getProp(EWDPropriete.PROP_LONGITUDE))
    										);


    								// With InitBusy true, the block below skips fWD_map_Load on
    								// this call and on later ones until InitBusy is cleared
    								// elsewhere.
    								vWD_InitBusy.setValeur(true);

    								// Stops at the first usable set; later rows of the query are
    								// not read.
    								break;

    							}

    						}

    					}

    					// This must stay the last step of the loop body; every path that does not
    					// break reaches it, otherwise the loop would not end.
    					WDAPIHF.hLitSuivant(GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet);

    				}

    			}
    			else
    			{

    				WDAPIDialogue.erreur(WDAPIHF.hErreurInfo().getString());

    			}

    			// Reached after both success and query failure, but only inside this branch.
    			vWD_GpsFindaMapDataSetIDbusy.setValeur(false);

    		}


    		// Java's & binds tighter than &&, so this reads "map set chosen AND (not loaded AND no
    		// parcel points)". SuccessFulMapLoaded is set just below, so this block runs at most
    		// once until something else clears it.
    		if (((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID.opSup(0) && vWD_SuccessFulMapLoaded.opEgal(false) & vWD_ParcelLocationPointsFound.opEgal(false))
    		{

    			vWD_MapLeftTopCoord.setValeur(pInGeolocationPosition.getProp(EWDPropriete.PROP_LATITUDE)
    					.opPlus(",")
    					.opPlus(pInGeolocationPosition.getProp(EWDPropriete.PROP_LONGITUDE))
    					);

    			vWD_SuccessFulMapLoaded.setValeur(true);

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

    		// Tiles needed to cover the default size, rounded up. For example, 1000 px with 256 px
    		// tiles gives 3.90625, which becomes 4 tiles.
    		vWDLocalLocalImgX.setValeur(WDAPIMath.arrondiSuperieur(WDAPIChaine.val(vWD_DefaultSizeInPixelsX).opDiv(WDAPIChaine.val(vWD_TilePixelSize))));

    		vWDLocalLocalImgY.setValeur(WDAPIMath.arrondiSuperieur(WDAPIChaine.val(vWD_DefaultSizeInPixelsY).opDiv(WDAPIChaine.val(vWD_TilePixelSize))));       

    		
    		// The order here is longitude#latitude, the reverse of the "lat,lng" form used for
    		// MapLeftTopCoord.
    		GWDPBrariBex_handheld2.vWD_LastGPSLngLat.setValeur(
    				pInGeolocationPosition.getProp(EWDPropriete.PROP_LONGITUDE)
    				.opPlus("#")
    				.opPlus(pInGeolocationPosition.getProp(EWDPropriete.PROP_LATITUDE))
    				);

    		
    		// While a map load is running, the locator is moved only when the caller forces a
    		// refresh.
    		if (GWDPBrariBex_handheld2.vWD_MapLoadBusy.opEgal(false) | pInBoolean.opEgal(true))
    		{

    			// The result is an "x#y" pixel string that is split on "#" below.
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

    			// The bounds are strict, so a point at 0 or exactly at the map's width or height
    			// counts as outside and hides the locator.
    			if (vWDLocalLocalGPSLocatorX.opSup(0) & vWDLocalLocalGPSLocatorY.opSup(0) & vWDLocalLocalGPSLocatorX.opInf(this.mWD_IMG_Map.getLargeur()) & vWDLocalLocalGPSLocatorY.opInf(this.mWD_IMG_Map.getHauteur()))
    			{

    				// Centres the locator icon on the point. For example, map column 10, x 200 and
    				// locator width 32 give 10 + 200 - 16 = 194.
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
     * Same as the two-argument form with no forced refresh.
     */
    public void fWD__GetPosition(WDObjet pWDParamPosition)
    {
        this.fWD__GetPosition(pWDParamPosition, new WDBooleen(false));
    }
	
}
