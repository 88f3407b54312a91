/*
 * Fetches a push message over the network on a new thread and hands the parsed result to a
 * listener through a Handler. The Handler is created inside load, so it binds to the calling
 * thread's Looper and the listener runs on that thread. load must therefore be called from a
 * thread that has a Looper.
 */
package com.ixsanor.apps.zoo.mi.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.ixsanor.apps.zoo.mi.config.SPKey;
import com.ixsanor.apps.zoo.mi.net.Network;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PushMsgLoader {

	private Context context;

	private SharedPreferences sp;

	public PushMsgLoader(Context context) {
		this.context = context;
		sp = context.getSharedPreferences(SPKey.SHARED_PREFS, Context.MODE_PRIVATE);
	}

	public void load(final IPushMsgLoaderListener pushMsgLoaderListener) {
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// The worker sends what 1 with the message on success and 2 on failure; any value
				// other than 1 counts as failure.
				if (msg.what == 1) {
					pushMsgLoaderListener.onSuccess((PushMsg) msg.obj);
				} else {
					pushMsgLoaderListener.onFailed();
				}
			}
		};

		new Thread(new Runnable() {
			@Override
			public void run() {
				String result = Network.load("http://push.zoo.example/",
						createLoadParams());

				// Parsing happens on the worker thread, so only the finished PushMsg or a failure
				// code crosses to the caller's thread.
				PushMsg pushMsg = parsePushMsg(result);
				if (pushMsg == null) {
					handler.sendEmptyMessage(2);
				} else {
					Message msg = new Message();
					msg.obj = pushMsg;
					msg.what = 1;
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	/**
	 * Returns null, which load reports through onFailed, when the text is not a JSON object, ret
	 * is non-zero, or title, content or cdTime is missing or of the wrong type. Every exception is
	 * swallowed here.
	 */
	private PushMsg parsePushMsg(String result) {
		PushMsg pushMsg = null;
		try {
			JSONObject json = new JSONObject(result);
			if (json.getInt("ret") == 0) {
				pushMsg = new PushMsg(json.getString("title"),
						json.getString("content"), json.getLong("cdTime"));
			}
		} catch (Exception e) {
		}

		return pushMsg;
	}

	private Map<String, String> createLoadParams() {
		Map<String, String> params = new HashMap<String, String>();
		return params;
	}
}
