package com.calvetec.battery;

import android.annotation.TargetApi;
import android.app.Application;
import android.os.Build;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.greenbooster.battery.R;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class MyApplication extends Application {
	
	private AdView adView = null;
	@Override
	public void onCreate() {
		super.onCreate();
	}

	public AdView getAdView(){
		// Built lazily on first call with the application context, so it is tied to no activity.
		// Later calls return the same view, taken out of the screen that held it before.
		if(adView!=null && adView.getParent()!=null){
			((ViewGroup)adView.getParent()).removeView(adView);
		}
		if(adView==null){
			adView = new AdView(getApplicationContext());
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(getString(R.string.banner));
			AdRequest adRequest = new AdRequest.Builder().build();
		    adView.loadAd(adRequest);
		}
		return adView;
	}
	
}
