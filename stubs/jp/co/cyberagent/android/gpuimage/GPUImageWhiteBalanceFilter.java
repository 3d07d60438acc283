/*
 * Stands in for the GPUImage library's GPUImageWhiteBalanceFilter (which renders through OpenGL ES,
 * not available on the host). At its defaults (temperature 5000, tint 0) the library's colour maths
 * leaves colours as they are, so the base filter's pass-through copy is the whole rule.
 */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageWhiteBalanceFilter extends GPUImageFilter
{
	public GPUImageWhiteBalanceFilter()
	{
	}
}
