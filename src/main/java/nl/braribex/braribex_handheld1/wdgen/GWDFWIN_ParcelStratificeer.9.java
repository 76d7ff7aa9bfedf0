package nl.braribex.braribex_handheld1.wdgen;
import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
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
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

public class GWDFWIN_ParcelStratificeer extends WDFenetre {
	public GWDBTN_NoName1 mWD_BTN_NoName1;

	public GWDBTN_Switch1 mWD_BTN_Switch1;

	public GWDBTN_Switch2 mWD_BTN_Switch2;

	public GWDBTN_Switch3 mWD_BTN_Switch3;

	public GWDIMG_Arrow mWD_IMG_Arrow;

	public GWDIMG_DirectionArrow mWD_IMG_DirectionArrow;

	public GWDIMG_EmptyTile mWD_IMG_EmptyTile;

	public GWDIMG_Locator mWD_IMG_Locator;

	public GWDIMG_Map mWD_IMG_Map;

	public GWDIMG_MapCopy mWD_IMG_MapCopy;

	public GWDIMG_Map_FullCopy mWD_IMG_Map_FullCopy;

	public GWDIMG_Marker1 mWD_IMG_Marker1;

	public GWDIMG_Marker2 mWD_IMG_Marker2;

	public GWDIMG_Marker3 mWD_IMG_Marker3;

	public GWDIMG_MarkerDone mWD_IMG_MarkerDone;

	public GWDIMG_TmpTile mWD_IMG_TmpTile;

	public GWDIMG_Zoom mWD_IMG_Zoom;

	public GWDIMG_ZoomCopy mWD_IMG_ZoomCopy;

	public GWDIW_Tools1 mWD_IW_Tools1;

	public GWDIW_Tools2 mWD_IW_Tools2;

	public GWDIW_Tools3 mWD_IW_Tools3;

	public GWDPROGBAR_Busy mWD_PROGBAR_Busy;

	public GWDSTC_GpsStatus mWD_STC_GpsStatus;

	public GWDSTC_Legend_NormalMarker mWD_STC_Legend_NormalMarker;

	public GWDSTC_Legend_NormalMarker1 mWD_STC_Legend_NormalMarker1;

	public GWDSTC_Legend_NormalMarker2 mWD_STC_Legend_NormalMarker2;

	public GWDSTC_MeterDistance mWD_STC_MeterDistance;

	/**
	 * Holds the method5ha item of the opdrachtregel record that init finds. It stays unallocated
	 * if no record matches.
	 */
	public WDObjet vWD__5ha_methode = WDVarNonAllouee.ref;

	/**
	 * Hidden at start. A click switches the tools panel to number 3.
	 */
	class GWDBTN_Switch3 extends WDBouton {
		@Override

		@SuppressWarnings("unused")

		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		@SuppressWarnings("unused")

		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
			setQuid(3406524861682364146L);
			setChecksum("1516478050");
			setNom("BTN_Switch3");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("<>", "<>"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(643, 340);
			setTailleInitiale(58, 48);
			setPlan(0);
			setAncrage(1);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(false);
			setAltitude(27);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setNumTab(7);
			setLettreAppel(0xffff);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("", ""), 0, 2);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleCadreRepos(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreSurvol(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreEnfonce(2, 13553358, 1644825, 0, 4, 4);
			setImageFond9Images(new int[] { 1, 4, 1, 2, 2, 2, 1, 4, 1 }, 10, 10, 6, 9);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10",
					"E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10"), 1, 0, 1,
					1);
			// The listener must be enabled before terminerInitialisation, otherwise
			// clicSurBoutonGauche is never called.
			activerEcoute();
			terminerInitialisation();
		}

		@Override

		@SuppressWarnings("unused")
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			// The number passed here picks which tools panel fWD_changeIW_Tools shows. Switch2
			// passes 2 and this button passes 3.
			fWD_changeIW_Tools(new WDEntier(3));
		}

		@Override

		@SuppressWarnings("unused")
		public void activerEcoute() {
			activerEcouteurClic();
		}
	}

	/**
	 * An internal window showing IW_Navigate_S, hidden at start. IW_Tools3 shows the same internal
	 * window.
	 */
	class GWDIW_Tools2 extends WDChampFenetreInterne {
		@Override

		@SuppressWarnings("unused")

		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		@SuppressWarnings("unused")

		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
			setQuid(3406524848796934866L);
			setChecksum("1515962967");
			setNom("IW_Tools2");
			setType(31);
			setLibelle(WDChaineMultilangue.getString("", ""));
			setNote(WDChaineMultilangue.getString("", ""));
			setPositionInitiale(382, 343);
			setTailleInitiale(256, 138);
			setValeurInitiale("");
			setPlan(0);
			setAncrage(1);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(false);
			setNumTab(4);
			setAltitude(24);
			setTauxAncrage(0, 1000, 1000, 1000);
			setPersistant(true);
			setFenetreInterne("IW_Navigate_S");
			setPresenceLibelle(false);
			setCadreExterieur(2, 8421504, -251658240, -218103808, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}

		@Override

		@SuppressWarnings("unused")
		public void activerEcoute() {
		}

		@Override

		@SuppressWarnings("unused")
		protected boolean isAvecAscenseurAuto() {
			return false;
		}
	}

	/**
	 * Hidden at start. A click switches the tools panel to number 2.
	 */
	class GWDBTN_Switch2 extends WDBouton {
		@Override

		@SuppressWarnings("unused")

		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		@SuppressWarnings("unused")

		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
			setQuid(3406524848797066000L);
			setChecksum("1516081789");
			setNom("BTN_Switch2");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("<>", "<>"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(322, 343);
			setTailleInitiale(58, 48);
			setPlan(0);
			setAncrage(1);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(false);
			setAltitude(25);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setNumTab(5);
			setLettreAppel(0xffff);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("", ""), 0, 2);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleCadreRepos(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreSurvol(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreEnfonce(2, 13553358, 1644825, 0, 4, 4);
			setImageFond9Images(new int[] { 1, 4, 1, 2, 2, 2, 1, 4, 1 }, 10, 10, 6, 9);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10",
					"E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10"), 1, 0, 1,
					1);
			activerEcoute();
			terminerInitialisation();
		}

		@Override

		@SuppressWarnings("unused")
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			// Passes 2 so that fWD_changeIW_Tools shows panel 2, matching IW_Tools2.
			fWD_changeIW_Tools(new WDEntier(2));
		}

		@Override

		@SuppressWarnings("unused")
		public void activerEcoute() {
			activerEcouteurClic();
		}
	}

	/**
	 * Hosts the same IW_Navigate_S internal window as IW_Tools2 but sits at a different position.
	 * It is hidden at start.
	 */
	class GWDIW_Tools3 extends WDChampFenetreInterne {
		@Override

		@SuppressWarnings("unused")

		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		@SuppressWarnings("unused")

		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
			setQuid(3406524861682233043L);
			setChecksum("1516359259");
			setNom("IW_Tools3");
			setType(31);
			setLibelle(WDChaineMultilangue.getString("", ""));
			setNote(WDChaineMultilangue.getString("", ""));
			setPositionInitiale(703, 343);
			setTailleInitiale(256, 138);
			setValeurInitiale("");
			setPlan(0);
			setAncrage(1);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(false);
			setNumTab(6);
			setAltitude(26);
			setTauxAncrage(0, 1000, 1000, 1000);
			setPersistant(true);
			setFenetreInterne("IW_Navigate_S");
			setPresenceLibelle(false);
			setCadreExterieur(2, 8421504, -251658240, -218103808, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}

		@Override

		@SuppressWarnings("unused")
		public void activerEcoute() {
		}

		@Override

		@SuppressWarnings("unused")
		protected boolean isAvecAscenseurAuto() {
			return false;
		}
	}

	@Override

	@SuppressWarnings("unused")
	public void init() {
		super.init();
		WDObjet vWDTLan_loc_DevicesOn = new WDBooleen();
		WDObjet vWDNEmpty_loc_UseGPS = new WDEntier();
		WDObjet vWDChaineA_loc_Filter = new WDChaineA();
		WDObjet vWDNEmpty_loc_Value = new WDEntier();
		// The title combines the translated "Parcel" label with the name from the current session.
		// The session value is cast to GWDCSessionStruct, so it has to hold that struct before
		// this window opens.
		WDContexte.getMoiMeme().setTitre(
				new WDChaineU(WDChaineMultilangue.getString("Parcel", "Perceel")).opPlus(" - ")
						.opPlus(((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_MonsterNemerNaam)
						.getString());
		// The empty tile is drawn before drawing starts on IMG_Map and before the map load is
		// scheduled.
		fWD_drawEmptyTile();
		// Only the exact value "UseLow" turns the devices flag off. Any other value, including an
		// empty setting, leaves it on.
		if (GWDCPSET_GlobalProcedures.fWD_getSetting(new WDChaineA("GPSType"),
				((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID).opEgal("UseLow")) {
			vWDTLan_loc_DevicesOn.setValeur(false);
		} else {
			vWDTLan_loc_DevicesOn.setValeur(true);
		}
		vWDNEmpty_loc_UseGPS.setValeur(GWDCPSET_GlobalProcedures.fWD_getSetting(new WDChaineA("UseGPS"),
				((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID));
		// Because of &&, fWD_initGps runs only when UseGPS equals 1. The warning appears only when
		// that call returns false.
		if (((vWDNEmpty_loc_UseGPS.opEgal(1)) && (WDAPIVM.executeTraitement(new WDChaineA("fWD_initGps"), 10,
				new WDObjet[] { vWDTLan_loc_DevicesOn }).opEgal(false)))) {
			WDAPIDialogue.info(new WDChaineA("No GPS!").getString());
		}
		WDAPIDessin.dDebutDessin(mWD_IMG_Map);
		// A zero OpdrachtregelID means the order row has no such id yet, so the record is looked
		// up by HH_OpdrachtRegelID instead. Either branch leaves the filter name and the value
		// paired consistently.
		if (((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID.opEgal(0)) {
			vWDChaineA_loc_Filter.setValeur("HH_OpdrachtregelID");
			vWDNEmpty_loc_Value.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_OpdrachtRegelID);
		} else {
			vWDChaineA_loc_Filter.setValeur("OpdrachtregelID");
			vWDNEmpty_loc_Value.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID);
		}
		// The flag value and the filter name pass straight to the HFSQL lookup. When no record
		// matches, vWD__5ha_methode keeps whatever it held before, which may still be unallocated.
		if (WDAPIHF.hLitRecherche(
				WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"), vWDChaineA_loc_Filter, vWDNEmpty_loc_Value, 524288L)
				.opEgal(true)) {
			vWD__5ha_methode.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel")
					.getRubriqueSansCasseNiAccent("method5ha"));
		}
		// This yields to pending events before the map load timer is armed.
		WDAPIVM.multitache(-50);
		// The map load goes through a system timer instead of a direct call. It therefore runs
		// only after init has returned and the window is shown.
		WDAPITimer.timerSys(new WDChaineA("fWD__InitMapLoad"), 300, 1L);
	}

	@Override

	@SuppressWarnings("unused")
	public void fermetureFenetre() {
		super.fermetureFenetre();
		WDObjet vWDNEmpty_loc_Cpt = new WDEntier();
		vWDNEmpty_loc_Cpt.setValeur(0);
		// The wait ends when the map load clears vWD_MapLoadBusy or after 50 rounds of
		// multitache(20), whichever comes first. After the 50th round the window closes even if
		// loading is still busy. The single & evaluates both sides each round, and neither side
		// has side effects.
		while (((GWDPBrariBex_handheld2.vWD_MapLoadBusy.opEgal(true)) & (vWDNEmpty_loc_Cpt.opInf(50)))) {
			WDAPIVM.multitache(20);
			vWDNEmpty_loc_Cpt.opInc();
		}
		// GPS is stopped only after the wait, so a map load still running gets its last chance to
		// finish while GPS is still on.
		fWD_endGPS();
	}

	@Override

	@SuppressWarnings("unused")
	public void activerEcoute() {
	}

	@Override

	@SuppressWarnings("unused")
	protected void creerChamps() {
		mWD_IMG_Map = new GWDIMG_Map();
		mWD_STC_GpsStatus = new GWDSTC_GpsStatus();
		mWD_IMG_Marker1 = new GWDIMG_Marker1();
		mWD_IMG_Marker2 = new GWDIMG_Marker2();
		mWD_IMG_EmptyTile = new GWDIMG_EmptyTile();
		mWD_IMG_Map_FullCopy = new GWDIMG_Map_FullCopy();
		mWD_IMG_TmpTile = new GWDIMG_TmpTile();
		mWD_IMG_Zoom = new GWDIMG_Zoom();
		mWD_IMG_ZoomCopy = new GWDIMG_ZoomCopy();
		mWD_PROGBAR_Busy = new GWDPROGBAR_Busy();
		mWD_IW_Tools1 = new GWDIW_Tools1();
		mWD_BTN_Switch1 = new GWDBTN_Switch1();
		mWD_IMG_Locator = new GWDIMG_Locator();
		mWD_STC_MeterDistance = new GWDSTC_MeterDistance();
		mWD_IMG_DirectionArrow = new GWDIMG_DirectionArrow();
		mWD_IMG_Arrow = new GWDIMG_Arrow();
		mWD_IMG_Marker3 = new GWDIMG_Marker3();
		mWD_IMG_MapCopy = new GWDIMG_MapCopy();
		mWD_IMG_MarkerDone = new GWDIMG_MarkerDone();
		mWD_BTN_NoName1 = new GWDBTN_NoName1();
		mWD_STC_Legend_NormalMarker = new GWDSTC_Legend_NormalMarker();
		mWD_STC_Legend_NormalMarker1 = new GWDSTC_Legend_NormalMarker1();
		mWD_STC_Legend_NormalMarker2 = new GWDSTC_Legend_NormalMarker2();
		mWD_IW_Tools2 = new GWDIW_Tools2();
		mWD_BTN_Switch2 = new GWDBTN_Switch2();
		mWD_IW_Tools3 = new GWDIW_Tools3();
		mWD_BTN_Switch3 = new GWDBTN_Switch3();
	}

	@Override

	@SuppressWarnings("unused")
	public void initialiserObjet() {
		setQuid(3377945560457965465L);
		setChecksum("1088676969");
		setNom("WIN_ParcelStratificeer");
		setType(1);
		setMenuContextuelSysteme();
		setNote(WDChaineMultilangue.getString("", ""));
		setCouleur(0);
		setCouleurFond(0xffffff);
		setPositionInitiale(0, 0);
		setTailleInitiale(320, 483);
		setTitre(WDChaineMultilangue.getString("", ""));
		setTailleMin(-1, -1);
		setTailleMax(20000, 20000);
		setVisibleInitial(true);
		setPersistant(true);
		setGFI(true);
		setAnimationFenetre(0);
		setImageFond(WDChaineMultilangue.getString("", ""), 4, 0, 1);
		// The window itself has no listeners, because activerEcoute is empty.
		activerEcoute();
		mWD_IMG_Map.initialiserObjet();
		ajouter("IMG_Map", mWD_IMG_Map);
		mWD_STC_GpsStatus.initialiserObjet();
		ajouter("STC_GpsStatus", mWD_STC_GpsStatus);
		mWD_IMG_Marker1.initialiserObjet();
		ajouter("IMG_Marker1", mWD_IMG_Marker1);
		mWD_IMG_Marker2.initialiserObjet();
		ajouter("IMG_Marker2", mWD_IMG_Marker2);
		mWD_IMG_EmptyTile.initialiserObjet();
		ajouter("IMG_EmptyTile", mWD_IMG_EmptyTile);
		mWD_IMG_Map_FullCopy.initialiserObjet();
		ajouter("IMG_Map_FullCopy", mWD_IMG_Map_FullCopy);
		mWD_IMG_TmpTile.initialiserObjet();
		ajouter("IMG_TmpTile", mWD_IMG_TmpTile);
		mWD_IMG_Zoom.initialiserObjet();
		ajouter("IMG_Zoom", mWD_IMG_Zoom);
		mWD_IMG_ZoomCopy.initialiserObjet();
		ajouter("IMG_ZoomCopy", mWD_IMG_ZoomCopy);
		mWD_PROGBAR_Busy.initialiserObjet();
		ajouter("PROGBAR_Busy", mWD_PROGBAR_Busy);
		mWD_IW_Tools1.initialiserObjet();
		ajouter("IW_Tools1", mWD_IW_Tools1);
		mWD_BTN_Switch1.initialiserObjet();
		ajouter("BTN_Switch1", mWD_BTN_Switch1);
		mWD_IMG_Locator.initialiserObjet();
		ajouter("IMG_Locator", mWD_IMG_Locator);
		mWD_STC_MeterDistance.initialiserObjet();
		ajouter("STC_MeterDistance", mWD_STC_MeterDistance);
		mWD_IMG_DirectionArrow.initialiserObjet();
		ajouter("IMG_DirectionArrow", mWD_IMG_DirectionArrow);
		mWD_IMG_Arrow.initialiserObjet();
		ajouter("IMG_Arrow", mWD_IMG_Arrow);
		mWD_IMG_Marker3.initialiserObjet();
		ajouter("IMG_Marker3", mWD_IMG_Marker3);
		mWD_IMG_MapCopy.initialiserObjet();
		ajouter("IMG_MapCopy", mWD_IMG_MapCopy);
		mWD_IMG_MarkerDone.initialiserObjet();
		ajouter("IMG_MarkerDone", mWD_IMG_MarkerDone);
		mWD_BTN_NoName1.initialiserObjet();
		ajouter("BTN_NoName1", mWD_BTN_NoName1);
		mWD_STC_Legend_NormalMarker.initialiserObjet();
		ajouter("STC_Legend_NormalMarker", mWD_STC_Legend_NormalMarker);
		mWD_STC_Legend_NormalMarker1.initialiserObjet();
		ajouter("STC_Legend_NormalMarker1", mWD_STC_Legend_NormalMarker1);
		mWD_STC_Legend_NormalMarker2.initialiserObjet();
		ajouter("STC_Legend_NormalMarker2", mWD_STC_Legend_NormalMarker2);
		mWD_IW_Tools2.initialiserObjet();
		ajouter("IW_Tools2", mWD_IW_Tools2);
		mWD_BTN_Switch2.initialiserObjet();
		ajouter("BTN_Switch2", mWD_BTN_Switch2);
		mWD_IW_Tools3.initialiserObjet();
		ajouter("IW_Tools3", mWD_IW_Tools3);
		mWD_BTN_Switch3.initialiserObjet();
		ajouter("BTN_Switch3", mWD_BTN_Switch3);
		terminerInitialisation();
	}

	@Override

	@SuppressWarnings("unused")
	public boolean isMaximisee() {
		return true;
	}

	@Override

	@SuppressWarnings("unused")
	public boolean isAvecBarreDeTitre() {
		return true;
	}

	@Override

	@SuppressWarnings("unused")
	public boolean isAvecBarreSysteme() {
		return true;
	}

	@Override

	@SuppressWarnings("unused")
	public boolean isAvecAscenseurAuto() {
		return false;
	}

	@Override

	@SuppressWarnings("unused")
	public boolean isAvecActionBar() {
		return false;
	}

	@Override

	@SuppressWarnings("unused")
	public String getNomGabarit() {
		return "150 ActivAndroid 2";
	}

	/**
	 * The activity does not build its own window. It always returns the single window instance
	 * held by the project object.
	 */
	@SuppressWarnings("unused")
	public static class WDActiviteFenetre extends WDActivite {
		@Override

		@SuppressWarnings("unused")
		protected WDFenetre getFenetre() {
			return GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer;
		}
	}
}
