package nl.braribex.braribex_handheld1.wdgen;

import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.ihm.WDBouton;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDImage;
import fr.pcsoft.wdjava.framework.ihm.WDLibelle;

/**
 * Stratification window: marker, legend, image and button child controls,
 * each configured in its own initialiserObjet.
 */
public class GWDFWIN_ParcelStratificeer extends WDFenetre {

    /**
     * Starts as the unallocated reference WDVarNonAllouee.ref. In this window, only the
     * BTN_NoName1 click assigns it, and it sets it to true.
     */
    public WDObjet vWD_RegisterStratPointPossible = WDVarNonAllouee.ref;

    /**
     * Hidden 58×48 button labelled "<>" whose click calls fWD_changeIW_Tools with 1.
     */
    class GWDBTN_Switch1 extends WDBouton {

        @Override
        public void initialiserSousObjets() {
            super.initialiserSousObjets();
        }

        @Override
        public void initialiserObjet() {
            super.initialiserObjet();
            // Inner classes are non-static, so each control reaches its enclosing window through
            // GWDFWIN_ParcelStratificeer.this.
            setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
            // Each control in this window has its own Quid value. None repeats across the inner
            // classes.
            setQuid(3393032295417828064L);
            setChecksum("1994740453");
            setNom("BTN_Switch1");
            setType(4);
            setLibelle(WDChaineMultilangue.getString("<>","<>"));
            setMenuContextuelSysteme();
            setNote(WDChaineMultilangue.getString("",""));
            setNavigable(true);
            setEtatInitial(0);
            // Left column at x=2. This button covers y 343–391, IMG_DirectionArrow covers 390–445
            // and STC_MeterDistance covers 447–481.
            setPositionInitiale(2,343);
            setTailleInitiale(58,48);
            setPlan(0);
            setAncrage(1);
            setImageEtat(1);
            setImageFondEtat(5);
            setTailleMin(0,0);
            setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
            // Starts hidden, like every control here except STC_MeterDistance and
            // IMG_DirectionArrow.
            setVisibleInitial(false);
            // Altitude values run 12 to 23 across this window, one per control. No two controls
            // here share a value.
            setAltitude(12);
            setTauxAncrage(1000,1000,1000,1000);
            setNumTab(2);
            setLettreAppel(65535);
            setTypeBouton(0);
            setTypeActionPredefinie(0);
            setBoutonOnOff(false);
            setPresenceLibelle(true);
            setImage(WDChaineMultilangue.getString("",""),0,2);
            setLibelleVAlign(1);
            setLibelleHAlign(1);
            setStyleLibelleRepos(0, creerPolice("Droid Sans", -9d, 0));
            setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9d, 0));
            setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9d, 0));
            setStyleCadreRepos(2, 0xCECECE, 0x191919, 0, 4, 4);
            setStyleCadreSurvol(2, 0xCECECE, 0x191919, 0, 4, 4);
            setStyleCadreEnfonce(2, 0xCECECE, 0x191919, 0, 4, 4);
            // Nine entries, read as three rows of three: 1,4,1 / 2,2,2 / 1,4,1, symmetric top to
            // bottom. The values 10, 10, 6 and 9 also appear, reversed, as 9_6_10_10 in the suffix
            // of the background image name below. Change them together.
            setImageFond9Images(new int[] {1,4,1,2,2,2,1,4,1}, 10, 10, 6, 9);
            setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10"),1,0,1,1);
            // Listening starts after every property is set and before terminerInitialisation.
            // Every control in this window follows this order.
            activerEcoute();
            terminerInitialisation();
        }

        @Override
        public void clicSurBoutonGauche() {
            // Base click handling runs before the window action below.
            super.clicSurBoutonGauche();
            // The argument is fixed at 1; nothing about the click changes it.
            fWD_changeIW_Tools(new WDEntier(1));
        }

        @Override
        public void activerEcoute() {
            // Only the two buttons register a click listener. Every image and label here leaves
            // activerEcoute empty, so they register none in this class.
            activerEcouteurClic();
        }
    }

    /**
     * Hidden 17×17 image that registers no listener.
     */
    class GWDIMG_Locator extends WDImage {

        @Override
        public void initialiserSousObjets() {
            super.initialiserSousObjets();
        }

        @Override
        public void initialiserObjet() {
            super.initialiserObjet();
            setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
            setQuid(3378209933608266768L);
            setChecksum("1816955481");
            setNom("IMG_Locator");
            setType(8);
            setLibelle(WDChaineMultilangue.getString("",""));
            setMenuContextuelSysteme();
            setNote(WDChaineMultilangue.getString("",""));
            setEtatInitial(0);
            // 17×17 at (43, 464), so its bottom edge is y=481. That is the same bottom edge as
            // STC_MeterDistance (447 + 34) and BTN_NoName1 (433 + 48).
            setPositionInitiale(43,464);
            setTailleInitiale(17,17);
            setValeurInitiale(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\bullet-red.png","E:\\My Mobile Projects\\BrariBex_handheld2\\bullet-red.png"));
            setPlan(0);
            setAncrage(1);
            setTailleMin(0,0);
            setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
            setVisibleInitial(false);
            setAltitude(13);
            setTauxAncrage(1000,1000,1000,1000);
            setTransparence(2);
            setParamImage(1,0,true,2500);
            // The only image in this window with setZoneClicage(false).
            setZoneClicage(false);
            setPCodeMultitouch(false);
            setSymetrie(0);
            setPresenceLibelle(false);
            setStyleLibelle(0xFFFFFF, creerPolice("Droid Sans", -9d, 0), 0);
            setCadreExterieur(1, -1, 0x191919, 0, 4, 4);
            activerEcoute();
            terminerInitialisation();
        }

        @Override
        public void activerEcoute() {
        }
    }

    /**
     * Label that starts as "0 m", shown at the bottom of the left column.
     */
    class GWDSTC_MeterDistance extends WDLibelle {

        @Override
        public void initialiserSousObjets() {
            super.initialiserSousObjets();
        }

        @Override
        public void initialiserObjet() {
            super.initialiserObjet();
            setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
            setQuid(3398326666888106690L);
            setChecksum("1640210483");
            setNom("STC_MeterDistance");
            setType(3);
            setTypeSaisie(0);
            setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
            // Starts reading "0 m" under the mask "0", and is visible from the start.
            setLibelle(WDChaineMultilangue.getString("0 m","0 m"));
            setNote(WDChaineMultilangue.getString("",""));
            setEtatInitial(0);
            setPositionInitiale(2,447);
            setTailleInitiale(58,34);
            setPlan(0);
            setCadrageHorizontal(0);
            setCadrageVertical(2);
            setAncrage(1);
            setTailleMin(0,0);
            setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
            setVisibleInitial(true);
            setAltitude(14);
            // The first anchoring rate is 0 on every label here, while the buttons and most images
            // use 1000 for all four.
            setTauxAncrage(0,1000,1000,1000);
            setEllipse(0);
            setPresenceLibelle(true);
            setStyleLibelle(0x0000FF, -1, creerPolice("Droid Sans", -7d, 0), 3);
            setCadreExterieur(1, -1, 0x191919, 0, 4, 4);
            activerEcoute();
            terminerInitialisation();
        }

        @Override
        public void activerEcoute() {
        }
    }

    /**
     * 55×55 image with no initial picture, shown from the start in the left column.
     */
    class GWDIMG_DirectionArrow extends WDImage {

        @Override
        public void initialiserSousObjets() {
            super.initialiserSousObjets();
        }

        @Override
        public void initialiserObjet() {
            super.initialiserObjet();
            setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
            setQuid(3398327388446254260L);
            setChecksum("1643854773");
            setNom("IMG_DirectionArrow");
            setType(30001);
            setLibelle(WDChaineMultilangue.getString("",""));
            setMenuContextuelSysteme();
            setNote(WDChaineMultilangue.getString("",""));
            setEtatInitial(0);
            setPositionInitiale(2,390);
            setTailleInitiale(55,55);
            setValeurInitiale(WDChaineMultilangue.getString("",""));
            setPlan(0);
            setAncrage(1);
            setTailleMin(0,0);
            setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
            setVisibleInitial(true);
            setAltitude(15);
            setTauxAncrage(0,1000,1000,1000);
            setTransparence(1);
            setParamImage(6,0,true,2500);
            setZoneClicage(true);
            setPCodeMultitouch(false);
            setSymetrie(0);
            setPresenceLibelle(false);
            setStyleLibelle(0xFFFFFF, creerPolice("Droid Sans", -9d, 0), 0);
            setCadreExterieur(1, -1, 0x191919, 0, 4, 4);
            activerEcoute();
            terminerInitialisation();
        }

        @Override
        public void activerEcoute() {
        }
    }

    /**
     * Hidden 55×55 arrow image placed away from the left column, at (64, 111).
     */
    class GWDIMG_Arrow extends WDImage {

        @Override
        public void initialiserSousObjets() {
            super.initialiserSousObjets();
        }

        @Override
        public void initialiserObjet() {
            super.initialiserObjet();
            setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
            setQuid(3398328148666455529L);
            setChecksum("1654844827");
            setNom("IMG_Arrow");
            setType(30001);
            setLibelle(WDChaineMultilangue.getString("",""));
            setMenuContextuelSysteme();
            setNote(WDChaineMultilangue.getString("",""));
            setEtatInitial(0);
            setPositionInitiale(64,111);
            setTailleInitiale(55,55);
            setValeurInitiale(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\arrow_direction.png","E:\\My Mobile Projects\\BrariBex_handheld2\\arrow_direction.png"));
            setPlan(0);
            // The only control here with setAncrage(0). The others use 1, except IMG_MapCopy,
            // which uses 6.
            setAncrage(0);
            setTailleMin(0,0);
            setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
            setVisibleInitial(false);
            setAltitude(16);
            setTauxAncrage(1000,1000,1000,1000);
            setTransparence(1);
            setParamImage(6,0,true,2500);
            setZoneClicage(true);
            setPCodeMultitouch(false);
            setSymetrie(0);
            setPresenceLibelle(false);
            setStyleLibelle(0xFFFFFF, creerPolice("Droid Sans", -9d, 0), 0);
            setCadreExterieur(1, -1, 0x191919, 0, 4, 4);
            activerEcoute();
            terminerInitialisation();
        }

        @Override
        public void activerEcoute() {
        }
    }

    /**
     * Hidden 19×37 marker image placed beside the "Closest stratification point to do" legend.
     */
    class GWDIMG_Marker3 extends WDImage {

        @Override
        public void initialiserSousObjets() {
            super.initialiserSousObjets();
        }

        @Override
        public void initialiserObjet() {
            super.initialiserObjet();
            setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
            setQuid(3398667666113139206L);
            setChecksum("1936858754");
            setNom("IMG_Marker3");
            setType(30001);
            setLibelle(WDChaineMultilangue.getString("",""));
            setMenuContextuelSysteme();
            setNote(WDChaineMultilangue.getString("",""));
            setEtatInitial(0);
            // x=500 plus width 19 ends at 519, 6 pixels left of the legend text at x=525. The span
            // y 194–231 covers the legend at y 201–225.
            setPositionInitiale(500,194);
            setTailleInitiale(19,37);
            setValeurInitiale(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\Marker2c.png","E:\\My Mobile Projects\\BrariBex_handheld2\\Marker2c.png"));
            setPlan(0);
            setAncrage(1);
            setTailleMin(0,0);
            // 134217727 is 2^27 − 1, below the Integer.MAX_VALUE cap the other controls use.
            // IMG_MarkerDone uses the same cap.
            setTailleMax(134217727,134217727);
            setVisibleInitial(false);
            setAltitude(17);
            setTauxAncrage(1000,1000,1000,1000);
            setTransparence(1);
            setParamImage(1,0,true,2500);
            setZoneClicage(true);
            setPCodeMultitouch(false);
            setSymetrie(0);
            setPresenceLibelle(false);
            setStyleLibelle(0x2D2D2D, creerPolice("Trebuchet MS", -11d, 0), 0);
            setCadreExterieur(1, -1, 0xB4B4B4, 0x343434, 4, 4);
            activerEcoute();
            terminerInitialisation();
        }

        @Override
        public void activerEcoute() {
        }
    }

    /**
     * Hidden 121×88 image with no initial picture and the only setAncrage(6) in this window.
     */
    class GWDIMG_MapCopy extends WDImage {

        @Override
        public void initialiserSousObjets() {
            super.initialiserSousObjets();
        }

        @Override
        public void initialiserObjet() {
            super.initialiserObjet();
            setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
            setQuid(3398710655450696647L);
            setChecksum("-1348206756");
            setNom("IMG_MapCopy");
            setType(30001);
            setLibelle(WDChaineMultilangue.getString("",""));
            setMenuContextuelSysteme();
            setNote(WDChaineMultilangue.getString("",""));
            setEtatInitial(0);
            setPositionInitiale(356,126);
            setTailleInitiale(121,88);
            setValeurInitiale(WDChaineMultilangue.getString("",""));
            setPlan(0);
            setAncrage(6);
            setTailleMin(0,0);
            setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
            setVisibleInitial(false);
            setAltitude(18);
            setTauxAncrage(1000,1000,1000,1000);
            setTransparence(1);
            setParamImage(1,0,true,2500);
            setZoneClicage(true);
            setPCodeMultitouch(false);
            setSymetrie(0);
            setPresenceLibelle(false);
            setStyleLibelle(0xFFFFFF, creerPolice("Droid Sans", -9d, 0), 0);
            setCadreExterieur(2, 0xE0E0E0, 0xF1000000, 0xF3000000, 4, 4);
            activerEcoute();
            terminerInitialisation();
        }

        @Override
        public void activerEcoute() {
        }
    }

    /**
     * Hidden 19×37 marker image placed beside the "Stratification done" legend.
     */
    class GWDIMG_MarkerDone extends WDImage {

        @Override
        public void initialiserSousObjets() {
            super.initialiserSousObjets();
        }

        @Override
        public void initialiserObjet() {
            super.initialiserObjet();
            setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
            setQuid(3398735291581584441L);
            setChecksum("-1149723082");
            setNom("IMG_MarkerDone");
            setType(30001);
            setLibelle(WDChaineMultilangue.getString("",""));
            setMenuContextuelSysteme();
            setNote(WDChaineMultilangue.getString("",""));
            setEtatInitial(0);
            // The span y 238–275 covers the "Stratification done" legend at y 245–269, with the
            // same 6-pixel gap to x=525.
            setPositionInitiale(500,238);
            setTailleInitiale(19,37);
            setValeurInitiale(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\Marker2e.png","E:\\My Mobile Projects\\BrariBex_handheld2\\Marker2e.png"));
            setPlan(0);
            setAncrage(1);
            setTailleMin(0,0);
            setTailleMax(134217727,134217727);
            setVisibleInitial(false);
            setAltitude(19);
            setTauxAncrage(1000,1000,1000,1000);
            setTransparence(1);
            setParamImage(1,0,true,2500);
            setZoneClicage(true);
            setPCodeMultitouch(false);
            setSymetrie(0);
            setPresenceLibelle(false);
            setStyleLibelle(0x2D2D2D, creerPolice("Trebuchet MS", -11d, 0), 0);
            setCadreExterieur(1, -1, 0xB4B4B4, 0x343434, 4, 4);
            activerEcoute();
            terminerInitialisation();
        }

        @Override
        public void activerEcoute() {
        }
    }

    /**
     * Hidden legend label for a stratification point still to do.
     */
    class GWDSTC_Legend_NormalMarker extends WDLibelle {

        @Override
        public void initialiserSousObjets() {
            super.initialiserSousObjets();
        }

        @Override
        public void initialiserObjet() {
            super.initialiserObjet();
            setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
            setQuid(3401267035332972394L);
            setChecksum("1115180827");
            setNom("STC_Legend_NormalMarker");
            setType(3);
            setTypeSaisie(0);
            setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
            // The first string is the English text and the second is the Dutch one. Keep both in
            // step when editing.
            setLibelle(WDChaineMultilangue.getString("Stratification point to do","Stratificatiepunt nog te doen"));
            setNote(WDChaineMultilangue.getString("",""));
            setEtatInitial(0);
            // The three legends share x=525 and size 330×24, at y 160, 201 and 245. Each is 24
            // high, so their gaps are 17 and 20 pixels.
            setPositionInitiale(525,160);
            setTailleInitiale(330,24);
            setPlan(0);
            setCadrageHorizontal(0);
            setCadrageVertical(0);
            setAncrage(1);
            setTailleMin(0,0);
            setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
            setVisibleInitial(false);
            setAltitude(21);
            setTauxAncrage(0,1000,1000,1000);
            setEllipse(0);
            setPresenceLibelle(true);
            setStyleLibelle(0, -1, creerPolice("Droid Sans", -7d, 2), 3);
            setCadreExterieur(1, -1, 0x191919, 0, 4, 4);
            activerEcoute();
            terminerInitialisation();
        }

        @Override
        public void activerEcoute() {
        }
    }

    /**
     * Hidden legend label for the closest stratification point still to do.
     */
    class GWDSTC_Legend_NormalMarker1 extends WDLibelle {

        @Override
        public void initialiserSousObjets() {
            super.initialiserSousObjets();
        }

        @Override
        public void initialiserObjet() {
            super.initialiserObjet();
            setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
            setQuid(3401267713942222937L);
            setChecksum("1119598760");
            setNom("STC_Legend_NormalMarker1");
            setType(3);
            setTypeSaisie(0);
            setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
            setLibelle(WDChaineMultilangue.getString("Closest stratification point to do","Stratificatiepunt nog te doen meest dichtbij"));
            setNote(WDChaineMultilangue.getString("",""));
            setEtatInitial(0);
            setPositionInitiale(525,201);
            setTailleInitiale(330,24);
            setPlan(0);
            setCadrageHorizontal(0);
            setCadrageVertical(0);
            setAncrage(1);
            setTailleMin(0,0);
            setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
            setVisibleInitial(false);
            setAltitude(22);
            setTauxAncrage(0,1000,1000,1000);
            setEllipse(0);
            setPresenceLibelle(true);
            setStyleLibelle(0, -1, creerPolice("Droid Sans", -7d, 2), 3);
            setCadreExterieur(1, -1, 0x191919, 0, 4, 4);
            activerEcoute();
            terminerInitialisation();
        }

        @Override
        public void activerEcoute() {
        }
    }

    /**
     * Hidden legend label for a stratification point already done.
     */
    class GWDSTC_Legend_NormalMarker2 extends WDLibelle {

        @Override
        public void initialiserSousObjets() {
            super.initialiserSousObjets();
        }

        @Override
        public void initialiserObjet() {
            super.initialiserObjet();
            setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
            setQuid(3401267748302165651L);
            setChecksum("1119803114");
            setNom("STC_Legend_NormalMarker2");
            setType(3);
            setTypeSaisie(0);
            setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
            setLibelle(WDChaineMultilangue.getString("Stratification done","Stratificatiepunt al gedaan"));
            setNote(WDChaineMultilangue.getString("",""));
            setEtatInitial(0);
            setPositionInitiale(525,245);
            setTailleInitiale(330,24);
            setPlan(0);
            setCadrageHorizontal(0);
            setCadrageVertical(0);
            setAncrage(1);
            setTailleMin(0,0);
            setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
            setVisibleInitial(false);
            setAltitude(23);
            setTauxAncrage(0,1000,1000,1000);
            setEllipse(0);
            setPresenceLibelle(true);
            setStyleLibelle(0, -1, creerPolice("Droid Sans", -7d, 2), 3);
            setCadreExterieur(1, -1, 0x191919, 0, 4, 4);
            activerEcoute();
            terminerInitialisation();
        }

        @Override
        public void activerEcoute() {
        }
    }

    /**
     * Hidden 48×48 button whose click sets vWD_RegisterStratPointPossible to true and then calls
     * fWD_setMarkerAsDone with 1.
     */
    class GWDBTN_NoName1 extends WDBouton {

        @Override
        public void initialiserSousObjets() {
            super.initialiserSousObjets();
        }

        @Override
        public void initialiserObjet() {
            super.initialiserObjet();
            setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
            setQuid(3399002305948709767L);
            setChecksum("-604362435");
            setNom("BTN_NoName1");
            setType(4);
            setLibelle(WDChaineMultilangue.getString("Button","Knop"));
            setMenuContextuelSysteme();
            setNote(WDChaineMultilangue.getString("",""));
            setNavigable(true);
            setEtatInitial(0);
            setPositionInitiale(2,433);
            setTailleInitiale(48,48);
            setPlan(0);
            setAncrage(1);
            setImageEtat(1);
            setImageFondEtat(5);
            setTailleMin(0,0);
            setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
            setVisibleInitial(false);
            setAltitude(20);
            setTauxAncrage(0,1000,1000,1000);
            setNumTab(3);
            setLettreAppel(65535);
            setTypeBouton(0);
            setTypeActionPredefinie(0);
            setBoutonOnOff(false);
            setPresenceLibelle(true);
            setImage(WDChaineMultilangue.getString("",""),0,2);
            setLibelleVAlign(1);
            setLibelleHAlign(1);
            setStyleLibelleRepos(0, creerPolice("Droid Sans", -9d, 0));
            setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9d, 0));
            setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9d, 0));
            setStyleCadreRepos(2, 0xCECECE, 0x191919, 0, 4, 4);
            setStyleCadreSurvol(2, 0xCECECE, 0x191919, 0, 4, 4);
            setStyleCadreEnfonce(2, 0xCECECE, 0x191919, 0, 4, 4);
            // Same nine entries and values as BTN_Switch1. The suffix of the image name below
            // carries the same four numbers.
            setImageFond9Images(new int[] {1,4,1,2,2,2,1,4,1}, 10, 10, 6, 9);
            setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10"),1,0,1,1);
            activerEcoute();
            terminerInitialisation();
        }

        @Override
        public void clicSurBoutonGauche() {
            // Base click handling runs first, then the window's own action.
            super.clicSurBoutonGauche();
            // The flag is set before fWD_setMarkerAsDone runs, so that call already sees it as
            // true. Swapping these two lines changes what the call observes.
            GWDFWIN_ParcelStratificeer.this.vWD_RegisterStratPointPossible.setValeur(true);
            // Always passes 1, as the BTN_Switch1 click does to fWD_changeIW_Tools.
            fWD_setMarkerAsDone(new WDEntier(1));
        }

        @Override
        public void activerEcoute() {
            activerEcouteurClic();
        }
    }

}
