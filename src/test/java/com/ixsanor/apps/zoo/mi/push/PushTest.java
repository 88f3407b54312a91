/*
 * Robolectric tests for the push feature: settings saved from Lua, the enter and leave bookkeeping
 * done by PushBroadcastReceiver, the repeating alarm PushService sets, and the rules that decide
 * whether a local or remote notification is shown. Each test starts from a background process, an
 * exit 31 minutes ago and a pinned Tuesday noon. The tests drive PushService directly through its
 * flag extra, and the remote case routes the service's HTTP request through a LocalServer acting
 * as proxy.
 */
package com.ixsanor.apps.zoo.mi.push;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;

import com.ixsanor.apps.zoo.mi.LocalServer;
import com.ixsanor.apps.zoo.mi.ZooApp;
import com.ixsanor.apps.zoo.mi.ZooForMobile;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
	/**
	 * Saved so that restoreZone can undo localTime's change to the JVM-wide default zone.
	 */
	private final TimeZone zone = TimeZone.getDefault();
	private final Application app = (Application) ZooApp.context();
	private final SharedPreferences sp = ZooApp.prefs();
	private final long now = System.currentTimeMillis();

	/**
	 * Replaces the running-process list with this app alone at the given importance, which is what
	 * ActivityUtil.isRunningForeground reads.
	 */
	private void process(int importance) {
		RunningAppProcessInfo process = new RunningAppProcessInfo(app.getPackageName(), 1, null);
		process.importance = importance;
		shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
	}

	@Before
	public void background() {
		process(RunningAppProcessInfo.IMPORTANCE_BACKGROUND);
		// An exit 31 minutes ago passes the quiet period, while rule 4 in
		// nothingIsShownWhenARuleForbidsIt shows that 29 minutes does not.
		sp.edit().putLong("exit_time_millis", now - 31 * 60 * 1000L).commit();
		// Tuesday 12:00 allows pushes, whereas 8:59 in rule 2 does not.
		localTime(Calendar.TUESDAY, 12, 0);
	}

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	/** Pins the local day and time that CalendarUtil reads, whatever the time the suite runs. */
	private static void localTime(int dayOfWeek, int hour, int minute) {
		Calendar wall = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		wall.set(Calendar.DAY_OF_WEEK, dayOfWeek);
		wall.set(Calendar.HOUR_OF_DAY, hour);
		wall.set(Calendar.MINUTE, minute);
		// The offset is the gap between the chosen UTC wall time and now, so now plus the offset
		// reads as that day and time. For example, at Wednesday 10:00 UTC a target of Tuesday
		// 12:00 in the same week gives -22 h. An offset under a week fits in an int.
		TimeZone.setDefault(new SimpleTimeZone((int) (wall.getTimeInMillis() - System.currentTimeMillis()), "test"));
	}

	private static ServiceController<PushService> start(int flag) {
		// Builds a fresh service and delivers one start command carrying the flag extra, the same
		// extra the alarm's PendingIntent carries.
		return Robolectric.buildService(PushService.class, new Intent().putExtra("flag", flag)).create().startCommand(0, 1);
	}

	private List<Notification> notifications() {
		// Idles the main looper first, so notifications posted back from other threads are
		// counted.
		ZooApp.idle();
		return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
	}

	private String shownText() {
		// Reads the body text of the first notification; callers expect exactly one.
		return notifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
	}

	@Test
	public void settingsFromLuaAreSaved() throws Exception {
		// Launching first runs PushProxy.initialize from onCreate.
		ZooApp.launch();
		PushProxy.setPushEnabled(false);
		PushProxy.setFullEnergyTime(90);

		assertFalse(sp.getBoolean("push_enabled", true));
		// The 90 seconds sent from Lua are stored as milliseconds: 90 × 1000 = 90000.
		assertEquals(90000L, sp.getLong("full_energy_time_millis", 0));
	}

	@Test
	public void enterAndLeaveAreTimed() throws Exception {
		// Pausing sends the end broadcast, which stamps the exit time.
		ZooApp.launch().pause();
		ZooApp.idle();
		assertTrue(sp.getLong("exit_time_millis", 0) >= now);

		// Sets a pending full-energy time and clears the enter time, so the next steps show which
		// broadcast touches which value.
		sp.edit().putLong("full_energy_time_millis", 5).putLong("enter_time_millis", 0).commit();
		shadowOf(app).clearStartedServices();
		// Unlocking the screen leaves the full-energy time alone but starts PushService to set its
		// alarm.
		app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		ZooApp.idle();
		assertEquals(5, sp.getLong("full_energy_time_millis", -1));
		assertEquals(PushService.FLAG_START_ALARM, shadowOf(app).getNextStartedService().getIntExtra("flag", -1));

		// The start broadcast records the entry time and clears the pending full-energy time.
		app.sendBroadcast(new Intent(PushBroadcastReceiver.ACTION_START));
		ZooApp.idle();
		assertTrue(sp.getLong("enter_time_millis", 0) >= now);
		assertEquals(0, sp.getLong("full_energy_time_millis", -1));
	}

	@Test
	public void alarmIsSetOnceAndStartsRequests() {
		ServiceController<PushService> service = start(PushService.FLAG_START_ALARM);
		// A second start command must not add a second alarm.
		service.startCommand(0, 2);
		ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

		assertEquals(1, alarms.getScheduledAlarms().size());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		// The default repeat interval is 30 minutes (1,800,000 ms) until a stored
		// alarm_interval_time replaces it.
		assertEquals(30 * 60 * 1000L, alarm.interval);
		assertEquals(PushService.FLAG_START_REQUEST, shadowOf(alarm.operation).getSavedIntent().getIntExtra("flag", -1));

		sp.edit().putLong("alarm_interval_time", 5000L).commit();
		// Even with a null intent, a start command reschedules the alarm, now with the stored 5000
		// ms interval.
		Robolectric.buildService(PushService.class).create().get().onStartCommand(null, 0, 1);
		assertEquals(5000L, alarms.getNextScheduledAlarm().interval);
	}

	@Test
	public void fullEnergyIsShownOnceItsTimeHasPassed() {
		// A full-energy time one second in the past is due.
		sp.edit().putLong("full_energy_time_millis", now - 1000).commit();
		start(PushService.FLAG_START_REQUEST);

		assertEquals("你的精力已经回满，新的挑战等着你哦~", shownText());
		// Showing the notification clears the time, counts the push for today and stamps the last
		// push time.
		assertEquals(0, sp.getLong("full_energy_time_millis", -1));
		assertEquals(1, sp.getInt("push_num", 0));
		assertTrue(sp.getLong("last_push_time_millis", 0) >= now);
	}

	@Test
	public void nothingIsShownWhenARuleForbidsIt() {
		// Each rule alone blocks the due notification: the app in front, pushes turned off, 8:59
		// in the morning, a last push 59 minutes ago, an exit 29 minutes ago, or two pushes
		// already counted today.
		Runnable[] rules = { () -> process(RunningAppProcessInfo.IMPORTANCE_FOREGROUND),
				() -> sp.edit().putBoolean("push_enabled", false).commit(),
				() -> localTime(Calendar.TUESDAY, 8, 59),
				() -> sp.edit().putLong("last_push_time_millis", now - 59 * 60 * 1000L).commit(),
				() -> sp.edit().putLong("exit_time_millis", now - 29 * 60 * 1000L).commit(),
				() -> sp.edit().putInt("push_num", 2).putLong("today_time_millis", now).commit() };
		for (int rule = 0; rule < rules.length; rule++) {
			// Clearing the prefs and calling background() rebuild the allowed baseline before each
			// rule, so one rule's change cannot leak into the next.
			sp.edit().clear().putLong("full_energy_time_millis", now - 1000).commit();
			background();
			rules[rule].run();
			start(PushService.FLAG_START_REQUEST);
			assertEquals("rule " + rule, 0, notifications().size());
		}
	}

	@Test
	public void aNewDayResetsTheCountAndMondayEveningRemindsLocally() {
		// At Monday 19:10, a count of 2 stamped two days ago belongs to an old day and is reset.
		// The push therefore goes through with the local Monday-evening text, and the count
		// becomes 1.
		localTime(Calendar.MONDAY, 19, 10);
		sp.edit().putInt("push_num", 2).putLong("today_time_millis", now - 2 * 24 * 3600 * 1000L).commit();
		start(PushService.FLAG_START_REQUEST);

		assertEquals("新的探险等着你呢~现在加入！", shownText());
		assertEquals(1, sp.getInt("push_num", 0));
	}

	@Test
	public void remoteMessageFromThePushServerIsShown() throws Exception {
		// The first answer has ret 1, the second is empty, and the third is ret 0 with title,
		// content and cdTime; only the third should produce a notification.
		String[] answers = { "{\"ret\":1}", "", "{\"ret\":0,\"title\":\"消消宠\",\"content\":\"remote hello\",\"cdTime\":60}" };
		for (String answer : answers) {
			// asProxy sends every plain HTTP request in the JVM to this server, so the push
			// server's host never has to resolve.
			try (LocalServer server = new LocalServer(answer.getBytes("UTF-8"), 200).asProxy()) {
				start(PushService.FLAG_START_REQUEST);
				ZooApp.await(() -> !server.requests.isEmpty());
				// Through a proxy the request line carries the full URL, and the POST body is
				// empty.
				assertEquals("POST http://push.zoo.example/ ", server.requests.get(0));
				int shown = answer.contains("hello") ? 1 : 0;
				// The pause gives any late notification from a rejected answer time to appear
				// before the count is checked.
				Thread.sleep(500);
				ZooApp.await(() -> notifications().size() >= shown);
				assertEquals(shown, notifications().size());
			}
		}
		assertEquals("remote hello", shownText());
		// Only the shown remote message counts toward today's pushes.
		assertEquals(1, sp.getInt("push_num", 0));
	}

	@Test
	public void notificationTapBringsTheGameForward() {
		// With no task of this app running, the tap starts the launcher activity.
		start(PushService.FLAG_NOTIFICATION);
		Intent launcher = shadowOf(app).getNextStartedActivity();
		assertTrue(launcher.hasCategory(Intent.CATEGORY_LAUNCHER));
		assertEquals(ZooForMobile.class.getName(), launcher.getComponent().getClassName());

		// A task whose base activity is ZooForMobile makes the app look running, so the tap starts
		// it with NEW_TASK and CLEAR_TOP instead of through the launcher category.
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.baseActivity = new ComponentName(app, ZooForMobile.class);
		shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
		start(PushService.FLAG_NOTIFICATION);
		Intent front = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, front.getFlags());
		assertEquals(ZooForMobile.class.getName(), front.getComponent().getClassName());
	}
}
