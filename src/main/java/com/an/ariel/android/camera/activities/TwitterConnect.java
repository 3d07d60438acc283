package com.an.ariel.android.camera.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.InputStream;

import twitter4j.StatusUpdate;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.auth.AccessToken;

public class TwitterConnect
{
    private static final String         TAG                = "TwitterConnect";

    // Set by the share task before it calls TwitterContribute.
    public static Twitter               twitter;
    public static AccessToken           accessToken;

    private Context                     mContext;

    public TwitterConnect( Context context )
    {
        mContext = context;
    }

    /**
     * A session is valid while the default preferences hold both parts of the access token that
     * the login browser stored and logout removes.
     */
    public static boolean isSessionValid( Context context )
    {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences( context );
        String access_token = pref.getString( "access_token", "" );
        String access_token_secret = pref.getString( "access_token_secret", "" );

        return access_token.length() > 0 && access_token_secret.length() > 0;
    }

    /**
     * Posts strTweet with the picture read from is, attached as media named strName.
     */
    public boolean TwitterContribute( String strName, InputStream is, String strTweet )
    {
        StatusUpdate status = new StatusUpdate( strTweet );
        status.setMedia( strName, is );

        try
        {
            twitter.updateStatus( status );
        }
        catch( TwitterException e )
        {
            Log.e( TAG, "tweet failed", e );
            return false;
        }

        return true;
    }
}
