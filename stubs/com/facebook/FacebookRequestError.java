/*
 * Stand-in for the Facebook SDK 3.x FacebookRequestError (a sign-in service over https, not
 * rebuilt): the error a stand-in Request answers with.
 */
package com.facebook;

public final class FacebookRequestError
{
	private final String mErrorMessage;

	FacebookRequestError(String errorMessage)
	{
		mErrorMessage = errorMessage;
	}

	public String getErrorMessage()
	{
		return mErrorMessage;
	}
}
