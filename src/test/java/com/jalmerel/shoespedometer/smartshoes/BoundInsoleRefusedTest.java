/*
 * One user binds an insole by its label and logs out. A second account then scans the same
 * insole's label on the Shoes tab and must see the server's refusal in the dialog's tv_content.
 * After dismissing the dialog, the test expects MainActivity back on top and the local device
 * table empty.
 */
package com.jalmerel.shoespedometer.smartshoes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalmerel.db.base.model.MyDeviceManager;
import com.jalmerel.host.Host;
import com.jalmerel.host.Users;
import com.jalmerel.host.insole.Insole;
import com.jalmerel.shoespedometer.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** Adding a shoe whose insole another account has bound: the server's check refuses it, and the scanner closes. */
@RunWith(RobolectricTestRunner.class)
public class BoundInsoleRefusedTest {

	@Test
	public void anInsoleBoundToAnotherAccountIsRefused() {
		final Host host = Users.registered("13800001761", "secret1");
		Insole insole = new Insole("CC:30:01:01:86:E1", "ICW01").powerOn();
		insole.history().clear();
		Users.bind(host, insole, false);
		Users.logOut(host);

		// another user scans the label of the same insole: the server's reason, and the scanner closes
		Users.enter(host, "13800001762", "secret1");
		// The tap calls chain because tap returns the host, so the scan happens on the scanner
		// that the tap on rl_add opened.
		host.tap("tab_shoes").tap("rl_add").scan(insole.label(360));
		assertTrue(host.waitFor(10000, new Callable<Boolean>() {
			public Boolean call() {
				// The text must sit in the view with the id tv_content, because shows matches "id:
				// text" lines; the wait gives up after 10 s.
				return host.shows("tv_content: 该设备已被其他用户绑定");
			}
		}));
		host.tap("tv_zhidaole");
		assertTrue(host.waitFor(5000, host.on(MainActivity.class)));
		// Zero rows: the refused bind was not stored locally, and neither was the first account's
		// bind.
		assertEquals(0, MyDeviceManager.findAll().size());
		insole.powerOff();
	}
}
