package nl.braribex.braribex_handheld1.wdgen;

import fr.pcsoft.wdjava.api.WDMAT.WDAPIMath;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.indirection.WDIndirection;
import fr.pcsoft.wdjava.framework.projet.WDParametre;

public class GWDFWIN_ParcelStratificeer extends WDFenetre {
    public GWDIMG_Map mWD_IMG_Map;
    public GWDIMG_Map_FullCopy mWD_IMG_Map_FullCopy;
    public GWDIMG_Marker2 mWD_IMG_Marker2;
    public GWDIMG_Marker3 mWD_IMG_Marker3;
    public GWDIMG_MarkerDone mWD_IMG_MarkerDone;
    public WDObjet vWD_IW_ToolsNum = WDVarNonAllouee.ref;
    public WDObjet vWD_IW_Tools_CurrentIWC_Array = WDVarNonAllouee.ref;
    public WDObjet vWD_CurrentGPSStatus = WDVarNonAllouee.ref;
    public WDObjet vWD_MarkerArrayX = WDVarNonAllouee.ref;
    public WDObjet vWD_MarkerArrayY = WDVarNonAllouee.ref;
    public WDObjet vWD_MapArrayLng_X = WDVarNonAllouee.ref;
    public WDObjet vWD_MapArrayLng_X_end = WDVarNonAllouee.ref;
    public WDObjet vWD_MapArrayLat_Y = WDVarNonAllouee.ref;
    public WDObjet vWD_MapArrayLat_Y_end = WDVarNonAllouee.ref;
    public WDObjet vWD_MarkerArrayLng_X = WDVarNonAllouee.ref;
    public WDObjet vWD_MarkerArrayLat_Y = WDVarNonAllouee.ref;
    public WDObjet vWD_TilePixelSize = WDVarNonAllouee.ref;
    public WDObjet vWD_GridXnum = WDVarNonAllouee.ref;
    public WDObjet vWD_markerMapArrayLng_X = WDVarNonAllouee.ref;
    public WDObjet vWD_markerMapArrayLng_X_end = WDVarNonAllouee.ref;
    public WDObjet vWD_markerMapArrayLat_Y = WDVarNonAllouee.ref;
    public WDObjet vWD_markerMapArrayLat_Y_end = WDVarNonAllouee.ref;
    public WDObjet vWD_MarkerMapNumberOfTilesX = WDVarNonAllouee.ref;
    public WDObjet vWD_VisibleMapXoffset = WDVarNonAllouee.ref;
    public WDObjet vWD_VisibleMapYoffset = WDVarNonAllouee.ref;

    /**
     * Handles a tap on the map. Unless markerOnly is true, it records the tap as a new corner and
     * draws the edge to the previous corner. If markerOnly is true, it only stamps a marker image
     * on the visible map. In both cases it then updates the CenterParcel buttons.
     */
    public void fWD_drawMapMarker(WDObjet mouseX, WDObjet mouseY, WDObjet storeLngLat, WDObjet useMainMap, WDObjet markerOnly, WDObjet useMarker3, WDObjet isDone) {
        initExecProcLocale("DrawMapMarker");
        WDObjet lngLat = new WDChaineA();
        WDObjet markerCount = new WDEntier();
        WDObjet previousX = new WDEntier();
        WDObjet previousY = new WDEntier();
        WDObjet sourceX = new WDEntier();
        WDObjet sourceY = new WDEntier();
        WDObjet outsideMap = new WDBooleen();
        WDObjet copiedMarker3 = new WDBooleen();
        WDObjet copiedMarkerDone = new WDBooleen();
        WDObjet copiedMarker2 = new WDBooleen();
        try {
            mouseX = WDParametre.traiterParametre(mouseX, 1, true, 0);
            mouseY = WDParametre.traiterParametre(mouseY, 2, true, 0);
            storeLngLat = WDParametre.traiterParametre(storeLngLat, 3, true, 0);
            useMainMap = WDParametre.traiterParametre(useMainMap, 4, true, 0);
            if (useMainMap.opEgal(true)) {
                lngLat.setValeur(fWD_mouseXyToLngLat(mouseX, mouseY, storeLngLat));
            } else {
                lngLat.setValeur(fWD_mouseXyToLngLatFromMarkerMap(mouseX, mouseY, storeLngLat));
                // Fall back to the main map when the marker map gives no position
                if (lngLat.opEgal("0#0")) {
                    lngLat.setValeur(fWD_mouseXyToLngLat(mouseX, mouseY, storeLngLat));
                }
            }
            // "0#0" means both lookups gave no position, so nothing is recorded or drawn. A
            // "-1#-1" result does not match this test.
            if (lngLat.opDiff("0#0")) {
                if (markerOnly.opEgal(false)) {
                    // The tap is appended before the count is read, so the previous corner sits at
                    // index count - 1.
                    WDAPITableau.tableauAjoute(this.vWD_MarkerArrayX, mouseX);
                    WDAPITableau.tableauAjoute(this.vWD_MarkerArrayY, mouseY);
                }
                markerCount.setValeur(WDAPITableau.tableauOccurrence(this.vWD_MarkerArrayX));
                // An edge needs at least two corners. It is drawn in colour 255, width 2, on the
                // full copy only, so it never appears on IMG_Map.
                if (markerCount.opSup(1) & markerOnly.opEgal(false)) {
                    previousX.setValeur(this.vWD_MarkerArrayX.get(markerCount.opMoins(1)));
                    previousY.setValeur(this.vWD_MarkerArrayY.get(markerCount.opMoins(1)));
                    WDAPIDessin.dDebutDessin(this.mWD_IMG_Map_FullCopy, 1);
                    WDAPIDessin.dLigne(previousX.getInt(), previousY.getInt(), mouseX.getInt(), mouseY.getInt(), 255, 2);
                }
                // Markers are stamped only in markerOnly mode, and only for strictly positive
                // coordinates.
                if (mouseX.opSup(0) & mouseY.opSup(0) && markerOnly.opEgal(true)) {
                    sourceX.setValeur(0);
                    sourceY.setValeur(this.mWD_IMG_Marker2.getHauteur());
                    // The marker is pasted 9 px left and 33 px above the tap so its tip lands on
                    // the point. With mouseY 20 its top would be at -13, above the image, so it is
                    // skipped.
                    if (mouseY.opMoins(33).opInf(0)) {
                        outsideMap.setValeur(true);
                    } else {
                        // Drawing is opened on IMG_Map only when the marker will be pasted.
                        WDAPIDessin.dDebutDessin(this.mWD_IMG_Map, 1);
                    }
                    if (!outsideMap.opEgal(true)) {
                        // useMarker3 takes precedence over isDone. Marker2 is used when neither is
                        // set.
                        if (useMarker3.opEgal(true)) {
                            copiedMarker3.setValeur(WDAPIDessin.dCopieImage(this.mWD_IMG_Marker3, this.mWD_IMG_Map, -1, 0, sourceX.getInt(), sourceY.getInt(), 19, mouseX.opMoins(9).getInt(), mouseY.opMoins(33).getInt()));
                        } else if (isDone.opEgal(true)) {
                            copiedMarkerDone.setValeur(WDAPIDessin.dCopieImage(this.mWD_IMG_MarkerDone, this.mWD_IMG_Map, -1, 0, sourceX.getInt(), sourceY.getInt(), 19, mouseX.opMoins(9).getInt(), mouseY.opMoins(33).getInt()));
                        } else {
                            copiedMarker2.setValeur(WDAPIDessin.dCopieImage(this.mWD_IMG_Marker2, this.mWD_IMG_Map, -1, 0, sourceX.getInt(), sourceY.getInt(), 19, mouseX.opMoins(9).getInt(), mouseY.opMoins(33).getInt()));
                        }
                    }
                }
                // Only tool windows whose current tab is "IW_Strat" are updated. Names are built
                // as "IW_Tools" + index + ".BTN_CenterParcel", with the index running from 1 to
                // IW_ToolsNum.
                WDEntier toolsCount = new WDEntier(this.vWD_IW_ToolsNum);
                WDObjet toolIndex = new WDEntier(1);
                while (toolIndex.opInfEgal(toolsCount)) {
                    if (this.vWD_IW_Tools_CurrentIWC_Array.get(toolIndex).opEgal("IW_Strat")) {
                        // A parcel can only be centred once it has at least three markers
                        if (WDAPITableau.tableauOccurrence(this.vWD_MarkerArrayX).opInf(3)) {
                            WDIndirection.get(new WDChaineA("IW_Tools").opPlus(toolIndex).opPlus(".BTN_CenterParcel").getString(), 4).setProp(EWDPropriete.PROP_VISIBLE, false);
                        } else {
                            WDIndirection.get(new WDChaineA("IW_Tools").opPlus(toolIndex).opPlus(".BTN_CenterParcel").getString(), 4).setProp(EWDPropriete.PROP_VISIBLE, true);
                        }
                    }
                    toolIndex.opInc();
                }
            }
        } finally {
            finExecProcLocale();
        }
    }

    /**
     * Short form: stores the position, tries the marker map first, and adds a corner with its
     * edge.
     */
    public void fWD_drawMapMarker(WDObjet mouseX, WDObjet mouseY) {
        fWD_drawMapMarker(mouseX, mouseY, new WDBooleen(true), new WDBooleen(false), new WDBooleen(false), new WDBooleen(false), new WDBooleen(false));
    }

    public void fWD_drawMapMarker(WDObjet mouseX, WDObjet mouseY, WDObjet storeLngLat) {
        fWD_drawMapMarker(mouseX, mouseY, storeLngLat, new WDBooleen(false), new WDBooleen(false), new WDBooleen(false), new WDBooleen(false));
    }

    public void fWD_drawMapMarker(WDObjet mouseX, WDObjet mouseY, WDObjet storeLngLat, WDObjet useMainMap) {
        fWD_drawMapMarker(mouseX, mouseY, storeLngLat, useMainMap, new WDBooleen(false), new WDBooleen(false), new WDBooleen(false));
    }

    public void fWD_drawMapMarker(WDObjet mouseX, WDObjet mouseY, WDObjet storeLngLat, WDObjet useMainMap, WDObjet markerOnly) {
        fWD_drawMapMarker(mouseX, mouseY, storeLngLat, useMainMap, markerOnly, new WDBooleen(false), new WDBooleen(false));
    }

    public void fWD_drawMapMarker(WDObjet mouseX, WDObjet mouseY, WDObjet storeLngLat, WDObjet useMainMap, WDObjet markerOnly, WDObjet useMarker3) {
        fWD_drawMapMarker(mouseX, mouseY, storeLngLat, useMainMap, markerOnly, useMarker3, new WDBooleen(false));
    }

    // Returns "lng#lat" for a pixel position on the map, "-1#-1" when it cannot be converted
    public WDObjet fWD_mouseXyToLngLat(WDObjet mouseX, WDObjet mouseY, WDObjet storeLngLat) {
        initExecProcLocale("MouseXyToLngLat");
        WDObjet tileColumn = new WDEntier();
        WDObjet tileRow = new WDEntier();
        WDObjet tileIndex = new WDEntier();
        WDObjet lng = new WDReel();
        WDObjet lat = new WDReel();
        try {
            mouseX = WDParametre.traiterParametre(mouseX, 1, true, 0);
            mouseY = WDParametre.traiterParametre(mouseY, 2, true, 0);
            storeLngLat = WDParametre.traiterParametre(storeLngLat, 3, true, 0);
            // Negative pixels are rejected before dividing into tiles.
            if (mouseX.opInf(0) | mouseY.opInf(0)) {
                return new WDChaineA("-1#-1");
            }
            // Tiles are 1-based and counted from the top-left. With TilePixelSize 256, x 300 gives
            // column ceil(1.17) = 2, and x 0 gives 0, which is raised to 1.
            tileColumn.setValeur(WDAPIMath.arrondiSuperieur(mouseX.opDiv(this.vWD_TilePixelSize)));
            if (tileColumn.opEgal(0)) {
                tileColumn.setValeur(1);
            }
            tileRow.setValeur(WDAPIMath.arrondiSuperieur(mouseY.opDiv(this.vWD_TilePixelSize)));
            if (tileRow.opEgal(0)) {
                tileRow.setValeur(1);
            }
            // Row-major 1-based index. With GridXnum 4, column 2 and row 3, the index is 2 + 4 * 2
            // = 10.
            tileIndex.setValeur(tileColumn.opPlus(this.vWD_GridXnum.opMult(tileRow.opMoins(1))));
            // If the index is past the loaded tiles, lng and lat stay 0 and the result is "0#0".
            if (WDAPITableau.tableauOccurrence(this.vWD_MapArrayLng_X).opSupEgal(tileIndex)) {
                // While tiles are loading, the arrays cannot be read, so the result is "-1#-1".
                if (GWDPBrariBex_handheld2.vWD_MapLoadBusy.opEgal(true)) {
                    return new WDChaineA("-1#-1");
                }
                // A start longitude that is not above 0 marks an empty tile, which also gives
                // "0#0".
                if (this.vWD_MapArrayLng_X.get(tileIndex).opSup(0)) {
                    // Linear interpolation within the tile. With start 5.0, end 5.1 and x 300 in
                    // column 2, the offset is 44 px, so lng = 5.0 + 0.1 * 44 / 256 ≈ 5.0172.
                    lng.setValeur(this.vWD_MapArrayLng_X_end.get(tileIndex).opMoins(this.vWD_MapArrayLng_X.get(tileIndex)).opDiv(this.vWD_TilePixelSize).opMult(mouseX.opMoins(this.vWD_TilePixelSize.opMult(tileColumn.opMoins(1)))));
                    lng.setValeur(lng.opPlus(this.vWD_MapArrayLng_X.get(tileIndex)));
                    if (storeLngLat.opEgal(true)) {
                        // The longitude and latitude lists grow together only when storeLngLat is
                        // true. They are kept apart from the pixel lists.
                        WDAPITableau.tableauAjoute(this.vWD_MarkerArrayLng_X, lng);
                    }
                    // Latitude falls as y grows. The start value is the tile's top edge, so the
                    // scaled offset is subtracted from it.
                    lat.setValeur(this.vWD_MapArrayLat_Y.get(tileIndex).opMoins(this.vWD_MapArrayLat_Y_end.get(tileIndex)).opDiv(this.vWD_TilePixelSize).opMult(mouseY.opMoins(this.vWD_TilePixelSize.opMult(tileRow.opMoins(1)))));
                    lat.setValeur(this.vWD_MapArrayLat_Y.get(tileIndex).opMoins(lat));
                    if (storeLngLat.opEgal(true)) {
                        WDAPITableau.tableauAjoute(this.vWD_MarkerArrayLat_Y, lat);
                    }
                }
            }
            return lng.opPlus("#").opPlus(lat);
        } finally {
            finExecProcLocale();
        }
    }

    public WDObjet fWD_mouseXyToLngLat(WDObjet mouseX, WDObjet mouseY) {
        return fWD_mouseXyToLngLat(mouseX, mouseY, new WDBooleen(false));
    }

    // Same as fWD_mouseXyToLngLat, but for the visible marker map with its offset
    public WDObjet fWD_mouseXyToLngLatFromMarkerMap(WDObjet mouseX, WDObjet mouseY, WDObjet storeLngLat) {
        initExecProcLocale("MouseXyToLngLatFromMarkerMap");
        WDObjet tileColumn = new WDEntier();
        WDObjet tileRow = new WDEntier();
        WDObjet tileIndex = new WDEntier();
        WDObjet lng = new WDReel();
        WDObjet lat = new WDReel();
        try {
            mouseX = WDParametre.traiterParametre(mouseX, 1, true, 0);
            mouseY = WDParametre.traiterParametre(mouseY, 2, true, 0);
            storeLngLat = WDParametre.traiterParametre(storeLngLat, 3, true, 0);
            // Taps are first made relative to the visible marker map. This map's row width is
            // MarkerMapNumberOfTilesX, not GridXnum.
            mouseX.setValeur(mouseX.opMoins(this.vWD_VisibleMapXoffset));
            mouseY.setValeur(mouseY.opMoins(this.vWD_VisibleMapYoffset));
            tileColumn.setValeur(WDAPIMath.arrondiSuperieur(mouseX.opDiv(this.vWD_TilePixelSize)));
            if (tileColumn.opEgal(0)) {
                tileColumn.setValeur(1);
            }
            tileRow.setValeur(WDAPIMath.arrondiSuperieur(mouseY.opDiv(this.vWD_TilePixelSize)));
            if (tileRow.opEgal(0)) {
                tileRow.setValeur(1);
            }
            // Same layout as the main map. With 3 tiles per row, column 1 and row 2, the index is
            // 1 + 3 = 4.
            tileIndex.setValeur(tileColumn.opPlus(this.vWD_MarkerMapNumberOfTilesX.opMult(tileRow.opMoins(1))));
            if (WDAPITableau.tableauOccurrence(this.vWD_markerMapArrayLng_X).opSupEgal(tileIndex)) {
                if (GWDPBrariBex_handheld2.vWD_MapLoadBusy.opEgal(true)) {
                    return new WDChaineA("-1#-1");
                }
                // As on the main map, a start not above 0 leaves the result at "0#0". The caller
                // then falls back to the main map.
                if (this.vWD_markerMapArrayLng_X.get(tileIndex).opSup(0)) {
                    lng.setValeur(this.vWD_markerMapArrayLng_X_end.get(tileIndex).opMoins(this.vWD_markerMapArrayLng_X.get(tileIndex)).opDiv(this.vWD_TilePixelSize).opMult(mouseX.opMoins(this.vWD_TilePixelSize.opMult(tileColumn.opMoins(1)))));
                    lng.setValeur(lng.opPlus(this.vWD_markerMapArrayLng_X.get(tileIndex)));
                    if (storeLngLat.opEgal(true)) {
                        WDAPITableau.tableauAjoute(this.vWD_MarkerArrayLng_X, lng);
                    }
                    lat.setValeur(this.vWD_markerMapArrayLat_Y.get(tileIndex).opMoins(this.vWD_markerMapArrayLat_Y_end.get(tileIndex)).opDiv(this.vWD_TilePixelSize).opMult(mouseY.opMoins(this.vWD_TilePixelSize.opMult(tileRow.opMoins(1)))));
                    lat.setValeur(this.vWD_markerMapArrayLat_Y.get(tileIndex).opMoins(lat));
                    if (storeLngLat.opEgal(true)) {
                        WDAPITableau.tableauAjoute(this.vWD_MarkerArrayLat_Y, lat);
                    }
                }
            }
            return lng.opPlus("#").opPlus(lat);
        } finally {
            finExecProcLocale();
        }
    }

    public WDObjet fWD_mouseXyToLngLatFromMarkerMap(WDObjet mouseX, WDObjet mouseY) {
        return fWD_mouseXyToLngLatFromMarkerMap(mouseX, mouseY, new WDBooleen(false));
    }

    public void fWD_goToStep4() {
        initExecProcLocale("GoToStep4");
        WDObjet gpsEnded = new WDBooleen();
        try {
            // GPS is stopped and the status is set before the main window's step-4 button
            // processing runs. After that this window closes.
            gpsEnded.setValeur(fWD_endGPS());
            this.vWD_CurrentGPSStatus.setValeur(-3);
            WDAPIVM.executeTraitement(GWDPBrariBex_handheld2.ms_Project.getWIN_Main().mWD_BTN_Step4, 18);
            WDAPIFenetre.ferme(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer);
        } finally {
            finExecProcLocale();
        }
    }
}
