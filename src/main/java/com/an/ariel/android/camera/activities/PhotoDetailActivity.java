/*
 * Full-screen gallery of saved photos, with buttons to go back, edit, delete or share the selected
 * one. initData scans the image directory for .dat files and builds a PhotoInfo list. Each photo's
 * settings are read from default SharedPreferences, keyed by the file name without ".dat".
 * GalleryAdapter draws each entry from the modified-photo directory. The list is sorted in
 * descending name order, and the delete code treats index 0 as the newest photo. Edit and share
 * pass the chosen PhotoInfo to the next activity through that activity's static fields, while
 * delete removes files and preference keys and then reloads the list.
 */
package com.an.ariel.android.camera.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.an.ariel.android.camera.ImageManager;
import com.an.ariel.android.camera.R;
import com.flurry.android.FlurryAgent;

import java.io.File;
import java.io.FilenameFilter;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * @class PhotoDetailActivity
 * @desc The class is a main activity for show the detailed photos, allows to edit, share, delete.
 */
public class PhotoDetailActivity extends Activity {
	Gallery mGallery;// Gallery showing the photos
	public GalleryAdapter mAdapter;// Adapter of the gallery.
	/**
	 * Static so a caller can set it before starting this activity; onCreate applies it only when
	 * it is a valid position.
	 */
	public static int mInitIndex = 0;// Index selected at start

	Button mBtnCancel;// Button for back to photo list view
	RelativeLayout mLayoutBottom;// View for add the buttons bottom side.
	/**
	 * Tracks whether the cancel button and bottom bar are visible; each tap on a gallery item
	 * flips it.
	 */
	boolean mIsShownButton = true;

	/**
	 * Rebuilt from disk by each initData call; GalleryAdapter reads it directly, and onDestroy
	 * sets it to null.
	 */
	public ArrayList<PhotoInfo> mArrayPhotoInfo;// Photo Parameter info array list

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
		setContentView(R.layout.photo_detail);

		// initView must run first, because initData attaches the adapter to mGallery, which
		// initView looks up.
		initView();
		initData();

		setListener();

		try {
			if (mArrayPhotoInfo == null)
				mArrayPhotoInfo = getPhotoInfoList();

			// With 3 photos and mInitIndex 5 this check fails, so the gallery keeps its default
			// position instead of selecting past the end.
			if (mArrayPhotoInfo.size() > mInitIndex) {
				mGallery.setSelection(mInitIndex, true);
			}

			mAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
			onBackPressed();
		}

		// Start Flurry log agent
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	public void initView() {
		mBtnCancel = (Button) findViewById(R.id.btn_cancel);
		mLayoutBottom = (RelativeLayout) findViewById(R.id.bottom_layout);
		mGallery = (Gallery) findViewById(R.id.gallery);

		mIsShownButton = true;
		showButtons(mIsShownButton);
	}

	public void initData() {
		// Scanning on every call picks up files removed by deleteSelected; an existing adapter is
		// only notified, so the gallery keeps the same adapter instance.
		mArrayPhotoInfo = getPhotoInfoList();

		if (mAdapter == null) {
			mAdapter = new GalleryAdapter(this);
			mGallery.setAdapter(mAdapter);
		} else {
			mAdapter.notifyDataSetChanged();
		}
	}

	public void setListener() {
		mBtnCancel.setOnClickListener(onClick);

		mGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A tap on any photo shows or hides the controls, giving an unobstructed view of
				// the image.
				mIsShownButton = !mIsShownButton;
				showButtons(mIsShownButton);
			}
		});

		Button btnEdit = (Button) findViewById(R.id.btn_edit);
		Button btnDelete = (Button) findViewById(R.id.btn_delete);
		btnEdit.setOnClickListener(onClick);
		btnDelete.setOnClickListener(onClick);
		Button btnShare = (Button) findViewById(R.id.btn_share);
		btnShare.setOnClickListener(onClick);

	}

	/**
	 * INVISIBLE is used rather than GONE, so the controls keep their layout space and the gallery
	 * does not shift when they are hidden.
	 */
	public void showButtons(boolean bShow) {
		if (bShow) {
			mBtnCancel.setVisibility(View.VISIBLE);
			mLayoutBottom.setVisibility(View.VISIBLE);
		} else {
			mBtnCancel.setVisibility(View.INVISIBLE);
			mLayoutBottom.setVisibility(View.INVISIBLE);
		}
	}

	public void deleteSelected() {
		// An empty or missing list has nothing to delete.
		if (mArrayPhotoInfo == null || mArrayPhotoInfo.size() <= 0)
			return;

		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = pref.edit();

		// Gallery positions map one to one onto mArrayPhotoInfo, because the adapter serves items
		// straight from that list.
		int nIndex = mGallery.getSelectedItemPosition();
		PhotoInfo info = mArrayPhotoInfo.get(nIndex);

		try {
			// The same file name is used in the original, modified and cropped directories, so all
			// three copies are removed; a missing copy is skipped.
			File f = new File(Utils.IMAGE_DIR, info.strName);
			if (f.exists())
				f.delete();

			f = new File(Utils.MODIFIED_DIR, info.strName);
			if (f.exists())
				f.delete();

			f = new File(Utils.CROPPED_DIR, info.strName);
			if (f.exists())
				f.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// Keys use the name without ".dat", e.g. "123.dat" gives "123_framename"; these are
			// the same nine keys that getPhotoInfoList reads.
			String strTitle = info.strName.replace(".dat", "");

			editor.remove(String.format("%s_framename", strTitle));
			editor.remove(String.format("%s_effectname", strTitle));
			editor.remove(String.format("%s_HAlign", strTitle));
			editor.remove(String.format("%s_VAlign", strTitle));
			editor.remove(String.format("%s_fontname", strTitle));
			editor.remove(String.format("%s_fontsize", strTitle));
			editor.remove(String.format("%s_text", strTitle));
			editor.remove(String.format("%s_fontcolor", strTitle));
			editor.remove(String.format("%s_filetype", strTitle));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// commit writes the removals synchronously before the in-memory list changes.
		editor.commit();

		mArrayPhotoInfo.remove(nIndex);

		if (nIndex == 0) {// The newest photo was deleted: refresh the last thumbnail
			try {
				// With no photos left, the thumbnail file is deleted and the screen exits early,
				// so initData is skipped.
				if (mArrayPhotoInfo.size() <= 0) {
					String strPath = ImageManager.getLastImageThumbPath();
					File fThumb = new File(strPath);
					if (fThumb.exists())
						fThumb.delete();

					onBackPressed();

					return;
				}
				// After the removal the next photo has moved into index 0, so its modified image
				// becomes the new thumbnail.
				Bitmap bmpModified = Utils.getImageFromSD(Utils.MODIFIED_DIR, mArrayPhotoInfo.get(nIndex).strName, 4);
				Utils.saveThumbImageFromModified(bmpModified);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Reloads the list from disk rather than reusing the trimmed list, then refreshes the
		// adapter.
		initData();
	}

	@Override
	protected void onDestroy() {
		// Flurry log end
		FlurryAgent.onEndSession(this);

		super.onDestroy();

		// Cleared after teardown; the adapter's getCount reports 0 for a null list.
		mArrayPhotoInfo = null;
	}

	// Event Handler
	public View.OnClickListener onClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();

			switch (id) {
			case R.id.btn_cancel:
				onBackPressed();

				break;
			case R.id.btn_edit:
				// The selected photo and its index must be set on PhotoEditActivity's static
				// fields before startActivity; this activity then finishes, so it is not left
				// beneath the editor.
				PhotoEditActivity.mPhotoInfo = mArrayPhotoInfo.get(mGallery.getSelectedItemPosition());
				PhotoEditActivity.m_nIndex = mGallery.getSelectedItemPosition();
				Intent intent = new Intent(PhotoDetailActivity.this, PhotoEditActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);

				overridePendingTransition(R.anim.push_top, R.anim.hold);
				PhotoDetailActivity.this.finish();

				break;
			case R.id.btn_delete:
				deleteSelected();

				break;
			case R.id.btn_share:
				// Unlike edit, sharing does not finish this activity, so backing out of the share
				// screen returns here.
				PhotoSharingActivity.mPhotoInfo = mArrayPhotoInfo.get(mGallery.getSelectedItemPosition());
				Intent intent2 = new Intent(PhotoDetailActivity.this, PhotoSharingActivity.class);
				intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent2);
				overridePendingTransition(R.anim.zoom_enter, R.anim.hold);
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onBackPressed() {
		// Back always opens the photo list explicitly; CLEAR_TOP with SINGLE_TOP reuses an
		// existing list instance, and the default handling then finishes this activity.
		Intent intent = new Intent(this, PhotoListActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		overridePendingTransition(R.anim.hold, R.anim.zoom_exit);

		super.onBackPressed();
	}

	/**
	 * @desc gets the informations of photo.
	 */

	public ArrayList<PhotoInfo> getPhotoInfoList() {
		ArrayList<PhotoInfo> list = new ArrayList<PhotoInfo>();

		String strDirectory = Utils.IMAGE_DIR;
	
		String strModifiedDirectory = Utils.MODIFIED_DIR;
		
		// The modified directory must exist before saveLastModifiedPhoto writes missing modified
		// copies into it below.
		File f = new File(strModifiedDirectory);
		if (!f.exists()) {
			try {
				f.mkdirs();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		File directory = new File(strDirectory);
		try {
			directory.mkdirs();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// If the image directory could not be created, no files are listed and an empty list is
		// returned.
		if (directory.exists()) {
			FilenameFilter filter = new FilenameFilter() {
				public boolean accept(File dir, String filename) {
					File sel = new File(dir, filename);

					boolean bResult = false;
					// The match on ".dat" ignores case; directories and hidden files are skipped.
					if (filename.toLowerCase().endsWith(".dat") && sel.isFile() && !sel.isHidden())
						bResult = true;

					return bResult;
				}

			};
			String[] fList = directory.list(filter);

			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);

			for (int i = 0; i < fList.length; i++) {
				String strKey = fList[i].replace(".dat", "");

				PhotoInfo info = new PhotoInfo();

				info.strName = fList[i];

				// Each setting falls back to a default when the photo has no saved value, e.g. a
				// missing font size reads as 60 and alignment as 1.
				info.strFrameName = pref.getString(String.format("%s_framename", strKey), "StandardFrames/new.jpg");
				info.strEffectName = pref.getString(String.format("%s_effectname", strKey), "StandardFilterThumbnails/original.png");

				info.nHAlign = pref.getInt(String.format("%s_HAlign", strKey), 1);
				info.nVAlign = pref.getInt(String.format("%s_VAlign", strKey), 1);

				info.strFontName = pref.getString(String.format("%s_fontname", strKey), "Fonts/handsean.ttf");
				info.nFontSize = pref.getInt(String.format("%s_fontsize", strKey), 60);
				
				info.strText = pref.getString(String.format("%s_text", strKey), "");
				info.nFontColor = pref.getInt(String.format("%s_fontcolor", strKey), Color.BLACK);
				
				info.strFileType = pref.getString(String.format("%s_filetype", strKey), ".jpg");
				
				Bitmap bmpCropped = Utils.getCroppedImageFromSD(info.strName);
				// A missing cropped image means the frame has not been prepared, so initFrame
				// builds it; a failure is only logged and the photo is still listed.
				if (bmpCropped == null)
					try {
						Utils.initFrame(strKey, this);
					} catch (Exception e) {
						e.printStackTrace();
					}

				// Create the modified photo when it is missing
				File fLastModified = new File(strModifiedDirectory, info.strName);
				// The adapter draws only from the modified directory, so a missing modified copy
				// is generated here before the photo is listed.
				if (!fLastModified.exists()) {
					Utils.saveLastModifiedPhoto(this, info);
				}

				list.add(info);
			}
		}

		Collections.sort(list, mComparator);

		return list;
	}

	public Comparator<PhotoInfo> mComparator = new Comparator<PhotoInfo>() {
		// Collator compares names by locale rules rather than raw character codes.
		private final Collator collator = Collator.getInstance();

		@Override
		public int compare(PhotoInfo lhs, PhotoInfo rhs) {
			// The arguments are swapped to give descending order, e.g. "b.dat" sorts before
			// "a.dat".
			return collator.compare(rhs.strName, lhs.strName);
		}
	};

	class GalleryAdapter extends BaseAdapter {
		private Context context;

		public GalleryAdapter(Context ctx) {
			context = ctx;
		}

		public int getCount() {
			return mArrayPhotoInfo == null ? 0 : mArrayPhotoInfo.size();
		}

		public Object getItem(int position) {
			// getView reads mArrayPhotoInfo itself, so no item object is needed here.
			return null;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled view is reused; only a new row is inflated.
			View localView = convertView;

			if (localView == null) {
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				localView = inflater.inflate(R.layout.detail_galleryitem, parent, false);
			}

			ImageView imageView = (ImageView) localView.findViewById(R.id.thumbimage);
			int nWidth = mGallery.getWidth();
			// The height keeps a 640:777 ratio to the gallery width with integer division, e.g. a
			// width of 1080 gives 1080 * 777 / 640 = 1311.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(nWidth, nWidth * 777 / 640);
			imageView.setLayoutParams(lp);

			PhotoInfo info = mArrayPhotoInfo.get(position);

			String directory = Utils.MODIFIED_DIR;
			// The bitmap is read from the modified directory each time this item is bound.
			Bitmap bmpModified = Utils.getImageFromSD(directory, info.strName);
			imageView.setImageBitmap(bmpModified);

			return localView;
		}

	}
}
