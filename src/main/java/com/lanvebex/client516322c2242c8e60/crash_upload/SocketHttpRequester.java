/*
 * Sends one multipart/form-data POST: each text parameter as its own part, then each file streamed
 * from disk, then the closing boundary. It reports whether the server answered 200. Exceptions
 * from connecting, reading a file or writing the body reach the caller.
 */
package com.lanvebex.client516322c2242c8e60.crash_upload;

import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 以 multipart/form-data 一次 POST 参数和文件。
 */
public class SocketHttpRequester {

	/**
	 * This fixed marker delimits the parts, so no parameter value or file content may contain it.
	 */
	private static final String BOUNDARY = "---------------------------7da2137580612";

	/**
	 * @return 服务器回答 200 时为 true
	 */
	public static boolean post(String path, Map<String, String> params, FormFile[] files)
			throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(20000);
		conn.setDoOutput(true);
		conn.setUseCaches(false);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Connection", "close");
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
		DataOutputStream out = new DataOutputStream(conn.getOutputStream());
		try {
			if (params != null) {
				for (Map.Entry<String, String> e : params.entrySet()) {
					// Each part is --BOUNDARY, its headers, a blank line, the value and CRLF; all
					// text is sent as UTF-8.
					out.write(("--" + BOUNDARY + "\r\n"
							+ "Content-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n"
							+ e.getValue() + "\r\n").getBytes("UTF-8"));
				}
			}
			if (files != null) {
				for (FormFile f : files) {
					out.write(("--" + BOUNDARY + "\r\n"
							+ "Content-Disposition: form-data; name=\"" + f.getParameterName()
							+ "\"; filename=\"" + f.getFileName() + "\"\r\n"
							+ "Content-Type: " + f.getContentType() + "\r\n\r\n").getBytes("UTF-8"));
					InputStream in = new FileInputStream(f.getFile());
					try {
						// Copied in 4 KB chunks, so a file is never held in memory whole.
						byte[] buf = new byte[4096];
						int n;
						while ((n = in.read(buf)) != -1) {
							out.write(buf, 0, n);
						}
					} finally {
						in.close();
					}
					out.write("\r\n".getBytes("UTF-8"));
				}
			}
			// The trailing -- marks the last part; closing the stream before getResponseCode
			// completes the body.
			out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
			out.flush();
		} finally {
			out.close();
		}
		int code = conn.getResponseCode();
		conn.disconnect();
		// Any other status, other 2xx codes included, gives false.
		return code == 200;
	}
}
