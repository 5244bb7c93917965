/*
 * Binds an insole one version below the firmware carried for its chip, lets the Home tab's sync
 * stop and offer the upgrade, and follows the chip's own upgrade screen. upgradeOffered waits for
 * the version dialog and accepts it. For a TI insole, the test runs the whole block transfer until
 * the insole reports the new version. For a Nordic insole, it checks only the service intent
 * handed to the DFU library and that its firmware file opens as a zip.
 */
package com.jalmerel.shoespedometer.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalmerel.db.base.model.MyDeviceManager;
import com.jalmerel.host.Host;
import com.jalmerel.host.Users;
import com.jalmerel.host.insole.Insole;
import com.jalmerel.shoespedometer.smartshoes.DfuService;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.zip.ZipFile;

import no.nordicsemi.android.dfu.DfuBaseService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Firmware upgrades: the Home tab's sync finds the insole older than the firmware the app carries (res/raw/android:
 * TI 39, Nordic 15), stops and offers the upgrade, which the upgrade screen of the chip performs.
 */
@RunWith(RobolectricTestRunner.class)
public class OadTest {

	@Test
	public void tiInsoleIsProgrammedWithTheOtherImage() {
		final Host host = Users.user("13800001603", "abc123");
		// A TI insole at 38, one below the 39 the app carries.
		Insole insole = Shoe.insole(3).setTi(true).setVersion(38);
		Users.bind(host, insole, false);
		host.tap("tab_home");
		upgradeOffered(host);
		assertTrue(host.top() instanceof OadActivity);
		assertTrue(host.waitFor(10000, host.showing("bt_oad_update")));
		assertEquals("当前版本：v2.1.3.8", host.text("tv_targeImage"));
		assertEquals("最新版本：v2.1.3.9", host.text("tv_fileImage"));
		// the image of the other slot goes over block by block; the insole restarts with it and reports v39
		host.tap("bt_oad_update");
		// The transfer goes block by block, so the test allows up to 90 s for 升级完成.
		assertTrue(host.waitFor(90000, new Callable<Boolean>() {
			public Boolean call() {
				return host.text("tv_state").equals("升级完成");
			}
		}));
		assertEquals("当前版本：v2.1.3.9", host.text("tv_targeImage"));
		// The stored default device now has the new version.
		assertEquals("39", MyDeviceManager.findByIsDefault(true).getVersion());
		assertTrue(insole.getCommands().contains("OAD"));
		// The button after the upgrade goes back to the main screen.
		host.tap("bt_init_device");
		assertTrue(host.top() instanceof com.jalmerel.shoespedometer.main.MainActivity);
	}

	@Test
	public void nordicUpgradeStartsTheDfuWithTheFirmwareFile() throws Exception {
		Host host = Users.user("13800001604", "abc123");
		// A non-TI insole at 14, one below the 15 carried for Nordic.
		Insole insole = Shoe.insole(4).setVersion(14);
		Users.bind(host, insole, false);
		host.tap("tab_home");
		upgradeOffered(host);
		assertTrue(host.top() instanceof OadNordicActivity);
		assertTrue(host.waitFor(10000, host.showing("bt_oad_update")));
		assertEquals("当前版本：v3.1.1.4", host.text("tv_targeImage"));
		assertEquals("最新版本：v3.1.1.5", host.text("tv_fileImage"));

		// the update hands the firmware package to the DFU service as a file the library can open
		host.find("bt_oad_update").performClick();
		// Peeks at the started service without taking it off the queue; it must be DfuService with
		// the insole's address.
		Intent dfu = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService();
		assertEquals(DfuService.class.getName(), dfu.getComponent().getClassName());
		assertEquals(insole.getAddress(), dfu.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS));
		File zip = new File(dfu.getStringExtra(DfuBaseService.EXTRA_FILE_PATH));
		// The path must be absolute and open as a zip holding manifest.json.
		assertTrue(zip.isAbsolute());
		ZipFile firmware = new ZipFile(zip);
		assertTrue(firmware.getEntry("manifest.json") != null);
		firmware.close();
	}

	/** The Home tab's first sync stops at the version and asks to upgrade; the user agrees. */
	private static void upgradeOffered(Host host) {
		// Waits up to 30 s for the sync's dialog with the 知道了 button and its upgrade message.
		assertTrue(host.waitFor(30000, host.showing("tv_zhidaole")));
		assertTrue(host.shows("请先升级固件"));
		host.tap("tv_zhidaole");
	}
}
