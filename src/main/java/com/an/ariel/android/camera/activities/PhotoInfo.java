/*
 * Plain mutable record of one photo's name, frame, effect, text settings and file type.
 */
package com.an.ariel.android.camera.activities;

public class PhotoInfo
{
	public String strName;
	public String strFrameName;
	public String strEffectName;
	public int nHAlign, nVAlign;
	public String strFontName;
	public int nFontSize;
	public String strText;
	public int nFontColor;
	public String strFileType;

}
