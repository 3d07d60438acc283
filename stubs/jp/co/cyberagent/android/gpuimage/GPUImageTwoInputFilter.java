/*
 * Stands in for the GPUImage library's GPUImageTwoInputFilter (which renders through OpenGL ES, not
 * available on the host), doing the blend on the CPU: the set bitmap is drawn, scaled to the image's
 * size, over a copy of the image with the subclass's blend mode.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;
import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public abstract class GPUImageTwoInputFilter extends GPUImageFilter
{
	private Bitmap mBitmap;

	public void setBitmap(Bitmap bitmap)
	{
		mBitmap = bitmap;
	}

	abstract BlendMode getBlendMode();

	@Override
	Bitmap apply(Bitmap bmpBase)
	{
		Bitmap bmpResult = bmpBase.copy(Bitmap.Config.ARGB_8888, true);
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		paint.setBlendMode(getBlendMode());
		new Canvas(bmpResult).drawBitmap(mBitmap, null, new Rect(0, 0, bmpResult.getWidth(), bmpResult.getHeight()), paint);
		return bmpResult;
	}
}
