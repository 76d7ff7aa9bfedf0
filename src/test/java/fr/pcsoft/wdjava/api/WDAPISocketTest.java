/*
 * A local ServerSocket plays the web service on another thread: it reads one CR-LF-ended request,
 * sends a reply that holds several terminators at once, and hands back what it read. The named
 * socket is then written in mode 0 and read in mode 2, with the terminator changed between reads,
 * so each read must leave the rest of the reply for the next one.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.pcsoft.wdjava.api.WDCOM.WDAPISocket;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

// The web service exchange of GWDCPSET_GlobalProcedures: write with terminator (mode 0), read up to a terminator (mode 2).
public class WDAPISocketTest {

	@BeforeClass
	public static void project() {
		// the socket registry subscribes to the project's closing
		new WDProjet() {
			@Override
			public void initProjet() {
			}
		};
	}

	@Test
	public void requestAndReplyThroughNamedSocket() throws Exception {
		try (ServerSocket server = new ServerSocket(0)) {
			// supplyAsync runs the server side on the common pool, so socketConnecte and
			// socketEcrit can go on in the test thread; the future's get then also waits until the
			// request has been read.
			CompletableFuture<String> request = CompletableFuture.supplyAsync(() -> {
				try {
					Socket client = server.accept();
					InputStream in = client.getInputStream();
					ByteArrayOutputStream received = new ByteArrayOutputStream();
					// ISO-8859-1 maps each byte to one char, so the text compares byte for byte
					// with what was written.
					while (!received.toString("ISO-8859-1").endsWith("\r\n")) {
						received.write(in.read());
					}
					OutputStream out = client.getOutputStream();
					// The whole reply is written at once, so it is already there when the first
					// socketLit runs.
					out.write("HTTP/1.1 200 OK\r\n\r\n<R>ok</R></SOAP-ENV:Envelope>next#x\r\r\n".getBytes(StandardCharsets.ISO_8859_1));
					out.flush();
					return received.toString("ISO-8859-1");
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});

			String name = "WebServiceSocket";
			assertFalse(WDAPISocket.socketExiste(name).getBoolean());
			assertTrue(WDAPISocket.socketConnecte(name, server.getLocalPort(), "127.0.0.1", 5000).getBoolean());
			assertTrue(WDAPISocket.socketExiste(name).getBoolean());

			// In mode 0 the terminator is added after the written text, as the request the server
			// read shows: "POST / HTTP/1.1" followed by CR LF.
			assertTrue(WDAPISocket.socketChangeModeTransmission(name, 0, "\r\n").getBoolean());
			assertTrue(WDAPISocket.socketEcrit(name, new WDChaineA("POST / HTTP/1.1")).getBoolean());
			assertEquals("POST / HTTP/1.1\r\n", request.get(5, TimeUnit.SECONDS));

			assertTrue(WDAPISocket.socketChangeModeTransmission(name, 2, "</SOAP-ENV:Envelope>").getBoolean());
			// The read stops at the first terminator and leaves the terminator out of the result.
			assertEquals("HTTP/1.1 200 OK\r\n\r\n<R>ok</R>", WDAPISocket.socketLit(name, false, 5000).getString());
			// what followed the terminator was left for the next read
			WDAPISocket.socketChangeModeTransmission(name, 2, "#");
			assertEquals("next", WDAPISocket.socketLit(name, false, 5000).getString());
			// a carriage return just before the CR-LF terminator belongs to the data
			WDAPISocket.socketChangeModeTransmission(name, 2, "\r\n");
			// In "x\r\r\n" the first CR LF starts at the second carriage return, so the first
			// carriage return stays in the result.
			assertEquals("x\r", WDAPISocket.socketLit(name, false, 5000).getString());

			// nothing more comes: the read gives up after its time-out
			long start = System.nanoTime();
			// The time-out here is 300 ms, and on time-out the result is empty.
			assertEquals("", WDAPISocket.socketLit(name, false, 300).getString());
			assertTrue(System.nanoTime() - start < TimeUnit.SECONDS.toNanos(5));

			assertTrue(WDAPISocket.socketFerme(name).getBoolean());
			assertFalse(WDAPISocket.socketExiste(name).getBoolean());
		}
	}

	@Test
	public void refusedConnectionLeavesNoSocket() throws Exception {
		int port;
		// The port is taken and released at once, so nothing is listening on it when
		// socketConnecte tries.
		try (ServerSocket closed = new ServerSocket(0)) {
			port = closed.getLocalPort();
		}
		assertFalse(WDAPISocket.socketConnecte("Refused", port, "127.0.0.1", 2000).getBoolean());
		assertFalse(WDAPISocket.socketExiste("Refused").getBoolean());
		assertFalse(WDAPISocket.socketEcrit("Refused", new WDChaineA("x")).getBoolean());
	}
}
