/*
 * Stand-in for the maker's backend (which cannot be had): the in-memory state of the replacement server for
 * its run (users, sessions, codes, devices, step days, GPS runs, friends, groups, likes, missions, points,
 * uploads), the reference data read from stubs/server/resources/stubserver (catalogue.json, weather.csv)
 * and the figures computed from what was uploaded (day steps, totals, ranks).
 */
package com.jalmerel.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.IsoFields;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

final class Store {

	static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	/** Profile fields the app may set through /user/updateUserInfo.htm. */
	static final String[] PROFILE = { "nickName", "sex", "birthYear", "height", "weight", "stepLength", "talk",
			"imageUrl", "wxNickName", "wxImageUrl", "homeBgName" };

	final JSONObject catalogue;
	/** city (without 市/区/县 suffix) -> [province, 12 monthly temperatures, pm2.5] */
	final Map<String, String[]> weather = new LinkedHashMap<>();
	final Map<String, String> lastCodes;

	// user ids are the app's chat names of users: they stay clear of its fixed conversation names (group notices
	// 1006-1010, 1101, 1102, tips 6001, system messages 7001)
	int nextUserId = 10001, nextDeviceId = 3001, nextGroupId = 2001, nextGpsId = 5001, nextUserMissionId = 7001;
	final Map<Integer, User> users = new LinkedHashMap<>();
	final Map<String, Integer> sessions = new HashMap<>();
	final Map<String, Code> codes = new HashMap<>();
	final Map<String, Long> verifiedPhones = new HashMap<>();
	final Map<Integer, Device> devices = new LinkedHashMap<>();
	final Map<Integer, Run> runs = new LinkedHashMap<>();
	final List<FriendRequest> friendRequests = new ArrayList<>();
	final Map<Integer, Group> groups = new LinkedHashMap<>();
	/** "scope|from|to|date" */
	final Set<String> likes = new HashSet<>();
	final List<JSONObject> points = new ArrayList<>();
	/** new-style mission claims: "userId|missionId|date" */
	final Map<String, String> claims = new LinkedHashMap<>();
	final Map<Integer, UserMission> userMissions = new LinkedHashMap<>();
	final Map<Integer, JSONObject> proTrain = new HashMap<>();
	final List<JSONObject> feedback = new ArrayList<>();
	final List<JSONObject> chatNotes = new ArrayList<>();
	final Map<String, Object[]> files = new HashMap<>();
	final Set<Integer> gamePlayers = new HashSet<>();

	Store(Map<String, String> lastCodes) {
		this.lastCodes = lastCodes;
		catalogue = JSON.parseObject(resource("catalogue.json"));
		for (String line : resource("weather.csv").split("\n")) {
			String[] f = line.trim().split(",");
			if (f.length == 15 && !line.startsWith("#")) {
				weather.put(f[0], java.util.Arrays.copyOfRange(f, 1, 15));
			}
		}
	}

	private static String resource(String name) {
		try (InputStream in = Store.class.getResourceAsStream("/stubserver/" + name)) {
			if (in == null) {
				throw new IllegalStateException("stubserver/" + name + " is not on the class path (stubs/server/resources)");
			}
			StringBuilder sb = new StringBuilder();
			BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
			String line;
			while ((line = r.readLine()) != null) {
				sb.append(line).append('\n');
			}
			return sb.toString();
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	// ------------------------------------------------------------------ entities

	static final class User {
		final int id;
		final String userNum;
		String phone = "";
		String password = "";
		String wxUnionId = "";
		String wxOpenId = "";
		String appSessionId = "";
		String sessionId = "";
		final Map<String, String> profile = new LinkedHashMap<>();
		final Set<Integer> friends = new HashSet<>();
		/** date -> the day's uploads: "snapshot" (DayDeviceData JSON text), "adminVo" (DayStatisticsData object) */
		final TreeMap<String, Map<String, Object>> days = new TreeMap<>();
		final Map<String, String> planSnapshots = new LinkedHashMap<>();
		final List<JSONObject> runReports = new ArrayList<>();
		final List<JSONObject> batches = new ArrayList<>();
		String versionName = "";

		User(int id) {
			this.id = id;
			this.userNum = String.valueOf(600000 + id);
			for (String k : PROFILE) {
				profile.put(k, "");
			}
		}

		String p(String key) {
			String v = profile.get(key);
			return v == null ? "" : v;
		}

		int sex() {
			return "1".equals(p("sex")) ? 1 : 0;
		}

		String nick() {
			return p("nickName").isEmpty() ? "用户" + userNum : p("nickName");
		}
	}

	static final class Code {
		final String code;
		final long expires;

		Code(String code, long expires) {
			this.code = code;
			this.expires = expires;
		}
	}

	static final class Device {
		final int id;
		final String macId;
		String sn;
		String chip;
		Integer owner;
		int shoesId;
		int defaultFlag;
		String activateTime = "";
		String syncTime = "";
		String power = "";
		/** date -> use minutes */
		final Map<String, Integer> useTime = new TreeMap<>();

		Device(int id, String macId, String sn, String chip) {
			this.id = id;
			this.macId = macId;
			this.sn = sn;
			this.chip = chip;
		}

		int totalUse() {
			int t = 0;
			for (int m : useTime.values()) {
				t += m;
			}
			return t;
		}
	}

	static final class Run {
		final int id;
		final int userId;
		final Map<String, String> f = new LinkedHashMap<>();
		final List<String[]> pictures = new ArrayList<>();

		Run(int id, int userId) {
			this.id = id;
			this.userId = userId;
		}

		String start() {
			return f.getOrDefault("startTime", "");
		}

		double km() {
			return num(f.get("mileage"));
		}

		/** 1 a run, 0 one the app flagged 数据异常 (too fast, or the GPS drifted); none sent is 1 */
		int type() {
			return f.getOrDefault("type", "").isEmpty() ? 1 : (int) num(f.get("type"));
		}
	}

	static final class FriendRequest {
		final int from;
		final int to;
		final String sayHello;
		final String time = now();
		String state = "pending";

		FriendRequest(int from, int to, String sayHello) {
			this.from = from;
			this.to = to;
			this.sayHello = sayHello;
		}
	}

	static final class Group {
		final int id;
		final String groupNum;
		final int admin;
		String name, talk, city, address, imageUrl = "";
		float lon, lat;
		/** 1 open, 2 private (joining needs the admin's audit) */
		int type = 2;
		final String createTime = now();
		/** userId -> [status (2 pending, 3 member, 4 refused), time] */
		final Map<Integer, String[]> members = new LinkedHashMap<>();

		Group(int id, int admin) {
			this.id = id;
			this.admin = admin;
			this.groupNum = String.valueOf(800000 + id);
		}

		List<Integer> memberIds() {
			List<Integer> ids = new ArrayList<>();
			for (Map.Entry<Integer, String[]> e : members.entrySet()) {
				if ("3".equals(e.getValue()[0])) {
					ids.add(e.getKey());
				}
			}
			return ids;
		}

		int status(User u) {
			String[] m = u == null ? null : members.get(u.id);
			return m == null ? 1 : Integer.parseInt(m[0]);
		}
	}

	static final class UserMission {
		final int id;
		final int userId;
		final int missionId;
		final String startDate;
		final String endDate;
		int status = 1;

		UserMission(int id, int userId, int missionId, String startDate, String endDate) {
			this.id = id;
			this.userId = userId;
			this.missionId = missionId;
			this.startDate = startDate;
			this.endDate = endDate;
		}
	}

	// ------------------------------------------------------------------ sessions

	/** The user of the session the request names (cookie appSessionId, else the sessionId parameter). */
	User sessionUser(StubServer.Req r) {
		Integer id = r.cookieSession == null ? null : sessions.get(r.cookieSession);
		if (id == null && !r.s("sessionId").isEmpty()) {
			id = sessions.get(r.s("sessionId"));
		}
		return id == null ? null : users.get(id);
	}

	/** A new login: fresh session ids; the previous ones stop working (one device at a time). */
	void newSession(User u) {
		sessions.remove(u.appSessionId);
		sessions.remove(u.sessionId);
		u.appSessionId = UUID.randomUUID().toString().replace("-", "");
		u.sessionId = UUID.randomUUID().toString().replace("-", "");
		sessions.put(u.appSessionId, u.id);
		sessions.put(u.sessionId, u.id);
	}

	User userByPhone(String phone) {
		for (User u : users.values()) {
			if (!phone.isEmpty() && phone.equals(u.phone)) {
				return u;
			}
		}
		return null;
	}

	User userByNum(String num) {
		for (User u : users.values()) {
			if (u.userNum.equals(num)) {
				return u;
			}
		}
		return null;
	}

	User user(String id) {
		try {
			return users.get(Integer.parseInt(id.trim()));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	User newUser() {
		User u = new User(nextUserId++);
		users.put(u.id, u);
		return u;
	}

	/** The phone has passed /user/checkVerificationCode.htm within the last 30 minutes. */
	boolean phoneVerified(String phone) {
		Long until = verifiedPhones.get(phone);
		return until != null && until > System.currentTimeMillis();
	}

	// ------------------------------------------------------------------ figures from the uploads

	/** The steps of a day: the uploaded DayDeviceData snapshot, else the day's statistics. */
	int steps(User u, String date) {
		Map<String, Object> d = u.days.get(date);
		if (d == null) {
			return 0;
		}
		JSONObject snap = snapshot(d);
		if (snap != null && snap.containsKey("step_num")) {
			return (int) num(snap.getString("step_num"));
		}
		JSONObject vo = (JSONObject) d.get("adminVo");
		return vo == null ? 0 : (int) num(vo.getString("stepNum"));
	}

	static JSONObject snapshot(Map<String, Object> day) {
		Object s = day.get("snapshot");
		if (s == null) {
			return null;
		}
		try {
			return JSON.parseObject((String) s);
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** A figure of the day's snapshot (e.g. run_duration, distance, cal), 0 when absent. */
	double dayFigure(User u, String date, String key) {
		Map<String, Object> d = u.days.get(date);
		JSONObject snap = d == null ? null : snapshot(d);
		return snap == null ? 0 : num(snap.getString(key));
	}

	int stepsBetween(User u, LocalDate from, LocalDate to) {
		int sum = 0;
		for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
			sum += steps(u, d.format(DAY));
		}
		return sum;
	}

	/** [from, to] of a rank period: 0 today, 1 this week (from Monday), 2 this month. */
	static LocalDate[] period(int type) {
		LocalDate today = LocalDate.now();
		if (type == 1) {
			return new LocalDate[] { today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)), today };
		}
		if (type == 2) {
			return new LocalDate[] { today.withDayOfMonth(1), today };
		}
		return new LocalDate[] { today, today };
	}

	List<Run> runsOf(User u) {
		List<Run> list = new ArrayList<>();
		for (Run r : runs.values()) {
			if (r.userId == u.id) {
				list.add(r);
			}
		}
		Collections.sort(list, (a, b) -> b.start().compareTo(a.start()));
		return list;
	}

	/** the user synced that day (the day's data, or a shoe's sync time, uploaded after a sync), or uploaded a run of any type */
	boolean syncedOrRan(User u, String date) {
		if (u.days.containsKey(date)) {
			return true;
		}
		for (Device d : devices.values()) {
			if (d.owner != null && d.owner == u.id && d.syncTime.startsWith(date)) {
				return true;
			}
		}
		for (Run r : runsOf(u)) {
			if (r.start().startsWith(date)) {
				return true;
			}
		}
		return false;
	}

	/** the kilometres of the day's runs of type 1 (the app counts no others) */
	double gpsKm(User u, String date) {
		double km = 0;
		for (Run r : runsOf(u)) {
			if (r.start().startsWith(date) && r.type() == 1) {
				km += r.km();
			}
		}
		return km;
	}

	int gpsMinutes(User u, String date) {
		int s = 0;
		for (Run r : runsOf(u)) {
			if (r.start().startsWith(date) && r.type() == 1) {
				s += (int) num(r.f.get("exerciseTime"));
			}
		}
		return s / 60;
	}

	int myPoints(User u) {
		int sum = 0;
		for (JSONObject p : points) {
			if (p.getIntValue("userId") == u.id) {
				sum += p.getIntValue("points");
			}
		}
		return sum;
	}

	void addPoints(User u, int pts, String remarks) {
		JSONObject p = new JSONObject(true);
		p.put("userId", u.id);
		p.put("points", pts);
		p.put("remarks", remarks);
		p.put("time", now());
		points.add(p);
	}

	/** The weekly contest of a group: its id joins the group id with the ISO year and week. */
	static int hdId(Group g, LocalDate day) {
		return g.id * 10000 + (day.get(IsoFields.WEEK_BASED_YEAR) % 100) * 100 + day.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR);
	}

	Group groupOfHd(int hdId) {
		return groups.get(hdId / 10000);
	}

	/** The Monday of a contest's week. */
	static LocalDate hdMonday(int hdId) {
		int year = 2000 + (hdId % 10000) / 100;
		int week = hdId % 100;
		return LocalDate.of(year, 1, 4).with(IsoFields.WEEK_OF_WEEK_BASED_YEAR, week)
				.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
	}

	/** Contest score: one point per 100 steps walked in the contest's week (up to today). */
	int hdScore(User u, int hdId) {
		LocalDate mon = hdMonday(hdId);
		LocalDate end = mon.plusDays(6);
		LocalDate today = LocalDate.now();
		return stepsBetween(u, mon, end.isAfter(today) ? today : end) / 100;
	}

	int likeNum(String scope, int to, String date) {
		int n = 0;
		String tail = "|" + to + "|" + date;
		for (String l : likes) {
			if (l.startsWith(scope + "|") && l.endsWith(tail)) {
				n++;
			}
		}
		return n;
	}

	boolean liked(String scope, int from, int to, String date) {
		return likes.contains(scope + "|" + from + "|" + to + "|" + date);
	}

	// ------------------------------------------------------------------ helpers

	static String now() {
		return LocalDateTime.now().format(TIME);
	}

	static String today() {
		return LocalDate.now().format(DAY);
	}

	static double num(String s) {
		if (s == null) {
			return 0;
		}
		try {
			return Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static LocalDate date(String s) {
		try {
			return LocalDate.parse(s.trim().length() > 10 ? s.trim().substring(0, 10) : s.trim(), DAY);
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** A list of user ids sent as "[5,9]" or "5,9". */
	static List<Integer> ids(String s) {
		List<Integer> list = new ArrayList<>();
		for (String part : s.replaceAll("[\\[\\]\"\\s]", "").split(",")) {
			try {
				list.add(Integer.parseInt(part));
			} catch (NumberFormatException e) {
				// not an id
			}
		}
		return list;
	}

	/** A stored upload, served at base + "/files/" + name. */
	String putFile(String base, String name, StubServer.Part part) {
		files.put(name, new Object[] { part.type.startsWith("image/") ? part.type : "image/jpeg", part.data });
		return base + "/files/" + name;
	}

	static String ext(String filename) {
		int dot = filename == null ? -1 : filename.lastIndexOf('.');
		return dot < 0 ? ".jpg" : filename.substring(dot).toLowerCase();
	}

	/** The public view of a user (what the list and profile replies carry). */
	JSONObject userBrief(String base, User u) {
		JSONObject o = new JSONObject(true);
		o.put("userId", u.id);
		o.put("userNum", u.userNum);
		o.put("nickName", u.nick());
		o.put("imageUrl", avatar(base, u));
		o.put("imageName", imageName(avatar(base, u)));
		o.put("sex", u.sex());
		return o;
	}

	String avatar(String base, User u) {
		return u.p("imageUrl").isEmpty() ? base + "/img/avatar_" + (1 + u.id % catalogue.getIntValue("avatars")) + ".png"
				: u.p("imageUrl");
	}

	static String imageName(String url) {
		return url.substring(url.lastIndexOf('/') + 1);
	}
}
