/* Stand-in for Tencent MTA analytics' settings (the analytics service can't be had here): logs each setting. */
package com.tencent.stat;

import android.util.Log;

public class StatConfig {
	public static void setDebugEnable(boolean enable) {
		Log.i(StatService.TAG, "setDebugEnable(" + enable + ")");
	}

	public static void setStatSendStrategy(StatReportStrategy strategy) {
		Log.i(StatService.TAG, "setStatSendStrategy(" + strategy + ")");
	}

	public static void setAutoExceptionCaught(boolean caught) {
		Log.i(StatService.TAG, "setAutoExceptionCaught(" + caught + ")");
	}
}
