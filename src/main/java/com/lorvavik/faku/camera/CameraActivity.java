/*
 * A portrait photo-capture screen built on the legacy android.hardware.Camera API. The surface
 * callback opens the camera, and configureCamera picks picture and preview sizes matched to the
 * screen's aspect ratio, then sets focus mode and orientation. Touch input drives pinch zoom, and
 * a tap sets a focus area. A capture hands the JPEG bytes to PhotoSaveTask, which decodes, rotates
 * and saves them off the UI thread, then registers a PhotoItem with PhotoListManager and shows the
 * confirm buttons; confirming uploads that file. The camera, cameraParameters, cached sizes and
 * last touch point are fields shared across these callbacks.
 */
package com.lorvavik.faku.camera;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.lorvavik.faku.R;
import com.lorvavik.faku.api.lawsuit.impl.FileUploader;
import com.lorvavik.faku.base.BaseApplication;
import com.lorvavik.faku.utils.AppUtils;
import com.lorvavik.faku.utils.IoUtils;
import com.lorvavik.faku.utils.ToastUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class CameraActivity extends AppCompatActivity {

    /**
     * Cached once per opened camera by ensurePreviewSize and ensurePictureSize; releaseCamera sets
     * both back to null so the next camera computes its own sizes.
     */
    private Camera.Size previewSize;
    private Camera.Size pictureSize;
    /**
     * Set from the JPEG bounds in savePicture, then read by decodeCroppedBitmap as the region size
     * and rotation pivot.
     */
    private int pictureHeight;


    /**
     * Opens cameras by id and reports the camera count that switchCamera wraps around.
     */
    private CameraCompatHelper cameraHelper;
    /**
     * Index of the active camera; switchCamera advances it modulo the camera count.
     */
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * Null whenever no camera is held: surfaceCreated and openCamera set it, while releaseCamera
     * and surfaceDestroyed clear it. The autofocus worker thread also reads it.
     */
    private Camera camera;

    private SurfaceView surfaceView;
    private View focusIndexView;
    private Button takePhotoButton;
    private ImageView switchCameraButton;
    private ImageView flashButton;
    private TextView replayButton;
    private TextView sureButton;

    private View panelView;
    private View cameraShowView;
    /**
     * Shared by configureCamera, focusAt and setMeteringArea; setMeteringArea edits whatever
     * object focusAt last fetched, and focusAt then applies it.
     */
    private Camera.Parameters cameraParameters;


    private Bundle pictureBundle;
    /**
     * The initial 2000 is overwritten in savePicture before decodeCroppedBitmap reads it.
     */
    private int pictureWidth = 2000;

    /**
     * Written on ACTION_DOWN by the touch listener and read later by the surface click listener,
     * which places focus and the indicator at this point.
     */
    private float touchDownX;
    private float touchDownY;
    /**
     * 1 means a single finger; 2 means a pinch started with the second finger more than 10 px from
     * the first.
     */
    private int touchMode;

    private String cameraFlag;
    /**
     * Finger distance at the moment the second pointer lands; every later move is measured against
     * this fixed baseline.
     */
    private float pinchStartDistance;
    /**
     * Running zoom index that zoom keeps clamped to 0..getMaxZoom().
     */
    int zoomLevel = 0;
    private Handler handler = new Handler();
    /**
     * Stays true until switchRunnable has run once; onPause cancels a pending run without clearing
     * it, so the next onResume schedules the switch again.
     */
    private boolean switchPending = true;
    private final Runnable switchRunnable = new Runnable() {
        @Override
        public void run() {
            // Cleared before switching so later resumes do not schedule another switch.
            switchPending = false;
            switchCamera();
        }
    };

    //获得屏幕真实的高度
    public int getRealScreenHeight(Activity activity) {
        // Returns the full display height including system decoration areas, or 0 if the
        // reflective lookup or call throws; a 0 makes the comparison in initViews false, so no
        // layout change happens.
        int dpi;
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();


        try {
            Class<?> displayClass = Class.forName("android.view.Display");
            // Display.getRealMetrics is looked up and invoked by reflection rather than called
            // directly.
            Method method = displayClass.getMethod("getRealMetrics", DisplayMetrics.class);

            method.invoke(display, outMetrics);
            dpi = outMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }

        return dpi;
    }

    //保存拍照的图片
    public String savePicture(byte[] data) {
        // The first decode only reads bounds without allocating pixels, so the JPEG's width and
        // height are known before the real decode uses them.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        this.pictureWidth = options.outWidth;
        this.pictureHeight = options.outHeight;
        options.inJustDecodeBounds = false;
        Rect decodeBounds = null;

        // Both branches give the full frame, so the whole image is decoded for either camera.
        if (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
            decodeBounds = new Rect(0, 0, pictureWidth, pictureHeight);
        } else {
            decodeBounds = new Rect(0, 0, pictureWidth, pictureHeight);
        }
        Bitmap savedBitmap = null;
        String picturePath = "";
        // Any exception from decoding or saving is swallowed, leaving picturePath as "", which
        // handleSavedPath reports with a failure toast.
        try {
            savedBitmap = decodeCroppedBitmap(data, decodeBounds);
            picturePath = ImageSaver.saveBitmap(DirectoryCreator.getInstance().getDirectory(), true, savedBitmap);
            // Recycled only after saveBitmap has written it, which frees the full-size pixel
            // buffer.
            savedBitmap.recycle();
        } catch (Exception e) {
        }

        return picturePath;
    }

    //对图片进行解码
    private Bitmap decodeCroppedBitmap(byte[] data, Rect decodeBounds) {
        // Requests a collection before a full-resolution bitmap is allocated.
        System.gc();
        ByteArrayInputStream localByteArrayInputStream = null;
        Bitmap bitmap = null;
        try {
            localByteArrayInputStream = new ByteArrayInputStream(data);
            // The region decoder decodes only decodeBounds. If it throws, bitmap stays null,
            // createBitmap below throws, and savePicture's catch turns that into an empty path.
            BitmapRegionDecoder localBitmapRegionDecoder = BitmapRegionDecoder.newInstance(localByteArrayInputStream, false);
            try {
                bitmap = localBitmapRegionDecoder.decodeRegion(decodeBounds, new BitmapFactory.Options());
            } catch (IllegalArgumentException localIllegalArgumentException2) {
            }
        } catch (Throwable localThrowable2) {
            localThrowable2.printStackTrace();
        } finally {
            IoUtils.close(localByteArrayInputStream);
        }

        Matrix matrix = new Matrix();

        // Rotates 90 degrees to turn the sensor-landscape frame into portrait; for example,
        // 4000x3000 becomes 3000x4000. createBitmap shifts the rotated bounds back to the origin,
        // so the pivot does not move the output. The front camera is then flipped on the y axis,
        // which undoes its mirroring.
        matrix.setRotate(90, pictureWidth / 2, pictureHeight / 2);
        if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            matrix.postScale(1, -1);
        }
        Bitmap resultBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                pictureWidth, pictureHeight, matrix, true);
        // createBitmap may hand back the source itself, so the source is recycled only when a
        // distinct bitmap came back.
        if (resultBitmap != bitmap) {
            bitmap.recycle();
            bitmap = resultBitmap;
        }

        return bitmap;
    }

    /**
     * Euclidean distance between pointers 0 and 1; for example, (100,200) and (400,600) give 500.
     * Callers invoke it only while two pointers are down.
     */
    private float getPinchDistance(MotionEvent event) {
        if (event == null)
            return 0;
        return (float) Math.sqrt((event.getX(0) - event.getX(1)) * (event.getX(0) - event.getX(1))
                + (event.getY(0) - event.getY(1)) * (event.getY(0) - event.getY(1)));
    }


    /**
     * Adds level to zoomLevel and clamps it; with zoomLevel 28, max 30 and level 5, it ends at 30.
     * The value is applied by startSmoothZoom when that is supported, otherwise through setZoom
     * and setParameters. Errors are only printed.
     */
    private void zoom(int level) {
        try {
            Camera.Parameters params = camera.getParameters();
            Logger.d("Is support Zoom " + params.isZoomSupported());
            if (params.isZoomSupported()) {
                zoomLevel += level;
                if (zoomLevel < 0) {
                    zoomLevel = 0;
                } else if (zoomLevel > params.getMaxZoom()) {
                    zoomLevel = params.getMaxZoom();
                }

                if (!params.isSmoothZoomSupported()) {
                    params.setZoom(zoomLevel);
                    camera.setParameters(params);
                } else {
                    camera.startSmoothZoom(zoomLevel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * focus on the touched point
     */
    private void focusAt(int x, int y) {
        // Cancelling first stops an in-flight autofocus. Fresh parameters then receive the
        // metering area, are applied, and scheduleAutoFocus runs a new autofocus 100 ms later.
        camera.cancelAutoFocus();

        cameraParameters = camera.getParameters();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            setMeteringArea(x, y);
        }

        camera.setParameters(cameraParameters);
        scheduleAutoFocus();
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void setMeteringArea(int x, int y) {
        // Does nothing unless the camera accepts at least one metering area.
        if (cameraParameters.getMaxNumMeteringAreas() > 0) {
            List<Camera.Area> focusRectAreas = new ArrayList<>();


            // Maps the screen point into the camera area space of -1000..1000. Because the sensor
            // is turned 90 degrees from the portrait screen, screen y sets the area's horizontal
            // centre and the inverted screen x sets its vertical centre. Example on 1080x1920: a
            // touch at (270,480) gives areaCenterX 500 and areaCenterY -500.
            int areaCenterX = -x * 2000 / BaseApplication.getInstance().getScreenWidth() + 1000;
            int areaCenterY = y * 2000 / BaseApplication.getInstance().getScreenHeight() - 1000;

            // Builds a 200-unit box around the centre, pinning an edge to -1000 or 1000 once the
            // centre passes ±900 so the box stays in range. The (270,480) example gives left -600,
            // top 400, right -400, bottom 600.
            int areaLeft = areaCenterY < -900 ? -1000 : areaCenterY - 100;
            int areaTop = areaCenterX < -900 ? -1000 : areaCenterX - 100;
            int areaRight = areaCenterY > 900 ? 1000 : areaCenterY + 100;
            int areaBottom = areaCenterX > 900 ? 1000 : areaCenterX + 100;
            Rect newRect = new Rect(areaLeft, areaTop, areaRight, areaBottom);
            // Area weights run from 1 to 1000; 800 is the weight used for the tapped region.
            Camera.Area focusArea = new Camera.Area(newRect, 800);
            focusRectAreas.add(focusArea);
            cameraParameters.setMeteringAreas(focusRectAreas);
        }

        // Runs even when no metering area was added.
        cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
    }

    private void ensurePreviewSize(Camera.Parameters parameters) {
        // Computed only on the first configure after an open; releaseCamera resets the cache. The
        // parameters argument is not read.
        if (previewSize == null) {
            previewSize = findBestPreviewSize();
        }
    }

    private void ensurePictureSize(Camera.Parameters parameters) {
        if (pictureSize == null) {
            pictureSize = findBestPictureSize();
        }

    }

    private void setCameraOrientation(Camera.Parameters parameters, Camera camera) {
        // From API 8 only the preview display is turned 90 degrees, so the JPEG keeps sensor
        // orientation and decodeCroppedBitmap rotates it. Older levels ask the camera to rotate
        // the JPEG instead.
        if (Build.VERSION.SDK_INT >= 8) {
            setDisplayOrientation(camera, 90);
        } else {
            parameters.setRotation(90);
        }
    }

    


    /**
     * Cycles OFF → ON → AUTO → OFF and updates the button icon to match. Without AUTO support, ON
     * goes straight to OFF. A target mode the camera lacks leaves the current mode, and any other
     * current mode (for example torch) changes nothing.
     */
    private void toggleFlash(Camera camera) {
        // Returns early when there is no camera or it reports no flash modes.
        if (camera == null || camera.getParameters() == null
                || camera.getParameters().getSupportedFlashModes() == null) {
            return;
        }

        Camera.Parameters params = camera.getParameters();
        String flashMode = camera.getParameters().getFlashMode();
        List<String> supportedModes = camera.getParameters().getSupportedFlashModes();
        if (Camera.Parameters.FLASH_MODE_OFF.equals(flashMode)
                && supportedModes.contains(Camera.Parameters.FLASH_MODE_ON)) {
            params.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
            camera.setParameters(params);
            flashButton.setImageResource(R.drawable.camera_flash_on);
        } else if (Camera.Parameters.FLASH_MODE_ON.equals(flashMode)) {
            if (supportedModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
                params.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                flashButton.setImageResource(R.drawable.camera_flash_auto);
                camera.setParameters(params);
            } else if (supportedModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                flashButton.setImageResource(R.drawable.camera_flash_off);
                camera.setParameters(params);
            }
        } else if (Camera.Parameters.FLASH_MODE_AUTO.equals(flashMode)
                && supportedModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
            params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(params);
            flashButton.setImageResource(R.drawable.camera_flash_off);
        }
    }

    private void setDisplayOrientation(Camera camera, int angle) {
        Method downPolymorphic;
        try {
            // Camera.setDisplayOrientation(int) is called reflectively. On failure the error is
            // only logged and the preview keeps its default orientation.
            downPolymorphic = camera.getClass().getMethod("setDisplayOrientation",
                    int.class);

            if (downPolymorphic != null)
                downPolymorphic.invoke(camera, angle);
        } catch (Exception e) {
            Logger.e("The image is abnormal.");
        }
    }

    private void openCamera(int cameraID) {
        // The surface must be attached before configureCamera, which starts the preview itself. A
        // null camera shows a retry toast instead.
        camera = getCamera(cameraID);
        if (camera != null) {
            try {
                camera.setPreviewDisplay(surfaceView.getHolder());

                configureCamera();
                camera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.showToast("切换失败，请重试！");
        }
    }

    private Camera getCamera(int cameraID) {
        Camera camera = null;
        try {
            // Any exception from the helper becomes a null return, which openCamera turns into a
            // toast.
            camera = cameraHelper.openCamera(cameraID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return camera;
    }

    private void bindListeners() {
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uploads the file recorded in PhotoListManager, tagged with the cameraFlag extra
                // from the launching intent, then finishes as soon as uploadSnapshot returns.
                FileUploader cloudUploader = new FileUploader();
                String filePath = PhotoListManager.getInstance().file;
                cloudUploader.uploadSnapshot(cameraFlag, new File(filePath));
                finish();
            }
        });

        switchCameraButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switchCamera();
            }
        });

        replayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (camera != null) {
                    // takePicture stops the preview, so restarting it here returns the screen to
                    // live capture and restores the capture-state buttons.
                    camera.startPreview();
                    replayButton.setVisibility(View.INVISIBLE);
                    sureButton.setVisibility(View.INVISIBLE);
                    takePhotoButton.setVisibility(View.VISIBLE);
                }
            }
        });

        takePhotoButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Any throw, such as a capture while the preview is stopped, shows a toast and
                    // tries to restart the preview, ignoring a second failure.
                    camera.takePicture(null, null, new JpegPictureCallback());
                } catch (Throwable e) {
                    e.printStackTrace();
                    ToastUtils.showLongToast("拍照失败，请重试！");
                    try {
                        camera.startPreview();
                    } catch (Throwable tr) {
                    }
                }
            }
        });

        flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleFlash(camera);
            }
        });

        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Masking strips the pointer index so that secondary-pointer down and up events
                // match their cases.
                switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownX = motionEvent.getX();
                        touchDownY = motionEvent.getY();
                        touchMode = 1;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                        touchMode = 1;
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        pinchStartDistance = getPinchDistance(motionEvent);
                        // Requiring more than 10 px keeps the scale division below away from a
                        // near-zero baseline.
                        if (getPinchDistance(motionEvent) > 10f) {
                            touchMode = 2;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (touchMode == 2) {
                            float pinchEndDistance = getPinchDistance(motionEvent);
                            if (pinchEndDistance > 10f) {
                                // Relative change from the pinch start. With a 200 px start, 300
                                // px gives 0.5, which truncates to 0 (no zoom), and 500 px gives
                                // 1.5, so one step. Shrinking is amplified tenfold: 150 px gives
                                // -0.25 × 10, which truncates to -2. Every MOVE event applies its
                                // step again.
                                float scale = (pinchEndDistance - pinchStartDistance) / pinchStartDistance;
                                scale = scale < 0 ? scale * 10 : scale;

                                zoom((int) scale);
                            }
                        }
                        break;
                }

                // Returning false lets the view keep handling the touch, so the click listener
                // still fires for taps.
                return false;
            }
        });

        surfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Errors such as a null camera are caught here, so the focus indicator still
                    // appears.
                    focusAt((int) touchDownX, (int) touchDownY);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        focusIndexView.getLayoutParams());
                // Puts the indicator's top-left 60 px up and left of the touch point.
                params.setMargins((int) touchDownX - 60, (int) touchDownY - 60, 0,
                        0);
                focusIndexView.setLayoutParams(params);
                focusIndexView.setVisibility(View.VISIBLE);
                // Shrinks the indicator from 3x to 1x about its centre over 800 ms; the delayed
                // runnable hides it once the animation ends.
                ScaleAnimation sa = new ScaleAnimation(3f, 1f, 3f, 1f,
                        ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                        ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                sa.setDuration(800);
                focusIndexView.startAnimation(sa);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        focusIndexView.setVisibility(View.INVISIBLE);
                    }
                }, 800);
            }
        });

        // setOnClickListener(null) still marks the panel clickable, so taps on it are consumed
        // instead of reaching the surface beneath.
        panelView.setOnClickListener(null);

    }

    private void switchCamera() {
        // With two cameras, id 0 becomes 1 and 1 becomes 0. The old camera is released before the
        // new one opens, which also clears the cached sizes.
        cameraId = ((cameraId + 1) % cameraHelper.getCameraCount());

        releaseCamera();

        Logger.d("mCurrentCameraId" + cameraId);

        openCamera(cameraId);
    }

    /**
     * 配置摄像头
     */
    private void configureCamera() {
        // Runs after every open and again from the autofocus callback after a successful focus.
        cameraParameters = camera.getParameters();
        cameraParameters.setPictureFormat(ImageFormat.JPEG);
        ensurePictureSize(cameraParameters);
        ensurePreviewSize(cameraParameters);

        if (pictureSize != null) {
            cameraParameters.setPictureSize(pictureSize.width, pictureSize.height);
        }

        if (previewSize != null) {
            cameraParameters.setPreviewSize(previewSize.width, previewSize.height);
        }

        // Continuous-picture focus needs API 14 and camera support; otherwise single autofocus is
        // used where the camera supports it.
        List<String> focusModes = cameraParameters.getSupportedFocusModes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
                && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }

        setCameraOrientation(cameraParameters, camera);

        try {
            // A rejected parameter set is only printed; the preview still starts with the camera's
            // prior settings.
            camera.setParameters(cameraParameters);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Starting the preview and then cancelling autofocus leaves any focus to the chosen focus
        // mode or a later tap.
        camera.startPreview();
        camera.cancelAutoFocus();
    }

    private void scheduleAutoFocus() {
        // The worker thread waits 100 ms before calling autoFocus. A successful focus reapplies
        // the full configuration; a failed one changes nothing.
        Thread threadAutoFocus = new Thread() {
            @Override
            public void run() {
                try {
                    sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The camera may have been released during the sleep, so this null check comes
                // after it.
                if (camera != null) {
                    camera.autoFocus(new Camera.AutoFocusCallback() {
                        @Override
                        public void onAutoFocus(boolean b, Camera camera) {
                            if (b) {
                                configureCamera();
                            }
                        }
                    });
                }
            }
        };
        threadAutoFocus.start();
    }

    /**
     * Sorts supported sizes by area, largest first. It drops any size whose short/long ratio is
     * more than 0.5 away from the screen's width/height ratio and returns the largest that
     * remains, otherwise the camera's current picture size.
     */
    private Camera.Size findBestPictureSize() {
        Camera.Parameters parameters = camera.getParameters();


        List<Camera.Size> pictureSizeList = parameters.getSupportedPictureSizes();
        boolean isFaceWidth = false;
        StringBuilder availableResolutions = new StringBuilder();
        for (Camera.Size size : pictureSizeList) {
            availableResolutions.append(size.width).append('x').append(size.height).append(" ");
        }
        Logger.d("Supported picture resolutions: " + availableResolutions);

        Camera.Size defaultSize = parameters.getPictureSize();
        Logger.d("default picture resolution " + defaultSize.width + "x" + defaultSize.height);

        List<Camera.Size> candidateSize = new ArrayList<>(pictureSizeList);
        Collections.sort(candidateSize, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size size1, Camera.Size size2) {

                int area1 = size1.height * size1.width;
                int area2 = size2.height * size2.width;
                if (area2 < area1) {
                    return -1;
                }

                return (area2 > area1) ? 1 : 0;
            }
        });

        double screenAspectRatio = (double) BaseApplication.getInstance().getScreenWidth() / BaseApplication.getInstance().getScreenHeight();

        Iterator<Camera.Size> it = candidateSize.iterator();
        while (it.hasNext()) {
            Camera.Size supportedSize = it.next();
            int realWidth = supportedSize.width;
            int realHeight = supportedSize.height;
            if (realWidth > realHeight) {
                isFaceWidth = true;
            } else {
                isFaceWidth = false;
            }

            // Puts every size into portrait form (shorter side first) so it compares with the
            // portrait screen ratio. For a 1080x1920 screen (0.5625), a 4000x3000 size gives 0.75,
            // a difference of 0.1875, and is kept.
            int supportedIsFaceWidth = isFaceWidth ? realHeight : realWidth;
            int supportedIsFaceHeight = isFaceWidth ? realWidth : realHeight;
            double aspectRatio = (double) supportedIsFaceWidth / supportedIsFaceHeight;
            if (Math.abs(aspectRatio - screenAspectRatio) > 0.5) {
                it.remove();
                continue;
            }
        }

        if (!candidateSize.isEmpty()) {
            return candidateSize.get(0);
        }
        return defaultSize;
    }

    /**
     * Uses the same area sort and ratio filter as findBestPictureSize. It also drops sizes under
     * 320×480 pixels and returns the first size whose portrait dimensions equal the screen
     * exactly; otherwise it returns the largest survivor, and with no supported list the current
     * preview size.
     */
    private Camera.Size findBestPreviewSize() {
        Camera.Parameters parameters = camera.getParameters();

        Camera.Size defaultSize = parameters.getPreviewSize();
        List<Camera.Size> supportedPreviewResolutions = parameters.getSupportedPreviewSizes();
        if (supportedPreviewResolutions != null) {
            List<Camera.Size> previewSizes = new ArrayList<>(supportedPreviewResolutions);
            Collections.sort(previewSizes, new Comparator<Camera.Size>() {
                @Override
                public int compare(Camera.Size a, Camera.Size b) {
                    int aPixels = a.height * a.width;
                    int bPixels = b.height * b.width;
                    if (bPixels < aPixels) {
                        return -1;
                    }
                    if (bPixels > aPixels) {
                        return 1;
                    }
                    return 0;
                }
            });

            StringBuilder availableResolutions = new StringBuilder();
            for (Camera.Size size : previewSizes) {
                availableResolutions.append(size.width).append('x').append(size.height).append(' ');
            }

            Log.v("CameraActivity", "Supported preview resolutions: " + availableResolutions);

            boolean isFaceWidth = false;
            double screenAspectRatio = (double) BaseApplication.getInstance().getScreenWidth() / BaseApplication.getInstance().getScreenHeight();

            Iterator<Camera.Size> it = previewSizes.iterator();
            while (it.hasNext()) {
                Camera.Size supportedPreviewResolution = it.next();
                int realWidth = supportedPreviewResolution.width;
                int realHeight = supportedPreviewResolution.height;
                // 320 × 480 is 153600 pixels; for example, 320x240 at 76800 pixels is removed.
                if (realWidth * realHeight < 320 * 480) {
                    it.remove();
                    continue;
                }

                if (realWidth > realHeight) {
                    isFaceWidth = true;
                } else {
                    isFaceWidth = false;
                }

                int supportedIsFaceWidth = isFaceWidth ? realHeight : realWidth;
                int supportedIsFaceHeight = isFaceWidth ? realWidth : realHeight;
                double aspectRatio = (double) supportedIsFaceWidth / supportedIsFaceHeight;

                if (Math.abs(aspectRatio - screenAspectRatio) > 0.5) {
                    it.remove();
                    continue;
                }

                // On a 1080x1920 screen, a 1920x1080 preview turns into 1080x1920 and is returned
                // at once, ending the loop.
                if (supportedIsFaceWidth == BaseApplication.getInstance().getScreenWidth() && supportedIsFaceHeight == BaseApplication.getInstance().getScreenHeight()) {
                    return supportedPreviewResolution;
                }
            }

            if (!previewSizes.isEmpty()) {
                return previewSizes.get(0);
            }
            return defaultSize;
        } else
            return defaultSize;
    }

    private void releaseCamera() {
        if (camera != null) {
            // The preview callback is cleared before release. Nulling the field tells the other
            // callbacks that no camera is held.
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }

        previewSize = null;
        pictureSize = null;

    }

    protected void initViews() {
        cameraFlag = getIntent().getStringExtra("cameraFlag");

        // getHeight leaves out space taken by system bars that getRealScreenHeight includes. With
        // a real height of 2040 and 1920 here, the 120 px gap lifts the bottom panel and sizes
        // cameraShowView to fill it.
        int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        int realHeight = getRealScreenHeight(CameraActivity.this);
        cameraHelper = new CameraCompatHelper(CameraActivity.this);
        surfaceView = (SurfaceView) findViewById(R.id.sv_camera_show);
        panelView = findViewById(R.id.rl_panel_take_photo);
        takePhotoButton = (Button) findViewById(R.id.btn_take_photos);
        flashButton = (ImageView) findViewById(R.id.iv_flash_select);
        switchCameraButton = (ImageView) findViewById(R.id.iv_change_phone);
        replayButton = (TextView) findViewById(R.id.tv_camera_replay);
        sureButton = (TextView) findViewById(R.id.tv_camera_sure);
        focusIndexView = findViewById(R.id.view_focus_index);
        cameraShowView = findViewById(R.id.view_camera_show);

        if (screenHeight < realHeight) {
            RelativeLayout.LayoutParams bottomPanelParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            RelativeLayout.LayoutParams cameraShowParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bottomPanelParams.bottomMargin = realHeight - screenHeight;
            cameraShowParams.height = realHeight - screenHeight;
            // -1 is RelativeLayout.TRUE, turning the bottom alignment rule on.
            bottomPanelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
            cameraShowParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
            panelView.setLayoutParams(bottomPanelParams);
            cameraShowView.setLayoutParams(cameraShowParams);
        }


    }

    protected void initSurface() {
        SurfaceHolder holder = surfaceView.getHolder();
        // Push buffers are needed for camera preview on pre-Honeycomb platforms; later platforms
        // set this type themselves.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        holder.setKeepScreenOn(true);
        surfaceView.setFocusable(true);
        surfaceView.setBackgroundColor(40);
        // The callback ties camera open and release to the surface's lifetime.
        holder.addCallback(new CameraSurfaceCallback());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        // Views are looked up first because initSurface and bindListeners read those fields.
        initViews();
        initSurface();
        bindListeners();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // cameraId starts at 0, so on a two-camera device this first switch opens id 1 one second
        // after the activity resumes. That replaces the camera opened in surfaceCreated.
        if (switchPending) {
            handler.postDelayed(switchRunnable, 1000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the delayed switch from firing while paused; the camera itself is released in
        // surfaceDestroyed.
        handler.removeCallbacks(switchRunnable);
    }

    private final class JpegPictureCallback implements Camera.PictureCallback {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // Keeps the raw JPEG in pictureBundle and starts the save on a background thread; the
            // preview stays stopped until the replay button restarts it.
            pictureBundle = new Bundle();
            pictureBundle.putByteArray("bytes", data);
            new PhotoSaveTask(data).execute();
        }

    }

    private class PhotoSaveTask extends AsyncTask<Void, Void, String> {
        private byte[] imageData;

        PhotoSaveTask(byte[] jpeg) {
            imageData = jpeg;
        }

        @Override
        protected void onPreExecute() {
        }

        /**
         * Runs on the AsyncTask worker thread through doInBackground, so decoding and file writing
         * stay off the UI thread.
         */
        protected String saveInBackground(Void[] params) {
            String picturePath = savePicture(imageData);

            return picturePath;
        }

        protected void handleSavedPath(String path) {
            super.onPostExecute(path);
            // An empty path means savePicture failed. Otherwise the photo is recorded with the
            // save-completion time and the screen switches to review mode, with capture hidden and
            // replay and confirm shown.
            if (!AppUtils.getInstance().isEmpty(path)) {
                PhotoListManager.getInstance().add(CameraActivity.this, new PhotoItem(path, System.currentTimeMillis()));
                takePhotoButton.setVisibility(View.INVISIBLE);
                replayButton.setVisibility(View.VISIBLE);
                sureButton.setVisibility(View.VISIBLE);
            } else {
                ToastUtils.showLongToast("拍照失败，请稍后重试！");
            }
        }

        @Override
        protected String doInBackground(Void... params) {
            return saveInBackground(params);
        }

        @Override
        protected void onPostExecute(String path) {
            handleSavedPath(path);
        }
    }


    private final class CameraSurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Every surface size change triggers a delayed autofocus.
            scheduleAutoFocus();
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Opens only when nothing is held, such as after surfaceDestroyed released the camera.
            // Camera.open() takes the first back-facing camera, whatever cameraId holds.
            if (camera == null) {
                try {
                    camera = Camera.open();
                    camera.setPreviewDisplay(holder);

                    configureCamera();
                    camera.startPreview();
                } catch (Throwable tr) {
                    tr.printStackTrace();
                }
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Stops and releases the camera so others can use it while the surface is gone; errors
            // are ignored.
            try {
                if (camera != null) {
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                }
            } catch (Exception e) {
            }
        }
    }
}
