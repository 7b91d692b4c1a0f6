// Stand-in for the Appodeal ad SDK, which is not served here. Not the real SDK: nothing is cached
// or loaded, so isLoaded() is always false and showBanner shows nothing.
package com.appodeal.ads;

import android.app.Activity;

public class Appodeal {

	public static void setAutoCache(boolean autoCache) {
	}

	public static void setOnLoadedTriggerBoth(boolean onLoadedTriggerBoth) {
	}

	/**
	 * Ignores key and callbacks; Appodeal's initialize starts the SDK.
	 */
	public static void initialize(Activity activity, String appKey, AppodealCallbacks callbacks) {
	}

	public static boolean isLoaded() {
		return false;
	}

	public static void showBanner(Activity activity) {
	}
}
