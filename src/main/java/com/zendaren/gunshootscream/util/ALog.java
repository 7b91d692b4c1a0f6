/*
 * Forwards debug messages to android.util.Log.d unchanged, under the caller's tag.
 */
package com.zendaren.gunshootscream.util;

import android.util.Log;

/**
 * The app's log calls go through here.
 */
public class ALog
{
	public static void d(String tag, String msg)
	{
		Log.d(tag, msg);
	}
}
