/*
 * Holds one WindowManager.LayoutParams object for the whole process, made when the application
 * object is built.
 */
package com.zendaren.gunshootscream;

import android.app.Application;
import android.view.WindowManager;

/**
 * Keeps the one set of window layout params that the floating view is placed with.
 */
public class MyApplication extends Application
{
	private WindowManager.LayoutParams mLayoutParams = new WindowManager.LayoutParams();

	public WindowManager.LayoutParams getLayoutParams()
	{
		// Always returns the same instance, so a change made by one caller is seen by every other
		// caller.
		return mLayoutParams;
	}
}
