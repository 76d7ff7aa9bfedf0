/*
 * Shows and changes the web service host and whether the test environment is used, and resets
 * local data when either changes. On init the host field is filled from the project-wide host
 * value and the checkbox from the stored "UseTestEnvironment" setting. The OK button compares both
 * controls with the project-wide host and test-environment values. If they match it closes the
 * window; if not it asks twice, then either runs fWD_resetHost or puts the project values back
 * into the controls. fWD_resetHost deletes the databases, saves the new settings only if no
 * deletion failed, reconnects, reloads the host and moves to the login window.
 */
package nl.braribex.braribex_handheld1.wdgen;

import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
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
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDInterrupteur;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;
import fr.pcsoft.wdjava.framework.ihm.Police;
import fr.pcsoft.wdjava.framework.projet.WDParametre;

// Classe de la fenêtre WIN_Settings_User_3
public class GWDFWIN_Settings_User_3 extends WDFenetre
{
	public GWDFWIN_Settings_User_3()
	{
		super() ;
	}

/// Champ WIN_Settings_User_3.BTN_Back
	public GWDBTN_Back mWD_BTN_Back ;
	/**
	 * Back button. Its click closes the window without comparing or saving the host field or
	 * checkbox, so any edits are dropped.
	 */
	class GWDBTN_Back extends WDBouton
	{
		public GWDBTN_Back()
		{
			super() ;
		}

		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets() ;
		}

		@Override
		public void  clicSurBoutonGauche()
		{
			// The base handler runs first, before the window is closed.
			super.clicSurBoutonGauche() ;
			
			WDAPIFenetre.ferme();
		}

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet() ;
			// Binds the control to the enclosing window instance; each control's initialiserObjet
			// does the same so it is attached to this window.
			setFenetre(GWDFWIN_Settings_User_3.this.getWDFenetreThis()) ;
			setQuid(3405720854231434074L) ;
			setChecksum("-941729908") ;
			setNom("BTN_Back") ;
			setType(4) ;
			setLibelle(WDChaineMultilangue.getString("", "")) ;
			setMenuContextuelSysteme() ;
			setNote(WDChaineMultilangue.getString("", "")) ;
			setNavigable(true) ;
			setEtatInitial(0) ;
			setPositionInitiale(2, 2) ;
			setTailleInitiale(56, 54) ;
			setPlan(0) ;
			setAncrage(0) ;
			setImageEtat(1) ;
			setImageFondEtat(5) ;
			setTailleMin(0, 0) ;
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE) ;
			setVisibleInitial(true) ;
			setAltitude(1) ;
			setTauxAncrage(1000, 1000, 1000, 1000) ;
			setNumTab(1) ;
			setLettreAppel(65535) ;
			setTypeBouton(0) ;
			setTypeActionPredefinie(0) ;
			setBoutonOnOff(false) ;
			setPresenceLibelle(true) ;
			setImage(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\extra's\\return.png", "E:\\My Mobile Projects\\BrariBex_handheld2\\extra's\\return.png"), 0,2) ;
			setLibelleVAlign(1) ;
			setLibelleHAlign(1) ;
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9.0, 0)) ;
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9.0, 0)) ;
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9.0, 0)) ;
			setStyleCadreRepos(1, -1, 13553358, 47102, 4, 4) ;
			setStyleCadreSurvol(1, -1, 13553358, 47102, 4, 4) ;
			setStyleCadreEnfonce(1, -1, 13553358, 47102, 4, 4) ;
			setImageFond(WDChaineMultilangue.getString("", ""), 1,0, 2, 1) ;
			// activerEcoute must run before terminerInitialisation so the click listener is in
			// place once the control is ready.
			activerEcoute() ;
			terminerInitialisation() ;
		}

		@Override
		public void activerEcoute()
		{
			// Without this listener clicSurBoutonGauche would never be called for this button.
			activerEcouteurClic();
		}
	}

/// Champ WIN_Settings_User_3.EDT_WebserviceHost
	public GWDEDT_WebserviceHost mWD_EDT_WebserviceHost ;
	/**
	 * Host text field, compared against the project-wide host when OK is pressed and saved as the
	 * "WebserviceHost" setting by fWD_resetHost.
	 */
	class GWDEDT_WebserviceHost extends WDChampSaisieSimple
	{
		public GWDEDT_WebserviceHost()
		{
			super() ;
		}

		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets() ;
		}

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet() ;
			setFenetre(GWDFWIN_Settings_User_3.this.getWDFenetreThis()) ;
			setRectLibelle(0, 2, 58, 48) ;
			setRectCompPrincipal(58, 2, 247, 48) ;
			setQuid(3405721592966177850L) ;
			setChecksum("-941361784") ;
			setNom("EDT_WebserviceHost") ;
			setType(20001) ;
			setLibelle(WDChaineMultilangue.getString("Host", "Host")) ;
			setMenuContextuelSysteme() ;
			setNote(WDChaineMultilangue.getString("", "")) ;
			setTaille(0) ;
			setNavigable(true) ;
			setEtatInitial(0) ;
			setPositionInitiale(2, 58) ;
			setTailleInitiale(305, 52) ;
			setValeurInitiale(WDChaineMultilangue.getString("", "")) ;
			setPlan(0) ;
			setCadrageHorizontal(0) ;
			setMotDePasse(false) ;
			setLiaisonFichier("perceel", "opgegeven_ha") ;
			setAncrage(0) ;
			setTypeSaisie(0) ;
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0"))) ;
			setTailleMin(0, 0) ;
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE) ;
			setVisibleInitial(true) ;
			setAltitude(2) ;
			setTauxAncrage(1000, 1000, 1000, 1000) ;
			setEllipse(0) ;
			setIndication(WDChaineMultilangue.getString("", "")) ;
			setNumTab(2) ;
			setModeAscenseur(2, 2) ;
			setEffacementAutomatique(false) ;
			setFinSaisieAutomatique(false) ;
			setLettreAppel(65535) ;
			setSelectionEnAffichage(true) ;
			setPersistant(false) ;
			setClavierEnSaisie(true) ;
			setMasqueAffichage(new WDChaineU(WDChaineMultilangue.getString("", ""))) ;
			setPresenceLibelle(true) ;
			setStyleLibelle(16777215, creerPolice("Droid Sans", -9.0, 0), -2) ;
			setCadreExterieur(1, -1, 1644825, 0, 4, 4) ;
			setCadreInterne9Images("##SYSTEM##E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_Edt.png?E5_3NP_10_10_10_10", new int[] {1,4,1,4,2,4,1,4,1}, new int[] {10,10,10,10}, 5, 5) ;
			setStyleSaisie(0, -1, creerPolice("Droid Sans", -9.0, 0)) ;
			activerEcoute() ;
			terminerInitialisation() ;
		}

		/**
		 * No listener is registered, so this field reacts to no events of its own; its value is
		 * read only by the OK button and fWD_resetHost.
		 */
		@Override
		public void activerEcoute()
		{
		}
	}

/// Champ WIN_Settings_User_3.BTN_SetWebserviceHost
	public GWDBTN_SetWebserviceHost mWD_BTN_SetWebserviceHost ;
	/**
	 * OK button that applies a changed host or environment after confirmation, or closes the
	 * window when nothing changed.
	 */
	class GWDBTN_SetWebserviceHost extends WDBouton
	{
		public GWDBTN_SetWebserviceHost()
		{
			super() ;
		}

		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets() ;
		}

		@Override
		public void  clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche() ;
			
			// vl_environmentCode holds the checkbox as an integer (1 when checked), vl_environment
			// a readable label for the prompt.
			WDObjet vl_environmentCode  = new WDEntier();
			WDObjet vl_environment  = new WDChaineA();
			boolean vl_envChanged = false;
			
			// Copying the checkbox into an integer lets the same value be compared numerically
			// with vWD_UseTestEnvironment below.
			vl_environmentCode.setValeur(mWD_CBOX_UseTestDB);
			if (vl_environmentCode.opEgal(1)) {
				vl_environment.setValeur(WDChaineMultilangue.getString("test environment","testomgeving"));
			} else {
				vl_environment.setValeur(WDChaineMultilangue.getString("normal environment","gewone omgeving"));
			}

			// A change is either a different host or a different environment. For example, host
			// field "a" against project host "a", with the box unchecked (0) while
			// vWD_UseTestEnvironment is 1, gives false here and true after the next line.
			vl_envChanged = mWD_EDT_WebserviceHost.opDiff(GWDPBrariBex_handheld2.vWD_WebserviceHost);
			vl_envChanged |= GWDPBrariBex_handheld2.vWD_UseTestEnvironment.opDiff(vl_environmentCode);

			// With no change the else branch just closes the window, so no prompt appears and no
			// data is deleted.
			if (vl_envChanged) {
				// First confirmation, showing the new host and environment label the user is about
				// to switch to.
				if (WDAPIDialogue.ouiNon(new WDEntier(0), new String[]{ new WDChaineU(WDChaineMultilangue.getString("Do you want to change the host/environment into: '","Wilt u de host/omgeving veranderen in: '")).opPlus(mWD_EDT_WebserviceHost).opPlus(" / ").opPlus(vl_environment).opPlus("' ?").getString()}).opEgal(true))
				{ //update host
					// Second confirmation, warning that earlier work will be deleted; only a yes
					// to both prompts reaches fWD_resetHost.
					if (WDAPIDialogue.ouiNon(new WDEntier(0), new String[]{ new WDChaineU(WDChaineMultilangue.getString("Attention!","Let op!")).opPlus("\r\n").opPlus(WDChaineMultilangue.getString("If you change the host/omgeving everything you did before will be deleted!","Als u de host/environment veranderd wordt alles gewist wat u hiervoor heeft gedaan!")).opPlus("\r\n").opPlus("Wilt u doorgaan?").getString()}).opEgal(true))
					{ //user agrees to reset all data
						// fWD_resetHost does the deletion, saving, reconnecting and window switch;
						// this handler does nothing after it.
						fWD_resetHost();
					} else { //redisplay data from database
						// Declining either prompt restores both controls from the project-wide
						// values, so the screen again matches the active configuration.
						if (GWDPBrariBex_handheld2.vWD_UseTestEnvironment.opEgal(1)) {
							mWD_CBOX_UseTestDB.setValeur(true);
						} else {
							mWD_CBOX_UseTestDB.setValeur(false);
						}
						mWD_EDT_WebserviceHost.setValeur(GWDPBrariBex_handheld2.vWD_WebserviceHost);
					}
				} else { //redisplay data from database
					if (GWDPBrariBex_handheld2.vWD_UseTestEnvironment.opEgal(1)) {
						mWD_CBOX_UseTestDB.setValeur(true);
					} else {
						mWD_CBOX_UseTestDB.setValeur(false);
					}
					mWD_EDT_WebserviceHost.setValeur(GWDPBrariBex_handheld2.vWD_WebserviceHost);
				}
			} else {
				WDAPIFenetre.ferme();
			}
		}

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet() ;
			setFenetre(GWDFWIN_Settings_User_3.this.getWDFenetreThis()) ;
			setQuid(3405722683892515526L) ;
			setChecksum("-936716126") ;
			setNom("BTN_SetWebserviceHost") ;
			setType(4) ;
			setLibelle(WDChaineMultilangue.getString("OK", "OK")) ;
			setMenuContextuelSysteme() ;
			setNote(WDChaineMultilangue.getString("", "")) ;
			setNavigable(true) ;
			setEtatInitial(0) ;
			setPositionInitiale(60, 191) ;
			setTailleInitiale(247, 48) ;
			setPlan(0) ;
			setAncrage(0) ;
			setImageEtat(1) ;
			setImageFondEtat(5) ;
			setTailleMin(0, 0) ;
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE) ;
			setVisibleInitial(true) ;
			setAltitude(3) ;
			setTauxAncrage(1000, 1000, 1000, 1000) ;
			setNumTab(3) ;
			setLettreAppel(65535) ;
			setTypeBouton(0) ;
			setTypeActionPredefinie(0) ;
			setBoutonOnOff(false) ;
			setPresenceLibelle(true) ;
			setImage(WDChaineMultilangue.getString("", ""), 0,2) ;
			setLibelleVAlign(1) ;
			setLibelleHAlign(1) ;
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9.0, 0)) ;
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9.0, 0)) ;
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9.0, 0)) ;
			setStyleCadreRepos(2, 13553358, 1644825, 0, 4, 4) ;
			setStyleCadreSurvol(2, 13553358, 1644825, 0, 4, 4) ;
			setStyleCadreEnfonce(2, 13553358, 1644825, 0, 4, 4) ;
			setImageFond9Images(new int[] {1,4,1,2,2,2,1,4,1}, 10, 10, 6, 9) ;
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10"), 1, 0, 1, 1) ;
			activerEcoute() ;
			terminerInitialisation() ;
		}

		@Override
		public void activerEcoute()
		{
			activerEcouteurClic();
		}
	}

/// Champ WIN_Settings_User_3.CBOX_UseTestDB
	public GWDCBOX_UseTestDB mWD_CBOX_UseTestDB ;
	/**
	 * Checkbox control holding one option; its value is compared with true or set to true/false by
	 * the window code.
	 */
	class GWDCBOX_UseTestDB extends WDInterrupteur
	{
		class GWDCBOX_UseTestDB_Option_0 extends WDCaseACocher
		{
			public GWDCBOX_UseTestDB_Option_0()
			{
				super() ;
			}

			@Override
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets() ;
			}

			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet() ;
				setLibelle(WDChaineMultilangue.getString("Use testenvironment", "Gebruikt testomgeving")) ;
				setHauteurOption(0) ;
				setStyleLibelleOption(16777215, Police.creerPolice("Droid Sans", -9.0, 0)) ;
				terminerInitialisation() ;
			}
		}

		/**
		 * The option is created with the checkbox, so it exists before initialiserSousObjets adds
		 * it.
		 */
		public GWDCBOX_UseTestDB_Option_0 mWD_CBOX_UseTestDB_Option_0 = new GWDCBOX_UseTestDB_Option_0() ;
		public GWDCBOX_UseTestDB()
		{
			super() ;
		}

		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets() ;
			// The option must be added before positionnerOptions lays out the options.
			ajouterOption(mWD_CBOX_UseTestDB_Option_0) ;
			positionnerOptions() ;
		}

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet() ;
			setFenetre(GWDFWIN_Settings_User_3.this.getWDFenetreThis()) ;
			setRectCompPrincipal(0, 0, 247, 57) ;
			setQuid(3408258408705287472L) ;
			setChecksum("954892047") ;
			setNom("CBOX_UseTestDB") ;
			setType(5) ;
			setLibelle(WDChaineMultilangue.getString("", "")) ;
			setMenuContextuelSysteme() ;
			setNote(WDChaineMultilangue.getString("", "")) ;
			setNavigable(true) ;
			setEtatInitial(0) ;
			setPositionInitiale(60, 122) ;
			setTailleInitiale(247, 57) ;
			setValeurInitiale("0") ;
			setPlan(0) ;
			setAncrage(0) ;
			setTailleMin(0, 0) ;
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE) ;
			setVisibleInitial(true) ;
			setAltitude(4) ;
			setTauxAncrage(1000, 1000, 1000, 1000) ;
			setNumTab(4) ;
			setNombreColonne(1) ;
			setLettreAppel(65535) ;
			setColonneProportionnelle(true) ;
			setPersistant(false) ;
			setLibelleMultiligne(true) ;
			setHauteurOptionAuto(true) ;
			setPresenceLibelle(false) ;
			setStyleLibelle(16777215, creerPolice("Droid Sans", -9.0, 0), 2) ;
			setCadreExterieur(1, -1, 1644825, 0, 4, 4) ;
			setImageCoche(WDChaineMultilangue.getString("##SYSTEM##E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_CBox.png?E12_A6_Radio", "##SYSTEM##E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_CBox.png?E12_A6_Radio"), 6) ;
			activerEcoute() ;
			// Unlike the other controls, the checkbox builds its sub-objects here, after its own
			// properties are set and before initialisation ends.
			initialiserSousObjets() ;
			terminerInitialisation() ;
		}

		@Override
		public void activerEcoute()
		{
		}
	}

	/**
	 * The window opens maximised, with title bar and system bar, automatic scrolling and no action
	 * bar.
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

/// Fonction WIN_Settings_User_3.ResetHost


	public void fWD_resetHost()
	{
		// Every path through the body ends in the finally block, which pairs with this call.
		initExecProcLocale("ResetHost");
		WDObjet vl_deletedDB  = new WDBooleen();
		WDObjet vl_deletedDBName  = new WDChaineA();
		WDObjet vl_useTestEnv  = new WDEntier();
		try
		{
			// vl_deletedDB becomes true only when a deletion returns false, and vl_deletedDBName
			// then names that database for the error message.
			vl_deletedDB.setValeur(false);
			vl_deletedDBName.setValeur("");
			
			// Deletions run in order main, user, analyse-various, each only when the previous one
			// did not return false, so the chain stops at the first failure.
			if(GWDCPSET_GlobalProcedures.fWD_deleteDatabase(GWDPBrariBex_handheld2.vWD_MainDbName, GWDPBrariBex_handheld2.vWD_MainDbFileName, new WDBooleen(true)).opEgal(false)) {
				vl_deletedDB.setValeur(true);
				vl_deletedDBName.setValeur(GWDPBrariBex_handheld2.vWD_MainDbName);
			} else {
				if(GWDCPSET_GlobalProcedures.fWD_deleteDatabase(GWDPBrariBex_handheld2.vWD_UserDbName, GWDPBrariBex_handheld2.vWD_UserDbFileName, new WDBooleen(true)).opEgal(false)) {
					vl_deletedDB.setValeur(true);
					vl_deletedDBName.setValeur(GWDPBrariBex_handheld2.vWD_UserDbName);
				} else {
					if(GWDCPSET_GlobalProcedures.fWD_deleteDatabase(GWDPBrariBex_handheld2.vWD_AnalyseVariousDbName, GWDPBrariBex_handheld2.vWD_AnalyseVariousDbFileName, new WDBooleen(true)).opEgal(false)) {
						vl_deletedDB.setValeur(true);
						vl_deletedDBName.setValeur(GWDPBrariBex_handheld2.vWD_AnalyseVariousDbName);
					}
				}
			}
			// Settings are written only when no deletion returned false; otherwise the stored
			// settings are left untouched.
			if(vl_deletedDB.opEgal(false)) {
				// Saves the host field as typed, so the value shown in the field becomes the
				// stored host.
				GWDCPSET_GlobalProcedures.fWD_updateSetting(new WDChaineA("WebserviceHost"), mWD_EDT_WebserviceHost, new WDEntier(0));
				// This setting is reset to 0 whenever a new host is saved.
				GWDCPSET_GlobalProcedures.fWD_updateSetting(new WDChaineA("DoNotSyncAnalysePakages"), new WDEntier(0), new WDEntier(0));
				vl_useTestEnv.setValeur(0);
				// Turns the checkbox into the integer form 1 or 0 stored under
				// "UseTestEnvironment", the same form init reads back.
				if (mWD_CBOX_UseTestDB.opEgal(true)){
					vl_useTestEnv.setValeur(1);
				}
				GWDCPSET_GlobalProcedures.fWD_updateSetting(new WDChaineA("UseTestEnvironment"), vl_useTestEnv, new WDEntier(0));
			} else {
				// On failure the error names the database that could not be deleted, and the
				// controls are restored from the project-wide values.
				WDAPIDialogue.erreur(new WDChaineA("Wissen database(").opPlus(vl_deletedDBName).opPlus(") mislukt!").getString());
				mWD_EDT_WebserviceHost.setValeur(GWDPBrariBex_handheld2.vWD_WebserviceHost);
				if (GWDPBrariBex_handheld2.vWD_UseTestEnvironment.opEgal(1)) {
					mWD_CBOX_UseTestDB.setValeur(true);
				} else {
					mWD_CBOX_UseTestDB.setValeur(false);
				}
			}
			
			// This step runs whether or not the settings were saved, so connections are rebuilt
			// with whatever settings are now stored.
			WDAPIFenetre.ouvreSoeur(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Loading, new WDObjet[]{new WDEntier(5)}) ;
			WDAPIVM.multitache(-10);
			// Reconnects the databases while the loading window is open; the loading window is
			// closed right after.
			GWDCPSET_GlobalProcedures.fWD_setDbConnections();
			WDAPIFenetre.ferme(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Loading);
			// Reloads the project-wide host from the stored setting, so later comparisons on this
			// window use the saved value.
			GWDPBrariBex_handheld2.vWD_WebserviceHost.setValeur(GWDCPSET_GlobalProcedures.fWD_getSetting(new WDChaineA("WebserviceHost"), new WDEntier(0)));
			// Moves on to the login window as the last step of the reset.
			WDAPIFenetre.utilise(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Login);
		}
		finally
		{
			finExecProcLocale();
		}
	} // Fin de WIN_Settings_User_3.ResetHost

/// Accès au code de la fenêtre

	@Override
	public void declarerGlobale(WDObjet[] vWD_param)
	{
		super.declarerGlobale(vWD_param) ;
		// Paramètre (type : Booleen)
		vWD_FromLoginScreen= (vWD_param != null && vWD_param.length > 0 ? vWD_param[0] : new WDBooleen(false));
		// The window parameter defaults to false when no argument is passed, and is registered as
		// a window global named "FromLoginScreen".
		ajouterVariableGlobale("FromLoginScreen", vWD_FromLoginScreen) ;
		vWD_FromLoginScreen= WDParametre.traiterParametre(vWD_FromLoginScreen, 1, true, 0);
	} // Fin de WIN_Settings_User_3.Globale

	@Override
	public void init()
	{
		super.init() ;
		
		WDObjet vl_useTestDB = new WDEntier();
		
		// The host comes from the project-wide variable, while the checkbox below comes from the
		// stored setting.
		mWD_EDT_WebserviceHost.setValeur(GWDPBrariBex_handheld2.vWD_WebserviceHost);
		
		// A stored value of 1 checks the box; any other value leaves it unchecked.
		vl_useTestDB.setValeur(GWDCPSET_GlobalProcedures.fWD_getSetting(new WDChaineA("UseTestEnvironment"), new WDEntier(0)));
		if (vl_useTestDB.opEgal(1)) {
			mWD_CBOX_UseTestDB.setValeur(true);
		} else {
			mWD_CBOX_UseTestDB.setValeur(false);
		}
		
		if (vWD_FromLoginScreen.opEgal(true)) {
			
		}
	}

	// Variables de la fenêtre
	public WDObjet vWD_FromLoginScreen = WDVarNonAllouee.ref ;

	/**
	 * Creates the four controls; this must run before initialiserObjet, which calls methods on
	 * these fields and would fail on null.
	 */
	@Override
	protected void creerChamps()
	{
		mWD_BTN_Back = new GWDBTN_Back();
		mWD_EDT_WebserviceHost = new GWDEDT_WebserviceHost();
		mWD_BTN_SetWebserviceHost = new GWDBTN_SetWebserviceHost();
		mWD_CBOX_UseTestDB = new GWDCBOX_UseTestDB();
	}

	/**
	 * Android activity for this window; getFenetre returns the single window instance held by the
	 * project, so the activity and the project share one window object.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		public WDActiviteFenetre()
		{  }
		@Override protected WDFenetre getFenetre()
		{
			return GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Settings_User_3;
		}
	}
	/**
	 * Sets the window's own properties first, then initialises each control and registers it under
	 * the name it set with setNom.
	 */
	@Override
	public void initialiserObjet()
	{
		setQuid(3405720553579000440L) ;
		setChecksum("-941834707") ;
		setNom("WIN_Settings_User_3") ;
		setType(1) ;
		setMenuContextuelSysteme() ;
		setNote(WDChaineMultilangue.getString("", "")) ;
		setCouleur(0) ;
		setCouleurFond(1644825) ;
		setPositionInitiale(0, 0) ;
		setTailleInitiale(320, 430) ;
		setTitre(WDChaineMultilangue.getString("", "")) ;
		setTailleMin(-1, -1) ;
		setTailleMax(20000, 20000) ;
		setVisibleInitial(true) ;
		setPersistant(true) ;
		setGFI(true) ;
		setAnimationFenetre(0) ;
		setImageFond(WDChaineMultilangue.getString("", ""),4,0,1) ;
		activerEcoute() ;
		// Each control is initialised before it is added, so the window holds only fully
		// configured controls.
		mWD_BTN_Back.initialiserObjet();
		ajouter("BTN_Back", mWD_BTN_Back) ;
		mWD_EDT_WebserviceHost.initialiserObjet();
		ajouter("EDT_WebserviceHost", mWD_EDT_WebserviceHost) ;
		mWD_BTN_SetWebserviceHost.initialiserObjet();
		ajouter("BTN_SetWebserviceHost", mWD_BTN_SetWebserviceHost) ;
		mWD_CBOX_UseTestDB.initialiserObjet();
		ajouter("CBOX_UseTestDB", mWD_CBOX_UseTestDB) ;
		terminerInitialisation() ;
	}
	/**
	 * The window itself registers no listeners; clicks are handled by the two buttons.
	 */
	@Override
	public void activerEcoute()
	{
	}
}
