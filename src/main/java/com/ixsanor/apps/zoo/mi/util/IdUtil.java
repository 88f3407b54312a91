/*
 * Reads the Wi-Fi MAC address from WifiManager's current connection info.
 */
package com.ixsanor.apps.zoo.mi.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class IdUtil {
	public static String getMacAddress(Context context) {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifiManager.getConnectionInfo();
		// Null connection info gives null instead of throwing.
		return info == null ? null : info.getMacAddress();
	}
}
