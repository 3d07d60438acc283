/*
 * Stands in for the GPUImage library's GPUImageVignetteFilter (which renders through OpenGL ES, not
 * available on the host), doing the colour maths on the CPU: a radial gradient, transparent at
 * distance vignetteStart from the centre to the vignette colour at vignetteEnd, drawn over the image.
 * Centre and distances are normalised (1 = image width across, image height down).
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.Shader;

public class GPUImageVignetteFilter extends GPUImageFilter
{
	private final PointF mCenter;
	private final float[] mColor;
	private final float mStart;
	private final float mEnd;

	public GPUImageVignetteFilter(PointF vignetteCenter, float[] vignetteColor, float vignetteStart, float vignetteEnd)
	{
		mCenter = vignetteCenter;
		mColor = vignetteColor;
		mStart = vignetteStart;
		mEnd = vignetteEnd;
	}

	@Override
	Bitmap apply(Bitmap bmpBase)
	{
		Bitmap bmpResult = bmpBase.copy(Bitmap.Config.ARGB_8888, true);
		int nWidth = bmpResult.getWidth();
		int nHeight = bmpResult.getHeight();
		float cx = mCenter.x * nWidth;
		float cy = mCenter.y * nHeight;
		int nRgb = Color.rgb(Math.round(mColor[0] * 255), Math.round(mColor[1] * 255), Math.round(mColor[2] * 255));

		RadialGradient gradient = new RadialGradient(cx, cy, mEnd * nWidth,
				new int[] { nRgb & 0x00FFFFFF, nRgb }, new float[] { mStart / mEnd, 1f }, Shader.TileMode.CLAMP);
		// Normalised distance: stretch the circle to an ellipse on a non-square image.
		Matrix matrix = new Matrix();
		matrix.setScale(1f, nHeight / (float) nWidth, cx, cy);
		gradient.setLocalMatrix(matrix);

		Paint paint = new Paint();
		paint.setShader(gradient);
		new Canvas(bmpResult).drawRect(0, 0, nWidth, nHeight, paint);
		return bmpResult;
	}
}
