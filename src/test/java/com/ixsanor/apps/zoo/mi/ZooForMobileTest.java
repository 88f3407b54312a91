/*
 * Robolectric check that launching through the manifest's launcher intent runs the real startup
 * chain. The activity must be ZooForMobile, the version must come from the package, an enter time
 * must be saved, and PushService must be started to set its alarm.
 */
package com.ixsanor.apps.zoo.mi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.ixsanor.apps.zoo.mi.push.PushService;
import com.ixsanor.apps.zoo.mi.util.GlobalFunctions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZooForMobileTest {
	@Test
	public void startsFromLauncherThroughTheRealClasses() throws Exception {
		Activity activity = ZooApp.launch().get();

		assertTrue(activity instanceof ZooForMobile);
		assertEquals("1.0.0", GlobalFunctions.getApkVersion());
		// This is set by the push receiver's start broadcast, which onResume sends.
		assertTrue(ZooApp.prefs().getLong("enter_time_millis", 0) > 0);
		Intent service = shadowOf((Application) ZooApp.context()).getNextStartedService();
		assertEquals(PushService.class.getName(), service.getComponent().getClassName());
		assertEquals(PushService.FLAG_START_ALARM, service.getIntExtra("flag", -1));
	}
}
