/*
 * Stand-in for the Facebook SDK 3.x GraphObject (a sign-in service over https, not rebuilt).
 */
package com.facebook.model;

public interface GraphObject
{
	Object getProperty(String propertyName);
}
