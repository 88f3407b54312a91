/* Stand-in for Tencent MTA analytics' report strategies (the analytics service can't be had here). */
package com.tencent.stat;

public enum StatReportStrategy {
	INSTANT, APP_LAUNCH
}
