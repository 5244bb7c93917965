/*
 * Stand-in for the maker's backend (which cannot be had): devices and shoes, the day step data (upload and
 * download by date range), day statistics, plan snapshots, GPS runs with detail and photos, the running-stance
 * reports and device activation of the replacement server.
 */
package com.jalmerel.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalmerel.stubserver.StubServer.Reply;
import com.jalmerel.stubserver.StubServer.Req;
import com.jalmerel.stubserver.Store.Device;
import com.jalmerel.stubserver.Store.Run;
import com.jalmerel.stubserver.Store.User;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handlers for the app's device, day-data, GPS-run, report and total routes. Each is a static
 * function of the shared Store and the parsed request that returns a Reply, and all the state they
 * change hangs off the Store or r.user.
 */
final class DataApi {

	private DataApi() {
	}

	/**
	 * The Store is fetched once and captured by the lambdas. Every handler except activateTime
	 * reads r.user, and activateTime is also the only route added with open instead of auth.
	 */
	static void register(StubServer s) {
		Store st = s.store();
		s.auth("/device/checkDevice2.htm", r -> checkDevice(st, r));
		s.auth("/device/loadShoesList.htm", r -> shoesList(st, r));
		s.auth("/device/bindDevice.htm", r -> bindDevice(st, r));
		s.auth("/device/queryDeviceList2.htm", r -> deviceList(st, r));
		s.auth("/device/removeDevice2.htm", r -> removeDevice(st, r));
		s.auth("/device/updateUserDeviceInfo2.htm", r -> updateDevice(st, r));
		s.auth("/device/updateDeviceDailyData.htm", r -> deviceDaily(st, r));
		s.open("/device/queryDeviceActivateTime.json", r -> activateTime(st, r));
		s.auth("/sync/saveRecordSnapshot.htm", r -> saveSnapshot(r));
		s.auth("/sync/loadRecordSnapshotByDateRange.htm", r -> loadSnapshots(r));
		s.auth("/sync/updateAdminVo.htm", r -> saveStatistics(r));
		s.auth("/sync/loadAdminVo.htm", r -> loadStatistics(r));
		s.auth("/sync/batchUploadStepData.htm", r -> batchUpload(r));
		s.auth("/plan/saveOngoingSnapshot.htm", r -> planSnapshot(r));
		s.auth("/gpsRun/uploadGpsRecordV2.htm", r -> uploadRun(st, r));
		s.auth("/gpsRun/gpsRecordList.htm", r -> runList(st, r));
		s.auth("/gpsRun/overview.htm", r -> overview(st, r));
		s.auth("/gpsRun/detail.htm", r -> runDetail(st, r));
		s.auth("/gpsRun/uploadPicture.htm", r -> runPicture(st, r));
		s.auth("/runReport/upload.htm", r -> uploadReport(r));
		s.auth("/runReport/load.htm", r -> loadReports(r));
		s.auth("/user/queryTotalData.htm", r -> totalData(st, r));
	}

	// ------------------------------------------------------------------ devices

	/**
	 * A serial "ICWmm-nnnnnn" names the device of model mm and number n; its MAC is "CC30" + mm + n in hex
	 * (and a MAC of that form gives the serial back). Other MACs get the serial "ICW00-" + their last 6 digits.
	 */
	static String macOfSerial(String sn) {
		// Expects sn already checked against ICW\d{2}-\d{6}, as checkDevice does; other text makes
		// parseInt throw. Example: ICW12-000345 gives model 12 = 0C and number 345 = 000159, so
		// CC300C000159.
		return String.format("CC30%02X%06X", Integer.parseInt(sn.substring(3, 5)), Integer.parseInt(sn.substring(6)));
	}

	/**
	 * Needs hex digits from index 6 on, else parseInt throws. CC300C000159 gives back
	 * ICW12-000345. A number of a million or more, e.g. CC3001FFFFFF (16777215), falls to the last
	 * line and gives ICW00-777215. A model byte over 99 keeps only its last two decimal digits, so
	 * C8 (200) gives ICW00.
	 */
	static String serialOfMac(String mac) {
		if (mac.startsWith("CC30")) {
			int n = Integer.parseInt(mac.substring(6), 16);
			if (n < 1000000) {
				return String.format("ICW%02d-%06d", Integer.parseInt(mac.substring(4, 6), 16) % 100, n);
			}
		}
		return "ICW00-" + String.format("%06d", Long.parseLong(mac.substring(6), 16) % 1000000);
	}

	/**
	 * Linear scan over all devices that returns the first match or null. MACs are compared
	 * exactly, so callers must pass the uppercase, colon-free form that checkDevice builds.
	 */
	static Device deviceByMac(Store st, String mac) {
		for (Device d : st.devices.values()) {
			if (d.macId.equals(mac)) {
				return d;
			}
		}
		return null;
	}

	/**
	 * An ordered fastjson object, so keys go out in the order they are put; the same holds for
	 * every JSONObject(true) below.
	 */
	static JSONObject result(int result, String msg) {
		JSONObject o = new JSONObject(true);
		o.put("result", result);
		o.put("msg", msg);
		return o;
	}

	/**
	 * Normalises the MAC first: colons are dropped, letters uppercased and text cut at the first
	 * underscore, so cc:30:0c:00:01:59_2 becomes CC300C000159. When both are sent, the MAC decides
	 * the device and sn only names a new one; sn alone is turned into a MAC. An unknown device is
	 * created here, which is how bindDevice gets a deviceId. Missing input is a 302 failure, while
	 * unreadable input and a device of another user give ok replies with result 0.
	 */
	static Reply checkDevice(Store st, Req r) {
		String sn = r.s("sn").toUpperCase();
		String mac = r.s("macId").replace(":", "").toUpperCase();
		if (mac.contains("_")) {
			mac = mac.substring(0, mac.indexOf('_'));
		}
		if (mac.isEmpty() && sn.isEmpty()) {
			return Reply.fail(302, "请提供设备序列号或MAC地址");
		}
		if (mac.isEmpty()) {
			if (!sn.matches("ICW\\d{2}-\\d{6}")) {
				return Reply.ok(result(0, "无法识别的设备序列号：" + sn));
			}
			mac = macOfSerial(sn);
		} else if (!mac.matches("[0-9A-F]{12}")) {
			return Reply.ok(result(0, "无法识别的设备MAC地址：" + r.s("macId")));
		}
		Device d = deviceByMac(st, mac);
		if (d == null) {
			// A new device is named by the sent sn, else by the serial derived from its MAC. Its
			// chip defaults to the first five serial characters, e.g. ICW12.
			String serial = sn.isEmpty() ? serialOfMac(mac) : sn;
			String chip = r.s("devName").isEmpty() ? serial.substring(0, 5) : r.s("devName");
			d = new Device(st.nextDeviceId++, mac, serial, chip);
			st.devices.put(d.id, d);
		} else if (!r.s("devName").isEmpty()) {
			d.chip = r.s("devName");
		}
		if (d.owner != null && d.owner != r.user.id) {
			return Reply.ok(result(0, "该设备已被其他用户绑定"));
		}
		JSONObject o = result(1, d.owner == null ? "设备可以绑定" : "设备已绑定在您的账号下");
		o.put("deviceId", d.id);
		o.put("macId", d.macId);
		o.put("sn", d.sn);
		o.put("chip", d.chip);
		return Reply.ok(o);
	}

	/**
	 * Builds a fresh object on each call, with the image URL made from the request's base address,
	 * so callers may edit it without touching the catalogue. Gives null when the id is not in the
	 * catalogue.
	 */
	static JSONObject shoe(Store st, Req r, int shoesId) {
		for (Object o : st.catalogue.getJSONArray("shoes")) {
			JSONObject c = (JSONObject) o;
			if (c.getIntValue("shoesId") == shoesId) {
				JSONObject s = new JSONObject(true);
				s.put("shoesId", shoesId);
				s.put("shoesName", c.getString("shoesName"));
				s.put("shoesImage", r.base + "/img/shoes_" + shoesId + ".png");
				s.put("lifeTime", c.getIntValue("lifeTime"));
				return s;
			}
		}
		return null;
	}

	static Reply shoesList(Store st, Req r) {
		Device d = st.devices.get(r.i("deviceId", -1));
		if (d == null) {
			return Reply.fail(302, "设备不存在，请先扫描设备");
		}
		JSONArray list = new JSONArray();
		for (Object o : st.catalogue.getJSONArray("shoes")) {
			// The ids come from the catalogue itself, so shoe never gives null here, and removing
			// lifeTime only touches the copy.
			JSONObject s = shoe(st, r, ((JSONObject) o).getIntValue("shoesId"));
			s.remove("lifeTime");
			list.add(s);
		}
		return Reply.ok(list);
	}

	/**
	 * Rebinding one's own device is allowed and only changes the shoe. activateTime is set on the
	 * first bind alone and removeDevice does not clear it, so a device keeps its first activation
	 * across owners. The bound device becomes the caller's only default.
	 */
	static Reply bindDevice(Store st, Req r) {
		Device d = st.devices.get(r.i("deviceId", -1));
		if (d == null) {
			return Reply.fail(302, "设备不存在，请先扫描设备");
		}
		if (d.owner != null && d.owner != r.user.id) {
			return Reply.fail(303, "该设备已被其他用户绑定");
		}
		if (shoe(st, r, r.i("shoesId", -1)) == null) {
			return Reply.fail(302, "请选择鞋款");
		}
		d.owner = r.user.id;
		d.shoesId = r.i("shoesId", -1);
		if (d.activateTime.isEmpty()) {
			d.activateTime = Store.now();
		}
		for (Device other : st.devices.values()) {
			if (r.user.id == nz(other.owner)) {
				other.defaultFlag = other == d ? 1 : 0;
			}
		}
		return Reply.ok("绑定成功", deviceJson(st, r, d));
	}

	/**
	 * Turns an unowned device's null owner into -1 so it can be compared with a user id without
	 * unboxing null. This relies on no user having id -1.
	 */
	static int nz(Integer i) {
		return i == null ? -1 : i;
	}

	/**
	 * Shoe fields, activation and use time are sent only when the device's shoesId is in the
	 * catalogue; sync time and power are always sent.
	 */
	static JSONObject deviceJson(Store st, Req r, Device d) {
		JSONObject o = new JSONObject(true);
		o.put("deviceId", d.id);
		o.put("macId", d.macId);
		o.put("sn", d.sn);
		o.put("defaultFlag", d.defaultFlag);
		o.put("chip", d.chip);
		JSONObject s = shoe(st, r, d.shoesId);
		if (s != null) {
			o.put("shoesId", d.shoesId);
			o.put("shoesName", s.getString("shoesName"));
			o.put("shoesImage", s.getString("shoesImage"));
			o.put("activateTime", d.activateTime);
			o.put("useTime", d.totalUse());
			o.put("lifeTime", s.getIntValue("lifeTime"));
		}
		o.put("syncTime", d.syncTime);
		o.put("power", d.power);
		return o;
	}

	static Reply deviceList(Store st, Req r) {
		JSONArray list = new JSONArray();
		for (Device d : st.devices.values()) {
			if (nz(d.owner) == r.user.id) {
				list.add(deviceJson(st, r, d));
			}
		}
		return Reply.ok(list);
	}

	/**
	 * A missing device and a device of another user both give null, so callers answer both cases
	 * the same way.
	 */
	static Device mine(Store st, Req r) {
		Device d = st.devices.get(r.i("deviceId", -1));
		return d != null && nz(d.owner) == r.user.id ? d : null;
	}

	/**
	 * Clears the owner, default flag and shoe, but keeps activation, use time, sync time and
	 * power. If the removed device was the default, the caller's first other device met in
	 * st.devices becomes the default; with none left, the caller has no default.
	 */
	static Reply removeDevice(Store st, Req r) {
		Device d = mine(st, r);
		if (d == null) {
			return Reply.fail(302, "您没有绑定该设备");
		}
		boolean wasDefault = d.defaultFlag == 1;
		d.owner = null;
		d.defaultFlag = 0;
		d.shoesId = 0;
		if (wasDefault) {
			for (Device other : st.devices.values()) {
				if (nz(other.owner) == r.user.id) {
					other.defaultFlag = 1;
					break;
				}
			}
		}
		return Reply.ok("解绑成功", null);
	}

	/**
	 * defaultFlag 1 makes this device the caller's only default. Any other value clears only this
	 * device's flag, so the caller may end with no default. syncTime is overwritten on every call,
	 * power only when it is sent.
	 */
	static Reply updateDevice(Store st, Req r) {
		Device d = mine(st, r);
		if (d == null) {
			return Reply.fail(302, "您没有绑定该设备");
		}
		if (r.i("defaultFlag", 0) == 1) {
			for (Device other : st.devices.values()) {
				if (nz(other.owner) == r.user.id) {
					other.defaultFlag = other == d ? 1 : 0;
				}
			}
		} else {
			d.defaultFlag = 0;
		}
		d.syncTime = r.s("syncTime");
		if (r.has("power")) {
			d.power = r.s("power");
		}
		return Reply.ok(deviceJson(st, r, d));
	}

	/**
	 * A null result from parseArray is treated as an empty list. Entries for devices the caller
	 * does not own, or with unreadable dates, are skipped without error; a date already stored for
	 * a device is replaced. The reply counts the entries kept: three sent with one foreign device
	 * gives 已记录2条使用时长.
	 */
	static Reply deviceDaily(Store st, Req r) {
		JSONArray arr;
		try {
			arr = JSON.parseArray(r.s("jsonArr"));
		} catch (RuntimeException e) {
			return Reply.fail(302, "jsonArr 不是JSON数组");
		}
		int n = 0;
		for (int i = 0; arr != null && i < arr.size(); i++) {
			JSONObject o = arr.getJSONObject(i);
			Device d = st.devices.get(o.getIntValue("deviceId"));
			if (d != null && nz(d.owner) == r.user.id && Store.date(o.getString("date")) != null) {
				d.useTime.put(o.getString("date"), o.getIntValue("useTime"));
				n++;
			}
		}
		return Reply.ok("已记录" + n + "条使用时长", null);
	}

	/**
	 * An open route, so it works without login. The sn is matched case-insensitively and only
	 * against activated devices. useDays counts the activation day as day 1, so a device activated
	 * today gives 1 and one activated yesterday gives 2.
	 */
	static Reply activateTime(Store st, Req r) {
		for (Device d : st.devices.values()) {
			if (d.sn.equalsIgnoreCase(r.s("sn")) && !d.activateTime.isEmpty()) {
				JSONObject o = new JSONObject(true);
				o.put("activateTime", d.activateTime);
				o.put("useDays", String.valueOf(ChronoUnit.DAYS.between(Store.date(d.activateTime), LocalDate.now()) + 1));
				return Reply.ok(o);
			}
		}
		return Reply.fail(304, "无效的设备");
	}

	// ------------------------------------------------------------------ day data

	static Map<String, Object> day(User u, String date) {
		// Gets the user's map for a day key, creating and storing an empty one on first use, so
		// every writer below adds the day to u.days.
		Map<String, Object> d = u.days.get(date);
		if (d == null) {
			d = new HashMap<>();
			u.days.put(date, d);
		}
		return d;
	}

	/**
	 * The length check keeps the key at exactly 10 characters, the form loadSnapshots ranges over.
	 * The snapshot is parsed only to reject bad JSON and is stored as the sent text.
	 */
	static Reply saveSnapshot(Req r) {
		String date = r.s("date");
		if (Store.date(date) == null || date.length() != 10) {
			return Reply.fail(302, "日期格式应为 yyyy-MM-dd");
		}
		try {
			JSON.parseObject(r.s("snapshotJson"));
		} catch (RuntimeException e) {
			return Reply.fail(302, "snapshotJson 不是JSON对象");
		}
		day(r.user, date).put("snapshot", r.s("snapshotJson"));
		return Reply.ok("已保存 " + date, null);
	}

	static Reply loadSnapshots(Req r) {
		LocalDate from = Store.date(r.s("beginDate"));
		LocalDate to = Store.date(r.s("endDate"));
		if (from == null || to == null) {
			return Reply.fail(302, "日期格式应为 yyyy-MM-dd");
		}
		JSONArray list = new JSONArray();
		// days is sorted by its string keys, and yyyy-MM-dd text sorts as the dates do, so this
		// inclusive range holds exactly the days from beginDate to endDate. Days without a
		// snapshot, such as days with only statistics, are left out.
		for (Map.Entry<String, Map<String, Object>> e : r.user.days.subMap(from.format(Store.DAY), true, to.format(Store.DAY), true)
				.entrySet()) {
			Object snap = e.getValue().get("snapshot");
			if (snap != null) {
				JSONObject o = new JSONObject(true);
				o.put("date", e.getKey());
				o.put("snapshotJson", snap);
				list.add(o);
			}
		}
		return Reply.ok(list);
	}

	/**
	 * Takes either an array or a single object. Text starting with anything else, leading spaces
	 * included, gives an empty array and so the failure reply. Each entry gets the caller's userId
	 * and replaces that day's earlier statistics, keyed by the first ten characters of its date.
	 * Entries with no date or an unreadable one are skipped, so an array of three with one undated
	 * entry saves 2.
	 */
	static Reply saveStatistics(Req r) {
		String text = r.s("data");
		JSONArray arr;
		try {
			arr = text.startsWith("[") ? JSON.parseArray(text) : new JSONArray();
			if (text.startsWith("{")) {
				arr.add(JSON.parseObject(text));
			}
		} catch (RuntimeException e) {
			return Reply.fail(302, "data 不是JSON");
		}
		int n = 0;
		for (int i = 0; i < arr.size(); i++) {
			JSONObject o = arr.getJSONObject(i);
			String date = o.getString("date");
			if (date != null && Store.date(date) != null) {
				o.put("userId", r.user.id);
				day(r.user, date.substring(0, 10)).put("adminVo", o);
				n++;
			}
		}
		return n == 0 ? Reply.fail(302, "没有可保存的日期数据") : Reply.ok("已保存" + n + "天", null);
	}

	/**
	 * An empty day is still a success reply; the data is null and only the message differs.
	 */
	static Reply loadStatistics(Req r) {
		String date = r.s("date");
		if (Store.date(date) == null) {
			return Reply.fail(302, "日期格式应为 yyyy-MM-dd");
		}
		Map<String, Object> d = r.user.days.get(date.substring(0, 10));
		Object vo = d == null ? null : d.get("adminVo");
		return Reply.ok(vo == null ? "当天没有数据" : "成功", vo);
	}

	/**
	 * The step data is stored as the sent text and appended, so the same date sent twice is kept
	 * twice.
	 */
	static Reply batchUpload(Req r) {
		if (Store.date(r.s("date")) == null) {
			return Reply.fail(302, "日期格式应为 yyyy-MM-dd");
		}
		JSONObject o = new JSONObject(true);
		o.put("date", r.s("date"));
		o.put("stepDatas", r.s("stepDatas"));
		r.user.batches.add(o);
		return Reply.ok(null);
	}

	/**
	 * Keeps one snapshot per plan id; a later upload replaces the earlier one.
	 */
	static Reply planSnapshot(Req r) {
		if (r.s("userJoggingPlanId").isEmpty()) {
			return Reply.fail(302, "缺少计划编号");
		}
		r.user.planSnapshots.put(r.s("userJoggingPlanId"), r.s("snapshot"));
		return Reply.ok(null);
	}

	// ------------------------------------------------------------------ GPS runs

	static final String[] RUN_FIELDS = { "startTime", "exerciseTime", "mileage", "calorie", "avgPace", "avgSpeed",
			"locationArrJson", "paceArrJson", "picNum", "type", "mapType", "runType", "deviceId", "front", "mid", "back",
			"inner", "outer", "normal", "step", "bupinArrJson", "speedArrJson", "fiveArrJson" };

	/**
	 * startTime must parse as Store.TIME and is stored re-formatted by it. A run of the caller
	 * with the same start time is not stored again: its id comes back with 该记录已上传, so a retried
	 * upload makes no second run. Every RUN_FIELDS key is copied as text, which is why runJson can
	 * read runType without a null check.
	 */
	static Reply uploadRun(Store st, Req r) {
		LocalDateTime start;
		try {
			start = LocalDateTime.parse(r.s("startTime"), Store.TIME);
		} catch (RuntimeException e) {
			return Reply.fail(302, "startTime 格式应为 yyyy-MM-dd HH:mm:ss");
		}
		for (Run old : st.runsOf(r.user)) {
			if (old.start().equals(r.s("startTime"))) {
				JSONObject o = new JSONObject(true);
				o.put("gpsRecordId", old.id);
				return Reply.ok("该记录已上传", o);
			}
		}
		Run run = new Run(st.nextGpsId++, r.user.id);
		for (String k : RUN_FIELDS) {
			run.f.put(k, r.s(k));
		}
		run.f.put("startTime", start.format(Store.TIME));
		st.runs.put(run.id, run);
		JSONObject o = new JSONObject(true);
		o.put("gpsRecordId", run.id);
		return Reply.ok("上传成功", o);
	}

	/**
	 * Reads a stored field as a number through Store.num; the int cast drops any fraction.
	 */
	static int i(Run run, String k) {
		return (int) Store.num(run.f.get(k));
	}

	/**
	 * A run stored with an empty runType is reported as runType 1.
	 */
	static JSONObject runJson(Run run) {
		JSONObject o = new JSONObject(true);
		o.put("gpsRecordId", run.id);
		o.put("startTime", run.start());
		o.put("exerciseTime", i(run, "exerciseTime"));
		o.put("mileage", (float) run.km());
		o.put("calorie", (float) Store.num(run.f.get("calorie")));
		o.put("avgPace", i(run, "avgPace"));
		o.put("avgSpeed", (float) Store.num(run.f.get("avgSpeed")));
		o.put("type", run.type());
		o.put("mapType", i(run, "mapType"));
		o.put("runType", run.f.get("runType").isEmpty() ? 1 : i(run, "runType"));
		return o;
	}

	/** The runs older than bottomStartTime (all when empty), newest first, 20 a page. */
	static Reply runList(Store st, Req r) {
		// Relies on runsOf listing newest first. String comparison orders yyyy-MM-dd HH:mm:ss
		// times correctly, and the first 20 runs older than bottomStartTime form the page. The
		// client passes the last startTime of a page to get the next one. Runs starting exactly at
		// bottomStartTime are excluded.
		String bottom = r.s("bottomStartTime");
		JSONArray list = new JSONArray();
		for (Run run : st.runsOf(r.user)) {
			if ((bottom.isEmpty() || run.start().compareTo(bottom) < 0) && list.size() < 20) {
				list.add(runJson(run));
			}
		}
		return Reply.ok(list);
	}

	/**
	 * runs.get(0) is taken as the last run, which again relies on runsOf's newest-first order.
	 * With no runs, the last-run figures are 0 and the time is empty.
	 */
	static Reply overview(Store st, Req r) {
		List<Run> runs = st.runsOf(r.user);
		double km = 0;
		for (Run run : runs) {
			km += run.km();
		}
		JSONObject o = new JSONObject(true);
		o.put("totalMileage", (float) km);
		o.put("totalCnt", runs.size());
		Run last = runs.isEmpty() ? null : runs.get(0);
		o.put("lastStartTime", last == null ? "" : last.start());
		o.put("lastMileage", last == null ? 0f : (float) last.km());
		o.put("lastExerciseTime", last == null ? 0 : i(last, "exerciseTime"));
		o.put("lastCalorie", last == null ? 0f : (float) Store.num(last.f.get("calorie")));
		return Reply.ok(o);
	}

	static String jsonOr(String s, String def) {
		return s == null || s.isEmpty() ? def : s;
	}

	/**
	 * Another user's run gets the same reply as a missing one. The stored arrays and the picture
	 * list go out as JSON text in string fields, not as nested arrays, and an empty array field
	 * goes out as [].
	 */
	static Reply runDetail(Store st, Req r) {
		Run run = st.runs.get(r.i("gpsRecordId", -1));
		if (run == null || run.userId != r.user.id) {
			return Reply.fail(302, "跑步记录不存在");
		}
		JSONObject o = runJson(run);
		o.put("locationArr", jsonOr(run.f.get("locationArrJson"), "[]"));
		o.put("paceArr", jsonOr(run.f.get("paceArrJson"), "[]"));
		JSONArray pics = new JSONArray();
		for (String[] p : run.pictures) {
			JSONObject pic = new JSONObject(true);
			pic.put("time", p[0]);
			pic.put("pictureUrl", p[1]);
			pics.add(pic);
		}
		o.put("pictureArr", pics.toJSONString());
		// The shoe image is that of the device's current shoe, looked up now, so binding the
		// device to another shoe changes it for old runs. An unknown device or shoe gives an empty
		// image.
		Device d = st.devices.get(i(run, "deviceId"));
		JSONObject shoe = d == null ? null : shoe(st, r, d.shoesId);
		o.put("deviceId", i(run, "deviceId"));
		o.put("shoesImage", shoe == null ? "" : shoe.getString("shoesImage"));
		for (String k : new String[] { "front", "mid", "back", "inner", "outer", "normal", "step" }) {
			o.put(k, i(run, k));
		}
		o.put("bupinArr", jsonOr(run.f.get("bupinArrJson"), "[]"));
		o.put("speedArr", jsonOr(run.f.get("speedArrJson"), "[]"));
		o.put("fiveArr", jsonOr(run.f.get("fiveArrJson"), "[]"));
		return Reply.ok(o);
	}

	/** A photo of a run; its time comes from the file name (…_millis.jpg) the app gives it, else now. */
	static Reply runPicture(Store st, Req r) {
		Run run = st.runs.get(r.i("gpsRecordId", -1));
		if (run == null || run.userId != r.user.id) {
			return Reply.fail(302, "跑步记录不存在");
		}
		StubServer.Part pic = r.files.containsKey("image") ? r.files.get("image") : r.files.get("picture");
		if (pic == null || pic.data.length == 0) {
			return Reply.fail(302, "没有收到图片");
		}
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d{13})").matcher(pic.filename);
		long millis = m.find() ? Long.parseLong(m.group(1)) : System.currentTimeMillis();
		String time = LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(millis), java.time.ZoneId.systemDefault())
				.format(Store.TIME);
		String url = st.putFile(r.base, "gps/" + run.id + "_" + millis + Store.ext(pic.filename), pic);
		run.pictures.add(new String[] { time, url });
		run.f.put("picNum", String.valueOf(run.pictures.size()));
		return Reply.ok("上传成功", null);
	}

	// ------------------------------------------------------------------ running stance reports, totals

	static final String[] REPORT_FIELDS = { "startTime", "duration", "step", "distance", "stepLength", "buPinArr",
			"peisuArr", "speedArr", "stateDic" };

	/**
	 * A report with the same startTime text is replaced, and the list is kept sorted newest first
	 * by string comparison of startTime. All fields are stored as the sent text.
	 */
	static Reply uploadReport(Req r) {
		if (r.s("startTime").isEmpty() || r.s("stateDic").isEmpty()) {
			return Reply.fail(302, "缺少 startTime 或 stateDic");
		}
		JSONObject o = new JSONObject(true);
		for (String k : REPORT_FIELDS) {
			o.put(k, r.s(k));
		}
		r.user.runReports.removeIf(old -> old.getString("startTime").equals(r.s("startTime")));
		r.user.runReports.add(o);
		r.user.runReports.sort((a, b) -> b.getString("startTime").compareTo(a.getString("startTime")));
		return Reply.ok("上传成功", null);
	}

	/**
	 * The list is copied into the reply, so later uploads do not change a reply already built.
	 */
	static Reply loadReports(Req r) {
		JSONObject o = new JSONObject(true);
		o.put("list", new JSONArray(new java.util.ArrayList<Object>(r.user.runReports)));
		return Reply.ok(o);
	}

	/** Totals of a user (the caller, or userId): steps from the day uploads, distance and runs from the GPS runs. */
	static Reply totalData(Store st, Req r) {
		User u = r.user;
		if (!r.s("userId").isEmpty() && st.user(r.s("userId")) != null) {
			u = st.user(r.s("userId"));
		}
		int steps = 0;
		double cal = 0;
		double km = 0;
		for (String date : u.days.keySet()) {
			steps += st.steps(u, date);
			cal += st.dayFigure(u, date, "cal");
			km += st.dayFigure(u, date, "distance");
		}
		int seconds = 0;
		List<Run> runs = st.runsOf(u);
		for (Run run : runs) {
			km += run.km();
			cal += Store.num(run.f.get("calorie"));
			seconds += i(run, "exerciseTime");
		}
		JSONObject o = new JSONObject(true);
		o.put("userId", String.valueOf(u.id));
		o.put("stepNum", steps);
		o.put("todayStepNum", st.steps(u, Store.today()));
		o.put("mileage", (float) km);
		o.put("calorie", (float) cal);
		o.put("exerciseTime", seconds);
		o.put("runCnt", runs.size());
		o.put("nickName", u.nick());
		o.put("imageUrl", st.avatar(r.base, u));
		return Reply.ok(o);
	}
}
