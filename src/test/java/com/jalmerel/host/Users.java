package com.jalmerel.host;

import java.io.File;

import com.jalmerel.shoespedometer.main.MainActivity;
import com.jalmerel.stubserver.StubServer;

/** Test fixture: a user as the app's own screens make one, through the start (Host) and the replacement server. */
public final class Users {

	private Users() {
	}

	/** Boots the host and walks from the guide screen to the login screen, as a new user does. */
	public static Host toLogin() {
		Host host = Host.boot(System.out, new File("target/test-screens"));
		host.launch(null).waitMs(3000).page("viewPager", 3).tap("tv_button");
		return host;
	}

	/** A new user registers with this phone and password, sets the profile, and lands on MainActivity. */
	public static Host registered(String phone, String password) {
		Host host = toLogin();
		host.tap("tv_register").type("et_phone", phone).tap("btn_ok");
		host.waitFor(10000, host.showing("btn_repeat"));
		host.tap("btn_repeat");
		host.waitFor(10000, codeIssued(phone));
		host.type("et_code", StubServer.lastCode(phone)).tap("btn_ok");
		host.waitFor(10000, host.showing("et_pwd_again"));
		host.type("et_pwd", password).type("et_pwd_again", password).tap("btn_ok");
		host.waitFor(10000, host.showing("next"));
		host.type("nickname", "u" + phone.substring(phone.length() - 4)).tap("next");
		host.tap("iv_gender_man").tap("tv_birthday_next").tap("tv_stature_next").tap("tv_weight_done");
		host.waitFor(20000, host.on(MainActivity.class));
		return host;
	}

	private static java.util.concurrent.Callable<Boolean> codeIssued(final String phone) {
		return new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return StubServer.lastCode(phone) != null;
			}
		};
	}
}
