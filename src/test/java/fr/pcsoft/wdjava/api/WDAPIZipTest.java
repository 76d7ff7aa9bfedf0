/*
 * A ZipOutputStream writes a three-entry archive with one entry in a subfolder. WDAPIZip then
 * opens, lists, extracts and closes it, each call naming the archive by the name given at opening
 * rather than by its path. A text file and a missing path are then opened to check that each gives
 * its own nonzero code with a message.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import fr.pcsoft.wdjava.api.WDZIP.WDAPIZip;
import fr.pcsoft.wdjava.framework.WDChaineA;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// Import archives as the app handles them: open, list, extract all, close; and the error message of a bad archive.
public class WDAPIZipTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void openListExtractAllAndClose() throws Exception {
		File zip = tmp.newFile("ParcelOrderOfUser.zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			for (String name : new String[] { "Orders.INF", "Orders.IDF", "maps/tile1.png" }) {
				out.putNextEntry(new ZipEntry(name));
				out.write(("content of " + name).getBytes(StandardCharsets.US_ASCII));
				out.closeEntry();
			}
		}
		File dest = tmp.newFolder("data");

		// 0 means opened; from here on the archive is known as "tmpArchive".
		assertEquals(0, WDAPIZip.zipOuvre("tmpArchive", zip.getPath()).getInt());
		// Entries come in the order they were written, joined by CR LF, with the subfolder's
		// forward slash kept.
		assertEquals("Orders.INF\r\nOrders.IDF\r\nmaps/tile1.png", WDAPIZip.zipListeFichier("tmpArchive").getString());
		assertEquals(0, WDAPIZip.zipExtraitTout("tmpArchive", new WDChaineA(dest.getPath()), 64).getInt());
		assertEquals("content of Orders.IDF", new String(Files.readAllBytes(new File(dest, "Orders.IDF").toPath()), StandardCharsets.US_ASCII));
		// The subfolder entry is extracted into a maps folder under the destination.
		assertEquals("content of maps/tile1.png", new String(Files.readAllBytes(new File(dest, "maps/tile1.png").toPath()), StandardCharsets.US_ASCII));
		WDAPIZip.zipFerme("tmpArchive");
		// After zipFerme the name is no longer open, so extraction gives a nonzero code.
		assertNotEquals(0, WDAPIZip.zipExtraitTout("tmpArchive", new WDChaineA(dest.getPath())).getInt());
	}

	@Test
	public void damagedOrMissingArchiveGivesErrorMessage() throws Exception {
		File damaged = tmp.newFile("damaged.zip");
		Files.write(damaged.toPath(), "this is not a zip archive".getBytes(StandardCharsets.US_ASCII));

		int damagedCode = WDAPIZip.zipOuvre("bad", damaged.getPath()).getInt();
		assertNotEquals(0, damagedCode);
		assertFalse(WDAPIZip.zipMsgErreur(damagedCode).getString().isEmpty());

		int missingCode = WDAPIZip.zipOuvre("missing", new File(tmp.getRoot(), "none.zip").getPath()).getInt();
		assertNotEquals(0, missingCode);
		assertNotEquals(damagedCode, missingCode);
		assertFalse(WDAPIZip.zipMsgErreur(missingCode).getString().isEmpty());
	}
}
