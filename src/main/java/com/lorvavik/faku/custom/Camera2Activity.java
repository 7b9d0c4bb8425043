/*
 * Full-screen capture screen that shows a camera preview, takes one photo, scales and crops it to
 * the screen width, saves it, then offers retake, cancel or upload. The camera field is opened in
 * switchCamera or onResume, configured and started in startPreview, and freed in releaseCamera on
 * pause or surface loss. An optional countdown and the flash choice run before takePhoto, whose
 * callback does the decode, crop, save and button wiring. The cameraFlag extra chooses the
 * starting camera and the upload call.
 */
package com.lorvavik.faku.custom;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvavik.faku.R;
import com.lorvavik.faku.api.lawsuit.impl.FileUploader;
import com.lorvavik.faku.utils.AppUtils;
import com.lorvavik.faku.utils.FileUtils;
import com.lorvavik.faku.utils.ToastUtils;

import java.io.File;
import java.io.IOException;

public class Camera2Activity extends Activity implements
		SurfaceHolder.Callback, View.OnClickListener {

	/**
	 * 截取模式
	 */
	private int cropMode;
	private Context context;
	/**
	 * Intent extra read in initViews; the value registerInDetail adds one camera switch and routes
	 * OK to the credential upload.
	 */
	private String cameraFlag;
	/**
	 * Screen height left below a full-width 4:3 area, set in initScreenSize.
	 */
	private int spareHeight;
	/**
	 * Portrait height of the preview for the chosen picture size; takePhoto scales the captured
	 * bitmap to it.
	 */
	private int previewHeight;
	/**
	 * Top of the square crop, before takePhoto adds the 44dp shift.
	 */
	private int previewOffsetY;

	/**
	 * 相关的控件
	 */
	private ImageView takeButton;
	private RelativeLayout previewLayout;
	private RelativeLayout takePhotoPanel;
	private ImageView previewImage;
	private Button rephotographButton;
	private Button cancelButton;
	private Button okButton;
	private RelativeLayout buttonLayout;
	private View coverTopView;
	private View coverBottomView;
	private View cameraCoverTopView;
	private View cameraCoverBottomView;
	private Camera camera;
	private SurfaceView surfaceView;
	private SurfaceHolder surfaceHolder;
	private ImageView closeButton;
	private ImageView flashButton;
	private LinearLayout topLayout;
	private TextView delayText;
	private ImageView switchCameraButton;

	/**
	 * 相机标记： 0-后置 1-前置
	 */
	private int cameraId = 0;

	/**
	 * 闪光灯标记： 0-关灯 1-开灯 2-自动
	 */
	private int flashMode = 0;
	/**
	 * True only once startPreview succeeds; each shutter tap clears it, so a second tap before a
	 * new preview does nothing.
	 */
	private boolean previewing;
	private int countdownSeconds;
	private int screenWidth;
	private File photoFile;
	private int screenHeight;
	/**
	 * Set while the countdown runs so the close button refuses to finish.
	 */
	private boolean counting = false;

	/**
	 * Any open failure is swallowed and gives null; startPreview then returns at once.
	 */
	private Camera openCamera(int cameraId) {
		Camera camera = null;
		try {
			camera = Camera.open(cameraId);
		} catch (Exception e) {
		}
		return camera;
	}

	/**
	 * Continuous focus is set only if listed as supported. Preview and picture sizes each take the
	 * smallest height of at least 800, falling back to the smallest size.
	 */
	private void configureCamera(Camera camera) {
		Camera.Parameters params = camera.getParameters();
		if (params.getSupportedFocusModes().contains(
				Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
			params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
		}
		Camera.Size previewSize = CameraHelper.getInstance().pickPreviewSize(
				params.getSupportedPreviewSizes(), 800);
		params.setPreviewSize(previewSize.width, previewSize.height);

		Camera.Size pictureSize = CameraHelper.getInstance().pickPreviewSize(
				params.getSupportedPictureSizes(), 800);
		params.setPictureSize(pictureSize.width, pictureSize.height);
		camera.setParameters(params);
		// Camera sizes are landscape, so the portrait height is width over height times screen
		// width: 1080 * 1920 / 1080 = 1920.
		previewHeight = (screenWidth * pictureSize.width) / pictureSize.height;
		FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(
				screenWidth, (screenWidth * pictureSize.width)
						/ pictureSize.height);
	}
	/**
	 * Parameters are applied before the surface is attached and the preview started; an
	 * IOException is printed and leaves previewing unchanged.
	 */
	private void startPreview(Camera camera, SurfaceHolder holder) {
		if (camera == null) {
			return;
		}
		try {
			configureCamera(camera);
			camera.setPreviewDisplay(holder);
			CameraHelper.getInstance().setDisplayOrientation(this, cameraId,
					camera);
			camera.startPreview();
			previewing = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		cameraFlag = getIntent().getStringExtra("cameraFlag");
		buttonLayout = (RelativeLayout) findViewById(R.id.buttonLayout);
		surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		takeButton = (ImageView) findViewById(R.id.img_camera);
		takeButton.setOnClickListener(this);
		previewLayout = (RelativeLayout) findViewById(R.id.rl_camera_preview);
		takePhotoPanel = (RelativeLayout) findViewById(R.id.rl_panel_take_photo);
		previewImage = (ImageView) findViewById(R.id.iv_camera_preview);
		rephotographButton = (Button) findViewById(R.id.btn_rephotograph);
		cancelButton = (Button) findViewById(R.id.btn_camera_cancel);
		okButton = (Button) findViewById(R.id.btn_camera_ok);
		closeButton = (ImageView) findViewById(R.id.camera_close);
		closeButton.setOnClickListener(this);
		topLayout = (LinearLayout) findViewById(R.id.home_custom_top_relative);
		switchCameraButton = (ImageView) findViewById(R.id.camera_frontback);
		switchCameraButton.setOnClickListener(this);
		coverTopView = findViewById(R.id.homeCustom_cover_top_view);
		coverBottomView = findViewById(R.id.homeCustom_cover_bottom_view);
		coverTopView.setAlpha(0.5f);
		coverBottomView.setAlpha(0.5f);
		cameraCoverTopView = findViewById(R.id.home_camera_cover_top_view);
		cameraCoverBottomView = findViewById(R.id.home_camera_cover_bottom_view);
		cameraCoverTopView.setAlpha(1f);
		cameraCoverBottomView.setAlpha(1f);
		flashButton = (ImageView) findViewById(R.id.flash_light);
		flashButton.setOnClickListener(this);
		delayText = (TextView) findViewById(R.id.camera_delay_time_text);
		// With two cameras, this switch goes from 0 to 1 and the one in initScreenSize goes back
		// to 0, so registerInDetail ends on camera 0 and other flags on camera 1.
		if (cameraFlag.equals("registerInDetail")) {
			switchCamera();
		} else {
			previewImage.setBackground(getResources().getDrawable(R.mipmap.bg_face_camera));
			buttonLayout.setBackground(getResources().getDrawable(R.mipmap.bg_face_camera));
		}
	}

	private void initScreenSize() {
		Resources res = context.getResources();
		DisplayMetrics metrics = res.getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		// On a 1080x1920 screen the 4:3 area is 1080 * 4 / 3 = 1440 tall, leaving 480.
		spareHeight = screenHeight - (screenWidth * 4 / 3);
		// If dp2px(44) gave 132, this is (1920 - 1080 - 480 - 132) / 2 = 114, using integer
		// division.
		previewOffsetY = (screenHeight - screenWidth - spareHeight - AppUtils.dp2px(
				44)) / 2;
		previewLayout.setVisibility(View.GONE);
		takePhotoPanel.setVisibility(View.VISIBLE);
		// Runs after the screen width is known, so configureCamera now computes previewHeight from
		// the real width.
		switchCamera();
	}

	private void takePhoto() {
		// Capture is asynchronous; all processing happens in the callback once the JPEG bytes
		// arrive.
		camera.takePicture(null, null, new Camera.PictureCallback() {
			@Override
			public void onPictureTaken(byte[] data, Camera camera) {
				previewing = false;
				Bitmap b = BitmapFactory.decodeByteArray(data, 0, data.length);
				int pictureWidth = screenWidth;
				int pictureHeight = previewHeight;
				// The image is rotated by the sensor angle, mirrored for camera 1, then stretched
				// to screenWidth x previewHeight so the crop offsets are in screen pixels.
				Bitmap bt = Bitmap.createScaledBitmap(CameraHelper
						.getInstance().correctOrientation(cameraId, b),
						pictureWidth, pictureHeight, true);
				Bitmap result;
				// cropMode 1 cuts a screenWidth square; any other value keeps the top 4:3 area,
				// e.g. 1080x1440 out of 1080x1920.
				if (cropMode == 1) {
					result = Bitmap.createBitmap(bt, 0, previewOffsetY
							+ AppUtils.dp2px(44), screenWidth, screenWidth);
				} else {
					result = Bitmap.createBitmap(bt, 0, 0, screenWidth,
							(screenWidth * 4) / 3);
				}

				photoFile = FileUtils.savePhotoBitmap(result,
						String.valueOf(System.currentTimeMillis()));

				// Recycling waits until the save has read result.
				if (!b.isRecycled()) {
					b.recycle();
				}
				if (!result.isRecycled()) {
					result.recycle();
				}

				previewLayout.setVisibility(View.VISIBLE);
				takePhotoPanel.setVisibility(View.GONE);
				previewImage.setImageURI(Uri.parse(photoFile.toString()));

				// Retake starts a fresh instance with the same flag instead of restarting this
				// preview.
				rephotographButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						CameraHelper.getInstance().startCameraActivity(
								Camera2Activity.this, cameraFlag);
						finish();
					}
				});
				cancelButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});

				okButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						if (cameraFlag.equals("registerInDetail")) {
							FileUploader fileUploader = new FileUploader();
							fileUploader.uploadCredentialAndSaveUrl(cameraFlag,
									photoFile);
						} else {
							FileUploader fileUploader = new FileUploader();
							fileUploader.uploadSnapshot(cameraFlag, photoFile);
						}
						finish();
					}
				});
			}
		});
	}

	/**
	 * The field is nulled so onResume and switchCamera open a new camera.
	 */
	private void releaseCamera() {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	public void switchCamera() {
		releaseCamera();
		Camera oldCamera = camera;
		// With two cameras, 0 becomes 1 and 1 becomes 0; with one camera it stays 0.
		cameraId = (cameraId + 1) % Camera.getNumberOfCameras();
		camera = openCamera(cameraId);
		if (surfaceHolder != null) {
			startPreview(camera, surfaceHolder);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 关闭按钮
		case R.id.camera_close:
			if (counting) {
				Toast.makeText(this, "正在拍照请稍后...", Toast.LENGTH_SHORT).show();
			} else {
				Camera2Activity.this.finish();
			}
			break;
		// 闪光灯按钮
		case R.id.flash_light:
			// Camera 1 is refused. Otherwise each tap cycles off, torch, auto and back to off,
			// applying the mode at once.
			if (cameraId == 1) {
				ToastUtils.showLongToast("请切换为后置摄像头开启闪光灯");
			} else {
				Camera.Parameters p = camera.getParameters();
				switch (flashMode) {
				case 0:
					flashMode = 1;
					flashButton.setImageResource(R.drawable.btn_camera_flash_on);
					p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
					camera.setParameters(p);
					break;
				case 1:
					flashMode = 2;
					p.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
					camera.setParameters(p);
					flashButton.setImageResource(R.drawable.btn_camera_flash_auto);
					break;
				case 2:
					flashMode = 0;
					p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
					camera.setParameters(p);
					flashButton.setImageResource(R.drawable.btn_camera_flash_off);
					break;
				default:
					break;
				}
			}
			break;
		// 相机切换前后摄像头按钮
		case R.id.camera_frontback:
			switchCamera();
			break;
		// 照相按钮
		case R.id.img_camera:
			// The flag is cleared at the end of this case whether the shot is immediate or
			// delayed.
			if (!previewing) {
				return;
			}
			if (countdownSeconds == 0) {
				// The flash choice is reapplied through the helpers just before the capture.
				switch (flashMode) {
				case 0:
					CameraHelper.getInstance().setTorchUnlessOff(camera);
					break;
				case 1:
					CameraHelper.getInstance().setTorchUnlessOn(camera);
					break;
				case 2:
					CameraHelper.getInstance().setTorchUnlessAuto(camera);
					break;
				}
				takePhoto();
			} else {
				// The worker sleeps one second per step, decrements, and posts message 0; an
				// interrupt posts message 2.
				delayText.setVisibility(View.VISIBLE);
				delayText.setText(String.valueOf(countdownSeconds));
				counting = true;
				new Thread(new Runnable() {
					public void run() {
						while (countdownSeconds > 0) {
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								handler.sendEmptyMessage(2);
								return;
							}
							countdownSeconds--;
							handler.sendEmptyMessage(0);
						}
					}
				}).start();
			}
			previewing = false;
			break;
		default:
			break;
		}
	}

	/**
	 * Built on the main thread with the activity, so countdown messages are handled where views
	 * may be touched; at zero, message 0 takes the photo.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (countdownSeconds > 0) {
					delayText.setText(String.valueOf(countdownSeconds));
				}
				try {
					if (countdownSeconds == 0) {
						takePhoto();
						counting = false;
						delayText.setVisibility(View.GONE);
					}
				} catch (Exception e) {
				}
				break;
			case 2:
				counting = false;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera2);
		context = this;
		initViews();
		// Must follow initViews, which finds the layouts that this call hides and shows.
		initScreenSize();
	}

	/**
	 * 必须在onPause里释放相机资源
	 */
	@Override
	protected void onPause() {
		super.onPause();
		releaseCamera();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Reopens the same id after onPause released it; right after onCreate the camera is
		// already open, so nothing happens.
		if (camera == null) {
			camera = openCamera(cameraId);
			if (surfaceHolder != null) {
				startPreview(camera, surfaceHolder);
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
		if (camera != null) {
			// The running preview is stopped so that startPreview can reapply sizes on the changed
			// surface.
			camera.stopPreview();
		}
		startPreview(camera, arg0);
	}

	@Override
	public void surfaceCreated(SurfaceHolder arg0) {
		startPreview(camera, arg0);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder arg0) {
		releaseCamera();
	}

}
