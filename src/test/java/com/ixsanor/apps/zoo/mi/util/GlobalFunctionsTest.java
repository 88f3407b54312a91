package com.ixsanor.apps.zoo.mi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.ixsanor.apps.zoo.mi.ZooApp;
import com.ixsanor.apps.zoo.mi.config.APIConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GlobalFunctionsTest {
	private Activity activity;
	private ShadowTelephonyManager phone;

	private void mac(String address) {
		shadowOf(activity.getSystemService(WifiManager.class).getConnectionInfo()).setMacAddress(address);
	}

	@Before
	public void start() throws Exception {
		activity = ZooApp.launch().get();
		phone = shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
	}

	@Test
	public void luaBridgeDropsGlobalCallsUntilGameStatusIsSet() throws Exception {
		Field luaInit = GlobalFunctions.class.getDeclaredField("isLuaInit");
		luaInit.setAccessible(true);
		luaInit.setBoolean(null, false);
		GlobalFunctions.callLuaGlobal("sendMessage", "early");
		GlobalFunctions.setGameStatus(1, "");
		GlobalFunctions.callLuaGlobal("sendMessage", "late");
		GlobalFunctions.callLua(7, "hello");

		assertEquals(1, GlobalFunctions.gameMode);
		assertEquals("9999999999", GlobalFunctions.uid);
		assertEquals(Arrays.asList("callLuaGlobalFunctionWithString(sendMessage, late)",
				"callLuaFunctionWithString(7, hello)", "releaseLuaFunction(7)"), ZooApp.luaCalls());
		GlobalFunctions.setGameStatus(2, "42");
		assertEquals("42", GlobalFunctions.uid);
	}

	@Test
	public void apiPathsFollowTheGameMode() throws Exception {
		for (Method getter : APIConfig.class.getDeclaredMethods()) {
			GlobalFunctions.gameMode = 1;
			String online = (String) getter.invoke(null);
			GlobalFunctions.gameMode = 2;
			String single = (String) getter.invoke(null);
			assertTrue(online, online.startsWith("mobile/"));
			assertEquals(online.replace("mobile/", "mobileDanJi/"), single);
		}
	}

	@Test
	public void deviceAndCarrierInfo() {
		mac("02:11:22:33:44:55");
		phone.setDeviceId("860000000000001");
		phone.setSimState(TelephonyManager.SIM_STATE_READY);
		assertTrue(GlobalFunctions.isSimCardExist());
		assertEquals("860000000000001", GlobalFunctions.getDeviceId());
		assertEquals("860000000000001", GlobalFunctions.getDeviceUniqueId());
		assertEquals("02:11:22:33:44:55", GlobalFunctions.getMacAddress());
		assertEquals("1002004", GlobalFunctions.getChannelId());
		assertEquals(3, GlobalFunctions.getSoundStatus());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(GlobalFunctions.isSdCardExist());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertFalse(GlobalFunctions.isSdCardExist());
		phone.setSimState(TelephonyManager.SIM_STATE_ABSENT);
		assertFalse(GlobalFunctions.isSimCardExist());
	}

	@Test
	public void deviceIdFallsBackWhenThePhoneGivesNone() {
		phone.setDeviceId(null);
		assertEquals("unkown_id", GlobalFunctions.getDeviceId());

		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "android-id");
		assertEquals("android-id", GlobalFunctions.getDeviceUniqueId());

		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "");
		mac("02:11:22:33:44:66");
		assertEquals("02:11:22:33:44:66", GlobalFunctions.getDeviceUniqueId());

		mac(null);
		String random = GlobalFunctions.getDeviceUniqueId();
		assertEquals(36, random.length());
		assertNotEquals(random, GlobalFunctions.getDeviceUniqueId());
	}

	@Test
	public void providersCodeFromImsi() {
		String[][] cases = { { "460001234", "1" }, { "460021234", "1" }, { "460071234", "1" },
				{ "460011234", "2" }, { "460031234", "3" }, { "310260000", "0" }, { null, "-1" } };
		for (String[] c : cases) {
			phone.setSubscriberId(c[0]);
			assertEquals(c[0], c[1], GlobalFunctions.getProvidersCode());
		}
	}

	@Test
	public void wifiIsAvailableOnlyOnWifi() {
		ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(GlobalFunctions.isNetworkAvailable());
		assertFalse(GlobalFunctions.isWifiAvailable());

		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(GlobalFunctions.isWifiAvailable());

		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertFalse(GlobalFunctions.isNetworkAvailable());
		assertFalse(GlobalFunctions.isWifiAvailable());
	}

	@Test
	public void toastReplacesThePreviousOne() {
		GlobalFunctions.showToast("first");
		Toast first = ShadowToast.getLatestToast();
		GlobalFunctions.showToast("second");

		assertEquals("second", ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(first).isCancelled());
	}

	@Test
	public void share2SmsOpensTheComposer() {
		GlobalFunctions.share2SMS();

		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").contains("《消消宠》"));
		assertTrue(ShadowLog.getLogsForTag("MTA").stream().anyMatch(log -> log.msg.contains("trackCustomEvent social_sms_click")));
	}

	@Test
	public void clockChangesAreReportedAsTimeCheat() {
		GlobalFunctions.setGameStatus(1, "7");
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
		GlobalFunctions.setGameStatus(1, "7");
		ZooApp.context().sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));

		assertEquals(Collections.singletonList("callLuaGlobalFunctionWithString(sendConnectivity, )"), ZooApp.luaCalls());
	}
}
