/*
 * An about screen showing the app name with its version, closed by its cancel button or Back with
 * the same zoom-out transition.
 */
package com.an.ariel.android.camera.activities;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.an.ariel.android.camera.R;
import com.flurry.android.FlurryAgent;

public class InformationActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.information);

		// The app's name and version, e.g. "Photo Camera 1.0".
		String strVersion = "";
		try
		{
			// If the package lookup fails, the version stays empty and the title is just the name
			// followed by a space.
			strVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		TextView textTitle = (TextView) findViewById(R.id.title_text);
		textTitle.setText(getString(R.string.app_name) + " " + strVersion);

		Button btnCancel = (Button) findViewById(R.id.btn_cancel);
		btnCancel.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Cancel goes through onBackPressed so both exits use the same transition.
				onBackPressed();
			}
		});

		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onDestroy()
	{
		FlurryAgent.onEndSession(this);
		super.onDestroy();
	}

	@Override
	public void onBackPressed()
	{
		// The transition is set before super.onBackPressed finishes the activity.
		overridePendingTransition(R.anim.hold, R.anim.zoom_exit);
		super.onBackPressed();
	}
}
