/*
 * A Dialog built with a theme resource and a ready-made view as its content.
 */
package com.zendaren.gunshootscream;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * A dialog that shows the given view in the given style. Every caller passes 0 for width and
 * height, so the dialog takes the size of its view.
 */
public class mydialogshow extends Dialog
{
	public mydialogshow(Context context, int width, int height, View layout, int style)
	{
		super(context, style);
		// The content is set in the constructor, so the dialog can be shown as soon as it is
		// built.
		setContentView(layout);
	}
}
