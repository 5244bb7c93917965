/*
 * Runs a shoe game from the Find tab against a simulated insole. A custom WebView shadow records
 * every URL the app loads, standing in for pages that never run script here. The test opens the
 * third Find row, expects three games from the server, and starts the first one, the kick game
 * page. It then waits until the game command reaches the insole and the stream has begun. Four
 * kicks must produce exactly four `kickBall` calls into the page.
 */
package com.jalmerel.shoespedometer.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import android.webkit.WebView;
import android.widget.ListView;

import com.jalmerel.host.Host;
import com.jalmerel.host.Users;
import com.jalmerel.host.insole.Insole;
import com.jalmerel.shoespedometer.runningstance.Shoe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** The shoe games: the game list of the server (Find tab), and a kick game counting the kicks of the insole's stream. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = KinectGameTest.PageCalls.class)
public class KinectGameTest {

	/** The WebView of this host does not run pages: what the app calls in the page is recorded instead. */
	@Implements(WebView.class)
	public static class PageCalls extends ShadowWebView {
		/**
		 * The list is static, so it collects loads from every WebView and keeps them across the
		 * tests of this class. It is synchronized because loads and the test's reads may come from
		 * different threads.
		 */
		static final List<String> urls = Collections.synchronizedList(new ArrayList<String>());

		@Implementation
		@Override
		protected void loadUrl(String url) {
			urls.add(url);
			// Calling super keeps the loads recorded by the shadow it extends, so its last loaded
			// URL stays available too.
			super.loadUrl(url);
		}
	}

	@Test
	public void eachKickOfTheShoeKicksTheBall() {
		final Host host = Users.registered("13800002114", "abc123");
		Insole insole = Shoe.add(host, 102114);

		host.tap("tab_find").item("lv_find", 2);
		assertTrue(host.waitFor(10000, host.showing("tv_game_name")));
		assertEquals(3, ((ListView) host.find("listView_kinect")).getCount());
		assertTrue(host.shows("tv_game_name: 踢毽子"));
		host.item("listView_kinect", 0);
		assertTrue(PageCalls.urls.get(PageCalls.urls.size() - 1).endsWith("/app-pages/game/kickup.htm"));

		// This passes once the insole has received the GAME command within twenty seconds.
		assertTrue(Shoe.sent(host, insole, "GAME", 20000));
		assertTrue(host.waitFor(5000, new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return !host.shows("正在连接");	// the first frame of the stream ends the wait
			}
		}));
		Shoe.pause(host, 1000);
		// Clearing here leaves only the calls made by the kicks below.
		PageCalls.urls.clear();
		insole.motion().kick(4).still(2);
		assertTrue(Shoe.played(host, insole, 30000));
		Shoe.pause(host, 500);
		// The copy is compared against four identical kick calls with nothing else loaded in
		// between.
		assertEquals(Collections.nCopies(4, "javascript:kickBall()"), new ArrayList<String>(PageCalls.urls));
		host.shot();

		// The insole is powered off at the end of the test.
		insole.powerOff();
	}
}
