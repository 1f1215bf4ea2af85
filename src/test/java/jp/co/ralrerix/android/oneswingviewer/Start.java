/*
 * Runs VideoPlayer's full creation under Robolectric against a chosen server and prints the title
 * and message of every dialog shown, for inspection by eye; it asserts nothing.
 */
package jp.co.ralrerix.android.oneswingviewer;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import jp.co.ralrerix.android.oneswingviewer.custom.giinyouran.Stub;

/**
 * The app's start in its host, Robolectric: launches VideoPlayer against the server at
 * -Dserver (default http://localhost:8080, the stand-in of stubs/) and prints the dialogs it shows.
 * mvn test -Dtest=Start -Dserver=http://localhost:8080
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		// Consts must point at the server before setup, because onCreate already queries the
		// latest app version.
		Stub.pointAt(System.getProperty("server", "http://localhost:8080"));
		Robolectric.buildActivity(VideoPlayer.class).setup();
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			System.out.println(shadowOf((AlertDialog) dialog).getTitle() + ": " + shadowOf((AlertDialog) dialog).getMessage());
		}
	}
}
