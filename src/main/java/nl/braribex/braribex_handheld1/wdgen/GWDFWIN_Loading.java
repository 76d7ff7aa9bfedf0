/*
 * A small full-window status screen that shows one caption describing a running operation.
 * declarerGlobale takes an optional first parameter, MainCaptionType, which defaults to 1, and
 * sets DefaultFontSize to 10. init then sizes the label and picks its text from the caption type,
 * with types 5 to 7 shrinking the font to 8. Both globals start unallocated, so init depends on
 * declarerGlobale having run first. The nested activity class hands back the project's single
 * WIN_Loading instance.
 */
package nl.braribex.braribex_handheld1.wdgen;

import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDLibelle;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;
import fr.pcsoft.wdjava.framework.projet.WDParametre;

/**
 * WIN_Loading
 */
@SuppressWarnings("all")
public class GWDFWIN_Loading extends WDFenetre
{

	/**
	 * <p>Activité de la fenêtre WIN_Loading.</p>
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		public WDActiviteFenetre()
		{
		}

		@Override
		protected WDFenetre getFenetre()
		{
			// The activity returns the window object held by the project, not a new one, so both
			// refer to the same instance.
			return GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Loading;
		}
	}

	class GWDSTC_LoadingInfo extends WDLibelle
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
			setFenetre(GWDFWIN_Loading.this.getWDFenetreThis());
			setQuid(3401277669961783427L);
			setChecksum("1404969440");
			setNom("STC_LoadingInfo");

			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
			// The label shows "Loading" by default, and this text stays whenever init matches no
			// caption type.
			setLibelle(WDChaineMultilangue.getString("Loading", "Laden"));
			setNote(WDChaineMultilangue.getString("", ""));
			setEtatInitial(0);
			setPositionInitiale(2, 2);
			setTailleInitiale(266, 155);
			setPlan(0);
			setCadrageHorizontal(1);
			setCadrageVertical(1);
			setAncrage(0);

			setTailleMin(0, 0);
			setTailleMax(2147483647, 2147483647);
			setVisibleInitial(true);
			setAltitude(1);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);

			setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -13.0, 1), 3);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}

		// Activation des écouteurs du contrôle
		@Override
		public void activerEcoute()
		{
		}
	}

	// activerEcoute des controles de la fenêtre
	@Override
	public void activerEcoute()
	{
		// activerEcoute des événements de la fenêtre
	}

	public GWDSTC_LoadingInfo mWD_STC_LoadingInfo;

	// Déclaration des variables globales
	public WDObjet vWD_MainCaptionType = WDVarNonAllouee.ref;
	public WDObjet vWD_DefaultFontSize = WDVarNonAllouee.ref;

	// initialiserObjet des controles de la fenêtre
	@Override
	protected void creerChamps()
	{
		mWD_STC_LoadingInfo = new GWDSTC_LoadingInfo();
	}
	@Override
	// declaration des variables globales
	public void declarerGlobale(WDObjet[] p_tabParamDynamique)
	{
		super.declarerGlobale(p_tabParamDynamique);
		// A null or empty parameter array falls back to caption type 1.
		if((p_tabParamDynamique!=null?p_tabParamDynamique.length:0)>0)
		{
			vWD_MainCaptionType = p_tabParamDynamique[0];
		}
		else
		{
			vWD_MainCaptionType = new WDEntier(1);
		}
		ajouterVariableGlobale("MainCaptionType", vWD_MainCaptionType);
		vWD_MainCaptionType=WDParametre.traiterParametre(vWD_MainCaptionType, 1, true, 0);
		vWD_DefaultFontSize = new WDEntier();
		// The default size of 10 is applied first in init, and types 5 to 7 override it.
		vWD_DefaultFontSize.setValeur(10);
		ajouterVariableGlobale("DefaultFontSize", vWD_DefaultFontSize);
	}

	// Texte affiché selon le type de libellé demandé
	@Override
	public void init()
	{
		super.init();
		// The font size is set before the caption so that types 5 to 7 can override it afterwards.
		mWD_STC_LoadingInfo.setPoliceTaille(vWD_DefaultFontSize.getInt());
		// Each type is tested separately rather than with else-if, and at most one can match. For
		// example, type 6 gives size 8 and "Checking for update....", while type 9 leaves
		// "Loading" at size 10.
		if (vWD_MainCaptionType.opEgal(1))
		{
			mWD_STC_LoadingInfo.setValeur(WDChaineMultilangue.getString("Loading", "Laden"));
		}
		if (vWD_MainCaptionType.opEgal(2))
		{
			mWD_STC_LoadingInfo.setValeur(WDChaineMultilangue.getString("Saving", "Opslaan"));
		}
		if (vWD_MainCaptionType.opEgal(3))
		{
			mWD_STC_LoadingInfo.setValeur(WDChaineMultilangue.getString("Calculating", "Berekenen"));
		}
		if (vWD_MainCaptionType.opEgal(4))
		{
			mWD_STC_LoadingInfo.setValeur(WDChaineMultilangue.getString("Loading markers", "Punten laden"));
		}
		if (vWD_MainCaptionType.opEgal(5))
		{
			mWD_STC_LoadingInfo.setPoliceTaille(8);
			mWD_STC_LoadingInfo.setValeur(WDChaineMultilangue.getString("Creating databases", "Databases aanmaken"));
		}
		if (vWD_MainCaptionType.opEgal(6))
		{
			mWD_STC_LoadingInfo.setPoliceTaille(8);
			mWD_STC_LoadingInfo.setValeur(WDChaineMultilangue.getString("Checking for update....", "Checken voor update..."));
		}
		if (vWD_MainCaptionType.opEgal(7))
		{
			mWD_STC_LoadingInfo.setPoliceTaille(8);
			mWD_STC_LoadingInfo.setValeur(WDChaineMultilangue.getString("Deleting stratification points", "Stratificatie punten verwijderen"));
		}
		if (vWD_MainCaptionType.opEgal(8))
		{
			mWD_STC_LoadingInfo.setValeur(WDChaineMultilangue.getString("Deleting", "Verwijderen"));
		}
		// This runs after the caption and font size are final, whichever branch matched.
		WDAPIVM.multitache(-1);
	}

	// Initialisation des propriétés de la fenêtre
	@Override
	public void initialiserObjet()
	{
		setQuid(3401277541112013714L);
		setChecksum("1406099218");
		setNom("WIN_Loading");

		setType(1);
		setMenuContextuelSysteme();
		setNote(WDChaineMultilangue.getString("", ""));
		setCouleur(0);
		setCouleurFond(1644825);
		setPositionInitiale(0, 0);
		// The size is 272 by 161, and the label at offset 2,2 measures 266 by 155, leaving a
		// 2-pixel border inside the window.
		setTailleInitiale(272, 161);
		setTitre(WDChaineMultilangue.getString("", ""));

		setTailleMin(-1, -1);
		setTailleMax(20000, 20000);
		setVisibleInitial(true);
		setPersistant(true);
		setGFI(true);
		setAnimationFenetre(0);

		setImageFond(WDChaineMultilangue.getString("", ""), 4, 0, 1);
		activerEcoute();
		mWD_STC_LoadingInfo.initialiserObjet();
		ajouter("STC_LoadingInfo", mWD_STC_LoadingInfo);
		terminerInitialisation();
	}

	/**
	* Retourne true si la fenêtre est maximisée.
	*/
	@Override
	public boolean isMaximisee()
	{
		return false;
	}

	/**
	* Retourne true si la fenêtre possède une barre de titre.
	*/
	@Override
	public boolean isAvecBarreDeTitre()
	{
		// The window has no title bar or action bar but keeps the system bar, so only the label
		// shows.
		return false;
	}

	/**
	* Retourne true si la fenêtre possède une barre système.
	*/
	@Override
	public boolean isAvecBarreSysteme()
	{
		return true;
	}

	/**
	* Retourne true si la fenêtre possède des ascenseurs automatiques.
	*/
	@Override
	public boolean isAvecAscenseurAuto()
	{
		return true;
	}

	// Retourne true si la fenêtre possède une barre d'action Android.
	@Override
	public boolean isAvecActionBar()
	{
		return false;
	}

	/**
	* Retourne le nom du gabarit de la fenêtre.
	*/
	@Override
	public String getNomGabarit()
	{
		return "150 ActivAndroid 2";
	}
}
