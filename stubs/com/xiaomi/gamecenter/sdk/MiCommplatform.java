/*
 * Stand-in for the Xiaomi game SDK's sign-in and billing (not rebuilt here). miLogin answers
 * signed in (0). miUniPayOffline answers unpaid (-18003): only a test's own call to
 * setNextPayResultForTest gives the next payment another answer; the app has no way to set it.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfoOffline;

public class MiCommplatform {
	public static final int LOGIN_SUCCESS = 0;
	public static final int PAY_FAILED = -18003;

	private static final MiCommplatform instance = new MiCommplatform();

	private int nextPayResult = PAY_FAILED;
	private MiBuyInfoOffline lastBuyInfo;

	public static MiCommplatform getInstance() {
		return instance;
	}

	public void miLogin(Activity activity, OnLoginProcessListener listener) {
		listener.finishLoginProcess(LOGIN_SUCCESS, new MiAccountInfo());
	}

	public void miUniPayOffline(Activity activity, MiBuyInfoOffline buyInfo, OnPayProcessListener listener) {
		lastBuyInfo = buyInfo;
		int result = nextPayResult;
		nextPayResult = PAY_FAILED;
		listener.finishPayProcess(result);
	}

	/** Tests only: the answer of the next payment. */
	public void setNextPayResultForTest(int result) {
		nextPayResult = result;
	}

	/** The order that the last payment was asked for. */
	public MiBuyInfoOffline getLastBuyInfo() {
		return lastBuyInfo;
	}
}
