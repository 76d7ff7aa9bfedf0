package nl.braribex.braribex_handheld1.wdgen;

import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIExe;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDTableauSimple;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.ihm.WDBouton;
import fr.pcsoft.wdjava.framework.ihm.WDCaseACocher;
import fr.pcsoft.wdjava.framework.ihm.WDChampSaisieSimple;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDInterrupteur;
import fr.pcsoft.wdjava.framework.ihm.WDJauge;
import fr.pcsoft.wdjava.framework.ihm.WDLibelle;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;
import fr.pcsoft.wdjava.framework.ihm.Police;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.pourtout.chaine.WDParcoursSousChaine;
import fr.pcsoft.wdjava.framework.pourtout.fichier.WDParcoursFichier;
import fr.pcsoft.wdjava.framework.projet.WDParametre;

public class GWDFWIN_Login extends WDFenetre {
	/**
	 * The Android activity for this window always returns the project's single WIN_Login instance,
	 * so every activity created for it shares the same fields and controls.
	 */
	public static class WDActiviteFenetre extends WDActivite {
		@Override
		protected WDFenetre getFenetre() {
			return GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Login;
		}
	}

	public GWDBTN_Lng0 mWD_BTN_Lng0;
	public GWDBTN_Lng1 mWD_BTN_Lng1;
	public GWDBTN_Login mWD_BTN_Login;
	public GWDBTN_Quit mWD_BTN_Quit;
	public GWDBTN_UpdateData mWD_BTN_UpdateData;
	public GWDBTN_UserSettings mWD_BTN_UserSettings;
	public GWDBTN_ehm mWD_BTN_ehm;
	public GWDBTN_ehm1 mWD_BTN_ehm1;
	public GWDCBOX_UseUserLanguage mWD_CBOX_UseUserLanguage;
	public GWDEDT_LoginName mWD_EDT_LoginName;
	public GWDEDT_LoginPass mWD_EDT_LoginPass;
	public GWDPROGBAR_Busy mWD_PROGBAR_Busy;
	public GWDSTC_VersionInfo mWD_STC_VersionInfo;
	// Déclaration des variables globales
	public WDObjet vWD_LanguageID_ = WDVarNonAllouee.ref;
	public WDObjet vWD_UserName_ = WDVarNonAllouee.ref;
	public WDObjet vWD_UserPass_ = WDVarNonAllouee.ref;

	/**
	 * Receives the window's parameters, gives each a default when it is absent, and registers each
	 * as a window global under its name. Last, it sets the version label from the executable's
	 * VERSION information, replacing the "Version: ?" placeholder.
	 */
	@Override
	public void declarerGlobale(WDObjet[] p_parametres) {
		super.declarerGlobale(p_parametres);
		// A null parameter array counts as zero parameters. Parameters are positional: with one
		// argument, only LanguageID_ comes from the caller and the user name and password default
		// to empty strings. With none, LanguageID_ defaults to boolean true.
		int nWD_nbParam = (p_parametres != null) ? p_parametres.length : 0;
		if (nWD_nbParam > 0) {
			vWD_LanguageID_ = p_parametres[0];
		} else {
			vWD_LanguageID_ = new WDBooleen(true);
		}
		ajouterVariableGlobale("LanguageID_", vWD_LanguageID_);
		if (1 < nWD_nbParam) {
			vWD_UserName_ = p_parametres[1];
		} else {
			vWD_UserName_ = new WDChaineA("");
		}
		ajouterVariableGlobale("UserName_", vWD_UserName_);
		if (2 < nWD_nbParam) {
			vWD_UserPass_ = p_parametres[2];
		} else {
			vWD_UserPass_ = new WDChaineA("");
		}
		ajouterVariableGlobale("UserPass_", vWD_UserPass_);
		// Code utilisateur
		// Déclarations implicites
		vWD_LanguageID_ = WDParametre.traiterParametre(vWD_LanguageID_, 1, true, 0);
		// As in the LanguageID_ call just above, the positions given to traiterParametre are
		// 1-based, so 2 and 3 refer to array indexes 1 and 2.
		vWD_UserName_ = WDParametre.traiterParametre(vWD_UserName_, 2, true, 0);
		vWD_UserPass_ = WDParametre.traiterParametre(vWD_UserPass_, 3, true, 0);
		// FIN Code utilisateur

		mWD_STC_VersionInfo.setValeur(
				new WDChaineU(WDChaineMultilangue.getString("Version: ", "Versie: ")).opPlus(WDAPIExe.exeInfo(new WDChaineA("VERSION").getString())));
	}

	/**
	 * The order here matters: the fields are cleared first, the settings are loaded next, and only
	 * then are the values saved before a language switch written back into the controls.
	 */
	@Override
	public void init() {
		super.init();
		// Code utilisateur d'initialisation
		// Déclarations implicites
		WDObjet vWD_DBConnected_ = new WDBooleen();
		WDObjet vWD_tmp = new WDChaineA();
		WDObjet vWD_VersionTable_ = new WDBooleen();
		// FIN Code utilisateur d'initialisation
		if (!WDAPIVM.enModeTest().getBoolean()) {
			// Outside test mode both fields start empty whatever they held; in test mode their
			// current values are kept.
			mWD_EDT_LoginName.setValeur("");
			mWD_EDT_LoginPass.setValeur("");
		}
		// Database connections are set up before any setting is read below.
		vWD_DBConnected_
				.setValeur(GWDCPSET_GlobalProcedures.fWD_setDbConnections(new WDChaineA(""), new WDBooleen(true)));
		GWDPBrariBex_handheld2.vWD_WebserviceHost
				.setValeur(GWDCPSET_GlobalProcedures.fWD_getSetting(new WDChaineA("WebserviceHost"), new WDEntier(0)));
		// An empty stored WebserviceHost falls back to a fixed host name. The fallback is set only
		// in the global and is never written to the settings, so it is applied again on every
		// start until a host is stored.
		if (GWDPBrariBex_handheld2.vWD_WebserviceHost.opEgal("")) {
			GWDPBrariBex_handheld2.vWD_WebserviceHost.setValeur("svr2.example");
		}

		vWD_tmp.setValeur(
				GWDCPSET_GlobalProcedures.fWD_getSetting(new WDChaineA("UseTestEnvironment"), new WDEntier(0)));
		// On first run, when no value is stored, UseTestEnvironment is written as 1 and then read
		// again below. The global therefore holds what is stored, not a value known only here.
		if (vWD_tmp.opEgal("")) {
			GWDCPSET_GlobalProcedures.fWD_updateSetting(new WDChaineA("UseTestEnvironment"), new WDEntier(1),
					new WDEntier(0));
		}

		GWDPBrariBex_handheld2.vWD_UseTestEnvironment.setValeur(
				GWDCPSET_GlobalProcedures.fWD_getSetting(new WDChaineA("UseTestEnvironment"), new WDEntier(0)));

		// These restores run after the fields were cleared above, so values saved by BTN_Lng0 or
		// BTN_Lng1 survive the language switch. An empty saved name or password leaves that field
		// as it is, while the checkbox is restored unconditionally.
		if (GWDPBrariBex_handheld2.vWD__tmpPreLoginUserName.opDiff("")) {
			mWD_EDT_LoginName.setValeur(GWDPBrariBex_handheld2.vWD__tmpPreLoginUserName);
		}
		if (GWDPBrariBex_handheld2.vWD__tmpPreLoginUserPass.opDiff("")) {
			mWD_EDT_LoginPass.setValeur(GWDPBrariBex_handheld2.vWD__tmpPreLoginUserPass);
		}
		mWD_CBOX_UseUserLanguage.setValeur(GWDPBrariBex_handheld2.vWD__tmpPreloginUseUserLanguage);
		if (!WDAPIVM.enModeTest().getBoolean()) {
			vWD_VersionTable_.setValeur(GWDCPSET_GlobalProcedures.fWD_getCurrentVerion(new WDChaineA("WIN_Login")));
		}
	}

	/**
	 * The window itself listens for no events. Only the buttons that call activerEcouteurClic
	 * react to taps, and the fields, checkbox, bar and label have empty listeners.
	 */
	@Override
	public void activerEcoute() {
	}

	/**
	 * Every control field is created here and is null before this runs. initialiserObjet, init and
	 * all click handlers dereference these fields, so a new control needs a line here as well as
	 * an initialiserObjet and ajouter pair in initialiserObjet.
	 */
	@Override
	protected void creerChamps() {
		mWD_BTN_Login = new GWDBTN_Login();
		mWD_EDT_LoginPass = new GWDEDT_LoginPass();
		mWD_EDT_LoginName = new GWDEDT_LoginName();
		mWD_BTN_UpdateData = new GWDBTN_UpdateData();
		mWD_PROGBAR_Busy = new GWDPROGBAR_Busy();
		mWD_BTN_Lng0 = new GWDBTN_Lng0();
		mWD_BTN_Lng1 = new GWDBTN_Lng1();
		mWD_CBOX_UseUserLanguage = new GWDCBOX_UseUserLanguage();
		mWD_BTN_ehm = new GWDBTN_ehm();
		mWD_BTN_ehm1 = new GWDBTN_ehm1();
		mWD_BTN_Quit = new GWDBTN_Quit();
		mWD_STC_VersionInfo = new GWDSTC_VersionInfo();
		mWD_BTN_UserSettings = new GWDBTN_UserSettings();
	}

	/**
	 * Each control is initialised and then added under the same name its own setNom uses.
	 * terminerInitialisation is called only once every control has been added.
	 */
	@Override
	public void initialiserObjet() {
		// Initialisation de la fenêtre
		setQuid(3371947938999294442l);
		setChecksum("809762796");
		setNom("WIN_Login");
		setType(1);
		// Menu contextuel système
		setMenuContextuelSysteme();
		// Note associée à la fenêtre
		setNote(WDChaineMultilangue.getString("", ""));
		// Styles de la fenêtre
		setCouleur(0);
		setCouleurFond(1644825);
		// Positions et dimensions de la fenêtre à la création
		setPositionInitiale(0, 0);
		// Every control fits inside this 320 × 483 layout. BTN_Quit ends at x 262 + 56 = 318 and y
		// 427 + 54 = 481, and EDT_LoginName reaches x 4 + 316 = 320. The login stack sits 2 pixels
		// apart: name 65–117, password 119–171, checkbox 173–215, and LOG IN from 217.
		setTailleInitiale(320, 483);
		// Titre de la fenêtre
		setTitre(WDChaineMultilangue.getString("Login", "Inloggen"));
		// Taille minimum de la fenêtre
		// -1 : ne pas prendre en compte
		// 0 : wTailleInitiale / hTailleInitiale
		setTailleMin(-1, -1);
		// Taille maximum de la fenêtre
		setTailleMax(20000, 20000);
		// Visibilité de la fenêtre
		setVisibleInitial(true);
		setPersistant(true);
		// Grilles de distance de la fenêtre
		setGFI(true);
		// Animations de la fenêtre
		setAnimationFenetre(0);
		setImageFond(WDChaineMultilangue.getString("", ""), 4, 0, 1);
		// Création de la fenêtre
		activerEcoute();
		mWD_BTN_Login.initialiserObjet();
		ajouter("BTN_Login", mWD_BTN_Login);
		mWD_EDT_LoginPass.initialiserObjet();
		ajouter("EDT_LoginPass", mWD_EDT_LoginPass);
		mWD_EDT_LoginName.initialiserObjet();
		ajouter("EDT_LoginName", mWD_EDT_LoginName);
		mWD_BTN_UpdateData.initialiserObjet();
		ajouter("BTN_UpdateData", mWD_BTN_UpdateData);
		mWD_PROGBAR_Busy.initialiserObjet();
		ajouter("PROGBAR_Busy", mWD_PROGBAR_Busy);
		mWD_BTN_Lng0.initialiserObjet();
		ajouter("BTN_Lng0", mWD_BTN_Lng0);
		mWD_BTN_Lng1.initialiserObjet();
		ajouter("BTN_Lng1", mWD_BTN_Lng1);
		mWD_CBOX_UseUserLanguage.initialiserObjet();
		ajouter("CBOX_UseUserLanguage", mWD_CBOX_UseUserLanguage);
		mWD_BTN_ehm.initialiserObjet();
		ajouter("BTN_ehm", mWD_BTN_ehm);
		mWD_BTN_ehm1.initialiserObjet();
		ajouter("BTN_ehm1", mWD_BTN_ehm1);
		mWD_BTN_Quit.initialiserObjet();
		ajouter("BTN_Quit", mWD_BTN_Quit);
		mWD_STC_VersionInfo.initialiserObjet();
		ajouter("STC_VersionInfo", mWD_STC_VersionInfo);
		mWD_BTN_UserSettings.initialiserObjet();
		ajouter("BTN_UserSettings", mWD_BTN_UserSettings);
		terminerInitialisation();
	}

	@Override
	public boolean isMaximisee() {
		return true;
	}

	@Override
	public boolean isAvecBarreDeTitre() {
		return true;
	}

	@Override
	public boolean isAvecBarreSysteme() {
		return true;
	}

	@Override
	public boolean isAvecAscenseurAuto() {
		return false;
	}

	@Override
	public boolean isAvecActionBar() {
		return false;
	}

	@Override
	public String getNomGabarit() {
		return "150 ActivAndroid 2";
	}

	/**
	 * Champs: WIN_Login.BTN_Lng0
	 */
	class GWDBTN_Lng0 extends WDBouton {
		@Override
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			// Initialisation du bouton
			setFenetre(GWDFWIN_Login.this.getWDFenetreThis());
			// Identification
			setQuid(3372263073703686229l);
			setChecksum("873670363");
			setNom("BTN_Lng0");
			setType(4);
			// Libellé
			setLibelle(WDChaineMultilangue.getString("", ""));
			setMenuContextuelSysteme();
			// Note associée à la rubrique
			setNote(WDChaineMultilangue.getString("", ""));
			// Navigabilité du bouton
			setNavigable(true);
			// Etat initial du bouton
			setEtatInitial(0);
			// Position et dimensions du bouton
			setPositionInitiale(183, 15);
			setTailleInitiale(61, 48);
			// Plan du bouton
			setPlan(0);
			setAncrage(4);
			// Images d'états du bouton
			setImageEtat(5);
			setImageFondEtat(5);
			// Taille minimum du bouton
			// -1 : ne pas prendre en compte
			// 0 : wTailleInitiale / hTailleInitiale
			setTailleMin(0, 0);
			// Taille maximum du bouton
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			// Visibilité du bouton
			setVisibleInitial(true);
			// Altitude du bouton
			setAltitude(6);
			// Rubriques d'ancrage du bouton
			setTauxAncrage(1000, 1000, 1000, 1000);
			// Autres caractéristiques du bouton
			setNumTab(5);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			// Si la valeur de cette propriété est à Vrai,
			// le libellé du bouton apparaît (ou non) dans l'exécutable en fonction du paramètre
			// choisi dans le tableau des paramètres d'exécution de l'affichage par défaut.
			setPresenceLibelle(true);
			// Image du bouton
			setImage(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\dutch.gif?E5",
					"E:\\My Mobile Projects\\BrariBex_handheld2\\dutch.gif?E5"), 0, 2);
			// Styles du bouton
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9d, 0));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9d, 0));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9d, 0));
			setStyleCadreRepos(1, -1, 13553358, 47102, 4, 4);
			setStyleCadreSurvol(1, -1, 13553358, 47102, 4, 4);
			setStyleCadreEnfonce(1, -1, 13553358, 47102, 4, 4);
			setImageFond(WDChaineMultilangue.getString("", ""), 1, 0, 2, 1);
			// Création du bouton
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute() {
			activerEcouteurClic();
		}

		/**
		 * Switches the language, stores the current entries, then reuses the project's WIN_Login
		 * instance rather than opening a new window.
		 */
		@Override
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			// Passage de l'interface en néerlandais
			WDAPIVM.nation(12);
			// The typed values must reach the project globals before utilise reopens the window.
			// init reads them back from there, and outside test mode it would otherwise leave both
			// fields empty.
			GWDPBrariBex_handheld2.vWD__tmpPreLoginUserName.setValeur(GWDFWIN_Login.this.mWD_EDT_LoginName);
			GWDPBrariBex_handheld2.vWD__tmpPreLoginUserPass.setValeur(GWDFWIN_Login.this.mWD_EDT_LoginPass);
			GWDPBrariBex_handheld2.vWD__tmpPreloginUseUserLanguage.setValeur(GWDFWIN_Login.this.mWD_CBOX_UseUserLanguage);
			// Utilisation de la fenêtre
			WDAPIFenetre.utilise(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Login);
		}

	}

	/**
	 * Champs: WIN_Login.BTN_Lng1
	 */
	class GWDBTN_Lng1 extends WDBouton {
		@Override
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			// Initialisation du bouton
			setFenetre(GWDFWIN_Login.this.getWDFenetreThis());
			// Identification
			setQuid(3372263675001869105l);
			setChecksum("876431939");
			setNom("BTN_Lng1");
			setType(4);
			// Libellé
			setLibelle(WDChaineMultilangue.getString("", ""));
			setMenuContextuelSysteme();
			// Note associée à la rubrique
			setNote(WDChaineMultilangue.getString("", ""));
			// Navigabilité du bouton
			setNavigable(true);
			// Etat initial du bouton
			setEtatInitial(0);
			// Position et dimensions du bouton
			setPositionInitiale(260, 16);
			setTailleInitiale(58, 48);
			// Plan du bouton
			setPlan(0);
			setAncrage(4);
			// Images d'états du bouton
			setImageEtat(5);
			setImageFondEtat(5);
			// Taille minimum du bouton
			// -1 : ne pas prendre en compte
			// 0 : wTailleInitiale / hTailleInitiale
			setTailleMin(0, 0);
			// Taille maximum du bouton
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			// Visibilité du bouton
			setVisibleInitial(true);
			// Altitude du bouton
			setAltitude(7);
			// Rubriques d'ancrage du bouton
			setTauxAncrage(1000, 1000, 1000, 1000);
			// Autres caractéristiques du bouton
			setNumTab(6);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			// Si la valeur de cette propriété est à Vrai,
			// le libellé du bouton apparaît (ou non) dans l'exécutable en fonction du paramètre
			// choisi dans le tableau des paramètres d'exécution de l'affichage par défaut.
			setPresenceLibelle(true);
			// Image du bouton
			setImage(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\english.gif?E5",
					"E:\\My Mobile Projects\\BrariBex_handheld2\\english.gif?E5"), 0, 2);
			// Styles du bouton
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9d, 0));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9d, 0));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9d, 0));
			setStyleCadreRepos(1, -1, 13553358, 47102, 4, 4);
			setStyleCadreSurvol(1, -1, 13553358, 47102, 4, 4);
			setStyleCadreEnfonce(1, -1, 13553358, 47102, 4, 4);
			setImageFond(WDChaineMultilangue.getString("", ""), 1, 0, 2, 1);
			// Création du bouton
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute() {
			activerEcouteurClic();
		}

		/**
		 * Mirrors BTN_Lng0 for English: the values are saved before utilise and restored by init.
		 */
		@Override
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			// Passage de l'interface en anglais
			WDAPIVM.nation(3);
			GWDPBrariBex_handheld2.vWD__tmpPreLoginUserName.setValeur(GWDFWIN_Login.this.mWD_EDT_LoginName);
			GWDPBrariBex_handheld2.vWD__tmpPreLoginUserPass.setValeur(GWDFWIN_Login.this.mWD_EDT_LoginPass);
			GWDPBrariBex_handheld2.vWD__tmpPreloginUseUserLanguage.setValeur(GWDFWIN_Login.this.mWD_CBOX_UseUserLanguage);
			// Utilisation de la fenêtre
			WDAPIFenetre.utilise(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Login);
		}

	}

	/**
	 * Champs: WIN_Login.BTN_Login
	 */
	class GWDBTN_Login extends WDBouton {
		@Override
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			// Initialisation du bouton
			setFenetre(GWDFWIN_Login.this.getWDFenetreThis());
			// Identification
			setQuid(3371947938999359978l);
			setChecksum("804680147");
			setNom("BTN_Login");
			setType(4);
			// Libellé
			setLibelle(WDChaineMultilangue.getString("LOG IN", "LOG IN"));
			setMenuContextuelSysteme();
			// Note associée à la rubrique
			setNote(WDChaineMultilangue.getString("", ""));
			// Navigabilité du bouton
			setNavigable(true);
			// Etat initial du bouton
			setEtatInitial(0);
			// Position et dimensions du bouton
			setPositionInitiale(103, 217);
			setTailleInitiale(215, 48);
			// Plan du bouton
			setPlan(0);
			setAncrage(0);
			// Images d'états du bouton
			setImageEtat(1);
			setImageFondEtat(5);
			// Taille minimum du bouton
			// -1 : ne pas prendre en compte
			// 0 : wTailleInitiale / hTailleInitiale
			setTailleMin(0, 0);
			// Taille maximum du bouton
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			// Visibilité du bouton
			setVisibleInitial(true);
			// Altitude du bouton
			setAltitude(1);
			// Rubriques d'ancrage du bouton
			setTauxAncrage(1000, 1000, 1000, 1000);
			// Autres caractéristiques du bouton
			setNumTab(3);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			// Si la valeur de cette propriété est à Vrai,
			// le libellé du bouton apparaît (ou non) dans l'exécutable en fonction du paramètre
			// choisi dans le tableau des paramètres d'exécution de l'affichage par défaut.
			setPresenceLibelle(true);
			// Image du bouton
			setImage(WDChaineMultilangue.getString("", ""), 0, 2);
			// Styles du bouton
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9d, 0));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9d, 0));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9d, 0));
			setStyleCadreRepos(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreSurvol(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreEnfonce(2, 13553358, 1644825, 0, 4, 4);
			setImageFond9Images(new int[] { 1, 4, 1, 2, 2, 2, 1, 4, 1 }, 10, 10, 6, 9);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10",
					"E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10"), 1, 0, 1, 1);
			// Création du bouton
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute() {
			activerEcouteurClic();
		}

		/**
		 * Only a result equal to true opens WIN_ChooseOrderRow as a child of this window. Every
		 * other result shows the credentials error and leaves the typed values in place.
		 */
		@Override
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			if (GWDCPSET_GlobalProcedures.fWD_loginNow(GWDFWIN_Login.this.mWD_EDT_LoginName, GWDFWIN_Login.this.mWD_EDT_LoginPass, new WDBooleen(false))
					.opEgal(true)) {
				WDAPIFenetre.ouvreFille(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ChooseOrderRow);
			} else {
				WDAPIDialogue.erreur(WDChaineMultilangue.getString("Invalid credentials!", "Onjuiste inloggegevens!"));
			}
		}

	}

	/**
	 * Champs: WIN_Login.BTN_UpdateData
	 */
	class GWDBTN_UpdateData extends WDBouton {
		@Override
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			// Initialisation du bouton
			setFenetre(GWDFWIN_Login.this.getWDFenetreThis());
			// Identification
			setQuid(3371955468085664285l);
			setChecksum("813316319");
			setNom("BTN_UpdateData");
			setType(4);
			// Libellé
			setLibelle(WDChaineMultilangue.getString("", ""));
			setMenuContextuelSysteme();
			// Note associée à la rubrique
			setNote(WDChaineMultilangue.getString("", ""));
			// Navigabilité du bouton
			setNavigable(true);
			// Etat initial du bouton
			setEtatInitial(0);
			// Position et dimensions du bouton
			setPositionInitiale(2, 16);
			setTailleInitiale(59, 57);
			// Plan du bouton
			setPlan(0);
			setAncrage(0);
			// Images d'états du bouton
			setImageEtat(1);
			setImageFondEtat(5);
			// Taille minimum du bouton
			// -1 : ne pas prendre en compte
			// 0 : wTailleInitiale / hTailleInitiale
			setTailleMin(0, 0);
			// Taille maximum du bouton
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			// Visibilité du bouton
			setVisibleInitial(true);
			// Altitude du bouton
			setAltitude(4);
			// Rubriques d'ancrage du bouton
			setTauxAncrage(1000, 1000, 1000, 1000);
			// Autres caractéristiques du bouton
			setNumTab(4);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			// Si la valeur de cette propriété est à Vrai,
			// le libellé du bouton apparaît (ou non) dans l'exécutable en fonction du paramètre
			// choisi dans le tableau des paramètres d'exécution de l'affichage par défaut.
			setPresenceLibelle(true);
			// Image du bouton
			setImage(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\update.gif",
					"E:\\My Mobile Projects\\BrariBex_handheld2\\update.gif"), 0, 2);
			// Styles du bouton
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9d, 0));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9d, 0));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9d, 0));
			setStyleCadreRepos(1, -1, 13553358, 47102, 4, 4);
			setStyleCadreSurvol(1, -1, 13553358, 47102, 4, 4);
			setStyleCadreEnfonce(1, -1, 13553358, 47102, 4, 4);
			setImageFond(WDChaineMultilangue.getString("", ""), 1, 0, 2, 1);
			// Création du bouton
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute() {
			activerEcouteurClic();
		}

		/**
		 * Nothing happens unless the user answers yes. The bar is reset to 0 with a maximum of 100
		 * and shown before fWD_getLoginData runs. Afterwards it is hidden only when
		 * NotOnTestSimuMode is true; otherwise it stays visible.
		 */
		@Override
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			if (WDAPIDialogue.ouiNon(new WDEntier(0), new String[] { WDChaineMultilangue.getString("Do you want to update the user data?",
					"Wilt u de gebruikers gegevens updaten?") }).opEgal(true)) {
				GWDFWIN_Login.this.mWD_PROGBAR_Busy.setValeur(0);
				GWDFWIN_Login.this.mWD_PROGBAR_Busy.setBorneMax(new WDEntier(100));
				GWDFWIN_Login.this.mWD_PROGBAR_Busy.setVisible(true);
				GWDCPSET_GlobalProcedures.fWD_getLoginData();
				if (GWDPBrariBex_handheld2.vWD_NotOnTestSimuMode.opEgal(true)) {
					GWDFWIN_Login.this.mWD_PROGBAR_Busy.setVisible(false);
				}
			}
		}

	}

	/**
	 * Champs: WIN_Login.CBOX_UseUserLanguage
	 */
	class GWDCBOX_UseUserLanguage extends WDInterrupteur {
		/**
		 * The single option is added here. It already exists because field initialisers such as
		 * mWD_CBOX_UseUserLanguage_Option_0 run when this control is constructed, before
		 * initialiserObjet calls this method.
		 */
		@Override
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
			// Création de la collection d'options
			ajouterOption(mWD_CBOX_UseUserLanguage_Option_0);
			positionnerOptions();
		}

		class GWDCBOX_UseUserLanguage_Option_0 extends WDCaseACocher {
			@Override
			public void initialiserSousObjets() {
				super.initialiserSousObjets();
			}

			@Override
			public void initialiserObjet() {
				super.initialiserObjet();
				setLibelle(WDChaineMultilangue.getString("Use user language", "Gebruikers taal gebruiken"));
				setHauteurOption(0);
				setStyleLibelleOption(16777215, Police.creerPolice("Droid Sans", -9d, 0));
				terminerInitialisation();
			}

		}

		public GWDCBOX_UseUserLanguage_Option_0 mWD_CBOX_UseUserLanguage_Option_0 = new GWDCBOX_UseUserLanguage_Option_0();

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			// Initialisation de l'interrupteur
			setFenetre(GWDFWIN_Login.this.getWDFenetreThis());
			setRectCompPrincipal(0, 0, 316, 42);
			// Identification
			setQuid(3372264345020986732l);
			setChecksum("880652002");
			setNom("CBOX_UseUserLanguage");
			setType(5);
			// Libellé
			setLibelle(WDChaineMultilangue.getString("", ""));
			setMenuContextuelSysteme();
			// Note associée à la rubrique
			setNote(WDChaineMultilangue.getString("", ""));
			setNavigable(true);
			// Etat initial de l'interrupteur
			setEtatInitial(0);
			// Position et dimensions de l'interrupteur
			setPositionInitiale(2, 173);
			setTailleInitiale(316, 42);
			// The checkbox starts unchecked, but init always overwrites it with the project's
			// saved pre-login value.
			setValeurInitiale("0");
			// Plan de l'interrupteur
			setPlan(0);
			setAncrage(0);
			// Taille minimum de l'interrupteur
			// -1 : ne pas prendre en compte
			// 0 : wTailleInitiale / hTailleInitiale
			setTailleMin(0, 0);
			// Taille maximum de l'interrupteur
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			// Visibilité de l'interrupteur
			setVisibleInitial(true);
			// Altitude de l'interrupteur
			setAltitude(8);
			// Rubriques d'ancrage de l'interrupteur
			setTauxAncrage(1000, 1000, 1000, 1000);
			// Autres caractéristiques de l'interrupteur
			setNumTab(7);
			setNombreColonne(1);
			setLettreAppel(65535);
			setColonneProportionnelle(true);
			setPersistant(false);
			setLibelleMultiligne(false);
			setHauteurOptionAuto(true);
			// Si la valeur de cette propriété est à Vrai,
			// le libellé de l'interrupteur apparaît (ou non) dans l'exécutable en fonction du paramètre
			// choisi dans le tableau des paramètres d'exécution de l'affichage par défaut.
			setPresenceLibelle(false);
			// Styles de l'interrupteur
			setStyleLibelle(16777215, creerPolice("Droid Sans", -9d, 0), 2);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			setImageCoche(WDChaineMultilangue.getString(
					"##SYSTEM##E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_CBox.png?E12_A6_Radio",
					"##SYSTEM##E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_CBox.png?E12_A6_Radio"), 6);
			// Création de la collection d'options
			activerEcoute();
			initialiserSousObjets();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute() {
		}

	}

	/**
	 * Champs: WIN_Login.EDT_LoginName
	 */
	class GWDEDT_LoginName extends WDChampSaisieSimple {
		@Override
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			// Initialisation du champ de saisie
			setFenetre(GWDFWIN_Login.this.getWDFenetreThis());
			setRectLibelle(0, 2, 100, 48);
			// The label and the entry share the control's width. The label takes x 0–100 and the
			// entry starts at 100 with width 216, so 100 + 216 = 316, the width given to
			// setTailleInitiale.
			setRectCompPrincipal(100, 2, 216, 48);
			// Identification
			setQuid(3371947938999491050l);
			setChecksum("804810307");
			setNom("EDT_LoginName");
			setType(20001);
			// Libellé
			setLibelle(WDChaineMultilangue.getString("Login name", "Inlognaam"));
			setMenuContextuelSysteme();
			// Note associée à la rubrique
			setNote(WDChaineMultilangue.getString("", ""));
			setTaille(0);
			setNavigable(true);
			// Etat initial du champ de saisie
			setEtatInitial(0);
			// Position et dimensions du champ de saisie
			setPositionInitiale(4, 65);
			setTailleInitiale(316, 52);
			setValeurInitiale(WDChaineMultilangue.getString("", ""));
			// Plan du champ de saisie
			setPlan(0);
			setCadrageHorizontal(0);
			setMotDePasse(false);
			setAncrage(0);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
			// Taille minimum du champ de saisie
			// -1 : ne pas prendre en compte
			// 0 : wTailleInitiale / hTailleInitiale
			setTailleMin(0, 0);
			// Taille maximum du champ de saisie
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			// Visibilité du champ de saisie
			setVisibleInitial(true);
			// Altitude du champ de saisie
			setAltitude(3);
			// Rubriques d'ancrage du champ de saisie
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			// Caractéristiques du champ de saisie
			setIndication(WDChaineMultilangue.getString("", ""));
			// Numéro d'ordre de tabulation
			// -1 : ne pas prendre en compte
			setNumTab(1);
			setModeAscenseur(2, 2);
			setEffacementAutomatique(true);
			setFinSaisieAutomatique(false);
			// Lettre d'appel associée au champ de saisie
			// 65535 : ne pas prendre en compte
			setLettreAppel(65535);
			setSelectionEnAffichage(true);
			setPersistant(false);
			setClavierEnSaisie(true);
			setMasqueAffichage(new WDChaineU(WDChaineMultilangue.getString("", "")));
			// Si la valeur de cette propriété est à Vrai,
			// le libellé du champ de saisie apparaît (ou non) dans l'exécutable en fonction du paramètre
			// choisi dans le tableau des paramètres d'exécution de l'affichage par défaut.
			setPresenceLibelle(true);
			// Styles du champ de saisie
			setStyleLibelle(16777215, creerPolice("Droid Sans", -9d, 0), -2);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			setCadreInterne9Images("##SYSTEM##E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_Edt.png?E5_3NP_10_10_10_10",
					new int[] { 1, 4, 1, 4, 2, 4, 1, 4, 1 }, new int[] { 10, 10, 10, 10 }, 5, 5);
			setStyleSaisie(0, -1, creerPolice("Droid Sans", -9d, 0));
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute() {
		}

	}

	/**
	 * Champs: WIN_Login.EDT_LoginPass
	 */
	class GWDEDT_LoginPass extends WDChampSaisieSimple {
		@Override
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			// Initialisation du champ de saisie
			setFenetre(GWDFWIN_Login.this.getWDFenetreThis());
			setRectLibelle(0, 2, 100, 48);
			setRectCompPrincipal(100, 2, 216, 48);
			// Identification
			setQuid(3371947938999425514l);
			setChecksum("804744858");
			setNom("EDT_LoginPass");
			setType(20001);
			// Libellé
			setLibelle(WDChaineMultilangue.getString("Password", "Paswoord"));
			setMenuContextuelSysteme();
			// Note associée à la rubrique
			setNote(WDChaineMultilangue.getString("", ""));
			setTaille(0);
			setNavigable(true);
			// Etat initial du champ de saisie
			setEtatInitial(0);
			// Position et dimensions du champ de saisie
			setPositionInitiale(4, 119);
			setTailleInitiale(316, 52);
			setValeurInitiale(WDChaineMultilangue.getString("", ""));
			// Plan du champ de saisie
			setPlan(0);
			setCadrageHorizontal(0);
			// Only the display is masked. The value is passed unchanged to fWD_loginNow and handed
			// to the pre-login global when the language changes.
			setMotDePasse(true);
			setAncrage(0);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
			// Taille minimum du champ de saisie
			// -1 : ne pas prendre en compte
			// 0 : wTailleInitiale / hTailleInitiale
			setTailleMin(0, 0);
			// Taille maximum du champ de saisie
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			// Visibilité du champ de saisie
			setVisibleInitial(true);
			// Altitude du champ de saisie
			setAltitude(2);
			// Rubriques d'ancrage du champ de saisie
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			// Caractéristiques du champ de saisie
			setIndication(WDChaineMultilangue.getString("", ""));
			// Numéro d'ordre de tabulation
			// -1 : ne pas prendre en compte
			setNumTab(2);
			setModeAscenseur(2, 2);
			setEffacementAutomatique(true);
			setFinSaisieAutomatique(false);
			// Lettre d'appel associée au champ de saisie
			// 65535 : ne pas prendre en compte
			setLettreAppel(65535);
			setSelectionEnAffichage(true);
			setPersistant(false);
			setClavierEnSaisie(true);
			setMasqueAffichage(new WDChaineU(WDChaineMultilangue.getString("", "")));
			// Si la valeur de cette propriété est à Vrai,
			// le libellé du champ de saisie apparaît (ou non) dans l'exécutable en fonction du paramètre
			// choisi dans le tableau des paramètres d'exécution de l'affichage par défaut.
			setPresenceLibelle(true);
			// Styles du champ de saisie
			setStyleLibelle(16777215, creerPolice("Droid Sans", -9d, 0), -2);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			setCadreInterne9Images("##SYSTEM##E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_Edt.png?E5_3NP_10_10_10_10",
					new int[] { 1, 4, 1, 4, 2, 4, 1, 4, 1 }, new int[] { 10, 10, 10, 10 }, 5, 5);
			setStyleSaisie(0, -1, creerPolice("Droid Sans", -9d, 0));
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute() {
		}

	}

	/**
	 * Champs: WIN_Login.PROGBAR_Busy
	 */
	class GWDPROGBAR_Busy extends WDJauge {
		@Override
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			// Initialisation de jauge
			setFenetre(GWDFWIN_Login.this.getWDFenetreThis());
			setRectCompPrincipal(0, 0, 318, 14);
			// Identification
			setQuid(3371979193505407651l);
			setChecksum("833724841");
			setNom("PROGBAR_Busy");
			setType(10);
			// Libellé
			setLibelle(WDChaineMultilangue.getString("", ""));
			// Note associée à la rubrique
			setNote(WDChaineMultilangue.getString("", ""));
			setNavigable(false);
			// Etat initial de la jauge
			setEtatInitial(0);
			// Position et dimensions de la jauge
			setPositionInitiale(1, 0);
			setTailleInitiale(318, 14);
			// Plan de la jauge
			setPlan(0);
			setAncrage(8);
			// Taille minimum de la jauge
			// -1 : ne pas prendre en compte
			// 0 : wTailleInitiale / hTailleInitiale
			setTailleMin(0, 0);
			// Taille maximum de la jauge
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			// Visibilité de la jauge
			setVisibleInitial(true);
			// Altitude de la jauge
			setAltitude(5);
			// Rubriques d'ancrage de la jauge
			setTauxAncrage(1000, 1000, 1000, 1000);
			// Autres caractéristiques de la jauge
			// -1 : ne pas prendre en compte
			setNumTab(-1);
			// Si la valeur de cette propriété est à Vrai,
			// le libellé de la jauge apparaît (ou non) dans l'exécutable en fonction du paramètre
			// choisi dans le tableau des paramètres d'exécution de l'affichage par défaut.
			setPresenceLibelle(false);
			// Styles de la jauge
			setStyleLibelle(16777215, creerPolice("Droid Sans", -9d, 0), 4);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			setCadreInterne(1, 1644825, 1644825, 0, 4, 4);
			// The bar's range starts as 0 to 100, and BTN_UpdateData sets the same maximum again
			// before each update.
			setParamJauge(0, 100, 0, 0, false);
			setImage(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_PROGBAR_Activ.png?_3NP_4_4_4_4",
					"E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_PROGBAR_Activ.png?_3NP_4_4_4_4"), 3, 0, 1);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_PROGBAR_Bg.png?_3NP_4_4_4_4",
					"E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_PROGBAR_Bg.png?_3NP_4_4_4_4"), 3, 0, 1);
			setStyleJauge(49152, 255, 47102, 1644825, true);
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute() {
		}

	}

	/**
	 * Champs: WIN_Login.STC_VersionInfo
	 */
	class GWDSTC_VersionInfo extends WDLibelle {
		@Override
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			// Initialisation du libellé
			setFenetre(GWDFWIN_Login.this.getWDFenetreThis());
			// Identification
			setQuid(3374172140313235032l);
			setChecksum("1765231455");
			setNom("STC_VersionInfo");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
			// This placeholder stays until declarerGlobale sets the real version text.
			setLibelle(WDChaineMultilangue.getString("Version: ?", "Versie: ?"));
			// Note associée à la rubrique
			setNote(WDChaineMultilangue.getString("", ""));
			// Etat initial du libellé
			setEtatInitial(0);
			// Position et dimensions du libellé
			setPositionInitiale(61, 16);
			setTailleInitiale(116, 42);
			// Plan du libellé
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setAncrage(8);
			// Taille minimum du libellé
			// -1 : ne pas prendre en compte
			// 0 : wTailleInitiale / hTailleInitiale
			setTailleMin(0, 0);
			// Taille maximum du libellé
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			// Visibilité du libellé
			setVisibleInitial(true);
			// Altitude du libellé
			setAltitude(12);
			// Rubriques d'ancrage du libellé
			setTauxAncrage(1000, 1000, 1000, 1000);
			// Autres caractéristiques du libellé
			setEllipse(0);
			// Si la valeur de cette propriété est à Vrai,
			// le libellé du libellé apparaît (ou non) dans l'exécutable en fonction du paramètre
			// choisi dans le tableau des paramètres d'exécution de l'affichage par défaut.
			setPresenceLibelle(true);
			// Styles du libellé
			setStyleLibelle(255, -1, creerPolice("Droid Sans", -9d, 2), 3);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute() {
		}

	}

	/**
	 * Champs: WIN_Login.BTN_UserSettings
	 */
	class GWDBTN_UserSettings extends WDBouton {
		@Override
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			// Initialisation du bouton
			setFenetre(GWDFWIN_Login.this.getWDFenetreThis());
			// Identification
			setQuid(3405728916062758383l);
			setChecksum("-764018314");
			setNom("BTN_UserSettings");
			setType(4);
			// Libellé
			setLibelle(WDChaineMultilangue.getString("", ""));
			setMenuContextuelSysteme();
			// Note associée à la rubrique
			setNote(WDChaineMultilangue.getString("", ""));
			// Navigabilité du bouton
			setNavigable(true);
			// Etat initial du bouton
			setEtatInitial(0);
			// Position et dimensions du bouton
			setPositionInitiale(2, 427);
			setTailleInitiale(56, 54);
			// Plan du bouton
			setPlan(0);
			setAncrage(1);
			// Images d'états du bouton
			setImageEtat(5);
			setImageFondEtat(5);
			// Taille minimum du bouton
			// -1 : ne pas prendre en compte
			// 0 : wTailleInitiale / hTailleInitiale
			setTailleMin(0, 0);
			// Taille maximum du bouton
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			// Visibilité du bouton
			setVisibleInitial(true);
			// Altitude du bouton
			setAltitude(13);
			// Rubriques d'ancrage du bouton
			setTauxAncrage(0, 1000, 1000, 1000);
			// Autres caractéristiques du bouton
			setNumTab(11);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			// Si la valeur de cette propriété est à Vrai,
			// le libellé du bouton apparaît (ou non) dans l'exécutable en fonction du paramètre
			// choisi dans le tableau des paramètres d'exécution de l'affichage par défaut.
			setPresenceLibelle(true);
			// Image du bouton
			setImage(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\setting.gif?E5",
					"E:\\My Mobile Projects\\BrariBex_handheld2\\setting.gif?E5"), 0, 2);
			// Styles du bouton
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9d, 0));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9d, 0));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9d, 0));
			setStyleCadreRepos(1, -1, 13553358, 47102, 4, 4);
			setStyleCadreSurvol(1, -1, 13553358, 47102, 4, 4);
			setStyleCadreEnfonce(1, -1, 13553358, 47102, 4, 4);
			setImageFond(WDChaineMultilangue.getString("", ""), 1, 0, 2, 1);
			// Création du bouton
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute() {
			activerEcouteurClic();
		}

		/**
		 * Nothing opens unless the user answers yes. WIN_Settings_User_3 is opened as a sibling
		 * with a single parameter, true.
		 */
		@Override
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			if (WDAPIDialogue.ouiNon(new WDEntier(0), new String[] { WDChaineMultilangue.getString("Do you want to change the host?",
					"Wil u de host veranderen?") }).opEgal(true)) {
				WDAPIFenetre.ouvreSoeur(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Settings_User_3, new WDObjet[] { new WDBooleen(true) });
			}
		}

	}

	/**
	 * Champs: WIN_Login.BTN_Quit
	 */
	class GWDBTN_Quit extends WDBouton {
		@Override
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			// Initialisation du bouton
			setFenetre(GWDFWIN_Login.this.getWDFenetreThis());
			// Identification
			setQuid(3372347504625083623l);
			setChecksum("1327982647");
			setNom("BTN_Quit");
			setType(4);
			// Libellé
			setLibelle(WDChaineMultilangue.getString("", ""));
			setMenuContextuelSysteme();
			// Note associée à la rubrique
			setNote(WDChaineMultilangue.getString("", ""));
			// Navigabilité du bouton
			setNavigable(true);
			// Etat initial du bouton
			setEtatInitial(0);
			// Position et dimensions du bouton
			setPositionInitiale(262, 427);
			setTailleInitiale(56, 54);
			// Plan du bouton
			setPlan(0);
			setAncrage(5);
			// Images d'états du bouton
			setImageEtat(5);
			setImageFondEtat(5);
			// Taille minimum du bouton
			// -1 : ne pas prendre en compte
			// 0 : wTailleInitiale / hTailleInitiale
			setTailleMin(0, 0);
			// Taille maximum du bouton
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			// Visibilité du bouton
			setVisibleInitial(true);
			// Altitude du bouton
			setAltitude(11);
			// Rubriques d'ancrage du bouton
			setTauxAncrage(1000, 1000, 1000, 1000);
			// Autres caractéristiques du bouton
			setNumTab(10);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			// Si la valeur de cette propriété est à Vrai,
			// le libellé du bouton apparaît (ou non) dans l'exécutable en fonction du paramètre
			// choisi dans le tableau des paramètres d'exécution de l'affichage par défaut.
			setPresenceLibelle(true);
			// Image du bouton
			setImage(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\logout.gif?E5",
					"E:\\My Mobile Projects\\BrariBex_handheld2\\logout.gif?E5"), 0, 2);
			// Styles du bouton
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9d, 0));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9d, 0));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9d, 0));
			setStyleCadreRepos(1, -1, 13553358, 47102, 4, 4);
			setStyleCadreSurvol(1, -1, 13553358, 47102, 4, 4);
			setStyleCadreEnfonce(1, -1, 13553358, 47102, 4, 4);
			setImageFond(WDChaineMultilangue.getString("", ""), 1, 0, 2, 1);
			// Création du bouton
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute() {
			activerEcouteurClic();
		}

		/**
		 * Ends the whole program, not just this window, and only after the user answers yes.
		 */
		@Override
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			if (WDAPIDialogue.ouiNon(new WDEntier(0), new String[] { WDChaineMultilangue.getString("Exit program?", "Programma beëindigen?") })
					.opEgal(true)) {
				WDAPIVM.finProgramme();
			}
		}

	}

	/**
	 * Champs: WIN_Login.BTN_ehm1
	 */
	class GWDBTN_ehm1 extends WDBouton {
		@Override
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			// Initialisation du bouton
			setFenetre(GWDFWIN_Login.this.getWDFenetreThis());
			// Identification
			setQuid(3372329268098275786l);
			setChecksum("1232309380");
			setNom("BTN_ehm1");
			setType(4);
			// Libellé
			setLibelle(WDChaineMultilangue.getString("!", "!"));
			setMenuContextuelSysteme();
			// Note associée à la rubrique
			setNote(WDChaineMultilangue.getString("", ""));
			// Navigabilité du bouton
			setNavigable(true);
			// Etat initial du bouton
			setEtatInitial(0);
			// Position et dimensions du bouton
			setPositionInitiale(61, 323);
			setTailleInitiale(57, 48);
			// Plan du bouton
			setPlan(0);
			setAncrage(1);
			// Images d'états du bouton
			setImageEtat(1);
			setImageFondEtat(5);
			// Taille minimum du bouton
			// -1 : ne pas prendre en compte
			// 0 : wTailleInitiale / hTailleInitiale
			setTailleMin(0, 0);
			// Taille maximum du bouton
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			// Visibilité du bouton
			setVisibleInitial(false);
			// Altitude du bouton
			setAltitude(10);
			// Rubriques d'ancrage du bouton
			setTauxAncrage(1000, 1000, 1000, 1000);
			// Autres caractéristiques du bouton
			setNumTab(9);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			// Si la valeur de cette propriété est à Vrai,
			// le libellé du bouton apparaît (ou non) dans l'exécutable en fonction du paramètre
			// choisi dans le tableau des paramètres d'exécution de l'affichage par défaut.
			setPresenceLibelle(true);
			// Image du bouton
			setImage(WDChaineMultilangue.getString("", ""), 0, 2);
			// Styles du bouton
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setStyleLibelleRepos(255, creerPolice("Droid Sans", -9d, 1));
			setStyleLibelleSurvol(255, creerPolice("Droid Sans", -9d, 1));
			setStyleLibelleEnfonce(255, creerPolice("Droid Sans", -9d, 1));
			setStyleCadreRepos(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreSurvol(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreEnfonce(2, 13553358, 1644825, 0, 4, 4);
			setImageFond9Images(new int[] { 1, 4, 1, 2, 2, 2, 1, 4, 1 }, 10, 10, 6, 9);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10",
					"E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10"), 1, 0, 1, 1);
			// Création du bouton
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute() {
			activerEcouteurClic();
		}

		/**
		 * "*" closes every open HF file first, so the database file is not held open while it is
		 * deleted. Every outcome, success included, is reported through an error dialog in Dutch.
		 */
		@Override
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			WDAPIHF.hFerme(new WDChaineA("*"));
			// The path is built by plain concatenation, so AndroidMapdataLocation must end with a
			// path separator. For example, "dir/" + "BrariBex_handheld1.db" works, but "dir" would
			// name a different file.
			if (WDAPIFichier.fFichierExiste(GWDPBrariBex_handheld2.vWD_AndroidMapdataLocation.opPlus("BrariBex_handheld1.db").getString()).opEgal(true)) {
				// A failed deletion message ends with erreurInfo after a CR LF, giving the details
				// of the last error.
				if (WDAPIFichier.fSupprime(GWDPBrariBex_handheld2.vWD_AndroidMapdataLocation.opPlus("BrariBex_handheld1.db").getString()).opEgal(false)) {
					WDAPIDialogue.erreur(new WDChaineA("kon ").opPlus(GWDPBrariBex_handheld2.vWD_AndroidMapdataLocation).opPlus("BrariBex_handheld1.db")
							.opPlus(" niet wissen!").opPlus("\r\n").opPlus(WDAPIVM.erreurInfo()).getString());
				} else {
					WDAPIDialogue.erreur(GWDPBrariBex_handheld2.vWD_AndroidMapdataLocation.opPlus("BrariBex_handheld1.db").opPlus(" is gewist").getString());
				}
				// The journal is deleted even when deleting the database failed, but only when the
				// database file existed.
				if (WDAPIFichier.fSupprime(GWDPBrariBex_handheld2.vWD_AndroidMapdataLocation.opPlus("BrariBex_handheld1.db-journal").getString()).opEgal(
						false)) {
					WDAPIDialogue.erreur(new WDChaineA("kon ").opPlus(GWDPBrariBex_handheld2.vWD_AndroidMapdataLocation).opPlus(
							"BrariBex_handheld1.db-journal").opPlus(" niet wissen!").opPlus("\r\n").opPlus(WDAPIVM.erreurInfo()).getString());
				} else {
					WDAPIDialogue.erreur(GWDPBrariBex_handheld2.vWD_AndroidMapdataLocation.opPlus("BrariBex_handheld1.db-journal").opPlus(" is gewist")
							.getString());
				}
			} else {
				// This is the only message when the database is absent; in that case the journal
				// file is never checked or touched.
				WDAPIDialogue.erreur(new WDChaineA("BrariBex_handheld1.db bestaat niet").getString());
			}
		}

	}

	/**
	 * Champs: WIN_Login.BTN_ehm
	 */
	class GWDBTN_ehm extends WDBouton {
		@Override
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			// Initialisation du bouton
			setFenetre(GWDFWIN_Login.this.getWDFenetreThis());
			// Identification
			setQuid(3372327391185202799l);
			setChecksum("1219944308");
			setNom("BTN_ehm");
			setType(4);
			// Libellé
			setLibelle(WDChaineMultilangue.getString("?", "?"));
			setMenuContextuelSysteme();
			// Note associée à la rubrique
			setNote(WDChaineMultilangue.getString("", ""));
			// Navigabilité du bouton
			setNavigable(true);
			// Etat initial du bouton
			setEtatInitial(0);
			// Position et dimensions du bouton
			setPositionInitiale(2, 323);
			setTailleInitiale(57, 48);
			// Plan du bouton
			setPlan(0);
			setAncrage(1);
			// Images d'états du bouton
			setImageEtat(1);
			setImageFondEtat(5);
			// Taille minimum du bouton
			// -1 : ne pas prendre en compte
			// 0 : wTailleInitiale / hTailleInitiale
			setTailleMin(0, 0);
			// Taille maximum du bouton
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			// Visibilité du bouton
			setVisibleInitial(false);
			// Altitude du bouton
			setAltitude(9);
			// Rubriques d'ancrage du bouton
			setTauxAncrage(1000, 1000, 1000, 1000);
			// Autres caractéristiques du bouton
			setNumTab(8);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			// Si la valeur de cette propriété est à Vrai,
			// le libellé du bouton apparaît (ou non) dans l'exécutable en fonction du paramètre
			// choisi dans le tableau des paramètres d'exécution de l'affichage par défaut.
			setPresenceLibelle(true);
			// Image du bouton
			setImage(WDChaineMultilangue.getString("", ""), 0, 2);
			// Styles du bouton
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9d, 0));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9d, 0));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9d, 0));
			setStyleCadreRepos(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreSurvol(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreEnfonce(2, 13553358, 1644825, 0, 4, 4);
			setImageFond9Images(new int[] { 1, 4, 1, 2, 2, 2, 1, 4, 1 }, 10, 10, 6, 9);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10",
					"E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10"), 1, 0, 1, 1);
			// Création du bouton
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute() {
			activerEcouteurClic();
		}

		/**
		 * Shows up to 100 map records, then the count of files in AndroidMapdataLocation, then up
		 * to 100 file names and up to 100 directory names from the same location.
		 */
		@Override
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			// Code utilisateur
			// Déclarations implicites
			WDObjet vWD_DbConn_ = new WDChaineA();
			WDObjet vWD_i = new WDEntier();
			WDChaineA vWD_Line = new WDChaineA();
			WDObjet vWD_Files = new WDChaineA();
			WDVarNonAllouee vWD_index = WDVarNonAllouee.ref;
			WDChaineA vWD_Dir = new WDChaineA();
			WDObjet vWD_Dirs = new WDChaineA();
			// FIN Code utilisateur

			WDAPIHF.hDecritConnexion(new WDChaineA("test").getString(), new WDChaineA("").getString(), new WDChaineA("").getString(),
					GWDPBrariBex_handheld2.vWD_AndroidMapdataLocation.opPlus(WDAPIChaine.completeRep(new WDChaineA("Map_1").getString())).opPlus(
							"MapData.db").getString(), new WDChaineA("").getString(), new WDChaineA("WinDevSQLite").getString(), 3);
			// The "test" connection described just above must exist before mapdata is switched to
			// it. completeRep makes "Map_1" end with a separator, so the file path is the
			// location, "Map_1", a separator and "MapData.db".
			WDAPIHF.hChangeConnexion(WDAPIHF.getFichierSansCasseNiAccent("mapdata"), new WDChaineA("test"));
			// If the file cannot be opened it is created instead; a newly created file has no
			// records, so the walk below adds nothing.
			if (WDAPIHF.hOuvre(WDAPIHF.getFichierSansCasseNiAccent("mapdata")).opEgal(false)) {
				WDAPIHF.hCreation(WDAPIHF.getFichierSansCasseNiAccent("mapdata"));
			}
			vWD_i.setValeur(0);
			IWDParcours vWD__tmpParcours = null;
			try {
				vWD__tmpParcours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("mapdata"), null, true);
				// The end-of-walk test runs before each record is read and the count test after
				// it. So at most 100 records are appended, and a file with no records appends
				// nothing.
				do {
					if (!vWD__tmpParcours.testParcours()) {
						break;
					}
					// Each record adds one line: zoomlevel, maplatcenter and mappicfile separated
					// by tabs and ended by CR LF.
					vWD_DbConn_.setValeur(vWD_DbConn_.opPlus(WDAPIHF.getFichierSansCasseNiAccent("mapdata")
							.getRubriqueSansCasseNiAccent("zoomlevel")).opPlus("\t").opPlus(
							WDAPIHF.getFichierSansCasseNiAccent("mapdata").getRubriqueSansCasseNiAccent("maplatcenter")).opPlus("\t").opPlus(
							WDAPIHF.getFichierSansCasseNiAccent("mapdata").getRubriqueSansCasseNiAccent("mappicfile")).opPlus("\r\n"));
					vWD_i.opInc();
				} while (!vWD_i.opEgal(100));
			} finally {
				// finParcours runs whether the walk ends by break, by reaching 100 or by an
				// exception.
				if (vWD__tmpParcours != null) {
					vWD__tmpParcours.finParcours();
				}
			}
			WDAPIDialogue.info(vWD_DbConn_.getString());
			// The text is cleared so the file and directory names shown at the end do not repeat
			// the map records already displayed.
			vWD_DbConn_.setValeur("");
			vWD_Files.setValeur(WDAPIFichier.fListeFichier(GWDPBrariBex_handheld2.vWD_AndroidMapdataLocation.opPlus("*.*").getString(), new WDEntier(4)));
			// The array starts empty, and chaineVersTableau adds one element per CR LF-separated
			// name; the count shown is that number of elements.
			WDTableauSimple vWD_fileTable = new WDTableauSimple(1, new int[] { 0 }, 0, 19);
			WDAPITableau.chaineVersTableau(vWD_Files, vWD_fileTable, new WDChaineA("\r\n").getString());
			WDAPIDialogue.info(new WDChaineA("total files: ").opPlus(WDAPITableau.tableauOccurrence(vWD_fileTable)).getString());
			// The counter goes back to 0 before each walk because the loop guard tests for
			// equality with 100. If it were carried over, the cap would shrink. If it already
			// stood at 100, the first increment would make it 101, which never equals 100, so only
			// the end of the list could stop the loop.
			vWD_i.setValeur(0);
			IWDParcours vWD__tmpParcours2 = null;
			try {
				vWD__tmpParcours2 = WDParcoursSousChaine.pourTout(vWD_Line, vWD_Files.getString(), new WDChaineA("\r\n").getString(), 2);
				do {
					if (!vWD__tmpParcours2.testParcours()) {
						break;
					}
					// The cap of 100 limits only the names collected here, not the total reported
					// in the count dialog above.
					vWD_DbConn_.setValeur(vWD_DbConn_.opPlus(vWD__tmpParcours2.getVariableParcours()).opPlus("\r\n"));
					vWD_i.opInc();
				} while (!vWD_i.opEgal(100));
			} finally {
				if (vWD__tmpParcours2 != null) {
					vWD__tmpParcours2.finParcours();
				}
			}
			vWD_Dirs.setValeur(WDAPIFichier.fListeRepertoire(GWDPBrariBex_handheld2.vWD_AndroidMapdataLocation.getString()));
			// This is the same reset for the directory walk; without it, the count left by the
			// file walk would set or remove the cap here.
			vWD_i.setValeur(0);
			IWDParcours vWD__tmpParcours3 = null;
			try {
				vWD__tmpParcours3 = WDParcoursSousChaine.pourTout(vWD_Dir, vWD_Dirs.getString(), new WDChaineA("\r\n").getString(), 2);
				do {
					if (!vWD__tmpParcours3.testParcours()) {
						break;
					}
					vWD_DbConn_.setValeur(vWD_DbConn_.opPlus(vWD__tmpParcours3.getVariableParcours()).opPlus("\r\n"));
					vWD_i.opInc();
				} while (!vWD_i.opEgal(100));
			} finally {
				if (vWD__tmpParcours3 != null) {
					vWD__tmpParcours3.finParcours();
				}
			}
			// Directory names follow the file names directly, with no heading between them.
			WDAPIDialogue.info(vWD_DbConn_.getString());
		}

	}

}
