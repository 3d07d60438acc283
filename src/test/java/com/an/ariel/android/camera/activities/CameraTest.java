/*
 * Robolectric tests drive the Camera activity through a shadow camera, and one test checks
 * InformationActivity. PictureCamera takes the place of android.hardware.Camera for every test in
 * the class. Its open can be made to throw, and its takePicture stops the preview and hands the
 * JPEG that setUp prepared straight to the jpeg callback. setUp empties storage, clears the
 * registered camera list and resets the static failure flag before each test, because those
 * statics outlive a test. Each test registers its cameras with addCamera before building the
 * activity, because the activity opens a camera while it is being set up.
 */
package com.an.ariel.android.camera.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.ShutterCallback;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.an.ariel.android.camera.ImageManager;
import com.an.ariel.android.camera.R;
import com.an.ariel.android.camera.TestPhotos;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraTest.PictureCamera.class)
public class CameraTest
{
	/** The device: stops the preview like a real camera and hands over real JPEG bytes; open can fail. */
	@Implements(android.hardware.Camera.class)
	public static class PictureCamera extends ShadowCamera
	{
		/**
		 * These are the bytes takePicture delivers. The field is static because Robolectric
		 * creates a shadow for each camera object, so a test cannot reach an instance before the
		 * activity opens one. setUp refills it with a red 64x48 JPEG.
		 */
		static byte[] sJpeg;
		/**
		 * When this is true, open throws the way a camera that cannot be connected does. setUp
		 * resets it to false so a failing test does not leak into the next one.
		 */
		static boolean sFailOpen;

		/**
		 * This is the Camera object the shadow belongs to. It is passed to the picture callback as
		 * its camera argument, as a real capture would pass it.
		 */
		@RealObject
		android.hardware.Camera mReal;

		@Implementation
		protected static android.hardware.Camera open(int nId)
		{
			// The exception is thrown before ShadowCamera.open runs, so no camera is recorded as
			// opened and the activity is left with none.
			if (sFailOpen)
				throw new RuntimeException("Fail to connect to camera service");
			// Delegating keeps ShadowCamera's bookkeeping, so getLastOpenedCameraId reports the
			// requested id.
			return ShadowCamera.open(nId);
		}

		@Implementation
		protected void takePicture(ShutterCallback shutter, PictureCallback raw, PictureCallback jpeg)
		{
			// Preview is stopped first, as a device stops it on capture. The first test asserts
			// isPreviewing afterwards, so it only passes if the activity restarts the preview
			// itself after saving.
			stopPreview();
			// The callback runs synchronously, so the photo file exists as soon as performClick
			// returns. The shutter and raw callbacks are never called.
			jpeg.onPictureTaken(sJpeg, mReal);
		}
	}

	@Before
	public void setUp()
	{
		TestPhotos.freshStorage();
		// This drops cameras registered by an earlier test, so each test sees only the ids it
		// adds.
		ShadowCamera.clearCameraInfo();
		PictureCamera.sFailOpen = false;
		// The capture is landscape, 64 wide and 48 high, so a square crop taken on the shorter
		// side comes out 48x48, as the first test asserts.
		Bitmap bmp = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		bmp.eraseColor(Color.RED);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.JPEG, 95, out);
		PictureCamera.sJpeg = out.toByteArray();
	}

	/**
	 * Registers a camera id with only its facing set. That id is what the activity passes to
	 * Camera.open.
	 */
	private static void addCamera(int nId, int nFacing)
	{
		CameraInfo info = new CameraInfo();
		info.facing = nFacing;
		ShadowCamera.addCameraInfo(nId, info);
	}

	private static PictureCamera shadowOfCamera(Camera activity)
	{
		// The shadow is extracted from the activity's current device. After a switch or a resume
		// the device is a new object, so callers extract again rather than keep an old shadow.
		return (PictureCamera) Shadow.extract(activity.mCameraDevice);
	}

	@Test
	public void pictureBecomesPhotoInTheListAndThumbnailOpensIt()
	{
		addCamera(0, CameraInfo.CAMERA_FACING_BACK);
		Camera activity = Robolectric.buildActivity(Camera.class).setup().get();
		TextView textCounter = (TextView) activity.findViewById(R.id.gallery_counter);
		assertEquals("0", textCounter.getText().toString());

		// The surface arrives: the preview shows on it.
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) activity.findViewById(R.id.camera_preview)).getFakeSurfaceHolder();
		// The fake holder never fires its own callbacks, so the test calls surfaceCreated on each
		// registered one. This is what makes the activity attach the preview display and start
		// previewing.
		for (SurfaceHolder.Callback callback : holder.getCallbacks())
			callback.surfaceCreated(holder);
		PictureCamera shadow = shadowOfCamera(activity);
		assertSame(holder, shadow.getPreviewDisplay());
		assertTrue(shadow.isPreviewing());

		activity.findViewById(R.id.shutter_button).performClick();

		String[] names = new File(Utils.IMAGE_DIR).list();
		assertEquals(1, names.length);
		assertTrue(names[0].endsWith(".dat"));
		// Trace: the 64x48 capture is saved under IMAGE_DIR, and its crop has the shorter side,
		// 48, as both width and height.
		Bitmap bmpCropped = Utils.getCroppedImageFromSD(names[0]);
		assertEquals(48, bmpCropped.getWidth());
		assertEquals(48, bmpCropped.getHeight());
		assertTrue(new File(ImageManager.getLastImageThumbPath()).exists());
		assertTrue(shadow.isPreviewing());
		assertEquals("1", textCounter.getText().toString());
		ImageView imageThumb = (ImageView) activity.findViewById(R.id.review_thumbnail);
		// The review thumbnail bitmap is expected to be 160 pixels wide, not the capture's 64, so
		// it is scaled rather than copied.
		assertEquals(160, ((BitmapDrawable) imageThumb.getDrawable()).getBitmap().getWidth());

		imageThumb.performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(PhotoListActivity.class.getName(), intent.getComponent().getClassName());
		// The flags must be exactly CLEAR_TOP | SINGLE_TOP, with no other bits set.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, intent.getFlags());
		// Building the list from that same intent shows the just-taken photo as its only entry.
		PhotoListActivity list = Robolectric.buildActivity(PhotoListActivity.class, intent).setup().get();
		assertEquals(1, list.mArrayPhotoInfo.size());
		assertEquals(names[0], list.mArrayPhotoInfo.get(0).strName);
	}

	@Test
	public void openFailureShowsTheCameraError()
	{
		addCamera(0, CameraInfo.CAMERA_FACING_BACK);
		// The flag is set after the camera is registered but before the build, so the open that
		// happens during setup throws.
		PictureCamera.sFailOpen = true;
		ActivityController<Camera> controller = Robolectric.buildActivity(Camera.class).setup();
		Camera activity = controller.get();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		ShadowAlertDialog shadowDialog = shadowOf(dialog);
		assertEquals(activity.getString(R.string.camera_error_title), shadowDialog.getTitle().toString());
		assertEquals(activity.getString(R.string.cannot_connect_camera), shadowDialog.getMessage().toString());
		assertNull(activity.mCameraDevice);

		// Without a camera the shutter does nothing and pausing has nothing to release.
		activity.findViewById(R.id.shutter_button).performClick();
		// With no camera, the shutter click and the pause must both complete without an exception.
		controller.pause();
	}

	@Test
	public void backCameraFirstSwitchToFrontAndFlashStepsThroughSupportedModes()
	{
		// The front camera gets id 0 and the back camera id 1. The activity is expected to open
		// the back one first, so the last opened id is 1.
		addCamera(0, CameraInfo.CAMERA_FACING_FRONT);
		addCamera(1, CameraInfo.CAMERA_FACING_BACK);
		ActivityController<Camera> controller = Robolectric.buildActivity(Camera.class).setup();
		Camera activity = controller.get();
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());

		// Flash: "auto" is not supported here, so off -> on -> off.
		Parameters params = activity.mCameraDevice.getParameters();
		((ShadowCamera.ShadowParameters) Shadow.extract(params)).setSupportedFlashModes(Parameters.FLASH_MODE_OFF, Parameters.FLASH_MODE_ON, Parameters.FLASH_MODE_TORCH);
		activity.findViewById(R.id.flash_button).performClick();
		assertEquals(Parameters.FLASH_MODE_ON, activity.mCameraDevice.getParameters().getFlashMode());
		activity.findViewById(R.id.flash_button).performClick();
		assertEquals(Parameters.FLASH_MODE_OFF, activity.mCameraDevice.getParameters().getFlashMode());

		PictureCamera shadowBack = shadowOfCamera(activity);
		// Switching is expected to release the back device before opening id 0, the front one.
		activity.findViewById(R.id.switchcamera_button).performClick();
		assertTrue(shadowBack.isReleased());
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());

		activity.findViewById(R.id.grid_button).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.image_grid_overlay).getVisibility());

		// onPause releases the camera; onResume opens it again.
		PictureCamera shadowFront = shadowOfCamera(activity);
		controller.pause();
		assertTrue(shadowFront.isReleased());
		assertNull(activity.mCameraDevice);
		controller.resume();
		assertNotNull(activity.mCameraDevice);
		assertFalse(shadowOfCamera(activity).isReleased());
	}

	@Test
	public void informationShowsNameAndVersionAndCancelCloses()
	{
		InformationActivity activity = Robolectric.buildActivity(InformationActivity.class).setup().get();
		TextView textTitle = (TextView) activity.findViewById(R.id.title_text);
		// The title is the app name followed by " 1.0".
		assertEquals(activity.getString(R.string.app_name) + " 1.0", textTitle.getText().toString());
		activity.findViewById(R.id.btn_cancel).performClick();
		assertTrue(activity.isFinishing());
	}
}
