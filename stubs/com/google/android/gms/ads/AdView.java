/*
 * Stand-in for the ad service's banner view (the real ad SDK is not served here).
 * It is an empty View: it loads nothing, shows nothing and never calls back.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	/** Takes no room, since it shows nothing. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The stub always measures to zero; the real banner measures to its ad's size.
		setMeasuredDimension(0, 0);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest adRequest) {
	}
}
