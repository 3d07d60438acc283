/*
 * Tests PhotoDetailActivity, the full-screen gallery of saved photos, against the three photos
 * that threePhotos writes in setUp. It reuses PhotoListActivityTest's static helpers through the
 * static import: open, tap, click, started, assertCentre, assertGone and prefs. The start position
 * comes from the static PhotoDetailActivity.mInitIndex, which openAt sets before building the
 * activity. shown reads the name at the gallery's selected position, which assertions compare with
 * mNames, listed newest first (blue, green, red).
 */
package com.an.ariel.android.camera.activities;

import static com.an.ariel.android.camera.activities.PhotoListActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.an.ariel.android.camera.ImageManager;
import com.an.ariel.android.camera.R;
import com.an.ariel.android.camera.TestPhotos;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PhotoDetailActivityTest
{
	String[] mNames;

	@Before
	public void setUp() throws Exception
	{
		TestPhotos.freshStorage();
		mNames = threePhotos();
	}

	static PhotoDetailActivity openAt(int nIndex)
	{
		// The index must be set before the build, because the activity reads it while it is set
		// up.
		PhotoDetailActivity.mInitIndex = nIndex;
		return Robolectric.buildActivity(PhotoDetailActivity.class).setup().get();
	}

	static String shown(PhotoDetailActivity d)
	{
		return d.mArrayPhotoInfo.get(d.mGallery.getSelectedItemPosition()).strName;
	}

	@Test
	public void opensOnPhotoTappedInList()
	{
		PhotoListActivity a = open();
		// The index is reset to 0 first, so the later assertion on position 1 proves the tapped
		// position was passed on and not a leftover value.
		PhotoDetailActivity.mInitIndex = 0;
		tap(a, 1);
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(PhotoDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(a.isFinishing());

		PhotoDetailActivity d = Robolectric.buildActivity(PhotoDetailActivity.class, intent).setup().get();
		assertEquals(1, d.mGallery.getSelectedItemPosition());
		assertEquals(mNames[1], shown(d));
		View item = d.mGallery.getAdapter().getView(1, null, d.mGallery);
		// Position 1 holds the middle photo, which is green, so its thumbnail's centre must be
		// green.
		assertCentre(Color.GREEN, ((BitmapDrawable) ((ImageView) item.findViewById(R.id.thumbimage)).getDrawable()).getBitmap());
	}

	@Test
	public void tapHidesAndShowsButtons()
	{
		PhotoDetailActivity d = openAt(0);
		// The first tap hides the cancel button and the bottom bar, and the second tap shows them
		// again.
		for (int nShown : new int[] { View.INVISIBLE, View.VISIBLE })
		{
			d.mGallery.performItemClick(null, 0, 0);
			assertEquals(nShown, d.findViewById(R.id.btn_cancel).getVisibility());
			assertEquals(nShown, d.findViewById(R.id.bottom_layout).getVisibility());
		}
	}

	@Test
	public void editOpensEditorOnShownPhoto()
	{
		PhotoDetailActivity d = openAt(2);
		click(d, R.id.btn_edit);
		assertEquals(PhotoEditActivity.class.getName(), started(d));
		// The editor receives the shown photo and its index through its statics, and the detail
		// screen finishes.
		assertEquals(mNames[2], PhotoEditActivity.mPhotoInfo.strName);
		assertEquals(2, PhotoEditActivity.m_nIndex);
		assertTrue(d.isFinishing());
	}

	@Test
	public void shareOpensSharingOnShownPhoto()
	{
		PhotoDetailActivity d = openAt(1);
		click(d, R.id.btn_share);
		assertEquals(PhotoSharingActivity.class.getName(), started(d));
		assertEquals(mNames[1], PhotoSharingActivity.mPhotoInfo.strName);
		// Unlike edit, share leaves the detail screen open beneath the sharing screen.
		assertFalse(d.isFinishing());
	}

	@Test
	public void deleteShowsNextPhotoAndLastGoesBackToList()
	{
		// A settings entry is planted under the photo name with ".dat" replaced by "_text", so the
		// test can check that delete removes it.
		prefs().edit().putString(mNames[0].replace(".dat", "_text"), "x").commit();
		PhotoDetailActivity d = openAt(0);
		click(d, R.id.btn_delete);
		assertGone(mNames[0]);
		assertFalse(prefs().contains(mNames[0].replace(".dat", "_text")));
		assertEquals(2, d.mGallery.getCount());
		// After the newest photo is deleted, the next one (green) is shown, and the last-image
		// thumbnail is remade from it.
		assertEquals(mNames[1], shown(d));
		assertCentre(Color.GREEN, Utils.getImageFromSD(ImageManager.getLastImageThumbPath()));
		assertNull(shadowOf(d).getNextStartedActivity());

		click(d, R.id.btn_delete);
		assertEquals(mNames[2], shown(d));
		click(d, R.id.btn_delete);
		assertGone(mNames[2]);
		// Deleting the last photo removes the thumbnail file and returns to the list.
		assertFalse(new File(ImageManager.getLastImageThumbPath()).exists());
		assertEquals(PhotoListActivity.class.getName(), started(d));
		assertTrue(d.isFinishing());
	}
}
