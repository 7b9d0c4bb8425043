/*
 * Backend for releases before API 9. It reports one camera when the device declares the camera
 * feature, and zero otherwise, and it opens the default camera whatever id is passed.
 */
package com.lorvavik.faku.camera;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

public class LegacyCameraBackend implements CameraCompatHelper.CameraBackend {

	private final Context context;

	public LegacyCameraBackend(Context context) {
		this.context = context;
	}

	private boolean hasCameraFeature() {
		return context.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA);
	}

	@Override
	public int getCameraCount() {
		return hasCameraFeature() ? 1 : 0;
	}

	@Override
	public Camera openCamera(int cameraId) {
		return Camera.open();
	}
}
