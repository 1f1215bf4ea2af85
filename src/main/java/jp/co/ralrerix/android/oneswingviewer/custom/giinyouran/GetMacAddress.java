/*
 * Walks the network interfaces in enumeration order and formats the first non-empty hardware
 * address as uppercase hex pairs joined by colons.
 */
package jp.co.ralrerix.android.oneswingviewer.custom.giinyouran;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/*
 *	端末のMACアドレスを取得します
*/
public class GetMacAddress {

	/**
	 * 最初に見つかったMACアドレスを "XX:XX:XX:XX:XX:XX" の形で返します(なければ空文字)
	 */
	public static String getMacAddressString() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				byte[] mac = ni.getHardwareAddress();
				if (mac != null && mac.length > 0) {
					StringBuilder sb = new StringBuilder();
					for (byte b : mac) {
						if (sb.length() > 0)
							sb.append(':');
						// A negative byte such as -1 prints as FF, not FFFFFFFF, because Formatter
						// treats a Byte argument as an unsigned 8-bit value.
						sb.append(String.format("%02X", b));
					}
					return sb.toString();
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return "";
	}
}
