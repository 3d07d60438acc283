/*
 * Stands in for the GPUImage library's GPUImageOverlayBlendFilter (which renders through OpenGL ES,
 * not available on the host), doing the blend on the CPU with the OVERLAY blend mode.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.BlendMode;

public class GPUImageOverlayBlendFilter extends GPUImageTwoInputFilter
{
	@Override
	BlendMode getBlendMode()
	{
		return BlendMode.OVERLAY;
	}
}
