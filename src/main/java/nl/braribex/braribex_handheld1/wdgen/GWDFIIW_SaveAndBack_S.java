/*
 * An embedded pane with a Next button and one "Paraaf" checkbox, used to sign off one order row
 * after stratification. init finds the current opdrachtregel record by its server ID, or by its
 * handheld ID when the server ID is 0, and ticks the box when perceelgepubliceerd is already true.
 * Clicking Next sets perceelgepubliceerd on the record currently loaded in opdrachtregel and saves
 * it with hModifie. After a successful save it updates the sync table and asks WIN_Main to refresh
 * its buttons, and in every case it then moves the stratification window to step 4. The click does
 * not read the record again, so it relies on the file still being positioned where init's search
 * left it.
 */
package nl.braribex.braribex_handheld1.wdgen;

import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIDate;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.WDBouton;
import fr.pcsoft.wdjava.framework.ihm.WDCaseACocher;
import fr.pcsoft.wdjava.framework.ihm.WDFenetreInterne;
import fr.pcsoft.wdjava.framework.ihm.WDInterrupteur;
import fr.pcsoft.wdjava.framework.ihm.Police;

@SuppressWarnings("all")
public class GWDFIIW_SaveAndBack_S extends WDFenetreInterne
{
	// Declaration des controles
	class GWDBTN_Next extends WDBouton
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
			// Ties the button to the enclosing pane instance through the outer this, so it belongs
			// to this pane and not to a top-level window.
			setFenetreInterne(GWDFIIW_SaveAndBack_S.this.getWDFenetreInterneThis());
			setQuid(3393033923285916400L);
			setChecksum("2070223984");
			setNom("BTN_Next");

			setType(4);
			// The caption depends on the current language: "Next", or the Dutch "Verder".
			setLibelle(WDChaineMultilangue.getString("Next", "Verder"));

			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(97, 90);
			setTailleInitiale(156, 48);
			setPlan(0);

			setAncrage(0);
			setImageEtat(1);
			setImageFondEtat(5);

			setTailleMin(0, 0);
			// 2147483647 is Integer.MAX_VALUE, so the button has no practical maximum size.
			setTailleMax(2147483647, 2147483647);
			setVisibleInitial(true);
			setAltitude(1);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setNumTab(1);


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

			setImageFond9Images(new int[]{1,4,1,2,2,2,1,4,1}, 10, 10, 6, 9);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10"), 1, 0, 1, 1);
			// The click listener is registered before terminerInitialisation marks the control as
			// ready.
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			
			// The record is written whether or not the Paraaf box is ticked, so unticking it
			// withdraws the check. Either way the click ends at step 4 (the last line of this method).
			{
				// When the box is unticked, only the flag is cleared, and no error is shown.
				if (mWD_CBOX_Done.opEgal(false) == true)
				{
					WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelgepubliceerd").setValeur(false);
				}
				// Fewer than 10 stratification points: the check is not accepted
				else if (GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_TotalStratPoints.opInf(10) == true)
				{
					// Reset publiceerd value
					WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelgepubliceerd").setValeur(false);
					
					// message
					WDAPIDialogue.erreur(WDChaineMultilangue.getString("Couldn't check! There is not a correct stratification done!","Kan niet paraferen! Er is niet juist gestratificeerd!"));
				}
				else
				{
					// Set to TRUE
					WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelgepubliceerd").setValeur(true);
					// This is reached only when the box is ticked and TotalStratPoints passes the
					// opInf(10) test: 9 points are rejected, and 10 are accepted. Only this branch
					// stamps the signer's name from the session struct. Unticking the box or a
					// rejection leaves any earlier name and date in the record.
					WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelgeplubliceerdnaam").setValeur(((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_MonsterNemerNaam);
					// The system date plus the system time gives one date-time value for the
					// moment of signing.
					WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelgepubliceerddatum").setValeur(WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys()));
				}
				// The save runs after all three branches, so a rejected check is still saved with
				// the flag false. If the save fails, the error appends hErreurInfo on a new line,
				// and the sync table and WIN_Main are left untouched.
				if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel")).opEgal(false))
				{
					// Foutmelding
					WDAPIDialogue.erreur(new WDChaineU(WDChaineMultilangue.getString("Couldn't set the check of this step!","Kon de status gestratificeerd niet wijzigen!")).opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
				}
				else
				{
					// The table name and both ID fields of the record just saved are passed on,
					// and only after a successful hModifie.
					GWDCPSET_GlobalProcedures.fWD_updateSyncTable(new WDChaineA("OPDRACHTREGEL"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelid"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_opdrachtregelid"));
					
					// only re-check if window is already created
					if(WDAPIFenetre.fenEtat(new WDChaineA("WIN_Main")).opDiff(8) == true)
					{
						// Runs the SetButtons procedure of WIN_Main by name, so the main window's
						// buttons are rebuilt after the change.
						WDAPIVM.executeTraitement(new WDChaineA("WIN_Main.SetButtons"), 10);
					}
					
				}
			}

			// The user moves to step 4 even after an error dialog or with the box unticked.
			GWDPBrariBex_handheld2.ms_Project.getWIN_ParcelStratificeer().fWD_goToStep4();
		}

		// Activation des écouteurs du contrôle
		@Override
		public void activerEcoute()
		{
			activerEcouteurClic();
		}
	}

	// Declaration des controles
	class GWDCBOX_Done extends WDInterrupteur
	{
		// Déclaration des options des interrupteurs
		class GWDCBOX_Done_Option_0 extends WDCaseACocher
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
				setLibelle(WDChaineMultilangue.getString("Paraaf", "Paraaf"));
				setHauteurOption(0);
				setStyleLibelleOption(16777215, Police.creerPolice("Droid Sans", -9.0, 0));
				terminerInitialisation();
			}
		}
		/**
		 * The single option is created with the switch, but it is attached only in
		 * initialiserSousObjets.
		 */
		public GWDCBOX_Done_Option_0 mWD_CBOX_Done_Option_0 = new GWDCBOX_Done_Option_0();
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
			// The option must be added before positionnerOptions lays out the options.
			ajouterOption(mWD_CBOX_Done_Option_0);
			positionnerOptions();
		}
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetreInterne(GWDFIIW_SaveAndBack_S.this.getWDFenetreInterneThis());
			setRectCompPrincipal(0, 0, 254, 42);
			setQuid(3393033923286113054L);
			setChecksum("2070421094");
			setNom("CBOX_Done");

			setType(5);
			setLibelle(WDChaineMultilangue.getString("", ""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(0, 46);
			setTailleInitiale(254, 42);
			// The box starts unticked, and init ticks it only when the record is already signed.
			setValeurInitiale("0");
			setPlan(0);

			// The box is bound to perceeldata1paraaf, while init and the click read and write
			// perceelgepubliceerd.
			setLiaisonFichier("opdrachtregel", "perceeldata1paraaf");
			setAncrage(0);

			setTailleMin(0, 0);
			setTailleMax(2147483647, 2147483647);
			setVisibleInitial(true);
			setAltitude(2);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setNumTab(2);

			setNombreColonne(1);
			setLettreAppel(65535);
			setColonneProportionnelle(true);

			setPersistant(false);

			setLibelleMultiligne(false);
			setHauteurOptionAuto(true);
			setPresenceLibelle(false);

			setStyleLibelle(16777215, creerPolice("Droid Sans", -8.0, 0), 2);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);

			setImageCoche(WDChaineMultilangue.getString("##SYSTEM##E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_CBox.png?E12_A6_Radio", "##SYSTEM##E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_CBox.png?E12_A6_Radio"), 6);
			activerEcoute();
			// The sub-objects are set up here, after the listeners, so the option is in place
			// before terminerInitialisation.
			initialiserSousObjets();
			terminerInitialisation();
		}

		@Override
		public void modification()
		{
			super.modification();
			// Procédure associée au contrôle
			if (opEgal(true) == true)
			{
				
			}
		}

		// Activation des écouteurs du contrôle
		@Override
		public void activerEcoute()
		{
			activerEcouteurModification();
		}
	}

	public GWDBTN_Next mWD_BTN_Next;
	public GWDCBOX_Done mWD_CBOX_Done;

	@Override
	public void init()
	{
		super.init();
		
		// The key name and value are held as variables, so a single hLitRecherche call serves
		// either key.
		WDObjet fld_name = new WDChaineA();
		WDObjet fld_value = new WDEntier();
		
		// HH of synchronised.ID
		if(((GWDCCurrentOrderRowStruct)(GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur())).mWD_OpdrachtregelID.opEgal(0) == true)
		{
			// For example, a server ID of 0 with a handheld ID of 57 searches HH_OpdrachtregelID =
			// 57, while a server ID of 12 searches OpdrachtregelID = 12.
			fld_name.setValeur("HH_OpdrachtregelID");
			fld_value.setValeur(((GWDCCurrentOrderRowStruct)(GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur())).mWD_HH_OpdrachtRegelID);
		}
		else
		{
			fld_name.setValeur("OpdrachtregelID");
			fld_value.setValeur(((GWDCCurrentOrderRowStruct)(GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur())).mWD_OpdrachtregelID);
		}
		
		// Set flag if stratificeren has been completed
		if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"), fld_name, fld_value, 524288L).opEgal(true)) 
		{
			// If the search finds nothing, or the flag is false, the box keeps its initial
			// unticked value. init only ever sets the box to true.
			if (WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelgepubliceerd").opEgal(true) == true)
			{
				mWD_CBOX_Done.setValeur(true);					
			}
		}
	}

	@Override
	public void activerEcoute()
	{
		// Activation des écouteurs de la fenêtre
	}

	// initialiserObjet des controles de la fenêtre
	@Override
	protected void creerChamps()
	{
		// Both controls must exist before initialiserObjet initialises and registers them.
		mWD_BTN_Next = new GWDBTN_Next();
		mWD_CBOX_Done = new GWDCBOX_Done();
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		setQuid(3393033687061873260L);
		setChecksum("2071016254");
		setNom("IW_SaveAndBack_S");

		setType(1);
		setMenuContextuelSysteme();
		setNote(WDChaineMultilangue.getString("", ""));

		setTailleInitiale(256, 138);

		setTailleMin(-1, -1);
		setTailleMax(20000, 20000);

		activerEcoute();
		activerEcoute();
		// Each control is initialised before it is added under its name.
		mWD_BTN_Next.initialiserObjet();
		ajouter("BTN_Next", mWD_BTN_Next);
		mWD_CBOX_Done.initialiserObjet();
		ajouter("CBOX_Done", mWD_CBOX_Done);
		terminerInitialisation();
	}
}
