/*
 * Lets the user caption a framed photo: it composes a 640x777 frame preview with the cropped,
 * effect-processed photo and shadow, then lays an EditText over the caption strip beneath the
 * photo. The text's font, size, colour and two-axis alignment live in this activity's fields,
 * which start as a copy of the static PhotoInfo and go back to it only on save. Every formatting
 * button or gallery pick updates a field and then reapplies all of them to the EditText. Handler
 * messages, one queued at start and one after each image view bounds change, resize the text box
 * to the displayed frame.
 */
package com.an.ariel.android.camera.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLayoutChangeListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.an.ariel.android.camera.R;
import com.flurry.android.FlurryAgent;

import yuku.ambilwarna.AmbilWarnaDialog;
import yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener;

/**
 * Both the incoming and outgoing photo travel through static mPhotoInfo fields on this class and
 * PhotoEditActivity rather than through intent extras.
 */
public class PhotoWriteActivity extends Activity {

	Gallery mFontGallery;
	FontGalleryAdapter mAdapter;
	EditText mEditText;
	Button mBtnLeftAlign, mBtnHCenterAlign, mBtnRightAlign, mBtnColorPick;
	Button mBtnFontIncrease, mBtnFontDecrease;
	Button mBtnTopAlign, mBtnBottomAlign, mBtnVCenterAlign;
	ImageView mImageView;
	/**
	 * Must be set before this activity starts; initData returns straight to the editor when it is
	 * null.
	 */
	public static PhotoInfo mPhotoInfo;

	/**
	 * Alignment codes 0, 1, 2 mean left/centre/right here and top/centre/bottom in nVAlign; other
	 * values add no gravity bits on that axis.
	 */
	public int nHAlign;
	public int nVAlign;
	/**
	 * Size in the 640-wide frame's units, scaled by the text box width over 580 when applied.
	 */
	public int nFontSize;
	public int nFontColor;
	public String strFontName;
	public String strText;
	
	// Pairs of font asset path and its preview image path
	public final String FONT_NAMES[] = new String[] {
			"Fonts/AmericanTypewriter.ttc", "FontPreview/americanTypewriter.png",
			"Fonts/Baskerville.ttc", "FontPreview/baskerville.png",
			"Fonts/Brush Script.ttf", "FontPreview/brushScript.png",
			"Fonts/Chalkboard.ttc", "FontPreview/chalkboard.png",
			"Fonts/coolvetica rg.ttf", "FontPreview/coolvetica.png",
			"Fonts/KGFallForYou.ttf", "FontPreview/fallForYou.png",
			"Fonts/Futura.ttc", "FontPreview/futura.png",
			"Fonts/handsean.ttf", "FontPreview/handOfSean.png",
			"Fonts/Harabara.ttf", "FontPreview/harabara.png",
			"Fonts/Impact.ttf", "FontPreview/Impact.png",
			"Fonts/KGSomebodyThatIUsedToKnow.ttf", "FontPreview/iUsedtoKnow.png",
			"Fonts/KGKissMeSlowly.ttf", "FontPreview/kissMeSlowly.png",
			"Fonts/LoveYaLikeASister.ttf", "FontPreview/loveYa.png",
			"Fonts/MarkerFelt.ttc", "FontPreview/markerFelt.png",
			"Fonts/MoreThanEnough.ttf", "FontPreview/moreThanEnough.png",
			"Fonts/KGMullally.ttf", "FontPreview/mullally.png",
			"Fonts/TravelingTypewriter.ttf", "FontPreview/olympiaTraveller.png",
			"Fonts/Optima.ttc", "FontPreview/optima.png",
			"Fonts/JandaSafeandSound.ttf", "FontPreview/safeandSound.png",
			"Fonts/KGSkinnyLatte.ttf", "FontPreview/skinnyLatte.png",
			"Fonts/KGStrawberryLimeade.ttf", "FontPreview/strawberry.png",
			"Fonts/KGSweetNSassy.ttf", "FontPreview/sweetNSassy.png",
			"Fonts/KGTwoisBetterThanOne.ttf", "FontPreview/twoIsBetter.png",
			"Fonts/AYearWithoutRain.ttf", "FontPreview/withoutRain.png",
			"Fonts/KGAThousandYears.ttf", "FontPreview/1000Years.png"
	};
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caption geometry in setEditTextLayout assumes a portrait image view.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.photo_write);
        
		// initView queues a handler message, but it is handled only after onCreate returns, so
		// initData has loaded the font fields that setEditTextSettings needs by then.
		initView();
        initData();
		
        setListener();
        setViewImages();
        
        mImageView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
			
			@Override
			public void onLayoutChange(View v, int left, int top, int right,
					int bottom, int oldLeft, int oldTop, int oldRight,
					int oldBottom) {
				// Identical bounds are ignored, so a relayout that leaves the image view unchanged
				// does not reschedule the fit; the 50 ms delay lets the new size settle before it
				// is read.
				if(left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom)
					mHandler.sendEmptyMessageDelayed(0, 50);		
			}
		});
        
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
    }
    
    @Override
	protected void onDestroy() {
		// Ends the analytics session opened at the end of onCreate.
		FlurryAgent.onEndSession(this);
		super.onDestroy();
	}
    
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, PhotoEditActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Hands the working PhotoInfo back through the editor's static field; after a save it
		// holds the edited caption.
		PhotoEditActivity.mPhotoInfo = mPhotoInfo;
		startActivity(intent);
		
		overridePendingTransition(R.anim.hold, R.anim.push_bottom);
		
		super.onBackPressed();
	}

	// Initialize main layout and views
	public void initView() {
		mFontGallery = (Gallery)findViewById(R.id.font_gallery);
		mBtnLeftAlign = (Button)findViewById(R.id.btn_alignleft);
		mBtnHCenterAlign = (Button)findViewById(R.id.btn_aligncenter);
		mBtnRightAlign = (Button)findViewById(R.id.btn_alignright);
		mBtnColorPick = (Button)findViewById(R.id.btn_textcolor);
		mBtnFontDecrease = (Button)findViewById(R.id.btn_sizedecrease);
		mBtnFontIncrease = (Button)findViewById(R.id.btn_sizeincrease);
		mBtnTopAlign = (Button)findViewById(R.id.btn_alignTop);
		mBtnVCenterAlign = (Button)findViewById(R.id.btn_alignVCenter);
		mBtnBottomAlign = (Button)findViewById(R.id.btn_alignBottom);
		mEditText = (EditText)findViewById(R.id.editText1);
		mImageView = (ImageView)findViewById(R.id.image_photo);
		// Posted to the main thread's queue, so the fit runs after the current setup completes
		// rather than now.
		mHandler.sendEmptyMessage(0);
	}
	
	public void initData() {
		if (mPhotoInfo != null) {
			setViewImages();

			// A null mBmpCropped makes getModifiedPhoto load the crop from storage instead.
			Bitmap bmpModified = getModifiedPhoto(this, mPhotoInfo, PhotoEditActivity.mBmpCropped);
			mImageView.setImageBitmap(bmpModified);
			
			nHAlign = mPhotoInfo.nHAlign;
			nVAlign = mPhotoInfo.nVAlign;
			strFontName = mPhotoInfo.strFontName;
			nFontSize = mPhotoInfo.nFontSize;
			strText = mPhotoInfo.strText;
			nFontColor = mPhotoInfo.nFontColor;
			
			mAdapter = new FontGalleryAdapter(this);
			mFontGallery.setAdapter(mAdapter);
			mAdapter.notifyDataSetChanged();
			
			// Fonts sit at even indices of the pair array, so halving gives the gallery position,
			// e.g. index 6 gives position 3; an unknown font yields -1, and -1 / 2 is 0 in integer
			// division, selecting the first font.
			int nIndex = Utils.getIndexOfStringArray(FONT_NAMES, strFontName) / 2;
			mFontGallery.setSelection(nIndex);
			
			setEditText(mPhotoInfo);
		} else
			onBackPressed();
	}
	
	/**
	 * Returns null if any step throws, for example when no crop can be loaded even after
	 * initFrame, because createScaledBitmap then fails on null.
	 */
	public Bitmap getModifiedPhoto(Context context, PhotoInfo info, Bitmap bmpCropped) {
		Bitmap bmpModified = null;
		try {
			Bitmap bmpFrameOrigin = Utils.getAssetsImage(info.strFrameName, context, 8);
			bmpFrameOrigin = Bitmap.createScaledBitmap(bmpFrameOrigin, 640, 777, false);
			// A fresh ARGB_8888 bitmap is mutable, so the canvases below can draw into it; the
			// scaled frame is copied in and its own bitmap freed.
			Bitmap bmpFrame = Bitmap.createBitmap(640, 777, Config.ARGB_8888);
			Canvas canvasFrame = new Canvas(bmpFrame);
			canvasFrame.drawBitmap(bmpFrameOrigin, 0, 0, null);
			bmpFrameOrigin.recycle();
			
			Bitmap bmpGiven = bmpCropped;
			if (bmpCropped == null) {
				bmpCropped = Utils.getCroppedImageFromSD(info.strName);
				if (bmpCropped == null) {
					// Regenerates the stored crop from the photo name without its ".dat" suffix,
					// then retries the load once.
					Utils.initFrame(info.strName.replace(".dat", ""), context);
					bmpCropped = Utils.getCroppedImageFromSD(info.strName);
				}
			}
			
			// 576 plus 32 on each side fills the 640 width; at y 45 the photo ends at 621, leaving
			// the lower strip of the 777-high frame for the caption.
			bmpCropped = Bitmap.createScaledBitmap(bmpCropped, 576, 576, false);
			// Effect names are also stored in pairs, so a found index is halved; an unknown name
			// falls back to effect 0.
			int nEffectType = Utils.getIndexOfStringArray(PhotoEditActivity.FILTER_STANDARD, info.strEffectName);
			if (nEffectType == -1)
				nEffectType = 0;
			nEffectType /= 2;

			bmpCropped = Effects.processEffect(bmpCropped, nEffectType, context, 1, 0);
			Canvas canvas = new Canvas(bmpFrame);
			canvas.drawBitmap(bmpCropped, 32, 45, null);
			// Scaling an already 576x576 bitmap, or effect 0, hands back the same bitmap.
			if (bmpCropped != bmpGiven)
				bmpCropped.recycle();
			
			// The shadow overlay is drawn over the photo's exact 576x576 rectangle.
			Bitmap bmpShadow = Utils.getAssetsImage("polaroidShadow.png", context, 8);
			bmpShadow = Bitmap.createScaledBitmap(bmpShadow, 576, 576, false);		
			canvas.drawBitmap(bmpShadow, 32, 45, null);
			bmpShadow.recycle();
			
			bmpModified = bmpFrame;
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		return bmpModified;
	}

	/**
	 * Rebuilds every text attribute from this activity's fields; font size scales by box width
	 * over 580, so a 290-pixel-wide box shows size 30 as 15 sp.
	 */
	public void setEditTextSettings() {
		Typeface font = Typeface.createFromAsset(getAssets(), strFontName);
		mEditText.setTypeface(font);
		int nEditTextWidth = mEditText.getLayoutParams().width;
		float fRate = nEditTextWidth / 580.f;
		mEditText.setTextSize(nFontSize * fRate);
		mEditText.setTextColor(nFontColor);
		
		int nGravity = 0;
		// Horizontal and vertical gravity bits are ORed, so alignment 2 and 0 gives RIGHT | TOP.
		if (this.nHAlign == 0) {
			nGravity = android.view.Gravity.LEFT;
		}
		else if (this.nHAlign == 1) {
			nGravity = android.view.Gravity.CENTER_HORIZONTAL;
		}
		else if (this.nHAlign == 2) {
			nGravity = android.view.Gravity.RIGHT;
		}
		if (this.nVAlign == 0) {
			nGravity |= android.view.Gravity.TOP;
		}
		else if (this.nVAlign == 1) {
			nGravity |= android.view.Gravity.CENTER_VERTICAL;
		}
		else if (this.nVAlign == 2) {
			nGravity |= android.view.Gravity.BOTTOM;
		}
		
		mEditText.setGravity(nGravity);
	}
	
	/**
	 * Same mapping as setEditTextSettings but read from a PhotoInfo, and it also sets the text; it
	 * is used once when the screen loads.
	 */
	public void setEditText(PhotoInfo info) {
		mEditText.setText(info.strText);
		Typeface font = Typeface.createFromAsset(getAssets(), info.strFontName);
		mEditText.setTypeface(font);
		int nEditTextWidth = mEditText.getLayoutParams().width;
		float fRate = nEditTextWidth / 580.f;
		mEditText.setTextSize(info.nFontSize * fRate);
		mEditText.setTextColor(info.nFontColor);
		
		int nGravity = 0;
		if (info.nHAlign == 0) {
			nGravity = android.view.Gravity.LEFT;
		}
		else if (info.nHAlign == 1) {
			nGravity = android.view.Gravity.CENTER_HORIZONTAL;
		}
		else if (info.nHAlign == 2) {
			nGravity = android.view.Gravity.RIGHT;
		}
		if (info.nVAlign == 0) {
			nGravity |= android.view.Gravity.TOP;
		}
		else if (info.nVAlign == 1) {
			nGravity |= android.view.Gravity.CENTER_VERTICAL;
		}
		else if (info.nVAlign == 2) {
			nGravity |= android.view.Gravity.BOTTOM;
		}
		
		mEditText.setGravity(nGravity);
	}

	public void setListener() {
		mBtnLeftAlign.setOnClickListener(onClick);
		mBtnHCenterAlign.setOnClickListener(onClick);
		mBtnRightAlign.setOnClickListener(onClick);
		mBtnColorPick.setOnClickListener(onClick);
		mBtnFontDecrease.setOnClickListener(onClick);
		mBtnFontIncrease.setOnClickListener(onClick);
		mBtnTopAlign.setOnClickListener(onClick);
		mBtnVCenterAlign.setOnClickListener(onClick);
		mBtnBottomAlign.setOnClickListener(onClick);
		
		Button btnCancel = (Button)findViewById(R.id.btn_cancel);
		btnCancel.setOnClickListener(onClick);
		
		Button btnDone = (Button)findViewById(R.id.btn_save);
		btnDone.setOnClickListener(onClick);
		
		// Selection callbacks also fire for the programmatic setSelection done in initData.
		mFontGallery.setOnItemSelectedListener(onFontSelected);
	}

	/**
	 * Only the button backgrounds change here; the EditText is restyled separately by
	 * setEditTextSettings.
	 */
	public void setViewImages() {
		mBtnColorPick.setBackgroundColor(nFontColor);
		
		if (nHAlign == 0) {
			mBtnLeftAlign.setBackgroundResource(R.drawable.textjustification_left_focus);
			mBtnHCenterAlign.setBackgroundResource(R.drawable.aligncenter);
			mBtnRightAlign.setBackgroundResource(R.drawable.textjustification_right_normal);
		}
		else if (nHAlign == 1) {
			mBtnLeftAlign.setBackgroundResource(R.drawable.textjustification_left_normal);
			mBtnHCenterAlign.setBackgroundResource(R.drawable.textjustification_center_focus);
			mBtnRightAlign.setBackgroundResource(R.drawable.textjustification_right_normal);
		}
		else if (nHAlign == 2) {
			mBtnLeftAlign.setBackgroundResource(R.drawable.textjustification_left_normal);
			mBtnHCenterAlign.setBackgroundResource(R.drawable.aligncenter);
			mBtnRightAlign.setBackgroundResource(R.drawable.textjustification_right_focus);
		}
		
		if (nVAlign == 0) {
			mBtnTopAlign.setBackgroundResource(R.drawable.aligntop_focus);
			mBtnVCenterAlign.setBackgroundResource(R.drawable.alignvcenter);
			mBtnBottomAlign.setBackgroundResource(R.drawable.alignbottom);
		}
		else if (nVAlign == 1) {
			mBtnTopAlign.setBackgroundResource(R.drawable.aligntop);
			mBtnVCenterAlign.setBackgroundResource(R.drawable.alignvcenter_focus);
			mBtnBottomAlign.setBackgroundResource(R.drawable.alignbottom);
		}
		else if (nVAlign == 2) {
			mBtnTopAlign.setBackgroundResource(R.drawable.aligntop);
			mBtnVCenterAlign.setBackgroundResource(R.drawable.alignvcenter);
			mBtnBottomAlign.setBackgroundResource(R.drawable.alignbottom_focus);
		}
	}

	// Fits the text box into the caption area of the 640x777 frame as shown in the image view
	public void setEditTextLayout() {
		int nWidth = mImageView.getWidth();
		int nHeight = mImageView.getHeight();

		// The frame's height at full view width; whichever dimension is tighter limits the fitted
		// frame. For a 640x1000 view, 777 fits, so the frame is 640x777 and the box 580x145.
		double dImageHeight = nWidth * 777./640.;
		int nImageWidth, nImageHeight;
		
		if(nHeight > dImageHeight) {
			nImageWidth = nWidth;
			nImageHeight = (int)dImageHeight;
		} else {
			nImageHeight = nHeight;
			nImageWidth = nHeight * 640 / 777;
		}

		int nEditWidth = nImageWidth * 580 / 640;
		// Keeps the 580:145 proportion of the caption strip whatever the on-screen scale.
		int nEditHeight = nEditWidth * 145 / 580;
		
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(nEditWidth, nEditHeight);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		// Half the vertical gap centres the frame, plus 7 frame pixels scaled; for the 640x1000
		// view that is 111 + 7 = 118.
		lp.bottomMargin = (nHeight - nImageHeight) / 2 + nImageWidth * 7/640;
		mEditText.setLayoutParams(lp);
	}

	public void onSave() {
		if (mPhotoInfo != null) {	
			mPhotoInfo.nHAlign = nHAlign;
			mPhotoInfo.nVAlign = nVAlign;
			mPhotoInfo.strFontName = strFontName;
			mPhotoInfo.nFontSize = nFontSize;
			// The text is read live from the EditText; the strText field is only filled when
			// loading.
			mPhotoInfo.strText = mEditText.getText().toString();
			mPhotoInfo.nFontColor = nFontColor;
		}
		
		// Returns to the editor whether or not a PhotoInfo exists to receive the edits.
		onBackPressed();
		
	}

	public void onAlignLeft() {
		nHAlign = 0;
		setViewImages();
		setEditTextSettings();
	}

	public void onAlignRight() {
		nHAlign = 2;
		setViewImages();
		setEditTextSettings();
	}

	public void onAlignHCenter() {
		nHAlign = 1;
		setViewImages();
		setEditTextSettings();
	}

	public void onAlignTop() {
		nVAlign = 0;
		setViewImages();
		setEditTextSettings();
	}
	
	public void onAlignBottom() {
		nVAlign = 2;
		setViewImages();
		setEditTextSettings();
	}
	
	public void onAlignVCenter() {
		nVAlign = 1;
		setViewImages();
		setEditTextSettings();
	}
	
	public void onSizeDecrease() {
		nFontSize -= 3;
		// Steps of 3 can pass zero, e.g. 2 becomes -1, so the size is clamped to 1.
		if(nFontSize <= 0) nFontSize = 1;
		setEditTextSettings();
	}

	public void onSizeIncrease() {
		nFontSize += 3;
		setEditTextSettings();
	}

	public OnItemSelectedListener onFontSelected = new OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			// Gallery position k maps to the font path at index 2k of the pair array.
			strFontName = FONT_NAMES[position * 2];
			setEditTextSettings();
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
		
	};

    // Handles the cancel and save buttons and the text formatting buttons
	public OnClickListener onClick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			
			// Dispatch is by view id, so each button registered in setListener needs a matching
			// case here; unknown ids do nothing.
			switch (v.getId()) {

			case R.id.btn_cancel:
				onBackPressed();
				break;

			case R.id.btn_save:
				onSave();
				break;

			case R.id.btn_alignleft:
				onAlignLeft();
				break;

			case R.id.btn_aligncenter:
				onAlignHCenter();
				break;

			case R.id.btn_alignright:
				onAlignRight();
				break;

			case R.id.btn_textcolor:
				showSelectColorDialog();
				break;

			case R.id.btn_sizedecrease:
				onSizeDecrease();
				break;
				
			case R.id.btn_sizeincrease:
				onSizeIncrease();
				break;
				
			case R.id.btn_alignTop:
				onAlignTop();
				break;
				
			case R.id.btn_alignVCenter:
				onAlignVCenter();
				break;
				
			case R.id.btn_alignBottom:
				onAlignBottom();
				break;
				
			default:
				break;
			}
		}
	};
	
	public void showSelectColorDialog() {
		// The dialog opens on the current colour; a chosen colour is applied to the text and the
		// swatch button straight away, while cancelling changes nothing.
		AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, nFontColor, new OnAmbilWarnaListener() {
			
			@Override
			public void onOk(AmbilWarnaDialog dialog, int color) {
				nFontColor = color;
				mEditText.setTextColor(color);
				mBtnColorPick.setBackgroundColor(color);
			}
			
			@Override
			public void onCancel(AmbilWarnaDialog dialog) {}
		});
		dialog.show();
	}

	public Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Without a photo initData goes back and loads no font fields, so nothing is fitted.
			if (mPhotoInfo == null)
				return;

			// Layout comes first because setEditTextSettings reads the new box width for its size
			// ratio.
			setEditTextLayout();
			setEditTextSettings();
			

			Log.e("ImageView", "handler run");
		}
	};
	
	/**
	 * Shows one preview per font pair, 25 in all, reading FONT_NAMES and the gallery's height from
	 * the enclosing activity.
	 */
	public class FontGalleryAdapter extends BaseAdapter {

		Context mContext;

		public FontGalleryAdapter(Context context) {
			mContext = context;
		}

		@Override
		public int getCount() {
			return FONT_NAMES.length / 2;
		}

		@Override
		public Object getItem(int position) {
			return FONT_NAMES[position * 2];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View localView = convertView;

			if (convertView == null) {
				LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				localView = li.inflate(R.layout.font_galleryitem, parent, false);
			}
			
			ImageView imageview = (ImageView)localView.findViewById(R.id.font_imageview);
			int nH = mFontGallery.getHeight();
			// Previews are drawn five times as wide as the gallery is tall, matching the
			// strip-like preview images.
			int nW = nH * 5;
			imageview.setLayoutParams(new LinearLayout.LayoutParams(nW, nH));
			
			// Retry decoding the preview with larger sample sizes if it fails
			Bitmap bmpFont = null;
			
			try {
				bmpFont = Utils.getAssetsImage(FONT_NAMES[position * 2 + 1], mContext, 1);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Each retry uses a larger sample size, decoding a half and then a quarter
			// in each dimension to use less memory. If every attempt fails, a reused row keeps its
			// previous preview.
			if(bmpFont == null) {
				try {
					bmpFont = Utils.getAssetsImage(FONT_NAMES[position * 2 + 1], mContext, 2);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if(bmpFont == null) {
					try {
						bmpFont = Utils.getAssetsImage(FONT_NAMES[position * 2 + 1], mContext, 4);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			if(bmpFont != null) {
				imageview.setImageBitmap(bmpFont);
			}
			
			return localView;
		}
	}
}
