/*
 * Drives a full-screen form for finishing sample collection on the order row held in the session's
 * current-order-row structure. On opening, init reads that row from the opdrachtregel file to fill
 * the sample count, the signature checkbox and the note. It then browses the perceelmonstlok file
 * for the row's sample records, shows a barcode and keeps that record's ID in a hidden label. The
 * barcode field and the signature checkbox keep each other in step through their modification
 * handlers, so the checkbox cannot stay ticked while the barcode is empty. The Complete button
 * validates the barcode, inserts or updates the sample record, writes the signature and note back
 * to the order row, passes each changed record to fWD_updateSyncTable and closes the window.
 */
package nl.braribex.braribex_handheld1.wdgen;

import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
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
import fr.pcsoft.wdjava.framework.ihm.WDChampSaisieMultiLigne;
import fr.pcsoft.wdjava.framework.ihm.WDChampSaisieSimple;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDInterrupteur;
import fr.pcsoft.wdjava.framework.ihm.WDJauge;
import fr.pcsoft.wdjava.framework.ihm.WDLibelle;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;
import fr.pcsoft.wdjava.framework.ihm.Police;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.pourtout.fichier.WDParcoursFichier;

/**
 * Controls are inner classes, so they reach the window through GWDFWIN_SampleData.this, while init
 * and BTN_Complete reach it through the instance stored in ms_Project.mWD_WIN_SampleData.
 */
public class GWDFWIN_SampleData
		extends WDFenetre
{
	public GWDBTN_Back mWD_BTN_Back;

	public GWDPROGBAR_Busy mWD_PROGBAR_Busy;

	/**
	 * Barcode entry; BTN_Complete validates it and writes it to perceelmonstlok.monsterlabelcode.
	 */
	public GWDEDT_SampleCode mWD_EDT_SampleCode;

	/**
	 * Signature switch; init loads it from opdrachtregel.perceelmonsterparaaf and BTN_Complete
	 * writes it back to the same field.
	 */
	public GWDCBOX_Done mWD_CBOX_Done;

	public GWDBTN_Complete mWD_BTN_Complete;

	/**
	 * Hidden label that holds the perceelmonstlokid of the sample record init loaded; BTN_Complete
	 * reads an empty value as "no record yet" and inserts a record instead of updating one.
	 */
	public GWDSTC_PerceelMonstLokID mWD_STC_PerceelMonstLokID;

	public GWDEDT_Note mWD_EDT_Note;

	public GWDSTC_Note mWD_STC_Note;

	/**
	 * Window-global sample count registered as AantalMonsters; it holds the unallocated
	 * placeholder until declarerGlobale replaces it with an integer set to 1, and init may then
	 * overwrite it from the order row.
	 */
	public WDObjet vWD_AantalMonsters = WDVarNonAllouee.ref;

	@Override
	public void declarerGlobale(WDObjet objets[])
	{
		// The base class declares its globals first; the sample count is created afterwards and
		// always starts at 1.
		super.declarerGlobale(objets);
		if (objets != null)
		{
			int length = objets.length;
		}
		vWD_AantalMonsters = new WDEntier();
		vWD_AantalMonsters.setValeur(1);
		ajouterVariableGlobale("AantalMonsters", vWD_AantalMonsters);
	}

	@Override
	protected void creerChamps()
	{
		// Must run before initialiserObjet, which calls initialiserObjet on each of these fields
		// and would dereference null otherwise.
		mWD_BTN_Back = new GWDBTN_Back();
		mWD_PROGBAR_Busy = new GWDPROGBAR_Busy();
		mWD_EDT_SampleCode = new GWDEDT_SampleCode();
		mWD_CBOX_Done = new GWDCBOX_Done();
		mWD_BTN_Complete = new GWDBTN_Complete();
		mWD_STC_PerceelMonstLokID = new GWDSTC_PerceelMonstLokID();
		mWD_EDT_Note = new GWDEDT_Note();
		mWD_STC_Note = new GWDSTC_Note();
	}

	@Override
	public void init()
	{
		super.init();
		WDObjet _vL_perceelMonstLok = new WDChaineA();
		WDObjet _vL_perceelMonstLokvar = new WDEntier();
		WDObjet _vL_perceelMonstLokView = new WDChaineA();
		WDObjet _vL_perceelMonstLokViewvar = new WDEntier();
		WDObjet _vL_counter = new WDEntier();
		IWDParcours parcours = null;
		// The title shows the server row ID when it is positive and the handheld ID otherwise;
		// OpdrachtregelID 123 gives "Finalize sample - ID(123)", while 0 with HH_OpdrachtRegelID 7
		// gives "Finalize sample - HH_ID(7)", with the prefix localised through
		// WDChaineMultilangue.
		if (((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID.opSup(0))
		{
			GWDPBrariBex_handheld2.ms_Project.mWD_WIN_SampleData.setTitre(new WDChaineU(WDChaineMultilangue.getString("Finalize sample", "Afronden monstername")).opPlus(" - ID(").opPlus(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID).opPlus(")").getString());
		}
		else
		{
			GWDPBrariBex_handheld2.ms_Project.mWD_WIN_SampleData.setTitre(new WDChaineU(WDChaineMultilangue.getString("Finalize sample", "Afronden monstername")).opPlus(" - HH_ID(").opPlus(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_OpdrachtRegelID).opPlus(")").getString());
		}
		
		// Relabels the switch's first option as "Paraaf " followed by the sampler name from the
		// session, replacing the fixed "Paraaf" label the option sets for itself.
		mWD_CBOX_Done.get(1).setLibelle(new WDChaineA("Paraaf ").opPlus(((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_MonsterNemerNaam).getString());
		
		// Rows created on the handheld have no server ID yet, so they are looked up by their HH_ key
		if (((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID.opEgal(0))
		{
			// The key name and its value are set in the same branch because they go together into
			// hLitRecherche and later into the browse filter.
			_vL_perceelMonstLok.setValeur("HH_OpdrachtregelID");
			_vL_perceelMonstLokvar.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_OpdrachtRegelID);
		}
		else
		{
			_vL_perceelMonstLok.setValeur("OpdrachtregelID");
			_vL_perceelMonstLokvar.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID);
		}
		
		// A successful search positions the opdrachtregel record buffer on the row; the three
		// reads below take their values from that buffer, so they only hold in the found branch.
		if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"), _vL_perceelMonstLok, _vL_perceelMonstLokvar, 524288L).opEgal(true))
		{
			// aantalmonsters caps how many sample records the browse below copies into the form.
			vWD_AantalMonsters.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("aantalmonsters"));
			mWD_CBOX_Done.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelmonsterparaaf"));
			mWD_EDT_Note.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("notitie"));
		}
		else
		{
			// On a failed lookup the form stays open with the count, checkbox and note left as
			// they were, and the HF error text from hErreurInfo is appended to the message.
			WDAPIDialogue.erreur(new WDChaineA("Fout bij ophalen notitie gegevens!\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
		}
		// The plot key follows the same rule as the order-row key: a PerceelID of 0 means the plot
		// is known only by its handheld ID, so HH_PerceelID is used.
		if (((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID.opEgal(0))
		{
			_vL_perceelMonstLokView.setValeur("HH_PerceelID");
			_vL_perceelMonstLokViewvar.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_PerceelID);
		}
		else
		{
			_vL_perceelMonstLokView.setValeur("PerceelID");
			_vL_perceelMonstLokViewvar.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID);
		}
		// Starting the counter at 1 means that with AantalMonsters = N at most N records are
		// copied into the form.
		_vL_counter.setValeur(1);
		try
		{
			// Builds a filter such as "PERCEELMONSTLOK.OpdrachtregelID = 123 and
			// PERCEELMONSTLOK.PerceelID = 45" from the two key/value pairs chosen above, with the
			// values concatenated into the text.
			parcours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok"), null, new WDChaineA("PERCEELMONSTLOK.").opPlus(_vL_perceelMonstLok).opPlus(" = ").opPlus(_vL_perceelMonstLokvar).opPlus(" and PERCEELMONSTLOK.").opPlus(_vL_perceelMonstLokView).opPlus(" = ").opPlus(_vL_perceelMonstLokViewvar).getString(), true);
			while (parcours.testParcours())
			{
				// Every matching record is visited but only the first AantalMonsters are copied,
				// and each copy overwrites the one before; with 3 matches and AantalMonsters 2 the
				// form ends up showing the second record's barcode and ID.
				if (_vL_counter.opInfEgal(vWD_AantalMonsters))
				{
					mWD_EDT_SampleCode.setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("monsterlabelcode"));
					if (WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("monsterlabelcode").opEgal(""))
					{
						// An empty stored barcode puts the switch into state 4, the same state the
						// barcode field's handler sets when the entry is empty.
						mWD_CBOX_Done.setEtat(4);
					}
					// Keeping the record ID here is what lets BTN_Complete update this record
					// instead of adding a new one.
					mWD_STC_PerceelMonstLokID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("perceelmonstlokid"));
					_vL_counter.opInc();
				}
			}
		}
		finally
		{
			// finParcours releases the browse even when a read inside the loop throws; parcours
			// stays null if pourTout itself fails, hence the check.
			if (parcours != null)
			{
				parcours.finParcours();
			}
		}
		
		// Reads monsterlabelcode from the perceelmonstlok buffer as the browse left it; when that
		// is empty the switch is put into state 4 and unticked, which overrides the
		// perceelmonsterparaaf value loaded above.
		if (WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("monsterlabelcode").opEgal(""))
		{
			mWD_CBOX_Done.setEtat(4);
			
			mWD_CBOX_Done.setValeur(false);
		}
	}

	/**
	 * The window enables no listeners of its own; each control that handles events enables its own
	 * in its activerEcoute.
	 */
	@Override
	public void activerEcoute()
	{
	}

	/**
	 * Activity wrapper whose getFenetre returns the window instance stored in
	 * ms_Project.mWD_WIN_SampleData rather than creating a window object.
	 */
	public static class WDActiviteFenetre
			extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			return GWDPBrariBex_handheld2.ms_Project.mWD_WIN_SampleData;
		}
	}

	/**
	 * Back button: a click closes the current window through WDAPIFenetre.ferme, without any of
	 * the writes BTN_Complete performs.
	 */
	class GWDBTN_Back
			extends WDBouton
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
			setFenetre(GWDFWIN_SampleData.this.getWDFenetreThis());
			setQuid(3377943631987972221L);
			setChecksum("1053850995");
			setNom("BTN_Back");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("", ""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(2, 18);
			setTailleInitiale(56, 54);
			setPlan(0);
			setAncrage(0);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(1);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setNumTab(1);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\extra's\\return.png", "E:\\My Mobile Projects\\BrariBex_handheld2\\extra's\\return.png"), 0, 2);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleCadreRepos(1, -1, 13553358, 47102, 4, 4);
			setStyleCadreSurvol(1, -1, 13553358, 47102, 4, 4);
			setStyleCadreEnfonce(1, -1, 13553358, 47102, 4, 4);
			setImageFond(WDChaineMultilangue.getString("", ""), 1, 0, 2, 1);
			
			// Listeners are enabled before terminerInitialisation, the same order each top-level
			// control in this window uses.
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			WDAPIFenetre.ferme();
		}

		@Override
		public void activerEcoute()
		{
			// Only the click listener is enabled, which is what routes taps to
			// clicSurBoutonGauche.
			activerEcouteurClic();
		}
	}

	/**
	 * Busy gauge that starts hidden (setVisibleInitial(false)) and enables no listeners.
	 */
	class GWDPROGBAR_Busy
			extends WDJauge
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
			setFenetre(GWDFWIN_SampleData.this.getWDFenetreThis());
			setRectCompPrincipal(0, 0, 318, 14);
			setQuid(3377943631988103293L);
			setChecksum("1053984803");
			setNom("PROGBAR_Busy");
			setType(10);
			setLibelle(WDChaineMultilangue.getString("", ""));
			setNote(WDChaineMultilangue.getString("", ""));
			setNavigable(false);
			setEtatInitial(0);
			setPositionInitiale(2, 2);
			setTailleInitiale(318, 14);
			setPlan(0);
			setAncrage(8);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(false);
			setAltitude(2);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setNumTab(-1);
			setPresenceLibelle(false);
			setStyleLibelle(16777215, creerPolice("Droid Sans", -9.0, 0), 4);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			setCadreInterne(1, 1644825, 1644825, 0, 4, 4);
			setParamJauge(0, 100, 0, 0, false);
			setImage(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_PROGBAR_Activ.png?_3NP_4_4_4_4", "E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_PROGBAR_Activ.png?_3NP_4_4_4_4"), 3, 0, 1);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_PROGBAR_Bg.png?_3NP_4_4_4_4", "E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_PROGBAR_Bg.png?_3NP_4_4_4_4"), 3, 0, 1);
			setStyleJauge(49152, 255, 47102, 1644825, true);
			
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}
	}

	class GWDEDT_SampleCode
			extends WDChampSaisieSimple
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
			setFenetre(GWDFWIN_SampleData.this.getWDFenetreThis());
			setRectLibelle(0, 2, 83, 48);
			setRectCompPrincipal(83, 2, 233, 48);
			setQuid(3377946346446535925L);
			setChecksum("1093083347");
			setNom("EDT_SampleCode");
			setType(20001);
			setLibelle(WDChaineMultilangue.getString("Barcode", "Barcode"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setTaille(0);
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(2, 74);
			setTailleInitiale(316, 52);
			setValeurInitiale(WDChaineMultilangue.getString("", ""));
			setPlan(0);
			setCadrageHorizontal(0);
			setMotDePasse(false);
			setAncrage(0);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(3);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setIndication(WDChaineMultilangue.getString("", ""));
			setNumTab(2);
			setModeAscenseur(2, 2);
			setEffacementAutomatique(true);
			setFinSaisieAutomatique(false);
			setLettreAppel(65535);
			setSelectionEnAffichage(true);
			setPersistant(false);
			setClavierEnSaisie(true);
			setMasqueAffichage(new WDChaineU(WDChaineMultilangue.getString("", "")));
			setPresenceLibelle(true);
			setStyleLibelle(16777215, creerPolice("Droid Sans", -9.0, 0), -2);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			setCadreInterne9Images("##SYSTEM##E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_Edt.png?E5_3NP_10_10_10_10", new int[]{1, 4, 1, 4, 2, 4, 1, 4, 1}, new int[]{10, 10, 10, 10}, 5, 5);
			setStyleSaisie(0, -1, creerPolice("Droid Sans", -9.0, 0));
			
			activerEcoute();
			terminerInitialisation();
		}

		/**
		 * Runs on each edit: an empty entry puts the switch into state 4 and unticks it, and any
		 * non-empty entry returns it to state 0, so the signature can be ticked only while a
		 * barcode is present.
		 */
		@Override
		public void modification()
		{
			super.modification();
			if (opEgal(""))
			{
				GWDFWIN_SampleData.this.mWD_CBOX_Done.setEtat(4);
				GWDFWIN_SampleData.this.mWD_CBOX_Done.setValeur(false);
			}
			else
			{
				GWDFWIN_SampleData.this.mWD_CBOX_Done.setEtat(0);
			}
		}

		@Override
		public void sortieChamp()
		{
			super.sortieChamp();
			// On leaving the field the entry is rewritten through chaineFormate with option 32,
			// the same step BTN_Complete applies before it validates.
			setValeur(WDAPIChaine.chaineFormate(this, 32));
		}

		@Override
		public void activerEcoute()
		{
			activerEcouteurFocus();
			activerEcouteurModification();
		}
	}

	/**
	 * Signature switch with a single checkbox option; it enforces the barcode rule from its own
	 * side as well, so the rule holds whichever control the user touches first.
	 */
	class GWDCBOX_Done
			extends WDInterrupteur
	{
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
			// The option object already exists here because field initialisers run at
			// construction, before initialiserObjet calls this method.
			ajouterOption(mWD_CBOX_Done_Option_0);
			positionnerOptions();
		}

		public GWDCBOX_Done_Option_0 mWD_CBOX_Done_Option_0 = new GWDCBOX_Done_Option_0();

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_SampleData.this.getWDFenetreThis());
			setRectCompPrincipal(0, 0, 316, 42);
			setQuid(3377946612737322628L);
			setChecksum("1095899128");
			setNom("CBOX_Done");
			setType(5);
			setLibelle(WDChaineMultilangue.getString("", ""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(2, 347);
			setTailleInitiale(316, 42);
			setValeurInitiale("0");
			setPlan(0);
			setLiaisonFichier("opdrachtregel", "perceeldata1paraaf");
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(4);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setNumTab(3);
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
			// Options are attached after the listeners and before terminerInitialisation, so
			// positionnerOptions runs on a fully configured switch.
			initialiserSousObjets();
			terminerInitialisation();
		}

		@Override
		public void modification()
		{
			super.modification();
			// Ticking without a barcode is undone at once: the switch goes to state 4, is unticked
			// and an error dialog is shown; with a barcode present it returns to state 0.
			if (GWDFWIN_SampleData.this.mWD_EDT_SampleCode.opEgal(""))
			{
				setEtat(4);
				setValeur(false);
				WDAPIDialogue.erreur(WDChaineMultilangue.getString("You need to fill in a (valid) barcode!", "U moet een (geldige) barcode invullen!"));
			}
			else
			{
				setEtat(0);
			}
		}

		@Override
		public void activerEcoute()
		{
			activerEcouteurModification();
		}

		/**
		 * Sole option of the switch; the label it sets is shown only until init relabels option 1
		 * with the sampler name.
		 */
		class GWDCBOX_Done_Option_0
				extends WDCaseACocher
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
	}

	/**
	 * Complete button; its click handler is the only path in this window that writes to the files.
	 */
	class GWDBTN_Complete
			extends WDBouton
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
			setFenetre(GWDFWIN_SampleData.this.getWDFenetreThis());
			setQuid(3377946612737519252L);
			setChecksum("1096095296");
			setNom("BTN_Complete");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("Complete", "Afronden"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(162, 391);
			setTailleInitiale(156, 48);
			setPlan(0);
			setAncrage(0);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(5);
			setTauxAncrage(1000, 1000, 1000, 1000);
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
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10"), 1, 0, 1, 1);
			
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			
			WDObjet _vL_code_entered = new WDBooleen();
			WDObjet _vL_prefix = new WDChaineA();
			WDObjet _vL_part1 = new WDChaineA();
			WDObjet _vL_part1_correct = new WDChaineA();
			WDObjet _vL_total = new WDEntier();
			WDObjet _vL_pos = new WDEntier();
			WDObjet _vL_part1_NumberGiven = new WDEntier();
			WDObjet _vL_part2 = new WDChaineA();
			WDObjet _vL_Keyset = new WDChaineA();
			
			
			// code_entered ends up true only when the barcode field is empty, and is later
			// combined with the switch to block a signature without a barcode.
			_vL_code_entered.setValeur(false);
			
			// Barcode validation runs only for a non-empty entry; an empty field goes straight to
			// the order-row update, where it can still block the signature.
			if (GWDFWIN_SampleData.this.mWD_EDT_SampleCode.opDiff(""))
			{
				// If the barcode already exists in perceelmonstlok under an opdrachtregelid other
				// than the current row's server ID, saving is refused and the window stays open; a
				// match on the same row passes.
				if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok"), WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("monsterlabelcode"), GWDFWIN_SampleData.this.mWD_EDT_SampleCode, 524288L).opEgal(true))
				{
					if (WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("opdrachtregelid").opDiff(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID))
					{
						WDAPIDialogue.erreur(new WDChaineA("De barcode is al geregistreerd (opdrachtregel: ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("opdrachtregelid")).opPlus(")! Kan niet opslaan)").getString());
						return;
					}
				}
				
				
				// The entry is normalised before it is split, so the check below and the later
				// writes see the same text.
				GWDFWIN_SampleData.this.mWD_EDT_SampleCode.setValeur(WDAPIChaine.chaineFormate(GWDFWIN_SampleData.this.mWD_EDT_SampleCode, 32));
				
				// part1 and part1_correct are both taken around the first dash with different
				// direction arguments; the checksum is computed over part1_correct and must equal
				// part1.
				_vL_part1.setValeur(WDAPIChaine.extraitChaine(GWDFWIN_SampleData.this.mWD_EDT_SampleCode, 1, new WDChaineA("-"), 1));
				_vL_part1_correct.setValeur(WDAPIChaine.extraitChaine(GWDFWIN_SampleData.this.mWD_EDT_SampleCode, 1, new WDChaineA("-"), 0));
				// Only the first 36 key set characters (0-9, then A-Z) can come out of the mod 36
				// below; the trailing symbols still add their positions to the sum.
				_vL_Keyset.setValeur("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ@!?$/+%");
				
				// Check character: sum of the key set positions of the part before the dash, modulo 36
				_vL_total.setValeur(0);
				
				WDEntier partLength = new WDEntier(WDAPIChaine.taille(_vL_part1_correct));
				WDObjet charIndex = new WDEntier(1);
				while ((charIndex.opInfEgal(partLength)))
				{
					// Each character adds its 1-based key set position minus 1, which is its
					// 0-based index: "0" adds 0, "9" adds 9, "A" adds 10 and "Z" adds 35.
					_vL_total.setValeur(_vL_total.opPlus(WDAPIChaine.position(_vL_Keyset, WDAPIChaine.milieu(_vL_part1_correct, charIndex.getInt(), 1)).opMoins(1)));
					charIndex.opInc();
				}
				
				// Worked example: the body "AB1" sums 10 + 11 + 1 = 22, 22 mod 36 = 22, and adding
				// 1 gives position 23, whose key set character is "M", so the text after the dash
				// must be "M"; a sum of 36 wraps to position 1, the character "0".
				_vL_pos.setValeur(_vL_total.opMod(36).opPlus(1));
				_vL_prefix.setValeur(_vL_Keyset.extraireChaine(_vL_pos.getInt()));
				if (WDAPIVM.enModeTest().getBoolean())
				{
					// In test mode the two fixed test barcodes get through by copying part1 into
					// prefix, so the comparison below succeeds; outside test mode this branch is
					// skipped.
					_vL_prefix.setValeur(GWDFWIN_SampleData.this.mWD_EDT_SampleCode.opEgal("TEST_BARCODE1") | GWDFWIN_SampleData.this.mWD_EDT_SampleCode.opEgal("TEST_BARCODE2")? _vL_part1 : _vL_prefix);
				}
				
				// A mismatch aborts the click with the window left open and nothing written.
				if (_vL_prefix.opDiff(_vL_part1))
				{
					WDAPIDialogue.erreur(new WDChaineA("De barcode is onjuist (controle getal achter streepje komt niet overeen met barcode)").getString());
					return;
				}
				
				
				// The barcode must also exist in barcodeset; when it does not, the error quotes
				// the order-row ID from the perceelmonstlok buffer (the server ID when positive,
				// otherwise the handheld ID) and the click is aborted.
				if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("barcodeset"), WDAPIHF.getFichierSansCasseNiAccent("barcodeset").getRubriqueSansCasseNiAccent("barcode"), GWDFWIN_SampleData.this.mWD_EDT_SampleCode, 524288L).opEgal(false))
				{
					
					if (WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("opdrachtregelid").opSup(0))
					{
						WDAPIDialogue.erreur(new WDChaineA("De barcode is onbekend, van een andere monsternemer of nooit gemaakt in het systeem (opdrachtregel: ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("opdrachtregelid")).opPlus(")! Kan niet opslaan)").getString());
					}
					else
					{
						WDAPIDialogue.erreur(new WDChaineA("De barcode is onbekend, van een andere monsternemer of nooit gemaakt in het systeem (hh_opdrachtregel: ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("hh_opdrachtregelid")).opPlus(")! Kan niet opslaan)").getString());
					}
					
					return;
				}
				
				
			}
			
			// An empty hidden ID means init loaded no sample record, so a new one is built: hRaz
			// clears the buffer, both server and handheld IDs of the order row and plot are copied
			// from the session, and the barcode is stored in upper case.
			if (GWDFWIN_SampleData.this.mWD_STC_PerceelMonstLokID.opEgal("") & GWDFWIN_SampleData.this.mWD_EDT_SampleCode.opDiff(""))
			{
				WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok"));
				WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("opdrachtregelid").setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID);
				WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("hh_opdrachtregelid").setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_OpdrachtRegelID);
				WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("perceelid").setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID);
				WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("hh_perceelid").setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_PerceelID);
				WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("monsterlabelcode").setValeur(WDAPIChaine.majuscule(GWDFWIN_SampleData.this.mWD_EDT_SampleCode));
				// A failed insert only shows an error dialog; processing continues to the
				// order-row update and the window still closes.
				if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok")).opEgal(false))
				{
					WDAPIDialogue.erreur(WDChaineMultilangue.getString("Error changing barcode", "Fout met wijzigen barcode!"));
				}
				else
				{
					// After a successful insert, the table name and the new record's
					// perceelmonstlokid and hh_perceelmonstlokid are passed to
					// fWD_updateSyncTable.
					GWDCPSET_GlobalProcedures.fWD_updateSyncTable(new WDChaineA("PERCEELMONSTLOK"), WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("perceelmonstlokid"), WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("hh_perceelmonstlokid"));
					
				}
			}
			else if (GWDFWIN_SampleData.this.mWD_EDT_SampleCode.opDiff(""))
			{
				// With a known record ID the record is looked up and its barcode replaced through
				// hModifie; if that ID is not found, the else branch inserts a new record the same
				// way as the branch above.
				if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok"), WDAPIHF.getRubriqueSansCasseNiAccent("perceelmonstlokid"), GWDFWIN_SampleData.this.mWD_STC_PerceelMonstLokID, 524288L).opEgal(true))
				{
					WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("monsterlabelcode").setValeur(GWDFWIN_SampleData.this.mWD_EDT_SampleCode);
					if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok")).opEgal(false))
					{
						WDAPIDialogue.erreur(WDChaineMultilangue.getString("Error changing barcode", "Fout met wijzigen barcode!"));
					}
					else
					{
						GWDCPSET_GlobalProcedures.fWD_updateSyncTable(new WDChaineA("PERCEELMONSTLOK"), WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("perceelmonstlokid"), WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("hh_perceelmonstlokid"));
					}
				}
				else if (GWDFWIN_SampleData.this.mWD_EDT_SampleCode.opDiff(""))
				{
					WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok"));
					WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("opdrachtregelid").setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID);
					WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("hh_opdrachtregelid").setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_OpdrachtRegelID);
					WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("perceelid").setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID);
					WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("hh_perceelid").setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_PerceelID);
					
					WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("monsterlabelcode").setValeur(WDAPIChaine.majuscule(GWDFWIN_SampleData.this.mWD_EDT_SampleCode));
					
					if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok")).opEgal(false))
					{
						WDAPIDialogue.erreur(WDChaineMultilangue.getString("Error changing barcode", "Fout met wijzigen barcode!"));
					}
					else
					{
						GWDCPSET_GlobalProcedures.fWD_updateSyncTable(new WDChaineA("PERCEELMONSTLOK"), WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("perceelmonstlokid"), WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("hh_perceelmonstlokid"));
					}
				}
				
				
			}
			
			if (GWDFWIN_SampleData.this.mWD_EDT_SampleCode.opEgal(""))
			{
				_vL_code_entered.setValeur(true);
			}
			
			// The order row is located with the same server-or-handheld key rule that init uses.
			if (((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID.opEgal(0))
			{
				_vL_part2.setValeur("HH_OpdrachtregelID");
				_vL_part1_NumberGiven.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_OpdrachtRegelID);
			}
			else
			{
				_vL_part2.setValeur("OpdrachtregelID");
				_vL_part1_NumberGiven.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID);
			}
			
			// If the row is not found, nothing is written to it and no error is shown, but the
			// window still closes at the end.
			if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"), _vL_part2, _vL_part1_NumberGiven, 524288L).opEgal(true))
			{
				// Blocks only an empty barcode combined with a ticked switch; in any other case
				// the switch value goes to perceelmonsterparaaf, and a ticked switch also records
				// the sampler name from the session.
				if (!(_vL_code_entered.opEgal(true) & GWDFWIN_SampleData.this.mWD_CBOX_Done.opEgal(true)))
				{
					WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelmonsterparaaf").setValeur(GWDFWIN_SampleData.this.mWD_CBOX_Done);
					if (GWDFWIN_SampleData.this.mWD_CBOX_Done.opEgal(true))
					{
						WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelmonsterparaafnaam").setValeur(((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_MonsterNemerNaam);
					}
				}
				else
				{
					WDAPIDialogue.erreur(WDChaineMultilangue.getString("Paragraph cannot be applied because the barcode field is empty!", "Paraaf kan niet gezet worden omdat een barcode veld leeg is!"));
					GWDFWIN_SampleData.this.mWD_CBOX_Done.setEtat(4);
					GWDFWIN_SampleData.this.mWD_CBOX_Done.setValeur(false);
				}
				// The note is written in both branches, so it is saved even when the signature is
				// refused.
				WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("notitie").setValeur(GWDFWIN_SampleData.this.mWD_EDT_Note);
				
				// hModifie writes the signature fields and the note together; on failure the HF
				// error text is shown and no sync entry is made.
				if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel")).opEgal(false))
				{
					WDAPIDialogue.erreur(new WDChaineU(WDChaineMultilangue.getString("Error applying paragraph!", "Fout met paraaf zetten!")).opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
				}
				else
				{
					// Unless WIN_Main reports state 8, its SetButtons procedure is run after a
					// successful save.
					if (WDAPIFenetre.fenEtat(new WDChaineA("WIN_Main")).opDiff(8))
					{
						WDAPIVM.executeTraitement(new WDChaineA("WIN_Main.SetButtons"), 10);
					}
					
					GWDCPSET_GlobalProcedures.fWD_updateSyncTable(new WDChaineA("OPDRACHTREGEL"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelid"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_opdrachtregelid"));
				}
			}
			// The window closes whether or not the order-row write succeeded; only the validation
			// returns above keep it open.
			WDAPIFenetre.ferme(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_SampleData);
		}

		@Override
		public void activerEcoute()
		{
			activerEcouteurClic();
		}
	}

	/**
	 * Hidden label whose value, not its display, matters: init fills it with the loaded record's
	 * ID and BTN_Complete reads it to choose between insert and update.
	 */
	class GWDSTC_PerceelMonstLokID
			extends WDLibelle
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
			setFenetre(GWDFWIN_SampleData.this.getWDFenetreThis());
			setQuid(3377947527583592252L);
			setChecksum("1114134005");
			setNom("STC_PerceelMonstLokID");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
			setLibelle(WDChaineMultilangue.getString("STC_PerceelMonstLokID", "STC_PerceelMonstLokID"));
			setNote(WDChaineMultilangue.getString("", ""));
			setEtatInitial(0);
			setPositionInitiale(101, 62);
			setTailleInitiale(217, 23);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(false);
			setAltitude(6);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -9.0, 0), 3);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}
	}

	/**
	 * Multi-line note loaded from opdrachtregel.notitie by init and written back by BTN_Complete;
	 * it handles no events of its own.
	 */
	class GWDEDT_Note
			extends WDChampSaisieMultiLigne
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
			setFenetre(GWDFWIN_SampleData.this.getWDFenetreThis());
			setRectCompPrincipal(0, 2, 316, 188);
			setQuid(3377947647844408244L);
			setChecksum("1115873139");
			setNom("EDT_Note");
			setType(20001);
			setLibelle(WDChaineMultilangue.getString("", ""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setTaille(0);
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(2, 153);
			setTailleInitiale(316, 192);
			setValeurInitiale(WDChaineMultilangue.getString("", ""));
			setPlan(0);
			setCadrageHorizontal(0);
			setMotDePasse(false);
			setAncrage(0);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(7);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setIndication(WDChaineMultilangue.getString("", ""));
			setNumTab(5);
			setModeAscenseur(2, 2);
			
			setEffacementAutomatique(true);
			setFinSaisieAutomatique(false);
			setLettreAppel(65535);
			setSelectionEnAffichage(true);
			setPersistant(false);
			setClavierEnSaisie(true);
			setMasqueAffichage(new WDChaineU(WDChaineMultilangue.getString("", "")));
			setPresenceLibelle(true);
			setStyleLibelle(16777215, creerPolice("Droid Sans", -9.0, 0), -2);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			setCadreInterne9Images("##SYSTEM##E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_Edt.png?E5_3NP_10_10_10_10", new int[]{1, 4, 1, 4, 2, 4, 1, 4, 1}, new int[]{10, 10, 10, 10}, 5, 5);
			setStyleSaisie(0, -1, creerPolice("Droid Sans", -9.0, 0));
			
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}
	}

	/**
	 * Static caption above the note field, localised as "Note" or "Notitie".
	 */
	class GWDSTC_Note
			extends WDLibelle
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
			setFenetre(GWDFWIN_SampleData.this.getWDFenetreThis());
			setQuid(3377947884069433549L);
			setChecksum("1117689817");
			setNom("STC_Note");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
			setLibelle(WDChaineMultilangue.getString("Note", "Notitie"));
			setNote(WDChaineMultilangue.getString("", ""));
			setEtatInitial(0);
			setPositionInitiale(2, 128);
			setTailleInitiale(245, 23);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(8);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -9.0, 0), 3);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}
	}

	/**
	 * Window style flags: maximised, with title and system bars and automatic scrolling, but no
	 * action bar.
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

	/**
	 * Sets the window's own properties, then initialises each control and registers it under its
	 * name with ajouter; creerChamps must already have run, because every mWD_ field is
	 * dereferenced here.
	 */
	@Override
	public void initialiserObjet()
	{
		setQuid(3377943516017929969L);
		setChecksum("1053073893");
		setNom("WIN_SampleData");
		setType(1);
		setMenuContextuelSysteme();
		setNote(WDChaineMultilangue.getString("", ""));
		setCouleur(0);
		setCouleurFond(1644825);
		setPositionInitiale(0, 0);
		setTailleInitiale(320, 483);
		// The empty ID in this title is filled in by init with the order row's server or handheld
		// ID.
		setTitre(WDChaineMultilangue.getString("Finalize sample - ID()", "Afronden monstername - ID()"));
		setTailleMin(-1, -1);
		setTailleMax(20000, 20000);
		setVisibleInitial(true);
		setPersistant(true);
		setGFI(true);
		setAnimationFenetre(0);
		setImageFond(WDChaineMultilangue.getString("", ""), 4, 0, 1);
		
		activerEcoute();
		mWD_BTN_Back.initialiserObjet();
		ajouter("BTN_Back", mWD_BTN_Back);
		mWD_PROGBAR_Busy.initialiserObjet();
		ajouter("PROGBAR_Busy", mWD_PROGBAR_Busy);
		mWD_EDT_SampleCode.initialiserObjet();
		ajouter("EDT_SampleCode", mWD_EDT_SampleCode);
		mWD_CBOX_Done.initialiserObjet();
		ajouter("CBOX_Done", mWD_CBOX_Done);
		mWD_BTN_Complete.initialiserObjet();
		ajouter("BTN_Complete", mWD_BTN_Complete);
		mWD_STC_PerceelMonstLokID.initialiserObjet();
		ajouter("STC_PerceelMonstLokID", mWD_STC_PerceelMonstLokID);
		mWD_EDT_Note.initialiserObjet();
		ajouter("EDT_Note", mWD_EDT_Note);
		mWD_STC_Note.initialiserObjet();
		ajouter("STC_Note", mWD_STC_Note);
		terminerInitialisation();
	}
}
