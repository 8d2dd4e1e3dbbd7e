package com.calvetec.battery;

import com.google.android.gms.ads.AdListener;

class ModeAdListener extends AdListener {
	
	final BT_Mode_Setting_List owner;
	
	ModeAdListener(BT_Mode_Setting_List bt_mode_setting_list) {
		owner = bt_mode_setting_list;
	}

	public void onAdClosed() {
		super.onAdClosed();
	}

	@Override
	public void onAdFailedToLoad(int i) {
		super.onAdFailedToLoad(i);
	}

	public void onAdLeftApplication() {
		super.onAdLeftApplication();
	}

	public void onAdOpened() {
		super.onAdOpened();
	}

	public void onAdLoaded() {
		super.onAdLoaded();
		// Math.random() is below 1, so k is 0..9 and owner.interstitialAd.show() runs only for 8 or
		// 9, about one time in five.
		int k = (int) (10D * Math.random());
		if (k > 7)
			owner.interstitialAd.show();
	}
}
