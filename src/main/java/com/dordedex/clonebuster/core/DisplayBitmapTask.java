/*
 * Runnable that applies a loaded bitmap to the request's image view, unless the loader reports
 * that the view now belongs to another URL; a null bitmap shows the loading image instead.
 */
package com.dordedex.clonebuster.core;

import android.graphics.Bitmap;

final class DisplayBitmapTask implements Runnable {
	final ImageLoader imageLoader;
	Bitmap bitmap;
	ImageRequest request;

	public DisplayBitmapTask(final ImageLoader imageLoader, Bitmap bitmap, ImageRequest request) {
		this.imageLoader = imageLoader;
		this.bitmap = bitmap;
		this.request = request;
	}

	public final void run() {

		if (!imageLoader.isReused(request)) {

			if (bitmap != null) {

				request.imageView.setImageBitmap(bitmap);
			} else {

				request.imageView.setImageResource(imageLoader.loadingResId);
			}
		}

	}
}
