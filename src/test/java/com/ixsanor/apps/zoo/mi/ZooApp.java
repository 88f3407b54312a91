package com.ixsanor.apps.zoo.mi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test helper: starts the app the way the launcher does, from the intent resolved from the manifest. */
public class ZooApp {
	public static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	@SuppressWarnings("unchecked")
	public static ActivityController<Activity> launch() throws Exception {
		// A null launcher intent means the manifest has no launcher activity, and the next line
		// would then throw.
		Intent launcher = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
		Class<? extends Activity> start = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
		// setup() runs create, start, postCreate, resume and visible. The idle afterwards runs
		// anything they posted.
		ActivityController<Activity> controller = (ActivityController<Activity>) Robolectric.buildActivity(start, launcher).setup();
		idle();
		return controller;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds (work on other threads posts back to it). */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		// Gives up after 10 s, polling every 20 ms. The looper is idled before each check so that
		// results posted back are seen.
		long end = System.currentTimeMillis() + 10000;
		idle();
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
			idle();
		}
	}

	/** What the cocos2d-x stand-in logged as sent to Lua. */
	public static List<String> luaCalls() {
		// Log entries stay until ShadowLog.reset, so this list includes every call made earlier in
		// the test.
		idle();
		List<String> calls = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge")) {
			calls.add(item.msg);
		}
		return calls;
	}

	public static SharedPreferences prefs() {
		// The name must match SPKey.SHARED_PREFS for these to be the same preferences the app
		// uses.
		return context().getSharedPreferences("zoo_sp", Context.MODE_PRIVATE);
	}
}
