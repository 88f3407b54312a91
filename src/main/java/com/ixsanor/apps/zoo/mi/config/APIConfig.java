/*
 * Maps each payment backend action to a relative endpoint path. It uses the "mobile/" prefix when
 * GlobalFunctions.gameMode is 1 and "mobileDanJi/" for any other value. The mode is read again on
 * every call, so a later change to it switches every path returned after that.
 */
package com.ixsanor.apps.zoo.mi.config;

import com.ixsanor.apps.zoo.mi.util.GlobalFunctions;

public class APIConfig {
	public static final String API_REQUEST_PUSH_MSG = "";

	/**
	 * Example: gameMode 1 gives "mobile/getAlibuyOutTradeNo", while gameMode 0 or 2 gives
	 * "mobileDanJi/getAlibuyOutTradeNo"; the same rule applies to each getter below.
	 */
	public static String getAlipayRequestOrderAPI() {
		return GlobalFunctions.gameMode == 1
				? "mobile/getAlibuyOutTradeNo" 
				: "mobileDanJi/getAlibuyOutTradeNo";
	}

	public static String getAlipayVerifySignAPI() {
		return GlobalFunctions.gameMode == 1
				? "mobile/checkSign" 
				: "mobileDanJi/checkSign";
	}

	public static String getAlipayCheckOrderAPI() {
		return GlobalFunctions.gameMode == 1
				? "mobile/checkAliBuyToken" 
				: "mobileDanJi/checkAliBuyToken";
	}

	public static String getCmpayCheckOrderAPI() {
		return GlobalFunctions.gameMode == 1
				? "mobile/yidongCheckOrder" 
				: "mobileDanJi/yidongCheckOrder";
	}

	public static String getCupayRequestOrderAPI() {
		return GlobalFunctions.gameMode == 1
				? "mobile/liantongCreateOrder" 
				: "mobileDanJi/liantongCreateOrder";
	}

	public static String getCupayCheckOrderAPI() {
		return GlobalFunctions.gameMode == 1
				? "mobile/liantongCheckOrder" 
				: "mobileDanJi/liantongCheckOrder";
	}

	public static String getCtpayRequestOrderAPI() {
		return GlobalFunctions.gameMode == 1
				? "mobile/dianxinCreateOrder" 
				: "mobileDanJi/dianxinCreateOrder";
	}

	public static String getCtpayCheckOrderAPI() {
		return GlobalFunctions.gameMode == 1
				? "mobile/dianxinCheckOrder" 
				: "mobileDanJi/dianxinCheckOrder";
	}
}
