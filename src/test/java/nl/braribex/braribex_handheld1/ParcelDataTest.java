package nl.braribex.braribex_handheld1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.AlertDialog;
import android.widget.TextView;

import fr.pcsoft.wdjava.framework.ihm.ChampZR;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;

import java.util.Arrays;

import nl.braribex.braribex_handheld1.wdgen.GWDPBrariBex_handheld2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// After the sync from the stand-in: order row 6001's parcel 7001 is blocked on the server (status 1). Step 1
// says so, shows the parcel with its ground type; the user picks another ground type, gives the hectares, signs off and
// goes on: the blocked parcel is retired and a copy made, the order row points at the copy and holds the sign-off and
// ground type, the package's GRONDSOORT follows, all queued for sync; step 2 opens. Saving twice in the visit (on the way
// to the packages and back, then on going on) still makes one copy.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "nl.braribex.braribex_handheld1.wdgen")
public class ParcelDataTest
{
	@After
	public void fin() throws Exception
	{
		AppDriver.finLabo();
	}

	static ChampZR champ(final WDFenetre fenetre, final String nom)
	{
		return (ChampZR) fenetre.getChamp(nom);
	}

	static String texte(final WDFenetre fenetre, final String nom)
	{
		return ((TextView) champ(fenetre, nom).getCompPrincipal()).getText().toString();
	}

	static WDFenetre devant(final AppDriver app)
	{
		return ((WDActivite) app.devant()).getWDFenetre();
	}

	/** Synced as demo, the order row in this place of the list opened on WIN_Main and its step 1 tapped. */
	static WDFenetre etape1(final AppDriver app, final int ligne)
	{
		AppDriver.labo();
		app.preparer("127.0.0.1");
		app.synchroniser("demo", "demo");
		app.menu(champ(devant(app), "LOOP_Parcels"), ligne, "Monstername openen");
		app.cliquer(champ(devant(app), "BTN_Step1"));
		return GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelData;
	}

	@Test
	public void blockedParcelIsCopiedWithGroundTypeHectaresAndSignOff()
	{
		final AppDriver app = new AppDriver();
		final WDFenetre perceel = etape1(app, 1);
		assertEquals("Dit perceel is geblokeerd voor wijzigingen, er zal een kopie van dit perseel gemaakt worden zodra u opslaat.", AppDriver.texte(app.dialogue()));
		app.repondre(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Bewerk perceel data - Perceel ID: 7001", app.devant().getTitle().toString());
		assertEquals("Sand", ((android.widget.Spinner) champ(perceel, "COMBO_GroundType").getCompPrincipal()).getSelectedItem());
		assertEquals("2.5", texte(perceel, "EDT_GivenHA"));
		assertEquals("Analysepaketten (1)", ((TextView) champ(perceel, "BTN_GoAnalysePackages").getVue()).getText().toString());

		app.choisir(champ(perceel, "COMBO_GroundType"), "Clay");
		app.saisir(champ(perceel, "EDT_GivenHA"), "3.2");
		// Saved first on the way to the packages and back, then again by "Verder": still one copy.
		app.cliquer(champ(perceel, "BTN_GoAnalysePackages"));
		assertEquals("Data is gewijzigd, opslaan?", AppDriver.texte(app.dialogue()));
		app.repondre(AlertDialog.BUTTON_POSITIVE);
		app.cliquer(champ(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelDataAnalysePackages, "BTN_Back"));
		assertSame(perceel, devant(app));
		app.cliquer((ChampZR) champ(perceel, "CBOX_Done").get(1));
		assertNull(app.dialogue());
		app.cliquer(champ(perceel, "BTN_Next"));
		assertSame(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel, devant(app));

		assertEquals(Arrays.asList("7001 | 0 | 1 | 0 | 3.2 | 2", "0 | 1 | 3 | 7001 | 3.2 | 2"),
			AppDriver.sql("Main.db", "SELECT PerceelID, Aktueel, StatusPerceelID, KopieVanPerceelID, Opgegeven_HA, GrondsoortID FROM perceel WHERE PerceelsNaam = 'Behind the barn' ORDER BY HH_PerceelID"));
		final String copie = AppDriver.sql("Main.db", "SELECT HH_PerceelID FROM perceel WHERE KopieVanPerceelID = 7001").get(0);
		assertEquals(Arrays.asList("0 | " + copie + " | 1 | Demo Sampling | 2"),
			AppDriver.sql("Main.db", "SELECT PerceelID, HH_PerceelID, PerceelData1Paraaf, PerceelData1ParaafNaam, GrondsoortID FROM opdrachtregel WHERE OpdrachtregelID = 6001"));
		assertEquals(Arrays.asList("Clay"), AppDriver.sql("Main.db", "SELECT Veldwaarde FROM analysepakket_info WHERE AnalysePakket_InfoID = 9301"));
		assertEquals(Arrays.asList("ANALYSEPAKKET_INFO | 9301 | 1", "OPDRACHTREGEL | 6001 | 1", "PERCEEL | 0 | " + copie, "PERCEEL | 7001 | 1"),
			AppDriver.sql("Main.db", "SELECT TableName, RecID, HH_RecID FROM synctable WHERE UpdateNeeded = 1 ORDER BY TableName, RecID"));
	}
}
