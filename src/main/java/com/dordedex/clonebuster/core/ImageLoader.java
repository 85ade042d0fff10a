/*
 * Loads images for image views off the calling thread, with a memory cache of soft references.
 * displayImage records which URL each view last asked for. It then either shows a cached bitmap at
 * once, or queues an ImageLoadTask on a five-thread pool and shows the loading image. Later,
 * isReused lets a finished load tell whether its view has since been given another URL, as happens
 * with a recycled list row.
 */
package com.dordedex.clonebuster.core;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageLoader {

    SyncMapHolder memoryCache = new SyncMapHolder();
    private Map viewUrls;
    final int loadingResId;
    ExecutorService executor;

    public ImageLoader() {

        // Weak keys let dropped views fall out of the map, and the synchronized wrapper guards
        // access from several threads.
        viewUrls = Collections.synchronizedMap(new WeakHashMap());
        loadingResId = DrawableResources.loading;

        executor = Executors.newFixedThreadPool(5);
    }

    public final void displayImage(String url, ImageView imageView) {

        viewUrls.put(imageView, url);
        Bitmap bitmap;
        if (!memoryCache.entries.containsKey(url)) {
            bitmap = null;
        } else {
            // A cached SoftReference may already be cleared, which gives null and falls through to
            // a new load.
            bitmap = (Bitmap) ((SoftReference) memoryCache.entries.get(url)).get();
        }

        if (bitmap != null) {

            imageView.setImageBitmap(bitmap);
        } else {

        	ImageRequest request = new ImageRequest(this, url, imageView);
            executor.submit(new ImageLoadTask(this, request));
            imageView.setImageResource(loadingResId);
        }
    }

    final boolean isReused(ImageRequest request) {

        String url = (String) viewUrls.get(request.imageView);
        if ((url == null) || (!url.equals(request.url))) {

            return true;

        } else {

            return false;
        }

    }
}
