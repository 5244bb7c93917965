// Stand-in for xUtils: the body parameters of a request, sent URL-encoded, or as multipart/form-data when there are files.
package com.lidroid.xutils.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Body parameters only: the xUtils class also takes query-string parameters and headers
 * (addQueryStringParameter, addHeader), which are missing here.
 */
public class RequestParams {

	private static final String CHARSET = "UTF-8";

	private final List<String[]> strings = new ArrayList<String[]>();

	private final List<Object[]> files = new ArrayList<Object[]>();

	private final String boundary = "----xutils" + Long.toHexString(System.nanoTime());

	public void addBodyParameter(String name, String value) {
		strings.add(new String[] { name, value });
	}

	public void addBodyParameter(String name, File file) {
		files.add(new Object[] { name, file });
	}

	/** The Content-Type of the body (what xUtils' getEntity gives). */
	public String getContentType() {
		return files.isEmpty() ? "application/x-www-form-urlencoded; charset=" + CHARSET
				: "multipart/form-data; boundary=" + boundary;
	}

	/** Writes the body (what xUtils' getEntity writes). */
	public void writeBody(OutputStream out) throws IOException {
		if (files.isEmpty()) {
			StringBuilder sb = new StringBuilder();
			for (String[] p : strings) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(p[0], CHARSET)).append('=').append(URLEncoder.encode(p[1], CHARSET));
			}
			out.write(sb.toString().getBytes(CHARSET));
			return;
		}
		for (String[] p : strings) {
			write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + p[0] + "\"\r\n"
					+ "Content-Type: text/plain; charset=" + CHARSET + "\r\n\r\n" + p[1] + "\r\n");
		}
		for (Object[] f : files) {
			File file = (File) f[1];
			String type = URLConnection.guessContentTypeFromName(file.getName());
			write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + f[0] + "\"; filename=\""
					+ file.getName() + "\"\r\nContent-Type: " + (type != null ? type : "application/octet-stream")
					+ "\r\n\r\n");
			InputStream in = new FileInputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				in.close();
			}
			write(out, "\r\n");
		}
		write(out, "--" + boundary + "--\r\n");
	}

	private static void write(OutputStream out, String s) throws IOException {
		out.write(s.getBytes(CHARSET));
	}
}
