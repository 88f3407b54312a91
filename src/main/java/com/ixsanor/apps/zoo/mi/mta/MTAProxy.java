/*
 * Wraps the statistics service around one stored Activity. initialize configures reporting and
 * records an onCreate event; onPause and onResume forward lifecycle calls; the other methods send
 * custom events, errors and exceptions. initialize must run first, because every method passes the
 * stored activity.
 */
package com.ixsanor.apps.zoo.mi.mta;

import android.app.Activity;

import com.tencent.stat.StatConfig;
import com.tencent.stat.StatReportStrategy;
import com.tencent.stat.StatService;

public class MTAProxy {
	private static Activity activity = null;
	private static boolean isDebugMode = false;

	public static void initialize(Activity activity) {
		MTAProxy.activity = activity;
		if (isDebugMode) {
			StatConfig.setDebugEnable(true);
			StatConfig.setStatSendStrategy(StatReportStrategy.INSTANT);
		} else {
			StatConfig.setDebugEnable(false);
		}
		StatConfig.setAutoExceptionCaught(true);
		StatConfig.setStatSendStrategy(StatReportStrategy.APP_LAUNCH);
		StatService.trackCustomEvent(activity, "onCreate", "");
	}

	public static void onPause() {
		// Lifecycle reporting is skipped whenever isDebugMode is true.
		if (!isDebugMode) {
			StatService.onPause(activity);
		}
	}

	public static void onResume() {
		if (!isDebugMode) {
			StatService.onResume(activity);
		}
	}

	public static void trackCustomEvent(String mtaId) {
		// A failure inside the statistics call is printed and swallowed, so it does not reach the
		// caller.
		try {
			StatService.trackCustomEvent(activity, mtaId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void reportError(String msg) {
		try {
			StatService.reportError(activity, msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void reportException(Throwable throwable) {
		try {
			StatService.reportException(activity, throwable);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
