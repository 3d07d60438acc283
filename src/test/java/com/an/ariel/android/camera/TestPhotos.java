package com.an.ariel.android.camera;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import com.an.ariel.android.camera.activities.PhotoInfo;
import com.an.ariel.android.camera.activities.PhotoSharingActivity;
import com.an.ariel.android.camera.activities.Utils;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Test help: mounted, empty storage and real JPEG photos in Utils.IMAGE_DIR. */
public final class TestPhotos
{
	private TestPhotos()
	{
	}

	/** Mounts external storage and empties the app's folders (Utils' paths outlive one test). */
	public static void freshStorage()
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		delete(new File(Utils.PACKAGE_DIR));
		delete(new File(Utils.DCIM_DIR));
	}

	/** Writes IMAGE_DIR/<title>.dat, a w x h JPEG of one colour, and returns it. */
	public static File writePhoto(String title, int color, int w, int h) throws Exception
	{
		File dir = new File(Utils.IMAGE_DIR);
		dir.mkdirs();
		File file = new File(dir, title + ".dat");
		writeJpeg(file, color, w, h);
		return file;
	}

	/** A red w x h photo <title>.dat with its crop, and its defaultInfo. */
	public static PhotoInfo framedPhoto(String title, int w, int h) throws Exception
	{
		writePhoto(title, Color.RED, w, h);
		Utils.initFrame(title, RuntimeEnvironment.getApplication());
		return defaultInfo(title + ".dat");
	}

	/** The settings the photo list gives a photo that was never edited. */
	public static PhotoInfo defaultInfo(String strName)
	{
		PhotoInfo info = new PhotoInfo();
		info.strName = strName;
		info.strFrameName = "StandardFrames/new.jpg";
		info.strEffectName = "StandardFilterThumbnails/original.png";
		info.nHAlign = 1;
		info.nVAlign = 1;
		info.strFontName = "Fonts/handsean.ttf";
		info.nFontSize = 60;
		info.strText = "";
		info.nFontColor = Color.BLACK;
		info.strFileType = ".jpg";
		return info;
	}

	/** The photo the sharing screen hands on: a blue 64x78 MODIFIED_DIR/IMG_1.dat. */
	public static File photoToShare() throws Exception
	{
		PhotoInfo info = new PhotoInfo();
		info.strName = "IMG_1.dat";
		PhotoSharingActivity.mPhotoInfo = info;
		File photo = new File(Utils.MODIFIED_DIR, info.strName);
		photo.getParentFile().mkdirs();
		writeJpeg(photo, Color.BLUE, 64, 78);
		return photo;
	}

	public static void writeJpeg(File file, int color, int w, int h) throws Exception
	{
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bmp.eraseColor(color);
		FileOutputStream fos = new FileOutputStream(file);
		bmp.compress(Bitmap.CompressFormat.JPEG, 95, fos);
		fos.close();
	}

	/** The centre pixel of a picture file, or 0 when it can't be read. */
	public static int centrePixel(String path)
	{
		Bitmap bmp = Utils.getImageFromSD(path);
		return bmp == null ? 0 : bmp.getPixel(bmp.getWidth() / 2, bmp.getHeight() / 2);
	}

	private static void delete(File f)
	{
		File[] children = f.listFiles();
		if (children != null)
			for (File c : children)
				delete(c);
		f.delete();
	}
}
