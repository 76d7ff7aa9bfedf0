package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.pcsoft.wdjava.api.WDSTD.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Map folders and import files as the app walks them: completed paths, listings as CR LF lines, text loading, line reading, create and delete.
@RunWith(RobolectricTestRunner.class)
public class WDAPIFichierTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void projet() {
		if (WDProjet.getInstance() == null) {
			new WDProjet() {
				@Override
				public void initProjet() {
				}
			};
		}
	}

	private static void ecrire(File f, String texte) throws Exception {
		Files.write(f.toPath(), texte.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void listsLoadAndReadLines() throws Exception {
		File racine = tmp.newFolder("BrariBex_MapData");
		String rep = WDAPIChaine.completeRep(racine.getPath()).getString();
		assertEquals(racine.getPath() + "/", rep);
		assertEquals(rep, WDAPIChaine.completeRep(rep).getString());
		assertTrue(WDAPIFichier.fRepCree(rep + "Map_2/tiles").getBoolean());
		assertTrue(WDAPIFichier.fRepCree(rep + "Map_1").getBoolean());
		ecrire(new File(rep + "Map_1/MapData.INF"), "HEADER\r\nline2");
		ecrire(new File(rep + "Map_1/MapData.IDF"), "a\tb\r\nc\td\r\n");

		assertEquals(rep + "Map_1\r\n" + rep + "Map_2", WDAPIFichier.fListeRepertoire(rep, new WDEntier(2)).getString());
		assertEquals(rep + "Map_1\r\n" + rep + "Map_2\r\n" + rep + "Map_2/tiles", WDAPIFichier.fListeRepertoire(rep).getString());
		assertEquals(rep + "Map_1/MapData.IDF\r\n" + rep + "Map_1/MapData.INF", WDAPIFichier.fListeFichier(rep + "*.*", new WDEntier(4)).getString());
		assertTrue(WDAPIFichier.fRepertoireExiste(rep + "Map_2").getBoolean());

		assertEquals("HEADER\r\nline2", WDAPIFichier.fChargeTexte(rep + "Map_1/MapData.INF").getString());
		assertEquals("", WDAPIFichier.fChargeTexte(rep + "Map_3/MapData.INF").getString());

		int f = WDAPIFichier.fOuvre(rep + "Map_1/MapData.IDF", 1).getInt();
		assertEquals("a\tb", WDAPIFichier.fLitLigne(f).getString());
		assertEquals("c\td", WDAPIFichier.fLitLigne(f).getString());
		assertEquals("\u0004", WDAPIFichier.fLitLigne(f).getString());
		assertEquals("\u0004", WDAPIFichier.fLitLigne(f).getString());
		assertEquals(-1, WDAPIFichier.fOuvre(rep + "missing.IDF", 1).getInt());
		// a file read to its end is closed: each sync reads its import files so, and the process holds no more of them
		int ouverts = new File("/proc/self/fd").list().length;
		for (int i = 0; i < 200; i++) {
			int g = WDAPIFichier.fOuvre(rep + "Map_1/MapData.IDF", 1).getInt();
			while (!WDAPIFichier.fLitLigne(g).getString().equals("\u0004")) {
			}
		}
		assertTrue(new File("/proc/self/fd").list().length < ouverts + 100);

		assertTrue(WDAPIFichier.fSupprime(rep + "Map_1/*.IDF").getBoolean());
		assertFalse(WDAPIFichier.fFichierExiste(rep + "Map_1/MapData.IDF").getBoolean());
		assertTrue(WDAPIFichier.fFichierExiste(rep + "Map_1/MapData.INF").getBoolean());
		assertFalse(WDAPIFichier.fSupprime(rep + "Map_1/MapData.IDF").getBoolean());
	}
}
