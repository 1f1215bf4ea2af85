/*
 * Start-up activity: creation shows the video_player layout, registers the activity with
 * VideoPlayerControlManager, loads saved app data, runs the ID dialog through Ui, and offers an
 * update when the server's app version exceeds the installed one. Taps toggle the controls through
 * the same manager, and destruction cancels its hide timer.
 */
package jp.co.ralrerix.android.oneswingviewer;

import android.app.Activity;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.view.MotionEvent;

import jp.co.ralrerix.android.oneswingviewer.WKSJP001Gksj.R;
import jp.co.ralrerix.android.oneswingviewer.custom.giinyouran.Auth;
import jp.co.ralrerix.android.oneswingviewer.custom.giinyouran.Ui;

/*
 *	ビデオプレイヤー画面(起動画面)
*/
public class VideoPlayer extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_player);
		VideoPlayerControlManager.getInstance().setTarget(this);

		//ID認証
		AppData.getInstance().loadAppDataFromFile(this);
		Ui ui = new Ui(this);
		ui.inputIDDailog();

		//アプリの更新確認
		if (Auth.getLatestAppVersionCheck() > getVersionCode()) {
			ui.askDownloadNewAppDialog();
		}
	}

	@Override
	protected void onDestroy() {
		//非表示タイマーを止めます
		VideoPlayerControlManager.getInstance().hideTimerCancel();
		super.onDestroy();
	}

	/**
	 * 画面のタップでコントロールの表示/非表示を切り替えます
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			VideoPlayerControlManager.getInstance().switchControls();
		}
		return true;
	}

	private int getVersionCode() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e) {
			return 0;
		}
	}
}
