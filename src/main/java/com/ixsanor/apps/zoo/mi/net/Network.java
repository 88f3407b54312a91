/*
 * Sends a form-encoded HTTP POST and returns the whole response body as a UTF-8 string, or null on
 * any failure. load builds the body from the map, writes it, then reads the reply in 1 KB chunks
 * into memory. Any exception is logged with the URL and turned into null, and the finally block
 * disconnects whenever a connection was opened.
 */
package com.ixsanor.apps.zoo.mi.net;

import com.ixsanor.apps.zoo.mi.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class Network {
	/** POST 表单参数(UTF-8), 返回响应内容; 出错返回 null */
	public static String load(String url, Map<String, String> params) {
		HttpURLConnection conn = null;
		try {
			StringBuilder body = new StringBuilder();
			// Pairs are joined with '&' in the map's iteration order, and each key and value is
			// percent-encoded as UTF-8, so a value 消 becomes %E6%B6%88. A null key or value makes
			// encode throw, so load returns null.
			for (Map.Entry<String, String> param : params.entrySet()) {
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(param.getValue(), "UTF-8"));
			}
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();

			// For an error status such as 500, getInputStream throws, so the caller gets null
			// rather than the error body.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream result = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				result.write(buffer, 0, len);
			}
			in.close();
			return result.toString("UTF-8");
		} catch (Exception e) {
			Logger.e("Network.load() " + url + " " + e.toString());
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
