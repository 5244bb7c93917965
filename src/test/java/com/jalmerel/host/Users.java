/*
 * Test helpers that bring the app to a known user state through a Host driving its screens. The
 * states run from a fresh start through the guide pages, the login screen, registration or login
 * and MainActivity, to binding an insole and waiting for a sync. Every start goes through
 * newProcess, which resets the app's static fields and swaps in a database session of the current
 * application, so nothing carries over from an earlier test. Verification codes are read back from
 * StubServer to finish registration. Waits poll a Callable through host.waitFor and fail with the
 * top activity and its texts when they run out.
 */
package com.jalmerel.host;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalmerel.config.CustomConfig;
import com.jalmerel.db.base.bean.UserInfoEntity;
import com.jalmerel.db.base.dao.DaoMaster;
import com.jalmerel.db.base.model.UserInfoEntityManager;
import com.jalmerel.db.base.util.BaseDBTool;
import com.jalmerel.host.insole.Insole;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.home.HomePromptActivity;
import com.jalmerel.shoespedometer.logic.BaseLogic;
import com.jalmerel.shoespedometer.logic.Logic_net.LoginLogic;
import com.jalmerel.shoespedometer.login.LoginActivity;
import com.jalmerel.shoespedometer.main.MainActivity;
import com.jalmerel.shoespedometer.view.MyGalleryView;
import com.jalmerel.stubserver.StubServer;

/** Test fixture: a user as the app's own screens make one, through the start (Host) and the replacement server. */
public final class Users {

	private Users() {
	}

	/** Boots the host and walks from the guide screen to the login screen, as a new user does. */
	public static Host toLogin() {
		Host host = Host.boot(System.out, new File("target/test-screens"));
		// Statics must be reset before launch, or the app would start with the user and session of
		// the test before.
		newProcess();
		// a new phone: no chat conversations of the test before
		com.easemob.chat.EMChatManager.getInstance().getAllConversations().clear();
		host.launch(null);
		if (!host.waitFor(10000, host.showing("viewPager"))) {
			throw new AssertionError("no guide pages, on " + host.top());
		}
		// Page index 3 of the guide pager holds the button that leads on to login.
		host.page("viewPager", 3).tap("tv_button");
		return host;
	}

	/** A new user registers with this phone and password, sets the profile, and lands on MainActivity. */
	public static Host registered(String phone, String password) {
		Host host = toLogin();
		// False from register means the server already knows the phone.
		if (!register(host, phone, password)) {
			throw new AssertionError(phone + " is registered already");
		}
		return host;
	}

	/**
	 * Waits until the clock is at least this many minutes past midnight and ten minutes or more before the next one:
	 * the minutes that a test puts at the start of today then lie in the past, and the test ends on the same day.
	 */
	public static boolean clockPast(Host host, final int minutes) {
		// The timeout covers the worst case. Starting ten minutes before midnight, the clock needs
		// ten minutes to pass midnight and then the given minutes more, plus one spare. Example:
		// minutes 30 gives a limit of 41 minutes.
		return host.waitFor((minutes + 11) * 60000L, new Callable<Boolean>() {
			public Boolean call() {
				Calendar c = Calendar.getInstance();
				int minute = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
				// 23 * 60 + 50 leaves at least ten minutes of the day.
				return minute >= minutes && minute < 23 * 60 + 50;
			}
		});
	}

	/** An existing user logs in on the login screen and lands on MainActivity. */
	public static Host loggedIn(String phone, String password) {
		Host host = toLogin();
		login(host, phone, password);
		return host;
	}

	/**
	 * This user (an account with a complete profile, made on the server when it does not know the phone yet)
	 * logged in on the login screen of a fresh app: on MainActivity.
	 */
	public static Host user(String phone, String password) {
		Host host = toLogin();
		account(host, phone, password);
		login(host, phone, password);
		return host;
	}

	/** On the login screen: registers this user when the server does not know the phone yet, else logs in. */
	public static void enter(Host host, String phone, String password) {
		// register returns false back on the login screen when the phone is known, so login can
		// follow at once.
		if (!register(host, phone, password)) {
			login(host, phone, password);
		}
	}

	/** On the login screen: logs in and waits for MainActivity (popups closed). */
	public static void login(Host host, String phone, String password) {
		host.type("et_phone", phone).type("et_pwd", password).tap("btn_login");
		main(host);
	}

	/** Me tab, settings, account safety, log out (confirmed): waits for the login screen. */
	public static void logOut(Host host) {
		host.tap("tab_me").tap("mil_me_setting").tap("rl_safe").tap("btn_outLogin").tap("tv_ok");
		wait(host, host.on(LoginActivity.class));
	}

	/**
	 * From the login screen: registration, verification code, password twice, nickname, gender, birth year,
	 * stature, weight; false when the server says the phone is registered already (back on the login screen).
	 */
	public static boolean register(final Host host, String phone, String password) {
		host.tap("tv_register").type("et_phone", phone).tap("btn_ok");
		// Either the app returns to LoginActivity because the phone is known, or it offers the
		// code button. The result of the wait is not used; the top activity decides.
		host.waitFor(10000, new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return host.top() instanceof LoginActivity || host.isShowing("btn_repeat");
			}
		});
		if (host.top() instanceof LoginActivity) {
			return false;
		}
		host.tap("btn_repeat");
		// StubServer.lastCode turns non-null once a code for this phone is issued, and that code
		// is typed in.
		host.waitFor(10000, codeIssued(phone));
		host.type("et_code", StubServer.lastCode(phone)).tap("btn_ok");
		wait(host, host.showing("et_pwd_again"));
		host.type("et_pwd", password).type("et_pwd_again", password).tap("btn_ok");
		wait(host, host.showing("next"));
		// The nickname is u plus the phone's last four digits, so the phone needs at least four
		// characters.
		host.type("nickname", "u" + phone.substring(phone.length() - 4)).tap("next");
		// The pauses let each picker page appear before its button is tapped.
		host.tap("man").waitMs(600).tap("tv_birthday_next").waitMs(600).tap("tv_stature_next").waitMs(600)
				.tap("tv_weight_done");
		main(host);
		return true;
	}

	/**
	 * The app's statics as a new process has them: Robolectric makes a new application (and database) for each
	 * test but keeps the static fields of the app's classes from the test before. MyApp.onCreate's loading of the
	 * stored user is done again.
	 */
	public static void newProcess() {
		MyApp.isAppStarted = false;
		MyApp.isShowHome = false;
		MyApp.defDevice = null;
		MyApp.obj = null;
		MyApp.loginHistoryActivities.clear();
		MyApp.logoutHistoryActivities.clear();
		BaseLogic.sessionId = null;
		CustomConfig.INSTANCE.clear();
		try {
			// the inflater kept from an activity of the test before (its pop-ups would go to that test's windows)
			java.lang.reflect.Field inflater = com.jalmerel.shoespedometer.utils.ViewUtil.class.getDeclaredField("layoutInflater");
			inflater.setAccessible(true);
			inflater.set(null, null);
			// the chat stand-in's listeners (activities of the process before)
			java.lang.reflect.Field listeners = com.easemob.chat.EMChatManager.class.getDeclaredField("listeners");
			listeners.setAccessible(true);
			((java.util.List<?>) listeners.get(com.easemob.chat.EMChatManager.getInstance())).clear();
			// the database session of the application before would still read that test's database: a session on
			// this application's database takes its place (at once: the app's threads may be reading)
			BaseDBTool.INSTANCE.init(MyApp.getAppContext(), MyApp.DATABASE_NAME);
			DaoMaster master = new DaoMaster(new DaoMaster.DevOpenHelper(MyApp.getAppContext(), MyApp.DATABASE_NAME, null)
					.getWritableDatabase());
			java.lang.reflect.Field f = BaseDBTool.class.getDeclaredField("mDaoSession");
			f.setAccessible(true);
			f.set(BaseDBTool.INSTANCE, master.newSession());
			f = BaseDBTool.class.getDeclaredField("mDaoMaster");
			f.setAccessible(true);
			f.set(BaseDBTool.INSTANCE, master);
			// initPublicParmars is private; reflection calls it with whatever user the new
			// database holds.
			java.lang.reflect.Method init = MyApp.class.getDeclaredMethod("initPublicParmars", UserInfoEntity.class);
			init.setAccessible(true);
			init.invoke(MyApp.getAppContext(), UserInfoEntityManager.find());
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The app ends (its activities close, the process goes) and starts again from the launcher. */
	public static void restart(Host host) {
		Activity a;
		// Each finish is settled before the next top is read, so the loop ends only when no
		// activity is left.
		while ((a = host.top()) != null) {
			a.finish();
			host.settle();
		}
		newProcess();
		host.launch(null);
	}

	/**
	 * An account on the server with a complete profile (nickname, sex, birth year, height, weight), made through
	 * the app's network layer without the screens (when the server does not know the phone yet), before anyone
	 * logs in on the screens. The account as its login answers it (userNum...); the app's session is left empty.
	 */
	public static UserInfoEntity account(Host host, final String phone, final String password) {
		ResultEntity<Object> re = call(host, new Call() {
			public void send(CommOkhttpCallBack<Object> cb) {
				LoginLogic.checkPhone2(phone, cb, 1);
			}
		});
		// When the reply's data, as text, holds no "true", the phone is taken as unknown and an
		// account is made first.
		if (!String.valueOf(re.getData()).contains("true")) {
			create(host, phone, password);
		}
		re = call(host, new Call() {
			public void send(CommOkhttpCallBack<Object> cb) {
				LoginLogic.login2(phone, password, cb, 5);
			}
		});
		// Only code 200 counts as a login; anything else fails with the server's message.
		if (re.getCode() != 200) {
			throw new AssertionError("login of " + phone + ": " + re.getMsg());
		}
		return JSON.parseObject(re.getData().toString(), UserInfoEntity.class);
	}

	private static void create(Host host, final String phone, final String password) {
		ResultEntity<Object> re;
		call(host, new Call() {
			public void send(CommOkhttpCallBack<Object> cb) {
				LoginLogic.getVerificationCode2(phone, 60, cb, 2);
			}
		});
		call(host, new Call() {
			public void send(CommOkhttpCallBack<Object> cb) {
				// The code issued by the request just before is read from StubServer.
				LoginLogic.checkVerificationCode2(phone, StubServer.lastCode(phone), cb, 3);
			}
		});
		re = call(host, new Call() {
			public void send(CommOkhttpCallBack<Object> cb) {
				LoginLogic.register2(phone, password, cb, 3);
			}
		});
		final UserInfoEntity user = JSON.parseObject(re.getData().toString(), UserInfoEntity.class);
		// The new account's session id is set only for the profile update below.
		CustomConfig.INSTANCE.setAppSessionId(user.getAppSessionId());
		user.setNickName("u" + phone.substring(phone.length() - 4));
		user.setSex("0");
		user.setBirthYear("1990");
		user.setHeight("170");
		user.setWeight("60");
		re = call(host, new Call() {
			public void send(CommOkhttpCallBack<Object> cb) {
				LoginLogic.updateUserInfo2(user, cb, 4);
			}
		});
		// Cleared before the check, so the session is empty even when the update failed.
		CustomConfig.INSTANCE.clear();
		if (re.getCode() != 200) {
			throw new AssertionError("profile of " + phone + ": " + re.getMsg());
		}
	}

	private interface Call {
		void send(CommOkhttpCallBack<Object> cb);
	}

	private static ResultEntity<Object> call(Host host, Call call) {
		@SuppressWarnings("unchecked")
		final ResultEntity<Object>[] reply = new ResultEntity[1];
		call.send(new CommOkhttpCallBack<Object>() {
			public void onSuccess(ResultEntity<Object> re, int requestCode) {
				reply[0] = re;
			}

			// An error leaves the reply null, so the ten-second wait runs out and the call fails
			// as unanswered.
			public void onError() {
			}
		});
		host.waitFor(10000, new Callable<Boolean>() {
			public Boolean call() {
				return reply[0] != null;
			}
		});
		if (reply[0] == null) {
			throw new AssertionError("no reply from the server");
		}
		return reply[0];
	}

	/** Waits for MainActivity and closes what pops up over it at first (new version, shake hint). */
	public static void main(Host host) {
		wait(host, host.on(MainActivity.class));
		// Waits up to five seconds for the new-version popup; the second popup is checked once,
		// without waiting.
		if (host.waitFor(5000, popup(host, "tv_next_time"))) {
			host.tap("tv_next_time");
		}
		if (isPopup(host, "tv_button")) {
			host.tap("tv_button");
		}
	}

	private static void wait(Host host, Callable<Boolean> condition) {
		wait(host, condition, 20000);
	}

	private static void wait(Host host, Callable<Boolean> condition, long ms) {
		if (!host.waitFor(ms, condition)) {
			throw new AssertionError("waited in vain, on " + host.top() + ": " + host.texts());
		}
	}

	/** A condition: a dialog window on top of the activity shows this view. */
	private static Callable<Boolean> popup(final Host host, final String id) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return isPopup(host, id);
			}
		};
	}

	private static boolean isPopup(Host host, String id) {
		try {
			View v = host.find(id);
			// A view counts as a popup when its root is not the top activity's own decor view,
			// which means it sits in another window.
			return v.getRootView() != host.top().getWindow().getDecorView();
		} catch (AssertionError e) {
			return false;
		}
	}

	private static Callable<Boolean> codeIssued(final String phone) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return StubServer.lastCode(phone) != null;
			}
		};
	}

	/**
	 * Shoes tab → add → the camera sees the insole's label → the insole found → the shoe model that the gallery shows
	 * bound (after a swipe when asked): back on MainActivity. Returns the model's place in the gallery.
	 */
	public static int bind(Host host, Insole insole, boolean swipe) {
		host.tap("tab_shoes").tap("rl_add").scan(insole.label(360));
		return found(host, swipe);
	}

	/** The insole found (by its label or by a Bluetooth scan): binds the model that the gallery shows; its place. */
	public static int found(final Host host, boolean swipe) {
		wait(host, host.showing("tv_ok"), 30000);
		host.tap("tv_ok");
		wait(host, new Callable<Boolean>() {
			public Boolean call() {
				return host.isShowing("tv_start_binding") && !host.shows("加载中");	// the models listed
			}
		}, 20000);
		// A pause lets the gallery settle before its index is read.
		host.waitMs(1500);
		if (swipe) {
			host.swipe("my_gallery").waitMs(1000);
		}
		// The index is read before the tap that binds the model.
		int index = ((MyGalleryView) host.find("my_gallery")).index;
		host.tap("tv_start_binding");
		wait(host, host.on(MainActivity.class), 20000);
		return index;
	}

	/**
	 * Weak keys let the record for a Host or a banner view go once they are no longer used.
	 */
	private static final Map<Host, List<String>> BANNERS = new WeakHashMap<Host, List<String>>();
	private static final Map<TextView, Boolean> WATCHED = new WeakHashMap<TextView, Boolean>();

	/**
	 * What the Home tab's banner has said since this was first asked, beginning with what it said then (and what a
	 * banner made anew said when first seen).
	 */
	public static List<String> banners(Host host) {
		List<String> said = BANNERS.get(host);
		if (said == null) {
			// Synchronized because the watcher adds to the list while synced reads it under its
			// lock.
			said = Collections.synchronizedList(new ArrayList<String>());
			BANNERS.put(host, said);
		}
		TextView banner = (TextView) host.find("textView_top");
		// put returns null only the first time a view is seen, so each banner view gets one
		// watcher and its text at that moment is recorded first. A banner rebuilt by the app is a
		// new view and is watched anew.
		if (WATCHED.put(banner, Boolean.TRUE) == null) {
			said.add(banner.getText().toString());
			final List<String> list = said;
			banner.addTextChangedListener(new TextWatcher() {
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					list.add(s.toString());
				}
			});
		}
		return said;
	}

	/**
	 * On the Home tab, waits until its banner has said that a sync succeeded ("同步成功"), after it had said
	 * {@code from} things (0: the first sync, which a bound shoe starts by itself); a page that the sync opened over
	 * the tab (the day's prompt, an achievement) is closed with back, as a user would.
	 */
	public static void synced(final Host host, final int from) {
		host.tap("tab_home");
		wait(host, new Callable<Boolean>() {
			public Boolean call() {
				// The prompt page is closed from inside the poll, since it can cover the tab at
				// any time during the sync.
				if (host.top() instanceof HomePromptActivity) {
					host.back();
				}
				List<String> said = banners(host);
				synchronized (said) {
					// Only texts from index from onward count, and Math.min keeps subList in
					// range. Example: from 2 with five texts checks indices 2 to 4.
					return said.subList(Math.min(from, said.size()), said.size()).contains("同步成功");
				}
			}
		}, 90000);
		// A prompt may still open just after the success, so after a pause it is closed once more.
		host.waitMs(1500);
		if (host.top() instanceof HomePromptActivity) {
			host.back();
		}
		wait(host, host.on(MainActivity.class));
	}
}
