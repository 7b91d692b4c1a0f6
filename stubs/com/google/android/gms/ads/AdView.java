// Stand-in for the AdMob SDK's AdView, which is not served here. Not the real SDK: an empty view
// that a layout can hold; loadAd loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	/**
	 * Layout ad attributes unread, unlike AdMob's AdView.
	 */
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
	}
}
