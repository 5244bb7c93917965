package com.jalmerel.shoespedometer.find;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalmerel.stubserver.StubServer;

/** Another user of the replacement server, on another phone: talks to it over HTTPS as that user's app would. */
final class Backend {

	private static final String HOST = "https://prod.service.example";

	final String userId;
	final String userNum;
	private final String session;

	private Backend(JSONObject account) {
		userId = account.getString("userId");
		userNum = account.getString("userNum");
		session = account.getString("appSessionId");
	}

	/** Registers this phone (verification code, password) and sets the nickname. */
	static Backend register(String phone, String password, String nickName) {
		post(null, "/user/getVerificationCode.htm", "phone", phone);
		post(null, "/user/checkVerificationCode.htm", "phone", phone, "verificationCode", StubServer.lastCode(phone));
		JSONObject reply = post(null, "/user/phoneRegister.htm", "phone", phone, "password", password);
		Backend b = new Backend(reply.getJSONObject("data"));
		b.call("/user/updateUserInfo.htm", "nickName", nickName, "sex", "0", "birthYear", "1990", "height", "175",
				"weight", "65");
		return b;
	}

	/** Today's steps of this user, as the app uploads a day's snapshot. */
	Backend steps(String date, int steps) {
		call("/sync/saveRecordSnapshot.htm", "date", date, "snapshotJson", "{\"step_num\":\"" + steps + "\"}");
		return this;
	}

	/** A picture the server serves (a QR code...). */
	static android.graphics.Bitmap picture(String url) {
		try {
			InputStream in = new URL(url).openStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				bytes.write(buf, 0, n);
			}
			in.close();
			return android.graphics.BitmapFactory.decodeByteArray(bytes.toByteArray(), 0, bytes.size());
		} catch (java.io.IOException e) {
			throw new AssertionError(url + ": " + e, e);
		}
	}

	JSONObject call(String path, String... params) {
		return post(session, path, params);
	}

	static JSONObject post(String session, String path, String... params) {
		StubServer.start();
		try {
			StringBuilder body = new StringBuilder();
			for (int i = 0; i < params.length; i += 2) {
				body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
			}
			HttpURLConnection c = (HttpURLConnection) new URL(HOST + path).openConnection();
			c.setRequestMethod("POST");
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			if (session != null) {
				c.setRequestProperty("Cookie", "appSessionId=" + session);
			}
			OutputStream o = c.getOutputStream();
			o.write(body.toString().getBytes("UTF-8"));
			o.close();
			InputStream in = c.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				bytes.write(buf, 0, n);
			}
			in.close();
			JSONObject reply = JSON.parseObject(bytes.toString("UTF-8"));
			if (reply.getIntValue("code") != 200) {
				throw new AssertionError(path + ": " + reply);
			}
			return reply;
		} catch (java.io.IOException e) {
			throw new AssertionError(path + ": " + e, e);
		}
	}
}
