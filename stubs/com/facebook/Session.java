/*
 * Stand-in for the Facebook SDK 3.x Session (a sign-in service over https, not rebuilt). It opens
 * at once for a local stand-in user, with no network and no login screen, and tells its callback
 * on the main thread, as the SDK does.
 */
package com.facebook;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Session
{
	public interface StatusCallback
	{
		void call(Session session, SessionState state, Exception exception);
	}

	private static Session sActiveSession;
	private SessionState mState;
	private StatusCallback mCallback;

	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback)
	{
		Session session = new Session();
		session.mCallback = callback;
		setActiveSession(session);
		session.setState(SessionState.OPENED);
		return session;
	}

	public static final Session getActiveSession()
	{
		return sActiveSession;
	}

	public static final void setActiveSession(Session session)
	{
		sActiveSession = session;
	}

	public final boolean isOpened()
	{
		return mState == SessionState.OPENED;
	}

	public final void closeAndClearTokenInformation()
	{
		setState(SessionState.CLOSED);
	}

	private void setState(final SessionState state)
	{
		mState = state;
		if (mCallback == null)
			return;
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				mCallback.call(Session.this, state, null);
			}
		});
	}
}
