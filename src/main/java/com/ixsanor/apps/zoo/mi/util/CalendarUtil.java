/*
 * Formats timestamps as dates and reads the current hour, minute and weekday, all in the JVM's
 * default time zone.
 */
package com.ixsanor.apps.zoo.mi.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarUtil {
	/** 时间戳转为 yyyy-MM-dd */
	public static String timeStamp2Date(long timeMillis) {
		// Locale.US keeps the digits ASCII; for example 0 gives 1970-01-01 when the default zone
		// is UTC.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(timeMillis));
	}

	public static int getHourOfDay() {
		return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
	}

	/** Calendar.DAY_OF_WEEK: 1 为周日, 2 为周一 */
	public static int getDayOfWeek() {
		return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
	}

	public static int getMinute() {
		return Calendar.getInstance().get(Calendar.MINUTE);
	}
}
