/*
 * Holds the download and server addresses used by Auth and Ui; the fields are public static but
 * not final, so any code can replace them.
 */
package jp.co.ralrerix.android.oneswingviewer.custom.giinyouran;

public class Consts {
	//APK DOWNLOAD URL
	static public String URL_APKDOWNLOAD = "https://download.example/app";

	// サーバーURL
	static public String URL_AUTH = "https://license-server.example/app/licence.php";
	static public String URL_GETLEATESTAPPVERSION = "https://license-server.example/app/getLatestAppVersion.php";
	static public String URL_GETLEATESTCONTENSVERSION = "https://license-server.example/app/getLatestContentsVersion.php";
}
