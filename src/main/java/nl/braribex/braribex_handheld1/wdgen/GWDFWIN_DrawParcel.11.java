package nl.braribex.braribex_handheld1.wdgen;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDivers;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIVibration;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.ihm.WDBouton;
import fr.pcsoft.wdjava.framework.ihm.WDChampFenetreInterne;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDImage;
import fr.pcsoft.wdjava.framework.ihm.WDLibelle;

/**
 * Drawing window; the five fields below are window-wide state that IMG_Map's click handler reads
 * and writes, and each starts as WDVarNonAllouee.ref.
 */
public class GWDFWIN_DrawParcel extends WDFenetre {
    /**
     * The click handler sets MarkersChanged to true before it draws a marker.
     */
    public WDObjet vWD_MarkersChanged = WDVarNonAllouee.ref;
    /**
     * Read with opEgal(true) only, so any value other than true counts as not complete and lets
     * clicks draw.
     */
    public WDObjet vWD_ParcelComplete = WDVarNonAllouee.ref;
    public WDObjet vWD_LoadingMap = WDVarNonAllouee.ref;
    /**
     * LastZoomX and LastZoomY take the raw mouse position of every click on IMG_Map, even clicks
     * that change nothing else.
     */
    public WDObjet vWD_LastZoomX = WDVarNonAllouee.ref;
    public WDObjet vWD_LastZoomY = WDVarNonAllouee.ref;

    /**
     * Hosts the internal window IW_Navigate and registers no listeners of its own.
     */
    class GWDIW_Tools1 extends WDChampFenetreInterne {
        @Override
        public void initialiserSousObjets() {
            super.initialiserSousObjets();
        }

        @Override
        public void initialiserObjet() {
            super.initialiserObjet();

            setFenetre(GWDFWIN_DrawParcel.this.getWDFenetreThis());
            setQuid(3370406346428699767l);
            setChecksum("845226598");
            setNom("IW_Tools1");
            setType(31);
            setLibelle(WDChaineMultilangue.getString("",""));
            setNote(WDChaineMultilangue.getString("",""));
            setPositionInitiale(62,343);
            setTailleInitiale(256,138);
            setValeurInitiale("");
            setPlan(0);
            setAncrage(1);
            setTailleMin(0,0);
            setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
            setVisibleInitial(true);
            setNumTab(13);
            setAltitude(7);
            setTauxAncrage(0,1000,1000,1000);
            setPersistant(true);
            setFenetreInterne("IW_Navigate");
            setPresenceLibelle(false);
            setCadreExterieur(2,8421504,-251658240,-218103808,4,4);
            // In every control here these two calls come last, after every property is set.
            activerEcoute();
            terminerInitialisation();
        }

        @Override
        public void activerEcoute() {
        }

        @Override
        protected boolean isAvecAscenseurAuto()	{
            return false;
        }
    }

    /**
     * Starts hidden; its only behaviour is to call fWD_changeIW_Tools with 1.
     */
    class GWDBTN_Switch1 extends WDBouton {
        @Override
        public void initialiserSousObjets() {
            super.initialiserSousObjets();
        }

        @Override
        public void initialiserObjet() {
            super.initialiserObjet();

            setFenetre(GWDFWIN_DrawParcel.this.getWDFenetreThis());
            setQuid(3370134414830845228l);
            setChecksum("806675377");
            setNom("BTN_Switch1");
            setType(4);
            setLibelle(WDChaineMultilangue.getString("<>","<>"));
            setMenuContextuelSysteme();
            setNote(WDChaineMultilangue.getString("",""));
            setNavigable(true);
            setEtatInitial(0);
            setPositionInitiale(2,343);
            setTailleInitiale(58,48);
            setPlan(0);
            setAncrage(1);
            setImageEtat(1);
            setImageFondEtat(5);
            setTailleMin(0,0);
            setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
            setVisibleInitial(false);
            setAltitude(6);
            setTauxAncrage(1000,1000,1000,1000);
            setNumTab(12);
            setLettreAppel(65535);
            setTypeBouton(0);
            setTypeActionPredefinie(0);
            setBoutonOnOff(false);
            setPresenceLibelle(true);
            setImage(WDChaineMultilangue.getString("",""),0,2);
            setLibelleVAlign(1);
            setLibelleHAlign(1);
            setStyleLibelleRepos(0,creerPolice("Droid Sans",-9.0,0));
            setStyleLibelleSurvol(0,creerPolice("Droid Sans",-9.0,0));
            setStyleLibelleEnfonce(0,creerPolice("Droid Sans",-9.0,0));
            setStyleCadreRepos(2,13553358,1644825,0,4,4);
            setStyleCadreSurvol(2,13553358,1644825,0,4,4);
            setStyleCadreEnfonce(2,13553358,1644825,0,4,4);
            setImageFond9Images(new int[] {1,4,1,2,2,2,1,4,1},10,10,6,9);
            setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10"),1,0,1,1);
            activerEcoute();
            terminerInitialisation();
        }

        @Override
        public void clicSurBoutonGauche() {
            super.clicSurBoutonGauche();

            // The argument is fixed at 1 for this button.
            fWD_changeIW_Tools(new WDEntier(1));
        }

        @Override
        public void activerEcoute() {
            activerEcouteurClic();
        }
    }

    /**
     * Starts with the GPS-disabled text and registers no listeners, so it only displays text.
     */
    class GWDSTC_GpsStatus extends WDLibelle {
        @Override
        public void initialiserSousObjets() {
            super.initialiserSousObjets();
        }

        @Override
        public void initialiserObjet() {
            super.initialiserObjet();

            setFenetre(GWDFWIN_DrawParcel.this.getWDFenetreThis());
            setQuid(3370114060971240026l);
            setChecksum("797080724");
            setNom("STC_GpsStatus");
            setType(3);
            setTypeSaisie(0);
            setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
            // The two strings are the language variants of the same message.
            setLibelle(WDChaineMultilangue.getString("GPS use disabled1","GPS gebruik uitgeschakeld!"));
            setNote(WDChaineMultilangue.getString("",""));
            setEtatInitial(0);
            setPositionInitiale(2,320);
            setTailleInitiale(316,21);
            setPlan(0);
            setCadrageHorizontal(0);
            setCadrageVertical(0);
            setAncrage(1);
            setTailleMin(0,0);
            setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
            setVisibleInitial(true);
            setAltitude(5);
            setTauxAncrage(0,1000,1000,1000);
            setEllipse(0);
            setPresenceLibelle(true);
            setStyleLibelle(255,-1,creerPolice("Droid Sans",-9.0,0),3);
            setCadreExterieur(1,-1,1644825,0,4,4);
            activerEcoute();
            terminerInitialisation();
        }

        @Override
        public void activerEcoute() {
        }
    }

    /**
     * IMG_TmpTile, IMG_Marker1 and IMG_Map_FullCopy all start hidden and register no listeners, so
     * a click on them runs no handler of their own.
     */
    class GWDIMG_TmpTile extends WDImage {
        @Override
        public void initialiserSousObjets() {
            super.initialiserSousObjets();
        }

        @Override
        public void initialiserObjet() {
            super.initialiserObjet();

            setFenetre(GWDFWIN_DrawParcel.this.getWDFenetreThis());
            setQuid(3367554659948767499l);
            setChecksum("850472042");
            setNom("IMG_TmpTile");
            setType(30001);
            setLibelle(WDChaineMultilangue.getString("",""));
            setMenuContextuelSysteme();
            setNote(WDChaineMultilangue.getString("",""));
            setEtatInitial(0);
            setPositionInitiale(2,82);
            setTailleInitiale(67,53);
            setValeurInitiale(WDChaineMultilangue.getString("",""));
            setPlan(0);
            setAncrage(0);
            setTailleMin(0,0);
            setTailleMax(134217727,134217727);
            setVisibleInitial(false);
            setAltitude(4);
            setTauxAncrage(1000,1000,1000,1000);
            setTransparence(1);
            setParamImage(1,0,true,2500);
            setZoneClicage(true);
            setPCodeMultitouch(false);
            setSymetrie(0);
            setPresenceLibelle(false);
            setStyleLibelle(2960685,creerPolice("Trebuchet MS",-11.0,0),0);
            setCadreExterieur(1,-1,11842740,3421236,4,4);
            activerEcoute();
            terminerInitialisation();
        }

        @Override
        public void activerEcoute() {
        }
    }

    class GWDIMG_Marker1 extends WDImage {
        @Override
        public void initialiserSousObjets() {
            super.initialiserSousObjets();
        }

        @Override
        public void initialiserObjet() {
            super.initialiserObjet();

            setFenetre(GWDFWIN_DrawParcel.this.getWDFenetreThis());
            setQuid(3367554659948505340l);
            setChecksum("850209883");
            setNom("IMG_Marker1");
            setType(30001);
            setLibelle(WDChaineMultilangue.getString("",""));
            setMenuContextuelSysteme();
            setNote(WDChaineMultilangue.getString("",""));
            setEtatInitial(0);
            setPositionInitiale(2,43);
            setTailleInitiale(41,37);
            setValeurInitiale(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\Marker1.png","E:\\My Mobile Projects\\BrariBex_handheld2\\Marker1.png"));
            setPlan(0);
            setAncrage(0);
            setTailleMin(0,0);
            setTailleMax(134217727,134217727);
            setVisibleInitial(false);
            setAltitude(3);
            setTauxAncrage(1000,1000,1000,1000);
            setTransparence(1);
            setParamImage(1,0,true,2500);
            setZoneClicage(true);
            setPCodeMultitouch(false);
            setSymetrie(0);
            setPresenceLibelle(false);
            setStyleLibelle(2960685,creerPolice("Trebuchet MS",-11.0,0),0);
            setCadreExterieur(1,-1,11842740,3421236,4,4);
            activerEcoute();
            terminerInitialisation();
        }

        @Override
        public void activerEcoute() {
        }
    }

    class GWDIMG_Map_FullCopy extends WDImage {
        @Override
        public void initialiserSousObjets() {
            super.initialiserSousObjets();
        }

        @Override
        public void initialiserObjet() {
            super.initialiserObjet();

            setFenetre(GWDFWIN_DrawParcel.this.getWDFenetreThis());
            setQuid(3367551885388696878l);
            setChecksum("839273991");
            setNom("IMG_Map_FullCopy");
            setType(30001);
            setLibelle(WDChaineMultilangue.getString("",""));
            setMenuContextuel(null);
            setNote(WDChaineMultilangue.getString("",""));
            setEtatInitial(0);
            setPositionInitiale(124,14);
            setTailleInitiale(159,149);
            setValeurInitiale(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\magenta.png","E:\\My Mobile Projects\\BrariBex_handheld2\\magenta.png"));
            setPlan(0);
            setAncrage(0);
            setTailleMin(0,0);
            setTailleMax(134217727,134217727);
            setVisibleInitial(false);
            setAltitude(2);
            setTauxAncrage(1000,1000,1000,1000);
            setTransparence(2);
            setParamImage(3,0,true,2500);
            setZoneClicage(true);
            setPCodeMultitouch(false);
            setSymetrie(0);
            setPresenceLibelle(false);
            setStyleLibelle(2960685,creerPolice("Trebuchet MS",-11.0,0),0);
            setCadreExterieur(2,-1,11842740,3421236,4,4);
            activerEcoute();
            terminerInitialisation();
        }

        @Override
        public void activerEcoute() {
        }
    }

    /**
     * The only image here that starts visible and listens for clicks.
     */
    class GWDIMG_Map extends WDImage {
        @Override
        public void initialiserSousObjets() {
            super.initialiserSousObjets();
        }

        @Override
        public void initialiserObjet() {
            super.initialiserObjet();

            setFenetre(GWDFWIN_DrawParcel.this.getWDFenetreThis());
            setQuid(3367550721449274157l);
            setChecksum("835988215");
            setNom("IMG_Map");
            setType(30001);
            setLibelle(WDChaineMultilangue.getString("",""));
            setMenuContextuelSysteme();
            setNote(WDChaineMultilangue.getString("",""));
            setEtatInitial(0);
            setPositionInitiale(2,2);
            setTailleInitiale(316,316);
            setValeurInitiale(WDChaineMultilangue.getString("",""));
            setPlan(0);
            setAncrage(10);
            setTailleMin(0,0);
            setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
            setVisibleInitial(true);
            setAltitude(1);
            setTauxAncrage(1000,1000,1000,1000);
            setTransparence(1);
            setParamImage(1,0,true,2500);
            setZoneClicage(true);
            setPCodeMultitouch(false);
            setSymetrie(0);
            setPresenceLibelle(false);
            setStyleLibelle(16777215,creerPolice("Droid Sans",-9.0,0),0);
            setCadreExterieur(2,14737632,-251658240,-218103808,4,4);
            activerEcoute();
            terminerInitialisation();
        }

        /**
         * A click either redraws the zoom image or drops a marker and reloads parcel data, never
         * both.
         */
        @Override
        public void clicSurBoutonGauche() {
            super.clicSurBoutonGauche();
            WDObjet vLcl_PosX = new WDEntier();
            WDObjet vLcl_PosY = new WDEntier();

            // Read the mouse once, so the stored zoom point, the zoom image and the marker all use
            // the same coordinates.
            vLcl_PosX.setValeur(WDAPIDivers.sourisPosX());
            vLcl_PosY.setValeur(WDAPIDivers.sourisPosY());
            // Stored before any check, so these change on every click, including clicks that are
            // then ignored.
            vWD_LastZoomX.setValeur(vLcl_PosX);
            vWD_LastZoomY.setValeur(vLcl_PosY);

            // While IMG_Zoom is visible a click only feeds fWD_createZoomImg: no vibration, no
            // marker, no reload.
            if(mWD_IMG_Zoom.getVisible().opEgal(true)){
                fWD_createZoomImg(vLcl_PosX, vLcl_PosY);
            } else if (GWDPBrariBex_handheld2.vWD_LoadingMarkerBoundsBusy.opEgal(false)) {
                // The vibration fires even when the check below then skips drawing, so the user
                // gets feedback for a click that adds nothing.
                WDAPIVibration.vibrationDeclenche(new WDEntier(20));
                // No marker while the parcel is complete or the map is still loading.
                if (!vWD_ParcelComplete.opEgal(true) && !vWD_LoadingMap.opEgal(true)) {
                    // Set before drawing, so the flag is already true while fWD_drawMapMarker and
                    // fWD_loadParcelData run.
                    vWD_MarkersChanged.setValeur(true);
                    fWD_drawMapMarker(vLcl_PosX, vLcl_PosY, new WDBooleen(true), new WDBooleen(true));
                    // The session value must be a GWDCCurrentOrderRowStruct, or this cast throws
                    // ClassCastException after the marker has already been drawn.
                    fWD_loadParcelData(GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel, ((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID, new WDBooleen(true));
                }
            }
        }

        @Override
        public void activerEcoute() {
            activerEcouteurClic();
        }
    }

    /**
     * Must be non-null by the first click on IMG_Map, because the handler calls getVisible on it
     * before anything else.
     */
    public GWDIMG_Zoom mWD_IMG_Zoom;
}
