/*
 * Backend for API 9 and later that passes counting and opening straight to the multi-camera Camera
 * calls.
 */
package com.lorvavik.faku.camera;

import android.annotation.TargetApi;
import android.hardware.Camera;

@TargetApi(9)
public class ModernCameraBackend implements CameraCompatHelper.CameraBackend {

	@Override
	public int getCameraCount() {
		return Camera.getNumberOfCameras();
	}

	@Override
	public Camera openCamera(int cameraId) {
		return Camera.open(cameraId);
	}
}
