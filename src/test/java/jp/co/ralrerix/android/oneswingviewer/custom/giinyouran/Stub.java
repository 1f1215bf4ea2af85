/*
 * Binds LicenceServer to a port the OS picks and rewrites the three static Consts URLs. Every
 * later request built from Consts in the same JVM then goes to that server until pointAt is called
 * again.
 */
package jp.co.ralrerix.android.oneswingviewer.custom.giinyouran;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;

import stubs.LicenceServer;

/** Starts the server stand-in of stubs/ on a free local port and points Consts at it. */
public final class Stub {

	public static HttpServer start(int appVersion, int contentsVersion) throws IOException {
		HttpServer server = LicenceServer.start(0, appVersion, contentsVersion);
		pointAt("http://localhost:" + server.getAddress().getPort());
		return server;
	}

	public static void pointAt(String server) {
		Consts.URL_AUTH = server + "/app/licence.php";
		Consts.URL_GETLEATESTAPPVERSION = server + "/app/getLatestAppVersion.php";
		Consts.URL_GETLEATESTCONTENSVERSION = server + "/app/getLatestContentsVersion.php";
	}
}
