/*
 * Stands in for the GPUImage library's GPUImageContrastFilter (which renders through OpenGL ES, not
 * available on the host), doing the colour maths on the CPU: (colour - 0.5) * contrast + 0.5.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

public class GPUImageContrastFilter extends GPUImageFilter
{
	private final float mContrast;

	public GPUImageContrastFilter(float contrast)
	{
		mContrast = contrast;
	}

	@Override
	Bitmap apply(Bitmap bmpBase)
	{
		float c = mContrast;
		float t = (1f - c) * 0.5f * 255f;
		ColorMatrix matrix = new ColorMatrix(new float[] {
			c, 0, 0, 0, t,
			0, c, 0, 0, t,
			0, 0, c, 0, t,
			0, 0, 0, 1, 0 });
		return applyColorMatrix(bmpBase, matrix);
	}
}
