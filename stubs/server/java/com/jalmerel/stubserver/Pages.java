/*
 * Stand-in for the maker's backend (which cannot be had): the web pages of the replacement server
 * (/app-pages/** and the guide page, plain HTML made from the stored data of the user the session cookie or the
 * userId parameter names), and the two JSON services that live under /app-pages (alert codes, official links).
 */
package com.jalmerel.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalmerel.stubserver.StubServer.Reply;
import com.jalmerel.stubserver.StubServer.Req;
import com.jalmerel.stubserver.Store.Device;
import com.jalmerel.stubserver.Store.Group;
import com.jalmerel.stubserver.Store.Run;
import com.jalmerel.stubserver.Store.User;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;

final class Pages {

	static final String[] ALERTS = { "", "今天达成了步数目标", "刷新了个人单日步数纪录", "完成了一次3公里以上的跑步", "单日步数超过一万步" };

	private Pages() {
	}

	static void register(StubServer s) {
		Store st = s.store();
		s.auth("/app-pages/tebuxin-index/getAlertCode.json", r -> alertCodes(st, r));
		s.open("/app-pages/tebuxin-mall/getOfficialUrl.json", r -> officialUrls(r));
		s.prefix("/app-pages/", r -> page(st, r));
		s.prefix("/weixin/guidevideo/", r -> guide(st, r));
	}

	// ------------------------------------------------------------------ JSON under /app-pages

	/** The achievements of the day (codes 1..4 of ALERTS) from the day's uploads and runs. */
	static JSONArray alerts(Store st, User u, String date) {
		JSONArray codes = new JSONArray();
		int steps = st.steps(u, date);
		int plan = (int) st.dayFigure(u, date, "plan_step_num");
		if (plan > 0 && steps >= plan) {
			codes.add(1);
		}
		int best = 0;
		for (String d : u.days.headMap(date).keySet()) {
			best = Math.max(best, st.steps(u, d));
		}
		if (steps >= 1000 && steps > best) {
			codes.add(2);
		}
		if (st.gpsKm(u, date) >= 3) {
			codes.add(3);
		}
		if (steps >= 10000) {
			codes.add(4);
		}
		return codes;
	}

	static Reply alertCodes(Store st, Req r) {
		String date = Store.date(r.s("date")) == null ? Store.today() : r.s("date").substring(0, 10);
		JSONObject data = new JSONObject(true);
		data.put("date", date);
		data.put("alertCodeList", alerts(st, r.user, date));
		return Reply.ok(data);
	}

	static Reply officialUrls(Req r) {
		JSONObject data = new JSONObject(true);
		data.put("mallUrl", r.base + "/app-pages/tebuxin-mall/mall-index.htm");
		data.put("giftUrl", r.base + "/app-pages/tebuxin-mall/integral-my.htm");
		data.put("communityUrl", r.base + "/app-pages/tebuxin-activity/activity-list.htm");
		return Reply.ok(data);
	}

	// ------------------------------------------------------------------ pages

	static String esc(Object o) {
		return String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	static Reply html(String title, CharSequence body) {
		return Reply.html("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
				+ "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + esc(title)
				+ "</title></head>\n<body>\n<h1>" + esc(title) + "</h1>\n" + body + "</body></html>\n");
	}

	static String p(Object text) {
		return "<p>" + esc(text) + "</p>\n";
	}

	/** The user of the page: the session's, else the userId parameter's. */
	static User who(Store st, Req r) {
		return r.user != null ? r.user : st.user(r.s("userId"));
	}

	static Reply page(Store st, Req r) {
		String path = r.path.substring("/app-pages/".length());
		String name = path.substring(path.lastIndexOf('/') + 1);
		User u = who(st, r);
		String date = Store.date(r.s("date")) == null ? Store.today() : r.s("date").substring(0, 10);
		switch (name) {
		case "index-achieve.htm": {
			int code = r.i("alertCode", 0);
			String text = code > 0 && code < ALERTS.length ? ALERTS[code] : "今天继续加油";
			return html("运动成就", u == null ? p(text) : p(u.nick() + "，" + date + " " + text) + p("当天步数：" + st.steps(u, date)));
		}
		case "index-share.htm":
			return u == null ? login() : html(date + " 运动日报", p(u.nick()) + p("步数：" + st.steps(u, date))
					+ p(String.format("里程：%.2f 公里", st.dayFigure(u, date, "distance") + st.gpsKm(u, date)))
					+ p(String.format("消耗：%.0f 千卡", st.dayFigure(u, date, "cal"))));
		case "sync-weixinsport.htm":
			return u == null ? login() : html("同步到微信运动", p("账号 " + u.userNum + "（" + u.nick() + "）")
					+ p("今天的步数 " + st.steps(u, Store.today()) + " 将同步到微信运动。")
					+ p(u.wxUnionId.isEmpty() ? "尚未绑定微信，请在“账号与安全”中绑定微信后再同步。" : "已绑定微信，同步已开启。"));
		case "sport-achievement.htm":
			return u == null ? login() : achievements(st, u);
		case "integral-my.htm":
			return u == null ? login() : pointsPage(st, u);
		case "integral-rule.html":
			return rules(st);
		case "mall-index.htm":
			return mall(st, u);
		case "activity-list.htm":
			return activities(st, u);
		case "news.htm":
			return news(st);
		case "score-detail.htm":
			return scoreDetail(st, r);
		case "activety.html":
			return groupContests(st, r);
		case "report-weeklist.htm":
			return u == null ? login() : weekList(st, r, u);
		case "report-week.htm":
		case "report-rank.htm":
			return u == null ? login() : week(st, r, u, name.equals("report-rank.htm"));
		case "search-manage.htm":
			return u == null ? login() : devices(st, u);
		case "map-share.htm":
		case "mapshare.htm":
			return mapShare(st, r);
		case "index.htm":
			if (path.startsWith("ad/")) {
				return html("活动推荐", p("平台：" + r.s("platform")) + p("今日推荐：完成每日任务领取积分，积分可在商城兑换礼品。")
						+ "<p><a href=\"" + r.base + "/app-pages/tebuxin-mall/mall-index.htm\">进入商城</a></p>\n");
			}
			break;
		default:
			if (path.startsWith("game/") && name.endsWith(".htm")) {
				return game(st, name.replace(".htm", ""));
			}
		}
		return Reply.status(404, "页面不存在：" + r.path);
	}

	static Reply login() {
		return html("请先登录", p("登录后才能查看本页面。"));
	}

	static Reply achievements(Store st, User u) {
		int total = 0;
		int best = 0;
		String bestDay = "";
		for (String d : u.days.keySet()) {
			int s = st.steps(u, d);
			total += s;
			if (s > best) {
				best = s;
				bestDay = d;
			}
		}
		double km = 0;
		for (Run run : st.runsOf(u)) {
			km += run.km();
		}
		StringBuilder b = new StringBuilder();
		b.append(p("累计步数：" + total)).append(p("单日最高：" + best + (bestDay.isEmpty() ? "" : "（" + bestDay + "）")));
		b.append(p(String.format("GPS跑步：%d 次，共 %.2f 公里", st.runsOf(u).size(), km)));
		b.append("<ul>\n");
		for (String d : u.days.keySet()) {
			for (Object c : alerts(st, u, d)) {
				b.append("<li>").append(esc(d + " " + ALERTS[(Integer) c])).append("</li>\n");
			}
		}
		return html(u.nick() + " 的运动成就", b.append("</ul>\n"));
	}

	static Reply pointsPage(Store st, User u) {
		StringBuilder b = new StringBuilder(p("当前积分：" + st.myPoints(u)));
		b.append("<table>\n<tr><th>时间</th><th>来源</th><th>积分</th></tr>\n");
		for (int i = st.points.size() - 1; i >= 0; i--) {
			JSONObject e = st.points.get(i);
			if (e.getIntValue("userId") == u.id) {
				b.append("<tr><td>").append(esc(e.getString("time"))).append("</td><td>").append(esc(e.getString("remarks")))
						.append("</td><td>+").append(e.getIntValue("points")).append("</td></tr>\n");
			}
		}
		return html("我的积分", b.append("</table>\n"));
	}

	static Reply rules(Store st) {
		StringBuilder b = new StringBuilder("<ul>\n");
		for (Object o : st.catalogue.getJSONArray("missions")) {
			JSONObject m = (JSONObject) o;
			b.append("<li>").append(esc(m.getString("name") + "：" + m.getString("descText") + "，奖励 " + m.getIntValue("points")
					+ " 积分（每天一次）")).append("</li>\n");
		}
		b.append("<li>专业训练：完成每天的训练课程，按课程获得积分。</li>\n</ul>\n");
		return html("积分规则", b);
	}

	static Reply mall(Store st, User u) {
		int mine = u == null ? 0 : st.myPoints(u);
		StringBuilder b = new StringBuilder(u == null ? "" : p("我的积分：" + mine));
		b.append("<ul>\n");
		for (Object o : st.catalogue.getJSONArray("products")) {
			JSONObject g = (JSONObject) o;
			int price = g.getIntValue("points");
			b.append("<li>").append(esc(g.getString("name") + "　" + price + " 积分"
					+ (u == null ? "" : mine >= price ? "（可兑换）" : "（还差 " + (price - mine) + " 积分）"))).append("</li>\n");
		}
		return html("积分商城", b.append("</ul>\n"));
	}

	static Reply activities(Store st, User u) {
		StringBuilder b = new StringBuilder("<ul>\n");
		int n = 0;
		for (Group g : st.groups.values()) {
			if (u == null || g.status(u) == 3) {
				int hdId = Store.hdId(g, LocalDate.now());
				b.append("<li>").append(esc(g.name + " 第" + (hdId % 100) + "周步数赛（" + g.memberIds().size() + "人参加）"))
						.append("</li>\n");
				n++;
			}
		}
		return html("精彩活动", n == 0 ? p("暂无活动，加入一个群即可参加群内的每周步数赛。") : b.append("</ul>\n"));
	}

	static Reply news(Store st) {
		StringBuilder b = new StringBuilder();
		JSONArray versions = st.catalogue.getJSONArray("versions");
		for (int i = versions.size() - 1; i >= 0; i--) {
			JSONObject v = versions.getJSONObject(i);
			b.append("<h2>").append(esc("版本 " + v.getString("versionName"))).append("</h2>\n").append(p(v.getString("content")));
		}
		return html("新闻动态", b);
	}

	static Reply scoreDetail(Store st, Req r) {
		int hdId = r.i("hdId", -1);
		Group g = st.groupOfHd(hdId);
		User u = st.user(r.s("userId"));
		if (g == null || u == null) {
			return Reply.status(404, "活动或用户不存在");
		}
		LocalDate mon = Store.hdMonday(hdId);
		StringBuilder b = new StringBuilder(p(u.nick() + "，第 " + r.s("rank") + " 名，积分 " + st.hdScore(u, hdId)));
		b.append("<table>\n<tr><th>日期</th><th>步数</th></tr>\n");
		for (LocalDate d = mon; d.isBefore(mon.plusDays(7)) && !d.isAfter(LocalDate.now()); d = d.plusDays(1)) {
			b.append("<tr><td>").append(d.format(Store.DAY)).append("</td><td>").append(st.steps(u, d.format(Store.DAY)))
					.append("</td></tr>\n");
		}
		return html(g.name + " 第" + (hdId % 100) + "周步数赛", b.append("</table>\n").append(p("每100步计1分。")));
	}

	static Reply groupContests(Store st, Req r) {
		Group g = st.groups.get(r.i("groupId", -1));
		if (g == null) {
			return Reply.status(404, "群不存在");
		}
		int hdId = Store.hdId(g, LocalDate.now());
		StringBuilder b = new StringBuilder(p("本周（" + Store.hdMonday(hdId).format(Store.DAY) + " 起）成绩："));
		b.append("<ol>\n");
		for (Object o : SocialApi.hdRanking(st, r.user == null ? withUser(r, st.users.get(g.admin)) : r, g, hdId)) {
			JSONObject row = (JSONObject) o;
			b.append("<li>").append(esc(row.getString("nickName") + "　" + row.getIntValue("score") + " 分")).append("</li>\n");
		}
		return html(g.name + " 的群活动", b.append("</ol>\n"));
	}

	static Req withUser(Req r, User u) {
		r.user = u;
		return r;
	}

	static LocalDate monday(LocalDate d) {
		return d.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
	}

	static Reply weekList(Store st, Req r, User u) {
		StringBuilder b = new StringBuilder("<ul>\n");
		LocalDate first = u.days.isEmpty() ? LocalDate.now() : Store.date(u.days.firstKey());
		for (LocalDate mon = monday(LocalDate.now()); !mon.plusDays(6).isBefore(first); mon = mon.minusWeeks(1)) {
			String q = "?userId=" + u.id + "&week=" + mon.format(Store.DAY);
			b.append("<li>").append(esc(mon.format(Store.DAY) + " 周：" + st.stepsBetween(u, mon, mon.plusDays(6)) + " 步"))
					.append(" <a href=\"report-week.htm").append(esc(q)).append("\">周报</a> <a href=\"report-rank.htm").append(esc(q))
					.append("\">好友排名</a></li>\n");
		}
		return html(u.nick() + " 的运动周报", b.append("</ul>\n"));
	}

	static Reply week(Store st, Req r, User u, boolean rank) {
		LocalDate mon = Store.date(r.s("week")) == null ? monday(LocalDate.now()) : monday(Store.date(r.s("week")));
		LocalDate sun = mon.plusDays(6);
		StringBuilder b = new StringBuilder();
		if (rank) {
			b.append("<ol>\n");
			java.util.List<User> people = new java.util.ArrayList<>();
			people.add(u);
			for (int id : u.friends) {
				people.add(st.users.get(id));
			}
			people.sort((a, c) -> st.stepsBetween(c, mon, sun) - st.stepsBetween(a, mon, sun));
			for (User x : people) {
				b.append("<li>").append(esc(x.nick() + "　" + st.stepsBetween(x, mon, sun) + " 步")).append("</li>\n");
			}
			return html(mon.format(Store.DAY) + " 周好友排名", b.append("</ol>\n"));
		}
		b.append("<table>\n<tr><th>日期</th><th>步数</th><th>GPS公里</th></tr>\n");
		for (LocalDate d = mon; !d.isAfter(sun); d = d.plusDays(1)) {
			String ds = d.format(Store.DAY);
			b.append("<tr><td>").append(ds).append("</td><td>").append(st.steps(u, ds)).append("</td><td>")
					.append(String.format("%.2f", st.gpsKm(u, ds))).append("</td></tr>\n");
		}
		b.append("</table>\n").append(p("本周合计：" + st.stepsBetween(u, mon, sun) + " 步"));
		return html(mon.format(Store.DAY) + " 周报", b);
	}

	static Reply devices(Store st, User u) {
		StringBuilder b = new StringBuilder("<ul>\n");
		int n = 0;
		for (Device d : st.devices.values()) {
			if (d.owner != null && d.owner == u.id) {
				b.append("<li>").append(esc(d.sn + "（" + d.macId + "）最近同步：" + (d.syncTime.isEmpty() ? "无" : d.syncTime)
						+ (d.power.isEmpty() ? "" : "，电量 " + d.power))).append("</li>\n");
				n++;
			}
		}
		return html("设备查找", n == 0 ? p("您还没有绑定设备。") : b.append("</ul>\n"));
	}

	static Reply mapShare(Store st, Req r) {
		Run run = st.runs.get(r.i("gpsRecordId", -1));
		if (run == null) {
			return Reply.status(404, "跑步记录不存在");
		}
		User u = st.users.get(run.userId);
		return html(u.nick() + " 的跑步", p("开始时间：" + run.start())
				+ p(String.format("里程：%.2f 公里，用时 %d 分钟", run.km(), (int) Store.num(run.f.get("exerciseTime")) / 60))
				+ p("消耗：" + run.f.get("calorie") + " 千卡") + p("照片：" + run.pictures.size() + " 张"));
	}

	/** What the app calls in a game page: kickBall() per kick, kickBall(x,y,z) per shot (its strength), jump() per jump. */
	static final String GAME_PLAY = "<p>得分：<span id=\"score\">0</span></p>\n<p id=\"power\"></p>\n<script>\n"
			+ "var score = 0;\n"
			+ "function kickBall(x, y, z) {\n"
			+ "  score++;\n"
			+ "  document.getElementById('score').textContent = score;\n"
			+ "  if (x !== undefined) {\n"
			+ "    document.getElementById('power').textContent = '力度 ' + Math.round(Math.sqrt(x * x + y * y + z * z));\n"
			+ "  }\n"
			+ "}\n"
			+ "function jump() {\n"
			+ "  kickBall();\n"
			+ "}\n"
			+ "</script>\n";

	static Reply game(Store st, String code) {
		for (Object o : st.catalogue.getJSONArray("games")) {
			JSONObject g = (JSONObject) o;
			if (g.getString("gameCode").equals(code)) {
				return html(g.getString("gameName"), p(g.getString("howTo")) + p("已有 " + st.gamePlayers.size() + " 位玩家")
						+ GAME_PLAY);
			}
		}
		return Reply.status(404, "游戏不存在");
	}

	static Reply guide(Store st, Req r) {
		StringBuilder b = new StringBuilder("<ol>\n");
		for (Object o : st.catalogue.getJSONArray("guide")) {
			b.append("<li>").append(esc(o)).append("</li>\n");
		}
		return html("使用指南", b.append("</ol>\n"));
	}
}
