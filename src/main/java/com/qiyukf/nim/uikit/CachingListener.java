/*
 * Wraps a caller's image listener so that a successful load is stored in ImageLoaderKit's shared
 * bitmap cache under the key before the caller is told; failures are passed on and nothing is
 * cached.
 */
package com.qiyukf.nim.uikit;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.qiyukf.unicorn.api.ImageLoaderListener;

final class CachingListener implements ImageLoaderListener {

	final ImageLoaderListener listener;
	final String key;

	CachingListener(ImageLoaderListener listener, String key) {
		this.listener = listener;
		this.key = key;
	}

	@Override
	public final void onLoadComplete(@NonNull Bitmap bitmap) {
		// Caching happens even when no listener was given, so a later request for the same key is
		// served from memory.
		ImageLoaderKit.bitmapCache.put(key, bitmap);
		ImageLoaderListener listener = this.listener;
		if (listener != null) {
			listener.onLoadComplete(bitmap);
		}
	}

	@Override
	public final void onLoadFailed(Throwable e) {
		ImageLoaderListener listener = this.listener;
		if (listener != null) {
			listener.onLoadFailed(e);
		}
	}

}
