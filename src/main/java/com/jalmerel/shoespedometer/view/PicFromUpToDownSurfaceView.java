/*
 * Plays a countdown on a SurfaceView from a background thread. The SurfaceHolder callbacks track
 * whether the surface exists and report its creation to the listener. startAnime starts a thread
 * that decodes each resource in turn, draws FRAMES frames of its fall, holds it, recycles it, then
 * clears the surface and calls onAcimeFinished. Each image takes about 20 x 30 + 400 = 1000 ms
 * plus drawing time.
 */
package com.jalmerel.shoespedometer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

/**
 * 开跑倒计时动画：图片列表(3、2、1、GO)依次从上往下落到中间，全部播完后回调onAcimeFinished。
 * surface创建后回调onSurfaceViewCreated，调用者要等到这个回调之后才能startAnime。
 * 动画在自己的线程里画，回调也在这个线程里。
 */
public class PicFromUpToDownSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

	/** 每张图下落的帧数和每帧间隔(毫秒) */
	private static final int FRAMES = 20;
	private static final int FRAME_TIME = 30;
	/** 每张图落到中间后停留的时间(毫秒) */
	private static final int STAY_TIME = 400;

	private SurfaceHolder holder;
	private List<Integer> resourcesIDList = new ArrayList<Integer>();
	private OnAnimeFinishedListener listener;
	/**
	 * Set on the UI thread by the holder callbacks, so a listener added after the surface exists
	 * still gets onSurfaceViewCreated.
	 */
	private boolean isCreated = false;
	private Thread animeThread;

	public PicFromUpToDownSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		holder = getHolder();
		holder.addCallback(this);
	}

	public void setResourcesIDList(List<Integer> resourcesIDList) {
		this.resourcesIDList = resourcesIDList;
	}

	public void setOnAnimeFinishedListener(OnAnimeFinishedListener listener) {
		this.listener = listener;
		// surface已经创建好了就马上通知
		if (isCreated && listener != null) {
			listener.onSurfaceViewCreated();
		}
	}

	/**
	 * 开始播放动画
	 */
	public void startAnime() {
		// A second call is ignored while the thread is still running; once it has finished, a new
		// thread is started.
		if (animeThread != null && animeThread.isAlive()) {
			return;
		}
		animeThread = new Thread(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < resourcesIDList.size(); i++) {
					// Images are decoded one at a time and recycled after their stay, so only one
					// is held in memory at once.
					Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resourcesIDList.get(i));
					for (int frame = 1; frame <= FRAMES; frame++) {
						drawFrame(bitmap, frame);
						sleep(FRAME_TIME);
					}
					sleep(STAY_TIME);
					if (bitmap != null) {
						bitmap.recycle();
					}
				}
				// A null bitmap clears the surface so the last image does not stay on screen.
				drawFrame(null, 0);
				// This callback runs on the animation thread, so any UI work in it must be posted
				// to the main thread.
				if (listener != null) {
					listener.onAcimeFinished();
				}
			}
		});
		animeThread.start();
	}

	/**
	 * 画一帧：图片从顶部上方落到中间，frame为FRAMES时正好在中间。bitmap为null时清空画面。
	 */
	private void drawFrame(Bitmap bitmap, int frame) {
		Canvas canvas = null;
		try {
			canvas = holder.lockCanvas();
			// surface不可用时拿不到画布，这一帧跳过
			if (canvas == null) {
				return;
			}
			// CLEAR wipes the previous frame to transparent, so the falling image leaves no trail.
			canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			if (bitmap != null) {
				float left = (getWidth() - bitmap.getWidth()) / 2f;
				float endTop = (getHeight() - bitmap.getHeight()) / 2f;
				float startTop = -bitmap.getHeight();
				// Example: with view height 1000 and bitmap height 200, startTop is -200 and
				// endTop is 400. Frame 10 gives -200 + 600 x 10 / 20 = 100, and frame 20 gives
				// 400.
				float top = startTop + (endTop - startTop) * frame / FRAMES;
				canvas.drawBitmap(bitmap, left, top, null);
			}
		} finally {
			if (canvas != null) {
				// Only a canvas that was actually locked is unlocked, and posting it puts the
				// frame on screen.
				holder.unlockCanvasAndPost(canvas);
			}
		}
	}

	private void sleep(int millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// An interrupt is swallowed, and the animation carries on with the next step.
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		isCreated = true;
		if (listener != null) {
			listener.onSurfaceViewCreated();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clearing the flag stops setOnAnimeFinishedListener from reporting a surface that is
		// gone. A running animation then gets null canvases and skips its frames.
		isCreated = false;
	}

	public interface OnAnimeFinishedListener {
		/** surface创建完成 */
		void onSurfaceViewCreated();

		/** 全部图片播放完成 */
		void onAcimeFinished();
	}
}
