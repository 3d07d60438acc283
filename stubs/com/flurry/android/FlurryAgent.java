/*
 * Stand-in for the Flurry analytics SDK's FlurryAgent (an outside analytics service, not rebuilt).
 * The served SDK has no onStartSession(Context, String); this keeps only the two calls the screens
 * make and counts the sessions that are open, sending nothing anywhere.
 */
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent
{
	private static int sOpenSessions = 0;

	private FlurryAgent()
	{
	}

	public static synchronized void onStartSession(Context context, String apiKey)
	{
		++sOpenSessions;
	}

	public static synchronized void onEndSession(Context context)
	{
		if (sOpenSessions > 0)
			--sOpenSessions;
	}

}
