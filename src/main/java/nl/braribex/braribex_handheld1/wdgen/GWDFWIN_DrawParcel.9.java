package nl.braribex.braribex_handheld1.wdgen;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDVM.WDAPITimer;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.ihm.WDBouton;
import fr.pcsoft.wdjava.framework.ihm.WDChampFenetreInterne;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDGroupe;
import fr.pcsoft.wdjava.framework.ihm.WDImage;
import fr.pcsoft.wdjava.framework.ihm.WDLibelle;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

public class GWDFWIN_DrawParcel extends WDFenetre  {
	public WDGroupe mWD_GR_ProgBar;
	public GWDIMG_Map mWD_IMG_Map;
	public GWDIMG_Map_FullCopy mWD_IMG_Map_FullCopy;
	public GWDIMG_Marker1 mWD_IMG_Marker1;
	public GWDIMG_TmpTile mWD_IMG_TmpTile;
	public GWDSTC_GpsStatus mWD_STC_GpsStatus;
	public GWDBTN_Switch1 mWD_BTN_Switch1;
	public GWDIW_Tools1 mWD_IW_Tools1;
	public GWDIMG_Zoom mWD_IMG_Zoom;
	public GWDBTN_ZoomSwitch mWD_BTN_ZoomSwitch;
	public GWDIMG_ZoomCopy mWD_IMG_ZoomCopy;
	public GWDPROGBAR_Busy mWD_PROGBAR_Busy;
	public GWDIMG_EmptyTile mWD_IMG_EmptyTile;
	public GWDIMG_Locator mWD_IMG_Locator;
	public GWDSTC_ClickInfo mWD_STC_ClickInfo;
	public GWDIW_Tools2 mWD_IW_Tools2;
	public GWDBTN_Switch2 mWD_BTN_Switch2;
	public GWDBTN_Switch3 mWD_BTN_Switch3;
	public GWDIW_Tools3 mWD_IW_Tools3;
	/**
	 * Holds the last GPS status. It starts unallocated and is read only on close, where it is
	 * compared against -3.
	 */
	public WDObjet vWD_CurrentGPSStatus = WDVarNonAllouee.ref;

	/**
	 * This activity always resolves to the mWD_WIN_DrawParcel instance held by the project rather
	 * than to a fresh window object.
	 */
	public static class WDActiviteFenetre extends WDActivite {
		@Override
		protected 	WDFenetre	getFenetre() { return(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel); }
	}


	public void init() {
		super.init();

		WDObjet wdVAR_useGPS = new WDBooleen();
		WDObjet wdVAR_doSetGPS = new WDEntier();
		// Only a GPSType setting of exactly "UseLow" turns wdVAR_useGPS off. Any other value,
		// including an empty setting, passes true to fWD_initGps. Both settings are read for the
		// current session user's mWD_GebruikersID.
		if (GWDCPSET_GlobalProcedures.fWD_getSetting(new WDChaineA("GPSType"), ((GWDCSessionStruct)GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID).opEgal("UseLow")) {
			wdVAR_useGPS.setValeur(false);
		} else {
			wdVAR_useGPS.setValeur(true);
		}

		wdVAR_doSetGPS.setValeur(GWDCPSET_GlobalProcedures.fWD_getSetting(new WDChaineA("UseGPS"), ((GWDCSessionStruct)GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID));

		// Because of the &&, fWD_initGps runs only when the UseGPS setting equals 1. Any other
		// value, empty included, leaves GPS untouched and shows no message. A false result from
		// the init only shows "No GPS!", and the window keeps opening.
		if (wdVAR_doSetGPS.opEgal(1) && (WDAPIVM.executeTraitement(new WDChaineA("fWD_initGps"), 10, new WDObjet[] { wdVAR_useGPS }).opEgal(false)) ) {
			WDAPIDialogue.info(new WDChaineA("No GPS!").getString());
		}

		//Debut code de la procedure

		GWDFWIN_DrawParcel.this.fWD_drawEmptyTile();
		// The title is the localized "Parcel"/"Perceel", then " - ", then the session's
		// mWD_MonsterNemerNaam. For example, it reads "Parcel - " followed by that name.
		WDContexte.getMoiMeme().setTitre(new WDChaineU(WDChaineMultilangue.getString("Parcel","Perceel")).opPlus(" - ").opPlus(((GWDCSessionStruct)GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_MonsterNemerNaam).getString());
		// The drawing target is set to IMG_Map before the timer is armed, so later drawing calls
		// go to this control.
		WDAPIDessin.dDebutDessin(this.mWD_IMG_Map);
		// Map loading is not done inside init. fWD__InitMapLoad is started from system timer 1
		// with a delay value of 300, so it runs only after init has returned.
		WDAPITimer.timerSys((new WDChaineA("fWD__InitMapLoad")), 300, 1L);
		
		//Fin code de la procedure
	}
	/**
	 * Closing waits for a running map load, but for at most 50 rounds of multitache(20). After the
	 * 50th round the window closes even if vWD_MapLoadBusy is still true. GPS is only ended after
	 * this wait.
	 */
	public void fermetureFenetre() {
		super.fermetureFenetre();
		WDObjet wdVAR_waitCount = new WDEntier();

		wdVAR_waitCount.setValeur(0);
		// give a running map load a short time to finish before closing
		while (GWDPBrariBex_handheld2.vWD_MapLoadBusy.opEgal(true) & wdVAR_waitCount.opInf(50)) {
			WDAPIVM.multitache(20);
			wdVAR_waitCount.opInc();
		}
		// A status of exactly -3 is the only case where fWD_endGPS is skipped on close. Every
		// other value ends GPS.
		if (this.vWD_CurrentGPSStatus.opDiff(-3)) {
			GWDFWIN_DrawParcel.this.fWD_endGPS();
		}
	}

	public void activerEcoute() {
	}

	/**
	 * Controls are only constructed here. initialiserObjet configures and registers them, so it
	 * must run after this, or the fields it uses are still unset.
	 */
	protected void creerChamps() {
		mWD_GR_ProgBar = new WDGroupe();

		mWD_IMG_Map = new GWDIMG_Map();

		mWD_IMG_Map_FullCopy = new GWDIMG_Map_FullCopy();

		mWD_IMG_Marker1 = new GWDIMG_Marker1();

		mWD_IMG_TmpTile = new GWDIMG_TmpTile();

		mWD_STC_GpsStatus = new GWDSTC_GpsStatus();

		mWD_BTN_Switch1 = new GWDBTN_Switch1();

		mWD_IW_Tools1 = new GWDIW_Tools1();

		mWD_IMG_Zoom = new GWDIMG_Zoom();

		mWD_BTN_ZoomSwitch = new GWDBTN_ZoomSwitch();

		mWD_IMG_ZoomCopy = new GWDIMG_ZoomCopy();

		mWD_PROGBAR_Busy = new GWDPROGBAR_Busy();

		mWD_IMG_EmptyTile = new GWDIMG_EmptyTile();

		mWD_IMG_Locator = new GWDIMG_Locator();

		mWD_STC_ClickInfo = new GWDSTC_ClickInfo();

		mWD_IW_Tools2 = new GWDIW_Tools2();

		mWD_BTN_Switch2 = new GWDBTN_Switch2();

		mWD_BTN_Switch3 = new GWDBTN_Switch3();

		mWD_IW_Tools3 = new GWDIW_Tools3();

	}
	/**
	 * Each control is configured, then registered under the same name it gives itself in setNom.
	 * terminerInitialisation comes last, after every control has been added.
	 */
	public void initialiserObjet() {
		setQuid(3367550695678939759L);
		setChecksum("840603948");
		setNom("WIN_DrawParcel");
		setType(1);
		setMenuContextuelSysteme();
		setNote(WDChaineMultilangue.getString("",""));
		setCouleur(0);
		setCouleurFond(16777215);
		setPositionInitiale(0, 0);
		// The design size is 320 by 483. isMaximisee returns true, so the window is shown
		// maximised rather than at this size.
		setTailleInitiale(320, 483);
		setTitre(WDChaineMultilangue.getString("",""));
		setTailleMin(-1,-1);
		setTailleMax(20000,20000);
		setVisibleInitial(true);


		setPersistant(true);
		setGFI(true);
		setAnimationFenetre(0);
		setImageFond(WDChaineMultilangue.getString("",""), 4, 0, 1);
		activerEcoute();
		mWD_GR_ProgBar.init("GR_ProgBar");
		this.ajouter("GR_ProgBar",  mWD_GR_ProgBar);
		mWD_IMG_Map.initialiserObjet();
		this.ajouter("IMG_Map",  mWD_IMG_Map);
		mWD_IMG_Map_FullCopy.initialiserObjet();
		this.ajouter("IMG_Map_FullCopy",  mWD_IMG_Map_FullCopy);
		mWD_IMG_Marker1.initialiserObjet();
		this.ajouter("IMG_Marker1",  mWD_IMG_Marker1);
		mWD_IMG_TmpTile.initialiserObjet();
		this.ajouter("IMG_TmpTile",  mWD_IMG_TmpTile);
		mWD_STC_GpsStatus.initialiserObjet();
		this.ajouter("STC_GpsStatus",  mWD_STC_GpsStatus);
		mWD_BTN_Switch1.initialiserObjet();
		this.ajouter("BTN_Switch1",  mWD_BTN_Switch1);
		mWD_IW_Tools1.initialiserObjet();
		this.ajouter("IW_Tools1",  mWD_IW_Tools1);
		mWD_IMG_Zoom.initialiserObjet();
		this.ajouter("IMG_Zoom",  mWD_IMG_Zoom);
		mWD_BTN_ZoomSwitch.initialiserObjet();
		this.ajouter("BTN_ZoomSwitch",  mWD_BTN_ZoomSwitch);
		mWD_IMG_ZoomCopy.initialiserObjet();
		this.ajouter("IMG_ZoomCopy",  mWD_IMG_ZoomCopy);
		mWD_PROGBAR_Busy.initialiserObjet();
		this.ajouter("PROGBAR_Busy",  mWD_PROGBAR_Busy);
		mWD_IMG_EmptyTile.initialiserObjet();
		this.ajouter("IMG_EmptyTile",  mWD_IMG_EmptyTile);
		mWD_IMG_Locator.initialiserObjet();
		this.ajouter("IMG_Locator",  mWD_IMG_Locator);
		mWD_STC_ClickInfo.initialiserObjet();
		this.ajouter("STC_ClickInfo",  mWD_STC_ClickInfo);
		mWD_IW_Tools2.initialiserObjet();
		this.ajouter("IW_Tools2",  mWD_IW_Tools2);
		mWD_BTN_Switch2.initialiserObjet();
		this.ajouter("BTN_Switch2",  mWD_BTN_Switch2);
		mWD_BTN_Switch3.initialiserObjet();
		this.ajouter("BTN_Switch3",  mWD_BTN_Switch3);
		mWD_IW_Tools3.initialiserObjet();
		this.ajouter("IW_Tools3",  mWD_IW_Tools3);

		terminerInitialisation();
	}
	public boolean isMaximisee() { return true; }
	public boolean isAvecBarreDeTitre() { return true; }
	public boolean isAvecBarreSysteme() { return true; }
	public boolean isAvecAscenseurAuto() { return false; }
	public boolean isAvecActionBar() { return false; }
	public String getNomGabarit() { return "150 ActivAndroid 2"; }

	class GWDIW_Tools3 extends WDChampFenetreInterne {
		@Override
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFWIN_DrawParcel.this.getWDFenetreThis());
			setQuid(3406434215652499750L);
			setChecksum("771386940");
			setNom("IW_Tools3");
			setType(31);
			setLibelle(WDChaineMultilangue.getString("",""));
			setNote(WDChaineMultilangue.getString("",""));
			// IW_Tools3 and IW_Tools2 both host IW_Navigate and both start hidden. Their design x
			// positions, 701 and 380, lie beyond the 320-wide window, as do BTN_Switch3 at 641 and
			// BTN_Switch2 at 320.
			setPositionInitiale(701, 343);
			setTailleInitiale(256, 138);
			setValeurInitiale("");
			setPlan(0);
			setAncrage(1);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(false);
			setNumTab(18);
			setAltitude(18);
			setTauxAncrage(0, 1000, 1000, 1000);
			setPersistant(true);
			setFenetreInterne("IW_Navigate");
			setPresenceLibelle(false);
			setCadreExterieur(2, 8421504, -251658240, -218103808, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute() {
		}

		@Override
		protected boolean isAvecAscenseurAuto() { return false; }
	}

	class GWDBTN_Switch3 extends WDBouton {
		@Override
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFWIN_DrawParcel.this.getWDFenetreThis());
			setQuid(3406434215652368631L);
			setChecksum("771243509");
			setNom("BTN_Switch3");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("<>","<>"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("",""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(641, 343);
			setTailleInitiale(58, 48);
			setPlan(0);
			setAncrage(1);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(false);
			setAltitude(17);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setNumTab(17);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("",""), 0, 2);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleCadreRepos(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreSurvol(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreEnfonce(2, 13553358, 1644825, 0, 4, 4);
			setImageFond9Images(new int[] {1, 4, 1, 2, 2, 2, 1, 4, 1}, 10, 10, 6, 9);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10",
					"E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10"), 1, 0, 1, 1);
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			// Passes 3 to fWD_changeIW_Tools, while BTN_Switch2 passes 2. Each number matches the
			// digit in the button's own name.
			GWDFWIN_DrawParcel.this.fWD_changeIW_Tools(new WDEntier(3));
		}

		@Override
		public void activerEcoute() {
			// Without this listener, clicSurBoutonGauche never runs. The internal windows, images
			// and labels here register no listener.
			activerEcouteurClic();
		}
	}

	class GWDBTN_Switch2 extends WDBouton {
		@Override
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFWIN_DrawParcel.this.getWDFenetreThis());
			setQuid(3406434151227451124L);
			setChecksum("770835427");
			setNom("BTN_Switch2");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("<>","<>"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("",""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(320, 343);
			setTailleInitiale(58, 48);
			setPlan(0);
			setAncrage(1);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(false);
			setAltitude(16);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setNumTab(16);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("",""), 0, 2);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleCadreRepos(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreSurvol(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreEnfonce(2, 13553358, 1644825, 0, 4, 4);
			setImageFond9Images(new int[] {1, 4, 1, 2, 2, 2, 1, 4, 1}, 10, 10, 6, 9);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10",
					"E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10"), 1, 0, 1, 1);
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			GWDFWIN_DrawParcel.this.fWD_changeIW_Tools(new WDEntier(2));
		}

		@Override
		public void activerEcoute() {
			activerEcouteurClic();
		}
	}

	class GWDIW_Tools2 extends WDChampFenetreInterne {
		@Override
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFWIN_DrawParcel.this.getWDFenetreThis());
			setQuid(3406434043852260225L);
			setChecksum("769839215");
			setNom("IW_Tools2");
			setType(31);
			setLibelle(WDChaineMultilangue.getString("",""));
			setNote(WDChaineMultilangue.getString("",""));
			setPositionInitiale(380, 343);
			setTailleInitiale(256, 138);
			setValeurInitiale("");
			setPlan(0);
			setAncrage(1);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(false);
			setNumTab(15);
			setAltitude(15);
			setTauxAncrage(0, 1000, 1000, 1000);
			setPersistant(true);
			setFenetreInterne("IW_Navigate");
			setPresenceLibelle(false);
			setCadreExterieur(2, 8421504, -251658240, -218103808, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute() {
		}

		@Override
		protected boolean isAvecAscenseurAuto() { return false; }
	}

	class GWDSTC_ClickInfo extends WDLibelle {
		@Override
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFWIN_DrawParcel.this.getWDFenetreThis());
			setQuid(3401688020985262995L);
			setChecksum("-1631817178");
			setNom("STC_ClickInfo");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
			setLibelle(WDChaineMultilangue.getString("...","..."));
			setNote(WDChaineMultilangue.getString("",""));
			setEtatInitial(0);
			// ClickInfo starts hidden at x 437, outside the 320-wide design area.
			setPositionInitiale(437, 165);
			setTailleInitiale(402, 138);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setAncrage(1);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(false);
			setAltitude(14);
			setTauxAncrage(0, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(255, -1, creerPolice("Droid Sans", -8.0, 2), 3);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute() {
		}
	}

	class GWDIMG_Locator extends WDImage {
		@Override
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFWIN_DrawParcel.this.getWDFenetreThis());
			setQuid(3393506452651334437L);
			setChecksum("-866152056");
			setNom("IMG_Locator");
			setType(30001);
			setLibelle(WDChaineMultilangue.getString("",""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("",""));
			setEtatInitial(0);
			// The locator is a 17 by 17 image that starts hidden.
			setPositionInitiale(190, 301);
			setTailleInitiale(17, 17);
			setValeurInitiale(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\bullet-red.png",
					"E:\\My Mobile Projects\\BrariBex_handheld2\\bullet-red.png"));
			setPlan(0);
			setAncrage(1);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(false);
			setAltitude(13);
			setTauxAncrage(0, 1000, 1000, 1000);
			setTransparence(2);
			setParamImage(1, 0, true, 2500);
			setZoneClicage(true);
			setPCodeMultitouch(false);
			setSymetrie(0);
			setPresenceLibelle(false);
			setStyleLibelle(16777215, creerPolice("Droid Sans", -9.0, 0), 0);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute() {
		}
	}
}
