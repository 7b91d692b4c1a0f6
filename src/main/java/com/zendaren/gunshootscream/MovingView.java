/*
 * Draws a fixed background and a bullet-hole image at every point the user has tapped, then plays
 * the chosen weapon's fire sound. Each tap is stored in the coordinate arrays and calls
 * invalidate(). onDraw then reads the saved weapon index from preferences and looks up the shared
 * Weapon. It redraws every stored hole before playing one shot sound. Stored taps are never
 * removed, so earlier holes stay on screen.
 */
package com.zendaren.gunshootscream;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zendaren.gunshootscream.util.SoundPlayer;

public class MovingView extends View
{

	private Paint mPaint = new Paint(); // 画笔
	private Context mcontext;
	private Bitmap alterBitmap; // 存成图层
	private Bitmap backgroundBitmap;
	private Canvas mCanvas;
	private Weapon mWeapon;
	private Bitmap mBitmap; // 子弹图片

	private int bmpWidth; // 图片的宽和高
	private int bmpHeight;

	private int bmpWidth1;
	private int bmpHeight1;

	private int touchCount = 0;

	public int n;
	// 定义数组一次存放多个点
	private float touchXs[] = new float[1000];
	private float touchYs[] = new float[1000];
	private float drawXs[] = new float[1000];
	private float drawYs[] = new float[1000];
	private int mAction;
	private SoundPlayer mSPlayer;
	private SharedPreferences prefs;

	// 该构造函数一定要实现，因为该函数是在XML布局文件中调用的
	public MovingView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mcontext = context;
		mAction = 1;

		touchXs[0] = 400;
		touchYs[0] = 500;

		// onDraw reads the weapon index from this preference file on every pass, so a choice saved
		// elsewhere takes effect at the next redraw.
		prefs = context.getSharedPreferences("daguanka",
				Context.MODE_PRIVATE);
		mSPlayer = new SoundPlayer(mcontext);
	}

	public MovingView(Context context)
	{
		super(context);
		mcontext = context;
	}

	public MovingView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		mcontext = context;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{

		int position = prefs.getInt("POSITION", 0);
		mWeapon = WeaponData.weapons[position];
		mWeapon.setSoundPlayer(mSPlayer);
		backgroundBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.ba2);
		canvas.drawBitmap(backgroundBitmap, 50, 0, mPaint);

		Bitmap bmHole = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.hole5);
		bmpWidth1 = bmHole.getWidth(); // 一个点弹孔的大小
		bmpHeight1 = bmHole.getHeight();

		// All holes are re-centred and redrawn on every pass because the view is repainted from
		// scratch. For example, with a 40-pixel-wide hole, a tap at x = 100 draws the image from x
		// = 80. The fire sound plays once per pass whenever any tap is stored, not once per hole.
		if (touchCount > 0)
		{
			for (int i = 1; i <= touchCount; i++)
			{

				drawXs[i] = touchXs[i] - bmpWidth1 / 2;
				drawYs[i] = touchYs[i] - bmpHeight1 / 2;
				super.onDraw(canvas);
				canvas.drawBitmap(bmHole, drawXs[i], drawYs[i], mPaint);
			}
			mWeapon.playFightSound();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// 得到动作
		int action = event.getAction();

		switch (action)
		{
		case MotionEvent.ACTION_UP:
			break;
		case MotionEvent.ACTION_DOWN:
			// Incremented first, so taps fill slots from 1, where the drawing loop starts. Once the
			// slots are full, each new tap takes the last one.
			touchCount = Math.min(touchCount + 1, touchXs.length - 1);
			touchXs[touchCount] = event.getX();
			touchYs[touchCount] = event.getY();
			invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		}
		// Returning true keeps this view receiving the rest of each gesture.
		return true;
	}
}
