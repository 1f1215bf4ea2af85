/*
 * Sends form-encoded HTTP POST requests to the server addresses in Consts and turns each
 * plain-text reply into an int. auth sends the entered ID together with the device MAC address,
 * while the two version checks send no parameters. All three go through getWebRequest, which
 * returns the trimmed body parsed as an integer, or the given fallback when no body was obtained.
 * The fallback is -1 for auth, so no answer counts as a failure, and 0 for the version checks.
 */
package jp.co.ralrerix.android.oneswingviewer.custom.giinyouran;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class Auth {

	public static int auth(String aID)
	{
		String macAddr = GetMacAddress.getMacAddressString();

		// URLとパラメータを設定します
		final String url = Consts.URL_AUTH;
		final List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("id", aID));
		params.add(new BasicNameValuePair("val", macAddr));
		return getWebRequest(url, params, -1);

	}

	public static int getLatestAppVersionCheck()
	{
		// URLとパラメータを設定します
		final String url = Consts.URL_GETLEATESTAPPVERSION;
		final List<NameValuePair> params = new ArrayList<NameValuePair>();
		return getWebRequest(url, params, 0);
	}

	public static int getLatestContentsVersionCheck()
	{
		// URLとパラメータを設定します
		final String url = Consts.URL_GETLEATESTCONTENSVERSION;
		final List<NameValuePair> params = new ArrayList<NameValuePair>();
		return getWebRequest(url, params, 0);
	}



	/**
	 * サーバーにPOSTでデータを送信
	 * @param aURL 送信先のURL
	 * @param aParams 送信するパラメータ
	 * @param aError 応答が空の場合に返す値
	 * @return 結果
	 */
	public static int getWebRequest(final String aURL, final List<NameValuePair> aParams , int aError)
	{
		final DefaultHttpClient httpClient = new DefaultHttpClient();
		// The result stays empty if any step below throws, and an empty result selects aError.
		String result = "";
		try
		{
			final HttpPost request = new HttpPost(aURL);
			final HttpEntity body = new UrlEncodedFormEntity(aParams);
			request.setEntity(body);
			result = httpClient.execute(request, new ResponseHandler<String>() {
				@Override
				public String handleResponse(final HttpResponse response)
						throws ClientProtocolException, IOException {
					// Only status 200 yields a body; 404 and every other status throw
					// RuntimeException, which the catch below turns into the empty result.
					switch (response.getStatusLine().getStatusCode())
					{
					case HttpStatus.SC_OK:
						return (EntityUtils.toString(
								response.getEntity(), "UTF-8"));
					case HttpStatus.SC_NOT_FOUND:
						throw (new RuntimeException("Data not exist"));
					default:
						throw (new RuntimeException("Communication Error"));
					}
				}
			});
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		catch (ClientProtocolException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (RuntimeException e)
		{
			e.printStackTrace();
		}
		finally
		{
			// The shutdown runs on both success and failure, so the client's connections are
			// released either way.
			httpClient.getConnectionManager().shutdown();
		}
		// Example: a body of " 0\n" gives 0, while a 404 or an IOException leaves "" and gives
		// aError.
		return ((result.trim().length()!= 0) ? Integer.parseInt(result.trim()) : aError);
	}
}
