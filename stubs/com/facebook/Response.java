/*
 * Stand-in for the Facebook SDK 3.x Response (a sign-in service over https, not rebuilt): the
 * stand-in's answer to a Request, either a graph object or an error.
 */
package com.facebook;

import com.facebook.model.GraphObject;

public class Response
{
	private final GraphObject mGraphObject;
	private final FacebookRequestError mError;

	Response(GraphObject graphObject, FacebookRequestError error)
	{
		mGraphObject = graphObject;
		mError = error;
	}

	public final FacebookRequestError getError()
	{
		return mError;
	}

	public final GraphObject getGraphObject()
	{
		return mGraphObject;
	}
}
