/*
 * Stand-in for the ad service's listener (the real ad SDK is not served here). Every callback is
 * empty, and the stand-in ads never call them by themselves.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}

	public void onAdLeftApplication() {
	}

	public void onAdOpened() {
	}

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
