/*
 * Exercises the caption editor: font gallery, alignment buttons, size steps and colour picker,
 * then save and cancel back to the photo editor. The PhotoInfo is handed in and read back through
 * static fields on both activities, which setUp resets because they outlive a single test. Caption
 * placement is checked by rendering the picture with and without text and finding where pixels
 * under the photo differ.
 */
package com.an.ariel.android.camera.activities;

import static com.an.ariel.android.camera.activities.PhotoEditActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.an.ariel.android.camera.R;
import com.an.ariel.android.camera.TestPhotos;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PhotoWriteActivityTest
{
	private PhotoInfo mInfo;

	@Before
	public void setUp() throws Exception
	{
		TestPhotos.freshStorage();
		mInfo = TestPhotos.framedPhoto("p1", 400, 300);
		PhotoWriteActivity.mPhotoInfo = mInfo;
		// The editor's statics are cleared so that any non-null value seen afterwards was set by
		// the caption screen itself.
		PhotoEditActivity.mPhotoInfo = null;
		PhotoEditActivity.mBmpCropped = null;
		PhotoEditActivity.m_nIndex = 0;
	}

	private PhotoWriteActivity open()
	{
		PhotoWriteActivity activity = Robolectric.buildActivity(PhotoWriteActivity.class).setup().get();
		// Letting the main looper run for 100 ms delivers work the activity posted during
		// creation, such as the gallery's initial selection.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		return activity;
	}

	private static void click(PhotoWriteActivity activity, int nId)
	{
		activity.findViewById(nId).performClick();
	}

	@Test
	public void fontGalleryShowsPreviewsAndPickSetsFont()
	{
		PhotoWriteActivity activity = open();
		assertEquals(25, activity.mFontGallery.getAdapter().getCount());
		// By default the gallery holds 25 font previews with position 7 selected.
		assertEquals(7, activity.mFontGallery.getSelectedItemPosition());
		Typeface before = activity.mEditText.getTypeface();
		activity.mFontGallery.setSelection(3);
		// Gallery selection is reported through a posted callback, so idling is needed before the
		// font name changes.
		idle();
		assertEquals("Fonts/Chalkboard.ttc", activity.strFontName);
		assertNotSame(before, activity.mEditText.getTypeface());
		View item = activity.mFontGallery.getSelectedView();
		assertNotNull(((ImageView)item.findViewById(R.id.font_imageview)).getDrawable());
	}

	@Test
	public void alignButtonsSetAlignmentAndGravity()
	{
		PhotoWriteActivity activity = open();
		int[] nIds = { R.id.btn_alignleft, R.id.btn_aligncenter, R.id.btn_alignright,
				R.id.btn_alignTop, R.id.btn_alignVCenter, R.id.btn_alignBottom };
		int[] nGravities = { Gravity.LEFT, Gravity.CENTER_HORIZONTAL, Gravity.RIGHT,
				Gravity.TOP, Gravity.CENTER_VERTICAL, Gravity.BOTTOM };
		for (int i = 0; i < 6; i++)
		{
			click(activity, nIds[i]);
			boolean bHorizontal = i < 3;
			// Buttons map to alignment codes 0, 1 and 2 in order: left/centre/right set nHAlign
			// and top/centre/bottom set nVAlign, so i % 3 is the expected code.
			assertEquals(i % 3, bHorizontal ? activity.nHAlign : activity.nVAlign);
			int nMask = bHorizontal ? Gravity.HORIZONTAL_GRAVITY_MASK : Gravity.VERTICAL_GRAVITY_MASK;
			// Only the axis just changed is masked out, so the other axis's earlier setting does
			// not affect the check.
			assertEquals(nGravities[i], activity.mEditText.getGravity() & nMask);
		}
	}

	@Test
	public void sizeStepsByThreeNeverBelowOne()
	{
		PhotoWriteActivity activity = open();
		float fBefore = activity.mEditText.getTextSize();
		click(activity, R.id.btn_sizeincrease);
		assertEquals(63, activity.nFontSize);
		assertTrue(activity.mEditText.getTextSize() > fBefore);
		// From 63, each decrease subtracts 3, so 21 steps would reach 0. The 22 clicks show the
		// size stops at 1 instead.
		for (int i = 0; i < 22; i++)
			click(activity, R.id.btn_sizedecrease);
		assertEquals(1, activity.nFontSize);
	}

	@Test
	public void colourPickerOkSetsColour()
	{
		PhotoWriteActivity activity = open();
		click(activity, R.id.btn_textcolor);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Pending main-looper work runs before the colour square is touched.
		idle();
		// Touches the top right of the saturation/value square: full colour at the current hue (red).
		View square = dialog.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
		long now = SystemClock.uptimeMillis();
		// Touching at x = width, y = 0 selects full saturation and brightness.
		square.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, square.getWidth(), 0, 0));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(Color.RED, activity.nFontColor);
		assertEquals(Color.RED, activity.mEditText.getCurrentTextColor());
	}

	@Test
	public void saveCarriesCaptionToEditorAndItsPicture()
	{
		PhotoWriteActivity activity = open();
		activity.mEditText.setText("Hello");
		click(activity, R.id.btn_alignright);
		click(activity, R.id.btn_save);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(PhotoEditActivity.class.getName(), next.getComponent().getClassName());
		assertSame(mInfo, PhotoEditActivity.mPhotoInfo);
		assertEquals("Hello", mInfo.strText);
		// Right alignment is stored as 2 in the shared PhotoInfo.
		assertEquals(2, mInfo.nHAlign);

		// The editor is built from the same intent the caption screen started and saves the
		// picture with the caption applied.
		PhotoEditActivity editor = Robolectric.buildActivity(PhotoEditActivity.class, next).setup().get();
		editor.findViewById(R.id.btn_save).performClick();
		Bitmap bmpSaved = Utils.getImageFromSD(Utils.MODIFIED_DIR, "p1.dat");
		Bitmap bmpBlank = Utils.getModifiedPhoto(editor, TestPhotos.defaultInfo("p1.dat"), null);
		Rect text = textBounds(bmpBlank, bmpSaved);
		// The caption must be more than 50 pixels wide and start right of x = 320, the middle of
		// the 640-wide picture, as right alignment requires.
		assertTrue(text.width() > 50 && text.left > 320);
	}

	@Test
	public void cancelDropsEdits()
	{
		PhotoWriteActivity activity = open();
		activity.mEditText.setText("Hello");
		click(activity, R.id.btn_alignleft);
		click(activity, R.id.btn_sizeincrease);
		click(activity, R.id.btn_cancel);
		assertEquals(PhotoEditActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertSame(mInfo, PhotoEditActivity.mPhotoInfo);
		assertEquals("", mInfo.strText);
		// The values 1 and 60 are the photo's untouched alignment and font size: cancel wrote back
		// none of the left alignment or size increase.
		assertEquals(1, mInfo.nHAlign);
		assertEquals(60, mInfo.nFontSize);
	}

	@Test
	public void withoutAPhotoGoesBackToTheEditor()
	{
		// With no photo the caption screen does not stay open; it immediately starts the editor.
		PhotoWriteActivity.mPhotoInfo = null;
		PhotoWriteActivity activity = open();
		assertEquals(PhotoEditActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	/** Caption placement in the 580x145 box at (30,625) for each alignment: left/centre/right, top/centre/bottom. */
	@Test
	public void captionLandsWhereAligned()
	{
		Rect left = caption(0, 1), centre = caption(1, 1), right = caption(2, 1);
		// Left-aligned text must start within 15 pixels of the box's left edge at x = 30.
		assertTrue(left.left >= 30 && left.left < 45);
		// The box spans x 30 to 610, so centred text should centre on x = 320, within 6 pixels.
		assertTrue(Math.abs(centre.centerX() - 320) <= 6);
		assertTrue(right.right <= 610 && right.right > 595);
		Rect top = caption(1, 0), bottom = caption(1, 2);
		assertTrue(top.top >= 625 && top.top < 650);
		// The box spans y 625 to 770, whose centre is 697.5, so the centred caption's vertical
		// centre must be within 8 pixels of 697.
		assertTrue(Math.abs(centre.centerY() - 697) <= 8);
		assertTrue(bottom.bottom <= 770 && bottom.bottom > 745);
	}

	private static Rect caption(int nHAlign, int nVAlign)
	{
		Context context = RuntimeEnvironment.getApplication();
		PhotoInfo info = TestPhotos.defaultInfo("p1.dat");
		// The blank rendering uses the same default info before any text is set, so the two
		// pictures differ only where the caption was drawn.
		Bitmap bmpBlank = Utils.getModifiedPhoto(context, info, null);
		info.strText = "HH";
		info.nHAlign = nHAlign;
		info.nVAlign = nVAlign;
		return textBounds(bmpBlank, Utils.getModifiedPhoto(context, info, null));
	}

	/** The bounds of the pixels under the photo that differ from the picture without text. */
	private static Rect textBounds(Bitmap bmpBlank, Bitmap bmp)
	{
		// The bounds start inverted (left 640, right -1) so the first differing pixel sets all
		// four. If none differ, the returned Rect stays inverted with left above right.
		int l = 640, t = 777, r = -1, b = -1;
		// Only rows 621 to 776 are scanned, the band below the photo that holds the caption box.
		for (int y = 621; y < 777; y++)
			for (int x = 0; x < 640; x++)
			{
				int c0 = bmpBlank.getPixel(x, y), c1 = bmp.getPixel(x, y);
				// A pixel counts as text when its red, green and blue differences add up to more
				// than 120, which ignores small antialiasing or compression noise.
				if (Math.abs(Color.red(c0) - Color.red(c1)) + Math.abs(Color.green(c0) - Color.green(c1))
						+ Math.abs(Color.blue(c0) - Color.blue(c1)) > 120)
				{
					l = Math.min(l, x);
					t = Math.min(t, y);
					r = Math.max(r, x + 1);
					// Right and bottom are exclusive, so one more than the last differing pixel.
					b = Math.max(b, y + 1);
				}
			}
		return new Rect(l, t, r, b);
	}
}
