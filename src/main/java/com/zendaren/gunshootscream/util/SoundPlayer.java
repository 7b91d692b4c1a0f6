/*
 * Wraps one MediaPlayer at most: load creates it from a raw resource and release frees it. play
 * and isPlaying treat a missing player as silence.
 */
package com.zendaren.gunshootscream.util;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays one raw sound resource at a time with MediaPlayer. load replaces the sound loaded before.
 */
public class SoundPlayer
{
	private Context mContext;
	private MediaPlayer mPlayer;

	public SoundPlayer(Context context)
	{
		mContext = context;
	}

	public void load(int resId)
	{
		// Frees the previous player first, so only one is ever held open.
		release();
		// null when the resource cannot be played
		mPlayer = MediaPlayer.create(mContext, resId);
	}

	public void play()
	{
		if (mPlayer != null)
		{
			mPlayer.start();
		}
	}

	public boolean isPlaying()
	{
		return mPlayer != null && mPlayer.isPlaying();
	}

	public void release()
	{
		if (mPlayer != null)
		{
			mPlayer.release();
			// Clearing the field makes a second release, or a play after release, do nothing.
			mPlayer = null;
		}
	}
}
