package nl.braribex.braribex_handheld1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.hyperfile.HFRecord;
import fr.pcsoft.wdjava.framework.ihm.ChampZR;
import fr.pcsoft.wdjava.framework.ihm.execution.ModeCheck;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import labstub.LabStub;

import nl.braribex.braribex_handheld1.wdgen.GWDFWIN_ChooseOrderRow;
import nl.braribex.braribex_handheld1.wdgen.GWDFWIN_Login;
import nl.braribex.braribex_handheld1.wdgen.GWDPBrariBex_handheld2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The users' update and the full sync against the stand-in: WIN_Login's BTN_UpdateData rebuilds User.db from GetLoginData; the user logs in
// with a downloaded account; WIN_ChooseOrderRow's BTN_UpdateData runs the full sync (orders, packages, map-set
// catalogue come down; the missing map set is offered). A parcel renamed on the handheld goes up with SyncRec; when
// another handheld changed it on the server first, the answer 99 asks whether to overwrite, Yes resends it with
// OverWriteNewSyncID and the server's copy (downloaded again) carries the handheld's name.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "nl.braribex.braribex_handheld1.wdgen")
public class SyncTest
{
	@After
	public void fin() throws Exception
	{
		AppDriver.finLabo();
	}

	/** Settings.db, on the card. */
	static String reglages()
	{
		return new File(GWDPBrariBex_handheld2.vWD_AndroidMapdataLocation.getString(), "Settings.db").getPath();
	}

	/** What another handheld sends: a SyncRec of the record with the sync code it has, over HTTP to the stand-in. */
	static String autreAppareil(final String table, final String id, final String champs) throws Exception
	{
		final String corps = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:urn=\"urn:LabWebservice\"><soapenv:Body><urn:SyncRec>"
				+ "<urn:UseTestEnvironment_>1</urn:UseTestEnvironment_><urn:Password>PASSWORD_PLACEHOLDER</urn:Password><urn:TableName>" + table + "</urn:TableName>"
				+ "<urn:RecID>" + id + "</urn:RecID><urn:RecFileString>" + champs + "</urn:RecFileString><urn:IsNew>0</urn:IsNew><urn:SyncCode>1</urn:SyncCode>"
				+ "<urn:TerminalID>OTHER^2</urn:TerminalID><urn:OverWriteNewSyncID>0</urn:OverWriteNewSyncID><urn:DeleteRecord>0</urn:DeleteRecord>"
				+ "</urn:SyncRec></soapenv:Body></soapenv:Envelope>";
		try (java.net.Socket s = new java.net.Socket("127.0.0.1", 80)) {
			s.getOutputStream().write(("POST /LABWEBSERVICE_WEB/awws/LabWebservice.awws HTTP/1.1\r\nSOAPAction: \"urn:LabWebservice/SyncRec\"\r\nContent-Length: " + corps.length() + "\r\n\r\n" + corps).getBytes("ISO-8859-1"));
			return new String(s.getInputStream().readAllBytes(), "UTF-8");
		}
	}

	@Test
	public void usersThenOrdersComeDownAndALocalChangeGoesUpAfterTheConflictQuestion() throws Exception
	{
		final LabStub labo = AppDriver.labo();
		final AppDriver app = new AppDriver();
		app.preparer("127.0.0.1");
		app.lancer();
		app.repondreTout();

		// the users come from GetLoginData into a new User.db
		final GWDFWIN_Login login = GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Login;
		app.cliquer((ChampZR) login.getChamp("BTN_UpdateData"));
		assertEquals("Wilt u de gebruikers gegevens updaten?", AppDriver.texte(app.dialogue()));
		app.repondre(AlertDialog.BUTTON_POSITIVE);
		assertNull(app.dialogue());
		assertEquals(Arrays.asList("1 | demo | demo | Demo Sampler | 7 | 1", "2 | jansen | veld2024 | Jan Jansen | 8 | 0"),
				AppDriver.sql("User.db", "SELECT gebruikersid, inlognaam, wachtwoord, naam, monsternemerid, languageid FROM gebruikers ORDER BY 1"));
		app.saisir((ChampZR) login.getChamp("EDT_LoginName"), "demo");
		app.saisir((ChampZR) login.getChamp("EDT_LoginPass"), "demo");
		app.cliquer((ChampZR) login.getChamp("BTN_Login"));
		final GWDFWIN_ChooseOrderRow choix = GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ChooseOrderRow;

		// the demo sampler's orders, packages and map-set catalogue come down; the missing map set is offered
		app.cliquer((ChampZR) choix.getChamp("BTN_UpdateData"));
		assertEquals("Wilt u alle data syncen met de server?", AppDriver.texte(app.dialogue()));
		app.repondre(AlertDialog.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("U heeft een map data set met ID 3 (Wageningen) nodig, nu downloaden?", "Import done..  "), app.repondreTout());
		assertEquals("Behind the barn", AppDriver.valeur(choix.mWD_LOOP_Parcels, 1, "PerceelsNaam"));
		assertEquals("Long field", AppDriver.valeur(choix.mWD_LOOP_Parcels, 2, "PerceelsNaam"));
		assertEquals(Arrays.asList("5001 | 6001 | 7001", "5001 | 6002 | 7002", "5002 | 6003 | 0"), AppDriver.sql("Main.db", "SELECT opdrachtid, opdrachtregelid, perceelid FROM opdrachtregel ORDER BY 2"));
		assertEquals(Arrays.asList("3 | 0", "4 | 0"), AppDriver.sql(SyncTest.reglages(), "SELECT mapdatasetid, localloaded FROM mapdataset ORDER BY 1"));
		assertEquals(AppDriver.sql("AnalyseVarious.db", "SELECT count(*) FROM analysepakket"), Arrays.asList(String.valueOf(Files.readAllLines(java.nio.file.Path.of("stubs/data/analysepakket.tsv")).stream().filter(l -> l.matches("\\d+\t.*")).count())));

		// a parcel renamed here, while another handheld changed it on the server: SyncRec answers 99, the user overwrites
		ModeCheck.executer(() -> {
			final HFRecord perceel = WDAPIHF.getFichierSansCasseNiAccent("perceel");
			WDAPIHF.hLitRecherche(perceel, perceel.getRubriqueSansCasseNiAccent("perceelid"), new WDEntier(7001), 524288L);
			perceel.getRubriqueSansCasseNiAccent("perceelsnaam").setValeur("Renamed here");
			WDAPIHF.hModifie(perceel);
			procedure("fWD_updateSyncTable", new WDChaineA("PERCEEL"), perceel.getRubriqueSansCasseNiAccent("perceelid"), perceel.getRubriqueSansCasseNiAccent("hh_perceelid"));
		});
		app.attendre();
		assertTrue(autreAppareil("PERCEEL", "7001", "1").contains("<SyncRecResult>3\t2\t"));
		app.cliquer((ChampZR) choix.getChamp("BTN_UpdateData"));
		app.repondre(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Record van PERCEEL is nieuwer op server, wilt u overschrijven?", AppDriver.texte(app.dialogue()));
		app.repondre(AlertDialog.BUTTON_POSITIVE);
		app.repondreTout();
		final List<String> recus = Files.readAllLines(labo.ftpRoot().resolveSibling("received.tsv"));
		// received.tsv: Received, Operation, Table, RecID, Flags, SyncCode, TerminalID, Result (TABs as \t), Data
		final String[] conflit = recus.get(3).split("\t"), ecrase = recus.get(4).split("\t");
		assertEquals(Arrays.asList("SyncRec", "PERCEEL", "7001", "", "1", "^1"), Arrays.asList(conflit).subList(1, 7));
		assertTrue(conflit[7], conflit[7].startsWith("99\\t2\\t"));
		assertEquals("overwrite ", ecrase[4]);
		assertTrue(ecrase[7], ecrase[7].startsWith("3\\t3\\t"));
		assertTrue(ecrase[8], ecrase[8].contains("\\tRenamed&#32;here\\t"));
		assertEquals(Arrays.asList("7001 | Renamed here | 3"), AppDriver.sql("Main.db", "SELECT p.perceelid, p.perceelsnaam, s.synccode FROM perceel p JOIN synctable s ON s.tablename = 'PERCEEL' AND s.recid = p.perceelid WHERE p.perceelid = 7001"));
	}

	/** Calls one of the app's global procedures (its class is package-private) on the 4GL thread's side. */
	static void procedure(final String nom, final WDObjet... parametres)
	{
		try {
			final Class<?>[] types = new Class<?>[parametres.length];
			Arrays.fill(types, WDObjet.class);
			final java.lang.reflect.Method m = GWDPBrariBex_handheld2.class.getClassLoader().loadClass("nl.braribex.braribex_handheld1.wdgen.GWDCPSET_GlobalProcedures").getMethod(nom, types);
			m.setAccessible(true);
			m.invoke(null, (Object[]) parametres);
		}
		catch (final ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
