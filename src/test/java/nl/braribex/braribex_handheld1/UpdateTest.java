package nl.braribex.braribex_handheld1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import fr.pcsoft.wdjava.framework.ihm.ChampZR;

import labstub.LabStub;

import nl.braribex.braribex_handheld1.wdgen.GWDPBrariBex_handheld2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// WIN_Login's start asks the stand-in for the latest version (GetVersion, 0.1.117.0, newer than the app's
// 0.1.116.0); the user answers Yes, the update archive comes by FTP into ProgUpdate/, is unpacked there, its APK is
// renamed to the name GetVersion gives and handed to Android's package installer. While the archive is missing on the
// FTP server the download error is shown and nothing is installed.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "nl.braribex.braribex_handheld1.wdgen")
public class UpdateTest
{
	@After
	public void fin() throws Exception
	{
		AppDriver.finLabo();
	}

	@Test
	public void newerVersionIsDownloadedUnpackedAndHandedToTheInstaller() throws Exception
	{
		final LabStub labo = AppDriver.labo();
		final Path archive = labo.ftpRoot().resolve("ProgUpdate/BrariBex_handheld1_0.1.117.0.zip");
		final Path ailleurs = Files.move(archive, archive.resolveSibling("elsewhere"));
		final AppDriver app = new AppDriver();
		app.preparer("127.0.0.1");
		app.lancer();
		assertEquals("Wilt u het programma updaten?\r\nVersie online is 0.1.117.0", AppDriver.texte(app.dialogue()));
		app.repondre(AlertDialog.BUTTON_POSITIVE);
		// the archive is not on the server
		assertTrue(AppDriver.texte(app.dialogue()), AppDriver.texte(app.dialogue()).startsWith("Error downloading file from  ftp!"));
		app.repondre(AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, app.intentions.size());
		final File dossier = new File(Environment.getExternalStorageDirectory(), "BrariBex_MapData/ProgUpdate");
		assertEquals(0, dossier.list().length);

		// it is back; the login window checks again when it reloads (here in English)
		Files.move(ailleurs, archive);
		app.cliquer((ChampZR) GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Login.getChamp("BTN_Lng1"));
		assertEquals("Do you want to update the program?\r\nVersie online is 0.1.117.0", AppDriver.texte(app.dialogue()));
		app.repondre(AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, app.repondreTout().size());
		assertArrayEquals(new String[] { "BrariBex_handheld1.apk" }, dossier.list());
		assertEquals(1, app.intentions.size());
		final Intent installeur = app.intentions.get(0);
		assertEquals(Intent.ACTION_VIEW, installeur.getAction());
		assertEquals(Uri.fromFile(new File(dossier, "BrariBex_handheld1.apk")), installeur.getData());
		assertEquals("application/vnd.android.package-archive", installeur.getType());
	}
}
