// The FTP engine over Apache Commons Net, used by SessionManager in place of FtpClient, whose protocol strings are hidden.
package fr.pcsoft.wdjava.framework.ftp;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

public class NetFtpClient {

	// Opens the data connection of a raw command (protected in FTPClient).
	private static class Client extends FTPClient {
		/**
		 * _openDataConnection_ is protected in FTPClient; this subclass only exposes it to
		 * NetFtpClient.
		 */
		Socket ouvreDonnees(String command, String parameter) throws IOException {
			return _openDataConnection_(command, parameter);
		}
	}

	/**
	 * One Commons Net client serves the whole session; connect must succeed before any other call
	 * reaches the server.
	 */
	private final Client ftp = new Client();
	private final boolean passiveMode;
	/**
	 * Set by connect and cleared to null by resetState.
	 */
	private String host;
	/**
	 * Both are set by prepareTransfer before each transfer; copy reports restartOffset as the
	 * first progress value and bytesTransferred, accumulated block by block, as the second.
	 */
	private long restartOffset;
	private long bytesTransferred;

	public NetFtpClient(boolean modePassif, int dureeTimeout) {
		passiveMode = modePassif;
		// The delay is given in seconds and Commons Net takes milliseconds, so 30 becomes 30000.
		ftp.setConnectTimeout(dureeTimeout * 1000);
		ftp.setDefaultTimeout(dureeTimeout * 1000);
	}

	public boolean connect(String host, String user, String password, int port) throws ProtocolException, IOException {
		this.host = host;
		ftp.connect(host, port);
		// A refused login raises ProtocolException carrying the server's reply text; passive mode
		// is only entered after a successful login.
		check(ftp.login(user, password));
		if (passiveMode) {
			ftp.enterLocalPassiveMode();
		}
		return true;
	}

	public boolean disconnect() throws IOException, ProtocolException {
		// The finally block closes the socket even when logout throws; that exception still
		// propagates to the caller.
		try {
			ftp.logout();
		} finally {
			ftp.disconnect();
		}
		return true;
	}

	public void resetState() {
		host = null;
	}

	public boolean isConnected() {
		return ftp.isConnected();
	}

	public String getHost() {
		return host;
	}

	public String getReplyText() {
		return ftp.getReplyString();
	}

	// Category of the last reply (its first digit), as FtpClient gives it.
	public final int getReplyCode() {
		// Example: 226 gives 2 and 550 gives 5.
		return ftp.getReplyCode() / 100;
	}

	public void sendCommand(int cmd, String command, String parameter) throws ProtocolException, IOException {
		ftp.sendCommand(command, parameter);
	}

	public Socket openDataConnection(int cmd, String command, String parameter) throws IOException, ProtocolException {
		return ftp.ouvreDonnees(command, parameter);
	}

	public void checkReply(int cmd) throws ProtocolException, IOException {
		// Reads the next reply so that getReplyCode and getReplyText reflect it; the reply is not
		// checked here.
		ftp.getReply();
	}

	public void setTransferMode(int type) throws IOException, ProtocolException {
		// Type 1 selects ASCII; any other value selects binary.
		check(ftp.setFileType(type == 1 ? FTP.ASCII_FILE_TYPE : FTP.BINARY_FILE_TYPE));
	}

	public void prepareTransfer(int mode, long offset) throws IOException, ProtocolException {
		// The byte count is reset so progress starts from zero for each transfer; the offset is
		// kept only for the progress procedure.
		bytesTransferred = 0;
		restartOffset = offset;
		setTransferMode(mode);
	}

	// The entry at this path (a file, or a directory whose listing it is), null if the server lists nothing there.
	public FtpEntry getFileInfo(String path) throws IOException, ProtocolException {
		// a path given with a closing separator names the element itself
		if (path.length() > 1 && path.endsWith("/")) {
			// "/pub/" becomes "/pub"; "/" alone is left as it is.
			path = path.substring(0, path.length() - 1);
		}
		FTPFile[] files = ftp.listFiles(path);
		// Null unless the LIST reply is a 2xx and at least one entry came back.
		if (!FTPReply.isPositiveCompletion(ftp.getReplyCode()) || files.length == 0) {
			return null;
		}
		FtpEntry item = new FtpEntry();
		item.path = path;
		// A single file whose name ends the path is that file, for example "/pub/a.txt" listing
		// "a.txt"; anything else, such as "/pub" listing three entries, is taken as a directory,
		// whose name stays "".
		if (files.length == 1 && files[0].isFile() && path.endsWith(files[0].getName())) {
			item.name = files[0].getName();
			item.size = files[0].getSize();
		} else {
			item.directory = true;
		}
		return item;
	}

	public FtpEntry[] listDirectory(String path, int fileType, WDCallback callback, WDObjet parameter) throws IOException, ProtocolException {
		ArrayList<FtpEntry> items = new ArrayList<FtpEntry>();
		for (FTPFile file : ftp.listFiles(path)) {
			// fileType is a mask in which 1 keeps files and 2 keeps directories; 3 keeps both, and
			// 2 keeps directories only.
			if ((fileType & (file.isDirectory() ? 2 : 1)) != 0) {
				FtpEntry item = new FtpEntry();
				item.name = file.getName();
				item.size = file.getSize();
				item.directory = file.isDirectory();
				items.add(item);
			}
		}
		return items.toArray(new FtpEntry[items.size()]);
	}

	public int downloadFile(FtpEntry item, String localPath, WDCallback callback) throws IOException, ProtocolException {
		File file = new File(localPath);
		// When the destination is a directory, the file is created inside it under the entry's
		// name.
		if (file.isDirectory()) {
			file = new File(file, item.getName());
		}
		OutputStream out;
		try {
			out = new FileOutputStream(file);
		} catch (IOException e) {
			// A local file that cannot be opened returns the destination error code before
			// anything is asked of the server.
			return FtpClient.TRANSFERT_ERR_DEST;
		}
		InputStream in = ftp.retrieveFileStream(item.getPath());
		// Commons Net gives null when the server refuses the retrieval; the just-created local
		// file is closed and deleted, and the reply text is raised.
		if (in == null) {
			out.close();
			file.delete();
			throw new ProtocolException(getReplyText());
		}
		// The entry is recorded as the last result before the copy starts.
		SessionManager.setLastResult(item);
		return copy(in, out, callback);
	}

	public int uploadFile(File file, String serverPath, WDCallback callback) throws IOException, ProtocolException {
		InputStream in;
		try {
			in = new FileInputStream(file);
		} catch (IOException e) {
			return FtpClient.TRANSFERT_ERR_DEST;
		}
		OutputStream out = ftp.storeFileStream(serverPath);
		// A refused store also gives null; the local stream is closed before the reply text is
		// raised.
		if (out == null) {
			in.close();
			throw new ProtocolException(getReplyText());
		}
		return copy(in, out, callback);
	}

	// Transfers of whole directories are not served (the app transfers single files).
	public int downloadFiles(FtpEntry[] items, String localPath, WDCallback callback) throws IOException, ProtocolException {
		throw new ProtocolException(localPath);
	}

	public int uploadFiles(File[] files, String serverPath, WDCallback callback) throws IOException, ProtocolException {
		throw new ProtocolException(serverPath);
	}

	public long computeRemoteSize(FtpEntry item) throws IOException, ProtocolException {
		throw new ProtocolException(item.getPath());
	}

	public final String formatPath(String path) {
		return path;
	}

	public void changeDirectory(String path) throws IOException, ProtocolException {
		check(ftp.changeWorkingDirectory(path));
	}

	public String printWorkingDirectory() throws IOException, ProtocolException {
		String path = ftp.printWorkingDirectory();
		check(path != null);
		return path;
	}

	public void makeDirectory(String path) throws IOException, ProtocolException {
		check(ftp.makeDirectory(path));
	}

	public void removeDirectory(String path) throws IOException, ProtocolException {
		check(ftp.removeDirectory(path));
	}

	public void deleteFile(String path) throws IOException, ProtocolException {
		check(ftp.deleteFile(path));
	}

	public void renameFile(String oldPath, String newPath) throws IOException, ProtocolException {
		check(ftp.rename(oldPath, newPath));
	}

	private void check(boolean ok) throws ProtocolException {
		if (!ok) {
			throw new ProtocolException(getReplyText());
		}
	}

	// Copies the data stream, calling the progress procedure (total size, bytes so far) after each block as FtpClient does;
	// the procedure returning false cancels the transfer.
	private int copy(InputStream in, OutputStream out, WDCallback callback) throws IOException, ProtocolException {
		boolean cancelled = false;
		try {
			byte[] buffer = new byte[64000];
			int count;
			while (!cancelled && (count = in.read(buffer)) >= 0) {
				out.write(buffer, 0, count);
				bytesTransferred += count;
				if (callback != null) {
					// Only as many values as the procedure declares, at most two: with 0
					// parameters it gets none, with 1 it gets the offset, and with 2 or more it
					// gets the offset and the bytes so far.
					WDObjet[] params = new WDObjet[Math.min(callback.getNbParametre(), 2)];
					if (params.length >= 1) {
						params[0] = WDCallback.creerParamCallback(restartOffset);
					}
					if (params.length == 2) {
						params[1] = WDCallback.creerParamCallback(bytesTransferred);
					}
					try {
						WDObjet result = (WDObjet) callback.executerProcedureCallback(params, 0);
						// A null result or true continues; false stops the loop after the current
						// block. Otherwise the loop ends when read returns -1.
						cancelled = result != null && !result.getBoolean();
					} catch (Exception e) {
						// An exception thrown by the procedure is turned into a runtime error
						// carrying its message.
						WDErreurManager.throwMessage(e.getMessage());
					}
				}
			}
		} finally {
			// Both streams are closed even when copying fails; the close must come before
			// completePendingCommand, which reads the server's final transfer reply.
			in.close();
			out.close();
		}
		// A cancelled transfer is accepted even when that final reply is not a success; otherwise
		// a failing reply raises ProtocolException.
		check(ftp.completePendingCommand() || cancelled);
		return cancelled ? FtpClient.TRANSFERT_ANNULE : FtpClient.TRANSFERT_OK;
	}
}
