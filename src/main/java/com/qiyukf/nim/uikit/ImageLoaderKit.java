/*
 * Static helpers that load bitmaps through the SDK's image loader and keep results in one
 * process-wide LRU cache keyed by URL. Synchronous and asynchronous loads both check the cache
 * first and store new results; the async path stores them through CachingListener. init must be
 * called with a Context before loadResourceBitmap can resolve resource URLs.
 */
package com.qiyukf.nim.uikit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.collection.LruCache;

import com.qiyukf.nimlib.log.LogUtil;
import com.qiyukf.unicorn.UnicornSdk;
import com.qiyukf.unicorn.api.ImageLoaderListener;

public class ImageLoaderKit {

	private static final String tag = "a";

	private static Context context;


	public static Bitmap loadResourceBitmap(String url) {
		if (!isNonEmpty(url)) {
			return null;
		}
		Bitmap bitmap = null;
		// unicorn://<drawable 资源 id>
		if (url.startsWith("unicorn://")) {
			int resId = 0;
			try {
				resId = Integer.valueOf(url.replace("unicorn://", ""));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}

			if (resId != 0) {
				Drawable drawable = context.getResources().getDrawable(resId);
				if (drawable instanceof BitmapDrawable) {
					bitmap = ((BitmapDrawable) drawable).getBitmap();
				}
			}
		}
		return bitmap;
	}

	static LruCache<String, Bitmap> bitmapCache = new BitmapCache();

	public static Bitmap loadBitmap(String url, int reqWidth, int reqHeight) {
		Bitmap bitmap = bitmapCache.get(url);
		if (bitmap == null) {
			// Blocks until the SDK loader returns; a null result is not cached, so the next call
			// tries again.
			bitmap = UnicornSdk.getImageLoader().loadImageSync(url, reqWidth, reqHeight);
			if (bitmap != null) {
				bitmapCache.put(url, bitmap);
			}
		}
		return bitmap;
	}

	public static void clearCache() {
		bitmapCache.evictAll();
	}

	public static void init(Context context) {
		ImageLoaderKit.context = context;
		LogUtil.info(tag, "init ImageLoaderKit completed");
	}

	public static void loadImage(String url, int reqWidth, int reqHeight, ImageLoaderListener listener) {
		Bitmap bitmap = bitmapCache.get(url);
		// A cache hit with a null listener does nothing, and the loader is asked only on a miss.
		if (bitmap != null && listener != null) {
			listener.onLoadComplete(bitmap);
		}

		if (bitmap == null) {
			// CachingListener stores the bitmap under url when loading completes.
			UnicornSdk.getImageLoader().loadImage(url, reqWidth, reqHeight, new CachingListener(listener,url));
		}
	}

	public static boolean isNonEmpty(String source) {
		return !TextUtils.isEmpty(source);
	}
}
