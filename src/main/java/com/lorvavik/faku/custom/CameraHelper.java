/*
 * Shared helper for the capture screen. It picks camera sizes, sets the preview orientation,
 * rotates taken photos, starts the capture activity and adjusts the flash before a shot.
 * getInstance lazily creates one instance, and each method works only on its arguments.
 */
package com.lorvavik.faku.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;

import com.orhanobut.logger.Logger;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class CameraHelper {
	private WidthDescComparator widthDescSorter = new CameraHelper.WidthDescComparator();
	private CameraHelper.WidthAscComparator widthAscSorter = new CameraHelper.WidthAscComparator();
	private static CameraHelper instance = null;

	private CameraHelper() {
	}

	public static CameraHelper getInstance() {
		if (instance == null) {
			instance = new CameraHelper();
		}
		return instance;
	}

	/**
	 * One matrix rotates, then flips horizontally when the first argument is 1; a new bitmap is
	 * returned and the input is kept.
	 */
	public Bitmap rotateBitmap(int orientation, int rotation,
	        Bitmap bitmap) {
	    Matrix matrix = new Matrix();
	    matrix.postRotate(rotation);
	    //前置摄像头（orientation == 1）时水平镜像
	    if (orientation == 1) {
	        matrix.postScale(-1, 1);
	    }

	    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
	            bitmap.getHeight(), matrix, true);
	}

	public Bitmap correctOrientation(int cameraId, Bitmap bt) {
	    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
	    Camera.getCameraInfo(cameraId, cameraInfo);
	    // cameraId serves as the mirror flag and the sensor angle as the rotation, so a 90-degree
	    // sensor turns the photo 90 degrees.
	    return rotateBitmap(cameraId, cameraInfo.orientation, bt);
	}

	/**
	 * Sorts the list in place by height and returns the first size at least as high as the
	 * threshold, else index 0. Heights 480, 720, 1080 with 800 give 1080; 480 and 720 alone give
	 * 480. An empty list makes get(0) throw.
	 */
	public Camera.Size pickPreviewSize(List<Camera.Size> sizes, int prefferedWidth) {
		int pick = 0;
		Collections.sort(sizes, new CameraHelper.HeightAscComparator());
		int count = 0;
		Iterator iter = sizes.iterator();
		while (iter.hasNext()) {
			Camera.Size s = (Camera.Size) iter.next();
			if (s.height >= prefferedWidth) {
				Logger.i("s.height===" + s.height);
				pick = count;
				break;
			}
			count++;
		}
		if (pick == sizes.size()) {
			pick = 0;
		}
		return sizes.get(pick);
	}

	public void setDisplayOrientation(Activity activity, int cameraId, Camera camera) {
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, cameraInfo);
		int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
		int degrees = 0;
		switch (rotation) {
		case 0:
			degrees = 0;
			break;
		case 1:
			degrees = 90;
			break;
		case 2:
			degrees = 180;
			break;
		case 3:
			degrees = 270;

		}
		int result;
		// Front (facing 1) adds the angles, then takes 360 minus the sum: a 270 sensor at rotation
		// 0 gives 90. Back subtracts: a 90 sensor at rotation 1 gives 0.
		if (cameraInfo.facing == 1) {
			result = (cameraInfo.orientation + degrees) % 360;
			result = (360 - result) % 360;
		} else {
			result = (cameraInfo.orientation - degrees + 360) % 360;
		}

		camera.setDisplayOrientation(result);
	}

	/**
	 * The extra is read back by the activity's initViews.
	 */
	public void startCameraActivity(Context context, String cameraFlag) {
		Intent intent = new Intent(context, Camera2Activity.class);
		intent.putExtra("cameraFlag", cameraFlag);
		context.startActivity(intent);
	}

	/**
	 * Smallest height first; pickPreviewSize relies on this order.
	 */
	public class HeightAscComparator implements Comparator<Camera.Size> {

		@Override
		public int compare(Camera.Size lhs, Camera.Size rhs) {

			return compareHeightAsc(lhs, rhs);
		}

		public int compareHeightAsc(Camera.Size lhs, Camera.Size rhs) {

			return lhs.height == rhs.height ? 0 : (lhs.height > rhs.height) ? 1
					: -1;

		}

	}

	public class WidthAscComparator implements Comparator<Camera.Size> {

		@Override
		public int compare(Camera.Size lhs, Camera.Size rhs) {

			return compareWidthAsc(lhs, rhs);
		}

		public int compareWidthAsc(Camera.Size lhs, Camera.Size rhs) {

			return lhs.width == rhs.width ? 0 : (lhs.width > rhs.width) ? 1
					: -1;

		}

	}

	public class WidthDescComparator implements Comparator<Camera.Size> {

		@Override
		public int compare(Camera.Size lhs, Camera.Size rhs) {

			return compareWidthDesc(lhs, rhs);
		}

		public int compareWidthDesc(Camera.Size lhs, Camera.Size rhs) {

			return lhs.width == rhs.width ? 0 : (lhs.width < rhs.width) ? 1
					: -1;

		}

	}

	/**
	 * Sets torch when torch is supported and the mode isn't on; a null camera, parameters or list
	 * changes nothing. After the flash button chose torch, torch is set again.
	 */
	public void setTorchUnlessOn(Camera camera) {
		if(camera !=null){
			 Camera.Parameters p = camera.getParameters();
			 if(p!=null){
				 List<String> supportedFlashModes = p.getSupportedFlashModes();
				 if(supportedFlashModes != null){
					 String flashMode = p.getFlashMode();
					 if(!Camera.Parameters.FLASH_MODE_ON.equals(flashMode)
							 && supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)){
						p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
						camera.setParameters(p);
					 }
				 }
			 }
		 }
	}

	/**
	 * An auto mode from the flash button is kept; other modes become torch if supported.
	 */
	public void setTorchUnlessAuto(Camera camera) {
		if(camera !=null){
			 Camera.Parameters p = camera.getParameters();
			 if(p!=null){
				 List<String> supportedFlashModes = p.getSupportedFlashModes();
				 if(supportedFlashModes != null){
					 String flashMode = p.getFlashMode();
					 if(!Camera.Parameters.FLASH_MODE_AUTO.equals(flashMode)
							 && supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)){
						p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
						camera.setParameters(p);
					 }
				 }
			 }
		 }
	}

	/**
	 * A mode already off is kept; any other becomes torch if supported.
	 */
	public void setTorchUnlessOff(Camera camera) {
		if(camera !=null){
			 Camera.Parameters p = camera.getParameters();
			 if(p!=null){
				 List<String> supportedFlashModes = p.getSupportedFlashModes();
				 String flashMode = p.getFlashMode();
				 if(supportedFlashModes!=null){
					 if(!Camera.Parameters.FLASH_MODE_OFF.equals(flashMode)
							 && supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)){
						p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
						camera.setParameters(p);
					 }
				 }
				}
		 }
	}
}
