/*
 * Its constructor accepts an Activity and keeps no state.
 */
package jp.co.ralrerix.android.oneswingviewer;

import android.app.Activity;

/*
 *	共通ダイアログ(Uiが生成のみ行います)
*/
public class CommonDialog {

	public CommonDialog(Activity aActivity) {
	}
}
