/* Stand-in for the WeChat SDK's request base (the WeChat SDK and app can't be had here). */
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {
	public String transaction;
}
