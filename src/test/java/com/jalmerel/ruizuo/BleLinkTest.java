package com.jalmerel.ruizuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jalmerel.host.insole.Insole;
import com.jalmerel.ruizuo.app.MyBleApp;
import com.jalmerel.ruizuo.ble.BleCommand;
import com.jalmerel.ruizuo.entity.BluetoothDeviceEntity;
import com.jalmerel.ruizuo.listener.BleListener;
import com.jalmerel.ruizuo.service.BleService;
import com.jalmerel.ruizuo.util.Utils;
import com.jalmerel.shoespedometer.bluetooth.StepCountManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The BLE stack (BleService, BleScan, BleConnect, BleCommand) against the stand-in insole: scan,
 * connect and the TIME handshake, the command queue, the live stream, disconnect and reconnect.
 */
@RunWith(RobolectricTestRunner.class)
public class BleLinkTest {

	private static final String SEEN = "seen " + Insole.DEFAULT_ADDRESS;

	private Insole insole;
	private BleService service;
	private final Events events = new Events();

	@Before
	public void setUp() {
		Application app = RuntimeEnvironment.getApplication();
		MyBleApp.init(app);
		Insole.enableBluetoothLe(app);
		insole = new Insole(Insole.DEFAULT_ADDRESS, Insole.DEFAULT_NAME).setPace(3).powerOn();
		service = Robolectric.setupService(BleService.class);
		service.addListener(events);
	}

	@After
	public void tearDown() {
		service.disConnectDevice();
		insole.powerOff();
	}

	@Test
	public void connectsAndIsReadyOnlyAfterTheTimeReply() {
		service.setUserId(42);
		service.startConnect(Insole.DEFAULT_ADDRESS.toLowerCase());
		assertTrue(waitFor(5000, new Callable<Boolean>() {
			public Boolean call() {
				return service.isBleConnected();
			}
		}));
		assertEquals("TIME", insole.getCommands().get(0));
		assertEquals(42, insole.getUser());
		assertTrue(events.has("connected"));
		assertTrue(events.notifications.isEmpty());	// the TIME reply is not passed on
		assertTrue(service.isNordic());
	}

	@Test
	public void commandsSetBeforeTheLinkIsReadyRunAfterIt() {
		service.setCommand(107);
		service.setCommand(108);
		service.startConnect(Insole.DEFAULT_ADDRESS);
		assertTrue(waitFor(8000, events.notified(2)));
		byte[] revi = events.notifications.get(0);
		assertEquals("52455649", BleCommand.bytes2HexString(revi).substring(0, 8));
		assertEquals(15, revi[8] * 256 + revi[9]);
		byte[] batt = events.notifications.get(1);
		assertEquals(290, (short) ((batt[6] << 8) | (batt[7] & 0xff)));
		assertEquals("[TIME, REVI, BATT]", insole.getCommands().toString());
	}

	@Test
	public void rescanFindsTheInsoleAndConnects() {
		service.startConnect(false, Insole.DEFAULT_ADDRESS);
		assertTrue(waitFor(5000, new Callable<Boolean>() {
			public Boolean call() {
				return service.isBleConnected();
			}
		}));
		assertTrue(events.has(SEEN));
	}

	/** A rescan that its first result stops at once (as the scan has just begun) leaves the next scan free to run. */
	@Test
	public void aScanStoppedByItsFirstResultLetsTheNextOneRun() {
		// the scan's own log line is held until the insole has been seen: its result comes at once
		ShadowLog.stream = new PrintStream(new ByteArrayOutputStream()) {
			@Override
			public void println(String line) {
				for (int i = 0; i < 150 && line.contains("startScan:isScaned") && events.count(SEEN) == 0; i++) {
					try {
						Thread.sleep(20);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		service.startConnect(false, Insole.DEFAULT_ADDRESS);
		assertTrue(waitFor(5000, new Callable<Boolean>() {
			public Boolean call() {
				return service.isBleConnected();
			}
		}));
		ShadowLog.stream = null;
		service.disConnectDevice();
		final int seen = events.count(SEEN);
		service.startScan();
		assertTrue(waitFor(5000, new Callable<Boolean>() {
			public Boolean call() {
				return events.count(SEEN) > seen;
			}
		}));
	}

	@Test
	public void aLostLinkIsConnectedAgain() {
		service.startConnect(Insole.DEFAULT_ADDRESS);
		assertTrue(waitFor(5000, new Callable<Boolean>() {
			public Boolean call() {
				return service.isBleConnected();
			}
		}));
		insole.setInRange(false);
		assertTrue(waitFor(5000, new Callable<Boolean>() {
			public Boolean call() {
				return !service.isBleConnected() && events.has("disconnected");
			}
		}));
		insole.setInRange(true);
		assertTrue(waitFor(5000, new Callable<Boolean>() {
			public Boolean call() {
				return service.isBleConnected();
			}
		}));
	}

	@Test
	public void disconnectingClosesTheLinkWithoutCallbacks() throws Exception {
		service.startConnect(Insole.DEFAULT_ADDRESS);
		assertTrue(waitFor(5000, new Callable<Boolean>() {
			public Boolean call() {
				return service.isBleConnected();
			}
		}));
		service.disConnectDevice();
		Thread.sleep(1500);
		assertFalse(insole.isConnected());
		assertFalse(events.has("disconnected"));
	}

	@Test
	public void theLiveStreamOfAWalkCountsItsSteps() {
		final int[] steps = new int[1];
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 5) {
					steps[0] = msg.arg1 + msg.arg2;
				}
			}
		};
		final StepCountManager manager = new StepCountManager(2, handler);
		manager.init();
		service.addListener(new Events() {
			@Override
			public void onCharacteristicChangedL(BluetoothGattCharacteristic c) {
				if (c == service.getFFF4()) {
					byte[] frame = Utils.convertDirections(c.getValue());
					for (int i = 0; i < 3; i++) {
						byte[] sample = new byte[6];
						System.arraycopy(frame, 2 + 6 * i, sample, 0, 6);
						manager.countStep(sample);
					}
				}
			}
		});
		service.setCommand(101);
		service.startConnect(Insole.DEFAULT_ADDRESS);
		assertTrue(waitFor(5000, new Callable<Boolean>() {
			public Boolean call() {
				return insole.isStreaming();
			}
		}));
		insole.motion().walk(10).still(3);
		assertTrue(waitFor(15000, new Callable<Boolean>() {
			public Boolean call() {
				return !insole.motion().isMoving();
			}
		}));
		assertEquals(20, steps[0]);
	}

	/** Polls while the main looper runs what is posted to it. */
	private static boolean waitFor(long ms, Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + ms;
		while (true) {
			try {
				if (condition.call()) {
					return true;
				}
			} catch (Exception e) {
				throw new AssertionError(e);
			}
			if (System.currentTimeMillis() > end) {
				return false;
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** What the service's listeners hear. */
	private static class Events extends BleListener {
		final List<String> events = new ArrayList<String>();
		final List<byte[]> notifications = new ArrayList<byte[]>();

		synchronized boolean has(String event) {
			return events.contains(event);
		}

		synchronized int count(String event) {
			return Collections.frequency(events, event);
		}

		Callable<Boolean> notified(final int n) {
			return new Callable<Boolean>() {
				public Boolean call() {
					synchronized (Events.this) {
						return notifications.size() >= n;
					}
				}
			};
		}

		@Override
		public void onStopScanL() {
		}

		@Override
		public void onDeviceNotFoundL() {
		}

		@Override
		public synchronized void onCharacteristicChangedL(BluetoothGattCharacteristic c) {
			notifications.add(c.getValue().clone());
		}

		@Override
		public void onServicesDiscovered() {
		}

		@Override
		public void onServiceConnectedL() {
		}

		@Override
		public synchronized void onChangedL(BluetoothDeviceEntity device) {
			events.add("seen " + device.device.getAddress());
		}

		@Override
		public synchronized void onBleDisconnectedL() {
			events.add("disconnected");
		}

		@Override
		public synchronized void onBleConnectedL() {
			events.add("connected");
		}

		@Override
		public void OnBleConnectStateErrorL(boolean isRestartBle, String deviceAddresss) {
		}

		@Override
		public void onSendCommandFailedL(int type) {
		}

		@Override
		public void onCharacteristicWriteL(BluetoothGattCharacteristic c) {
		}

		@Override
		public void onBleDisconnectedInitiativeL() {
		}
	}
}
