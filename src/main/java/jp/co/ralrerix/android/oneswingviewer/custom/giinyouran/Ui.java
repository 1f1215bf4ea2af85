/*
 * Shows the dialogs for the ID check and for offering a newer app download, on behalf of one
 * Activity. inputIDDailog asks for an ID until AppData records a success, sends it through
 * Auth.auth, and then either saves the success flag or posts termApp, whose error dialog ends the
 * Activity. askDownloadNewAppDialog opens the download address in a viewer and then finishes the
 * Activity, or does nothing on cancel. The Handler is made in the constructor, so posted work runs
 * on the constructing thread's looper.
 */
package jp.co.ralrerix.android.oneswingviewer.custom.giinyouran;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.InputType;
import android.widget.EditText;

import jp.co.ralrerix.android.oneswingviewer.AppData;
import jp.co.ralrerix.android.oneswingviewer.CommonDialog;
import jp.co.ralrerix.android.oneswingviewer.WKSJP001Gksj.R;

/**
 * UIまわりのクラス
 *
 */
public class Ui {

	private Activity mActivity = null;
	private CommonDialog mCommonDialog = null;
	private Handler mHandler = new Handler();

	/**
	 * コンストラクタ
	 * @param aActivity 必須
	 */
	public Ui(Activity aActivity)
	{
		mActivity = aActivity;
		mCommonDialog  = new CommonDialog(mActivity);
	}



	/**
	 * ID入力ダイアログ表示
	 */
	public void inputIDDailog(){

		// The dialog is skipped once the flag is set, so the ID is asked for only until one check
		// succeeds.
		if(!AppData.getInstance().isAuthKokuseijoho()){
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);
			final EditText editView = new EditText(mActivity);
			editView.setHint(R.string.custom_giinyouran_auth_dialog_hint);
			// The keyboard is set to capital letters, but the text is sent exactly as typed.
			editView.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_CLASS_TEXT);

			alertDialogBuilder.setTitle(R.string.custom_giinyouran_auth_dialog_title);
			alertDialogBuilder.setMessage(R.string.custom_giinyouran_auth_dialog_message);
			alertDialogBuilder.setView(editView);
			// The dialog is not cancelable and has only an OK button, so the user cannot leave it
			// without submitting an ID.
			alertDialogBuilder.setCancelable(false);
			alertDialogBuilder.setPositiveButton(R.string.custom_giinyouran_auth_dialog_button_ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					String id = editView.getText().toString();
					// Any nonzero result counts as failure, including -1 when the server gave no
					// answer.
					final int r = Auth.auth(id);
					if (r != 0) {
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								termApp(r);
							}
						});
					} else {
						AppData.getInstance().setAuthKokuseijoho(true);
						// The flag is written to file so that it outlasts this in-memory instance.
						AppData.getInstance().saveAppDataToFile(mActivity);
					}
				}
			});

			alertDialogBuilder.show();

		}
	}

	public void askDownloadNewAppDialog(){

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);
		alertDialogBuilder.setTitle(R.string.custom_giinyouran_askDownloadNewApp_dialog_title);
		alertDialogBuilder.setMessage(R.string.custom_giinyouran_askDownloadNewApp_dialog_message);
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setPositiveButton(R.string.custom_giinyouran_askDownloadNewApp_dialog_button_ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				Uri uri = Uri.parse(Consts.URL_APKDOWNLOAD);
				Intent i = new Intent(Intent.ACTION_VIEW, uri);
				mActivity.startActivity(i);
				// finish is posted rather than called, so it runs after this click callback
				// returns.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						mActivity.finish();
					}
				});
			}
		});

		alertDialogBuilder.setNegativeButton(R.string.custom_giinyouran_askDownloadNewApp_dialog_button_cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		});

		alertDialogBuilder.show();
	}


	/**
	 * アプリ停止
	 */
	private void termApp(int r){
		String title = mActivity.getString(R.string.custom_giinyouran_auth_error_title);
		String message = mActivity.getString(R.string.custom_giinyouran_auth_error_message);
		// Example: with r = -1, the "{0}" in the message becomes "-1".
		message = message.replace("{0}",Integer.toString(r));
		AlertDialog.Builder alertDialogBuilderError = new AlertDialog.Builder(mActivity);
		alertDialogBuilderError.setTitle(title);
		alertDialogBuilderError.setMessage(message);
		// The error dialog is not cancelable, so OK, which finishes the Activity, is the only way
		// out.
		alertDialogBuilderError.setCancelable(false);
		alertDialogBuilderError.setPositiveButton(R.string.custom_giinyouran_auth_error_button_ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				mActivity.finish();
			}
		});

		alertDialogBuilderError.show();
	}

}
