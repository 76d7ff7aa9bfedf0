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

import nl.braribex.braribex_handheld1.wdgen.GWDPBrariBex_handheld2;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

public class AppDriver
{
	private final List<Activity> activites = new ArrayList<Activity>();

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
			if (ThreadHelper.isInactif() && shadowOf(Looper.getMainLooper()).isIdle() && (t == null || t.getState() == Thread.State.WAITING)) {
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
}
