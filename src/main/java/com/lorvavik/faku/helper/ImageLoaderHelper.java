package com.lorvavik.faku.helper;

import android.content.Context;
import android.widget.ImageView;

import com.lorvavik.faku.utils.ImageLoadHelper;
import com.youth.banner.loader.ImageLoader;

/**
 * Shows the home banner's slides: each slide's path is its picture URL (a String), loaded into the
 * slide's ImageView through ImageLoadHelper.
 */
public class ImageLoaderHelper extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ImageLoadHelper.getInstance().loadImage(imageView, (String) path);
    }
}
