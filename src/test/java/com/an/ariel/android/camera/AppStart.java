/*
 * A single Robolectric test starts the app the way the launcher does, from the launch intent in
 * its manifest. It drives the activity through setup, then measures, lays out and draws its window
 * into a 480x800 bitmap saved as a PNG.
 */
package com.an.ariel.android.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: Robolectric plays the device and the launcher. It opens the app's launcher activity
 * with external storage mounted and writes its window to target/start-screen.png.
 * Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart
{
	@Test
	public void start() throws Exception
	{
		// Runs before the activity is built, so its create and resume steps see the prepared
		// storage.
		TestPhotos.freshStorage();
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The launcher activity's class is resolved from the launch intent's component name, so
		// the test does not name a screen class.
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup runs create, start, resume and the following lifecycle steps.
		Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();

		View window = activity.getWindow().getDecorView();
		// Measured and laid out at exactly 480x800 so the views have a size before draw paints
		// them into the bitmap.
		window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		window.layout(0, 0, 480, 800);
		Bitmap screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(screen));
		File png = new File("target/start-screen.png");
		FileOutputStream fos = new FileOutputStream(png);
		screen.compress(Bitmap.CompressFormat.PNG, 100, fos);
		fos.close();
		// Prints the absolute path and the launcher activity's simple name.
		System.out.println("Wrote " + png.getAbsolutePath() + " (" + launcher.getSimpleName() + ")");
	}
}
