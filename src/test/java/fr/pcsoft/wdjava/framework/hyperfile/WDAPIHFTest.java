/*
 * Tests the HF data calls against real SQLite files in a temporary folder under Robolectric. Each
 * test first uses decrire to bind data files to a described connection, opening each file or
 * creating its table when the open fails. It then drives the file's record buffer through the
 * static WDAPIHF calls. The buffer that f returns is shared state: items set through r are what
 * hAjoute or hModifie writes, and a read fills the same items. The project analysis is loaded in
 * the @Before only while the context is not yet enabled, so it carries over to later tests.
 */
package fr.pcsoft.wdjava.framework.hyperfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.activite.CurrentActivity;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.pourtout.fichier.WDParcoursFichier;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The HF calls of the app on SQLite: its databases described, opened or created from the analysis, then read and written.
@RunWith(RobolectricTestRunner.class)
public class WDAPIHFTest {

	/**
	 * JUnit makes a new folder for each test, so every .db file starts empty and rows never leak
	 * between tests; decrire puts each connection's database file here.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void projet() {
		// A project instance must exist before the analysis name can be set on it; an anonymous
		// subclass with an empty initProjet is enough, and it is reused once created.
		if (WDProjet.getInstance() == null) {
			new WDProjet() {
				@Override
				public void initProjet() {
				}
			};
		}
		// The analysis name is set before loadAnalysis runs, so the files and items named below,
		// such as perceel, settings and gebruikers, can be found.
		WDProjet.getInstance().setNomAnalyseProjet("braribex_handheld1");
		CurrentActivity.setActivity(Robolectric.buildActivity(Activity.class).get());
		// A later @Before finds the context already enabled and skips the load.
		if (!WDContext.getInstance().isEnabled()) {
			HFConnectionFacade.loadAnalysis(WDContext.getInstance());
		}
	}

	/**
	 * Returns a data file's record object by name; the tests rely on each call giving the same
	 * buffer, whose item values stay between calls.
	 */
	private static HFRecord f(String nom) {
		return WDAPIHF.getFichierSansCasseNiAccent(nom);
	}

	/**
	 * Returns one item of a file's record; a value set on it is what the next hAjoute or hModifie
	 * of that file writes.
	 */
	private static WDObjet r(String fichier, String rubrique) {
		return f(fichier).getRubriqueSansCasseNiAccent(rubrique);
	}

	/** As fWD_setDbConnections: the connection described, then each file bound to it, opened or else created. */
	private String decrire(String connexion, String... fichiers) throws Exception {
		// Each connection gets its own file, for example MainDb becomes MainDb.db in the temporary
		// folder; the path is returned so a test can open it directly with SQLiteDatabase.
		String base = new File(tmp.getRoot(), connexion + ".db").getPath();
		// The database path is passed as the source of the connection, with SQLite as the
		// provider.
		WDAPIHF.hDecritConnexion(connexion, "", "", base, "", "SQLite", 3);
		for (String fichier : fichiers) {
			// The file must be rebound before its first hOuvre, so that the open and any creation
			// happen in this connection's database.
			WDAPIHF.hChangeConnexion(f(fichier), new WDChaineA(connexion));
			// When the open fails, as it does on a new database file, the table is created from
			// the analysis and that creation must succeed.
			if (WDAPIHF.hOuvre(f(fichier)).opEgal(false)) {
				assertTrue(WDAPIHF.hCreation(f(fichier)).getBoolean());
			}
			// A second open must succeed whichever branch ran, so every listed file ends up open.
			assertTrue(WDAPIHF.hOuvre(f(fichier)).getBoolean());
		}
		return base;
	}

	@Test
	public void databasesAndTablesAreCreatedFromTheAnalysis() throws Exception {
		// Ten files are bound to MainDb; the count below checks that each one became a table in
		// that file.
		String main = decrire("MainDb", "synctable", "opdrachtkop", "opdrachtregel", "perceel", "perceelmonstlok", "perceellokatie", "opdrachtstratificatie", "opdrachtanalyse", "analysepakket_info", "barcodeset");
		decrire("UserDb", "gebruikers");
		decrire("SettingsDb", "mapdataset", "localmapsets", "settings");
		decrire("AnalyseVariousDb", "grondsoort", "ora_material", "ora_sources", "ora_product_infofields", "ora_profiles", "analysepakket", "md5hashes");
		// The file is opened read-only through Android's own SQLite, so the check sees what
		// hCreation left on disk without going through the HF layer.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(main, null, SQLiteDatabase.OPEN_READONLY);
		// sqlite_sequence and android_metadata are bookkeeping tables that SQLite and Android may
		// add, so they are left out and only the created tables are counted.
		Cursor c = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name NOT IN ('sqlite_sequence', 'android_metadata')", null);
		c.moveToFirst();
		assertEquals(10, c.getInt(0));
		c.close();
		db.close();
		// For the other three connections, the test only checks that their database files were
		// written.
		for (String base : new String[] { "UserDb", "SettingsDb", "AnalyseVariousDb" }) {
			assertTrue(new File(tmp.getRoot(), base + ".db").exists());
		}
	}

	@Test
	public void recordsAreAddedSearchedModifiedAndDeleted() throws Exception {
		decrire("MainDb", "perceel", "perceellokatie");
		// hAjoute numbers the HH_ id and reads it back
		WDAPIHF.hRaz(f("perceel"));
		// After hRaz, only perceelid, perceelsnaam and aktueel are set; hh_perceelid is left for
		// hAjoute to fill in.
		r("perceel", "perceelid").setValeur(5);
		r("perceel", "perceelsnaam").setValeur("Akker");
		r("perceel", "aktueel").setValeur(true);
		assertTrue(WDAPIHF.hAjoute(f("perceel")).getBoolean());
		// The first add in a fresh database gets 1 and the second gets 2; numbering starts over in
		// every test because each test has its own folder.
		assertEquals(1, r("perceel", "hh_perceelid").getInt());
		WDAPIHF.hRaz(f("perceel"));
		// The second record also has perceelid 5, so a search on that key later finds two records:
		// Akker, then Wei.
		r("perceel", "perceelid").setValeur(5);
		r("perceel", "perceelsnaam").setValeur("Wei");
		WDAPIHF.hAjoute(f("perceel"));
		assertEquals(2, r("perceel", "hh_perceelid").getInt());

		// search by key, next, then out of range; a missing key is out of range at once
		assertTrue(WDAPIHF.hLitRecherche(f("perceel"), WDAPIHF.getRubriqueSansCasseNiAccent("perceelid"), new WDChaineA("5"), 524288L).getBoolean());
		// The key search lands on the first-added record, Akker, and loads all its items into the
		// buffer.
		assertEquals("Akker", r("perceel", "perceelsnaam").getString());
		assertTrue(r("perceel", "aktueel").opEgal(true));
		// hLitSuivant moves to the next record with the same key, Wei.
		assertTrue(WDAPIHF.hLitSuivant(f("perceel")).getBoolean());
		assertEquals("Wei", r("perceel", "perceelsnaam").getString());
		// There is no third record with key 5, so the read fails and the file is out of range.
		assertFalse(WDAPIHF.hLitSuivant(f("perceel")).getBoolean());
		assertTrue(WDAPIHF.hEnDehors(f("perceel")).getBoolean());
		// Key 6 was never added, so the search fails at once.
		assertFalse(WDAPIHF.hLitRecherche(f("perceel"), WDAPIHF.getRubriqueSansCasseNiAccent("perceelid"), new WDChaineA("6"), 524288L).getBoolean());
		// The form without an argument also reports out of range right after this failed search.
		assertTrue(WDAPIHF.hEnDehors().getBoolean());

		// hModifie and hSupprime persist
		WDAPIHF.hLitRecherche(f("perceel"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_perceelid"), new WDChaineA("2"), 524288L);
		// Record 2 (Wei) is now current, so changing its name and calling hModifie rewrites that
		// record.
		r("perceel", "perceelsnaam").setValeur("Weide");
		assertTrue(WDAPIHF.hModifie(f("perceel")).getBoolean());
		WDAPIHF.hLitRecherche(f("perceel"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_perceelid"), new WDChaineA("1"), 524288L);
		// Record 1, Akker, has just been read and is deleted.
		assertTrue(WDAPIHF.hSupprime(f("perceel")).getBoolean());
		assertFalse(WDAPIHF.hLitRecherche(f("perceel"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_perceelid"), new WDChaineA("1"), 524288L).getBoolean());
		// Only record 2 still has perceelid 5, and it now shows the changed name.
		assertTrue(WDAPIHF.hLitRecherche(f("perceel"), WDAPIHF.getRubriqueSansCasseNiAccent("perceelid"), new WDChaineA("5"), 524288L).getBoolean());
		assertEquals("Weide", r("perceel", "perceelsnaam").getString());
		// Akker was the other record with key 5 and it is gone, so there is no next record.
		assertFalse(WDAPIHF.hLitSuivant(f("perceel")).getBoolean());
		// hFerme is called with "*" rather than a single file, and the call must report success.
		assertTrue(WDAPIHF.hFerme(new WDChaineA("*")).getBoolean());
	}

	/** As fWD_updateSetting and fWD_getSetting: FOR EACH with a condition, then hModifie or hRaz + hAjoute. */
	private static void ecrireSetting(String nom, String valeur, int gebruikersID) {
		// Loops over settings records that match a condition text, for example SettingName =
		// 'UseGPS' AND GebruikersID = 3; the values are pasted into the text, not bound as
		// parameters.
		IWDParcours p = WDParcoursFichier.pourTout(f("settings"), null, new WDChaineA("SettingName = '").opPlus(nom).opPlus("' AND GebruikersID = ").opPlus(gebruikersID).getString(), true);
		// If a first match exists, it is the current record and is updated in place.
		if (p.testParcours()) {
			r("settings", "settingvalue").setValeur(valeur);
			assertTrue(WDAPIHF.hModifie(f("settings")).getBoolean());
		} else {
			// With no match, a new record is built from a cleared buffer, so that items of a
			// previously read record do not carry over into it.
			WDAPIHF.hRaz(f("settings"));
			r("settings", "settingname").setValeur(nom);
			r("settings", "settingvalue").setValeur(valeur);
			r("settings", "gebruikersid").setValeur(gebruikersID);
			assertTrue(WDAPIHF.hAjoute(f("settings")).getBoolean());
		}
		// The loop is ended in both branches, after the write.
		p.finParcours();
	}

	/**
	 * Returns the value of the first record that matches the name and user, or "" when no record
	 * matches.
	 */
	private static String lireSetting(String nom, int gebruikersID) {
		IWDParcours p = WDParcoursFichier.pourTout(f("settings"), null, new WDChaineA("SettingName = '").opPlus(nom).opPlus("' AND GebruikersID = ").opPlus(gebruikersID).getString(), true);
		String valeur = p.testParcours() ? r("settings", "settingvalue").getString() : "";
		p.finParcours();
		return valeur;
	}

	@Test
	public void settingsAreWrittenAndReadBackThroughForEach() throws Exception {
		decrire("SettingsDb", "settings");
		// The first and third calls use the same name and user, so the third one updates in place;
		// the file ends with two records: UseGPS for user 3 = "2" and for user 0 = "0".
		ecrireSetting("UseGPS", "1", 3);
		ecrireSetting("UseGPS", "0", 0);
		ecrireSetting("UseGPS", "2", 3);
		assertEquals("2", lireSetting("UseGPS", 3));
		assertEquals("0", lireSetting("UseGPS", 0));
		// No record exists for GPSType, so the empty default comes back.
		assertEquals("", lireSetting("GPSType", 3));
		int n = 0;
		// This form of pourTout filters on the item settingname equal to UseGPS instead of a
		// condition text, so the records of both users match; each testParcours moves to the next
		// match and the loop stops after the last one.
		for (IWDParcours p = WDParcoursFichier.pourTout(f("settings"), WDAPIHF.getRubriqueSansCasseNiAccent("settingname"), new WDChaineA("UseGPS"), 1, true); p.testParcours(); ) {
			n++;
		}
		assertEquals(2, n);
	}

	@Test
	public void sqlQueriesAreReadRowByRowAndFailuresGiveErrorInfo() throws Exception {
		decrire("UserDb", "gebruikers");
		WDAPIHF.hRaz(f("gebruikers"));
		// Two users are added; the second has only its id and login set, so its other items keep
		// their cleared values.
		r("gebruikers", "gebruikersid").setValeur(17);
		r("gebruikers", "inlognaam").setValeur("jan");
		r("gebruikers", "wachtwoord").setValeur("geheim");
		r("gebruikers", "naam").setValeur("Jan Akker");
		WDAPIHF.hAjoute(f("gebruikers"));
		WDAPIHF.hRaz(f("gebruikers"));
		r("gebruikers", "gebruikersid").setValeur(18);
		r("gebruikers", "inlognaam").setValeur("piet");
		WDAPIHF.hAjoute(f("gebruikers"));

		// the login query of fWD_loginNow
		WDObjet myQuery = new WDSourceDonnees("MyQuery");
		// The result is read through a named data source object, and execution succeeds even when
		// no row matches, as the next query shows.
		assertTrue(WDAPIHF.hExecuteRequeteSQL(myQuery, "SELECT * FROM Gebruikers WHERE Inlognaam = 'jan' AND Wachtwoord = 'geheim'").getBoolean());
		// hLitPremier loads the first row's columns into the source, where they can be read by
		// column name.
		WDAPIHF.hLitPremier(myQuery);
		assertFalse(WDAPIHF.hEnDehors(myQuery).getBoolean());
		assertEquals(17, myQuery.get("GebruikersID").getInt());
		// HH_GebruikersID was numbered 1 by the first hAjoute, separately from the app's own id,
		// 17.
		assertEquals(1, myQuery.get("HH_GebruikersID").getInt());
		assertEquals("Jan Akker", myQuery.get("naam").getString());
		// With the wrong password the query still runs but returns no rows, so after hLitPremier
		// the source is out of range.
		assertTrue(WDAPIHF.hExecuteRequeteSQL(myQuery, "SELECT * FROM Gebruikers WHERE Inlognaam = 'jan' AND Wachtwoord = 'fout'").getBoolean());
		WDAPIHF.hLitPremier(myQuery);
		assertTrue(WDAPIHF.hEnDehors(myQuery).getBoolean());

		// several rows, read to the end
		WDObjet q = new WDSourceDonnees("SearchNeededMaps");
		// Descending order, so the read order below is 18 and then 17.
		WDAPIHF.hExecuteRequeteSQL(q, "SELECT GebruikersID FROM GEBRUIKERS ORDER BY GebruikersID DESC");
		StringBuilder ids = new StringBuilder();
		// Reads the first row, then each next row until out of range; every id is followed by a
		// space, which explains the trailing space in the expected text.
		for (WDAPIHF.hLitPremier(q); !WDAPIHF.hEnDehors(q).getBoolean(); WDAPIHF.hLitSuivant(q)) {
			ids.append(q.get("gebruikersid").getString()).append(' ');
		}
		assertEquals("18 17 ", ids.toString());

		// An unknown column makes the execution fail; hErreurInfo then carries SQLite's message,
		// which the assertion also prints if it fails.
		assertFalse(WDAPIHF.hExecuteRequeteSQL(q, "SELECT Nergens FROM Gebruikers").getBoolean());
		assertTrue(WDAPIHF.hErreurInfo().getString(), WDAPIHF.hErreurInfo().getString().contains("no such column"));
		// A successful call right after the failure empties hErreurInfo, so the error text does
		// not outlast the call that failed.
		assertTrue(WDAPIHF.hAjoute(f("gebruikers")).getBoolean());
		assertEquals("", WDAPIHF.hErreurInfo().getString());
	}
}
