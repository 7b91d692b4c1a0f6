/*
 * Wraps one screen-bright wake lock, made at construction; acquire and release pass straight to
 * it.
 */
package com.zendaren.gunshootscream.util;

import android.content.Context;
import android.os.PowerManager;

/**
 * Keeps the screen on while held: a PowerManager wake lock named by the given tag. Not counted, so
 * one release undoes any number of acquires.
 */
public class WakeLocker
{
	private PowerManager.WakeLock mWakeLock;

	/**
	 * SCREEN_BRIGHT_WAKE_LOCK is deprecated in the platform.
	 */
	@SuppressWarnings("deprecation")
	public WakeLocker(Context context, String tag)
	{
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, tag);
		// With counting on, each acquire would need its own release before the lock let go.
		mWakeLock.setReferenceCounted(false);
	}

	public void acquire()
	{
		mWakeLock.acquire();
	}

	public void release()
	{
		mWakeLock.release();
	}
}
