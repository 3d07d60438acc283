/*
 * Tests PhotoListActivity, the grid of saved photos, and holds static helpers that
 * PhotoDetailActivityTest also imports. Photo names come from formatting a time with
 * R.string.image_file_name_format, so threePhotos sets the photos' order through the times it
 * formats, and the grid is expected to list them newest first whatever order they were written in.
 * The edit, share and delete modes change what a grid tap does; tests drive them with click and
 * tap. Results are checked in the files under DIRS, in the default preferences and in the
 * last-image thumbnail. The import tests register MediaProvider for the "media" authority and wait
 * for the background copy by polling mProgressDialog.
 */
package com.an.ariel.android.camera.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.an.ariel.android.camera.ImageManager;
import com.an.ariel.android.camera.R;
import com.an.ariel.android.camera.TestPhotos;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class PhotoListActivityTest
{
	// 23:59:59.999 UTC on the last day of 2023: the next millisecond rolls every field of the name.
	static final long T = 1704067199999L;
	/**
	 * These are the three folders that can hold a file with a photo's name. assertGone checks
	 * every one of them.
	 */
	static final String[] DIRS = { Utils.IMAGE_DIR, Utils.CROPPED_DIR, Utils.MODIFIED_DIR };

	@Before
	public void setUp()
	{
		TestPhotos.freshStorage();
	}

	static String title(long t)
	{
		// The name pattern is the app's own string resource, so the names the test builds match
		// the ones the activity produces.
		return new SimpleDateFormat(RuntimeEnvironment.getApplication().getString(R.string.image_file_name_format)).format(new Date(t));
	}

	/** Writes three photos out of order (oldest red, then green, newest blue); returns their names newest first. */
	static String[] threePhotos() throws Exception
	{
		// The times are T+1 ms (green), T plus ten hours (blue) and T (red). Writing green, then
		// blue, then red makes the write order differ from the age order, and the returned names
		// are blue, green, red.
		TestPhotos.writePhoto(title(T + 1), Color.GREEN, 80, 60);
		TestPhotos.writePhoto(title(T + 36000000L), Color.BLUE, 80, 60);
		TestPhotos.writePhoto(title(T), Color.RED, 80, 60);
		return new String[] { title(T + 36000000L) + ".dat", title(T + 1) + ".dat", title(T) + ".dat" };
	}

	static void assertCentre(int nColor, Bitmap bmp)
	{
		int p = bmp.getPixel(bmp.getWidth() / 2, bmp.getHeight() / 2);
		// Each channel may be off by less than 60 to allow for JPEG loss. The pixel in hex is the
		// failure message.
		assertTrue(Integer.toHexString(p), Math.abs(Color.red(p) - Color.red(nColor)) < 60
				&& Math.abs(Color.green(p) - Color.green(nColor)) < 60 && Math.abs(Color.blue(p) - Color.blue(nColor)) < 60);
	}

	static void assertGone(String strName)
	{
		for (String strDir : DIRS)
			assertFalse(strDir, new File(strDir, strName).exists());
	}

	static SharedPreferences prefs()
	{
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	static String started(Activity a)
	{
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	static PhotoListActivity open()
	{
		return Robolectric.buildActivity(PhotoListActivity.class).setup().get();
	}

	static void tap(PhotoListActivity a, int nPosition)
	{
		// The tap passes the cell view and uses the position as the id, as a grid click would.
		a.mGridView.performItemClick(cell(a, nPosition), nPosition, nPosition);
	}

	static View cell(PhotoListActivity a, int nPosition)
	{
		// Each call asks the adapter for a fresh view rather than a laid-out child, so it shows
		// the adapter's state at the moment of the call.
		return a.mGridView.getAdapter().getView(nPosition, null, a.mGridView);
	}

	static void click(Activity a, int nId)
	{
		a.findViewById(nId).performClick();
	}

	@Test
	public void gridShowsPhotosNewestFirstOrEmptyMessage() throws Exception
	{
		PhotoListActivity a = open();
		assertEquals(View.VISIBLE, a.findViewById(R.id.empty_gallery_message).getVisibility());
		assertEquals(0, a.mGridView.getCount());

		String[] names = threePhotos();
		// The list is opened again after the photos are written, since the first instance read an
		// empty folder.
		a = open();
		assertEquals(View.GONE, a.findViewById(R.id.empty_gallery_message).getVisibility());
		assertEquals(3, a.mGridView.getCount());
		for (int i = 0; i < 3; i++)
			assertEquals(names[i], a.mArrayPhotoInfo.get(i).strName);
		ImageView image = (ImageView) cell(a, 0).findViewById(R.id.thumbimage);
		// Cell 0 must be the newest photo, which is blue.
		assertCentre(Color.BLUE, ((BitmapDrawable) image.getDrawable()).getBitmap());
	}

	@Test
	public void modesShowTheirTopBarAndButtonState()
	{
		PhotoListActivity a = open();
		// Each row lists a mode's button, its top bar, the background the button takes in that
		// mode, and its cancel button.
		int[][] modes = {
				{ R.id.btn_edit, R.id.top_bar_edit, R.drawable.edit_button_pressed, R.id.btn_edit_cancel },
				{ R.id.btn_share, R.id.top_bar_share, R.drawable.share_button_pressed, R.id.btn_share_cancel },
				{ R.id.btn_delete, R.id.top_bar_delete, R.drawable.delete_button_opened, R.id.btn_delete_cancel } };
		for (int[] mode : modes)
		{
			click(a, mode[0]);
			// another mode's button does nothing until this one is cancelled
			click(a, R.id.btn_edit);
			click(a, R.id.btn_share);
			click(a, R.id.btn_delete);
			assertBars(a, mode[1]);
			assertEquals(mode[2], shadowOf(a.findViewById(mode[0]).getBackground()).getCreatedFromResId());
			click(a, mode[3]);
			assertBars(a, R.id.top_bar);
		}
		// After delete mode is cancelled, the delete button's background goes back to
		// delete_selector.
		assertEquals(R.drawable.delete_selector, shadowOf(a.mBtnDelete.getBackground()).getCreatedFromResId());
	}

	static void assertBars(Activity a, int nShownId)
	{
		for (int nId : new int[] { R.id.top_bar, R.id.top_bar_edit, R.id.top_bar_share, R.id.top_bar_delete })
			assertEquals(nId == nShownId ? View.VISIBLE : View.GONE, a.findViewById(nId).getVisibility());
	}

	@Test
	public void tapInEditModeOpensEditorOnThatPhoto() throws Exception
	{
		String[] names = threePhotos();
		PhotoListActivity a = open();
		click(a, R.id.btn_edit);
		tap(a, 1);
		assertEquals(PhotoEditActivity.class.getName(), started(a));
		assertEquals(names[1], PhotoEditActivity.mPhotoInfo.strName);
		assertEquals(1, PhotoEditActivity.m_nIndex);
		assertTrue(a.isFinishing());
	}

	@Test
	public void tapInShareModeOpensSharingAndEndsTheMode() throws Exception
	{
		String[] names = threePhotos();
		PhotoListActivity a = open();
		click(a, R.id.btn_share);
		tap(a, 2);
		assertEquals(PhotoSharingActivity.class.getName(), started(a));
		assertEquals(names[2], PhotoSharingActivity.mPhotoInfo.strName);
		// A share tap leaves delete-free browsing: the plain top bar returns and the list stays
		// open.
		assertBars(a, R.id.top_bar);
		assertFalse(a.isFinishing());
	}

	@Test
	public void tapInDeleteModeMarksAndUnmarks() throws Exception
	{
		threePhotos();
		PhotoListActivity a = open();
		click(a, R.id.btn_delete);
		tap(a, 1);
		assertEquals(View.VISIBLE, cell(a, 1).findViewById(R.id.thumb_delete_icon).getVisibility());
		assertEquals(View.GONE, cell(a, 0).findViewById(R.id.thumb_delete_icon).getVisibility());
		tap(a, 1);
		assertEquals(View.GONE, cell(a, 1).findViewById(R.id.thumb_delete_icon).getVisibility());
		// Marking and unmarking start no activity.
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void deleteRemovesMarkedPhotosAndRemakesThumbnailFromNextUnmarked() throws Exception
	{
		String[] names = threePhotos();
		for (String strName : names)
			prefs().edit().putString(strName.replace(".dat", "_text"), "x").commit();
		PhotoListActivity a = open();
		click(a, R.id.btn_delete);
		tap(a, 0);
		tap(a, 1);
		// Positions 0 and 1 (blue, green) are marked and deleted. Red, the next unmarked photo,
		// keeps all its files, keeps its "x" text and becomes the source of the last-image
		// thumbnail.
		click(a, R.id.btn_topbardelete);

		for (int i = 0; i < 2; i++)
		{
			assertGone(names[i]);
			assertFalse(prefs().contains(names[i].replace(".dat", "_text")));
		}
		for (String strDir : DIRS)
			assertTrue(new File(strDir, names[2]).exists());
		assertEquals("x", a.mArrayPhotoInfo.get(0).strText);
		assertEquals(1, a.mGridView.getCount());
		assertBars(a, R.id.top_bar);
		assertCentre(Color.RED, Utils.getImageFromSD(ImageManager.getLastImageThumbPath()));
	}

	// Rule: only the first entry's delete touches the thumbnail, and deleting everything removes it.
	@Test
	public void thumbnailKeptUnlessFirstDeletedAndRemovedWithAll() throws Exception
	{
		threePhotos();
		File fThumb = new File(ImageManager.getLastImageThumbPath());
		fThumb.getParentFile().mkdirs();
		// A white 16x16 thumbnail is planted as a marker. Deleting only position 2, the oldest,
		// must leave it white. Deleting the other two, everything left, must remove it and show
		// the empty message.
		TestPhotos.writeJpeg(fThumb, Color.WHITE, 16, 16);
		PhotoListActivity a = open();
		click(a, R.id.btn_delete);
		tap(a, 2);
		click(a, R.id.btn_topbardelete);
		assertCentre(Color.WHITE, Utils.getImageFromSD(fThumb.getPath()));

		click(a, R.id.btn_delete);
		tap(a, 0);
		tap(a, 1);
		click(a, R.id.btn_topbardelete);
		assertFalse(fThumb.exists());
		assertEquals(View.VISIBLE, a.findViewById(R.id.empty_gallery_message).getVisibility());
	}

	// Rule: the nine settings keys the editor writes are the ones both lists read and both deletes remove.
	@Test
	public void editorSettingsKeysAreReadAndRemovedUnderSameNames() throws Exception
	{
		TestPhotos.writePhoto(title(T), Color.RED, 80, 60);
		String strName = title(T) + ".dat";
		PhotoInfo info = open().mArrayPhotoInfo.get(0);
		// Each field is set away from its default, so a key that is written or read under a wrong
		// name shows up as a mismatch.
		info.strFrameName = PhotoEditActivity.FRAME_STANDARD[4];
		info.strEffectName = PhotoEditActivity.FILTER_STANDARD[2];
		info.nHAlign = 2;
		info.nVAlign = 0;
		info.strFontName = "Fonts/Impact.ttf";
		info.nFontSize = 33;
		info.strText = "hi";
		info.nFontColor = Color.RED;
		info.strFileType = ".png";
		PhotoEditActivity.mPhotoInfo = info;
		PhotoEditActivity.mBmpCropped = null;
		PhotoEditActivity edit = Robolectric.buildActivity(PhotoEditActivity.class).setup().get();
		// savePhotoInfo writes the settings, and getAll must then hold exactly nine keys.
		edit.savePhotoInfo();

		PhotoListActivity a = open();
		PhotoDetailActivity.mInitIndex = 0;
		PhotoDetailActivity d = Robolectric.buildActivity(PhotoDetailActivity.class).setup().get();
		for (PhotoInfo read : new PhotoInfo[] { a.mArrayPhotoInfo.get(0), d.mArrayPhotoInfo.get(0) })
		{
			assertEquals(strName, read.strName);
			assertEquals(info.strFrameName + info.strEffectName + info.strFontName + info.strText + info.strFileType,
					read.strFrameName + read.strEffectName + read.strFontName + read.strText + read.strFileType);
			// The four ints are joined into one string, so one assertion checks all of them.
			assertEquals("2 0 33 " + Color.RED, read.nHAlign + " " + read.nVAlign + " " + read.nFontSize + " " + read.nFontColor);
		}
		assertEquals(9, prefs().getAll().size());

		click(a, R.id.btn_delete);
		tap(a, 0);
		click(a, R.id.btn_topbardelete);
		// A delete from the list must remove all nine keys.
		assertEquals(0, prefs().getAll().size());

		// The photo and its settings are written again. initData reloads the detail screen so that
		// its delete acts on the restored photo, and that delete must also leave no keys.
		TestPhotos.writePhoto(title(T), Color.RED, 80, 60);
		edit.savePhotoInfo();
		d.initData();
		click(d, R.id.btn_delete);
		assertEquals(0, prefs().getAll().size());
		assertGone(strName);
	}

	@Test
	public void cameraDialogGoesBackToCamera()
	{
		PhotoListActivity a = open();
		click(a, R.id.btn_topbarcamera);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.btn_dialog_camera).performClick();
		assertFalse(dialog.isShowing());
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(Camera.class.getName(), intent.getComponent().getClassName());
		// The camera is reached with exactly CLEAR_TOP | SINGLE_TOP, and the list finishes.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, intent.getFlags());
		assertTrue(a.isFinishing());
	}

	/** The gallery's media store: answers every query with one row whose sColumn is sPath. */
	public static class MediaProvider extends ContentProvider
	{
		/**
		 * These are static because Robolectric creates the provider itself. sColumn is put back to
		 * DATA at the end of the failed-import test.
		 */
		static String sPath;
		static String sColumn = MediaStore.Images.Media.DATA;

		public boolean onCreate() { return true; }
		public Cursor query(Uri uri, String[] projection, String sel, String[] args, String order)
		{
			// The cursor has one column named sColumn, whatever projection was asked for, so a
			// query for _data finds nothing when sColumn is TITLE.
			MatrixCursor cursor = new MatrixCursor(new String[] { sColumn });
			cursor.addRow(new Object[] { sPath });
			return cursor;
		}
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String sel, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String sel, String[] args) { return 0; }
	}

	/** Picks strPath in the gallery through the camera dialog; returns once the loading dialog is gone. */
	static void importPicked(PhotoListActivity a, String strPath) throws Exception
	{
		MediaProvider.sPath = strPath;
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		click(a, R.id.btn_topbarcamera);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_import).performClick();
		ShadowActivity sa = shadowOf(a);
		Intent pick = sa.getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK + " image/*", pick.getAction() + " " + pick.getType());
		// the list lays out its pending frame first, as a device would before the copy ends
		shadowOf(Looper.getMainLooper()).idle();
		// Any id under this authority gets the same row, so the picked path is whatever sPath
		// holds.
		sa.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		// This polls up to 600 times, 50 ms apart (30 seconds in all), idling the main looper each
		// time so the copy's completion can run on it. The loop stops as soon as the loading
		// dialog field is null.
		for (int i = 0; i < 600 && a.mProgressDialog != null; i++)
		{
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNull(a.mProgressDialog);
	}

	@Test
	public void cameraDialogImportsGalleryPictureFramedIntoEditor() throws Exception
	{
		PhotoListActivity a = open();
		File fPick = new File(a.getCacheDir(), "beach.jpeg");
		TestPhotos.writeJpeg(fPick, Color.BLUE, 120, 80);
		// The static is cleared first, so a non-null value afterwards proves the import set it.
		PhotoEditActivity.mPhotoInfo = null;
		importPicked(a, fPick.getPath());
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(PhotoEditActivity.class.getName(), intent.getComponent().getClassName());
		PhotoInfo info = PhotoEditActivity.mPhotoInfo;
		assertTrue(info.strName, info.strName.matches("IMG_\\d{8}_\\d{6}_\\d{3}\\.dat"));
		assertEquals(".jpeg", info.strFileType);
		// Equal lengths show the picked file was copied as is, keeping its .jpeg type.
		assertEquals(fPick.length(), new File(Utils.IMAGE_DIR, info.strName).length());
		// The crop width is 80, the shorter side of the 120x80 picture.
		assertEquals(80, Utils.getCroppedImageFromSD(info.strName).getWidth());
		Bitmap bmpModified = Utils.getImageFromSD(Utils.MODIFIED_DIR, info.strName);
		// Comparing the area 640*777 accepts the framed picture in either orientation.
		assertEquals(640 * 777, bmpModified.getWidth() * bmpModified.getHeight());
		assertCentre(Color.BLUE, Utils.getImageFromSD(ImageManager.getLastImageThumbPath()));
		assertTrue(a.isFinishing());
	}

	/** A media store row with no path, and one without the _data column. */
	@Test
	public void aFailedImportTakesTheLoadingDialogDown() throws Exception
	{
		PhotoListActivity a = open();
		File fPick = new File(a.getCacheDir(), "beach.jpeg");
		TestPhotos.writeJpeg(fPick, Color.BLUE, 120, 80);
		// The first case is a _data row whose value is null. The second has only a TITLE column.
		// Both must dismiss the loading dialog without starting the editor.
		String[][] cases = { { MediaStore.Images.Media.DATA, null }, { MediaStore.Images.Media.TITLE, fPick.getPath() } };
		for (String[] c : cases)
		{
			MediaProvider.sColumn = c[0];
			importPicked(a, c[1]);
			assertNull(shadowOf(a).getNextStartedActivity());
			assertFalse(a.isFinishing());
		}
		MediaProvider.sColumn = MediaStore.Images.Media.DATA;
	}

	@Test
	public void infoButtonOpensInformation()
	{
		PhotoListActivity a = open();
		click(a, R.id.btn_topbarinfo);
		assertEquals(InformationActivity.class.getName(), started(a));
	}
}
