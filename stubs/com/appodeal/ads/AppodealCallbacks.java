// Stand-in for the Appodeal ad SDK's callbacks, which are not served here. Not the real SDK: the
// stand-in never loads an ad, so none of these is ever called.
package com.appodeal.ads;

public interface AppodealCallbacks {

	void onAdLoaded(boolean type);

	void onAdFailedToLoad();

	void onAdShown();

	void onAdClicked();

	void onAdClosed();
}
