package com.jalmerel.host.insole;

import java.util.ArrayDeque;
import java.util.Random;

/**
 * Stand-in insole, part 3 of 4: the foot movement behind the live stream (REAL, GAME, GAIT).
 *
 * A synthetic accelerometer trace of one shoe, sampled at {@link #HZ} samples a second, in the
 * axes the app's step counters read after Utils.convertDirections (x forward, y sideways, z up;
 * about 250 counts = 1 g, so a foot at rest reads x=0, y=0, z=250). The insole puts y and z on
 * the wire negated, as the real sensor is mounted.
 *
 * The trace is a queue of segments: strides of walking or running (one stride = one cycle of
 * this foot = two steps of the wearer), kicks (the foot swings back, then strikes forward and up),
 * and still time. With nothing queued the foot stands still. Every stride has a stance part
 * (foot flat) and a swing part (forward push, lift, heel strike); every value carries a little
 * noise, so that the app's algorithms see a real signal rather than a clean formula.
 */
public class Motion {

	/** samples a second (three samples go in one 20-byte frame) */
	public static final int HZ = 27;

	public static final int STILL = 0;
	public static final int WALK = 1;
	public static final int RUN = 2;
	public static final int KICK = 3;

	private static final int G = 250;

	private final Random random;
	private final ArrayDeque<int[]> segments = new ArrayDeque<int[]>();

	private int kind = STILL;
	private int left = 0;		// cycles (or still samples) left in the current segment
	private int period = 1;		// samples of the current cycle
	private int phase = 0;		// sample within the current cycle

	private long walkStrides = 0;
	private long runStrides = 0;
	private long kicks = 0;
	private long samples = 0;

	public Motion(long seed) {
		random = new Random(seed);
	}

	/** queues {@code count} strides of walking (two steps each), after what is queued already */
	public synchronized Motion walk(int strides) {
		segments.add(new int[] { WALK, strides });
		return this;
	}

	/** queues {@code count} strides of running (two steps each) */
	public synchronized Motion run(int strides) {
		segments.add(new int[] { RUN, strides });
		return this;
	}

	/** queues {@code count} kicks of a ball */
	public synchronized Motion kick(int count) {
		segments.add(new int[] { KICK, count });
		return this;
	}

	/** queues {@code seconds} of standing still */
	public synchronized Motion still(int seconds) {
		segments.add(new int[] { STILL, seconds * HZ });
		return this;
	}

	/** drops what is queued: the foot stands still from the next sample on */
	public synchronized void stop() {
		segments.clear();
		kind = STILL;
		left = 0;
	}

	/** true while a queued segment is still being played */
	public synchronized boolean isMoving() {
		return kind != STILL || left > 0 || !segments.isEmpty();
	}

	public synchronized long getWalkStrides() {
		return walkStrides;
	}

	public synchronized long getRunStrides() {
		return runStrides;
	}

	public synchronized long getKicks() {
		return kicks;
	}

	/**
	 * The next sample {x, y, z} in the app's axes.
	 */
	public synchronized int[] next() {
		if (phase >= period) {
			endCycle();
		}
		int[] s;
		switch (kind) {
		case WALK:
			s = stride(phase, period, 420, -90, 15, 520, 60, 55, 0);
			break;
		case RUN:
			s = stride(phase, period, 1000, -260, 330, 900, 140, 35, 250);
			break;
		case KICK:
			s = kickSample(phase, period);
			break;
		default:
			s = new int[] { 0, 0, G };
			break;
		}
		int n = kind == STILL ? 2 : 6;
		s[0] += noise(n);
		s[1] += noise(n);
		s[2] += noise(n);
		phase++;
		samples++;
		return s;
	}

	private void endCycle() {
		if (kind == WALK) {
			walkStrides++;
		} else if (kind == RUN) {
			runStrides++;
		} else if (kind == KICK) {
			kicks++;
		}
		phase = 0;
		if (left > 1) {
			left--;
		} else {
			int[] seg = segments.poll();
			if (seg == null) {
				kind = STILL;
				left = 0;
			} else {
				kind = seg[0];
				left = seg[1];
			}
		}
		switch (kind) {
		case WALK:
			period = 30 + random.nextInt(3);	// about 108 steps a minute
			break;
		case RUN:
			period = 20 + random.nextInt(2);	// about 160 steps a minute
			break;
		case KICK:
			period = 66 + random.nextInt(4);	// a kick every 2.5 s
			break;
		default:
			period = 1;	// still time counts samples
			break;
		}
	}

	/**
	 * One stride: the heel strike that ends the last swing (a short jolt of z up to
	 * {@code strike} above 1 g), the stance for {@code share}% of the cycle (a walker's foot flat;
	 * a runner's shorter, loaded up to {@code load} above 1 g as it pushes off), then the swing:
	 * the forward push (x up to {@code push}), the braking before the next strike (x down to
	 * {@code brake}) and the foot lifted and tilted (z down by {@code lift}).
	 */
	private int[] stride(int t, int T, int push, int brake, int lift, int strike, int sway, int share, int load) {
		int stance = T * share / 100;
		if (t < stance) {
			int z = G + (int) (load * Math.sin(Math.PI * t / stance));
			if (t < STRIKE.length && (walkStrides + runStrides) > 0) {
				z += (int) (strike * STRIKE[t]);
			}
			return new int[] { 0, 0, z };
		}
		double u = (t - stance) / (double) (T - stance);	// 0..1 over the swing
		int x;
		if (u < 0.6) {
			x = (int) (push * Math.sin(Math.PI * u / 0.6));
		} else {
			x = (int) (brake * Math.sin(Math.PI * (u - 0.6) / 0.4));
		}
		int y = (int) (sway * Math.sin(2 * Math.PI * u));
		int z = G - (int) (lift * Math.sin(Math.PI * u));
		return new int[] { x, y, z };
	}

	/** how the jolt of a heel strike dies away, sample by sample */
	private static final double[] STRIKE = { 1.0, 0.65, 0.35, 0.15 };

	/**
	 * One kick: the foot stands, swings back (x +450), then strikes forward and up (x -750,
	 * z +620), and comes back down.
	 */
	private int[] kickSample(int t, int T) {
		int rest = T - 20;
		if (t < rest) {
			return new int[] { 0, 0, G };
		}
		double u = (t - rest) / (double) (T - rest);
		int x;
		if (u < 0.4) {
			x = (int) (450 * Math.sin(Math.PI * u / 0.4));
		} else {
			x = (int) (-750 * Math.sin(Math.PI * (u - 0.4) / 0.6));
		}
		int z = G + (int) (370 * Math.sin(Math.PI * u));
		int y = (int) (60 * Math.sin(2 * Math.PI * u));
		return new int[] { x, y, z };
	}

	private int noise(int n) {
		return random.nextInt(2 * n + 1) - n;
	}
}
