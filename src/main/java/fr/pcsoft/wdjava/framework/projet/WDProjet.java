// The project: its windows, global variables, associated files and settings; starts the application and ends it.
package fr.pcsoft.wdjava.framework.projet;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.dialog.DialogBase;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.activite.CurrentActivity;
import fr.pcsoft.wdjava.framework.thread.ThreadHelper;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;

public abstract class WDProjet
{
	public static final boolean OS_WINDOWS = false;
	public static final boolean OS_MAC = false;
	public static final boolean OS_UNIX = true;
	public static final boolean JRE_64 = false;

	private static WDProjet instance = null;

	private final LinkedHashMap<String, WDFenetre> fenetres = new LinkedHashMap<String, WDFenetre>();
	private final HashSet<String> fenetresInternes = new HashSet<String>();
	private final HashMap<String, Integer> fichiersAssocies = new HashMap<String, Integer>();
	private final HashMap<String, WDObjet> variablesGlobales = new HashMap<String, WDObjet>();
	private final ArrayList<EcouteurFermeture> ecouteursFermeture = new ArrayList<EcouteurFermeture>();
	private String nom = "";
	private String nomAnalyse = "";
	private boolean modeGestionFichier = false;
	private boolean creationAutoFichierDonnees = false;
	private String[] nomsCollectionProcedure = new String[0];
	private String titreSuivant = null;
	private int dernierIdentifiant = 0;
	private Activity lanceur = null;

	protected WDProjet()
	{
		instance = this;
	}

	public static WDProjet getInstance()
	{
		return instance;
	}

	// ---------------------------------------------------------------- description (appelée par le projet généré)

	public void ajouterFenetre(final String nomFenetre, final WDFenetre fenetre)
	{
		fenetres.put(nomFenetre.toUpperCase(Locale.ROOT), fenetre);
	}

	public void ajouterFenetreInterne(final String nomFenetre)
	{
		fenetresInternes.add(nomFenetre.toUpperCase(Locale.ROOT));
	}

	/**
	 * The design-time path of an image and the drawable the build made of it. Images are found again by
	 * file name (with the options after '?'), as the controls name them from other folders.
	 */
	public void ajouterFichierAssocie(final String chemin, final int idRessource)
	{
		fichiersAssocies.put(getCleFichier(chemin), idRessource);
	}

	private static String getCleFichier(final String chemin)
	{
		String cle = chemin.replace('/', '\\');
		cle = cle.substring(cle.lastIndexOf('\\') + 1);
		return cle.toLowerCase(Locale.ROOT);
	}

	/**
	 * The drawable of an associated file, 0 when the file was not associated.
	 */
	public int getIdFichierAssocie(final String chemin)
	{
		final String cle = getCleFichier(chemin);
		Integer id = fichiersAssocies.get(cle);
		if (id == null && cle.indexOf('?') < 0) {
			for (final String c : fichiersAssocies.keySet()) {
				if (c.startsWith(cle + "?")) {
					id = fichiersAssocies.get(c);
					break;
				}
			}
		}
		return id != null ? id : 0;
	}

	public void setLangueProjet(final int[] langues, final int[] languesAlternatives, final int langueDefaut)
	{
		WDChaineMultilangue.setLangueProjet(langues, languesAlternatives, langueDefaut);
	}

	public int getLangueCourante()
	{
		return WDChaineMultilangue.getNation();
	}

	public void setLangueCourante(final int langue)
	{
		WDChaineMultilangue.nation(langue);
	}

	public void setNomAnalyseProjet(final String nomAnalyse)
	{
		this.nomAnalyse = nomAnalyse;
	}

	public String getNomAnalyseProjet()
	{
		return nomAnalyse;
	}

	public void setModeGestionFichier(final boolean modeGestionFichier)
	{
		this.modeGestionFichier = modeGestionFichier;
	}

	public void setCreationAutomatiqueFichierDonnees(final boolean creationAuto)
	{
		creationAutoFichierDonnees = creationAuto;
	}

	public boolean isCreationAutoFichierDonnees()
	{
		return creationAutoFichierDonnees;
	}

	public void setNomCollectionProcedure(final String[] noms)
	{
		nomsCollectionProcedure = noms;
	}

	public String[] getNomCollectionProcedure()
	{
		return nomsCollectionProcedure;
	}

	public void ajouterVariableGlobale(final String nomVariable, final WDObjet variable)
	{
		variablesGlobales.put(nomVariable.toUpperCase(Locale.ROOT), variable);
	}

	public WDObjet getVariableGlobale(final String nomVariable)
	{
		return variablesGlobales.get(nomVariable.toUpperCase(Locale.ROOT));
	}

	/**
	 * The window registered under the name (any case), null when there is none.
	 */
	public WDFenetre getFenetre(final String nomFenetre)
	{
		return fenetres.get(nomFenetre.toUpperCase(Locale.ROOT));
	}

	public Iterable<WDFenetre> getFenetres()
	{
		return fenetres.values();
	}

	// ---------------------------------------------------------------- ce que le projet généré redéfinit

	public abstract void initProjet();

	public String getVersionApplication()
	{
		return "";
	}

	public String getNomApplication()
	{
		return nom;
	}

	public boolean isModeAnsi()
	{
		return false;
	}

	public String getPackageRacine()
	{
		return "";
	}

	public int getIdIconeApplication()
	{
		return 0;
	}

	public int getInfoPlateforme(final EWDInfoPlateforme info)
	{
		return 0;
	}

	// ---------------------------------------------------------------- démarrage et fin

	/**
	 * Runs the project's initialisation code (on the 4GL thread).
	 */
	public void initialiserProjet(final String nomProjet, final String description, final String[] argv)
	{
		nom = nomProjet;
		// the activity that starts the project (windows opened by initProjet come in front of it)
		lanceur = CurrentActivity.getActivity();
		DialogBase.setInstanceAndroid();
		initProjet();
	}

	/**
	 * Opens the first window; the launcher activity ends once it is open.
	 */
	public void lancerProjet(final String premiereFenetre)
	{
		final Activity lanceur = this.lanceur;
		getFenetre(premiereFenetre).ouvrir(null);
		if (lanceur != null) {
			ThreadHelper.runOnUiThread(new Runnable() {
				@Override
				public void run()
				{
					lanceur.finish();
				}
			});
		}
	}

	public void ajouterEcouteurFermeture(final EcouteurFermeture ecouteur)
	{
		ecouteursFermeture.add(ecouteur);
	}

	/**
	 * Ends the application: tells the close listeners and closes every open window.
	 */
	public void terminerApplication()
	{
		for (final EcouteurFermeture ecouteur : new ArrayList<EcouteurFermeture>(ecouteursFermeture)) {
			ecouteur.onFermetureProjet();
		}
		ecouteursFermeture.clear();
		for (final WDFenetre fenetre : fenetres.values()) {
			if (fenetre.estOuverte()) {
				fenetre.ferme(false, true, null);
			}
		}
		final Activity activite = CurrentActivity.getActivity();
		if (activite != null) {
			ThreadHelper.runOnUiThread(new Runnable() {
				@Override
				public void run()
				{
					activite.finish();
				}
			});
		}
	}

	// ---------------------------------------------------------------- informations

	public String getNom()
	{
		return nom;
	}

	public String getTitreSuivant()
	{
		return titreSuivant;
	}

	public File getFichierErrWL()
	{
		return null;
	}

	public String getFormatMasqueDate()
	{
		return "JJ/MM/AAAA";
	}

	public String getFormatMasqueHeure()
	{
		return "HH:mm:SS";
	}

	/**
	 * Names of the months and days set on the project; null: the runtime's own.
	 */
	public String getMoisAnnee()
	{
		return null;
	}

	public String getJourSemaine()
	{
		return null;
	}

	public synchronized int getNouvelIdentifiant()
	{
		return ++dernierIdentifiant;
	}

	private static Context getContexteApplication()
	{
		final Activity activite = CurrentActivity.getActivity();
		return activite != null ? activite.getApplicationContext() : android.app.ActivityThread.currentApplication();
	}

	public String getRepertoireApplication()
	{
		final Context contexte = getContexteApplication();
		return contexte != null ? contexte.getFilesDir().getAbsolutePath() : "";
	}

	public String getRepertoireExecution()
	{
		return getRepertoireApplication();
	}

	public String getVersionOS()
	{
		return Build.VERSION.RELEASE;
	}

	public boolean isVersionCompatible(final int versionSdk)
	{
		return Build.VERSION.SDK_INT >= versionSdk;
	}

	/**
	 * The analysis (schema) shipped as the raw resource named after it.
	 */
	public InputStream ouvrirFluxAnalyseProjet()
	{
		final Context contexte = getContexteApplication();
		final int id = contexte.getResources().getIdentifier(nomAnalyse.toLowerCase(Locale.ROOT), "raw", contexte.getPackageName());
		return id != 0 ? contexte.getResources().openRawResource(id) : null;
	}

	// ---------------------------------------------------------------- asked by the HF layer

	/** A query compiled into the project by name; this project has none. */
	public fr.pcsoft.wdjava.framework.db.requete.WdrRequete getRequeteWDR(final String nom)
	{
		return null;
	}

	/** An Android application has no command line. */
	public String getParametreLigneCommande(final int rang)
	{
		return "";
	}

	/** The data files are used by this application alone. */
	public boolean isModeGestionFichierMultiUtilisateur()
	{
		return false;
	}
}
