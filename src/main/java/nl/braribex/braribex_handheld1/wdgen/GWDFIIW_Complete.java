/*
 * Builds an internal window with a zoom-level combo and three buttons that act on the map in
 * WIN_DrawParcel. On init the combo is filled from the shared zoom-level array with the current
 * zoom preselected, and the center and complete buttons are hidden when the marker array holds
 * fewer than three entries. Picking a combo entry writes the zoom back to the shared variable,
 * stores a fresh coordinate for the map and runs code of the hidden load button, so both paths
 * reach fWD_map_Load with the same arguments. The complete button reports the parcel area and
 * finishes the parcel, while the center button can jump to the last zoom entry and reloads the map
 * around the parcel.
 */
package nl.braribex.braribex_handheld1.wdgen;

import fr.pcsoft.wdjava.api.WDMAT.WDAPIMath;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIListe;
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
import fr.pcsoft.wdjava.framework.ihm.WDBouton;
import fr.pcsoft.wdjava.framework.ihm.WDCombo;
import fr.pcsoft.wdjava.framework.ihm.WDFenetreInterne;
import fr.pcsoft.wdjava.framework.indirection.WDIndirection;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.pourtout.WDParcoursFactory;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

/**
 * Internal window of zoom and parcel actions that drives the map in WIN_DrawParcel. All its state
 * is shared through GWDPBrariBex_handheld2 and that window's fields; it keeps none of its own.
 */
public class GWDFIIW_Complete extends WDFenetreInterne {
	/**
	 * These fields are assigned only in creerChamps; initialiserObjet and every handler
	 * dereference them, so creerChamps must run before anything else touches the controls.
	 */
	public GWDBTN_CenterParcel mWD_BTN_CenterParcel;
	public GWDBTN_CompleteParcel mWD_BTN_CompleteParcel;
	public GWDBTN_LoadMap mWD_BTN_LoadMap;
	public GWDCOMBO_ZoomLevel mWD_COMBO_ZoomLevel;


	/**
	 * Fills the combo in array order and tracks which entry to select. vl_indexInitial starts at
	 * 1, so the first entry is chosen when no element equals the current zoom. listeOccurrence is
	 * read right after the matching entry is added, so it is that entry's index. For levels 15,
	 * 17, 19 with current zoom 17, the match happens after the second add and the index is 2. If
	 * two elements match, the later one wins because the index is overwritten.
	 */
	@Override
	public void init() {
		super.init();
		WDObjet vl_indexInitial = new WDEntier();
		vl_indexInitial.setValeur(1);
		IWDParcours vl_iParcours = null;
		try {
			WDObjet vl_variableParcours = WDParcoursFactory.creerVariableParcours(GWDPBrariBex_handheld2.vWD_ToFetchZoomlevels);
			vl_iParcours =
					WDParcoursFactory.pourTout(GWDPBrariBex_handheld2.vWD_ToFetchZoomlevels, vl_variableParcours, null, null, null, 2);
			// Fill the combo and select the entry matching the current zoom level
			while (vl_iParcours.testParcours()) {
				WDAPIListe.listeAjoute(mWD_COMBO_ZoomLevel, vl_iParcours.getVariableParcours().getString());
				if (vl_iParcours.getVariableParcours()
						.opEgal(GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel)) {
					vl_indexInitial.setValeur(WDAPIListe.listeOccurrence(mWD_COMBO_ZoomLevel));
				}
			}
		} finally {
			if (vl_iParcours != null) {
				vl_iParcours.finParcours();
			}
		}
		// Runs after the loop so the selection refers to an entry that already exists. On an empty
		// array the combo stays empty while still being given index 1.
		mWD_COMBO_ZoomLevel.setValeur(vl_indexInitial);
		// Only the count of vWD_MarkerArrayX is checked, not its contents. With 0, 1 or 2 entries
		// both parcel buttons are hidden. Nothing in this window makes them visible again.
		if (WDAPITableau.tableauOccurrence(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_MarkerArrayX).opInf(3)) {
			mWD_BTN_CenterParcel.setVisible(false);
			mWD_BTN_CompleteParcel.setVisible(false);
		}
	}

	/**
	 * Left empty, so the window registers no listener of its own. Each control registers its own
	 * in its own activerEcoute.
	 */
	@Override
	public void activerEcoute() {
	}

	/**
	 * Only constructs the controls. Their properties and their registration under names are done
	 * later in initialiserObjet.
	 */
	@Override
	protected void creerChamps() {
		mWD_COMBO_ZoomLevel = new GWDCOMBO_ZoomLevel();
		mWD_BTN_CompleteParcel = new GWDBTN_CompleteParcel();
		mWD_BTN_LoadMap = new GWDBTN_LoadMap();
		mWD_BTN_CenterParcel = new GWDBTN_CenterParcel();
	}

	/**
	 * Sets the window's own properties first, then initialises each control before adding it under
	 * its name, and calls terminerInitialisation last, once every control is registered.
	 */
	@Override
	public void initialiserObjet() {
		super.initialiserObjet();
		setQuid(3370424935003053328L);
		setChecksum("802749272");
		setNom("IW_Complete");
		setType(1);
		setMenuContextuelSysteme();
		setNote(WDChaineMultilangue.getString("", ""));
		setTailleInitiale(256, 138);
		setTailleMin(-1, -1);
		setTailleMax(20000, 20000);
		activerEcoute();
		activerEcoute();
		// A control is initialised before ajouter, so it is registered already configured.
		// Swapping this order would register a control that has not been set up.
		mWD_COMBO_ZoomLevel.initialiserObjet();
		ajouter("COMBO_ZoomLevel", mWD_COMBO_ZoomLevel);
		mWD_BTN_CompleteParcel.initialiserObjet();
		ajouter("BTN_CompleteParcel", mWD_BTN_CompleteParcel);
		mWD_BTN_LoadMap.initialiserObjet();
		ajouter("BTN_LoadMap", mWD_BTN_LoadMap);
		mWD_BTN_CenterParcel.initialiserObjet();
		ajouter("BTN_CenterParcel", mWD_BTN_CenterParcel);
		terminerInitialisation();
	}


	/**
	 * Zoom-level selector. It is filled in the enclosing init, and its selectionLigne drives a map
	 * reload.
	 */
	class GWDCOMBO_ZoomLevel extends WDCombo {
		@Override
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetreInterne(GWDFIIW_Complete.this.getWDFenetreInterneThis());
			// The label spans x 0 to 103 and the box starts at 103 with width 151. 103 + 151 =
			// 254, which equals the width given to setTailleInitiale below.
			setRectLibelle(0, 2, 103, 44);
			setRectCompPrincipal(103, 2, 151, 44);
			setNom("COMBO_ZoomLevel");
			setType(10002);
			setLibelle(WDChaineMultilangue.getString("Zoom level", "Zoom level"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(0, -1);
			setTailleInitiale(254, 48);
			setValeurInitiale(WDChaineMultilangue.getString("", ""));
			setPlan(0);
			setCadrageHorizontal(0);
			setAncrage(5);
			setContenuInitial(WDChaineMultilangue.getString("", ""));
			setTriee(false);
			setTailleMin(0, 0);
			setTailleMax(134217727, 134217727);
			setVisibleInitial(true);
			setAltitude(1);
			setTauxAncrage(0, 1000, 1000, 1000);
			setNumTab(1);
			setLettreAppel(65535);
			setRetourneValeurProgrammation(false);
			setPersistant(false);
			setPresenceLibelle(true);
			setStyleLibelle(16777215, creerPolice("Droid Sans", -9.0, 0), -2);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			setCadreInterne9Images("##SYSTEM##E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_Combo.png?E5_3NP_8_8_46_8",
					new int[]{1, 4, 1, 2, 2, 2, 1, 4, 1}, new int[]{8, 46, 8, 8}, 5, 5);
			setStyleElement(0, 16185078, creerPolice("Droid Sans", -9.0, 0), 48);
			setStyleSelection(0, 47102, creerPolice("Droid Sans", -9.0, 0));
			activerEcoute();
			terminerInitialisation();
		}

		/**
		 * Looks up the array element equal to the displayed text and stops at the first match. If
		 * none matches, the shared zoom keeps its old value, but the coordinate is still
		 * recomputed and the load still runs.
		 */
		@Override
		public void selectionLigne() {
			super.selectionLigne();
			IWDParcours vl_iParcours = null;
			try {
				WDObjet vl_variableParcours = WDParcoursFactory.creerVariableParcours(GWDPBrariBex_handheld2.vWD_ToFetchZoomlevels);
				vl_iParcours = WDParcoursFactory.pourTout(GWDPBrariBex_handheld2.vWD_ToFetchZoomlevels, vl_variableParcours, null, null, null, 2);
				// Take over the zoom level matching the displayed selection
				while (vl_iParcours.testParcours()) {
					if (vl_iParcours.getVariableParcours()
							.opEgal(WDContexte.getMoiMeme().getValeurAffichee())) {
						GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel.setValeur(vl_iParcours.getVariableParcours());
						break;
					}
				}
			} finally {
				if (vl_iParcours != null) {
					vl_iParcours.finParcours();
				}
			}
			// The result of fWD_getCurrentCenterLngLat is stored in vWD_MapLeftTopCoord.
			// BTN_LoadMap passes that field to fWD_map_Load as its first argument, so this must
			// happen before the next line.
			GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_MapLeftTopCoord.setValeur
					(GWDCPSET_GlobalProcedures.fWD_getCurrentCenterLngLat(new WDChaineA("WIN_DrawParcel")));
			// Runs processing of BTN_LoadMap, whose shown click code loads the map. That button
			// starts invisible, so this is its path within this window.
			WDAPIVM.executeTraitement(GWDFIIW_Complete.this.mWD_BTN_LoadMap, 18);
		}

		/**
		 * Without the selection listener, selectionLigne would never fire and zoom changes would
		 * not reload the map.
		 */
		@Override
		public void activerEcoute() {
			activerEcouteurSelection();
		}	}


	/**
	 * Button that reports the parcel area and completes the parcel outline on WIN_DrawParcel.
	 */
	class GWDBTN_CompleteParcel extends WDBouton {
		@Override
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetreInterne(GWDFIIW_Complete.this.getWDFenetreInterneThis());
			setQuid(3370425201292333576L);
			setChecksum("802423045");
			setNom("BTN_CompleteParcel");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("Perceel compleet", "Perceel compleet"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(0, 42);
			setTailleInitiale(251, 48);
			setPlan(0);
			setAncrage(5);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(134217727, 134217727);
			setVisibleInitial(true);
			setAltitude(2);
			setTauxAncrage(0, 1000, 1000, 1000);
			setNumTab(2);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("", ""), 0, 1);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleCadreRepos(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreSurvol(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreEnfonce(2, 13553358, 1644825, 0, 4, 4);
			setImageFond9Images(new int[]{1, 4, 1, 2, 2, 2, 1, 4, 1}, 10, 10, 6, 9);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10",
					"E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10"), 1, 0, 1, 1);
			activerEcoute();
			terminerInitialisation();
		}

		/**
		 * The session value is cast to GWDCCurrentOrderRowStruct twice. If it holds another type,
		 * the cast throws before any dialog appears.
		 */
		@Override
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			WDObjet vl_perceelOpp = new WDReel();
			// fWD_oppCalc's result is divided by 10000 and rounded up to two decimals for the
			// message. For example, 12345 gives 1.2345, shown as 1.24 ha.
			vl_perceelOpp.setValeur
					(GWDCPSET_GlobalProcedures.fWD_oppCalc(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID, ((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_PerceelID, new WDChaineA("WIN_DrawParcel")));
			// Area is shown in hectares
			WDAPIDialogue.info(new WDChaineU(WDChaineMultilangue.getString("Area of parcel: ", "Oppervlakte perceel: ")).opPlus(WDAPIMath.arrondiSuperieur(vl_perceelOpp.opDiv(10000), 2)).opPlus(" ha").getString());
			// Runs only after the info dialog has been dismissed, because the area is computed and
			// shown before completion.
			GWDCPSET_GlobalProcedures.fWD_map_Complete(new WDChaineA("WIN_DrawParcel"));
			// IMG_Zoom is looked up by name on WIN_DrawParcel. The zoom image is rebuilt at the
			// last zoom coordinates only while it is visible, so a hidden zoom view is left
			// untouched.
			if (WDIndirection.get(new WDChaineA("WIN_DrawParcel.IMG_Zoom").getString(), 4).getProp(EWDPropriete.PROP_VISIBLE).opEgal(true)) {
				GWDPBrariBex_handheld2.ms_Project.getWIN_DrawParcel().fWD_createZoomImg(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_LastZoomX, GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_LastZoomY);
			}
		}
		@Override
		public void activerEcoute() {
			activerEcouteurClic();
		}	}


	/**
	 * Button whose click loads map tiles for the stored coordinate and the current zoom.
	 */
	class GWDBTN_LoadMap extends WDBouton {
		@Override
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetreInterne(GWDFIIW_Complete.this.getWDFenetreInterneThis());
			setQuid(3370425201292464664L);
			setChecksum("802554133");
			setNom("BTN_LoadMap");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("Laden", "Laden"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(0, 90);
			setTailleInitiale(88, 48);
			setPlan(0);
			setAncrage(5);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(134217727, 134217727);
			// Starts invisible. In this window its code is reached through the combo's
			// selectionLigne rather than a tap.
			setVisibleInitial(false);
			setAltitude(3);
			setTauxAncrage(0, 1000, 1000, 1000);
			setNumTab(3);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("", ""), 0, 1);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleCadreRepos(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreSurvol(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreEnfonce(2, 13553358, 1644825, 0, 4, 4);
			setImageFond9Images(new int[]{1, 4, 1, 2, 2, 2, 1, 4, 1}, 10, 10, 6, 9);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10",
					"E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10"), 1, 0, 1, 1);
			activerEcoute();
			terminerInitialisation();
		}

		/**
		 * Reads vWD_MapLeftTopCoord as the combo last set it, together with the default pixel
		 * sizes, the tile size, the shared zoom and the order row's map data set. A stale
		 * coordinate gives a stale map position.
		 */
		@Override
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			GWDCPSET_GlobalProcedures.fWD_map_Load(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_MapLeftTopCoord, GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_DefaultSizeInPixelsX, GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_DefaultSizeInPixelsY, GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_TilePixelSize, GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel, new WDChaineA(""), new WDChaineA("WIN_DrawParcel"), ((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID);
		}
		@Override
		public void activerEcoute() {
			activerEcouteurClic();
		}	}


	/**
	 * Button that centers the map on the parcel, optionally at the last zoom level in the array.
	 */
	class GWDBTN_CenterParcel extends WDBouton {
		@Override
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetreInterne(GWDFIIW_Complete.this.getWDFenetreInterneThis());
			setQuid(3401683863404637606L);
			setChecksum("-1684100551");
			setNom("BTN_CenterParcel");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("Center parcel", "Perceel centreren"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(0, 90);
			setTailleInitiale(252, 48);
			setPlan(0);
			setAncrage(1);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(4);
			setTauxAncrage(0, 1000, 1000, 1000);
			setNumTab(4);
			setLettreAppel(65535);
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
			setImageFond9Images(new int[]{1, 4, 1, 2, 2, 2, 1, 4, 1}, 10, 10, 6, 9);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10",
					"E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10"), 1, 0, 1, 1);
			activerEcoute();
			terminerInitialisation();
		}

		/**
		 * The element at the index equal to the array's count is the last entry. The yes/no
		 * question comes after && and is asked only when the zoom differs from that entry; saying
		 * no keeps the current zoom.
		 */
		@Override
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			WDObjet vl_centerMap = new WDChaineA();
			// Offer to switch to the highest zoom level before centering
			if (GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel.opDiff(GWDPBrariBex_handheld2.vWD_ToFetchZoomlevels.get(WDAPITableau.tableauOccurrence(GWDPBrariBex_handheld2.vWD_ToFetchZoomlevels)))&&WDAPIDialogue.ouiNon(WDChaineMultilangue.getString("Do you want to zoom in to maximum?", "Wilt u maximaal inzoomen?")).opEgal(true)) {
				GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel.setValeur(GWDPBrariBex_handheld2.vWD_ToFetchZoomlevels.get(WDAPITableau.tableauOccurrence(GWDPBrariBex_handheld2.vWD_ToFetchZoomlevels)));
				// listeOccurrence returns the entry count, which selects the combo's last entry.
				// Init added entries in array order, so that entry matches the zoom just set.
				GWDFIIW_Complete.this.mWD_COMBO_ZoomLevel.setValeur(WDAPIListe.listeOccurrence(GWDFIIW_Complete.this.mWD_COMBO_ZoomLevel));
			}
			// The center is kept in the local vl_centerMap and is not written to
			// vWD_MapLeftTopCoord. A later combo change recomputes the coordinate from the current
			// map center instead.
			vl_centerMap.setValeur(GWDCPSET_GlobalProcedures.fWD_getParcelCenterLatLngWithOffset(new WDChaineA("WIN_DrawParcel"), new WDBooleen(false), new WDBooleen(false), new WDBooleen(true)));
			GWDCPSET_GlobalProcedures.fWD_map_Load(vl_centerMap, GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_DefaultSizeInPixelsX, GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_DefaultSizeInPixelsY, GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_TilePixelSize, GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel, new WDChaineA(""), new WDChaineA("WIN_DrawParcel"), ((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID);
		}
		/**
		 * Registers the click listener so that clicSurBoutonGauche runs on a tap.
		 */
		@Override
		public void activerEcoute() {
			activerEcouteurClic();
		}	}


}
