/*
 * Stands in for the GPUImage library's GPUImageSepiaFilter (which renders through OpenGL ES, not
 * available on the host), doing the colour maths on the CPU: the sepia matrix mixed with the
 * unchanged colour by intensity (1 full tint, 0 unchanged).
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

public class GPUImageSepiaFilter extends GPUImageFilter
{
	private static final float[] SEPIA = {
		0.3588f, 0.7044f, 0.1368f, 0, 0,
		0.2990f, 0.5870f, 0.1140f, 0, 0,
		0.2392f, 0.4696f, 0.0912f, 0, 0,
		0, 0, 0, 1, 0 };

	private final float mIntensity;

	public GPUImageSepiaFilter(float intensity)
	{
		mIntensity = intensity;
	}

	@Override
	Bitmap apply(Bitmap bmpBase)
	{
		float[] arrValues = new ColorMatrix().getArray();	// identity
		for (int i = 0; i < arrValues.length; i++)
		{
			arrValues[i] += (SEPIA[i] - arrValues[i]) * mIntensity;
		}
		return applyColorMatrix(bmpBase, new ColorMatrix(arrValues));
	}
}
