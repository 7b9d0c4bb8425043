package com.lorvavik.faku.camera;

import android.content.Context;

/**
 * Holds the picture the camera took last; file is its path.
 */
public class PhotoListManager {

    public String file;

    private PhotoListManager() {
    }

    public static PhotoListManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final PhotoListManager INSTANCE = new PhotoListManager();
    }

    public void add(Context context, PhotoItem photoItem) {
        file = photoItem.getPath();
    }
}
