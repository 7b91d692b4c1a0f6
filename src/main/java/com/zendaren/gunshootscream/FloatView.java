/*
 * An ImageView with only the plain context constructor; it adds no behaviour of its own.
 */
package com.zendaren.gunshootscream;

import android.content.Context;
import android.widget.ImageView;

/**
 * The image that createFloatView places over other windows.
 */
public class FloatView extends ImageView
{
	public FloatView(Context context)
	{
		super(context);
	}
}
