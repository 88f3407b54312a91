/*
 * Turns start, end and screen-unlock broadcasts into shared-preference timestamp writes and a
 * start request for PushService. A start broadcast records the enter time and clears the
 * full-energy time before starting the service. An unlock only starts the service. An end
 * broadcast only records the exit time, which PushService.checkInFreezeTime uses to hold back
 * pushes for a while after the player leaves.
 */
package com.ixsanor.apps.zoo.mi.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.ixsanor.apps.zoo.mi.config.SPKey;
import com.ixsanor.apps.zoo.mi.util.ActivityUtil;
import com.ixsanor.apps.zoo.mi.util.Logger;

public class PushBroadcastReceiver extends BroadcastReceiver {
	
	public static final String ACTION_START = "com.vanchu.apps.zoo.push.PushBroadcastReceiver.ACTION_START";
	public static final String ACTION_END = "com.vanchu.apps.zoo.push.PushBroadcastReceiver.ACTION_END";

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Logger.d("PushBroadcastReceiver.onReceive(): action is " + action);
		if(ACTION_START.equals(action) || Intent.ACTION_USER_PRESENT.equals(action)) {
			// unlocking the phone only restarts the service: the game was not entered
			if(ACTION_START.equals(action)) {
				updateEnterStatus(context);
			}
			startService(context);
		}else if(ACTION_END.equals(action)) {
			updateExitStatus(context);
		}
	}

	/**
	 * Writing 0 to FULL_ENERGY_TIME_MILLIS makes PushService.checkFullEnergy return false until
	 * PushProxy.setFullEnergyTime stores a new time.
	 */
	private void updateEnterStatus(Context context) {
		SharedPreferences sp = ActivityUtil.getSharedPreferences(context);
		Editor spEditor = sp.edit();
		
		//enter 计时
		spEditor.putLong(SPKey.ENTER_TIME_MILLIS, System.currentTimeMillis());
		//full energy 计时
		spEditor.putLong(SPKey.FULL_ENERGY_TIME_MILLIS, 0);

		// commit writes synchronously, so the timestamps are stored before startService runs.
		spEditor.commit();
	}
	
	private void updateExitStatus(Context context) {
		SharedPreferences sp = ActivityUtil.getSharedPreferences(context);
		Editor spEditor = sp.edit();
		
		//exit 计时
		spEditor.putLong(SPKey.EXIT_TIME_MILLIS, System.currentTimeMillis());

		spEditor.commit();
	}
	
	/**
	 * The FLAG_START_ALARM extra makes PushService.onStartCommand call startAlarm. While the same
	 * service instance lives, a repeated start only logs, because startAlarm schedules only while
	 * its alarmManager field is null.
	 */
	private void startService(Context context) {
		Intent service = new Intent(Intent.ACTION_RUN);
		service.setClass(context, PushService.class);
		service.putExtra("flag", PushService.FLAG_START_ALARM);
		
		context.startService(service);
	}

}
