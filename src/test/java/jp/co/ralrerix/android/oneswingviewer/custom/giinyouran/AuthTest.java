/*
 * Checks how Auth handles server answers: the contents version comes back as sent, and a 404 or an
 * unreachable server gives -1 from auth and 0 from the version checks.
 */
package jp.co.ralrerix.android.oneswingviewer.custom.giinyouran;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

public class AuthTest {

	@Test
	public void contentsVersionIsTheServers() throws Exception {
		HttpServer server = Stub.start(1, 7);
		try {
			assertEquals(7, Auth.getLatestContentsVersionCheck());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void errorValueWhenServerAnswers404OrIsNotThere() throws Exception {
		HttpServer server = Stub.start(3, 7);
		String base = "http://localhost:" + server.getAddress().getPort();
		Stub.pointAt(base + "/missing");
		assertEquals(-1, Auth.auth("ABC"));
		assertEquals(0, Auth.getLatestAppVersionCheck());
		assertEquals(0, Auth.getLatestContentsVersionCheck());

		server.stop(0);
		// The stopped server leaves no listener on that port, which covers connection failure as
		// well as the 404 above.
		Stub.pointAt(base);
		assertEquals(-1, Auth.auth("ABC"));
		assertEquals(0, Auth.getLatestAppVersionCheck());
	}
}
