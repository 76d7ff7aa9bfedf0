/*
 * Builds a small embedded panel of seven buttons that drive the map shown in the
 * WIN_ParcelStratificeer window: four pan arrows, zoom out, zoom in and a rotate button.
 * creerChamps creates each button object, and initialiserObjet then configures each one and
 * registers it under its name before finishing the panel's own setup. The click handlers keep no
 * state of their own. They read and write project-wide values on GWDPBrariBex_handheld2 (the
 * drawing zoom level, the list of allowed zoom levels, the current order row) and on that window's
 * instance (coordinate arrays, map anchor, pixel and tile sizes), then pass them to
 * GWDCPSET_GlobalProcedures.fWD_map_Load. The rotate button instead flips the window orientation.
 */
package nl.braribex.braribex_handheld1.wdgen;

import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDReel;

/**
 * Extends the framework's internal-window class. The buttons are inner, non-static classes, so
 * each one can reach this panel instance through GWDFIIW_Navigate_S.this when it attaches itself
 * in its own initialiserObjet.
 */
@SuppressWarnings("unused")
public class GWDFIIW_Navigate_S extends fr.pcsoft.wdjava.framework.ihm.WDFenetreInterne
{

	

	


	public GWDFIIW_Navigate_S()
	{
		super();
	}

	/**
	 * Creates the seven button objects. initialiserObjet dereferences every one of these fields,
	 * so they must exist before it runs, or it fails with a NullPointerException.
	 */
	@Override
	protected void creerChamps()
	{
		mWD_BTN_PanRight = new GWDBTN_PanRight();
		mWD_BTN_PanDown = new GWDBTN_PanDown();
		mWD_BTN_PanUp = new GWDBTN_PanUp();
		mWD_BTN_ZoomOut = new GWDBTN_ZoomOut();
		mWD_BTN_ZoomIn = new GWDBTN_ZoomIn();
		mWD_BTN_PanLeft = new GWDBTN_PanLeft();
		mWD_BTN_Rotate = new GWDBTN_Rotate();
	}

	/**
	 * Sets the panel's own properties first, then initializes each button and registers it with
	 * ajouter under the same name the button gives itself. Each button is therefore fully
	 * configured before it is attached, and terminerInitialisation runs only after all seven are
	 * added.
	 */
	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();

		setQuid(3391225651697046447l);
		setChecksum("1908496411");
		setNom("IW_Navigate_S");
		setType(1);
		setMenuContextuelSysteme();
		setNote(WDChaineMultilangue.getString("", ""));
		// The 256 by 138 size fits the button layout. The pan cross spans x 0 to 145 (PanRight at
		// 100 plus width 45) and y 0 to 138 (PanDown at 90 plus height 48). Zoom in reaches x 252
		// (207 plus 45), and rotate reaches x 250 (192 plus 58).
		setTailleInitiale(256, 138);
		setTailleMin(-1, -1);
		setTailleMax(20000, 20000);

		// activerEcoute is overridden below with an empty body, so these calls register no
		// listener for the panel itself; each button registers its own.
		activerEcoute();
		activerEcoute();

		// Buttons are added in the same order as the altitude and tab numbers 1 to 7 that each
		// button sets for itself, from PanRight (1) to Rotate (7).
		mWD_BTN_PanRight.initialiserObjet();
		ajouter("BTN_PanRight", mWD_BTN_PanRight);
		mWD_BTN_PanDown.initialiserObjet();
		ajouter("BTN_PanDown", mWD_BTN_PanDown);
		mWD_BTN_PanUp.initialiserObjet();
		ajouter("BTN_PanUp", mWD_BTN_PanUp);
		mWD_BTN_ZoomOut.initialiserObjet();
		ajouter("BTN_ZoomOut", mWD_BTN_ZoomOut);
		mWD_BTN_ZoomIn.initialiserObjet();
		ajouter("BTN_ZoomIn", mWD_BTN_ZoomIn);
		mWD_BTN_PanLeft.initialiserObjet();
		ajouter("BTN_PanLeft", mWD_BTN_PanLeft);
		mWD_BTN_Rotate.initialiserObjet();
		ajouter("BTN_Rotate", mWD_BTN_Rotate);

		terminerInitialisation();
	}

	/**
	 * Empty on purpose for the panel; clicks are handled only by the buttons, whose overrides call
	 * activerEcouteurClic.
	 */
	@Override
	public void activerEcoute() 
	{
	}
	


	/**
	 * Pan-right arrow. Its click reloads the map from a point taken from the window's coordinate
	 * arrays, with the direction word RIGHT.
	 */
	class GWDBTN_PanRight extends fr.pcsoft.wdjava.framework.ihm.WDBouton
	{

		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}

		/**
		 * Configures position, size, image and frame styles, then registers the click listener.
		 * Position 100,42 puts it at the right arm of the arrow cross, level with PanLeft at 0,42.
		 */
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();

			// Binds the button to this panel instance; this needs the enclosing instance, which is
			// why the button classes are not static.
			setFenetreInterne(GWDFIIW_Navigate_S.this.getWDFenetreInterneThis());
			setQuid(3391225651697243055l);
			setChecksum("1907058834");
			setNom("BTN_PanRight");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("", ""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(100, 42);
			setTailleInitiale(45, 48);
			setPlan(0);
			setAncrage(1);
			setImageEtat(5);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(134217727, 134217727);
			setVisibleInitial(true);
			setAltitude(1);
			setTauxAncrage(0, 1000, 1000, 1000);
			setNumTab(1);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\arrow_right.png?E5", "E:\\My Mobile Projects\\BrariBex_handheld2\\arrow_right.png?E5"), 0, 2);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleCadreRepos(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreSurvol(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreEnfonce(2, 13553358, 1644825, 0, 4, 4);
			setImageFond9Images(new int[] {1, 4, 1, 2, 2, 2, 1, 4, 1}, 10, 10, 6, 9);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10"), 1, 0, 1, 1);
			// Must run before terminerInitialisation so the click listener is in place when setup
			// completes; this calls this class's override, which calls activerEcouteurClic.
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();

			// Declared as the generic WDObjet but bound to a WDChaineA, so the setValeur below
			// stores text.
			fr.pcsoft.wdjava.framework.WDObjet WD_local_sText = null;
			WD_local_sText = new WDChaineA();

			// tableauOccurrence gives the element count of the longitude array. Requiring more
			// than 1 guarantees that index 2, read next, exists. With zero or one element the
			// click does nothing.
			if (fr.pcsoft.wdjava.api.WDVM.WDAPITableau.tableauOccurrence(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_MapArrayLng_X).opSup(1))
			{
				// Joins the first latitude and the second longitude with a comma. For example,
				// entries 52.1 and 5.3 give the text 52.1,5.3.
				WD_local_sText.setValeur((((GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_MapArrayLat_Y.get(1))).opPlus(",")).opPlus(((GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_MapArrayLng_X.get(2)))));
				// Passes the point, the window's default pixel width and height, the tile size,
				// the shared zoom level unchanged, the direction RIGHT, the target window name and
				// the map data set id of the current order row. The session value is cast to
				// GWDCCurrentOrderRowStruct, so it must hold that type or the cast throws
				// ClassCastException.
				GWDCPSET_GlobalProcedures.fWD_map_Load(
						WD_local_sText, 
						GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_DefaultSizeInPixelsX, 
						GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_DefaultSizeInPixelsY, 
						GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_TilePixelSize, 
						GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel, 
						new WDChaineA("RIGHT"), 
						new WDChaineA("WIN_ParcelStratificeer"), 
						((GWDCCurrentOrderRowStruct) ((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur())).mWD_MapDataSetID);
			}
		}

		/**
		 * Overrides the panel's empty version so this button actually listens for clicks.
		 */
		@Override
		public void activerEcoute() 
		{
			activerEcouteurClic();
		}
	}
		


	/**
	 * Pan-down arrow, placed at 50,90 at the bottom of the cross. Its click loads from the
	 * end-latitude array with the direction DOWN.
	 */
	class GWDBTN_PanDown extends fr.pcsoft.wdjava.framework.ihm.WDBouton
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

			setFenetreInterne(GWDFIIW_Navigate_S.this.getWDFenetreInterneThis());
			setQuid(3391225651697308591l);
			setChecksum("1907124370");
			setNom("BTN_PanDown");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("", ""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(50, 90);
			setTailleInitiale(44, 48);
			setPlan(0);
			setAncrage(1);
			setImageEtat(5);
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
			setImage(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\arrow_bottom.png?E5", "E:\\My Mobile Projects\\BrariBex_handheld2\\arrow_bottom.png?E5"), 0, 2);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleCadreRepos(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreSurvol(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreEnfonce(2, 13553358, 1644825, 0, 4, 4);
			setImageFond9Images(new int[] {1, 4, 1, 2, 2, 2, 1, 4, 1}, 10, 10, 6, 9);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10"), 1, 0, 1, 1);
			activerEcoute();
			terminerInitialisation();
		}

		/**
		 * Same flow as PanRight, but with a looser guard and a different source array for the
		 * latitude.
		 */
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();

			fr.pcsoft.wdjava.framework.WDObjet WD_local_sText = null;
			WD_local_sText = new WDChaineA();

			// Only index 1 of the longitude array is read below, so a count above 0 is enough for
			// it. An empty array skips the reload.
			if (fr.pcsoft.wdjava.api.WDVM.WDAPITableau.tableauOccurrence(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_MapArrayLng_X).opSup(0))
			{
				// Takes the first entry of the separate vWD_MapArrayLat_Y_end array rather than
				// vWD_MapArrayLat_Y, paired with the first longitude.
				WD_local_sText.setValeur((((GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_MapArrayLat_Y_end.get(1))).opPlus(",")).opPlus(((GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_MapArrayLng_X.get(1)))));
				GWDCPSET_GlobalProcedures.fWD_map_Load(
						WD_local_sText, 
						GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_DefaultSizeInPixelsX, 
						GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_DefaultSizeInPixelsY, 
						GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_TilePixelSize, 
						GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel, 
						new WDChaineA("DOWN"), 
						new WDChaineA("WIN_ParcelStratificeer"), 
						((GWDCCurrentOrderRowStruct) ((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur())).mWD_MapDataSetID);
			}
		}

		@Override
		public void activerEcoute() 
		{
			activerEcouteurClic();
		}
	}
		


	/**
	 * Pan-up arrow, at 50,0 on the top of the cross. Its click reloads with the direction UP.
	 */
	class GWDBTN_PanUp extends fr.pcsoft.wdjava.framework.ihm.WDBouton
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

			setFenetreInterne(GWDFIIW_Navigate_S.this.getWDFenetreInterneThis());
			setQuid(3391225651697374127l);
			setChecksum("1907189906");
			setNom("BTN_PanUp");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("", ""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(50, 0);
			setTailleInitiale(45, 48);
			setPlan(0);
			setAncrage(1);
			setImageEtat(5);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(134217727, 134217727);
			setVisibleInitial(true);
			setAltitude(3);
			setTauxAncrage(0, 1000, 1000, 1000);
			setNumTab(3);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\arrow_top.png?E5", "E:\\My Mobile Projects\\BrariBex_handheld2\\arrow_top.png?E5"), 0, 2);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleCadreRepos(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreSurvol(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreEnfonce(2, 13553358, 1644825, 0, 4, 4);
			setImageFond9Images(new int[] {1, 4, 1, 2, 2, 2, 1, 4, 1}, 10, 10, 6, 9);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10"), 1, 0, 1, 1);
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();

			fr.pcsoft.wdjava.framework.WDObjet WD_local_sText = null;
			WD_local_sText = new WDChaineA();

			// Uses the same more-than-one guard as PanRight, so a longitude array with a single
			// entry leaves the map as it is, even though only index 1 is read.
			if (fr.pcsoft.wdjava.api.WDVM.WDAPITableau.tableauOccurrence(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_MapArrayLng_X).opSup(1))
			{
				// Pairs the first latitude with the first longitude, unlike PanRight, which uses
				// the second longitude.
				WD_local_sText.setValeur((((GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_MapArrayLat_Y.get(1))).opPlus(",")).opPlus(((GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_MapArrayLng_X.get(1)))));
				GWDCPSET_GlobalProcedures.fWD_map_Load(
						WD_local_sText, 
						GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_DefaultSizeInPixelsX, 
						GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_DefaultSizeInPixelsY, 
						GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_TilePixelSize, 
						GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel, 
						new WDChaineA("UP"), 
						new WDChaineA("WIN_ParcelStratificeer"), 
						((GWDCCurrentOrderRowStruct) ((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur())).mWD_MapDataSetID);
			}
		}

		@Override
		public void activerEcoute() 
		{
			activerEcouteurClic();
		}
	}
		


	/**
	 * Zoom-out button labeled "-". Its click lowers the shared zoom level by one step, recomputes
	 * the map anchor and reloads.
	 */
	class GWDBTN_ZoomOut extends fr.pcsoft.wdjava.framework.ihm.WDBouton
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

			setFenetreInterne(GWDFIIW_Navigate_S.this.getWDFenetreInterneThis());
			setQuid(3391225651697439663l);
			setChecksum("1907255442");
			setNom("BTN_ZoomOut");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("-", "-"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(158, 0);
			setTailleInitiale(42, 48);
			setPlan(0);
			setAncrage(1);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(134217727, 134217727);
			setVisibleInitial(true);
			setAltitude(4);
			setTauxAncrage(0, 1000, 1000, 1000);
			setNumTab(4);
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
			setImageFond9Images(new int[] {1, 4, 1, 2, 2, 2, 1, 4, 1}, 10, 10, 6, 9);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10"), 1, 0, 1, 1);
			activerEcoute();
			terminerInitialisation();
		}

		/**
		 * Zoom out steps the shared level down by 1, but only while the level is away from the
		 * first entry of the allowed levels.
		 */
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();

			fr.pcsoft.wdjava.framework.WDObjet WD_local_sText = null;
			// Both working values are WDReel, so the substrings extracted from the offset text are
			// stored as real numbers.
			fr.pcsoft.wdjava.framework.WDObjet WD_local_rgpsAutoReseau = null;
			fr.pcsoft.wdjava.framework.WDObjet WD_local_rZoom = null;
			WD_local_sText = new WDChaineA();
			WD_local_rgpsAutoReseau = new WDReel();
			WD_local_rZoom = new WDReel();

			// The first entry of vWD_ToFetchZoomlevels acts as the lower stop. For example, with
			// levels 15,16,17,18 and a current level of 16, a click sets 15 and reloads; a second
			// click at 15 does nothing.
			if (((GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel).opDiff(GWDPBrariBex_handheld2.vWD_ToFetchZoomlevels.get(1))))
			{
				// The level is changed first, so the fifth argument of fWD_map_Load below, and any
				// later read of the shared level, sees the new value.
				GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel.setValeur((GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel).opMoins(1));
				// The returned text is split on #. Field 1 goes into rgpsAutoReseau and field 2
				// into rZoom; text a#b yields a and b.
				WD_local_sText.setValeur(GWDCPSET_GlobalProcedures.fWD_getLngLatOffsetOfZoomLevel(new WDChaineA("WIN_ParcelStratificeer")));
				WD_local_rgpsAutoReseau.setValeur(fr.pcsoft.wdjava.api.WDVM.WDAPIChaine.extraitChaine(WD_local_sText, 1, new WDChaineA("#")));
				WD_local_rZoom.setValeur(fr.pcsoft.wdjava.api.WDVM.WDAPIChaine.extraitChaine(WD_local_sText, 2, new WDChaineA("#")));
				// Overwrites vWD_MapLeftTopCoord on the target window with the result of
				// fWD_getCurrentCenterLngLat. That stored value is then the point handed to
				// fWD_map_Load, and it stays there for other code that reads the field.
				GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_MapLeftTopCoord.setValeur(GWDCPSET_GlobalProcedures.fWD_getCurrentCenterLngLat(new WDChaineA("WIN_ParcelStratificeer"), WD_local_rgpsAutoReseau, WD_local_rZoom));
				// Passes an empty direction string, unlike the pan buttons, together with the
				// updated zoom level.
				GWDCPSET_GlobalProcedures.fWD_map_Load(
						GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_MapLeftTopCoord, 
						GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_DefaultSizeInPixelsX, 
						GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_DefaultSizeInPixelsY, 
						GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_TilePixelSize, 
						GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel, 
						new WDChaineA(""), 
						new WDChaineA("WIN_ParcelStratificeer"), 
						((GWDCCurrentOrderRowStruct) ((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur())).mWD_MapDataSetID);
			}
		}

		@Override
		public void activerEcoute() 
		{
			activerEcouteurClic();
		}
	}
		


	/**
	 * Zoom-in button labeled "+". It mirrors zoom out, but raises the level and stops at the other
	 * end of the allowed list.
	 */
	class GWDBTN_ZoomIn extends fr.pcsoft.wdjava.framework.ihm.WDBouton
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

			setFenetreInterne(GWDFIIW_Navigate_S.this.getWDFenetreInterneThis());
			setQuid(3391225651697505199l);
			setChecksum("1907320978");
			setNom("BTN_ZoomIn");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("+", "+"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(207, 0);
			setTailleInitiale(45, 48);
			setPlan(0);
			setAncrage(1);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(134217727, 134217727);
			setVisibleInitial(true);
			setAltitude(5);
			setTauxAncrage(0, 1000, 1000, 1000);
			setNumTab(5);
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
			setImageFond9Images(new int[] {1, 4, 1, 2, 2, 2, 1, 4, 1}, 10, 10, 6, 9);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10"), 1, 0, 1, 1);
			activerEcoute();
			terminerInitialisation();
		}

		/**
		 * Same sequence as zoom out: guard, level change, offset split, new anchor, reload.
		 */
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();

			fr.pcsoft.wdjava.framework.WDObjet WD_local_sText = null;
			fr.pcsoft.wdjava.framework.WDObjet WD_local_rgpsAutoReseau = null;
			fr.pcsoft.wdjava.framework.WDObjet WD_local_rZoom = null;
			WD_local_sText = new WDChaineA();
			WD_local_rgpsAutoReseau = new WDReel();
			WD_local_rZoom = new WDReel();

			// The upper stop is the last entry, found by using the element count as the index.
			// With levels 15,16,17,18, a click at 17 sets 18, and a click at 18 does nothing.
			if (((GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel).opDiff(GWDPBrariBex_handheld2.vWD_ToFetchZoomlevels.get((fr.pcsoft.wdjava.api.WDVM.WDAPITableau.tableauOccurrence(GWDPBrariBex_handheld2.vWD_ToFetchZoomlevels))))))
			{
				// Incremented before the offset and center calls, so the reload uses the new
				// level.
				GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel.setValeur((GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel).opPlus(1));
				WD_local_sText.setValeur(GWDCPSET_GlobalProcedures.fWD_getLngLatOffsetOfZoomLevel(new WDChaineA("WIN_ParcelStratificeer")));
				WD_local_rgpsAutoReseau.setValeur(fr.pcsoft.wdjava.api.WDVM.WDAPIChaine.extraitChaine(WD_local_sText, 1, new WDChaineA("#")));
				WD_local_rZoom.setValeur(fr.pcsoft.wdjava.api.WDVM.WDAPIChaine.extraitChaine(WD_local_sText, 2, new WDChaineA("#")));
				// Replaces the stored anchor on the window before reloading, exactly as zoom out
				// does.
				GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_MapLeftTopCoord.setValeur(GWDCPSET_GlobalProcedures.fWD_getCurrentCenterLngLat(new WDChaineA("WIN_ParcelStratificeer"), WD_local_rgpsAutoReseau, WD_local_rZoom));
				GWDCPSET_GlobalProcedures.fWD_map_Load(
						GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_MapLeftTopCoord, 
						GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_DefaultSizeInPixelsX, 
						GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_DefaultSizeInPixelsY, 
						GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_TilePixelSize, 
						GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel, 
						new WDChaineA(""), 
						new WDChaineA("WIN_ParcelStratificeer"), 
						((GWDCCurrentOrderRowStruct) ((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur())).mWD_MapDataSetID);
			}
		}

		@Override
		public void activerEcoute() 
		{
			activerEcouteurClic();
		}
	}
		

	/**
	 * Pan-left arrow, at 0,42 on the left arm of the cross. Its click reloads with the direction
	 * LEFT.
	 */
	class GWDBTN_PanLeft extends fr.pcsoft.wdjava.framework.ihm.WDBouton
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

			setFenetreInterne(GWDFIIW_Navigate_S.this.getWDFenetreInterneThis());
			setQuid(3391225651697570735l);
			setChecksum("1907386514");
			setNom("BTN_PanLeft");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("", ""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(0, 42);
			setTailleInitiale(43, 48);
			setPlan(0);
			setAncrage(1);
			setImageEtat(5);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(134217727, 134217727);
			setVisibleInitial(true);
			setAltitude(6);
			setTauxAncrage(0, 1000, 1000, 1000);
			setNumTab(6);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\arrow_left.png?E5", "E:\\My Mobile Projects\\BrariBex_handheld2\\arrow_left.png?E5"), 0, 2);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleCadreRepos(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreSurvol(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreEnfonce(2, 13553358, 1644825, 0, 4, 4);
			setImageFond9Images(new int[] {1, 4, 1, 2, 2, 2, 1, 4, 1}, 10, 10, 6, 9);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10"), 1, 0, 1, 1);
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();

			fr.pcsoft.wdjava.framework.WDObjet WD_local_sText = null;
			WD_local_sText = new WDChaineA();

			// Uses the same more-than-one guard as PanRight and PanUp; with fewer longitude
			// entries the click has no effect.
			if (fr.pcsoft.wdjava.api.WDVM.WDAPITableau.tableauOccurrence(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_MapArrayLng_X).opSup(1))
			{
				// Uses the first latitude and first longitude, the same point PanUp builds. Only
				// the direction word differs.
				WD_local_sText.setValeur((((GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_MapArrayLat_Y.get(1))).opPlus(",")).opPlus(((GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_MapArrayLng_X.get(1)))));
				GWDCPSET_GlobalProcedures.fWD_map_Load(
						WD_local_sText, 
						GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_DefaultSizeInPixelsX, 
						GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_DefaultSizeInPixelsY, 
						GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_TilePixelSize, 
						GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel, 
						new WDChaineA("LEFT"), 
						new WDChaineA("WIN_ParcelStratificeer"), 
						((GWDCCurrentOrderRowStruct) ((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur())).mWD_MapDataSetID);
			}
		}

		@Override
		public void activerEcoute() 
		{
			activerEcouteurClic();
		}
	}
		

	/**
	 * Rotate button, at 192,85. It is the only button with no map call; its click flips the window
	 * orientation.
	 */
	class GWDBTN_Rotate extends fr.pcsoft.wdjava.framework.ihm.WDBouton
	{

		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}

		/**
		 * Unlike the other buttons, it sets no nine-slice background and uses an empty background
		 * image, so its look comes from the icon and the frame styles.
		 */
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();

			setFenetreInterne(GWDFIIW_Navigate_S.this.getWDFenetreInterneThis());
			setQuid(3456122444239805041l);
			setChecksum("1830928030");
			setNom("BTN_Rotate");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("", ""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(192, 85);
			setTailleInitiale(58, 48);
			setPlan(0);
			setAncrage(1);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(7);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setNumTab(7);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\PSD\\rotate_48.png", "E:\\My Mobile Projects\\BrariBex_handheld2\\PSD\\rotate_48.png"), 0, 2);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleCadreRepos(1, -1, 13553358, 47102, 4, 4);
			setStyleCadreSurvol(1, -1, 13553358, 47102, 4, 4);
			setStyleCadreEnfonce(1, -1, 13553358, 47102, 4, 4);
			setImageFond(WDChaineMultilangue.getString("", ""), 1, 0, 2, 1);
			activerEcoute();
			terminerInitialisation();
		}

		/**
		 * Toggles between two orientation values, so repeated clicks alternate.
		 */
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();

			// Reads the current orientation. A value of 2 switches to 1, and any other value,
			// including 1, switches to 2.
			if ((fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre.fenOrientation()).opEgal(2))
			{
				fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre.fenOrientation(1);
			}
			else
			{
				fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre.fenOrientation(2);
			}
		}

		@Override
		public void activerEcoute() 
		{
			activerEcouteurClic();
		}
	}
		


	/**
	 * Created in creerChamps and configured in initialiserObjet. They are public, so other code
	 * can reach each button through the panel instance.
	 */
	public GWDBTN_PanRight mWD_BTN_PanRight;
	public GWDBTN_PanDown mWD_BTN_PanDown;
	public GWDBTN_PanUp mWD_BTN_PanUp;
	public GWDBTN_ZoomOut mWD_BTN_ZoomOut;
	public GWDBTN_ZoomIn mWD_BTN_ZoomIn;
	public GWDBTN_PanLeft  mWD_BTN_PanLeft;
	public GWDBTN_Rotate  mWD_BTN_Rotate;

}
