/*
 * Stand-in for the maker's backend (which cannot be had): friends and friend requests, groups (create, search,
 * join, audit, members, ranks, weekly contests, likes), the brand and friend rank lists computed from the
 * uploaded steps, and the game list of the replacement server.
 */
package com.jalmerel.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalmerel.stubserver.StubServer.Reply;
import com.jalmerel.stubserver.StubServer.Req;
import com.jalmerel.stubserver.Store.FriendRequest;
import com.jalmerel.stubserver.Store.Group;
import com.jalmerel.stubserver.Store.User;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class SocialApi {

	private SocialApi() {
	}

	static void register(StubServer s) {
		Store st = s.store();
		s.auth("/friend/loadMyFriendList.htm", r -> friendList(st, r));
		s.auth("/friend/newFriend.htm", r -> newFriends(st, r));
		s.auth("/friend/addFriend.htm", r -> addFriend(st, r));
		s.auth("/friend/audit.htm", r -> auditFriend(st, r));
		s.auth("/friend/deleteFriend.htm", r -> deleteFriend(st, r));
		s.auth("/friend/chattingNotification.htm", r -> chatNote(st, r));
		s.auth("/rank/queryFriendsStepNumRankList.htm", r -> friendList(st, r));
		s.auth("/rank/queryBeatCentage.htm", r -> beatPercentage(st, r));
		s.auth("/group/createGroup.htm", r -> createGroup(st, r));
		s.auth("/group/updateGroupInfo.htm", r -> updateGroup(st, r));
		s.auth("/group/queryMyGroupList.htm", r -> myGroups(st, r));
		s.auth("/group/queryHotGroupList.htm", r -> hotGroups(st, r));
		s.auth("/group/searchGroup.htm", r -> searchGroup(st, r));
		s.auth("/group/loadGroupByGroupId.htm", r -> groupsById(st, r));
		s.auth("/group/applyJoinGroup.htm", r -> applyJoin(st, r));
		s.auth("/group/queryMemberList.htm", r -> members(st, r));
		s.auth("/group/loadMemList.json", r -> members(st, r));
		s.auth("/group/queryAuditList.htm", r -> auditList(st, r));
		s.auth("/group/audit.htm", r -> auditJoin(st, r));
		s.auth("/group/kickout.htm", r -> kickout(st, r));
		s.auth("/group/addFriendMember.htm", r -> addMembers(st, r));
		s.auth("/group/quitGroup.htm", r -> quitGroup(st, r));
		s.auth("/group/disbandGroup.htm", r -> disbandGroup(st, r));
		s.auth("/group/queryStepNumRank.htm", r -> groupStepRank(st, r));
		s.auth("/group/queryHdRank.htm", r -> groupHdRank(st, r));
		s.auth("/group/queryHdList.htm", r -> hdList(st, r));
		s.auth("/group/stepNumRankLike.htm", r -> groupLike(st, r));
		s.auth("/group/hdRankLike.htm", r -> hdLike(st, r));
		s.auth("/brandRank/queryTodayStepNumRank.htm", r -> brandRank(st, r, 0));
		s.auth("/brandRank/queryWeekStepNumRank.htm", r -> brandRank(st, r, 1));
		s.auth("/brandRank/queryMonthStepNumRank.htm", r -> brandRank(st, r, 2));
		s.auth("/brandRank/rankLike.htm", r -> brandLike(st, r));
		s.auth("/game/loadGameList.htm", r -> games(st, r));
	}

	// ------------------------------------------------------------------ friends

	/** My friends with their steps today, ranked among themselves. */
	static Reply friendList(Store st, Req r) {
		List<User> list = new ArrayList<>();
		for (int id : r.user.friends) {
			list.add(st.users.get(id));
		}
		return Reply.ok(ranked(st, r, list, Store.period(0), "friend", Store.today()));
	}

	/** users ranked by their steps in [from, to] (ties by id), each with rank, stepNum and today's likes. */
	static JSONArray ranked(Store st, Req r, Collection<User> users, LocalDate[] period, String scope, String likeDate) {
		List<Object[]> rows = new ArrayList<>();
		for (User u : users) {
			rows.add(new Object[] { u, st.stepsBetween(u, period[0], period[1]) });
		}
		rows.sort((a, b) -> {
			int x = (Integer) a[1];
			int y = (Integer) b[1];
			return x != y ? y - x : ((User) a[0]).id - ((User) b[0]).id;
		});
		JSONArray list = new JSONArray();
		for (int i = 0; i < rows.size(); i++) {
			User u = (User) rows.get(i)[0];
			JSONObject o = st.userBrief(r.base, u);
			o.put("rank", i + 1);
			o.put("stepNum", rows.get(i)[1]);
			o.put("likeNum", st.likeNum(scope, u.id, likeDate));
			o.put("likeStatus", st.liked(scope, r.user.id, u.id, likeDate) ? 1 : 0);
			list.add(o);
		}
		return list;
	}

	static Reply newFriends(Store st, Req r) {
		String since = r.s("timestamp");
		JSONArray list = new JSONArray();
		for (FriendRequest f : st.friendRequests) {
			if (f.to == r.user.id && f.state.equals("pending") && (since.isEmpty() || f.time.compareTo(since) > 0)) {
				User from = st.users.get(f.from);
				JSONObject o = st.userBrief(r.base, from);
				o.put("userId", String.valueOf(from.id));
				o.put("sayHello", f.sayHello);
				o.put("time", f.time);
				list.add(o);
			}
		}
		JSONObject data = new JSONObject(true);
		data.put("newFriendList", list);
		data.put("timestamp", Store.now());
		return Reply.ok(data);
	}

	static Reply addFriend(Store st, Req r) {
		User to = r.s("toUserNum").isEmpty() ? st.user(r.s("toUserId")) : st.userByNum(r.s("toUserNum"));
		if (to == null) {
			return Reply.fail(302, "该用户不存在");
		}
		if (to == r.user) {
			return Reply.fail(303, "不能添加自己为好友");
		}
		if (r.user.friends.contains(to.id)) {
			return Reply.fail(303, "你们已经是好友了");
		}
		for (FriendRequest f : st.friendRequests) {
			if (f.from == to.id && f.to == r.user.id && f.state.equals("pending")) {
				befriend(st, f);
				return Reply.ok("对方也在申请加您为好友，你们已成为好友", null);
			}
		}
		st.friendRequests.removeIf(f -> f.from == r.user.id && f.to == to.id && f.state.equals("pending"));
		st.friendRequests.add(new FriendRequest(r.user.id, to.id, r.s("sayHello")));
		return Reply.ok("好友申请已发送", null);
	}

	static void befriend(Store st, FriendRequest f) {
		f.state = "accepted";
		st.users.get(f.from).friends.add(f.to);
		st.users.get(f.to).friends.add(f.from);
	}

	static Reply auditFriend(Store st, Req r) {
		User from = st.user(r.s("toUserId"));
		for (FriendRequest f : st.friendRequests) {
			if (from != null && f.from == from.id && f.to == r.user.id && f.state.equals("pending")) {
				if ("true".equals(r.s("audit"))) {
					befriend(st, f);
					return Reply.ok("已添加好友", null);
				}
				f.state = "refused";
				return Reply.ok("已拒绝", null);
			}
		}
		return Reply.fail(302, "没有该好友申请");
	}

	static Reply deleteFriend(Store st, Req r) {
		User other = st.user(r.s("toUserId"));
		if (other == null || !r.user.friends.remove(other.id)) {
			return Reply.fail(302, "对方不是您的好友");
		}
		other.friends.remove(r.user.id);
		return Reply.ok("已删除好友", null);
	}

	static Reply chatNote(Store st, Req r) {
		User to = st.user(r.s("toUserId"));
		if (to == null) {
			return Reply.fail(302, "该用户不存在");
		}
		JSONObject o = new JSONObject(true);
		o.put("from", r.user.id);
		o.put("to", to.id);
		o.put("msg", r.s("msg"));
		o.put("time", Store.now());
		st.chatNotes.add(o);
		return Reply.ok(null);
	}

	/** The share of users whose vigor on date is below the one sent. */
	static Reply beatPercentage(Store st, Req r) {
		int vigor = r.i("vigor", 0);
		String date = Store.date(r.s("date")) == null ? Store.today() : r.s("date").substring(0, 10);
		int below = 0;
		int others = 0;
		for (User u : st.users.values()) {
			if (u != r.user) {
				others++;
				if (st.dayFigure(u, date, "vigor") < vigor) {
					below++;
				}
			}
		}
		JSONObject o = new JSONObject(true);
		o.put("beatCentage", others == 0 ? 100 : below * 100 / others);
		return Reply.ok(o);
	}

	// ------------------------------------------------------------------ groups

	static JSONObject groupJson(Store st, Req r, Group g) {
		JSONObject o = new JSONObject(true);
		o.put("groupId", String.valueOf(g.id));
		o.put("groupNum", g.groupNum);
		o.put("hxGroupId", "hxg" + g.id);
		o.put("name", g.name);
		o.put("talk", g.talk);
		o.put("imageUrl", g.imageUrl.isEmpty() ? r.base + "/img/group_" + g.id + ".png" : g.imageUrl);
		o.put("qrCodeUrl2", r.base + "/qr/group/" + g.groupNum + ".png");
		o.put("memberNum", g.memberIds().size());
		o.put("type", g.type);
		o.put("status", g.status(r.user));
		o.put("city", g.city);
		o.put("address", g.address);
		o.put("addrLon", g.lon);
		o.put("addrLat", g.lat);
		o.put("adminUserId", String.valueOf(g.admin));
		o.put("createTime", g.createTime);
		return o;
	}

	static Group group(Store st, Req r) {
		try {
			return st.groups.get(Integer.parseInt(r.s("groupId")));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	static Reply createGroup(Store st, Req r) {
		for (Group g : st.groups.values()) {
			if (g.admin == r.user.id) {
				return Reply.fail(306, "您已经创建过群（" + g.name + "）");
			}
		}
		if (r.s("name").isEmpty()) {
			return Reply.fail(302, "群名称不能为空");
		}
		Group g = new Group(st.nextGroupId++, r.user.id);
		fill(st, r, g);
		g.members.put(r.user.id, new String[] { "3", Store.now() });
		for (int id : Store.ids(r.s("memList"))) {
			if (r.user.friends.contains(id)) {
				g.members.put(id, new String[] { "3", Store.now() });
			}
		}
		st.groups.put(g.id, g);
		return Reply.ok("创建成功", groupJson(st, r, g));
	}

	static void fill(Store st, Req r, Group g) {
		g.name = r.s("name");
		g.talk = r.s("talk");
		g.city = r.s("city");
		g.address = r.s("address");
		g.lon = (float) r.d("addrLon", 0);
		g.lat = (float) r.d("addrLat", 0);
		StubServer.Part image = r.files.get("image");
		if (image != null && image.data.length > 0) {
			g.imageUrl = st.putFile(r.base, "group/" + g.id + "_" + System.currentTimeMillis() + Store.ext(image.filename), image);
		}
	}

	static Reply updateGroup(Store st, Req r) {
		Group g = group(st, r);
		if (g == null) {
			return Reply.fail(302, "群不存在");
		}
		if (g.admin != r.user.id) {
			return Reply.fail(303, "只有群主可以修改群资料");
		}
		if (r.s("name").isEmpty()) {
			return Reply.fail(302, "群名称不能为空");
		}
		fill(st, r, g);
		return Reply.ok("修改成功", groupJson(st, r, g));
	}

	/** The groups I belong to or asked to join. */
	static Reply myGroups(Store st, Req r) {
		JSONArray list = new JSONArray();
		for (Group g : st.groups.values()) {
			int status = g.status(r.user);
			if (status == 2 || status == 3) {
				list.add(groupJson(st, r, g));
			}
		}
		return Reply.ok(list);
	}

	/** The other groups, most members first (at most 20). */
	static Reply hotGroups(Store st, Req r) {
		List<Group> others = new ArrayList<>();
		for (Group g : st.groups.values()) {
			if (g.status(r.user) != 2 && g.status(r.user) != 3) {
				others.add(g);
			}
		}
		others.sort((a, b) -> b.memberIds().size() != a.memberIds().size() ? b.memberIds().size() - a.memberIds().size()
				: a.id - b.id);
		JSONArray list = new JSONArray();
		for (int i = 0; i < others.size() && i < 20; i++) {
			list.add(groupJson(st, r, others.get(i)));
		}
		return Reply.ok(list);
	}

	/** By group number or id (exactly) or by a part of the name. */
	static Reply searchGroup(Store st, Req r) {
		String q = r.s("searchStr");
		if (q.isEmpty()) {
			return Reply.fail(302, "请输入群名称或群号");
		}
		JSONArray list = new JSONArray();
		for (Group g : st.groups.values()) {
			if (g.groupNum.equals(q) || String.valueOf(g.id).equals(q) || g.name.toLowerCase().contains(q.toLowerCase())) {
				list.add(groupJson(st, r, g));
			}
		}
		return Reply.ok(list.isEmpty() ? "没有找到相关的群" : "成功", list);
	}

	static Reply groupsById(Store st, Req r) {
		JSONArray list = new JSONArray();
		for (int id : Store.ids(r.s("groupIds"))) {
			Group g = st.groups.get(id);
			if (g != null) {
				list.add(groupJson(st, r, g));
			}
		}
		return Reply.ok(list);
	}

	static Reply applyJoin(Store st, Req r) {
		Group g = group(st, r);
		if (g == null) {
			return Reply.fail(302, "群不存在");
		}
		int status = g.status(r.user);
		if (status == 3) {
			return Reply.fail(303, "您已经是该群成员");
		}
		if (status == 2) {
			return Reply.fail(303, "您已申请加入该群，请等待群主审核");
		}
		if (g.type == 1) {
			g.members.put(r.user.id, new String[] { "3", Store.now() });
			return Reply.ok("加入成功", groupJson(st, r, g));
		}
		g.members.put(r.user.id, new String[] { "2", Store.now() });
		return Reply.ok("申请已提交，请等待群主审核", groupJson(st, r, g));
	}

	static Reply members(Store st, Req r) {
		Group g = group(st, r);
		if (g == null) {
			return Reply.fail(302, "群不存在");
		}
		JSONArray list = new JSONArray();
		for (int id : g.memberIds()) {
			JSONObject o = st.userBrief(r.base, st.users.get(id));
			o.put("userId", String.valueOf(id));
			o.put("groupId", String.valueOf(g.id));
			o.put("isAdmin", id == g.admin);
			list.add(o);
		}
		return Reply.ok(list);
	}

	static Group adminGroup(Store st, Req r) {
		Group g = group(st, r);
		return g != null && g.admin == r.user.id ? g : null;
	}

	static Reply auditList(Store st, Req r) {
		Group g = adminGroup(st, r);
		if (g == null) {
			return Reply.fail(303, "只有群主可以审核");
		}
		JSONArray list = new JSONArray();
		for (java.util.Map.Entry<Integer, String[]> e : g.members.entrySet()) {
			if ("2".equals(e.getValue()[0])) {
				JSONObject o = st.userBrief(r.base, st.users.get(e.getKey()));
				o.put("userId", String.valueOf(e.getKey()));
				o.put("createTime", e.getValue()[1]);
				list.add(o);
			}
		}
		return Reply.ok(list);
	}

	static Reply auditJoin(Store st, Req r) {
		Group g = adminGroup(st, r);
		if (g == null) {
			return Reply.fail(303, "只有群主可以审核");
		}
		User u = st.user(r.s("objUserId"));
		String[] m = u == null ? null : g.members.get(u.id);
		if (m == null || !"2".equals(m[0])) {
			return Reply.fail(302, "没有该用户的入群申请");
		}
		boolean yes = "true".equals(r.s("audit"));
		g.members.put(u.id, new String[] { yes ? "3" : "4", Store.now() });
		return Reply.ok(yes ? "已同意入群" : "已拒绝入群", null);
	}

	static Reply kickout(Store st, Req r) {
		Group g = adminGroup(st, r);
		if (g == null) {
			return Reply.fail(303, "只有群主可以移除成员");
		}
		int n = 0;
		for (int id : Store.ids(r.s("userIds"))) {
			if (id != g.admin && g.members.remove(id) != null) {
				n++;
			}
		}
		return n == 0 ? Reply.fail(302, "没有可移除的成员") : Reply.ok("已移除" + n + "人", null);
	}

	static Reply addMembers(Store st, Req r) {
		Group g = adminGroup(st, r);
		if (g == null) {
			return Reply.fail(303, "只有群主可以邀请好友入群");
		}
		int n = 0;
		for (int id : Store.ids(r.s("memList"))) {
			if (r.user.friends.contains(id) && g.status(st.users.get(id)) != 3) {
				g.members.put(id, new String[] { "3", Store.now() });
				n++;
			}
		}
		return n == 0 ? Reply.fail(302, "没有可邀请的好友") : Reply.ok("已邀请" + n + "人入群", groupJson(st, r, g));
	}

	static Reply quitGroup(Store st, Req r) {
		Group g = group(st, r);
		if (g == null || g.status(r.user) != 3) {
			return Reply.fail(302, "您不是该群成员");
		}
		if (g.admin == r.user.id) {
			return Reply.fail(303, "群主不能退群，请解散该群");
		}
		g.members.remove(r.user.id);
		return Reply.ok("已退出该群", null);
	}

	static Reply disbandGroup(Store st, Req r) {
		Group g = adminGroup(st, r);
		if (g == null) {
			return Reply.fail(303, "只有群主可以解散该群");
		}
		st.groups.remove(g.id);
		return Reply.ok("已解散该群", null);
	}

	// ------------------------------------------------------------------ group ranks and contests

	static List<User> memberUsers(Store st, Group g) {
		List<User> list = new ArrayList<>();
		for (int id : g.memberIds()) {
			list.add(st.users.get(id));
		}
		return list;
	}

	static int myRank(Req r, JSONArray list) {
		for (int i = 0; i < list.size(); i++) {
			if (String.valueOf(r.user.id).equals(list.getJSONObject(i).getString("userId"))) {
				return i + 1;
			}
		}
		return 0;
	}

	/** Today's steps of the members; like status as "true"/"false". */
	static Reply groupStepRank(Store st, Req r) {
		Group g = group(st, r);
		if (g == null) {
			return Reply.fail(302, "群不存在");
		}
		JSONArray list = ranked(st, r, memberUsers(st, g), Store.period(0), "group:" + g.id, Store.today());
		for (int i = 0; i < list.size(); i++) {
			JSONObject o = list.getJSONObject(i);
			o.put("userId", o.getString("userId"));
			o.put("likeStatus", o.getIntValue("likeStatus") == 1 ? "true" : "false");
		}
		JSONObject data = new JSONObject(true);
		data.put("myRank", myRank(r, list));
		data.put("rankList", list);
		return Reply.ok(data);
	}

	/** This week's contest of the group: a point per 100 steps since Monday. */
	static Reply groupHdRank(Store st, Req r) {
		Group g = group(st, r);
		if (g == null) {
			return Reply.fail(302, "群不存在");
		}
		int hdId = Store.hdId(g, LocalDate.now());
		JSONArray list = hdRanking(st, r, g, hdId);
		JSONObject data = new JSONObject(true);
		data.put("myRank", myRank(r, list));
		data.put("hdId", hdId);
		data.put("hdName", g.name + " 第" + (hdId % 100) + "周步数赛");
		data.put("startDate", Store.hdMonday(hdId).format(Store.DAY));
		data.put("endDate", Store.hdMonday(hdId).plusDays(6).format(Store.DAY));
		data.put("rankList", list);
		return Reply.ok(data);
	}

	static JSONArray hdRanking(Store st, Req r, Group g, int hdId) {
		List<User> users = memberUsers(st, g);
		users.sort((a, b) -> st.hdScore(b, hdId) != st.hdScore(a, hdId) ? st.hdScore(b, hdId) - st.hdScore(a, hdId) : a.id - b.id);
		JSONArray list = new JSONArray();
		String scope = "hd:" + hdId;
		for (int i = 0; i < users.size(); i++) {
			User u = users.get(i);
			JSONObject o = st.userBrief(r.base, u);
			o.put("userId", String.valueOf(u.id));
			o.put("rank", i + 1);
			o.put("score", st.hdScore(u, hdId));
			o.put("likeNum", st.likeNum(scope, u.id, ""));
			o.put("likeStatus", st.liked(scope, r.user.id, u.id, "") ? "true" : "false");
			list.add(o);
		}
		return list;
	}

	static Reply hdList(Store st, Req r) {
		Group g = group(st, r);
		if (g == null) {
			return Reply.fail(302, "群不存在");
		}
		JSONArray list = new JSONArray();
		LocalDate since = Store.date(g.createTime);
		for (LocalDate d = LocalDate.now(); !d.plusDays(6).isBefore(since); d = d.minusWeeks(1)) {
			int hdId = Store.hdId(g, d);
			JSONObject o = new JSONObject(true);
			o.put("hdId", hdId);
			o.put("name", g.name + " 第" + (hdId % 100) + "周步数赛");
			o.put("startDate", Store.hdMonday(hdId).format(Store.DAY));
			o.put("endDate", Store.hdMonday(hdId).plusDays(6).format(Store.DAY));
			list.add(o);
		}
		return Reply.ok(list);
	}

	static Reply like(Store st, Req r, String scope, String date, boolean yes) {
		User to = st.user(r.s("toUserId"));
		if (to == null) {
			return Reply.fail(302, "该用户不存在");
		}
		String key = scope + "|" + r.user.id + "|" + to.id + "|" + date;
		if (yes && !st.likes.add(key)) {
			return Reply.fail(303, "今天已经赞过了");
		}
		if (!yes) {
			st.likes.remove(key);
		}
		JSONObject o = new JSONObject(true);
		o.put("likeNum", st.likeNum(scope, to.id, date));
		return Reply.ok(yes ? "点赞成功" : "已取消点赞", o);
	}

	static Reply groupLike(Store st, Req r) {
		Group g = group(st, r);
		if (g == null) {
			return Reply.fail(302, "群不存在");
		}
		return like(st, r, "group:" + g.id, Store.today(), !"false".equals(r.s("type")));
	}

	static Reply hdLike(Store st, Req r) {
		int hdId = r.i("hdId", -1);
		if (st.groupOfHd(hdId) == null) {
			return Reply.fail(302, "活动不存在");
		}
		return like(st, r, "hd:" + hdId, "", !"false".equals(r.s("type")));
	}

	// ------------------------------------------------------------------ brand ranks, games

	/** All users by their steps today (0), this week (1) or this month (2): my place and the first size rows. */
	static Reply brandRank(Store st, Req r, int type) {
		JSONArray all = ranked(st, r, st.users.values(), Store.period(type), "brand", Store.today());
		int size = Math.max(1, r.i("size", 50));
		JSONArray list = new JSONArray();
		JSONObject data = new JSONObject(true);
		for (int i = 0; i < all.size(); i++) {
			JSONObject o = all.getJSONObject(i);
			if (o.getIntValue("userId") == r.user.id) {
				data.put("rank", o.getIntValue("rank"));
				data.put("imageUrl", o.getString("imageUrl"));
				data.put("sex", o.getIntValue("sex"));
				data.put("stepNum", o.getIntValue("stepNum"));
			}
			if (i < size) {
				list.add(o);
			}
		}
		data.put("rankList", list);
		return Reply.ok(data);
	}

	static Reply brandLike(Store st, Req r) {
		return like(st, r, "brand", Store.today(), !"0".equals(r.s("type")));
	}

	static Reply games(Store st, Req r) {
		st.gamePlayers.add(r.user.id);
		JSONArray list = new JSONArray();
		for (Object o : st.catalogue.getJSONArray("games")) {
			JSONObject c = (JSONObject) o;
			String code = c.getString("gameCode");
			JSONObject g = new JSONObject(true);
			g.put("gameCode", code);
			g.put("gameName", c.getString("gameName"));
			g.put("gameImageUrl", r.base + "/img/game_" + code + ".png");
			g.put("loadingImageUrl", r.base + "/img/game_loading_" + code + ".png");
			g.put("gameUrl", r.base + "/app-pages/game/" + code + ".htm");
			g.put("userCnt", st.gamePlayers.size());
			list.add(g);
		}
		return Reply.ok(list);
	}
}
