/*
 * Builds a small internal window of two buttons and one checkbox that drive stratification of the
 * current parcel, shown on the parcel-stratification window and working on the order row held in
 * the session. init runs first: it picks which key column and value find the order row and its
 * order header, stores them in the four window globals, and sets up the checkbox from the stored
 * row. The calculate button then computes the parcel area and the stratification points, and the
 * center button reloads the map around the parcel frame. The checkbox switches the 5ha method in
 * the stored row: turning it on deletes the saved points, and turning it off runs the calculate
 * button's handler again.
 */
package nl.braribex.braribex_handheld1.wdgen;

import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.geo.WDGeoPosition;
import fr.pcsoft.wdjava.framework.ihm.WDBouton;
import fr.pcsoft.wdjava.framework.ihm.WDCaseACocher;
import fr.pcsoft.wdjava.framework.ihm.WDFenetreInterne;
import fr.pcsoft.wdjava.framework.ihm.WDInterrupteur;
import fr.pcsoft.wdjava.framework.ihm.Police;
import fr.pcsoft.wdjava.framework.indirection.WDIndirection;
import fr.pcsoft.wdjava.framework.poo.WDInstance;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.pourtout.fichier.WDParcoursFichier;

/**
 * Internal window class: it owns the three controls as inner classes and the key globals that
 * their handlers share.
 */
@SuppressWarnings("all")
public class GWDFIIW_Strat extends WDFenetreInterne
{
  /**
   * Column name used to find the order header row; it is filled by init and read by the checkbox's
   * delete filter.
   */
  public WDObjet vWD_HHorNormalString_order = WDVarNonAllouee.ref /*%N=HHorNormalString_order%*/;
  /**
   * Key value paired with the order column name above; it stays at its declarerGlobale value when
   * init cannot find the header.
   */
  public WDObjet vWD_HHorNormalValue_order = WDVarNonAllouee.ref /*%N=HHorNormalValue_order%*/;
  /**
   * Column name, OpdrachtregelID or HH_OpdrachtregelID, used by every search of the opdrachtregel
   * file in this class.
   */
  public WDObjet vWD_HHorNormalString_orderrow = WDVarNonAllouee.ref /*%N=HHorNormalString_orderrow%*/;
  /**
   * Id value searched in the orderrow column above; the two are always set together in init.
   */
  public WDObjet vWD_HHorNormalValue_orderrow = WDVarNonAllouee.ref /*%N=HHorNormalValue_orderrow%*/;
  /**
   * Button that clears and recalculates the stratification points; the checkbox also runs its
   * click handler when the 5ha method is turned off.
   */
  class GWDBTN_StratCalcTest extends WDBouton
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
      // Ties the button to this internal window instance, so its handlers can reach the outer
      // fields such as the orderrow key.
      setFenetreInterne(GWDFIIW_Strat.this.getWDFenetreInterneThis());
      setQuid(3393802840855762241L);
      setChecksum("235180564");
      setNom("BTN_StratCalcTest");
      setType(4);
      setLibelle(WDChaineMultilangue.getString("Calc. strat. points","Stratificeer"));
      setMenuContextuelSysteme();
      setNote(WDChaineMultilangue.getString("",""));
      setNavigable(true);
      setEtatInitial(0);
      setPositionInitiale(0,0);
      // The three controls share the 254 to 256 pixel width of the window and are stacked by their
      // y positions: this button at 0, the checkbox at 50 and the center button at 90.
      setTailleInitiale(254,48);
      setPlan(0);
      setAncrage(1);
      setImageEtat(1);
      setImageFondEtat(5);
      setTailleMin(0,0);
      setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
      setVisibleInitial(true);
      setAltitude(1);
      setTauxAncrage(0,1000,1000,1000);
      setNumTab(1);
      setLettreAppel((char)65535);
      setTypeBouton(0);
      setTypeActionPredefinie(0);
      setBoutonOnOff(false);
      setPresenceLibelle(true);
      setImage(WDChaineMultilangue.getString("",""),0,2);
      setLibelleVAlign(1);
      setLibelleHAlign(1);
      setStyleLibelleRepos(0,creerPolice("Droid Sans",-9,0));
      setStyleLibelleSurvol(0,creerPolice("Droid Sans",-9,0));
      setStyleLibelleEnfonce(0,creerPolice("Droid Sans",-9,0));
      setStyleCadreRepos(2,13553358,1644825,0,4,4);
      setStyleCadreSurvol(2,13553358,1644825,0,4,4);
      setStyleCadreEnfonce(2,13553358,1644825,0,4,4);
      setImageFond9Images(new int[]{1,4,1,2,2,2,1,4,1},10,10,6,9);
      setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10"),1,0,1,1);
      // Listening is switched on before terminerInitialisation, so the click handler is attached
      // once the control is complete.
      activerEcoute();
      terminerInitialisation();
    }
    @Override
    public void clicSurBoutonGauche()
    {
      // The base click handling runs first, and then the local values are set up for one
      // calculation.
      super.clicSurBoutonGauche();
      WDObjet vLocal_Result = new WDReel()/*%NN=Result%*/;
      WDObjet vLocal_OrderID = new WDEntier()/*%NO=OrderID%*/;
      WDObjet vLocal_OrderRowID = new WDEntier()/*%NO=OrderRowID%*/;
      WDObjet vLocal_PerceelID = new WDEntier()/*%NO=PerceelID%*/;
      WDObjet vLocal_LatTxt = new WDReel()/*%NO=LatTxt%*/;
      WDObjet vLocal_LngTxt = new WDReel()/*%NO=LngTxt%*/;
      WDObjet vLocal_Position = WDVarNonAllouee.ref/*%NO=Position%*/;
      
      // The point array is reached by name through an indirection. When it already holds points,
      // the user must confirm the recalculation; answering no returns before the loading window
      // opens, so there is nothing to close.
      if (WDAPITableau.tableauOccurrence(WDIndirection.get((new WDChaineA("WIN_ParcelStratificeer.StratPoint_Lng_X")).getString(), 5)).opSup(0))
      {
        if (WDAPIDialogue.ouiNon(new WDEntier(0), new String[]{WDChaineMultilangue.getString("Do you want to delete the old stratificationpoint and recalculate?","Wilt u de oude stratificatiepunten verwijderen en opnieuw beginnen?")}).opEgal(false))
        {
          return;
        }
      }
      // The loading window opens before the area and point calculations, and the last step of this
      // handler closes it again.
      WDAPIFenetre.ouvreFille(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Loading, new WDObjet[]{new WDEntier(3)});
      // Called straight after opening the loading window and before the long calculation starts.
      WDAPIVM.multitache(-20);
      
      // Calculate parcel area
      vLocal_Result.setValeur(GWDCPSET_GlobalProcedures.fWD_oppCalc(((GWDCCurrentOrderRowStruct) (GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur())).mWD_PerceelID, ((GWDCCurrentOrderRowStruct) (GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur())).mWD_HH_PerceelID, new WDChaineA("WIN_ParcelStratificeer")));
      
      // Refir ids of opdrachtregel
      if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"), vWD_HHorNormalString_orderrow, vWD_HHorNormalValue_orderrow, 524288L).opEgal(true))
      {
        // The ids are read from the order row found with the window's orderrow key. When that
        // search fails, OrderID, OrderRowID and PerceelID keep their initial values and are passed
        // to the calculation as they are.
        vLocal_OrderID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtid"));
        vLocal_OrderRowID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_opdrachtregelid"));
        if (((GWDCCurrentOrderRowStruct) (GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur())).mWD_HH_PerceelID.opEgal(0))
        {
          // A session HH_PerceelID of 0 means the row's own hh_perceelid is used; any other value
          // from the session takes precedence.
          vLocal_PerceelID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_perceelid"));
        }
        else
        {
          vLocal_PerceelID.setValeur(((GWDCCurrentOrderRowStruct) (GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur())).mWD_HH_PerceelID);
        }
      }
      // Calculate strat points
      GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_CurrentTrackingI.setValeur(-1);
      // Just before this line the tracking index on the stratification window is reset to -1. The
      // closest distance and the status text are reset here as well, so that state left from the
      // earlier points does not carry over.
      GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_ClosestDistance.setValeur(0);
      GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_LastStratinfo.setValeur(WDChaineMultilangue.getString("Updating...","Updaten..."));
      // The stratification gets both the ids read from the record and the ids from the session,
      // together with the area computed first. That is why the area step must come before this
      // call.
      GWDCPSET_GlobalProcedures.fWD_stratCalc(vLocal_OrderID, ((GWDCCurrentOrderRowStruct) (GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur())).mWD_OpdrachtregelID, vLocal_OrderRowID, vLocal_PerceelID, ((GWDCCurrentOrderRowStruct) (GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur())).mWD_PerceelID, new WDChaineA("WIN_ParcelStratificeer"), vLocal_Result);
      // The last GPS fix is a string holding longitude and latitude joined by '#'. Without a '#'
      // the map position is not updated.
      if (WDAPIChaine.position(GWDPBrariBex_handheld2.vWD_LastGPSLngLat, new WDChaineA("#")).opSup(0))
      {
        // The first field is the longitude and the second the latitude. For example "5.12#52.08"
        // gives Lng 5.12 and Lat 52.08, stored as reals.
        vLocal_LngTxt.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastGPSLngLat, 1, new WDChaineA("#")));
        vLocal_LatTxt.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastGPSLngLat, 2, new WDChaineA("#")));
        
        // Set gps position in stratificeer maps
        vLocal_Position = new WDInstance(new WDGeoPosition());
        vLocal_Position.setProp(EWDPropriete.PROP_LONGITUDE, vLocal_LngTxt);
        vLocal_Position.setProp(EWDPropriete.PROP_LATITUDE, vLocal_LatTxt);
        // A new geo position with these coordinates is handed, together with true, to the
        // stratification window's position routine so the maps show the current location.
        GWDPBrariBex_handheld2.ms_Project.getWIN_ParcelStratificeer().fWD__GetPosition(vLocal_Position, new WDBooleen(true));
      }
      // Reached on every path after the loading window was opened in this handler.
      WDAPIFenetre.ferme(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Loading);
    }
    @Override
    public void activerEcoute()
    {
      activerEcouteurClic();
    }
  }
  /**
   * Button that reloads the map centred on the parcel's bounding frame; init hides it when the
   * parcel has fewer than three markers.
   */
  class GWDBTN_CenterParcel extends WDBouton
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
      setFenetreInterne(GWDFIIW_Strat.this.getWDFenetreInterneThis());
      setQuid(3401686779702397276L);
      setChecksum("-1669134186");
      setNom("BTN_CenterParcel");
      setType(4);
      setLibelle(WDChaineMultilangue.getString("Center parcel","Perceel centreren"));
      setMenuContextuelSysteme();
      setNote(WDChaineMultilangue.getString("",""));
      setNavigable(true);
      setEtatInitial(0);
      setPositionInitiale(2,90);
      setTailleInitiale(254,48);
      setPlan(0);
      setAncrage(1);
      setImageEtat(1);
      setImageFondEtat(5);
      setTailleMin(0,0);
      setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
      setVisibleInitial(true);
      setAltitude(2);
      setTauxAncrage(0,1000,1000,1000);
      setNumTab(2);
      setLettreAppel((char)65535);
      setTypeBouton(0);
      setTypeActionPredefinie(0);
      setBoutonOnOff(false);
      setPresenceLibelle(true);
      setImage(WDChaineMultilangue.getString("",""),0,2);
      setLibelleVAlign(1);
      setLibelleHAlign(1);
      setStyleLibelleRepos(0,creerPolice("Droid Sans",-9,0));
      setStyleLibelleSurvol(0,creerPolice("Droid Sans",-9,0));
      setStyleLibelleEnfonce(0,creerPolice("Droid Sans",-9,0));
      setStyleCadreRepos(2,13553358,1644825,0,4,4);
      setStyleCadreSurvol(2,13553358,1644825,0,4,4);
      setStyleCadreEnfonce(2,13553358,1644825,0,4,4);
      setImageFond9Images(new int[]{1,4,1,2,2,2,1,4,1},10,10,6,9);
      setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10"),1,0,1,1);
      activerEcoute();
      terminerInitialisation();
    }
    @Override
    public void clicSurBoutonGauche()
    {
      super.clicSurBoutonGauche();
      WDObjet vLocal_Lng = new WDReel()/*%NO=Lng%*/;
      WDObjet vLocal_Lat = new WDReel()/*%NO=Lat%*/;
      WDObjet vLocal_Lng2 = new WDReel()/*%NO=Lng2%*/;
      WDObjet vLocal_Lat2 = new WDReel()/*%NO=Lat2%*/;
      WDObjet vLocal_LngLatAvg = new WDChaineA()/*%NO=LngLatAvg%*/;
      
      // Optionally use the highest available zoom level
      if (WDAPIDialogue.ouiNon(WDChaineMultilangue.getString("Do you want to zoom in to maximum?","Wilt u maximaal inzoomen?")).opEgal(true))
      {
        // The zoom level takes the element whose index equals the array's occurrence count, which
        // is its last element when indexing starts at 1.
        GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel.setValeur(GWDPBrariBex_handheld2.vWD_ToFetchZoomlevels.get(WDAPITableau.tableauOccurrence(GWDPBrariBex_handheld2.vWD_ToFetchZoomlevels)));
      }
      
      // Corner coordinates of the parcel frame
      vLocal_Lng.setValeur(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_MapMostLeftTopMarkerLngX);
      // The four values are the top-left and bottom-right marker coordinates kept by the
      // stratification window.
      vLocal_Lat.setValeur(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_MapMostLeftTopMarkerLatY);
      vLocal_Lng2.setValeur(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_MapMostRightBottomMarkerLngX);
      vLocal_Lat2.setValeur(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_MapMostRightBottomMarkerLatY);
      // Set the central position!
      vLocal_LngLatAvg.setValeur(vLocal_Lat.opMoins(vLocal_Lat.opMoins(vLocal_Lat2).opDiv(2)).opPlus(",").opPlus(vLocal_Lng2.opMoins(vLocal_Lng2.opMoins(vLocal_Lng).opDiv(2))));
      
      // Load the map centred on the parcel
      GWDCPSET_GlobalProcedures.fWD_map_Load(vLocal_LngLatAvg, GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_DefaultSizeInPixelsX, GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_DefaultSizeInPixelsY, GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_TilePixelSize, GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel, new WDChaineA(""), new WDChaineA("WIN_ParcelStratificeer"), ((GWDCCurrentOrderRowStruct) (GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur())).mWD_MapDataSetID);
    }
    @Override
    public void activerEcoute()
    {
      activerEcouteurClic();
    }
  }
  /**
   * Single-option checkbox that switches the 5ha method for the current order row. Its
   * modification handler saves the choice and, when the user declines a change, puts the box back.
   */
  class GWDCBOX_5haMethod extends WDInterrupteur
  {
    class GWDCBOX_5haMethod_Option_0 extends WDCaseACocher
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
        setLibelle(WDChaineMultilangue.getString("5ha method","5ha methode"));
        setHauteurOption(0);
        setStyleLibelleOption(16777215,Police.creerPolice("Droid Sans",-9,0));
        terminerInitialisation();
      }
    }
    
    
    
    /**
     * The only option of this checkbox, added to it in initialiserSousObjets.
     */
    public GWDCBOX_5haMethod_Option_0 mWD_CBOX_5haMethod_Option_0 = new GWDCBOX_5haMethod_Option_0();
    @Override
    public void initialiserSousObjets()
    {
      super.initialiserSousObjets();
      // The option has to be added before positionnerOptions lays it out.
      ajouterOption(mWD_CBOX_5haMethod_Option_0);
      positionnerOptions();
    }
    @Override
    public void initialiserObjet()
    {
      super.initialiserObjet();
      setFenetreInterne(GWDFIIW_Strat.this.getWDFenetreInterneThis());
      setRectCompPrincipal(0,0,241,38);
      setQuid(3430233077433535550L);
      setChecksum("2094217205");
      setNom("CBOX_5haMethod");
      setType(5);
      setLibelle(WDChaineMultilangue.getString("",""));
      setMenuContextuelSysteme();
      setNote(WDChaineMultilangue.getString("",""));
      setNavigable(true);
      // Initial state 4 stays in place unless init finds a parcel area strictly between 0 and 5 ha
      // and sets state 0.
      setEtatInitial(4);
      setPositionInitiale(2,50);
      setTailleInitiale(241,38);
      setValeurInitiale("0");
      setPlan(0);
      // The control is bound to a column of opdrachtregel, while the handlers and init read and
      // write the method5ha column directly.
      setLiaisonFichier("opdrachtregel","perceeldata1paraaf");
      setAncrage(1);
      setTailleMin(0,0);
      setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
      setVisibleInitial(true);
      setAltitude(3);
      setTauxAncrage(0,1000,1000,1000);
      setNumTab(3);
      setNombreColonne(1);
      setLettreAppel((char)65535);
      setColonneProportionnelle(true);
      setPersistant(false);
      setLibelleMultiligne(false);
      setHauteurOptionAuto(true);
      setPresenceLibelle(false);
      setStyleLibelle(16777215,creerPolice("Droid Sans",-9,0),2);
      setCadreExterieur(1,-1,1644825,0,4,4);
      setImageCoche(WDChaineMultilangue.getString("##SYSTEM##E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_CBox.png?E12_A6_Radio","##SYSTEM##E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_CBox.png?E12_A6_Radio"),6);
      activerEcoute();
      // Sub-objects are initialised here, after listening is switched on, rather than by the base
      // class.
      initialiserSousObjets();
      terminerInitialisation();
    }
    @Override
    public void modification()
    {
      IWDParcours iWDParcours = null;
      
      // Runs after the base handling, so this.opEgal reads the value the user just set.
      super.modification();
      if (this.opEgal(true))
      {
        if (WDAPIDialogue.ouiNon(new WDEntier(0), new String[]{(new WDChaineA("Wilt u het stratificeren overslaan omdat perceel kleiner dan 5ha is?")).getString()}).opEgal(true))
        {
          // The window flag is set before the row lookup, so it stays true even when the search or
          // the save below fails.
          GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD__5ha_methode.setValeur(true);
          if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"), vWD_HHorNormalString_orderrow, vWD_HHorNormalValue_orderrow, 524288L).opEgal(true))
          {
            WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("method5ha").setValeur(true);
            // A failed save shows the error text with the database error details on a new line and
            // skips deleting the points.
            if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel")).opEgal(false))
            {
              WDAPIDialogue.erreur(((new WDChaineU(WDChaineMultilangue.getString("Error changing 5ha method!","Fout met wijzigen 5ha methode!"))).opPlus("\r\n")).opPlus(WDAPIHF.hErreurInfo()).getString());
            }
            else
            {
              // The loading window opens only after a successful save; it is closed below unless
              // its state is 8.
              WDAPIFenetre.ouvreFille(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Loading, new WDObjet[]{new WDEntier(7)});
              WDAPIVM.multitache(-20);
              try
              {
                // delete stratpoints / by orderrow perceel and hhperceel
                iWDParcours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie"), null, (new WDChaineA("OpdrachtregelID = ")).opPlus(((GWDCCurrentOrderRowStruct) (GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur())).mWD_OpdrachtregelID).opPlus(" AND ").opPlus(vWD_HHorNormalString_order).opPlus("=").opPlus(vWD_HHorNormalValue_order).opPlus(" AND HH_PerceelID = ").opPlus(((GWDCCurrentOrderRowStruct) (GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur())).mWD_HH_PerceelID).opPlus(" AND PerceelID = ").opPlus(((GWDCCurrentOrderRowStruct) (GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur())).mWD_PerceelID).getString(), true);
                // The filter takes the session row, parcel and HH-parcel ids and the order key
                // chosen in init, for example "OpdrachtregelID = 12 AND HH_OpdrachtID=3 AND
                // HH_PerceelID = 0 AND PerceelID = 45".
                while (iWDParcours.testParcours())
                {
                  // Do delete in db
                  if (WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie")).opEgal(true))
                  {
                    // Synchronization code
                    GWDCPSET_GlobalProcedures.fWD_updateSyncTable(new WDChaineA("OPDRACHTSTRATIFICATIE"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("opdrachtstratificatieid"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("hh_opdrachtstratificatieid"), new WDBooleen(true));
                  }
                }
              }
              finally
              {
                // The finally block ends the browse even when a delete or a sync update throws.
                if (iWDParcours != null)
                {
                  iWDParcours.finParcours();
                }
              }
              // Empty all strat points first
              WDAPITableau.tableauSupprimeTout(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_StratPoint_Lng_X);
              WDAPITableau.tableauSupprimeTout(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_StratPoint_Lat_Y);
              WDAPITableau.tableauSupprimeTout(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_StratPoint_Done);
              WDAPITableau.tableauSupprimeTout(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_StratPoint_HH_ID);
              
              // Refresh map
              WDAPIVM.executeTraitement(new WDChaineA("WIN_ParcelStratificeer.DrawStratPoints"), 10, new WDObjet[]{new WDBooleen(false), new WDBooleen(true)});
              if (WDAPIFenetre.fenEtat(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Loading).opDiff(8))
              {
                WDAPIFenetre.ferme(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Loading);
              }
            }
          }
        }
        else
        {
          // When the user declines, both the window flag and the box are set back to unchecked.
          GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD__5ha_methode.setValeur(false);
          this.setValeur(false);
        }
      }
      else
      {
        // Unchecking asks whether to switch stratification back on; the points are rebuilt only
        // when the row saves with method5ha false.
        if (WDAPIDialogue.ouiNon(new WDEntier(0), new String[]{(new WDChaineA("Wilt u het stratificeren weer inschakelen en stratificatiepunten berekenen?")).getString()}).opEgal(true))
        {
          GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD__5ha_methode.setValeur(false);
          if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"), vWD_HHorNormalString_orderrow, vWD_HHorNormalValue_orderrow, 524288L).opEgal(true))
          {
            WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("method5ha").setValeur(false);
            if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel")).opEgal(false))
            {
              WDAPIDialogue.erreur((new WDChaineU(WDChaineMultilangue.getString("Error changing 5ha method!","Fout met wijzigen 5ha methode!"))).opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
            }
            else
            {
              // Now auto press that button!
              WDAPIVM.executeTraitement(mWD_BTN_StratCalcTest, 18);
            }
          }
        }
        else
        {
          // When the user declines, the box is re-checked and the flag stays true.
          GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD__5ha_methode.setValeur(true);
          this.setValeur(true);
        }
      }
      ;
    }
    @Override
    public void activerEcoute()
    {
      // Registers for value changes, which makes modification run when the user toggles the box.
      activerEcouteurModification();
    }
  }
  
  
  /**
   * The three controls are created in creerChamps and set up and registered in initialiserObjet.
   */
  public GWDBTN_StratCalcTest mWD_BTN_StratCalcTest;
  public GWDBTN_CenterParcel mWD_BTN_CenterParcel;
  public GWDCBOX_5haMethod mWD_CBOX_5haMethod;
  public GWDFIIW_Strat()
  {
    super();
  }
  @Override
  public void declarerGlobale(WDObjet[] p_rparam_ref)
  {
    // Each global gets its real type here and is registered under its name, replacing the
    // unallocated reference from its declaration.
    vWD_HHorNormalString_order = new WDChaineA();
    ajouterVariableGlobale("HHorNormalString_order",vWD_HHorNormalString_order);
    vWD_HHorNormalValue_order = new WDEntier();
    ajouterVariableGlobale("HHorNormalValue_order",vWD_HHorNormalValue_order);
    vWD_HHorNormalString_orderrow = new WDChaineA();
    ajouterVariableGlobale("HHorNormalString_orderrow",vWD_HHorNormalString_orderrow);
    vWD_HHorNormalValue_orderrow = new WDEntier();
    ajouterVariableGlobale("HHorNormalValue_orderrow",vWD_HHorNormalValue_orderrow);
  }
  /**
   * Procédure correspondant au membre <code>Initialisation</code>
   */
  @Override()
  public void init()
  {
    super.init();
    
    // Too few markers to center on: hide the center button
    if (WDAPITableau.tableauOccurrence(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_MarkerArrayX).opInf(3))
    {
      // The marker count on the stratification window decides this: with fewer than 3 markers
      // there is no frame to center on.
      mWD_BTN_CenterParcel.setVisible(false);
    }
    ;
    
    // INIT PRIMARY KEY FOR COMPARING REFIRALS
    if (((GWDCCurrentOrderRowStruct) (GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur())).mWD_OpdrachtregelID.opEgal(0))
    {
      // A session OpdrachtregelID of 0 makes every later search use HH_OpdrachtregelID with the
      // session's HH id. For example, ids 0 and 17 search HH_OpdrachtregelID = 17.
      vWD_HHorNormalString_orderrow.setValeur("HH_OpdrachtregelID");
      vWD_HHorNormalValue_orderrow.setValeur(((GWDCCurrentOrderRowStruct) (GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur())).mWD_HH_OpdrachtRegelID);
    }
    else
    {
      vWD_HHorNormalString_orderrow.setValeur("OpdrachtregelID");
      vWD_HHorNormalValue_orderrow.setValeur(((GWDCCurrentOrderRowStruct) (GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur())).mWD_OpdrachtregelID);
    }
    // Refir orderrow
    if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"), vWD_HHorNormalString_orderrow, vWD_HHorNormalValue_orderrow, 524288L).opEgal(true))
    {
      // The box shows the stored method5ha value as soon as the order row is found.
      mWD_CBOX_5haMethod.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("method5ha"));
      // The order header is searched by the row's opdrachtid. The order key is set only when this
      // search also succeeds, and otherwise it keeps its declarerGlobale values.
      if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop"), WDAPIHF.getRubriqueSansCasseNiAccent("opdrachtid"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtid"), 524288L).opEgal(true))
      {
        if (WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtid").opEgal(0))
        {
          // When the row's opdrachtid is 0, the header is found by HH_OpdrachtID with the header's
          // hh_opdrachtid; otherwise OpdrachtID is used.
          vWD_HHorNormalString_order.setValeur("HH_OpdrachtID");
          vWD_HHorNormalValue_order.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop").getRubriqueSansCasseNiAccent("hh_opdrachtid"));
        }
        else
        {
          vWD_HHorNormalString_order.setValeur("OpdrachtID");
          vWD_HHorNormalValue_order.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop").getRubriqueSansCasseNiAccent("opdrachtid"));
        }
      }
      // Parcel smaller than 5 ha: enable the 5ha method checkbox
      if ((GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_Opp_ha.opSup(0)) & (GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_Opp_ha.opInf(5)))
      {
        // Only areas strictly between 0 and 5 ha switch the box to state 0. For example 3.2 ha
        // qualifies, while 0 ha and 5.0 ha keep the initial state; the stored value is then read
        // again.
        mWD_CBOX_5haMethod.setEtat(0);
        mWD_CBOX_5haMethod.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("method5ha"));
      }
    }
  }
  @Override()
  public void activerEcoute()
  {
  }
  @Override()
  protected void creerChamps()
  {
    // initialiserObjet calls methods on these fields, so they must be created before it runs.
    mWD_BTN_StratCalcTest = new GWDBTN_StratCalcTest();
    mWD_BTN_CenterParcel = new GWDBTN_CenterParcel();
    mWD_CBOX_5haMethod = new GWDCBOX_5haMethod();
  }
  @Override()
  public void initialiserObjet()
  {
    super.initialiserObjet();
    setQuid(3393033317688701904L);
    setChecksum("2065032268");
    setNom("IW_Strat");
    setType(1);
    setMenuContextuelSysteme();
    setNote(WDChaineMultilangue.getString("",""));
    setTailleInitiale(256,138);
    setTailleMin(-1,-1);
    setTailleMax(20000,20000);
    activerEcoute();
    activerEcoute();
    // Each child is initialised and then registered under its control name, in the same order as
    // the tab numbers 1 to 3.
    mWD_BTN_StratCalcTest.initialiserObjet();
    ajouter("BTN_StratCalcTest",mWD_BTN_StratCalcTest);
    mWD_BTN_CenterParcel.initialiserObjet();
    ajouter("BTN_CenterParcel",mWD_BTN_CenterParcel);
    mWD_CBOX_5haMethod.initialiserObjet();
    ajouter("CBOX_5haMethod",mWD_CBOX_5haMethod);
    // Called after all three children are registered.
    terminerInitialisation();
  }
}
