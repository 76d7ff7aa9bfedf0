/*
 * Starts an embedded Apache FtpServer on a free loopback port with one write-enabled user. Through
 * WDAPIFtp it then downloads a file, fails on a missing file, creates a folder, deletes a file and
 * disconnects, checking each effect in the server's home folder. Download progress goes through
 * the named procedure into the shared progress list.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.pcsoft.wdjava.api.WDCOM.WDAPIFtp;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// The app's download of an archive: ftpConnecte (passive), ftpRecupere with the "ManageDownload" progress procedure, ftpDeconnecte.
public class WDAPIFtpTest {

	/**
	 * Synchronized because the procedure adds to it during the download and the test reads it
	 * afterwards; it is static and never cleared, so it holds values from every run in this class.
	 */
	static final List<Long> progress = Collections.synchronizedList(new ArrayList<Long>());

	// Found by its name through the project's procedure collections, as the app's ManageDownload is.
	public static WDObjet fWD_manageDownload(WDObjet filesize, WDObjet downloaded) {
		// Only the downloaded count is kept; the file size argument is not used.
		progress.add(downloaded.getLong());
		return null;
	}

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private FtpServer server;
	private int port;

	@Before
	public void startServer() throws Exception {
		WDProjet project = new WDProjet() {
			@Override
			public void initProjet() {
			}
		};
		// Registering this class by its simple name lets the procedure named "ManageDownload" be
		// resolved to fWD_manageDownload above.
		project.setNomCollectionProcedure(new String[] { "WDAPIFtpTest" });

		File home = tmp.newFolder("ftp");
		new File(home, "orders").mkdirs();
		// Binding port 0 lets the system pick a free port, which is read and then released so the
		// FTP listener can bind it.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		FtpServerFactory factory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("127.0.0.1");
		listener.setPort(port);
		factory.addListener("default", listener.createListener());
		UserManager users = new PropertiesUserManagerFactory().createUserManager();
		BaseUser user = new BaseUser();
		user.setName("ftp_user");
		user.setPassword("FTP_PASSWORD");
		user.setHomeDirectory(home.getPath());
		// WritePermission is what lets ftpRepCree and ftpSupprimeFichier succeed; without it the
		// user could only read.
		user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
		users.save(user);
		factory.setUserManager(users);
		server = factory.createServer();
		server.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void downloadWithProgressThenMissingFileFails() throws Exception {
		// The bytes cycle through 0 to 255, so a truncated, shifted or reordered copy fails the
		// byte comparison.
		byte[] content = new byte[200_000];
		for (int i = 0; i < content.length; i++) {
			content[i] = (byte) i;
		}
		Files.write(new File(tmp.getRoot(), "ftp/orders/ParcelOrderOfUser.zip").toPath(), content);
		File local = new File(tmp.newFolder("local"), "ParcelOrderOfUser.zip");

		// A handle of 0 or more means connected; it is passed to every later call until
		// ftpDeconnecte.
		int handle = WDAPIFtp.ftpConnecte("127.0.0.1", "ftp_user", "FTP_PASSWORD", port, true, 20).getInt();
		assertTrue(handle >= 0);

		// The remote path is relative to the user's home and uses a backslash; the test expects it
		// to reach orders/ParcelOrderOfUser.zip.
		assertTrue(WDAPIFtp.ftpRecupere(handle, "orders\\ParcelOrderOfUser.zip", local.getPath(), new WDChaineA("ManageDownload")).getBoolean());
		assertArrayEquals(content, Files.readAllBytes(local.toPath()));
		assertFalse(progress.isEmpty());
		// The last progress value must equal the full 200000 bytes.
		assertEquals(content.length, (long) progress.get(progress.size() - 1));

		// A missing remote file gives false and leaves no local file behind.
		assertFalse(WDAPIFtp.ftpRecupere(handle, "/orders/Missing.zip", local.getPath() + ".2", new WDChaineA("ManageDownload"), 0).getBoolean());
		assertFalse(new File(local.getPath() + ".2").exists());

		// a folder is made, and a file removed, on the server
		assertTrue(WDAPIFtp.ftpRepCree(handle, "/orders/done").getBoolean());
		assertTrue(new File(tmp.getRoot(), "ftp/orders/done").isDirectory());
		assertTrue(WDAPIFtp.ftpSupprimeFichier(handle, "/orders/ParcelOrderOfUser.zip").getBoolean());
		assertFalse(new File(tmp.getRoot(), "ftp/orders/ParcelOrderOfUser.zip").exists());

		assertTrue(WDAPIFtp.ftpDeconnecte(handle).getBoolean());
	}
}
