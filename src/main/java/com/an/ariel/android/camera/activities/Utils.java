package com.an.ariel.android.camera.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Environment;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.an.ariel.android.camera.ImageManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The photo store on external storage and the composition of the framed picture.
 */
public class Utils
{
	public static final String PACKAGE_DIR = Environment.getExternalStorageDirectory() + "/ArielCamera";
	public static final String IMAGE_DIR = PACKAGE_DIR + "/images";
	public static final String CROPPED_DIR = PACKAGE_DIR + "/cropped";
	public static final String MODIFIED_DIR = PACKAGE_DIR + "/modified";
	public static final String DCIM_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/ArielCamera";

	// Width of the last-photo thumbnail; the height follows the picture's aspect.
	private static final int THUMB_WIDTH = 160;
	// The big picture is drawn in this many strips so each effect step holds only a part of it.
	private static final int BIG_STRIPS = 4;

	public static Bitmap getImageFromSD(String strPath)
	{
		return decodeFile(strPath, 1);
	}

	public static Bitmap getImageFromSD(String strDir, String strName)
	{
		return decodeFile(strDir + "/" + strName, 1);
	}

	public static Bitmap getImageFromSD(String strDir, String strName, int nSampleSize)
	{
		return decodeFile(strDir + "/" + strName, nSampleSize);
	}

	// Null when the file is missing or can't be decoded.
	private static Bitmap decodeFile(String strPath, int nSampleSize)
	{
		try
		{
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inSampleSize = nSampleSize;
			return BitmapFactory.decodeFile(strPath, opt);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	public static Bitmap getCroppedImageFromSD(String strName)
	{
		return getImageFromSD(CROPPED_DIR, strName);
	}

	// Writes the centred square of the original "<title>.dat" as the crop of the same name.
	public static void initFrame(String strTitle, Context context)
	{
		Bitmap bmpOriginal = getImageFromSD(IMAGE_DIR, strTitle + ".dat");
		if (bmpOriginal == null)
			return;

		int nWidth = bmpOriginal.getWidth();
		int nHeight = bmpOriginal.getHeight();
		int nSize = Math.min(nWidth, nHeight);
		Bitmap bmpCropped = Bitmap.createBitmap(bmpOriginal, (nWidth - nSize) / 2, (nHeight - nSize) / 2, nSize, nSize);
		saveImageToSDCard(bmpCropped, CROPPED_DIR, strTitle + ".dat");
	}

	public static Bitmap getAssetsImage(String strName, Context context)
	{
		return getAssetsImage(strName, context, 1);
	}

	public static Bitmap getAssetsImage(String strName, Context context, int nSampleSize)
	{
		InputStream is = null;
		try
		{
			is = context.getAssets().open(strName);
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inSampleSize = nSampleSize;
			return BitmapFactory.decodeStream(is, null, opt);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
		finally
		{
			try
			{
				if (is != null)
					is.close();
			}
			catch (IOException e)
			{
			}
		}
	}

	/**
	 * The 640x777 picture: frame, photo with its effect, shadow and caption. Null if a step fails.
	 */
	public static Bitmap getModifiedPhoto(Context context, PhotoInfo info, Bitmap bmpCropped)
	{
		try
		{
			return composePhoto(context, info, bmpCropped, 1, 1);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Draws the picture at nScale times 640x777, in PhotoWriteActivity.getModifiedPhoto's layout.
	 * The photo's effect runs on nStrips horizontal strips, each drawn at its own offset. The
	 * bitmap passed in is left as it is; a null one means the saved crop, rebuilt when missing.
	 */
	private static Bitmap composePhoto(Context context, PhotoInfo info, Bitmap bmpCropped, int nScale, int nStrips)
	{
		Bitmap bmpFrame = Bitmap.createBitmap(640 * nScale, 777 * nScale, Config.ARGB_8888);
		Canvas canvas = new Canvas(bmpFrame);
		Bitmap bmpFrameOrigin = getAssetsImage(info.strFrameName, context, 8 / nScale);
		canvas.drawBitmap(bmpFrameOrigin, null, new Rect(0, 0, bmpFrame.getWidth(), bmpFrame.getHeight()), null);
		bmpFrameOrigin.recycle();

		Bitmap bmpSource = bmpCropped;
		if (bmpSource == null)
		{
			bmpSource = getCroppedImageFromSD(info.strName);
			if (bmpSource == null)
			{
				initFrame(info.strName.replace(".dat", ""), context);
				bmpSource = getCroppedImageFromSD(info.strName);
			}
		}

		int nEffectType = getIndexOfStringArray(PhotoEditActivity.FILTER_STANDARD, info.strEffectName);
		if (nEffectType == -1)
			nEffectType = 0;
		nEffectType /= 2;

		int nPhotoSize = 576 * nScale;
		int nLeft = 32 * nScale;
		int nTop = 45 * nScale;
		Bitmap bmpPhoto = Bitmap.createScaledBitmap(bmpSource, nPhotoSize, nPhotoSize, false);
		for (int i = 0; i < nStrips; i++)
		{
			// Same strip bounds as the overlay strips Effects decodes.
			int nStripTop = i * nPhotoSize / nStrips;
			int nStripHeight = (i + 1) * nPhotoSize / nStrips - nStripTop;
			Bitmap bmpStrip = Bitmap.createBitmap(bmpPhoto, 0, nStripTop, nPhotoSize, nStripHeight);
			Bitmap bmpEffect = Effects.processEffect(bmpStrip, nEffectType, context, nStrips, i);
			canvas.drawBitmap(bmpEffect, nLeft, nTop + nStripTop, null);
			if (bmpEffect != bmpStrip)
				bmpEffect.recycle();
			if (bmpStrip != bmpPhoto)
				bmpStrip.recycle();
		}
		if (bmpPhoto != bmpSource)
			bmpPhoto.recycle();
		if (bmpSource != bmpCropped)
			bmpSource.recycle();

		Bitmap bmpShadow = getAssetsImage("polaroidShadow.png", context, 8 / nScale);
		canvas.drawBitmap(bmpShadow, null, new Rect(nLeft, nTop, nLeft + nPhotoSize, nTop + nPhotoSize), null);
		bmpShadow.recycle();

		drawCaption(canvas, context, info, nScale);
		return bmpFrame;
	}

	/**
	 * The caption in the 580x145 box that PhotoWriteActivity.setEditTextLayout puts over the strip
	 * under the photo (x 30..610, y 625..770 at scale 1), aligned like the editor's text box.
	 */
	private static void drawCaption(Canvas canvas, Context context, PhotoInfo info, int nScale)
	{
		TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		paint.setTypeface(Typeface.createFromAsset(context.getAssets(), info.strFontName));
		paint.setTextSize(info.nFontSize * nScale);
		paint.setColor(info.nFontColor);

		Layout.Alignment align = Layout.Alignment.ALIGN_NORMAL;
		if (info.nHAlign == 1)
			align = Layout.Alignment.ALIGN_CENTER;
		else if (info.nHAlign == 2)
			align = Layout.Alignment.ALIGN_OPPOSITE;

		int nBoxLeft = 30 * nScale;
		int nBoxTop = 625 * nScale;
		int nBoxWidth = 580 * nScale;
		int nBoxHeight = 145 * nScale;
		StaticLayout layout = new StaticLayout(info.strText, paint, nBoxWidth, align, 1.0f, 0, false);

		int nTextTop = 0;
		if (info.nVAlign == 1)
			nTextTop = (nBoxHeight - layout.getHeight()) / 2;
		else if (info.nVAlign == 2)
			nTextTop = nBoxHeight - layout.getHeight();

		canvas.save();
		canvas.clipRect(nBoxLeft, nBoxTop, nBoxLeft + nBoxWidth, nBoxTop + nBoxHeight);
		canvas.translate(nBoxLeft, nBoxTop + nTextTop);
		layout.draw(canvas);
		canvas.restore();
	}

	// The editor's preview: bmp over a translucent shadow offset down and right.
	public static Bitmap getFrameShadowImage(Context context, Bitmap bmp)
	{
		int nOffset = bmp.getWidth() / 64;
		Bitmap bmpShadow = Bitmap.createBitmap(bmp.getWidth() + nOffset, bmp.getHeight() + nOffset, Config.ARGB_8888);
		Canvas canvas = new Canvas(bmpShadow);
		Paint paint = new Paint();
		paint.setColor(0x60000000);
		canvas.drawRect(nOffset, nOffset, bmpShadow.getWidth(), bmpShadow.getHeight(), paint);
		canvas.drawBitmap(bmp, 0, 0, null);
		return bmpShadow;
	}

	public static boolean saveImageToSDCard(Bitmap bmp, String strDir, String strName)
	{
		if (bmp == null)
			return false;

		try
		{
			new File(strDir).mkdirs();
			FileOutputStream fos = new FileOutputStream(new File(strDir, strName));
			try
			{
				return bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			}
			finally
			{
				fos.close();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	public static void saveLastModifiedPhoto(Context context, PhotoInfo info)
	{
		saveImageToSDCard(getModifiedPhoto(context, info, null), MODIFIED_DIR, info.strName);
	}

	public static void saveThumbImageFromOriginal(Context context, Bitmap bmp)
	{
		saveThumbImage(bmp);
	}

	public static void saveThumbImageFromModified(Bitmap bmp)
	{
		saveThumbImage(bmp);
	}

	// A THUMB_WIDTH-wide copy of bmp written to the last-photo thumbnail path.
	private static void saveThumbImage(Bitmap bmp)
	{
		if (bmp == null)
			return;

		Bitmap bmpThumb = Bitmap.createScaledBitmap(bmp, THUMB_WIDTH, Math.max(1, bmp.getHeight() * THUMB_WIDTH / bmp.getWidth()), true);
		File fThumb = new File(ImageManager.getLastImageThumbPath());
		saveImageToSDCard(bmpThumb, fThumb.getParent(), fThumb.getName());
	}

	/**
	 * The picture at 1280x1554, effect run strip by strip, saved as DCIM_DIR/<title>_modified.jpg.
	 * False on any failure, running out of memory included.
	 */
	public static boolean saveBigModifiedPhoto(Context context, PhotoInfo info)
	{
		try
		{
			Bitmap bmpBig = composePhoto(context, info, null, 2, BIG_STRIPS);
			boolean bSuccess = saveImageToSDCard(bmpBig, DCIM_DIR, info.strName.replace(".dat", "_modified.jpg"));
			bmpBig.recycle();
			return bSuccess;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
		catch (OutOfMemoryError e)
		{
			e.printStackTrace();
			return false;
		}
	}

	public static void copyFile(File src, File dst) throws IOException
	{
		InputStream in = new FileInputStream(src);
		try
		{
			OutputStream out = new FileOutputStream(dst);
			try
			{
				byte[] buf = new byte[8192];
				int nLength;
				while ((nLength = in.read(buf)) > 0)
					out.write(buf, 0, nLength);
			}
			finally
			{
				out.close();
			}
		}
		finally
		{
			in.close();
		}
	}

	public static int PixelFromDP(Context context, int dp)
	{
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	public static int getIndexOfStringArray(String[] array, String str)
	{
		for (int i = 0; i < array.length; i++)
		{
			if (array[i].equals(str))
				return i;
		}
		return -1;
	}
}
