/*
 * Stand-in for youth Banner's ImageLoader 1.4 API (only 2.x is served, with another API), written
 * from the app's ImageLoaderHelper: Banner makes each slide's view with createImageView and has
 * displayImage put the slide's path (whatever setImages was given) into it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
