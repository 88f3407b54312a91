/*
 * Handles system broadcasts. A date, time or timezone change stores the current time in seconds in
 * shared preferences and passes it to the Lua function sendTimeCheatStatus. A connectivity change
 * calls sendConnectivity with an empty argument.
 */
package com.ixsanor.apps.zoo.mi.sys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.ixsanor.apps.zoo.mi.config.SPKey;
import com.ixsanor.apps.zoo.mi.util.ActivityUtil;
import com.ixsanor.apps.zoo.mi.util.GlobalFunctions;

public class SysBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		
		String action = intent.getAction();
		if (Intent.ACTION_DATE_CHANGED.endsWith(action)
				|| Intent.ACTION_TIME_CHANGED.endsWith(action)
				|| Intent.ACTION_TIMEZONE_CHANGED.endsWith(action)) {
			
			SharedPreferences sp = ActivityUtil.getSharedPreferences(context);
			SharedPreferences.Editor spEditor = sp.edit();
			// Milliseconds become whole seconds, so 1500000000123 becomes 1500000000. The same
			// value is stored and then sent as a decimal string.
			long timestamp = System.currentTimeMillis() / 1000;
			spEditor.putLong(SPKey.TIME_CHEAT_TIMESTAMP, timestamp);
			// commit writes synchronously, so the value is saved before Lua is notified.
			spEditor.commit();
			GlobalFunctions.callLuaGlobal("sendTimeCheatStatus", timestamp + "");
			
		} else if (ConnectivityManager.CONNECTIVITY_ACTION.endsWith(action)) {
			
			GlobalFunctions.callLuaGlobal("sendConnectivity", "");
			
		}		
		
	}
	
}
