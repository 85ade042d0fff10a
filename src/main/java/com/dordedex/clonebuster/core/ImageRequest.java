/*
 * Pairs an image view with the URL it was asked to show, so a finished load can be checked against
 * the loader's current binding.
 */
package com.dordedex.clonebuster.core;

import android.widget.ImageView;

final class ImageRequest {

    final ImageLoader imageLoader;
    public String url;
    public ImageView imageView;

    public ImageRequest(ImageLoader loader, String url, ImageView view) {

        imageLoader = loader;
        this.url = url;
        imageView = view;
    }

}
