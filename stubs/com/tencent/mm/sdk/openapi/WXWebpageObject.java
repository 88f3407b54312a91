/* Stand-in for the WeChat SDK's webpage object (the WeChat SDK and app can't be had here). */
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject {
	public String webpageUrl;
}
