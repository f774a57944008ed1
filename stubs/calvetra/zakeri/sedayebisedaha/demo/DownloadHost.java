package calvetra.zakeri.sedayebisedaha.demo;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the download host that Tapes names (http://bayanbox.ir/id/<n>?download), which
 * can't be reached here: a small HTTP file server on 127.0.0.1. A GET answers with the bytes of
 * the file that the request path names under the given folder, with its Content-Length (or, when
 * chunked, in chunks with no length, as many servers send), and 404 when there is no such file. While it runs, Java's proxy settings (http.proxyHost,
 * http.proxyPort) point at it, so the app's own addresses arrive here unchanged; close() stops it
 * and clears them.
 */
public class DownloadHost implements AutoCloseable {
	private final HttpServer server;

	public DownloadHost(final File root, final boolean chunked) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			File file = new File(root, exchange.getRequestURI().getPath());
			if (file.isFile()) {
				exchange.sendResponseHeaders(200, chunked ? 0 : file.length());
				try (OutputStream out = exchange.getResponseBody()) {
					Files.copy(file.toPath(), out);
				}
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@Override
	public void close() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}
}
