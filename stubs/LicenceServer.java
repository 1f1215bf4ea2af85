/*
 * Stand-in for the licence and version web server that Consts names (licence.php,
 * getLatestAppVersion.php and getLatestContentsVersion.php under /app/). It answers
 * POSTs with a bare integer like the real one: licence.php always refuses (code
 * REFUSED, never 0), the version pages give the versions it was started with, and
 * anything else is 404.
 *
 * Alone: java stubs/LicenceServer.java PORT APP_VERSION CONTENTS_VERSION
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class LicenceServer {
	public static final int REFUSED = 1;

	public static HttpServer start(int port, int appVersion, int contentsVersion) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", exchange -> {
			exchange.getRequestBody().readAllBytes();
			String answer = switch (exchange.getRequestURI().getPath()) {
				case "/app/licence.php" -> Integer.toString(REFUSED);
				case "/app/getLatestAppVersion.php" -> Integer.toString(appVersion);
				case "/app/getLatestContentsVersion.php" -> Integer.toString(contentsVersion);
				default -> null;
			};
			if (answer == null) {
				exchange.sendResponseHeaders(404, -1);
			} else {
				byte[] body = answer.getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			}
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]));
		System.out.println("listening on http://localhost:" + args[0] + "/app/");
	}
}
