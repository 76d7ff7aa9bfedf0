/*
 * An internal window with three controls: an on/off switch for GPS, a two-option radio selector
 * and a "To GPS" button. creerChamps builds the control objects, and initialiserObjet then
 * initialises each one and registers it by name in the order radio, switch, button. Turning the
 * switch on calls the fWD_initGps procedure of the ParcelStratificeer window, looked up by its
 * string path at runtime. It passes true when the radio value is 1 and false otherwise, and turns
 * the switch back off if that call returns false. The button reloads the map around the last GPS
 * position kept in project-level globals.
 */
package nl.braribex.braribex_handheld1.wdgen;

import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.WDBoutonRadio;
import fr.pcsoft.wdjava.framework.ihm.WDCaseACocher;
import fr.pcsoft.wdjava.framework.ihm.WDFenetreInterne;
import fr.pcsoft.wdjava.framework.ihm.WDInterrupteur;
import fr.pcsoft.wdjava.framework.ihm.WDSelecteur;

public class GWDFIIW_GPS_S extends WDFenetreInterne
{
	/**
	 * The switch handler reads this selector and changes the button, so all three fields must
	 * exist before any user interaction.
	 */
	public GWDRADIO_GpsType mWD_RADIO_GpsType;
	public GWDCBOX_UseGPS mWD_CBOX_UseGPS;
	public GWDBTN_ToGps mWD_BTN_ToGps;

	/**
	 * On/off switch with a single checkbox option; its change handler starts or stops GPS through
	 * procedures of the ParcelStratificeer window.
	 */
	class GWDCBOX_UseGPS extends WDInterrupteur
	{
		class GWDCBOX_UseGPS_Option_0 extends WDCaseACocher
		{
			@java.lang.Override
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}

			@java.lang.Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setLibelle(fr.pcsoft.wdjava.framework.WDChaineMultilangue.getString( "GPS" , "GPS"));
				setHauteurOption( 0 );
				setStyleLibelleOption( 16777215 , fr.pcsoft.wdjava.framework.ihm.Police.creerPolice( "Droid Sans" , -9.000000 , 0 ) );
				terminerInitialisation();
			}
		}
		/**
		 * Created together with the switch, but only attached to it in initialiserSousObjets.
		 */
		public GWDCBOX_UseGPS_Option_0 mWD_CBOX_UseGPS_Option_0=new GWDCBOX_UseGPS_Option_0();
		@java.lang.Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
			ajouterOption( mWD_CBOX_UseGPS_Option_0 );
			positionnerOptions();
		}

		@java.lang.Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			// Ties the control to the enclosing window instance rather than to a new one.
			setFenetreInterne(GWDFIIW_GPS_S.this.getWDFenetreInterneThis());
			setRectCompPrincipal(0 ,0 ,91 ,42 );
			setQuid( 3393035125894536961L );
			setChecksum( "2088002401" );
			setNom( "CBOX_UseGPS" );
			setType( 5 );
			setLibelle(fr.pcsoft.wdjava.framework.WDChaineMultilangue.getString( "" , ""));
			setMenuContextuelSysteme(  );
			setNote(fr.pcsoft.wdjava.framework.WDChaineMultilangue.getString( "" , ""));
			setNavigable( true );
			setEtatInitial( 0 );
			setPositionInitiale( 0 , 0 );
			setTailleInitiale( 91 , 42 );
			// Initial value "0" means the switch starts unticked, so GPS is not started until the
			// user turns it on.
			setValeurInitiale( "0" );
			setPlan( 0 );
			setAncrage( 0 );
			setTailleMin( 0 , 0 );
			setTailleMax( 2147483647 , 2147483647 );
			setVisibleInitial( false);
			setAltitude( 2 );
			setTauxAncrage( 1000 , 1000 , 1000 , 1000 );
			setNumTab( 2 );
			setNombreColonne( 1 );
			setLettreAppel( 0XFFFF );
			setColonneProportionnelle( true);
			setPersistant( false);
			setLibelleMultiligne( false);
			setHauteurOptionAuto( true);
			setPresenceLibelle( false);
			setStyleLibelle( 16777215 , creerPolice( "Droid Sans" , -9.000000 , 0 ) , 2 );
			setCadreExterieur( 1 , -1 , 1644825 , 0 , 4 , 4 );
			setImageCoche( fr.pcsoft.wdjava.framework.WDChaineMultilangue.getString( "##SYSTEM##E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_CBox.png?E12_A6_Radio" , "##SYSTEM##E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_CBox.png?E12_A6_Radio"), 6 );
			activerEcoute();
			// Attaches the option after the switch's own properties are set and before
			// terminerInitialisation closes the setup.
			initialiserSousObjets();
			terminerInitialisation();
		}

		/**
		 * Runs on every change of the switch, because activerEcoute enables the modification
		 * listener.
		 */
		@java.lang.Override
		public void modification()
		{
			super.modification();
			// True only when the switch has just been turned on; the else branch handles turning
			// it off.
			if (opEgal(true))
			{
				// Only the exact value 1 passes true to fWD_initGps; any other selector value,
				// including an unset one, passes false.
				if (mWD_RADIO_GpsType.opEgal(1))
				{
					// The procedure result is compared with false, so only an explicit false
					// result shows the message and unticks the switch.
					if (WDAPIVM.executeTraitement(new WDChaineA("GWDPBrariBex_handheld2.ms_Project.getWIN_ParcelStratificeer().fWD_initGps"), 10, new WDObjet[] {new fr.pcsoft.wdjava.framework.WDBooleen(true)}).opEgal(false))
					{
						fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue.info(new WDChaineA("No GPS!").getString());
						// Puts the switch back to off so its displayed state matches the failed
						// start.
						setValeur(false);
					}
				}
				else
				{
					if (WDAPIVM.executeTraitement(new WDChaineA("GWDPBrariBex_handheld2.ms_Project.getWIN_ParcelStratificeer().fWD_initGps"), 10, new WDObjet[] {new fr.pcsoft.wdjava.framework.WDBooleen(false)}).opEgal(false))
					{
						fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue.info(new WDChaineA("No GPS!").getString());
						setValeur(false);
					}
				}
			}
			else
			{
				// Sets the button state to 4 before ending GPS, so the button is changed even
				// though fWD_endGPS's result is not checked.
				mWD_BTN_ToGps.setEtat( 4 );
				WDAPIVM.executeTraitement(new WDChaineA("GWDPBrariBex_handheld2.ms_Project.getWIN_ParcelStratificeer().fWD_endGPS"), 10);
			}
		}

		public void activerEcoute()
		{
			activerEcouteurModification();
		}

	}

	/**
	 * Radio selector with two options; it has no listener of its own, so its value is only read
	 * when the switch is toggled.
	 */
	class GWDRADIO_GpsType extends WDSelecteur
	{
		class GWDRADIO_GpsType_Option_0 extends WDBoutonRadio
		{
			@java.lang.Override
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}

			@java.lang.Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setLibelle(fr.pcsoft.wdjava.framework.WDChaineMultilangue.getString( "LOW ENERGY/PRECISION" , "LAAG VERBUIK/PRECISIE"));
				setHauteurOption( 0 );
				setValeurRenvoyee( new fr.pcsoft.wdjava.framework.WDChaineU( "" ));
				setStyleLibelleOption( 16777215 , fr.pcsoft.wdjava.framework.ihm.Police.creerPolice( "Droid Sans" , -9.000000 , 0 ) );
				terminerInitialisation();
			}
		}
		public GWDRADIO_GpsType_Option_0 mWD_RADIO_GpsType_Option_0=new GWDRADIO_GpsType_Option_0();
		class GWDRADIO_GpsType_Option_1 extends WDBoutonRadio
		{
			@java.lang.Override
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}

			@java.lang.Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setLibelle(fr.pcsoft.wdjava.framework.WDChaineMultilangue.getString( "HIGH ENERGY/PRECISION" , "HOOG VERBRUIK/PRECISIE"));
				setHauteurOption( 0 );
				setValeurRenvoyee( new fr.pcsoft.wdjava.framework.WDChaineU( "" ));
				setStyleLibelleOption( 16777215 , fr.pcsoft.wdjava.framework.ihm.Police.creerPolice( "Droid Sans" , -9.000000 , 0 ) );
				terminerInitialisation();
			}
		}
		public GWDRADIO_GpsType_Option_1 mWD_RADIO_GpsType_Option_1=new GWDRADIO_GpsType_Option_1();
		@java.lang.Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
			ajouterOption( mWD_RADIO_GpsType_Option_0 );
			ajouterOption( mWD_RADIO_GpsType_Option_1 );
			positionnerOptions();
		}

		@java.lang.Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetreInterne(GWDFIIW_GPS_S.this.getWDFenetreInterneThis());
			setRectCompPrincipal(0 ,0 ,254 ,92 );
			setQuid( 3393035125894209265L );
			setChecksum( "2087675161" );
			setNom( "RADIO_GpsType" );
			setType( 6 );
			setLibelle(fr.pcsoft.wdjava.framework.WDChaineMultilangue.getString( "" , ""));
			setMenuContextuelSysteme(  );
			setNote(fr.pcsoft.wdjava.framework.WDChaineMultilangue.getString( "" , ""));
			setNavigable( true );
			setEtatInitial( 0 );
			setPositionInitiale( 0 , 44 );
			setTailleInitiale( 254 , 92 );
			// Initial value "1", so if the user never changes the selector, turning GPS on passes
			// true to fWD_initGps.
			setValeurInitiale( "1" );
			setPlan( 0 );
			setAncrage( 0 );
			setTailleMin( 0 , 0 );
			setTailleMax( 2147483647 , 2147483647 );
			setVisibleInitial( false);
			setAltitude( 1 );
			setTauxAncrage( 1000 , 1000 , 1000 , 1000 );
			setNumTab( 1 );
			setNombreColonne( 1 );
			setLettreAppel( 0XFFFF );
			setColonneProportionnelle( true);
			setPersistant( false);
			setLibelleMultiligne( false);
			setHauteurOptionAuto( true);
			setValeurRenvoyeeParProgrammation( false);
			setPresenceLibelle( false);
			setStyleLibelle( 16777215 , creerPolice( "Droid Sans" , -5.000000 , 0 ) , 2 );
			setCadreExterieur( 1 , -1 , 1644825 , 0 , 4 , 4 );
			setImageCoche( fr.pcsoft.wdjava.framework.WDChaineMultilangue.getString( "##SYSTEM##E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_Radio.png?E12_A6_Radio" , "##SYSTEM##E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_Radio.png?E12_A6_Radio"), 6 );
			activerEcoute();
			initialiserSousObjets();
			terminerInitialisation();
		}

		/**
		 * Left empty, so changing the selector triggers no handler.
		 */
		public void activerEcoute()
		{
		}

	}

	/**
	 * Button that can zoom to the deepest fetched level and then reloads the map centred on the
	 * last GPS position.
	 */
	class GWDBTN_ToGps extends fr.pcsoft.wdjava.framework.ihm.WDBouton
	{
		@java.lang.Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}

		@java.lang.Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetreInterne(GWDFIIW_GPS_S.this.getWDFenetreInterneThis());
			setQuid( 3393791235653508400L );
			setChecksum( "34557813" );
			setNom( "BTN_ToGps" );
			setType( 4 );
			setLibelle(fr.pcsoft.wdjava.framework.WDChaineMultilangue.getString( "To GPS" , "Naar GPS"));
			setMenuContextuelSysteme(  );
			setNote(fr.pcsoft.wdjava.framework.WDChaineMultilangue.getString( "" , ""));
			setNavigable( true );
			setEtatInitial( 0 );
			setPositionInitiale( 118 , 0 );
			setTailleInitiale( 131 , 48 );
			setPlan( 0 );
			setAncrage( 0 );
			setImageEtat( 1 );
			setImageFondEtat( 5 );
			setTailleMin( 0 , 0 );
			setTailleMax( 2147483647 , 2147483647 );
			setVisibleInitial( true);
			setAltitude( 3 );
			setTauxAncrage( 1000 , 1000 , 1000 , 1000 );
			setNumTab( 3 );
			setLettreAppel( 0XFFFF );
			setTypeBouton( 0 );
			setTypeActionPredefinie( 0 );
			setBoutonOnOff( false);
			setPresenceLibelle(true);
			setImage( fr.pcsoft.wdjava.framework.WDChaineMultilangue.getString( "" , "") , 0 , 2 );
			setLibelleVAlign( 1 );
			setLibelleHAlign( 1 );
			setStyleLibelleRepos( 0 , creerPolice( "Droid Sans" , -9.000000 , 0 ) );
			setStyleLibelleSurvol( 0 , creerPolice( "Droid Sans" , -9.000000 , 0 ) );
			setStyleLibelleEnfonce( 0 , creerPolice( "Droid Sans" , -9.000000 , 0 ) );
			setStyleCadreRepos( 2 , 13553358 , 1644825 , 0 , 4 , 4 );
			setStyleCadreSurvol( 2 , 13553358 , 1644825 , 0 , 4 , 4 );
			setStyleCadreEnfonce( 2 , 13553358 , 1644825 , 0 , 4 , 4 );
			setImageFond9Images( new int[] { 1 , 4 , 1 , 2 , 2 , 2 , 1 , 4 , 1 } , 10 , 10 , 6 , 9 );
			setImageFond( fr.pcsoft.wdjava.framework.WDChaineMultilangue.getString( "E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10" , "E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10") , 1 , 0 , 1 , 1 );
			activerEcoute();
			terminerInitialisation();
		}

		public void activerEcoute()
		{
			// Routes clicks to clicSurBoutonGauche.
			activerEcouteurClic();
		}

		@java.lang.Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// Holds the map centre string built from the last GPS position.
			WDObjet localWL0_levelgm;
			localWL0_levelgm=new WDChaineA();
			// Offer to zoom in to the deepest fetched zoom level
			if (GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel.opDiff(GWDPBrariBex_handheld2.vWD_ToFetchZoomlevels.get(WDAPITableau.tableauOccurrence(GWDPBrariBex_handheld2.vWD_ToFetchZoomlevels))) && fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue.ouiNon(fr.pcsoft.wdjava.framework.WDChaineMultilangue.getString( "Do you want to zoom in to maximum?" , "Wilt u maximaal inzoomen?")).opEgal(true))
			{
				// The array is indexed by its own occurrence count, the same element tested in the
				// condition above. Because of the &&, the yes/no dialog only appears when the
				// current zoom level differs from that element.
				GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel.setValeur(GWDPBrariBex_handheld2.vWD_ToFetchZoomlevels.get(WDAPITableau.tableauOccurrence(GWDPBrariBex_handheld2.vWD_ToFetchZoomlevels)));
			}
			// Last GPS position is stored as "lng#lat"; build "lat,lng"
			localWL0_levelgm.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastGPSLngLat, 2, new WDChaineA("#")).opPlus(",").opPlus(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastGPSLngLat, 1, new WDChaineA("#"))));
			// Passes the centre string, the ParcelStratificeer window's default pixel sizes and
			// tile size, the possibly updated zoom level, and the current order row's map dataset
			// ID. The cast needs vWD_CurrentOrderRowSession to hold a GWDCCurrentOrderRowStruct,
			// otherwise a ClassCastException is thrown.
			GWDCPSET_GlobalProcedures.fWD_map_Load(localWL0_levelgm, GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_DefaultSizeInPixelsX, GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_DefaultSizeInPixelsY, GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_TilePixelSize, GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel, new WDChaineA(""), new WDChaineA("WIN_ParcelStratificeer"), ((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID);
		}

	}


	/**
	 * Only constructs the control objects; initialiserObjet dereferences these fields, so this
	 * must have run before it.
	 */
	@java.lang.Override
	protected void creerChamps()
	{
		mWD_RADIO_GpsType=new GWDRADIO_GpsType();
		mWD_CBOX_UseGPS=new GWDCBOX_UseGPS();
		mWD_BTN_ToGps=new GWDBTN_ToGps();
	}

	/**
	 * Sets the window's own properties, then initialises each control and registers it under the
	 * same name its setNom uses, before closing with terminerInitialisation.
	 */
	@java.lang.Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		setQuid( 3393035113008977310L );
		setChecksum( "2088978364" );
		setNom( "IW_GPS_S" );
		setType( 1 );
		setMenuContextuelSysteme(  );
		setNote(fr.pcsoft.wdjava.framework.WDChaineMultilangue.getString( "" , ""));
		setTailleInitiale( 256 , 138 );
		setTailleMin( -1 , -1 );
		setTailleMax( 20000 , 20000 );
		activerEcoute();
		activerEcoute();
		mWD_RADIO_GpsType.initialiserObjet();
		ajouter( "RADIO_GpsType" , mWD_RADIO_GpsType );
		mWD_CBOX_UseGPS.initialiserObjet();
		ajouter( "CBOX_UseGPS" , mWD_CBOX_UseGPS );
		mWD_BTN_ToGps.initialiserObjet();
		ajouter( "BTN_ToGps" , mWD_BTN_ToGps );
		terminerInitialisation();
	}

	/**
	 * Left empty, so the window itself has no listeners.
	 */
	public void activerEcoute()
	{
	}

}
