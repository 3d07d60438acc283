/*
 * Stand-in for the Facebook SDK 3.x Request (a sign-in service over https, not rebuilt). Nothing
 * leaves the machine: "me" is a local stand-in user, and every post is kept in sPosted, where a
 * test can read it, and answered with a new id; without an open session the answer is an error.
 * Callbacks run on the main thread, as the SDK's executeAsync delivers them.
 */
package com.facebook;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class Request
{
	public interface Callback
	{
		void onCompleted(Response response);
	}

	public interface GraphUserCallback
	{
		void onCompleted(GraphUser user, Response response);
	}

	/** One post the stand-in received: the id it answered, graph path, "message" text, the picture as PNG (or null). */
	public static final class Posted
	{
		public String strId;
		public String strGraphPath;
		public String strMessage;
		public byte[] picture;
	}

	public static final List<Posted> sPosted = new ArrayList<Posted>();
	private static int sNextId = 1;

	private final Session mSession;
	private final String mGraphPath;
	private final Callback mCallback;
	private Bundle mParameters = new Bundle();

	private Request(Session session, String graphPath, Callback callback)
	{
		mSession = session;
		mGraphPath = graphPath;
		mCallback = callback;
	}

	public static Request newUploadPhotoRequest(Session session, Bitmap image, Callback callback)
	{
		Request request = new Request(session, "me/photos", callback);
		request.mParameters.putParcelable("picture", image);
		return request;
	}

	public static Request newStatusUpdateRequest(Session session, String message, Callback callback)
	{
		Request request = new Request(session, "me/feed", callback);
		request.mParameters.putString("message", message);
		return request;
	}

	public static Request newMeRequest(Session session, final GraphUserCallback callback)
	{
		return new Request(session, "me", new Callback()
		{
			public void onCompleted(Response response)
			{
				callback.onCompleted((GraphUser)response.getGraphObject(), response);
			}
		});
	}

	public final Bundle getParameters()
	{
		return mParameters;
	}

	/** The SDK returns its RequestAsyncTask here; the stand-in posts the answer to the main thread. */
	public final void executeAsync()
	{
		final Response response = execute();
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				if (mCallback != null)
					mCallback.onCompleted(response);
			}
		});
	}

	private Response execute()
	{
		if (mSession == null || !mSession.isOpened())
			return new Response(null, new FacebookRequestError("An active access token must be used to query information about the current user."));
		if (mGraphPath.equals("me"))
			return new Response(new StandInObject("1", "Local"), null);

		Posted posted = new Posted();
		posted.strGraphPath = mGraphPath;
		posted.strMessage = mParameters.getString("message");
		Bitmap bmpPicture = mParameters.getParcelable("picture");
		if (bmpPicture != null)
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			bmpPicture.compress(Bitmap.CompressFormat.PNG, 100, out);
			posted.picture = out.toByteArray();
		}
		posted.strId = String.valueOf(sNextId++);
		sPosted.add(posted);
		return new Response(new StandInObject(posted.strId, null), null);
	}

	/** The stand-in's graph objects: an id, and a first name for the stand-in user. */
	private static final class StandInObject implements GraphUser
	{
		private final String mId, mFirstName;

		StandInObject(String id, String firstName)
		{
			mId = id;
			mFirstName = firstName;
		}

		public Object getProperty(String propertyName)
		{
			return propertyName.equals("id") ? mId : propertyName.equals("first_name") ? mFirstName : null;
		}

		public String getFirstName()
		{
			return mFirstName;
		}
	}
}
