/*
 * Builds a settings window with two sync switches, a GPS switch, a two-option GPS precision
 * selector and three buttons: back, a "More..." button and an expert-settings button. creerChamps
 * creates every control, initialiserObjet configures them and registers them by name, and init
 * then loads stored settings into the controls. Each switch or selector saves its own setting
 * through GWDCPSET_GlobalProcedures.fWD_updateSetting as soon as the user changes it, so the
 * window has no save step. The two sync settings are read and written with 0 as the last argument,
 * while the GPS settings use the session's mWD_GebruikersID, so each pair of read and write calls
 * must pass the same key and last argument.
 */
package nl.braribex.braribex_handheld1.wdgen;

import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.WDBouton;
import fr.pcsoft.wdjava.framework.ihm.WDBoutonRadio;
import fr.pcsoft.wdjava.framework.ihm.WDCaseACocher;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDInterrupteur;
import fr.pcsoft.wdjava.framework.ihm.WDSelecteur;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;
import fr.pcsoft.wdjava.framework.ihm.Police;

public class GWDFWIN_Settings_User_2 extends WDFenetre
{
 /**
  * Back button: a plain click closes this window, and it writes nothing itself.
  */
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
   // Binds the control to the enclosing window instance. The class is a non-static inner class, so
   // only that window can create it, which creerChamps does.
   setFenetre(GWDFWIN_Settings_User_2.this.getWDFenetreThis());
   setQuid(3397510774974624043L);
   setChecksum("-1106044329");
   setNom("BTN_Back");
   setType(4);
   setLibelle(WDChaineMultilangue.getString("",""));
   setMenuContextuelSysteme();
   setNote(WDChaineMultilangue.getString("",""));
   setNavigable(true);
   setEtatInitial(0);
   // The button spans 56 by 54 pixels in the top-left corner from (2,2), leaving the strip to x =
   // 185 free for the "More..." button on the same row.
   setPositionInitiale(2,2);
   setTailleInitiale(56,54);
   setPlan(0);
   setAncrage(0);
   setImageEtat(1);
   setImageFondEtat(5);
   setTailleMin(0,0);
   setTailleMax(2147483647,2147483647);
   setVisibleInitial(true);
   setAltitude(1);
   setTauxAncrage(1000,1000,1000,1000);
   setNumTab(1);
   setLettreAppel(65535);
   setTypeBouton(0);
   setTypeActionPredefinie(0);
   setBoutonOnOff(false);
   setPresenceLibelle(true);
   setImage(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\extra's\\return.png","E:\\My Mobile Projects\\BrariBex_handheld2\\extra's\\return.png"),0,2 );
   setLibelleVAlign(1);
   setLibelleHAlign(1);
   setStyleLibelleRepos(0,creerPolice("Droid Sans",-9.0,0));
   setStyleLibelleSurvol(0,creerPolice("Droid Sans",-9.0,0));
   setStyleLibelleEnfonce(0,creerPolice("Droid Sans",-9.0,0));
   setStyleCadreRepos(1,-1,13553358,47102,4,4);
   setStyleCadreSurvol(1,-1,13553358,47102,4,4);
   setStyleCadreEnfonce(1,-1,13553358,47102,4,4);
   setImageFond(WDChaineMultilangue.getString("",""),1,0,2,1 );
   // Registers the click listener through the activerEcoute override below. It has to happen
   // before terminerInitialisation closes setup, or clicSurBoutonGauche would never be reached.
   activerEcoute();
   terminerInitialisation();
  }

  @Override
  public void clicSurBoutonGauche()
  {
   super.clicSurBoutonGauche();
   // Only the window is closed. Changed settings were already stored by each control's
   // modification handler.
   WDAPIFenetre.ferme();
  }
  @Override
  public void activerEcoute()
  {
   activerEcouteurClic();
  }
 }
 /**
  * Switch for the "DeleteMainDbAfterSync" setting. It holds a single checkbox option, and its
  * modification handler stores 0 or 1.
  */
 class GWDCBOX_DeleteMainDbAfterSync extends WDInterrupteur
 {
  @Override
  public void initialiserSousObjets()
  {
   super.initialiserSousObjets();
   // The option object already exists because its field initializer runs when this switch is
   // constructed. Adding it here and then calling positionnerOptions lays it out inside the
   // switch.
   ajouterOption(mWD_CBOX_DeleteMainDbAfterSync_Option_0);
   positionnerOptions();
  }
  class GWDCBOX_DeleteMainDbAfterSync_Option_0 extends WDCaseACocher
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
    setLibelle(WDChaineMultilangue.getString("After sync delete whole database!","Na sync de gehele database wissen!"));
    setHauteurOption(0);
    setStyleLibelleOption(16777215,Police.creerPolice("Droid Sans",-9.0,0));
    terminerInitialisation();
   }
  }
  /**
   * Created together with the switch, so the option is ready before initialiserSousObjets adds it.
   */
  public GWDCBOX_DeleteMainDbAfterSync_Option_0 mWD_CBOX_DeleteMainDbAfterSync_Option_0 = new GWDCBOX_DeleteMainDbAfterSync_Option_0();
  @Override
  public void initialiserObjet()
  {
   super.initialiserObjet();
   setFenetre(GWDFWIN_Settings_User_2.this.getWDFenetreThis());
   // The main rectangle has the same 316 by 54 size as the control, starting at (2,58). That
   // places the control directly under the 54-pixel back button, ending at y = 112.
   setRectCompPrincipal(0,0,316,54);
   setQuid(3397511140055449246L);
   setChecksum("-1097438745");
   setNom("CBOX_DeleteMainDbAfterSync");
   setType(5);
   setLibelle(WDChaineMultilangue.getString("",""));
   setMenuContextuelSysteme();
   setNote(WDChaineMultilangue.getString("",""));
   setNavigable(true);
   setEtatInitial(0);
   setPositionInitiale(2,58);
   setTailleInitiale(316,54);
   // Starts unchecked. init overwrites this with the stored value when the window opens.
   setValeurInitiale("0");
   setPlan(0);
   setAncrage(0);
   setTailleMin(0,0);
   setTailleMax(2147483647,2147483647);
   setVisibleInitial(true);
   setAltitude(2);
   setTauxAncrage(1000,1000,1000,1000);
   setNumTab(2);
   setNombreColonne(1);
   setLettreAppel(65535);
   setColonneProportionnelle(true);
   setPersistant(false);
   setLibelleMultiligne(true);
   setHauteurOptionAuto(true);
   setPresenceLibelle(false);
   setStyleLibelle(16777215,creerPolice("Droid Sans",-9.0,0),2);
   setCadreExterieur(1,-1,1644825,0,4,4);
   setImageCoche(WDChaineMultilangue.getString("##SYSTEM##E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_CBox.png?E12_A6_Radio","##SYSTEM##E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_CBox.png?E12_A6_Radio" ),6);
   activerEcoute();
   // The listener is attached first, then the option is added, then setup is finished. The same
   // three steps close the other switches and the selector.
   initialiserSousObjets();
   terminerInitialisation();
  }

  @Override
  public void modification()
  {
   super.modification();
   // The switch state is turned into an integer because init checks this setting with opEgal(1).
   // Checked stores 1 and unchecked stores 0.
   WDObjet wd_ld_deleteValue = new WDEntier();
   wd_ld_deleteValue.setValeur(0);
   if (this.opEgal(true)){
   wd_ld_deleteValue.setValeur(1);
   }
   // The last argument is 0, not the session user id, and init reads the same key with 0. A change
   // to one of these calls must be matched in the other.
   GWDCPSET_GlobalProcedures.fWD_updateSetting(new WDChaineA("DeleteMainDbAfterSync"),wd_ld_deleteValue,new WDEntier(0));
   // The warning comes only after the value is saved and only when the switch is on. Turning it
   // off shows nothing.
   if (this.opEgal(true)){
   WDAPIDialogue.info(WDChaineMultilangue.getString("Attention, with this setting enabled the data of other sampletakers on this machine will also be deleted!","Let op, bij deze instelling word dus ook de data gewist als een andere monsternemer op deze machine heeft gewerkt!"));
   }
  }
  @Override
  public void activerEcoute()
  {
   activerEcouteurModification();
  }
 }
 /**
  * Switch for the "DoNotSyncAnalysePakages" setting. Its layout is like the delete switch, but it
  * sits one row lower at (2,114) and ends at y = 168.
  */
 class GWDCBOX_NoAnalysePackageSync extends WDInterrupteur
 {
  @Override
  public void initialiserSousObjets()
  {
   super.initialiserSousObjets();
   ajouterOption(mWD_CBOX_NoAnalysePackageSync_Option_0);
   positionnerOptions();
  }
  class GWDCBOX_NoAnalysePackageSync_Option_0 extends WDCaseACocher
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
    setLibelle(WDChaineMultilangue.getString("Do not sync AnalysePackages!","Analysepakketen niet syncen!"));
    setHauteurOption(0);
    setStyleLibelleOption(16777215,Police.creerPolice("Droid Sans",-9.0,0));
    terminerInitialisation();
   }
  }
  public GWDCBOX_NoAnalysePackageSync_Option_0 mWD_CBOX_NoAnalysePackageSync_Option_0 = new GWDCBOX_NoAnalysePackageSync_Option_0();
  @Override
  public void initialiserObjet()
  {
   super.initialiserObjet();
   setFenetre(GWDFWIN_Settings_User_2.this.getWDFenetreThis());
   setRectCompPrincipal(0,0,316,54);
   setQuid(3397582591528719808L);
   setChecksum("-700087803");
   setNom("CBOX_NoAnalysePackageSync");
   setType(5);
   setLibelle(WDChaineMultilangue.getString("",""));
   setMenuContextuelSysteme();
   setNote(WDChaineMultilangue.getString("",""));
   setNavigable(true);
   setEtatInitial(0);
   setPositionInitiale(2,114);
   setTailleInitiale(316,54);
   // Starts unchecked until init loads the stored value.
   setValeurInitiale("0");
   setPlan(0);
   setAncrage(0);
   setTailleMin(0,0);
   setTailleMax(2147483647,2147483647);
   setVisibleInitial(true);
   setAltitude(3);
   setTauxAncrage(1000,1000,1000,1000);
   setNumTab(3);
   setNombreColonne(1);
   setLettreAppel(65535);
   setColonneProportionnelle(true);
   setPersistant(false);
   setLibelleMultiligne(true);
   setHauteurOptionAuto(true);
   setPresenceLibelle(false);
   setStyleLibelle(16777215,creerPolice("Droid Sans",-9.0,0),2);
   setCadreExterieur(1,-1,1644825,0,4,4);
   setImageCoche(WDChaineMultilangue.getString("##SYSTEM##E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_CBox.png?E12_A6_Radio","##SYSTEM##E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_CBox.png?E12_A6_Radio" ),6);
   activerEcoute();
   initialiserSousObjets();
   terminerInitialisation();
  }

  @Override
  public void modification()
  {
   super.modification();
   // The switch object itself is passed as the value, not a converted 0 or 1, while init compares
   // the stored value with 1. The key text must stay spelled exactly as at the read in init, or
   // the two calls would use different settings.
   GWDCPSET_GlobalProcedures.fWD_updateSetting(new WDChaineA("DoNotSyncAnalysePakages"),this,new WDEntier(0));
   // As with the delete switch, the reminder appears only when the switch is turned on.
   if (this.opEgal(true)){
   WDAPIDialogue.info(WDChaineMultilangue.getString("Attention, the analyse packages are not synced, use this setting only temporary!","Let op, de analysepakketen worden niet bijgewerkt zet dit alleen tijdelijk aan!"));
   }
  }
  @Override
  public void activerEcoute()
  {
   activerEcouteurModification();
  }
 }
 /**
  * Selector for GPS precision with two options. Option 1 means low and option 2 means high, and
  * the setting is stored per user.
  */
 class GWDRADIO_GpsType extends WDSelecteur
 {
  @Override
  public void initialiserSousObjets()
  {
   super.initialiserSousObjets();
   // The order of the two calls sets the option numbers: Option_0 becomes 1 and Option_1 becomes
   // 2. Both modification and init depend on that numbering.
   ajouterOption(mWD_RADIO_GpsType_Option_0);
   ajouterOption(mWD_RADIO_GpsType_Option_1);
   positionnerOptions();
  }
  class GWDRADIO_GpsType_Option_0 extends WDBoutonRadio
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
    setLibelle(WDChaineMultilangue.getString("LOW ENERGY/PRECISION","LAAG VERBUIK/PRECISIE"));
    setHauteurOption(0);
    // The returned value is empty, and setValeurRenvoyeeParProgrammation(false) is set below. The
    // handlers work with the option number, not with this value.
    setValeurRenvoyee(new WDChaineU(""));
    setStyleLibelleOption(16777215,Police.creerPolice("Droid Sans",-9.0,0));
    terminerInitialisation();
   }
  }
  public GWDRADIO_GpsType_Option_0 mWD_RADIO_GpsType_Option_0 = new GWDRADIO_GpsType_Option_0();
  class GWDRADIO_GpsType_Option_1 extends WDBoutonRadio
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
    setLibelle(WDChaineMultilangue.getString("HIGH ENERGY/PRECISION","HOOG VERBRUIK/PRECISIE"));
    setHauteurOption(0);
    setValeurRenvoyee(new WDChaineU(""));
    setStyleLibelleOption(16777215,Police.creerPolice("Droid Sans",-9.0,0));
    terminerInitialisation();
   }
  }
  public GWDRADIO_GpsType_Option_1 mWD_RADIO_GpsType_Option_1 = new GWDRADIO_GpsType_Option_1();
  @Override
  public void initialiserObjet()
  {
   super.initialiserObjet();
   setFenetre(GWDFWIN_Settings_User_2.this.getWDFenetreThis());
   setRectCompPrincipal(0,0,254,92);
   setQuid(3405651128931454818L);
   setChecksum("-1742641222");
   setNom("RADIO_GpsType");
   setType(6);
   setLibelle(WDChaineMultilangue.getString("",""));
   setMenuContextuelSysteme();
   setNote(WDChaineMultilangue.getString("",""));
   setNavigable(true);
   setEtatInitial(0);
   // Placed at (2,269) with a height of 92, so it ends at y = 361, just below the GPS switch that
   // ends at y = 267.
   setPositionInitiale(2,269);
   setTailleInitiale(254,92);
   // Starts on option 1 (low) until init loads the stored setting.
   setValeurInitiale("1");
   setPlan(0);
   setAncrage(0);
   setTailleMin(0,0);
   setTailleMax(2147483647,2147483647);
   setVisibleInitial(true);
   setAltitude(4);
   setTauxAncrage(1000,1000,1000,1000);
   setNumTab(4);
   setNombreColonne(1);
   setLettreAppel(65535);
   setColonneProportionnelle(true);
   setPersistant(false);
   setLibelleMultiligne(false);
   setHauteurOptionAuto(true);
   setValeurRenvoyeeParProgrammation(false);
   setPresenceLibelle(false);
   setStyleLibelle(16777215,creerPolice("Droid Sans",-5.0,0),2);
   setCadreExterieur(1,-1,1644825,0,4,4);
   setImageCoche(WDChaineMultilangue.getString("##SYSTEM##E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_Radio.png?E12_A6_Radio","##SYSTEM##E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_Radio.png?E12_A6_Radio" ),6);
   activerEcoute();
   initialiserSousObjets();
   terminerInitialisation();
  }

  @Override
  public void modification()
  {
   super.modification();
   // Only option 1 stores "UseLow". Any other value, including 2, stores "UseHigh". Both are saved
   // under the current session's mWD_GebruikersID.
   if (this.opEgal(1)){
   GWDCPSET_GlobalProcedures.fWD_updateSetting(new WDChaineA("GPSType"), new WDChaineA("UseLow"),((GWDCSessionStruct)GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID);
   }
   else {
   GWDCPSET_GlobalProcedures.fWD_updateSetting(new WDChaineA("GPSType"), new WDChaineA("UseHigh"),((GWDCSessionStruct)GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID);
   }
  }
  @Override
  public void activerEcoute()
  {
   activerEcouteurModification();
  }
 }
 /**
  * Switch that turns GPS use on or off for the current user. It is placed above the precision
  * selector, at (2,225) with a size of 91 by 42.
  */
 class GWDCBOX_UseGPS extends WDInterrupteur
 {
  @Override
  public void initialiserSousObjets()
  {
   super.initialiserSousObjets();
   ajouterOption(mWD_CBOX_UseGPS_Option_0);
   positionnerOptions();
  }
  class GWDCBOX_UseGPS_Option_0 extends WDCaseACocher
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
    setLibelle(WDChaineMultilangue.getString("GPS","GPS"));
    setHauteurOption(0);
    setStyleLibelleOption(16777215,Police.creerPolice("Droid Sans",-9.0,0));
    terminerInitialisation();
   }
  }
  public GWDCBOX_UseGPS_Option_0 mWD_CBOX_UseGPS_Option_0 = new GWDCBOX_UseGPS_Option_0();
  @Override
  public void initialiserObjet()
  {
   super.initialiserObjet();
   setFenetre(GWDFWIN_Settings_User_2.this.getWDFenetreThis());
   setRectCompPrincipal(0,0,91,42);
   setQuid(3405651133226749840L);
   setChecksum("-1742313951");
   setNom("CBOX_UseGPS");
   setType(5);
   setLibelle(WDChaineMultilangue.getString("",""));
   setMenuContextuelSysteme();
   setNote(WDChaineMultilangue.getString("",""));
   setNavigable(true);
   setEtatInitial(0);
   setPositionInitiale(2,225);
   setTailleInitiale(91,42);
   // Starts unchecked. init replaces this with the user's stored value.
   setValeurInitiale("0");
   setPlan(0);
   setAncrage(0);
   setTailleMin(0,0);
   setTailleMax(2147483647,2147483647);
   setVisibleInitial(true);
   setAltitude(5);
   setTauxAncrage(1000,1000,1000,1000);
   setNumTab(5);
   setNombreColonne(1);
   setLettreAppel(65535);
   setColonneProportionnelle(true);
   setPersistant(false);
   setLibelleMultiligne(false);
   setHauteurOptionAuto(true);
   setPresenceLibelle(false);
   setStyleLibelle(16777215,creerPolice("Droid Sans",-9.0,0),2);
   setCadreExterieur(1,-1,1644825,0,4,4);
   setImageCoche(WDChaineMultilangue.getString("##SYSTEM##E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_CBox.png?E12_A6_Radio","##SYSTEM##E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_CBox.png?E12_A6_Radio" ),6);
   activerEcoute();
   initialiserSousObjets();
   terminerInitialisation();
  }

  @Override
  public void modification()
  {
   super.modification();
   // Checked stores integer 1 and unchecked stores 0. The key is the session's mWD_GebruikersID,
   // so each user keeps a separate value.
   if (this.opEgal(true)){
   GWDCPSET_GlobalProcedures.fWD_updateSetting(new WDChaineA("UseGPS"), new WDEntier(1),((GWDCSessionStruct)GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID);
   }
   else {
   GWDCPSET_GlobalProcedures.fWD_updateSetting(new WDChaineA("UseGPS"), new WDEntier(0),((GWDCSessionStruct)GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID);
   }
  }
  @Override
  public void activerEcoute()
  {
   activerEcouteurModification();
  }
 }
 /**
  * "More..." button at the top right. From x = 185 with a width of 133 it ends at x = 318, inside
  * the 320-pixel window.
  */
 class GWDBTN_Settings_3 extends WDBouton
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
   setFenetre(GWDFWIN_Settings_User_2.this.getWDFenetreThis());
   setQuid(3405720437609875209L);
   setChecksum("-951461158");
   setNom("BTN_Settings_3");
   setType(4);
   setLibelle(WDChaineMultilangue.getString(" More..."," Meer..."));
   setMenuContextuelSysteme();
   setNote(WDChaineMultilangue.getString("",""));
   setNavigable(true);
   setEtatInitial(0);
   setPositionInitiale(185,2);
   setTailleInitiale(133,48);
   setPlan(0);
   setAncrage(4);
   setImageEtat(1);
   setImageFondEtat(5);
   setTailleMin(0,0);
   setTailleMax(2147483647,2147483647);
   setVisibleInitial(true);
   setAltitude(6);
   setTauxAncrage(1000,1000,1000,1000);
   setNumTab(6);
   setLettreAppel(65535);
   setTypeBouton(0);
   setTypeActionPredefinie(0);
   setBoutonOnOff(false);
   setPresenceLibelle(true);
   setImage(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\extra's\\forward_button.png","E:\\My Mobile Projects\\BrariBex_handheld2\\extra's\\forward_button.png"),0,2 );
   setLibelleVAlign(1);
   setLibelleHAlign(0);
   setStyleLibelleRepos(0,creerPolice("Droid Sans",-9.0,0));
   setStyleLibelleSurvol(0,creerPolice("Droid Sans",-9.0,0));
   setStyleLibelleEnfonce(0,creerPolice("Droid Sans",-9.0,0));
   setStyleCadreRepos(2,13553358,1644825,0,4,4);
   setStyleCadreSurvol(2,13553358,1644825,0,4,4);
   setStyleCadreEnfonce(2,13553358,1644825,0,4,4);
   setImageFond9Images(new int[]{1, 4, 1,  2, 2, 2,  1, 4, 1 },10, 10,6,9);
   setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10"),1,0,1,1 );
   activerEcoute();
   terminerInitialisation();
  }

  @Override
  public void clicSurBoutonGauche()
  {
   super.clicSurBoutonGauche();
   // Opens the next settings window as a sister window, using the instance held by the project
   // object, and leaves this window open.
   WDAPIFenetre.ouvreSoeur(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Settings_User_3);
  }
  @Override
  public void activerEcoute()
  {
   activerEcouteurClic();
  }
 }
 /**
  * Button in the bottom-right corner: from (262,374) with a size of 56 by 54 it reaches (318,428),
  * inside the 320 by 430 window.
  */
 class GWDBTN_ExpertSettings extends WDBouton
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
   setFenetre(GWDFWIN_Settings_User_2.this.getWDFenetreThis());
   setQuid(3406054793285609033L);
   setChecksum("110291506");
   setNom("BTN_ExpertSettings");
   setType(4);
   setLibelle(WDChaineMultilangue.getString("",""));
   setMenuContextuelSysteme();
   setNote(WDChaineMultilangue.getString("",""));
   setNavigable(true);
   setEtatInitial(0);
   setPositionInitiale(262,374);
   setTailleInitiale(56,54);
   setPlan(0);
   setAncrage(5);
   setImageEtat(5);
   setImageFondEtat(5);
   setTailleMin(0,0);
   setTailleMax(2147483647,2147483647);
   setVisibleInitial(true);
   setAltitude(7);
   setTauxAncrage(1000,1000,1000,1000);
   setNumTab(7);
   setLettreAppel(65535);
   setTypeBouton(0);
   setTypeActionPredefinie(0);
   setBoutonOnOff(false);
   setPresenceLibelle(true);
   setImage(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\settingExpert.gif?E5","E:\\My Mobile Projects\\BrariBex_handheld2\\settingExpert.gif?E5"),0,2 );
   setLibelleVAlign(1);
   setLibelleHAlign(1);
   setStyleLibelleRepos(0,creerPolice("Droid Sans",-9.0,0));
   setStyleLibelleSurvol(0,creerPolice("Droid Sans",-9.0,0));
   setStyleLibelleEnfonce(0,creerPolice("Droid Sans",-9.0,0));
   setStyleCadreRepos(1,-1,13553358,47102,4,4);
   setStyleCadreSurvol(1,-1,13553358,47102,4,4);
   setStyleCadreEnfonce(1,-1,13553358,47102,4,4);
   setImageFond(WDChaineMultilangue.getString("",""),1,0,2,1 );
   activerEcoute();
   terminerInitialisation();
  }

  @Override
  public void clicSurBoutonGauche()
  {
   super.clicSurBoutonGauche();
   // Asks for confirmation first. Only a yes answer opens the expert window, and a no answer does
   // nothing.
   if (WDAPIDialogue.ouiNon(new WDEntier(0),new String[] {WDChaineMultilangue.getString("Go to expert settings?","Naar expert instellingen gaan?")} ).opEgal(true)){
   WDAPIFenetre.ouvreSoeur(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Settings_Expert);
   }
  }
  @Override
  public void activerEcoute()
  {
   activerEcouteurClic();
  }
 }
 /**
  * These fields stay null until creerChamps runs. initialiserObjet and init use them without any
  * null check.
  */
 public GWDBTN_Back mWD_BTN_Back;
 public GWDCBOX_DeleteMainDbAfterSync mWD_CBOX_DeleteMainDbAfterSync;
 public GWDCBOX_NoAnalysePackageSync mWD_CBOX_NoAnalysePackageSync;
 public GWDRADIO_GpsType mWD_RADIO_GpsType;
 public GWDCBOX_UseGPS mWD_CBOX_UseGPS;
 public GWDBTN_Settings_3 mWD_BTN_Settings_3;
 public GWDBTN_ExpertSettings mWD_BTN_ExpertSettings;
  /**
   * Window style flags: maximised, with title bar, system bar and automatic scrollbars, but
   * without an action bar.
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
   return true;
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
  * Left empty: the window registers no listeners itself, and each control registers its own in its
  * activerEcoute.
  */
 @Override
 public void activerEcoute()
 {
 }
 /**
  * Sets up the window itself, then each control in tab order 1 to 7. Every control is initialised
  * before it is registered by name, and terminerInitialisation runs only after all seven are
  * added.
  */
 @Override
 public void initialiserObjet()
 {
  // The window is 320 by 430 pixels. All control positions above are laid out inside that size.
  setQuid(3397510719139708223L);
  setChecksum("-1101767129");
  setNom("WIN_Settings_User_2");
  setType(1);
  setMenuContextuelSysteme();
  setNote(WDChaineMultilangue.getString("",""));
  setCouleur(0);
  setCouleurFond(1644825);
  setPositionInitiale(0,0);
  setTailleInitiale(320,430);
  setTitre(WDChaineMultilangue.getString("",""));
  setTailleMin(-1,-1);
  setTailleMax(20000,20000);
  setVisibleInitial(true);
  setPersistant(true);
  setGFI(true);
  setAnimationFenetre(0);
  setImageFond(WDChaineMultilangue.getString("",""),4,0,1 );
  activerEcoute();
  // Needs creerChamps to have run already, otherwise these calls would hit a null field.
  mWD_BTN_Back.initialiserObjet();
  ajouter ("BTN_Back", mWD_BTN_Back);
  mWD_CBOX_DeleteMainDbAfterSync.initialiserObjet();
  ajouter ("CBOX_DeleteMainDbAfterSync", mWD_CBOX_DeleteMainDbAfterSync);
  mWD_CBOX_NoAnalysePackageSync.initialiserObjet();
  ajouter ("CBOX_NoAnalysePackageSync", mWD_CBOX_NoAnalysePackageSync);
  mWD_RADIO_GpsType.initialiserObjet();
  ajouter ("RADIO_GpsType", mWD_RADIO_GpsType);
  mWD_CBOX_UseGPS.initialiserObjet();
  ajouter ("CBOX_UseGPS", mWD_CBOX_UseGPS);
  mWD_BTN_Settings_3.initialiserObjet();
  ajouter ("BTN_Settings_3", mWD_BTN_Settings_3);
  mWD_BTN_ExpertSettings.initialiserObjet();
  ajouter ("BTN_ExpertSettings", mWD_BTN_ExpertSettings);
  terminerInitialisation();
 }
 /**
  * Creates the seven control objects. Each is built with this window as its outer instance, which
  * the setFenetre calls in their setup rely on.
  */
 @Override
 protected void creerChamps()
 {
  mWD_BTN_Back=new GWDBTN_Back();
  mWD_CBOX_DeleteMainDbAfterSync=new GWDCBOX_DeleteMainDbAfterSync();
  mWD_CBOX_NoAnalysePackageSync=new GWDCBOX_NoAnalysePackageSync();
  mWD_RADIO_GpsType=new GWDRADIO_GpsType();
  mWD_CBOX_UseGPS=new GWDCBOX_UseGPS();
  mWD_BTN_Settings_3=new GWDBTN_Settings_3();
  mWD_BTN_ExpertSettings=new GWDBTN_ExpertSettings();
 }

  /**
   * Runs after the controls exist. It loads the four stored settings and overwrites the initial
   * values set during control setup.
   */
  @Override
  public void init()
  {
   super.init();
   WDObjet deleteMainDbValue =  new WDEntier();
   WDObjet analysePackagesValue =  new WDEntier();
   // The second argument matches the last argument used when saving: 0 for both sync settings, and
   // the session's mWD_GebruikersID for the GPS settings.
   deleteMainDbValue.setValeur(GWDCPSET_GlobalProcedures.fWD_getSetting(new WDChaineA("DeleteMainDbAfterSync"), new WDEntier(0)));
   // Only a stored value equal to 1 checks the switch. Any other value, including a missing one,
   // leaves it unchecked.
   if (deleteMainDbValue.opEgal(1)){
   mWD_CBOX_DeleteMainDbAfterSync.setValeur(true);
   }
   else {
   mWD_CBOX_DeleteMainDbAfterSync.setValeur(false);
   }
   // Read with the same key text and the same 0 argument as the write in the switch's modification
   // handler.
   analysePackagesValue.setValeur(GWDCPSET_GlobalProcedures.fWD_getSetting(new WDChaineA("DoNotSyncAnalysePakages"), new WDEntier(0)));
   if (analysePackagesValue.opEgal(1)){
   mWD_CBOX_NoAnalysePackageSync.setValeur(true);
   }
   else {
   mWD_CBOX_NoAnalysePackageSync.setValeur(false);
   }
   // The stored GPS value goes straight into the switch, with no comparison to 1 as in the two
   // sync switches.
   mWD_CBOX_UseGPS.setValeur(GWDCPSET_GlobalProcedures.fWD_getSetting(new WDChaineA("UseGPS"),((GWDCSessionStruct)GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID));
   // Only the exact text "UseLow" selects option 1. Any other value, including an empty or missing
   // one, selects option 2. For example, stored "UseHigh" leads to setValeur(2).
   if (GWDCPSET_GlobalProcedures.fWD_getSetting(new WDChaineA("GPSType"),((GWDCSessionStruct)GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID).opEgal("UseLow")){
   mWD_RADIO_GpsType.setValeur(1);
   }
   else {
   mWD_RADIO_GpsType.setValeur(2);
   }
  }
 /**
  * Activity class for this window. It hands the framework the window instance held by the project
  * object.
  */
 public static class WDActiviteFenetre extends WDActivite {
  @Override
  protected WDFenetre getFenetre(){
   // Returns the project's single window instance rather than creating a new one, so the activity
   // and the project share the same controls.
   return GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Settings_User_2;
  }
 }
}
