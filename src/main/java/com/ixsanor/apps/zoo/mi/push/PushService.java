/*
 * Background service that decides on each alarm tick whether to post a push notification.
 * onStartCommand dispatches on the "flag" extra. FLAG_START_ALARM schedules a repeating wakeup
 * alarm that re-enters the service with FLAG_START_REQUEST. That request runs a chain of checks:
 * day rollover, foreground, enabled setting, silence hours, freeze and delay windows, daily cap
 * and full energy. It then shows a local message or loads one from the server. Tapping a
 * notification re-enters the service with FLAG_NOTIFICATION, which opens the game. Counters and
 * timestamps live in shared preferences that PushBroadcastReceiver and PushProxy also write.
 */
package com.ixsanor.apps.zoo.mi.push;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.IBinder;

import com.ixsanor.apps.zoo.mi.R;
import com.ixsanor.apps.zoo.mi.ZooForMobile;
import com.ixsanor.apps.zoo.mi.config.Config;
import com.ixsanor.apps.zoo.mi.config.SPKey;
import com.ixsanor.apps.zoo.mi.util.ActivityUtil;
import com.ixsanor.apps.zoo.mi.util.CalendarUtil;
import com.ixsanor.apps.zoo.mi.util.Logger;

import java.util.Calendar;

public class PushService extends Service {

	public static final int FLAG_START_ALARM = 0;
	public static final int FLAG_NOTIFICATION = 1;
	public static final int FLAG_START_REQUEST = 2;

	/**
	 * Non-null once this instance has scheduled the alarm. It is an instance field cleared in
	 * onDestroy, so a recreated service schedules again.
	 */
	private AlarmManager alarmManager;

	private PushMsgLoader pushMsgLoader;

	private SharedPreferences sp;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		Logger.d("PushService.onCreate()");

		if (sp == null) {
			sp = ActivityUtil.getSharedPreferences(this);
		}
		pushMsgLoader = new PushMsgLoader(this);

		super.onCreate();
	}

	@Override
	public void onDestroy() {
		Logger.d("PushService.onDestroy()");

		alarmManager = null;

		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent is what the system delivers when it restarts this sticky service, so the
		// alarm is rescheduled.
		if (intent != null) {

			// A missing extra defaults to starting the alarm. An unknown flag matches no case and
			// does nothing.
			int flag = intent.getIntExtra("flag", FLAG_START_ALARM);
			Logger.d("PushService.onStartCommand() flag = " + flag);
			switch (flag) {
			case FLAG_START_ALARM:
				startAlarm();
				break;
			case FLAG_START_REQUEST:
				requestPushMsg();
				break;
			case FLAG_NOTIFICATION:
				openActivity(intent);
				break;
			}

		} else {
			Logger.d("PushService.onStartCommand():intent is null!");
			startAlarm();
		}

		// Asks the system to recreate the service after it is killed; that restart reaches the
		// null-intent branch above.
		return START_STICKY;
	}

	private void startAlarm() {

		if (alarmManager == null) {
			Logger.d("PushService: Alarm has created!");

			alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

			Intent intent = new Intent(this, PushService.class);

			intent.putExtra("flag", FLAG_START_REQUEST);

			// The same request code and an equal intent resolve to the same PendingIntent, so
			// setRepeating replaces an earlier alarm instead of adding a second one.
			PendingIntent operation = PendingIntent.getService(
					getApplicationContext(), 0, intent, 0);

			// The first tick fires immediately, then one every getAlarmInterval() ms. RTC_WAKEUP
			// wakes the device.
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
					System.currentTimeMillis(), getAlarmInterval(), operation);

		} else {
			Logger.d("PushService: Alarm has started!");
		}
	}

	private void requestPushMsg() {
		Logger.d("PushService.requestPushMsg()");

		// The day check runs before the foreground check, so the daily count resets even while the
		// game is open.
		if (checkIsAnotherDay()) {
			Logger.d("PushService.requestPushMsg(): is another day!");
			resetPushNum();
		}

		if (ActivityUtil.isRunningForeground(this)) {
			Logger.d("PushService.requestPushMsg():app is running foreground!");

		} else {
			boolean pushEnabled = sp.getBoolean(SPKey.PUSH_ENABLED, true);
			if (!pushEnabled) {
				Logger.d("PushService.requestPushMsg():SPKey.PUSH_ENABLED is false!");
			} else if (checkInSilenceTime()) {
				Logger.d("PushService.requestPushMsg():checkInSilenceTime() is true");

			} else if (checkInFreezeTime()) {
				Logger.d("PushService.requestPushMsg():checkInFreezeTime() is true");

			} else {
				
				// This reminder ignores the cap and full-energy checks below. Because
				// showNotification increments PUSH_NUM, it counts toward the cap checked next.
				if (checkInSpecifyTime()) {
					Logger.d("PushService.requestPushMsg():checkInSpecifyTime() is true");
					showLocalPushMsg();
				}
				
				// Exactly one outcome follows: nothing when the cap is reached, the full-energy
				// message, or a server load.
				int pushNum = sp.getInt(SPKey.PUSH_NUM, 0);
				if (pushNum >= Config.MAX_PUSH_NUM) {
					Logger.d("PushService.requestPushMsg():SPKey.PUSH_NUM("
							+ sp.getInt(SPKey.PUSH_NUM, 0)
							+ ") >= Config.MAX_PUSH_NUM");

				} else if (checkFullEnergy()) {
					Logger.d("PushService.requestPushMsg():checkFullEnergy() is true");

					showFullEnergyPushMsg();
				} else {
					pushMsgLoader.load(new PushMsgLoaderListener());
				}
			}
		}
	}

	/**
	 * The day counts as changed only when today's date string sorts after the stored one. The
	 * stored time then moves to now, so the reset fires once per day.
	 */
	private boolean checkIsAnotherDay() {
		boolean dayChanged = false;

		long lastTime = sp.getLong(SPKey.TODAY_TIME_MILLIS, 0);
		long currTime = System.currentTimeMillis();

		String lastDate = CalendarUtil.timeStamp2Date(lastTime);
		String today = CalendarUtil.timeStamp2Date(currTime);

		if (today.compareTo(lastDate) > 0) {
			dayChanged = true;
			sp.edit()
					.putLong(SPKey.TODAY_TIME_MILLIS,
							System.currentTimeMillis()).commit();
		}
		return dayChanged;
	}

	private void resetPushNum() {
		sp.edit().putInt(SPKey.PUSH_NUM, 0).commit();
	}

	/**
	 * A tick inside the silent hours is dropped, not queued; a later tick tries again.
	 */
	private boolean checkInSilenceTime() {
		boolean inSilenceTime = false;

		int currHour = CalendarUtil.getHourOfDay();

		// silent from 0:00 through 8:59
		if (currHour >= 0
				&& currHour <= 8) {
			inSilenceTime = true;
		}

		return inSilenceTime;
	}

	/**
	 * True only on Monday or Friday from 19:00 through 19:30 inclusive. Only checkInFreezeTime
	 * limits repeats inside that window.
	 */
	private boolean checkInSpecifyTime() {

		boolean inSpecifyTime = false;

		int dayOfWeek = CalendarUtil.getDayOfWeek();
		
		if (dayOfWeek == Calendar.MONDAY || dayOfWeek == Calendar.FRIDAY) {
			
			int hourOfDay = CalendarUtil.getHourOfDay();
			int minute = CalendarUtil.getMinute();
			
			if (hourOfDay == 19 && (minute >= 0 && minute <= 30)) {
				inSpecifyTime = true;
			}
		}
		
		return inSpecifyTime;
	}

	/**
	 * Blocks pushes for PUSH_FREEZE_TIME after the last push and for PUSH_DELAY_TIME after the
	 * recorded exit. With no last push the stored 0 makes the gap huge. With no exit recorded the
	 * default is now, so the gap is about 0 and the delay window blocks whenever PUSH_DELAY_TIME
	 * is positive.
	 */
	private boolean checkInFreezeTime() {
		boolean inFreezeTime = false;

		long lastPushTimeMillis = sp.getLong(SPKey.LAST_PUSH_TIME_MILLIS, 0);
		long exitTimeMillis = sp.getLong(SPKey.EXIT_TIME_MILLIS,
				System.currentTimeMillis());

		if (System.currentTimeMillis() - lastPushTimeMillis < Config.PUSH_FREEZE_TIME) {
			inFreezeTime = true;
		} else if (System.currentTimeMillis() - exitTimeMillis < Config.PUSH_DELAY_TIME) {
			inFreezeTime = true;
		}

		return inFreezeTime;
	}

	/**
	 * The full-energy value is an absolute time in ms, and 0 means unset. Example: a stored
	 * 1,000,000 with now at 1,000,500 gives 500 > 0, so true. With now at 999,000 the result is
	 * -1000, and 1000 ms left is logged.
	 */
	private boolean checkFullEnergy() {
		boolean fullEnergy = false;
		long fullEnergyTimeMillis = sp.getLong(SPKey.FULL_ENERGY_TIME_MILLIS,
				0L);

		if (fullEnergyTimeMillis != 0) {
			long time = System.currentTimeMillis() - fullEnergyTimeMillis;

			if (time > 0) {
				fullEnergy = true;
			} else {
				Logger.d("full Energy need " + Math.abs(time) + " ms");
			}

		}

		return fullEnergy;
	}

	private void showLocalPushMsg() {
		// 提前提示
		String title = getString(R.string.app_name);
		String content = "新的探险等着你呢~现在加入！";

		final PushMsg pushMsg = new PushMsg(title, content, 0);
		showNotification(pushMsg, R.drawable.icon);
	}

	/**
	 * Clearing the time after posting makes this message go out once per time set through
	 * PushProxy.setFullEnergyTime.
	 */
	private void showFullEnergyPushMsg() {
		String title = getString(R.string.app_name);
		String content = "你的精力已经回满，新的挑战等着你哦~";

		final PushMsg pushMsg = new PushMsg(title, content, 0);
		showNotification(pushMsg, R.drawable.icon);

		// 重置full energy time
		sp.edit().putLong(SPKey.FULL_ENERGY_TIME_MILLIS, 0L).commit();
	}
	
	/**
	 * Tapping starts this service with FLAG_NOTIFICATION, not an activity, so openActivity chooses
	 * how to bring the game forward. Every caller passes the icon id as notify id, and the
	 * PendingIntent uses it as request code, so each new notification replaces the previous one.
	 */
	@SuppressWarnings("deprecation")
	private void showNotification(PushMsg pushMsg, int id) {
		Intent intent = new Intent(Intent.ACTION_RUN);
		intent.setClass(this, PushService.class);
		intent.putExtra("flag", FLAG_NOTIFICATION);

		PendingIntent pendingIntent = PendingIntent.getService(this,
				R.drawable.icon, intent, 0);

		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		Notification notification = new Notification();
		notification.icon = R.drawable.icon;
		notification.when = System.currentTimeMillis();
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.defaults = Notification.DEFAULT_ALL;

		notification.tickerText = pushMsg.title;
		notification.setLatestEventInfo(this, pushMsg.title, pushMsg.content,
				pendingIntent);

		manager.notify(id, notification);

		// Every posted notification, local or loaded, counts toward the cap and the freeze window.
		updatePushStatus();
	}

	/**
	 * resetPushNum zeroes PUSH_NUM on a new day. LAST_PUSH_TIME_MILLIS feeds checkInFreezeTime.
	 */
	private void updatePushStatus() {
		Editor spEditor = sp.edit();

		// push num
		int count = sp.getInt(SPKey.PUSH_NUM, 0);
		spEditor.putInt(SPKey.PUSH_NUM, count + 1);

		// last push time millis
		spEditor.putLong(SPKey.LAST_PUSH_TIME_MILLIS,
				System.currentTimeMillis());

		spEditor.commit();
	}

	/**
	 * A stored non-zero ALARM_INTERVAL_TIME overrides the Config default. It is read only when
	 * startAlarm schedules, so a change applies after the next scheduling.
	 */
	private long getAlarmInterval() {
		long interval = Config.ALARM_INTERVAL_TIME;

		long alarm_interval_time = sp.getLong(SPKey.ALARM_INTERVAL_TIME, 0L);
		if (alarm_interval_time != 0) {
			interval = alarm_interval_time;
		}
		Logger.d("PushService: interval = " + interval);

		return interval;
	}

	/**
	 * NEW_TASK is needed to start an activity from a Service. When the app is running, CLEAR_TOP
	 * brings the existing ZooForMobile to the front and drops activities above it. Otherwise the
	 * package's launch intent starts the app.
	 */
	private void openActivity(Intent intent) {
		Intent openAppIntent = null;
		if (ActivityUtil.isAppRuning(this)) {
			openAppIntent = new Intent(this, ZooForMobile.class);
			openAppIntent
					.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(openAppIntent);
		} else {
			openAppIntent = getPackageManager().getLaunchIntentForPackage(
					getPackageName());
			openAppIntent.setAction(Intent.ACTION_MAIN);
			openAppIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			startActivity(openAppIntent);
		}
	}

	/**
	 * PushMsgLoader.load is called from onStartCommand, so these callbacks run on the service's
	 * main thread. A failed load posts nothing and leaves the counters untouched until the next
	 * tick.
	 */
	private class PushMsgLoaderListener implements IPushMsgLoaderListener {

		@Override
		public void onSuccess(PushMsg pushMsg) {
			showNotification(pushMsg, R.drawable.icon);
		}

		@Override
		public void onFailed() {

		}

	}

}
