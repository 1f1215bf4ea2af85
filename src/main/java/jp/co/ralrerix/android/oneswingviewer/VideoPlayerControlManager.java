/*
 * Slides a video player's bottom control panel in and out and hides it again on its own after a
 * delay. One shared instance holds the target player, and setTarget must run before any other
 * method, since each one looks up its views through that player. showControls and hideControls
 * disable the buttons, record the wanted state in isVisible and start a translate animation. The
 * shared animation listener then re-enables the buttons, applies that state to the panel and, when
 * shown, starts a one-shot timer. When the timer fires on its own thread, it posts hideControls to
 * the handler made in the constructor, so the hide runs on that handler's thread.
 */
package jp.co.ralrerix.android.oneswingviewer;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import java.util.Timer;
import java.util.TimerTask;

import jp.co.ralrerix.android.oneswingviewer.WKSJP001Gksj.R;

/*
 *	ビデオプレイヤーのコントロールを管理するマネージャ
*/
public class VideoPlayerControlManager {
	private static final int DURATION = 	400;
	/**
	 * Delay in milliseconds, counted from the end of a show animation, before the panel hides
	 * itself.
	 */
	private static final int HIDE_INTERVAL = 	5000;
	/**
	 * Extra distance beyond the panel height that the panel travels; with a 150 px panel it moves
	 * 250 px.
	 */
	private static final int BOTTOM_MARGIN = 100;
	private static VideoPlayerControlManager vpc = null;

	private VideoPlayer target = null;
	private Handler controlHandler = null;
	private Timer hideTimer = null;
	/**
	 * Wanted state, set before each animation starts and read by the listener when it ends; the
	 * panel's own visibility changes only at that point.
	 */
	private boolean isVisible = false;

	//シングルトンなので外部からの生成を禁止
	private VideoPlayerControlManager() {
		// The handler is bound to the looper of the thread that first calls getInstance, and timer
		// callbacks are posted to it.
		controlHandler = new Handler();
	}

	/**
	 * VideoPlayerControlManagerのインスタンスを取得します
	 */
	public static synchronized VideoPlayerControlManager getInstance() {
		if (vpc == null)
			vpc = new VideoPlayerControlManager();

		return vpc;
	}

	/**
	 * VideoPlayerを取得します
	 */
	public VideoPlayer getTarget() {
		return this.target;
	}

	/**
	 * VideoPlayerを設定します
	 * @param aVc 対象のVideoPlayer
	 */
	public void setTarget(VideoPlayer aVc) {
		target = aVc;
		// The same listener is also attached for the panel's layout animations, so their end too
		// re-enables the buttons and applies isVisible.
		LinearLayout ll = (LinearLayout) target.findViewById(R.id.IDvideoPlayerSub);
		ll.setLayoutAnimationListener(mAnimationListener);
	}

	/**
	 * 表示/非表示スイッチ
	 */
	public void switchControls() {
		LinearLayout ll = (LinearLayout) target.findViewById(R.id.IDvideoPlayerSub);

		// Only VISIBLE leads to a hide; INVISIBLE or GONE goes to showControls.
		if(ll.getVisibility() == View.VISIBLE) {
			this.hideControls();
		}
		else {
			this.showControls();
		}
	}

	/**
	 * コントロールを表示します
	 */
	public void showControls() {

		LinearLayout ll = (LinearLayout) target.findViewById(R.id.IDvideoPlayerSub);
		// A panel that is not INVISIBLE, such as one already shown or still sliding out, only gets
		// its hide delay restarted.
		if(ll.getVisibility() == View.INVISIBLE)
		{
			//ボタンを無効化
			this.disableControls();
			//タイマーをキャンセル
			this.hideTimerCancel();
			//アニメーションの実行
			this.isVisible = true;
			ll.setPadding(0, 0, 0, 0);
			// The slide starts height + BOTTOM_MARGIN below the panel's place and ends at 0;
			// fillBefore applies the start offset before the slide begins.
			TranslateAnimation trans = new TranslateAnimation(0, 0, (ll.getHeight() + BOTTOM_MARGIN), 0);
			trans.setDuration(DURATION);
			trans.setFillAfter(false);
			trans.setFillBefore(true);
			trans.setAnimationListener(mAnimationListener);
			ll.startAnimation(trans);
		}
		else
		{
			this.refreshTimer();
		}

	}

	/**
	 * コントロールを非表示にします
	 */
	public void hideControls() {
		LinearLayout ll = (LinearLayout) target.findViewById(R.id.IDvideoPlayerSub);
		if(ll.getVisibility() == View.VISIBLE)
		{
			//ボタンを無効化
			this.disableControls();
			//アニメーションの実行
			this.isVisible = false;
			// This is the reverse of the show slide. Visibility stays VISIBLE until
			// onAnimationEnd, and the buttons stay disabled for the whole slide.
			TranslateAnimation trans = new TranslateAnimation(0, 0, 0, (ll.getHeight() + BOTTOM_MARGIN));
			trans.setDuration(DURATION);
			trans.setFillAfter(false);
			trans.setFillBefore(true);
			trans.setAnimationListener(mAnimationListener);
			ll.startAnimation(trans);
		}
	}


	/**
	 * 全てのボタンを無効化します
	 */
	public void disableControls() {

		SeekBar sb = (SeekBar) target.findViewById(R.id.seekBarVideo);
		Button rev = (Button)target.findViewById(R.id.videoPlayerRev);
		Button pauseOrResume = (Button)target.findViewById(R.id.videoPlayerPauseOrResume);
		Button stop = (Button)target.findViewById(R.id.videoPlayerStop);
		Button volUp = (Button)target.findViewById(R.id.videoPlayerVolumeUp);
		Button volDown = (Button)target.findViewById(R.id.videoPlayerVolumeDown);
		Button change = (Button)target.findViewById(R.id.videoPlayerChangeSize);
		sb.setEnabled(false);
		rev.setEnabled(false);
		pauseOrResume.setEnabled(false);
		stop.setEnabled(false);
		volUp.setEnabled(false);
		volDown.setEnabled(false);
		change.setEnabled(false);
	}

	/**
	 * 全てのボタンを有効化します
	 */
	public void enableControls() {

		SeekBar sb = (SeekBar) target.findViewById(R.id.seekBarVideo);
		Button rev = (Button)target.findViewById(R.id.videoPlayerRev);
		Button pauseOrResume = (Button)target.findViewById(R.id.videoPlayerPauseOrResume);
		Button stop = (Button)target.findViewById(R.id.videoPlayerStop);
		Button volDown = (Button)target.findViewById(R.id.videoPlayerVolumeDown);
		Button volUp = (Button)target.findViewById(R.id.videoPlayerVolumeUp);
		Button change = (Button)target.findViewById(R.id.videoPlayerChangeSize);
		sb.setEnabled(true);
		rev.setEnabled(true);
		pauseOrResume.setEnabled(true);
		stop.setEnabled(true);
		volDown.setEnabled(true);
		volUp.setEnabled(true);
		change.setEnabled(true);
	}

	/**
	 * 非表示タイマーを開始します
	 */
	private void hideTimerStart() {
		// Each start makes a new Timer; showControls and refreshTimer cancel the previous one
		// first.
		hideTimer = new Timer();
		hideTimer.schedule(new VideoControlTimer(),HIDE_INTERVAL);
	}


	/**
	 * 非表示タイマーをキャンセルします
	 */
	public void hideTimerCancel() {
		// A null field means no timer exists, which is what refreshTimer checks.
		if(hideTimer != null)
		{
			hideTimer.cancel();
			hideTimer.purge();
			hideTimer = null;
		}
	}

	/**
	 * タイマーをリフレッシュします
	 */
	public void refreshTimer() {
		// The 5000 ms delay is restarted only when a timer exists, and one is created only at the
		// end of a show animation.
		if(hideTimer != null)
		{
			this.hideTimerCancel();
			this.hideTimerStart();
		}
	}

	private AnimationListener mAnimationListener = new AnimationListener() {
	    @Override
	    public void onAnimationStart(Animation animation) {}
	    @Override
	    public void onAnimationRepeat(Animation animation) {}
	    @Override
	    public void onAnimationEnd(Animation animation) {
			enableControls();
	    	LinearLayout ll = (LinearLayout)VideoPlayerControlManager.this.target.findViewById(R.id.IDvideoPlayerSub);
	    	// isVisible, not the direction of the animation that ended, decides whether the panel
	    	// is shown and the hide timer started.
	    	if(isVisible) {
				ll.setVisibility(View.VISIBLE);
				hideTimerStart();
			}
			else {
				ll.setVisibility(View.INVISIBLE);
			}
	    }
	  };

	/**
	 * コントロール非表示実行
	 */
	private class VideoControlTimer extends TimerTask {
		@Override
		public void run() {
			// run executes on the Timer's own thread, so the UI work is posted to controlHandler
			// instead of being called directly.
			controlHandler.post(hideControlsRunnable);
		}

		@Override
		public boolean cancel()
		{
			return super.cancel();
		}
	};

	private final Runnable hideControlsRunnable = new Runnable() {
		public void run() {
		    hideControls();
		}
	};

}
