/*
 * Keeps one app-wide authKokuseijoho flag in a lazily created shared instance and stores it as a
 * properties file in the app's private storage. A load replaces the in-memory value with the
 * stored one, so loading after a set discards that set.
 */
package jp.co.ralrerix.android.oneswingviewer;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/*
 *	アプリのデータ(アプリ専用ファイルに保存)
*/
public class AppData {
	private static final String FILE_NAME = "appdata.properties";
	private static final String KEY_AUTH_KOKUSEIJOHO = "authKokuseijoho";
	private static AppData appData = null;

	private boolean authKokuseijoho = false;

	//シングルトンなので外部からの生成を禁止
	private AppData() {
	}

	/**
	 * AppDataのインスタンスを取得します
	 */
	public static synchronized AppData getInstance() {
		if (appData == null)
			appData = new AppData();

		return appData;
	}

	public boolean isAuthKokuseijoho() {
		return authKokuseijoho;
	}

	public void setAuthKokuseijoho(boolean aAuth) {
		authKokuseijoho = aAuth;
	}

	/**
	 * ファイルからデータを読み込みます(ファイルがなければ初期値)
	 */
	public void loadAppDataFromFile(Context aContext) {
		Properties props = new Properties();
		try (InputStream in = aContext.openFileInput(FILE_NAME)) {
			props.load(in);
		} catch (IOException e) {
			//初回起動時はファイルがありません
		}
		// With no file or a failed read, props stays empty, getProperty gives null and
		// parseBoolean(null) is false, so the flag resets to false.
		authKokuseijoho = Boolean.parseBoolean(props.getProperty(KEY_AUTH_KOKUSEIJOHO));
	}

	/**
	 * データをファイルに保存します
	 */
	public void saveAppDataToFile(Context aContext) {
		Properties props = new Properties();
		props.setProperty(KEY_AUTH_KOKUSEIJOHO, Boolean.toString(authKokuseijoho));
		try (OutputStream out = aContext.openFileOutput(FILE_NAME, Context.MODE_PRIVATE)) {
			props.store(out, null);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
