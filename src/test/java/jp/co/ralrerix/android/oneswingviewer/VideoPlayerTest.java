/*
 * Drives VideoPlayer under Robolectric against a local HTTP server started per test, covering
 * control toggling on taps, the refused-ID path, skipping the ID prompt once acceptance was saved,
 * and the update offer. Dialog buttons are clicked and then the main looper is drained, so the
 * handlers' effects are in place before the assertions.
 */
package jp.co.ralrerix.android.oneswingviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import jp.co.ralrerix.android.oneswingviewer.WKSJP001Gksj.R;
import jp.co.ralrerix.android.oneswingviewer.custom.giinyouran.Consts;
import jp.co.ralrerix.android.oneswingviewer.custom.giinyouran.Stub;
import stubs.LicenceServer;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
	private HttpServer server;

	@After
	public void stopServer() {
		server.stop(0);
	}

	private VideoPlayer start(int latestAppVersion) throws Exception {
		// The tests expect no update dialog with start(1) and one with start(2), so the installed
		// version code must be exactly 1.
		server = Stub.start(latestAppVersion, 1);
		return Robolectric.buildActivity(VideoPlayer.class).setup().get();
	}

	private static void clickOk(AlertDialog dialog) {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Draining the main looper runs work the click posted, such as showing the next dialog or
		// calling finish().
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void tap(VideoPlayer player) {
		player.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		// Advancing the paused clock one second lets delayed work queued by the toggle finish
		// before visibility is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void tapSlidesControlsInAndOut() throws Exception {
		VideoPlayer player = start(1);
		View bar = player.findViewById(R.id.IDvideoPlayerSub);

		tap(player);
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertTrue(player.findViewById(R.id.seekBarVideo).isEnabled());
		assertTrue(player.findViewById(R.id.videoPlayerChangeSize).isEnabled());

		tap(player);
		// The second tap toggles back, leaving the bar INVISIBLE rather than GONE.
		assertEquals(View.INVISIBLE, bar.getVisibility());
	}

	@Test
	public void refusedIdShowsServerCodeAndEndsApp() throws Exception {
		VideoPlayer player = start(1);
		AlertDialog idDialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(idDialog).getView()).setText("ABC");
		clickOk(idDialog);

		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		String code = Integer.toString(LicenceServer.REFUSED);
		// The template's {0} is replaced by the server's code, so with REFUSED = 1 the expected
		// message contains 1.
		assertEquals(player.getString(R.string.custom_giinyouran_auth_error_message).replace("{0}", code),
				shadowOf(error).getMessage().toString());
		clickOk(error);
		assertTrue(player.isFinishing());
		assertFalse(AppData.getInstance().isAuthKokuseijoho());
	}

	@Test
	public void savedAcceptedIdIsNotAskedAgain() throws Exception {
		AppData.getInstance().setAuthKokuseijoho(true);
		AppData.getInstance().saveAppDataToFile(RuntimeEnvironment.getApplication());
		// Clearing the in-memory flag after saving shows that onCreate's load, not leftover state,
		// is what suppresses the ID dialog.
		AppData.getInstance().setAuthKokuseijoho(false);

		start(1);
		// Null means no dialog appeared at all: neither the ID prompt nor an update offer.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void newerAppVersionOffersDownload() throws Exception {
		VideoPlayer player = start(2);
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(player.getString(R.string.custom_giinyouran_askDownloadNewApp_dialog_title),
				shadowOf(update).getTitle().toString());
		clickOk(update);

		Intent view = shadowOf(player).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse(Consts.URL_APKDOWNLOAD), view.getData());
		assertEquals("https", view.getData().getScheme());
		assertTrue(player.isFinishing());
	}
}
