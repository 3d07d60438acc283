/*
 * A Twitter login screen for the app's OAuth sign-in. onCreate builds the client and starts
 * RequestTokenTask, which fetches a request token off the main thread and loads its authorization
 * page into the WebView. When the page redirects to CALLBACK_URL, the WebViewClient takes the
 * verifier and starts AccessTokenTask, which needs the same client and mRequestToken to get the
 * access token. The token, its secret and the screen name go into the default SharedPreferences,
 * where TwitterConnect.isSessionValid looks for the first two. The activity finishes with
 * RESULT_OK only after they are stored, and with RESULT_CANCELED on any failure or denial.
 */
package com.an.ariel.android.camera.activities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.an.ariel.android.camera.R;
import com.flurry.android.FlurryAgent;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitter4j.conf.ConfigurationBuilder;

/**
 * Signs the user in to Twitter: the authorization page is shown in the WebView, and its redirect
 * to CALLBACK_URL brings the verifier that is traded for the access token.
 */
public class TwitterLoginBrowserActivity extends Activity
{
    private static final String         TAG                = "TwitterLoginBrowserActivity";
    /**
     * Sent with the request-token call so the authorization page redirects here; URLs are matched
     * against it by prefix.
     */
    private static final String         CALLBACK_URL       = "ariel-camera://twitter-callback";
    private Context                     mContext;

    private WebView                     mWebView;
    private Twitter                     mTwitter;
    /**
     * Set by RequestTokenTask; AccessTokenTask must use this same token with the verifier.
     */
    private RequestToken                mRequestToken;

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
        setContentView( R.layout.twitter_loginbrowser );
        mContext = TwitterLoginBrowserActivity.this;

        mWebView = (WebView)findViewById( R.id.webview );
        mWebView.setWebViewClient( new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading( WebView view, String url )
            {
                // Returning true keeps the WebView from loading the callback URL itself; every
                // other URL returns false and loads normally.
                if( url.startsWith( CALLBACK_URL ) )
                {
                    // A denial comes back without a verifier.
                    String verifier = Uri.parse( url ).getQueryParameter( "oauth_verifier" );
                    if( verifier == null )
                        finishWithResult( RESULT_CANCELED );
                    else
                        new AccessTokenTask().execute( verifier );
                    return true;
                }
                return false;
            }
        } );

        ConfigurationBuilder builder = new ConfigurationBuilder();
        builder.setOAuthConsumerKey( "YOUR_CONSUMER_KEY" );
        builder.setOAuthConsumerSecret( "YOUR_CONSUMER_SECRET" );
        // One client serves both token requests and keeps the request token's state between them.
        mTwitter = new TwitterFactory( builder.build() ).getInstance();

        // Network calls run in AsyncTask background threads; the results come back to the main
        // thread.
        new RequestTokenTask().execute();

        FlurryAgent.onStartSession( mContext, "YOUR_FLURRY_API_KEY" );
    }

    @Override
    protected void onDestroy()
    {
        FlurryAgent.onEndSession( mContext );

        super.onDestroy();
    }

    private void finishWithResult( int resultCode )
    {
        // The caller learns only OK or CANCELED; the token itself is passed through the
        // preferences.
        setResult( resultCode );
        finish();
    }

    /**
     * Asks for a request token and opens its authorization page.
     */
    private class RequestTokenTask extends AsyncTask<Void, Void, RequestToken>
    {
        @Override
        protected RequestToken doInBackground( Void... params )
        {
            try
            {
                return mTwitter.getOAuthRequestToken( CALLBACK_URL );
            }
            catch( TwitterException e )
            {
                Log.e( TAG, "request token failed", e );
                // Null is turned into RESULT_CANCELED in onPostExecute.
                return null;
            }
        }

        @Override
        protected void onPostExecute( RequestToken result )
        {
            if( result == null )
            {
                finishWithResult( RESULT_CANCELED );
                return;
            }

            mRequestToken = result;
            // The user signs in and authorizes on this page inside the WebView.
            mWebView.loadUrl( mRequestToken.getAuthorizationURL() );
        }
    }

    /**
     * Trades the verifier for the access token and stores it with the user's screen name.
     */
    private class AccessTokenTask extends AsyncTask<String, Void, AccessToken>
    {
        @Override
        protected AccessToken doInBackground( String... verifiers )
        {
            try
            {
                // verifiers[0] is the oauth_verifier from the callback URL.
                return mTwitter.getOAuthAccessToken( mRequestToken, verifiers[0] );
            }
            catch( TwitterException e )
            {
                Log.e( TAG, "access token failed", e );
                return null;
            }
        }

        @Override
        protected void onPostExecute( AccessToken result )
        {
            if( result == null )
            {
                finishWithResult( RESULT_CANCELED );
                return;
            }

            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences( mContext ).edit();
            editor.putString( "access_token", result.getToken() );
            editor.putString( "access_token_secret", result.getTokenSecret() );
            editor.putString( "user_name", result.getScreenName() );
            // commit writes synchronously, so the preferences hold the token before the result is
            // set.
            editor.commit();

            finishWithResult( RESULT_OK );
        }
    }
}
