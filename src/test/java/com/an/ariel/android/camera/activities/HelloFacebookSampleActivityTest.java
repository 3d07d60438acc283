/*
 * Robolectric tests of HelloFacebookSampleActivity's login toggle and its photo and status posting
 * buttons. setUp clears the static active Session and the list of posts that Request keeps in
 * sPosted, then builds the activity, so each test starts logged out with nothing posted. Every
 * click goes through click, which runs the main looper afterwards, so asynchronous answers and the
 * dialogs they open arrive before the assertions. assertDialog then reads the title and message of
 * the latest alert dialog.
 */
package com.an.ariel.android.camera.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.an.ariel.android.camera.R;
import com.an.ariel.android.camera.TestPhotos;
import com.facebook.Request;
import com.facebook.Session;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HelloFacebookSampleActivityTest
{
	private HelloFacebookSampleActivity mActivity;

	@Before
	public void setUp()
	{
		TestPhotos.freshStorage();
		// The active session is static, so without this reset a login from an earlier test would
		// carry over.
		Session.setActiveSession(null);
		Request.sPosted.clear();
		mActivity = Robolectric.buildActivity(HelloFacebookSampleActivity.class).setup().get();
	}

	@Test
	public void logInGreetsTheUserAndLogOutForgetsThem()
	{
		assertEquals("Log in", text(R.id.login_button));

		// The same button logs in and logs out. Its label and the greeting are checked after each
		// click.
		click(R.id.login_button);

		assertEquals("Hello Local!", text(R.id.greeting));
		assertEquals("Log out", text(R.id.login_button));

		click(R.id.login_button);

		assertEquals("", text(R.id.greeting));
		assertEquals("Log in", text(R.id.login_button));
	}

	@Test
	public void postsThePhotoAndAStatus() throws Exception
	{
		// This sets PhotoSharingActivity.mPhotoInfo and writes a blue 64x78 picture in
		// MODIFIED_DIR, which is the picture the post must carry.
		File photo = TestPhotos.photoToShare();
		click(R.id.login_button);
		((EditText) mActivity.findViewById(R.id.messageText)).setText("At the beach");

		click(R.id.postPhotoButton);

		Request.Posted posted = Request.sPosted.get(0);
		// The expected message embeds the recorded post's own id, so the dialog must report the id
		// returned for this post.
		assertDialog("Success", "Successfully posted 'At the beach'.\nPost ID: " + posted.strId);
		assertEquals("me/photos", posted.strGraphPath);
		assertEquals("At the beach", posted.strMessage);
		// The uploaded bytes are decoded again. Matching 64x78 and a strongly blue centre at (32,
		// 39) shows the file was sent unscaled. The threshold above 200 rather than equality
		// allows for JPEG loss.
		Bitmap bmp = BitmapFactory.decodeByteArray(posted.picture, 0, posted.picture.length);
		assertEquals(64, bmp.getWidth());
		assertEquals(78, bmp.getHeight());
		assertTrue(Color.blue(bmp.getPixel(32, 39)) > 200);

		click(R.id.postStatusUpdateButton);

		// The status update is appended as the second record, sent to me/feed with the same
		// message text.
		assertEquals(2, Request.sPosted.size());
		assertDialog("Success", "Successfully posted 'At the beach'.\nPost ID: " + Request.sPosted.get(1).strId);
		assertEquals("me/feed", Request.sPosted.get(1).strGraphPath);
		assertEquals("At the beach", Request.sPosted.get(1).strMessage);
	}

	@Test
	public void postingLoggedOutShowsTheError()
	{
		// Logging in and then out leaves the activity logged out after a session existed. Posting
		// in that state must fail.
		click(R.id.login_button);
		click(R.id.login_button);

		click(R.id.postStatusUpdateButton);

		assertDialog("Error", "An active access token must be used to query information about the current user.");
		// A failed post records nothing.
		assertEquals(0, Request.sPosted.size());
	}

	// The stand-in answers on the main looper, as the SDK's executeAsync does.
	private void click(int nId)
	{
		mActivity.findViewById(nId).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String text(int nId)
	{
		return ((TextView) mActivity.findViewById(nId)).getText().toString();
	}

	private static void assertDialog(String strTitle, String strMessage)
	{
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// String.valueOf turns a missing title or message into "null", so the check fails with a
		// message instead of throwing.
		assertEquals(strTitle, String.valueOf(shadowOf(dialog).getTitle()));
		assertEquals(strMessage, String.valueOf(shadowOf(dialog).getMessage()));
	}
}
