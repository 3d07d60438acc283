/*
 * Shows one photo and lets the user add a frame, apply an effect, crop it with an external crop
 * activity, or move on to adding text, then saves the result. The mEditState field drives the
 * screen: setViewState switches the toolbar and gallery on or off from it, and the gallery adapter
 * reads it to decide whether to list frames, effects or nothing. Each pick updates the shared
 * mPhotoInfo and rebuilds mBmpModified from it plus the optional cropped bitmap held in
 * mBmpCropped. The caller must set the static mPhotoInfo and m_nIndex before starting this
 * activity. Saving writes the image and its settings, then hands mPhotoInfo to the sharing screen.
 */
package com.an.ariel.android.camera.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.an.ariel.android.camera.R;
import com.flurry.android.FlurryAgent;

import java.io.File;
import java.io.IOException;

public class PhotoEditActivity extends Activity
{
	/**
	 * Flat array of pairs: each even index holds an asset path and the next odd index holds its
	 * display title, so item n sits at 2n and 2n+1. The 36 pairs give 36 gallery items.
	 */
	public static final String[] FRAME_STANDARD =
	{
	    "StandardFrames/new.jpg", "New",
	    "StandardFrames/almostNew.jpg", "Almost New",
	    "StandardFrames/crumpled.jpg", "Crumpled",
	    "StandardFrames/crushed.jpg", "Crushed",
	    "StandardFrames/dirty.jpg", "Dirty",
	    "StandardFrames/dusty.jpg", "Dusty",
	    "StandardFrames/iSatOnIt.jpg", "I Sat On It",
	    "StandardFrames/kindaNew.jpg", "Kinda New",
	    "StandardFrames/penMarks.jpg", "Pen Marks",
	    "StandardFrames/smudge.jpg", "Smudge",
	    "StandardFrames/tape.jpg", "Tape",
	    "StandardFrames/wrinkled.jpg", "Wrinkled",
	    "StandardFrames/breakUp.jpg", "Break Up",
	    "StandardFrames/coverUp.jpg", "Cover Up",
	    "StandardFrames/crema.jpg", "Crema",
	    "StandardFrames/evidence.jpg", "Evidence",
	    "StandardFrames/folded.jpg", "Folded",
	    "StandardFrames/iFoundIt.jpg", "I Found It",
	    "StandardFrames/lost.jpg", "Lost",
	    "StandardFrames/rough.jpg", "Rough",
	    "StandardFrames/scarlet.jpg", "Scarlet",
	    "StandardFrames/stamped.jpg", "Stamped",
	    "StandardFrames/sticky.jpg", "Sticky",
	    "StandardFrames/verde.jpg", "Verde",
	    "StandardFrames/blackPolaroid.jpg", "Black Polaroid",
	    "StandardFrames/bluePolaroid.jpg", "Blue Polaroid",
	    "StandardFrames/chocolatePolaroid.jpg", "Chocolate Polaroid",
	    "StandardFrames/greenPolaroid.jpg", "Green Polaroid",
	    "StandardFrames/indigoPolaroid.jpg", "Indigo Polaroid",
	    "StandardFrames/orangePolaroid.jpg", "Orange Polaroid",
	    "StandardFrames/pinkPolaroid.jpg", "Pink Polaroid",
	    "StandardFrames/redPolaroid.jpg", "Red Polaroid",
	    "StandardFrames/salmonPolaroid.jpg", "Salmon Polaroid",
	    "StandardFrames/skyBluePolaroid.jpg", "Sky Blue Polaroid",
	    "StandardFrames/sunPolaroid.jpg", "Sun Polaroid",
	    "StandardFrames/yellowPolaroid.jpg", "Yellow Polaroid"
	};
	
	/**
	 * Uses the same path/title pair layout as the frame list, with 20 entries; the thumbnail path
	 * itself is what gets stored in PhotoInfo.strEffectName.
	 */
	public static final String[] FILTER_STANDARD =
	{
	    "StandardFilterThumbnails/original.png", "Original",
	    "StandardFilterThumbnails/ag.png", "Ag",
	    "StandardFilterThumbnails/chromatic.png", "Chromatic",
	    "StandardFilterThumbnails/emulsion.png", "Emulsion",
	    "StandardFilterThumbnails/experience.png", "Experience",
	    "StandardFilterThumbnails/gelatin.png", "Gelatin",
	    "StandardFilterThumbnails/infuse.png", "Infuse",
	    "StandardFilterThumbnails/kLab.png", "K-Lab",
	    "StandardFilterThumbnails/lomo.png", "Lomo",
	    "StandardFilterThumbnails/mono.png", "Mono",
	    "StandardFilterThumbnails/pyrophoric.png", "Pyrophoric",
	    "StandardFilterThumbnails/softtone.png", "Softtone",
	    "StandardFilterThumbnails/yinYang.png", "Yin Yang",
	    "StandardFilterThumbnails/argiope.png", "Argiope",
	    "StandardFilterThumbnails/forgotten.png", "Forgotten",
	    "StandardFilterThumbnails/illuminate.png", "Illuminate",
	    "StandardFilterThumbnails/stillGotIt.png", "Still Got It",
	    "StandardFilterThumbnails/stormy.png", "Stormy",
	    "StandardFilterThumbnails/sunflower.png", "Sunflower",
	    "StandardFilterThumbnails/wanted.png", "Wanted"
	};
	
	/**
	 * NONE shows the top bar and hides the gallery; FRAME and EFFECT hide the top bar and show the
	 * gallery filled with frames or effects.
	 */
	public enum EDITSTATE
	{
		NONE, FRAME, EFFECT,
	};
	
	/**
	 * Name of the file under Utils.PACKAGE_DIR where the crop activity writes its output;
	 * onActivityResult decodes it and onSave copies it.
	 */
	private static final String TEMP_PHOTO_FILE = "temporary_holder.dat";
	
	/**
	 * Passed between activities through static assignment: callers set it before starting this
	 * screen, and onSave and onWrite pass the same object on.
	 */
	public static PhotoInfo mPhotoInfo = null;
	/**
	 * When 0, onSave also rebuilds the thumbnail from the saved image.
	 */
	public static int m_nIndex = 0;
	public EDITSTATE mEditState;
	/**
	 * Latest composed photo without the shadow, and the bitmap that onSave writes; the preview
	 * shows a shadowed copy of it.
	 */
	public Bitmap mBmpModified;
	public RelativeLayout mLayoutTopbar;
	/**
	 * Bitmap from the last successful crop, or null when no crop is pending; it is recycled and
	 * cleared on save or back.
	 */
	public static Bitmap mBmpCropped = null;
	
	ImageView mImageTitle;
	Button mBtnCrop, mBtnFrame, mBtnEffects, mBtnText;
	ImageView mImagePhoto;
	Gallery mGalleryFrame;
	FrameGalleryAdapter mAdapterFrame;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.photo_edit);
		
		// Order matters: initData needs the views found by initView, and setViewState calls
		// notifyDataSetChanged on the adapter that initData creates.
		initView();
		initData();
		setListener();
		setViewState();
		
		// Opens an analytics session, which onDestroy closes.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}
	
	@Override
	protected void onDestroy()
	{
		FlurryAgent.onEndSession(this);
		
		super.onDestroy();
	}
	
	public void initView()
	{
		mImageTitle = (ImageView)findViewById(R.id.imageView1);
		mBtnCrop = (Button)findViewById(R.id.btn_crop);
		mBtnFrame = (Button)findViewById(R.id.btn_frame);
		mBtnEffects = (Button)findViewById(R.id.btn_effects);
		mBtnText = (Button)findViewById(R.id.btn_write);
		mImagePhoto = (ImageView)findViewById(R.id.image_photo);
		mGalleryFrame = (Gallery)findViewById(R.id.frame_gallery);
		mLayoutTopbar = (RelativeLayout)findViewById(R.id.top_bar);
	}
	
	public void initData()
	{
		// Without a PhotoInfo the preview stays empty, but the gallery is still set up.
		if(mPhotoInfo != null) {
			try {
				// Composes the photo from its stored frame and effect plus any pending crop; a
				// failure only leaves the preview blank.
				mBmpModified = Utils.getModifiedPhoto(this, mPhotoInfo, mBmpCropped);
				Bitmap bmpShadow = Utils.getFrameShadowImage(this, mBmpModified);
				
				mImagePhoto.setImageBitmap(bmpShadow);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		mAdapterFrame = new FrameGalleryAdapter(this);
		mGalleryFrame.setAdapter(mAdapterFrame);
		// Starts with the gallery closed, so getCount returns 0 until a frame or effects button is
		// tapped.
		mEditState = EDITSTATE.NONE;
		
		mAdapterFrame.notifyDataSetChanged();
	}
	
	public void setListener()
	{
		// Every button and the photo share one listener, which picks the action by view id.
		Button btnCancel = (Button)findViewById(R.id.btn_cancel);
		Button btnSave = (Button)findViewById(R.id.btn_save);
		btnCancel.setOnClickListener(onClick);
		btnSave.setOnClickListener(onClick);
		mBtnCrop.setOnClickListener(onClick);
		mBtnEffects.setOnClickListener(onClick);
		mBtnFrame.setOnClickListener(onClick);
		mBtnText.setOnClickListener(onClick);
		mImagePhoto.setOnClickListener(onClick);
		mGalleryFrame.setOnItemClickListener(onFrameItemClickListener);
	}
	
	/**
	 * Lists frames or effects depending on the outer mEditState; after changing that state,
	 * callers call notifyDataSetChanged so the gallery asks again for its count and views.
	 */
	public class FrameGalleryAdapter extends BaseAdapter
	{
		Context mContext;
		
		public FrameGalleryAdapter(Context context)
		{
			mContext = context;
		}
		
		public int getCount()
		{
			// Each pair takes two slots, so 72/2 gives 36 frames and 40/2 gives 20 effects; NONE
			// gives 0.
			int nCount = 0;
			if(mEditState == EDITSTATE.FRAME) {
				nCount = FRAME_STANDARD.length / 2;
				
			} else if(mEditState == EDITSTATE.EFFECT) {
				nCount = FILTER_STANDARD.length / 2;
			}
			
			return nCount;
		}
		
		public Object getItem(int position)
		{
			// Returns the asset path at the even index, or "" in NONE.
			String strName = "";
			if(mEditState == EDITSTATE.FRAME) {
				strName = FRAME_STANDARD[position * 2];
				
			} else if(mEditState == EDITSTATE.EFFECT) {
				strName = FILTER_STANDARD[position * 2];
			}
			
			return strName;
		}
		
		public long getItemId(int position)
		{
			
			return position;
		}
		
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View localView = null;
			
			// Reuses recycled item views; each branch below resets the image, title and glow, so
			// content from an earlier position does not carry over.
			if(convertView == null) {
				LayoutInflater inflator = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				localView = inflator.inflate(R.layout.frame_galleryitem, parent, false);
				
			} else {
				localView = convertView;
			}
			
			ImageView imageFrame = (ImageView)localView.findViewById(R.id.frame_image);
			TextView txtTitle = (TextView)localView.findViewById(R.id.title_text);
			ImageView imageGlow = (ImageView)localView.findViewById(R.id.glow_image);
			if(mEditState == EDITSTATE.FRAME) {
				String strFrameName = FRAME_STANDARD[position * 2];
				try {
					
					// Frames are decoded at a sixteenth of their size, while effect thumbnails below
					// are decoded from the asset at full size.
					Bitmap bmpFrame = Utils.getAssetsImage(strFrameName, mContext, 16);
					
					imageFrame.setImageBitmap(bmpFrame);
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				txtTitle.setText(FRAME_STANDARD[position * 2 + 1]);
				
				// The glow marks the frame now stored in mPhotoInfo, matched by asset path.
				if(mPhotoInfo.strFrameName.equals(strFrameName)) {
					imageGlow.setVisibility(View.VISIBLE);
					
				} else {
					imageGlow.setVisibility(View.INVISIBLE);
				}
				
			} else if(mEditState == EDITSTATE.EFFECT) {
				String strEffectName = FILTER_STANDARD[position * 2];
				
				
				try {
					Bitmap bmpEffect = Utils.getAssetsImage(strEffectName, mContext);
					imageFrame.setImageBitmap(bmpEffect);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				txtTitle.setText(FILTER_STANDARD[position * 2 + 1]);
				// Likewise marks the effect now stored in mPhotoInfo.
				if(mPhotoInfo.strEffectName.equals(strEffectName)) {
					imageGlow.setVisibility(View.VISIBLE);
				} else {
					imageGlow.setVisibility(View.INVISIBLE);
				}
			}
			
			return localView;
		}
	}
	
	public AdapterView.OnItemClickListener onFrameItemClickListener = new AdapterView.OnItemClickListener() {

		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			// Stores the tapped asset path, rebuilds the preview, then refreshes the gallery so
			// the glow moves. Example: position 3 in FRAME reads index 6,
			// "StandardFrames/crushed.jpg".
			if(mEditState == EDITSTATE.FRAME) {
				mPhotoInfo.strFrameName = FRAME_STANDARD[position * 2];
				setFrameImage();
			} else if(mEditState == EDITSTATE.EFFECT) {
				mPhotoInfo.strEffectName = FILTER_STANDARD[position * 2];
				setFrameImage();
			}
			
			mAdapterFrame.notifyDataSetChanged();
		}
	};
	
	public View.OnClickListener onClick = new View.OnClickListener() {

		public void onClick(View v)
		{
			switch(v.getId()) {
			case R.id.btn_cancel:
				onBackPressed();
				break;
				
			case R.id.image_photo:
				onImageClick();
				break;
				
			case R.id.btn_save:
				onSave();
				break;
				
			case R.id.btn_crop:
				onCrop();
				break;
				
			case R.id.btn_frame:
				onFrame();
				break;
				
			case R.id.btn_effects:
				onEffects();
				break;
				
			case R.id.btn_write:
				onWrite();
				break;
			}
		}
	};
	
	/**
	 * Uses the same composition as initData and keeps any pending crop, so changing the frame or
	 * effect does not undo a crop.
	 */
	public void setFrameImage()
	{
		try {
			
			mBmpModified = Utils.getModifiedPhoto(this, mPhotoInfo, mBmpCropped);
			mImagePhoto.setImageBitmap(Utils.getFrameShadowImage(this, mBmpModified));
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Maps the state to the layout, and gives the frame or effects button its "on" drawable while
	 * its gallery is open.
	 */
	public void setViewState()
	{
		if(mEditState == EDITSTATE.NONE) {
			mImageTitle.setVisibility(View.VISIBLE);
			mGalleryFrame.setVisibility(View.GONE);
			mLayoutTopbar.setVisibility(View.VISIBLE);
			mBtnFrame.setBackgroundResource(R.drawable.frame_selector);
			mBtnEffects.setBackgroundResource(R.drawable.effects_selector);
			
		} else if(mEditState == EDITSTATE.FRAME) {
			mImageTitle.setVisibility(View.GONE);
			mGalleryFrame.setVisibility(View.VISIBLE);
			mLayoutTopbar.setVisibility(View.GONE);
			mBtnFrame.setBackgroundResource(R.drawable.frame_on);
			mBtnEffects.setBackgroundResource(R.drawable.effects_selector);
			
		} else if(mEditState == EDITSTATE.EFFECT) {
			mImageTitle.setVisibility(View.GONE);
			mGalleryFrame.setVisibility(View.VISIBLE);
			mLayoutTopbar.setVisibility(View.GONE);
			mBtnFrame.setBackgroundResource(R.drawable.frame_selector);
			mBtnEffects.setBackgroundResource(R.drawable.effects_on);
		}
		
		// Refreshes so the gallery lists the items for the new state.
		mAdapterFrame.notifyDataSetChanged();
	}
	
	public void onSave()
	{
		if(mBmpCropped != null) {
			try
			{
				// Copies the temp file written by the crop activity into Utils.CROPPED_DIR under
				// the photo's name, then releases the cropped bitmap.
				File dst = new File(Utils.CROPPED_DIR, mPhotoInfo.strName);
				if(!dst.exists()) dst.createNewFile();
				Utils.copyFile(getTempFile(), dst);
				
				mBmpCropped.recycle(); mBmpCropped = null;
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		
		// If nothing has been composed yet, composes the photo without a crop.
		if(mBmpModified == null) {
			try
			{
				mBmpModified = Utils.getModifiedPhoto(this, mPhotoInfo, null);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		
		// A picture that could not be built or written keeps the user in the editor.
		if(!Utils.saveImageToSDCard(mBmpModified, Utils.MODIFIED_DIR, mPhotoInfo.strName)) {
			Toast.makeText(this, "File Saving Error!", Toast.LENGTH_SHORT).show();
			return;
		}
		// The settings are stored only after the image has been written.
		savePhotoInfo();
		
		if(m_nIndex == 0)
			Utils.saveThumbImageFromModified(Utils.getImageFromSD(Utils.MODIFIED_DIR, mPhotoInfo.strName, 2));
		
		// Hands the same PhotoInfo to the sharing screen through its static fields. CLEAR_TOP with
		// SINGLE_TOP brings back an existing instance in the back stack instead of stacking a new
		// one.
		PhotoSharingActivity.mPhotoInfo = mPhotoInfo;
		PhotoSharingActivity.bFromEdit = true;
		Intent intent = new Intent(this, PhotoSharingActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		overridePendingTransition(R.anim.zoom_enter, R.anim.hold);
		finish();
	}
	
	public void savePhotoInfo()
	{
		if(mPhotoInfo != null){
			// Keys are the photo name without ".dat" plus a suffix; for example, "img1.dat" gives
			// "img1_framename" and "img1_text". commit writes them synchronously.
			String strKey = mPhotoInfo.strName.replace(".dat", "");
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
			SharedPreferences.Editor editor = pref.edit();
			
			editor.putString(String.format("%s_framename", strKey), mPhotoInfo.strFrameName);
			editor.putString(String.format("%s_effectname", strKey), mPhotoInfo.strEffectName);
			editor.putInt(String.format("%s_HAlign", strKey), mPhotoInfo.nHAlign);
			editor.putInt(String.format("%s_VAlign", strKey), mPhotoInfo.nVAlign);
			editor.putString(String.format("%s_fontname", strKey), mPhotoInfo.strFontName);
			editor.putInt(String.format("%s_fontsize", strKey), mPhotoInfo.nFontSize);
			editor.putString(String.format("%s_text", strKey), mPhotoInfo.strText);
			editor.putInt(String.format("%s_fontcolor", strKey), mPhotoInfo.nFontColor);
			editor.putString(String.format("%s_filetype", strKey), mPhotoInfo.strFileType);
			
			editor.commit();
		}
	}
	
	public void onWrite()
	{
		
		// Passes the PhotoInfo to the text screen and finishes this one; mBmpCropped is not
		// cleared here.
		PhotoWriteActivity.mPhotoInfo = mPhotoInfo;
		Intent intent = new Intent(this, PhotoWriteActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		overridePendingTransition(R.anim.push_top, R.anim.hold);
		finish();
	}
	
	public void onImageClick()
	{
		
		// Tapping the photo closes any open gallery.
		mEditState = EDITSTATE.NONE;
		setViewState();
	}
	
	public void onFrame()
	{
		
		// Works as a toggle: from NONE it opens the frame gallery; from any other state, EFFECT
		// included, it returns to NONE, so going from effects to frames takes two taps.
		if(mEditState == EDITSTATE.NONE) {
			mEditState = EDITSTATE.FRAME;
			setViewState();
		} else {
			mEditState = EDITSTATE.NONE;
			setViewState();
		}
	}
	
	public void onEffects()
	{
		
		// Mirrors onFrame for the effects gallery.
		if(mEditState == EDITSTATE.NONE) {
			mEditState = EDITSTATE.EFFECT;
			setViewState();
		} else {
			mEditState = EDITSTATE.NONE;
			setViewState();
		}
	}
	
	private Uri getTempUri()
	{
		return Uri.fromFile(getTempFile());
	}
	
	private File getTempFile()
	{
		File f = null;
		// Creates the temp file if it does not exist yet; returns null when external storage is
		// not mounted.
		if(isSDCARDMounted()) {
			f = new File(Utils.PACKAGE_DIR, TEMP_PHOTO_FILE);
			try {
				f.createNewFile();
			} catch (IOException e) {
				
			}
		}
		return f;
	}
	
	private boolean isSDCARDMounted()
	{
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	
	public void onCrop()
	{
		// With a gallery open, the first tap only closes it; otherwise it starts a crop of the
		// original photo.
		if(mEditState != EDITSTATE.NONE) {
			mEditState = EDITSTATE.NONE;
			setViewState();
		} else {
			String directory = Utils.IMAGE_DIR;
			File myFilesDir = new File(directory);
			// Makes sure the source directory exists before building the file URI.
			if(!myFilesDir.exists()) {
				try {
					myFilesDir.mkdirs();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			File myFile = new File(directory, mPhotoInfo.strName);
			Uri selPhotoUri = Uri.fromFile(myFile);
			
			// Asks a crop activity for a square 1:1 crop. The result is written as JPEG into the
			// temp file rather than returned in the intent, since "return-data" is false. Request
			// code 1 is what onActivityResult checks.
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(selPhotoUri, "image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("scale", true);
			intent.putExtra("return-data", false);
			
			intent.putExtra(MediaStore.EXTRA_OUTPUT, getTempUri());
			intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
			
			intent.putExtra("noFaceDetection", true);
			startActivityForResult(intent, 1);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		// A cancelled crop leaves the current photo unchanged.
		if(resultCode != RESULT_OK)
			return;
		
		if(requestCode == 1) {
			if(data != null) {
				// Frees the previous crop and requests garbage collection before decoding the new
				// one.
				if(mBmpCropped != null) {
					mBmpCropped.recycle();
					mBmpCropped = null;
				}
				
				System.gc();
				
				// Reads the crop from the temp file named in the crop request, not from the
				// returned intent.
				String filePath = Utils.PACKAGE_DIR + "/" + TEMP_PHOTO_FILE;
				mBmpCropped = Utils.getImageFromSD(filePath);
				
				setCroppedImage();
			}
		}
	}
	
	public void setCroppedImage()
	{
		// Does nothing if decoding produced no bitmap.
		if(mBmpCropped != null) {
			try {
				mBmpModified = Utils.getModifiedPhoto(this, mPhotoInfo, mBmpCropped);
				mImagePhoto.setImageBitmap(Utils.getFrameShadowImage(this, mBmpModified));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onBackPressed()
	{
		// Throws away a pending crop; nothing is saved on back.
		if(mBmpCropped != null) {
			try {
				mBmpCropped.recycle();
				mBmpCropped = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// Returns to the list screen, bringing an existing instance forward, then finishes this
		// activity through super.
		Intent intent = new Intent(this, PhotoListActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		
		overridePendingTransition(R.anim.hold, R.anim.push_bottom);
		super.onBackPressed();
	}
	
}
