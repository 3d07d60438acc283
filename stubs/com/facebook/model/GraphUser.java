/*
 * Stand-in for the Facebook SDK 3.x GraphUser (a sign-in service over https, not rebuilt).
 */
package com.facebook.model;

public interface GraphUser extends GraphObject
{
	String getFirstName();
}
