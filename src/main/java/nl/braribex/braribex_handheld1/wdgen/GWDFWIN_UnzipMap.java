/*
 * Runs a map unzip as soon as the window initialises and reports the outcome. declarerGlobale
 * reads the zip path, the target folder and an optional auto-close flag from the window
 * parameters. init then calls GWDCPa.unzip_Joey synchronously, times the call, stores its result
 * string in a project-level field and shows the elapsed time in STC_info. With auto-close the
 * window closes itself after a short pause or an error dialog; otherwise a dialog is shown and the
 * hidden close button appears. fWD_showProgress is a separate gauge loop steered by the shared
 * UseProgressBar flag.
 */
package nl.braribex.braribex_handheld1.wdgen;

import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDivers;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIDate;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDDuree;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.ihm.WDBouton;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDLibelle;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;
import fr.pcsoft.wdjava.framework.projet.WDParametre;

public class GWDFWIN_UnzipMap extends WDFenetre {

	public GWDBTN_Close mWD_BTN_Close;
	
	public GWDSTC_info mWD_STC_info;
	
	
	/**
	 * Window parameters, left as WDVarNonAllouee.ref until declarerGlobale assigns them; init
	 * reads the first three.
	 */
	public WDObjet vWD_ZipFilePath = WDVarNonAllouee.ref;

	public WDObjet vWD_MapDataSetFolder = WDVarNonAllouee.ref;

	public WDObjet vWD_AutomaticClose = WDVarNonAllouee.ref;

	/**
	 * Flag that keeps fWD_showProgress looping; declarerGlobale sets it to true and registers it
	 * under the name UseProgressBar.
	 */
	public WDObjet vWD_UseProgressBar = WDVarNonAllouee.ref;

	
	
	
	
	/**
	 * Cycles the gauge for as long as UseProgressBar equals true, advancing it by one step per
	 * pass and yielding between passes.
	 */
	public void fWD_showProgress() {
		initExecProcLocale("ShowProgress");
		final WDObjet vWD_Counter = new WDEntier();
		try {
			vWD_Counter.setValeur(0);
			// The loop only exits when other code changes UseProgressBar; nothing in this method
			// clears it.
			while (vWD_UseProgressBar.opEgal(true)) {
				// The counter runs 1, 2, ... 101. On the pass after it reaches 101 the value is
				// above 100, so it resets to 0 and the gauge, drawn against a maximum of 100,
				// starts over.
				if (vWD_Counter.opSup(100)) {
					vWD_Counter.setValeur(0);
				} else {
					vWD_Counter.opInc();
				}
				WDAPIDivers.jauge(vWD_Counter.getInt(), 100);
				// Yields between steps so the gauge can repaint and other events are processed.
				WDAPIVM.multitache(100);
			}
		} finally {
			finExecProcLocale();
		}
	}


	/*---------------------section declaration-----------------------------*/
	
	@Override
	public void declarerGlobale(WDObjet[] p_parametresFenetre) {
		super.declarerGlobale(p_parametresFenetre);
		// A null parameter array counts as zero parameters.
		int nombreParametres = p_parametresFenetre != null ? p_parametresFenetre.length : 0;
		// ZipFilePath and MapDataSetFolder are mandatory. When one is absent its field becomes
		// null and erreurPassageParametreFenetre receives the supplied count and the missing
		// index, e.g. a single parameter gives (1, 1) for the folder.
		if (0 < nombreParametres) {
			vWD_ZipFilePath = p_parametresFenetre[0];
		} else {
			vWD_ZipFilePath = null;
			erreurPassageParametreFenetre(nombreParametres, 0);
		}
		ajouterVariableGlobale("ZipFilePath", vWD_ZipFilePath);
		
		if (1 < nombreParametres) {
			vWD_MapDataSetFolder = p_parametresFenetre[1];
		} else {
			vWD_MapDataSetFolder = null;
			erreurPassageParametreFenetre(nombreParametres, 1);
		}
		ajouterVariableGlobale("MapDataSetFolder", vWD_MapDataSetFolder);
		
		// AutomaticClose is optional and defaults to true, so a caller passing only two parameters
		// gets a self-closing window.
		if (2 < nombreParametres) {
			vWD_AutomaticClose = p_parametresFenetre[2];
		} else {
			vWD_AutomaticClose = new WDBooleen(true);
		}
		ajouterVariableGlobale("AutomaticClose", vWD_AutomaticClose);
		
		
		// These calls run after registration; positions 1 to 3 correspond to array indices 0 to 2
		// above.
		vWD_ZipFilePath = WDParametre.traiterParametre(vWD_ZipFilePath, 1, true, 0);
		vWD_MapDataSetFolder = WDParametre.traiterParametre(vWD_MapDataSetFolder, 2, true, 0);
		vWD_AutomaticClose = WDParametre.traiterParametre(vWD_AutomaticClose, 3, true, 0);
		
		// UseProgressBar is not a parameter; it always starts true here.
		vWD_UseProgressBar = new WDBooleen();
		vWD_UseProgressBar.setValeur(true);
		ajouterVariableGlobale("UseProgressBar", vWD_UseProgressBar);
		
	}
	
	/*---------------------section initialisation-----------------------------*/

	@Override
	public void init() {
		super.init();
		WDObjet vWD_CPAProcessResult = new WDChaineA();
		WDObjet vWD_TimeSpent = new WDDuree();
		
		// Yields briefly so pending events can run before the blocking unzip call.
		WDAPIVM.multitache(20);
		// The timer spans only the unzip and storing its result, so TimeSpent excludes any dialog
		// time.
		WDAPIVM.chronoDebut();
		// The result is text. Exactly "ok" means success below; any other text is treated as an
		// error message and shown verbatim.
		vWD_CPAProcessResult.setValeur(GWDCPa.unzip_Joey(vWD_ZipFilePath.getString(), vWD_MapDataSetFolder.getString()));
		// Kept in a project-level field, which outlives this window.
		GWDPBrariBex_handheld2.vWD_LastAndroidZipResultString.setValeur(vWD_CPAProcessResult);
		vWD_TimeSpent.setValeur(WDAPIVM.chronoFin());
		
		// Both label texts show the elapsed time as MM:SS. The manual-close variant adds a second
		// line saying the screen may now be closed.
		if (vWD_AutomaticClose.opEgal(true)) {
			mWD_STC_info.setValeur(new WDChaineA("Uitpakken klaar in ").opPlus(WDAPIDate.dureeVersChaine(vWD_TimeSpent, new WDChaineA("MM:SS"))).opPlus("..."));
		} else {
			mWD_STC_info.setValeur(new WDChaineA("Uitpakken klaar in ").opPlus(WDAPIDate.dureeVersChaine(vWD_TimeSpent, new WDChaineA("MM:SS"))).opPlus(".").opPlus("\r\n").opPlus("U kunt dit scherm nu afsluiten."));
		}
		if (vWD_CPAProcessResult.opEgal("ok")) {
			if (vWD_AutomaticClose.opEgal(true)) {
				// Gives the updated label a moment on screen before the automatic close below.
				WDAPIVM.multitache(200);
			} else {
				WDAPIDialogue.info(new WDChaineA("Uitpakken klaar...\r\nTijd: ").opPlus(WDAPIDate.dureeVersChaine(vWD_TimeSpent, new WDChaineA("MM:SS"))).getString());
			}
		} else {
			// A failure always gets a dialog with the time and the returned text, even when
			// AutomaticClose is true; the close step still runs afterwards.
			WDAPIDialogue.info(new WDChaineA("Fout met uitpakken:\r\nTijd: ").opPlus(WDAPIDate.dureeVersChaine(vWD_TimeSpent, new WDChaineA("MM:SS"))).opPlus("\r\n").opPlus(vWD_CPAProcessResult).getString());
		}
		if (vWD_AutomaticClose.opEgal(true)) {
			// Closes through the project-held window instance, the same one WDActiviteFenetre
			// returns.
			WDAPIFenetre.ferme(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_UnzipMap);
		} else {
			// The button starts hidden, so this is the only place in this class where it becomes
			// visible.
			mWD_BTN_Close.setVisible(true);
		}
	}


	/*---------------------section gestion baseclass-----------------------------*/

	
	@Override
	protected void creerChamps() {
		// Controls are only instantiated here; initialiserObjet dereferences both fields, so this
		// must run before it.
		mWD_STC_info = new GWDSTC_info();
		mWD_BTN_Close = new GWDBTN_Close();
	}


	@Override
	public void initialiserObjet() {
		setQuid(3397961868992073285L);
		setChecksum("1088633839");
		setNom("WIN_UnzipMap");
		setType(1);
		setMenuContextuelSysteme();
		setNote(WDChaineMultilangue.getString("",""));
		setCouleur(0);
		setCouleurFond(0x191919);
		setPositionInitiale(0, 0);
		setTailleInitiale(320, 197);
		setTitre(WDChaineMultilangue.getString("",""));
		setTailleMin(-1, -1);
		setTailleMax(20000, 20000);
		setVisibleInitial(true);
		setPersistant(true);
		setGFI(true);
		setAnimationFenetre(0);
		setImageFond(WDChaineMultilangue.getString("",""), 4, 0, 1);
		activerEcoute();
		// Each control is initialised and then registered under its name; terminerInitialisation
		// follows only after both are added.
		mWD_STC_info.initialiserObjet();
		ajouter("STC_info",mWD_STC_info);
		mWD_BTN_Close.initialiserObjet();
		ajouter("BTN_Close",mWD_BTN_Close);
terminerInitialisation();
	}

	/**
	 * The style overrides below mean no title bar and no action bar, while the system bar and
	 * automatic scrolling are on and the window is never maximised.
	 */
	@Override
	public boolean isMaximisee() {
		return false;
	}

	@Override
	public boolean isAvecBarreDeTitre() {
		return false;
	}

	@Override
	public boolean isAvecBarreSysteme() {
		return true;
	}

	@Override
	public boolean isAvecAscenseurAuto() {
		return true;
	}

	@Override
	public	boolean isAvecActionBar(){
		return false;
	}

	@Override
	public String getNomGabarit() {
		return "150 ActivAndroid 2";
	}

	/**
	 * The window itself listens for no events; only BTN_Close enables a listener.
	 */
	@Override
	public void activerEcoute() {}

	class GWDSTC_info extends WDLibelle {
		

		@Override
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFWIN_UnzipMap.this.getWDFenetreThis());
			setQuid(3397967839298749631L);
			setChecksum("1388481494");
			setNom("STC_info");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
			// Initial warning text, replaced by init once the unzip returns.
			setLibelle(WDChaineMultilangue.getString("While unpacking please do not hit the back button, you will get a message when the unpacking is finished. This process can take 15 minutes with large maps!","Tijdens het uitpakken a.u.b. niet op de terug knop drukken, u krijgt een melding wanneer het uitpakken klaar is. Dit kan bij grote mappen een kwartier duren!"));
			setNote(WDChaineMultilangue.getString("",""));
			setEtatInitial(0);
			setPositionInitiale(6, 2);
			setTailleInitiale(304, 191);
			setPlan(0);
			setCadrageHorizontal(1);
			setCadrageVertical(1);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(1);
			setTauxAncrage(1000,1000,1000,1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(0xffffff, -1, creerPolice("Droid Sans", -9.0, 0), 3);
			setCadreExterieur(1,-1,0x191919,0,4,4);
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute() {
		}
	}

	class GWDBTN_Close extends WDBouton {

		@Override
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
		}

		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFWIN_UnzipMap.this.getWDFenetreThis());
			setQuid(3397968556559765299L);
			setChecksum("1389959353");
			setNom("BTN_Close");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("X","X"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("",""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(252, 2);
			setTailleInitiale(60, 48);
			setPlan(0);
			setAncrage(0);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			// Hidden until init reveals it when AutomaticClose is not true.
			setVisibleInitial(false);
			setAltitude(2);
			setTauxAncrage(1000,1000,1000,1000);
			setNumTab(1);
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
			setStyleCadreRepos(2, 0xcecece, 0x191919, 0,4,4);
			setStyleCadreSurvol(2, 0xcecece, 0x191919, 0,4,4);
			setStyleCadreEnfonce(2, 0xcecece, 0x191919, 0,4,4);
			setImageFond9Images(new int[] {
					1, 4, 1, 
					2, 2, 2, 
					1, 4, 1 
			}, 10, 10, 6, 9);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10"), 1,0,1,1);
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			// ferme with no argument closes the window this click belongs to.
			WDAPIFenetre.ferme();
		}
		
		@Override
		public void activerEcoute() {
			// Enables click handling, which is what routes taps to clicSurBoutonGauche.
			activerEcouteurClic();
		}
	}
	
	/**
	 * Android activity wrapper bound to the single project-held instance of this window.
	 */
	public static class WDActiviteFenetre extends WDActivite {

		@Override
		protected WDFenetre getFenetre() {
			return GWDPBrariBex_handheld2.ms_Project.mWD_WIN_UnzipMap;
		}
	}
}
