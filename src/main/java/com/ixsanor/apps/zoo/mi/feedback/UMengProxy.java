/*
 * Stores an Activity in initialize and uses it in feedback() to open the feedback screen; an
 * exception from opening it is logged, not thrown.
 */
package com.ixsanor.apps.zoo.mi.feedback;

import android.app.Activity;

import com.ixsanor.apps.zoo.mi.util.Logger;
import com.umeng.fb.FeedbackAgent;

public class UMengProxy {
	private static Activity activity = null;

	public static void initialize(Activity activity) {
		UMengProxy.activity = activity;
	}

	public static void feedback() {
		try {
			FeedbackAgent agent = new FeedbackAgent(activity);
			agent.startFeedbackActivity();
		} catch (Exception e) {
			Logger.e("UMengProxy.feedback()" + e.toString());
		}
	}
}
