/*
 * Runs a purchase through the Xiaomi game center SDK. pay switches to the UI thread and asks the
 * player to log in; only login code 0 leads to doPay, which starts an offline payment for one
 * unit. On payment code 0 the product id goes to Lua through sendPaySuccess, and every other code
 * is only logged or ignored. initialize must store the activity before pay is called.
 */
package com.ixsanor.apps.zoo.mi.pay;

import android.app.Activity;

import com.ixsanor.apps.zoo.mi.util.GlobalFunctions;
import com.ixsanor.apps.zoo.mi.util.Logger;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfoOffline;

import java.util.UUID;

public class UPAYProxy {
	static Activity activity = null;

	public static void initialize(Activity activity) {
		UPAYProxy.activity = activity;
	}

	public static void pay(final String productId) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
					public void finishLoginProcess(int code, MiAccountInfo arg1) {
						switch (code) {
						case -18006:
							break;
						case 0:// 登陆成功
							Logger.d("登陆成功");
							doPay(productId);
							break;
						case -102: // 登录失败
							Logger.d("登录失败");
							break;
						case -12: // 取消登录
							Logger.d("取消登录");
							break;
						default:
							Logger.d("登录失败");
							break;
						}
					}
				});
			}
		});
	}

	public static void doPay(final String productId) {
		MiBuyInfoOffline payParams = new MiBuyInfoOffline();
		// A new random UUID on each call keeps the order id unique even when the same product is
		// bought twice.
		payParams.setCpOrderId(UUID.randomUUID().toString());//订单号唯一，不能重复
		// Example: productId "gold10" becomes the code "com.ixsanor.apps.zoo.mi.gold10".
		payParams.setProductCode("com.ixsanor.apps.zoo.mi." + productId);//商品code
		payParams.setCount(1);//该次交易中，商品的购买数量 
		MiCommplatform.getInstance().miUniPayOffline(activity, payParams,
				new OnPayProcessListener() {
					@Override
					public void finishPayProcess(int code) {
						switch (code) {
						case -18006:
							break;
						case -18004: // 取消支付。
							Logger.d("取消购买");
							break;
						case -18003: // 支付失败。
							Logger.d("购买失败");
							break;
						case 0: // 购买成功。
							GlobalFunctions.callLuaGlobal("sendPaySuccess", productId);
							Logger.d("支付完成");
							break;
						default:
							Logger.d("购买失败");
							break;
						}
					}
				});
	}
}
