package com.ixsanor.apps.zoo.mi.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.ixsanor.apps.zoo.mi.LocalServer;
import com.ixsanor.apps.zoo.mi.ZooApp;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
	private Activity activity;

	@Before
	public void start() throws Exception {
		activity = ZooApp.launch().get();
	}

	private static AlertDialog click(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		ZooApp.idle();
		return dialog;
	}

	/** Runs the click that exits, with System.exit refused so that the test JVM goes on. */
	@SuppressWarnings("removal")
	private static void clickExit(int button) {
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
			fail("System.exit was not called");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(previous);
		}
	}

	@Test
	public void updateDownloadsRetriesAndInstallsTheApk() throws Exception {
		byte[] apk = new byte[5000];
		Arrays.fill(apk, (byte) 7);
		try (LocalServer server = new LocalServer(apk, 500, 200)) {
			GlobalFunctions.showEnforceUpdateDialog(server.url() + "zoo.apk");
			click(DialogInterface.BUTTON_POSITIVE);
			ZooApp.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
					&& "网络不给力，请点击  重试  按钮再次加载！".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));

			click(DialogInterface.BUTTON_POSITIVE);
			Intent[] install = new Intent[1];
			ZooApp.await(() -> (install[0] = shadowOf(activity).getNextStartedActivity()) != null);

			File file = new File(Environment.getExternalStorageDirectory(), "njhy/zoo.apk");
			assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
			assertEquals(Intent.ACTION_VIEW, install[0].getAction());
			assertEquals(Uri.fromFile(file), install[0].getData());
			assertEquals("application/vnd.android.package-archive", install[0].getType());
			assertEquals(2, server.requests.size());
		}
	}

	@Test
	public void notEnforcedUpdateLaterCallsLua() {
		GlobalFunctions.showNotEnforceUpdateDialog("http://127.0.0.1:1/zoo.apk", 12);
		click(DialogInterface.BUTTON_NEGATIVE);

		assertEquals(Arrays.asList("callLuaFunctionWithString(12, )", "releaseLuaFunction(12)"), ZooApp.luaCalls());
	}

	@Test
	public void enforcedUpdateCancelExits() {
		GlobalFunctions.showEnforceUpdateDialog("http://127.0.0.1:1/zoo.apk");
		clickExit(DialogInterface.BUTTON_NEGATIVE);

		assertTrue(activity.isFinishing());
	}

	@Test
	public void exitDialogYesSavesExitTimeAndFinishes() {
		GlobalFunctions.showExitDialog();
		clickExit(DialogInterface.BUTTON_POSITIVE);

		assertTrue(activity.isFinishing());
		assertTrue(ZooApp.prefs().getLong("exit_time_millis", 0) > 0);
	}

	@Test
	public void exitDialogPlayOnKeepsPlaying() {
		GlobalFunctions.showExitDialog();
		AlertDialog dialog = click(DialogInterface.BUTTON_NEGATIVE);

		assertFalse(activity.isFinishing());
		assertFalse(dialog.isShowing());
	}
}
