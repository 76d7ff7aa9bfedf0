// WIN_Settings_Expert: the expert settings window, written from its callers (registered by the project, opened from WIN_Settings_User_2; the map-download procedures write to its STC_Update).
package nl.braribex.braribex_handheld1.wdgen;

import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.ihm.WDBouton;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDLibelle;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;

/**
 * Expert settings window with two controls: creerChamps constructs the back button and the update
 * label, initialiserObjet sets the window's properties and then initialises and registers each
 * control by name, and the back button's click closes a window through WDAPIFenetre.ferme().
 */
public class GWDFWIN_Settings_Expert extends WDFenetre
{
	/**
	 * Both fields are null until creerChamps runs, and initialiserObjet dereferences them, so
	 * creerChamps has to run first.
	 */
	public GWDBTN_Back mWD_BTN_Back;
	public GWDSTC_Update mWD_STC_Update;

	/**
	 * The Android activity for this window: getFenetre hands back the instance the project holds,
	 * so the activity and the project work on the same window object.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			return GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Settings_Expert;
		}
	}

	/**
	 * Empty: the window itself listens to no events, so the call in initialiserObjet does nothing.
	 */
	@Override
	public void activerEcoute()
	{
	}

	/**
	 * Only constructs the controls; each one gets its properties later, in initialiserObjet.
	 */
	@Override
	protected void creerChamps()
	{
		mWD_BTN_Back = new GWDBTN_Back();
		mWD_STC_Update = new GWDSTC_Update();
	}

	@Override
	public void initialiserObjet()
	{
		setNom("WIN_Settings_Expert");
		setType(1);
		setMenuContextuelSysteme();
		setNote(WDChaineMultilangue.getString("", ""));
		setCouleur(0);
		setCouleurFond(1644825);
		setPositionInitiale(0, 0);
		setTailleInitiale(320, 430);
		setTitre(WDChaineMultilangue.getString("Expert settings", "Expert instellingen"));
		setTailleMin(-1, -1);
		setTailleMax(20000, 20000);
		setVisibleInitial(true);
		setPersistant(true);
		setGFI(true);
		setAnimationFenetre(0);
		setImageFond(WDChaineMultilangue.getString("", ""), 4, 0, 1);
		// Window properties come first, then each control is initialised before ajouter registers
		// it, and terminerInitialisation runs last, once every control is in.
		activerEcoute();
		mWD_BTN_Back.initialiserObjet();
		// The name given to ajouter is the same one the control sets with setNom.
		ajouter("BTN_Back", mWD_BTN_Back);
		mWD_STC_Update.initialiserObjet();
		ajouter("STC_Update", mWD_STC_Update);
		terminerInitialisation();
	}

	/**
	 * These five overrides fix the layout: maximised, with title bar, system bar and automatic
	 * scrollbars, and without an action bar.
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
	 * Static label with no events of its own; it is a non-static inner class, so initialiserObjet
	 * can reach the enclosing window.
	 */
	class GWDSTC_Update extends WDLibelle
	{
		@Override
		public void activerEcoute()
		{
		}

		@Override
		public void initialiserObjet()
		{
			// super first, so the base control setup runs before this label's own properties are
			// applied.
			super.initialiserObjet();
			setFenetre(GWDFWIN_Settings_Expert.this.getWDFenetreThis());
			setNom("STC_Update");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
			setLibelle(WDChaineMultilangue.getString("..", ".."));
			setNote(WDChaineMultilangue.getString("", ""));
			setEtatInitial(0);
			setPositionInitiale(60, 2);
			setTailleInitiale(258, 56);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setAncrage(8);
			setTailleMin(0, 0);
			// Integer.MAX_VALUE on both sides leaves the label's size unbounded.
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(2);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(255, -1, creerPolice("Droid Sans", -7.0, 0), 3);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}
	}

	class GWDBTN_Back extends WDBouton
	{
		/**
		 * Switching on the click listener is what makes clicSurBoutonGauche get called for this
		 * button.
		 */
		@Override
		public void activerEcoute()
		{
			activerEcouteurClic();
		}

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_Settings_Expert.this.getWDFenetreThis());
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
			setImage(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\extra\'s\\return.png", "E:\\My Mobile Projects\\BrariBex_handheld2\\extra\'s\\return.png"), 0, 2);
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

		@Override
		public void clicSurBoutonGauche()
		{
			// The base click handling runs before WDAPIFenetre.ferme(), which is called with no
			// window named.
			super.clicSurBoutonGauche();
			WDAPIFenetre.ferme();
		}
	}
}
