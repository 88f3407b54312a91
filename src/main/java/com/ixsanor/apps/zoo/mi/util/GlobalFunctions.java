/*
 * Static bridge between the Android host activity and the Cocos2d-x Lua layer, covering device,
 * SIM, network and ID queries, toasts, update and exit dialogs, SMS sharing, file copying and
 * event reporting. initialize must run first, because most methods read the shared activity field.
 * UI work is posted to the activity's UI thread, while Lua callbacks are queued onto the GL thread
 * through Cocos2dxGLSurfaceView. setGameStatus sets the isLuaInit flag that gates callLuaGlobal.
 * exit saves a timestamp to shared preferences before ending the process.
 */
package com.ixsanor.apps.zoo.mi.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixsanor.apps.zoo.mi.R;
import com.ixsanor.apps.zoo.mi.config.SPKey;
import com.ixsanor.apps.zoo.mi.mta.MTAId;
import com.ixsanor.apps.zoo.mi.mta.MTAProxy;
import com.ixsanor.apps.zoo.mi.net.JsonLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class GlobalFunctions {
	/**
	 * Set by initialize; methods that dereference it throw NullPointerException if called before
	 * that, while showToast checks for null and does nothing.
	 */
	static Activity activity = null;//Activity

	/**
	 * Keeps the last toast so a new message can cancel it rather than queue behind it.
	 */
	private static Toast toast = null;
	/**
	 * Stays false until setGameStatus runs; callLuaGlobal drops every call made before then.
	 */
	private static boolean isLuaInit = false;

	/**
	 * Overwritten together with uid by setGameStatus.
	 */
	public static int gameMode = 2;
	public static String uid = "";// 用户ID
	/**
	 * 初始化
	 * @param act
	 */
	public static void initialize(Activity act){
		activity=act;
	}
	
	/**
	 * 是否有SD卡
	 * @return
	 */
	public static boolean isSdCardExist() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * 是否有SIM卡
	 * @return
	 */
	public static boolean isSimCardExist() {
		// States other than absent, such as unknown, locked or ready, all count as a present card
		// here.
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		int simState = tm.getSimState();
		return simState != TelephonyManager.SIM_STATE_ABSENT;
	}
	
	public static boolean isWifiAvailable() {
		return NetworkUtil.isWifiAvailable(activity);
	}

	public static boolean isNetworkAvailable() {
		return NetworkUtil.isNetworkAvailable(activity);
	}

	/**
	 * toast提示
	 * @param str
	 */
	public static void showToast(String str) {
		// Cancelling first means rapid calls replace the visible toast instead of stacking up.
		if(toast != null) {
			toast.cancel();
		}
		if(activity != null){
			toast = Toast.makeText(activity, str, Toast.LENGTH_SHORT);
			toast.show();
		}
	}

	/**
	 * 分享到短信
	 */
	public static void share2SMS() {
		// Posted to the UI thread so callers on other threads can start the SMS activity.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				MTAProxy.trackCustomEvent(MTAId.SOCIAL_SMS_CLICK);
				// An empty smsto: URI opens the messaging app with no recipient, leaving the
				// choice to the user; the text goes in the sms_body extra.
				Uri smsToUri = Uri.parse("smsto:");
				Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
				intent.putExtra("sms_body",
						"史上最精巧的消除游戏《消消宠》超萌来袭，超可爱的人物形象，超炫的战斗动画，带给你不一样的消除体验~  http://game.example");
				activity.startActivity(intent);
			}
		});
	}

	/**
	 * 弹出强更对话框
	 */
	public static void showEnforceUpdateDialog(final String apkURL) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
				dialog.setTitle("游戏有更新，点击确定下载");
				dialog.setIcon(R.drawable.icon);
				// Not cancelable, so back or outside taps cannot dismiss it; the user must accept
				// or end the game.
				dialog.setCancelable(false);
				dialog.setPositiveButton("确 定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// 下载-安装
								APKInstaller installHelper = new APKInstaller(
										activity);
								installHelper.start(apkURL);
							}
						});
				dialog.setNegativeButton("取 消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Declining a forced update ends the whole process.
								exit();
							}
						});
				dialog.create().show();
			}
		});
	}

	/**
	 * 弹出非强更对话框
	 */
	public static void showNotEnforceUpdateDialog(final String apkURL,
			final int luaFuncId) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
				dialog.setTitle("游戏有更新，点击确定下载");
				dialog.setIcon(R.drawable.icon);
				dialog.setCancelable(false);
				dialog.setPositiveButton("确 定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// 下载-安装
								APKInstaller installHelper = new APKInstaller(
										activity);
								installHelper.start(apkURL);
							}
						});
				dialog.setNegativeButton("下次再说",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Declining hands an empty string to the Lua callback; callLua
								// then releases that callback, so luaFuncId cannot be reused
								// afterwards.
								callLua(luaFuncId, "");
							}
						});
				dialog.create().show();
			}
		});
	}

	/**
	 * 弹出退出对话框
	 */
	public static void showExitDialog() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
				dialog.setTitle("真的想退出《消消宠》吗？");
				dialog.setIcon(R.drawable.icon);
				dialog.setPositiveButton("是 的",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								exit();
							}
						});
				// The empty listener only dismisses the dialog, so play continues.
				dialog.setNegativeButton("再玩一会",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});
				dialog.create().show();
			}
		});
	}

	/**
	 * 游戏退出
	 */
	public static void exit() {
		SharedPreferences sp = ActivityUtil.getSharedPreferences(activity);
		SharedPreferences.Editor spEditor = sp.edit();
		// commit writes synchronously, so the exit time is on disk before System.exit kills the
		// process two lines later; an asynchronous apply could be lost.
		spEditor.putLong(SPKey.EXIT_TIME_MILLIS, System.currentTimeMillis());
		spEditor.commit();
		activity.finish();
		System.exit(0);
	}

	/**
	 * 调用lua函数
	 * @param luaFuncId
	 * @param content
	 */
	public static void callLua(final int luaFuncId, final String content) {
		// Runs on the GL thread where the Lua state lives; the function reference is released
		// right after the call, so each luaFuncId can be answered only once.
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFuncId,
						content);
				Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFuncId);
			}
		});
	}

	/**
	 * 调用lua的全局函数
	 * @param luaFunctionName
	 * @param content
	 */
	public static void callLuaGlobal(final String luaFunctionName,
			final String content) {
		// Calls made before setGameStatus are logged and discarded, not queued, so early events
		// are lost.
		if (!isLuaInit) {
			Logger.d("isLuaInit is " + isLuaInit);
			return;
		}
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(
						luaFunctionName, content);
			}
		});

	}

	/**
	 * 设置游戏模式
	 * @param mode
	 * @param id
	 */
	public static void setGameStatus(int mode, String id) {
		// A null or empty id falls back to a fixed placeholder uid.
		if (TextUtils.isEmpty(id)) {
			id = "9999999999";
		}
		isLuaInit = true;
		gameMode = mode;
		uid = id;
	}

	/**
	 * 将time_cheat_timestamp置为0
	 */
	public static void initTimeCheatStatus() {
		// Written with commit so a following getTimeCheatStatus reads 0 straight away.
		SharedPreferences sp = ActivityUtil.getSharedPreferences(activity);
		SharedPreferences.Editor spEditor = sp.edit();
		spEditor.putLong(SPKey.TIME_CHEAT_TIMESTAMP, 0);
		spEditor.commit();
	}

	/**
	 * 获取time_cheat_timestamp
	 */
	public static float getTimeCheatStatus() {
		SharedPreferences sp = ActivityUtil.getSharedPreferences(activity);
		// Reads the stored long, defaulting to 0 when absent, and widens it to the float return
		// type.
		return sp.getLong(SPKey.TIME_CHEAT_TIMESTAMP, 0);
	}

	/**
	 * 获取设备号
	 */
	public static String getDeviceId() {
		// Returned when the telephony service reports no device ID.
		String deviceId = "unkown_id";
		TelephonyManager mTelephonyMgr = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		if (mTelephonyMgr.getDeviceId() != null) {
			deviceId = mTelephonyMgr.getDeviceId();
		}
		return deviceId;
	}

	public static String getMacAddress() {
		return IdUtil.getMacAddress(activity);
	}

	/**
	 * 获取能唯一确定设备的号码，优先采用IMEI号码，若为空值则采用其他方式
	 * 
	 * @return 结果ID
	 */
	public static String getDeviceUniqueId() {
		// Tries IMEI, then ANDROID_ID, then the Wi-Fi MAC, stopping at the first non-empty value.
		// Any exception during these lookups is printed and leaves whatever was found so far.
		String uniqueId = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) activity
					.getSystemService(Context.TELEPHONY_SERVICE);
			// IMEI
			uniqueId = telephonyManager.getDeviceId();
			if (TextUtils.isEmpty(uniqueId)) {
				// Android ID
				uniqueId = android.provider.Settings.Secure.getString(
						activity.getContentResolver(),
						android.provider.Settings.Secure.ANDROID_ID);
			}
			if (TextUtils.isEmpty(uniqueId)) {
				// MAC address
				WifiManager wifiManager = (WifiManager) activity
						.getSystemService(Context.WIFI_SERVICE);
				uniqueId = wifiManager.getConnectionInfo().getMacAddress();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If every source failed, a random UUID is returned; it is not stored, so each such call
		// yields a different ID.
		if (TextUtils.isEmpty(uniqueId)) {
			uniqueId = UUID.randomUUID().toString();
		}
		return uniqueId;
	}

	/**
	 * 获取SIM卡供应商代码
	 * -1：未插卡/获取失败 0：其他 1：移动 2：联通 3：电信
	 * @return
	 */
	public static String getProvidersCode() {
		String providersCode;
		TelephonyManager telephonyManager = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		// The leading digits of the IMSI pick the code. Prefixes "46000", "46002" and "46007" give
		// "1", "46001" gives "2", "46003" gives "3", any other prefix gives "0", and a null IMSI
		// gives "-1". For example, an IMSI beginning 46001 returns "2".
		String IMSI = telephonyManager.getSubscriberId();
		if (null != IMSI) {
			Logger.d(IMSI);
			if (IMSI.startsWith("46000") || IMSI.startsWith("46002")
					|| IMSI.startsWith("46007")) {
				providersCode = "1";// 中国移动
			} else if (IMSI.startsWith("46001")) {
				providersCode = "2";// 中国联通
			} else if (IMSI.startsWith("46003")) {
				providersCode = "3";// 中国电信
			} else {
				providersCode = "0";// 其他
			}
		} else {
			providersCode = "-1";// 未插卡/获取失败
		}
		return providersCode;
	}

	/**
	 * 获取程序版本信息
	 * @return
	 */
	public static String getApkVersion() {
		return ActivityUtil.getVersionName(activity);
	}

	/**
	 * 获取渠道信息
	 * @return
	 */
	public static String getChannelId() {
		return "1002004";
	}

	/**
	 * 删除文件或文件夹
	 * @param path
	 */
	public static void deleteFileOrDir(String path) {
		File file = new File(path);
		FileUtil.deleteFile(file);
	}

	/**
	 * 在指定路径下创建文件夹
	 * @param path
	 */
	public static void createDir(String path) {
		File file = new File(path);
		FileUtil.createDir(file);
	}

	/**
	 * 文件拷贝，参数为源文件路径与目标文件路径
	 * @param srcPath
	 * @param destPath
	 */
	public static void copyFile(String srcPath, String destPath) {
		File file = new File(srcPath);
		// A missing source is logged and skipped; no destination file is created.
		if (file.exists() == false) {
			Logger.d("文件不存在");
			return;
		}
		try {
			@SuppressWarnings("resource")
			FileInputStream fis = new FileInputStream(srcPath);
			// Creates or truncates destPath; its parent directory must already exist, which
			// copyDir ensures.
			FileOutputStream fos = new FileOutputStream(destPath);
			byte[] datas = new byte[1024 * 4];
			int len = 0;
			// Copies in 4 KB chunks, writing only len bytes of each read so the final partial
			// chunk adds no stale bytes.
			while ((len = fis.read(datas)) != -1) {
				fos.write(datas, 0, len);
			}
			fis.close();
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 递归拷贝文件夹，参数为源文件夹路径与目标文件夹路径
	 * @param srcPath
	 * @param destPath
	 */
	public static void copyDir(String srcPath, String destPath) {

		// destPath must end with a separator because children are joined by plain concatenation:
		// file x copied into "/a/b/" lands at "/a/b/x", while "/a/b" would give "/a/bx".
		File src = new File(srcPath);

		if (src.exists() == false) {
			Logger.d("源目录不存在");
			return;
		}

		File dest = new File(destPath);

		if (!dest.exists()) {
			// mkdirs also creates missing parents, so nested targets exist before their files are
			// copied.
			dest.mkdirs();
		}

		File[] files = src.listFiles();

		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory()) {
				// Each recursion appends "/" to both paths, so the trailing-separator rule holds
				// at every level.
				copyDir(files[i].getPath() + "/", destPath
						+ files[i].getName() + "/");
			} else {
				copyFile(files[i].getPath(), destPath + files[i].getName());
			}
		}
	}

	/**
	 * 获取当前音乐音效开关状态
	 */
	public static int getSoundStatus() {
		// A constant; no stored sound setting is read.
		return 3;
	}

	/**
	 * 数据埋点上报接口
	 * @param url 上报地址
	 * @param data 上报数据
	 */
	public static void report(final String url, final String data) {
		// Hops to the UI thread only to start a worker thread, so the request in JsonLoader.load
		// never blocks the caller or the UI thread. The data is sent as a single "params" field,
		// and the response is ignored.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new Thread(new Runnable() {
					@Override
					public void run() {
						Map<String, String> params = new HashMap<String,String>();
						params.put("params", data);
						JsonLoader.load(url, params);
					}
				}).start();
			}
		});
	}
}
