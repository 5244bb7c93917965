package com.jalmerel.host;

import java.io.File;
import java.util.concurrent.Callable;

import android.view.View;

import com.jalmerel.shoespedometer.login.LoginActivity;
import com.jalmerel.shoespedometer.main.MainActivity;
import com.jalmerel.stubserver.StubServer;

/** Test fixture: a user as the app's own screens make one, through the start (Host) and the replacement server. */
public final class Users {

	private Users() {
	}

	/** Boots the host and walks from the guide screen to the login screen, as a new user does. */
	public static Host toLogin() {
		Host host = Host.boot(System.out, new File("target/test-screens"));
		host.launch(null);
		if (!host.waitFor(10000, host.showing("viewPager"))) {
			throw new AssertionError("no guide pages, on " + host.top());
		}
		host.page("viewPager", 3).tap("tv_button");
		return host;
	}

	/** A new user registers with this phone and password, sets the profile, and lands on MainActivity. */
	public static Host registered(String phone, String password) {
		Host host = toLogin();
		if (!register(host, phone, password)) {
			throw new AssertionError(phone + " is registered already");
		}
		return host;
	}

	/** An existing user logs in on the login screen and lands on MainActivity. */
	public static Host loggedIn(String phone, String password) {
		Host host = toLogin();
		login(host, phone, password);
		return host;
	}

	/**
	 * This user on MainActivity in a fresh app: registered through the screens when the server does not know the
	 * phone yet (so the first test of a run makes the user), else logged in.
	 */
	public static Host user(String phone, String password) {
		Host host = toLogin();
		if (!register(host, phone, password)) {
			login(host, phone, password);
		}
		return host;
	}

	/** On the login screen: logs in and waits for MainActivity (popups closed). */
	public static void login(Host host, String phone, String password) {
		host.type("et_phone", phone).type("et_pwd", password).tap("btn_login");
		main(host);
	}

	/**
	 * From the login screen: registration, verification code, password twice, nickname, gender, birth year,
	 * stature, weight; false when the server says the phone is registered already (back on the login screen).
	 */
	public static boolean register(final Host host, String phone, String password) {
		host.tap("tv_register").type("et_phone", phone).tap("btn_ok");
		host.waitFor(10000, new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return host.top() instanceof LoginActivity || host.showing("btn_repeat").call();
			}
		});
		if (host.top() instanceof LoginActivity) {
			return false;
		}
		host.tap("btn_repeat");
		host.waitFor(10000, codeIssued(phone));
		host.type("et_code", StubServer.lastCode(phone)).tap("btn_ok");
		wait(host, host.showing("et_pwd_again"));
		host.type("et_pwd", password).type("et_pwd_again", password).tap("btn_ok");
		wait(host, host.showing("next"));
		host.type("nickname", "u" + phone.substring(phone.length() - 4)).tap("next");
		host.tap("man").waitMs(600).tap("tv_birthday_next").waitMs(600).tap("tv_stature_next").waitMs(600)
				.tap("tv_weight_done");
		main(host);
		return true;
	}

	/** Waits for MainActivity and closes what pops up over it at first (new version, shake hint). */
	public static void main(Host host) {
		wait(host, host.on(MainActivity.class));
		if (host.waitFor(5000, popup(host, "tv_next_time"))) {
			host.tap("tv_next_time");
		}
		if (isPopup(host, "tv_button")) {
			host.tap("tv_button");
		}
	}

	private static void wait(Host host, Callable<Boolean> condition) {
		if (!host.waitFor(20000, condition)) {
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
}
