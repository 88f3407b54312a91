/*
 * Stand-in for Tencent MTA analytics (the analytics service can't be had here): each event is
 * written to the Android log under the tag "MTA", with the context's class and its arguments.
 */
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class StatService {
	static final String TAG = "MTA";

	public static void trackCustomEvent(Context context, String event, String... args) {
		log(context, "trackCustomEvent " + event + " " + Arrays.toString(args));
	}

	public static void onResume(Context context) {
		log(context, "onResume");
	}

	public static void onPause(Context context) {
		log(context, "onPause");
	}

	public static void reportError(Context context, String error) {
		log(context, "reportError " + error);
	}

	public static void reportException(Context context, Throwable throwable) {
		log(context, "reportException " + throwable);
	}

	private static void log(Context context, String event) {
		Log.i(TAG, context.getClass().getName() + ": " + event);
	}
}
