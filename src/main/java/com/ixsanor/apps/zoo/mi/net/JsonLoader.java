/*
 * Fetches a URL through Network.load and returns a two-element array: the integer "ret" field and
 * the parsed JSONObject.
 */
package com.ixsanor.apps.zoo.mi.net;

import com.ixsanor.apps.zoo.mi.util.Logger;

import java.util.Map;

import org.json.JSONObject;

public class JsonLoader {
	public static Object[] load(String url, Map<String, String> params) {
		Logger.d("request url is " + url);
		int ret;
		JSONObject json = null;
		try {
			String response = Network.load(url, params);
			Logger.d("response is " + response);
			json = new JSONObject(response);
			ret = json.getInt("ret");
		} catch (Exception e) {
			e.printStackTrace();
			// 网络或解析出错
			ret = -2;
		}
		return new Object[] { ret, json };
	}
}
