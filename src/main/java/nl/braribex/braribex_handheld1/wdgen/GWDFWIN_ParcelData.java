/*
 * Edits the parcel of the order row held in the project-wide session struct. On opening, it fills
 * the window from the opdrachtregel, grondsoort and perceel files. On Next, and before opening the
 * analysis-package window when the user agrees to save, it writes the window back through
 * fWD_saveParcelData. Every lookup picks its key the same way: the plain ID column when the
 * session ID is non-zero, the HH_ column otherwise. Saving updates the found perceel record or
 * adds a new one, relinks the order row, copies ground type and area into analysepakket_info, and
 * reports each changed record to fWD_updateSyncTable. The controls' events and these procedures
 * share the window globals vWD_DataModified, vWD_AnalysesPackagesCounter and
 * vWD_PERCEELStatusperceelID.
 */
package nl.braribex.braribex_handheld1.wdgen;

import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIListe;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIDate;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.ihm.WDBouton;
import fr.pcsoft.wdjava.framework.ihm.WDCaseACocher;
import fr.pcsoft.wdjava.framework.ihm.WDChampSaisieSimple;
import fr.pcsoft.wdjava.framework.ihm.WDCombo;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDInterrupteur;
import fr.pcsoft.wdjava.framework.ihm.WDJauge;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;
import fr.pcsoft.wdjava.framework.ihm.Police;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.pourtout.fichier.WDParcoursFichier;
import fr.pcsoft.wdjava.framework.projet.WDParametre;

/**
 * Holds each control as an inner class, created in creerChamps and configured in initialiserObjet.
 * The controls' event methods call back into the outer procedures and read and write the outer
 * window globals.
 */
public class GWDFWIN_ParcelData
  extends WDFenetre
{
  /**
   * Window parameter, taken from the first argument in declarerGlobale. Like the four fields after
   * it, it holds WDVarNonAllouee.ref until declarerGlobale replaces it.
   */
  public WDObjet vWD_NewOrderRowOrderID = WDVarNonAllouee.ref;
  /**
   * Number of opdrachtanalyse rows for the current order row, recounted by
   * fWD_updateAnalysePackageButton. While it is 0, CBOX_Done refuses to stay checked and init
   * clears the box.
   */
  public WDObjet vWD_AnalysesPackagesCounter = WDVarNonAllouee.ref;
  /**
   * statusperceelid of the loaded parcel. init reads it from perceel, saveParcelData resets it to
   * 0 when no parcel is found, and it becomes 3 once a parcel record is added. Value 1 sends the
   * save down the copy path instead of updating in place.
   */
  public WDObjet vWD_PERCEELStatusperceelID = WDVarNonAllouee.ref;
  /**
   * Set by edits to EDT_GivenHA and by a changed ground-type choice in the combo.
   * BTN_GoAnalysePackages reads it to offer a save and clears it after that save; BTN_Next neither
   * reads nor clears it.
   */
  public WDObjet vWD_DataModified = WDVarNonAllouee.ref;
  /**
   * Copied from opdrachtregel.perceelnietnodig in init. BTN_Next uses it to pick which step button
   * of WIN_Main to run after saving.
   */
  public WDObjet vWD_PerceelNietNodig = WDVarNonAllouee.ref;
  public GWDBTN_Back mWD_BTN_Back;
  public GWDPROGBAR_Busy mWD_PROGBAR_Busy;
  public GWDBTN_GoAnalysePackages mWD_BTN_GoAnalysePackages;
  public GWDEDT_ParcelCreationDate mWD_EDT_ParcelCreationDate;
  public GWDBTN_Next mWD_BTN_Next;
  public GWDCBOX_Done mWD_CBOX_Done;
  public GWDEDT_GivenHA mWD_EDT_GivenHA;
  public GWDEDT_CalculatedHA mWD_EDT_CalculatedHA;
  public GWDCOMBO_GroundType mWD_COMBO_GroundType;
  
  /**
   * Returns a WDBooleen that BTN_Next and BTN_GoAnalysePackages test for false. On false they show
   * an error and clear CBOX_Done before saving. The value returned here is true, so those callers
   * go straight on with the save.
   */
  public WDObjet fWD_checkUncompleteAnalysePackage()
  {
    // initExecProcLocale and the finally's finExecProcLocale bracket each fWD_ procedure in this
    // class. The finally keeps them paired even when a file call throws.
    initExecProcLocale("CheckUncompleteAnalysePackage");
    try
    {
      return new WDBooleen(true);
    }
    finally
    {
      finExecProcLocale();
    }
  }
  
  /**
   * Writes the window to the perceel file, then to the matching opdrachtregel record and its
   * analysepakket_info rows. A failed hModifie or hAjoute shows an error dialog but does not stop
   * the procedure. So the opdrachtregel part still runs after a failed parcel save, just without
   * relinking the order row to a new parcel.
   */
  public void fWD_saveParcelData()
  {
    initExecProcLocale("SaveParcelData");
    WDObjet local_WDObjjWD_SaveOk = new WDBooleen();
    WDObjet local_WDObjjWD_PerceelFound = new WDBooleen();
    WDObjet local_WDObjjWD_PerceelPending = new WDBooleen();
    // PerceelAdded records whether a new perceel record was written. Later it decides whether the
    // opdrachtregel is relinked to the new parcel's IDs.
    WDObjet local_WDObjjWD_PerceelAdded = new WDBooleen();
    WDObjet local_WDObjjWD_PerceelKeyName = new WDChaineA();
    WDObjet local_WDObjjWD_PerceelKeyValue = new WDChaineA();
    WDObjet local_WDObjjWD_OpdrachtRegelKeyName = new WDChaineA();
    WDObjet local_WDObjjWD_OpdrachtRegelKeyValue = new WDEntier();
    WDObjet local_WDObjjWD_OpdrachtRegelKeyName2 = new WDChaineA();
    WDObjet local_WDObjjWD_OpdrachtRegelKeyValue2 = new WDEntier();
    try
    {
      IWDParcours local_IWDParcoursjWD_Parcours = null;
      IWDParcours local_IWDParcoursjWD_Parcours2 = null;
      IWDParcours local_IWDParcoursjWD_Parcours3 = null;
      
      local_WDObjjWD_SaveOk.setValeur(true);
      local_WDObjjWD_PerceelFound.setValeur(false);
      local_WDObjjWD_PerceelPending.setValeur(false);
      


      local_WDObjjWD_PerceelFound.setValeur(false);
      local_WDObjjWD_PerceelPending.setValeur(false);
      local_WDObjjWD_PerceelAdded.setValeur(false);
      // A zero PerceelID in the session makes the lookup use HH_PerceelID instead. For example,
      // PerceelID 0 with HH_PerceelID 17 searches perceel where HH_PerceelID = 17, while PerceelID
      // 42 searches where PerceelID = 42.
      if (((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID.opEgal(0))
      {
        local_WDObjjWD_PerceelKeyName.setValeur("HH_PerceelID");
        local_WDObjjWD_PerceelKeyValue.setValeur(((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_PerceelID);
      }
      else
      {
        local_WDObjjWD_PerceelKeyName.setValeur("PerceelID");
        local_WDObjjWD_PerceelKeyValue.setValeur(((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID);
      }
      // A successful hLitRecherche leaves the found record in the perceel buffer. All the rubric
      // writes below change that buffer, so they must come after this read.
      if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("perceel"), local_WDObjjWD_PerceelKeyName, local_WDObjjWD_PerceelKeyValue, 524288L).opEgal(true)) {
        local_WDObjjWD_PerceelFound.setValeur(true);
      } else {
        local_WDObjjWD_PerceelFound.setValeur(false);
      }
      // With no record found, hRaz clears the buffer so a new record starts from defaults. Status
      // 0 together with found being false sends the flow into the add branch below.
      if (local_WDObjjWD_PerceelFound.opEgal(false))
      {
        WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("perceel"));
        vWD_PERCEELStatusperceelID.setValeur(0);
      }
      // Area and ground type go into the buffer before the branch, so an in-place update and a new
      // copy both carry the edited values. A combo value of 0 or less stores ground type 1. The
      // status written at the end is the one the condition below tests.
      WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("opgegeven_ha").setValeur(mWD_EDT_GivenHA);
      if (mWD_COMBO_GroundType.opSup(0)) {
        WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("grondsoortid").setValeur(mWD_COMBO_GroundType.get(mWD_COMBO_GroundType).getValeurMemorisee());
      } else {
        WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("grondsoortid").setValeur(1);
      }
      WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("statusperceelid").setValeur(vWD_PERCEELStatusperceelID);
      // An existing parcel that is not blocked (status 1) is updated in place; otherwise a new parcel record is added
      if ((WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("statusperceelid").opDiff(1)) & (local_WDObjjWD_PerceelFound.opEgal(true)))
      {
        // On success the parcel change is queued through fWD_updateSyncTable with both perceelid
        // and hh_perceelid. On failure, only the dialog appears and SaveOk changes.
        if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("perceel")).opEgal(false))
        {
          WDAPIDialogue.erreur(new WDChaineA("Fout bij opslaan van perceel!").getString());
          local_WDObjjWD_SaveOk.setValeur(false);
        }
        else
        {
          GWDCPSET_GlobalProcedures.fWD_updateSyncTable(new WDChaineA("PERCEEL"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelid"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid"));
        }
      }
      else
      {
        // This runs only for a found record with status 1. The old record is saved with aktueel
        // false, then the buffer becomes the copy: kopievanperceelid points at the old perceelid
        // and perceelid is reset to 0. Example: blocked parcel 42 stays with aktueel false, and
        // the added copy carries kopievanperceelid 42.
        if (local_WDObjjWD_PerceelFound.opEgal(true))
        {
          WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("aktueel").setValeur(false);
          if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("perceel")).opEgal(true)) {
            GWDCPSET_GlobalProcedures.fWD_updateSyncTable(new WDChaineA("PERCEEL"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelid"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid"));
          }
          // kopievanperceelid has to be taken from perceelid before the next line zeroes
          // perceelid; otherwise the copy loses its link to the old record.
          WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("kopievanperceelid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelid"));
          WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelid").setValeur(0);
        }
        // aktueel, datum and status are set for both a copy and a brand-new parcel. datum is
        // today's date plus the current time, not the value shown in EDT_ParcelCreationDate.
        WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("aktueel").setValeur(true);
        WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("datum").setValeur(WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys()));
        // Every added parcel starts with status 3, and so does the window's status: a later save
        // in this visit updates the copy in place instead of copying it again.
        WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("statusperceelid").setValeur(3);
        vWD_PERCEELStatusperceelID.setValeur(3);
        // hAjoute writes the buffer as a new record. The perceelid and hh_perceelid read after it
        // therefore come from the added record.
        if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("perceel")).opEgal(false))
        {
          WDAPIDialogue.erreur(new WDChaineA("Fout bij opslaan van perceel!").getString());
          local_WDObjjWD_SaveOk.setValeur(false);
        }
        else
        {
          local_WDObjjWD_PerceelAdded.setValeur(true);
          // The order-row key follows the same zero-ID rule as the parcel key: OpdrachtregelID 0
          // means the lookup uses HH_OpdrachtregelID.
          if (((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID.opEgal(0))
          {
            local_WDObjjWD_OpdrachtRegelKeyName.setValeur("HH_OpdrachtregelID");
            local_WDObjjWD_OpdrachtRegelKeyValue.setValeur(((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_OpdrachtRegelID);
          }
          else
          {
            local_WDObjjWD_OpdrachtRegelKeyName.setValeur("OpdrachtregelID");
            local_WDObjjWD_OpdrachtRegelKeyValue.setValeur(((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID);
          }
          try
          {
            // The filter combines the order-row key with the parcel key chosen at the start, which
            // still holds the old parcel's ID. Only perceelmonstlok rows of this order row that
            // point at the old parcel get the new hh_perceelid; their other key is not rewritten.
            // Example filter: PERCEELMONSTLOK.OpdrachtregelID = 5 and PERCEELMONSTLOK.PerceelID =
            // 42.
            local_IWDParcoursjWD_Parcours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok"), null, new WDChaineA("PERCEELMONSTLOK.").opPlus(local_WDObjjWD_OpdrachtRegelKeyName).opPlus(" = ").opPlus(local_WDObjjWD_OpdrachtRegelKeyValue).opPlus(" and PERCEELMONSTLOK.").opPlus(local_WDObjjWD_PerceelKeyName).opPlus(" = ").opPlus(local_WDObjjWD_PerceelKeyValue).getString(), true);
            while (local_IWDParcoursjWD_Parcours.testParcours())
            {
              WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("hh_perceelid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid"));
              WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok"));
            }
          }
          finally
          {
            // finParcours sits in finally so the iteration is ended even if hModifie throws inside
            // the loop.
            if (local_IWDParcoursjWD_Parcours != null) {
              local_IWDParcoursjWD_Parcours.finParcours();
            }
          }
          // The session struct then takes the new record's IDs, so later lookups find the added
          // parcel. If the new perceelid is still 0, those lookups fall back to HH_PerceelID by
          // the zero-ID rule.
          GWDCPSET_GlobalProcedures.fWD_updateSyncTable(new WDChaineA("PERCEEL"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelid"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid"));
          
          ((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelid"));
          ((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_PerceelID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid"));
        }
      }
      // A second key pair is built here because this part runs whether or not a parcel was added.
      // The first pair was only filled inside the add branch.
      if (((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID.opEgal(0))
      {
        local_WDObjjWD_OpdrachtRegelKeyName2.setValeur("HH_OpdrachtregelID");
        local_WDObjjWD_OpdrachtRegelKeyValue2.setValeur(((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_OpdrachtRegelID);
      }
      else
      {
        local_WDObjjWD_OpdrachtRegelKeyName2.setValeur("OpdrachtregelID");
        local_WDObjjWD_OpdrachtRegelKeyValue2.setValeur(((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID);
      }
      // When no order row is found, nothing below runs: no paraaf, no ground type, no
      // analysepakket_info changes.
      if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"), local_WDObjjWD_OpdrachtRegelKeyName2, local_WDObjjWD_OpdrachtRegelKeyValue2, 524288L).opEgal(true))
      {
        // Only a newly added parcel is linked here. An in-place update keeps the link the order
        // row already has.
        if (local_WDObjjWD_PerceelAdded.opEgal(true))
        {
          WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_perceelid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid"));
          WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelid"));
        }
        // The paraaf flag is copied from CBOX_Done as it stands, after BTN_Next may have cleared
        // it. The name is written only when the box is checked, so unchecking leaves the name read
        // from the record in the buffer.
        WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceeldata1paraaf").setValeur(mWD_CBOX_Done);
        if (mWD_CBOX_Done.opEgal(true)) {
          WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceeldata1paraafnaam").setValeur(((GWDCSessionStruct)GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_MonsterNemerNaam);
        }
        // When the combo value is 0 or less, ground type 1 is stored and the combo is moved to row
        // 1. The analysepakket_info filter below then uses row 1's displayed text.
        if (mWD_COMBO_GroundType.opSup(0)) {
          WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("grondsoortid").setValeur(mWD_COMBO_GroundType.get(mWD_COMBO_GroundType).getValeurMemorisee());
        } else {
          WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("grondsoortid").setValeur(1);
          mWD_COMBO_GroundType.setValeur(1);
        }
        // After a good update, WIN_Main.SetButtons runs only when fenEtat of WIN_Main differs from
        // 8. The sync entry then records opdrachtregelid and hh_opdrachtregelid.
        if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel")).opEgal(false)) {
          WDAPIDialogue.erreur(new WDChaineA("Fout met paraaf zetten!\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
        } else {
          if (WDAPIFenetre.fenEtat(new WDChaineA("WIN_Main")).opDiff(8)) {
            WDAPIVM.executeTraitement(new WDChaineA("WIN_Main.SetButtons"), 10);
          }
          GWDCPSET_GlobalProcedures.fWD_updateSyncTable(new WDChaineA("OPDRACHTREGEL"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelid"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_opdrachtregelid"));
        }
        try
        {
          // Rewrites only the GRONDSOORT rows of this order row whose value differs from the
          // combo's displayed text. For example, with the combo showing X, a row holding Y becomes
          // X and a row already holding X is skipped. The stored text is the displayed name, not
          // the grondsoortid.
          local_IWDParcoursjWD_Parcours2 = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info"), null, local_WDObjjWD_OpdrachtRegelKeyName2.opPlus("  = ").opPlus(local_WDObjjWD_OpdrachtRegelKeyValue2).opPlus(" AND  Veldnaam = 'GRONDSOORT' AND Veldwaarde <> '").opPlus(mWD_COMBO_GroundType.get(mWD_COMBO_GroundType).getValeurAffichee()).opPlus("' ").getString(), true);
          while (local_IWDParcoursjWD_Parcours2.testParcours())
          {
            WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("veldwaarde").setValeur(mWD_COMBO_GroundType.get(mWD_COMBO_GroundType).getValeurAffichee());
            if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info")).opEgal(false)) {
              WDAPIDialogue.erreur(new WDChaineA("Fout met aanpassen van grondsoort bij de analysepakketten!\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
            } else {
              GWDCPSET_GlobalProcedures.fWD_updateSyncTable(new WDChaineA("ANALYSEPAKKET_INFO"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("analysepakket_infoid"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("hh_analysepakket_info"));
            }
          }
        }
        finally
        {
          if (local_IWDParcoursjWD_Parcours2 != null) {
            local_IWDParcoursjWD_Parcours2.finParcours();
          }
        }
        // A given area of 0 leaves the OPP_PROD rows alone. Otherwise every analysepakket_info row
        // on the order-row key is visited, and only rows whose veldnaam is OPP_PROD take the area.
        if (mWD_EDT_GivenHA.opDiff(0)) {
          try
          {
            local_IWDParcoursjWD_Parcours3 = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info"), local_WDObjjWD_OpdrachtRegelKeyName2, local_WDObjjWD_OpdrachtRegelKeyValue2, 1, true);
            while (local_IWDParcoursjWD_Parcours3.testParcours()) {
              if (WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("veldnaam").opEgal("OPP_PROD"))
              {
                WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("veldwaarde").setValeur(mWD_EDT_GivenHA);
                if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info")).opEgal(true)) {
                  GWDCPSET_GlobalProcedures.fWD_updateSyncTable(new WDChaineA("ANALYSEPAKKET_INFO"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("analysepakket_infoid"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("hh_analysepakket_info"));
                } else {
                  // A failed row shows this error and the loop moves on to the next row; rows
                  // already changed keep their new value.
                  WDAPIDialogue.erreur(new WDChaineA("Error modifying analyse packages:\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
                }
              }
            }
          }
          finally
          {
            if (local_IWDParcoursjWD_Parcours3 != null) {
              local_IWDParcoursjWD_Parcours3.finParcours();
            }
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
   * Counts the opdrachtanalyse rows of the current order row into vWD_AnalysesPackagesCounter and
   * shows the count on BTN_GoAnalysePackages. With 3 rows, the label reads Analysepaketten (3). A
   * zero count clears a checked CBOX_Done.
   */
  public void fWD_updateAnalysePackageButton()
  {
    initExecProcLocale("UpdateAnalysePackageButton");
    WDObjet local_WDObjjWD_OpdrachtRegelKeyName = new WDChaineA();
    WDObjet local_WDObjjWD_OpdrachtRegelKeyValue = new WDEntier();
    try
    {
      if (((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID.opEgal(0))
      {
        local_WDObjjWD_OpdrachtRegelKeyName.setValeur("HH_OpdrachtregelID");
        local_WDObjjWD_OpdrachtRegelKeyValue.setValeur(((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_OpdrachtRegelID);
      }
      else
      {
        local_WDObjjWD_OpdrachtRegelKeyName.setValeur("OpdrachtregelID");
        local_WDObjjWD_OpdrachtRegelKeyValue.setValeur(((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID);
      }
      // The counter is reset before counting, so repeated calls recount from zero instead of
      // adding to the last total.
      vWD_AnalysesPackagesCounter.setValeur(0);
      IWDParcours local_IWDParcoursjWD_Parcours = null;
      try
      {
        // Iterates on the key column with the key value, so each visited row belongs to this order
        // row. The loop body only counts.
        local_IWDParcoursjWD_Parcours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse"), local_WDObjjWD_OpdrachtRegelKeyName, local_WDObjjWD_OpdrachtRegelKeyValue, 1, true);
        while (local_IWDParcoursjWD_Parcours.testParcours()) {
          vWD_AnalysesPackagesCounter.opInc();
        }
      }
      finally
      {
        if (local_IWDParcoursjWD_Parcours != null) {
          local_IWDParcoursjWD_Parcours.finParcours();
        }
      }
      mWD_BTN_GoAnalysePackages.setLibelle(new WDChaineA("Analysepaketten (").opPlus(vWD_AnalysesPackagesCounter).opPlus(")").getString());
      if ((vWD_AnalysesPackagesCounter.opEgal(0)) & (mWD_CBOX_Done.opEgal(true))) {
        mWD_CBOX_Done.setValeur(false);
      }
    }
    finally
    {
      finExecProcLocale();
    }
  }
  
  /**
   * Receives the window's arguments and allocates its globals, registering each one by name
   * through ajouterVariableGlobale. The procedures and control events call setValeur on these
   * fields, so they depend on this having replaced the WDVarNonAllouee.ref values first.
   */
  public void declarerGlobale(WDObjet[] paramArrayOfWDObjet)
  {
    super.declarerGlobale(paramArrayOfWDObjet);
    
    // A null array counts as zero arguments, so index 0 is read only when at least one argument
    // arrived. With none, the field is null and erreurPassageParametreFenetre receives the count
    // 0.
    int localInt = paramArrayOfWDObjet != null ? paramArrayOfWDObjet.length : 0;
    if (localInt > 0) {
      vWD_NewOrderRowOrderID = paramArrayOfWDObjet[0];
    } else {
      vWD_NewOrderRowOrderID = null;
      erreurPassageParametreFenetre(localInt, 0);
    }
    ajouterVariableGlobale("NewOrderRowOrderID", vWD_NewOrderRowOrderID);
    vWD_NewOrderRowOrderID = WDParametre.traiterParametre(vWD_NewOrderRowOrderID, 1, true, 0);
    
    // Each global gets a fresh typed object with its start value: the counter and the status start
    // at 0, and both flags start false.
    vWD_AnalysesPackagesCounter = new WDEntier();
    vWD_AnalysesPackagesCounter.setValeur(0);
    ajouterVariableGlobale("AnalysesPackagesCounter", vWD_AnalysesPackagesCounter);
    vWD_PERCEELStatusperceelID = new WDEntier();
    vWD_PERCEELStatusperceelID.setValeur(0);
    ajouterVariableGlobale("PERCEELStatusperceelID", vWD_PERCEELStatusperceelID);
    vWD_DataModified = new WDBooleen();
    vWD_DataModified.setValeur(false);
    ajouterVariableGlobale("DataModified", vWD_DataModified);
    vWD_PerceelNietNodig = new WDBooleen();
    vWD_PerceelNietNodig.setValeur(false);
    ajouterVariableGlobale("PerceelNietNodig", vWD_PerceelNietNodig);
  }
  
  /**
   * Runs when the window opens. It sets the title, loads the paraaf state and PerceelNietNodig
   * from opdrachtregel, fills the ground-type combo, loads perceel into the bound fields, warns
   * about blocked parcels and recounts the analysis packages.
   */
  public void init()
  {
    super.init();
    WDObjet local_WDObjjWD_GroundTypeChoose = new WDBooleen();
    WDObjet local_WDObjjWD_OpdrachtRegelKeyName = new WDChaineA();
    WDObjet local_WDObjjWD_OpdrachtRegelKeyValue = new WDEntier();
    WDObjet local_WDObjjWD_IDx = new WDEntier();
    WDObjet local_WDObjjWD_PerceelKeyName = new WDChaineA();
    WDObjet local_WDObjjWD_PerceelKeyValue = new WDEntier();
    
    // The title shows the session's PerceelID, so a parcel known only by HH_PerceelID shows ID 0.
    GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelData.setLibelle(new WDChaineU(WDChaineMultilangue.getString("Edit parcel data", "Bewerk perceel data")).opPlus(WDChaineMultilangue.getString(" - Parcel ID: ", " - Perceel ID: ")).opPlus(((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID).getString());
    


    mWD_EDT_ParcelCreationDate.setEtat(4);
    mWD_EDT_CalculatedHA.setEtat(4);
    // Option 1 of CBOX_Done is labelled with the session's MonsterNemerNaam, the same name
    // saveParcelData writes into perceeldata1paraafnaam when the box is checked.
    mWD_CBOX_Done.get(1).setLibelle(new WDChaineA("Paraaf ").opPlus(((GWDCSessionStruct)GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_MonsterNemerNaam).getString());
    local_WDObjjWD_GroundTypeChoose.setValeur(true);
    if (((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID.opEgal(0))
    {
      local_WDObjjWD_OpdrachtRegelKeyName.setValeur("HH_OpdrachtregelID");
      local_WDObjjWD_OpdrachtRegelKeyValue.setValeur(((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_OpdrachtRegelID);
    }
    else
    {
      local_WDObjjWD_OpdrachtRegelKeyName.setValeur("OpdrachtregelID");
      local_WDObjjWD_OpdrachtRegelKeyValue.setValeur(((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID);
    }
    // When found, the opdrachtregel record stays in the buffer. The combo loop below compares each
    // ground type against its grondsoortid.
    if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"), local_WDObjjWD_OpdrachtRegelKeyName, local_WDObjjWD_OpdrachtRegelKeyValue, 524288L).opEgal(true))
    {
      mWD_CBOX_Done.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceeldata1paraaf"));
      vWD_PerceelNietNodig.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelnietnodig"));
    }
    IWDParcours local_IWDParcoursjWD_Parcours2 = null;
    try
    {
      // Iterates every grondsoort record, appending each one to the combo in file order.
      local_IWDParcoursjWD_Parcours2 = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("grondsoort"), null, true);
      while (local_IWDParcoursjWD_Parcours2.testParcours())
      {
        // Display text is the ground type name, the linked (stored) value is its id
        WDAPIListe.listeAjoute(mWD_COMBO_GroundType, WDAPIHF.getFichierSansCasseNiAccent("grondsoort").getRubriqueSansCasseNiAccent("grondsoort").opPlus(WDAPIDessin.gLien(WDAPIHF.getFichierSansCasseNiAccent("grondsoort").getRubriqueSansCasseNiAccent("grondsoortid").getString())).getString());
        // IDx counts the records read so far, so the n-th record lands on combo row n+1, after the
        // initial entry. If the second record matches opdrachtregel's grondsoortid, row 3 is
        // selected. With no match, the combo keeps its initial selection.
        local_WDObjjWD_IDx.opInc();
        if (WDAPIHF.getFichierSansCasseNiAccent("grondsoort").getRubriqueSansCasseNiAccent("grondsoortid").opEgal(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("grondsoortid"))) {
          local_WDObjjWD_GroundTypeChoose.setValeur(false);
          mWD_COMBO_GroundType.setValeur(local_WDObjjWD_IDx.opPlus(1));
        }
      }
    }
    finally
    {
      if (local_IWDParcoursjWD_Parcours2 != null) {
        local_IWDParcoursjWD_Parcours2.finParcours();
      }
    }
    // Today's date is only a default. When a parcel is found, fichierVersEcran below overwrites
    // it, because the field is bound to perceel.datum.
    mWD_EDT_ParcelCreationDate.setValeur(WDAPIDate.dateSys());
    




    if (((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID.opEgal(0))
    {
      local_WDObjjWD_PerceelKeyName.setValeur("HH_PerceelID");
      local_WDObjjWD_PerceelKeyValue.setValeur(((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_PerceelID);
    }
    else
    {
      local_WDObjjWD_PerceelKeyName.setValeur("PerceelID");
      local_WDObjjWD_PerceelKeyValue.setValeur(((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID);
    }
    // A found record fills every control bound to perceel (date, given area and calculated area)
    // and sets the status that the save path depends on. With none found, the status is left
    // unchanged.
    if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("perceel"), local_WDObjjWD_PerceelKeyName, local_WDObjjWD_PerceelKeyValue, 524288L).opEgal(true))
    {
      vWD_PERCEELStatusperceelID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("statusperceelid"));
      WDAPIFenetre.fichierVersEcran(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelData, WDAPIHF.getFichierSansCasseNiAccent("perceel"));
    }
    // Status 1 warns the user on opening, before any edit, that saving will add a copy rather than
    // change this record.
    if (vWD_PERCEELStatusperceelID.opEgal(1)) {
      WDAPIDialogue.info(new WDChaineA("Dit perceel is geblokeerd voor wijzigingen, er zal een kopie van dit perseel gemaakt worden zodra u opslaat.").getString());
    }
    // Must run before the check below, because that check reads the counter this call sets.
    fWD_updateAnalysePackageButton();
    if (vWD_AnalysesPackagesCounter.opEgal(0)) {
      mWD_CBOX_Done.setValeur(false);
    }
  }
  
  /**
   * The window itself listens to no events; only the controls register listeners.
   */
  public void activerEcoute() {}
  
  /**
   * Creates each control object. initialiserObjet calls methods on these fields, so this must have
   * run first.
   */
  protected void creerChamps()
  {
    mWD_BTN_Back = new GWDBTN_Back();
    mWD_PROGBAR_Busy = new GWDPROGBAR_Busy();
    mWD_BTN_GoAnalysePackages = new GWDBTN_GoAnalysePackages();
    mWD_EDT_ParcelCreationDate = new GWDEDT_ParcelCreationDate();
    mWD_BTN_Next = new GWDBTN_Next();
    mWD_CBOX_Done = new GWDCBOX_Done();
    mWD_EDT_GivenHA = new GWDEDT_GivenHA();
    mWD_EDT_CalculatedHA = new GWDEDT_CalculatedHA();
    mWD_COMBO_GroundType = new GWDCOMBO_GroundType();
  }
  
  /**
   * Configures the window (initial size 320 by 483, bilingual title, persistence), then
   * initialises each control and registers it with ajouter under the name other code uses.
   * Controls are added in the order of their altitude, 1 to 9, and terminerInitialisation closes
   * the sequence.
   */
  public void initialiserObjet()
  {
    setQuid(3376706531342408851L);
    setChecksum("1318251135");
    setNom("WIN_ParcelData");
    setType(1);
    setMenuContextuelSysteme();
    setNote(WDChaineMultilangue.getString("", ""));
    setCouleur(0);
    setCouleurFond(1644825);
    setPositionInitiale(0, 0);
    setTailleInitiale(320, 483);
    setTitre(WDChaineMultilangue.getString("Edit parcel", "Bewerk perceel"));
    setTailleMin(-1, -1);
    setTailleMax(20000, 20000);
    setVisibleInitial(true);
    setPersistant(true);
    setGFI(true);
    setAnimationFenetre(0);
    setImageFond(WDChaineMultilangue.getString("", ""), 4, 0, 1);
    activerEcoute();
    mWD_BTN_Back.initialiserObjet();
    ajouter("BTN_Back", mWD_BTN_Back);
    mWD_PROGBAR_Busy.initialiserObjet();
    ajouter("PROGBAR_Busy", mWD_PROGBAR_Busy);
    mWD_BTN_GoAnalysePackages.initialiserObjet();
    ajouter("BTN_GoAnalysePackages", mWD_BTN_GoAnalysePackages);
    mWD_EDT_ParcelCreationDate.initialiserObjet();
    ajouter("EDT_ParcelCreationDate", mWD_EDT_ParcelCreationDate);
    mWD_BTN_Next.initialiserObjet();
    ajouter("BTN_Next", mWD_BTN_Next);
    mWD_CBOX_Done.initialiserObjet();
    ajouter("CBOX_Done", mWD_CBOX_Done);
    mWD_EDT_GivenHA.initialiserObjet();
    ajouter("EDT_GivenHA", mWD_EDT_GivenHA);
    mWD_EDT_CalculatedHA.initialiserObjet();
    ajouter("EDT_CalculatedHA", mWD_EDT_CalculatedHA);
    mWD_COMBO_GroundType.initialiserObjet();
    ajouter("COMBO_GroundType", mWD_COMBO_GroundType);
    terminerInitialisation();
  }
  
  /**
   * Fixed window flags for the framework: opened maximised, with title bar, system bar and
   * automatic scrolling, and without an action bar.
   */
  public boolean isMaximisee()
  {
    return true;
  }
  
  public boolean isAvecBarreDeTitre()
  {
    return true;
  }
  
  public boolean isAvecBarreSysteme()
  {
    return true;
  }
  
  public boolean isAvecAscenseurAuto()
  {
    return true;
  }
  
  public boolean isAvecActionBar()
  {
    return false;
  }
  
  public String getNomGabarit()
  {
    return "150 ActivAndroid 2";
  }
  
  /**
   * Android activity that hosts this window. It hands the framework the WIN_ParcelData instance
   * held in the project object.
   */
  public static class WDActiviteFenetre
    extends WDActivite
  {
    protected WDFenetre getFenetre()
    {
      return GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelData;
    }
  }
  
  class GWDBTN_Back
    extends WDBouton
  {
    GWDBTN_Back() {}
    
    public void initialiserSousObjets()
    {
      super.initialiserSousObjets();
    }
    
    public void initialiserObjet()
    {
      super.initialiserObjet();
      
      setFenetre(GWDFWIN_ParcelData.this.getWDFenetreThis());
      
      setQuid(3376708605825531100L);
      setChecksum("1327021714");
      setNom("BTN_Back");
      setType(4);
      setLibelle(WDChaineMultilangue.getString("", ""));
      setMenuContextuelSysteme();
      setNote(WDChaineMultilangue.getString("", ""));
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
      
      setStyleLibelleRepos(0, creerPolice("Droid Sans", -9.0D, 0));
      setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9.0D, 0));
      setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9.0D, 0));
      
      setStyleCadreRepos(1, -1, 13553358, 47102, 4, 4);
      setStyleCadreSurvol(1, -1, 13553358, 47102, 4, 4);
      setStyleCadreEnfonce(1, -1, 13553358, 47102, 4, 4);
      
      setImageFond(WDChaineMultilangue.getString("", ""), 1, 0, 2, 1);
      activerEcoute();
      terminerInitialisation();
    }
    
    /**
     * Closes the current window without saving. vWD_DataModified is not checked, so unsaved edits
     * are dropped.
     */
    public void clicSurBoutonGauche()
    {
      super.clicSurBoutonGauche();
      WDAPIFenetre.ferme();
    }
    
    public void activerEcoute()
    {
      activerEcouteurClic();
    }
  }
  
  /**
   * Progress gauge, hidden on opening and anchored across the top of the window.
   */
  class GWDPROGBAR_Busy
    extends WDJauge
  {
    GWDPROGBAR_Busy() {}
    
    public void initialiserSousObjets()
    {
      super.initialiserSousObjets();
    }
    
    public void initialiserObjet()
    {
      super.initialiserObjet();
      
      setFenetre(GWDFWIN_ParcelData.this.getWDFenetreThis());
      
      setRectCompPrincipal(0, 0, 318, 14);
      
      setQuid(3376708605825662187L);
      setChecksum("1327155537");
      setNom("PROGBAR_Busy");
      setType(10);
      setLibelle(WDChaineMultilangue.getString("", ""));
      setNote(WDChaineMultilangue.getString("", ""));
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
      
      setStyleLibelle(16777215, creerPolice("Droid Sans", -9.0D, 0), 4);
      
      setCadreExterieur(1, -1, 1644825, 0, 4, 4);
      setCadreInterne(1, 1644825, 1644825, 0, 4, 4);
      
      setParamJauge(0, 100, 0, 0, false);
      setImage(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_PROGBAR_Activ.png?_3NP_4_4_4_4", "E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_PROGBAR_Activ.png?_3NP_4_4_4_4"), 3, 0, 1);
      setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_PROGBAR_Bg.png?_3NP_4_4_4_4", "E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_PROGBAR_Bg.png?_3NP_4_4_4_4"), 3, 0, 1);
      setStyleJauge(49152, 255, 47102, 1644825, true);
      activerEcoute();
      terminerInitialisation();
    }
    
    public void activerEcoute() {}
  }
  
  class GWDBTN_GoAnalysePackages
    extends WDBouton
  {
    GWDBTN_GoAnalysePackages() {}
    
    public void initialiserSousObjets()
    {
      super.initialiserSousObjets();
    }
    
    public void initialiserObjet()
    {
      super.initialiserObjet();
      
      setFenetre(GWDFWIN_ParcelData.this.getWDFenetreThis());
      
      setQuid(3376819081113942480L);
      setChecksum("1466671104");
      setNom("BTN_GoAnalysePackages");
      setType(4);
      setLibelle(WDChaineMultilangue.getString("Analysepackages", "Analysepaketten"));
      setMenuContextuelSysteme();
      setNote(WDChaineMultilangue.getString("", ""));
      setNavigable(true);
      setEtatInitial(0);
      
      setPositionInitiale(2, 313);
      setTailleInitiale(316, 48);
      
      setPlan(0);
      setAncrage(0);
      setImageEtat(1);
      setImageFondEtat(5);
      
      setTailleMin(0, 0);
      setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
      setVisibleInitial(true);
      setAltitude(3);
      setTauxAncrage(1000, 1000, 1000, 1000);
      
      setNumTab(2);
      setLettreAppel(65535);
      setTypeBouton(0);
      setTypeActionPredefinie(0);
      setBoutonOnOff(false);
      
      setPresenceLibelle(true);
      
      setImage(WDChaineMultilangue.getString("", ""), 0, 2);
      setLibelleVAlign(1);
      setLibelleHAlign(1);
      
      setStyleLibelleRepos(0, creerPolice("Droid Sans", -9.0D, 0));
      setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9.0D, 0));
      setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9.0D, 0));
      
      setStyleCadreRepos(2, 13553358, 1644825, 0, 4, 4);
      setStyleCadreSurvol(2, 13553358, 1644825, 0, 4, 4);
      setStyleCadreEnfonce(2, 13553358, 1644825, 0, 4, 4);
      
      setImageFond9Images(new int[] { 1, 4, 1, 2, 2, 2, 1, 4, 1 }, 10, 10, 6, 9);
      
      setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10"), 1, 0, 1, 1);
      activerEcoute();
      terminerInitialisation();
    }
    
    /**
     * Offers a save only when vWD_DataModified is set. Answering no keeps the flag set and still
     * goes on to the ground-type check. The package window opens only when the stored
     * opdrachtregel has a non-zero grondsoortid. That is the saved value, not the combo's current
     * choice, so an unsaved new selection does not count.
     */
    public void clicSurBoutonGauche()
    {
      super.clicSurBoutonGauche();
      
      WDObjet local_WDObjjWD_CanOpen = new WDBooleen();
      WDObjet local_WDObjjWD_OpdrachtRegelKeyName = new WDChaineA();
      WDObjet local_WDObjjWD_OpdrachtRegelKeyValue = new WDEntier();
      
      local_WDObjjWD_CanOpen.setValeur(false);
      if ((vWD_DataModified.opEgal(true)) && 
        (WDAPIDialogue.ouiNon(new WDEntier(1), new String[] { WDChaineMultilangue.getString("Data modified, save?", "Data is gewijzigd, opslaan?") }).opEgal(true)))
      {
        // The completeness check runs only for a checked box. A failed check clears the box before
        // saving, so the record is stored without the paraaf.
        if ((mWD_CBOX_Done.opEgal(true)) && 
          (fWD_checkUncompleteAnalysePackage().opEgal(false)))
        {
          WDAPIDialogue.erreur(new WDChaineA("Niet alle verplichte extra informatie velden van de analysepakketten zijn ingevuld! Kan dus geen paraaf zetten bij stap 1!").getString());
          mWD_CBOX_Done.setValeur(false);
        }
        fWD_saveParcelData();
        // The flag is cleared after the call whatever the save did, since saveParcelData returns
        // no result.
        vWD_DataModified.setValeur(false);
      }
      if (((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID.opEgal(0))
      {
        local_WDObjjWD_OpdrachtRegelKeyName.setValeur("HH_OpdrachtregelID");
        local_WDObjjWD_OpdrachtRegelKeyValue.setValeur(((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_OpdrachtRegelID);
      }
      else
      {
        local_WDObjjWD_OpdrachtRegelKeyName.setValeur("OpdrachtregelID");
        local_WDObjjWD_OpdrachtRegelKeyValue.setValeur(((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID);
      }
      if ((WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"), local_WDObjjWD_OpdrachtRegelKeyName, local_WDObjjWD_OpdrachtRegelKeyValue, 524288L).opEgal(true)) && 
        (WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("grondsoortid").opDiff(0))) {
        local_WDObjjWD_CanOpen.setValeur(true);
      }
      if (local_WDObjjWD_CanOpen.opEgal(false)) {
        WDAPIDialogue.erreur(WDChaineMultilangue.getString("You need to choose a ground type and save it before you can choose analyse packages!", "U moet een grondsoort kiezen en opslaan voordat u analysepakketten kunt kiezen!"));
      } else {
        // ouvreFille opens WIN_ParcelDataAnalysePackages as a child of this window.
        WDAPIFenetre.ouvreFille(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelDataAnalysePackages);
      }
    }
    
    public void activerEcoute()
    {
      activerEcouteurClic();
    }
  }
  
  class GWDEDT_ParcelCreationDate
    extends WDChampSaisieSimple
  {
    GWDEDT_ParcelCreationDate() {}
    
    public void initialiserSousObjets()
    {
      super.initialiserSousObjets();
    }
    
    public void initialiserObjet()
    {
      super.initialiserObjet();
      
      setFenetre(GWDFWIN_ParcelData.this.getWDFenetreThis());
      
      setRectLibelle(0, 2, 115, 48);
      setRectCompPrincipal(115, 2, 201, 48);
      
      setQuid(3377513901602168715L);
      setChecksum("-674126572");
      setNom("EDT_ParcelCreationDate");
      setType(20002);
      setLibelle(WDChaineMultilangue.getString("Date", "Datum"));
      setMenuContextuelSysteme();
      setNote(WDChaineMultilangue.getString("", ""));
      setTaille(0);
      setNavigable(true);
      setEtatInitial(1);
      
      setPositionInitiale(2, 74);
      setTailleInitiale(316, 52);
      setValeurInitiale(WDChaineMultilangue.getString("", ""));
      
      setPlan(0);
      setCadrageHorizontal(2);
      setMotDePasse(false);
      // The binding to perceel.datum lets init show the saved date. saveParcelData sets datum
      // itself and does not read this field.
      setLiaisonFichier("perceel", "datum");
      
      setAncrage(0);
      setTypeSaisie(2);
      setFormatMemorise("AAAAMMJJ");
      setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("UseSystemMask", "UseSystemMask")));
      
      setTailleMin(0, 0);
      setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
      setVisibleInitial(true);
      setAltitude(4);
      setTauxAncrage(1000, 1000, 1000, 1000);
      
      setEllipse(0);
      setIndication(WDChaineMultilangue.getString("", ""));
      setNumTab(3);
      setModeAscenseur(2, 2);
      setEffacementAutomatique(true);
      setFinSaisieAutomatique(false);
      setLettreAppel(65535);
      setSelectionEnAffichage(true);
      
      setPersistant(false);
      setClavierEnSaisie(true);
      setMasqueAffichage(new WDChaineU(WDChaineMultilangue.getString("", "")));
      
      setPresenceLibelle(true);
      
      setStyleLibelle(16777215, creerPolice("Droid Sans", -9.0D, 0), -2);
      
      setCadreExterieur(1, -1, 1644825, 0, 4, 4);
      
      setCadreInterne9Images("##SYSTEM##E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_Edt.png?E5_3NP_10_10_10_10", new int[] { 1, 4, 1, 4, 2, 4, 1, 4, 1 }, new int[] { 10, 10, 10, 10 }, 5, 5);
      setStyleSaisie(0, -1, creerPolice("Droid Sans", -9.0D, 0));
      
      activerEcoute();
      terminerInitialisation();
    }
    
    public void activerEcoute() {}
  }
  
  class GWDBTN_Next
    extends WDBouton
  {
    GWDBTN_Next() {}
    
    public void initialiserSousObjets()
    {
      super.initialiserSousObjets();
    }
    
    public void initialiserObjet()
    {
      super.initialiserObjet();
      
      setFenetre(GWDFWIN_ParcelData.this.getWDFenetreThis());
      
      setQuid(3377515443502340756L);
      setChecksum("-667305446");
      setNom("BTN_Next");
      setType(4);
      setLibelle(WDChaineMultilangue.getString("Next", "Verder"));
      setMenuContextuelSysteme();
      setNote(WDChaineMultilangue.getString("", ""));
      setNavigable(true);
      setEtatInitial(0);
      
      setPositionInitiale(162, 433);
      setTailleInitiale(156, 48);
      
      setPlan(0);
      setAncrage(0);
      setImageEtat(1);
      setImageFondEtat(5);
      
      setTailleMin(0, 0);
      setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
      setVisibleInitial(true);
      setAltitude(5);
      setTauxAncrage(1000, 1000, 1000, 1000);
      
      setNumTab(4);
      setLettreAppel(65535);
      setTypeBouton(0);
      setTypeActionPredefinie(0);
      setBoutonOnOff(false);
      
      setPresenceLibelle(true);
      
      setImage(WDChaineMultilangue.getString("", ""), 0, 2);
      setLibelleVAlign(1);
      setLibelleHAlign(1);
      
      setStyleLibelleRepos(0, creerPolice("Droid Sans", -9.0D, 0));
      setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9.0D, 0));
      setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9.0D, 0));
      
      setStyleCadreRepos(2, 13553358, 1644825, 0, 4, 4);
      setStyleCadreSurvol(2, 13553358, 1644825, 0, 4, 4);
      setStyleCadreEnfonce(2, 13553358, 1644825, 0, 4, 4);
      
      setImageFond9Images(new int[] { 1, 4, 1, 2, 2, 2, 1, 4, 1 }, 10, 10, 6, 9);
      
      setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10"), 1, 0, 1, 1);
      activerEcoute();
      terminerInitialisation();
    }
    
    /**
     * Validates the paraaf, saves, triggers a WIN_Main step button and closes. A combo row below 2
     * means the initial entry, with no ground type: row 1 fails, while row 2, the first
     * grondsoort, passes. A failed check clears the box but stops neither the save nor the close.
     */
    public void clicSurBoutonGauche()
    {
      super.clicSurBoutonGauche();
      if (mWD_CBOX_Done.opEgal(true))
      {
        if (fWD_checkUncompleteAnalysePackage().opEgal(false))
        {
          WDAPIDialogue.erreur(new WDChaineA("Niet alle verplichte extra informatie velden van de analysepakketten zijn ingevuld! Kan dus geen paraaf zetten bij stap 1!").getString());
          mWD_CBOX_Done.setValeur(false);
        }
        else if (mWD_COMBO_GroundType.opInf(2))
        {
          WDAPIDialogue.erreur(new WDChaineA("Geen grondsoort gekozen! Kan dus geen paraaf zetten bij stap 1!").getString());
          mWD_CBOX_Done.setValeur(false);
        }
      }
      // The save runs whether or not anything changed; vWD_DataModified is neither read nor
      // cleared here.
      fWD_saveParcelData();
      // When PerceelNietNodig is true, BTN_Step4 of WIN_Main is run through executeTraitement with
      // code 18; otherwise BTN_Step2 is run the same way.
      if (vWD_PerceelNietNodig.opEgal(true)) {
        WDAPIVM.executeTraitement(GWDPBrariBex_handheld2.ms_Project.getWIN_Main().mWD_BTN_Step4, 18);
      } else {
        WDAPIVM.executeTraitement(GWDPBrariBex_handheld2.ms_Project.getWIN_Main().mWD_BTN_Step2, 18);
      }
      // The window closes last, after the WIN_Main step button has been triggered.
      WDAPIFenetre.ferme(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelData);
    }
    
    public void activerEcoute()
    {
      activerEcouteurClic();
    }
  }
  
  /**
   * Single-option switch bound to opdrachtregel.perceeldata1paraaf. Option 1 is the checkbox whose
   * label init rewrites with the signer's name.
   */
  class GWDCBOX_Done
    extends WDInterrupteur
  {
    public GWDCBOX_Done_Option_0 mWD_CBOX_Done_Option_0 = new GWDCBOX_Done_Option_0();
    
    GWDCBOX_Done() {}
    
    public void initialiserSousObjets()
    {
      super.initialiserSousObjets();
      
      // The option is added before positionnerOptions lays it out. initialiserObjet calls this
      // method only after its own settings, just before terminerInitialisation.
      ajouterOption(mWD_CBOX_Done_Option_0);
      positionnerOptions();
    }
    
    public void initialiserObjet()
    {
      super.initialiserObjet();
      
      setFenetre(GWDFWIN_ParcelData.this.getWDFenetreThis());
      
      setRectCompPrincipal(0, 0, 316, 42);
      
      setQuid(3377515611007873148L);
      setChecksum("-665497103");
      setNom("CBOX_Done");
      setType(5);
      setLibelle(WDChaineMultilangue.getString("", ""));
      setMenuContextuelSysteme();
      setNote(WDChaineMultilangue.getString("", ""));
      setNavigable(true);
      setEtatInitial(0);
      
      setPositionInitiale(2, 389);
      setTailleInitiale(316, 42);
      setValeurInitiale("0");
      
      setPlan(0);
      // This binding matches the explicit read of perceeldata1paraaf in init and the explicit
      // write in saveParcelData.
      setLiaisonFichier("opdrachtregel", "perceeldata1paraaf");
      
      setAncrage(0);
      
      setTailleMin(0, 0);
      setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
      setVisibleInitial(true);
      setAltitude(6);
      setTauxAncrage(1000, 1000, 1000, 1000);
      
      setNumTab(5);
      setNombreColonne(1);
      setLettreAppel(65535);
      setColonneProportionnelle(true);
      
      setPersistant(false);
      setLibelleMultiligne(false);
      setHauteurOptionAuto(true);
      
      setPresenceLibelle(false);
      
      setStyleLibelle(16777215, creerPolice("Droid Sans", -8.0D, 0), 2);
      
      setCadreExterieur(1, -1, 1644825, 0, 4, 4);
      
      setImageCoche(WDChaineMultilangue.getString("##SYSTEM##E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_CBox.png?E12_A6_Radio", "##SYSTEM##E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_CBox.png?E12_A6_Radio"), 6);
      activerEcoute();
      initialiserSousObjets();
      terminerInitialisation();
    }
    
    /**
     * Undoes a check while vWD_AnalysesPackagesCounter is 0, setting the box back to false before
     * the message so it never stays signed without packages. Unchecking, or checking with at least
     * one package, passes untouched.
     */
    public void modification()
    {
      super.modification();
      if ((opEgal(true)) & (vWD_AnalysesPackagesCounter.opEgal(0)))
      {
        setValeur(false);
        WDAPIVM.multitache(-10);
        WDAPIDialogue.info(WDChaineMultilangue.getString("You cannot check this step done if no analyse packages are choosen!", "Kan geen paraaf zetten omdat er geen analysepaketten zijn gekozen!"));
      }
    }
    
    public void activerEcoute()
    {
      activerEcouteurModification();
    }
    
    class GWDCBOX_Done_Option_0
      extends WDCaseACocher
    {
      GWDCBOX_Done_Option_0() {}
      
      public void initialiserSousObjets()
      {
        super.initialiserSousObjets();
      }
      
      public void initialiserObjet()
      {
        super.initialiserObjet();
        
        setLibelle(WDChaineMultilangue.getString("Paraaf", "Paraaf"));
        setHauteurOption(0);
        
        setStyleLibelleOption(16777215, Police.creerPolice("Droid Sans", -9.0D, 0));
        
        terminerInitialisation();
      }
    }
  }
  
  class GWDEDT_GivenHA
    extends WDChampSaisieSimple
  {
    GWDEDT_GivenHA() {}
    
    public void initialiserSousObjets()
    {
      super.initialiserSousObjets();
    }
    
    public void initialiserObjet()
    {
      super.initialiserObjet();
      
      setFenetre(GWDFWIN_ParcelData.this.getWDFenetreThis());
      
      setRectLibelle(0, 2, 150, 48);
      setRectCompPrincipal(150, 2, 166, 48);
      
      setQuid(3377515735562150871L);
      setChecksum("-665272303");
      setNom("EDT_GivenHA");
      setType(20001);
      setLibelle(WDChaineMultilangue.getString("Given HA", "Opgegeven HA"));
      setMenuContextuelSysteme();
      setNote(WDChaineMultilangue.getString("", ""));
      setTaille(0);
      setNavigable(true);
      setEtatInitial(0);
      
      setPositionInitiale(2, 182);
      setTailleInitiale(316, 52);
      setValeurInitiale(WDChaineMultilangue.getString("", ""));
      
      setPlan(0);
      setCadrageHorizontal(0);
      setMotDePasse(false);
      // Bound to perceel.opgegeven_ha for loading. saveParcelData copies the field into
      // opgegeven_ha explicitly and, when it is non-zero, into the OPP_PROD rows of
      // analysepakket_info.
      setLiaisonFichier("perceel", "opgegeven_ha");
      
      setAncrage(0);
      setTypeSaisie(0);
      setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
      
      setTailleMin(0, 0);
      setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
      setVisibleInitial(true);
      setAltitude(7);
      setTauxAncrage(1000, 1000, 1000, 1000);
      
      setEllipse(0);
      setIndication(WDChaineMultilangue.getString("", ""));
      setNumTab(6);
      setModeAscenseur(2, 2);
      setEffacementAutomatique(false);
      setFinSaisieAutomatique(false);
      setLettreAppel(65535);
      setSelectionEnAffichage(true);
      
      setPersistant(false);
      setClavierEnSaisie(true);
      setMasqueAffichage(new WDChaineU(WDChaineMultilangue.getString("", "")));
      
      setPresenceLibelle(true);
      
      setStyleLibelle(16777215, creerPolice("Droid Sans", -9.0D, 0), -2);
      
      setCadreExterieur(1, -1, 1644825, 0, 4, 4);
      
      setCadreInterne9Images("##SYSTEM##E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_Edt.png?E5_3NP_10_10_10_10", new int[] { 1, 4, 1, 4, 2, 4, 1, 4, 1 }, new int[] { 10, 10, 10, 10 }, 5, 5);
      setStyleSaisie(0, -1, creerPolice("Droid Sans", -9.0D, 0));
      
      activerEcoute();
      terminerInitialisation();
    }
    
    /**
     * Any change to the given area marks the data as modified, so leaving through
     * BTN_GoAnalysePackages offers a save.
     */
    public void modification()
    {
      super.modification();
      vWD_DataModified.setValeur(true);
    }
    
    public void activerEcoute()
    {
      activerEcouteurModification();
    }
  }
  
  /**
   * Calculated area, bound to perceel.berekend_ha and filled only by fichierVersEcran in init.
   * saveParcelData never writes berekend_ha, so a copy keeps the value that was in the buffer from
   * the old record.
   */
  class GWDEDT_CalculatedHA
    extends WDChampSaisieSimple
  {
    GWDEDT_CalculatedHA() {}
    
    public void initialiserSousObjets()
    {
      super.initialiserSousObjets();
    }
    
    public void initialiserObjet()
    {
      super.initialiserObjet();
      
      setFenetre(GWDFWIN_ParcelData.this.getWDFenetreThis());
      
      setRectLibelle(0, 2, 150, 48);
      setRectCompPrincipal(150, 2, 166, 48);
      
      setQuid(3377519768567920592L);
      setChecksum("-633792587");
      setNom("EDT_CalculatedHA");
      setType(20001);
      setLibelle(WDChaineMultilangue.getString("Calculated HA", "Berekende HA"));
      setMenuContextuelSysteme();
      setNote(WDChaineMultilangue.getString("", ""));
      setTaille(0);
      setNavigable(true);
      setEtatInitial(1);
      
      setPositionInitiale(2, 236);
      setTailleInitiale(316, 52);
      setValeurInitiale(WDChaineMultilangue.getString("", ""));
      
      setPlan(0);
      setCadrageHorizontal(0);
      setMotDePasse(false);
      setLiaisonFichier("perceel", "berekend_ha");
      
      setAncrage(0);
      setTypeSaisie(0);
      setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
      
      setTailleMin(0, 0);
      setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
      setVisibleInitial(true);
      setAltitude(8);
      setTauxAncrage(1000, 1000, 1000, 1000);
      
      setEllipse(0);
      setIndication(WDChaineMultilangue.getString("", ""));
      setNumTab(7);
      setModeAscenseur(2, 2);
      setEffacementAutomatique(false);
      setFinSaisieAutomatique(false);
      setLettreAppel(65535);
      setSelectionEnAffichage(true);
      
      setPersistant(false);
      setClavierEnSaisie(true);
      setMasqueAffichage(new WDChaineU(WDChaineMultilangue.getString("", "")));
      
      setPresenceLibelle(true);
      
      setStyleLibelle(16777215, creerPolice("Droid Sans", -9.0D, 0), -2);
      
      setCadreExterieur(1, -1, 1644825, 0, 4, 4);
      
      setCadreInterne9Images("##SYSTEM##E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_Edt.png?E5_3NP_10_10_10_10", new int[] { 1, 4, 1, 4, 2, 4, 1, 4, 1 }, new int[] { 10, 10, 10, 10 }, 5, 5);
      setStyleSaisie(0, -1, creerPolice("Droid Sans", -9.0D, 0));
      
      activerEcoute();
      terminerInitialisation();
    }
    
    public void activerEcoute() {}
  }
  
  /**
   * Ground-type list. Row 1 is the initial entry; rows 2 and up are appended from grondsoort in
   * init, each with its grondsoortid as the stored value.
   */
  class GWDCOMBO_GroundType
    extends WDCombo
  {
    GWDCOMBO_GroundType() {}
    
    public void initialiserSousObjets()
    {
      super.initialiserSousObjets();
    }
    
    public void initialiserObjet()
    {
      super.initialiserObjet();
      
      setFenetre(GWDFWIN_ParcelData.this.getWDFenetreThis());
      
      setRectLibelle(0, 2, 115, 48);
      setRectCompPrincipal(115, 2, 201, 48);
      
      setNom("COMBO_GroundType");
      setType(10002);
      setLibelle(WDChaineMultilangue.getString("Ground Type", "Grondsoort"));
      setMenuContextuelSysteme();
      setNote(WDChaineMultilangue.getString("", ""));
      setNavigable(true);
      setEtatInitial(0);
      
      setPositionInitiale(2, 128);
      setTailleInitiale(316, 52);
      setValeurInitiale(WDChaineMultilangue.getString("", ""));
      
      setPlan(0);
      setCadrageHorizontal(0);
      
      setAncrage(0);
      // The initial content becomes row 1, ahead of the ground types appended in init. That is why
      // a row below 2 counts as no ground type chosen.
      setContenuInitial(WDChaineMultilangue.getString("<choose>", "<kies>"));
      setTriee(false);
      
      setTailleMin(0, 0);
      setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
      setVisibleInitial(true);
      setAltitude(9);
      setTauxAncrage(1000, 1000, 1000, 1000);
      
      setNumTab(8);
      setLettreAppel(65535);
      
      setRetourneValeurProgrammation(false);
      setPersistant(false);
      
      setPresenceLibelle(true);
      
      setStyleLibelle(16777215, creerPolice("Droid Sans", -9.0D, 0), -2);
      
      setCadreExterieur(1, -1, 1644825, 0, 4, 4);
      
      setCadreInterne9Images("##SYSTEM##E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_Combo.png?E5_3NP_8_8_46_8", new int[] { 1, 4, 1, 2, 2, 2, 1, 4, 1 }, new int[] { 8, 46, 8, 8 }, 5, 5);
      setStyleElement(0, 16185078, creerPolice("Droid Sans", -9.0D, 0), 48);
      setStyleSelection(0, 47102, creerPolice("Droid Sans", -9.0D, 0));
      activerEcoute();
      
      terminerInitialisation();
    }
    
    /**
     * Only a real ground type (a row above 1) can set vWD_DataModified. It does so when the choice
     * differs from the saved grondsoortid, or when no opdrachtregel record is found. Reselecting
     * row 1 never marks a change.
     */
    public void selectionLigne()
    {
      super.selectionLigne();
      
      WDObjet local_WDObjjWD_OpdrachtRegelKeyName = new WDChaineA();
      WDObjet local_WDObjjWD_OpdrachtRegelKeyValue = new WDEntier();
      if (opSup(1))
      {
        if (((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID.opEgal(0))
        {
          local_WDObjjWD_OpdrachtRegelKeyName.setValeur("HH_OpdrachtregelID");
          local_WDObjjWD_OpdrachtRegelKeyValue.setValeur(((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_OpdrachtRegelID);
        }
        else
        {
          local_WDObjjWD_OpdrachtRegelKeyName.setValeur("OpdrachtregelID");
          local_WDObjjWD_OpdrachtRegelKeyValue.setValeur(((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID);
        }
        if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"), local_WDObjjWD_OpdrachtRegelKeyName, local_WDObjjWD_OpdrachtRegelKeyValue, 524288L).opEgal(true))
        {
          // Compares the combo's value with the grondsoortid in the opdrachtregel record that was
          // just read.
          if (opDiff(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("grondsoortid"))) {
            vWD_DataModified.setValeur(true);
          }
        }
        else {
          vWD_DataModified.setValeur(true);
        }
      }
    }
    
    public void activerEcoute()
    {
      activerEcouteurSelection();
    }
  }
}
