/*
 * Tests PhotoEditActivity on one red 400x300 photo named p1, with its crop made by
 * TestPhotos.framedPhoto. The editor takes its input through statics, mPhotoInfo, mBmpCropped and
 * m_nIndex, which setUp resets before every test so values from an earlier test cannot carry over.
 * open builds the activity and then idles the main looper so posted rendering finishes;
 * checkGallery and pick also idle before they read gallery children. Tests act through the
 * editor's buttons and check the preview bitmap, the files in the image folders and the default
 * shared preferences.
 */
package com.an.ariel.android.camera.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;

import com.an.ariel.android.camera.ImageManager;
import com.an.ariel.android.camera.R;
import com.an.ariel.android.camera.TestPhotos;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditActivityTest
{
	private PhotoInfo mInfo;

	@Before
	public void setUp() throws Exception
	{
		TestPhotos.freshStorage();
		mInfo = TestPhotos.framedPhoto("p1", 400, 300);
		PhotoEditActivity.mPhotoInfo = mInfo;
		PhotoEditActivity.mBmpCropped = null;
		PhotoEditActivity.m_nIndex = 0;
	}

	static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * This is a tolerant colour test for JPEG and blended output: blue above 160 and red below 90.
	 * Pure blue (0, 0, 255) passes; pure red fails.
	 */
	static boolean isBlue(int c)
	{
		return Color.blue(c) > 160 && Color.red(c) < 90;
	}

	private PhotoEditActivity open()
	{
		PhotoEditActivity activity = Robolectric.buildActivity(PhotoEditActivity.class).setup().get();
		idle();
		return activity;
	}

	private static Bitmap preview(PhotoEditActivity activity)
	{
		return ((BitmapDrawable)activity.mImagePhoto.getDrawable()).getBitmap();
	}

	/** The gallery is open with nCount items, each with its picture, and only nGlow glows. */
	private static void checkGallery(PhotoEditActivity activity, int nCount, int nGlow)
	{
		// Only children that are laid out are checked. Child i stands for adapter position
		// getFirstVisiblePosition() + i, and only the item at nGlow may show its glow. bSeen
		// requires that item to be on screen.
		Gallery gallery = activity.mGalleryFrame;
		idle();
		assertEquals(View.VISIBLE, gallery.getVisibility());
		assertEquals(nCount, gallery.getAdapter().getCount());
		boolean bSeen = false;
		for (int i = 0; i < gallery.getChildCount(); i++)
		{
			View item = gallery.getChildAt(i);
			boolean bGlow = item.findViewById(R.id.glow_image).getVisibility() == View.VISIBLE;
			assertEquals(gallery.getFirstVisiblePosition() + i == nGlow, bGlow);
			bSeen |= bGlow;
			assertTrue(((ImageView)item.findViewById(R.id.frame_image)).getDrawable() != null);
		}
		assertTrue(bSeen);
	}

	/** Scrolls the gallery to item n and taps it. */
	private static void pick(PhotoEditActivity activity, int n)
	{
		Gallery gallery = activity.mGalleryFrame;
		// Selecting the item and idling lays it out, so getSelectedView returns the item's view.
		// The click then passes n as both position and id.
		gallery.setSelection(n);
		idle();
		gallery.performItemClick(gallery.getSelectedView(), n, n);
	}

	@Test
	public void framesAndEffectsGlowOnCurrentAndPickReRenders()
	{
		PhotoEditActivity activity = open();
		activity.mBtnFrame.performClick();
		checkGallery(activity, 36, 0);
		// A corner pixel of the preview is recorded. Picking another frame must change it.
		int nBefore = preview(activity).getPixel(5, 5);
		pick(activity, 1);
		// Gallery position 1 of the 36 frames is almostNew.jpg. After the pick, the glow moves
		// from item 0 to item 1.
		assertEquals("StandardFrames/almostNew.jpg", mInfo.strFrameName);
		assertNotEquals(nBefore, preview(activity).getPixel(5, 5));
		checkGallery(activity, 36, 1);

		activity.mBtnEffects.performClick();
		// Pressing effects while the frame gallery is open closes it. The second press opens the
		// 20 effect thumbnails.
		assertEquals(View.GONE, activity.mGalleryFrame.getVisibility());
		activity.mBtnEffects.performClick();
		checkGallery(activity, 20, 0);
		nBefore = preview(activity).getPixel(320, 333);
		// Effect position 9 is mono.png. The pick must re-render the photo area of the preview.
		pick(activity, 9);
		assertEquals("StandardFilterThumbnails/mono.png", mInfo.strEffectName);
		assertNotEquals(nBefore, preview(activity).getPixel(320, 333));
		checkGallery(activity, 20, 9);
	}

	@Test
	public void cropAnsweredShowsCropThatSaveKeeps() throws Exception
	{
		PhotoEditActivity activity = open();
		activity.mBtnCrop.performClick();
		// Crop is started for a result, with the data Uri pointing at IMAGE_DIR/p1.dat and
		// EXTRA_OUTPUT naming the file the crop app must write.
		Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(Uri.fromFile(new File(Utils.IMAGE_DIR, "p1.dat")), crop.getData());
		Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The test acts as the crop app: it writes a blue 200x200 JPEG at the output path, then
		// delivers RESULT_OK.
		TestPhotos.writeJpeg(new File(out.getPath()), Color.BLUE, 200, 200);
		shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());
		assertTrue(isBlue(preview(activity).getPixel(320, 333)));

		activity.findViewById(R.id.btn_save).performClick();
		// Saving writes the blue crop to CROPPED_DIR/p1.dat and clears the static mBmpCropped.
		assertTrue(isBlue(TestPhotos.centrePixel(Utils.CROPPED_DIR + "/p1.dat")));
		assertNull(PhotoEditActivity.mBmpCropped);
	}

	/**
	 * A blue 576x576 crop must survive a round trip from the editor to PhotoWriteActivity and back
	 * to a new editor built from the writer's intent. The new editor's preview must still show
	 * blue in the photo area.
	 */
	@Test
	public void a576CropStaysDrawnAfterTheCaptionEditor() throws Exception
	{
		PhotoEditActivity activity = open();
		activity.mBtnCrop.performClick();
		Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
		Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		TestPhotos.writeJpeg(new File(out.getPath()), Color.BLUE, 576, 576);
		shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());
		activity.mBtnText.performClick();
		PhotoWriteActivity writer = Robolectric.buildActivity(PhotoWriteActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		writer.findViewById(R.id.btn_save).performClick();
		PhotoEditActivity editor = Robolectric.buildActivity(PhotoEditActivity.class, shadowOf(writer).getNextStartedActivity()).setup().get();
		assertTrue(isBlue(preview(editor).getPixel(320, 333)));
	}

	@Test
	public void saveWritesPictureAndSettingsThenShares()
	{
		// The caption is set before the editor opens, so both the saved picture and the saved
		// settings include it.
		mInfo.strText = "Hi";
		PhotoEditActivity activity = open();
		activity.findViewById(R.id.btn_save).performClick();

		Bitmap bmp = Utils.getImageFromSD(Utils.MODIFIED_DIR, "p1.dat");
		// The saved picture is 640x777 even though the source photo is 400x300.
		assertEquals(640, bmp.getWidth());
		assertEquals(777, bmp.getHeight());
		assertTrue(new File(ImageManager.getLastImageThumbPath()).exists());
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
		// Settings keys are the photo name without ".dat" plus an underscore and the field, for
		// example p1_text.
		assertEquals("Hi", pref.getString("p1_text", null));
		assertEquals("StandardFrames/new.jpg", pref.getString("p1_framename", null));
		assertEquals(60, pref.getInt("p1_fontsize", 0));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(PhotoSharingActivity.class.getName(), next.getComponent().getClassName());
		// Sharing receives the same PhotoInfo object, not a copy, and bFromEdit records that it
		// came from the editor.
		assertSame(mInfo, PhotoSharingActivity.mPhotoInfo);
		assertTrue(PhotoSharingActivity.bFromEdit);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void writeOpensCaptionEditor()
	{
		PhotoEditActivity activity = open();
		activity.mBtnText.performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(PhotoWriteActivity.class.getName(), next.getComponent().getClassName());
		assertSame(mInfo, PhotoWriteActivity.mPhotoInfo);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void cancelGoesBackToList()
	{
		PhotoEditActivity activity = open();
		activity.findViewById(R.id.btn_cancel).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(PhotoListActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void missingCropIsRemadeAsCentredSquare()
	{
		// The picture is 300x100: red, with a blue band from x=100 to x=200. A square crop of the
		// shorter side, 100, centred on x=150, lies wholly in the blue band. A crop taken from the
		// left edge would be red at (8, 8).
		Bitmap bmp = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
		bmp.eraseColor(Color.RED);
		Paint paint = new Paint();
		paint.setColor(Color.BLUE);
		new Canvas(bmp).drawRect(100, 0, 200, 100, paint);
		// The photo file is overwritten and its crop deleted, so opening the editor has to make
		// the crop again.
		Utils.saveImageToSDCard(bmp, Utils.IMAGE_DIR, "p1.dat");
		new File(Utils.CROPPED_DIR, "p1.dat").delete();

		PhotoEditActivity activity = open();
		Bitmap bmpCrop = Utils.getCroppedImageFromSD("p1.dat");
		assertEquals(100, bmpCrop.getWidth());
		assertEquals(100, bmpCrop.getHeight());
		assertTrue(isBlue(bmpCrop.getPixel(8, 8)) && isBlue(bmpCrop.getPixel(92, 92)));
		assertTrue(isBlue(preview(activity).getPixel(40, 60)));
	}
}
