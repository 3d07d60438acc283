/*
 * Stands in for the GPUImage library's GPUImageSaturationFilter (which renders through OpenGL ES, not
 * available on the host), doing the colour maths on the CPU: 1 leaves colours as they are, 0 is grey.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

public class GPUImageSaturationFilter extends GPUImageFilter
{
	private final float mSaturation;

	public GPUImageSaturationFilter(float saturation)
	{
		mSaturation = saturation;
	}

	@Override
	Bitmap apply(Bitmap bmpBase)
	{
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(mSaturation);
		return applyColorMatrix(bmpBase, matrix);
	}
}
