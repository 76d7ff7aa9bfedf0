/*
 * Builds an embedded panel for a parcel-drawing screen. It holds a hidden GPS on/off switch, a
 * hidden two-option radio for GPS mode, a button that centres the map on the last GPS fix, a
 * button that drops a marker at the GPS location, and a button that flips the screen orientation.
 * creerChamps must run before initialiserObjet, because initialiserObjet configures and registers
 * the five control fields that creerChamps fills. The handlers act on shared project state: the
 * parcel window reached through ms_Project, and static globals on GWDPBrariBex_handheld2 such as
 * the zoom level, the zoom list and the last GPS position.
 */
package nl.braribex.braribex_handheld1.wdgen;

import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.WDBouton;
import fr.pcsoft.wdjava.framework.ihm.WDBoutonRadio;
import fr.pcsoft.wdjava.framework.ihm.WDCaseACocher;
import fr.pcsoft.wdjava.framework.ihm.WDFenetreInterne;
import fr.pcsoft.wdjava.framework.ihm.WDInterrupteur;
import fr.pcsoft.wdjava.framework.ihm.WDSelecteur;
import fr.pcsoft.wdjava.framework.ihm.Police;

public class GWDFIIW_GPS extends WDFenetreInterne
{
	/**
	 * Each control field stays null until creerChamps runs; the inner handlers read these fields
	 * through GWDFIIW_GPS.this.
	 */
	public GWDCBOX_UseGPS mWD_CBOX_UseGPS ;
	public GWDRADIO_GpsType mWD_RADIO_GpsType ;
	public GWDBTN_ToGps mWD_BTN_ToGps ;
	public GWDBTN_SetMarkerOnGPS mWD_BTN_SetMarkerOnGPS ;
	public GWDBTN_Rotate mWD_BTN_Rotate ;
	/**
	 * Only creates the control objects; their properties, names and listeners are set later in
	 * initialiserObjet.
	 */
	@Override
	protected void creerChamps()
	{ 
		mWD_CBOX_UseGPS = new GWDCBOX_UseGPS();
		mWD_RADIO_GpsType = new GWDRADIO_GpsType();
		mWD_BTN_ToGps = new GWDBTN_ToGps();
		mWD_BTN_SetMarkerOnGPS = new GWDBTN_SetMarkerOnGPS();
		mWD_BTN_Rotate = new GWDBTN_Rotate();
	}
	/**
	 * The panel itself listens for no events; each control turns on its own listener inside its
	 * own activerEcoute.
	 */
	@Override
	public void activerEcoute()
	{
	}
	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		setQuid(3374521102578257883L);
		setChecksum("-2060829804");
		setNom("IW_GPS");
		setType(1);
		setMenuContextuelSysteme();
		setNote(WDChaineMultilangue.getString("",""));
		// The panel starts 256 by 138 pixels; the controls' positions and sizes below are in the
		// same units.
		setTailleInitiale(256,138);
		setTailleMin(-1,-1);
		setTailleMax(20000,20000);
		activerEcoute();
		activerEcoute();
		// Each control is fully initialised before it is added, and it is registered under the
		// same name it gives itself with setNom.
		mWD_CBOX_UseGPS.initialiserObjet();
		ajouter("CBOX_UseGPS",mWD_CBOX_UseGPS);
		mWD_RADIO_GpsType.initialiserObjet();
		ajouter("RADIO_GpsType",mWD_RADIO_GpsType);
		mWD_BTN_ToGps.initialiserObjet();
		ajouter("BTN_ToGps",mWD_BTN_ToGps);
		mWD_BTN_SetMarkerOnGPS.initialiserObjet();
		ajouter("BTN_SetMarkerOnGPS",mWD_BTN_SetMarkerOnGPS);
		mWD_BTN_Rotate.initialiserObjet();
		ajouter("BTN_Rotate",mWD_BTN_Rotate);
		// Called only after every child is added, so the panel finishes setup with all five
		// controls present.
		terminerInitialisation();
	}
	/**
	 * On/off switch with a single "GPS" option, starting hidden and off; turning it on or off
	 * starts or stops GPS on the parcel window.
	 */
	class GWDCBOX_UseGPS extends WDInterrupteur
	{
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
			// The option must be added before positionnerOptions lays the options out; the option
			// field already exists because it is initialised when the switch object is built.
			ajouterOption(mWD_CBOX_UseGPS_Option_0);
			positionnerOptions();
		}
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetreInterne(GWDFIIW_GPS.this.getWDFenetreInterneThis());
			setRectCompPrincipal(0,0,91,42);
			setQuid(3374521278673924362L);
			setChecksum("-2060456149");
			setNom("CBOX_UseGPS");
			setType(5);
			setLibelle(WDChaineMultilangue.getString("",""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("",""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(348,0);
			setTailleInitiale(91,42);
			// A starting value of "0" means the switch starts off, so no GPS start runs until the
			// user turns it on.
			setValeurInitiale("0");
			setPlan(0);
			setAncrage(0);
			setTailleMin(0,0);
			setTailleMax(2147483647,2147483647);
			setVisibleInitial(false);
			setAltitude(1);
			setTauxAncrage(1000,1000,1000,1000);
			setNumTab(1);
			setNombreColonne(1);
			setLettreAppel(65535);
			setColonneProportionnelle(true);
			setPersistant(false);
			setLibelleMultiligne(false);
			setHauteurOptionAuto(true);
			setPresenceLibelle(false);
			setStyleLibelle(16777215,creerPolice("Droid Sans",-9.0,0),2);
			setCadreExterieur(1,-1,1644825,0,4,4);
			setImageCoche(WDChaineMultilangue.getString("##SYSTEM##E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_CBox.png?E12_A6_Radio","##SYSTEM##E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_CBox.png?E12_A6_Radio"),6);
			activerEcoute();
			initialiserSousObjets();
			terminerInitialisation();
		}
		@Override
		public void activerEcoute()
		{
			// Without this listener, modification would never fire and toggling the switch would
			// do nothing.
			activerEcouteurModification();
		}
		@Override
		public void modification()
		{
			// Runs the base change handling before the value is read with opEgal.
			super.modification();
				if (opEgal(true)) {
					// The radio starts at value 1, so unless the user changes it first, the first
					// switch-on passes true.
					if (GWDFIIW_GPS.this.mWD_RADIO_GpsType.opEgal(1)) {
					if (WDAPIVM.executeTraitement(new WDChaineA("GWDPBrariBex_handheld2.ms_Project.getWIN_DrawParcel().fWD_initGps"),10, new WDObjet[]{new WDBooleen(true)}).opEgal(false)) {
					WDAPIDialogue.info(new WDChaineA("No GPS!").getString());
					// Putting the switch back off keeps it consistent with the failed start, so
					// the next tap tries again as a fresh switch-on.
					setValeur(false);
					}
					} else {
					// Same start and failure handling as the branch above; only the boolean
					// argument differs.
					if (WDAPIVM.executeTraitement(new WDChaineA("GWDPBrariBex_handheld2.ms_Project.getWIN_DrawParcel().fWD_initGps"),10, new WDObjet[]{new WDBooleen(false)}).opEgal(false)) {
					WDAPIDialogue.info(new WDChaineA("No GPS!").getString());
					setValeur(false);
					}
					}
				} else {
				GWDFIIW_GPS.this.mWD_BTN_ToGps.setEtat(4);
				// Unlike fWD_initGps, the result of fWD_endGPS is not checked.
				WDAPIVM.executeTraitement(new WDChaineA("GWDPBrariBex_handheld2.ms_Project.getWIN_DrawParcel().fWD_endGPS"),10);
				}
		}
		/**
		 * The one option of the switch; both language strings are "GPS".
		 */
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
		/**
		 * Built together with the switch, so it is ready before initialiserSousObjets adds it.
		 */
		public GWDCBOX_UseGPS_Option_0 mWD_CBOX_UseGPS_Option_0 = new GWDCBOX_UseGPS_Option_0();
	}
	/**
	 * Mode selector with a low and a high energy/precision option, starting hidden with value 1.
	 * It has no listener, so its value matters only when the GPS switch is turned on; changing it
	 * while GPS is running does not restart GPS.
	 */
	class GWDRADIO_GpsType extends WDSelecteur
	{
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
			// The add order sets the option order: the low-energy option first, then the
			// high-energy one.
			ajouterOption(mWD_RADIO_GpsType_Option_0);
			ajouterOption(mWD_RADIO_GpsType_Option_1);
			positionnerOptions();
		}
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetreInterne(GWDFIIW_GPS.this.getWDFenetreInterneThis());
			setRectCompPrincipal(0,0,256,92);
			setQuid(3374521463360444777L);
			setChecksum("-2057528963");
			setNom("RADIO_GpsType");
			setType(6);
			setLibelle(WDChaineMultilangue.getString("",""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("",""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(348,44);
			setTailleInitiale(256,92);
			// This value of 1 is what the switch handler tests with opEgal(1).
			setValeurInitiale("1");
			setPlan(0);
			setAncrage(0);
			setTailleMin(0,0);
			setTailleMax(2147483647,2147483647);
			setVisibleInitial(false);
			setAltitude(2);
			setTauxAncrage(1000,1000,1000,1000);
			setNumTab(2);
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
			setImageCoche(WDChaineMultilangue.getString("##SYSTEM##E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_Radio.png?E12_A6_Radio","##SYSTEM##E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_Radio.png?E12_A6_Radio"),6);
			activerEcoute();
			initialiserSousObjets();
			terminerInitialisation();
		}
		/**
		 * Left empty on purpose so the selector fires no events of its own; the switch handler
		 * reads its value instead.
		 */
		@Override
		public void activerEcoute()
		{
		}
		/**
		 * High energy/precision option; the first label is English and the second is Dutch.
		 */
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
		/**
		 * Low energy/precision option, with the labels in the same English and Dutch order as the
		 * other option.
		 */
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
				setValeurRenvoyee(new WDChaineU(""));
				setStyleLibelleOption(16777215,Police.creerPolice("Droid Sans",-9.0,0));
				terminerInitialisation();
			}
		}
		/**
		 * These fields are set when the selector object is built, so initialiserSousObjets can add
		 * them in order.
		 */
		public GWDRADIO_GpsType_Option_0 mWD_RADIO_GpsType_Option_0 = new GWDRADIO_GpsType_Option_0();
		public GWDRADIO_GpsType_Option_1 mWD_RADIO_GpsType_Option_1 = new GWDRADIO_GpsType_Option_1();
	}
	/**
	 * Button that can raise the zoom to the last configured level and then reloads the map centred
	 * on the last GPS position.
	 */
	class GWDBTN_ToGps extends WDBouton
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
			setFenetreInterne(GWDFIIW_GPS.this.getWDFenetreInterneThis());
			setQuid(3393789161150463270L);
			setChecksum("716168");
			setNom("BTN_ToGps");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("To GPS","Naar GPS"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("",""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(118,0);
			setTailleInitiale(131,48);
			setPlan(0);
			setAncrage(0);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0,0);
			setTailleMax(2147483647,2147483647);
			setVisibleInitial(true);
			setAltitude(3);
			setTauxAncrage(1000,1000,1000,1000);
			setNumTab(3);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("",""),0,2);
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
		public void activerEcoute()
		{
			// A click listener is required here, otherwise clicSurBoutonGauche is never called.
			activerEcouteurClic();
		}
		/**
		 * Example: if vWD_LastGPSLngLat is "5.1#52.0", part 2 then part 1 joined by a comma gives
		 * "52.0,5.1", which is passed to fWD_map_Load. The cast at the end requires the current
		 * order session to hold a GWDCCurrentOrderRowStruct.
		 */
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// Holds the rebuilt "lat,lng" text passed as the first argument to fWD_map_Load.
			WDObjet vWD_tempAdress = new WDChaineA();
			// tableauOccurrence gives the element count, so get(count) is the last entry of the
			// zoom list. For example, with three levels it reads entry 3. The prompt only appears
			// when the current zoom differs from that entry.
			if (GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel.opDiff(GWDPBrariBex_handheld2.vWD_ToFetchZoomlevels.get(WDAPITableau.tableauOccurrence(GWDPBrariBex_handheld2.vWD_ToFetchZoomlevels)))) {
			if (WDAPIDialogue.ouiNon(WDChaineMultilangue.getString("Do you want to zoom in to maximum?"
			,"Wilt u maximaal inzoomen?")).opEgal(true)) {
			// The zoom is changed only when the user answers yes; fWD_checkZoomCombo is then
			// called so the parcel window reacts to the new level.
			GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel.setValeur(GWDPBrariBex_handheld2.vWD_ToFetchZoomlevels.get(WDAPITableau.tableauOccurrence(GWDPBrariBex_handheld2.vWD_ToFetchZoomlevels)));
			GWDPBrariBex_handheld2.ms_Project.getWIN_DrawParcel().fWD_checkZoomCombo();
			}
			}
			// last GPS position is stored as "lng#lat"; the map expects "lat,lng"
			vWD_tempAdress.setValeur(
			WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastGPSLngLat,2,new WDChaineA("#")).opPlus(",").opPlus(
			WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastGPSLngLat,1,new WDChaineA("#")))
			) ;
			// Loads the map with the parcel window's default pixel sizes, its tile size and the
			// current zoom, which may just have been raised. The target window is named
			// "WIN_DrawParcel", and the map dataset ID comes from the current order row.
			GWDCPSET_GlobalProcedures.fWD_map_Load(vWD_tempAdress,
			GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_DefaultSizeInPixelsX,
			GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_DefaultSizeInPixelsY,
			GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_TilePixelSize,
			GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel,
			new WDChaineA(""),
			new WDChaineA("WIN_DrawParcel") ,
			((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID
			) ;
		}
	}
	/**
	 * Button that asks the parcel window to create a marker at the GPS location.
	 */
	class GWDBTN_SetMarkerOnGPS extends WDBouton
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
			setFenetreInterne(GWDFIIW_GPS.this.getWDFenetreInterneThis());
			setQuid(3429858904139017575L);
			setChecksum("2055471879");
			setNom("BTN_SetMarkerOnGPS");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("Draw point on GPS loc.","Teken punt op GPS loc."));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("",""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(0,90);
			setTailleInitiale(249,48);
			setPlan(0);
			setAncrage(0);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0,0);
			setTailleMax(2147483647,2147483647);
			setVisibleInitial(true);
			setAltitude(4);
			setTauxAncrage(1000,1000,1000,1000);
			setNumTab(4);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("",""),0,2);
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
		public void activerEcoute()
		{
			// The click listener is what routes taps to clicSurBoutonGauche below.
			activerEcouteurClic();
		}
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// Delegates fully to the parcel window and does no check of its own on the GPS switch
			// state.
			GWDPBrariBex_handheld2.ms_Project.getWIN_DrawParcel().fWD_createMarkerOnGpsLoc();
		}
	}
	/**
	 * Icon-only button, with an empty label and a rotate image, placed at the panel's top-left
	 * corner.
	 */
	class GWDBTN_Rotate extends WDBouton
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
			setFenetreInterne(GWDFIIW_GPS.this.getWDFenetreInterneThis());
			setQuid(3456123152966983341L);
			setChecksum("1888502655");
			setNom("BTN_Rotate");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("",""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("",""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(0,0);
			setTailleInitiale(58,48);
			setPlan(0);
			setAncrage(0);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0,0);
			setTailleMax(2147483647,2147483647);
			setVisibleInitial(true);
			setAltitude(5);
			setTauxAncrage(1000,1000,1000,1000);
			setNumTab(5);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setPresenceLibelle(true);
			// The icon is the only visible content, because the label text is empty.
			setImage(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\PSD\\rotate_48.png","E:\\My Mobile Projects\\BrariBex_handheld2\\PSD\\rotate_48.png"),0,2);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setStyleLibelleRepos(0,creerPolice("Droid Sans",-9.0,0));
			setStyleLibelleSurvol(0,creerPolice("Droid Sans",-9.0,0));
			setStyleLibelleEnfonce(0,creerPolice("Droid Sans",-9.0,0));
			setStyleCadreRepos(1,-1,13553358,47102,4,4);
			setStyleCadreSurvol(1,-1,13553358,47102,4,4);
			setStyleCadreEnfonce(1,-1,13553358,47102,4,4);
			setImageFond(WDChaineMultilangue.getString("",""),1,0,2,1);
			activerEcoute();
			terminerInitialisation();
		}
		@Override
		public void activerEcoute()
		{
			activerEcouteurClic();
		}
		@Override
		public void clicSurBoutonGauche()
		{
			// The base click handling runs first, then the orientation is read and set.
			super.clicSurBoutonGauche();
			// toggle between the two screen orientations
			if (WDAPIFenetre.fenOrientation().opEgal(2)) {
			WDAPIFenetre.fenOrientation(1);
			} else {
			WDAPIFenetre.fenOrientation(2);
			}
		}
	}
}
