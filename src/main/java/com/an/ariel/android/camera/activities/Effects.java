/*
 * Applies photo effects to a bitmap by chaining GPU passes (saturation, contrast, sepia, vignette)
 * and blending the result with an overlay texture read from the app's assets. processEffect maps
 * an integer code to one effect method. Each effect method checks for a null image, loads its
 * overlay either whole or as one horizontal band, runs its colour passes, then blends the texture
 * in with overlay or soft light mode. The nTotalCount and nIndex pair lets a caller process an
 * image as a series of strips and get the matching band of the overlay for each one. All methods
 * are static and share no state; each helper builds its own GPUImage, and a null at any stage
 * makes the following stages return null.
 */
package com.an.ariel.android.camera.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
import android.graphics.PointF;
import android.graphics.Rect;

import java.io.IOException;
import java.io.InputStream;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;

public class Effects {
	
	// Opens an overlay for strip decoding. The asset stream is closed once the decoder has read it.
	private static BitmapRegionDecoder newRegionDecoder(Context context, String strFileName) throws IOException {
		InputStream is = context.getAssets().open(strFileName);
		try {
			// The finally block closes the stream when newInstance succeeds and also when it
			// throws, so a decode error does not leave the asset stream open.
			return BitmapRegionDecoder.newInstance(is, false);
		} finally {
			is.close();
		}
	}
	
	// Process Effect For Source Image
	public static Bitmap processEffect(Bitmap bmpImage, int nEffectType, Context context, int nTotalCount, int nIndex) {
		Bitmap bmpResult = null;
		
		switch (nEffectType) {
		case 0:	// Original
			bmpResult = original(bmpImage);
			break;
			
		case 1: // AG
			bmpResult = Effects.ag(bmpImage, context, nTotalCount, nIndex);
			break;
			
		case 2: // Chromatic
			bmpResult = Effects.chromatic(bmpImage, context, nTotalCount, nIndex);
			break;
			
		case 3: // Emulsion
			bmpResult = Effects.emulsion(bmpImage, context, nTotalCount, nIndex);
			break;
			
		case 4:	// Experience
			bmpResult = Effects.experience(bmpImage, context, nTotalCount, nIndex);
			break;

		case 5:	// Gelatin
			bmpResult = Effects.gelatin(bmpImage, context, nTotalCount, nIndex);
			break;
			
		case 6:	// Infuse
			// Infuse has no overlay texture, so it takes only the image and context.
			bmpResult = Effects.infuse(bmpImage, context);
			break;

		case 7: // K-Lab
			bmpResult = Effects.kLab(bmpImage, context, nTotalCount, nIndex);
			break;
			
		case 8: // Lomo
			bmpResult = Effects.lomo(bmpImage, context, nTotalCount, nIndex);
			break;
			
		case 9: // Mono
			bmpResult = Effects.mono(bmpImage, context, nTotalCount, nIndex);
			break;
			
		case 10: // Pyrophoric
			bmpResult = Effects.pyrophoric(bmpImage, context, nTotalCount, nIndex);
			break;
			
		case 11: // Softtone
			bmpResult = Effects.softtone(bmpImage, context, nTotalCount, nIndex);
			break;
			
		case 12: // YinYang
			bmpResult = Effects.yinYang(bmpImage, context, nTotalCount, nIndex);
			break;
			
		case 13: // Argiope
			bmpResult = Effects.argiope(bmpImage, context, nTotalCount, nIndex);
			break;
			
		case 14: // Forgotten
			bmpResult = Effects.forgotten(bmpImage, context, nTotalCount, nIndex);
			break;
			
		case 15: // Illuminate
			bmpResult = Effects.illuminate(bmpImage, context, nTotalCount, nIndex);
			break;
			
		case 16: // StillGotIt
			bmpResult = Effects.stillGotIt(bmpImage, context, nTotalCount, nIndex);
			break;
			
		case 17: // Stormy
			bmpResult = Effects.stormy(bmpImage, context, nTotalCount, nIndex);
			break;
			
		case 18: // Sunflower
			bmpResult = Effects.sunflower(bmpImage, context, nTotalCount, nIndex);
			break;
			
		case 19: // Wanted
			bmpResult = Effects.wanted(bmpImage, context, nTotalCount, nIndex);
			break;
		}
		
		return bmpResult;
	}

	// Original (no filter)
	public static Bitmap original(Bitmap bmpImage) {
		// Returns the very object it was given, so the result and the input are one bitmap;
		// recycling either one affects the other.
		return bmpImage;
		
	}	
	
	//AG Filters
	public static Bitmap ag(Bitmap bmpImage, Context context, int nTotalCount, int nIndex) {
		Bitmap bmpResult = null;
		
		if(bmpImage != null) {
			float saturateValue = 1.5f;
			float contrastValue = 1.0f;
			float sepiaValue = 1.0f;
		
			String strFilterFileName = "FilterOverlays/monoPaperFilter.jpg";
			Bitmap bmpFilter = null;
			
			// A count of 0 or 1 loads the whole overlay. This branch also keeps the band
			// arithmetic below from dividing by zero.
			if(nTotalCount < 2) {
				bmpFilter = Utils.getAssetsImage(strFilterFileName, context);
			} else {
				try {
					BitmapRegionDecoder decoder = newRegionDecoder(context, strFilterFileName);
					int width = decoder.getWidth();
					int height = decoder.getHeight();
					
					// Cuts band nIndex out of nTotalCount equal horizontal bands spanning the full
					// width; the bottom edge is exclusive. With height 1000 and nTotalCount 3,
					// nIndex 0 gives rows 0 to 333, nIndex 1 gives 333 to 666 and nIndex 2 gives
					// 666 to 1000. Integer division makes each band start where the previous one
					// ended, and the last band ends exactly at the height. nIndex is expected in 0
					// to nTotalCount - 1; otherwise the rectangle lies outside the image and
					// decodeRegion throws, which the catch below absorbs.
					Rect rect = new Rect(0, nIndex * height / nTotalCount, width, (nIndex + 1) * height / nTotalCount);
				
					// Null options decode the band with default settings. The decoder is recycled
					// straight away because only this one region is needed.
					bmpFilter = decoder.decodeRegion(rect, null);
					decoder.recycle();
				} catch(Exception ex) {
					ex.printStackTrace();
				}
			}
			
			// The colour passes run on the photo before the blend, so the paper texture reaches
			// the result with its own tones untouched by saturation or sepia.
			Bitmap bmpSaturateFilter = saturateFilter(bmpImage, saturateValue, context);			
			Bitmap bmpContrastFilter = contrastFilter(bmpSaturateFilter, contrastValue, context);
			Bitmap bmpSepiaFilter = sepiaFilter(bmpContrastFilter, sepiaValue, context);
			bmpResult =Effects.overlayBlendModeFilter(bmpFilter, bmpSepiaFilter, context);			
		}
		
		return bmpResult;		
	}
	
	// Chromatic Filter
	public static Bitmap chromatic(Bitmap bmpImage, Context context, int nTotalCount, int nIndex) {
		Bitmap bmpResult = null;
		
		if(bmpImage != null) {
			float saturateValue = 1.5f;		
			String strFilterFileName = "FilterOverlays/blackDiamondFilter.png";
			Bitmap bmpFilter = null;
			
			if(nTotalCount < 2) {
				bmpFilter = Utils.getAssetsImage(strFilterFileName, context);
			} else {
				try {
					BitmapRegionDecoder decoder = newRegionDecoder(context, strFilterFileName);
					int width = decoder.getWidth();
					int height = decoder.getHeight();
					
					Rect rect = new Rect(0, nIndex * height / nTotalCount, width, (nIndex + 1) * height / nTotalCount);
				
					bmpFilter = decoder.decodeRegion(rect, null);
					decoder.recycle();
				} catch(Exception ex) {
					ex.printStackTrace();
				}
			}
					
			// This effect has only one colour pass, so the saturated photo goes straight into the
			// blend.
			Bitmap bmpSaturateFilter = saturateFilter(bmpImage, saturateValue, context);
			bmpResult =Effects.overlayBlendModeFilter(bmpFilter, bmpSaturateFilter, context);			
		}
		
		return bmpResult;
	}
	
	// Emulsion Filter
	public static Bitmap emulsion(Bitmap bmpImage, Context context, int nTotalCount, int nIndex) {
		Bitmap bmpResult = null;
		
		if(bmpImage != null) {
			float saturateValue = 1.5f;		
			String strFilterFileName = "FilterOverlays/stressedFilter.jpg";
			Bitmap bmpFilter = null;
			
			if(nTotalCount < 2) {
				bmpFilter = Utils.getAssetsImage(strFilterFileName, context);
			} else {
				try {
					BitmapRegionDecoder decoder = newRegionDecoder(context, strFilterFileName);
					int width = decoder.getWidth();
					int height = decoder.getHeight();
					
					// When the height does not divide evenly, the last band takes the spare rows.
					// For example, height 10 split into 3 bands gives rows 0 to 3, 3 to 6 and 6 to
					// 10.
					Rect rect = new Rect(0, nIndex * height / nTotalCount, width, (nIndex + 1) * height / nTotalCount);
				
					bmpFilter = decoder.decodeRegion(rect, null);
					decoder.recycle();
				} catch(Exception ex) {
					ex.printStackTrace();
				}
			}
					
			Bitmap bmpSaturateFilter = saturateFilter(bmpImage, saturateValue, context);
			// The overlay is the first argument and the photo the second. Swapping them would
			// scale the photo to the band's size and use the texture as the base image.
			bmpResult =Effects.softLightBlendModeFilter(bmpFilter, bmpSaturateFilter, context);
		}
		
		return bmpResult;
	}
	
	// Experience Filter
	public static Bitmap experience(Bitmap bmpImage, Context context, int nTotalCount, int nIndex) {
		Bitmap bmpResult = null;
		
		if(bmpImage != null) {
			String strFilterFileName = "FilterOverlays/experienceFilter.png";
			Bitmap bmpFilter = null;
			
			if(nTotalCount < 2) {
				bmpFilter = Utils.getAssetsImage(strFilterFileName, context);
			} else {
				try {
					BitmapRegionDecoder decoder = newRegionDecoder(context, strFilterFileName);
					int width = decoder.getWidth();
					int height = decoder.getHeight();
					
					Rect rect = new Rect(0, nIndex * height / nTotalCount, width, (nIndex + 1) * height / nTotalCount);
				
					bmpFilter = decoder.decodeRegion(rect, null);
					decoder.recycle();
				} catch(Exception ex) {
					ex.printStackTrace();
				}
			}
			
			// bmpImage is passed unmodified, so the blend's base is the caller's bitmap itself.
			bmpResult =Effects.softLightBlendModeFilter(bmpFilter, bmpImage, context);
		}
		
		return bmpResult;
	}
	
	// Gelatin Filter
	public static Bitmap gelatin(Bitmap bmpImage, Context context, int nTotalCount, int nIndex) {
		Bitmap bmpResult = null;
		
		if(bmpImage != null) {
			float saturateValue = 1.5f;
			float sepiaValue = 0.75f;

			String strFilterFileName = "FilterOverlays/monoPaperFilter.jpg";
			Bitmap bmpFilter = null;
			
			if(nTotalCount < 2) {
				bmpFilter = Utils.getAssetsImage(strFilterFileName, context);
			} else {
				try {
					BitmapRegionDecoder decoder = newRegionDecoder(context, strFilterFileName);
					int width = decoder.getWidth();
					int height = decoder.getHeight();
					
					Rect rect = new Rect(0, nIndex * height / nTotalCount, width, (nIndex + 1) * height / nTotalCount);
				
					bmpFilter = decoder.decodeRegion(rect, null);
					decoder.recycle();
				} catch(Exception ex) {
					ex.printStackTrace();
				}
			}

			Bitmap bmpSaturateFilter = saturateFilter(bmpImage, saturateValue, context);
			Bitmap bmpSepiaFilter = sepiaFilter(bmpSaturateFilter, sepiaValue, context);
			bmpResult =Effects.overlayBlendModeFilter(bmpFilter, bmpSepiaFilter, context);			
		}
		
		return bmpResult;
	}
	
	// Infuse Filter
	public static Bitmap infuse(Bitmap bmpImage, Context context) {
		Bitmap bmpResult = null;
		
		if(bmpImage != null) {	
			float saturateValue = 1.75f;
			float contrastValue = 1.025f;
					
			Bitmap bmpSaturateFilter = saturateFilter(bmpImage, saturateValue, context);
			bmpResult = contrastFilter(bmpSaturateFilter, contrastValue, context);					
		}
		
		return bmpResult;
	}
	
	// K-Lab Filter
	public static Bitmap kLab(Bitmap bmpImage, Context context, int nTotalCount, int nIndex) {
		Bitmap bmpResult = null;
		
		if(bmpImage != null) {
			float saturateValue = 1.5f;
			String strFilterFileName = "FilterOverlays/archiveFilter.jpg";
			Bitmap bmpFilter = null;
			
			if(nTotalCount < 2) {
				bmpFilter = Utils.getAssetsImage(strFilterFileName, context);
			} else {
				try {
					BitmapRegionDecoder decoder = newRegionDecoder(context, strFilterFileName);
					int width = decoder.getWidth();
					int height = decoder.getHeight();
					
					// Band width is always the full overlay width; only the vertical range depends
					// on the strip arguments.
					Rect rect = new Rect(0, nIndex * height / nTotalCount, width, (nIndex + 1) * height / nTotalCount);
				
					bmpFilter = decoder.decodeRegion(rect, null);
					decoder.recycle();
				} catch(Exception ex) {
					ex.printStackTrace();
				}
			}

			Bitmap bmpSaturateFilter = saturateFilter(bmpImage, saturateValue, context);
			bmpResult =Effects.overlayBlendModeFilter(bmpFilter, bmpSaturateFilter, context);			
		}
		
		return bmpResult;
	}
	
	// Lomo Filter
	public static Bitmap lomo(Bitmap bmpImage, Context context, int nTotalCount, int nIndex) {
		Bitmap bmpResult = null;
		
		if(bmpImage != null) {
			float saturateValue = 1.7f;
			float vignetteValue = 2f;

			String strFilterFileName = "FilterOverlays/white50Filter.png";
			Bitmap bmpFilter = null;
			
			if(nTotalCount < 2) {
				bmpFilter = Utils.getAssetsImage(strFilterFileName, context);
			} else {
				try {
					BitmapRegionDecoder decoder = newRegionDecoder(context, strFilterFileName);
					int width = decoder.getWidth();
					int height = decoder.getHeight();
					
					Rect rect = new Rect(0, nIndex * height / nTotalCount, width, (nIndex + 1) * height / nTotalCount);
				
					bmpFilter = decoder.decodeRegion(rect, null);
					decoder.recycle();
				} catch(Exception ex) {
					ex.printStackTrace();
				}
			}
			
			Bitmap bmpSaturateFilter = saturateFilter(bmpImage, saturateValue, context);
			// The vignette runs after the blend, so it darkens the overlay texture as well as the
			// photo.
			Bitmap bmpOverlayFilter = Effects.overlayBlendModeFilter(bmpFilter, bmpSaturateFilter, context);
			bmpResult = vignetteFilter(bmpOverlayFilter, vignetteValue, context);				
		}
		
		return bmpResult;
	}
	
	// Mono Filter
	public static Bitmap mono(Bitmap bmpImage,Context context, int nTotalCount, int nIndex) {
		Bitmap bmpResult = null;
		
		if(bmpImage != null) {
			float saturateValue = 0.0f;	
			
			String strFilterFileName = "FilterOverlays/grungeFilter.jpg";
			Bitmap bmpFilter = null;
			
			if(nTotalCount < 2) {
				bmpFilter = Utils.getAssetsImage(strFilterFileName, context);
			} else {
				try {
					BitmapRegionDecoder decoder = newRegionDecoder(context, strFilterFileName);
					int width = decoder.getWidth();
					int height = decoder.getHeight();
					
					// For example, nTotalCount 2 on an overlay 1080 rows high gives rows 0 to 540
					// for nIndex 0 and 540 to 1080 for nIndex 1.
					Rect rect = new Rect(0, nIndex * height / nTotalCount, width, (nIndex + 1) * height / nTotalCount);
				
					bmpFilter = decoder.decodeRegion(rect, null);
					decoder.recycle();
				} catch(Exception ex) {
					ex.printStackTrace();
				}
			}
					
			Bitmap bmpSaturateFilter = saturateFilter(bmpImage, saturateValue, context);
			bmpResult =Effects.overlayBlendModeFilter(bmpFilter, bmpSaturateFilter, context);			
		}
		
		return bmpResult;
	}
	
	// Pyrophoric Filter
	public static Bitmap pyrophoric(Bitmap bmpImage, Context context, int nTotalCount, int nIndex) {
		Bitmap bmpResult = null;
		
		if(bmpImage != null) {
			float saturateValue = 1.5f;
			String strFilterFileName = "FilterOverlays/diamondFilter.png";
			Bitmap bmpFilter = null;
			
			if(nTotalCount < 2) {
				bmpFilter = Utils.getAssetsImage(strFilterFileName, context);
			} else {
				try {
					BitmapRegionDecoder decoder = newRegionDecoder(context, strFilterFileName);
					int width = decoder.getWidth();
					int height = decoder.getHeight();
					
					Rect rect = new Rect(0, nIndex * height / nTotalCount, width, (nIndex + 1) * height / nTotalCount);
				
					bmpFilter = decoder.decodeRegion(rect, null);
					decoder.recycle();
				} catch(Exception ex) {
					ex.printStackTrace();
				}
			}
					
			Bitmap bmpSaturateFilter = saturateFilter(bmpImage, saturateValue, context);
			bmpResult =Effects.overlayBlendModeFilter(bmpFilter, bmpSaturateFilter, context);			
		}
		
		return bmpResult;
	}
	
	// Softtone Filter
	public static Bitmap softtone(Bitmap bmpImage, Context context, int nTotalCount, int nIndex) {
		Bitmap bmpResult = null;
		
		if(bmpImage != null) {		
			String strFilterFileName = "FilterOverlays/duskFilter.png";
			Bitmap bmpFilter = null;
			
			if(nTotalCount < 2) {
				bmpFilter = Utils.getAssetsImage(strFilterFileName, context);
			} else {
				try {
					BitmapRegionDecoder decoder = newRegionDecoder(context, strFilterFileName);
					int width = decoder.getWidth();
					int height = decoder.getHeight();
					
					Rect rect = new Rect(0, nIndex * height / nTotalCount, width, (nIndex + 1) * height / nTotalCount);
				
					bmpFilter = decoder.decodeRegion(rect, null);
					decoder.recycle();
				} catch(Exception ex) {
					ex.printStackTrace();
				}
			}
			
			bmpResult =Effects.overlayBlendModeFilter(bmpFilter, bmpImage, context);			
		}
		
		return bmpResult;
	}
	
	// Yin Yang Filter
	public static Bitmap yinYang(Bitmap bmpImage, Context context, int nTotalCount, int nIndex) {
		Bitmap bmpResult = null;
		
		if(bmpImage != null) {
			float saturateValue = 0.0f;	
			
			String strFilterFileName = "FilterOverlays/blackRadialGradientFilter.jpg";
			Bitmap bmpFilter = null;
			
			if(nTotalCount < 2) {
				bmpFilter = Utils.getAssetsImage(strFilterFileName, context);
			} else {
				try {
					BitmapRegionDecoder decoder = newRegionDecoder(context, strFilterFileName);
					int width = decoder.getWidth();
					int height = decoder.getHeight();
					
					Rect rect = new Rect(0, nIndex * height / nTotalCount, width, (nIndex + 1) * height / nTotalCount);
				
					bmpFilter = decoder.decodeRegion(rect, null);
					decoder.recycle();
				} catch(Exception ex) {
					ex.printStackTrace();
				}
			}
					
			Bitmap bmpSaturateFilter = saturateFilter(bmpImage, saturateValue, context);
			bmpResult =Effects.overlayBlendModeFilter(bmpFilter, bmpSaturateFilter, context);			
		}
		
		return bmpResult;
	}
	
	// Argiope Filter
	public static Bitmap argiope(Bitmap bmpImage, Context context, int nTotalCount, int nIndex) {
		Bitmap bmpResult = null;
		
		if(bmpImage != null) {
			float saturateValue = 0.0f;	
			float vignetteValue = 1.5f;

			String strFilterFileName = "FilterOverlays/argiopeFilter.png";
			Bitmap bmpFilter = null;
			
			if(nTotalCount < 2) {
				bmpFilter = Utils.getAssetsImage(strFilterFileName, context);
			} else {
				try {
					BitmapRegionDecoder decoder = newRegionDecoder(context, strFilterFileName);
					int width = decoder.getWidth();
					int height = decoder.getHeight();
					
					Rect rect = new Rect(0, nIndex * height / nTotalCount, width, (nIndex + 1) * height / nTotalCount);
				
					bmpFilter = decoder.decodeRegion(rect, null);
					decoder.recycle();
				} catch(Exception ex) {
					ex.printStackTrace();
				}
			}
			
			Bitmap bmpSaturateFilter = saturateFilter(bmpImage, saturateValue, context);
			Bitmap bmpOverlayFilter = Effects.overlayBlendModeFilter(bmpFilter, bmpSaturateFilter, context);
			bmpResult = vignetteFilter(bmpOverlayFilter, vignetteValue, context);				
		}
		
		return bmpResult;
	}

	// Azal Filter
	public static Bitmap azal(Bitmap bmpImage,Context context, int nTotalCount, int nIndex ) {
		Bitmap bmpResult = null;
		
		if(bmpImage != null) {
			float saturateValue = 1.25f;
			float contrastValue = 1.025f;
			
			String strFilterFileName = "FilterOverlays/azalFilter.png";
			Bitmap bmpFilter = null;
			
			if(nTotalCount < 2) {
				bmpFilter = Utils.getAssetsImage(strFilterFileName, context);
			} else {
				try {
					BitmapRegionDecoder decoder = newRegionDecoder(context, strFilterFileName);
					int width = decoder.getWidth();
					int height = decoder.getHeight();
					
					Rect rect = new Rect(0, nIndex * height / nTotalCount, width, (nIndex + 1) * height / nTotalCount);
				
					bmpFilter = decoder.decodeRegion(rect, null);
					decoder.recycle();
				} catch(Exception ex) {
					ex.printStackTrace();
				}
			}
			
			// Contrast runs on the saturated output, not on the original, so the two passes
			// compound.
			Bitmap bmpSaturateFilter = saturateFilter(bmpImage, saturateValue, context);			
			Bitmap bmpContrastFilter = contrastFilter(bmpSaturateFilter, contrastValue, context);
			bmpResult =Effects.overlayBlendModeFilter(bmpFilter, bmpContrastFilter, context);			
		}
		
		return bmpResult;
	}
	
	// Cosmo Filter
	public static Bitmap cosmo(Bitmap bmpImage, Context context, int nTotalCount, int nIndex) {
		Bitmap bmpResult = null;
		
		if(bmpImage != null) {
			float saturateValue = 1.25f;
			float contrastValue = 1.025f;
			
			String strFilterFileName = "FilterOverlays/cosmoFilter.png";
			Bitmap bmpFilter = null;
			
			if(nTotalCount < 2) {
				bmpFilter = Utils.getAssetsImage(strFilterFileName, context);
			} else {
				try {
					BitmapRegionDecoder decoder = newRegionDecoder(context, strFilterFileName);
					int width = decoder.getWidth();
					int height = decoder.getHeight();
					
					Rect rect = new Rect(0, nIndex * height / nTotalCount, width, (nIndex + 1) * height / nTotalCount);
				
					bmpFilter = decoder.decodeRegion(rect, null);
					decoder.recycle();
				} catch(Exception ex) {
					ex.printStackTrace();
				}
			}
			
			Bitmap bmpSaturateFilter = saturateFilter(bmpImage, saturateValue, context);			
			Bitmap bmpContrastFilter = contrastFilter(bmpSaturateFilter, contrastValue, context);
			bmpResult =Effects.overlayBlendModeFilter(bmpFilter, bmpContrastFilter, context);			
		}
		
		return bmpResult;
	}
	
	// Forgotten Filter
	public static Bitmap forgotten(Bitmap bmpImage,Context context, int nTotalCount, int nIndex) {
		Bitmap bmpResult = null;
		
		if(bmpImage != null) {
			float saturateValue = 0.0f;	
			float contrastValue = 0.975f;

			String strFilterFileName = "FilterOverlays/forgottenFilter.jpg";
			Bitmap bmpFilter = null;
			
			if(nTotalCount < 2) {
				bmpFilter = Utils.getAssetsImage(strFilterFileName, context);
			} else {
				try {
					BitmapRegionDecoder decoder = newRegionDecoder(context, strFilterFileName);
					int width = decoder.getWidth();
					int height = decoder.getHeight();
					
					Rect rect = new Rect(0, nIndex * height / nTotalCount, width, (nIndex + 1) * height / nTotalCount);
				
					bmpFilter = decoder.decodeRegion(rect, null);
					decoder.recycle();
				} catch(Exception ex) {
					ex.printStackTrace();
				}
			}
			
			Bitmap bmpSaturateFilter = saturateFilter(bmpImage, saturateValue, context);
			Bitmap bmpContrastFilter = contrastFilter(bmpSaturateFilter, contrastValue, context);
			bmpResult =Effects.overlayBlendModeFilter(bmpFilter, bmpContrastFilter, context);			
		}
		
		return bmpResult;
	}
	
	// Illuminate Filter
	public static Bitmap illuminate(Bitmap bmpImage, Context context, int nTotalCount, int nIndex) {
		Bitmap bmpResult = null;
		
		if(bmpImage != null) {
			String strFilterFileName = "FilterOverlays/whiteCenter100Filter.png";
			Bitmap bmpFilter = null;
			
			if(nTotalCount < 2) {
				bmpFilter = Utils.getAssetsImage(strFilterFileName, context);
			} else {
				try {
					BitmapRegionDecoder decoder = newRegionDecoder(context, strFilterFileName);
					int width = decoder.getWidth();
					int height = decoder.getHeight();
					
					Rect rect = new Rect(0, nIndex * height / nTotalCount, width, (nIndex + 1) * height / nTotalCount);
				
					bmpFilter = decoder.decodeRegion(rect, null);
					decoder.recycle();
				} catch(Exception ex) {
					ex.printStackTrace();
				}
			}

			bmpResult =Effects.overlayBlendModeFilter(bmpFilter, bmpImage, context);			
		}
		
		return bmpResult;
	}
	
	// Marigold Filter
	public static Bitmap marigold(Bitmap bmpImage, Context context, int nTotalCount, int nIndex) {
		Bitmap bmpResult = null;
		
		if(bmpImage != null) {
			float saturateValue = 1.25f;
			float contrastValue = 1.025f;
			
			String strFilterFileName = "FilterOverlays/marigoldFilter.png";
			Bitmap bmpFilter = null;
			
			if(nTotalCount < 2) {
				bmpFilter = Utils.getAssetsImage(strFilterFileName, context);
			} else {
				try {
					BitmapRegionDecoder decoder = newRegionDecoder(context, strFilterFileName);
					int width = decoder.getWidth();
					int height = decoder.getHeight();
					
					Rect rect = new Rect(0, nIndex * height / nTotalCount, width, (nIndex + 1) * height / nTotalCount);
				
					bmpFilter = decoder.decodeRegion(rect, null);
					decoder.recycle();
				} catch(Exception ex) {
					ex.printStackTrace();
				}
			}
			
			Bitmap bmpSaturateFilter = saturateFilter(bmpImage, saturateValue, context);			
			Bitmap bmpContrastFilter = contrastFilter(bmpSaturateFilter, contrastValue, context);
			bmpResult =Effects.overlayBlendModeFilter(bmpFilter, bmpContrastFilter, context);			
		}
		
		return bmpResult;
	}
	
	// StillGotIt Filter
	public static Bitmap stillGotIt(Bitmap bmpImage, Context context, int nTotalCount, int nIndex) {
		Bitmap bmpResult = null;
		
		if(bmpImage != null) {
			float saturateValue = 1.5f;
			String strFilterFileName = "FilterOverlays/stillGotItFilter.jpg";
			Bitmap bmpFilter = null;
			
			if(nTotalCount < 2) {
				bmpFilter = Utils.getAssetsImage(strFilterFileName, context);
			} else {
				try {
					BitmapRegionDecoder decoder = newRegionDecoder(context, strFilterFileName);
					int width = decoder.getWidth();
					int height = decoder.getHeight();
					
					Rect rect = new Rect(0, nIndex * height / nTotalCount, width, (nIndex + 1) * height / nTotalCount);
				
					bmpFilter = decoder.decodeRegion(rect, null);
					decoder.recycle();
				} catch(Exception ex) {
					ex.printStackTrace();
				}
			}
					
			Bitmap bmpSaturateFilter = saturateFilter(bmpImage, saturateValue, context);
			bmpResult =Effects.overlayBlendModeFilter(bmpFilter, bmpSaturateFilter, context);			
		}
		
		return bmpResult;
	}
	
	// Stormy Filter
	public static Bitmap stormy(Bitmap bmpImage, Context context, int nTotalCount, int nIndex) {
		Bitmap bmpResult = null;
		
		if(bmpImage != null) {
			float saturateValue = 0.75f;
			float vignetteValue = 0.5f;

			String strFilterFileName = "FilterOverlays/stormyFilter.jpg";
			Bitmap bmpFilter = null;
			
			if(nTotalCount < 2) {
				bmpFilter = Utils.getAssetsImage(strFilterFileName, context);
			} else {
				try {
					BitmapRegionDecoder decoder = newRegionDecoder(context, strFilterFileName);
					int width = decoder.getWidth();
					int height = decoder.getHeight();
					
					Rect rect = new Rect(0, nIndex * height / nTotalCount, width, (nIndex + 1) * height / nTotalCount);
				
					bmpFilter = decoder.decodeRegion(rect, null);
					decoder.recycle();
				} catch(Exception ex) {
					ex.printStackTrace();
				}
			}
			
			Bitmap bmpSaturateFilter = saturateFilter(bmpImage, saturateValue, context);
			Bitmap bmpOverlayFilter = Effects.overlayBlendModeFilter(bmpFilter, bmpSaturateFilter, context);
			bmpResult = vignetteFilter(bmpOverlayFilter, vignetteValue, context);				
		}
		
		return bmpResult;
	}
	
	// Sunflower Filter
	public static Bitmap sunflower(Bitmap bmpImage, Context context, int nTotalCount, int nIndex) {
		Bitmap bmpResult = null;
		
		if(bmpImage != null) {
			float saturateValue = 1.25f;
			float contrastValue = 1.025f;
			
			String strFilterFileName = "FilterOverlays/yellowGlowFilter.png";
			Bitmap bmpFilter = null;
			
			if(nTotalCount < 2) {
				bmpFilter = Utils.getAssetsImage(strFilterFileName, context);
			} else {
				try {
					BitmapRegionDecoder decoder = newRegionDecoder(context, strFilterFileName);
					int width = decoder.getWidth();
					int height = decoder.getHeight();
					
					Rect rect = new Rect(0, nIndex * height / nTotalCount, width, (nIndex + 1) * height / nTotalCount);
				
					bmpFilter = decoder.decodeRegion(rect, null);
					decoder.recycle();
				} catch(Exception ex) {
					ex.printStackTrace();
				}
			}
			
			Bitmap bmpSaturateFilter = saturateFilter(bmpImage, saturateValue, context);			
			Bitmap bmpContrastFilter = contrastFilter(bmpSaturateFilter, contrastValue, context);
			bmpResult =Effects.overlayBlendModeFilter(bmpFilter, bmpContrastFilter, context);			
		}
		
		return bmpResult;
	}
	
	// Vintage Filter
	public static Bitmap vintage(Bitmap bmpImage, Context context, int nTotalCount, int nIndex) {
		Bitmap bmpResult = null;
		
		if(bmpImage != null) {
			float saturateValue = 1.5f;
			String strFilterFileName = "FilterOverlays/monoPaperFilter.jpg";
			Bitmap bmpFilter = null;
			
			if(nTotalCount < 2) {
				bmpFilter = Utils.getAssetsImage(strFilterFileName, context);
			} else {
				try {
					BitmapRegionDecoder decoder = newRegionDecoder(context, strFilterFileName);
					int width = decoder.getWidth();
					int height = decoder.getHeight();
					
					Rect rect = new Rect(0, nIndex * height / nTotalCount, width, (nIndex + 1) * height / nTotalCount);
				
					bmpFilter = decoder.decodeRegion(rect, null);
					decoder.recycle();
				} catch(Exception ex) {
					ex.printStackTrace();
				}
			}
			
			Bitmap bmpSaturateFilter = saturateFilter(bmpImage, saturateValue, context);
			bmpResult =Effects.overlayBlendModeFilter(bmpFilter, bmpSaturateFilter, context);			
		}
		
		return bmpResult;
	}
	
	// Wanted Filter
	public static Bitmap wanted(Bitmap bmpImage, Context context, int nTotalCount, int nIndex) {
		Bitmap bmpResult = null;
		
		if(bmpImage != null) {
			float saturateValue = 0.0f;	
			
			String strFilterFileName = "FilterOverlays/wantedFilter.png";
			Bitmap bmpFilter = null;
			
			if(nTotalCount < 2) {
				bmpFilter = Utils.getAssetsImage(strFilterFileName, context);
			} else {
				try {
					BitmapRegionDecoder decoder = newRegionDecoder(context, strFilterFileName);
					int width = decoder.getWidth();
					int height = decoder.getHeight();
					
					Rect rect = new Rect(0, nIndex * height / nTotalCount, width, (nIndex + 1) * height / nTotalCount);
				
					bmpFilter = decoder.decodeRegion(rect, null);
					decoder.recycle();
				} catch(Exception ex) {
					ex.printStackTrace();
				}
			}
			
			Bitmap bmpSaturateFilter = saturateFilter(bmpImage, saturateValue, context);
			bmpResult =Effects.overlayBlendModeFilter(bmpFilter, bmpSaturateFilter, context);			
		}
		
		return bmpResult;
	}
	
	/**
	 * Applies a white balance pass built with the no-argument constructor, so it uses the
	 * library's default settings for that filter.
	 */
	public static Bitmap whitePointAdjustFilter(Bitmap bmpImage, int color, Context context) {
		Bitmap bmpResult = null;
		
		if(bmpImage != null) {	
			// Each helper creates a fresh GPUImage, so passes share no renderer state. Each stage
			// takes the previous stage's output bitmap as its input.
			GPUImage gpuImage = new GPUImage(context);			
			gpuImage.setImage(bmpImage);					
			gpuImage.setFilter(new GPUImageWhiteBalanceFilter());
			gpuImage.requestRender();
			
			// Reading the output this way renders the image that was set through the filter that
			// was set. Every helper below repeats this setImage, setFilter, render and read
			// sequence.
			bmpResult = gpuImage.getBitmapWithFilterApplied();			
		}
		
		return bmpResult;
	}
		
	/**
	 * Centre, colour and start distance are fixed; only the end distance comes from the caller.
	 * Lomo, Argiope and Stormy pass 2, 1.5 and 0.5.
	 */
	public static Bitmap vignetteFilter(Bitmap bmpImage, float value, Context context) {
		Bitmap bmpResult = null;
		
		if(bmpImage != null) {
			GPUImage gpuImage = new GPUImage(context);
			gpuImage.setImage(bmpImage);
								
			PointF centerPoint = new PointF();
			centerPoint.x = 0.5f;
			centerPoint.y = 0.5f;
			// The vignette is centred at (0.5, 0.5) in normalised coordinates and fades to black
			// between distance 0.0 and value from the centre, so a smaller value darkens more.
			gpuImage.setFilter(new GPUImageVignetteFilter(centerPoint, new float[] {0.0f, 0.0f, 0.0f}, 0.0f, value));
			gpuImage.requestRender();
			
			bmpResult = gpuImage.getBitmapWithFilterApplied();			
		}
		
		return bmpResult;
	}

	/**
	 * A value of 1.0 leaves colour unchanged, 0.0 gives greyscale, and values above 1.0 strengthen
	 * colour. The effects here pass 0.0, 0.75, 1.25, 1.5, 1.7 and 1.75.
	 */
	public static Bitmap saturateFilter(Bitmap bmpImage, float value, Context context) {
		Bitmap bmpResult=null;
		
		if(bmpImage != null) {	
			GPUImage gpuImage = new GPUImage(context);			
			gpuImage.setImage(bmpImage);					
			gpuImage.setFilter(new GPUImageSaturationFilter(value));
			gpuImage.requestRender();
			
			bmpResult = gpuImage.getBitmapWithFilterApplied();			
		}
		
		return bmpResult;
	}

	/**
	 * A value of 1.0 leaves contrast unchanged. The effects here pass 0.975, 1.0 and 1.025, all
	 * small shifts around that neutral point.
	 */
	public static Bitmap contrastFilter(Bitmap bmpImage, float value, Context context) {
		Bitmap bmpResult = null;
		
		if(bmpImage != null) {	
			GPUImage gpuImage = new GPUImage(context);			
			gpuImage.setImage(bmpImage);					
			gpuImage.setFilter(new GPUImageContrastFilter(value));
			gpuImage.requestRender();
			
			bmpResult = gpuImage.getBitmapWithFilterApplied();			
		}
		
		return bmpResult;
	}
	
	/**
	 * value is the intensity: 1.0 gives the full sepia tone, and 0.75 mixes three quarters of it
	 * with the input colour.
	 */
	public static Bitmap sepiaFilter(Bitmap bmpImage, float value, Context context) {
		Bitmap bmpResult = null;
		
		if(bmpImage != null) {	
			GPUImage gpuImage = new GPUImage(context);			
			gpuImage.setImage(bmpImage);					
			gpuImage.setFilter(new GPUImageSepiaFilter(value));
			gpuImage.requestRender();
			
			bmpResult = gpuImage.getBitmapWithFilterApplied();			
		}
		
		return bmpResult;
	}

	/**
	 * Blends bmpFilter over bmpImage in overlay mode. It returns null if either bitmap is null,
	 * which is how a failed overlay load reaches the effect's caller.
	 */
	public static Bitmap overlayBlendModeFilter(Bitmap bmpFilter, Bitmap bmpImage, Context context) {
		Bitmap bmpResult = null;
		
		if(bmpFilter != null && bmpImage != null) {
			// The overlay, or its band, is stretched to the photo's exact size because the blend
			// samples both textures at the same coordinates. Passing false scales without bilinear
			// smoothing. bmpResult first holds this scaled overlay and is later replaced by the
			// blended output.
			bmpResult = Bitmap.createScaledBitmap(bmpFilter, bmpImage.getWidth(), bmpImage.getHeight(), false);
			
			GPUImage gpuImage = new GPUImage(context);			
			gpuImage.setImage(bmpImage);
								
			GPUImageOverlayBlendFilter overlayFilter = new GPUImageOverlayBlendFilter();
			// The scaled overlay becomes the filter's second texture, while the photo set above is
			// the base image.
			overlayFilter.setBitmap(bmpResult);
			
			gpuImage.setFilter(overlayFilter);
			gpuImage.requestRender();
		
			bmpResult = gpuImage.getBitmapWithFilterApplied();
		}
		
		return bmpResult;
	}
	
	/**
	 * Follows the same steps as overlayBlendModeFilter, but uses a soft light blend; Emulsion and
	 * Experience use it.
	 */
	public static Bitmap softLightBlendModeFilter(Bitmap bmpFilter, Bitmap bmpImage, Context context) {
		Bitmap bmpResult = null;
		
		if(bmpFilter != null && bmpImage != null) {
			// For example, an overlay band 1080 wide and 360 high blended onto a photo strip 4000
			// wide and 1000 high is stretched to 4000 by 1000 before the blend.
			bmpResult = Bitmap.createScaledBitmap(bmpFilter, bmpImage.getWidth(), bmpImage.getHeight(), false);
			
			GPUImage gpuImage = new GPUImage(context);			
			gpuImage.setImage(bmpImage);
								
			GPUImageSoftLightBlendFilter softLightFilter = new GPUImageSoftLightBlendFilter();
			// The scaled overlay is attached before setFilter and requestRender, so it is in place
			// when the pass renders.
			softLightFilter.setBitmap(bmpResult);
			
			gpuImage.setFilter(softLightFilter);
			gpuImage.requestRender();
		
			bmpResult = gpuImage.getBitmapWithFilterApplied();
		}
		
		return bmpResult;
	}
}
