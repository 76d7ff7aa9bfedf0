package nl.braribex.braribex_handheld1.wdgen;
import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.indirection.WDIndirection;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.pourtout.fichier.WDParcoursFichier;
import fr.pcsoft.wdjava.framework.projet.WDCollProcAndroid;
import fr.pcsoft.wdjava.framework.projet.WDParametre;

	/**
	 * Global procedures. Each one wraps its body in initExecProcGlobale/finExecProcGlobale, and
	 * the finally block ends the pair on every exit path.
	 */
	class GWDCPSET_GlobalProcedures extends WDCollProcAndroid 
	{
	  // StratCalc without the replicate parameter (defaults to False)
        public static WDObjet fWD_stratCalc(final WDObjet a_pFactor1, final WDObjet a_pFactor2, final WDObjet a_pFactor3, final WDObjet a_pFactor4, final WDObjet a_pFactor5, final WDObjet a_pFactor6, final WDObjet a_pRow)
       {
              // Keeps the arguments in the same order and only appends the False flag, so callers
              // of both forms get the same result.
              return fWD_stratCalc(a_pFactor1, a_pFactor2, a_pFactor3, a_pFactor4, a_pFactor5, a_pFactor6, a_pRow, new WDBooleen(false));
       }

	    // Determine longitude and latitude parcel shift for new set zoomlevel

	    public static WDObjet fWD_getLngLatOffsetOfZoomLevel() {
	        // An empty map structure name with index -1 resolves to the current draw zoom level,
	        // but the member lookups below still need a real structure name.
	        return fWD_getLngLatOffsetOfZoomLevel(new WDChaineA(""), new WDEntier(-1));
	    }

	    public static WDObjet fWD_getLngLatOffsetOfZoomLevel(WDObjet a_pMapStructure) {
	        return fWD_getLngLatOffsetOfZoomLevel(a_pMapStructure, new WDEntier(-1));
	    }

	    /**
	     * Returns "deltaLng#deltaLat" as text, and callers split it on "#". Fields 1 and 2 must
	     * stay in that order.
	     */
	    public static WDObjet fWD_getLngLatOffsetOfZoomLevel(WDObjet a_pMapStructure, WDObjet a_pNewIndex) {
	        initExecProcGlobale("GetLngLatOffsetOfZoomLevel");
	        WDObjet vlDeltaLng;
	        WDObjet vlDeltaLat;
	        WDObjet l1;
	        WDObjet f4;
	        WDObjet lng1;
	        WDObjet lng2;
	        WDObjet lat1;
	        WDObjet lat2;
	        WDObjet vlMapStructure;
	        WDObjet vlNewIndex;

	        try {
	            vlDeltaLng = new WDReel();
	            vlDeltaLat = new WDReel();
	            l1 = new WDReel();
	            f4 = new WDReel();
	            lng1 = new WDReel();
	            lng2 = new WDReel();
	            lat1 = new WDReel();
	            lat2 = new WDReel();

	            vlMapStructure = WDParametre.traiterParametre(a_pMapStructure, 1, true, 0);
	            vlNewIndex = WDParametre.traiterParametre(a_pNewIndex, 2, true, 0);

	            // A MapDataSetID below 1 returns "0#0" before any lookup. It keeps the same
	            // two-field format, so callers that split on "#" still work.
	            if (((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID.opInf(1)) {
	                return new WDChaineA("0#0");
	            }

	            // -1 means: use the current draw zoom level
	            if (vlNewIndex.opEgal(-1)) {
	                // -1 is the only value that means the current zoom level. Any other value is
	                // used as given in the mapdata filter.
	                vlNewIndex.setValeur(GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel);
	            }

	            // Calculate longitude and latitude parcel shift
	            l1.setValeur(WDIndirection.get(vlMapStructure.opPlus(".GridXnum").getString(), 5)
	            	.opPlus(WDIndirection.get(vlMapStructure.opPlus(".img_map").getString(), 4)
	            				.getProp(EWDPropriete.PROP_LARGEUR)
	            				.opDiv(WDIndirection.get(vlMapStructure.opPlus(".GridXnum").getString(), 5))
	            				.opMoins(WDIndirection.get(vlMapStructure.opPlus(".TilePixelSize").getString(), 5))
	            				.opDiv(WDIndirection.get(vlMapStructure.opPlus(".TilePixelSize").getString(), 5))).opDiv(2));

	            // Same formula as l1, using the height and GridYnum. Example: GridYnum=3,
	            // height=768 and TilePixelSize=256 give 256/256=1 and (3+1)/2=2. GridYnum and
	            // TilePixelSize must be nonzero.
	            f4.setValeur(WDIndirection.get(vlMapStructure.opPlus(".GridYnum").getString(), 5)
	            	.opPlus(WDIndirection.get(vlMapStructure.opPlus(".img_map").getString(), 4)
	            				.getProp(EWDPropriete.PROP_HAUTEUR)
	            				.opDiv(WDIndirection.get(vlMapStructure.opPlus(".Gridynum").getString(), 5))
	            				.opMoins(WDIndirection.get(vlMapStructure.opPlus(".TilePixelSize").getString(), 5))
	            				.opDiv(WDIndirection.get(vlMapStructure.opPlus(".TilePixelSize").getString(), 5))).opDiv(2));

	            // Find start coordinates
	            IWDParcours wdParcours1 = null;
	            try {
	                // Only the first matching record is read. finParcours in the finally block
	                // ends the iteration even if reading a field throws.
	                wdParcours1 = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("mapdata"), null, new WDChaineA("ZoomLevel = ").opPlus(vlNewIndex).opPlus(" AND MapDataSetID = ").opPlus(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID).getString(), true);
	                if (wdParcours1.testParcours()) {
	                    lng1.setValeur(WDAPIHF.getFichierSansCasseNiAccent("mapdata").getRubriqueSansCasseNiAccent("maplngleft"));
	                    lng2.setValeur(WDAPIHF.getFichierSansCasseNiAccent("mapdata").getRubriqueSansCasseNiAccent("maplngtopright"));
	                    lat1.setValeur(WDAPIHF.getFichierSansCasseNiAccent("mapdata").getRubriqueSansCasseNiAccent("maplattop"));
	                    lat2.setValeur(WDAPIHF.getFichierSansCasseNiAccent("mapdata").getRubriqueSansCasseNiAccent("maplatleftbottom"));
	                }
	            } finally {
	                if (wdParcours1 != null)
	                    wdParcours1.finParcours();
	            }

	            // Calculate total longitude and latitude of c-parcel
	            if (lng1.opSup(0)) {
	                // The span of one tile times the grid factor. Example: (5.02-5.01)*1.5 =
	                // 0.015. Latitude is top minus bottom, so it stays positive. If no record
	                // matched or lng1 is not above 0, the deltas keep their initial values.
	                vlDeltaLng.setValeur(lng2.opMoins(lng1).opMult(l1));
	                vlDeltaLat.setValeur(lat1.opMoins(lat2).opMult(f4));
	            }

	            // Concatenating the reals with "#" produces the text result.
	            return vlDeltaLng.opPlus("#").opPlus(vlDeltaLat);

	        } finally {
	            finExecProcGlobale();
	        }

	    }

	    // Find parcel center latitude and longitude, optionally shifted by zoom level and map data offsets

	    public static WDObjet fWD_getParcelCenterLatLngWithOffset(WDObjet a_pMapStructure) {
	        // Defaults are invert=False, applyZoomLevelOffset=False and useMapData=True.
	        return fWD_getParcelCenterLatLngWithOffset(a_pMapStructure, new WDBooleen(false), new WDBooleen(false), new WDBooleen(true));
	    }

	    public static WDObjet fWD_getParcelCenterLatLngWithOffset(WDObjet a_pMapStructure, WDObjet a_pInvertLatLng) {
	        return fWD_getParcelCenterLatLngWithOffset(a_pMapStructure, a_pInvertLatLng, new WDBooleen(false), new WDBooleen(true));
	    }

	    public static WDObjet fWD_getParcelCenterLatLngWithOffset(WDObjet a_pMapStructure, WDObjet a_pInvertLatLng, WDObjet a_pApplyZoomLevelOffset) {
	        return fWD_getParcelCenterLatLngWithOffset(a_pMapStructure, a_pInvertLatLng, a_pApplyZoomLevelOffset, new WDBooleen(true));
	    }

	    public static WDObjet fWD_getParcelCenterLatLngWithOffset(WDObjet a_pMapStructure, WDObjet a_pInvertLatLng, WDObjet a_pApplyZoomLevelOffset, WDObjet a_pUseMapData) {
	        initExecProcGlobale("GetParcelCenterLatLngWithOffset");
	        WDObjet lResult;
	        WDObjet vlMapStructure;
	        WDObjet lInvertLatLng;
	        WDObjet lApplyZoomLevelOffset;
	        WDObjet lUseMapData;
	        WDObjet lIndex;
	        WDObjet lLngLatOffset;
	        WDObjet lDeltaLng;
	        WDObjet lDeltaLat;
	        WDObjet lng;
	        WDObjet lat;
	        WDObjet dLng;
	        WDObjet dLat;
	        WDObjet imgL;
	        WDObjet tileSize;
	        WDObjet dx;
	        WDObjet dy;
	        WDObjet dLngOffset;
	        WDObjet dLatOffset;

	        try {
	            lIndex = new WDEntier();
	            lResult = new WDChaineA();
	            lLngLatOffset = new WDChaineA();
	            lDeltaLng = new WDReel();
	            lDeltaLat = new WDReel();
	            lng = new WDReel();
	            lat = new WDReel();
	            dLng = new WDReel();
	            dLat = new WDReel();
	            imgL = new WDReel();
	            tileSize = new WDReel();
	            dx = new WDReel();
	            dy = new WDReel();
	            dLngOffset = new WDReel();
	            dLatOffset = new WDReel();

	            vlMapStructure = WDParametre.traiterParametre(a_pMapStructure, 1, true, 0);
	            lInvertLatLng = WDParametre.traiterParametre(a_pInvertLatLng, 2, true, 0);
	            lApplyZoomLevelOffset = WDParametre.traiterParametre(a_pApplyZoomLevelOffset, 3, true, 0);
	            lUseMapData = WDParametre.traiterParametre(a_pUseMapData, 4, true, 0);

	            // get current zoom level
	            lIndex.setValeur(GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel);

	            if (lApplyZoomLevelOffset.opEgal(true)) {
	                // Passes no index, so the offset uses the current draw zoom level. The result
	                // is "0#0" when there is no map dataset.
	                lLngLatOffset.setValeur(fWD_getLngLatOffsetOfZoomLevel(vlMapStructure));
	                lDeltaLng.setValeur(WDAPIChaine.extraitChaine(lLngLatOffset, 1, new WDChaineA("#")));
	                lDeltaLat.setValeur(WDAPIChaine.extraitChaine(lLngLatOffset, 2, new WDChaineA("#")));
	            }

	            if (lInvertLatLng.opEgal(true)) {
	                // The flag passed is the opposite of lInvertLatLng. Either way, field 1 of the
	                // result is read as lat and field 2 as lng.
	                lResult.setValeur(fWD_findCenterOfMarkerBounds(vlMapStructure, new WDBooleen(false)));
	            } else {
	                lResult.setValeur(fWD_findCenterOfMarkerBounds(vlMapStructure, new WDBooleen(true)));
	            }
	            lng.setValeur(WDAPIChaine.extraitChaine(lResult, 2, new WDChaineA(",")));
	            lat.setValeur(WDAPIChaine.extraitChaine(lResult, 1, new WDChaineA(",")));

	            if (lUseMapData.opEgal(true)) {
	                IWDParcours wdParcours1 = null;
	                try {
	                    // Filters on the live draw zoom level rather than lIndex. Only the first
	                    // record is used.
	                    wdParcours1 = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("mapdata"), null, new WDChaineA("ZoomLevel = ").opPlus(GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel).opPlus(" AND MapDataSetID = ").opPlus(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID).getString(), true);
	                    if (wdParcours1.testParcours()) {
	                        dLng.setValeur(WDAPIHF.getFichierSansCasseNiAccent("mapdata").getRubriqueSansCasseNiAccent("maplngtopright").opMoins(WDAPIHF.getFichierSansCasseNiAccent("mapdata").getRubriqueSansCasseNiAccent("maplngleft")));
	                        dLat.setValeur(WDAPIHF.getFichierSansCasseNiAccent("mapdata").getRubriqueSansCasseNiAccent("maplattop").opMoins(WDAPIHF.getFichierSansCasseNiAccent("mapdata").getRubriqueSansCasseNiAccent("maplatleftbottom")));
	                    }
	                } finally {
	                    if (wdParcours1 != null)
	                        wdParcours1.finParcours();
	                }

	                imgL.setValeur(WDIndirection.get(vlMapStructure.opPlus(".img_map").getString(), 4).getProp(EWDPropriete.PROP_LARGEUR));
	                tileSize.setValeur(WDIndirection.get(vlMapStructure.opPlus(".TilePixelSize").getString(), 5));

	                // Half the image width in tiles. Example: 768/2/256 = 1.5. dy is the same
	                // calculation using the height.
	                dx.setValeur(WDIndirection.get(vlMapStructure.opPlus(".img_map").getString(), 4).getProp(EWDPropriete.PROP_LARGEUR).opDiv(2).opDiv( (WDIndirection.get(vlMapStructure.opPlus(".TilePixelSize").getString(), 5))));

	                dy.setValeur(WDIndirection.get(vlMapStructure.opPlus(".img_map").getString(), 4).getProp(EWDPropriete.PROP_HAUTEUR).opDiv(2).opDiv( (WDIndirection.get(vlMapStructure.opPlus(".TilePixelSize").getString(), 5))));

	                // shift c parcel midpoint to mapstructure midpoint
	                dLngOffset.setValeur(dLng.opMult(dx));
	                // Longitude moves down and latitude moves up, each by the tile span times half
	                // the image in tiles. Example: dLng=0.01 and dx=1.5 move lng by 0.015.
	                lng.setValeur(lng.opMoins(dLngOffset));

	                dLatOffset.setValeur(dLat.opMult(dy));
	                lat.setValeur(lat.opPlus(dLatOffset));
	            }

	            if (lApplyZoomLevelOffset.opEgal(true)) {
	                // The zoom offset follows the same directions: lat increases and lng
	                // decreases. The result is "lat,lng,zoomIndex", with the index read at entry.
	                lResult.setValeur(lat.opPlus(lDeltaLat).opPlus(",").opPlus(lng.opMoins(lDeltaLng)).opPlus(",").opPlus(lIndex));
	            } else {
	                lResult.setValeur(lat.opPlus(",").opPlus(lng).opPlus(",").opPlus(lIndex));
	            }

	        } finally {
	            // End function
	            finExecProcGlobale();
	        }

	        // lResult is returned after finExecProcGlobale has run.
	        return lResult;

	    }

	}
