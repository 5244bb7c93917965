package com.jalmerel.host.insole;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in insole, part 1 of 4: the device (a stand-in for test and host use; it is not app code).
 *
 * A fake Bluetooth LE peripheral behind Robolectric's Bluetooth shadows that plays the smart
 * insole the app talks to (com.jalmerel.ruizuo.ble.BleConnect, BleScan):
 * <ul>
 * <li>it advertises to every running LE scan of the default adapter (name, address, service
 * FFF0), about four times a second, while it is on, in range and not connected;</li>
 * <li>it accepts a GATT connection: {@code device.connectGatt(...)} on its BluetoothDevice is
 * answered with CONNECTED, discovery finds service FFF0 (FFF1 write, FFF2 notify, FFF3 write, FFF4
 * notify; notify characteristics carry the 2902 descriptor) and, for the TI variant, the OAD
 * service F000FFC0 (identify, block);</li>
 * <li>it answers the insole protocol: TIME (the fixed "ready" reply), REVI (firmware version,
 * platform, maker), BATT (battery voltage), SEND/SENT (a day of minute steps: the hour bitmap and
 * count, then 20-minute packages, from {@link History}), NOPP (keep-alive, no reply), REAL and
 * GAME (a stream of 20-byte frames of three x/y/z samples from {@link Motion}, nine a second),
 * GAIT (gait counter frames), REOF (stream off), FREQ, and on the TI variant REVI_TI and the OAD
 * image transfer.</li>
 * </ul>
 * Every GATT callback goes to the app asynchronously, in order, on one background thread of the
 * insole ("insole-binder"), as binder threads do on a phone, after a radio delay of some tens of
 * milliseconds; nothing is sent for a BluetoothGatt after the app has closed it. (Robolectric's own
 * ShadowBluetoothGatt calls back synchronously on the caller's thread, which the app's notification
 * handshake and disconnect do not survive; the insole puts itself between the shadow and the app's
 * callback.) Scan results come on that thread too, as on the phones of the app's time.
 * <p>
 * Use (host or test, on a Robolectric application whose MyApp.onCreate has run, so that
 * MyBleApp.context is set):
 * <pre>
 *   Insole.enableBluetoothLe(app);                       // the phone has BLE
 *   Insole insole = new Insole(Insole.DEFAULT_ADDRESS, Insole.DEFAULT_NAME).powerOn();
 *   host.bindable(BleService.class);                     // BleService made and served to bindService
 *   insole.motion().walk(40);                            // 40 strides = 80 steps
 *   ...
 *   insole.powerOff();                                   // at the end: stops its thread
 * </pre>
 * Robolectric's Bluetooth state (the adapter, its device cache) is reset between tests, so a test
 * makes its insole after it starts.
 */
public class Insole {

	/**
	 * the stand-in's Bluetooth address; the maker's rule ties it to the serial below, printed on it
	 * as a QR code: "CC30", the model (01) and the number (100046) in hex
	 */
	public static final String DEFAULT_ADDRESS = "CC:30:01:01:86:CE";
	/** the name it advertises */
	public static final String DEFAULT_NAME = "ICW01-100046";
	/** the serial number on its label */
	public static final String SERIAL = "ICW01-100046";

	public static final UUID SERVICE = uuid16(0xFFF0);
	public static final UUID FFF1 = uuid16(0xFFF1);
	public static final UUID FFF2 = uuid16(0xFFF2);
	public static final UUID FFF3 = uuid16(0xFFF3);
	public static final UUID FFF4 = uuid16(0xFFF4);
	public static final UUID CCCD = uuid16(0x2902);
	public static final UUID OAD_SERVICE = UUID.fromString("f000ffc0-0451-4000-b000-000000000000");
	public static final UUID OAD_IDENTIFY = UUID.fromString("f000ffc1-0451-4000-b000-000000000000");
	public static final UUID OAD_BLOCK = UUID.fromString("f000ffc2-0451-4000-b000-000000000000");

	/** the reply to TIME that makes the app's link ready */
	static final byte[] TIME_REPLY = { 0, 0, 0, 3, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	/** radio delays, in milliseconds */
	private static final long CONNECT_DELAY = 150;
	private static final long CONNECT_TIMEOUT = 30000;	// no device: status 133 after this
	private static final long DISCOVERY_DELAY = 80;
	private static final long DESCRIPTOR_DELAY = 60;
	private static final long WRITE_DELAY = 40;
	private static final long REPLY_DELAY = 30;
	private static final long LINK_LOSS_DELAY = 2000;	// supervision timeout
	private static final long REBOOT_TIME = 2500;
	private static final long ADVERTISING_PERIOD = 250;
	private static final long FRAME_PERIOD = 111;		// 3 samples at 27 Hz
	private static final int GATT_CONN_TIMEOUT = 8;
	private static final int GATT_ERROR = 133;

	private final String address;
	private final String name;
	private final ScheduledThreadPoolExecutor thread;
	private final Motion motion;
	private final History history = new History();
	private final BluetoothAdapter adapter;
	private final BluetoothDevice device;

	// settings
	private boolean ti = false;
	private int version = 15;		// firmware version (REVI, or REVI_TI >> 1)
	private int tiImage = 0;		// TI: image slot running, 0 = A, 1 = B
	private int platform = 3;		// REVI byte 10 (0: not sent)
	private int maker = 1;			// REVI byte 11 (0: not sent)
	private int battery = 290;		// volts x 100
	private int rssi = -52;
	private long framePeriod = FRAME_PERIOD;

	// state
	private volatile boolean on = false;
	private volatile boolean inRange = true;
	private long lastDue = Long.MIN_VALUE;
	private long clockOffset = 0;		// device clock minus the JVM clock, set by TIME
	private int user = 0;			// the user id TIME carried
	private Link link;				// the link the insole serves, null if none
	private final List<String> commands = new ArrayList<String>();
	private ScheduledFuture<?> advertising;
	private ScheduledFuture<?> sensor;
	private long walkStridesSeen, runStridesSeen;
	private int frameNumber = 0;
	private int gaitTick = 0;
	private final int[] gait = { 1520, 305, 96, 1610, 119, 744, 1825, 1081 };	// lifetime counters
	private long sentDay = -1;			// the day SEND chose, for SENT

	public Insole(String address, String name) {
		this.address = address;
		this.name = name;
		this.motion = new Motion(address.hashCode());
		thread = new ScheduledThreadPoolExecutor(1, new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "insole-binder");
				t.setDaemon(true);
				return t;
			}
		});
		made().add(new Runnable() {
			@Override
			public void run() {
				synchronized (Insole.this) {
					on = false;
					link = null;
					queue.clear();
				}
				thread.shutdownNow();
			}
		});
		adapter = BluetoothAdapter.getDefaultAdapter();	// on the main thread: off it the adapter cannot be had
		device = adapter.getRemoteDevice(address);
		ShadowBluetoothDevice shadow = shadowOf(device);
		shadow.setName(name);
		shadow.setType(BluetoothDevice.DEVICE_TYPE_LE);
		shadow.setGattConnectionInterceptor(new ShadowBluetoothDevice.BluetoothGattConnectionInterceptor() {
			@Override
			public void onNewGattConnection(BluetoothGatt gatt) {
				newLink(gatt);
			}
		});
	}

	// ------------------------------------------------------------------ host side

	/** the insoles made in this JVM (by any class loader), each as what switches it off at once */
	@SuppressWarnings("unchecked")
	private static synchronized List<Runnable> made() {
		List<Runnable> made = (List<Runnable>) System.getProperties().get("com.jalmerel.host.insole.made");
		if (made == null) {
			made = new java.util.concurrent.CopyOnWriteArrayList<Runnable>();
			System.getProperties().put("com.jalmerel.host.insole.made", made);
		}
		return made;
	}

	/** A new phone (a new test): the insoles of the phone before are gone, they no longer answer or advertise. */
	public static void removeAll() {
		List<Runnable> made = made();
		for (Runnable off : made) {
			off.run();
		}
		made.clear();
	}

	/** The phone has Bluetooth LE (BleService asks the package manager before it takes the adapter). */
	public static void enableBluetoothLe(Application app) {
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
	}

	// ------------------------------------------------------------------ settings and controls

	/** the TI variant: it also has the OAD service, so the app takes it for "not Nordic" */
	public Insole setTi(boolean ti) {
		this.ti = ti;
		return this;
	}

	public synchronized Insole setVersion(int version) {
		this.version = version;
		return this;
	}

	/** REVI bytes 10 and 11; 0 means the firmware does not report them */
	public synchronized Insole setPlatform(int platform, int maker) {
		this.platform = platform;
		this.maker = maker;
		return this;
	}

	/** battery voltage times 100 (290 and above is full; under 240 is nearly empty) */
	public synchronized Insole setBattery(int voltsTimes100) {
		this.battery = voltsTimes100;
		return this;
	}

	public Insole setRssi(int rssi) {
		this.rssi = rssi;
		return this;
	}

	/**
	 * Plays the foot's movement {@code times} faster than real time (tests): frames come that
	 * much more often, the samples in them are the same.
	 */
	public synchronized Insole setPace(int times) {
		this.framePeriod = Math.max(1, FRAME_PERIOD / times);
		if (on) {
			sensor.cancel(false);
			startSensor();
		}
		return this;
	}

	/**
	 * The label on the insole as a camera sees it: a QR code of its serial number on white
	 * ({@code size} pixels square), for the app's scanner (CaptureActivity.decodePicture).
	 */
	public Bitmap label(int size) {
		String hex = address.replace(":", "");
		String serial = String.format("ICW%02d-%06d", Integer.parseInt(hex.substring(4, 6), 16) % 100,
				Integer.parseInt(hex.substring(6), 16) % 1000000);
		try {
			BitMatrix m = new QRCodeWriter().encode(serial, BarcodeFormat.QR_CODE, size, size);
			Bitmap b = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
			int[] pixels = new int[m.getWidth() * m.getHeight()];
			for (int y = 0; y < m.getHeight(); y++) {
				for (int x = 0; x < m.getWidth(); x++) {
					pixels[y * m.getWidth() + x] = m.get(x, y) ? Color.BLACK : Color.WHITE;
				}
			}
			b.setPixels(pixels, 0, m.getWidth(), 0, 0, m.getWidth(), m.getHeight());
			return b;
		} catch (WriterException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The foot that wears the insole: queue walking, running, kicks. */
	public Motion motion() {
		return motion;
	}

	/** The minute steps the insole keeps (days before today come from a recorded day). */
	public History history() {
		return history;
	}

	public BluetoothDevice getDevice() {
		return device;
	}

	public String getAddress() {
		return address;
	}

	public String getName() {
		return name;
	}

	/** Switches the insole on: it advertises and accepts connections. */
	public synchronized Insole powerOn() {
		if (!on) {
			on = true;
			advertising = thread.scheduleWithFixedDelay(task(new Runnable() {
				@Override
				public void run() {
					advertise();
				}
			}), ADVERTISING_PERIOD, ADVERTISING_PERIOD, TimeUnit.MILLISECONDS);
			startSensor();
		}
		return this;
	}

	private void startSensor() {
		sensor = thread.scheduleAtFixedRate(task(new Runnable() {
			@Override
			public void run() {
				sense();
			}
		}), framePeriod, framePeriod, TimeUnit.MILLISECONDS);
	}

	/** Switches the insole off for good: a link is lost (the app sees the disconnect), the thread stops. */
	public void powerOff() {
		synchronized (this) {
			on = false;
			if (link != null) {
				loseLink(link, 0);
			}
		}
		thread.schedule(new Runnable() {
			@Override
			public void run() {
				thread.shutdown();
			}
		}, LINK_LOSS_DELAY + 500, TimeUnit.MILLISECONDS);
	}

	/** Out of range (false): no advertising, and a link is lost after the supervision timeout. */
	public synchronized void setInRange(boolean inRange) {
		this.inRange = inRange;
		if (!inRange && link != null) {
			loseLink(link, LINK_LOSS_DELAY);
		}
	}

	public synchronized boolean isConnected() {
		return link != null && link.connected;
	}

	/** true while the app has the live stream (REAL or GAME) on */
	public synchronized boolean isStreaming() {
		return link != null && link.stream != null;
	}

	/** The commands the app wrote, in order (their first four letters, "REVI_TI", "OAD"...), NOPP left out. */
	public synchronized List<String> getCommands() {
		return new ArrayList<String>(commands);
	}

	/** the user id the last TIME carried (-1 for none set, 0 for none) */
	public synchronized int getUser() {
		return user;
	}

	/** the device clock (the phone's time from the last TIME) */
	public synchronized Date now() {
		return new Date(System.currentTimeMillis() + clockOffset);
	}

	// ------------------------------------------------------------------ the radio

	private static UUID uuid16(int n) {
		return UUID.fromString(String.format("0000%04x-0000-1000-8000-00805f9b34fb", n));
	}

	private Runnable task(final Runnable r) {
		return new Runnable() {
			@Override
			public void run() {
				try {
					r.run();
				} catch (Throwable t) {
					System.err.println("insole: " + t);
					t.printStackTrace();
				}
			}
		};
	}

	/**
	 * Runs r on the insole's thread after delay ms, and after everything queued before it: the
	 * queue keeps the order, the executor only wakes it up.
	 */
	private synchronized void later(long delay, Runnable r) {
		if (thread.isShutdown()) {
			return;
		}
		long due = Math.max(System.nanoTime() + delay * 1000000L, lastDue);
		lastDue = due;
		queue.add(new Object[] { due, r });
		thread.schedule(drain, due - System.nanoTime(), TimeUnit.NANOSECONDS);
	}

	private final ArrayDeque<Object[]> queue = new ArrayDeque<Object[]>();

	private final Runnable drain = new Runnable() {
		@Override
		public void run() {
			while (true) {
				Runnable r;
				synchronized (Insole.this) {
					Object[] head = queue.peek();
					if (head == null || (Long) head[0] > System.nanoTime()) {
						return;
					}
					queue.poll();
					r = (Runnable) head[1];
				}
				task(r).run();
			}
		}
	};

	private void advertise() {
		synchronized (this) {
			if (link != null && link.shadow.isClosed()) {
				link = null;	// the app closed its BluetoothGatt (an attempt it gave up, or a link): the phone drops it
			}
			if (link != null && link.connected && !adapter.isEnabled()) {
				loseLink(link, 0);	// Bluetooth went off on the phone
			}
			if (!on || !inRange || link != null || !adapter.isEnabled()) {
				return;
			}
		}
		List<BluetoothAdapter.LeScanCallback> scans;
		try {
			scans = new ArrayList<BluetoothAdapter.LeScanCallback>(shadowOf(adapter).getLeScanCallbacks());
		} catch (RuntimeException concurrentChange) {
			return;	// next time
		}
		for (BluetoothAdapter.LeScanCallback scan : scans) {
			scan.onLeScan(device, rssi + (int) (Math.random() * 7) - 3, scanRecord());
		}
	}

	/**
	 * The record here is only as long as its three structures and takes a name of any length,
	 * unlike a phone, where one advertising packet holds at most 31 bytes and LeScanCallback
	 * usually gets the raw advertising and scan response data zero-padded to 62 bytes.
	 */
	private byte[] scanRecord() {
		byte[] n = name.getBytes();
		byte[] r = new byte[3 + 2 + n.length + 4];
		r[0] = 2;
		r[1] = 0x01;	// flags
		r[2] = 0x06;
		r[3] = (byte) (n.length + 1);
		r[4] = 0x09;	// complete local name
		System.arraycopy(n, 0, r, 5, n.length);
		int i = 5 + n.length;
		r[i] = 3;
		r[i + 1] = 0x03;	// 16-bit service UUIDs
		r[i + 2] = (byte) 0xF0;
		r[i + 3] = (byte) 0xFF;
		return r;
	}

	/** connectGatt was called on the app's thread; the shadow has made gatt with the app's callback */
	private void newLink(BluetoothGatt gatt) {
		final Link l = new Link(gatt, Thread.currentThread());
		synchronized (this) {
			if (link != null) {
				link.connected = false;	// a phone holds one link to the insole
				link.stream = null;
			}
			link = l;
		}
		later(CONNECT_DELAY, new Runnable() {
			@Override
			public void run() {
				connect(l);
			}
		});
	}

	private void connect(final Link l) {
		if (isInside(l.caller, "connectGatt")) {
			// the app has not got its BluetoothGatt back yet
			thread.schedule(task(new Runnable() {
				@Override
				public void run() {
					connect(l);
				}
			}), 10, TimeUnit.MILLISECONDS);
			return;
		}
		synchronized (this) {
			if (l.shadow.isClosed() || link != l) {
				return;
			}
			if (!on || !inRange) {
				// the phone keeps trying until it sees the insole, for 30 s at most, then gives up (status 133)
				if (System.currentTimeMillis() - l.since < CONNECT_TIMEOUT) {
					thread.schedule(task(new Runnable() {
						@Override
						public void run() {
							connect(l);
						}
					}), ADVERTISING_PERIOD, TimeUnit.MILLISECONDS);
				} else {
					link = null;
					later(0, new Runnable() {
						@Override
						public void run() {
							if (!l.shadow.isClosed()) {
								l.app.onConnectionStateChange(l.gatt, GATT_ERROR, BluetoothProfile.STATE_DISCONNECTED);
							}
						}
					});
				}
				return;
			}
			l.connected = true;
		}
		l.shadow.notifyConnection(address);	// the proxy passes CONNECTED on
	}

	private static boolean isInside(Thread t, String method) {
		if (t == Thread.currentThread() || !t.isAlive()) {
			return false;
		}
		for (StackTraceElement e : t.getStackTrace()) {
			if (e.getMethodName().equals(method)) {
				return true;
			}
		}
		return false;
	}

	/** the link goes down from the insole's side (power, range, reboot): DISCONNECTED after delay */
	private void loseLink(final Link l, long delay) {
		l.stream = null;
		l.gaitOn = false;
		thread.schedule(task(new Runnable() {
			@Override
			public void run() {
				synchronized (Insole.this) {
					if (!l.connected) {
						return;	// not connected yet: the phone goes on trying
					}
					if (link == l) {
						link = null;
					}
					l.connected = false;
					l.lossStatus = GATT_CONN_TIMEOUT;
				}
				l.shadow.notifyDisconnection(address);	// the proxy passes DISCONNECTED on
			}
		}), delay, TimeUnit.MILLISECONDS);
	}

	/**
	 * One connection: the BluetoothGatt the app got, its callback, the services of this
	 * connection (new objects each time, as on a phone) and what the app enabled on it.
	 */
	private class Link extends BluetoothGattCallback {
		final BluetoothGatt gatt;
		final ShadowBluetoothGatt shadow;
		final BluetoothGattCallback app;
		final Thread caller;
		final long since = System.currentTimeMillis();
		final BluetoothGattCharacteristic c1, c2, c3, c4, identify, block;
		final Set<BluetoothGattCharacteristic> notifying = new java.util.HashSet<BluetoothGattCharacteristic>();
		volatile boolean connected = false;
		volatile int lossStatus = 0;
		volatile String stream;			// "REAL" or "GAME" while streaming
		volatile boolean gaitOn = false;
		int oadBlocks = -1, oadNext = 0, oadVersion = 0;

		Link(BluetoothGatt gatt, Thread caller) {
			this.gatt = gatt;
			this.caller = caller;
			shadow = shadowOf(gatt);
			app = shadow.getGattCallback();
			shadow.setGattCallback(this);

			BluetoothGattService s = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
			c1 = characteristic(s, FFF1, BluetoothGattCharacteristic.PROPERTY_WRITE, false);
			c2 = characteristic(s, FFF2, BluetoothGattCharacteristic.PROPERTY_NOTIFY, true);
			c3 = characteristic(s, FFF3, BluetoothGattCharacteristic.PROPERTY_WRITE, false);
			c4 = characteristic(s, FFF4, BluetoothGattCharacteristic.PROPERTY_NOTIFY, true);
			// Discovery here lists only FFF0, plus the OAD service on the TI variant; on a phone
			// getServices also lists the Generic Access service (1800) that every LE peripheral
			// has.
			shadow.addDiscoverableService(s);
			if (ti) {
				BluetoothGattService oad = new BluetoothGattService(OAD_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
				identify = characteristic(oad, OAD_IDENTIFY, BluetoothGattCharacteristic.PROPERTY_WRITE
						| BluetoothGattCharacteristic.PROPERTY_NOTIFY, true);
				block = characteristic(oad, OAD_BLOCK, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, false);
				shadow.addDiscoverableService(oad);
			} else {
				identify = null;
				block = null;
			}
		}

		private BluetoothGattCharacteristic characteristic(BluetoothGattService s, UUID uuid, int properties, boolean notify) {
			// Characteristics and descriptors made here carry read and write permissions; those a
			// phone discovers report permissions 0, since permissions are not sent over GATT.
			BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, properties,
					BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
			if (notify) {
				c.addDescriptor(new BluetoothGattDescriptor(CCCD,
						BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
				shadow.allowCharacteristicNotification(c);
			}
			s.addCharacteristic(c);
			return c;
		}

		boolean open() {
			return !shadow.isClosed() && connected;
		}

		// The shadow calls these on the app's thread, inside the app's gatt call: each is passed on
		// later, on the insole's thread.

		@Override
		public void onConnectionStateChange(final BluetoothGatt g, final int status, final int newState) {
			final int st = newState == BluetoothProfile.STATE_DISCONNECTED && lossStatus != 0 ? lossStatus : status;
			if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				synchronized (Insole.this) {
					connected = false;
					stream = null;
					gaitOn = false;
					if (link == this) {
						link = null;
					}
				}
			}
			later(newState == BluetoothProfile.STATE_CONNECTED ? 0 : WRITE_DELAY, new Runnable() {
				@Override
				public void run() {
					if (!shadow.isClosed()) {
						app.onConnectionStateChange(g, st, newState);
					}
				}
			});
		}

		@Override
		public void onServicesDiscovered(final BluetoothGatt g, final int status) {
			later(DISCOVERY_DELAY, new Runnable() {
				@Override
				public void run() {
					if (open()) {
						app.onServicesDiscovered(g, status);
					}
				}
			});
		}

		@Override
		public void onDescriptorWrite(final BluetoothGatt g, final BluetoothGattDescriptor d, final int status) {
			final byte[] value = d.getValue() == null ? new byte[0] : d.getValue().clone();
			later(DESCRIPTOR_DELAY, new Runnable() {
				@Override
				public void run() {
					if (!open()) {
						return;
					}
					if (d.getUuid().equals(CCCD)) {
						if (value.length > 0 && (value[0] & 1) != 0) {
							notifying.add(d.getCharacteristic());
						} else {
							notifying.remove(d.getCharacteristic());
						}
					}
					app.onDescriptorWrite(g, d, status);
				}
			});
		}

		@Override
		public void onCharacteristicWrite(final BluetoothGatt g, final BluetoothGattCharacteristic c, final int status) {
			final byte[] value = c.getValue() == null ? new byte[0] : c.getValue().clone();
			later(WRITE_DELAY, new Runnable() {
				@Override
				public void run() {
					if (!open()) {
						return;
					}
					app.onCharacteristicWrite(g, c, status);
					received(Link.this, c, value);
				}
			});
		}

		/** The insole notifies: the value is set on the app's own characteristic object, then the app is called. */
		void notify(final BluetoothGattCharacteristic c, final byte[] value) {
			later(REPLY_DELAY, new Runnable() {
				@Override
				public void run() {
					// Delivery here depends only on the CCCD write recorded in notifying, and
					// never on whether the app called setCharacteristicNotification; on a phone,
					// onCharacteristicChanged comes only for characteristics the app has also
					// enabled with setCharacteristicNotification.
					if (open() && notifying.contains(c)) {
						c.setValue(value);
						app.onCharacteristicChanged(gatt, c);
					}
				}
			});
		}
	}

	// ------------------------------------------------------------------ the protocol

	private void received(Link l, BluetoothGattCharacteristic c, byte[] v) {
		String tag = v.length >= 4 ? new String(v, 0, 4, java.nio.charset.StandardCharsets.ISO_8859_1) : "";
		if (c == l.c1) {
			if (!tag.equals("NOPP")) {
				log(tag);
			}
			if (tag.equals("TIME") && v.length == 20) {
				setClock(v);
				l.notify(l.c2, TIME_REPLY.clone());
			} else if (tag.equals("REVI")) {
				l.notify(l.c2, reviReply());
			} else if (tag.equals("BATT")) {
				l.notify(l.c2, battReply());
			} else if (tag.equals("SEND") && v.length >= 6) {
				l.notify(l.c2, sendReply(v[4], v[5]));
			} else if (tag.equals("SENT") && v.length >= 5) {
				l.notify(l.c2, sentReply(v[4] & 0xFF));
			}
		} else if (c == l.c3) {
			log(tag);
			if (tag.equals("REAL") || tag.equals("GAME")) {
				l.stream = tag;
			} else if (tag.equals("GAIT")) {
				l.gaitOn = true;
			} else if (tag.equals("REOF")) {
				l.stream = null;
				l.gaitOn = false;
			}
			// FREQ (hz/255, hz%255) is taken without effect: the stand-in keeps 27 samples a second
		} else if (c == l.identify) {
			if (v.length == 20) {
				log("REVI_TI");
				l.notify(l.identify, reviTiReply());
			} else if (v.length >= 4) {
				log("OAD");
				l.oadVersion = (v[0] & 0xFF) | (v[1] & 0xFF) << 8;
				l.oadBlocks = ((v[2] & 0xFF) | (v[3] & 0xFF) << 8) / 4;
				l.oadNext = 0;
			}
		} else if (c == l.block && v.length >= 2 && l.oadBlocks > 0) {
			int n = (v[0] & 0xFF) | (v[1] & 0xFF) << 8;
			if (n == l.oadNext) {
				l.oadNext++;
			}
			if (l.oadNext == l.oadBlocks) {
				reboot(l, l.oadVersion);
			}
		}
	}

	private synchronized void log(String command) {
		commands.add(command);
	}

	private synchronized void setClock(byte[] v) {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(((v[4] & 0xFF) << 8) | (v[5] & 0xFF), v[6], v[7] + 1, v[8], v[9], v[10]);
		clockOffset = cal.getTimeInMillis() - System.currentTimeMillis();
		clockOffset = Math.round(clockOffset / 1000.0) * 1000;
		user = (v[16] & 0xFF) << 24 | (v[17] & 0xFF) << 16 | (v[18] & 0xFF) << 8 | (v[19] & 0xFF);
	}

	private synchronized byte[] reviReply() {
		byte[] r = new byte[20];
		r[0] = 'R';
		r[1] = 'E';
		r[2] = 'V';
		r[3] = 'I';
		r[8] = (byte) (version >> 8);
		r[9] = (byte) version;
		r[10] = (byte) platform;
		r[11] = (byte) maker;
		return r;
	}

	private synchronized byte[] reviTiReply() {
		int ver = (version << 1) | tiImage;
		int words = 0x7C00 / 4;	// image length in 4-byte words
		return new byte[] { (byte) ver, (byte) (ver >> 8), (byte) words, (byte) (words >> 8), 0, 0, 0, 0, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0, 0 };
	}

	private synchronized byte[] battReply() {
		byte[] r = new byte[20];
		r[0] = 'B';
		r[1] = 'A';
		r[2] = 'T';
		r[3] = 'T';
		r[6] = (byte) (battery >> 8);
		r[7] = (byte) battery;
		return r;
	}

	/** SEND month0 day0: 00 00 00 01 00, hours 16-23, 8-15, 0-7 (low bit = first hour), ..., package count @11 */
	private synchronized byte[] sendReply(int month0, int day0) {
		Calendar today = Calendar.getInstance();
		today.setTime(now());
		Calendar day = History.dayOf(today, month0, day0);
		sentDay = day.getTimeInMillis();
		boolean[] hours = history.hours(day, today);
		int count = 0;
		byte[] r = new byte[20];
		r[3] = 1;
		for (int h = 0; h < 24; h++) {
			if (hours[h]) {
				count += 3;
				r[7 - h / 8] |= (byte) (1 << (h % 8));
			}
		}
		r[11] = (byte) count;
		return r;
	}

	/** SENT i: the minutes of package i of the day SEND chose (20 minutes of the i/3-th hour that has data) */
	private synchronized byte[] sentReply(int i) {
		byte[] r = new byte[20];
		Arrays.fill(r, (byte) 0xFF);	// no such package
		if (sentDay < 0) {
			return r;
		}
		Calendar today = Calendar.getInstance();
		today.setTime(now());
		Calendar day = Calendar.getInstance();
		day.setTimeInMillis(sentDay);
		boolean[] hours = history.hours(day, today);
		byte[] minutes = history.minutes(day, today);
		int n = 0;
		for (int h = 0; h < 24; h++) {
			if (!hours[h]) {
				continue;
			}
			if (i / 3 == n) {
				System.arraycopy(minutes, h * 60 + (i % 3) * 20, r, 0, 20);
				return r;
			}
			n++;
		}
		return r;
	}

	/** The image is in: the insole restarts with it (the link drops) and comes back after a while. */
	private void reboot(final Link l, final int imageVersion) {
		thread.schedule(task(new Runnable() {
			@Override
			public void run() {
				synchronized (Insole.this) {
					version = imageVersion >> 1;
					tiImage = imageVersion & 1;
					on = false;
				}
				loseLink(l, 0);
				thread.schedule(task(new Runnable() {
					@Override
					public void run() {
						synchronized (Insole.this) {
							on = true;
						}
					}
				}), REBOOT_TIME, TimeUnit.MILLISECONDS);
			}
		}), 300, TimeUnit.MILLISECONDS);
	}

	// ------------------------------------------------------------------ the sensor

	/** Every 111 ms: three samples of the foot; the steps go into today's minutes (none while REAL streams), and to the app if it streams. */
	private void sense() {
		int[][] s = new int[3][];
		for (int k = 0; k < 3; k++) {
			s[k] = motion.next();
		}
		Link l;
		byte[] gaitFrame = null;
		synchronized (this) {
			long walk = motion.getWalkStrides();
			long run = motion.getRunStrides();
			long newWalk = walk - walkStridesSeen;
			long newRun = run - runStridesSeen;
			walkStridesSeen = walk;
			runStridesSeen = run;
			if (newWalk + newRun > 0) {
				if (link == null || !"REAL".equals(link.stream)) {	// no minutes are kept while the app counts from REAL
					history.addLive(now(), (int) (2 * newWalk), (int) (2 * newRun));
				}
				countGait((int) newWalk, (int) newRun);
			}
			l = link;
			if (l == null || !l.connected) {
				return;
			}
			if (l.gaitOn && ++gaitTick % 5 == 0) {
				gaitFrame = gaitFrame(gaitTick % 10 == 0 ? 2 : 1);
			}
		}
		if (l.stream != null) {
			boolean negated = !ti || version >= 16;
			byte[] f = new byte[20];
			f[0] = (byte) (frameNumber >> 8);
			f[1] = (byte) frameNumber;
			frameNumber++;
			for (int k = 0; k < 3; k++) {
				put(f, 2 + 6 * k, s[k][0]);
				put(f, 4 + 6 * k, negated ? -s[k][1] : s[k][1]);
				put(f, 6 + 6 * k, negated ? -s[k][2] : s[k][2]);
			}
			l.notify(l.c4, f);
		}
		if (gaitFrame != null) {
			l.notify(l.c4, gaitFrame);
		}
	}

	private static void put(byte[] f, int i, int v) {
		f[i] = (byte) v;
		f[i + 1] = (byte) (v >> 8);
	}

	/** the gait counters of the firmware: per stride one of walk/run, one toe direction, one strike type */
	private void countGait(int walk, int run) {
		for (int k = 0; k < walk + run; k++) {
			boolean running = k >= walk;
			gait[running ? 1 : 0]++;
			int n = gait[0] + gait[1];
			gait[n % 7 == 0 ? 2 : n % 11 == 0 ? 4 : 3]++;			// in-toe, straight, out-toe
			if (running) {
				gait[n % 4 == 0 ? 6 : 5]++;						// forefoot, whole foot
			} else {
				gait[n % 5 == 0 ? 6 : 7]++;						// whole foot, rear foot
			}
		}
	}

	/** "GA", type, then 24-bit big-endian counters (type 1: walk, run, in-toe, straight, out-toe; type 2: forefoot, whole, rear) */
	private byte[] gaitFrame(int type) {
		byte[] f = new byte[20];
		f[0] = 'G';
		f[1] = 'A';
		f[2] = (byte) type;
		int[] values = type == 1 ? new int[] { gait[0], gait[1], gait[2], gait[3], gait[4] }
				: new int[] { gait[5], gait[6], gait[7] };
		for (int k = 0; k < values.length; k++) {
			f[3 + 3 * k] = (byte) (values[k] >> 16);
			f[4 + 3 * k] = (byte) (values[k] >> 8);
			f[5 + 3 * k] = (byte) values[k];
		}
		return f;
	}
}
