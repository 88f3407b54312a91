/*
 * Static helpers that answer questions about this app from a Context: its private preferences, its
 * foreground and running state as ActivityManager reports them, and its installed version name.
 * Every call queries the framework again; no state is kept between calls.
 */
package com.ixsanor.apps.zoo.mi.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager.NameNotFoundException;

import com.ixsanor.apps.zoo.mi.config.SPKey;

import java.util.List;

public class ActivityUtil {
	public static SharedPreferences getSharedPreferences(Context context) {
		return context.getSharedPreferences(SPKey.SHARED_PREFS, Context.MODE_PRIVATE);
	}

	/** 本应用进程是否在前台 */
	public static boolean isRunningForeground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes == null) {
			return false;
		}
		// Only the process whose name equals the package name counts. If no process matches, the
		// answer is false.
		for (RunningAppProcessInfo process : processes) {
			if (process.processName.equals(context.getPackageName())) {
				return process.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			}
		}
		return false;
	}

	/** 本应用是否有任务在运行 */
	@SuppressWarnings("deprecation")
	public static boolean isAppRuning(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// At most 100 tasks are examined, and a task counts only when its base activity belongs to
		// this package. A null list or a task without a base activity never counts.
		List<RunningTaskInfo> tasks = am.getRunningTasks(100);
		if (tasks == null) {
			return false;
		}
		for (RunningTaskInfo task : tasks) {
			if (task.baseActivity != null
					&& context.getPackageName().equals(task.baseActivity.getPackageName())) {
				return true;
			}
		}
		return false;
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (NameNotFoundException e) {
			Logger.e("ActivityUtil.getVersionName() " + e.toString());
			// A missing package yields an empty string rather than null.
			return "";
		}
	}
}
