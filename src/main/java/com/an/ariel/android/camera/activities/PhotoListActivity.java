/*
 * Shows the saved ".dat" photos from the image directory as a three-column thumbnail grid, and
 * routes each tap to the detail, edit or sharing screen or toggles the photo for deletion. A mode
 * integer, set by the top-bar buttons, decides what a grid tap does, and initTopbarLayout clears
 * the per-item selection flags and shows the matching bar after each mode change. initData builds
 * the photo list from the directory plus per-photo preference keys, and the adapter reads that
 * list, the flags and the display width directly. A gallery import copies the picked file on a
 * worker thread and hands the rebuilt list to a main-thread handler that opens the editor.
 * Deleting removes each selected photo's files from three directories and its preference keys,
 * then rebuilds the list.
 */
package com.an.ariel.android.camera.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.an.ariel.android.camera.ImageManager;
import com.an.ariel.android.camera.R;
import com.flurry.android.FlurryAgent;

import java.io.File;
import java.io.FilenameFilter;
import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class PhotoListActivity extends Activity
{
	GridView mGridView;
	RelativeLayout mLayoutTopbar, mLayoutDelete;
	Button mBtnEdit, mBtnShare, mBtnDelete;
	RelativeLayout mLayoutEdit, mLayoutShare;
	Dialog mSelectDialog;
	ImageView mImageEmptyMessage;
	/**
	 * Shown only while an import runs; the handler dismisses it and sets it back to null for both
	 * success and failure messages.
	 */
	public AlertDialog mProgressDialog;

	// 0 : normal mode
	// 1 : edit mode
	// 2 : share mode
	// 3 : delete mode
	int nSelectType = 0;
	/**
	 * Created once by the first initData call; later calls only notify it, because it reads
	 * mArrayPhotoInfo and bSelectedState from this activity rather than holding copies.
	 */
	PhotoGridAdapter mGridAdapter;
	ArrayList<PhotoInfo> mArrayPhotoInfo;
	/**
	 * Parallel to mArrayPhotoInfo by index, so entry i marks list item i for deletion; initData
	 * reallocates it at the list's size and initTopbarLayout resets every entry to false.
	 */
	boolean[] bSelectedState;
	String mStrDirectory = Utils.IMAGE_DIR;
	/**
	 * Shorter side of the display, used by the adapter to size the tiles.
	 */
	int m_nDisplayWidth;


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView( R.layout.photo_list );

		// The order matters: initData needs the views found here, and setListener needs both the
		// views and the adapter.
		initViews();
		
		initData();

		setListener();

		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
		protected void onDestroy()
		{
			FlurryAgent.onEndSession(this);
			super.onDestroy();
		}

	@Override
	public void onBackPressed()
	{
		// CLEAR_TOP with SINGLE_TOP brings an existing Camera instance forward and drops the
		// activities above it, instead of stacking a new camera screen.
		Intent intent = new Intent( this, Camera.class );
		intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP );
		startActivity( intent );
		super.onBackPressed();
	}

	public AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener()
	{
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			if (nSelectType == 0)
			{
				// The detail screen takes its starting index from this static field, which is set
				// before the launch; the list then finishes, so it is rebuilt the next time it
				// opens.
				PhotoDetailActivity.mInitIndex = position;
				Intent intent = new Intent(PhotoListActivity.this, PhotoDetailActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				overridePendingTransition(R.anim.zoom_enter, R.anim.hold);
				finish();
			}
			else if (nSelectType == 1)
			{
				// The editor reads the chosen photo and its index from static fields.
				PhotoEditActivity.mPhotoInfo = mArrayPhotoInfo.get(position);
				PhotoEditActivity.m_nIndex = position;

				Intent intent = new Intent(PhotoListActivity.this, PhotoEditActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				overridePendingTransition(R.anim.push_top, R.anim.hold);
				finish();
			}
			else if (nSelectType == 2)
			{
				// Sharing returns to normal mode before launching, so the grid is back in its
				// plain state when the user comes back; this activity is not finished here.
				nSelectType = 0;
				initTopbarLayout();
				mGridAdapter.notifyDataSetChanged();

				PhotoSharingActivity.mPhotoInfo = mArrayPhotoInfo.get(position);
				Intent intent = new Intent(PhotoListActivity.this, PhotoSharingActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				overridePendingTransition(R.anim.zoom_enter, R.anim.hold);
			}
			else if (nSelectType == 3)
			{
				// Guards against a position beyond the flags array; a tap flips the mark, and the
				// adapter shows or hides the delete icon on the next redraw.
				if (bSelectedState != null && bSelectedState.length > position)
				{
					bSelectedState[position] = !bSelectedState[position];
					mGridAdapter.notifyDataSetChanged();
				}
			}
		}

	};

	public void initViews()
	{
		mBtnEdit = (Button) findViewById(R.id.btn_edit);
		mBtnShare = (Button) findViewById(R.id.btn_share);
		mBtnDelete = (Button) findViewById(R.id.btn_delete);

		mGridView = (GridView)findViewById( R.id.photo_grid );
		mLayoutTopbar = (RelativeLayout)findViewById( R.id.top_bar );
		mLayoutDelete = (RelativeLayout)findViewById( R.id.top_bar_delete );
		mLayoutEdit = (RelativeLayout)findViewById( R.id.top_bar_edit );
		mLayoutShare = (RelativeLayout)findViewById( R.id.top_bar_share );
		mImageEmptyMessage = (ImageView) findViewById( R.id.empty_gallery_message );

		// At this point bSelectedState is still null, so initTopbarLayout skips its reset loop and
		// only sets up the normal bar.
		nSelectType = 0;
		initTopbarLayout();
	}

	public void initData()
	{
		Display display = getWindowManager().getDefaultDisplay();
		int nWidth = display.getWidth();
		int nHeight = display.getHeight();
		// Example: a 480x800 display gives 480 whichever way it is reported.
		m_nDisplayWidth = Math.min(nWidth, nHeight);

		mArrayPhotoInfo = getPhotoInfoList();
		// A new array starts with every flag false, one per listed photo.
		if (mArrayPhotoInfo != null)
			bSelectedState = new boolean[mArrayPhotoInfo.size()];

		if (mArrayPhotoInfo != null && mArrayPhotoInfo.size() > 0)
			mImageEmptyMessage.setVisibility(View.GONE);
		else
			mImageEmptyMessage.setVisibility(View.VISIBLE);

		if (mGridAdapter == null)
		{
			mGridAdapter = new PhotoGridAdapter(this);
			mGridView.setAdapter(mGridAdapter);
		}
		else
		{
			mGridAdapter.notifyDataSetChanged();
		}
	}

	public void setListener()
	{
		Button btnTopbarCamera = (Button) findViewById(R.id.btn_topbarcamera);
		btnTopbarCamera.setOnClickListener(onClick);
		mBtnEdit.setOnClickListener(onClick);
		mBtnDelete.setOnClickListener(onClick);
		mBtnShare.setOnClickListener(onClick);
		mGridView.setOnItemClickListener(onItemClick);
		Button btnDeleteCancel = (Button) findViewById(R.id.btn_delete_cancel);
		btnDeleteCancel.setOnClickListener(onClick);
		Button btnEditCancel = (Button) findViewById(R.id.btn_edit_cancel);
		btnEditCancel.setOnClickListener(onClick);
		Button btnTopbarDelete = (Button) findViewById(R.id.btn_topbardelete);
		btnTopbarDelete.setOnClickListener(onClick);
		Button btnShareCancel = (Button) findViewById(R.id.btn_share_cancel);
		btnShareCancel.setOnClickListener(onClick);
		Button btnInfo = (Button)findViewById(R.id.btn_topbarinfo);
		btnInfo.setOnClickListener(onClick);
	}


	public void deleteSelected()
	{
		// Returns without leaving delete mode when there is no list or no flags.
		if (mArrayPhotoInfo == null || mArrayPhotoInfo.size() <= 0 || bSelectedState == null || bSelectedState.length <= 0)
			return;

		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = pref.edit();
		// Flag i and list item i refer to the same photo because both come from the same list.
		for (int i = 0; i < bSelectedState.length; ++i)
		{
			if (bSelectedState[i])
			{
				PhotoInfo info = mArrayPhotoInfo.get(i);

				try
				{
					// A photo keeps the same file name in the image, modified and cropped
					// directories, so one name removes all three copies.
					File f = new File(Utils.IMAGE_DIR, info.strName);
					if (f.exists())
						f.delete();
					
					File f1 = new File(Utils.MODIFIED_DIR, info.strName);
					if (f1.exists())
						f1.delete();
					
					File f2 = new File(Utils.CROPPED_DIR, info.strName);
					if (f2.exists())
						f2.delete();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				
				try
				{
					// The preference prefix is the file name without ".dat", e.g. "X.dat" gives
					// keys such as "X_framename", the same keys getPhotoInfoList reads.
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
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				
				// Item 0 comes first in the descending sort. When it is deleted, the thumbnail is
				// rebuilt from the first unselected photo after it; e.g. flags [true, true, false]
				// give nIndex 2. When every photo is selected, nIndex stays -1 and the file at
				// getLastImageThumbPath is removed.
				if (i == 0)
				{
					int nIndex = -1;
					for (int j = 1; j < bSelectedState.length; ++j)
					{
						if (!bSelectedState[j])
						{
							nIndex = j;
							break;
						}
					}
					
					try
					{
						if (nIndex > 0)
						{
							Bitmap bmpModified = Utils.getImageFromSD(Utils.MODIFIED_DIR, mArrayPhotoInfo.get(nIndex).strName, 4);
							Utils.saveThumbImageFromModified(bmpModified);
						}
						else
						{
							String strPath = ImageManager.getLastImageThumbPath();
							File fThumb = new File(strPath);
							if (fThumb.exists())
								fThumb.delete();
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					
				}
			}
		}
		// Every key removal from the loop is written in this single commit.
		editor.commit();

		// Returning to mode 0 clears the flags; initData then reads the directory again and
		// reallocates the flags for the smaller list.
		nSelectType = 0;
		initTopbarLayout();
		initData();
	}

	/**
	 * Each dialog button dismisses the dialog and clears the field before acting; "camera" reuses
	 * the Back path, which brings Camera forward.
	 */
	public void showSelectDialog()
	{
		LayoutInflater inflator = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflator.inflate( R.layout.alertdialog, (ViewGroup) findViewById(R.id.dialog_layout));

		Button btnCamera = (Button) layout.findViewById( R.id.btn_dialog_camera );
		btnCamera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSelectDialog.dismiss();
				mSelectDialog = null;
				onBackPressed();
			}
		});

		Button btnImport = (Button) layout.findViewById( R.id.btn_dialog_import );
		btnImport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSelectDialog.dismiss();
				mSelectDialog = null;
				openLibraryIntent();
			}
		});


		mSelectDialog = new Dialog( this, R.style.dialog );
		mSelectDialog.setContentView(layout);
		mSelectDialog.show();
	}
	
	private void openLibraryIntent() {
		Intent galleryIntent = new Intent(Intent.ACTION_PICK);
		galleryIntent.setType("image/*");
		// Request code 1 is the only code onActivityResult handles.
		startActivityForResult(galleryIntent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		try
		{
			if (resultCode == RESULT_OK && requestCode == 1)
			{
				if (data != null && data.getData() != null)
				{
					// Not cancelable, so the grid can't be used while the worker thread copies and
					// rebuilds; the handler takes it down.
					mProgressDialog = new AlertDialog.Builder(this).create();
					mProgressDialog.setCancelable(false);
					mProgressDialog.setMessage("Loading...");
					mProgressDialog.setCanceledOnTouchOutside(false);
					mProgressDialog.show();

					// Final copy so the anonymous Runnable can read the result intent.
					final Intent resultData = data;
					new Thread(new Runnable()
					{
						@Override
						public void run() 
						{
							try 
							{
								Uri selPhotoUri = resultData.getData();

								String[] projection = { MediaStore.Images.Media.DATA };
								// Queries the picked item's DATA column to get a file path that
								// can be copied directly.
								Cursor cursor = managedQuery(selPhotoUri, projection, null, null, null);
								int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
								cursor.moveToFirst();

								String strSelectedImagePath = cursor.getString(column_index_data);
								long dateTaken = System.currentTimeMillis();
								// The title comes from the current time through createName, and
								// the ".dat" suffix lets the directory filter list the copy.
								String title = createName(dateTaken);
								String filename = title + ".dat";

								File src = new File(strSelectedImagePath);

								File dst = new File(Utils.IMAGE_DIR, filename);
								dst.createNewFile();

								String strPath = Utils.IMAGE_DIR + "/" + filename;

								Utils.copyFile(src, dst);

								if (strPath != null)
								{
									// Builds the frame data and thumbnail for the copied file
									// under the new title.
									saveImageWithFrame(strPath, title);
									
									// Takes the extension from the source path, e.g. "/a/b/c.png"
									// gives ".png", and stores it under title_filetype;
									// getPhotoInfoList falls back to ".jpg" when the key is
									// missing. A path without a dot throws here and ends in
									// message 1.
									String strExtension = strSelectedImagePath.substring(strSelectedImagePath.lastIndexOf("."));

									SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(PhotoListActivity.this).edit();
									editor.putString(String.format("%s_filetype", title), strExtension);
									editor.commit();

								}

								// The list is rebuilt on the worker thread and handed to the handler,
								// which swaps it in on the main thread.
								handler.sendMessage(handler.obtainMessage(0, getPhotoInfoList()));
							}
							catch (Exception e1) {
								e1.printStackTrace();
								// Message 1 only takes the loading dialog down.
								handler.sendEmptyMessage(1);
							}
						}
					}).start();
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Created during field initialization on the main thread, so handleMessage runs there and can
	 * touch views. Message 0 carries the rebuilt list and opens the editor on its first entry,
	 * which is the highest name after the descending sort.
	 */
	Handler handler = new Handler()
			{
		@Override
		public void handleMessage(Message msg) 
		{
			super.handleMessage(msg);

			if (mProgressDialog != null)
			{
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
			if (msg.what != 0)
				return;

			mArrayPhotoInfo = (ArrayList<PhotoInfo>) msg.obj;
			PhotoEditActivity.mPhotoInfo = mArrayPhotoInfo.get(0);
			PhotoEditActivity.m_nIndex = 0;
			Intent intent = new Intent(PhotoListActivity.this, PhotoEditActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			overridePendingTransition(R.anim.push_top, R.anim.hold);
			finish();
		}
			};


			/**
			 * Mode buttons act only from normal mode, so pressing edit while deleting does
			 * nothing; each cancel button returns to mode 0, which also clears the delete marks.
			 */
			public View.OnClickListener onClick = new View.OnClickListener()
			{
				public void onClick(View v)
				{
					switch( v.getId() )
					{
					case R.id.btn_edit:
					{
						if (nSelectType == 0)
						{
							nSelectType = 1;
							initTopbarLayout();
						}
					} break;
					case R.id.btn_delete:
					{
						if (nSelectType == 0)
						{
							nSelectType = 3;
							initTopbarLayout();
							mGridAdapter.notifyDataSetChanged();
						}
					}  break;
					case R.id.btn_share:
					{
						if (nSelectType == 0)
						{
							nSelectType = 2;
							initTopbarLayout();
							mGridAdapter.notifyDataSetChanged();
						}
					} break;
					case R.id.btn_topbarcamera:
					{
						showSelectDialog();
					} break;
					case R.id.btn_edit_cancel:
					case R.id.btn_delete_cancel:
					{
						nSelectType = 0;
						initTopbarLayout();
						mGridAdapter.notifyDataSetChanged();
					} break;
					case R.id.btn_share_cancel:
					{
						nSelectType = 0;
						initTopbarLayout();
						mGridAdapter.notifyDataSetChanged();
					}  break;
					// Deletes the photos marked while in delete mode.
					case R.id.btn_topbardelete:
					{
						deleteSelected();
					} break;
					case R.id.btn_topbarinfo:
					{
						Intent intent = new Intent( PhotoListActivity.this, InformationActivity.class );
						intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP );
						startActivity( intent );
					} break;
					}
				}
			};

			/**
			 * The pattern comes from a string resource; the result serves both as the file title
			 * and as the preference key prefix.
			 */
			private String createName(long dateTaken) 
			{
				Date date = new Date(dateTaken);
				SimpleDateFormat dateFormat = new SimpleDateFormat(getString(R.string.image_file_name_format));

				return dateFormat.format(date);
			}

			/**
			 * Returns quietly when the copied file is missing; otherwise it decodes the file, then
			 * initializes its frame data and saves a thumbnail from the original bitmap.
			 */
			public void saveImageWithFrame(String strPath, String strTitle)
			{
				File file = new File(strPath);
				if (!file.exists())
					return ;

				Bitmap bmpOriginal = Utils.getImageFromSD(strPath);

				Utils.initFrame(strTitle, this);
				Utils.saveThumbImageFromOriginal(this, bmpOriginal);
			}

			/**
			 * Hides all four bars and resets the three button backgrounds, clears every flag, then
			 * shows only the bar for the current mode; a mode outside 0 to 3 leaves every bar
			 * hidden.
			 */
			public void initTopbarLayout()
			{
				mLayoutDelete.setVisibility(View.GONE);
				mLayoutEdit.setVisibility(View.GONE);
				mLayoutShare.setVisibility(View.GONE);
				mLayoutTopbar.setVisibility(View.GONE);

				mBtnDelete.setBackgroundResource(R.drawable.delete_selector);
				mBtnEdit.setBackgroundResource(R.drawable.edit_selector);
				mBtnShare.setBackgroundResource(R.drawable.share_selector);

				if (bSelectedState != null)
				{
					for (int i = 0; i < bSelectedState.length; ++i)
						bSelectedState[i] = false;
				}

				switch (nSelectType)
				{
				case 0: 
					mLayoutTopbar.setVisibility(View.VISIBLE);
					break;
				case 1: 
					mBtnEdit.setBackgroundResource(R.drawable.edit_button_pressed);
					mLayoutEdit.setVisibility(View.VISIBLE);
					break;
				case 2: 
					mBtnShare.setBackgroundResource(R.drawable.share_button_pressed);
					mLayoutShare.setVisibility(View.VISIBLE);
					break;
				case 3: 
					mLayoutDelete.setVisibility(View.VISIBLE);
					mBtnDelete.setBackgroundResource(R.drawable.delete_button_opened);
					break;
				}
			}

			/**
			 * Counts files with the same filter as getPhotoInfoList but reads no preferences and
			 * builds nothing; it creates the directory first and returns 0 if the directory still
			 * doesn't exist or listing fails.
			 */
			public static int getPhotoCountFromCard()
			{
				String strDirectory = Utils.IMAGE_DIR;

				File directory = new File( strDirectory );
				try
				{
					directory.mkdirs();
				}
				catch( Exception e )
				{
					e.printStackTrace();
				}

				int length = 0;

				if (directory.exists())
				{
					FilenameFilter filter = new FilenameFilter()
					{
						public boolean accept(File dir, String filename) 
						{
							boolean bValid = false;

							// file validity

							File sel= new File(dir, filename);

							// A file counts only if its name ends in ".dat" in any letter case and
							// it is a regular, non-hidden file.
							if( ( filename.toLowerCase().endsWith(".dat") == true ) &&
									( sel.isFile() == true ) &&
									( sel.isHidden() == false ) )
							{
								bValid = true;
							}

							return bValid;
						}
					};

					String[] fList = directory.list(filter);


					if (fList != null) 
					{
						length = fList.length;
					}
				}
				return length;
			}

			/**
			 * Makes sure both directories exist, then builds one PhotoInfo per ".dat" file from
			 * preferences, creating the cropped and modified images when they are missing. It
			 * reads and may write files, and the import path calls it from the worker thread.
			 */
			public ArrayList<PhotoInfo> getPhotoInfoList()
			{
				ArrayList<PhotoInfo> list = new ArrayList<PhotoInfo>();
				String strDirectory = Utils.IMAGE_DIR;
				String strModifiedDirectory = Utils.MODIFIED_DIR;

				File f = new File(strModifiedDirectory);
				if (!f.exists())
				{
					try
					{
						f.mkdirs();
					}
					catch( Exception e )
					{
						e.printStackTrace();
					}
				}

				File directory = new File( strDirectory );
				try
				{
					directory.mkdirs();
				}
				catch( Exception e )
				{
					e.printStackTrace();
				}

				if (directory.exists())
				{
					FilenameFilter filter = new FilenameFilter()
					{
						public boolean accept(File dir, String filename) 
						{
							boolean bValid = false;

							// file validity

							File sel= new File(dir, filename);

							if( ( filename.toLowerCase().endsWith(".dat") == true ) &&
									( sel.isFile() == true ) &&
									( sel.isHidden() == false ) )
							{
								bValid = true;
							}

							return bValid;
						}
					};

					String[] fList = directory.list(filter);

					SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
					for (int i = 0; i < fList.length; ++ i)
					{
						// The key prefix used by every per-photo preference; deleteSelected and
						// the import write and remove the same prefixes.
						String strKey = fList[i].replace(".dat", "");

						PhotoInfo info = new PhotoInfo();
						info.strName = fList[i];
						// These defaults describe a photo that has no saved settings, e.g. font
						// size 60, black text and alignment 1 on both axes.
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
						// A missing cropped image is regenerated through initFrame; a failure is
						// printed and the photo is still listed.
						if (bmpCropped == null)
						{
							try {
								Utils.initFrame(strKey, this);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						File fLastModified = new File(strModifiedDirectory, info.strName);
						// Creates the modified copy when it is absent, since the grid thumbnails
						// and deletion read from the modified directory.
						if (!fLastModified.exists())
							Utils.saveLastModifiedPhoto(this, info);

						list.add(info);
					}
				}

				// Sorted so index 0 holds the greatest name, which deleteSelected and the import
				// handler rely on.
				Collections.sort(list, mComparator);
				return list;
			}

			public Comparator<PhotoInfo> mComparator = new Comparator<PhotoInfo>() 
					{
				private final Collator collator = Collator.getInstance();
				@Override
				public int compare(PhotoInfo lhs, PhotoInfo rhs) 
				{
					// The arguments are swapped, which gives descending, locale-aware name order.
					return collator.compare(rhs.strName, lhs.strName);
				}
					};


					/**
					 * Reads the outer list, flags and display width directly, so
					 * notifyDataSetChanged is enough after any of them changes.
					 */
					public class PhotoGridAdapter extends BaseAdapter
					{
						private Context context;

						public PhotoGridAdapter(Context ctx)
						{
							this.context=ctx;
						}

						public int getCount()
						{
							return mArrayPhotoInfo == null ? 0 : mArrayPhotoInfo.size();
						}

						/**
						 * Returns the position rather than the PhotoInfo.
						 */
						public Object getItem(int position)
						{
							return position;
						}

						public long getItemId(int position)
						{
							return position;
						}

						public View getView(int position, View convertView, ViewGroup parent)
						{
							View localView = convertView;

							if(localView == null)
							{
								LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
								localView = inflater.inflate(R.layout.galleritem, parent, false);
							}

							ImageView imageView = (ImageView)localView.findViewById(R.id.thumbimage);
							ImageView deleteIcon = (ImageView)localView.findViewById(R.id.thumb_delete_icon);
							// Three columns with four gaps; e.g. a width of 480 and a gap of 15
							// pixels give (480 - 60) / 3 = 140, and a height of 140 * 777 / 640 =
							// 169.
							int nWidth = (m_nDisplayWidth - Utils.PixelFromDP(PhotoListActivity.this, 10) * 4) / 3;
							RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(nWidth, nWidth * 777 / 640);
							imageView.setLayoutParams(lp);
							// The delete icon gets the same size so it exactly covers the
							// thumbnail.
							deleteIcon.setLayoutParams(lp);

							if (bSelectedState[position])
								deleteIcon.setVisibility(View.VISIBLE);
							else
								deleteIcon.setVisibility(View.GONE);

							PhotoInfo info = mArrayPhotoInfo.get(position);
							// Decodes the modified image from storage on every getView call, with
							// no caching between calls.
							Bitmap bmpModified = Utils.getImageFromSD(Utils.MODIFIED_DIR, info.strName, 4);
							imageView.setImageBitmap(bmpModified);
							return localView;
						}
					}
}
