/*
 * Stand-in for the Facebook SDK 3.x (a sign-in service over https, not rebuilt): the states of a
 * stand-in Session.
 */
package com.facebook;

public enum SessionState
{
	OPENED,
	CLOSED
}
