/*
 * Shows the details of one order row as label and value rows in a repeated list, and lets the user
 * dial the linked relation's phone number from a context menu. declarerGlobale takes a server
 * order row ID and a handheld order row ID as parameters and creates the window's global
 * variables. init then reads the order row (by server ID, or by handheld ID when the server ID is
 * 0), its parcel and its order header, copies the row's IDs into the shared current-order-row
 * session structure, and adds the rows. creerChamps must build the controls before
 * initialiserObjet configures and registers them. The phone number that init stores is read later
 * by the Call menu option when it is selected.
 */
package nl.braribex.braribex_handheld1.wdgen;

import fr.pcsoft.wdjava.api.WDCOM.WDAPITel;
import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIDate;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.ihm.WDBouton;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDLibelle;
import fr.pcsoft.wdjava.framework.ihm.WDZoneRepetee;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;
import fr.pcsoft.wdjava.framework.ihm.menu.WDMenuContextuel;
import fr.pcsoft.wdjava.framework.ihm.menu.WDOptionMenu;
import fr.pcsoft.wdjava.framework.ihm.Police;
import fr.pcsoft.wdjava.framework.ihm.zr.WDAttributZR;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.projet.WDParametre;

public class GWDFWIN_OrderRowInfo extends WDFenetre
	{
	/**
	* Procédure déclarée en global.
	*/
	@Override
	public void declarerGlobale(WDObjet[] param)
		{
		// The base declaration runs first so the window's own state exists before globals are
		// added to it.
		super.declarerGlobale(param);
		// A null parameter array counts as zero parameters, so both missing-argument branches
		// below are taken.
		int nb=param==null?0:param.length;
		if(nb>0) {
			// Parameter 0 is the server order row ID; if it is absent the variable becomes null
			// and the error call receives the parameter count and index 0.
			vWD_OrderRowID=param[0];
		}
		else {
			vWD_OrderRowID=null;
			erreurPassageParametreFenetre(nb,0); /*erreur*/
		}
		ajouterVariableGlobale("OrderRowID",vWD_OrderRowID);
		if(1<nb) {
			// Parameter 1 is the handheld order row ID, handled like parameter 0 but with index 1.
			vWD_HH_OrderRowID=param[1];
		}
		else {
			vWD_HH_OrderRowID=null;
			erreurPassageParametreFenetre(nb,1); /*erreur*/
		}
		ajouterVariableGlobale("HH_OrderRowID",vWD_HH_OrderRowID);
		// Both raw values pass through traiterParametre with their 1-based positions, only after
		// both have been read and registered.
		vWD_OrderRowID=WDParametre.traiterParametre(vWD_OrderRowID,1,true,0);
		vWD_HH_OrderRowID=WDParametre.traiterParametre(vWD_HH_OrderRowID,2,true,0);
		// ParcelID and HH_ParcelID start as fresh integers.
		vWD_ParcelID=new WDEntier();
		ajouterVariableGlobale("ParcelID",vWD_ParcelID);
		vWD_HH_ParcelID=new WDEntier();
		ajouterVariableGlobale("HH_ParcelID",vWD_HH_ParcelID);
		vWD_PhoneNumber=new WDChaineA();
		// The phone number starts empty, so the Call label built at the end of init and the dial
		// option still have a defined value when the order row lookup fails.
		vWD_PhoneNumber.setValeur("");
		ajouterVariableGlobale("PhoneNumber",vWD_PhoneNumber);
		}

	/**
	 * Constructeur par défaut de la fenêtre.
	 */
	public GWDFWIN_OrderRowInfo()
		{
		super();
		// Until declarerGlobale runs, all five variables point at the not-allocated marker, so
		// declarerGlobale has to run before init reads them.
		vWD_OrderRowID=WDVarNonAllouee.ref;
		vWD_HH_OrderRowID=WDVarNonAllouee.ref;
		vWD_ParcelID=WDVarNonAllouee.ref;
		vWD_HH_ParcelID=WDVarNonAllouee.ref;
		vWD_PhoneNumber=WDVarNonAllouee.ref;
		}
	/**
	 * Server-side order row ID; the value 0 makes init search by the handheld ID instead.
	 */
	public WDObjet vWD_OrderRowID;
	public WDObjet vWD_HH_OrderRowID;
	public WDObjet vWD_ParcelID;
	public WDObjet vWD_HH_ParcelID;
	public WDObjet vWD_PhoneNumber;
	/**
	 * Initialisation de la fenêtre : charge la ligne d'ordre et remplit la zone répétée.
	 */
	@Override
	public void init()
		{
		super.init();
		// Locals: the search key name and value for the order row, the same pair for the parcel,
		// and three suffix strings for the paraaf rows.
		WDObjet vlWD_CIdentification;
		WDObjet vlWD_CValue;
		WDObjet vlWD_CPerceelIdent;
		WDObjet vlWD_CPerceelValue;
		WDObjet vlWD_CPerceelData;
		WDObjet vlWD_CPerceelCoordinaat;
		WDObjet vlWD_CPerceelPubliceert;
		vlWD_CIdentification=new WDChaineA();
		vlWD_CValue=new WDEntier();
		vlWD_CPerceelIdent=new WDChaineA();
		vlWD_CPerceelValue=new WDEntier();
		vlWD_CPerceelData=new WDChaineA();
		vlWD_CPerceelCoordinaat=new WDChaineA();
		vlWD_CPerceelPubliceert=new WDChaineA();
		// The title joins the multilingual "Information" text, " - Monstername ID: " and the ID
		// exactly as passed, before the lookup below can replace it.
		WDContexte.getMoiMeme().setTitre(new WDChaineU(WDChaineMultilangue.getString("Information","Monstername")).opPlus(" - Monstername ID: ").opPlus(vWD_OrderRowID).getString());
		// Recherche par l'ID serveur, ou par l'ID du terminal si l'ID serveur vaut 0
		if(vWD_OrderRowID.opEgal(0))
			{
			// Example: with OrderRowID 0 and HH_OrderRowID 57, the search reads the opdrachtregel
			// record where HH_OpdrachtregelID equals 57.
			vlWD_CIdentification.setValeur("HH_OpdrachtregelID");
			vlWD_CValue.setValeur(vWD_HH_OrderRowID);
			}
		else
			{
			vlWD_CIdentification.setValeur("OpdrachtregelID");
			vlWD_CValue.setValeur(vWD_OrderRowID);
			}
		// When no order row is found, the whole block is skipped: no rows are added, the phone
		// number stays empty and the context menu stays attached.
		if(WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"),vlWD_CIdentification,vlWD_CValue,524288L).opEgal(true))
			{
			// The found record's server ID replaces the window's ID, which matters when the row
			// was found by handheld ID. The lines that follow copy the server and handheld IDs of
			// the order row and its parcel, plus the order ID, into the shared session structure
			// and set MapDataSetID to -1.
			vWD_OrderRowID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelid"));
			((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelid"));
			((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_OpdrachtRegelID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_opdrachtregelid"));
			((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelid"));
			((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_PerceelID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_perceelid"));
			((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtid"));
			((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID.setValeur(-1);
			// The parcel uses the same fallback: a perceelid of 0 makes the search use
			// HH_PerceelID with the row's hh_perceelid value.
			if(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelid").opEgal(0))
				{
				vlWD_CPerceelIdent.setValeur("HH_PerceelID");
				vlWD_CPerceelValue.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_perceelid"));
				}
			else
				{
				vlWD_CPerceelIdent.setValeur("PerceelID");
				vlWD_CPerceelValue.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelid"));
				}
			// If the parcel is found its name is shown; otherwise the row still appears, with
			// "???" as its value.
			if(WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("perceel"),vlWD_CPerceelIdent,vlWD_CPerceelValue,524288L).opEgal(true))
				{
				WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_Info,new WDObjet[]{new WDChaineU(WDChaineMultilangue.getString("Parcel name:","Perceelsnaam")),WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelsnaam")});
				}
			else
				{
				WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_Info,new WDObjet[]{new WDChaineU(WDChaineMultilangue.getString("Parcel name:","Perceelsnaam")),new WDChaineA("???")});
				}
			// The order header is found by the row's opdrachtid. The date row is added only on
			// success: the first 8 characters of ingavedatum are converted with dateVersChaine to
			// dd-mm-yyyy.
			if(WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop"),WDAPIHF.getRubriqueSansCasseNiAccent("opdrachtid"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtid"),524288L).opEgal(true))
				{
				WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_Info,new WDObjet[]{new WDChaineU(WDChaineMultilangue.getString("Date sample:","Datum monstername:")),WDAPIDate.dateVersChaine(WDAPIChaine.gauche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop").getRubriqueSansCasseNiAccent("ingavedatum"),8),new WDChaineA("dd-mm-yyyy").getString())});
				}
			// Unlike the date row, the relation name row is added whether or not the header search
			// above succeeded.
			WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_Info,new WDObjet[]{new WDChaineU(WDChaineMultilangue.getString("Relation:","Relatie:")),WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop").getRubriqueSansCasseNiAccent("hh_relationname")});
			// The suffix is reset for this row. When the flag is true it becomes ": " plus the
			// paraaf name, and the value shown is fWD_boolToString(flag) followed by the suffix.
			// Example: a true flag with name N gives the true text followed by ": N", while a
			// false flag gives the false text alone.
			vlWD_CPerceelData.setValeur("");
			if(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceeldata1paraaf").opEgal(true))
				{
				vlWD_CPerceelData.setValeur(new WDChaineA(": ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceeldata1paraafnaam")));
				}
			WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_Info,new WDObjet[]{new WDChaineA("Perceel data paraaf:"),GWDCPSET_GlobalProcedures.fWD_boolToString(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceeldata1paraaf")).opPlus(vlWD_CPerceelData)});
			// The coordinates paraaf row is built the same way from perceelcoordinatenparaaf and
			// its name field.
			vlWD_CPerceelCoordinaat.setValeur("");
			if(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelcoordinatenparaaf").opEgal(true))
				{
				vlWD_CPerceelCoordinaat.setValeur(new WDChaineA(": ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelcoordinatenparaafnaam")));
				}
			WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_Info,new WDObjet[]{new WDChaineA("Perceel paraaf:"),GWDCPSET_GlobalProcedures.fWD_boolToString(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelcoordinatenparaaf")).opPlus(vlWD_CPerceelCoordinaat)});
			// The stratification row is built the same way from perceelgepubliceerd, with its name
			// taken from the perceelgeplubliceerdnaam field.
			vlWD_CPerceelPubliceert.setValeur("");
			if(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelgepubliceerd").opEgal(true))
				{
				vlWD_CPerceelPubliceert.setValeur(new WDChaineA(": ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelgeplubliceerdnaam")));
				}
			WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_Info,new WDObjet[]{new WDChaineA("Perceel stratificatie paraaf:"),GWDCPSET_GlobalProcedures.fWD_boolToString(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelgepubliceerd")).opPlus(vlWD_CPerceelPubliceert)});
			// The phone row shows hh_relationphone1 from the header buffer.
			WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_Info,new WDObjet[]{new WDChaineU(WDChaineMultilangue.getString("Phonenumber: ","Telefoonnummer: ")),WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop").getRubriqueSansCasseNiAccent("hh_relationphone1")});
			// The number is kept in the window variable because the Call option reads it when it
			// is selected, not when it is built.
			vWD_PhoneNumber.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop").getRubriqueSansCasseNiAccent("hh_relationphone1"));
			// Sans numéro de téléphone, pas de menu d'appel
			if(WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop").getRubriqueSansCasseNiAccent("hh_relationphone1").opEgal(""))
				{
				// The menu was attached to the looper in its initialiserObjet; passing an empty
				// menu name here detaches it.
				mWD_LOOP_Info.setMenuContextuel(new WDChaineA(""));
				}
			}
		// This runs whether or not the order row was found, so after a failed lookup the option
		// reads "Call: " with an empty number.
		mWD_MENU_Call.mWD_OPT_Call.setLibelle(new WDChaineU(WDChaineMultilangue.getString("Call: ","Bellen: ")).opPlus(vWD_PhoneNumber).getString());
		}

	/**
	 * Champ BTN_Back associé à la fenêtre.
	 */
	public GWDBTN_Back mWD_BTN_Back;
	/**
	 * Champ LOOP_Info associé à la fenêtre.
	 */
	public GWDLOOP_Info mWD_LOOP_Info;
	/**
	 * Champ BTN_OpenOrderRow associé à la fenêtre.
	 */
	public GWDBTN_OpenOrderRow mWD_BTN_OpenOrderRow;
	/**
	 * Menu contextuel MENU_Call associé à la fenêtre.
	 */
	public GWDMMENU_Call mWD_MENU_Call;
	/**
	 * Initialisation des champs de la fenêtre.
	 */
	@Override
	protected void creerChamps()
		{
		// The controls are only constructed here; initialiserObjet configures them later. The menu
		// field must already exist when LOOP_Info's initialisation attaches it.
		mWD_BTN_Back=new GWDBTN_Back();
		mWD_LOOP_Info=new GWDLOOP_Info();
		mWD_BTN_OpenOrderRow=new GWDBTN_OpenOrderRow();
		mWD_MENU_Call=new GWDMMENU_Call();
		}
	/**
	 * Activation / Désactivation des écouteurs de la fenêtre.
	 */
	@Override
	public void activerEcoute()
		{
		}
	/**
	 * Initialisation de l'objet.
	 */
	@Override
	public void initialiserObjet()
		{
		setQuid(3375662347237069523l);
		setChecksum("1071737617");
		setNom("WIN_OrderRowInfo");
		setType(1);
		setMenuContextuelSysteme();
		setNote(WDChaineMultilangue.getString("", ""));
		setCouleur(0);
		setCouleurFond(1644825);
		setPositionInitiale(0, 0);
		setTailleInitiale(320, 483);
		setTitre(WDChaineMultilangue.getString("Information of sample", "Monstername informatie"));
		setTailleMin(-1, -1);
		setTailleMax(20000, 20000);
		setVisibleInitial(true);
		setPersistant(true);
		setGFI(true);
		setAnimationFenetre(0);
		setImageFond(WDChaineMultilangue.getString("", ""), 4, 0, 1);
		// The window's own activerEcoute is empty. After it, each child is initialised and then
		// registered under its name, and the menu is registered as a context menu.
		activerEcoute();
		// Initialisation et déclaration des champs de la fenêtre.
		mWD_BTN_Back.initialiserObjet();
		ajouter("BTN_Back", mWD_BTN_Back);
		mWD_LOOP_Info.initialiserObjet();
		ajouter("LOOP_Info", mWD_LOOP_Info);
		mWD_BTN_OpenOrderRow.initialiserObjet();
		ajouter("BTN_OpenOrderRow", mWD_BTN_OpenOrderRow);
		mWD_MENU_Call.initialiserObjet();
		ajouterMenuContextuel(mWD_MENU_Call);
		// Initialisation is finished only after every child and the menu have been added.
		terminerInitialisation();
		}
	/**
	 * These overrides fix the window as maximised, with a title bar and system bar, and without
	 * automatic scrollbars or an action bar.
	 */
	@Override
	public boolean isMaximisee(){ return true; }
	@Override
	public boolean isAvecBarreDeTitre(){ return true; }
	@Override
	public boolean isAvecBarreSysteme(){ return true; }
	@Override
	public boolean isAvecAscenseurAuto(){ return false; }
	@Override
	public boolean isAvecActionBar(){ return false; }
	/**
	 * Names the template that the window's styling is based on.
	 */
	@Override
	public String getNomGabarit(){	return "150 ActivAndroid 2"; }
	//<Association vers l'activité de déclenchement>
	public static class WDActiviteFenetre extends WDActivite
		{
		/**
		 * Maps the Android activity to the single OrderRowInfo window instance held by the project
		 * object.
		 */
		public WDActiviteFenetre(){}
		@Override
		protected WDFenetre getFenetre()
			{
			// The activity returns the project's stored window rather than creating a new one.
			return GWDPBrariBex_handheld2.ms_Project.mWD_WIN_OrderRowInfo;
			}
		}
	//</Association vers l'activité de déclenchement>
	/**
	 * Associations : Champ BTN_Back de la classe GWDFWIN_OrderRowInfo<br>
	 */
	class GWDBTN_Back extends WDBouton
		{
		public GWDBTN_Back()
			{
			super();
			}
		/**
		 * Initialisation des sous-objets du champ.
		 */
		@Override
		public void initialiserSousObjets()
			{
			super.initialiserSousObjets();
			}
		/**
		 * Initialisation de l'objet.
		 */
		@Override
		public void initialiserObjet()
			{
			super.initialiserObjet();
			// The button is bound to the enclosing window before its other properties are set.
			setFenetre(GWDFWIN_OrderRowInfo.this.getWDFenetreThis());
			setQuid(3375662458906573154l);
			setChecksum("1066943393");
			setNom("BTN_Back");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("", ""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(2, 2);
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
			activerEcoute();
			terminerInitialisation();
			}
		/**
		 * Activation / Désactivation des écouteurs du champ.
		 */
		@Override
		public void activerEcoute()
			{
			// Turning on the click listener is what makes clicSurBoutonGauche run when the button
			// is tapped.
			activerEcouteurClic();
			}
		@Override
		public void clicSurBoutonGauche()
			{
			super.clicSurBoutonGauche();
			// The base click handling runs first, then ferme closes this window.
			WDAPIFenetre.ferme();
			}
		} //class GWDBTN_Back
	/**
	 * Associations : Champ LOOP_Info de la classe GWDFWIN_OrderRowInfo<br>
	 */
	class GWDLOOP_Info extends WDZoneRepetee
		{
		/**
		 * Each row added in init is a two-element array. The first element fills Label, which is
		 * bound to STC_Label1, and the second fills Value, which is bound to STC_Value1.
		 */
		public GWDLabel mWD_Label=new GWDLabel();
		public GWDValue mWD_Value=new GWDValue();
		public GWDSTC_Label1 mWD_STC_Label1=new GWDSTC_Label1();
		public GWDSTC_Value1 mWD_STC_Value1=new GWDSTC_Value1();
		public GWDLOOP_Info()
			{
			super();
			}
		/**
		 * Initialisation des attributs et des champs de la zone répétée.
		 */
		@Override
		public void initialiserSousObjets()
			{
			super.initialiserSousObjets();
			// Each attribute is initialised before it is added, and the static labels are
			// registered by name; creerAttributAuto runs only after all four are in place.
			mWD_Label.initialiserObjet();
			ajouterAttributZR(mWD_Label);
			mWD_Value.initialiserObjet();
			ajouterAttributZR(mWD_Value);
			mWD_STC_Label1.initialiserObjet();
			ajouterChamp("STC_Label1", mWD_STC_Label1);
			mWD_STC_Value1.initialiserObjet();
			ajouterChamp("STC_Value1", mWD_STC_Value1);
			creerAttributAuto();
			}
		/**
		 * Initialisation de l'objet.
		 */
		@Override
		public void initialiserObjet()
			{
			super.initialiserObjet();
			setFenetre(GWDFWIN_OrderRowInfo.this.getWDFenetreThis());
			setRectCompPrincipal(0, 0, 312, 61);
			setQuid(3375670086786126477l);
			setChecksum("1084592652");
			setNom("LOOP_Info");
			setType(30);
			setLibelle(WDChaineMultilangue.getString("", ""));
			// The Call menu is attached here by default; init removes it again when there is no
			// phone number.
			setMenuContextuel(GWDFWIN_OrderRowInfo.this.mWD_MENU_Call);
			setNote(WDChaineMultilangue.getString("", ""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(2, 57);
			setTailleInitiale(312, 373);
			setValeurInitiale("");
			setPlan(0);
			setAncrage(10);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(2);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setNumTab(2);
			setModeAscenseur(1, 1);
			setModeSelection(3);
			setSaisieEnCascade(false);
			setLettreAppel(65535);
			setEnregistrementSortieLigne(true);
			setPersistant(false);
			setParamAffichage(0, 1, 307, 61);
			setBtnEnrouleDeroule(false);
			setPresenceLibelle(false);
			setStyleLibelle(16777215, creerPolice("Droid Sans", -9.0, 0), 0);
			setCadreExterieur(2, -1, 1644825, 0, 4, 4);
			setCadreCelluleSelection9Images("##SYSTEM##E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_Select.gif?E5_3NP_4_4_4_4", new int[]{1, 4, 1, 2, 2, 2, 1, 4, 1}, new int[]{4, 4, 4, 4}, 1, 5);
			setStyleSeparateurVerticaux(true, 1644825);
			setStyleSeparateurHorizontaux(3, 16777215);
			setCouleurCellule(1644825, 1644825, 0, 47102);
			setDessinerLigneVide(false);
			activerEcoute();
			// The sub-objects are set up after the looper's own properties and listeners, and
			// before initialisation is finished.
			initialiserSousObjets();
			terminerInitialisation();
			}
		/**
		 * Activation / Désactivation des écouteurs du champ.
		 */
		@Override
		public void activerEcoute()
			{
			}
		/**
		 * Associations : Attribut Label de la Zone Répétée LOOP_Info de la classe GWDFWIN_OrderRowInfo<br>
		 */
		class GWDLabel extends WDAttributZR
			{
			public GWDLabel()
				{
				super();
				}
			@Override
			public void initialiserSousObjets()
				{
				super.initialiserSousObjets();
				}
			/**
			 * Initialisation de l'objet.
			 */
			@Override
			public void initialiserObjet()
				{
				super.initialiserObjet();
				setNom("Label");
				// The Label attribute writes into STC_Label1's value property, so each row's first
				// element is displayed there.
				setChampAssocie(GWDLOOP_Info.this.mWD_STC_Label1);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_Info.this.activerEcoute();
				terminerInitialisation();
				}
			} //class GWDLabel
		/**
		 * Associations : Attribut Value de la Zone Répétée LOOP_Info de la classe GWDFWIN_OrderRowInfo<br>
		 */
		class GWDValue extends WDAttributZR
			{
			public GWDValue()
				{
				super();
				}
			@Override
			public void initialiserSousObjets()
				{
				super.initialiserSousObjets();
				}
			/**
			 * Initialisation de l'objet.
			 */
			@Override
			public void initialiserObjet()
				{
				super.initialiserObjet();
				setNom("Value");
				// The Value attribute writes into STC_Value1's value property, so each row's
				// second element is displayed there.
				setChampAssocie(GWDLOOP_Info.this.mWD_STC_Value1);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_Info.this.activerEcoute();
				terminerInitialisation();
				}
			} //class GWDValue
		/**
		 * Associations : Champ STC_Label1 de la classe GWDLOOP_Info<br>
		 */
		class GWDSTC_Label1 extends WDLibelle
			{
			public GWDSTC_Label1()
				{
				super();
				}
			@Override
			public void initialiserSousObjets()
				{
				super.initialiserSousObjets();
				}
			/**
			 * Initialisation de l'objet.
			 */
			@Override
			public void initialiserObjet()
				{
				super.initialiserObjet();
				setFenetre(GWDFWIN_OrderRowInfo.this.getWDFenetreThis());
				setQuid(3375670125441103864l);
				setChecksum("1084852072");
				setNom("STC_Label1");
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
				// The ".." caption is only a design-time placeholder; each row shows its Label
				// attribute instead.
				setLibelle(WDChaineMultilangue.getString("..", ".."));
				setNote(WDChaineMultilangue.getString("", ""));
				setEtatInitial(0);
				setPositionInitiale(2, 2);
				setTailleInitiale(303, 20);
				setPlan(0);
				setCadrageHorizontal(0);
				setCadrageVertical(0);
				setAncrage(0);
				setTailleMin(0, 0);
				setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				setVisibleInitial(true);
				setAltitude(1);
				setTauxAncrage(1000, 1000, 1000, 1000);
				setEllipse(0);
				setPresenceLibelle(true);
				setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -9.0, 0), 3);
				setCadreExterieur(1, -1, 1644825, 0, 4, 4);
				activerEcoute();
				terminerInitialisation();
				}
			/**
			 * Activation / Désactivation des écouteurs du champ.
			 */
			@Override
			public void activerEcoute()
				{
				}
			} //class GWDSTC_Label1
		/**
		 * Associations : Champ STC_Value1 de la classe GWDLOOP_Info<br>
		 */
		class GWDSTC_Value1 extends WDLibelle
			{
			public GWDSTC_Value1()
				{
				super();
				}
			@Override
			public void initialiserSousObjets()
				{
				super.initialiserSousObjets();
				}
			/**
			 * Initialisation de l'objet.
			 */
			@Override
			public void initialiserObjet()
				{
				super.initialiserObjet();
				setFenetre(GWDFWIN_OrderRowInfo.this.getWDFenetreThis());
				setQuid(3375670125441234983l);
				setChecksum("1084983191");
				setNom("STC_Value1");
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
				// The "..." caption is replaced per row by the Value attribute.
				setLibelle(WDChaineMultilangue.getString("...", "..."));
				setNote(WDChaineMultilangue.getString("", ""));
				setEtatInitial(0);
				setPositionInitiale(2, 27);
				setTailleInitiale(294, 32);
				setPlan(0);
				setCadrageHorizontal(0);
				setCadrageVertical(0);
				setAncrage(8);
				setTailleMin(0, 0);
				setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				setVisibleInitial(true);
				setAltitude(2);
				setTauxAncrage(1000, 1000, 1000, 1000);
				setEllipse(0);
				setPresenceLibelle(true);
				// The value label uses a different text colour from the label above it, so values
				// stand out from their captions.
				setStyleLibelle(33023, -1, creerPolice("Droid Sans", -9.0, 0), 3);
				setCadreExterieur(1, -1, 1644825, 0, 4, 4);
				activerEcoute();
				terminerInitialisation();
				}
			/**
			 * Activation / Désactivation des écouteurs du champ.
			 */
			@Override
			public void activerEcoute()
				{
				}
			} //class GWDSTC_Value1
		} //class GWDLOOP_Info
	/**
	 * Associations : Champ BTN_OpenOrderRow de la classe GWDFWIN_OrderRowInfo<br>
	 */
	class GWDBTN_OpenOrderRow extends WDBouton
		{
		public GWDBTN_OpenOrderRow()
			{
			super();
			}
		@Override
		public void initialiserSousObjets()
			{
			super.initialiserSousObjets();
			}
		/**
		 * Initialisation de l'objet.
		 */
		@Override
		public void initialiserObjet()
			{
			super.initialiserObjet();
			setFenetre(GWDFWIN_OrderRowInfo.this.getWDFenetreThis());
			setQuid(3375679857929111949l);
			setChecksum("1176970143");
			setNom("BTN_OpenOrderRow");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("Choose sample", "Kies monstername"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(2, 433);
			setTailleInitiale(217, 48);
			setPlan(0);
			setAncrage(1);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(3);
			setTauxAncrage(0, 1000, 1000, 1000);
			setNumTab(3);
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
		/**
		 * Activation / Désactivation des écouteurs du champ.
		 */
		@Override
		public void activerEcoute()
			{
			// The click listener lets clicSurBoutonGauche open the main window.
			activerEcouteurClic();
			}
		@Override
		public void clicSurBoutonGauche()
			{
			super.clicSurBoutonGauche();
			// ouvreSoeur opens the project's main window as a sibling, so this window is not
			// closed by this call.
			WDAPIFenetre.ouvreSoeur(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Main);
			}
		} //class GWDBTN_OpenOrderRow
	/**
	 * Déclaration du menu contextuel : MENU_Call<br>
	 */
	class GWDMMENU_Call extends WDMenuContextuel
		{
		/**
		 * Déclaration des options de menu :
		 */
		public GWDMOPT_Call mWD_OPT_Call=new GWDMOPT_Call(true);
		/**
		 * The two options are created with auto-registration turned on; Call gets menu number 2
		 * and Exit gets 3.
		 */
		public GWDMOPT_Exit mWD_OPT_Exit=new GWDMOPT_Exit(true);
		public GWDMMENU_Call()
			{
			super();
			}
		/**
		 * Initialisation des options du menu.
		 */
		@Override
		public void initialiserSousObjets()
			{
			// The options are initialised and then added in order, so Call appears above Exit.
			mWD_OPT_Call.initialiserObjet();
			ajouterMenu(mWD_OPT_Call);
			mWD_OPT_Exit.initialiserObjet();
			ajouterMenu(mWD_OPT_Exit);
			}
		@Override
		public void initialiserObjet()
			{
			super.initialiserObjet();
			setFenetre(GWDFWIN_OrderRowInfo.this.getWDFenetreThis());
			setNom("MENU_Call");
			setType(40001);
			setStyleOptionRepos(-16777215, -16777215, Police.creerPolice("Tahoma", -11.0, 0));
			setStyleOptionSurvol(-16777215, -16777215, Police.creerPolice("Tahoma", -11.0, 0));
			// The options are built only after the menu's own window binding and styles are set.
			initialiserSousObjets();
			}
		class GWDMOPT_Exit extends WDOptionMenu
			{
			public GWDMOPT_Exit(boolean bAutoEnregistrement)
				{
				super(bAutoEnregistrement);
				}
			/**
			 * Initialisation de l'option de menu.
			 */
			@Override
			public void initialiserObjet()
				{
				super.initialiserObjet();
				setFenetre(GWDFWIN_OrderRowInfo.this.getWDFenetreThis());
				setConteneurMenu(GWDMMENU_Call.this);
				setQuid(3375684827235283109l);
				setNom("OPT_Exit");
				setType(40001);
				setLibelle(WDChaineMultilangue.getString("Exit", "Exit"));
				setEtat(0);
				setImage("");
				setVisible(true);
				setCochee(false);
				setNumero(3);
				setAffichageDansActionBar(false);
				// Exit calls the window's activerEcoute, not a listener method of its own.
				GWDFWIN_OrderRowInfo.this.activerEcoute();
				}
			} //Classe GWDMOPT_Exit
		class GWDMOPT_Call extends WDOptionMenu
			{
			public GWDMOPT_Call(boolean bAutoEnregistrement)
				{
				super(bAutoEnregistrement);
				}
			/**
			 * Initialisation de l'option de menu.
			 */
			@Override
			public void initialiserObjet()
				{
				super.initialiserObjet();
				setFenetre(GWDFWIN_OrderRowInfo.this.getWDFenetreThis());
				setConteneurMenu(GWDMMENU_Call.this);
				setQuid(3375683246675940704l);
				setNom("OPT_Call");
				setType(40001);
				setLibelle(WDChaineMultilangue.getString("Call", "Bellen"));
				setEtat(0);
				setImage("");
				setVisible(true);
				setCochee(false);
				setNumero(2);
				setAffichageDansActionBar(false);
				// This is the option's own activerEcoute, which turns on menu-selection listening
				// so that selectionOptionMenu fires.
				activerEcoute();
				}
			/**
			 * Activation / Désactivation des écouteurs de l'option de menu.
			 */
			public void activerEcoute()
				{
				activerEcouteurSelectionMenu();
				}
			@Override
			public void selectionOptionMenu()
				{
				super.selectionOptionMenu();
				// The number is read at selection time, so the value that init stored is handed to
				// the telephone dialer call as a string.
				WDAPITel.telDialerCompose(GWDFWIN_OrderRowInfo.this.vWD_PhoneNumber.getString());
				}
			} //Classe GWDMOPT_Call
		} //Classe GWDMMENU_Call
	} //Classe GWDFWIN_OrderRowInfo
