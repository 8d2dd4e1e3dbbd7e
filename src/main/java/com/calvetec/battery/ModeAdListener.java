package com.calvetec.battery;

import com.google.android.gms.ads.AdListener;

class ModeAdListener extends AdListener {
	
	final BT_Mode_Setting_List owner;
	
	ModeAdListener(BT_Mode_Setting_List bt_mode_setting_list) {
		owner = bt_mode_setting_list;
	}

	public void a() {
		super.a();
	}

	@Override
	public void onAdFailedToLoad(int i) {
		super.onAdFailedToLoad(i);
	}

	public void b() {
		super.b();
	}

	public void c() {
		super.c();
	}

	public void d() {
		super.d();
		// Math.random() is below 1, so k is 0..9 and owner.interstitialAd.a() runs only for 8 or
		// 9, about one time in five.
		int k = (int) (10D * Math.random());
		if (k > 7)
			owner.interstitialAd.a();
	}
}
