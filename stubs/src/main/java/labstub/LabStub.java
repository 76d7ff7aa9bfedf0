// Stand-in for the lab's server: the SOAP web service "LabWebservice" over plain HTTP and the FTP server the app downloads from.
package labstub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.ClearTextPasswordEncryptor;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;

/**
 * Start on its own with {@code mvn -f stubs/pom.xml -q compile exec:java}, or from code with {@link #start}. System
 * properties: stub.host (127.0.0.1), stub.httpPort (80), stub.ftpPort (60100), stub.ftpPassivePorts (60101-60110),
 * stub.data (the data files, default stubs/data), stub.work (tables as changed, FTP files, received.tsv; default
 * stubs/target/work), stub.reset (true: start again from the data files).
 */
public final class LabStub {
	static final String PATH = "/LABWEBSERVICE_WEB/awws/LabWebservice.awws";
	final LabData data;
	private final ServerSocket http;
	private final FtpServer ftp;
	private final int ftpPort;

	private LabStub(LabData data, ServerSocket http, FtpServer ftp, int ftpPort) {
		this.data = data;
		this.http = http;
		this.ftp = ftp;
		this.ftpPort = ftpPort;
	}

	/** Starts both servers; a port of 0 takes a free one (see {@link #httpPort()} and {@link #ftpPort()}). */
	public static LabStub start(Path dataDir, Path workDir, boolean reset, String host, int httpPort, int ftpPort, String passivePorts) throws Exception {
		LabData data = new LabData(dataDir, workDir, reset);
		FtpServerFactory factory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress(host);
		listener.setPort(ftpPort);
		DataConnectionConfigurationFactory passive = new DataConnectionConfigurationFactory();
		passive.setPassiveAddress(host);
		passive.setPassivePorts(passivePorts);
		listener.setDataConnectionConfiguration(passive.createDataConnectionConfiguration());
		factory.addListener("default", listener.createListener());
		PropertiesUserManagerFactory users = new PropertiesUserManagerFactory();
		users.setPasswordEncryptor(new ClearTextPasswordEncryptor());
		Path userFile = workDir.resolve("ftpusers.properties");
		Files.writeString(userFile, "");
		users.setFile(userFile.toFile());
		UserManager userManager = users.createUserManager();
		for (String account : data.accounts("FTP")) {
			BaseUser user = new BaseUser();
			user.setName(account.split("\t")[0]);
			user.setPassword(account.split("\t")[1]);
			user.setHomeDirectory(data.ftpRoot.toAbsolutePath().toString());
			userManager.save(user);
		}
		factory.setUserManager(userManager);
		FtpServer ftp = factory.createServer();
		ftp.start();
		int boundFtpPort = factory.getListener("default").getPort();
		ServerSocket http = new ServerSocket(httpPort, 50, InetAddress.getByName(host));
		LabStub stub = new LabStub(data, http, ftp, boundFtpPort);
		Thread acceptor = new Thread(stub::acceptLoop, "lab-stub-http");
		acceptor.setDaemon(true);
		acceptor.start();
		return stub;
	}

	public int httpPort() {
		return http.getLocalPort();
	}

	public int ftpPort() {
		return ftpPort;
	}

	public Path ftpRoot() {
		return data.ftpRoot;
	}

	public void stop() throws IOException {
		http.close();
		ftp.stop();
	}

	public static void main(String[] args) throws Exception {
		Path data = Path.of(System.getProperty("stub.data", Files.isDirectory(Path.of("data")) ? "data" : "stubs/data"));
		Path work = Path.of(System.getProperty("stub.work", data.resolveSibling("target").resolve("work").toString()));
		String host = System.getProperty("stub.host", "127.0.0.1");
		LabStub stub = start(data, work, Boolean.getBoolean("stub.reset"), host, Integer.getInteger("stub.httpPort", 80),
				Integer.getInteger("stub.ftpPort", 60100), System.getProperty("stub.ftpPassivePorts", "60101-60110"));
		System.out.println("Lab stand-in: SOAP on http://" + host + ":" + stub.httpPort() + PATH + ", FTP (passive) on " + host + ":" + stub.ftpPort()
				+ "; data " + data.toAbsolutePath() + ", work " + work.toAbsolutePath() + ". Ctrl+C stops it.");
		Thread.currentThread().join();
	}

	// ---------------------------------------------------------------- HTTP

	private void acceptLoop() {
		while (!http.isClosed()) {
			try {
				Socket s = http.accept();
				Thread t = new Thread(() -> serve(s), "lab-stub-request");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				if (!http.isClosed()) e.printStackTrace();
			}
		}
	}

	/** One request per connection: header, Content-Length bytes of body (read on until the envelope's end tag), one answer, close. */
	private void serve(Socket s) {
		try (s) {
			s.setSoTimeout(5000);
			InputStream in = s.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			int headerEnd = -1;
			while (headerEnd < 0) {
				int b = in.read();
				if (b < 0) return;
				buf.write(b);
				byte[] a = buf.toByteArray();
				if (a.length >= 4 && a[a.length - 4] == '\r' && a[a.length - 3] == '\n' && a[a.length - 2] == '\r' && a[a.length - 1] == '\n') headerEnd = a.length;
			}
			String header = new String(buf.toByteArray(), StandardCharsets.ISO_8859_1);
			Matcher len = Pattern.compile("(?im)^Content-Length:\\s*(\\d+)").matcher(header);
			int length = len.find() ? Integer.parseInt(len.group(1)) : 0;
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] chunk = new byte[8192];
			try {
				while (body.size() < length || !decode(body.toByteArray()).contains("</soapenv:Envelope>")) {
					int n = in.read(chunk);
					if (n < 0) break;
					body.write(chunk, 0, n);
				}
			} catch (SocketTimeoutException e) {
				// what arrived is all there is
			}
			String requestLine = header.substring(0, header.indexOf('\r'));
			Matcher action = Pattern.compile("(?im)^SOAPAction:\\s*\"?urn:LabWebservice/(\\w+)").matcher(header);
			byte[] answer;
			if (!requestLine.startsWith("POST " + PATH + " ")) {
				answer = ("HTTP/1.1 404 Not Found\r\nContent-Type: text/plain\r\nContent-Length: 10\r\nConnection: close\r\n\r\nNot found\n").getBytes(StandardCharsets.ISO_8859_1);
			} else {
				String text = decode(body.toByteArray());
				String op = action.find() ? action.group(1) : firstElement(text);
				answer = respond(op, text);
			}
			s.getOutputStream().write(answer);
			s.getOutputStream().flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** The body as UTF-8 when it is valid UTF-8, else as the ANSI code page the app runs in. */
	static String decode(byte[] b) {
		try {
			return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(b)).toString();
		} catch (CharacterCodingException e) {
			return new String(b, LabData.ANSI);
		}
	}

	static String firstElement(String body) {
		Matcher m = Pattern.compile("<soapenv:Body>\\s*<urn:(\\w+)>").matcher(body);
		return m.find() ? m.group(1) : "";
	}

	/**
	 * Un-chunked HTTP answer whose envelope ends with the literal {@code </SOAP-ENV:Envelope>} the client reads up to; the result
	 * element carries no prefix; line breaks inside it are sent as {@code &#13;}, with no LF. Errors go out as SOAP faults.
	 */
	byte[] respond(String op, String body) {
		String xml;
		String status = "200 OK";
		try {
			String result = handle(op, body);
			System.out.println(op + " -> " + (result.length() > 120 ? result.substring(0, 120) + "..." : result).replace("\r", " | ").replace('\t', ' '));
			xml = "<ns1:" + op + "Response><" + op + "Result>" + escape(result) + "</" + op + "Result></ns1:" + op + "Response>";
		} catch (Exception e) {
			System.out.println(op + " -> fault: " + e.getMessage());
			status = "500 Internal Server Error";
			xml = "<SOAP-ENV:Fault><faultcode>SOAP-ENV:" + (e instanceof IllegalArgumentException ? "Client" : "Server") + "</faultcode><faultstring>"
					+ escape(String.valueOf(e.getMessage())) + "</faultstring></SOAP-ENV:Fault>";
		}
		byte[] envelope = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\""
				+ " xmlns:ns1=\"urn:LabWebservice\"><SOAP-ENV:Body>" + xml + "</SOAP-ENV:Body></SOAP-ENV:Envelope>").getBytes(StandardCharsets.UTF_8);
		byte[] head = ("HTTP/1.1 " + status + "\r\nContent-Type: text/xml; charset=utf-8\r\nContent-Length: " + envelope.length
				+ "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1);
		byte[] all = new byte[head.length + envelope.length];
		System.arraycopy(head, 0, all, 0, head.length);
		System.arraycopy(envelope, 0, all, head.length, envelope.length);
		return all;
	}

	/** Only '<' is escaped (the client decodes no entity but &#13;); CR becomes &#13; and LF is dropped. */
	static String escape(String s) {
		return s.replace("<", "&lt;").replace("\r\n", "\r").replace("\n", "").replace("\r", "&#13;");
	}

	/** Performs one operation; its answer is the text of the result element. Wrong service password: fault (OrderRowToLab: code 999). */
	String handle(String op, String body) throws IOException {
		String password = param(body, "Password", true);
		boolean passwordOk = data.accounts("SOAP").stream().anyMatch(a -> a.substring(a.indexOf('\t') + 1).equals(password));
		if (!passwordOk && op.equals("OrderRowToLab")) return "999";
		if (!passwordOk) throw new IllegalArgumentException("Incorrect password for " + op);
		switch (op) {
			case "GetLoginData":
				return data.loginData("1".equals(param(body, "GetHashPasswords", false)));
			case "GetVersion":
				return data.version(param(body, "VersionType", true), !"0".equals(param(body, "GetLatest", false)));
			case "GetParcelOrdersOfUser":
				return data.parcelOrders(param(body, "MonsterNemerID", true));
			case "GetAvailableAnalysePackages":
				return data.analysePackages();
			case "GetVariousData":
				return data.variousData(param(body, "Tables", true), param(body, "MonsterNemerID", true));
			case "GetMapData":
				return data.mapData(param(body, "DataMapSetNr", true), (int) LabData.parseLong(param(body, "TilePixelsize", true)),
						(int) LabData.parseLong(param(body, "ZoomLevel", true)));
			case "SyncRec":
				return data.syncRec(param(body, "TableName", true), param(body, "RecID", true), rawParam(body, "RecFileString", true),
						"1".equals(param(body, "IsNew", true)), LabData.parseLong(param(body, "SyncCode", true)), param(body, "TerminalID", true),
						"1".equals(param(body, "OverWriteNewSyncID", false)), "1".equals(param(body, "DeleteRecord", false)));
			case "OrderRowToLab":
				return data.orderRowToLab(param(body, "OpdrachtRegelID_", true), param(body, "MonsterNemerNaam", false),
						param(body, "GebruikersGroepID_", false), param(body, "GebruikersID_", false));
			default:
				throw new IllegalArgumentException("Unknown operation '" + op + "'");
		}
	}

	/** The text between <urn:name> and </urn:name>, found by string search (the app's values may hold '<', e.g. "<WEBSERVICE_PASSWORD>"). */
	static String rawParam(String body, String name, boolean required) {
		String open = "<urn:" + name + ">", close = "</urn:" + name + ">";
		int i = body.indexOf(open);
		int j = i < 0 ? -1 : body.indexOf(close, i + open.length());
		if (j < 0) {
			if (required) throw new IllegalArgumentException("Missing parameter " + name);
			return null;
		}
		return body.substring(i + open.length(), j);
	}

	static String param(String body, String name, boolean required) {
		String v = rawParam(body, name, required);
		return v == null ? null : decodeEntities(v).trim();
	}

	private static final Pattern ENTITY = Pattern.compile("&(#x[0-9a-fA-F]+|#\\d+|lt|gt|amp|quot|apos);");

	/** Numeric character references as the app's ANSI codes (&#128; is the euro sign), and the five named XML entities. */
	static String decodeEntities(String s) {
		Matcher m = ENTITY.matcher(s);
		StringBuilder out = new StringBuilder();
		while (m.find()) {
			String e = m.group(1);
			String r;
			if (e.startsWith("#")) {
				int code = e.startsWith("#x") ? Integer.parseInt(e.substring(2), 16) : Integer.parseInt(e.substring(1));
				r = code >= 128 && code <= 255 ? new String(new byte[] {(byte) code}, LabData.ANSI) : new String(Character.toChars(code));
			} else {
				r = List.of("<", ">", "&", "\"", "'").get(List.of("lt", "gt", "amp", "quot", "apos").indexOf(e.toLowerCase(Locale.ROOT)));
			}
			m.appendReplacement(out, Matcher.quoteReplacement(r));
		}
		m.appendTail(out);
		return out.toString();
	}
}
