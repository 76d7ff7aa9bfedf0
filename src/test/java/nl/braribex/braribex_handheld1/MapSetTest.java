/*
 * Runs a full sync with the map data set option, then checks that the set's zip was unpacked into
 * Map_3 and that its tiles were imported into Map_3/MapData.db and recorded in the settings
 * database. It then deletes Map_3 and writes only an INF file into Map_4. It walks from the front
 * window through the settings question to the SD-card scan, and asserts how localmapsets and the
 * localloaded flags change. AppDriver.labo must run before the driver is used, and fin undoes it
 * after the test.
 */
package nl.braribex.braribex_handheld1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.Environment;

import fr.pcsoft.wdjava.framework.ihm.ChampZR;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;

import nl.braribex.braribex_handheld1.wdgen.GWDPBrariBex_handheld2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// During the full sync the map set that covers the parcels is offered; Yes asks the stand-in for it
// (GetMapData), fetches its zip by FTP into Map_3/, WIN_UnzipMap unpacks it, the tiles of MapData.IDF go into
// Map_3/MapData.db and localmapsets records the set. The card then holds another set (Map_4, copied there) and
// no longer Map_3; WIN_Settings_index's search registers Map_4 and drops set 3.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "nl.braribex.braribex_handheld1.wdgen")
public class MapSetTest
{
	/**
	 * Runs after the test even when an assertion failed, so the next test starts without this
	 * one's environment.
	 */
	@After
	public void fin() throws Exception
	{
		AppDriver.finLabo();
	}

	@Test
	public void mapSetDownloadedUnpackedAndImportedThenTheCardSearchedForSets() throws Exception
	{
		AppDriver.labo();
		final AppDriver app = new AppDriver();
		app.preparer("127.0.0.1");
		// The list holds the messages the sync showed, in the order they appeared; the extra "map
		// data set" argument makes this run include the map offer.
		assertEquals(Arrays.asList("U heeft een map data set met ID 3 (Wageningen) nodig, nu downloaden?", "Map gedownload...", "Import done..  "),
				app.synchroniser("demo", "demo", "map data set"));
		final File kaarten = new File(Environment.getExternalStorageDirectory(), "BrariBex_MapData");
		final File map3 = new File(kaarten, "Map_3");
		// The project global keeps the result of the last unzip, so "ok" here shows the unpack
		// step succeeded.
		assertEquals("ok", GWDPBrariBex_handheld2.vWD_LastAndroidZipResultString.getString());
		assertTrue(new File(map3, "MapData.INF").isFile());
		// Read as ISO-8859-1 so any byte maps to one character and the read cannot fail on
		// decoding; each line for set 3 is one tile, and this count is what the database must
		// hold.
		final long tegels = Files.readAllLines(new File(map3, "MapData.IDF").toPath(), java.nio.charset.StandardCharsets.ISO_8859_1).stream().filter(l -> l.startsWith("MAPDATA\t3\t")).count();
		assertTrue(tegels > 0);
		// sql returns each row as its columns joined by " | ", so 120 tile lines would give "120 |
		// 14".
		assertEquals(Arrays.asList(tegels + " | 14"), AppDriver.sql(new File(map3, "MapData.db").getPath(), "SELECT count(*), min(zoomlevel) FROM mapdata WHERE mapdatasetid = 3"));
		// Tile paths are stored relative to the set's folder, which is why the next check resolves
		// the path against map3.
		final String tegel = AppDriver.sql(new File(map3, "MapData.db").getPath(), "SELECT mappicfile FROM mapdata ORDER BY rowid LIMIT 1").get(0);
		assertTrue(tegel, tegel.startsWith("tiles/14/"));
		assertTrue(new File(map3, tegel).isFile());
		assertEquals(Arrays.asList("3 | 20240301120000"), AppDriver.sql(SyncTest.reglages(), "SELECT mapdatasetid, lastupdate FROM localmapsets"));
		// Set 4 is known from the sync but not loaded; the scan below is expected to swap both
		// flags.
		assertEquals(Arrays.asList("3 | 1", "4 | 0"), AppDriver.sql(SyncTest.reglages(), "SELECT mapdatasetid, localloaded FROM mapdataset ORDER BY 1"));

		// the card: set 3 gone, set 4 copied there
		try (java.util.stream.Stream<java.nio.file.Path> fichiers = Files.walk(map3.toPath())) {
			// Reverse order puts children before their parents, so files are deleted before the
			// directories that hold them; File.delete does not remove a directory that still has
			// content.
			fichiers.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
		}
		final File map4 = new File(kaarten, "Map_4");
		map4.mkdirs();
		// CRLF lines with tab-separated fields; this INF file is all that the scan finds in Map_4.
		Files.writeString(new File(map4, "MapData.INF").toPath(),
				"0\r\nMAPDATASETINFO\t4\t5.625000\t52.038976\t5.712890\t51.981000\tBennekom\tBennekom south\t20240301120000\t0\t\t1\t100\r\n");
		final WDFenetre choix = ((WDActivite) app.devant()).getWDFenetre();
		app.cliquer((ChampZR) choix.getChamp("BTN_UserSettings"));
		assertEquals("Naar instellingen gaan?", AppDriver.texte(app.dialogue()));
		app.repondre(AlertDialog.BUTTON_POSITIVE);
		final WDFenetre index = ((WDActivite) app.devant()).getWDFenetre();
		assertSame(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Settings_index, index);
		app.cliquer((ChampZR) index.getChamp("BTN_ScanForExistingMaps"));
		assertEquals("Zoeken voor mappen op de SD kaart ('" + kaarten + "/ ') ?", AppDriver.texte(app.dialogue()));
		app.repondre(AlertDialog.BUTTON_POSITIVE);
		// repondreTout answers every remaining dialog and returns their texts; the addition and
		// the removal come as one message, its lines ending in CRLF.
		assertEquals(Arrays.asList("MapSet 4 added...\r\nMapSet with id 3 removed (does not exist)!\r\n"), app.repondreTout());
		// folderlocation keeps the trailing "/" that the scan question showed.
		assertEquals(Arrays.asList("4 | 20240301120000 | " + kaarten + "/ | 1"), AppDriver.sql(SyncTest.reglages(), "SELECT mapdatasetid, lastupdate, folderlocation, versionnum FROM localmapsets"));
		assertEquals(Arrays.asList("3 | 0", "4 | 1"), AppDriver.sql(SyncTest.reglages(), "SELECT mapdatasetid, localloaded FROM mapdataset ORDER BY 1"));
	}
}
