/*
 * Answers connectivity questions from ConnectivityManager's active network. A null context, a null
 * manager or a null network info is treated as unavailable.
 */
package com.ixsanor.apps.zoo.mi.util;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkUtil {
	/** 检查WIFI是否可用 */
	public static boolean isWifiAvailable(Context context) {
		boolean wifiAvailable = false;
		if (context != null) {
			ConnectivityManager conMan = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (conMan != null) {
				android.net.NetworkInfo info = conMan.getActiveNetworkInfo();
				if (info != null) {
					wifiAvailable = info.isAvailable();
					// True only when the active network is both available and of Wi-Fi type. An
					// available mobile network gives false here but true from isNetworkAvailable.
					if (wifiAvailable
							&& info.getType() == ConnectivityManager.TYPE_WIFI) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/** 检查网络是否可用 */
	public static boolean isNetworkAvailable(Context context) {
		boolean networkAvailable = false;
		if (context != null) {
			ConnectivityManager conMan = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (conMan != null) {
				android.net.NetworkInfo info = conMan.getActiveNetworkInfo();
				if (info != null) {
					// isAvailable reports whether a connection is possible, not that one is
					// already established.
					networkAvailable = info.isAvailable();
				}
			}
		}
		return networkAvailable;
	}
}
