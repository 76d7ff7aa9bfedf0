/*
 * Builds the user settings screen that shows and edits one stored sync overwrite option for the
 * user of the current session. The controls are created in creerChamps and then set up and
 * registered by name in initialiserObjet, which reads those fields, so creerChamps has to have run
 * first or the calls hit null. When the window starts, init loads the stored option for the
 * session's user into RADIO_SyncMessages and adds one Terminal ID row to LOOP_Info. Each later
 * change of the selector is written back under the same setting key and user ID. The buttons
 * either close this window or open a sister window held by the project object.
 */
package nl.braribex.braribex_handheld1.wdgen;

import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Window class whose public fields hold its child controls. Each control is a non-static inner
 * class, so it can reach this window through GWDFWIN_Settings_User.this and must be created from a
 * window instance.
 */
public class GWDFWIN_Settings_User extends fr.pcsoft.wdjava.framework.ihm.WDFenetre
{
   //
   // Champs de la fenêtre.
   //
   
   /**
    * Champs "BTN_Back".
    */
   public GWDBTN_Back mWD_BTN_Back;
   
   /**
    * Champs "RADIO_SyncMessages".
    */
   public GWDRADIO_SyncMessages mWD_RADIO_SyncMessages;
   
   /**
    * Champs "LOOP_Info".
    */
   public GWDLOOP_Info mWD_LOOP_Info;
   
   /**
    * Champs "BTN_Settings_2".
    */
   public GWDBTN_Settings_2 mWD_BTN_Settings_2;
   
   /**
    * MENU CONTEXTUEL : MENU_Call
    * Menu contextuel de la fenêtre.
    */
   public GWDMMENU_Call mWD_MENU_Call;
   
   /**
    * Activity bound to this window; it creates no window of its own.
    */
   public static class WDActiviteFenetre extends fr.pcsoft.wdjava.framework.ihm.activite.WDActivite   {
      protected fr.pcsoft.wdjava.framework.ihm.WDFenetre getFenetre()
      {
         // Returns the window held in the project singleton's field, so the activity and the rest
         // of the project share that one instance.
         return GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Settings_User;
      }
   }
   
   public GWDFWIN_Settings_User()
   {
      super();
   }
   
   /**
    * Création de la fenêtre.
    */
   protected void creerChamps()
   {
      // Fields stay null until this runs. The creation order here only decides construction order;
      // the tab order comes from the setNumTab values in each control.
      mWD_BTN_Back = new GWDBTN_Back();
      mWD_RADIO_SyncMessages = new GWDRADIO_SyncMessages();
      mWD_LOOP_Info = new GWDLOOP_Info();
      mWD_BTN_Settings_2 = new GWDBTN_Settings_2();
      
      // Création de la méta-donnée du menu contextuel : MENU_Call
      mWD_MENU_Call = new GWDMMENU_Call();
   }
   
   /**
    * Sets the window's own properties first, then calls initialiserObjet on each child and
    * registers it. Every name passed to ajouter is the same string that the child gives to setNom.
    */
   public void initialiserObjet()
   {
      setQuid(3395270759469257369L);
      setChecksum("2111077958");
      setNom("WIN_Settings_User");
      setType(1);
      setMenuContextuelSysteme();
      setNote(WDChaineMultilangue.getString("",""));
      setCouleur(0);
      setCouleurFond(1644825);
      setPositionInitiale(0, 0);
      // Initial size of 320 by 430. The children stack inside it: BTN_Back at y 2 and 54 high, the
      // selector at y 58 and 142 high (ending at 200), and LOOP_Info at y 202 and 170 high (ending
      // at 372).
      setTailleInitiale(320, 430);
      setTitre(WDChaineMultilangue.getString("",""));
      setTailleMin(-1, -1);
      setTailleMax(20000, 20000);
      setVisibleInitial(true);
      setPersistant(true);
      setGFI(true);
      setAnimationFenetre(0);
      setImageFond(WDChaineMultilangue.getString("",""), 4, 0, 1);
      // The window's activerEcoute below is empty, so this call adds no listener. Each control
      // registers its own listeners in its own activerEcoute.
      activerEcoute();
      
      // Init des contrôles
      
      mWD_BTN_Back.initialiserObjet();
      ajouter("BTN_Back",mWD_BTN_Back);
      
      mWD_RADIO_SyncMessages.initialiserObjet();
      ajouter("RADIO_SyncMessages",mWD_RADIO_SyncMessages);
      
      mWD_LOOP_Info.initialiserObjet();
      ajouter("LOOP_Info",mWD_LOOP_Info);
      
      mWD_BTN_Settings_2.initialiserObjet();
      ajouter("BTN_Settings_2",mWD_BTN_Settings_2);
      
      // Initialisation du menu contextuel : MENU_Call
      mWD_MENU_Call.initialiserObjet();
      // The context menu is attached only after all four controls have been registered.
      ajouterMenuContextuel(mWD_MENU_Call);
      
      // Runs last, once every child and the menu have been added.
      terminerInitialisation();
   }
   
   /**
    * Left empty on purpose in the sense that the window handles no events itself. Both menu
    * options call this method on the window, so they register nothing through it either.
    */
   public void activerEcoute()
   {
   }
   
   /**
    * Fixed window flags: maximised, with a title bar and a system bar, with no automatic scrollbar
    * and no action bar.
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
      return false;
   }
   
   public boolean isAvecActionBar()
   {
      return false;
   }
   
   public String getNomGabarit()
   {
      // Template name returned as a fixed string.
      return "150 ActivAndroid 2";
   }
   
   public void init()
   {
      // Calls the base init before the stored value is read. The next statement casts the session
      // value to GWDCSessionStruct, which throws ClassCastException if the session holds another
      // type. Its key "SyncOverwriteOption" must match the key that modification() writes.
      super.init();
      // Option de synchronisation enregistrée pour l'utilisateur de la session.
      mWD_RADIO_SyncMessages.setValeur(GWDCPSET_GlobalProcedures.fWD_getSetting(new WDChaineA("SyncOverwriteOption"), ((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID));

      // Each call appends one row. Nothing here clears LOOP_Info, so every extra call to init adds
      // another Terminal ID row.
      fWD_showInfo();

   }
   
   // PROCEDURE : fWD_showInfo
   public void fWD_showInfo()
   {
      // Paired with finExecProcLocale in the finally block, so the procedure's local context is
      // closed even if adding the row throws.
      initExecProcLocale("ShowInfo");
      try
      {
         // Adds one row made of a fixed caption and the global terminal ID. LOOP_Info declares two
         // attributes, Label then Value, which are bound to STC_Label1 and STC_Value1.
         fr.pcsoft.wdjava.api.WDOBJ.WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_Info,new WDObjet[]{new WDChaineA("Terminal ID:"),GWDPBrariBex_handheld2.vWD_TerminalID});
      }
      finally
      {
         finExecProcLocale();
      }
   }
   
   /**
    * Context menu with two options, Call and Exit. Both are constructed as fields of this menu and
    * added in initialiserSousObjets.
    */
   class GWDMMENU_Call extends fr.pcsoft.wdjava.framework.ihm.menu.WDMenuContextuel
   {
      GWDMMENU_Call()
      {
         super();
      }
      
      // Définition des options du menu contextuel.
      class GWDMOPT_Call extends fr.pcsoft.wdjava.framework.ihm.menu.WDOptionMenu
      {
         /**
          * The checked flag passed here is true from the field initialisers. initialiserObjet
          * later calls setCochee(false) on this option.
          */
         public GWDMOPT_Call(boolean bChecked)
         {
            super(bChecked);
         }
         
         // Initialiser l'option.
         public void initialiserObjet()
         {
            super.initialiserObjet();
            // Binds the option to the outer window and to this menu as its container before its
            // other properties are set.
            setFenetre(GWDFWIN_Settings_User.this.getWDFenetreThis());
            setConteneurMenu(GWDMMENU_Call.this);
            setQuid(3395382699838030260L);
            setNom("OPT_Call");
            setType(40001);
            // getString takes one text per language; here the two variants differ ("Call" and
            // "Bellen").
            setLibelle(WDChaineMultilangue.getString("Call","Bellen"));
            setEtat(0);
            setImage("");
            setVisible(true);
            setCochee(false);
            // Numbered 2, while Exit is numbered 4.
            setNumero(2);
            setAffichageDansActionBar(false);
            // Calls the window's empty activerEcoute, so this option gets no event handler from
            // this call.
            GWDFWIN_Settings_User.this.activerEcoute();
         }
         
      }
      
      class GWDMOPT_Exit extends fr.pcsoft.wdjava.framework.ihm.menu.WDOptionMenu
      {
         public GWDMOPT_Exit(boolean bChecked)
         {
            super(bChecked);
         }
         
         // Initialiser l'option.
         public void initialiserObjet()
         {
            super.initialiserObjet();
            setFenetre(GWDFWIN_Settings_User.this.getWDFenetreThis());
            setConteneurMenu(GWDMMENU_Call.this);
            setQuid(3395382699838161332L);
            setNom("OPT_Exit");
            setType(40001);
            setLibelle(WDChaineMultilangue.getString("Exit","Exit"));
            setEtat(0);
            setImage("");
            setVisible(true);
            setCochee(false);
            // Numbered 4, after Call's 2, and added to the menu after Call.
            setNumero(4);
            setAffichageDansActionBar(false);
            GWDFWIN_Settings_User.this.activerEcoute();
         }
         
      }
      
      /**
       * Both options are built when the menu object is constructed, so they already exist by the
       * time initialiserSousObjets runs.
       */
      public GWDMOPT_Call mWD_OPT_Call = new GWDMOPT_Call(true);
      public GWDMOPT_Exit mWD_OPT_Exit = new GWDMOPT_Exit(true);
      
      // Initialiser les options du menu.
      public void initialiserSousObjets()
      {
         // Initialisation de l'option 'OPT_Call'.
         mWD_OPT_Call.initialiserObjet();
         // Call is added before Exit, and that is the order in which they are added to the menu.
         ajouterMenu(mWD_OPT_Call);
         
         // Initialisation de l'option 'OPT_Exit'.
         mWD_OPT_Exit.initialiserObjet();
         ajouterMenu(mWD_OPT_Exit);
         
      }
      
      // Initialiser le menu contextuel.
      public void initialiserObjet()
      {
         // Sets the window, name and styles first. initialiserSousObjets then runs last, so each
         // option is set up after its parent menu.
         super.initialiserObjet();
         setFenetre(GWDFWIN_Settings_User.this.getWDFenetreThis());
         setNom("MENU_Call");
         setType(40001);
         // The rest and hover styles use the same arguments, so the option style looks the same in
         // both states.
         setStyleOptionRepos(-16777215,-16777215,fr.pcsoft.wdjava.framework.ihm.Police.creerPolice("Tahoma",-11.0,0));
         setStyleOptionSurvol(-16777215,-16777215,fr.pcsoft.wdjava.framework.ihm.Police.creerPolice("Tahoma",-11.0,0));
         initialiserSousObjets();
      }
      
   }
   
   /**
    * Button at the top left that closes this window.
    */
   class GWDBTN_Back
   	extends fr.pcsoft.wdjava.framework.ihm.WDBouton
   {
      public GWDBTN_Back()
      {
         super();
      }
      
      public void initialiserSousObjets()
      {
         super.initialiserSousObjets();
      }
      
      // Action sur l'évènement ClicBouton.
      public void clicSurBoutonGauche()
      {
         // Runs the base click handling before closing the window.
         super.clicSurBoutonGauche();
         // Closes the current window, which here is this settings window.
         fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre.ferme();

      }
      
      // Initialiser les propriétés du contrôle.
      public void initialiserObjet()
      {
         super.initialiserObjet();
         setFenetre(GWDFWIN_Settings_User.this.getWDFenetreThis());
         setQuid(3395275934961759227L);
         setChecksum("-2131596140");
         setNom("BTN_Back");
         setType(4);
         setLibelle(WDChaineMultilangue.getString("",""));
         setMenuContextuelSysteme();
         setNote(WDChaineMultilangue.getString("",""));
         setNavigable(true);
         setEtatInitial(0);
         setPositionInitiale(2, 2);
         // Sits at (2,2) and is 56 by 54, so it covers x 2 to 58. BTN_Settings_2 starts at x 185,
         // so the two do not overlap.
         setTailleInitiale(56, 54);
         setPlan(0);
         setAncrage(0);
         setImageEtat(1);
         setImageFondEtat(5);
         setTailleMin(0, 0);
         // 0x7FFFFFFF is Integer.MAX_VALUE, so the button has no practical maximum size.
         setTailleMax(0x7FFFFFFF, 0x7FFFFFFF);
         setVisibleInitial(true);
         setAltitude(1);
         setTauxAncrage(1000, 1000, 1000, 1000);
         setNumTab(1);
         setLettreAppel(0xFFFF);
         setTypeBouton(0);
         setTypeActionPredefinie(0);
         setBoutonOnOff(false);
         setPresenceLibelle(true);
         setImage(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\extra's\\return.png","E:\\My Mobile Projects\\BrariBex_handheld2\\extra's\\return.png"), 0, 2);
         setLibelleVAlign(1);
         setLibelleHAlign(1);
         setStyleLibelleRepos(0, creerPolice("Droid Sans",-9.0,0));
         setStyleLibelleSurvol(0, creerPolice("Droid Sans",-9.0,0));
         setStyleLibelleEnfonce(0, creerPolice("Droid Sans",-9.0,0));
         setStyleCadreRepos(1, -1, 13553358, 47102, 4, 4);
         setStyleCadreSurvol(1, -1, 13553358, 47102, 4, 4);
         setStyleCadreEnfonce(1, -1, 13553358, 47102, 4, 4);
         setImageFond(WDChaineMultilangue.getString("",""), 1, 0, 2, 1);
         activerEcoute();
         terminerInitialisation();
      }
      
      // Activer l'écoute des événements du bouton.
      public void activerEcoute()
      {
         // Registers the click listener. Without it, clicSurBoutonGauche would not be reached
         // through this listener.
         activerEcouteurClic();
      }
      
   }
   
   /**
    * Three-option selector for the sync overwrite setting. Its value is loaded in the window's
    * init and saved on every change.
    */
   class GWDRADIO_SyncMessages
   	extends fr.pcsoft.wdjava.framework.ihm.WDSelecteur
   {
      public GWDRADIO_SyncMessages()
      {
         super();
      }
      
      /**
       * The three options are built when the selector is constructed, then added in the order 0,
       * 1, 2 by initialiserSousObjets.
       */
      public GWDRADIO_SyncMessages_Option_0 mWD_RADIO_SyncMessages_Option_0 = new GWDRADIO_SyncMessages_Option_0();
      public GWDRADIO_SyncMessages_Option_1 mWD_RADIO_SyncMessages_Option_1 = new GWDRADIO_SyncMessages_Option_1();
      public GWDRADIO_SyncMessages_Option_2 mWD_RADIO_SyncMessages_Option_2 = new GWDRADIO_SyncMessages_Option_2();
      
      public void initialiserSousObjets()
      {
         super.initialiserSousObjets();
         // Ajout des options au sélecteur "RADIO_SyncMessages"
         ajouterOption(mWD_RADIO_SyncMessages_Option_0);
         ajouterOption(mWD_RADIO_SyncMessages_Option_1);
         ajouterOption(mWD_RADIO_SyncMessages_Option_2);
         
         // Lays the options out only after all three have been added.
         positionnerOptions();
      }
      
      // Action sur l'évènement SurModification.
      public void modification()
      {
         // Runs the base handling first, then saves the setting. It passes the selector itself,
         // not a copied value, together with the same key and session user ID that init reads. The
         // same cast to GWDCSessionStruct applies here.
         super.modification();
         GWDCPSET_GlobalProcedures.fWD_updateSetting(new WDChaineA("SyncOverwriteOption"), this, ((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID);
      }
      
      // Initialiser les options du sélecteur "RADIO_SyncMessages"
      class GWDRADIO_SyncMessages_Option_0
      	extends fr.pcsoft.wdjava.framework.ihm.WDBoutonRadio
      {
         public GWDRADIO_SyncMessages_Option_0()
         {
            super();
         }
         
         public void initialiserSousObjets()
         {
            super.initialiserSousObjets();
         }
         
         public void initialiserObjet()
         {
            super.initialiserObjet();
            setLibelle(WDChaineMultilangue.getString("Message when overwrite","Bericht bij overschrijven"));
            setHauteurOption(0);
            // All three options set the same empty returned value.
            setValeurRenvoyee(new WDChaineU(""));
            setStyleLibelleOption(16777215,fr.pcsoft.wdjava.framework.ihm.Police.creerPolice("Droid Sans",-9.0,0));
            terminerInitialisation();
         }
         
      }
      
      class GWDRADIO_SyncMessages_Option_1
      	extends fr.pcsoft.wdjava.framework.ihm.WDBoutonRadio
      {
         public GWDRADIO_SyncMessages_Option_1()
         {
            super();
         }
         
         public void initialiserSousObjets()
         {
            super.initialiserSousObjets();
         }
         
         public void initialiserObjet()
         {
            super.initialiserObjet();
            // The middle option's text refers to data 5 days newer. No date comparison is made
            // anywhere in this window.
            setLibelle(WDChaineMultilangue.getString("Message when overwrite 5 days newer data","Bericht bij overschrijven 5 dagen nieuwere data"));
            setHauteurOption(0);
            setValeurRenvoyee(new WDChaineU(""));
            setStyleLibelleOption(16777215,fr.pcsoft.wdjava.framework.ihm.Police.creerPolice("Droid Sans",-9.0,0));
            terminerInitialisation();
         }
         
      }
      
      class GWDRADIO_SyncMessages_Option_2
      	extends fr.pcsoft.wdjava.framework.ihm.WDBoutonRadio
      {
         public GWDRADIO_SyncMessages_Option_2()
         {
            super();
         }
         
         public void initialiserSousObjets()
         {
            super.initialiserSousObjets();
         }
         
         public void initialiserObjet()
         {
            super.initialiserObjet();
            // Last option, whose text says overwriting always happens.
            setLibelle(WDChaineMultilangue.getString("Always overwrite (!)","Altijd overschrijven (!)"));
            setHauteurOption(0);
            setValeurRenvoyee(new WDChaineU(""));
            setStyleLibelleOption(16777215,fr.pcsoft.wdjava.framework.ihm.Police.creerPolice("Droid Sans",-9.0,0));
            terminerInitialisation();
         }
         
      }
      
      // Initialiser le sélecteur.
      public void initialiserObjet()
      {
         super.initialiserObjet();
         setFenetre(GWDFWIN_Settings_User.this.getWDFenetreThis());
         // The main component rectangle matches the initial size of 316 by 142.
         setRectCompPrincipal(0, 0, 316, 142);
         setQuid(3395276871266617207L);
         setChecksum("-2129607558");
         setNom("RADIO_SyncMessages");
         setType(6);
         setLibelle(WDChaineMultilangue.getString("",""));
         setMenuContextuelSysteme();
         setNote(WDChaineMultilangue.getString("",""));
         setNavigable(true);
         setEtatInitial(0);
         setPositionInitiale(2, 58);
         setTailleInitiale(316, 142);
         // This starting value of "1" is replaced in the window's init by the stored setting.
         setValeurInitiale("1");
         setPlan(0);
         setAncrage(0);
         setTailleMin(0, 0);
         setTailleMax(0x7FFFFFFF, 0x7FFFFFFF);
         setVisibleInitial(true);
         setAltitude(2);
         setTauxAncrage(1000, 1000, 1000, 1000);
         setNumTab(2);
         setNombreColonne(1);
         setLettreAppel(0xFFFF);
         setColonneProportionnelle(true);
         setPersistant(false);
         setLibelleMultiligne(true);
         setHauteurOptionAuto(true);
         setValeurRenvoyeeParProgrammation(false);
         setPresenceLibelle(false);
         setStyleLibelle(16777215,creerPolice("Droid Sans",-9.0,0),2);
         // Outer frame with the same arguments as LOOP_Info and its labels, apart from the first
         // argument, which is 2 for LOOP_Info and 1 here.
         setCadreExterieur(1, -1, 1644825, 0, 4, 4);
         setImageCoche(WDChaineMultilangue.getString("##SYSTEM##E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_Radio.png?E12_A6_Radio","##SYSTEM##E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_Radio.png?E12_A6_Radio"), 6);
         // Listener registration comes first, then the options are added, then initialisation is
         // closed. This is the same order that LOOP_Info uses.
         activerEcoute();
         initialiserSousObjets();
         terminerInitialisation();
      }
      
      // Activer l'écoute des événements du sélecteur.
      public void activerEcoute()
      {
         // Registers the change listener so that modification() runs, and with it the setting
         // save.
         activerEcouteurModification();
      }
      
   }
   
   /**
    * Looping list for read-only info rows. Each row has a label text and a value text, and
    * fWD_showInfo fills it.
    */
   class GWDLOOP_Info
   	extends fr.pcsoft.wdjava.framework.ihm.WDZoneRepetee
   {
      public GWDLOOP_Info()
      {
         super();
      }
      
      // Définition des attributs de la zone répétée.
      class GWDLabel
      	extends fr.pcsoft.wdjava.framework.ihm.zr.WDAttributZR
      {
         public GWDLabel()
         {
            super();
         }
         
         public void initialiserSousObjets()
         {
            super.initialiserSousObjets();
         }
         
         // Initialiser les propriétés de l'attribut.
         public void initialiserObjet()
         {
            super.initialiserObjet();
            setNom("Label");
            // Binds the attribute to STC_Label1's value. The field mWD_STC_Label1 is declared
            // further down, but instance field initialisers all run when the object is
            // constructed, so it is set before this method runs.
            setChampAssocie(mWD_STC_Label1);
            setProprieteAssocie(fr.pcsoft.wdjava.framework.EWDPropriete.PROP_VALEUR);
            // Calls the loop's empty activerEcoute, so no listener is added here.
            GWDLOOP_Info.this.activerEcoute();
            terminerInitialisation();
         }
         
      }
      
      class GWDValue
      	extends fr.pcsoft.wdjava.framework.ihm.zr.WDAttributZR
      {
         public GWDValue()
         {
            super();
         }
         
         public void initialiserSousObjets()
         {
            super.initialiserSousObjets();
         }
         
         // Initialiser les propriétés de l'attribut.
         public void initialiserObjet()
         {
            super.initialiserObjet();
            setNom("Value");
            setChampAssocie(mWD_STC_Value1);
            // Same binding as Label, but to STC_Value1's value.
            setProprieteAssocie(fr.pcsoft.wdjava.framework.EWDPropriete.PROP_VALEUR);
            GWDLOOP_Info.this.activerEcoute();
            terminerInitialisation();
         }
         
      }
      
      /**
       * Both attributes exist from construction. They are set up and added in
       * initialiserSousObjets.
       */
      public GWDLabel mWD_Label = new GWDLabel();
      public GWDValue mWD_Value = new GWDValue();
      
      // Définition des champs de la zone répétée.
      class GWDSTC_Label1
      	extends fr.pcsoft.wdjava.framework.ihm.WDLibelle
      {
         public GWDSTC_Label1()
         {
            super();
         }
         
         public void initialiserSousObjets()
         {
            super.initialiserSousObjets();
         }
         
         public void initialiserObjet()
         {
            super.initialiserObjet();
            setFenetre(GWDFWIN_Settings_User.this.getWDFenetreThis());
            setQuid(3395382699838423539L);
            setChecksum("-1551951394");
            setNom("STC_Label1");
            setType(3);
            setTypeSaisie(0);
            setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
            setLibelle(WDChaineMultilangue.getString("..",".."));
            setNote(WDChaineMultilangue.getString("",""));
            setEtatInitial(0);
            // Caption at (2,2), 303 wide and 20 high, so it spans y 2 to 22 inside the row.
            setPositionInitiale(2, 2);
            setTailleInitiale(303, 20);
            setPlan(0);
            setCadrageHorizontal(0);
            setCadrageVertical(0);
            setAncrage(0);
            setTailleMin(0, 0);
            setTailleMax(0x7FFFFFFF, 0x7FFFFFFF);
            setVisibleInitial(true);
            setAltitude(1);
            setTauxAncrage(1000, 1000, 1000, 1000);
            setEllipse(0);
            setPresenceLibelle(true);
            setStyleLibelle(16777215,-1,creerPolice("Droid Sans",-9.0,0),3);
            setCadreExterieur(1, -1, 1644825, 0, 4, 4);
            activerEcoute();
            terminerInitialisation();
         }
         
         public void activerEcoute()
         {
         }
         
      }
      
      class GWDSTC_Value1
      	extends fr.pcsoft.wdjava.framework.ihm.WDLibelle
      {
         public GWDSTC_Value1()
         {
            super();
         }
         
         public void initialiserSousObjets()
         {
            super.initialiserSousObjets();
         }
         
         public void initialiserObjet()
         {
            super.initialiserObjet();
            setFenetre(GWDFWIN_Settings_User.this.getWDFenetreThis());
            setQuid(3395382699838489075L);
            setChecksum("-1551885858");
            setNom("STC_Value1");
            setType(3);
            setTypeSaisie(0);
            setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
            setLibelle(WDChaineMultilangue.getString("...","..."));
            setNote(WDChaineMultilangue.getString("",""));
            setEtatInitial(0);
            // Value at (18,27) and 32 high, so it ends at y 59. That fits inside the 61-pixel row
            // height set for LOOP_Info.
            setPositionInitiale(18, 27);
            setTailleInitiale(281, 32);
            setPlan(0);
            setCadrageHorizontal(0);
            setCadrageVertical(0);
            setAncrage(8);
            setTailleMin(0, 0);
            setTailleMax(0x7FFFFFFF, 0x7FFFFFFF);
            setVisibleInitial(true);
            setAltitude(2);
            setTauxAncrage(1000, 1000, 1000, 1000);
            setEllipse(0);
            setPresenceLibelle(true);
            // Same label style as STC_Label1, except for the first colour argument.
            setStyleLibelle(33023,-1,creerPolice("Droid Sans",-9.0,0),3);
            setCadreExterieur(1, -1, 1644825, 0, 4, 4);
            activerEcoute();
            terminerInitialisation();
         }
         
         public void activerEcoute()
         {
         }
         
      }
      
      public GWDSTC_Label1 mWD_STC_Label1 = new GWDSTC_Label1();
      public GWDSTC_Value1 mWD_STC_Value1 = new GWDSTC_Value1();
      
      // Initialiser les attributs et les champs de la zone répétée.
      public void initialiserSousObjets()
      {
         super.initialiserSousObjets();
         
         // Ajout de l'attribut "Label" de la zone repetee "LOOP_Info"
         mWD_Label.initialiserObjet();
         // Attributes are added before the fields they bind to are initialised. The binding only
         // keeps references to objects that were already constructed.
         ajouterAttributZR(mWD_Label);
         
         // Ajout de l'attribut "Value" de la zone repetee "LOOP_Info"
         mWD_Value.initialiserObjet();
         ajouterAttributZR(mWD_Value);
         
         // Initialisation du champ "STC_Label1" de la zone repetee "LOOP_Info"
         mWD_STC_Label1.initialiserObjet();
         ajouterChamp("STC_Label1", mWD_STC_Label1);
         
         // Initialisation du champ "STC_Value1" de la zone repetee "LOOP_Info"
         mWD_STC_Value1.initialiserObjet();
         ajouterChamp("STC_Value1", mWD_STC_Value1);
         // Runs after both fields have been added, so it sees the loop's full set of controls.
         creerAttributAuto();
      }
      
      // Initialiser la zone répétée.
      public void initialiserObjet()
      {
         super.initialiserObjet();
         setFenetre(GWDFWIN_Settings_User.this.getWDFenetreThis());
         // Each row is 312 by 61. In a list 170 high, that fits two full rows (122) and part of a
         // third.
         setRectCompPrincipal(0, 0, 312, 61);
         setQuid(3395382699838226931L);
         setChecksum("-1552135690");
         setNom("LOOP_Info");
         setType(30);
         setLibelle(WDChaineMultilangue.getString("",""));
         setMenuContextuel(null);
         setNote(WDChaineMultilangue.getString("",""));
         setNavigable(true);
         setEtatInitial(0);
         setPositionInitiale(2, 202);
         setTailleInitiale(312, 170);
         // Starts with no value. The only row comes from fWD_showInfo during the window's init.
         setValeurInitiale("");
         setPlan(0);
         setAncrage(10);
         setTailleMin(0, 0);
         setTailleMax(0x7FFFFFFF, 0x7FFFFFFF);
         setVisibleInitial(true);
         setAltitude(3);
         setTauxAncrage(1000, 1000, 1000, 1000);
         setNumTab(3);
         setModeAscenseur(1, 1);
         // Selection mode and the mode values passed to setModeAscenseur are used as given.
         setModeSelection(3);
         setSaisieEnCascade(false);
         setLettreAppel(0xFFFF);
         setEnregistrementSortieLigne(true);
         setPersistant(false);
         setParamAffichage(0, 1, 307, 61);
         setBtnEnrouleDeroule(false);
         setPresenceLibelle(false);
         setStyleLibelle(16777215,creerPolice("Droid Sans",-9.0,0),0);
         setCadreExterieur(2, -1, 1644825, 0, 4, 4);
         // The nine-entry array uses the same pattern as BTN_Settings_2's nine-image background.
         setCadreCelluleSelection9Images("##SYSTEM##E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_Select.gif?E5_3NP_4_4_4_4", 
                                         new int[] { 1, 4, 1, 2, 2, 2, 1, 4, 1 }, 
                                         new int[] { 4, 4, 4, 4 }, 
                                         1, 
                                         5);
         setStyleSeparateurVerticaux(true, 1644825);
         setStyleSeparateurHorizontaux(3, 16777215);
         setCouleurCellule(1644825, 1644825, 0, 47102);
         setDessinerLigneVide(false);
         // Calls the empty activerEcoute, then adds attributes and fields, and closes
         // initialisation last.
         activerEcoute();
         initialiserSousObjets();
         terminerInitialisation();
      }
      
      // Activer l'écoute des événements de la zone répétée.
      public void activerEcoute()
      {
      }
      
   }
   
   /**
    * Top-right button that opens the window held in the project's mWD_WIN_Settings_User_2 field.
    */
   class GWDBTN_Settings_2
   	extends fr.pcsoft.wdjava.framework.ihm.WDBouton
   {
      public GWDBTN_Settings_2()
      {
         super();
      }
      
      public void initialiserSousObjets()
      {
         super.initialiserSousObjets();
      }
      
      // Action sur l'évènement ClicBouton.
      public void clicSurBoutonGauche()
      {
         // Runs the base click handling before opening the other window.
         super.clicSurBoutonGauche();
         // Opens the target as a sister of this window. Unlike BTN_Back, this handler does not
         // call ferme.
         fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre.ouvreSoeur(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Settings_User_2);

      }
      
      // Initialiser les propriétés du contrôle.
      public void initialiserObjet()
      {
         super.initialiserObjet();
         setFenetre(GWDFWIN_Settings_User.this.getWDFenetreThis());
         setQuid(3397510878054190898L);
         setChecksum("-1105692554");
         setNom("BTN_Settings_2");
         setType(4);
         setLibelle(WDChaineMultilangue.getString(" More..."," Meer..."));
         setMenuContextuelSysteme();
         setNote(WDChaineMultilangue.getString("",""));
         setNavigable(true);
         setEtatInitial(0);
         // At x 185 and 133 wide, its right edge is at 318, inside the 320-wide window. At 48 high
         // it ends at y 50, above the selector at 58.
         setPositionInitiale(185, 2);
         setTailleInitiale(133, 48);
         setPlan(0);
         setAncrage(4);
         setImageEtat(1);
         setImageFondEtat(5);
         setTailleMin(0, 0);
         setTailleMax(0x7FFFFFFF, 0x7FFFFFFF);
         setVisibleInitial(true);
         setAltitude(4);
         setTauxAncrage(1000, 1000, 1000, 1000);
         setNumTab(4);
         setLettreAppel(0xFFFF);
         setTypeBouton(0);
         setTypeActionPredefinie(0);
         setBoutonOnOff(false);
         setPresenceLibelle(true);
         // Same image arguments as BTN_Back, but its label is aligned with setLibelleHAlign(0)
         // instead of 1.
         setImage(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\extra's\\forward_button.png","E:\\My Mobile Projects\\BrariBex_handheld2\\extra's\\forward_button.png"), 0, 2);
         setLibelleVAlign(1);
         setLibelleHAlign(0);
         setStyleLibelleRepos(0, creerPolice("Droid Sans",-9.0,0));
         setStyleLibelleSurvol(0, creerPolice("Droid Sans",-9.0,0));
         setStyleLibelleEnfonce(0, creerPolice("Droid Sans",-9.0,0));
         setStyleCadreRepos(2, 13553358, 1644825, 0, 4, 4);
         setStyleCadreSurvol(2, 13553358, 1644825, 0, 4, 4);
         setStyleCadreEnfonce(2, 13553358, 1644825, 0, 4, 4);
         // Nine-entry pattern followed by four numbers. The image name passed on the next line
         // ends with the same four numbers in the reverse order.
         setImageFond9Images(new int[] { 1,4,1,2,2,
                             2,1,4,1},10,10,6,9);
         setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10"), 1, 0, 1, 1);
         activerEcoute();
         terminerInitialisation();
      }
      
      // Activer l'écoute des événements du bouton.
      public void activerEcoute()
      {
         // Registers the click listener so that clicSurBoutonGauche can open the sister window.
         activerEcouteurClic();
      }
      
   }
   
}
