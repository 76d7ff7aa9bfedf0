// A window of the application: its controls and local variables, its activity, and opening, initialisation and
// closing as the 4GL code sees them (declarerGlobale and init run on the 4GL thread, the views on the main thread).
package fr.pcsoft.wdjava.framework.ihm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ihm.activite.Activite;
import fr.pcsoft.wdjava.framework.ihm.activite.CurrentActivity;
import fr.pcsoft.wdjava.framework.ihm.activite.EcouteurActivite;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;
import fr.pcsoft.wdjava.framework.ihm.ecran.WDInitialisationEcran;
import fr.pcsoft.wdjava.framework.ihm.execution.ModeCheck;
import fr.pcsoft.wdjava.framework.ihm.menu.MenuSpec;
import fr.pcsoft.wdjava.framework.ihm.menu.WDMenuContextuel;
import fr.pcsoft.wdjava.framework.ihm.toast.ToastHelper;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.thread.ThreadHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

public abstract class WDFenetre extends WDFenetreBase implements ScreenFileMapper
{
	public static final int ETAT_FERMEE = 8;

	private final LinkedHashMap<String, ControlBase> champs = new LinkedHashMap<String, ControlBase>();
	private final HashMap<String, WDObjet> variablesGlobales = new HashMap<String, WDObjet>();
	private final ArrayList<EcouteurActivite> ecouteursActivite = new ArrayList<EcouteurActivite>();
	private volatile Activite activite = null;
	private volatile boolean ouverte = false;
	private volatile boolean initialisee = false;
	private WDObjet[] parametres = null;
	private FrameLayout racine = null;
	private ProgressBar jauge = null;

	public WDFenetre()
	{
	}

	public WDFenetre getWDFenetreThis()
	{
		return this;
	}

	// ---------------------------------------------------------------- ce que la fenêtre générée définit

	protected abstract void creerChamps();

	public void declarerGlobale(final WDObjet[] parametres)
	{
	}

	public void init()
	{
	}

	public void fermetureFenetre()
	{
	}

	public boolean isMaximisee()
	{
		return false;
	}

	public boolean isAvecBarreDeTitre()
	{
		return true;
	}

	public boolean isAvecBarreSysteme()
	{
		return true;
	}

	public boolean isAvecAscenseurAuto()
	{
		return false;
	}

	public boolean isAvecActionBar()
	{
		return false;
	}

	public boolean isAvecActionBarExt()
	{
		return isAvecActionBar();
	}

	public String getNomGabarit()
	{
		return "";
	}

	// ---------------------------------------------------------------- description (code généré)

	public void ajouter(final String nomChamp, final ControlBase champ)
	{
		champs.put(nomChamp.toUpperCase(Locale.ROOT), champ);
		if (champ instanceof ChampZR) {
			final View vue = ((ChampZR) champ).getVue();
			if (vue != null && racine != null) {
				ThreadHelper.runOnUiThreadAndWait(new Runnable() {
					@Override
					public void run()
					{
						retirer(vue);
						racine.addView(vue);
					}
				});
			}
		}
	}

	/**
	 * The control of the window with this name (any case), null when there is none.
	 */
	public ControlBase getChamp(final String nomChamp)
	{
		return champs.get(nomChamp.toUpperCase(Locale.ROOT));
	}

	/**
	 * A context menu of the window, known by its name.
	 */
	public void ajouterMenuContextuel(final WDMenuContextuel menu)
	{
		ajouter(menu._getNom(), menu);
	}

	/**
	 * Fills the Android context menu of a control with its menu (on the main thread).
	 */
	void creerMenu(final ContextMenu menu, final MenuSpec specification)
	{
		((WDMenuContextuel) specification).remplir(menu);
	}

	/**
	 * Shows in the controls bound to a data file the file's current record (every bound control when no
	 * file is named).
	 */
	public void afficherFichier(final String fichier)
	{
		new FileScreenListener(this, fichier).onContainer(this);
	}

	@Override
	public void fichierVersEcran(final String fichier)
	{
		for (final ControlBase champ : champs.values().toArray(new ControlBase[0])) {
			if (champ instanceof ChampZR) {
				((ChampZR) champ).fichierVersEcran(fichier);
			}
		}
	}

	@Override
	public void ecranVersFichier(final String fichier)
	{
		for (final ControlBase champ : champs.values().toArray(new ControlBase[0])) {
			if (champ instanceof ChampZR) {
				((ChampZR) champ).ecranVersFichier(fichier);
			}
		}
	}

	@Override
	public Object getUIComp()
	{
		return getVue();
	}

	// ---------------------------------------------------------------- actions prédéfinies des boutons

	private WDObjet valeurRenvoyee = null;

	/**
	 * The control the user is in (a button does not take the focus from it), by name; none: null.
	 */
	public String getChampPrecedent()
	{
		for (final ControlBase champ : champs.values()) {
			final View v = champ instanceof ChampZR ? ((ChampZR) champ).getCompPrincipal() : null;
			if (v != null && v.hasFocus()) {
				return champ._getNom();
			}
		}
		return null;
	}

	/**
	 * The data file the window browses, and its browse item: a window of this runtime browses none.
	 */
	public String getFichierParcouru()
	{
		return null;
	}

	public String getRubriqueParcourue()
	{
		return null;
	}

	/**
	 * A window fills the screen of the device: maximising or restoring it changes nothing.
	 */
	public void maximise()
	{
	}

	public void restaure()
	{
	}

	/**
	 * Puts the application in the background.
	 */
	public void iconise()
	{
		final Activite a = activite;
		if (a != null) {
			ThreadHelper.runOnUiThread(new Runnable() {
				@Override
				public void run()
				{
					a.getActivite().moveTaskToBack(true);
				}
			});
		}
	}

	/**
	 * The device has no clipboard for images to put a capture of the screen in: nothing is done.
	 */
	public void captureEcran()
	{
	}

	public void setValeurRenvoyee(final WDObjet valeur)
	{
		valeurRenvoyee = valeur;
	}

	/**
	 * Puts the controls back to their initial values: the controls here keep none, so they stay as they are.
	 */
	public void raz(final boolean executerInit)
	{
	}

	/**
	 * Told when the window has applied its anchoring after a change of its size.
	 */
	public interface EcouteurAncrageFenetre
	{
		void onAncrage();
	}

	boolean ancragePending = false;
	ArrayList<EcouteurAncrageFenetre> ecouteursAncrage = null;
	private volatile boolean tailleSuivie = false;

	/**
	 * Applies a change of the window's size to its controls, each by its anchor (on the main thread).
	 */
	void appliquerAncrage(final int modifLargeur, final int modifHauteur, final int modifX, final int modifY)
	{
		largeur += modifLargeur;
		hauteur += modifHauteur;
		ancrerChamps(champs.values(), modifLargeur, modifHauteur);
		final View v = getVue();
		if (v != null) {
			v.requestLayout();
		}
	}

	/**
	 * A maximised window takes the size of the activity's content area: once that area is laid out (the window
	 * shown, the device turned), a difference from the window's size is applied by its anchors; the layout that
	 * follows finds none, and the window's declarations and init, waiting on the 4GL thread, go on.
	 */
	private void suivreTaille(final View zone)
	{
		if (zone.getWidth() == 0 || ancragePending) {
			return;
		}
		final int modifLargeur = WDInitialisationEcran.depuisPixels(zone.getWidth()) - largeur;
		final int modifHauteur = WDInitialisationEcran.depuisPixels(zone.getHeight()) - hauteur;
		if (modifLargeur != 0 || modifHauteur != 0) {
			ancragePending = true;
			zone.post(new AncrageRunnable(new WDFenetreAncrage(this), modifLargeur, modifHauteur));
		}
		else if (!tailleSuivie) {
			ThreadHelper.executer4GL(() -> tailleSuivie = true);
		}
	}

	public void ajouterVariableGlobale(final String nomVariable, final WDObjet variable)
	{
		variablesGlobales.put(nomVariable.toUpperCase(Locale.ROOT), variable);
	}

	public WDObjet getVariableGlobale(final String nomVariable)
	{
		return variablesGlobales.get(nomVariable.toUpperCase(Locale.ROOT));
	}

	public void setTitre(final String titre)
	{
		libelle = titre;
		final Activite a = activite;
		if (a != null) {
			ThreadHelper.runOnUiThread(new Runnable() {
				@Override
				public void run()
				{
					a.getActivite().setTitle(libelle);
				}
			});
		}
	}

	public void setTitre(final WDObjet titre)
	{
		setTitre(titre.getString());
	}

	/**
	 * A window's caption is its title.
	 */
	@Override
	public void setLibelle(final String libelle)
	{
		setTitre(libelle);
	}

	public void setImageFond(final String image, final int mode, final int option, final int position)
	{
		imageFond = chargerImage(image);
	}

	public void setGFI(final boolean gfi)
	{
	}

	public void setAnimationFenetre(final int animation)
	{
	}

	/**
	 * A parameter the window needs was not passed.
	 */
	protected void erreurPassageParametreFenetre(final int nbRecus, final int indice)
	{
		WDErreurManager.throwMessage(nom + ": parameter " + (indice + 1) + " is missing (" + nbRecus + " passed).");
	}

	public void initExecProcLocale(final String nomProcedure)
	{
		WDAppelContexte.getContexte().initPCodeExecProcLocale(nomProcedure, this);
	}

	public void finExecProcLocale()
	{
		WDAppelContexte.getContexte().finPCode();
	}

	// Throws what a window procedure caught as it is, checked or not.
	@SuppressWarnings("unchecked")
	protected static <T extends Throwable> RuntimeException rethrow$(final Throwable t) throws T
	{
		throw (T) t;
	}

	// ---------------------------------------------------------------- vue

	@Override
	protected View creerVue(final Context contexte)
	{
		return racine;
	}

	@Override
	protected void placer(final View v)
	{
	}

	@Override
	public void terminerInitialisation()
	{
		ThreadHelper.runOnUiThreadAndWait(new Runnable() {
			@Override
			public void run()
			{
				majVue(racine);
				activite.getActivite().setTitle(libelle);
			}
		});
	}

	@Override
	public View getVue()
	{
		return racine;
	}

	@Override
	public View getCompPrincipal()
	{
		return racine;
	}

	@Override
	protected Context getContexteAndroid()
	{
		final Activite a = activite;
		return a != null ? a.getActivite() : null;
	}

	public Activity getActivite()
	{
		final Activite a = activite;
		return a != null ? a.getActivite() : null;
	}

	@Override
	public boolean isFenetreCree()
	{
		return initialisee;
	}

	// ---------------------------------------------------------------- ouverture et fermeture

	public boolean estOuverte()
	{
		return ouverte;
	}

	/**
	 * Checks the window is open before the code uses its controls.
	 */
	public void verifierOuverte()
	{
		if (!ouverte) {
			WDErreurManager.throwMessage(nom + ": the window is not open.");
		}
	}

	/**
	 * Opens the window (on the 4GL thread): starts its activity and returns once the window's
	 * declarations and init have run. An open window stays as it is.
	 */
	public void ouvrir(final WDObjet[] parametresOuverture)
	{
		if (ouverte) {
			return;
		}
		parametres = parametresOuverture;
		ouverte = true;
		initialisee = false;
		final Class<?> classeActivite = getClasseActivite();
		ThreadHelper.runOnUiThread(new Runnable() {
			@Override
			public void run()
			{
				final Activity courante = CurrentActivity.getActivity();
				courante.startActivity(new Intent(courante, classeActivite));
			}
		});
		ThreadHelper.traiterTachesJusqua(() -> initialisee || !ouverte);
	}

	private Class<?> getClasseActivite()
	{
		for (final Class<?> c : getClass().getDeclaredClasses()) {
			if (WDActivite.class.isAssignableFrom(c)) {
				return c;
			}
		}
		return null;
	}

	/**
	 * Builds the window in the activity that shows it (on the 4GL thread): the views on the main
	 * thread, then the declarations and the init code.
	 */
	public void initialiserFenetre(final Activite activiteFenetre)
	{
		activite = activiteFenetre;
		ouverte = true;
		ThreadHelper.runOnUiThreadAndWait(new Runnable() {
			@Override
			public void run()
			{
				final Activity a = activiteFenetre.getActivite();
				champs.clear();
				racine = new FrameLayout(a);
				creerChamps();
				initialiserObjet();
				View contenu = racine;
				if (isAvecAscenseurAuto()) {
					final ScrollView defilement = new ScrollView(a);
					defilement.setFillViewport(true);
					defilement.addView(racine);
					contenu = defilement;
				}
				a.setContentView(contenu);
				tailleSuivie = !isMaximisee();
				if (isMaximisee()) {
					contenu.addOnLayoutChangeListener((v, g, h, d, b, ag, ah, ad, ab) -> suivreTaille(v));
				}
			}
		});
		// the declarations and the init see the window at its size
		ThreadHelper.traiterTachesJusqua(() -> tailleSuivie || !ouverte);
		final WDContexte contexte = WDAppelContexte.getContexte();
		contexte.initPCode(PCODE_DECLARATION, this);
		try {
			declarerGlobale(parametres);
		}
		catch (final Throwable t) {
			initialisee = true;
			throw t;
		}
		finally {
			contexte.finPCode();
		}
		contexte.initPCode(PCODE_INIT, this);
		try {
			init();
		}
		finally {
			contexte.finPCode();
			initialisee = true;
		}
	}

	/**
	 * Closes the window: runs its closing code when asked, then ends its activity.
	 */
	public void ferme(final boolean executerFermeture, final boolean finirActivite, final WDObjet valeurRenvoyee)
	{
		if (!ThreadHelper.isThread4GL()) {
			ModeCheck.executer(new Runnable() {
				@Override
				public void run()
				{
					ferme(executerFermeture, finirActivite, valeurRenvoyee);
				}
			});
			return;
		}
		if (!ouverte) {
			return;
		}
		if (valeurRenvoyee != null) {
			this.valeurRenvoyee = valeurRenvoyee;
		}
		if (executerFermeture) {
			executerCodeFermeture();
		}
		ouverte = false;
		initialisee = false;
		final Activite a = activite;
		if (finirActivite && a != null) {
			ThreadHelper.runOnUiThread(new Runnable() {
				@Override
				public void run()
				{
					a.getActivite().finish();
				}
			});
		}
	}

	/**
	 * The user's request to close the window (back key): runs its closing code, then closes it, unless that code
	 * answered the request with a toast (as "press back again to ..."): then the window stays open.
	 */
	public void demanderFermeture()
	{
		if (!ThreadHelper.isThread4GL()) {
			ModeCheck.executer(new Runnable() {
				@Override
				public void run()
				{
					demanderFermeture();
				}
			});
			return;
		}
		if (!ouverte) {
			return;
		}
		final int toasts = ToastHelper.getNbAffiches();
		executerCodeFermeture();
		if (ToastHelper.getNbAffiches() == toasts) {
			ferme(false, true, null);
		}
	}

	/**
	 * Runs the window's closing code (on the 4GL thread).
	 */
	private void executerCodeFermeture()
	{
		final WDContexte contexte = WDAppelContexte.getContexte();
		contexte.initPCode(PCODE_FERMETURE, this);
		try {
			fermetureFenetre();
		}
		finally {
			contexte.finPCode();
		}
	}

	@Override
	public void release()
	{
		champs.clear();
		variablesGlobales.clear();
		activite = null;
		racine = null;
	}

	// ---------------------------------------------------------------- activité

	public void ajouterEcouteurActivite(final EcouteurActivite ecouteur)
	{
		ecouteursActivite.add(ecouteur);
	}

	public void supprimerEcouteurActivite(final EcouteurActivite ecouteur)
	{
		ecouteursActivite.remove(ecouteur);
	}

	private EcouteurActivite[] getEcouteursActivite()
	{
		return ecouteursActivite.toArray(new EcouteurActivite[0]);
	}

	public void activity_onStart(final Activity a)
	{
		for (final EcouteurActivite e : getEcouteursActivite()) {
			e.onStart(a);
		}
	}

	public void activity_onResume(final Activity a)
	{
		for (final EcouteurActivite e : getEcouteursActivite()) {
			e.onResume(a);
		}
	}

	public void activity_onPause(final Activity a)
	{
		for (final EcouteurActivite e : getEcouteursActivite()) {
			e.onPause(a);
		}
	}

	public void activity_onStop(final Activity a)
	{
		for (final EcouteurActivite e : getEcouteursActivite()) {
			e.onStop(a);
		}
	}

	/**
	 * The device turned: the window follows the new size of the content area once it is laid out again.
	 */
	public void activity_OnConfigurationChanged()
	{
		final Activite a = activite;
		if (a != null) {
			a.getActivite().getWindow().getDecorView().requestLayout();
		}
	}

	public void activity_onPrepareOptionsMenu(final Activity a, final Menu menu)
	{
	}

	public void activity_onOptionsItemSelected(final Activity a, final MenuItem item)
	{
		for (final EcouteurActivite e : getEcouteursActivite()) {
			e.onSelectOption(a, item);
		}
	}

	public boolean traiterLettreAppel(final KeyEvent evenement)
	{
		return false;
	}

	/**
	 * The button that cancels the window (run by the back key), none here.
	 */
	public ChampZR getBoutonAbandon()
	{
		return null;
	}

	public void focusInitial()
	{
	}

	/**
	 * Shows the window's progress gauge (at its bottom) at a value out of a maximum.
	 */
	public void afficherJauge(final String libelleJauge, final int maximum, final int valeur)
	{
		ThreadHelper.runOnUiThreadAndWait(new Runnable() {
			@Override
			public void run()
			{
				if (jauge == null) {
					jauge = new ProgressBar(racine.getContext(), null, android.R.attr.progressBarStyleHorizontal);
					racine.addView(jauge, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
				}
				jauge.setMax(maximum);
				jauge.setProgress(valeur);
			}
		});
	}

	public void masquerJauge()
	{
		ThreadHelper.runOnUiThreadAndWait(new Runnable() {
			@Override
			public void run()
			{
				retirer(jauge);
				jauge = null;
			}
		});
	}
}
