package com.jalmerel.shoespedometer.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jalmerel.host.insole.Motion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone-side step counting (StepCountManager and its counters) on the stand-in insole's
 * synthetic foot: a stride is two steps, steps count only in windows that look like walking,
 * running is told from walking, kicks and shots of the games.
 */
@RunWith(RobolectricTestRunner.class)
public class StepCountTest {

	private final List<Message> messages = new ArrayList<Message>();

	@Test
	public void aWalkCountsTwoStepsAStride() {
		int[] walkRun = count(new Motion(3).still(2).walk(25).still(12));
		assertEquals(50, walkRun[0]);
		assertEquals(0, walkRun[1]);
	}

	@Test
	public void stepsAfterAPauseCountAgain() {
		int[] walkRun = count(new Motion(12).still(2).walk(20).still(10).walk(20).still(12));
		assertEquals(80, walkRun[0] + walkRun[1]);
	}

	@Test
	public void aFewStepsAloneAreNotCounted() {
		int[] walkRun = count(new Motion(3).still(2).walk(2).still(12));
		assertEquals(0, walkRun[0] + walkRun[1]);
	}

	@Test
	public void runningIsToldFromWalking() {
		int[] walkRun = count(new Motion(5).still(2).walk(20).run(40).still(12));
		assertEquals(120, walkRun[0] + walkRun[1]);
		assertTrue(walkRun[1] >= 70);
	}

	@Test
	public void eachKickIsCountedOnce() {
		play(4, new Motion(2).still(2).kick(6).still(4));
		assertEquals(6, count(53504));
	}

	@Test
	public void eachShotGivesItsStrength() {
		play(15, new Motion(2).still(2).kick(6).still(4));
		assertEquals(6, count(53256));
		String[] xyz = ((String) last(53256).obj).split(",");
		assertEquals(3, xyz.length);
		assertTrue(Float.parseFloat(xyz[0]) > 260);
	}

	/** walk and run steps of the last message 5 (mode 2) */
	private int[] count(Motion motion) {
		play(2, motion);
		Message m = last(5);
		return m == null ? new int[2] : new int[] { m.arg1, m.arg2 };
	}

	/** As FunctionUtil does: three samples a frame in mode 2, the first one only in the game modes. */
	private void play(int mode, Motion motion) {
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				Message copy = Message.obtain();
				copy.copyFrom(msg);
				messages.add(copy);
			}
		};
		StepCountManager manager = new StepCountManager(mode, handler);
		manager.init();
		while (motion.isMoving()) {
			for (int k = 0; k < 3; k++) {
				int[] s = motion.next();
				if (mode == 2 || k == 0) {
					manager.countStep(new byte[] { (byte) s[0], (byte) (s[0] >> 8), (byte) s[1], (byte) (s[1] >> 8),
							(byte) s[2], (byte) (s[2] >> 8) });
				}
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private int count(int what) {
		int n = 0;
		for (Message m : messages) {
			if (m.what == what) {
				n++;
			}
		}
		return n;
	}

	private Message last(int what) {
		Message last = null;
		for (Message m : messages) {
			if (m.what == what) {
				last = m;
			}
		}
		return last;
	}
}
