/*
 * Handles the result WeChat returns after a share: onCreate creates an API handle and passes the
 * launching intent to handleIntent, which calls back onResp or onReq on this activity. onResp
 * reports success to WeixinProxy, does nothing on user cancel, shows a failure toast otherwise,
 * then closes the activity.
 */
package com.ixsanor.apps.zoo.mi.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.ixsanor.apps.zoo.mi.util.GlobalFunctions;
import com.ixsanor.apps.zoo.mi.util.Logger;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private IWXAPI api;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, WeixinProxy.APP_ID, false);
        api.handleIntent(getIntent(), this);
	}

	@Override
	public void onResp(BaseResp resp) {
		Logger.d("WXEntryActivity.onResp() :" + resp.transaction+"\n  errStr："+resp.errStr);

		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			WeixinProxy.handleShareSuccess();
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
		// ERR_AUTH_DENIED falls through to default, so it and any error code not listed here show
		// the failure toast.
		default:
			GlobalFunctions.showToast("分享失败");
			break;
		}

		finish();

	}

	@Override
	public void onReq(BaseReq req) {
		Logger.d("WXEntryActivity.onReq() :" + req.transaction);
	}
}
