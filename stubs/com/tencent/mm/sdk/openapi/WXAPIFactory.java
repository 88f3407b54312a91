/*
 * Stand-in for the WeChat SDK (the SDK and the WeChat app can't be had here). The API it makes asks
 * the package manager whether WeChat (com.tencent.mm) is installed, hands a request to that package
 * by an intent, and reads WeChat's answer (errCode, errStr, transaction) from an intent's extras.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

public class WXAPIFactory {
	public static final String WECHAT_PACKAGE = "com.tencent.mm";
	public static final String ACTION_SEND = "com.tencent.mm.sdk.openapi.SEND";
	public static final String EXTRA_ERR_CODE = "errCode";
	public static final String EXTRA_ERR_STR = "errStr";
	public static final String EXTRA_TRANSACTION = "transaction";

	public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return isWXAppInstalled();
			}

			@Override
			public boolean isWXAppInstalled() {
				try {
					context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}

			@Override
			public boolean sendReq(BaseReq req) {
				// Only SendMessageToWX.Req works here; any other request throws
				// ClassCastException, while the WeChat SDK sends other request types too.
				SendMessageToWX.Req send = (SendMessageToWX.Req) req;
				Intent intent = new Intent(ACTION_SEND);
				intent.setPackage(WECHAT_PACKAGE);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("appId", appId);
				intent.putExtra(EXTRA_TRANSACTION, send.transaction);
				intent.putExtra("scene", send.scene);
				intent.putExtra("title", send.message.title);
				intent.putExtra("description", send.message.description);
				intent.putExtra("webpageUrl", send.message.mediaObject.webpageUrl);
				intent.putExtra("thumbData", send.message.thumbData);
				try {
					context.startActivity(intent);
					return true;
				} catch (RuntimeException e) {
					Log.e("WXAPI", "sendReq() " + e);
					return false;
				}
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
					return false;
				}
				SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
				resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
				resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
				resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
