package com.ixsanor.apps.zoo.mi.sys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.ixsanor.apps.zoo.mi.config.SPKey;
import com.ixsanor.apps.zoo.mi.util.ActivityUtil;
import com.ixsanor.apps.zoo.mi.util.GlobalFunctions;

public class SysBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		
		String action = intent.getAction();
		if ("android.intent.action.DATE_CHANGED".endsWith(action)
				|| "android.intent.action.TIME_SET".endsWith(action)
				|| "android.intent.action.TIMEZONE_CHANGED".endsWith(action)) {
			
			SharedPreferences sp = ActivityUtil.getSharedPreferences(context);
			SharedPreferences.Editor spEditor = sp.edit();
			long timestamp = System.currentTimeMillis() / 1000;
			spEditor.putLong(SPKey.TIME_CHEAT_TIMESTAMP, timestamp);
			spEditor.commit();
			GlobalFunctions.callLuaGlobal("sendTimeCheatStatus", timestamp + "");
			
		} else if ("android.net.conn.CONNECTIVITY_CHANGE".endsWith(action)) {
			
			GlobalFunctions.callLuaGlobal("sendConnectivity", "");
			
		}		
		
	}
	
}
