package com.jalmerel.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

import com.jalmerel.host.insole.Insole;
import com.jalmerel.ruizuo.service.BleService;
import com.jalmerel.stubserver.StubServer;

/**
 * The host's part of the start, on Robolectric: it launches the manifest's launcher activity, brings up each activity
 * and service that the app starts (Robolectric starts none by itself), hands back activity results, and drives the
 * screen as a user would: tap a view by its id name, type text, press back, wait, take a shot (PNG of every window
 * on screen, with the texts on it). {@link Start} reads these steps from standard input; the tests call them directly.
 */
public final class Host {

	private static final class Screen {
		final ActivityController<? extends Activity> controller;
		final int requestCode;

		Screen(ActivityController<? extends Activity> controller, int requestCode) {
			this.controller = controller;
			this.requestCode = requestCode;
		}
	}

	/** The host booted last in this JVM. */
	private static Host last;

	private final Application app = RuntimeEnvironment.getApplication();
	private final Deque<Screen> stack = new ArrayDeque<Screen>();
	private final Map<String, ServiceController<? extends Service>> services = new HashMap<String, ServiceController<? extends Service>>();
	private final PrintStream out;
	private final File shotDir;
	private int shots;
	private Activity shown;

	private final List<Insole> insoles = new ArrayList<Insole>();
	private final List<Intent> opened = new ArrayList<Intent>();

	/** The app's last request that no activity of the app answers (camera, gallery...), for {@link #photo}. */
	private Intent outside;

	/** The SurfaceViews whose surface is created (they show in a window). */
	private final java.util.Set<android.view.SurfaceView> surfaces = java.util.Collections.newSetFromMap(
			new java.util.WeakHashMap<android.view.SurfaceView, Boolean>());

	public Host(PrintStream out, File shotDir) {
		this.out = out;
		this.shotDir = shotDir;
	}

	/**
	 * The host around the app: the replacement backend, a phone with Bluetooth LE and the stand-in insole switched
	 * on within reach, and the app's BLE service ready to be bound. The app itself (MyApp) is already up.
	 */
	public static Host boot(PrintStream out, File shotDir) {
		// a service that the app binds and the host does not serve is made, bound, unbound and destroyed as on a phone
		System.setProperty("robolectric.bindRealServices", "true");
		// the phone's storage is mounted (downloads, pictures)
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		// the phone plays every sound clip it is given (the voice prompts' short clips: 0.4 s each)
		org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(new org.robolectric.shadows.ShadowMediaPlayer.MediaInfoProvider() {
			public org.robolectric.shadows.ShadowMediaPlayer.MediaInfo get(org.robolectric.shadows.util.DataSource source) {
				return new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(400, 0);
			}
		});
		StubServer.start();
		Insole.enableBluetoothLe(RuntimeEnvironment.getApplication());
		Host host = new Host(out, shotDir);
		Insole.removeAll();
		host.insole(1);
		host.bindable(BleService.class);
		// as on a phone: an activity that unbinds gets no onServiceDisconnected (BleBaseActivity would bind again)
		shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false);
		// the previous test's activities, which Robolectric leaves as they were, leave the screen: their timers
		// (a connect to the default insole, for one) would run on into this test
		if (last != null) {
			last.closeAll();
		}
		last = host;
		return host;
	}

	public Insole insole() {
		return insole(1);
	}

	/** Insole {@code n} (1: the first), made at first use and switched on within reach: the next address and serial label. */
	public Insole insole(int n) {
		while (insoles.size() < n) {
			int i = insoles.size();
			insoles.add(new Insole(String.format("CC:30:01:01:86:%02X", 0xCE + i), String.format("ICW01-%06d", 100046 + i)).powerOn());
		}
		return insoles.get(n - 1);
	}

	/** Starts the launcher activity (or the given intent) and shows it. */
	public Host launch(Intent intent) {
		if (intent == null) {
			intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		}
		open(intent, -1);
		settle();
		return this;
	}

	public Activity top() {
		Screen s = stack.peek();
		return s == null ? null : s.controller.get();
	}

	/** The activities the host keeps open, top first. */
	public List<Activity> activities() {
		List<Activity> list = new ArrayList<Activity>();
		for (Screen s : stack) {
			list.add(s.controller.get());
		}
		return list;
	}

	public <T extends Activity> T top(Class<T> cls) {
		Activity a = top();
		if (!cls.isInstance(a)) {
			throw new AssertionError("on screen: " + (a == null ? "nothing" : a.getClass().getName()) + ", not " + cls.getName());
		}
		return cls.cast(a);
	}

	/** The intents of the activities opened so far, in order (also those that closed again at once). */
	public List<Intent> opened() {
		return new ArrayList<Intent>(opened);
	}

	public ServiceController<? extends Service> service(Class<? extends Service> cls) {
		return services.get(cls.getName());
	}

	/** Taps the shown view with this id name (dialogs and pop-ups first, then the activity). */
	public Host tap(String idName) {
		View v = find(idName);
		if (!v.performClick()) {
			v.callOnClick();
		}
		settle();
		return this;
	}

	/** Taps item {@code position} of the list (ListView, GridView, RecyclerView...) with this id name, or of the list on the shown page of the pager with this id name. */
	public Host item(String idName, int position) {
		return item(idName, position, false);
	}

	/** Long-presses item {@code position} of the list with this id name (as {@link #item} finds it), or with no position (under 0) the view itself. */
	public Host hold(String idName, int position) {
		if (position < 0) {
			find(idName).performLongClick();
			return settle();
		}
		return item(idName, position, true);
	}

	private Host item(String idName, int position, boolean hold) {
		View v = find(idName);
		if (!(v instanceof AdapterView) && v instanceof ViewGroup && shownList((ViewGroup) v) != null) {
			v = shownList((ViewGroup) v);
		}
		if (v instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) v;
			int first = list.getFirstVisiblePosition();
			View child = list.getChildAt(position - first);
			if (child == null && list instanceof AbsListView) {
				((AbsListView) list).setSelection(position);
				idle();
				child = list.getChildAt(position - list.getFirstVisiblePosition());
			}
			AdapterView.OnItemLongClickListener longClick = list.getOnItemLongClickListener();
			if (hold && longClick != null) {
				longClick.onItemLongClick(list, child, position, list.getItemIdAtPosition(position));
			} else if ((hold || !list.performItemClick(child, position, list.getItemIdAtPosition(position))) && child != null) {
				press(child, hold);	// rows that listen to their own clicks
			}
		} else if (v instanceof ViewGroup) {
			press(((ViewGroup) v).getChildAt(position), hold);
		} else {
			throw new AssertionError(idName + " is no list");
		}
		settle();
		return this;
	}

	private static boolean press(View v, boolean hold) {
		return hold ? v.performLongClick() : v.performClick();
	}

	/** In a pager (ViewPager...), the list on the page that shows. */
	public static AdapterView<?> shownList(ViewGroup pager) {
		try {
			pager.getClass().getMethod("getCurrentItem");
		} catch (NoSuchMethodException e) {
			return null;
		}
		AdapterView<?> shown = null;
		int most = 0;
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			Rect r = new Rect();
			if (page instanceof AdapterView && page.isShown() && page.getGlobalVisibleRect(r) && r.width() * r.height() > most) {
				shown = (AdapterView<?>) page;
				most = r.width() * r.height();
			}
		}
		return shown;
	}

	/** Swipes the pager (ViewPager...) with this id name to page {@code position}. */
	public Host page(String idName, int position) {
		View v = find(idName);
		try {
			v.getClass().getMethod("setCurrentItem", int.class).invoke(v, position);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(idName + " is no pager");
		}
		settle();
		return this;
	}

	/** A finger drags across the shown view with this id name, from its left edge to its right edge. */
	public Host swipe(String idName) {
		View v = drawn(find(idName));
		long t = android.os.SystemClock.uptimeMillis();
		float y = v.getHeight() / 2f;
		float w = v.getWidth();
		v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, w * 0.05f, y, 0));
		for (int i = 1; i <= 9; i++) {
			v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, w * (0.05f + 0.1f * i), y, 0));
		}
		v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, w * 0.95f, y, 0));
		settle();
		return this;
	}

	/** A finger touches the shown view with this id name at a fraction of its width (0.25: the left quarter). */
	public Host touch(String idName, float fraction) {
		View v = drawn(find(idName));
		long t = android.os.SystemClock.uptimeMillis();
		float x = v.getWidth() * fraction;
		float y = v.getHeight() / 2f;
		v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
		settle();
		return this;
	}

	/** A view under a finger has been drawn on screen (Robolectric draws nothing by itself). */
	private static View drawn(View v) {
		v.draw(new Canvas(Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888)));
		return v;
	}

	/** Turns the picker (NumberPicker...) with this id name to value {@code value}. */
	public Host pick(String idName, int value) {
		View v = find(idName);
		try {
			v.getClass().getMethod("setValue", int.class).invoke(v, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(idName + " is no picker");
		}
		settle();
		return this;
	}

	/** Types text into the shown view with this id name; into a number wheel (or its text field): picks that value. */
	public Host type(String idName, String text) {
		View v = find(idName);
		android.widget.NumberPicker wheel = v instanceof android.widget.NumberPicker ? (android.widget.NumberPicker) v
				: v.getParent() instanceof android.widget.NumberPicker ? (android.widget.NumberPicker) v.getParent() : null;
		if (wheel != null) {
			String[] shown = wheel.getDisplayedValues();
			int value = shown == null ? Integer.parseInt(text.trim()) : wheel.getMinValue() + java.util.Arrays.asList(shown).indexOf(text.trim());
			if (value < wheel.getMinValue() || value > wheel.getMaxValue()) {
				throw new AssertionError(text + " is no choice of " + idName);
			}
			wheel.setValue(value);
		} else {
			((TextView) v).setText(text);
		}
		settle();
		return this;
	}

	/** The back key: to the topmost dialog if one shows, else to the activity. */
	public Host back() {
		List<View> roots = roots();
		View topRoot = roots.isEmpty() ? null : roots.get(roots.size() - 1);
		Activity a = top();
		if (topRoot != null && a != null && topRoot != a.getWindow().getDecorView()) {
			topRoot.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
			topRoot.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
		} else if (a != null) {
			// as the key comes: onKeyDown/onKeyUp first (the app's own handling), then onBackPressed
			a.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
			a.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
		}
		settle();
		return this;
	}

	private long realTimeDivisor = 5;

	/**
	 * How much real time a wait gives the app's real-time threads and timers: the looper's clock moves by the whole
	 * wait, real time by a {@code divisor}-th of it (5 in the tests, to be quick; 1 in the start, where both clocks
	 * must go together as on a phone).
	 */
	public Host realTime(long divisor) {
		realTimeDivisor = divisor;
		return this;
	}

	/** Lets time pass: the main looper's clock moves on, and real threads (network, device) get real time. */
	public Host waitMs(long ms) {
		long step = 50;
		for (long t = 0; t < ms; t += step) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
			try {
				Thread.sleep(step / realTimeDivisor);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			process();
		}
		settle();
		return this;
	}

	/** Waits (at most {@code ms} of real and looper time) until the condition holds. */
	public boolean waitFor(long ms, java.util.concurrent.Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + ms;
		while (true) {
			try {
				if (Boolean.TRUE.equals(condition.call())) {
					return true;
				}
			} catch (Exception e) {
				// not yet
			} catch (AssertionError e) {
				// not yet
			}
			if (System.currentTimeMillis() > end) {
				return false;
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			process();
		}
	}

	/** A condition for {@link #waitFor}: a view with this id name shows. */
	public java.util.concurrent.Callable<Boolean> showing(final String idName) {
		return new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return isShowing(idName);
			}
		};
	}

	/** The text of the shown text view with this id name. */
	public String text(String idName) {
		return ((android.widget.TextView) find(idName)).getText().toString();
	}

	/** Whether a view with this id name shows now. */
	public boolean isShowing(String idName) {
		try {
			find(idName);
			return true;
		} catch (AssertionError e) {
			return false;
		}
	}

	/** A condition for {@link #waitFor}: this activity is on top. */
	public java.util.concurrent.Callable<Boolean> on(final Class<? extends Activity> cls) {
		return new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return cls.isInstance(top());
			}
		};
	}

	/** Runs what is due on the main looper, opens started activities and services, closes finished ones. */
	public Host settle() {
		for (int i = 0; i < 50 && process(); i++) {
			// until nothing more changes
		}
		Activity a = top();
		if (a != shown) {
			shown = a;
			if (a != null) {
				out.println("SCREEN " + a.getClass().getName());
				shot();
			}
		}
		return this;
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private final WebPages pages = new WebPages();

	private boolean process() {
		idle();
		boolean changed = false;
		for (View root : roots()) {
			changed |= pages.load(root);
			scroll(root);
		}
		ShadowApplication sa = shadowOf(app);
		Intent si;
		while ((si = sa.getNextStartedService()) != null) {
			if (realBound(si)) {
				continue;	// a bindService call, which Robolectric lists with the starts too: it made the service itself
			}
			startService(si);
			changed = true;
		}
		while ((si = sa.getNextStoppedService()) != null) {
			ServiceController<? extends Service> sc = services.remove(serviceClass(si));
			if (sc != null) {
				sc.destroy();
				changed = true;
			}
		}
		Activity a = top();
		Intent started;
		while ((started = sa.getNextStartedActivity()) != null) {
			// every start is logged twice by Robolectric: as an intent and as an intent with its request code
			ShadowActivity.IntentForResult forResult = a == null ? null : shadowOf(a).getNextStartedActivityForResult();
			if (open(started, forResult == null ? -1 : forResult.requestCode)) {
				a = top();
				changed = true;
			}
		}
		while (!stack.isEmpty() && top().isFinishing()) {
			close();
			changed = true;
		}
		surfaces();
		toasts();
		for (java.util.Iterator<Screen> it = stack.iterator(); it.hasNext();) {
			Screen s = it.next();
			if (s.controller.get().isFinishing()) {
				out.println("CLOSE " + s.controller.get().getClass().getName());
				it.remove();
				s.controller.destroy();
				closeWindowsOf(s.controller.get());
				changed = true;
			}
		}
		if (changed) {
			idle();
		}
		return changed;
	}

	private int toasts;

	/** Prints each toast shown since the last look, as the screen's texts are printed: its text, or the texts on its own view. */
	private void toasts() {
		List<android.widget.Toast> shown = shadowOf(app).getShownToasts();
		for (; toasts < shown.size(); toasts++) {
			android.widget.Toast t = shown.get(toasts);
			try {
				Field text = org.robolectric.shadows.ShadowToast.class.getDeclaredField("text");
				text.setAccessible(true);
				out.println("toast: " + (t.getView() == null ? text.get(org.robolectric.shadow.api.Shadow.extract(t)) : allText(t.getView())));
			} catch (ReflectiveOperationException e) {
				throw new AssertionError(e);
			}
		}
	}

	private static String allText(View v) {
		if (v instanceof TextView) {
			return ((TextView) v).getText().toString();
		}
		StringBuilder s = new StringBuilder();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			s.append(allText(((ViewGroup) v).getChildAt(i)));
		}
		return s.toString();
	}

	/**
	 * A frame's part of drawing, which Robolectric does not do: each shown view moves its scroll animation on (a
	 * pager turning to the page it was set to), by the looper's clock.
	 */
	private static void scroll(View v) {
		if (!v.isShown()) {
			return;
		}
		v.computeScroll();
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				scroll(g.getChildAt(i));
			}
		}
	}

	/**
	 * The platform's part for SurfaceViews (Robolectric gives them a fake holder and calls nothing): a surface is
	 * created when its view shows in a window and destroyed when it no longer does, as on a phone.
	 */
	private void surfaces() {
		java.util.Set<android.view.SurfaceView> shownNow = new java.util.HashSet<android.view.SurfaceView>();
		for (View root : allRoots()) {
			collectSurfaces(root, shownNow);
		}
		for (android.view.SurfaceView sv : shownNow) {
			if (surfaces.add(sv)) {
				org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(sv).getFakeSurfaceHolder();
				for (android.view.SurfaceHolder.Callback cb : new ArrayList<android.view.SurfaceHolder.Callback>(holder.getCallbacks())) {
					cb.surfaceCreated(holder);
					cb.surfaceChanged(holder, android.graphics.PixelFormat.TRANSLUCENT, sv.getWidth(), sv.getHeight());
				}
			}
		}
		for (java.util.Iterator<android.view.SurfaceView> it = surfaces.iterator(); it.hasNext();) {
			android.view.SurfaceView sv = it.next();
			if (!shownNow.contains(sv)) {
				it.remove();
				org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(sv).getFakeSurfaceHolder();
				for (android.view.SurfaceHolder.Callback cb : new ArrayList<android.view.SurfaceHolder.Callback>(holder.getCallbacks())) {
					cb.surfaceDestroyed(holder);
				}
			}
		}
	}

	private static void collectSurfaces(View v, java.util.Set<android.view.SurfaceView> into) {
		if (!v.isShown()) {
			return;
		}
		if (v instanceof android.view.SurfaceView) {
			into.add((android.view.SurfaceView) v);
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collectSurfaces(g.getChildAt(i), into);
			}
		}
	}

	@SuppressWarnings("unchecked")
	private boolean open(Intent intent, int requestCode) {
		String cls = activityClass(intent);
		if (cls == null) {
			out.println("NO ACTIVITY FOR " + intent);
			outside = intent;
			return false;
		}
		Activity below = top();
		try {
			ActivityController<? extends Activity> c = Robolectric.buildActivity(
					(Class<? extends Activity>) Class.forName(cls), intent);
			if (below != null) {
				shadowOf(Looper.getMainLooper()).idle();
			}
			c.create().start().postCreate(null).resume().visible().topActivityResumed(true).windowFocusChanged(true);
			if (below != null) {
				for (Screen s : stack) {
					if (s.controller.get() == below) {
						s.controller.pause().stop();	// finishing or not: it leaves the screen
					}
				}
			}
			stack.push(new Screen(c, requestCode));
			opened.add(intent);
			out.println("OPEN " + cls);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
		return true;
	}

	/**
	 * Every open activity of this host, top first, goes through the rest of its life (pause, stop, destroy), once
	 * Robolectric has reset the test's environment: what the activity registered there (receivers, the window's
	 * messages) is gone, and the step that undoes it throws; the steps before it have run.
	 */
	private void closeAll() {
		while (!stack.isEmpty()) {
			try {
				stack.pop().controller.close();
			} catch (RuntimeException gone) {
				out.println("CLOSED " + gone);
			}
		}
	}

	private void close() {
		Screen s = stack.pop();
		Activity a = s.controller.get();
		out.println("CLOSE " + a.getClass().getName());
		ShadowActivity sa = shadowOf(a);
		// as on a phone: the finishing activity pauses, the one below comes back, then the finishing one stops
		// (the app counts started and stopped activities to know whether it is in the foreground)
		s.controller.pause();
		Activity below = top();
		if (below != null) {
			if (s.requestCode >= 0) {
				shadowOf(below).receiveResult(a.getIntent(), sa.getResultCode(), sa.getResultIntent());
			}
			Screen b = stack.peek();
			b.controller.restart().resume().topActivityResumed(true).windowFocusChanged(true);
		}
		s.controller.stop().destroy();
		closeWindowsOf(a);
	}

	/** As the phone does when an activity is destroyed: the windows it left open (dialogs not dismissed) go with it. */
	private static void closeWindowsOf(Activity a) {
		WindowManagerGlobal.getInstance().closeAll(a.getActivityToken(), a.getClass().getName(), "Activity");
	}

	private String activityClass(Intent intent) {
		if (intent.getComponent() != null) {
			return intent.getComponent().getClassName();
		}
		intent = new Intent(intent);
		intent.setPackage(app.getPackageName());
		List<ResolveInfo> infos = app.getPackageManager().queryIntentActivities(intent, 0);
		return infos.isEmpty() ? null : infos.get(0).activityInfo.name;
	}

	private String serviceClass(Intent intent) {
		if (intent.getComponent() != null) {
			return intent.getComponent().getClassName();
		}
		intent.setPackage(app.getPackageName());
		List<ResolveInfo> infos = app.getPackageManager().queryIntentServices(intent, 0);
		return infos.isEmpty() ? null : infos.get(0).serviceInfo.name;
	}

	/** Whether Robolectric's real bound services (robolectric.bindRealServices) hold a service of this intent's class. */
	private boolean realBound(Intent intent) {
		String cls = serviceClass(intent);
		Object bound = org.robolectric.util.ReflectionHelpers.getField(org.robolectric.shadow.api.Shadow.extract(
				org.robolectric.shadows.ShadowInstrumentation.getInstrumentation()), "realBoundServices");
		Map<?, ?> records = org.robolectric.util.ReflectionHelpers.getField(bound, "records");
		synchronized (bound) {
			return cls != null && records.containsKey(new ComponentName(app.getPackageName(), cls));
		}
	}

	/** Creates the service (once) and hands it the start command; also registers it for bindService. */
	@SuppressWarnings("unchecked")
	public ServiceController<? extends Service> startService(Intent intent) {
		String cls = serviceClass(intent);
		if (cls == null) {
			out.println("NO SERVICE FOR " + intent);
			return null;
		}
		ServiceController<? extends Service> sc = services.get(cls);
		try {
			if (sc == null) {
				sc = Robolectric.buildService((Class<? extends Service>) Class.forName(cls), intent).create();
				services.put(cls, sc);
				shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setClassName(app, cls), new ComponentName(app, cls), sc.get().onBind(intent));
			}
			sc.withIntent(intent).startCommand(0, services.size());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
		return sc;
	}

	/** Creates a service that the app binds, before it binds it. */
	@SuppressWarnings("unchecked")
	public ServiceController<? extends Service> bindable(Class<? extends Service> cls) {
		ServiceController<? extends Service> sc = services.get(cls.getName());
		if (sc == null) {
			Intent intent = new Intent(app, cls);
			sc = Robolectric.buildService(cls, intent).create();
			services.put(cls.getName(), sc);
			shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, cls), sc.get().onBind(intent));
		}
		return sc;
	}

	/** The shown view with this id name, in the topmost window that has it. */
	public View find(String idName) {
		int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
		if (id == 0) {
			// the platform's own views (the list of an AlertDialog: select_dialog_listview)
			id = app.getResources().getIdentifier(idName, "id", "android");
		}
		if (id == 0) {
			throw new AssertionError("no id named " + idName);
		}
		for (int frame = 0; frame < 2; frame++) {
			if (frame > 0) {
				// a window that has just opened (a pop-up) is laid out at the next frame
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			}
			List<View> roots = roots();
			// first a view within the visible screen area (not an off-screen page of a pager), then any shown one
			for (int pass = 0; pass < 2; pass++) {
				for (int i = roots.size() - 1; i >= 0; i--) {
					View v = findShown(roots.get(i), id, pass == 0);
					if (v != null) {
						return v;
					}
				}
			}
		}
		throw new AssertionError("no shown view " + idName + " on " + (top() == null ? "nothing" : top().getClass().getName()));
	}

	private static View findShown(View v, int id, boolean onScreen) {
		if (!v.isShown()) {
			return null;
		}
		if (v.getId() == id && (!onScreen || v.getGlobalVisibleRect(new Rect()))) {
			return v;
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View f = findShown(g.getChildAt(i), id, onScreen);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	/** The windows on screen, bottom first: the top activity's, then its dialogs and pop-ups. */
	public List<View> roots() {
		List<View> all = allRoots();
		Activity a = top();
		int from = a == null ? -1 : all.indexOf(a.getWindow().getDecorView());
		if (from < 0) {
			return all;
		}
		// a dialog shown while the activity resumed was added before the activity's own window: it still shows above it
		List<View> r = new ArrayList<View>(all.subList(from, all.size()));
		Object token = a.getWindow().getAttributes().token;
		for (int i = from - 1; i >= 0; i--) {
			View v = all.get(i);
			if (token != null && v.getLayoutParams() instanceof android.view.WindowManager.LayoutParams
					&& ((android.view.WindowManager.LayoutParams) v.getLayoutParams()).token == token
					&& ((android.view.WindowManager.LayoutParams) v.getLayoutParams()).type != android.view.WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
				r.add(1, v);
			}
		}
		return r;
	}

	/** Every window's root view, bottom first. */
	@SuppressWarnings("unchecked")
	public static List<View> allRoots() {
		try {
			Field f = WindowManagerGlobal.class.getDeclaredField("mViews");
			f.setAccessible(true);
			List<View> all = new ArrayList<View>((List<View>) f.get(WindowManagerGlobal.getInstance()));
			List<View> shown = new ArrayList<View>();
			for (View v : all) {
				if (v.isShown() && v.getWidth() > 0) {
					shown.add(v);
				}
			}
			return shown;
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The texts on screen, as "id: text" lines (id left out where the view has none). */
	public List<String> texts() {
		List<String> lines = new ArrayList<String>();
		for (View root : roots()) {
			collect(root, lines);
		}
		return lines;
	}

	/** True when some shown text on screen contains this. */
	public boolean shows(String text) {
		for (String line : texts()) {
			if (line.contains(text)) {
				return true;
			}
		}
		return false;
	}

	private void collect(View v, List<String> lines) {
		if (!v.isShown()) {
			return;
		}
		String id = "";
		if (v.getId() > 0) {
			try {
				id = v.getResources().getResourceEntryName(v.getId());
			} catch (RuntimeException e) {
				id = "";
			}
		}
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
			if (s != null && s.length() > 0) {
				lines.add((id.isEmpty() ? "" : id + ": ") + s.toString().replace('\n', ' '));
			} else if (v.isClickable() && !id.isEmpty()) {
				lines.add(id + ": (button)");
			}
		} else if (v.isClickable() && !id.isEmpty()) {
			lines.add(id + ": (button)");
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), lines);
			}
		}
	}

	/** Writes a PNG of all windows on screen and prints the texts on it. */
	public File shot() {
		List<View> roots = roots();
		File png = new File(shotDir, String.format("%03d-%s.png", ++shots, top() == null ? "none" : top().getClass().getSimpleName()));
		if (!roots.isEmpty()) {
			View base = roots.get(0);
			Bitmap bmp = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bmp);
			for (View root : roots) {
				int[] at = new int[2];
				root.getLocationOnScreen(at);
				if (root != base && root.getWidth() < base.getWidth()) {
					at[0] = Math.max(at[0], (base.getWidth() - root.getWidth()) / 2);
					at[1] = Math.max(at[1], (base.getHeight() - root.getHeight()) / 2);
				}
				canvas.save();
				canvas.translate(at[0], at[1]);
				root.draw(canvas);
				canvas.restore();
			}
			try {
				png.getParentFile().mkdirs();
				FileOutputStream o = new FileOutputStream(png);
				try {
					bmp.compress(Bitmap.CompressFormat.PNG, 100, o);
				} finally {
					o.close();
				}
			} catch (IOException e) {
				throw new AssertionError(e);
			}
		}
		out.println("SHOT " + png.getPath());
		for (String line : texts()) {
			out.println("  " + line);
		}
		return png;
	}

	/**
	 * The push service hands the app a push (the JPush stand-in's broadcasts): kind message (a custom message),
	 * notification (a notification arrived) or opened (the user opened it), with the push's JSON extras and its text.
	 */
	public Host push(String kind, String extrasJson, String text) {
		String action = kind.equals("message") ? cn.jpush.android.api.JPushInterface.ACTION_MESSAGE_RECEIVED
				: kind.equals("opened") ? cn.jpush.android.api.JPushInterface.ACTION_NOTIFICATION_OPENED
						: cn.jpush.android.api.JPushInterface.ACTION_NOTIFICATION_RECEIVED;
		Intent intent = new Intent(action);
		intent.addCategory(app.getPackageName());
		intent.setPackage(app.getPackageName());
		intent.putExtra(cn.jpush.android.api.JPushInterface.EXTRA_EXTRA, extrasJson);
		intent.putExtra(cn.jpush.android.api.JPushInterface.EXTRA_MESSAGE, text);
		intent.putExtra(cn.jpush.android.api.JPushInterface.EXTRA_ALERT, text);
		app.sendBroadcast(intent);
		settle();
		return this;
	}

	/**
	 * The camera or the gallery (outside the app) answers the app's last request for a picture with this image file:
	 * a camera request gets the bitmap as extra "data", a pick request the file's Uri. The picture lands on the
	 * phone's storage, which is mounted.
	 */
	public Host photo(File image) {
		if (outside == null || top() == null) {
			throw new AssertionError("no request for a picture is open");
		}
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		Intent data = new Intent();
		if (android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(outside.getAction())) {
			data.putExtra("data", picture(image));
		} else {
			data.setData(android.net.Uri.fromFile(image));
		}
		Intent request = outside;
		outside = null;
		shadowOf(top()).receiveResult(request, Activity.RESULT_OK, data);
		settle();
		return this;
	}

	/** The thread on which the pages' scripts call the app (a WebView's JavaBridge thread, which has a looper). */
	private android.os.Handler bridge;

	/**
	 * A script of the page in the shown WebView calls this method of the object that the app added to it as {@code name}
	 * (addJavascriptInterface), on the script thread; the arguments, split at spaces (the last takes the rest), are
	 * passed as the method's parameters (texts or numbers).
	 */
	public Host js(String name, String method, String args) {
		Object target = null;
		List<View> roots = roots();
		for (int i = roots.size() - 1; i >= 0 && target == null; i--) {
			android.webkit.WebView page = webView(roots.get(i));
			target = page == null ? null : shadowOf(page).getJavascriptInterface(name);
		}
		if (target == null) {
			throw new AssertionError("no shown page with " + name);
		}
		final Object on = target;
		for (final java.lang.reflect.Method m : target.getClass().getMethods()) {
			Class<?>[] types = m.getParameterTypes();
			String[] a = args.trim().split("\\s+", Math.max(1, types.length));
			if (m.getName().equals(method) && m.isAnnotationPresent(android.webkit.JavascriptInterface.class) && a.length >= types.length) {
				final Object[] values = new Object[types.length];
				for (int i = 0; i < types.length; i++) {
					values[i] = types[i] == String.class ? a[i] : types[i] == int.class ? (Object) Integer.valueOf(a[i]) : Float.valueOf(a[i]);
				}
				if (bridge == null) {
					android.os.HandlerThread thread = new android.os.HandlerThread("JavaBridge");
					thread.start();
					bridge = new android.os.Handler(thread.getLooper());
				}
				java.util.concurrent.FutureTask<Object> call = new java.util.concurrent.FutureTask<Object>(new java.util.concurrent.Callable<Object>() {
					public Object call() throws Exception {
						m.setAccessible(true);	// a bridge reaches the public methods of a class that is not public
						return m.invoke(on, values);
					}
				});
				bridge.post(call);
				try {
					call.get();
				} catch (Exception e) {
					throw new AssertionError(e.getCause());
				}
				return settle();
			}
		}
		throw new AssertionError(name + " has no method " + method + " for " + args);
	}

	/** The first shown WebView under this view. */
	private static android.webkit.WebView webView(View v) {
		if (v instanceof android.webkit.WebView && v.isShown()) {
			return (android.webkit.WebView) v;
		}
		for (int i = 0; v instanceof ViewGroup && v.isShown() && i < ((ViewGroup) v).getChildCount(); i++) {
			android.webkit.WebView page = webView(((ViewGroup) v).getChildAt(i));
			if (page != null) {
				return page;
			}
		}
		return null;
	}

	/** One step of the start's script: tap ID | item ID N | hold ID [N] | page ID N | type ID TEXT | pick ID N | swipe ID | touch ID F | js NAME.METHOD [ARGS] | chat FROM_USER TEXT | wechat on | push KIND JSON [TEXT] | photo FILE | see TEXT | scan insole [I]|FILE | insole [I] WHAT [V] | code ID PHONE | route M N | until ID [MS] | back | wait [MS] | shot. */
	public void step(String line) {
		String[] w = line.trim().split("\\s+", 3);
		if (w[0].isEmpty() || w[0].startsWith("#")) {
			return;
		}
		if (w[0].equals("tap")) {
			tap(w[1]);
		} else if (w[0].equals("item")) {
			item(w[1], Integer.parseInt(w[2]));
		} else if (w[0].equals("hold")) {
			hold(w[1], w.length > 2 ? Integer.parseInt(w[2]) : -1);
		} else if (w[0].equals("page")) {
			page(w[1], Integer.parseInt(w[2]));
		} else if (w[0].equals("type")) {
			type(w[1], w.length > 2 ? w[2] : "");
		} else if (w[0].equals("pick")) {
			pick(w[1], Integer.parseInt(w[2]));
		} else if (w[0].equals("swipe")) {
			swipe(w[1]);
		} else if (w[0].equals("touch")) {
			touch(w[1], Float.parseFloat(w[2]));
		} else if (w[0].equals("js") && w.length > 1 && w[1].contains(".")) {
			js(w[1].substring(0, w[1].indexOf('.')), w[1].substring(w[1].indexOf('.') + 1), w.length > 2 ? w[2] : "");
		} else if (w[0].equals("chat") && w.length > 2) {
			com.easemob.chat.EMChatManager.getInstance().deliverText(w[1], w[2]);
			settle();
		} else if (w[0].equals("wechat") && w.length > 1 && w[1].equals("on")) {
			// the phone has the WeChat app from now on, signed in to an account of its own
			Map<String, String> account = new HashMap<String, String>();
			account.put("userID", "wx-start");
			account.put("nickname", "微信跑者");
			account.put("openid", "open-start");
			account.put("unionid", "union-start");
			com.tencent.mm.sdk.openapi.WXAPIFactory.setInstalledApp(account);
		} else if (w[0].equals("push")) {
			String[] p = w[2].split("\\s+", 2);
			push(w[1], p[0], p.length > 1 ? p[1] : "");
		} else if (w[0].equals("photo")) {
			photo(new File(w[1]));
		} else if (w[0].equals("back")) {
			back();
		} else if (w[0].equals("wait")) {
			waitMs(w.length > 1 ? Long.parseLong(w[1]) : 1000);
		} else if (w[0].equals("shot")) {
			shot();
		} else if (w[0].equals("route") && w.length > 2) {
			// the phone goes north from a start line: N location fixes M metres apart (one each scan span)
			route(Double.parseDouble(w[1]), Integer.parseInt(w[2]));
		} else if (w[0].equals("until") && w.length > 1) {
			// waits (at most MS, default 20 s) until the view shows
			if (!waitFor(w.length > 2 ? Long.parseLong(w[2]) : 20000, showing(w[1]))) {
				out.println("! " + w[1] + " not shown");
			}
			settle();
		} else if (w[0].equals("code") && w.length > 2) {
			// the SMS: types the verification code that the server last sent to this phone (waits for it)
			final String phone = w[2].trim();
			waitFor(10000, new java.util.concurrent.Callable<Boolean>() {
				public Boolean call() {
					return StubServer.lastCode(phone) != null;
				}
			});
			type(w[1], String.valueOf(StubServer.lastCode(phone)));
		} else if (w[0].equals("see") && w.length > 1) {
			// waits (at most 120 s) until this text shows on screen
			final String text = line.trim().substring(4).trim();
			if (!waitFor(120000, new java.util.concurrent.Callable<Boolean>() {
				public Boolean call() {
					return shows(text);
				}
			})) {
				out.println("! not seen: " + text);
			}
			settle();
		} else if (w[0].equals("scan") && w.length > 1) {
			scan(w[1].equals("insole") ? insole(w.length > 2 ? Integer.parseInt(w[2]) : 1).label(360) : picture(new File(line.trim().substring(5).trim())));
		} else if (w[0].equals("insole") && w.length > 1) {
			// insole [I] WHAT ...: insole I (the first when no I is given)
			String[] a = line.trim().split("\\s+");
			boolean numbered = a.length > 2 && a[1].matches("\\d+");
			insoleStep(insole(numbered ? Integer.parseInt(a[1]) : 1), java.util.Arrays.copyOfRange(a, numbered ? 2 : 1, a.length));
		} else {
			out.println("? tap ID | item ID N | hold ID [N] | page ID N | type ID TEXT | pick ID N | swipe ID | touch ID F | js NAME.METHOD [ARGS] | chat FROM_USER TEXT | wechat on | push KIND JSON [TEXT] | photo FILE | see TEXT | scan insole [I]|FILE | insole [I] walk N|run N|kick N|still S|away|near|off|battery V|firmware ti|nordic V | code ID PHONE | route M N | until ID [MS] | back | wait [MS] | shot | quit");
		}
	}

	/** The way the phone goes (the location stand-in's route): north from a start line, {@code fixes} steps of {@code metres}. */
	public Host route(double metres, int fixes) {
		List<double[]> points = new ArrayList<double[]>();
		for (int i = 0; i <= fixes; i++) {
			points.add(new double[] { 31.23 + i * metres / 111195, 121.47 });
		}
		com.baidu.location.LocationClient.setRoute(points, "上海市", "上海市", "黄浦区");
		settle();
		return this;
	}

	/** A picture file (PNG, JPEG) as a bitmap; null if it is none. */
	private static Bitmap picture(File file) {
		try {
			byte[] bytes = java.nio.file.Files.readAllBytes(file.toPath());
			return android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (IOException e) {
			return null;
		}
	}

	/** The camera of the scanner on screen (CaptureActivity) sees this picture; the app decodes it as it would a frame. */
	public Host scan(Bitmap picture) {
		if (picture == null) {
			throw new AssertionError("no picture");
		}
		top(com.zxing.android.CaptureActivity.class).decodePicture(picture);
		settle();
		return this;
	}

	/** The wearer of the insole: walk/run N strides (2 steps each), kick N times, stand still S s; away/near; off; battery V; its chip and firmware version: firmware ti|nordic V. */
	private void insoleStep(Insole insole, String[] a) {
		String what = a[0];
		int n = a.length > 1 ? Integer.parseInt(a[a.length - 1]) : 0;
		if (what.equals("walk")) {
			insole.motion().walk(n);
		} else if (what.equals("run")) {
			insole.motion().run(n);
		} else if (what.equals("kick")) {
			insole.motion().kick(n);
		} else if (what.equals("still")) {
			insole.motion().still(n);
		} else if (what.equals("away")) {
			insole.setInRange(false);
		} else if (what.equals("near")) {
			insole.setInRange(true);
		} else if (what.equals("off")) {
			insole.powerOff();
		} else if (what.equals("battery")) {
			insole.setBattery(n);
		} else if (what.equals("firmware") && a.length > 2 && a[1].matches("ti|nordic")) {
			insole.setTi(a[1].equals("ti")).setVersion(n);
		} else {
			out.println("? insole [I] walk N|run N|kick N|still S|away|near|off|battery V|firmware ti|nordic V");
		}
	}
}
