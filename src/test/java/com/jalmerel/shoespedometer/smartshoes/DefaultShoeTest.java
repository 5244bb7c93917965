/*
 * Binds two insoles for one user, the first by its label and the second through a manual Bluetooth
 * scan that picks a different gallery model. Each newly bound shoe must become the default, and
 * the linked helper checks that the BLE link follows the default. The test then makes the first
 * shoe the default again from its detail screen and deletes the second. It checks the list, the
 * local table and the server's own device list, which it queries directly through DeviceLogic with
 * a callback. The test reads the shoe models from ShoesTabTest.MODELS, which it shares with that
 * test.
 */
package com.jalmerel.shoespedometer.smartshoes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalmerel.db.base.bean.BaseRawData;
import com.jalmerel.db.base.bean.MyDevice;
import com.jalmerel.db.base.model.BaseRawDataManager;
import com.jalmerel.db.base.model.MyDeviceDailyDataManager;
import com.jalmerel.db.base.model.MyDeviceManager;
import com.jalmerel.config.CustomConfig;
import com.jalmerel.host.Host;
import com.jalmerel.host.Users;
import com.jalmerel.host.insole.Insole;
import com.jalmerel.shoespedometer.home.HomePromptActivity;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.logic.Logic_net.DeviceLogic;
import com.jalmerel.shoespedometer.main.MainActivity;
import com.jalmerel.shoespedometer.tebuxin.shoes.AddNewDeviceUseBLEActivity;
import com.jalmerel.shoespedometer.utils.TimeUtils;
import com.jalmerel.shoespedometer.view.MyGalleryView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Callable;

/**
 * The Shoes tab as a new user drives it: bind the stand-in insole by the code on its label (server check, BLE
 * connection, the shoe model from the server), its day synced and shown; set the default shoe; remove a shoe.
 */
/** The user's shoes: the default one chosen, one removed (a class of its own: a JVM of its own for its binds). */
@RunWith(RobolectricTestRunner.class)
public class DefaultShoeTest {

	@Test
	public void theUserChoosesTheDefaultShoeAndRemovesOne() {
		final Host host = Users.registered("13800001702", "secret1");
		final Insole first = new Insole("CC:30:01:01:86:D0", "ICW01").powerOn();
		final Insole second = new Insole("CC:30:01:01:86:D1", "ICW01").powerOn();
		Users.bind(host, first, false);
		// the second one without its label: pairing by a Bluetooth scan, the strongest signal wins
		second.setRssi(-40);
		host.tap("tab_shoes").tap("rl_add").tap("tv_artificial");
		// Users.found returns the index of the chosen model in MODELS; the next line requires it
		// to differ from index 0, the model that the label bind gave.
		final String model = ShoesTabTest.MODELS[Users.found(host, true)];	// another model of the gallery: a swipe
		assertTrue(!model.equals(ShoesTabTest.MODELS[0]));
		// The shoe added last, the second insole, is now the default in the local table.
		assertEquals("CC:30:01:01:86:D1", MyDeviceManager.findByIsDefault(true).getMacId());
		assertEquals(model, MyDeviceManager.findByIsDefault(true).getShoesName());
		// the new default is the linked shoe
		assertTrue(linked(host, second, first));

		// my shoes: the default one first; the other one becomes the default, and the link moves to it
		host.tap("rl_allDev");
		// Two rows; the default is listed first, so row 1 is the first insole, bound by label with
		// MODELS[0].
		assertEquals(2, ((android.widget.ListView) host.find("lv_device")).getCount());
		host.item("lv_device", 1);
		// top(cls) throws an AssertionError if another activity is on top, so this line also
		// asserts the screen change.
		host.top(SmartShoeDetailActivity.class);
		assertTrue(host.shows("tv_shoe_name: 智能跑鞋 轻风"));
		host.tap("tv_set_def").tap("tv_ok");
		host.top(MySmartShoesActivity.class);
		// After the confirm, the first insole is the default again, and the link must move from
		// the second to it.
		assertEquals("CC:30:01:01:86:D0", MyDeviceManager.findByIsDefault(true).getMacId());
		assertTrue(linked(host, first, second));

		// the other one is removed: on the server and here
		host.item("lv_device", 1);
		assertTrue(host.shows("tv_shoe_name: " + model));
		host.tap("tv_delete").tap("tv_ok");
		// The delete goes through the server, so the test waits up to 10 s for the list screen to
		// come back.
		assertTrue(host.waitFor(10000, host.on(MySmartShoesActivity.class)));
		assertEquals(1, ((android.widget.ListView) host.find("lv_device")).getCount());
		assertEquals(1, MyDeviceManager.findAll().size());
		// A one-element array lets the anonymous callback store the result. If onError runs, the
		// slot stays null and the wait below fails after 10 s.
		final Object[] server = new Object[1];
		DeviceLogic.queryDeviceInfo2(CustomConfig.INSTANCE.getSessionId(), new CommOkhttpCallBack<Object>() {
			@Override
			public void onSuccess(ResultEntity<Object> re, int reqCode) {
				server[0] = re.getData();
			}

			@Override
			public void onError() {
			}
		});
		assertTrue(host.waitFor(10000, new Callable<Boolean>() {
			public Boolean call() {
				return server[0] != null;
			}
		}));
		// The cast assumes the server's data is a list; exactly one device must be left on the
		// account.
		assertEquals(1, ((java.util.List<?>) server[0]).size());
		// The remaining device's address CC:30:01:01:86:D0 appears without colons in the server's
		// data, as CC30010186D0.
		assertTrue(server[0].toString().contains("CC30010186D0"));
		host.back();
		// Back on the Shoes tab, the header names the model of the default shoe that is left.
		assertTrue(host.shows("tv_devName: 智能跑鞋 轻风"));
		first.powerOff();
		second.powerOff();
	}

	/** Waits until the app is linked to this insole and not to the other one. */
	private static boolean linked(Host host, final Insole on, final Insole off) {
		return host.waitFor(10000, new Callable<Boolean>() {
			public Boolean call() {
				// Both parts are tested in the same poll, so a moment when both insoles are
				// connected does not pass.
				return on.isConnected() && !off.isConnected();
			}
		});
	}
}
