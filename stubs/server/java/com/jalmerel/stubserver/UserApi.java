/*
 * Stand-in for the maker's backend (which cannot be had): accounts and the app-wide services of the replacement
 * server: phone registration with verification codes, login, password reset, phone and WeChat binding, profile,
 * avatars, picture upload, feedback, version check, ads, phone compatibility, weather, and the files it serves
 * (uploads, generated pictures, QR codes, the app package).
 */
package com.jalmerel.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jalmerel.stubserver.StubServer.Reply;
import com.jalmerel.stubserver.StubServer.Req;
import com.jalmerel.stubserver.Store.User;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class UserApi {

	private static final SecureRandom RANDOM = new SecureRandom();

	private UserApi() {
	}

	static void register(StubServer s) {
		s.open("/user/getVerificationCode.htm", r -> getCode(s.store(), r));
		s.open("/user/checkVerificationCode.htm", r -> checkCode(s.store(), r));
		s.open("/user/phoneRegister.htm", r -> register(s.store(), r));
		s.open("/user/phoneLoginV2.json", r -> login(s.store(), r));
		s.open("/user/resetLoginPassword.htm", r -> resetPassword(s.store(), r));
		s.open("/user/weixinLoginV2.json", r -> weixinLogin(s.store(), r));
		s.open("/user/checkWeixin.htm", r -> checkWeixin(s.store(), r));
		s.prefix("/user/checkPhone/", r -> checkPhone(s.store(), r));
		s.auth("/user/bindPhone.htm", r -> bindPhone(s.store(), r));
		s.auth("/user/bindWeixin.htm", r -> bindWeixin(s.store(), r));
		s.auth("/user/updateUserInfo.htm", r -> updateUserInfo(s.store(), r));
		s.auth("/user/imageList.htm", r -> imageList(s.store(), r));
		s.auth("/user/loadUserInfo.htm", r -> loadUserInfo(s.store(), r));
		s.auth("/pic/uploadPic.json", r -> uploadPic(s.store(), r));
		s.auth("/feedback/commit.htm", r -> feedback(s.store(), r));
		s.open("/download/app/checkAndroidVersion.htm", r -> checkVersion(s.store(), r));
		s.open("/download/app/uploadVersion.json", r -> uploadVersion(r));
		s.open("/guanggao/load.json", r -> ad(s.store(), r));
		s.open("/compatible/check.json", r -> compatible(s.store(), r));
		s.open("/weather/loadWeatherByAddress.htm", r -> weather(s.store(), r));
		s.prefix("/img/", r -> picture(r));
		s.prefix("/files/", r -> file(s.store(), r));
		s.prefix("/qr/", r -> qr(s.store(), r));
		s.prefix("/download/app/", r -> apk(s.store(), r));
	}

	// ------------------------------------------------------------------ phone and codes

	static boolean isPhone(String phone) {
		return phone.matches("1\\d{10}");
	}

	static Reply getCode(Store st, Req r) {
		String phone = r.s("phone");
		if (!isPhone(phone)) {
			return Reply.fail(302, "请输入正确的手机号码");
		}
		int seconds = r.i("expireSecond", 60);
		// The code goes only to the server log; it is never sent by SMS, though the reply says it
		// was sent. To finish registration, a password reset or phone binding, read the code from
		// the log and pass it to checkVerificationCode.htm.
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		st.codes.put(phone, new Store.Code(code, System.currentTimeMillis() + Math.max(seconds, 60) * 1000L));
		st.lastCodes.put(phone, code);
		StubServer.log("verification code for " + phone + ": " + code + " (valid " + Math.max(seconds, 60) + " s)");
		return Reply.ok("验证码已发送", null);
	}

	static Reply checkCode(Store st, Req r) {
		String phone = r.s("phone");
		Store.Code c = st.codes.get(phone);
		boolean right = c != null && c.code.equals(r.s("verificationCode")) && c.expires > System.currentTimeMillis();
		JSONObject data = new JSONObject(true);
		data.put("result", right);
		if (right) {
			st.codes.remove(phone);
			st.verifiedPhones.put(phone, System.currentTimeMillis() + 30 * 60 * 1000L);
			return Reply.ok("验证成功", data);
		}
		return Reply.ok(c == null ? "请先获取验证码" : "验证码错误或已过期", data);
	}

	static Reply checkPhone(Store st, Req r) {
		String phone = r.path.substring("/user/checkPhone/".length()).replace(".htm", "");
		if (!isPhone(phone)) {
			return Reply.fail(302, "请输入正确的手机号码");
		}
		JSONObject data = new JSONObject(true);
		data.put("result", st.userByPhone(phone) != null);
		return Reply.ok(data);
	}

	static Reply register(Store st, Req r) {
		String phone = r.s("phone");
		if (!isPhone(phone)) {
			return Reply.fail(302, "请输入正确的手机号码");
		}
		if (st.userByPhone(phone) != null) {
			return Reply.fail(303, "此手机号已注册，请直接登录");
		}
		if (!st.phoneVerified(phone)) {
			return Reply.fail(302, "请先验证手机号码");
		}
		if (r.s("password").isEmpty()) {
			return Reply.fail(302, "密码不能为空");
		}
		User u = st.newUser();
		u.phone = phone;
		u.password = r.s("password");
		st.verifiedPhones.remove(phone);
		st.newSession(u);
		return Reply.ok("注册成功", account(st, r, u));
	}

	static Reply login(Store st, Req r) {
		User u = st.userByPhone(r.s("phone"));
		if (u == null) {
			return Reply.fail(302, "该手机号码未注册");
		}
		if (!u.password.equals(r.s("password"))) {
			return Reply.fail(304, "密码错误");
		}
		st.newSession(u);
		return Reply.ok("登录成功", account(st, r, u));
	}

	static Reply resetPassword(Store st, Req r) {
		String phone = r.s("phone");
		User u = st.userByPhone(phone);
		if (u == null) {
			return Reply.fail(302, "该手机号码未注册");
		}
		if (!st.phoneVerified(phone)) {
			return Reply.fail(302, "请先验证手机号码");
		}
		if (r.s("password").isEmpty()) {
			return Reply.fail(302, "密码不能为空");
		}
		u.password = r.s("password");
		st.verifiedPhones.remove(phone);
		return Reply.ok("密码修改成功", null);
	}

	/** Binds a verified phone and password to the logged-in account; another account holding it loses it. */
	static Reply bindPhone(Store st, Req r) {
		String phone = r.s("phone");
		if (!isPhone(phone)) {
			return Reply.fail(302, "请输入正确的手机号码");
		}
		if (!st.phoneVerified(phone)) {
			return Reply.fail(302, "请先验证手机号码");
		}
		if (r.s("password").isEmpty()) {
			return Reply.fail(302, "密码不能为空");
		}
		takePhone(st, r.user, phone);
		r.user.password = r.s("password");
		st.verifiedPhones.remove(phone);
		return Reply.ok("绑定成功", null);
	}

	/** The phone becomes this user's; another account holding it loses it. */
	static void takePhone(Store st, User user, String phone) {
		User other = st.userByPhone(phone);
		if (other != null && other != user) {
			other.phone = "";
		}
		user.phone = phone;
	}

	static User userByUnionId(Store st, String unionId) {
		for (User u : st.users.values()) {
			if (!unionId.isEmpty() && unionId.equals(u.wxUnionId)) {
				return u;
			}
		}
		return null;
	}

	/** WeChat login: the account that has bound this WeChat; a WeChat's first login makes one (no phone, empty profile). */
	static Reply weixinLogin(Store st, Req r) {
		User u = userByUnionId(st, r.s("wxUnionId"));
		if (u == null) {
			if (r.s("wxUnionId").isEmpty()) {
				return Reply.fail(302, "微信授权信息为空");
			}
			u = st.newUser();
			u.wxUnionId = r.s("wxUnionId");
		}
		u.wxOpenId = r.s("wxOpenId");
		st.newSession(u);
		return Reply.ok("登录成功", account(st, r, u));
	}

	static Reply checkWeixin(Store st, Req r) {
		JSONObject data = new JSONObject(true);
		data.put("result", userByUnionId(st, r.s("unionId")) != null);
		return Reply.ok(data);
	}

	static Reply bindWeixin(Store st, Req r) {
		String unionId = r.s("unionId");
		if (unionId.isEmpty()) {
			return Reply.fail(302, "微信授权信息为空");
		}
		User other = userByUnionId(st, unionId);
		if (other != null && other != r.user) {
			return Reply.fail(303, "该微信号已绑定其他账号");
		}
		r.user.wxUnionId = unionId;
		r.user.profile.put("wxImageUrl", r.s("wxImageUrl"));
		r.user.profile.put("wxNickName", r.s("wxNickName"));
		return Reply.ok("绑定成功", null);
	}

	/** The account as login and registration return it (read by the app as UserInfoEntity). */
	static JSONObject account(Store st, Req r, User u) {
		JSONObject o = new JSONObject(true);
		o.put("id", String.valueOf(u.id));
		o.put("userId", String.valueOf(u.id));
		o.put("userNum", u.userNum);
		o.put("phone", u.phone);
		o.put("sessionId", u.sessionId);
		o.put("appSessionId", u.appSessionId);
		o.put("jPushAlias", "u" + u.id);
		for (String k : Store.PROFILE) {
			o.put(k, u.p(k));
		}
		o.put("imageUrl", st.avatar(r.base, u));
		o.put("imageName", Store.imageName(st.avatar(r.base, u)));
		o.put("wxUnionId", u.wxUnionId);
		o.put("qrCodeUrl2", r.base + "/qr/user/" + u.userNum + ".png");
		return o;
	}

	// ------------------------------------------------------------------ profile

	/** The profile fields sent, and the phone (which another account holding it loses, as in bindPhone). */
	static Reply updateUserInfo(Store st, Req r) {
		if (!r.s("sex").matches("[01]?")) {
			return Reply.fail(302, "性别只能是 0（男）或 1（女）");
		}
		int changed = 0;
		for (String k : Store.PROFILE) {
			if (r.has(k)) {
				r.user.profile.put(k, r.s(k));
				changed++;
			}
		}
		if (r.has("phone")) {
			takePhone(st, r.user, r.s("phone"));
			changed++;
		}
		return Reply.ok("修改成功（" + changed + "项）", null);
	}

	static Reply imageList(Store st, Req r) {
		JSONArray list = new JSONArray();
		for (int i = 1; i <= st.catalogue.getIntValue("avatars"); i++) {
			list.add(r.base + "/img/avatar_" + i + ".png");
		}
		JSONObject data = new JSONObject(true);
		data.put("imageUrl", st.avatar(r.base, r.user));
		data.put("imageList", list);
		return Reply.ok(data);
	}

	static Reply loadUserInfo(Store st, Req r) {
		User u = r.s("userId").isEmpty() ? r.user : st.user(r.s("userId"));
		if (u == null) {
			return Reply.fail(302, "用户不存在");
		}
		JSONObject o = st.userBrief(r.base, u);
		o.put("id", String.valueOf(u.id));
		o.put("userId", String.valueOf(u.id));
		o.put("sex", String.valueOf(u.sex()));
		for (String k : new String[] { "birthYear", "height", "weight", "stepLength", "talk" }) {
			o.put(k, u.p(k));
		}
		o.put("qrCodeUrl2", r.base + "/qr/user/" + u.userNum + ".png");
		o.put("isFriend", r.user.friends.contains(u.id));
		return Reply.ok(o);
	}

	static Reply uploadPic(Store st, Req r) {
		StubServer.Part pic = r.files.get("pic");
		if (pic == null || pic.data.length == 0) {
			return Reply.fail(302, "没有收到图片");
		}
		String url = st.putFile(r.base, "pic/" + r.user.id + "_" + System.currentTimeMillis() + Store.ext(pic.filename), pic);
		JSONObject data = new JSONObject(true);
		data.put("picUrl", url);
		return Reply.ok("上传成功", data);
	}

	static Reply feedback(Store st, Req r) {
		if (r.s("content").isEmpty()) {
			return Reply.fail(302, "反馈内容不能为空");
		}
		JSONObject f = new JSONObject(true);
		f.put("userId", r.user.id);
		f.put("content", r.s("content"));
		f.put("phoneModel", r.s("phoneModel"));
		f.put("appVer", r.s("appVer"));
		f.put("time", Store.now());
		st.feedback.add(f);
		return Reply.ok("感谢您的反馈（第" + st.feedback.size() + "条）", null);
	}

	// ------------------------------------------------------------------ app services

	/** Compares the version the app sends (appVer) with the releases of the catalogue. */
	static Reply checkVersion(Store st, Req r) {
		JSONArray versions = st.catalogue.getJSONArray("versions");
		JSONObject latest = versions.getJSONObject(versions.size() - 1);
		String mine = r.s("appVer");
		boolean newer = compareVersions(latest.getString("versionName"), mine) > 0;
		boolean force = false;
		JSONArray history = new JSONArray();
		for (int i = versions.size() - 1; i >= 0; i--) {
			JSONObject v = versions.getJSONObject(i);
			if (compareVersions(v.getString("versionName"), mine) > 0 && v.getBooleanValue("force")) {
				force = true;
			}
			JSONObject h = new JSONObject(true);
			h.put("VersionNumber", v.getString("versionName"));
			h.put("content", v.getString("content"));
			history.add(h);
		}
		JSONObject data = new JSONObject(true);
		data.put("hasNewVersion", newer);
		data.put("versionName", latest.getString("versionName"));
		data.put("versionCode", latest.getIntValue("versionCode"));
		data.put("content", latest.getString("content"));
		data.put("isForce", newer && force);
		data.put("apkUrl", r.base + "/download/app/shoespedometer-" + latest.getString("versionName") + ".apk");
		data.put("versionList", history);
		return Reply.ok(newer ? "发现新版本" : "已是最新版本", data);
	}

	static int compareVersions(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? (int) Store.num(x[i].replaceAll("\\D", "")) : 0;
			int q = i < y.length ? (int) Store.num(y[i].replaceAll("\\D", "")) : 0;
			if (p != q) {
				return p - q;
			}
		}
		return 0;
	}

	static Reply uploadVersion(Req r) {
		if (r.s("versionName").isEmpty()) {
			return Reply.fail(302, "版本号为空");
		}
		if (r.user != null) {
			r.user.versionName = r.s("versionName");
		}
		return Reply.ok("已记录版本 " + r.s("versionName") + " (" + r.s("versionCode") + ")", null);
	}

	/** Today's start-up ad of the platform the app names; a new picture each day. */
	static Reply ad(Store st, Req r) {
		String platform = r.s("platform").isEmpty() ? "android" : r.s("platform").replaceAll("[^A-Za-z0-9-]", "");
		String day = Store.today().replace("-", "");
		JSONObject data = new JSONObject(true);
		data.put("imageUrl", r.base + "/img/ad_" + platform + "_" + day + ".png");
		data.put("jumpUrl", r.base + "/app-pages/ad/index.htm?platform=" + platform + "&date=" + day);
		data.put("sec", st.catalogue.getJSONObject("ad").getIntValue("sec"));
		return Reply.ok(data);
	}

	static Reply compatible(Store st, Req r) {
		String cpu = r.s("cpu").toLowerCase();
		int level = 4;
		if (!cpu.isEmpty()) {
			for (Object o : st.catalogue.getJSONArray("cpus")) {
				JSONObject c = (JSONObject) o;
				if (cpu.contains(c.getString("contains").toLowerCase())) {
					level = c.getIntValue("level");
					break;
				}
			}
		}
		JSONObject data = new JSONObject(true);
		data.put("level", String.valueOf(level));
		data.put("cpu", r.s("cpu"));
		data.put("phoneName", r.s("phoneName"));
		return Reply.ok(data);
	}

	/** The weather of the city (or district, or province capital) from weather.csv, for this month. */
	static Reply weather(Store st, Req r) {
		String[] row = null;
		String city = null;
		for (String key : new String[] { r.s("city"), r.s("district"), r.s("province") }) {
			String k = key.replaceAll("(市|区|县|省|自治区|特别行政区)$", "");
			if (!k.isEmpty() && st.weather.containsKey(k)) {
				row = st.weather.get(k);
				city = k;
				break;
			}
		}
		if (row == null) {
			return Reply.fail(302, "暂无该地区的天气数据");
		}
		// The weather is not looked up live. The temperature is the fixed value for the current
		// month from the weather.csv row: index 1 holds January and index 12 holds December, so in
		// March it is row[3]. The PM2.5 is always row[13], whatever the month.
		int month = LocalDate.now().getMonthValue();
		JSONObject data = new JSONObject(true);
		data.put("city", city);
		data.put("province", row[0]);
		data.put("temperature", row[month]);
		data.put("pm25", row[13]);
		return Reply.ok(data);
	}

	// ------------------------------------------------------------------ files

	static Reply file(Store st, Req r) {
		Object[] f = st.files.get(r.path.substring("/files/".length()));
		return f == null ? Reply.status(404, "文件不存在") : Reply.bytes((String) f[0], (byte[]) f[1]);
	}

	/** A picture drawn for its name: one colour from the name, a lighter disc, and a size by kind (ads are tall). */
	static Reply picture(Req r) throws Exception {
		String name = r.path.substring("/img/".length());
		boolean ad = name.startsWith("ad_");
		int w = ad ? 360 : 120;
		int h = ad ? 640 : 120;
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		Color c = Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.55f, 0.85f);
		g.setColor(c);
		g.fillRect(0, 0, w, h);
		g.setColor(c.brighter());
		g.fillOval(w / 4, h / 2 - w / 4, w / 2, w / 2);
		g.dispose();
		return Reply.bytes("image/png", png(img));
	}

	/** QR codes of accounts ({"type":"1001","userNum":…}) and groups ({"type":"1002","groupNum":…}). */
	static Reply qr(Store st, Req r) throws Exception {
		String[] part = r.path.substring("/qr/".length()).replace(".png", "").split("/");
		String text = null;
		if (part.length == 2 && part[0].equals("user") && st.userByNum(part[1]) != null) {
			text = "{\"type\":\"1001\",\"userNum\":\"" + part[1] + "\"}";
		} else if (part.length == 2 && part[0].equals("group")) {
			for (Store.Group g : st.groups.values()) {
				if (g.groupNum.equals(part[1])) {
					text = "{\"type\":\"1002\",\"groupNum\":\"" + part[1] + "\"}";
				}
			}
		}
		if (text == null) {
			return Reply.status(404, "二维码不存在");
		}
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
		BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < m.getWidth(); x++) {
			for (int y = 0; y < m.getHeight(); y++) {
				img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xffffff);
			}
		}
		return Reply.bytes("image/png", png(img));
	}

	/** The app package of a release of the catalogue (an archive naming the release). */
	static Reply apk(Store st, Req r) throws Exception {
		String name = r.path.substring("/download/app/".length());
		for (Object o : st.catalogue.getJSONArray("versions")) {
			JSONObject v = (JSONObject) o;
			if (name.equals("shoespedometer-" + v.getString("versionName") + ".apk")) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				// The archive holds only release.txt, with the version name, version code and
				// notes. It is served with the Android package type, but it has no manifest or
				// code, so Android will not install it as a real release package.
				try (ZipOutputStream zip = new ZipOutputStream(out)) {
					zip.putNextEntry(new ZipEntry("release.txt"));
					zip.write((v.getString("versionName") + " (" + v.getIntValue("versionCode") + ")\n" + v.getString("content"))
							.getBytes("UTF-8"));
					zip.closeEntry();
				}
				return Reply.bytes("application/vnd.android.package-archive", out.toByteArray());
			}
		}
		return Reply.status(404, "安装包不存在");
	}

	static byte[] png(BufferedImage img) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}
}
