/*
 * Singleton that fetches a picture's bytes on NetHub's OkHttp client, decodes them in the response
 * callback, and hands the bitmap to NetHub's delivery to set it. The view's tag holds the URL last
 * requested for it and is checked just before setting.
 */
package com.lorvavik.faku.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.network.http.NetHub;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads a picture from its URL into an ImageView, through the app's HTTP client. A view that was
 * given another URL meanwhile keeps that one.
 */
public class ImageLoadHelper {

    private ImageLoadHelper() {
    }

    public static ImageLoadHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final ImageLoadHelper INSTANCE = new ImageLoadHelper();
    }

    public void loadImage(final ImageView imageView, final String url) {
        // Tagged before the empty check, so even an empty URL voids an earlier load still in
        // flight: a view given URL A then B has A's reply find tag B and be dropped.
        imageView.setTag(url);
        if (AppUtils.isEmpty(url)) {
            return;
        }
        Request request;
        try {
            // OkHttp rejects a malformed URL here with IllegalArgumentException; the view then
            // keeps its current image.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return;
        }
        NetHub.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                byte[] bytes = response.body().bytes();
                response.close();
                final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                // Bytes that do not decode as an image give null, and the view is left as it was.
                if (bitmap == null) {
                    return;
                }
                NetHub.getInstance().getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        if (url.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }
}
