// Stand-in for the AdMob SDK's AdRequest, which is not served here. Not the real SDK: it carries
// nothing, and no ad is ever loaded with it.
package com.google.android.gms.ads;

public class AdRequest {

	private AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
