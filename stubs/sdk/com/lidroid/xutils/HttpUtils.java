// Stand-in for xUtils: HttpUtils sends real HTTP(S) requests with HttpURLConnection on worker threads and calls the RequestCallBack on the main thread (onStart, onLoading for downloads, then onSuccess or onFailure).
package com.lidroid.xutils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class HttpUtils {

	/** xUtils' default time-out, in milliseconds. */
	private static final int TIMEOUT = 15 * 1000;

	/** Least time between two onLoading calls, in milliseconds. */
	private static final long LOADING_RATE = 500;

	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "HttpUtils");
			t.setDaemon(true);
			return t;
		}
	});

	private CookieStore cookieStore;

	/** The cookies of the store go with each request to a host and path they match. */
	public void configCookieStore(CookieStore cookieStore) {
		this.cookieStore = cookieStore;
	}

	public <T> void send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
		send(method, url, null, callBack);
	}

	/**
	 * Returns nothing, unlike xUtils, where send and download return an HttpHandler that can
	 * cancel the request; so no request here ever gets onCancelled.
	 */
	public <T> void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<T> callBack) {
		final CookieStore cookies = cookieStore;
		onMain(new Runnable() {
			@Override
			public void run() {
				callBack.onStart();
			}
		});
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = open(url, method.name(), cookies);
					if (params != null) {
						connection.setDoOutput(true);
						connection.setRequestProperty("Content-Type", params.getContentType());
						OutputStream out = connection.getOutputStream();
						try {
							// No onLoading calls while the body is written, unlike xUtils, which
							// reports upload progress with isUploading true.
							params.writeBody(out);
						} finally {
							out.close();
						}
					}
					int code = connection.getResponseCode();
					if (code >= 300) {
						fail(callBack, new HttpException(code, connection.getResponseMessage()),
								connection.getResponseMessage());
						connection.disconnect();
						return;
					}
					final String body = readString(connection);
					connection.disconnect();
					onMain(new Runnable() {
						@Override
						@SuppressWarnings("unchecked")
						public void run() {
							callBack.onSuccess((ResponseInfo<T>) (ResponseInfo<?>) new ResponseInfo<String>(body));
						}
					});
				} catch (IOException e) {
					fail(callBack, new HttpException(e), e.getMessage());
				}
			}
		});
	}

	/**
	 * Downloads url to the file target. autoResume: a part already there is completed with a Range request; autoRename:
	 * the file takes the name the server gives in Content-Disposition, in the same folder.
	 */
	public void download(final String url, final String target, final boolean autoResume, final boolean autoRename,
			final RequestCallBack<File> callBack) {
		final CookieStore cookies = cookieStore;
		onMain(new Runnable() {
			@Override
			public void run() {
				callBack.onStart();
			}
		});
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				try {
					File file = new File(target);
					long have = autoResume && file.isFile() ? file.length() : 0;
					HttpURLConnection connection = open(url, "GET", cookies);
					if (have > 0) {
						connection.setRequestProperty("Range", "bytes=" + have + "-");
					}
					int code = connection.getResponseCode();
					if (code == 416 && have > 0) {
						// The part here is already the whole file.
						connection.disconnect();
						succeed(callBack, file);
						return;
					}
					if (code >= 300) {
						fail(callBack, new HttpException(code, connection.getResponseMessage()),
								connection.getResponseMessage());
						connection.disconnect();
						return;
					}
					boolean append = code == 206;
					long done = append ? have : 0;
					long length = connection.getContentLengthLong();
					long total = length < 0 ? -1 : done + length;
					File parent = file.getAbsoluteFile().getParentFile();
					if (parent != null) {
						parent.mkdirs();
					}
					InputStream in = connection.getInputStream();
					OutputStream out = new FileOutputStream(file, append);
					long lastReport = 0;
					try {
						byte[] buffer = new byte[8192];
						int n;
						while ((n = in.read(buffer)) != -1) {
							out.write(buffer, 0, n);
							done += n;
							long now = System.currentTimeMillis();
							if (now - lastReport >= LOADING_RATE) {
								lastReport = now;
								loading(callBack, total, done);
							}
						}
					} finally {
						out.close();
						in.close();
					}
					loading(callBack, total < 0 ? done : total, done);
					String name = autoRename ? fileName(connection.getHeaderField("Content-Disposition")) : null;
					connection.disconnect();
					if (name != null && parent != null) {
						File renamed = new File(parent, name);
						if (!renamed.exists() && file.renameTo(renamed)) {
							file = renamed;
						}
					}
					succeed(callBack, file);
				} catch (IOException e) {
					fail(callBack, new HttpException(e), e.getMessage());
				}
			}
		});
	}

	private static HttpURLConnection open(String url, String method, CookieStore cookies) throws IOException {
		URL u = new URL(url);
		HttpURLConnection connection = (HttpURLConnection) u.openConnection();
		connection.setRequestMethod(method);
		connection.setConnectTimeout(TIMEOUT);
		connection.setReadTimeout(TIMEOUT);
		connection.setUseCaches(false);
		if (cookies != null) {
			StringBuilder header = new StringBuilder();
			Date now = new Date();
			String path = u.getPath().length() == 0 ? "/" : u.getPath();
			for (Cookie cookie : cookies.getCookies()) {
				if (cookie.isExpired(now) || !domainMatches(u.getHost(), cookie.getDomain())
						|| (cookie.getPath() != null && !path.startsWith(cookie.getPath()))) {
					continue;
				}
				if (header.length() > 0) {
					header.append("; ");
				}
				header.append(cookie.getName()).append('=').append(cookie.getValue());
			}
			if (header.length() > 0) {
				connection.setRequestProperty("Cookie", header.toString());
			}
		}
		return connection;
	}

	private static boolean domainMatches(String host, String domain) {
		if (domain == null || domain.length() == 0) {
			return true;
		}
		String d = domain.startsWith(".") ? domain.substring(1) : domain;
		return host.equalsIgnoreCase(d) || host.toLowerCase().endsWith("." + d.toLowerCase());
	}

	private static String readString(HttpURLConnection connection) throws IOException {
		String charset = "UTF-8";
		String type = connection.getContentType();
		if (type != null) {
			for (String part : type.split(";")) {
				part = part.trim();
				if (part.toLowerCase().startsWith("charset=")) {
					charset = part.substring(8).replace("\"", "");
				}
			}
		}
		InputStream in = connection.getInputStream();
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, n);
			}
			return bytes.toString(charset);
		} finally {
			in.close();
		}
	}

	/** The file name of a Content-Disposition header, without any folder part; null when there is none. */
	private static String fileName(String disposition) {
		if (disposition == null) {
			return null;
		}
		for (String part : disposition.split(";")) {
			part = part.trim();
			if (part.toLowerCase().startsWith("filename=")) {
				String name = part.substring(9).replace("\"", "").trim();
				name = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
				return name.length() == 0 || name.equals("..") ? null : name;
			}
		}
		return null;
	}

	private static void loading(final RequestCallBack<File> callBack, final long total, final long current) {
		onMain(new Runnable() {
			@Override
			public void run() {
				callBack.onLoading(total, current, false);
			}
		});
	}

	private static void succeed(final RequestCallBack<File> callBack, final File file) {
		onMain(new Runnable() {
			@Override
			public void run() {
				callBack.onSuccess(new ResponseInfo<File>(file));
			}
		});
	}

	private static void fail(final RequestCallBack<?> callBack, final HttpException error, final String msg) {
		onMain(new Runnable() {
			@Override
			public void run() {
				callBack.onFailure(error, msg);
			}
		});
	}

	private static void onMain(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
