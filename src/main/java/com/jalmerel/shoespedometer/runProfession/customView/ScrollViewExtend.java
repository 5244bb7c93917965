/*
 * A ScrollView that, when the finger lifts, jumps to one of two positions: the top or snapOffset.
 */
package com.jalmerel.shoespedometer.runProfession.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ScrollViewExtend extends ScrollView {

	/**
	 * Scroll position in pixels of the second snap point; it starts at 0, so every release returns
	 * to the top until it is set.
	 */
	int snapOffset;

	public ScrollViewExtend(Context context, AttributeSet set) {
		super(context, set);
	}

	public int getSnapOffset() {
		return snapOffset;
	}

	public void setSnapOffset(int snapOffset) {
		this.snapOffset = snapOffset;
	}

	/**
	 * When the finger lifts, snaps to whichever end is nearer: with a snap offset of 200, releasing
	 * at 120 goes to 200 and at 90 goes to 0.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {

		case MotionEvent.ACTION_UP:
			// The midpoint decides the target, and a release exactly on the midpoint goes to 0.
			if (getScrollY() > getSnapOffset() / 2) {
				scrollTo(0, getSnapOffset());
				break;
			} else {
				// Falls through into default, which only breaks; the event still reaches super
				// afterwards.
				scrollTo(0, 0);
			}
		default:
			break;
		}
		return super.onTouchEvent(event);
	}
}
