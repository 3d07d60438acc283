/*
 * Shows a sharing screen for the photo in the static mPhotoInfo. A smaller copy of the modified
 * image is placed as a preview over a background drawn at a 640x760 design size, and it is
 * positioned only once the background's layout is known. Taps on the background are mapped to
 * eight stacked menu rows that save the photo, share it with ACTION_SEND, or start
 * HelloFacebookSampleActivity or TwitterShareActivity. The large save runs in SaveTask off the UI
 * thread behind a progress dialog, and its string result picks the follow-up step. mPhotoInfo must
 * be set before this activity starts.
 */
package com.an.ariel.android.camera.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLayoutChangeListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.an.ariel.android.camera.R;
import com.flurry.android.FlurryAgent;

import java.io.File;
import java.io.FileOutputStream;

public class PhotoSharingActivity extends Activity
{
	/**
	 * Read by onBackPressed and reset to false in onDestroy, so a later visit starts without it
	 * unless it is set again.
	 */
	public static boolean bFromEdit = false;
	/**
	 * Must be non-null before onCreate, because initData and every menu action dereference it.
	 */
	public static PhotoInfo mPhotoInfo = null;
	/**
	 * Created in SaveTask.onPreExecute and dismissed in its onPostExecute.
	 */
	ProgressDialog mDialog;
	ImageView mImageBg;
	ImageView mImagePreview;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.share_view);
		
		// initView must run first, since initData and setListener use the two ImageView fields it
		// fills.
		initView();
		initData();
		setListener();
		
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}
	
	@Override
	protected void onDestroy() 
	{
		FlurryAgent.onEndSession(this);
		super.onDestroy();
		bFromEdit = false;
	}

	public void initView()
	{
		mImageBg = (ImageView)findViewById(R.id.image_shareview_bg);
		mImagePreview = (ImageView)findViewById(R.id.imageView2);
		// Kept hidden until mHandler has set its margins, so it never appears at its default
		// position.
		mImagePreview.setVisibility(View.GONE);
	}
	
	public void initData()
	{
		Bitmap bmpModified = Utils.getImageFromSD(Utils.MODIFIED_DIR, mPhotoInfo.strName, 4);
		
		mImagePreview.setImageBitmap(bmpModified);
		mImageBg.addOnLayoutChangeListener(new OnLayoutChangeListener(){
			public void onLayoutChange(View v, int left, int top, int right,
					int bottom, int oldLeft, int oldTop, int oldRight,
					int oldBottom) {
				// Layout callbacks also fire when bounds stay the same; only a real change posts
				// the positioning message, delayed by 50 ms, rather than changing layout params
				// inside the layout callback itself.
				if(left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom){
					mHandler.sendEmptyMessageDelayed(0, 50);				
				}
			}
		});
	}
	
	/**
	 * Fits a 640x760 frame inside the background while keeping its aspect ratio, then pins the
	 * preview 60/760 of the frame height from its top and 50/640 of its width from its right. For
	 * example, a 720x1280 view gives a frame of 720x855, a top margin of 212+67=279 and a right
	 * margin of 56.
	 */
	private Handler mHandler = new Handler()
	{
		public void handleMessage(Message msg) 
		{
			super.handleMessage(msg);
			
			int nWidth = mImageBg.getWidth();
	    	int nHeight = mImageBg.getHeight();
	    	
	    	if(nWidth > 0 && nHeight > 0){
	    		int nImageWidth, nImageHeight;
	    		// Computed in int arithmetic and only then widened, so the fraction is already
	    		// dropped.
	    		float fImageHeight = (nWidth * 760) / 640;
	    		// The frame is too tall, so it is fitted by height instead. For example, 1080x1200
	    		// gives 1282 > 1200, so the frame becomes 1010x1200.
	    		if(fImageHeight > nHeight){
	    			nImageHeight = nHeight;
	    			nImageWidth = (nImageHeight * 640) / 760;
	    		}else{
	    			nImageWidth = nWidth;
	    			nImageHeight = (nWidth * 760) / 640;
	    		}
	    		
	    		int nTopOffset = (nHeight - nImageHeight) / 2 + (nImageHeight * 60) / 760;
	        	int nRightOffset = (nWidth - nImageWidth) / 2 + (nImageWidth * 50) / 640;
	        	
	    		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)mImagePreview.getLayoutParams();
    			lp.topMargin = nTopOffset;
    	    	lp.rightMargin = nRightOffset;
    	    	mImagePreview.setLayoutParams(lp);
    	    	mImagePreview.setVisibility(View.VISIBLE);
	    	}
		}
	}; 
	
	@Override
	public void onBackPressed() 
	{
		// CLEAR_TOP with SINGLE_TOP brings an existing photo list forward and finishes the
		// activities above it. super.onBackPressed then finishes this one as well.
		if(bFromEdit){
			Intent photoListIntent = new Intent(PhotoSharingActivity.this, PhotoListActivity.class);
	    	photoListIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP 
	                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	    	startActivity(photoListIntent);
		}
		overridePendingTransition(R.anim.hold, R.anim.zoom_exit);
		super.onBackPressed();
	}
	
	public void setListener()
	{
		Button btnCancel = (Button)findViewById(R.id.btn_share_cancel);
		btnCancel.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				// Cancel takes the same path as Back, including the bFromEdit redirect.
				onBackPressed();
			}
		});
		
		mImageBg.setOnTouchListener(new OnTouchListener(){
			public boolean onTouch(View v, MotionEvent event) {
				// Acts only on ACTION_UP, but returns true for every event so the view keeps
				// receiving the whole gesture.
				if(event.getAction() == MotionEvent.ACTION_UP){
					int nWidth = mImageBg.getWidth();
			    	int nHeight = mImageBg.getHeight();
			    	
			    	if(nWidth <= 0 || nHeight <= 0)
			    		return true;
			    	
			    	int nImageWidth, nImageHeight;
		    		float fImageHeight = (nWidth * 760) / 640;
		    		if(fImageHeight > nHeight){
		    			nImageHeight = nHeight;
		    			nImageWidth = (nImageHeight * 640) / 760;
		    		}else{
		    			nImageWidth = nWidth;
		    			nImageHeight = (nWidth * 760) / 640;
		    		}
			    	
			    	// The tap area uses different margins from the preview placement (50/760 top,
			    	// 40/640 left) and is symmetric. For the 720x1280 example, x is accepted from
			    	// 45 to 675 and y from 268 to 1012.
			    	int nTopOffset = (nHeight - nImageHeight) / 2 + (nImageHeight * 50) / 760;
			    	int nLeftOffset = (nWidth - nImageWidth) / 2 + (nImageWidth * 40) / 640;
			    	float x = event.getX();
			    	float y = event.getY();
			    	if(x < nLeftOffset || x > nWidth - nLeftOffset
			    	|| y < nTopOffset || y > nHeight - nTopOffset)
			    		return true;
			    	
			    	// For the example, nStep = 855*80/760 = 90, so the eight rows cover 720 of the
			    	// 744-pixel area. Taps in the last 24 pixels match no row and do nothing.
			    	int nStep = (nImageHeight * 80) / 760;
			    	// Each menu row is nStep high, counted from the top of the menu.
			    	y = y - nTopOffset;
			    	if(y < nStep){ 
		    			try{
		    				new SaveTask().execute("SaveImage");
		    			}catch(Exception e){
		    				e.printStackTrace();
		    				showMessage("Error", "File Saving Error!");
		    			}
		    		}else if(y < nStep * 2){
		    			try {
		    				// Writes the square JPEG that the intent below shares. If it throws,
		    				// no intent is sent and the error dialog shows instead.
		    				saveToSquare();
		    		        Intent intent = new Intent();
		    		        intent.setAction(Intent.ACTION_SEND);
		    		        intent.setType("image/jpeg");
		    		        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + Utils.MODIFIED_DIR + "/" + mPhotoInfo.strName.replace(".dat", ".jpg")));
		    		        intent.putExtra(Intent.EXTRA_SUBJECT, "Check out this Polaroid");
		    		        intent.putExtra(Intent.EXTRA_TEXT, "Sent from Polamatic");

		    		        // No chooser is used. If no app handles the intent, the exception
		    		        // lands in the catch below and shows the same saving error.
		    		        startActivity(intent);
		    		    }
		    		    catch (Exception e)
		    		    {
		    		    	e.printStackTrace();
		    		    	showMessage("Error", "File Saving Error!");
		    		    }
		    		}else if(y < nStep * 3){
		    			Intent facebookIntent = new Intent(PhotoSharingActivity.this, HelloFacebookSampleActivity.class);
		    			facebookIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP 
		                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		    			startActivity(facebookIntent);
		    		}else if(y < nStep * 4){
		    			Intent twitterIntent = new Intent(PhotoSharingActivity.this, TwitterShareActivity.class);
		    			twitterIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP 
		                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		    			startActivity(twitterIntent);
		    		}else if(y < nStep * 5){
		    			try
		    			{
		    				// Rows five and six run identical steps: they copy the .dat file to a
		    				// .jpg name in the same folder and share that file unchanged, with no
		    				// square padding.
		    				File src = new File(Utils.MODIFIED_DIR, mPhotoInfo.strName);
		    				File dirfile = new File(Utils.MODIFIED_DIR);
		    				if(!dirfile.exists()){
		    					dirfile.mkdirs();
		    				}
		    				
		    				File dest = new File(Utils.MODIFIED_DIR, mPhotoInfo.strName.replace(".dat", ".jpg"));
		    				Utils.copyFile(src, dest);
		    				Intent intent = new Intent();
		    		        intent.setAction(Intent.ACTION_SEND);
		    		        intent.setType("image/jpeg");
		    		        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + Utils.MODIFIED_DIR + "/" + mPhotoInfo.strName.replace(".dat", ".jpg")));
		    		        intent.putExtra(Intent.EXTRA_SUBJECT, "Check out this Polaroid");
		    		        intent.putExtra(Intent.EXTRA_TEXT, "Sent from Polamatic");

		    		        startActivity(intent);
		    			}
		    			catch(Exception e)
		    			{
		    				e.printStackTrace();
		    				showMessage("Error", "File Saving Error!");
		    			}
		    		}else if(y < nStep * 6){
		    			try {
		    				File src = new File(Utils.MODIFIED_DIR, mPhotoInfo.strName);
		    				File dirfile = new File(Utils.MODIFIED_DIR);
		    				if(!dirfile.exists()){
		    					dirfile.mkdirs();
		    				}
		    				
		    				File dest = new File(Utils.MODIFIED_DIR, mPhotoInfo.strName.replace(".dat", ".jpg"));
		    				Utils.copyFile(src, dest);
		    				Intent intent = new Intent();
		    		        intent.setAction(Intent.ACTION_SEND);
		    		        intent.setType("image/jpeg");
		    		        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + Utils.MODIFIED_DIR + "/" + mPhotoInfo.strName.replace(".dat", ".jpg")));
		    		        intent.putExtra(Intent.EXTRA_SUBJECT, "Check out this Polaroid");
		    		        intent.putExtra(Intent.EXTRA_TEXT, "Sent from Polamatic");

		    		        startActivity(intent);
		    			}
		    			catch(Exception e)
		    			{
		    				e.printStackTrace();
		    				showMessage("Error", "File Saving Error!");
		    			}
		    		}else if(y < nStep * 7){
		    			try{
		    				// Saving runs in SaveTask; the mail intent is sent from onPostExecute
		    				// only if the save did not report failure.
		    				new SaveTask().execute("Email");
		    			}catch(Exception e){
		    				e.printStackTrace();
		    				showMessage("Error", "File Saving Error!");
		    			}
		    		}else if(y < nStep * 8){
		    			try
		    			{
		        			// Copies from IMAGE_DIR rather than MODIFIED_DIR, and takes the
		        			// extension from mPhotoInfo.strFileType. The destination path is shown
		        			// on success.
		        			File src = new File(Utils.IMAGE_DIR, mPhotoInfo.strName);
		    				File dirfile = new File(Utils.DCIM_DIR);
		    				if(!dirfile.exists()){
		    					dirfile.mkdirs();
		    				}
		    				
		    				File dest = new File(Utils.DCIM_DIR, mPhotoInfo.strName.replace(".dat", mPhotoInfo.strFileType));
		        			Utils.copyFile(src, dest);
		    				showMessage("Success", dest.getAbsolutePath());
		    			}
		    			catch(Exception e)
		    			{
		    				e.printStackTrace();
		    				showMessage("Error", "File Saving Error!");
		    			}
		    			
		    			// Asks for a scan of the DCIM folder so the copied file can show up in
		    			// the gallery; asked after success and failure alike.
		    			MediaScannerConnection.scanFile(PhotoSharingActivity.this, new String[] { Utils.DCIM_DIR }, null, null);
		    		}
				
				}
				return true;
			}
		});
	}
	
	/**
	 * A one-button dialog whose button only dismisses it. Used for both success and error reports.
	 */
	public void showMessage(String strTitle, String strMessage)
	{
		AlertDialog.Builder dialog = new AlertDialog.Builder(PhotoSharingActivity.this);
		dialog.setTitle(strTitle);
		dialog.setMessage(strMessage);
		dialog.setIcon(android.R.drawable.ic_dialog_info);
		dialog.setNegativeButton("Ok", null);
		dialog.show();
	}
	
	/**
	 * Pads the modified image to a square whose side is its height, centered horizontally on
	 * white. For example, a 640x760 bitmap becomes 760x760 and is drawn at x=60.
	 */
	public void saveToSquare(){
		try {
			Bitmap bmpModified = Utils.getImageFromSD(Utils.MODIFIED_DIR, mPhotoInfo.strName);
			Bitmap bmpSquare = Bitmap.createBitmap(bmpModified.getHeight(), bmpModified.getHeight(), Config.ARGB_8888);
			Canvas c = new Canvas(bmpSquare);
			c.drawColor(Color.WHITE);
			c.drawBitmap(bmpModified, (bmpSquare.getWidth() - bmpModified.getWidth()) / 2, 0, null);
			
			File fModifiedFile = new File(Utils.MODIFIED_DIR, mPhotoInfo.strName.replace(".dat", ".jpg"));
			FileOutputStream fos = new FileOutputStream(fModifiedFile);
			try {
				// Quality 100. The finally block closes the stream even if compress throws.
				bmpSquare.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			} finally {
				fos.close();
			}
		}catch (Exception e){
			e.printStackTrace();
			// The caller shares the file next, so a failure is passed on for it to report.
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * The string parameter names the follow-up action. It comes back unchanged as the result,
	 * unless the save fails and it is replaced by "Failed".
	 */
	private class SaveTask extends AsyncTask<String, Integer, String> 
	{
		@Override
		protected String doInBackground(String... params) 
		{
			String strParam = params[0];
			// Runs on a background thread, so the UI stays responsive while the large image is
			// saved.
			boolean bSuccess = Utils.saveBigModifiedPhoto(PhotoSharingActivity.this, mPhotoInfo);
			if(bSuccess == false)
				strParam = "Failed";
			
			return strParam;
		}
	
	    protected void onPostExecute(String result) 
	    {
	         super.onPostExecute(result);
	         // Dismissed before any branch runs, so failure and success dialogs never stack on the
	         // progress dialog.
	         mDialog.dismiss();
	         
	         if(result.equals("Failed")){
	        	 showMessage("Failed", "Your Device Memory is small.");
	        	 
	         }else if(result.equals("SaveImage")){
	        	 // The path shown and then scanned is built here from DCIM_DIR and the photo name,
	        	 // with ".dat" replaced by "_modified.jpg".
	        	 String strMessage = Utils.DCIM_DIR + "/" + mPhotoInfo.strName.replace(".dat", "_modified.jpg");
	        	 showMessage("Success", strMessage);
	        	 MediaScannerConnection.scanFile(PhotoSharingActivity.this, new String[] { strMessage }, null, null);
	        	 
	         }else if(result.equals("Email")){
	        	 Intent intent = new Intent();
	        	 intent.setAction(Intent.ACTION_SEND);
	        	 intent.setType("image/jpeg");
	        	 intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + Utils.DCIM_DIR + "/" + mPhotoInfo.strName.replace(".dat", "_modified.jpg")));
	        	 intent.putExtra(Intent.EXTRA_SUBJECT, "Check out this Polaroid");
	        	 intent.putExtra(Intent.EXTRA_TEXT, "Sent from Polamatic");
	        	 try {
	        		 // Failures here are only logged; the user sees no dialog.
	        		 startActivity(intent);
	        	 }catch(Exception e){
	        		 e.printStackTrace();
	        	 }
	         }else if(result.equals("Exist")){
	        	 showMessage("", "Already Saved.");
	         }
	    }
	    
	    @Override
	    protected void onPreExecute() 
	    {
	    	super.onPreExecute();
	    	
	    	// Runs on the UI thread before doInBackground. Being non-cancelable, the dialog blocks
	    	// the menu until onPostExecute dismisses it.
	    	mDialog = new ProgressDialog(PhotoSharingActivity.this);
	    	mDialog.setIndeterminate(true);
	    	mDialog.setCancelable(false);
	    	mDialog.setMessage("Saving Image...");
	    	mDialog.show();
	    }
	}
}
