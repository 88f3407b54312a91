/*
 * Robolectric tests of GlobalFunctions and its helpers after a real launch. They cover the Lua
 * bridge and game status, API paths per game mode, device, carrier and network info, toasts and
 * SMS sharing, and broadcasts forwarded to Lua. They also cover the file helpers, HTTP reporting
 * and JsonLoader, and the update and exit dialogs. Lua calls are read back through
 * ZooApp.luaCalls, HTTP goes to a LocalServer, and dialogs are clicked through Robolectric's
 * shadows.
 */
package com.ixsanor.apps.zoo.mi.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.ixsanor.apps.zoo.mi.LocalServer;
import com.ixsanor.apps.zoo.mi.ZooApp;
import com.ixsanor.apps.zoo.mi.config.APIConfig;
import com.ixsanor.apps.zoo.mi.net.JsonLoader;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermission;
import java.security.Permission;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GlobalFunctionsTest {
	private Activity activity;
	private ShadowTelephonyManager phone;

	/**
	 * Sets the MAC that WifiManager's connection info reports, which is what IdUtil.getMacAddress
	 * reads.
	 */
	private void mac(String address) {
		shadowOf(activity.getSystemService(WifiManager.class).getConnectionInfo()).setMacAddress(address);
	}

	@Before
	public void start() throws Exception {
		activity = ZooApp.launch().get();
		// This shadow of the telephony service sets the device id, SIM state and subscriber id for
		// the cases below.
		phone = shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
	}

	@Test
	public void luaBridgeDropsGlobalCallsUntilGameStatusIsSet() throws Exception {
		// Forces the private isLuaInit flag to false by reflection, so the first global call is
		// made before any game status is set.
		Field luaInit = GlobalFunctions.class.getDeclaredField("isLuaInit");
		luaInit.setAccessible(true);
		luaInit.setBoolean(null, false);
		GlobalFunctions.callLuaGlobal("sendMessage", "early");
		// An empty uid is replaced by 9999999999, while a real one such as 42 is kept.
		GlobalFunctions.setGameStatus(1, "");
		GlobalFunctions.callLuaGlobal("sendMessage", "late");
		// callLua on handler 7 calls the function and then releases it, which gives two log
		// entries.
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
		// Every declared APIConfig method is invoked as a no-argument static getter. Mode 1 paths
		// start with mobile/, and mode 2 swaps that prefix for mobileDanJi/, so mobile/x becomes
		// mobileDanJi/x.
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
		// When the phone reports a device id, the unique id is that same value.
		assertEquals("860000000000001", GlobalFunctions.getDeviceUniqueId());
		assertEquals("02:11:22:33:44:55", GlobalFunctions.getMacAddress());
		// After a launch with nothing changed, the channel id is 1002004 and the sound status is
		// 3.
		assertEquals(Arrays.asList("1002004", 3), Arrays.asList(GlobalFunctions.getChannelId(), GlobalFunctions.getSoundStatus()));

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(GlobalFunctions.isSdCardExist());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertFalse(GlobalFunctions.isSdCardExist());
		phone.setSimState(TelephonyManager.SIM_STATE_ABSENT);
		assertFalse(GlobalFunctions.isSimCardExist());
	}

	@Test
	public void deviceIdFallsBackWhenThePhoneGivesNone() {
		// With no device id, getDeviceId falls back to unkown_id. getDeviceUniqueId then tries
		// ANDROID_ID, then the MAC, and finally a random 36-character value.
		phone.setDeviceId(null);
		assertEquals("unkown_id", GlobalFunctions.getDeviceId());

		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "android-id");
		assertEquals("android-id", GlobalFunctions.getDeviceUniqueId());

		// An empty ANDROID_ID counts as absent, so the MAC is used next.
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "");
		mac("02:11:22:33:44:66");
		assertEquals("02:11:22:33:44:66", GlobalFunctions.getDeviceUniqueId());

		mac(null);
		String random = GlobalFunctions.getDeviceUniqueId();
		assertEquals(36, random.length());
		// The random fallback is not kept: each call gives a new value.
		assertNotEquals(random, GlobalFunctions.getDeviceUniqueId());
	}

	@Test
	public void providersCodeFromImsi() {
		// IMSI prefixes 46000, 46002 and 46007 give code 1, 46001 gives 2 and 46003 gives 3. Any
		// other IMSI gives 0, and a null one gives -1.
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
		// A connected mobile network counts as available but not as Wi-Fi. Only TYPE_WIFI makes
		// Wi-Fi available, and no active network makes both checks false.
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
		// The second toast cancels the first, so toasts never queue.
		assertTrue(shadowOf(first).isCancelled());
	}

	@Test
	public void share2SmsOpensTheComposer() {
		GlobalFunctions.share2SMS();

		// share2SMS opens an SMS composer with no recipient and a body naming the game, and it
		// records an MTA event.
		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").contains("《消消宠》"));
		assertTrue(ShadowLog.getLogsForTag("MTA").stream().anyMatch(log -> log.msg.contains("trackCustomEvent social_sms_click")));
	}

	@Test
	public void clockChangesAreReportedAsTimeCheat() {
		GlobalFunctions.setGameStatus(1, "7");
		// Each of the three clock broadcasts saves the current time in seconds and sends that same
		// number to Lua. Calling initTimeCheatStatus before each one gives a clean start.
		for (String action : Arrays.asList(Intent.ACTION_DATE_CHANGED, Intent.ACTION_TIME_CHANGED, Intent.ACTION_TIMEZONE_CHANGED)) {
			GlobalFunctions.initTimeCheatStatus();
			long before = System.currentTimeMillis() / 1000;
			ZooApp.context().sendBroadcast(new Intent(action));
			ZooApp.idle();

			// The saved value must fall between the seconds read before the broadcast and those
			// read after it.
			long saved = ZooApp.prefs().getLong("time_cheat_timestamp", 0);
			assertTrue(action, saved >= before && saved <= System.currentTimeMillis() / 1000);
			assertEquals((float) saved, GlobalFunctions.getTimeCheatStatus(), 0f);
			assertEquals(Collections.singletonList("callLuaGlobalFunctionWithString(sendTimeCheatStatus, " + saved + ")"), ZooApp.luaCalls());
			// Clearing the log keeps each action's Lua call list to a single entry.
			ShadowLog.reset();
		}
		// With no broadcast after it, initTimeCheatStatus leaves the status at 0.
		GlobalFunctions.initTimeCheatStatus();
		assertEquals(0f, GlobalFunctions.getTimeCheatStatus(), 0f);
	}

	@Test
	public void connectivityChangeIsSentToLua() {
		GlobalFunctions.setGameStatus(1, "7");
		// A connectivity change is forwarded to Lua as sendConnectivity with an empty string.
		ZooApp.context().sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));

		assertEquals(Collections.singletonList("callLuaGlobalFunctionWithString(sendConnectivity, )"), ZooApp.luaCalls());
	}

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@Test
	public void createCopyAndDeleteFilesAndFolders() throws Exception {
		String root = temp.getRoot().getPath();
		// createDir makes every missing parent as well, like mkdirs.
		GlobalFunctions.createDir(root + "/src/a/b");
		assertTrue(new File(root, "src/a/b").isDirectory());
		Files.writeString(Path.of(root, "src/top.txt"), "top");
		Files.writeString(Path.of(root, "src/a/b/deep.txt"), "deep");

		GlobalFunctions.copyFile(root + "/src/top.txt", root + "/copy.txt");
		// copyDir copies recursively, including the nested a/b folder and its file.
		GlobalFunctions.copyDir(root + "/src/", root + "/dest/");

		assertEquals("top", Files.readString(Path.of(root, "copy.txt")));
		assertEquals("top", Files.readString(Path.of(root, "dest/top.txt")));
		assertEquals("deep", Files.readString(Path.of(root, "dest/a/b/deep.txt")));

		// deleteFileOrDir removes a folder with its contents as well as a plain file.
		GlobalFunctions.deleteFileOrDir(root + "/src");
		GlobalFunctions.deleteFileOrDir(root + "/copy.txt");
		assertFalse(new File(root, "src").exists());
		assertFalse(new File(root, "copy.txt").exists());
	}

	@Test
	public void copyingAMissingSourceWritesNothing() {
		String root = temp.getRoot().getPath();
		// A missing source creates neither the target file nor the target folder.
		GlobalFunctions.copyFile(root + "/none.txt", root + "/copy.txt");
		GlobalFunctions.copyDir(root + "/none/", root + "/dest/");

		assertFalse(new File(root, "copy.txt").exists());
		assertFalse(new File(root, "dest").exists());
	}

	@Test
	public void reportPostsTheDataAsParams() throws Exception {
		try (LocalServer server = new LocalServer("{\"ret\":0}".getBytes(), 200)) {
			// The whole data string is sent as one form parameter named params, so its braces,
			// quotes, & and = are all percent-encoded. For example, { becomes %7B and 消 becomes
			// %E6%B6%88.
			GlobalFunctions.report(server.url() + "report", "{\"level\":3}&x=消");
			// The test waits until the server has recorded the request, because report does not
			// block for it.
			ZooApp.await(() -> !server.requests.isEmpty());

			assertEquals("POST /report params=%7B%22level%22%3A3%7D%26x%3D%E6%B6%88", server.requests.get(0));
		}
	}

	@Test
	public void jsonLoaderAnswersRetOrMinusTwo() throws Exception {
		try (LocalServer server = new LocalServer("{\"ret\":5,\"msg\":\"ok\"}".getBytes(), 200)) {
			// JsonLoader answers with an array of the ret code followed by the parsed object.
			Object[] answer = JsonLoader.load(server.url(), Collections.singletonMap("k", "v"));
			assertEquals(5, answer[0]);
			assertEquals("ok", ((JSONObject) answer[1]).getString("msg"));
		}
		try (LocalServer server = new LocalServer("not json".getBytes(), 200)) {
			// A body that is not JSON gives ret -2.
			assertEquals(-2, JsonLoader.load(server.url(), Collections.<String, String>emptyMap())[0]);
		}
		// An HTTP 500 makes Network.load return null, which also gives -2, here with no object.
		try (LocalServer server = new LocalServer(new byte[0], 500)) {
			Object[] answer = JsonLoader.load(server.url(), Collections.<String, String>emptyMap());
			assertEquals(-2, answer[0]);
			assertNull(answer[1]);
		}
	}

	/**
	 * Clicks a button on the most recent alert dialog, then idles so that any work the click
	 * posted runs.
	 */
	private static AlertDialog click(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		ZooApp.idle();
		return dialog;
	}

	/** Runs the click that exits, with System.exit refused so that the test JVM goes on. */
	@SuppressWarnings("removal")
	private static void clickExit(int button) {
		// The replacement manager allows every permission except exit, which throws with the
		// status, so System.exit stops there.
		SecurityManager previous = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			click(button);
			// Reaching this point means the click returned without calling System.exit.
			fail("System.exit was not called");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Restoring in finally lets later tests run under the previous manager.
			System.setSecurityManager(previous);
		}
	}

	@Test
	public void updateDownloadsRetriesAndInstallsTheApk() throws Exception {
		byte[] apk = new byte[5000];
		Arrays.fill(apk, (byte) 7);
		// The server answers 500 to the first request and 200 with the 5000-byte body to every
		// later one, so the first download fails and the retry succeeds.
		try (LocalServer server = new LocalServer(apk, 500, 200)) {
			GlobalFunctions.showEnforceUpdateDialog(server.url() + "zoo.apk");
			// The positive button on the enforced update dialog starts the download.
			click(DialogInterface.BUTTON_POSITIVE);
			// The failed download shows a retry dialog with this message.
			ZooApp.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
					&& "网络不给力，请点击  重试  按钮再次加载！".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));

			click(DialogInterface.BUTTON_POSITIVE);
			Intent[] install = new Intent[1];
			// The one-element array lets the lambda store the install intent it finds, since a
			// lambda can only capture effectively final variables.
			ZooApp.await(() -> (install[0] = shadowOf(activity).getNextStartedActivity()) != null);

			File file = new File(activity.getFilesDir(), "zoo.apk");
			assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
			// The saved APK must be readable by others.
			assertTrue(Files.getPosixFilePermissions(file.toPath()).contains(PosixFilePermission.OTHERS_READ));
			assertEquals(Intent.ACTION_VIEW, install[0].getAction());
			assertEquals(Uri.fromFile(file), install[0].getData());
			assertEquals("application/vnd.android.package-archive", install[0].getType());
			// There must be exactly two requests: the failed one and the retry.
			assertEquals(2, server.requests.size());
			// A progress dialog was shown during the download and dismissed once it ended.
			assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(shown -> shown instanceof ProgressDialog && !shown.isShowing()));
		}
	}

	@Test
	public void notEnforcedUpdateLaterCallsLua() {
		// Clicking Later answers Lua handler 12 with an empty string and releases it.
		GlobalFunctions.showNotEnforceUpdateDialog("http://127.0.0.1:1/zoo.apk", 12);
		click(DialogInterface.BUTTON_NEGATIVE);

		assertEquals(Arrays.asList("callLuaFunctionWithString(12, )", "releaseLuaFunction(12)"), ZooApp.luaCalls());
	}

	@Test
	public void enforcedUpdateCancelExits() {
		GlobalFunctions.showEnforceUpdateDialog("http://127.0.0.1:1/zoo.apk");
		// Cancelling an enforced update finishes the activity and exits with status 0.
		clickExit(DialogInterface.BUTTON_NEGATIVE);

		assertTrue(activity.isFinishing());
	}

	@Test
	public void exitDialogYesSavesExitTimeAndFinishes() {
		GlobalFunctions.showExitDialog();
		// Yes saves the exit time, finishes the activity and exits with status 0.
		clickExit(DialogInterface.BUTTON_POSITIVE);

		assertTrue(activity.isFinishing());
		assertTrue(ZooApp.prefs().getLong("exit_time_millis", 0) > 0);
	}

	@Test
	public void exitDialogPlayOnKeepsPlaying() {
		GlobalFunctions.showExitDialog();
		// Play on only dismisses the dialog.
		AlertDialog dialog = click(DialogInterface.BUTTON_NEGATIVE);

		assertFalse(activity.isFinishing());
		assertFalse(dialog.isShowing());
	}
}
