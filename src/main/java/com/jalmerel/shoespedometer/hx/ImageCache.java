/*
 * A process-wide LRU cache of Bitmaps keyed by string, created lazily and sized by bytes.
 */
package com.jalmerel.shoespedometer.hx;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 内存中的图片缓存（例如 "avator_image" 当前用户头像），最多占可用内存的1/8
 */
public class ImageCache {
	private static ImageCache instance;
	private LruCache<String, Bitmap> cache;

	private ImageCache() {
		// Budget in bytes, matching sizeOf. A 256 MB heap limit, for example, gives 32 MB; least
		// recently used bitmaps are evicted beyond that.
		int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
		cache = new LruCache<String, Bitmap>(maxSize) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				// Counting real pixel bytes rather than entries makes maxSize a memory limit.
				return value.getByteCount();
			}
		};
	}

	/**
	 * synchronized so two threads asking at once cannot create two caches.
	 */
	public static synchronized ImageCache getInstance() {
		if (instance == null) {
			instance = new ImageCache();
		}
		return instance;
	}

	/**
	 * Returns the bitmap previously stored under the key, or null if there was none.
	 */
	public Bitmap put(String key, Bitmap bitmap) {
		return cache.put(key, bitmap);
	}

	public Bitmap get(String key) {
		return cache.get(key);
	}

	public Bitmap remove(String key) {
		return cache.remove(key);
	}
}
