/*
 * Stand-in for the ad service's full-screen ad (the real ad SDK is not served here). It loads and
 * shows nothing and never calls its listener by itself.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest adRequest) {
	}

	/**
	 * The listener is dropped here; the real ad keeps it and calls it.
	 */
	public void setAdListener(AdListener adListener) {
	}

	/** Shows the ad; the stand-in has none to show. */
	public void show() {
	}
}
