/*
 * Downloads a package file from a URL on a background thread into the app's files folder, shows
 * progress in a non-cancelable dialog, and opens the system installer when the download ends. The
 * worker thread reports each stage through sendMsg to a Handler on the UI side: 0 sets the scale,
 * 1 updates the percentage, 2 starts installation, and any other value offers retry or exit. The
 * caller constructs the installer and then calls start. bytesLoaded and bytesTotal are shared
 * between the thread and the handler.
 */
package com.ixsanor.apps.zoo.mi.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.ixsanor.apps.zoo.mi.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class APKInstaller {
	Context context = null;
	private String cachePath = "";
	private ProgressDialog progressDialog;
	private String apkURL = "";
	private int bytesLoaded = 0;
	private int bytesTotal = 0;

	public APKInstaller(Context context) {
		this.context = context;
		// the app's own files folder: no other app can replace the package before it is installed
		String path = context.getFilesDir().getAbsolutePath();
		// A file left by an earlier run is removed, so each instance starts from an empty path.
		cachePath = path + "/zoo.apk";
		File temp = new File(cachePath);
		if (temp.exists()) {
			temp.delete();
		}
	}

	public void start(String url) {
		apkURL = url;
		progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setTitle("版本升级");
		progressDialog.setMessage("正在下载中，请稍候");
		progressDialog.setProgress(0);
		progressDialog.setCancelable(false);
		progressDialog.show();
		downloadApk();
	}

	private void downloadApk() {
		new Thread() {
			@Override
			public void run() {
				URL url = null;
				HttpURLConnection conn = null;
				InputStream inputS = null;
				OutputStream outputS = null;
				try {
					url = new URL(apkURL);
					conn = (HttpURLConnection) url.openConnection();
					inputS = conn.getInputStream();
					// getContentLength returns -1 when the server sends no length.
					bytesTotal = conn.getContentLength();
					File file = new File(cachePath);
					outputS = new FileOutputStream(file);
					// readable, not writable, by the package installer
					file.setReadable(true, false);
					byte[] buffer = new byte[1024];
					int len = -1;
					sendMsg(0);
					while ((len = inputS.read(buffer)) > 0) {
						outputS.write(buffer, 0, len);
						bytesLoaded += len;
						sendMsg(1);
					}
					inputS.close();
					outputS.close();
					sendMsg(2);
				} catch (Exception e) {
					e.printStackTrace();
					try {
						if (outputS != null)
							outputS.close();
						if (inputS != null)
							inputS.close();
					} catch (Exception ee) {
						ee.printStackTrace();
					}
					if (conn != null) {
						conn.disconnect();
					}
					sendMsg(-1);
				}
			}
		}.start();
	}

	/**
	 * The handler binds to the looper of the thread that constructs the installer, so construction
	 * must happen on a thread with a looper, normally the UI thread; handleMessage then runs
	 * there.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				progressDialog.setMax(100);
				break;
			case 1:
				// unknown or tiny content length leaves the progress at 0
				int onePercent = bytesTotal / 100;
				// For example, bytesTotal 250000 gives onePercent 2500, and bytesLoaded 125000
				// then shows 50.
				int prog = onePercent > 0 ? bytesLoaded / onePercent : 0;
				progressDialog.setProgress(prog);
				break;
			case 2:
				progressDialog.cancel();
				progressDialog = null;
				installApk();
				break;
			default:
				showRetryDialog();
				break;
			}
			super.handleMessage(msg);
		}
	};

	private void sendMsg(int flag) {
		Message msg = new Message();
		msg.what = flag;
		handler.sendMessage(msg);
	}

	private void installApk() {
		File temp = new File(cachePath);
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// NO_HISTORY keeps the installer screen out of the back stack once the user leaves it.
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(temp), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	private void showRetryDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle("提 示");
		dialog.setMessage("网络不给力，请点击  重试  按钮再次加载！");
		dialog.setIcon(R.drawable.icon);
		dialog.setCancelable(false);
		dialog.setNegativeButton("退 出", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int which) {
				// Exit ends the whole process, not only the dialog.
				System.exit(0);
			}
		});

		dialog.setPositiveButton("重 试", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int which) {
				// Both counters are reset so the new attempt's progress starts from zero, and the
				// next FileOutputStream rewrites the file from its start.
				bytesLoaded = 0;
				bytesTotal = 0;
				progressDialog.setProgress(0);
				downloadApk();
			}
		});
		dialog.create().show();
	}
}
