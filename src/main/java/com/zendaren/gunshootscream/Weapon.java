/*
 * Describes one weapon's images, text and sounds, and plays its selection and firing sounds
 * through a SoundPlayer. That player is supplied later with setSoundPlayer, which must be called
 * before either play method. Instances are made only through Builder, which fills one Weapon and
 * returns it from create().
 */
package com.zendaren.gunshootscream;

import com.zendaren.gunshootscream.util.SoundPlayer;

import java.util.Random;

public class Weapon
{
	private Random mRand = new Random();
	public int mBgColor;// 背景颜色
	public String mDanrong;// 弹容

	public String mName; // 名字
	public String mInfo; // 信息说明
	// 资源文件
	public int mIconResId; // 武器图标
	public int mImgResId; // 武器图片
	public int mFireResId; // 武器开火图片
	public int mSSound; // 武器选择时的声音
	public int[] mFSound; // 武器发射的声音
	public SoundPlayer mSPlayer;
	public static int NO_SOUND = -1;

	private int mLastPlaySound;
	private int mPlaySameSound = 0;

	private Weapon()
	{

	}

	public void setSoundPlayer(SoundPlayer sp)
	{
		mSPlayer = sp;
	}

	public int playSelectedSound()
	{
		int id;

		if (mSSound == NO_SOUND)
		{
			id = NO_SOUND;
		}
		else
		{
			mSPlayer.load(mSSound);
			mSPlayer.play();
			id = mSSound;
		}

		return id;
	}

	/**
	 * With several fire sounds, a random index is chosen and the same sound plays at most twice in
	 * a row. After last = 0, drawing 0 raises the counter to 1 and plays it again. Drawing 0 once
	 * more reaches 2, so the index is redrawn until it differs and the counter resets. With one
	 * sound, index 0 is always used, and an empty array throws on mFSound[0].
	 */
	public int playFightSound()
	{
		int length = mFSound.length;
		int m = 0;
		if (length > 1)
		{// 如果有多个声音
			m = mRand.nextInt(length);// 生成随机数
			if (m == mLastPlaySound)
			{
				mPlaySameSound++;
				if (mPlaySameSound >= 2)
				{
					do
					{
						m = mRand.nextInt(length);
					}
					while (m == mLastPlaySound);
					mPlaySameSound = 0;
				}
			}
			else
			{
				mPlaySameSound = 0;
			}
		}
		mSPlayer.load(mFSound[m]);
		mSPlayer.play();
		mLastPlaySound = m;
		return mFSound[m];
	}

	public void release()
	{
		mSPlayer.release();
	}

	public static class Builder
	{
		Weapon mWp = new Weapon();

		public Builder()
		{

		}

		/**
		 * Returns the same instance on every call, so a setter called after create() still changes
		 * the Weapon already handed out.
		 */
		public Weapon create()
		{
			return mWp;
		}

		public Builder setWeaponName(String wName)
		{
			mWp.mName = wName;
			return this;
		}

		public Builder setImgRes(int imgResId)
		{
			mWp.mImgResId = imgResId;
			return this;
		}

		public Builder setSelectedSound(int slctSound)
		{
			mWp.mSSound = slctSound;
			return this;
		}

		public Builder setFightSounds(int[] fSounds)
		{
			mWp.mFSound = fSounds;
			return this;
		}

		public Builder setIconResId(int resId)
		{
			mWp.mIconResId = resId;
			return this;
		}

		public Builder setFireResId(int fireresId)
		{
			mWp.mFireResId = fireresId;
			return this;
		}

		public Builder setDanrong(String danrong)
		{
			mWp.mDanrong = danrong;
			return this;
		}

		public Builder setwpInfo(String wInfo)
		{
			mWp.mInfo = wInfo;
			return this;
		}

		public Builder setBackgroundColor(int color)
		{
			mWp.mBgColor = color;
			return this;
		}

	}
}
