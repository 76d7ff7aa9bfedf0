// Drives the app under Robolectric as a person would: prepares its settings and users through its own HF files and
// procedure, starts WDLanceur, starts the activities the app asks for, reads and answers dialogs, lists a window's
// controls and saves the screen as PNG.
package nl.braribex.braribex_handheld1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.hyperfile.HFRecord;
import fr.pcsoft.wdjava.framework.ihm.ChampZR;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.execution.ModeCheck;
import fr.pcsoft.wdjava.framework.thread.ThreadHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import labstub.LabStub;

import nl.braribex.braribex_handheld1.wdgen.GWDFWIN_ChooseOrderRow;
import nl.braribex.braribex_handheld1.wdgen.GWDFWIN_Login;
import nl.braribex.braribex_handheld1.wdgen.GWDPBrariBex_handheld2;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

public class AppDriver
{
	private final List<Activity> activites = new ArrayList<Activity>();
	/** The intents the app started for other apps (no component of its own), in order. */
	public final List<Intent> intentions = new ArrayList<Intent>();

	/**
	 * Before the start, as the app's settings window and user download would: the web-service host stored in the
	 * settings table of Settings.db (a row as UpdateSetting adds it) and users (login, password, name, language)
	 * added to User.db, in the files the app's start opens.
	 */
	public void preparer(final String hote, final String[]... utilisateurs)
	{
		// the device has its SD card
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		final File settings = new File(Environment.getExternalStorageDirectory(), "BrariBex_MapData/Settings.db");
		final File users = RuntimeEnvironment.getApplication().getDatabasePath("User.db");
		settings.getParentFile().mkdirs();
		users.getParentFile().mkdirs();
		// the project (and so its analysis) as the launcher's start will have it
		GWDPBrariBex_handheld2.ms_Project.getNomAnalyseProjet();
		final Throwable[] erreur = { new AssertionError("settings and users could not be prepared") };
		ModeCheck.executer(() -> {
			try {
				ouvrir("SettingsDb", settings, "settings");
				final HFRecord reglages = WDAPIHF.getFichierSansCasseNiAccent("settings");
				WDAPIHF.hRaz(reglages);
				reglages.getRubriqueSansCasseNiAccent("settingname").setValeur("WebserviceHost");
				reglages.getRubriqueSansCasseNiAccent("settingvalue").setValeur(hote);
				reglages.getRubriqueSansCasseNiAccent("gebruikersid").setValeur(0);
				WDAPIHF.hAjoute(reglages);
				ouvrir("UserDb", users, "gebruikers");
				final HFRecord gebruikers = WDAPIHF.getFichierSansCasseNiAccent("gebruikers");
				int id = 1;
				for (final String[] u : utilisateurs) {
					WDAPIHF.hRaz(gebruikers);
					gebruikers.getRubriqueSansCasseNiAccent("gebruikersid").setValeur(id);
					gebruikers.getRubriqueSansCasseNiAccent("monsternemerid").setValeur(id++);
					gebruikers.getRubriqueSansCasseNiAccent("inlognaam").setValeur(u[0]);
					gebruikers.getRubriqueSansCasseNiAccent("wachtwoord").setValeur(u[1]);
					gebruikers.getRubriqueSansCasseNiAccent("naam").setValeur(u[2]);
					gebruikers.getRubriqueSansCasseNiAccent("monsternemernaam").setValeur(u[2]);
					gebruikers.getRubriqueSansCasseNiAccent("languageid").setValeur(Integer.parseInt(u[3]));
					WDAPIHF.hAjoute(gebruikers);
				}
				WDAPIHF.hFermeConnexion(new WDChaineA("SettingsDb"));
				WDAPIHF.hFermeConnexion(new WDChaineA("UserDb"));
				erreur[0] = null;
			}
			catch (final Throwable t) {
				erreur[0] = t;
			}
		});
		attendre();
		if (erreur[0] != null) {
			throw new AssertionError(erreur[0]);
		}
	}

	private static void ouvrir(final String connexion, final File base, final String fichier)
	{
		WDAPIHF.hDecritConnexion(connexion, "", "", base.getPath(), "", "WinDevSQLite", 3);
		final HFRecord f = WDAPIHF.getFichierSansCasseNiAccent(fichier);
		WDAPIHF.hChangeConnexion(f, new WDChaineA(connexion));
		if (WDAPIHF.hOuvre(f).opEgal(false)) {
			WDAPIHF.hCreation(f);
		}
	}

	/** Starts the app as Android does: its launcher activity. */
	public void lancer()
	{
		activites.add(Robolectric.buildActivity(GWDPBrariBex_handheld2.WDLanceur.class).setup().get());
		attendre();
	}

	/** Idles the main looper and starts the activities asked for, until the 4GL thread waits (for the user) or is done. */
	public void attendre()
	{
		int calme = 0;
		for (int i = 0; i < 60000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			final Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (intent != null && intent.getComponent() == null) {
				// an intent for another app (phone dialer...): kept for the test to look at
				intentions.add(intent);
				continue;
			}
			if (intent != null) {
				try {
					activites.add(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get());
				}
				catch (final ClassNotFoundException e) {
					throw new AssertionError(e);
				}
				calme = 0;
				continue;
			}
			// a timed wait (multitache, a window opening) goes on by itself: only an open wait, seen a few times
			// running, is the user's turn
			final Thread t = thread4GL();
			// (a timer's call queued behind a question waits with it)
			if ((ThreadHelper.isInactif() || dialogue() != null) && shadowOf(Looper.getMainLooper()).isIdle() && (t == null || t.getState() == Thread.State.WAITING)) {
				if (++calme >= 20) {
					return;
				}
			}
			else {
				calme = 0;
			}
			try {
				Thread.sleep(1);
			}
			catch (final InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("the 4GL thread did not come to a wait");
	}

	private Thread thread4GL;

	private Thread thread4GL()
	{
		if (thread4GL == null) {
			for (final Thread t : Thread.getAllStackTraces().keySet()) {
				if (t.getName().equals("4GL")) {
					thread4GL = t;
				}
			}
		}
		return thread4GL;
	}

	/** The dialog on screen, null when none. */
	public AlertDialog dialogue()
	{
		final Dialog d = ShadowDialog.getLatestDialog();
		return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
	}

	public static String texte(final AlertDialog d)
	{
		return String.valueOf(shadowOf(d).getMessage());
	}

	/** Presses a button of the dialog on screen (AlertDialog.BUTTON_POSITIVE: OK/Yes) and waits. */
	public void repondre(final int bouton)
	{
		dialogue().getButton(bouton).performClick();
		attendre();
	}

	public void cliquer(final ChampZR champ)
	{
		champ.getVue().performClick();
		attendre();
	}

	public void saisir(final ChampZR champ, final String texte)
	{
		((TextView) champ.getCompPrincipal()).setText(texte);
	}

	/** The activity in front: the last started one still running. */
	public Activity devant()
	{
		for (int i = activites.size() - 1; i >= 0; i--) {
			if (!activites.get(i).isFinishing()) {
				return activites.get(i);
			}
		}
		return null;
	}

	/** The window's controls (its mWD_ fields), one line each: name, visibility and what they show. */
	public static List<String> controles(final WDFenetre fenetre)
	{
		final List<String> lignes = new ArrayList<String>();
		for (final Field f : fenetre.getClass().getFields()) {
			Object champ;
			try {
				champ = f.get(fenetre);
			}
			catch (final IllegalAccessException e) {
				throw new AssertionError(e);
			}
			if (champ instanceof ChampZR && f.getName().startsWith("mWD_")) {
				final View v = ((ChampZR) champ).getVue();
				final List<String> textes = new ArrayList<String>();
				textes(v, textes);
				lignes.add(((ChampZR) champ)._getNom() + (v != null && v.getVisibility() == View.VISIBLE ? "" : " (hidden)") + ": " + String.join(" | ", textes));
			}
		}
		return lignes;
	}

	private static void textes(final View v, final List<String> textes)
	{
		if (v instanceof CompoundButton) {
			textes.add((((CompoundButton) v).isChecked() ? "[x] " : "[ ] ") + ((CompoundButton) v).getText());
		}
		else if (v instanceof TextView) {
			textes.add("\"" + ((TextView) v).getText() + "\"");
		}
		else if (v instanceof ProgressBar) {
			textes.add("progress " + ((ProgressBar) v).getProgress() + "/" + ((ProgressBar) v).getMax());
		}
		else if (v instanceof ImageView) {
			textes.add("[image]");
		}
		else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				textes(((ViewGroup) v).getChildAt(i), textes);
			}
		}
	}

	/** Draws the activity's screen (its decor view at the display's size) into a PNG file. */
	public static void png(final Activity activite, final File fichier) throws Exception
	{
		final DisplayMetrics m = activite.getResources().getDisplayMetrics();
		final View decor = activite.getWindow().getDecorView();
		decor.measure(View.MeasureSpec.makeMeasureSpec(m.widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(m.heightPixels, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, m.widthPixels, m.heightPixels);
		final Bitmap image = Bitmap.createBitmap(m.widthPixels, m.heightPixels, Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(image));
		fichier.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(fichier)) {
			image.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/**
	 * Starts the lab stand-in (stubs/) in this JVM on 127.0.0.1, SOAP on port 80 and FTP on 60100 as the app calls them,
	 * passive ports 60101-60110, from stubs/data with a fresh work folder target/labstub/<n>. The one started before (by
	 * any test, in any sandbox) is stopped first; a stand-in of another JVM (another test run) is waited for.
	 */
	public static LabStub labo()
	{
		return labo(java.nio.file.Path.of("stubs/data"));
	}

	/**
	 * For a test that needs no server at 127.0.0.1: holds the stand-ins' lock, so no other JVM runs one meanwhile
	 * (released by {@link #finLabo()} or the JVM's end).
	 */
	public static void aucunLabo()
	{
		labo(null);
	}

	/** {@link #labo()} on other data files (e.g. a changed copy of stubs/data); null: none, the lock only. */
	public static LabStub labo(final java.nio.file.Path donnees)
	{
		try {
			finLabo();
			// the ports are the machine's: test runs in other JVMs wait their turn
			final java.nio.channels.FileChannel verrou = java.nio.channels.FileChannel.open(java.nio.file.Path.of(System.getProperty("java.io.tmpdir"), "labstub.lock"),
					java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.WRITE);
			verrou.lock();
			final LabStub labo = donnees == null ? null : LabStub.start(donnees, java.nio.file.Files.createTempDirectory(java.nio.file.Files.createDirectories(java.nio.file.Path.of("target/labstub")), "work"), true, "127.0.0.1", 80, 60100, "60101-60110");
			System.getProperties().put("labstub.running", (AutoCloseable) () -> {
				try {
					if (labo != null) {
						labo.stop();
					}
				}
				finally {
					verrou.close();
				}
			});
			return labo;
		}
		catch (final Exception e) {
			throw new AssertionError(e);
		}
	}

	/** A copy of the stand-in's data without the account that the service password of this operation belongs to. */
	public static java.nio.file.Path zonderAccount(final String operatie) throws Exception
	{
		final java.nio.file.Path donnees = java.nio.file.Files.createTempDirectory(java.nio.file.Files.createDirectories(java.nio.file.Path.of("target/labstub")), "data");
		try (java.util.stream.Stream<java.nio.file.Path> fichiers = java.nio.file.Files.list(java.nio.file.Path.of("stubs/data"))) {
			for (final java.nio.file.Path f : (Iterable<java.nio.file.Path>) fichiers::iterator) {
				java.nio.file.Files.copy(f, donnees.resolve(f.getFileName()));
			}
		}
		final java.nio.file.Path comptes = donnees.resolve("accounts.tsv");
		java.nio.file.Files.write(comptes, java.nio.file.Files.readAllLines(comptes).stream().filter(l -> !l.startsWith("SOAP\t" + operatie + "\t")).collect(java.util.stream.Collectors.toList()));
		return donnees;
	}

	/** Stops the stand-in started by {@link #labo()} (call it in the test's @After: the ports are the machine's). */
	public static void finLabo() throws Exception
	{
		final Object avant = System.getProperties().remove("labstub.running");
		if (avant instanceof AutoCloseable) {
			((AutoCloseable) avant).close();
		}
	}

	/**
	 * Answers the dialogs on screen as a user: a message with OK, a question with Yes when its text holds one of
	 * {@code oui}, else No. Returns the texts seen.
	 */
	public List<String> repondreTout(final String... oui)
	{
		final List<String> vus = new ArrayList<String>();
		for (AlertDialog d = dialogue(); d != null; d = dialogue()) {
			final String t = texte(d);
			vus.add(t);
			final android.widget.Button non = d.getButton(AlertDialog.BUTTON_NEGATIVE);
			boolean question = non != null && non.getVisibility() == View.VISIBLE, accord = !question;
			for (final String o : oui) {
				accord |= t.contains(o);
			}
			repondre(accord ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE);
		}
		return vus;
	}

	/**
	 * The first sync as a user does it, against the stand-in on the host of {@link #preparer}: app started (version
	 * question answered No), WIN_Login BTN_UpdateData fetches the users, log in, WIN_ChooseOrderRow BTN_UpdateData runs the
	 * full sync; questions holding one of {@code oui} are answered Yes (e.g. "map" for the map-set downloads), others No.
	 * Returns the texts of the dialogs shown after the login; WIN_ChooseOrderRow is in front.
	 */
	public List<String> synchroniser(final String nom, final String motDePasse, final String... oui)
	{
		lancer();
		repondreTout();
		final GWDFWIN_Login login = GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Login;
		cliquer((ChampZR) login.getChamp("BTN_UpdateData"));
		repondre(AlertDialog.BUTTON_POSITIVE);
		repondreTout();
		saisir((ChampZR) login.getChamp("EDT_LoginName"), nom);
		saisir((ChampZR) login.getChamp("EDT_LoginPass"), motDePasse);
		cliquer((ChampZR) login.getChamp("BTN_Login"));
		final List<String> vus = repondreTout();
		final GWDFWIN_ChooseOrderRow choix = GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ChooseOrderRow;
		cliquer((ChampZR) choix.getChamp("BTN_UpdateData"));
		repondre(AlertDialog.BUTTON_POSITIVE);
		vus.addAll(repondreTout(oui));
		return vus;
	}

	/**
	 * Long-presses a row (from 1) of a looper as a user does, which opens its context menu, then taps the option whose
	 * caption starts with {@code option}; waits. Returns the captions the menu offered.
	 */
	public List<String> menu(final ChampZR zone, final int ligne, final String option)
	{
		final android.widget.AbsListView liste = (android.widget.AbsListView) zone.getCompPrincipal();
		liste.showContextMenuForChild(rij(liste, ligne));
		attendre();
		final android.widget.ListView options = dialogue().getListView();
		final List<String> libelles = new ArrayList<String>();
		int choix = -1;
		for (int i = 0; i < options.getAdapter().getCount(); i++) {
			libelles.add(String.valueOf(options.getAdapter().getItem(i)));
			if (choix < 0 && libelles.get(i).startsWith(option)) {
				choix = i;
			}
		}
		if (choix < 0) {
			throw new AssertionError("no option " + option + " in " + libelles);
		}
		options.performItemClick(null, choix, options.getAdapter().getItemId(choix));
		attendre();
		return libelles;
	}

	/** The view of a looper's row (from 1), scrolled into sight first when it is out of it, as a user does. */
	private View rij(final android.widget.AbsListView liste, final int ligne)
	{
		if (ligne - 1 < liste.getFirstVisiblePosition() || ligne - 1 > liste.getLastVisiblePosition()) {
			liste.setSelection(ligne - 1);
			attendre();
		}
		return liste.getChildAt(ligne - 1 - liste.getFirstVisiblePosition());
	}

	/** Chooses the entry of a combo showing this text and waits. */
	public void choisir(final ChampZR combo, final String texte)
	{
		final android.widget.Spinner liste = (android.widget.Spinner) combo.getCompPrincipal();
		for (int i = 0; i < liste.getAdapter().getCount(); i++) {
			if (texte.equals(String.valueOf(liste.getAdapter().getItem(i)))) {
				liste.setSelection(i);
				attendre();
				return;
			}
		}
		throw new AssertionError("no entry " + texte);
	}

	/** Presses the device's back key in the window in front and waits. */
	public void retour()
	{
		final Activity a = devant();
		a.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
		attendre();
	}

	/** The value of an attribute or control (by name) in a row (from 1) of a looper. */
	public static String valeur(final ChampZR zone, final int ligne, final String nom)
	{
		return ((fr.pcsoft.wdjava.framework.ihm.WDZoneRepetee) zone).get(ligne).get(nom).getString();
	}

	/**
	 * Taps a control of a looper's row (from 1), as a finger on the middle of the control (named as in the looper, e.g.
	 * "BTN_X"), and waits.
	 */
	public void toucher(final ChampZR zone, final int ligne, final String nom)
	{
		final ChampZR champ = champDeLigne(zone, nom);
		final android.widget.AbsListView liste = (android.widget.AbsListView) zone.getCompPrincipal();
		final View vue = rij(liste, ligne);
		final float x = fr.pcsoft.wdjava.framework.ihm.ecran.WDInitialisationEcran.versPixels(champ._getX() + champ._getLargeur() / 2);
		final float y = fr.pcsoft.wdjava.framework.ihm.ecran.WDInitialisationEcran.versPixels(champ._getY() + champ._getHauteur() / 2);
		for (final int action : new int[] { android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP }) {
			final android.view.MotionEvent e = android.view.MotionEvent.obtain(0, 0, action, x, y, 0);
			vue.dispatchTouchEvent(e);
			e.recycle();
		}
		liste.performItemClick(vue, ligne - 1, liste.getAdapter().getItemId(ligne - 1));
		attendre();
	}

	/** Taps an edit field of a looper's row (from 1) and types the text into it. */
	public void saisir(final ChampZR zone, final int ligne, final String nom, final String texte)
	{
		toucher(zone, ligne, nom);
		((TextView) champDeLigne(zone, nom).getCloneZR().getCompPrincipal()).setText(texte);
	}

	private static ChampZR champDeLigne(final ChampZR zone, final String nom)
	{
		try {
			final Field f = zone.getClass().getDeclaredField("mWD_" + nom);
			f.setAccessible(true);
			return (ChampZR) f.get(zone);
		}
		catch (final ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The rows of a looper: per row the values of the named attributes, joined by " | ". */
	public static List<String> lignes(final ChampZR zone, final String... attributs)
	{
		final fr.pcsoft.wdjava.framework.ihm.WDZoneRepetee zr = (fr.pcsoft.wdjava.framework.ihm.WDZoneRepetee) zone;
		final List<String> lignes = new ArrayList<String>();
		for (int i = 1; i <= zr.getNbElement(); i++) {
			final List<String> valeurs = new ArrayList<String>();
			for (final String a : attributs) {
				valeurs.add(zr.get(i).get(a).getString());
			}
			lignes.add(String.join(" | ", valeurs));
		}
		return lignes;
	}

	/**
	 * The rows of a query on one of the app's SQLite files in its data folder (e.g. "Main.db"), read as it stands now:
	 * per row its columns joined by " | ".
	 */
	public static List<String> sql(final String base, final String requete, final String... parametres)
	{
		final List<String> lignes = new ArrayList<String>();
		try (android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath(base).getPath(), null, android.database.sqlite.SQLiteDatabase.OPEN_READONLY);
				android.database.Cursor c = db.rawQuery(requete, parametres)) {
			while (c.moveToNext()) {
				final List<String> valeurs = new ArrayList<String>();
				for (int i = 0; i < c.getColumnCount(); i++) {
					valeurs.add(c.getString(i));
				}
				lignes.add(String.join(" | ", valeurs));
			}
		}
		return lignes;
	}

	/** Changes one of the app's SQLite files in its data folder (e.g. "Main.db") by an SQL statement, as other code would. */
	public static void sqlWijzig(final String base, final String requete, final Object... parametres)
	{
		try (android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath(base).getPath(), null, android.database.sqlite.SQLiteDatabase.OPEN_READWRITE)) {
			db.execSQL(requete, parametres);
		}
	}

	/** The names among these controls of the window that are shown. */
	public static List<String> zichtbaar(final WDFenetre fenetre, final String... namen)
	{
		final List<String> zichtbaar = new ArrayList<String>();
		for (final String n : namen) {
			if (((ChampZR) fenetre.getChamp(n)).getVue().getVisibility() == View.VISIBLE) {
				zichtbaar.add(n);
			}
		}
		return zichtbaar;
	}

	/** Taps the (first) box of a check box control, as a user ticks or unticks it, and waits. */
	public void aanvinken(final ChampZR interrupteur)
	{
		View v = interrupteur.getVue();
		while (!(v instanceof CompoundButton)) {
			v = ((ViewGroup) v).getChildAt(0);
		}
		v.performClick();
		attendre();
	}

	/**
	 * Touches a control at a point (x, y in the window's units from its top left) as a finger does, down then up
	 * there; its click code runs. Waits.
	 */
	public void toucher(final ChampZR champ, final int x, final int y)
	{
		final View v = champ.getVue();
		final float px = fr.pcsoft.wdjava.framework.ihm.ecran.WDInitialisationEcran.versPixels(x);
		final float py = fr.pcsoft.wdjava.framework.ihm.ecran.WDInitialisationEcran.versPixels(y);
		final long t = android.os.SystemClock.uptimeMillis();
		v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, px, py, 0));
		v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, px, py, 0));
		attendre();
	}

	/** Lets the app's timers (which run on real time) go on for this long, then waits for the 4GL thread. */
	public void wachten(final long ms)
	{
		final long fin = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < fin) {
			attendre();
			try {
				Thread.sleep(50);
			}
			catch (final InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		attendre();
	}

	/**
	 * A fix of the device's GPS receiver at this place, some seconds after the previous one (the app asks for a fix at
	 * most every 5 s); waits.
	 */
	public void positie(final double lat, final double lng)
	{
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
		final android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lng);
		fix.setAccuracy(1);
		fix.setTime(System.currentTimeMillis());
		fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.location.LocationManager.class)).simulateLocation(fix);
		attendre();
	}

	/**
	 * The device turns as the window in front asked (landscape or portrait): its configuration follows, the window is
	 * told and the screen gives the window its new size.
	 */
	public void draaien()
	{
		final Activity a = devant();
		RuntimeEnvironment.setQualifiers(a.getRequestedOrientation() == android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? "+land" : "+port");
		a.onConfigurationChanged(a.getResources().getConfiguration());
		((org.robolectric.shadows.ShadowViewRootImpl) org.robolectric.shadow.api.Shadow.extract(a.getWindow().getDecorView().getViewRootImpl())).callDispatchResized();
		attendre();
	}
}
