/*
 * Stand-in for the maker's backend (which cannot be had): missions and points of the replacement server: the
 * daily missions (status computed from the day's uploads), the older mission templates joined for some days,
 * professional training plans and their points, and the points total.
 */
package com.jalmerel.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalmerel.stubserver.StubServer.Reply;
import com.jalmerel.stubserver.StubServer.Req;
import com.jalmerel.stubserver.Store.User;
import com.jalmerel.stubserver.Store.UserMission;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

final class MissionApi {

	private MissionApi() {
	}

	static void register(StubServer s) {
		Store st = s.store();
		for (String brand : new String[] { "/tebuxin/mission", "/mission/partner", "/mission/361", "/qdzp/mission" }) {
			s.auth(brand + "/list.json", r -> missionList(st, r));
			s.auth(brand + "/detail.json", r -> missionDetail(st, r));
			s.auth(brand + "/getPoints.json", r -> claimMission(st, r));
			s.auth(brand + "/pro-train.json", r -> proTrain(st, r));
			s.auth(brand + "/pro-train/checkStart.json", r -> checkStart(st, r));
			s.auth(brand + "/pro-train/getPoints.json", r -> proTrainPoints(st, r));
		}
		for (String mall : new String[] { "tebuxin-mall", "mall-partner", "mall-du361", "qdzp-mall" }) {
			s.auth("/app-pages/" + mall + "/myPoints.json", r -> myPoints(st, r));
		}
		s.auth("/mission/loadMissionList.htm", r -> templates(st, r));
		s.auth("/mission/home.htm", r -> home(st, r));
		s.auth("/mission/detail.htm", r -> templateDetail(st, r));
		s.auth("/mission/startMission.htm", r -> startMission(st, r));
		s.auth("/mission/getPoints.htm", r -> templatePoints(st, r));
		s.auth("/mission/remove.htm", r -> removeMission(st, r));
		s.auth("/mission/updateStatus.htm", r -> updateStatus(st, r));
	}

	// ------------------------------------------------------------------ daily missions

	static JSONObject mission(Store st, int missionId) {
		for (Object o : st.catalogue.getJSONArray("missions")) {
			if (((JSONObject) o).getIntValue("missionId") == missionId) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	/** "1" open, "2" done today and not claimed, "3" claimed today: from today's syncs, steps, minutes and GPS runs. */
	static String status(Store st, User u, JSONObject m) {
		String today = Store.today();
		if (st.claims.containsKey(u.id + "|" + m.getIntValue("missionId") + "|" + today)) {
			return "3";
		}
		JSONObject p = JSON.parseObject(m.getString("paramJson"));
		int steps = st.steps(u, today);
		int minutes = (int) st.dayFigure(u, today, "run_duration") + st.gpsMinutes(u, today);
		double km = st.gpsKm(u, today);
		boolean done;
		switch (m.getString("type")) {
		case "01":
			done = true;
			break;
		case "12":	// the app: done after any sync or run of the day
			done = st.syncedOrRan(u, today);
			break;
		case "13":
			done = steps >= p.getIntValue("targetStepNum");
			break;
		case "14":
			done = minutes >= p.getIntValue("targetTime");
			break;
		case "15":
			done = km >= p.getDoubleValue("target");
			break;
		default: // "11" share: only the app knows
			done = false;
		}
		return done ? "2" : "1";
	}

	static Reply missionList(Store st, Req r) {
		JSONArray list = new JSONArray();
		for (Object o : st.catalogue.getJSONArray("missions")) {
			JSONObject m = (JSONObject) o;
			JSONObject v = new JSONObject(true);
			int id = m.getIntValue("missionId");
			v.put("missionId", id);
			v.put("name", m.getString("name"));
			v.put("imageUrl", r.base + "/img/mission_" + id + ".png");
			v.put("bigImageUrl", r.base + "/img/mission_big_" + id + ".png");
			v.put("descText", m.getString("descText"));
			v.put("date", Store.today() + " 00:00:00");
			v.put("points", m.getIntValue("points"));
			v.put("type", m.getString("type"));
			v.put("paramJson", m.getString("paramJson"));
			v.put("status", status(st, r.user, m));
			list.add(v);
		}
		JSONObject data = new JSONObject(true);
		data.put("missionList", list);
		return Reply.ok(data);
	}

	/** Who claimed the mission (how often), newest claimer first. */
	static JSONObject joiners(Store st, Req r, int missionId) {
		Map<Integer, Integer> count = new LinkedHashMap<>();
		for (String key : st.claims.keySet()) {
			String[] k = key.split("\\|");
			if (k[1].equals(String.valueOf(missionId))) {
				count.merge(Integer.parseInt(k[0]), 1, Integer::sum);
			}
		}
		JSONArray list = new JSONArray();
		for (Map.Entry<Integer, Integer> e : count.entrySet()) {
			User u = st.users.get(e.getKey());
			JSONObject o = new JSONObject(true);
			o.put("userId", u.id);
			o.put("imageUrl", st.avatar(r.base, u));
			o.put("nickName", u.nick());
			o.put("cnt", e.getValue());
			list.add(0, o);
		}
		JSONObject data = new JSONObject(true);
		data.put("joinNum", count.size());
		data.put("joinList", list.toJSONString());
		return data;
	}

	static Reply missionDetail(Store st, Req r) {
		JSONObject m = mission(st, r.i("missionId", -1));
		if (m == null) {
			return Reply.fail(302, "任务不存在");
		}
		return Reply.ok(joiners(st, r, m.getIntValue("missionId")));
	}

	static Reply claimMission(Store st, Req r) {
		JSONObject m = mission(st, r.i("missionId", -1));
		if (m == null) {
			return Reply.fail(302, "任务不存在");
		}
		String key = r.user.id + "|" + m.getIntValue("missionId") + "|" + Store.today();
		if (st.claims.containsKey(key)) {
			return Reply.fail(303, "今天已经领取过该任务的奖励");
		}
		if (!m.getString("type").equals("11") && !status(st, r.user, m).equals("2")) {
			return Reply.fail(302, "任务尚未完成");
		}
		st.claims.put(key, Store.now());
		st.addPoints(r.user, m.getIntValue("points"), m.getString("name"));
		JSONObject data = new JSONObject(true);
		data.put("points", m.getIntValue("points"));
		data.put("myPoints", st.myPoints(r.user));
		return Reply.ok("领取成功", data);
	}

	static Reply myPoints(Store st, Req r) {
		JSONObject data = new JSONObject(true);
		data.put("myPoints", st.myPoints(r.user));
		return Reply.ok(data);
	}

	// ------------------------------------------------------------------ professional training

	/** PUT stores the plan, GET returns it, DELETE drops it. */
	static Reply proTrain(Store st, Req r) {
		switch (r.method) {
		case "PUT":
		case "POST":
			JSONObject plan;
			try {
				plan = JSON.parseObject(r.s("proTrainJson"));
			} catch (RuntimeException e) {
				return Reply.fail(302, "proTrainJson 不是JSON对象");
			}
			if (plan == null || Store.date(plan.getString("startDate") == null ? "" : plan.getString("startDate")) == null
					|| plan.getJSONArray("dayArr") == null) {
				return Reply.fail(302, "训练计划缺少 startDate 或 dayArr");
			}
			st.proTrain.put(r.user.id, plan);
			return Reply.ok("已保存训练计划", plan);
		case "DELETE":
			return st.proTrain.remove(r.user.id) == null ? Reply.fail(302, "没有进行中的训练计划")
					: Reply.ok("已放弃训练计划", null);
		default:
			return Reply.ok(st.proTrain.containsKey(r.user.id) ? "成功" : "没有训练计划", st.proTrain.get(r.user.id));
		}
	}

	/** A new plan may start unless a stored one still has days ahead. */
	static Reply checkStart(Store st, Req r) {
		JSONObject plan = st.proTrain.get(r.user.id);
		if (plan != null) {
			LocalDate end = Store.date(plan.getString("startDate")).plusDays(plan.getJSONArray("dayArr").size() - 1);
			if (!end.isBefore(LocalDate.now())) {
				return Reply.fail(303, "您有进行中的专业训练计划（至" + end.format(Store.DAY) + "），请先完成或放弃后再开始新计划");
			}
		}
		return Reply.ok("可以开始新的训练计划", null);
	}

	static Reply proTrainPoints(Store st, Req r) {
		int pts = r.i("points", -1);
		if (pts < 0) {
			return Reply.fail(302, "积分数无效");
		}
		st.addPoints(r.user, pts, r.s("remarks").isEmpty() ? "专业训练" : r.s("remarks"));
		JSONObject data = new JSONObject(true);
		data.put("myPoints", st.myPoints(r.user));
		return Reply.ok("获得" + pts + "积分", data);
	}

	// ------------------------------------------------------------------ mission templates (the older screens)

	static JSONObject template(Store st, int missionId) {
		for (Object o : st.catalogue.getJSONArray("missionTemplates")) {
			if (((JSONObject) o).getIntValue("missionId") == missionId) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	static Reply templates(Store st, Req r) {
		JSONArray list = new JSONArray();
		for (Object o : st.catalogue.getJSONArray("missionTemplates")) {
			JSONObject t = (JSONObject) o;
			JSONObject v = new JSONObject(true);
			int id = t.getIntValue("missionId");
			int joined = joiners(st, id).size();
			v.put("missionId", id);
			v.put("type", t.getString("type"));
			v.put("isDefault", t.getIntValue("isDefault"));
			v.put("name", t.getString("name"));
			v.put("imageUrl", r.base + "/img/task_" + id + ".png");
			v.put("descText", t.getString("descText"));
			v.put("joinNum", joined);
			v.put("points", t.getIntValue("points"));
			v.put("paramJson", t.getString("paramJson"));
			list.add(v);
		}
		return Reply.ok(list);
	}

	/** 1 running, 3 points claimed, 4 ended without a claim. */
	static int status(UserMission um) {
		if (um.status == 1 && um.endDate.compareTo(Store.now()) < 0) {
			return 4;
		}
		return um.status;
	}

	static Reply home(Store st, Req r) {
		JSONArray list = new JSONArray();
		for (UserMission um : st.userMissions.values()) {
			if (um.userId == r.user.id) {
				JSONObject o = new JSONObject(true);
				o.put("missionId", um.missionId);
				o.put("startDate", um.startDate);
				o.put("endDate", um.endDate);
				o.put("userMissionId", um.id);
				o.put("status", status(um));
				list.add(o);
			}
		}
		JSONObject data = new JSONObject(true);
		data.put("myPoints", st.myPoints(r.user));
		data.put("missionList", list);
		return Reply.ok(data);
	}

	/** the users who have joined the template, each with the times joined */
	static Map<Integer, Integer> joiners(Store st, int missionId) {
		Map<Integer, Integer> count = new LinkedHashMap<>();
		for (UserMission um : st.userMissions.values()) {
			if (um.missionId == missionId) {
				count.merge(um.userId, 1, Integer::sum);
			}
		}
		return count;
	}

	static Reply templateDetail(Store st, Req r) {
		JSONObject t = template(st, r.i("missionId", -1));
		if (t == null) {
			return Reply.fail(302, "任务不存在");
		}
		Map<Integer, Integer> count = joiners(st, t.getIntValue("missionId"));
		JSONArray list = new JSONArray();
		for (Map.Entry<Integer, Integer> e : count.entrySet()) {
			User u = st.users.get(e.getKey());
			JSONObject o = new JSONObject(true);
			o.put("userId", u.id);
			o.put("imageUrl", st.avatar(r.base, u));
			o.put("nickName", u.nick());
			o.put("cnt", e.getValue());
			list.add(o);
		}
		JSONObject data = new JSONObject(true);
		data.put("joinNum", count.size());
		data.put("joinList", list);
		return Reply.ok(data);
	}

	/** Joins a template from today for its dayNum days (one day for the daily ones). */
	static Reply startMission(Store st, Req r) {
		JSONObject t = template(st, r.i("missionId", -1));
		if (t == null) {
			return Reply.fail(302, "任务不存在");
		}
		for (UserMission um : st.userMissions.values()) {
			if (um.userId == r.user.id && um.missionId == t.getIntValue("missionId") && status(um) == 1) {
				return Reply.fail(303, "您已经参加了该任务");
			}
		}
		JSONObject p = JSON.parseObject(t.getString("paramJson"));
		int days = Math.max(1, p.getIntValue("dayNum"));
		LocalDate today = LocalDate.now();
		UserMission um = new UserMission(st.nextUserMissionId++, r.user.id, t.getIntValue("missionId"),
				today.format(Store.DAY) + " 00:00:00", today.plusDays(days - 1).format(Store.DAY) + " 23:59:59");
		st.userMissions.put(um.id, um);
		JSONObject data = new JSONObject(true);
		data.put("startDate", um.startDate);
		data.put("endDate", um.endDate);
		data.put("userMissionId", um.id);
		return Reply.ok("参加成功", data);
	}

	/** type=cg: the points of a joined mission; type=mr: the points of a daily mission for its day. */
	static Reply templatePoints(Store st, Req r) {
		if ("cg".equals(r.s("type"))) {
			UserMission um = st.userMissions.get(r.i("userMissionId", -1));
			if (um == null || um.userId != r.user.id) {
				return Reply.fail(302, "任务不存在");
			}
			if (um.status == 3) {
				return Reply.fail(303, "该任务的积分已领取");
			}
			um.status = 3;
			JSONObject t = template(st, um.missionId);
			st.addPoints(r.user, t.getIntValue("points"), t.getString("descText"));
			return Reply.ok("领取成功", null);
		}
		JSONObject t = template(st, r.i("missionId", -1));
		if (t == null) {
			return Reply.fail(302, "任务不存在");
		}
		LocalDate day = Store.date(r.s("date"));
		if (day == null || !day.equals(LocalDate.now())) {
			return Reply.fail(307, "不在有效时间内，不能领取");
		}
		String key = r.user.id + "|t" + t.getIntValue("missionId") + "|" + day.format(Store.DAY);
		if (st.claims.containsKey(key)) {
			return Reply.fail(303, "该任务今天已完成");
		}
		int pts = r.i("points", t.getIntValue("points"));
		st.claims.put(key, Store.now());
		st.addPoints(r.user, pts, t.getString("name") == null ? t.getString("descText") : t.getString("name"));
		for (UserMission um : st.userMissions.values()) {
			if (um.userId == r.user.id && um.missionId == t.getIntValue("missionId") && status(um) == 1) {
				um.status = 3;
			}
		}
		return Reply.ok("领取成功", null);
	}

	static Reply removeMission(Store st, Req r) {
		UserMission um = st.userMissions.get(r.i("userMissionId", -1));
		if (um == null || um.userId != r.user.id) {
			return Reply.fail(302, "任务不存在");
		}
		st.userMissions.remove(um.id);
		return Reply.ok("已放弃该任务", null);
	}

	static Reply updateStatus(Store st, Req r) {
		UserMission um = st.userMissions.get(r.i("userMissionId", -1));
		if (um == null || um.userId != r.user.id) {
			return Reply.fail(302, "任务不存在");
		}
		int status = r.i("status", -1);
		if (status < 1 || status > 4) {
			return Reply.fail(302, "状态无效");
		}
		if (status == 3 && um.status != 3) {
			st.addPoints(r.user, r.i("points", 0), template(st, um.missionId).getString("descText"));
		}
		um.status = status;
		return Reply.ok(null);
	}
}
