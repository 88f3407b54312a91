/*
 * Main game activity built on the Cocos2d-x activity. onCreate hands the activity to
 * GlobalFunctions and then to each service proxy, and later lifecycle callbacks are forwarded to
 * them. Resume and pause both report to MTAProxy and broadcast the push receiver's start and end
 * actions. PushTest shows these broadcasts recording the enter and exit times. Activity results go
 * to TencentProxy.
 */
package com.ixsanor.apps.zoo.mi;

import android.content.Intent;
import android.os.Bundle;

import com.ixsanor.apps.zoo.mi.feedback.UMengProxy;
import com.ixsanor.apps.zoo.mi.mta.MTAProxy;
import com.ixsanor.apps.zoo.mi.pay.UPAYProxy;
import com.ixsanor.apps.zoo.mi.push.PushBroadcastReceiver;
import com.ixsanor.apps.zoo.mi.push.PushProxy;
import com.ixsanor.apps.zoo.mi.social.TencentProxy;
import com.ixsanor.apps.zoo.mi.util.GlobalFunctions;
import com.ixsanor.apps.zoo.mi.wxapi.WeixinProxy;

import org.cocos2dx.lib.Cocos2dxActivity;

public class ZooForMobile extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GlobalFunctions.initialize(this);
		UPAYProxy.initialize(this);
		MTAProxy.initialize(this);
		PushProxy.initialize(this);
		UMengProxy.initialize(this);
		WeixinProxy.initialize(this);
		TencentProxy.initialize(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MTAProxy.onResume();
		sendBroadcast(new Intent(PushBroadcastReceiver.ACTION_START));
	}

	@Override
	protected void onPause() {
		super.onPause();
		MTAProxy.onPause();
		sendBroadcast(new Intent(PushBroadcastReceiver.ACTION_END));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// TencentProxy receives every result, whatever the request code.
		TencentProxy.onActivityResult(requestCode, resultCode, data);
	}
}
