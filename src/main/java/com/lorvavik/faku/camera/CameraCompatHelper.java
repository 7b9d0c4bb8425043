/*
 * Picks a camera backend once from the SDK level, then forwards every camera count and open call
 * to it, so callers use one API on old and newer releases.
 */
package com.lorvavik.faku.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;

public class CameraCompatHelper {

	private final CameraBackend backend;

	public CameraCompatHelper(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			backend = new ModernCameraBackend();
		} else {
			backend = new LegacyCameraBackend(context);
		}
	}

	public int getCameraCount() {
		return backend.getCameraCount();
	}

	public Camera openCamera(int cameraId) {
		return backend.openCamera(cameraId);
	}

	public interface CameraBackend {
		public int getCameraCount();

		public Camera openCamera(int cameraId);
	}
}
