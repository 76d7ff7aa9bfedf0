/*
 * Holds the sign-off step of the parcel flow: a single-option Paraaf checkbox and a Next button.
 * When the window opens, init looks up the opdrachtregel record for the current session order row
 * by hh_opdrachtregelid and ticks the checkbox when its perceelcoordinatenparaaf flag is true.
 * Next opens WIN_Loading, finds the record again by server or handheld id, and stores the flag and
 * signer name unless the parcel has too few corners. It saves the record with hModifie and records
 * the change with fWD_updateSyncTable. Finally it recalculates and saves any changed
 * WIN_DrawParcel markers, closes WIN_Loading and moves WIN_DrawParcel to step 3.
 */
package nl.braribex.braribex_handheld1.wdgen;

import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.WDBouton;
import fr.pcsoft.wdjava.framework.ihm.WDCaseACocher;
import fr.pcsoft.wdjava.framework.ihm.WDFenetreInterne;
import fr.pcsoft.wdjava.framework.ihm.WDInterrupteur;
import fr.pcsoft.wdjava.framework.ihm.Police;

/**
 * Internal window -- saveAndBack.
 */
public class GWDFIIW_SaveAndBack extends WDFenetreInterne {


    /**
     * BTN_Next
     */
    public GWDBTN_Next mWD_BTN_Next;

    /**
     * CBOX_Done
     */
    public GWDCBOX_Done mWD_CBOX_Done;

    /**
     * Méthode appelée juste avant l'initialisation de la fen&ecirc;tre.
     */
    @Override
    public void init() {
        super.init();
// The session value is cast to GWDCCurrentOrderRowStruct, so it must hold that type when the
// window opens. This lookup always uses the handheld id HH_OpdrachtRegelID, whereas the Next
// handler switches to OpdrachtregelID when that id is non-zero. If no record matches, the checkbox
// keeps its initial unticked value.
if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_opdrachtregelid"), ((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_OpdrachtRegelID, 0x80000L).opEgal(true))
{
	// l'élément a réellement été trouvé
	if (WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelcoordinatenparaaf").opEgal(true))
	{
		// C'est coché
		mWD_CBOX_Done.setValeur(true);
	}
}
    }
    /**
     * Left empty, so the internal window listens for no events of its own; only BTN_Next enables
     * click listening.
     */
    @Override
    public void activerEcoute()
    {
    }

    @Override
    protected void creerChamps()
    {
        // The controls stay null until they are created here. initialiserObjet initialises each
        // one, so this method must run first.
        mWD_BTN_Next = new GWDBTN_Next();
        mWD_CBOX_Done = new GWDCBOX_Done();
    }

    /**
     * Initialisations diverses de l'objet.
     */
    @Override
    public void initialiserObjet()
    {
        super.initialiserObjet();
        setQuid(                       3372287774208307307l);
        setChecksum(                   "1023012081");
        setNom(                        "IW_SaveAndBack");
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


        // Each control is initialised and then registered under its name. CBOX_Done's own
        // initialiserObjet also adds its option before calling terminerInitialisation.
        mWD_BTN_Next.initialiserObjet();
        ajouter("BTN_Next", mWD_BTN_Next);

        mWD_CBOX_Done.initialiserObjet();
        ajouter("CBOX_Done", mWD_CBOX_Done);

        terminerInitialisation();
    }

    /**
     * <br>
     * <b>Description :</b><br>
     * CBOX_Done
     * <br>
     */
    class GWDCBOX_Done extends WDInterrupteur
    {
        @Override
        public void initialiserObjet()
        {
            super.initialiserObjet();

            setFenetreInterne(GWDFIIW_SaveAndBack.this.getWDFenetreInterneThis());
            setRectCompPrincipal(      0, 0, 254, 42);

            setQuid(                   3377945324232415575l);
            setChecksum(               "1081180575");
            setNom(                    "CBOX_Done");
            setType(                   5);
            setLibelle(                WDChaineMultilangue.getString("",
                                                                               ""));
            setMenuContextuelSysteme();
            setNote(                    WDChaineMultilangue.getString("",
                                                                             ""));
            setNavigable(              true);
            setEtatInitial(            0);
            // Position initiale (en pixels)
            setPositionInitiale(       0, 50);
            // Taille initiale (en pixels)
            setTailleInitiale(         254, 42);
            // Starts unticked; init ticks it when the stored flag is true.
            setValeurInitiale(         "0");
            setPlan(                   0);
            setLiaisonFichier(         "opdrachtregel", "perceeldata1paraaf");
            setAncrage(                0);
            setTailleMin(              0, 0);
            setTailleMax(              Integer.MAX_VALUE, Integer.MAX_VALUE);
            setVisibleInitial(         true);
            setAltitude(               2);
            setTauxAncrage(            1000, 1000, 1000, 1000);
            setNumTab(                 2);
            setNombreColonne(          1);
            setLettreAppel(            65535);
            setColonneProportionnelle( true);
            setPersistant(             false);
            setLibelleMultiligne(      false);
            setHauteurOptionAuto(      true);
            setPresenceLibelle(        false);
            setStyleLibelle(           0x00FFFFFF,creerPolice("Droid Sans",-8.0, 0),2);
            setCadreExterieur(         1,0xFFFFFFFF,0x191919,0,4,4);
            setImageCoche(             WDChaineMultilangue.getString("##SYSTEM##E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_CBox.png?E12_A6_Radio",
                                                                                   "##SYSTEM##E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_CBox.png?E12_A6_Radio"), 6);

            activerEcoute();

            // Called explicitly here so that the single option is added and positioned before
            // terminerInitialisation completes the control.
            initialiserSousObjets();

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
            // The option object already exists at this point, because its field initialiser runs
            // when GWDCBOX_Done is constructed, before any of its methods can be called.
            ajouterOption(mWD_CBOX_Done_Option_0);

            positionnerOptions();
        }


        /**
         * Created together with the checkbox and added as its only option in
         * initialiserSousObjets; it supplies the Paraaf caption and style.
         */
        public GWDCBOX_Done_Option_0 mWD_CBOX_Done_Option_0 = new GWDCBOX_Done_Option_0();

        class GWDCBOX_Done_Option_0 extends WDCaseACocher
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

                setLibelle(            WDChaineMultilangue.getString("Paraaf",
                                                                               "Paraaf"));
                setHauteurOption(      0);
                setStyleLibelleOption( 0x00FFFFFF, Police.creerPolice("Droid Sans", -9.0, 0));

                terminerInitialisation();
            }

        }

    }

    /**
     * <br>
     * <b>Description :</b><br>
     * BTN_Next
     * <br>
     */
    class GWDBTN_Next extends WDBouton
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

            setFenetreInterne(GWDFIIW_SaveAndBack.this.getWDFenetreInterneThis());

            setQuid(                   3377945049353134497l);
            setChecksum(               "1079805921");
            setNom(                    "BTN_Next");
            setType(                   4);
            setLibelle(                WDChaineMultilangue.getString("Next",
                                                                                "Verder"));
            setMenuContextuelSysteme();
            setNote(                    WDChaineMultilangue.getString("",
                                                                             ""));
            setNavigable(              true);
            setEtatInitial(            0);
            // Position initiale (en pixels)
            setPositionInitiale(       97, 90);
            // Taille initiale (en pixels)
            setTailleInitiale(         156, 48);
            setPlan(                   0);
            setAncrage(                0);
            setImageEtat(              1);
            setImageFondEtat(          5);
            setTailleMin(              0, 0);
            setTailleMax(              Integer.MAX_VALUE, Integer.MAX_VALUE);
            setVisibleInitial(         true);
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
            // Name and value of the key used to look up the order row
            WDObjet String = new WDChaineA();
            WDObjet Num = new WDEntier();
            // WIN_Loading is opened as a child, with parameter 2, before any database work. It is
            // closed at the end of the handler whichever branch is taken, because nothing in
            // between returns early.
            WDAPIFenetre.ouvreFille(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Loading, new WDObjet[]{new WDEntier(2)});
            WDAPIVM.multitache(-20);
            // The record is read and written whether or not the checkbox is ticked, so unticking
            // it stores the flag as false.
            {
                // A server id of 0 selects the handheld key. For example, OpdrachtregelID 0 with
                // HH_OpdrachtRegelID 17 searches HH_OpdrachtregelID for 17, while OpdrachtregelID
                // 42 searches OpdrachtregelID for 42.
                if ((((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID.opEgal(0))) {
                    String.setValeur("HH_OpdrachtregelID");
                    Num.setValeur(((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_OpdrachtRegelID);
                }
                else {
                    String.setValeur("OpdrachtregelID");
                    Num.setValeur(((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID);
                }
                // When no record matches, nothing is written and no message is shown. The handler
                // still goes on to the marker save and the step change below.
                if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"), String, Num, 0x80000L).opEgal(true)) {
                    // Sign-off is refused when ticked and fewer than 3 corners exist (for example 2 entries
                    // in vWD_MarkerArrayLng_X), unless the row's perceelnietnodig is true. When
                    // refused, the stored flag is set to false and the checkbox is unticked.
                    // All three conditions are evaluated every time.
                    if (((mWD_CBOX_Done.opEgal(true)) & (WDAPITableau.tableauOccurrence(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_MarkerArrayLng_X).opInf(3)) & (WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelnietnodig").opEgal(false)))) {
                        WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelcoordinatenparaaf").setValeur(false);
                        // Unticking the control here keeps the screen in line with the false flag
                        // that hModifie stores below.
                        mWD_CBOX_Done.setValeur(false);
                        WDAPIVM.multitache(-10);
                        WDAPIDialogue.erreur(WDChaineMultilangue.getString("You cannot check this step because you have an incomplete parcel! Change the parcel to be able to check this step!",
                                                                                                                "Je kan geen paraaf tekenen voor een onvolledig perceel! Wijzig het perceel om een paraaf te kunnen zetten!"));
                    }
                    else {
                        // When sign-off is allowed, the checkbox state is stored whether ticked or
                        // not. The signer name is taken from the session's mWD_MonsterNemerNaam
                        // and written only when ticked, so unticking leaves any earlier name in
                        // perceelcoordinatenparaafnaam.
                        WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelcoordinatenparaaf").setValeur(mWD_CBOX_Done);
                        if ((mWD_CBOX_Done.opEgal(true))) {
                            WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelcoordinatenparaafnaam").setValeur(((GWDCSessionStruct)GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_MonsterNemerNaam);
                        }
                    }
                    // hModifie runs after both branches, so a refused sign-off also saves the
                    // false flag. On failure, the localized error is shown with hErreurInfo
                    // appended on a new line, and neither the sync table nor WIN_Main is updated.
                    if ((WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel")).opEgal(false))) {
                        WDAPIDialogue.erreur(new WDChaineU(WDChaineMultilangue.getString("Error checking this step!",
                                                                                                               "Fout met paraaf zetten!")).opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
                    }
                    else {
                        // Runs only after a successful save. It records the change for
                        // synchronisation under OPDRACHTREGEL, using both the server id and the
                        // handheld id read from the saved record.
                        GWDCPSET_GlobalProcedures.fWD_updateSyncTable(new WDChaineA("OPDRACHTREGEL"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelid"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_opdrachtregelid"));
                        if ((WDAPIFenetre.fenEtat(new WDChaineA("WIN_Main")).opDiff(8))) {
                            GWDPBrariBex_handheld2.ms_Project.getWIN_Main().fWD_setButtons();
                        }
                    }
                }
            }
            // Marker handling runs whether or not the record was found or saved, but only when
            // WIN_DrawParcel has flagged its markers as changed.
            if ((GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_MarkersChanged.opEgal(true))) {
                // Are there more than two corners?
                if ((WDAPITableau.tableauOccurrence(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_MarkerArrayLng_X).opSup(2))) {
                    // Passes the parcel's server and handheld ids, the drawing window's name,
                    // true, and the order row's server and handheld ids, all read from the session
                    // order row.
                    GWDCPSET_GlobalProcedures.fWD_oppCalc(((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID,(((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_PerceelID),new WDChaineA("WIN_DrawParcel"), new WDBooleen(true),((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID,((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_OpdrachtRegelID);
                }
                GWDPBrariBex_handheld2.ms_Project.getWIN_DrawParcel().fWD_saveNewMarkerData();
            }
            WDAPIFenetre.ferme(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Loading);
            // The step change happens on every click, including after a failed save, a missing
            // record or a refused sign-off, once any error dialog has been shown.
            GWDPBrariBex_handheld2.ms_Project.getWIN_DrawParcel().fWD_goToStep3();
        }

    }



}
