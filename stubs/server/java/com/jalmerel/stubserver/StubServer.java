/*
 * Stand-in for the maker's backend (which cannot be had): the replacement HTTPS server the app talks to.
 * This file: start/stop/main, the listener, the router, request parsing and the {code, msg, data} replies.
 * State lives in memory for the run (Store); the handlers are grouped by area in UserApi, DataApi,
 * SocialApi, MissionApi and Pages.
 */
package com.jalmerel.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The replacement backend. {@link #start()} makes it listen on system property server.ip (default 127.0.0.1),
 * port server.port (default 443), with the PKCS12 key store of server.keystore (default ${build.dir}/tls/server.p12,
 * password changeit; the build makes it). Alone: {@code mvn -q test-compile exec:java -Dexec.mainClass=com.jalmerel.stubserver.StubServer}.
 * <p>
 * Each request is logged on standard error (-Dserver.quiet=true leaves only the start and the issued codes).
 * <p>
 * Robolectric may load this class once per sandbox class loader; so the running instance is known through JDK
 * objects kept in the system properties (a stopper and the verification codes), and start() is idempotent across
 * class loaders.
 */
public final class StubServer {

	private static final String KEY_STOP = "stubserver.stop";
	private static final String KEY_CODES = "stubserver.codes";
	private static final String KEY_OUTAGES = "stubserver.outages";

	private final Store store;
	private final Map<String, Route> exact = new LinkedHashMap<>();
	private final List<Object[]> prefixes = new ArrayList<>();
	private HttpsServer server;
	private ExecutorService pool;

	/** A request handler; it returns the reply to send. */
	interface Handler {
		Reply call(Req r) throws Exception;
	}

	private static final class Route {
		final boolean login;
		final Handler handler;

		Route(boolean login, Handler handler) {
			this.login = login;
			this.handler = handler;
		}
	}

	private StubServer(Map<String, String> codes) {
		store = new Store(codes);
		UserApi.register(this);
		DataApi.register(this);
		SocialApi.register(this);
		MissionApi.register(this);
		Pages.register(this);
	}

	/** Serves path without a session. */
	void open(String path, Handler h) {
		exact.put(path, new Route(false, h));
	}

	/** Serves path for a logged-in user only (code 600 otherwise). */
	void auth(String path, Handler h) {
		exact.put(path, new Route(true, h));
	}

	/** Serves every path that starts with prefix (longest prefix first), without a session. */
	void prefix(String prefix, Handler h) {
		int i = 0;
		while (i < prefixes.size() && ((String) prefixes.get(i)[0]).length() >= prefix.length()) {
			i++;
		}
		prefixes.add(i, new Object[] { prefix, h });
	}

	Store store() {
		return store;
	}

	// ------------------------------------------------------------------ start / stop

	/** Starts the server unless one already runs in this JVM (from any class loader). */
	public static synchronized void start() {
		if (System.getProperties().get(KEY_STOP) != null) {
			return;
		}
		@SuppressWarnings("unchecked")
		Map<String, String> codes = (Map<String, String>) System.getProperties().get(KEY_CODES);
		if (codes == null) {
			codes = new ConcurrentHashMap<>();
			System.getProperties().put(KEY_CODES, codes);
		}
		codes.clear();
		final StubServer s = new StubServer(codes);
		try {
			// the JVM of the tests before on this address may still be ending: its port frees within seconds
			for (int wait = 0; ; wait += 250) {
				try {
					s.listen();
					break;
				} catch (java.net.BindException e) {
					if (wait >= 20000) {
						throw e;
					}
					Thread.sleep(250);
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("stub server: cannot listen on " + address() + ": " + e, e);
		}
		Runnable stopper = new Runnable() {
			@Override
			public void run() {
				s.server.stop(0);
				s.pool.shutdownNow();
			}
		};
		System.getProperties().put(KEY_STOP, stopper);
		log("listening on https://" + address() + " (key store " + keyStorePath() + ")");
	}

	/** Stops the running server (its state is lost; the next start begins empty). */
	public static synchronized void stop() {
		Object stopper = System.getProperties().remove(KEY_STOP);
		if (stopper instanceof Runnable) {
			((Runnable) stopper).run();
		}
	}

	/**
	 * Test hook: the next {@code times} requests to path get no answer but HTTP 503, as when the network or the
	 * service is down.
	 */
	public static void outage(String path, int times) {
		outages().put(path, times);
	}

	/** Test hook: the next request to path is answered only after ms milliseconds, as over a slow network. */
	public static void slow(String path, int ms) {
		outages().put("slow " + path, ms);
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Integer> outages() {
		synchronized (System.getProperties()) {
			Object m = System.getProperties().get(KEY_OUTAGES);
			if (m == null) {
				m = new ConcurrentHashMap<String, Integer>();
				System.getProperties().put(KEY_OUTAGES, m);
			}
			return (Map<String, Integer>) m;
		}
	}

	/** Test hook: the last verification code the server issued for phone, or null. */
	public static String lastCode(String phone) {
		Object codes = System.getProperties().get(KEY_CODES);
		return codes instanceof Map ? (String) ((Map<?, ?>) codes).get(phone) : null;
	}

	/** Runs the server alone until the process is ended. */
	public static void main(String[] args) throws Exception {
		start();
		System.out.println("Stand-in backend running on https://" + address()
				+ "; map the names in stubs/server/hostnames to " + System.getProperty("server.ip", "127.0.0.1")
				+ " and trust its certificate (" + new java.io.File(keyStorePath()).getAbsoluteFile().getParent()
				+ "/trust.p12, server.crt). Ctrl-C ends it.");
		Object lock = new Object();
		synchronized (lock) {
			lock.wait();
		}
	}

	private static String address() {
		return System.getProperty("server.ip", "127.0.0.1") + ":" + System.getProperty("server.port", "443");
	}

	private static String keyStorePath() {
		return System.getProperty("server.keystore", System.getProperty("build.dir", "target") + "/tls/server.p12");
	}

	private void listen() throws Exception {
		char[] pass = "changeit".toCharArray();
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(keyStorePath())) {
			ks.load(in, pass);
		}
		// the first provider's TLS: the JDK's alone, Conscrypt under Robolectric (the JDK's fails there on EC set-up)
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, pass);
		SSLContext ctx = SSLContext.getInstance("TLS");
		ctx.init(kmf.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress(System.getProperty("server.ip", "127.0.0.1"),
				Integer.parseInt(System.getProperty("server.port", "443"))), 50);
		server.setHttpsConfigurator(new HttpsConfigurator(ctx));
		pool = Executors.newFixedThreadPool(8, r -> {
			Thread t = new Thread(r, "stub-server");
			t.setDaemon(true);
			return t;
		});
		server.setExecutor(pool);
		server.createContext("/", this::exchange);
		server.start();
	}

	static void log(String line) {
		System.err.println("[stub-server] " + line);
	}

	// ------------------------------------------------------------------ one exchange

	private void exchange(HttpExchange ex) {
		Reply reply;
		String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
		Integer down = outages().get(path);
		Integer wait = outages().remove("slow " + path);
		try {
			Req r = parse(ex, path);
			if (wait != null) {
				Thread.sleep(wait);
			}
			if (down != null && down > 0) {
				outages().put(path, down - 1);
				reply = Reply.status(503, "服务暂不可用");
			} else {
				reply = dispatch(r);
			}
		} catch (Exception e) {
			e.printStackTrace();
			reply = Reply.fail(300, "服务器异常：" + e);
		}
		if (!Boolean.getBoolean("server.quiet")) {
			log(ex.getRequestMethod() + " " + path + " -> " + reply.summary());
		}
		try {
			ex.getResponseHeaders().set("Content-Type", reply.type);
			ex.sendResponseHeaders(reply.status, reply.body.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(reply.body);
			}
		} catch (Exception e) {
			log("could not answer " + path + ": " + e);
		} finally {
			ex.close();
		}
	}

	private Reply dispatch(Req r) throws Exception {
		Route route = exact.get(r.path);
		synchronized (store) {
			if (route != null) {
				r.user = store.sessionUser(r);
				if (route.login && r.user == null) {
					return Reply.fail(600, "登录已失效，请重新登录");
				}
				return route.handler.call(r);
			}
			for (Object[] p : prefixes) {
				if (r.path.startsWith((String) p[0])) {
					r.user = store.sessionUser(r);
					return ((Handler) p[1]).call(r);
				}
			}
		}
		return Reply.status(404, "接口不存在：" + r.path);
	}

	private static Req parse(HttpExchange ex, String path) throws Exception {
		Req r = new Req(ex.getRequestMethod(), path);
		String host = ex.getRequestHeaders().getFirst("Host");
		r.base = "https://" + (host == null ? "test.service.example" : host);
		String cookies = ex.getRequestHeaders().getFirst("Cookie");
		if (cookies != null) {
			for (String c : cookies.split("[;,]")) {
				String[] kv = c.trim().split("=", 2);
				if (kv.length == 2 && kv[0].trim().equals("appSessionId")) {
					r.cookieSession = kv[1].trim().replace("\"", "");
				}
			}
		}
		String rawQuery = ex.getRequestURI().getRawQuery();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					r.p.put(percentDecode(pair.substring(0, eq)), percentDecode(pair.substring(eq + 1)));
				}
			}
		}
		byte[] body;
		try (InputStream in = ex.getRequestBody()) {
			body = in.readAllBytes();
		}
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (body.length > 0 && type != null) {
			String lower = type.toLowerCase();
			if (lower.startsWith("application/x-www-form-urlencoded")) {
				for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
					int eq = pair.indexOf('=');
					if (eq > 0) {
						r.p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
								URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
					}
				}
			} else if (lower.startsWith("multipart/")) {
				parseMultipart(r, type, body);
			}
		}
		return r;
	}

	/** Percent-decoding of a query part; a '+' stays a '+', as OkHttp and the fragment escaper send it. */
	private static String percentDecode(String s) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = s.getBytes(StandardCharsets.UTF_8);
		for (int i = 0; i < b.length; i++) {
			if (b[i] == '%' && i + 2 < b.length && Character.digit(b[i + 1], 16) >= 0 && Character.digit(b[i + 2], 16) >= 0) {
				out.write(Character.digit(b[i + 1], 16) * 16 + Character.digit(b[i + 2], 16));
				i += 2;
			} else {
				out.write(b[i]);
			}
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	/** multipart/mixed (OkHttp 2's default) or multipart/form-data: text parts become params, file parts files. */
	private static void parseMultipart(Req r, String type, byte[] body) {
		String boundary = null;
		for (String part : type.split(";")) {
			part = part.trim();
			if (part.startsWith("boundary=")) {
				boundary = part.substring(9).replace("\"", "");
			}
		}
		if (boundary == null) {
			return;
		}
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
				break;
			}
			start += 2; // CRLF
			int next = indexOf(body, delim, start);
			if (next < 0) {
				break;
			}
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (headEnd < 0 || headEnd > next) {
				break;
			}
			String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
			int dataEnd = next - 2; // CRLF before the delimiter
			byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, dataEnd));
			String name = null;
			String filename = null;
			String partType = "application/octet-stream";
			for (String line : head.split("\r\n")) {
				String l = line.toLowerCase();
				if (l.startsWith("content-disposition:")) {
					name = attr(line, "name");
					filename = attr(line, "filename");
				} else if (l.startsWith("content-type:")) {
					partType = line.substring(13).trim();
				}
			}
			if (name != null) {
				if (filename != null) {
					r.files.put(name, new Part(filename, partType, data));
				} else {
					r.p.put(name, new String(data, StandardCharsets.UTF_8));
				}
			}
			pos = next;
		}
	}

	private static String attr(String header, String key) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(header);
		return m.find() ? m.group(1) : null;
	}

	private static int indexOf(byte[] hay, byte[] needle, int from) {
		outer: for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
			for (int j = 0; j < needle.length; j++) {
				if (hay[i + j] != needle[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	// ------------------------------------------------------------------ request and reply

	/** An uploaded file part. */
	static final class Part {
		final String filename;
		final String type;
		final byte[] data;

		Part(String filename, String type, byte[] data) {
			this.filename = filename;
			this.type = type;
			this.data = data;
		}
	}

	/** One request: query, form or multipart fields merged in p, files, the session cookie and the base URL. */
	static final class Req {
		final String method;
		final String path;
		final Map<String, String> p = new LinkedHashMap<>();
		final Map<String, Part> files = new LinkedHashMap<>();
		String cookieSession;
		String base;
		Store.User user;

		Req(String method, String path) {
			this.method = method;
			this.path = path;
		}

		/** The parameter, trimmed; "" when absent. */
		String s(String key) {
			String v = p.get(key);
			return v == null ? "" : v.trim();
		}

		boolean has(String key) {
			return p.get(key) != null;
		}

		int i(String key, int def) {
			try {
				return (int) Double.parseDouble(s(key));
			} catch (NumberFormatException e) {
				return def;
			}
		}

		double d(String key, double def) {
			try {
				return Double.parseDouble(s(key));
			} catch (NumberFormatException e) {
				return def;
			}
		}
	}

	/** One reply: the JSON envelope, a page or bytes. */
	static final class Reply {
		final int status;
		final String type;
		final byte[] body;
		private final String summary;

		private Reply(int status, String type, byte[] body, String summary) {
			this.status = status;
			this.type = type;
			this.body = body;
			this.summary = summary;
		}

		String summary() {
			return summary;
		}

		static Reply json(int code, String msg, Object data) {
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("code", code);
			m.put("msg", msg);
			if (data != null) {
				m.put("data", data);
			}
			byte[] b = JSON.toJSONString(m, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
			return new Reply(200, "application/json;charset=UTF-8", b, code + " " + msg);
		}

		static Reply ok(Object data) {
			return json(200, "成功", data);
		}

		static Reply ok(String msg, Object data) {
			return json(200, msg, data);
		}

		static Reply fail(int code, String msg) {
			return json(code, msg, null);
		}

		static Reply html(String html) {
			return new Reply(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8), "page");
		}

		static Reply bytes(String type, byte[] data) {
			return new Reply(200, type, data, type + " " + data.length + " B");
		}

		/** An HTTP error status (unknown path or file), still with a body. */
		static Reply status(int status, String msg) {
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("code", status);
			m.put("msg", msg);
			return new Reply(status, "application/json;charset=UTF-8",
					JSON.toJSONString(m).getBytes(StandardCharsets.UTF_8), "HTTP " + status);
		}
	}
}
