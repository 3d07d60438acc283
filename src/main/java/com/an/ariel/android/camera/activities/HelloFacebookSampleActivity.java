/*
 * A Facebook screen where the user logs in or out and posts either a status update or the current
 * modified photo with a message. Session state changes come back through mStatusCallback, which
 * redraws the login button and greeting via updateUI. Both posts run asynchronously and report
 * through showPublishResult in a dialog. The photo is read by the name held in
 * PhotoSharingActivity.mPhotoInfo, so that static field must be set before Post Photo is pressed.
 */
package com.an.ariel.android.camera.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.an.ariel.android.camera.R;
import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.flurry.android.FlurryAgent;

public class HelloFacebookSampleActivity extends Activity
{
	Button mBtnLogin, mBtnPostPhoto, mBtnPostStatus;
	TextView mTextGreeting;
	EditText mEditMessage;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.main_facebook);

		mBtnLogin = (Button)findViewById(R.id.login_button);
		mTextGreeting = (TextView)findViewById(R.id.greeting);
		mEditMessage = (EditText)findViewById(R.id.messageText);
		mBtnPostPhoto = (Button)findViewById(R.id.postPhotoButton);
		mBtnPostStatus = (Button)findViewById(R.id.postStatusUpdateButton);
		// Listeners are set first; updateUI then shows whatever session is already active.
		setListener();
		updateUI();

		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onDestroy()
	{
		FlurryAgent.onEndSession(this);
		super.onDestroy();
	}

	/**
	 * Called on every session state change, opening and closing included, so the button text and
	 * greeting follow the session.
	 */
	private Session.StatusCallback mStatusCallback = new Session.StatusCallback()
	{
		public void call(Session session, SessionState state, Exception exception)
		{
			updateUI();
		}
	};

	public void setListener()
	{
		mBtnLogin.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				// Toggles the session: an open one is closed with its token cleared; otherwise
				// openActiveSession shows the login UI and reports back through mStatusCallback.
				Session session = Session.getActiveSession();
				if(session != null && session.isOpened())
					session.closeAndClearTokenInformation();
				else
					Session.openActiveSession(HelloFacebookSampleActivity.this, true, mStatusCallback);
			}
		});

		mBtnPostPhoto.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				// Final so the completion callback can quote the posted text in the result dialog.
				final String strText = mEditMessage.getText().toString();
				// Reads the picture from MODIFIED_DIR under the name stored in
				// PhotoSharingActivity.mPhotoInfo.
				Bitmap bmpPhoto = Utils.getImageFromSD(Utils.MODIFIED_DIR, PhotoSharingActivity.mPhotoInfo.strName);
				Request request = Request.newUploadPhotoRequest(Session.getActiveSession(), bmpPhoto, new Request.Callback(){
					public void onCompleted(Response response) {
						showPublishResult(strText, response);
					}
				});
				// The message is added to the upload's parameters so it is posted together with
				// the photo.
				request.getParameters().putString("message", strText);
				request.executeAsync();
			}
		});

		mBtnPostStatus.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				final String strText = mEditMessage.getText().toString();
				Request.newStatusUpdateRequest(Session.getActiveSession(), strText, new Request.Callback(){
					public void onCompleted(Response response) {
						showPublishResult(strText, response);
					}
				}).executeAsync();
			}
		});
	}

	// The button reads Log out and the greeting names the user only while the session is open.
	public void updateUI()
	{
		Session session = Session.getActiveSession();
		if(session != null && session.isOpened())
		{
			mBtnLogin.setText("Log out");
			// The greeting is filled only when the me-request returns a user; on failure it keeps
			// its previous text.
			Request.newMeRequest(session, new Request.GraphUserCallback(){
				public void onCompleted(GraphUser user, Response response) {
					if(user != null)
						mTextGreeting.setText(getString(R.string.hello_user, user.getFirstName()));
				}
			}).executeAsync();
		}
		else
		{
			mBtnLogin.setText("Log in");
			// Clears the greeting once the session is closed or missing.
			mTextGreeting.setText(null);
		}
	}

	public void showPublishResult(String strText, Response response)
	{
		FacebookRequestError error = response.getError();
		AlertDialog.Builder dialog = new AlertDialog.Builder(HelloFacebookSampleActivity.this);
		if(error == null)
		{
			dialog.setTitle(getString(R.string.success));
			// On success the dialog quotes the text and the id of the new post taken from the
			// response's graph object.
			dialog.setMessage(getString(R.string.successfully_posted_post, strText, response.getGraphObject().getProperty("id")));
		}
		else
		{
			dialog.setTitle(getString(R.string.error));
			dialog.setMessage(error.getErrorMessage());
		}
		dialog.setNegativeButton("Ok", null);
		dialog.show();
	}
}
