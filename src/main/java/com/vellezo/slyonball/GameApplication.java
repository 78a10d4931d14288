/*
 * Adds nothing to application startup, since onCreate only calls the superclass.
 */
package com.vellezo.slyonball;

import android.app.Application;

public class GameApplication extends  Application
{
	@Override
	public void onCreate()
	{
		super.onCreate();
	}
}
