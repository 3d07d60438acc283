/*
 * Stands in for the GPUImage library's GPUImageFilter class (which renders through OpenGL ES, not
 * available on the host), doing the colour maths on the CPU. The base filter passes the image through.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class GPUImageFilter
{
	// Returns a new ARGB_8888 bitmap: bmpBase with this filter applied.
	Bitmap apply(Bitmap bmpBase)
	{
		return bmpBase.copy(Bitmap.Config.ARGB_8888, true);
	}

	// Draws bmpBase through the colour matrix into a new ARGB_8888 bitmap.
	static Bitmap applyColorMatrix(Bitmap bmpBase, ColorMatrix matrix)
	{
		Bitmap bmpResult = Bitmap.createBitmap(bmpBase.getWidth(), bmpBase.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(matrix));
		new Canvas(bmpResult).drawBitmap(bmpBase, 0, 0, paint);
		return bmpResult;
	}
}
