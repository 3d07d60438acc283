/*
 * Lets the user log in to or out of Twitter and post the edited caption together with the current
 * modified photo. Login starts TwitterLoginBrowserActivity for a result, and onActivityResult
 * rechecks TwitterConnect.isSessionValid to update the labels. The tokens and user name are kept
 * under the default SharedPreferences keys access_token, access_token_secret and user_name, which
 * logout removes. Sharing runs in order: a confirmation alert with flag 0, then share(), which
 * shows a cancellable progress dialog and runs ShareTask, then an alert reporting success or
 * failure.
 */
package com.an.ariel.android.camera.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.an.ariel.android.camera.R;
import com.flurry.android.FlurryAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import twitter4j.TwitterFactory;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;

public class TwitterShareActivity extends Activity
{
    /**
     * Log tag used by ShareTask when it logs the tweet and any exception.
     */
    private static final String         TAG                = "TwitterShareActivity";
    private Context                     mContext;

    // views
    private Button                      mButton_Back;
    private Button                      mButton_Share;
    private Button                      mButton_Login;
    private EditText                    mEditText_Caption;
    private TextView                    mTextView_Title;
    private TextView                    mTextView_State;

    /**
     * Written by share() and read by ShareTask.onPostExecute, so a new share replaces the dialog
     * the previous task would dismiss.
     */
    private ProgressDialog              mProgressDialog    = null;

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.twitter_share );
        mContext = TwitterShareActivity.this;
        initViews();

        // Paired with onEndSession in onDestroy, both using the same activity context.
        FlurryAgent.onStartSession( mContext, "YOUR_FLURRY_API_KEY" );
    }

    @Override
    protected void onDestroy()
    {
        FlurryAgent.onEndSession( mContext );

        super.onDestroy();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    private void authorizeFail()
    {
        String title = "Authorize Failed !";
        String message = "Your account authorize failed !";
        // Flag -1 means the OK button only dismisses the alert.
        showAlert( title, message, -1 );
    }

    private void changeButtonState()
    {
        // When logged in, the generic state text is set first so setStateText can replace it with
        // a welcome line if a user name is stored.
        if( TwitterConnect.isSessionValid( mContext ) )
        {
            mButton_Login.setText( "Logout" );
            mTextView_State.setText( "You have logged in !" );
            setStateText();
        }
        else
        {
            mButton_Login.setText( "Login" );
            mTextView_State.setText( "You have not logged in !" );
        }
    }

    /**
     * Builds a new dialog on each call with only the message set; the caller must show it.
     */
    private ProgressDialog getProgressDialogInstance( String title, String message )
    {
        ProgressDialog progressDialog = new ProgressDialog( mContext );
        progressDialog.setMessage( message );

        return progressDialog;
    }

    private void initViews()
    {
        mEditText_Caption = (EditText)findViewById( R.id.edit_caption );

        mButton_Back = (Button)findViewById( R.id.head_btn_back );
        mButton_Share = (Button)findViewById( R.id.head_btn_save );
        mTextView_Title = (TextView)findViewById( R.id.head_txt_title );
        // The header's title is hidden and its save button is relabelled to act as Share.
        mTextView_Title.setVisibility( View.INVISIBLE );
        mButton_Share.setText( "Share" );

        mButton_Login = (Button)findViewById( R.id.twitter_login );
        mTextView_State = (TextView)findViewById( R.id.tv_twitter_status );

        // Default caption, which getTweet trims and posts unless the user edits it.
        mEditText_Caption.setText( "sharing" );

        mButton_Back.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view )
            {
                finish();
            }
        } );

        mButton_Share.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view )
            {
                // The session is checked at click time, so logging out afterwards blocks sharing;
                // flag 0 makes the OK button start share().
                if( TwitterConnect.isSessionValid( mContext ) )
                {
                    String title = "Share to Twitter";
                    String message = "Would you like to share this application to twitter ?";
                    showAlert( title, message, 0 );
                }
                else
                {
                    String title = "Login Warning!";
                    String message = "You have not logged in Twitter, and can not share this application!";
                    showAlert( title, message, -1 );
                }
            }
        } );

        mButton_Login.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view )
            {
                // One button toggles between logout and login depending on the current session.
                if( TwitterConnect.isSessionValid( mContext ) )
                {
                    logout();
                }
                else
                {
                    login();
                }
            }
        } );

        changeButtonState();
    }

    private void logout()
    {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences( this );
        SharedPreferences.Editor editor = pref.edit();
        editor.remove( "access_token" );
        editor.remove( "access_token_secret" );
        editor.remove( "user_name" );
        // commit writes synchronously, so the session is already cleared when changeButtonState
        // refreshes the labels.
        editor.commit();

        changeButtonState();
    }

    private void share()
    {
        // The task is created first so the cancel listener can refer to it through the final
        // local.
        final ShareTask shareTask = new ShareTask();

        // create progress dialog
        mProgressDialog = getProgressDialogInstance( "Sharing..", "Please wait..." );
        // cancel by BACK key
        mProgressDialog.setOnCancelListener( new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel( DialogInterface dialog )
            {
                // cancel(true) may interrupt the running work; AsyncTask then skips onPostExecute,
                // so no result alert appears after the user backs out.
                if( !shareTask.isCancelled() )
                    shareTask.cancel( true );
            }
        } );
        mProgressDialog.show();

        // Runs doInBackground off the main thread with no arguments, so urls is empty.
        shareTask.execute();
    }

    /**
     * flag chooses the action after OK: above zero finishes the activity, zero starts share(), and
     * below zero only dismisses the alert. For example, success passes 1, so OK closes the screen.
     */
    private void showAlert( String title, String message, final int flag )
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder( TwitterShareActivity.this );
        alertDialog.setTitle( title );
        alertDialog.setMessage( message );
        alertDialog.setPositiveButton( "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick( DialogInterface dialog, int which )
            {
                dialog.dismiss();

                if( flag > 0 )
                {
                    finish();
                }
                else if( flag == 0 )
                {
                    share();
                }
            }
        } );
        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    private void showToast( String info )
    {
        Toast.makeText( mContext, info, Toast.LENGTH_SHORT ).show();
    }

    public void login()
    {
        Intent in = new Intent( mContext, TwitterLoginBrowserActivity.class );
        // Request code 1; onActivityResult ignores both codes and relies only on the stored
        // session.
        startActivityForResult( in, 1 );
    }

    /**
     * Handles the return from the login activity. If the session is valid, the user name is shown;
     * otherwise an alert reports that authorization failed.
     */
    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        super.onActivityResult( requestCode, resultCode, data );

        if( TwitterConnect.isSessionValid( mContext ) )
        {
            setStateText();
        }
        else
        {
            // Login failed
            authorizeFail();
        }
        changeButtonState();
    }

    private void setStateText()
    {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences( this );
        // Missing names default to "", so the welcome text appears only for a non-empty stored
        // name; otherwise the current text stays.
        String user_name = pref.getString( "user_name", "" );

        if( user_name != null && user_name.length() > 0 )
            mTextView_State.setText( "Welcome " + user_name + " !" );
    }

    private class ShareTask extends AsyncTask<String, String, Boolean>
    {
        private String getTweet()
        {
            // Example: a caption of "  hi  " is posted as "hi".
            return mEditText_Caption.getText().toString().trim();
        }

        @Override
        protected Boolean doInBackground( String... urls )
        {
            Boolean returnValue = false;
            TwitterConnect tc = new TwitterConnect( mContext );

            // A new client is built on every share from the stored tokens; missing tokens become
            // empty strings.
            ConfigurationBuilder builder = new ConfigurationBuilder();
            builder.setOAuthConsumerKey( "YOUR_CONSUMER_KEY" );
            builder.setOAuthConsumerSecret( "YOUR_CONSUMER_SECRET" );
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences( TwitterShareActivity.this );
            String access_token = pref.getString( "access_token", "" );
            String access_token_secret = pref.getString( "access_token_secret", "" );
            builder.setOAuthAccessToken( access_token );
            builder.setOAuthAccessTokenSecret( access_token_secret );

            Configuration configuration = builder.build();
            // Stored in static TwitterConnect fields, so other code that reads them sees this
            // latest client.
            TwitterConnect.twitter = new TwitterFactory( configuration ).getInstance();

            try
            {
                // Inside the try block, so a token failure is reported as a failed share, not a
                // crash.
                TwitterConnect.accessToken = TwitterConnect.twitter.getOAuthAccessToken();

                // The photo is chosen by static state held in Utils and PhotoSharingActivity,
                // which must already name an existing modified file.
                File file = new File(Utils.MODIFIED_DIR + "/" +PhotoSharingActivity.mPhotoInfo.strName);
                InputStream is = new FileInputStream( file );
                String tweet = getTweet();
                Log.d(TAG, "###   tweet : " + tweet);
                
                // The boolean from TwitterContribute becomes the task result shown in
                // onPostExecute.
                returnValue = tc.TwitterContribute( "SkyderAlert", is, tweet );
            }
            catch( Exception e )
            {
                // Any exception, including a missing photo file or a null photo record, turns into
                // a failed-share alert.
                returnValue = false;
                Log.e( TAG, "exception in share", e );
            }

            return returnValue;
        }

        @Override
        protected void onPostExecute( Boolean result )
        {
            super.onPostExecute( result );

            // Guards against a dialog the user has already dismissed.
            if( mProgressDialog.isShowing() )
                mProgressDialog.dismiss();

            if( result )
            {
                String title = "Share Success!";
                String message = "You have shared this application to Twitter!";
                showAlert( title, message, 1 );
            }
            else
            {
                String title = "Share Failed!";
                String message = "Fail to share to Twitter!";
                showAlert( title, message, -1 );
            }
        }

    }

    /**
     * Copies a raw resource one byte at a time into memory and decodes it with the platform
     * default charset; on an IOException it returns whatever was read before the error.
     */
    private String readTxt( int inResId )
    {
        InputStream is = getResources().openRawResource( inResId );

        System.out.println( is );
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        int i;
        try
        {
            i = is.read();
            // read() returns -1 at end of stream, which ends the copy.
            while( i != -1 )
            {
                baos.write( i );
                i = is.read();
            }
            is.close();
        }
        catch( IOException e )
        {
            e.printStackTrace();
        }

        return baos.toString();
    }
}
