/*
 * Thin wrappers that send debug and error messages to Android's log under the single tag
 * Config.TAG.
 */
package com.ixsanor.apps.zoo.mi.util;

import android.util.Log;

import com.ixsanor.apps.zoo.mi.config.Config;

public class Logger {
	public static void d(String msg) {
		Log.d(Config.TAG, msg);
	}

	public static void e(String msg) {
		Log.e(Config.TAG, msg);
	}
}
