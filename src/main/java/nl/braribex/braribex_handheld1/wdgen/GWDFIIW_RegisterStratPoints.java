/*
 * Shows the latest stratification info from WIN_ParcelStratificeer in a label, and offers a Mark
 * point button that starts hidden and is revealed in init only when the closest tracked point lies
 * within the entry distance. The state used here is read from and written to fields of
 * GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer. Clicking the button asks the user
 * to confirm and marks the current tracking index as done through fWD_setMarkerAsDone. It then
 * goes through every IW_Tools slot that hosts this internal window and, by building control names
 * as strings, hides that slot's button and refreshes its label. creerChamps must run before
 * initialiserObjet, which initialises and registers both controls.
 */
package nl.braribex.braribex_handheld1.wdgen;

import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.WDBouton;
import fr.pcsoft.wdjava.framework.ihm.WDFenetreInterne;
import fr.pcsoft.wdjava.framework.ihm.WDLibelle;
import fr.pcsoft.wdjava.framework.indirection.WDIndirection;

/**
 * Internal window -- registerStratpoints.
 */
public class GWDFIIW_RegisterStratPoints extends WDFenetreInterne {


    /**
     * BTN_MarkPoint
     */
    public GWDBTN_MarkPoint mWD_BTN_MarkPoint;

    /**
     * STC_StratInfo
     */
    public GWDSTC_StratInfo mWD_STC_StratInfo;

    /**
     * Méthode appelée juste avant l'initialisation de la fen&ecirc;tre.
     */
    @Override
    public void init() {
        super.init();


        // Copies the shared LastStratinfo into the label when the window opens. In this file, the
        // label changes later only through the refresh loop in the button's click handler.
        mWD_STC_StratInfo.setValeur(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_LastStratinfo);
        // The button is shown only when the closest distance is at most the entry distance and is
        // not exactly 0. For example, closest 4 with entry 10 shows it, closest 12 leaves it
        // hidden, and closest 0 also leaves it hidden even though 0 <= 10. Nothing here hides it
        // when the test fails, so it keeps its hidden initial state.
        if (((GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_ClosestDistance.opInfEgal(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_EnterPointDistance))
            && (GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_ClosestDistance.opDiff(0)))) {
            //Make Button "Mark Point" visible
            mWD_BTN_MarkPoint.setVisible(true);
        }

    }
    /**
     * Left empty, so the internal window itself listens for no events; only BTN_MarkPoint enables
     * click listening.
     */
    @Override
    public void activerEcoute()
    {
    }

    @Override
    protected void creerChamps()
    {
        // Both controls stay null until they are created here. initialiserObjet calls
        // initialiserObjet on each of them, so it depends on this method having run first.
        mWD_BTN_MarkPoint = new GWDBTN_MarkPoint();
        mWD_STC_StratInfo = new GWDSTC_StratInfo();
    }

    /**
     * Initialisations diverses de l'objet.
     */
    @Override
    public void initialiserObjet()
    {
        super.initialiserObjet();
        setQuid(                       3398702284423400870l);
        setChecksum(                   "-1482612217");
        setNom(                        "IW_RegisterStratPoints");
        setType(                       1);
        setMenuContextuelSysteme();
        setNote(                       WDChaineMultilangue.getString("",
                                                                           ""));

        // Construction des propriétés de l'objet.

        // Taille initiale avant redimensionnement automatique (en pixels)
        // et traitement du changement de résolution
        setTailleInitiale(             256, 138);
        setTailleMin(                  -1, -1);
        setTailleMax(                  20000, 20000);

        activerEcoute();

        activerEcoute();


        // Each control is initialised and then registered under its name with ajouter. The click
        // handler builds these same suffixes, as IW_Tools plus a slot number plus .BTN_MarkPoint
        // or .STC_StratInfo, to reach hosted copies of this window.
        mWD_BTN_MarkPoint.initialiserObjet();
        ajouter("BTN_MarkPoint", mWD_BTN_MarkPoint);

        mWD_STC_StratInfo.initialiserObjet();
        ajouter("STC_StratInfo", mWD_STC_StratInfo);

        terminerInitialisation();
    }

    /**
     * <br>
     * <b>Description :</b><br>
     * BTN_MarkPoint
     * <br>
     */
    class GWDBTN_MarkPoint extends WDBouton
    {
        @Override
        public void initialiserSousObjets()
        {
            super.initialiserSousObjets();
        }

        @Override
        public void initialiserObjet()
        {
            super.initialiserObjet();

            setFenetreInterne(GWDFIIW_RegisterStratPoints.this.getWDFenetreInterneThis());

            setQuid(                   3398703551448944794l);
            setChecksum(               "-1474054503");
            setNom(                    "BTN_MarkPoint");
            setType(                   4);
            setLibelle(                WDChaineMultilangue.getString("Mark point",
                                                                                "Markeer punt"));
            setMenuContextuelSysteme();
            setNote(                    WDChaineMultilangue.getString("",
                                                                             ""));
            setNavigable(              true);
            setEtatInitial(            0);
            // Position initiale (en pixels)
            setPositionInitiale(       6, 87);
            // Taille initiale (en pixels)
            setTailleInitiale(         238, 48);
            setPlan(                   0);
            setAncrage(                0);
            setImageEtat(              1);
            setImageFondEtat(          5);
            setTailleMin(              0, 0);
            setTailleMax(              Integer.MAX_VALUE, Integer.MAX_VALUE);
            // Starts hidden. In this file, init is the only place that makes it visible, and the
            // click handler's loop hides it again in each slot hosting this window.
            setVisibleInitial(         false);
            setAltitude(               1);
            setTauxAncrage(            1000, 1000, 1000, 1000);
            setNumTab(                 1);
            setLettreAppel(            65535);
            setTypeBouton(             0);
            setTypeActionPredefinie(   0);
            setBoutonOnOff(            false);
            setPresenceLibelle(        true);
            setImage(                  WDChaineMultilangue.getString("",
                                                                                   ""), 0, 2);
            setLibelleVAlign(          1);
            setLibelleHAlign(          1);
            setStyleLibelleRepos(      0x0,creerPolice("Droid Sans",-9.0, 0));
            setStyleLibelleSurvol(     0x0,creerPolice("Droid Sans",-9.0, 0));
            setStyleLibelleEnfonce(    0x0,creerPolice("Droid Sans",-9.0, 0));
            setStyleCadreRepos(        2,0xCECECE,0x191919,0,4,4);
            setStyleCadreSurvol(       2,0xCECECE,0x191919,0,4,4);
            setStyleCadreEnfonce(      2,0xCECECE,0x191919,0,4,4);
            setImageFond9Images(       new int[]{1, 4, 1, 2, 2, 2, 1, 4, 1}, 10, 10, 6, 9);
            setImageFond(              WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10",
                                                                                        "E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10"), 1, 0, 1, 1);

            activerEcoute();

            terminerInitialisation();
        }

        @Override
        public void activerEcoute()
        {
            activerEcouteurClic();
        }

        @Override
        public void clicSurBoutonGauche()
        {
            super.clicSurBoutonGauche();
            //     mark the current point as done
            //     and do not do it again.
            WDObjet occ = new WDEntier();
            // The confirmation question includes the current tracking index; for example, index 3
            // gives a question about point 3. A No answer ends the handler and nothing is changed.
            if ((WDAPIDialogue.ouiNon(new WDChaineA("Markeer huidig stratificatiepunt ").opPlus(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_CurrentTrackingI).opPlus(" als gedaan?").getString()).opEgal(true))) {
                occ.setValeur(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_CurrentTrackingI);
                // A tracking index of -1 is treated as no point available. The check comes after
                // the user has already confirmed, and the handler returns before anything is
                // marked or refreshed.
                if ((occ.opEgal(-1))) {
                    WDAPIDialogue.erreur(new WDChaineA("Nog geen punt om te markeren...").getString());
                    return;
                }
                // Mark point as done
                if ((GWDPBrariBex_handheld2.ms_Project.getWIN_ParcelStratificeer().fWD_setMarkerAsDone(occ).opEgal(true))) {
                    // Only when fWD_setMarkerAsDone returns true is the shared status text
                    // replaced with the localized Updating text; on false nothing is refreshed and
                    // no confirmation is shown. The text is set before the loop, so it is this
                    // text that the loop copies into each label.
                    GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_LastStratinfo.setValeur(WDChaineMultilangue.getString("Updating...", "Updaten..."));
                    // Hide button and display info
                    WDEntier toolCount = new WDEntier(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_IW_ToolsNum);
                    WDObjet toolIndex = new WDEntier(1);
                    // Slots run from 1 to toolCount inclusive, and the count is read once before
                    // the loop; with IW_ToolsNum 0 the loop never runs. For example, with 3 slots
                    // where only slot 2 holds IW_RegisterStratPoints, only IW_Tools2.BTN_MarkPoint
                    // is hidden and only IW_Tools2.STC_StratInfo is updated.
                    while (toolIndex.opInfEgal(toolCount)) {
                        if ((GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_IW_Tools_CurrentIWC_Array.get(toolIndex).opEgal("IW_RegisterStratPoints"))) {
                            // The controls are reached by their full name, built as a string,
                            // rather than through mWD_BTN_MarkPoint. The update therefore applies
                            // to whichever slot hosts this window, not to this instance's fields
                            // directly.
                            WDIndirection.get(new WDChaineA("IW_Tools").opPlus(toolIndex).opPlus(".BTN_MarkPoint").getString(), 4).setProp(EWDPropriete.PROP_VISIBLE, false);
                            WDIndirection.get(new WDChaineA("IW_Tools").opPlus(toolIndex).opPlus(".STC_StratInfo").getString(), 4).setValeur(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_LastStratinfo);
                        }
                        toolIndex.opInc();
                    }
                    // The message names the index held in occ, the same value that was passed to
                    // fWD_setMarkerAsDone.
                    WDAPIDialogue.info(new WDChaineA("Punt ").opPlus(occ).opPlus(" gemarkeerd...").getString());
                }
            }
        }

    }

    /**
     * <br>
     * <b>Description :</b><br>
     * STC_StratInfo
     * <br>
     */
    class GWDSTC_StratInfo extends WDLibelle
    {
        @Override
        public void initialiserObjet()
        {
            super.initialiserObjet();

            setFenetreInterne(GWDFIIW_RegisterStratPoints.this.getWDFenetreInterneThis());

            setQuid(                   3398703972360097143l);
            setChecksum(               "-1469697520");
            setNom(                    "STC_StratInfo");
            setType(                   3);
            setTypeSaisie(             0);
            setMasqueSaisie(           new WDChaineU(WDChaineMultilangue.getString("0",
                                                                                             "0")));
            setLibelle(                WDChaineMultilangue.getString("",
                                                                               ""));
            setNote(                    WDChaineMultilangue.getString("",
                                                                             ""));
            setEtatInitial(            0);
            // Position initiale (en pixels)
            setPositionInitiale(       3, 2);
            // Taille initiale (en pixels)
            setTailleInitiale(         244, 85);
            setPlan(                   0);
            setCadrageHorizontal(      0);
            setCadrageVertical(        0);
            setAncrage(                0);
            setTailleMin(              0, 0);
            setTailleMax(              Integer.MAX_VALUE, Integer.MAX_VALUE);
            setVisibleInitial(         true);
            setAltitude(               2);
            setTauxAncrage(            1000, 1000, 1000, 1000);
            setEllipse(                0);
            setPresenceLibelle(        true);
            setStyleLibelle(           0x00FFFFFF, 0xFFFFFFFF, creerPolice("Droid Sans", -9.0, 0), 3);
            setCadreExterieur(         1, 0xFFFFFFFF, 0x191919, 0, 4, 4);

            activerEcoute();

            terminerInitialisation();
        }

        @Override
        public void activerEcoute()
        {
        }

        @Override
        public void initialiserSousObjets()
        {
            super.initialiserSousObjets();
        }

    }



}
