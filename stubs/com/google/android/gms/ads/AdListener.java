// Stand-in for the AdMob SDK's AdListener, which is not served here. Not the real SDK: the
// stand-in ads never load, so neither callback is ever made.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
