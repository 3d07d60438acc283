/*
 * Runs the Twitter share screen against a local TwitterStandInServer whose addresses are handed to
 * twitter4j through system properties. Login is played out by hand: the test follows the authorize
 * redirect itself and feeds the callback URL to the login WebView's client. It then forwards the
 * login screen's result to the share activity. Share results are read from files the server writes
 * into a temporary folder. Background AsyncTask work is awaited by polling while idling the main
 * looper.
 */
package com.an.ariel.android.camera.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.an.ariel.android.camera.R;
import com.an.ariel.android.camera.TestPhotos;
import com.an.ariel.android.camera.standin.TwitterStandInServer;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TwitterShareActivityTest
{
	/**
	 * These twitter4j settings redirect REST and OAuth calls away from the real service; setUp
	 * fills them in and tearDown clears them.
	 */
	private static final String[] URL_KEYS = { "twitter4j.restBaseURL", "twitter4j.oauth.requestTokenURL",
			"twitter4j.oauth.authorizationURL", "twitter4j.oauth.accessTokenURL" };

	@Rule
	public TemporaryFolder mTmp = new TemporaryFolder();

	// twitter4j builds authorization URLs from the settings it read first, so every test reuses the first port.
	private static int sPort = 0;
	private TwitterStandInServer mServer;
	private File mTweetDir;
	private TwitterShareActivity mActivity;

	@Before
	public void setUp() throws Exception
	{
		TestPhotos.freshStorage();
		// The server stores each posted tweet here as numbered files, 1.txt for the text and 1.jpg
		// for the photo.
		mTweetDir = mTmp.newFolder("tweets");
		mServer = new TwitterStandInServer(sPort, mTweetDir);
		mServer.start();
		// The first test starts the server on port 0, which picks a free port. Storing it means
		// every later test's server binds that same port.
		sPort = mServer.getPort();
		String strBase = "http://127.0.0.1:" + sPort + "/";
		// Each value pairs with the URL_KEYS entry at the same index, so both arrays must keep the
		// same order.
		String[] values = { strBase + "1.1/", strBase + "oauth/request_token", strBase + "oauth/authorize", strBase + "oauth/access_token" };
		for (int i = 0; i < URL_KEYS.length; i++)
			System.setProperty(URL_KEYS[i], values[i]);

		mActivity = Robolectric.buildActivity(TwitterShareActivity.class).setup().get();
	}

	@After
	public void tearDown()
	{
		// Stopping the server and clearing the properties keeps one test's addresses from reaching
		// the next test's twitter4j setup.
		mServer.stop();
		for (String strKey : URL_KEYS)
			System.clearProperty(strKey);
	}

	@Test
	public void loginThroughTheBrowserGreetsTheUser() throws Exception
	{
		assertEquals("You have not logged in !", status());

		logIn();

		assertEquals("Welcome " + TwitterStandInServer.SCREEN_NAME + " !", status());
		assertEquals("Logout", ((Button) mActivity.findViewById(R.id.twitter_login)).getText().toString());
	}

	@Test
	public void shareSendsCaptionAndPhoto() throws Exception
	{
		File photo = TestPhotos.photoToShare();
		logIn();

		((EditText) mActivity.findViewById(R.id.edit_caption)).setText("  At the beach  ");
		mActivity.findViewById(R.id.head_btn_save).performClick();
		// Sharing asks for confirmation first, and the positive button starts the upload.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(new Callable<Boolean>()
		{
			public Boolean call()
			{
				return "Share Success!".equals(dialogTitle());
			}
		});

		assertEquals("At the beach", new String(Files.readAllBytes(new File(mTweetDir, "1.txt").toPath()), "UTF-8"));
		// The uploaded image must match the shared photo byte for byte.
		assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(new File(mTweetDir, "1.jpg").toPath()));
	}

	@Test
	public void logoutThenShareWarns() throws Exception
	{
		logIn();

		mActivity.findViewById(R.id.twitter_login).performClick();

		assertEquals("You have not logged in !", status());
		// Logout must remove the saved access token from default preferences, not only change the
		// status text.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(mActivity).contains("access_token"));
		mActivity.findViewById(R.id.head_btn_save).performClick();
		assertEquals("Login Warning!", dialogTitle());
	}

	@Test
	public void deniedLoginReportsFailure() throws Exception
	{
		int nResult = browseLogin(false);

		// Denial makes the login screen finish with RESULT_CANCELED, which the share screen
		// reports as a failed authorization.
		assertEquals(Activity.RESULT_CANCELED, nResult);
		assertEquals("Authorize Failed !", dialogTitle());
		assertEquals("You have not logged in !", status());
	}

	private void logIn() throws Exception
	{
		assertEquals(Activity.RESULT_OK, browseLogin(true));
	}

	// The test plays the browser: it follows the authorize redirect and hands the callback URL (or, when the user
	// denies, Twitter's "?denied=<token>" form of it) to the WebView's client. Returns the login screen's result.
	private int browseLogin(boolean bAllow) throws Exception
	{
		mActivity.findViewById(R.id.twitter_login).performClick();
		// Login is started for a result, and the same intent is later used to return that result.
		Intent intent = shadowOf(mActivity).getNextStartedActivityForResult().intent;
		final TwitterLoginBrowserActivity login = Robolectric.buildActivity(TwitterLoginBrowserActivity.class, intent).setup().get();
		final WebView webView = (WebView) login.findViewById(R.id.webview);
		// The authorize URL is loaded only after the request token arrives from the background
		// task, so the test polls for it.
		waitFor(new Callable<Boolean>()
		{
			public Boolean call()
			{
				return shadowOf(webView).getLastLoadedUrl() != null;
			}
		});

		HttpURLConnection con = (HttpURLConnection) new URL(shadowOf(webView).getLastLoadedUrl()).openConnection();
		// Redirects are not followed so the 302's Location header, the callback URL, can be read
		// directly.
		con.setInstanceFollowRedirects(false);
		assertEquals(302, con.getResponseCode());
		String strCallback = con.getHeaderField("Location");
		if (!bAllow)
			strCallback = strCallback.replaceFirst("&oauth_verifier=.*", "").replace("oauth_token=", "denied=");
		// The WebView does not navigate in the test environment, so the callback is handed
		// straight to the client's URL hook.
		shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, strCallback);
		waitFor(new Callable<Boolean>()
		{
			public Boolean call()
			{
				return login.isFinishing();
			}
		});

		int nResult = shadowOf(login).getResultCode();
		// The result is passed to the share activity by hand, since two separately built
		// activities do not exchange results on their own.
		shadowOf(mActivity).receiveResult(intent, nResult, null);
		return nResult;
	}

	private String status()
	{
		return ((TextView) mActivity.findViewById(R.id.tv_twitter_status)).getText().toString();
	}

	private String dialogTitle()
	{
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// String.valueOf turns a null title into "null", so callers get either null (no dialog) or
		// a string.
		return dialog == null ? null : String.valueOf(shadowOf(dialog).getTitle());
	}

	// AsyncTask work runs on a real background thread; its result is posted to the main looper.
	private static void waitFor(Callable<Boolean> condition) throws Exception
	{
		// Polling gives up after 10 seconds with an AssertionError.
		long lEnd = System.currentTimeMillis() + 10000;
		while (true)
		{
			// Each pass runs posted main-looper work first, so results the AsyncTask posted are
			// applied before the condition is checked.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call())
				return;
			if (System.currentTimeMillis() > lEnd)
				throw new AssertionError("timed out");
			Thread.sleep(10);
		}
	}
}
