/*
 * Holds app-wide constants: a log tag, a server base path, and push and alarm timings in
 * milliseconds.
 */
package com.ixsanor.apps.zoo.mi.config;

public class Config {
	public static final String TAG = "ZOO";
	public static final String SERVER_PATH = "http://zoo-server.example/";
	// 最多推送数
	public static final int MAX_PUSH_NUM = 2;
	// 推送间隔时间
	public static final long PUSH_DELAY_TIME = 1000 * 60 * 30;
	// 再次推送间隔时间
	public static final long PUSH_FREEZE_TIME = 1000 * 60 * 60;
	// 闹钟重置间隔时间
	public static final long ALARM_INTERVAL_TIME = 1000 * 60 * 30;
}
