/*
 * Drives the photo-sharing screen by tapping rows of its menu image at computed coordinates, then
 * checks what each row produces. Each test starts from fresh storage and a framed 800x600 photo
 * handed to the activity through its static fields. Some rows run a background save, so those
 * tests wait on AsyncTask's serial executor before checking the files, the media scanner and the
 * result dialog on the main looper. Other rows finish synchronously and are checked through
 * started intents or copied files.
 */
package com.an.ariel.android.camera.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.an.ariel.android.camera.R;
import com.an.ariel.android.camera.TestPhotos;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

/** The sharing screen: a tap on each row of the menu image, as a user would, on a real photo. */
@RunWith(RobolectricTestRunner.class)
public class PhotoSharingActivityTest
{
	/**
	 * Shared by reference with PhotoSharingActivity.mPhotoInfo, so a field changed after the
	 * activity is built (as in aFailedBigSaveSaysFailedAndWritesNothing) still reaches the save.
	 */
	private PhotoInfo mInfo;
	private PhotoSharingActivity mActivity;

	@Before
	public void setUp() throws Exception
	{
		// Storage is wiped first so files from an earlier test cannot satisfy a later assertion,
		// such as the check that DCIM was never created.
		TestPhotos.freshStorage();
		mInfo = TestPhotos.framedPhoto("IMG_1", 800, 600);
		mInfo.strText = "Hi";
		Utils.saveLastModifiedPhoto(RuntimeEnvironment.getApplication(), mInfo);
		// The activity reads these statics when it is built, so they are set before buildActivity
		// and reset every time so no test inherits another's values.
		PhotoSharingActivity.mPhotoInfo = mInfo;
		PhotoSharingActivity.bFromEdit = false;
		mActivity = Robolectric.buildActivity(PhotoSharingActivity.class).setup().get();
		// Measuring and laying out the window at an exact 480x800 gives the background view a
		// fixed size, which the tap coordinates in tapRow are computed from.
		View decor = mActivity.getWindow().getDecorView();
		decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 480, 800);
	}

	@Test
	public void saveRowWritesTheBigPictureToDcimAndSaysWhere() throws Exception
	{
		tapRow(1);
		// The big save runs as an AsyncTask, so the file and dialog exist only after it completes.
		waitForSave();
		String strPath = Utils.DCIM_DIR + "/IMG_1_modified.jpg";
		Bitmap bmp = Utils.getImageFromSD(strPath);
		assertEquals(1280, bmp.getWidth());
		assertEquals(1554, bmp.getHeight());
		assertMessage("Success", strPath);
		// The saved JPEG path itself must have been handed to the media scanner.
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(strPath));
	}

	@Test
	public void squareRowWritesASquareJpegAndSendsIt() throws Exception
	{
		tapRow(2);
		Bitmap bmp = Utils.getImageFromSD(Utils.MODIFIED_DIR, "IMG_1.jpg");
		assertEquals(777, bmp.getWidth());
		assertEquals(777, bmp.getHeight());
		// A point near the left edge at half the square's height (777 / 2 is about 388) must be
		// white.
		assertEquals(Color.WHITE, bmp.getPixel(2, 388));
		assertSent(Utils.MODIFIED_DIR + "/IMG_1.jpg");
	}

	@Test
	public void facebookAndTwitterRowsOpenTheirScreens() throws Exception
	{
		tapRow(3);
		// Each tap starts one activity, and nextStarted pops them in order, so the second check
		// sees the Twitter screen rather than the Facebook one.
		assertEquals(HelloFacebookSampleActivity.class.getName(), nextStarted().getComponent().getClassName());
		tapRow(4);
		assertEquals(TwitterShareActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void rowsFiveAndSixSendAJpgCopyOfTheModifiedPicture() throws Exception
	{
		File fCopy = new File(Utils.MODIFIED_DIR, "IMG_1.jpg");
		byte[] modified = Files.readAllBytes(new File(Utils.MODIFIED_DIR, "IMG_1.dat").toPath());
		for (int nRow = 5; nRow <= 6; nRow++)
		{
			// Deleting the copy before each row makes row 6 prove it writes its own file rather
			// than reusing row 5's.
			fCopy.delete();
			tapRow(nRow);
			assertArrayEquals(modified, Files.readAllBytes(fCopy.toPath()));
			assertSent(fCopy.getPath());
		}
	}

	@Test
	public void emailRowSavesTheBigPictureAndSendsIt() throws Exception
	{
		tapRow(7);
		waitForSave();
		String strPath = Utils.DCIM_DIR + "/IMG_1_modified.jpg";
		assertEquals(1554, Utils.getImageFromSD(strPath).getHeight());
		assertSent(strPath);
	}

	@Test
	public void lastRowCopiesTheOriginalToDcimWithItsFileType() throws Exception
	{
		tapRow(8);
		File fCopy = new File(Utils.DCIM_DIR, "IMG_1.jpg");
		assertArrayEquals(Files.readAllBytes(new File(Utils.IMAGE_DIR, "IMG_1.dat").toPath()), Files.readAllBytes(fCopy.toPath()));
		assertMessage("Success", fCopy.getAbsolutePath());
		// For this row the scanner is given the DCIM directory, not the copied file's path.
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(Utils.DCIM_DIR));
	}

	@Test
	public void tapsOutsideTheRowsDoNothing() throws Exception
	{
		View bg = mActivity.findViewById(R.id.image_shareview_bg);
		int nImageHeight = imageHeight(bg);
		int nTop = (bg.getHeight() - nImageHeight) / 2 + (nImageHeight * 50) / 760;
		tap(bg, 1, 1);
		// Inside the menu's inset but below the eighth row.
		tap(bg, bg.getWidth() / 2, nTop + (nImageHeight * 80) / 760 * 8 + 2);
		assertNull(nextStarted());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// File.list returns null when the directory does not exist, so no row created DCIM.
		assertNull(new File(Utils.DCIM_DIR).list());
		assertFalse(new File(Utils.MODIFIED_DIR, "IMG_1.jpg").exists());
	}

	@Test
	public void cancelGoesBackToTheListOnlyWhenOpenedFromTheEditor() throws Exception
	{
		mActivity.findViewById(R.id.btn_share_cancel).performClick();
		assertTrue(mActivity.isFinishing());
		// Without the editor flag, cancel only finishes and starts nothing.
		assertNull(nextStarted());

		PhotoSharingActivity.bFromEdit = true;
		PhotoSharingActivity activity = Robolectric.buildActivity(PhotoSharingActivity.class).setup().get();
		activity.findViewById(R.id.btn_share_cancel).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(PhotoListActivity.class.getName(), intent.getComponent().getClassName());
		// The flags must match exactly, so any extra flag fails the check.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, intent.getFlags());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aFailedBigSaveSaysFailedAndWritesNothing() throws Exception
	{
		// A frame path that does not resolve makes the big save fail, and the error dialog is the
		// expected outcome.
		mInfo.strFrameName = "StandardFrames/missing.jpg";
		tapRow(1);
		waitForSave();
		assertMessage("Failed", "Your Device Memory is small.");
		assertFalse(new File(Utils.DCIM_DIR, "IMG_1_modified.jpg").exists());
	}

	// The fitted menu image's height, worked out from the view's size as the activity does.
	private static int imageHeight(View bg)
	{
		// The image is fitted at a 640:760 width-to-height ratio and capped by the view height.
		// For a 480x800 view, 480 * 760 / 640 = 570, which is less than 800, so the height is 570.
		return Math.min(bg.getHeight(), (bg.getWidth() * 760) / 640);
	}

	// A tap at the centre of menu row nRow (1..8).
	private void tapRow(int nRow)
	{
		View bg = mActivity.findViewById(R.id.image_shareview_bg);
		int nImageHeight = imageHeight(bg);
		// The image is centred vertically and the rows start 50/760 of its height below its top.
		// For height 570: (800 - 570) / 2 + 28500 / 760 = 115 + 37 = 152.
		int nTop = (bg.getHeight() - nImageHeight) / 2 + (nImageHeight * 50) / 760;
		// Each row is 80/760 of the image height, so 60 pixels for height 570.
		int nStep = (nImageHeight * 80) / 760;
		// The tap goes half a step above the row's bottom edge. Row 1 of a 480x800 view lands at y
		// = 152 + 60 - 30 = 182, with x at the horizontal centre.
		tap(bg, bg.getWidth() / 2, nTop + nStep * nRow - nStep / 2);
	}

	private void tap(View v, float x, float y)
	{
		long nNow = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(nNow, nNow, MotionEvent.ACTION_DOWN, x, y, 0));
		// A down and an up at the same point and time make the view's touch handler see a single
		// tap.
		v.dispatchTouchEvent(MotionEvent.obtain(nNow, nNow, MotionEvent.ACTION_UP, x, y, 0));
		// Idling the main looper runs anything the tap posted, such as a click callback or a
		// started task's pre-execute work.
		shadowOf(Looper.getMainLooper()).idle();
	}

	// SaveTask runs on AsyncTask's serial executor: a task queued after it ends after it.
	private void waitForSave() throws Exception
	{
		// The task does nothing; its completion only marks that every earlier task on the serial
		// executor has finished.
		FutureTask<Void> after = new FutureTask<Void>(new Runnable()
		{
			public void run()
			{
			}
		}, null);
		AsyncTask.SERIAL_EXECUTOR.execute(after);
		// The wait is bounded at 120 seconds, so a hung save throws TimeoutException instead of
		// blocking the test.
		after.get(120, TimeUnit.SECONDS);
		// onPostExecute is posted to the main looper, so idling it lets the result dialog appear
		// before it is checked.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Intent nextStarted()
	{
		return shadowOf(mActivity).getNextStartedActivity();
	}

	private void assertSent(String strPath)
	{
		Intent intent = nextStarted();
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertEquals("image/jpeg", intent.getType());
		assertEquals(Uri.parse("file://" + strPath), intent.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	private void assertMessage(String strTitle, String strMessage)
	{
		// Only the most recently shown dialog is examined, so an earlier dialog cannot satisfy the
		// check.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(strTitle, shadowOf(dialog).getTitle().toString());
		assertEquals(strMessage, shadowOf(dialog).getMessage().toString());
	}
}
