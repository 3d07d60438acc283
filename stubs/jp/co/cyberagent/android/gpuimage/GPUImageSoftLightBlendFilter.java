/*
 * Stands in for the GPUImage library's GPUImageSoftLightBlendFilter (which renders through OpenGL ES,
 * not available on the host), doing the blend on the CPU with the SOFT_LIGHT blend mode.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.BlendMode;

public class GPUImageSoftLightBlendFilter extends GPUImageTwoInputFilter
{
	@Override
	BlendMode getBlendMode()
	{
		return BlendMode.SOFT_LIGHT;
	}
}
