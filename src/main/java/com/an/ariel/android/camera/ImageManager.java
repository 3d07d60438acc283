package com.an.ariel.android.camera;

import com.an.ariel.android.camera.activities.Utils;

/**
 * Where the camera screen's last-photo thumbnail is kept.
 */
public class ImageManager
{
	public static String getLastImageThumbPath()
	{
		return Utils.PACKAGE_DIR + "/thumbnail/last_thumb.jpg";
	}
}
