/*
 * Builds an embedded panel of seven buttons that pan, zoom and undo the map drawn in the
 * WIN_DrawParcel window. The panel keeps no map state of its own. The pan and zoom click handlers
 * read and write the coordinate arrays, pixel sizes, zoom level and current order row held on the
 * project object and on that window, then ask fWD_map_Load in GWDCPSET_GlobalProcedures to redraw.
 * Pan buttons pass a coordinate string built from the window's arrays plus a direction word. Zoom
 * buttons first step the shared zoom level within the bounds in vWD_ToFetchZoomlevels, recompute
 * the anchor coordinate and pass an empty direction. creerChamps must create the buttons before
 * initialiserObjet configures each one and adds it under its name.
 */
package nl.braribex.braribex_handheld1.wdgen;

import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.ihm.WDBouton;
import fr.pcsoft.wdjava.framework.ihm.WDFenetreInterne;

/**
 * Each nested button class reaches the enclosing panel through GWDFIIW_Navigate.this, so a button
 * can only be built from a live panel instance, which is what creerChamps does.
 */
@SuppressWarnings("all")
public class GWDFIIW_Navigate extends WDFenetreInterne
{
	/**
	 * Top arm of the arrow cross. On click it reloads the map from the window's first stored
	 * latitude and longitude, with the direction word UP.
	 */
	class GWDBTN_PanUp extends WDBouton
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
			// Attaches the button to its enclosing panel through the inner-class outer reference.
			setFenetreInterne(GWDFIIW_Navigate.this.getWDFenetreInterneThis());
			setQuid(3370406977791332586l);
			setChecksum("847654740");
			setNom("BTN_PanUp");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("",""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("",""));
			setNavigable(true);
			setEtatInitial(0);
			// (50,0) with a size of 45x48 places this arrow at the top centre of a cross whose
			// other arms sit at (0,42), (100,42) and (50,90).
			setPositionInitiale(50,0);
			setTailleInitiale(45,48);
			setPlan(0);
			setAncrage(1);
			setImageEtat(5);
			setImageFondEtat(5);
			setTailleMin(0,0);
			setTailleMax(134217727,134217727);
			setVisibleInitial(true);
			setAltitude(1);
			setTauxAncrage(0,1000,1000,1000);
			// The tab numbers 1 to 7 follow the order in which the panel's initialiserObjet adds
			// the buttons.
			setNumTab(1);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\arrow_top.png?E5","E:\\My Mobile Projects\\BrariBex_handheld2\\arrow_top.png?E5"),0,2);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setStyleLibelleRepos(0,creerPolice("Droid Sans",-9.0,0));
			setStyleLibelleSurvol(0,creerPolice("Droid Sans",-9.0,0));
			setStyleLibelleEnfonce(0,creerPolice("Droid Sans",-9.0,0));
			setStyleCadreRepos(2,13553358,1644825,0,4,4);
			setStyleCadreSurvol(2,13553358,1644825,0,4,4);
			setStyleCadreEnfonce(2,13553358,1644825,0,4,4);
			setImageFond9Images(new int[]{1,4,1,2,2,2,1,4,1},10,10,6,9);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10"),1,0,1,1);
			// activerEcoute here only calls activerEcouteurClic, which hooks taps to
			// clicSurBoutonGauche. It runs before terminerInitialisation, as in every button of
			// this panel.
			activerEcoute();

			terminerInitialisation();
		}

		@Override
		public void clicSurBoutonGauche()
		{
			// Base click handling runs before any map work.
			super.clicSurBoutonGauche();
			// Holds the "lat,lng" anchor text for fWD_map_Load. It stays empty when the guard
			// below fails, and in that case nothing is loaded.
			WDObjet l_vWD_LngLatOffset = new WDChaineA();

			{
				// Acts only when the window's longitude array has more than one element; with zero
				// or one element the click does nothing.
				if (WDAPITableau.tableauOccurrence(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_MapArrayLng_X).opSup(1)) 
				{
					// Concatenates latitude element 1, a comma and longitude element 1. With 52.1
					// and 4.3 stored there, the anchor becomes "52.1,4.3", latitude first.
					l_vWD_LngLatOffset.setValeur(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_MapArrayLat_Y.get(1).opPlus(",").opPlus(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_MapArrayLng_X.get(1)));
					// Passes the window's default pixel width and height, its tile size, the
					// shared zoom level, the direction word, the target window name and the
					// current order row's map data set ID. The session value must hold a
					// GWDCCurrentOrderRowStruct, or the cast throws ClassCastException.
					GWDCPSET_GlobalProcedures.fWD_map_Load(
					l_vWD_LngLatOffset,
					GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_DefaultSizeInPixelsX,
					GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_DefaultSizeInPixelsY,
					GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_TilePixelSize,
					GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel,
					new WDChaineA("UP"),
					new WDChaineA("WIN_DrawParcel"),
					((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID
					);
				}
			}
		}

		@Override
		public void activerEcoute()
		{
			activerEcouteurClic();
		}
	}

	/**
	 * Left arm of the arrow cross, at (0,42). It builds the same anchor as pan-up and differs only
	 * in the direction word it sends.
	 */
	class GWDBTN_PanLeft extends WDBouton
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
			setFenetreInterne(GWDFIIW_Navigate.this.getWDFenetreInterneThis());
			setQuid(3370406977791463674l);
			setChecksum("847785828");
			setNom("BTN_PanLeft");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("",""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("",""));
			setNavigable(true);
			setEtatInitial(0);
			// Sits at the left edge, 42 units down, level with the right arm.
			setPositionInitiale(0,42);
			setTailleInitiale(43,48);
			setPlan(0);
			setAncrage(1);
			setImageEtat(5);
			setImageFondEtat(5);
			setTailleMin(0,0);
			setTailleMax(134217727,134217727);
			setVisibleInitial(true);
			setAltitude(2);
			setTauxAncrage(0,1000,1000,1000);
			setNumTab(2);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\arrow_left.png?E5","E:\\My Mobile Projects\\BrariBex_handheld2\\arrow_left.png?E5"),0,2);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setStyleLibelleRepos(0,creerPolice("Droid Sans",-9.0,0));
			setStyleLibelleSurvol(0,creerPolice("Droid Sans",-9.0,0));
			setStyleLibelleEnfonce(0,creerPolice("Droid Sans",-9.0,0));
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
			WDObjet l_vWD_LngLatOffset = new WDChaineA();

			{
				// Same guard as pan-up: the longitude array needs more than one element, or the
				// click is ignored.
				if (WDAPITableau.tableauOccurrence(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_MapArrayLng_X).opSup(1)) 
				{
					// Builds the anchor from latitude element 1 and longitude element 1, exactly
					// as pan-up does.
					l_vWD_LngLatOffset.setValeur(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_MapArrayLat_Y.get(1).opPlus(",").opPlus(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_MapArrayLng_X.get(1)));
					// The anchor matches pan-up's, so the only argument that changes the result is
					// the word LEFT. That direction is therefore interpreted inside fWD_map_Load,
					// not here.
					GWDCPSET_GlobalProcedures.fWD_map_Load(
					l_vWD_LngLatOffset,
					GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_DefaultSizeInPixelsX,
					GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_DefaultSizeInPixelsY,
					GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_TilePixelSize,
					GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel,
					new WDChaineA("LEFT"),
					new WDChaineA("WIN_DrawParcel"),
					((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID
					);
				}
			}
		}

		@Override
		public void activerEcoute()
		{
			activerEcouteurClic();
		}
	}

	/**
	 * Bottom arm of the arrow cross, at (50,90). Its anchor latitude comes from the end-latitude
	 * array instead of the start array.
	 */
	class GWDBTN_PanDown extends WDBouton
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
			setFenetreInterne(GWDFIIW_Navigate.this.getWDFenetreInterneThis());
			setQuid(3370406977791594761l);
			setChecksum("847916915");
			setNom("BTN_PanDown");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("",""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("",""));
			setNavigable(true);
			setEtatInitial(0);
			// With its 48-unit height, this button's lower edge reaches 90+48=138, the panel's
			// full height.
			setPositionInitiale(50,90);
			setTailleInitiale(44,48);
			setPlan(0);
			setAncrage(1);
			setImageEtat(5);
			setImageFondEtat(5);
			setTailleMin(0,0);
			setTailleMax(134217727,134217727);
			setVisibleInitial(true);
			setAltitude(3);
			setTauxAncrage(0,1000,1000,1000);
			setNumTab(3);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\arrow_bottom.png?E5","E:\\My Mobile Projects\\BrariBex_handheld2\\arrow_bottom.png?E5"),0,2);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setStyleLibelleRepos(0,creerPolice("Droid Sans",-9.0,0));
			setStyleLibelleSurvol(0,creerPolice("Droid Sans",-9.0,0));
			setStyleLibelleEnfonce(0,creerPolice("Droid Sans",-9.0,0));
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
			WDObjet l_vWD_LngLatOffset = new WDChaineA();

			{
				// Unlike the other pan buttons, this guard accepts a single-element longitude
				// array: any count above zero proceeds.
				if (WDAPITableau.tableauOccurrence(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_MapArrayLng_X).opSup(0)) 
				{
					// Reads latitude from vWD_MapArrayLat_Y_end and pairs it with longitude
					// element 1. For example, an end latitude of 52.0 and a longitude of 4.3 yield
					// "52.0,4.3".
					l_vWD_LngLatOffset.setValeur(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_MapArrayLat_Y_end.get(1).opPlus(",").opPlus(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_MapArrayLng_X.get(1)));
					// Same load call as the other pan buttons, with the direction word DOWN.
					GWDCPSET_GlobalProcedures.fWD_map_Load(
					l_vWD_LngLatOffset,
					GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_DefaultSizeInPixelsX,
					GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_DefaultSizeInPixelsY,
					GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_TilePixelSize,
					GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel,
					new WDChaineA("DOWN"),
					new WDChaineA("WIN_DrawParcel"),
					((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID
					);
				}
			}
		}

		@Override
		public void activerEcoute()
		{
			activerEcouteurClic();
		}
	}

	/**
	 * Right arm of the arrow cross, at (100,42). It is the only pan button that reads the second
	 * longitude element.
	 */
	class GWDBTN_PanRight extends WDBouton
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
			setFenetreInterne(GWDFIIW_Navigate.this.getWDFenetreInterneThis());
			setQuid(3370406977791725849l);
			setChecksum("848048003");
			setNom("BTN_PanRight");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("",""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("",""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(100,42);
			setTailleInitiale(45,48);
			setPlan(0);
			setAncrage(1);
			setImageEtat(5);
			setImageFondEtat(5);
			setTailleMin(0,0);
			setTailleMax(134217727,134217727);
			setVisibleInitial(true);
			setAltitude(4);
			setTauxAncrage(0,1000,1000,1000);
			setNumTab(4);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\arrow_right.png?E5","E:\\My Mobile Projects\\BrariBex_handheld2\\arrow_right.png?E5"),0,2);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setStyleLibelleRepos(0,creerPolice("Droid Sans",-9.0,0));
			setStyleLibelleSurvol(0,creerPolice("Droid Sans",-9.0,0));
			setStyleLibelleEnfonce(0,creerPolice("Droid Sans",-9.0,0));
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
			WDObjet l_vWD_LngLatOffset = new WDChaineA();

			{
				// The count must exceed one because the next line reads longitude element 2; with
				// exactly one element the click is ignored.
				if (WDAPITableau.tableauOccurrence(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_MapArrayLng_X).opSup(1)) 
				{
					// Pairs latitude element 1 with longitude element 2. A latitude of 52.1 and a
					// second longitude of 4.4 give "52.1,4.4".
					l_vWD_LngLatOffset.setValeur(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_MapArrayLat_Y.get(1).opPlus(",").opPlus(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_MapArrayLng_X.get(2)));
					// Same load call as the other pan buttons, with the direction word RIGHT.
					GWDCPSET_GlobalProcedures.fWD_map_Load(
					l_vWD_LngLatOffset,
					GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_DefaultSizeInPixelsX,
					GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_DefaultSizeInPixelsY,
					GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_TilePixelSize,
					GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel,
					new WDChaineA("RIGHT"),
					new WDChaineA("WIN_DrawParcel"),
					((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID
					);
				}
			}
		}

		@Override
		public void activerEcoute()
		{
			activerEcouteurClic();
		}
	}

	/**
	 * Labelled "-". It lowers the shared zoom level by one, recomputes the anchor coordinate from
	 * the offset for that level, and reloads the map.
	 */
	class GWDBTN_ZoomOut extends WDBouton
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
			setFenetreInterne(GWDFIIW_Navigate.this.getWDFenetreInterneThis());
			setQuid(3370406977791988009l);
			setChecksum("848310163");
			setNom("BTN_ZoomOut");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("-","-"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("",""));
			setNavigable(true);
			setEtatInitial(0);
			// Sits beside the arrow cross at (158,0), to the left of zoom-in at (207,0).
			setPositionInitiale(158,0);
			setTailleInitiale(42,48);
			setPlan(0);
			setAncrage(1);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0,0);
			setTailleMax(134217727,134217727);
			setVisibleInitial(true);
			setAltitude(5);
			setTauxAncrage(0,1000,1000,1000);
			setNumTab(5);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("",""),0,1);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setStyleLibelleRepos(0,creerPolice("Droid Sans",-9.0,0));
			setStyleLibelleSurvol(0,creerPolice("Droid Sans",-9.0,0));
			setStyleLibelleEnfonce(0,creerPolice("Droid Sans",-9.0,0));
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
			WDObjet l_vWD_LngLatOffset = new WDChaineA();
			// This and the next local receive the two fields of the offset text, converted to
			// reals.
			WDObjet l_vWD_CurrentAldiLng = new WDReel();
			WDObjet l_vWD_CurrentAldiLat = new WDReel();

			{
				// Stops at the first entry of vWD_ToFetchZoomlevels: when the shared level equals
				// it, the click does nothing. With entries starting at 15 and the level at 16, one
				// click moves to 15 and a second click is ignored.
				if (GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel.opDiff(GWDPBrariBex_handheld2.vWD_ToFetchZoomlevels.get(1))) 
				{
					// Lowers the project-wide level that every pan and zoom button passes to
					// fWD_map_Load. This happens before the offset lookup below, which receives
					// only the window name and so works from shared state.
					GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel.setValeur(GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel.opMoins(1));
					// Invokes the window's fWD_checkZoomCombo procedure by its qualified name
					// through the VM instead of a direct call. The compiler therefore does not
					// check this name, and renaming the procedure or window means editing this
					// string.
					WDAPIVM.executeTraitement(new WDChaineA("GWDPBrariBex_handheld2.ms_Project.getWIN_DrawParcel().fWD_checkZoomCombo"),10);
					l_vWD_LngLatOffset.setValeur(GWDCPSET_GlobalProcedures.fWD_getLngLatOffsetOfZoomLevel(new WDChaineA("WIN_DrawParcel")));
					// The offset text holds two fields separated by '#': field 1 becomes the
					// longitude and field 2 the latitude, so "a#b" gives longitude a and latitude
					// b.
					l_vWD_CurrentAldiLng.setValeur(WDAPIChaine.extraitChaine(l_vWD_LngLatOffset,1,new WDChaineA("#")));
					l_vWD_CurrentAldiLat.setValeur(WDAPIChaine.extraitChaine(l_vWD_LngLatOffset,2,new WDChaineA("#")));
					// The result of fWD_getCurrentCenterLngLat for the window and the two offsets
					// is stored as the window's left-top coordinate. That coordinate then serves
					// as the load anchor, whereas the pan buttons build their anchor from the
					// coordinate arrays.
					GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_MapLeftTopCoord.setValeur(GWDCPSET_GlobalProcedures.fWD_getCurrentCenterLngLat(new WDChaineA("WIN_DrawParcel"),l_vWD_CurrentAldiLng,l_vWD_CurrentAldiLat));
					// Sends an empty direction word, unlike the pan buttons, together with the
					// level that was just lowered.
					GWDCPSET_GlobalProcedures.fWD_map_Load(
					GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_MapLeftTopCoord,
					GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_DefaultSizeInPixelsX,
					GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_DefaultSizeInPixelsY,
					GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_TilePixelSize,
					GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel,
					new WDChaineA(""),
					new WDChaineA("WIN_DrawParcel"),
					((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID
					);
				}
			}
		}

		@Override
		public void activerEcoute()
		{
			activerEcouteurClic();
		}
	}

	/**
	 * Labelled "UNDO", at (158,78). It has the widest footprint of the panel's buttons, 95 units.
	 */
	class GWDBTN_Undo extends WDBouton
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
			setFenetreInterne(GWDFIIW_Navigate.this.getWDFenetreInterneThis());
			setQuid(3370406977792119081l);
			setChecksum("848441235");
			setNom("BTN_Undo");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("UNDO","UNDO"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("",""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(158,78);
			// Its right edge reaches 158+95=253, the rightmost point of any button.
			setTailleInitiale(95,48);
			setPlan(0);
			setAncrage(1);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0,0);
			setTailleMax(134217727,134217727);
			setVisibleInitial(true);
			setAltitude(6);
			setTauxAncrage(0,1000,1000,1000);
			setNumTab(6);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("",""),0,1);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setStyleLibelleRepos(0,creerPolice("Droid Sans",-9.0,0));
			setStyleLibelleSurvol(0,creerPolice("Droid Sans",-9.0,0));
			setStyleLibelleEnfonce(0,creerPolice("Droid Sans",-9.0,0));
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
			// Hands off entirely to fWD_map_Undo, with no guard and no argument, so any undo state
			// lives in the shared procedures.
			GWDCPSET_GlobalProcedures.fWD_map_Undo();
		}

		@Override
		public void activerEcoute()
		{
			activerEcouteurClic();
		}
	}

	/**
	 * Labelled "+". It mirrors zoom-out but raises the level and is bounded by the last entry of
	 * vWD_ToFetchZoomlevels.
	 */
	class GWDBTN_ZoomIn extends WDBouton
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
			setFenetreInterne(GWDFIIW_Navigate.this.getWDFenetreInterneThis());
			setQuid(3370406977792250168l);
			setChecksum("848572322");
			setNom("BTN_ZoomIn");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("+","+"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("",""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(207,0);
			setTailleInitiale(45,48);
			setPlan(0);
			setAncrage(1);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0,0);
			setTailleMax(134217727,134217727);
			setVisibleInitial(true);
			setAltitude(7);
			setTauxAncrage(0,1000,1000,1000);
			setNumTab(7);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("",""),0,1);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setStyleLibelleRepos(0,creerPolice("Droid Sans",-9.0,0));
			setStyleLibelleSurvol(0,creerPolice("Droid Sans",-9.0,0));
			setStyleLibelleEnfonce(0,creerPolice("Droid Sans",-9.0,0));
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
			WDObjet l_vWD_LngLatOffset = new WDChaineA();
			WDObjet l_vWD_CurrentAldiLng = new WDReel();
			WDObjet l_vWD_CurrentAldiLat = new WDReel();

			{
				// The upper bound is the entry at the index equal to the element count of
				// vWD_ToFetchZoomlevels. With the 1-based indexing that the get(1) reads in this
				// panel rely on, that is the last entry: with entries 15 to 18, the level rises
				// until it reaches 18 and further clicks are ignored.
				if (GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel.opDiff(GWDPBrariBex_handheld2.vWD_ToFetchZoomlevels.get(WDAPITableau.tableauOccurrence(GWDPBrariBex_handheld2.vWD_ToFetchZoomlevels)))) 
				{
					// Raises the shared level by one before the offset and anchor are recomputed.
					// The remaining steps match zoom-out.
					GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel.setValeur(GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel.opPlus(1));
					WDAPIVM.executeTraitement(new WDChaineA("GWDPBrariBex_handheld2.ms_Project.getWIN_DrawParcel().fWD_checkZoomCombo"),10);
					l_vWD_LngLatOffset.setValeur(GWDCPSET_GlobalProcedures.fWD_getLngLatOffsetOfZoomLevel(new WDChaineA("WIN_DrawParcel")));
					l_vWD_CurrentAldiLng.setValeur(WDAPIChaine.extraitChaine(l_vWD_LngLatOffset,1,new WDChaineA("#")));
					l_vWD_CurrentAldiLat.setValeur(WDAPIChaine.extraitChaine(l_vWD_LngLatOffset,2,new WDChaineA("#")));
					GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_MapLeftTopCoord.setValeur(GWDCPSET_GlobalProcedures.fWD_getCurrentCenterLngLat(new WDChaineA("WIN_DrawParcel"),l_vWD_CurrentAldiLng,l_vWD_CurrentAldiLat));
					// Reloads from the new left-top coordinate with an empty direction word, as
					// zoom-out does.
					GWDCPSET_GlobalProcedures.fWD_map_Load(
					GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_MapLeftTopCoord,
					GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_DefaultSizeInPixelsX,
					GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_DefaultSizeInPixelsY,
					GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_TilePixelSize,
					GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel,
					new WDChaineA(""),
					new WDChaineA("WIN_DrawParcel"),
					((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID
					);
				}
			}
		}

		@Override
		public void activerEcoute()
		{
			activerEcouteurClic();
		}
	}

	/**
	 * Public references to the seven buttons. Each stays null until creerChamps assigns it.
	 */
	public GWDBTN_PanUp mWD_BTN_PanUp;
	public GWDBTN_PanLeft mWD_BTN_PanLeft;
	public GWDBTN_PanDown mWD_BTN_PanDown;
	public GWDBTN_PanRight mWD_BTN_PanRight;
	public GWDBTN_ZoomOut mWD_BTN_ZoomOut;
	public GWDBTN_Undo mWD_BTN_Undo;
	public GWDBTN_ZoomIn mWD_BTN_ZoomIn;

	/**
	 * The panel registers no listener of its own; each button registers its own click listener in
	 * its activerEcoute.
	 */
	@Override
	public void activerEcoute()
	{
	}

	/**
	 * Only constructs the buttons; their configuration waits for initialiserObjet, which
	 * dereferences these fields and so depends on this method having run first.
	 */
	@Override
	protected void creerChamps()
	{
		mWD_BTN_PanUp = new GWDBTN_PanUp();
		mWD_BTN_PanLeft = new GWDBTN_PanLeft();
		mWD_BTN_PanDown = new GWDBTN_PanDown();
		mWD_BTN_PanRight = new GWDBTN_PanRight();
		mWD_BTN_ZoomOut = new GWDBTN_ZoomOut();
		mWD_BTN_Undo = new GWDBTN_Undo();
		mWD_BTN_ZoomIn = new GWDBTN_ZoomIn();
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		setQuid(3370406595539088848l);
		setChecksum("849134442");
		setNom("IW_Navigate");
		setType(1);
		setMenuContextuelSysteme();
		setNote(WDChaineMultilangue.getString("",""));
		// The 256x138 size encloses the button layout: Undo ends at 158+95=253 and pan-down at
		// 90+48=138.
		setTailleInitiale(256,138);
		setTailleMin(-1,-1);
		setTailleMax(20000,20000);
		activerEcoute();
		activerEcoute();
		// Each button is configured and then added under the same name it sets through setNom. The
		// adding order matches the tab numbers 1 to 7.
		mWD_BTN_PanUp.initialiserObjet();
		ajouter("BTN_PanUp",mWD_BTN_PanUp);
		mWD_BTN_PanLeft.initialiserObjet();
		ajouter("BTN_PanLeft",mWD_BTN_PanLeft);
		mWD_BTN_PanDown.initialiserObjet();
		ajouter("BTN_PanDown",mWD_BTN_PanDown);
		mWD_BTN_PanRight.initialiserObjet();
		ajouter("BTN_PanRight",mWD_BTN_PanRight);
		mWD_BTN_ZoomOut.initialiserObjet();
		ajouter("BTN_ZoomOut",mWD_BTN_ZoomOut);
		mWD_BTN_Undo.initialiserObjet();
		ajouter("BTN_Undo",mWD_BTN_Undo);
		mWD_BTN_ZoomIn.initialiserObjet();
		ajouter("BTN_ZoomIn",mWD_BTN_ZoomIn);
		// Called last, once all seven buttons are added.
		terminerInitialisation();
	}
}
