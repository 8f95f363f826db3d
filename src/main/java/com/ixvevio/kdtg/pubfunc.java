/*
 * Wraps HttpURLConnection for text GET and form POST, and maps weather codes to drawable ids.
 * getContent and sendPostRequest both go through request, which sends a body only when one is
 * given, rejects any status other than 200 and reads the whole reply through readstream in the
 * caller's charset. Every failure path, including encoding errors while the form is built,
 * collapses into the same HTTP_ERROR string, so callers compare against that value instead of
 * catching exceptions. ReadWeatherPng looks up a drawable field by name with reflection and falls
 * back to no_pic.
 */
package com.ixvevio.kdtg;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 公共网络及工具函数
 * 所有网络请求失败（异常、非200）都返回 "http_error_400"，由调用者判断。
 */
public class pubfunc {

	private static final String HTTP_ERROR = "http_error_400"; //请求失败标识

	//GET读取网页内容 tmp_seconds为超时秒数
	public static String getContent(String tmp_url, String tmp_charset, int tmp_seconds) {
		// A null body makes request use GET.
		return request(tmp_url, null, tmp_charset, tmp_seconds);
	}

	//POST提交表单（application/x-www-form-urlencoded），返回服务器内容
	public static String sendPostRequest(String tmp_url, Map<String, String> params, String tmp_charset, int tmp_seconds) {
		try {
			StringBuilder tmp_body = new StringBuilder();
			if (params != null) {
				for (Map.Entry<String, String> entry : params.entrySet()) {
					// The separator goes before every pair except the first, so one entry gives
					// "k=v" and two give "k=v&k2=v2".
					if (tmp_body.length() > 0) tmp_body.append('&');
					String tmp_value = entry.getValue();
					// A null value is sent as an empty field instead of being passed to
					// URLEncoder.
					if (tmp_value == null) tmp_value = "";
					tmp_body.append(URLEncoder.encode(entry.getKey(), tmp_charset))
						.append('=').append(URLEncoder.encode(tmp_value, tmp_charset));
				}
			}
			// With null or empty params the body is an empty byte array, not null, so request
			// still sends a POST with Content-Length 0.
			return request(tmp_url, tmp_body.toString().getBytes(tmp_charset), tmp_charset, tmp_seconds);
		} catch (Exception e) {
			return HTTP_ERROR;
		}
	}

	//tmp_data为空时GET，否则POST表单
	private static String request(String tmp_url, byte[] tmp_data, String tmp_charset, int tmp_seconds) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(tmp_url).openConnection();
			// Seconds become milliseconds; zero means no timeout for HttpURLConnection.
			conn.setConnectTimeout(tmp_seconds * 1000);
			conn.setReadTimeout(tmp_seconds * 1000);
			conn.setUseCaches(false);
			if (tmp_data != null) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + tmp_charset);
				// The fixed length lets the body stream without buffering, and it must equal the
				// number of bytes written below.
				conn.setFixedLengthStreamingMode(tmp_data.length);
				OutputStream out = conn.getOutputStream();
				try {
					out.write(tmp_data);
					out.flush();
				} finally {
					out.close();
				}
			}
			// Redirect and error statuses are reported only as HTTP_ERROR; the error body is never
			// read.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return HTTP_ERROR;
			}
			return readstream(conn.getInputStream(), tmp_charset);
		} catch (Exception e) {
			return HTTP_ERROR;
		} finally {
			// Runs on every path, including the early HTTP_ERROR return.
			if (conn != null) conn.disconnect();
		}
	}

	//天气图标：c_code如 "d00"，对应 R.drawable.weather_d00；没有该图片时用 no_pic
	public static int ReadWeatherPng(String c_code) {
		if (c_code != null && c_code.trim().length() > 0) {
			try {
				// Reflection on the generated R class: "D00 " becomes the field weather_d00; a
				// missing field throws and falls through to no_pic.
				return R.drawable.class.getField("weather_" + c_code.trim().toLowerCase()).getInt(null);
			} catch (Exception e) {
			}
		}
		return R.drawable.no_pic;
	}

	private static String readstream(InputStream in, String tmp_charset) throws Exception {
		try {
			ByteArrayOutputStream tmp_out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int len;
			// Reads to end of stream and decodes only once at the end, so a multibyte character
			// split across two 4096-byte reads stays intact.
			while ((len = in.read(buf)) != -1) {
				tmp_out.write(buf, 0, len);
			}
			return new String(tmp_out.toByteArray(), tmp_charset);
		} finally {
			// Closes the stream even if reading or decoding fails; the exception still reaches the
			// catch in request.
			in.close();
		}
	}
}
