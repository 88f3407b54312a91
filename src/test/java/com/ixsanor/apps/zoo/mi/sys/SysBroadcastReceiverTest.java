package com.ixsanor.apps.zoo.mi.sys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixsanor.apps.zoo.mi.ZooApp;
import com.ixsanor.apps.zoo.mi.util.GlobalFunctions;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SysBroadcastReceiverTest {
	@Before
	public void start() throws Exception {
		ZooApp.launch();
		GlobalFunctions.setGameStatus(1, "7");
	}

	@Test
	public void clockChangesAreReportedAsTimeCheat() {
		for (String action : Arrays.asList(Intent.ACTION_DATE_CHANGED, Intent.ACTION_TIME_CHANGED, Intent.ACTION_TIMEZONE_CHANGED)) {
			GlobalFunctions.initTimeCheatStatus();
			long before = System.currentTimeMillis() / 1000;
			ZooApp.context().sendBroadcast(new Intent(action));
			ZooApp.idle();

			long saved = ZooApp.prefs().getLong("time_cheat_timestamp", 0);
			assertTrue(action, saved >= before && saved <= System.currentTimeMillis() / 1000);
			assertEquals((float) saved, GlobalFunctions.getTimeCheatStatus(), 0f);
			assertEquals(Collections.singletonList("callLuaGlobalFunctionWithString(sendTimeCheatStatus, " + saved + ")"), ZooApp.luaCalls());
			ShadowLog.reset();
		}
		GlobalFunctions.initTimeCheatStatus();
		assertEquals(0f, GlobalFunctions.getTimeCheatStatus(), 0f);
	}

	@Test
	public void connectivityChangeIsSentToLua() {
		ZooApp.context().sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));

		assertEquals(Collections.singletonList("callLuaGlobalFunctionWithString(sendConnectivity, )"), ZooApp.luaCalls());
	}
}
