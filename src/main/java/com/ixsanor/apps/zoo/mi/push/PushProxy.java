/*
 * Static entry points that let the game write push settings into the shared preferences that
 * PushService reads. initialize must run first, because both setters take their preferences from
 * the stored activity.
 */
package com.ixsanor.apps.zoo.mi.push;

import android.app.Activity;
import android.content.SharedPreferences;

import com.ixsanor.apps.zoo.mi.config.SPKey;
import com.ixsanor.apps.zoo.mi.util.ActivityUtil;
import com.ixsanor.apps.zoo.mi.util.Logger;

public class PushProxy {
	
	private static Activity activity = null;
	
	public static void initialize(Activity activity) {
		PushProxy.activity = activity;
	}
	
	public static void setPushEnabled(boolean enabled) {
		Logger.d("pushEnabled changed ! enabled is " + enabled);
		
		SharedPreferences sp = ActivityUtil.getSharedPreferences(activity);
		sp.edit().putBoolean(SPKey.PUSH_ENABLED, enabled).commit();
	}

	/**
	 * time is in seconds and is stored as an absolute time in ms, which checkFullEnergy compares
	 * with the current time. The 1000L literal makes the multiply happen in long: 3,000,000 s
	 * becomes 3,000,000,000 ms, which would overflow an int.
	 */
	public static void setFullEnergyTime(int time) {
		long timeMillis = time * 1000L;
		Logger.d("fullEnergyTimeMillis is " + timeMillis);
		
		SharedPreferences sp = ActivityUtil.getSharedPreferences(activity);
		sp.edit().putLong(SPKey.FULL_ENERGY_TIME_MILLIS, timeMillis).commit();
	}
}
