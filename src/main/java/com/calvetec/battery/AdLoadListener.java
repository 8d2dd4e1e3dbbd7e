/*
 * Shows the ad held by its BT_Charge owner at random once that ad reports it has loaded.
 */
package com.calvetec.battery;

import com.google.android.gms.ads.AdListener;

/**
 * Listener of the charge screen's interstitial. Once the ad has loaded it is shown about one time
 * in five, as on the mode list.
 */
class AdLoadListener extends AdListener {
	
	final BT_Charge owner;
	
	AdLoadListener(BT_Charge charge) {
		owner = charge;
	}

	public void onAdLoaded() {
		super.onAdLoaded();
		// Math.random() scaled by 10 and truncated gives 0 to 9, and only 8 and 9 pass the test
		// below, which is 2 of 10 outcomes.
		int k = (int) (10D * Math.random());
		if (k > 7)
			owner.interstitialAd.show();
	}
}
