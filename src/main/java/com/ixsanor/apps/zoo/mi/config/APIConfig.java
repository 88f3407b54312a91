package com.ixsanor.apps.zoo.mi.config;

import com.ixsanor.apps.zoo.mi.util.GlobalFunctions;

public class APIConfig {
	public static final String API_REQUEST_PUSH_MSG = "";

	public static String getAlipayRequestOrderAPI() {
		String api = GlobalFunctions.gameMode == 1
				? "mobile/getAlibuyOutTradeNo" 
				: "mobileDanJi/getAlibuyOutTradeNo";
		return api;
	}

	public static String getAlipayVerifySignAPI() {
		String api = GlobalFunctions.gameMode == 1
				? "mobile/checkSign" 
				: "mobileDanJi/checkSign";
		return api;
	}

	public static String getAlipayCheckOrderAPI() {
		String api = GlobalFunctions.gameMode == 1
				? "mobile/checkAliBuyToken" 
				: "mobileDanJi/checkAliBuyToken";
		return api;
	}

	public static String getCmpayCheckOrderAPI() {
		String api = GlobalFunctions.gameMode == 1
				? "mobile/yidongCheckOrder" 
				: "mobileDanJi/yidongCheckOrder";
		return api;
	}

	public static String getCupayRequestOrderAPI() {
		String api = GlobalFunctions.gameMode == 1
				? "mobile/liantongCreateOrder" 
				: "mobileDanJi/liantongCreateOrder";
		return api;
	}

	public static String getCupayCheckOrderAPI() {
		String api = GlobalFunctions.gameMode == 1
				? "mobile/liantongCheckOrder" 
				: "mobileDanJi/liantongCheckOrder";
		return api;
	}

	public static String getCtpayRequestOrderAPI() {
		String api = GlobalFunctions.gameMode == 1
				? "mobile/dianxinCreateOrder" 
				: "mobileDanJi/dianxinCreateOrder";
		return api;
	}

	public static String getCtpayCheckOrderAPI() {
		String api = GlobalFunctions.gameMode == 1
				? "mobile/dianxinCheckOrder" 
				: "mobileDanJi/dianxinCheckOrder";
		return api;
	}
}
