/*
 * Stands in for the GPUImage library's GPUImage class (which renders through OpenGL ES, not available
 * on the host). Holds the image and the filter; the filter does its colour maths on the CPU.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public class GPUImage
{
	private Bitmap mBitmap;
	private GPUImageFilter mFilter;

	public GPUImage(Context context)
	{
	}

	public void setImage(Bitmap bitmap)
	{
		mBitmap = bitmap;
	}

	public void setFilter(GPUImageFilter filter)
	{
		mFilter = filter;
	}

	// No GL surface to redraw here: the filter runs in getBitmapWithFilterApplied().
	public void requestRender()
	{
	}

	// A new bitmap: the image with the filter applied.
	public Bitmap getBitmapWithFilterApplied()
	{
		return mFilter.apply(mBitmap);
	}
}
