/*
 * Lets the user pick a material and a source for the current order row, then lists that source's
 * analysis packages (profiles) and links them to or unlinks them from the order row. init reads
 * the order row from the opdrachtregel file, using the keys in the session struct
 * GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession, and copies its matno and scode into two
 * hidden labels. It then starts a chain: fWD_loadTypeOfOrder fills the material combo,
 * fWD_loadSource fills the source combo, and fWD_loadAnalyses rebuilds the looper, each calling
 * the next when a query row equals the stored label value. Choosing a source writes matno and
 * scode back to opdrachtregel. Each looper row's button is green when an opdrachtanalyse record
 * links its profile to the order row and red otherwise, and clicking the button adds or deletes
 * that link. Each successful add, modify or delete is followed by a
 * GWDCPSET_GlobalProcedures.fWD_updateSyncTable call.
 */
package nl.braribex.braribex_handheld1.wdgen;

import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIListe;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.ihm.WDBouton;
import fr.pcsoft.wdjava.framework.ihm.WDCombo;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDJauge;
import fr.pcsoft.wdjava.framework.ihm.WDLibelle;
import fr.pcsoft.wdjava.framework.ihm.WDZoneRepetee;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;
import fr.pcsoft.wdjava.framework.ihm.zr.WDAttributZR;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.pourtout.champ.WDParcoursChamp;
import fr.pcsoft.wdjava.framework.pourtout.fichier.WDParcoursFichier;
import fr.pcsoft.wdjava.framework.projet.WDParametre;

/**
 * The nested classes below define the window's controls, and the public mWD_ fields hold one
 * instance of each. creerChamps must create those instances before initialiserObjet runs, because
 * initialiserObjet calls methods on every field.
 */
public class GWDFWIN_ParcelDataAnalysePackages extends WDFenetre
{
   /**
    * Forward button that opens the sibling window for the packages chosen under the selected
    * source.
    */
   class GWDBTN_ChoosenAnalysePackages extends WDBouton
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
         setFenetre(GWDFWIN_ParcelDataAnalysePackages.this.getWDFenetreThis());
         setQuid(3377454435009732147L);
         setChecksum("850511421");
         setNom("BTN_ChoosenAnalysePackages");
         setType(4);
         setLibelle(WDChaineMultilangue.getString(" Choosen", " Gekozen"));
         setMenuContextuelSysteme();
         setNote("");
         setNavigable(true);
         setEtatInitial(0);
         setPositionInitiale(160, 24);
         setTailleInitiale(156, 48);
         setPlan(0);
         setAncrage(4);
         setImageEtat(1);
         setImageFondEtat(5);
         setTailleMin(0, 0);
         setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
         setVisibleInitial(true);
         setAltitude(8);
         setTauxAncrage(1000, 1000, 1000, 1000);
         setNumTab(5);
         setLettreAppel(65535);
         setTypeBouton(0);
         setTypeActionPredefinie(0);
         setBoutonOnOff(false);
         setPresenceLibelle(true);
         setImage(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\extra's\\forward_button.png", "E:\\My Mobile Projects\\BrariBex_handheld2\\extra's\\forward_button.png"), 0, 2);
         setLibelleVAlign(1);
         setLibelleHAlign(0);
         setStyleLibelleRepos(0, creerPolice("Droid Sans", (double)-9, 0));
         setStyleLibelleSurvol(0, creerPolice("Droid Sans", (double)-9, 0));
         setStyleLibelleEnfonce(0, creerPolice("Droid Sans", (double)-9, 0));
         setStyleCadreRepos(2, 13553358, 1644825, 0, 4, 4);
         setStyleCadreSurvol(2, 13553358, 1644825, 0, 4, 4);
         setStyleCadreEnfonce(2, 13553358, 1644825, 0, 4, 4);
         setImageFond9Images(new int[]{1, 4, 1, 2, 2, 2, 1, 4, 1}, 10, 10, 6, 9);
         setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10"), 1, 0, 1, 1);
         activerEcoute();
         terminerInitialisation();
      }
      
      
      @Override
      public void clicSurBoutonGauche()
      {
         super.clicSurBoutonGauche();
// Passes the source combo's stored value as the only parameter: the SCODE that gLien attached in
// fWD_loadSource, or -99 when the <ONBEKEND> placeholder is selected.
WDAPIFenetre.ouvreSoeur(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelDataAnalysePackagesChoosen,new WDObjet[]{GWDFWIN_ParcelDataAnalysePackages.this.mWD_COMBO_Scode.get(GWDFWIN_ParcelDataAnalysePackages.this.mWD_COMBO_Scode).getValeurMemorisee()});
      }
      
      
      @Override
      public void activerEcoute()
      {
         activerEcouteurClic();
      }
      
      
   }
   
   
   /**
    * Hidden label holding the order row's scode. It starts as "-99" and is bound to
    * opdrachtregel.scode, so fichierVersEcran in init overwrites it with the stored value.
    * fWD_loadSource and fWD_loadAnalyses compare against it.
    */
   class GWDSTC_Scode extends WDLibelle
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
         setFenetre(GWDFWIN_ParcelDataAnalysePackages.this.getWDFenetreThis());
         setQuid(3376818063192758730L);
         setChecksum("1452735813");
         setNom("STC_Scode");
         setType(3);
         setTypeSaisie(0);
         setMasqueSaisie(new WDChaineU("0"));
         setLibelle("-99");
         setNote("");
         setEtatInitial(0);
         setPositionInitiale(139, 139);
         setTailleInitiale(116, 27);
         setPlan(0);
         setCadrageHorizontal(0);
         setCadrageVertical(0);
         setLiaisonFichier("opdrachtregel", "scode");
         setAncrage(0);
         setTailleMin(0, 0);
         setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
         setVisibleInitial(false);
         setAltitude(7);
         setTauxAncrage(1000, 1000, 1000, 1000);
         setEllipse(0);
         setPresenceLibelle(true);
         setStyleLibelle(16777215, -1, creerPolice("Droid Sans", (double)-9, 0), 3);
         setCadreExterieur(1, -1, 1644825, 0, 4, 4);
         activerEcoute();
         terminerInitialisation();
      }
      
      
      @Override
      public void activerEcoute()
      {
      }
      
      
   }
   
   
   /**
    * Hidden label for the material number, bound to opdrachtregel.matno. fWD_loadTypeOfOrder
    * preselects the material entry whose MatNo equals it, and the source combo writes it back into
    * the file.
    */
   class GWDSTC_Matno extends WDLibelle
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
         setFenetre(GWDFWIN_ParcelDataAnalysePackages.this.getWDFenetreThis());
         setQuid(3376817951523124214L);
         setChecksum("1452250967");
         setNom("STC_Matno");
         setType(3);
         setTypeSaisie(0);
         setMasqueSaisie(new WDChaineU("0"));
         setLibelle("-99");
         setNote("");
         setEtatInitial(0);
         setPositionInitiale(139, 88);
         setTailleInitiale(116, 27);
         setPlan(0);
         setCadrageHorizontal(0);
         setCadrageVertical(0);
         setLiaisonFichier("opdrachtregel", "matno");
         setAncrage(0);
         setTailleMin(0, 0);
         setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
         setVisibleInitial(false);
         setAltitude(6);
         setTauxAncrage(1000, 1000, 1000, 1000);
         setEllipse(0);
         setPresenceLibelle(true);
         setStyleLibelle(16777215, -1, creerPolice("Droid Sans", (double)-9, 0), 3);
         setCadreExterieur(1, -1, 1644825, 0, 4, 4);
         activerEcoute();
         terminerInitialisation();
      }
      
      
      @Override
      public void activerEcoute()
      {
      }
      
      
   }
   
   
   /**
    * Material combo filled by fWD_loadTypeOfOrder; each entry shows MATNAM and stores MatNo as its
    * memorised value.
    */
   class GWDCOMBO_Matno extends WDCombo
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
         setFenetre(GWDFWIN_ParcelDataAnalysePackages.this.getWDFenetreThis());
         setRectCompPrincipal(0, 2, 316, 48);
         setNom("COMBO_Matno");
         setType(10002);
         setLibelle("");
         setMenuContextuelSysteme();
         setNote("");
         setNavigable(true);
         setEtatInitial(0);
         setPositionInitiale(2, 74);
         setTailleInitiale(316, 52);
         setValeurInitiale("");
         setPlan(0);
         setCadrageHorizontal(0);
         setAncrage(8);
         setContenuInitial("");
         setTriee(false);
         setTailleMin(0, 0);
         setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
         setVisibleInitial(true);
         setAltitude(3);
         setTauxAncrage(1000, 1000, 1000, 1000);
         setNumTab(2);
         setLettreAppel(65535);
         setRetourneValeurProgrammation(false);
         setPersistant(false);
         setPresenceLibelle(true);
         setStyleLibelle(16777215, creerPolice("Droid Sans", (double)-9, 0), -2);
         setCadreExterieur(1, -1, 1644825, 0, 4, 4);
         setCadreInterne9Images("##SYSTEM##E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_Combo.png?E5_3NP_8_8_46_8", new int[]{1, 4, 1, 2, 2, 2, 1, 4, 1}, new int[]{8, 46, 8, 8}, 5, 5);
         setStyleElement(0, 16185078, creerPolice("Droid Sans", (double)-9, 0), 48);
         setStyleSelection(0, 47102, creerPolice("Droid Sans", (double)-9, 0));
         activerEcoute();
         terminerInitialisation();
      }
      
      
      @Override
      public void selectionLigne()
      {
         super.selectionLigne();
// STC_Matno is updated before the sources are reloaded because the source combo later saves this
// label into opdrachtregel.matno. Picking a material alone writes nothing to the file; the choice
// is stored only once a source is selected.
mWD_STC_Matno.setValeur(get(this).getValeurMemorisee());
// Refills the source combo for the new material. The combo auto-selects an entry and rebuilds the
// looper only if a returned SCODE equals the scode still held in STC_Scode.
fWD_loadSource(get(this).getValeurMemorisee());
      }
      
      
      @Override
      public void activerEcoute()
      {
         activerEcouteurSelection();
      }
      
      
   }
   
   
   /**
    * Source combo filled by fWD_loadSource; selecting an entry saves material and source into the
    * order row and rebuilds the package list.
    */
   class GWDCOMBO_Scode extends WDCombo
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
         setFenetre(GWDFWIN_ParcelDataAnalysePackages.this.getWDFenetreThis());
         setRectCompPrincipal(0, 2, 316, 48);
         setNom("COMBO_Scode");
         setType(10002);
         setLibelle("");
         setMenuContextuelSysteme();
         setNote("");
         setNavigable(true);
         setEtatInitial(0);
         setPositionInitiale(2, 128);
         setTailleInitiale(316, 52);
         setValeurInitiale("");
         setPlan(0);
         setCadrageHorizontal(0);
         setAncrage(8);
         setContenuInitial("");
         setTriee(false);
         setTailleMin(0, 0);
         setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
         setVisibleInitial(true);
         setAltitude(4);
         setTauxAncrage(1000, 1000, 1000, 1000);
         setNumTab(3);
         setLettreAppel(65535);
         setRetourneValeurProgrammation(false);
         setPersistant(false);
         setPresenceLibelle(true);
         setStyleLibelle(16777215, creerPolice("Droid Sans", (double)-9, 0), -2);
         setCadreExterieur(1, -1, 1644825, 0, 4, 4);
         setCadreInterne9Images("##SYSTEM##E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_Combo.png?E5_3NP_8_8_46_8", new int[]{1, 4, 1, 2, 2, 2, 1, 4, 1}, new int[]{8, 46, 8, 8}, 5, 5);
         setStyleElement(0, 16185078, creerPolice("Droid Sans", (double)-9, 0), 48);
         setStyleSelection(0, 47102, creerPolice("Droid Sans", (double)-9, 0));
         activerEcoute();
         terminerInitialisation();
      }
      
      
      @Override
      public void selectionLigne()
      {
         super.selectionLigne();
WDObjet vWD_LinkField=new WDChaineA();
WDObjet vWD_LinkValue=new WDChaineA();
// When the session row's OpdrachtregelID is 0, the row is looked up by HH_OpdrachtregelID instead.
// init, fWD_loadAnalyses and fWD_removeAnalysePackage make the same choice.
if (((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID.opEgal(0)) {
vWD_LinkField.setValeur("HH_OpdrachtregelID");
vWD_LinkValue.setValeur(((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_OpdrachtRegelID);} else {
vWD_LinkField.setValeur("OpdrachtregelID");
vWD_LinkValue.setValeur(((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID);}
// matno and scode are written only when the order row is found; otherwise nothing is saved and no
// message appears, but the label and the looper below are still updated.
if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"),vWD_LinkField,vWD_LinkValue,524288L).opEgal(true)) {
WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("matno").setValeur(mWD_STC_Matno);
// Selecting the <ONBEKEND> entry stores -99 here, the value gLien attached to the placeholder.
WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("scode").setValeur(get(this).getValeurMemorisee());
if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel")).opEgal(false)) {
WDAPIDialogue.erreur(new WDChaineA("Fout bij wijzigen van de keuzes!").getString());} else {
// After a successful modify, the change is recorded for synchronisation with both the server ID
// and the handheld ID of the row.
GWDCPSET_GlobalProcedures.fWD_updateSyncTable(new WDChaineA("OPDRACHTREGEL"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelid"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_opdrachtregelid"));
}
}
// STC_Scode must be set before fWD_loadAnalyses, which builds its query from it and returns early
// when it equals -99.
mWD_STC_Scode.setValeur(get(this).getValeurMemorisee());
fWD_loadAnalyses();
      }
      
      
      @Override
      public void activerEcoute()
      {
         activerEcouteurSelection();
      }
      
      
   }
   
   
   /**
    * Looper listing one analysis package per profile. Each row carries four attributes filled from
    * the tab-separated string added in fWD_loadAnalyses, and shows them through a button and three
    * hidden labels.
    */
   class GWDLOOP_AnalizePackages extends WDZoneRepetee
   {
      /**
       * These field initialisers create every row object when the looper is constructed, before
       * initialiserObjet runs, so the attributes can already point at the row controls.
       */
      public GWDAnaDescr mWD_AnaDescr = new GWDAnaDescr();
      public GWDProfNo mWD_ProfNo = new GWDProfNo();
      public GWDAnalysePakketID mWD_AnalysePakketID = new GWDAnalysePakketID();
      public GWDHH_AnalysePakketID mWD_HH_AnalysePakketID = new GWDHH_AnalysePakketID();
      public GWDBTN_ChooseAnalysePackage mWD_BTN_ChooseAnalysePackage = new GWDBTN_ChooseAnalysePackage();
      public GWDSTC_ProfNo mWD_STC_ProfNo = new GWDSTC_ProfNo();
      public GWDSTC_AnalysePakketID mWD_STC_AnalysePakketID = new GWDSTC_AnalysePakketID();
      public GWDSTC_HH_AnalysePakketID mWD_STC_HH_AnalysePakketID = new GWDSTC_HH_AnalysePakketID();
      
      
      @Override
      public void initialiserSousObjets()
      {
         super.initialiserSousObjets();
         mWD_AnaDescr.initialiserObjet();
         // Attributes are registered in the same order as the tab-separated columns added in
         // fWD_loadAnalyses: description, profile number, server package ID, handheld package ID.
         // Reordering these calls would shift which value lands in which attribute.
         ajouterAttributZR(mWD_AnaDescr);
         mWD_ProfNo.initialiserObjet();
         ajouterAttributZR(mWD_ProfNo);
         mWD_AnalysePakketID.initialiserObjet();
         ajouterAttributZR(mWD_AnalysePakketID);
         mWD_HH_AnalysePakketID.initialiserObjet();
         ajouterAttributZR(mWD_HH_AnalysePakketID);
         mWD_BTN_ChooseAnalysePackage.initialiserObjet();
         // The button and the labels are row controls; the attributes registered above feed their
         // caption or value.
         ajouterChamp("BTN_ChooseAnalysePackage", mWD_BTN_ChooseAnalysePackage);
         mWD_STC_ProfNo.initialiserObjet();
         ajouterChamp("STC_ProfNo", mWD_STC_ProfNo);
         mWD_STC_AnalysePakketID.initialiserObjet();
         ajouterChamp("STC_AnalysePakketID", mWD_STC_AnalysePakketID);
         mWD_STC_HH_AnalysePakketID.initialiserObjet();
         ajouterChamp("STC_HH_AnalysePakketID", mWD_STC_HH_AnalysePakketID);
         creerAttributAuto();
      }
      
      
      @Override
      public void initialiserObjet()
      {
         super.initialiserObjet();
         setFenetre(GWDFWIN_ParcelDataAnalysePackages.this.getWDFenetreThis());
         setRectCompPrincipal(0, 0, 312, 64);
         setQuid(3376817311570357855L);
         setChecksum("1449623875");
         setNom("LOOP_AnalizePackages");
         setType(30);
         setLibelle("");
         setMenuContextuelSysteme();
         setNote("");
         setNavigable(true);
         setEtatInitial(0);
         setPositionInitiale(4, 182);
         setTailleInitiale(312, 299);
         setValeurInitiale("");
         setPlan(0);
         setAncrage(10);
         setTailleMin(0, 0);
         setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
         setVisibleInitial(true);
         setAltitude(5);
         setTauxAncrage(1000, 1000, 1000, 1000);
         setNumTab(4);
         setModeAscenseur(1, 1);
         setModeSelection(3);
         setSaisieEnCascade(false);
         setLettreAppel(65535);
         setEnregistrementSortieLigne(true);
         setPersistant(false);
         setParamAffichage(0, 1, 307, 64);
         setBtnEnrouleDeroule(false);
         setPresenceLibelle(false);
         setStyleLibelle(16777215, creerPolice("Droid Sans", (double)-9, 0), 0);
         setCadreExterieur(2, -1, 1644825, 0, 4, 4);
         setCadreCelluleSelection9Images("##SYSTEM##E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_Select.gif?E5_3NP_4_4_4_4", new int[]{1, 4, 1, 2, 2, 2, 1, 4, 1}, new int[]{4, 4, 4, 4}, 1, 5);
         setStyleSeparateurVerticaux(true, 1644825);
         setStyleSeparateurHorizontaux(3, 16777215);
         setCouleurCellule(1644825, 1644825, 0, 47102);
         setDessinerLigneVide(false);
         activerEcoute();
         // The looper calls initialiserSousObjets itself, after its own properties are set, so its
         // attributes and row controls are set up here and not by the window.
         initialiserSousObjets();
         terminerInitialisation();
      }
      
      
      @Override
      public void activerEcoute()
      {
      }
      
      
      /**
       * Maps the description column to the row button's caption, so each button shows its package
       * description.
       */
      class GWDAnaDescr extends WDAttributZR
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
            setNom("AnaDescr");
            setChampAssocie(mWD_BTN_ChooseAnalysePackage);
            setProprieteAssocie(EWDPropriete.PROP_LIBELLE);
            GWDLOOP_AnalizePackages.this.activerEcoute();
            terminerInitialisation();
         }
         
         
      }
      
      
      /**
       * Maps the profile number column to the hidden STC_ProfNo value. The click handler reads it
       * back through mWD_ProfNo to identify the row.
       */
      class GWDProfNo extends WDAttributZR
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
            setNom("ProfNo");
            setChampAssocie(mWD_STC_ProfNo);
            setProprieteAssocie(EWDPropriete.PROP_VALEUR);
            GWDLOOP_AnalizePackages.this.activerEcoute();
            terminerInitialisation();
         }
         
         
      }
      
      
      /**
       * Holds the row's server package ID, which the click handler copies into a new
       * opdrachtanalyse record.
       */
      class GWDAnalysePakketID extends WDAttributZR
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
            setNom("AnalysePakketID");
            setChampAssocie(mWD_STC_AnalysePakketID);
            setProprieteAssocie(EWDPropriete.PROP_VALEUR);
            GWDLOOP_AnalizePackages.this.activerEcoute();
            terminerInitialisation();
         }
         
         
      }
      
      
      /**
       * Holds the row's handheld package ID, which is copied into a new opdrachtanalyse record
       * alongside the server ID.
       */
      class GWDHH_AnalysePakketID extends WDAttributZR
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
            setNom("HH_AnalysePakketID");
            setChampAssocie(mWD_STC_HH_AnalysePakketID);
            setProprieteAssocie(EWDPropriete.PROP_VALEUR);
            GWDLOOP_AnalizePackages.this.activerEcoute();
            terminerInitialisation();
         }
         
         
      }
      
      
      /**
       * Row button whose background colour, set by fWD_loadAnalyses, encodes the link state: red
       * (255,0,0) when no opdrachtanalyse record links the profile to this order row, green
       * (0,255,0) when one does.
       */
      class GWDBTN_ChooseAnalysePackage extends WDBouton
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
            setFenetre(GWDFWIN_ParcelDataAnalysePackages.this.getWDFenetreThis());
            setQuid(3377458803317874610L);
            setChecksum("1176914869");
            setNom("BTN_ChooseAnalysePackage");
            setType(4);
            setLibelle("");
            setMenuContextuelSysteme();
            setNote("");
            setNavigable(true);
            setEtatInitial(0);
            setPositionInitiale(2, 2);
            setTailleInitiale(303, 60);
            setPlan(0);
            setAncrage(0);
            setImageEtat(1);
            setImageFondEtat(5);
            setTailleMin(0, 0);
            setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
            setVisibleInitial(true);
            setAltitude(1);
            setTauxAncrage(1000, 1000, 1000, 1000);
            setNumTab(1);
            setLettreAppel(65535);
            setTypeBouton(0);
            setTypeActionPredefinie(0);
            setBoutonOnOff(false);
            setPresenceLibelle(true);
            setImage("", 0, 2);
            setLibelleVAlign(1);
            setLibelleHAlign(1);
            setStyleLibelleRepos(0, creerPolice("Droid Sans", (double)-9, 0));
            setStyleLibelleSurvol(0, creerPolice("Droid Sans", (double)-9, 0));
            setStyleLibelleEnfonce(0, creerPolice("Droid Sans", (double)-9, 0));
            setStyleCadreRepos(2, 255, 1644825, 0, 4, 4);
            setStyleCadreSurvol(2, 255, 1644825, 0, 4, 4);
            setStyleCadreEnfonce(2, 255, 1644825, 0, 4, 4);
            setImageFond9Images(new int[]{1, 4, 1, 2, 2, 2, 1, 4, 1}, 10, 10, 6, 9);
            setImageFond("", 1, 0, 1, 1);
            activerEcoute();
            terminerInitialisation();
         }
         
         
         @Override
         public void clicSurBoutonGauche()
         {
            super.clicSurBoutonGauche();
// The profile number of the clicked row is captured before the loop below walks the looper rows
// through the same attribute.
WDObjet vWD_ProfNo=new WDEntier();
WDObjet vWD_LoopCounter=new WDEntier();
vWD_ProfNo.setValeur(mWD_ProfNo);
vWD_LoopCounter.setValeur(0);
IWDParcours parcours_local1 = null;
try{
/* Find the row index of the clicked package */
parcours_local1=WDParcoursChamp.pourTout(mWD_LOOP_AnalizePackages,2);
// The counter is incremented before the comparison, so it ends as the 1-based row index: a match
// on the third row leaves it at 3. With no match it ends at the number of rows.
while (parcours_local1.testParcours()) {
vWD_LoopCounter.opInc();
if (mWD_ProfNo.opEgal(vWD_ProfNo)) {
break;}
}
} finally {
if(parcours_local1!=null) {
parcours_local1.finParcours();
}
}
// The colour decides the action. Red means not linked, so a link is created; any other colour is
// treated as linked and offers deletion.
if (mWD_LOOP_AnalizePackages.get(vWD_LoopCounter).get("BTN_ChooseAnalysePackage").getCouleurFond().opEgal(WDAPIDessin.rvb(255,0,0))) {
// The busy window opens as a child and must be closed on each path; both outcomes of hAjoute below
// close it.
WDAPIFenetre.ouvreFille(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Loading,new WDObjet[]{new WDEntier(2)});
// hRaz clears the record buffer, so fields not set below take their defaults instead of values
// left over from the last opdrachtanalyse record read.
WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse"));
// vWD_OpdrachtKopID comes from opdrachtregel.opdrachtid in init and stays 0 if that lookup failed.
WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("opdrachtid").setValeur(vWD_OpdrachtKopID);
// Both order row keys are stored, so fWD_loadAnalyses and fWD_removeAnalysePackage can find the
// link by either key, whichever their filter uses.
WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("opdrachtregelid").setValeur(((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID);
WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("hh_opdrachtregelid").setValeur(((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_OpdrachtRegelID);
WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("analysepakketid").setValeur(mWD_LOOP_AnalizePackages.get(vWD_LoopCounter).get("AnalysePakketID"));
WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("hh_analysepakketid").setValeur(mWD_LOOP_AnalizePackages.get(vWD_LoopCounter).get("HH_AnalysePakketID"));
WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("profno").setValeur(vWD_ProfNo);
// A new link starts unfinished; fWD_removeAnalysePackage treats afgewerkt true as locked and asks
// before deleting.
WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("afgewerkt").setValeur(false);
// On failure the message names the package by the row button's caption and appends the framework's
// error text.
if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse")).opEgal(false)) {
WDAPIFenetre.ferme(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Loading);
WDAPIDialogue.erreur(new WDChaineA("Fout met toevoegen van analysepakket ").opPlus(mWD_LOOP_AnalizePackages.get(vWD_LoopCounter).get("BTN_ChooseAnalysePackage").getLibelle()).opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());} else {
GWDCPSET_GlobalProcedures.fWD_updateSyncTable(new WDChaineA("OPDRACHTANALYSE"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("opdrachtanalyseid"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("hh_opdrachtanalyseid"));
// Turns this button green at once; fWD_loadAnalyses at the end of the handler recolours all rows
// from the database anyway.
setCouleurFond(WDAPIDessin.rvb(0,255,0).getInt());
WDAPIFenetre.ferme(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Loading);
// Opens the info window for the new link, passing the profile number, the opdrachtanalyse server
// and handheld IDs still in the record buffer after hAjoute, and true.
WDAPIFenetre.ouvreSoeur(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelDataAnalysePackagesInfo,new WDObjet[]{vWD_ProfNo,WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("opdrachtanalyseid"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("hh_opdrachtanalyseid"),new WDBooleen(true)});
}
// Runs after the add attempt, whether or not it succeeded.
GWDCPSET_GlobalProcedures.fWD_setAnalysePackagesOrderRowDescription();
} else {
// The question shows the package description from the AnaDescr attribute; answering no changes
// nothing apart from the refresh at the end.
if (WDAPIDialogue.ouiNon(new WDEntier(0),new String[]{new WDChaineU(WDChaineMultilangue.getString("Are you sure you want to delete this analyse package (","Weet u zeker dat u dit analyse pakket wilt verwijderen (")).opPlus(mWD_LOOP_AnalizePackages.get(vWD_LoopCounter).get("AnaDescr")).opPlus(")?").getString()}).opEgal(true)) {
// fWD_removeAnalysePackage also returns true when no link was found, so the button turns red in
// that case too.
if (GWDFWIN_ParcelDataAnalysePackages.this.fWD_removeAnalysePackage(vWD_ProfNo).opEgal(true)) {
mWD_LOOP_AnalizePackages.get(vWD_LoopCounter).get("BTN_ChooseAnalysePackage").setCouleurFond(WDAPIDessin.rvb(255,0,0).getInt());
// Redisplays the looper after recolouring the row; the full rebuild follows below.
WDAPIZoneRepetee.zoneRepeteeAffiche(mWD_LOOP_AnalizePackages,new WDChaineA("I"));
}
}
}
// Lets the parcel data window update its own package button after every click, whichever branch
// ran.
GWDPBrariBex_handheld2.ms_Project.getWIN_ParcelData().fWD_updateAnalysePackageButton();
// Rebuilds the looper from the files so every button colour matches the stored links.
GWDFWIN_ParcelDataAnalysePackages.this.fWD_loadAnalyses();
         }
         
         
         @Override
         public void activerEcoute()
         {
            activerEcouteurClic();
         }
         
         
      }
      
      
      /**
       * Hidden labels that only hold per-row values for the attributes; none of them is shown to
       * the user.
       */
      class GWDSTC_ProfNo extends WDLibelle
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
            setFenetre(GWDFWIN_ParcelDataAnalysePackages.this.getWDFenetreThis());
            setQuid(3377459164100913518L);
            setChecksum("1182700541");
            setNom("STC_ProfNo");
            setType(3);
            setTypeSaisie(0);
            setMasqueSaisie(new WDChaineU("0"));
            setLibelle("STC_ProfNo");
            setNote("");
            setEtatInitial(0);
            setPositionInitiale(16, 10);
            setTailleInitiale(202, 23);
            setPlan(0);
            setCadrageHorizontal(0);
            setCadrageVertical(0);
            setAncrage(0);
            setTailleMin(0, 0);
            setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
            setVisibleInitial(false);
            setAltitude(2);
            setTauxAncrage(1000, 1000, 1000, 1000);
            setEllipse(0);
            setPresenceLibelle(true);
            setStyleLibelle(16777215, -1, creerPolice("Droid Sans", (double)-9, 0), 3);
            setCadreExterieur(1, -1, 1644825, 0, 4, 4);
            activerEcoute();
            terminerInitialisation();
         }
         
         
         @Override
         public void activerEcoute()
         {
         }
         
         
      }
      
      
      class GWDSTC_AnalysePakketID extends WDLibelle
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
            setFenetre(GWDFWIN_ParcelDataAnalysePackages.this.getWDFenetreThis());
            setQuid(3396103463295084946L);
            setChecksum("1968099589");
            setNom("STC_AnalysePakketID");
            setType(3);
            setTypeSaisie(0);
            setMasqueSaisie(new WDChaineU("0"));
            setLibelle("STC_AnalysePakketID");
            setNote("");
            setEtatInitial(0);
            setPositionInitiale(16, 37);
            setTailleInitiale(180, 23);
            setPlan(0);
            setCadrageHorizontal(0);
            setCadrageVertical(0);
            setAncrage(0);
            setTailleMin(0, 0);
            setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
            setVisibleInitial(false);
            setAltitude(3);
            setTauxAncrage(1000, 1000, 1000, 1000);
            setEllipse(0);
            setPresenceLibelle(true);
            setStyleLibelle(16777215, -1, creerPolice("Droid Sans", (double)-9, 0), 3);
            setCadreExterieur(1, -1, 1644825, 0, 4, 4);
            activerEcoute();
            terminerInitialisation();
         }
         
         
         @Override
         public void activerEcoute()
         {
         }
         
         
      }
      
      
      class GWDSTC_HH_AnalysePakketID extends WDLibelle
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
            setFenetre(GWDFWIN_ParcelDataAnalysePackages.this.getWDFenetreThis());
            setQuid(3396103884204140470L);
            setChecksum("1970360203");
            setNom("STC_HH_AnalysePakketID");
            setType(3);
            setTypeSaisie(0);
            setMasqueSaisie(new WDChaineU("0"));
            setLibelle("STC_HH_AnalyseP..");
            setNote("");
            setEtatInitial(0);
            setPositionInitiale(114, 12);
            setTailleInitiale(180, 23);
            setPlan(0);
            setCadrageHorizontal(0);
            setCadrageVertical(0);
            setAncrage(0);
            setTailleMin(0, 0);
            setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
            setVisibleInitial(false);
            setAltitude(4);
            setTauxAncrage(1000, 1000, 1000, 1000);
            setEllipse(0);
            setPresenceLibelle(true);
            setStyleLibelle(16777215, -1, creerPolice("Droid Sans", (double)-9, 0), 3);
            setCadreExterieur(1, -1, 1644825, 0, 4, 4);
            activerEcoute();
            terminerInitialisation();
         }
         
         
         @Override
         public void activerEcoute()
         {
         }
         
         
      }
      
      
   }
   
   
   class GWDPROGBAR_Busy extends WDJauge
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
         setFenetre(GWDFWIN_ParcelDataAnalysePackages.this.getWDFenetreThis());
         setRectCompPrincipal(0, 0, 318, 14);
         setQuid(3376817221375368640L);
         setChecksum("1448938735");
         setNom("PROGBAR_Busy");
         setType(10);
         setLibelle("");
         setNote("");
         setNavigable(false);
         setEtatInitial(0);
         setPositionInitiale(2, 2);
         setTailleInitiale(318, 14);
         setPlan(0);
         setAncrage(8);
         setTailleMin(0, 0);
         setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
         setVisibleInitial(false);
         setAltitude(2);
         setTauxAncrage(1000, 1000, 1000, 1000);
         setNumTab(-1);
         setPresenceLibelle(false);
         setStyleLibelle(16777215, creerPolice("Droid Sans", (double)-9, 0), 4);
         setCadreExterieur(1, -1, 1644825, 0, 4, 4);
         setCadreInterne(1, 1644825, 1644825, 0, 4, 4);
         setParamJauge(0, 100, 0, 0, false);
         setImage(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_PROGBAR_Activ.png?_3NP_4_4_4_4", "E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_PROGBAR_Activ.png?_3NP_4_4_4_4"), 3, 0, 1);
         setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_PROGBAR_Bg.png?_3NP_4_4_4_4", "E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_PROGBAR_Bg.png?_3NP_4_4_4_4"), 3, 0, 1);
         setStyleJauge(49152, 255, 47102, 1644825, true);
         activerEcoute();
         terminerInitialisation();
      }
      
      
      @Override
      public void activerEcoute()
      {
      }
      
      
   }
   
   
   class GWDBTN_Back extends WDBouton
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
         setFenetre(GWDFWIN_ParcelDataAnalysePackages.this.getWDFenetreThis());
         setQuid(3376817221375237536L);
         setChecksum("1448804895");
         setNom("BTN_Back");
         setType(4);
         setLibelle("");
         setMenuContextuelSysteme();
         setNote("");
         setNavigable(true);
         setEtatInitial(0);
         setPositionInitiale(2, 18);
         setTailleInitiale(56, 54);
         setPlan(0);
         setAncrage(0);
         setImageEtat(1);
         setImageFondEtat(5);
         setTailleMin(0, 0);
         setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
         setVisibleInitial(true);
         setAltitude(1);
         setTauxAncrage(1000, 1000, 1000, 1000);
         setNumTab(1);
         setLettreAppel(65535);
         setTypeBouton(0);
         setTypeActionPredefinie(0);
         setBoutonOnOff(false);
         setPresenceLibelle(true);
         setImage(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\extra's\\return.png", "E:\\My Mobile Projects\\BrariBex_handheld2\\extra's\\return.png"), 0, 2);
         setLibelleVAlign(1);
         setLibelleHAlign(1);
         setStyleLibelleRepos(0, creerPolice("Droid Sans", (double)-9, 0));
         setStyleLibelleSurvol(0, creerPolice("Droid Sans", (double)-9, 0));
         setStyleLibelleEnfonce(0, creerPolice("Droid Sans", (double)-9, 0));
         setStyleCadreRepos(1, -1, 13553358, 47102, 4, 4);
         setStyleCadreSurvol(1, -1, 13553358, 47102, 4, 4);
         setStyleCadreEnfonce(1, -1, 13553358, 47102, 4, 4);
         setImageFond("", 1, 0, 2, 1);
         activerEcoute();
         terminerInitialisation();
      }
      
      
      @Override
      public void clicSurBoutonGauche()
      {
         super.clicSurBoutonGauche();
WDAPIFenetre.ferme();
      }
      
      
      @Override
      public void activerEcoute()
      {
         activerEcouteurClic();
      }
      
      
   }
   
   
   /**
    * One instance per control, created in creerChamps, then initialised and registered by name in
    * initialiserObjet.
    */
   public GWDBTN_Back mWD_BTN_Back;
   public GWDPROGBAR_Busy mWD_PROGBAR_Busy;
   public GWDCOMBO_Matno mWD_COMBO_Matno;
   public GWDCOMBO_Scode mWD_COMBO_Scode;
   public GWDLOOP_AnalizePackages mWD_LOOP_AnalizePackages;
   public GWDSTC_Matno mWD_STC_Matno;
   public GWDSTC_Scode mWD_STC_Scode;
   public GWDBTN_ChoosenAnalysePackages mWD_BTN_ChoosenAnalysePackages;
   
   // Definition des variables globales
   
   public WDObjet vWD_OffColor = WDVarNonAllouee.ref;
   public WDObjet vWD_OnColor = WDVarNonAllouee.ref;
   /**
    * Soil type name read in init from grondsoort; fWD_loadAnalyses derives the profile name prefix
    * from it.
    */
   public WDObjet vWD_GrSoortName = WDVarNonAllouee.ref;
   /**
    * Order header ID, set in init from opdrachtregel.opdrachtid and written into each new
    * opdrachtanalyse record.
    */
   public WDObjet vWD_OpdrachtKopID = WDVarNonAllouee.ref;
   /**
    * Order type ID. It defaults to 2, is replaced in init by opdrachtkop.soortopdrachtid when that
    * header is found, filters the material query and is stored in new analysepakket records.
    */
   public WDObjet vWD_TypeOfOrder = WDVarNonAllouee.ref;
   
   /**
    * Creates the window globals with their defaults and registers them by name; init overwrites
    * GrSoortName, OpdrachtKopID and TypeOfOrder when its lookups succeed.
    */
   @Override
   public void declarerGlobale(WDObjet [] aoParametres)
   {
      super.declarerGlobale(aoParametres);
      if (aoParametres!=null) {
         int iSize=aoParametres.length;
      }
      
      vWD_OffColor =new WDEntier();
      vWD_OffColor.setValeur(WDAPIDessin.rvb(242,62,62));
      ajouterVariableGlobale("OffColor", vWD_OffColor);
      vWD_OnColor =new WDEntier();
      vWD_OnColor.setValeur(WDAPIDessin.rvb(136,246,139));
      ajouterVariableGlobale("OnColor", vWD_OnColor);
      vWD_GrSoortName =new WDChaineA();
      ajouterVariableGlobale("GrSoortName", vWD_GrSoortName);
      vWD_OpdrachtKopID =new WDEntier();
      vWD_OpdrachtKopID.setValeur(0);
      ajouterVariableGlobale("OpdrachtKopID", vWD_OpdrachtKopID);
      vWD_TypeOfOrder =new WDEntier();
      vWD_TypeOfOrder.setValeur(2);
      ajouterVariableGlobale("TypeOfOrder", vWD_TypeOfOrder);
   }
   
   
   public GWDFWIN_ParcelDataAnalysePackages()
   {
   }
   
   
   /**
    * Loads the current order row and its related records, then starts the material, source and
    * package chain.
    */
   @Override
   public void init()
   {
      super.init();
      WDObjet vWD_LinkField=new WDChaineA();
      WDObjet vWD_LinkValue=new WDChaineA();
// The window title combines fixed text in the current language with the parcel ID of the session's
// order row.
GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelDataAnalysePackages.setLibelle(new WDChaineU(WDChaineMultilangue.getString("Choose / edit package: ","Kies / bewerk pakket: ")).opPlus(WDChaineMultilangue.getString(" - Parcel ID: "," - Perceel ID: ")).opPlus(((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID).getString());
if (((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID.opEgal(0)) {
vWD_LinkField.setValeur("HH_OpdrachtregelID");
vWD_LinkValue.setValeur(((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_OpdrachtRegelID);} else {
vWD_LinkField.setValeur("OpdrachtregelID");
vWD_LinkValue.setValeur(((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID);}
// If the order row is not found, the labels keep "-99", GrSoortName keeps its initial value and
// TypeOfOrder keeps 2, yet fWD_loadTypeOfOrder below still runs.
if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"),vWD_LinkField,vWD_LinkValue,524288L).opEgal(true)) {
// Resolves the soil type name through the row's grondsoortid; if no grondsoort record matches,
// GrSoortName is left unchanged.
if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("grondsoort"),WDAPIHF.getRubriqueSansCasseNiAccent("grondsoortid"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("grondsoortid"),524288L).opEgal(true)) {
vWD_GrSoortName.setValeur(WDAPIHF.getFichierSansCasseNiAccent("grondsoort").getRubriqueSansCasseNiAccent("grondsoort"));
}
vWD_OpdrachtKopID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtid"));
// Copies the opdrachtregel record into the bound controls, which fills STC_Matno and STC_Scode
// from the matno and scode fields.
WDAPIFenetre.fichierVersEcran(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelDataAnalysePackages,WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"));
// The order type comes from the order header and filters the material query in
// fWD_loadTypeOfOrder.
if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop"),WDAPIHF.getRubriqueSansCasseNiAccent("opdrachtid"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtid"),524288L).opEgal(true)) {
vWD_TypeOfOrder.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop").getRubriqueSansCasseNiAccent("soortopdrachtid"));
}
}
// Runs whether or not the order row was found, so the material combo is always filled.
fWD_loadTypeOfOrder();
   }
   
   
   @Override
   public void activerEcoute()
   {
   }
   
   
   /**
    * Only creates the control objects; initialiserObjet initialises and registers them afterwards.
    */
   @Override
   protected void creerChamps()
   {
      mWD_BTN_Back =new GWDBTN_Back();
      mWD_PROGBAR_Busy =new GWDPROGBAR_Busy();
      mWD_COMBO_Matno =new GWDCOMBO_Matno();
      mWD_COMBO_Scode =new GWDCOMBO_Scode();
      mWD_LOOP_AnalizePackages =new GWDLOOP_AnalizePackages();
      mWD_STC_Matno =new GWDSTC_Matno();
      mWD_STC_Scode =new GWDSTC_Scode();
      mWD_BTN_ChoosenAnalysePackages =new GWDBTN_ChoosenAnalysePackages();
   }
   
   
   /**
    * Sets the window's own properties, then initialises each control created in creerChamps and
    * registers it under its name.
    */
   @Override
   public void initialiserObjet()
   {
      setQuid(3376816310840647341L);
      setChecksum("1452429425");
      setNom("WIN_ParcelDataAnalysePackages");
      setType(1);
      setMenuContextuelSysteme();
      setNote("");
      setCouleur(0);
      setCouleurFond(1644825);
      setPositionInitiale(0, 0);
      setTailleInitiale(320, 483);
      setTitre("");
      setTailleMin(-1, -1);
      setTailleMax(20000, 20000);
      setVisibleInitial(true);
      setPersistant(true);
      setGFI(true);
      setAnimationFenetre(0);
      setImageFond("", 4, 0, 1);
      activerEcoute();
      // Initialisation des sous-objets de "ParcelDataAnalysePackages"
      mWD_BTN_Back.initialiserObjet();
      ajouter("BTN_Back", mWD_BTN_Back);
      mWD_PROGBAR_Busy.initialiserObjet();
      ajouter("PROGBAR_Busy", mWD_PROGBAR_Busy);
      mWD_COMBO_Matno.initialiserObjet();
      ajouter("COMBO_Matno", mWD_COMBO_Matno);
      mWD_COMBO_Scode.initialiserObjet();
      ajouter("COMBO_Scode", mWD_COMBO_Scode);
      mWD_LOOP_AnalizePackages.initialiserObjet();
      ajouter("LOOP_AnalizePackages", mWD_LOOP_AnalizePackages);
      mWD_STC_Matno.initialiserObjet();
      ajouter("STC_Matno", mWD_STC_Matno);
      mWD_STC_Scode.initialiserObjet();
      ajouter("STC_Scode", mWD_STC_Scode);
      mWD_BTN_ChoosenAnalysePackages.initialiserObjet();
      ajouter("BTN_ChoosenAnalysePackages", mWD_BTN_ChoosenAnalysePackages);
      terminerInitialisation();
   }
   
   
   /**
    * The window opens maximised, with title and system bars but without automatic scrollbars or an
    * action bar, as the overrides below return.
    */
   @Override
   public boolean isMaximisee()
   {
      return true;
   }
   
   @Override
   public boolean isAvecBarreDeTitre()
   {
      return true;
   }
   
   @Override
   public boolean isAvecBarreSysteme()
   {
      return true;
   }
   
   @Override
   public boolean isAvecAscenseurAuto()
   {
      return false;
   }
   
   @Override
   public boolean isAvecActionBar()
   {
      return false;
   }
   
   @Override
   public String getNomGabarit()
   {
      return "150 ActivAndroid 2";
   }
   
   
   /**
    * Android activity hosting this window; it hands the framework the window instance held by the
    * project object.
    */
   public static class WDActiviteFenetre extends WDActivite
   {
      @Override
      protected WDFenetre getFenetre()
      {
         return GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelDataAnalysePackages;
      }
      
   }
   
   
   /**
    * Fills the material combo for the current order type and, when the saved material is among the
    * results, selects it and loads its sources.
    */
   public void fWD_loadTypeOfOrder()
   {
      
      // initExecProcLocale and finExecProcLocale bracket the procedure; the finally block runs the
      // end call on every exit.
      initExecProcLocale("LoadTypeOfOrder");
      WDObjet vWD_sql=new WDChaineA();
      try{
/*Alvast een lege regel; als je geen dataset vindt*/
WDAPIListe.listeAjoute(mWD_COMBO_Matno,new WDChaineA("<ONBEKEND>").opPlus(WDAPIDessin.gLien(new WDEntier(-99).getString())).getString());
// The order type is concatenated into the SQL in quotes; with TypeOfOrder 2 the filter reads
// HOOFDGRP_ID = '2'. Unlike fWD_loadSource, the combo is not emptied before entries are appended.
vWD_sql.setValeur(new WDChaineA("SELECT MATNO,MATNAM FROM ORA_MATERIAL WHERE HOOFDGRP_ID = '").opPlus(vWD_TypeOfOrder).opPlus("'  ORDER BY MATNAM ASC"));
// The query runs into the project-level variable vWD_MaterialQuery; on failure only an error
// message is shown.
if (WDAPIHF.hExecuteRequeteSQL(GWDPBrariBex_handheld2.vWD_MaterialQuery,vWD_sql.getString()).getBoolean()) {
WDAPIHF.hLitPremier(GWDPBrariBex_handheld2.vWD_MaterialQuery);
// Reads until hEnDehors reports the cursor past the last row; hLitSuivant at the end of the body
// advances it.
while (WDAPIHF.hEnDehors(GWDPBrariBex_handheld2.vWD_MaterialQuery).getBoolean()==false) {
// Each entry shows MATNAM with MatNo attached through gLien, so getValeurMemorisee on the combo
// returns the material number, not the name.
WDAPIListe.listeAjoute(mWD_COMBO_Matno,GWDPBrariBex_handheld2.vWD_MaterialQuery.get("MATNAM").opPlus(WDAPIDessin.gLien(GWDPBrariBex_handheld2.vWD_MaterialQuery.get("MatNo").getString())).getString());
// Comparing with STC_Matno, which init filled from opdrachtregel, preselects the saved material.
// fWD_loadSource runs inside this loop but iterates its own query variable, vWD_SourcesQuery.
if (GWDPBrariBex_handheld2.vWD_MaterialQuery.get("MatNo").opEgal(mWD_STC_Matno)) {
mWD_COMBO_Matno.setValeur(GWDPBrariBex_handheld2.vWD_MaterialQuery.get("MatNo"));
fWD_loadSource(mWD_STC_Matno);
}
WDAPIHF.hLitSuivant(GWDPBrariBex_handheld2.vWD_MaterialQuery);
}
} else {
WDAPIDialogue.erreur(new WDChaineA("Error:\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
}
} finally {
finExecProcLocale();
}
      
   }
   
   
   /**
    * Replaces the source combo contents with the sources of the given material and, when the saved
    * scode is among them, selects it and rebuilds the package looper.
    */
   public void fWD_loadSource(WDObjet vWD_MatNo)
   {
      initExecProcLocale("LoadSource");
      WDObjet vWD_sql=new WDChaineA();
      try{
vWD_MatNo=WDParametre.traiterParametre(vWD_MatNo,1,true,0);
// The combo is emptied first, so a material change leaves no sources of the previous material.
WDAPIListe.listeSupprimeTout(mWD_COMBO_Scode);
/*Alvast een lege regel; als je geen dataset vindt*/
WDAPIListe.listeAjoute(mWD_COMBO_Scode,new WDChaineA("<ONBEKEND>").opPlus(WDAPIDessin.gLien(new WDEntier(-99).getString())).getString());
// With material number 1234 the filter reads MATNO = '1234'; the <ONBEKEND> material passes -99.
vWD_sql.setValeur(new WDChaineA("SELECT SCODE,SOURCE1 FROM ORA_SOURCES WHERE MATNO = '").opPlus(vWD_MatNo).opPlus("' ORDER BY SOURCE1 ASC"));
if (WDAPIHF.hExecuteRequeteSQL(GWDPBrariBex_handheld2.vWD_SourcesQuery,vWD_sql.getString()).getBoolean()) {
WDAPIHF.hLitPremier(GWDPBrariBex_handheld2.vWD_SourcesQuery);
while (WDAPIHF.hEnDehors(GWDPBrariBex_handheld2.vWD_SourcesQuery).getBoolean()==false) {
// Entries show SOURCE1 and store SCODE, which the source combo and the forward button read through
// getValeurMemorisee.
WDAPIListe.listeAjoute(mWD_COMBO_Scode,GWDPBrariBex_handheld2.vWD_SourcesQuery.get("SOURCE1").opPlus(WDAPIDessin.gLien(GWDPBrariBex_handheld2.vWD_SourcesQuery.get("SCODE").getString())).getString());
// STC_Scode still holds the scode of the order row or of the last selected source. After a
// material change, a source is reselected only if that scode exists for the new material;
// otherwise the looper keeps its current rows.
if (GWDPBrariBex_handheld2.vWD_SourcesQuery.get("SCODE").opEgal(mWD_STC_Scode)) {
mWD_COMBO_Scode.setValeur(GWDPBrariBex_handheld2.vWD_SourcesQuery.get("SCODE"));
// fWD_loadAnalyses runs while the sources query is being iterated, using its own
// vWD_ProfilesQuery.
fWD_loadAnalyses();
}
WDAPIHF.hLitSuivant(GWDPBrariBex_handheld2.vWD_SourcesQuery);
}
} else {
WDAPIDialogue.erreur(new WDChaineA("Error:\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
}
} finally {
finExecProcLocale();
}
      
   }
   
   
   /**
    * Rebuilds the looper with the analysis packages of the selected source. It queries the
    * profiles for STC_Scode, keeps those whose name starts with a prefix derived from the soil
    * type, makes sure an analysepakket record exists for each kept profile, and colours each row
    * by whether the order row links to it.
    */
   public void fWD_loadAnalyses()
   {
      
      initExecProcLocale("LoadAnalyses");
      WDObjet vWD_GrondSoort=new WDChaineA();
      WDObjet vWD_soortprefix=new WDChaineA();
      WDObjet vWD_sql=new WDChaineA();
      WDObjet vWD_foundMatch=new WDBooleen();
      WDObjet vWD_fallBack=new WDBooleen();
      WDObjet vWD_withMaterial=new WDBooleen();
      WDObjet vWD_loopCounter=new WDEntier();
      WDObjet vWD_Profnam=new WDChaineA();
      WDObjet vWD_Linked=new WDBooleen();
      WDObjet vWD_LinkField=new WDChaineA();
      WDObjet vWD_LinkValue=new WDChaineA();
      try{
// The busy window stays open until one of the three exits below closes it: placeholder source,
// query failure, or the end of the fill.
WDAPIFenetre.ouvreFille(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Loading,new WDObjet[]{new WDEntier(1)});
WDAPIZoneRepetee.zoneRepeteeSupprimeTout(mWD_LOOP_AnalizePackages);
WDAPIVM.multitache(-10);
WDAPIZoneRepetee.zoneRepeteeAffiche(mWD_LOOP_AnalizePackages,new WDChaineA("Reset"));
// -99 is both the stored value of the <ONBEKEND> placeholder and the initial text of STC_Scode, so
// with no real source the looper is left empty.
if (mWD_STC_Scode.opEgal(-99)) {
WDAPIFenetre.ferme(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Loading);
return;}
// Light and heavy variants share one prefix, so "zeeklei zwaar" gives "zeeklei" and any profile
// name starting with "zeeklei" matches. The two names containing a backslash both map to "löss",
// and any other soil name is used whole as the prefix.
vWD_GrondSoort.setValeur(vWD_GrSoortName);
vWD_soortprefix.setValeur(vWD_GrondSoort);
if (vWD_GrondSoort.opEgal("zeeklei licht")) {
vWD_soortprefix.setValeur("zeeklei");} else if (vWD_GrondSoort.opEgal("zeeklei zwaar")) {
vWD_soortprefix.setValeur("zeeklei");} else if (vWD_GrondSoort.opEgal("rivierklei licht")) {
vWD_soortprefix.setValeur("rivierklei");} else if (vWD_GrondSoort.opEgal("rivierklei zwaar")) {
vWD_soortprefix.setValeur("rivierklei");} else if (vWD_GrondSoort.opEgal("löss\\lössleem")) {
vWD_soortprefix.setValeur("löss");} else if (vWD_GrondSoort.opEgal("zandbodem\\zandleem")) {
vWD_soortprefix.setValeur("löss");}
// Profiles of the selected source in PROFNO order; with scode 12 the filter reads SCODE = '12'.
vWD_sql.setValeur(new WDChaineA("SELECT PROFNO,MATNO,PROFNAM FROM ORA_PROFILES WHERE SCODE = '").opPlus(mWD_STC_Scode).opPlus("'   ORDER BY PROFNO ASC"));
if (!WDAPIHF.hExecuteRequeteSQL(GWDPBrariBex_handheld2.vWD_ProfilesQuery,vWD_sql.getString()).getBoolean()) {
WDAPIFenetre.ferme(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Loading);
WDAPIDialogue.erreur(new WDChaineA("Error:\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
return;}
vWD_foundMatch.setValeur(false);
vWD_fallBack.setValeur(false);
vWD_withMaterial.setValeur(false);
// The looper is cleared again just before filling, so rows start at index 1 in step with
// vWD_loopCounter.
WDAPIZoneRepetee.zoneRepeteeSupprimeTout(mWD_LOOP_AnalizePackages);
/* Without any profile there is nothing to list */
WDAPIHF.hLitPremier(GWDPBrariBex_handheld2.vWD_ProfilesQuery);
// An empty result sets fallBack, which skips the outer loop entirely.
if (WDAPIHF.hEnDehors(GWDPBrariBex_handheld2.vWD_ProfilesQuery).getBoolean()) {
vWD_fallBack.setValeur(true);}
// Repeats until a profile is accepted. On a non-empty result it takes at most two passes: a single
// profile that lacks the prefix is rejected in the first pass, but it turns on withMaterial and is
// accepted in the second.
while ((vWD_foundMatch.opEgal(false)) & vWD_fallBack.opEgal(false)) {
// The row counter restarts with each pass; a second pass happens only when the first added no
// rows, so the counter stays in step with the looper.
vWD_loopCounter.setValeur(0);
WDAPIHF.hLitPremier(GWDPBrariBex_handheld2.vWD_ProfilesQuery);
while (WDAPIHF.hEnDehors(GWDPBrariBex_handheld2.vWD_ProfilesQuery).getBoolean()==false) {
vWD_Profnam.setValeur(GWDPBrariBex_handheld2.vWD_ProfilesQuery.get("PROFNAM"));
// A profile is accepted when PROFNAM starts with the prefix or once withMaterial is set. With
// prefix "zeeklei" and profiles "rivierklei A", "zeeklei B", "rivierklei C" in that order, A is
// rejected and sets withMaterial, then B and C are both listed. With "zeeklei B" first, only B is
// listed.
if ((WDAPIChaine.gauche(vWD_Profnam,WDAPIChaine.taille(vWD_soortprefix).getInt()).opEgal(vWD_soortprefix)) | vWD_withMaterial.opEgal(true)) {
// Looks up the package by profile number and, if none exists, creates one from the source text,
// profile name and number, scode and order type. Either way, the analysepakket buffer then holds
// the values used for the row below.
if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("analysepakket"),WDAPIHF.getRubriqueSansCasseNiAccent("profno"),GWDPBrariBex_handheld2.vWD_ProfilesQuery.get("PROFNO"),524288L).opEgal(false)) {
WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("analysepakket"));
// Example: source shown as "S1" with profile "zeeklei B" number 7 gives "S1", a line break, then
// "zeeklei B (7)".
WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("omschrijving").setValeur(mWD_COMBO_Scode.getValeurAffichee().opPlus("\r\n").opPlus(GWDPBrariBex_handheld2.vWD_ProfilesQuery.get("PROFNAM")).opPlus(" (").opPlus(GWDPBrariBex_handheld2.vWD_ProfilesQuery.get("PROFNO")).opPlus(")"));
WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("profno").setValeur(GWDPBrariBex_handheld2.vWD_ProfilesQuery.get("PROFNO"));
WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("scode").setValeur(mWD_STC_Scode);
WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("soortopdrachtid").setValeur(vWD_TypeOfOrder);
if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("analysepakket")).opEgal(false)) {
WDAPIDialogue.erreur(new WDChaineA("Fout met aanmaken analysepakket\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());} else {
GWDCPSET_GlobalProcedures.fWD_updateSyncTable(new WDChaineA("ANALYSEPAKKET"),WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("analysepakketid"),WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("hh_analysepakketid"));
}
}
vWD_foundMatch.setValeur(true);
vWD_fallBack.setValeur(false);
vWD_Linked.setValeur(false);
// Same link-field choice as in init; it decides which ID column the opdrachtanalyse filter below
// uses.
if (((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID.opEgal(0)) {
vWD_LinkField.setValeur("HH_OpdrachtregelID");
vWD_LinkValue.setValeur(((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_OpdrachtRegelID);} else {
vWD_LinkField.setValeur("OpdrachtregelID");
vWD_LinkValue.setValeur(((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID);}
// The link scan runs only when the row's OpdrachtregelID differs from "???"; otherwise Linked
// stays false and the row is shown red.
if (((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID.opDiff("???")) {
IWDParcours parcours_local2 = null;
try{
// Example filter: PROFNO 7 on a row with OpdrachtregelID 55 gives "PROFNO = 7 AND OpdrachtregelID
// = 55". Any matching opdrachtanalyse record marks the profile as linked.
parcours_local2=WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse"),null,new WDChaineA("PROFNO = ").opPlus(GWDPBrariBex_handheld2.vWD_ProfilesQuery.get("PROFNO")).opPlus(" AND ").opPlus(vWD_LinkField).opPlus(" = ").opPlus(vWD_LinkValue).getString(),true);
while (parcours_local2.testParcours()) {
vWD_Linked.setValeur(true);
}
} finally {
if(parcours_local2!=null) {
parcours_local2.finParcours();
}
}
}
// Adds one row as four tab-separated columns in the looper's attribute order: description, profile
// number, server package ID, handheld package ID.
WDAPIZoneRepetee.zoneRepeteeAjoute(mWD_LOOP_AnalizePackages,WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("omschrijving").opPlus("\t").opPlus(GWDPBrariBex_handheld2.vWD_ProfilesQuery.get("profno")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("analysepakketid")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("hh_analysepakketid")).getString());
// Incremented after the add, so it holds the 1-based index of the row just added and picks that
// row's button for colouring.
vWD_loopCounter.opInc();
if (vWD_Linked.opEgal(true)) {
mWD_LOOP_AnalizePackages.get(vWD_loopCounter).get("BTN_ChooseAnalysePackage").setCouleurFond(WDAPIDessin.rvb(0,255,0).getInt());} else {
mWD_LOOP_AnalizePackages.get(vWD_loopCounter).get("BTN_ChooseAnalysePackage").setCouleurFond(WDAPIDessin.rvb(255,0,0).getInt());}
}
// Runs for each profile inside a pass, not after it, so the first profile rejected before any
// match turns on withMaterial and every later profile in that pass is accepted.
if (vWD_foundMatch.opEgal(false)) {
if (vWD_withMaterial.opEgal(true)) {
vWD_fallBack.setValeur(true);} else {
vWD_withMaterial.setValeur(true);}
}
WDAPIHF.hLitSuivant(GWDPBrariBex_handheld2.vWD_ProfilesQuery);
}
}
// Redisplays once all rows and colours are set, then closes the busy window.
WDAPIZoneRepetee.zoneRepeteeAffiche(mWD_LOOP_AnalizePackages,new WDChaineA("Reset"));
WDAPIFenetre.ferme(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Loading);
} finally {
finExecProcLocale();
}
      
   }
   
   
   /**
    * Deletes the opdrachtanalyse records that link the given profile to the current order row,
    * together with their analysepakket_info rows. Returns false when the user declines a locked
    * package or a delete fails, and true otherwise, including when no link was found.
    */
   public WDObjet fWD_removeAnalysePackage(WDObjet vWD_ProfNo)
   {
      IWDParcours parcours_local1 = null;
      initExecProcLocale("RemoveAnalysePackage");
      WDObjet vWD_Found=new WDBooleen();
      WDObjet vWD_AddAnd=new WDChaineA();
      WDObjet vWD_OkToRemove=new WDBooleen();
      WDObjet vWD_isLocked=new WDBooleen();
      WDObjet vWD_addAnd=new WDChaineA();
      try{
vWD_ProfNo=WDParametre.traiterParametre(vWD_ProfNo,1,true,0);
// Busy window; each return path below closes it before returning.
WDAPIFenetre.ouvreFille(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Loading,new WDObjet[]{new WDEntier(8)});
vWD_Found.setValeur(false);
// The suffix follows the same link-field choice: for HH_OpdrachtRegelID 9 and profile 7 the filter
// becomes "ProfNo = 7 AND HH_OpdrachtRegelID = 9".
if (((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID.opEgal(0)) {
vWD_AddAnd.setValeur(new WDChaineA(" AND HH_OpdrachtRegelID = ").opPlus(((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_OpdrachtRegelID));} else {
vWD_AddAnd.setValeur(new WDChaineA(" AND OpdrachtRegelID = ").opPlus(((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID));}
try {
// The first scan only detects whether a link exists; its body just sets Found.
parcours_local1=WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse"),null,new WDChaineA("ProfNo = ").opPlus(vWD_ProfNo).opPlus(vWD_AddAnd).getString(),true);
while (parcours_local1.testParcours())
{
vWD_Found.setValeur(true);
}
} finally {
if (parcours_local1!=null) {
parcours_local1.finParcours();
parcours_local1=null;
}
}
// The lock checks read the opdrachtanalyse fields as the scan above left them in the record
// buffer.
if (vWD_Found.opEgal(true)) {
vWD_OkToRemove.setValeur(true);
vWD_isLocked.setValeur(false);
// If any of afgewerkt, statusmonsterlab or statusmonsterrapport is true, the package counts as
// locked and the user must confirm. Answering no returns false. Answering yes keeps OkToRemove set
// and the rows are deleted.
if (WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("afgewerkt").opEgal(true)) {
vWD_isLocked.setValeur(true);
}
if (WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("statusmonsterlab").opEgal(true)) {
vWD_isLocked.setValeur(true);
}
if (WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("statusmonsterrapport").opEgal(true)) {
vWD_isLocked.setValeur(true);
}
// Declining returns false without deleting anything; confirming falls through to the delete with
// OkToRemove already true.
if (vWD_isLocked.opEgal(true)) {
if (WDAPIDialogue.ouiNon(new WDEntier(0),new String[]{new WDChaineA("Weet je zeker dat je het analysepakket van deze monstername wilt verwijderen?").getString()}).opEgal(false)) {
WDAPIFenetre.ferme(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Loading);
return new WDBooleen(false);}
vWD_OkToRemove.setValeur(true);
}
if (vWD_OkToRemove.opEgal(true)) {
try {
// A second scan with the same filter deletes each linked record in turn.
parcours_local1=WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse"),null,new WDChaineA("ProfNo = ").opPlus(vWD_ProfNo).opPlus(vWD_AddAnd).getString(),true);
while (parcours_local1.testParcours())
{
// A failed delete stops the procedure with false; records already deleted in this loop stay
// deleted, and the finally block still ends the scan.
if (WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse")).opEgal(false)) {
WDAPIFenetre.ferme(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Loading);
WDAPIDialogue.erreur(new WDChaineA("Fout met verwijderen analysepakket van opdrachtregel!").getString());
return new WDBooleen(false);} else {
// Records the deletion for synchronisation; the extra true argument is passed on the deletions
// here and below, but not on the add and modify calls.
GWDCPSET_GlobalProcedures.fWD_updateSyncTable(new WDChaineA("OPDRACHTANALYSE"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("opdrachtanalyseid"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("hh_opdrachtanalyseid"),new WDBooleen(true));
// vWD_addAnd, with a lower-case a, is a separate variable from vWD_AddAnd. It holds the whole
// analysepakket_info filter, by server ID, or by handheld ID when the server ID is 0, read from
// the buffer of the record just deleted.
if (WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("opdrachtanalyseid").opEgal(0)) {
vWD_addAnd.setValeur(new WDChaineA("HH_OpdrachtAnalyseID = ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("hh_opdrachtanalyseid")));} else {
vWD_addAnd.setValeur(new WDChaineA("OpdrachtAnalyseID = ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("opdrachtanalyseid")));}
IWDParcours parcours_local3 = null;
try{
// Info rows are deleted one by one; a failure here only shows a message and the loop continues.
parcours_local3=WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info"),null,vWD_addAnd.getString(),true);
while (parcours_local3.testParcours()) {
if (WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info")).opEgal(false)) {
WDAPIDialogue.erreur(new WDChaineA("Fout met verwijderen analysepakket inforegels van opdrachtregel!").getString());} else {
GWDCPSET_GlobalProcedures.fWD_updateSyncTable(new WDChaineA("ANALYSEPAKKET_INFO"),WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("analysepakket_infoid"),WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("hh_analysepakket_info"),new WDBooleen(true));
}
}
} finally {
if(parcours_local3!=null) {
parcours_local3.finParcours();
}
}
}
}
} finally {
if (parcours_local1!=null) {
parcours_local1.finParcours();
parcours_local1=null;
}
}

// Recomputes the order row's package description once, after all deletions.
GWDCPSET_GlobalProcedures.fWD_setAnalysePackagesOrderRowDescription();
}
WDAPIFenetre.ferme(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Loading);
return new WDBooleen(true);}
// When no link is found, the user is told the package is no longer linked, yet true is returned,
// so the caller still marks the row red.
WDAPIFenetre.ferme(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Loading);
WDAPIDialogue.erreur(new WDChaineA("Pakket niet meer gekoppeld!").getString());
return new WDBooleen(true);} finally {
finExecProcLocale();
}
      
   }
   
   
}
