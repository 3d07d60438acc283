/*
 * A portrait camera screen that picks the back-facing camera and opens it on each resume,
 * releasing it on each pause. Its preview starts only once both the device (mCameraDevice) and the
 * preview surface (mSurfaceHolder) exist, so openCamera and the surface callback each try
 * startPreview and whichever comes second succeeds. The shutter saves each JPEG to the image
 * directory, has Utils write its centred crop and the last-photo thumbnail, then refreshes the
 * counter and thumbnail and restarts the preview. mStrFlashMode outlives each open, so the flash
 * choice carries over to the next camera session when the camera supports it.
 */
package com.an.ariel.android.camera.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PictureCallback;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.an.ariel.android.camera.CameraHardwareException;
import com.an.ariel.android.camera.ImageManager;
import com.an.ariel.android.camera.NoSearchActivity;
import com.an.ariel.android.camera.R;
import com.flurry.android.FlurryAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Camera extends NoSearchActivity
{
	// The flash button steps through these, skipping the ones the camera does not support.
	static final String[] FLASH_MODES = { Parameters.FLASH_MODE_OFF, Parameters.FLASH_MODE_AUTO, Parameters.FLASH_MODE_ON };
	/**
	 * Index-aligned with FLASH_MODES: the index getIndexOfStringArray finds for a mode also picks
	 * its button picture.
	 */
	static final int[] FLASH_DRAWABLES = { R.drawable.flash_off, R.drawable.flash_auto, R.drawable.flash_on };

	/**
	 * Null while no camera is open; the shutter, flash and preview code all check for null before
	 * using it.
	 */
	android.hardware.Camera mCameraDevice;
	/**
	 * Set when the surface is created and cleared when it is destroyed; the camera itself stays
	 * open until onPause.
	 */
	SurfaceHolder mSurfaceHolder;
	/**
	 * The id passed to Camera.open; the switch button flips it between 0 and 1.
	 */
	int mCameraId = 0;
	/**
	 * Only ever set to an entry of FLASH_MODES, so its index lookup always finds a match.
	 */
	String mStrFlashMode = Parameters.FLASH_MODE_OFF;

	Button mBtnFlash;
	ImageView mImageThumbnail, mImageGrid;
	TextView mTextCounter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The orientation is fixed to portrait; openCamera rotates the preview 90 degrees to
		// match.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.camera);

		// The back camera is used first; with no back camera, camera 0.
		CameraInfo info = new CameraInfo();
		for (int i = 0; i < android.hardware.Camera.getNumberOfCameras(); ++i)
		{
			android.hardware.Camera.getCameraInfo(i, info);
			if (info.facing == CameraInfo.CAMERA_FACING_BACK)
			{
				mCameraId = i;
				break;
			}
		}

		SurfaceView preview = (SurfaceView) findViewById(R.id.camera_preview);
		// Registered before onResume opens the camera; whichever of the two arrives first,
		// startPreview waits for the other.
		preview.getHolder().addCallback(mSurfaceCallback);

		mBtnFlash = (Button) findViewById(R.id.flash_button);
		mImageThumbnail = (ImageView) findViewById(R.id.review_thumbnail);
		mImageGrid = (ImageView) findViewById(R.id.image_grid_overlay);
		mTextCounter = (TextView) findViewById(R.id.gallery_counter);

		findViewById(R.id.shutter_button).setOnClickListener(onClick);
		findViewById(R.id.grid_button).setOnClickListener(onClick);
		findViewById(R.id.switchcamera_button).setOnClickListener(onClick);
		mBtnFlash.setOnClickListener(onClick);
		mImageThumbnail.setOnClickListener(onClick);

		// Paired with onEndSession in onDestroy.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onDestroy()
	{
		FlurryAgent.onEndSession(this);
		super.onDestroy();
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// Refreshed on every resume, so photos added or removed on other screens show in the
		// counter and thumbnail.
		updateGalleryInfo();
		startCamera();
	}

	@Override
	protected void onPause()
	{
		// The device is released before the activity leaves the foreground, so other apps can open
		// it; onResume opens it again.
		closeCamera();
		super.onPause();
	}

	// An open failure is shown in a dialog; the screen stays, so the photo list is still reachable.
	private void startCamera()
	{
		try
		{
			openCamera();
		}
		catch (CameraHardwareException e)
		{
			e.printStackTrace();
			new AlertDialog.Builder(this)
				.setTitle(R.string.camera_error_title)
				.setMessage(R.string.cannot_connect_camera)
				.setPositiveButton(android.R.string.ok, null)
				.show();
		}
	}

	private void openCamera() throws CameraHardwareException
	{
		try
		{
			// Camera.open throws a RuntimeException when the camera is busy or missing; it is
			// wrapped so startCamera can show the error dialog.
			mCameraDevice = android.hardware.Camera.open(mCameraId);
		}
		catch (RuntimeException e)
		{
			throw new CameraHardwareException(e);
		}
		mCameraDevice.setDisplayOrientation(90);

		// The chosen flash mode is kept when the camera is opened again, if this camera has it.
		Parameters params = mCameraDevice.getParameters();
		List<String> listFlash = params.getSupportedFlashModes();
		// A null list means the camera reports no flash control; in that case, or when the kept
		// mode is unsupported, the mode falls back to off.
		if (listFlash != null && listFlash.contains(mStrFlashMode))
		{
			params.setFlashMode(mStrFlashMode);
			mCameraDevice.setParameters(params);
		}
		else
			mStrFlashMode = Parameters.FLASH_MODE_OFF;
		mBtnFlash.setBackgroundResource(FLASH_DRAWABLES[Utils.getIndexOfStringArray(FLASH_MODES, mStrFlashMode)]);

		// Starts the preview now only if the surface already exists; otherwise surfaceCreated
		// starts it.
		startPreview();
	}

	private void closeCamera()
	{
		// Does nothing when no camera is open, for example after a failed open or a second call.
		if (mCameraDevice != null)
		{
			// The preview is stopped before release, and the field is reset so later clicks skip
			// the camera.
			mCameraDevice.stopPreview();
			mCameraDevice.release();
			mCameraDevice = null;
		}
	}

	// Starts the preview once both the camera and the surface are there.
	private void startPreview()
	{
		// Called from both openCamera and surfaceCreated; the earlier caller returns here and the
		// later one starts the preview.
		if (mCameraDevice == null || mSurfaceHolder == null)
			return;

		try
		{
			mCameraDevice.setPreviewDisplay(mSurfaceHolder);
			mCameraDevice.startPreview();
		}
		catch (Exception e)
		{
			// A failure is only logged; the screen stays up with no preview.
			e.printStackTrace();
		}
	}

	SurfaceHolder.Callback mSurfaceCallback = new SurfaceHolder.Callback()
	{
		public void surfaceCreated(SurfaceHolder holder)
		{
			mSurfaceHolder = holder;
			startPreview();
		}

		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
		{
		}

		public void surfaceDestroyed(SurfaceHolder holder)
		{
			mSurfaceHolder = null;
		}
	};

	// The counter and the last photo's thumbnail.
	public void updateGalleryInfo()
	{
		// The count comes from PhotoListActivity, and a missing or unreadable thumbnail file falls
		// back to the blank picture.
		mTextCounter.setText(String.valueOf(PhotoListActivity.getPhotoCountFromCard()));

		Bitmap bmpThumb = Utils.getImageFromSD(ImageManager.getLastImageThumbPath());
		if (bmpThumb != null)
			mImageThumbnail.setImageBitmap(bmpThumb);
		else
			mImageThumbnail.setImageResource(R.drawable.thumbnail_blank);
	}

	/**
	 * The JPEG is stored as IMAGE_DIR/<title>.dat, then framed and made the list thumbnail the way
	 * PhotoListActivity's import does.
	 */
	PictureCallback jpegCallback = new PictureCallback()
	{
		public void onPictureTaken(byte[] data, android.hardware.Camera camera)
		{
			// The title is the current time formatted with the image_file_name_format resource
			// string.
			String strTitle = createName(System.currentTimeMillis());
			String strPath = Utils.IMAGE_DIR + "/" + strTitle + ".dat";
			try
			{
				// Creates IMAGE_DIR if it does not exist yet.
				new File(Utils.IMAGE_DIR).mkdirs();
				FileOutputStream out = new FileOutputStream(strPath);
				out.write(data);
				out.close();

				// initFrame reads the saved file itself to write the centred square crop; the
				// bitmap read here feeds the last-photo thumbnail.
				Bitmap bmpOriginal = Utils.getImageFromSD(strPath);
				Utils.initFrame(strTitle, Camera.this);
				Utils.saveThumbImageFromOriginal(Camera.this, bmpOriginal);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			// Runs even when saving failed, and the preview is restarted because taking a picture
			// stops it.
			updateGalleryInfo();
			camera.startPreview();
		}
	};

	public View.OnClickListener onClick = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			switch (v.getId())
			{
			case R.id.shutter_button:
			{
				// Only the JPEG callback is given; the shutter and raw callbacks are null.
				if (mCameraDevice != null)
					mCameraDevice.takePicture(null, null, jpegCallback);
			} break;
			case R.id.review_thumbnail:
			{
				Intent intent = new Intent(Camera.this, PhotoListActivity.class);
				// CLEAR_TOP with SINGLE_TOP brings back an existing PhotoListActivity in the task
				// instead of stacking a new one.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				overridePendingTransition(R.anim.zoom_enter, R.anim.hold);
			} break;
			case R.id.flash_button:
			{
				if (mCameraDevice == null)
					break;
				Parameters params = mCameraDevice.getParameters();
				List<String> listFlash = params.getSupportedFlashModes();
				// With no flash control reported, the button does nothing.
				if (listFlash == null)
					break;
				// The next mode after the current one that the camera supports.
				int nIndex = Utils.getIndexOfStringArray(FLASH_MODES, mStrFlashMode);
				// Tries each following mode in turn, wrapping round, with the current one last;
				// e.g. from auto (1) with only off and on supported, i=1 gives index 2, on; if
				// only off is supported, from off it tries auto and on, then returns to off.
				for (int i = 1; i <= FLASH_MODES.length; ++i)
				{
					int nNext = (nIndex + i) % FLASH_MODES.length;
					if (listFlash.contains(FLASH_MODES[nNext]))
					{
						mStrFlashMode = FLASH_MODES[nNext];
						mBtnFlash.setBackgroundResource(FLASH_DRAWABLES[nNext]);
						break;
					}
				}
				// Applied even when the mode is unchanged.
				params.setFlashMode(mStrFlashMode);
				mCameraDevice.setParameters(params);
			} break;
			case R.id.grid_button:
			{
				mImageGrid.setVisibility(mImageGrid.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			} break;
			case R.id.switchcamera_button:
			{
				// Switching only works with exactly two cameras, where 1 - id toggles between 0
				// and 1; the open camera is released first so the other can be opened.
				if (android.hardware.Camera.getNumberOfCameras() != 2)
					break;
				closeCamera();
				mCameraId = 1 - mCameraId;
				startCamera();
			} break;
			}
		}
	};

	private String createName(long dateTaken)
	{
		Date date = new Date(dateTaken);
		// The pattern comes from resources and is formatted in the default locale.
		SimpleDateFormat dateFormat = new SimpleDateFormat(getString(R.string.image_file_name_format));

		return dateFormat.format(date);
	}
}
