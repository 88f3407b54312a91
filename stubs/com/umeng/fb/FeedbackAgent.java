/* Stand-in for the UMeng feedback SDK (a service that can't be had here): starts the feedback screen's intent. */
package com.umeng.fb;

import android.content.Context;
import android.content.Intent;

public class FeedbackAgent {
	public static final String FEEDBACK_ACTIVITY = "com.umeng.fb.FeedbackActivity";

	private final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	public void startFeedbackActivity() {
		Intent intent = new Intent();
		intent.setClassName(context, FEEDBACK_ACTIVITY);
		context.startActivity(intent);
	}
}
