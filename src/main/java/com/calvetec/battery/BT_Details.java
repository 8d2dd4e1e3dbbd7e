/*
 * Hosts a swipeable set of battery pages: a BatteryPagerAdapter backed by the support
 * FragmentManager feeds the ViewPager, and a CirclePageIndicator follows the current page. Header
 * tabs lead back to the main screen, to the charge screen and to the mode list through their
 * listeners. A BatteryStatusReceiver for ACTION_BATTERY_CHANGED is registered at the end of
 * onCreate and unregistered in onDestroy, so it lives as long as the activity.
 */
package com.calvetec.battery;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calvetec.battery.viewpagerdemo.BatteryPageChangeListener;
import com.calvetec.battery.viewpagerdemo.BatteryPagerAdapter;
import com.calvetec.battery.viewpagerdemo.CirclePageIndicator;
import com.greenbooster.battery.R;

public class BT_Details extends FragmentActivity {
	boolean present;
	private LinearLayout detailsLayout;
	private Animation slideAnimation;
	String technology;
	int level =0,iconSmall,health;
	int plugged,scale,status,temperature,voltage;
	ViewPager pager;
	BatteryPagerAdapter pagerAdapter;
	private CirclePageIndicator indicator;
	private ImageView batteryButton, chargeButton, modeButton;
	private LinearLayout batteryTab, chargeTab, modeTab;
	private int deviceSizeFlag;
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	private BatteryPageChangeListener indicatorRef;
	private float density;
	FragmentManager fragmentManager;
    private FrameLayout adContainer;
	
	/**
	 * Holds a reference to this activity and is registered once, in onCreate.
	 */
	private BroadcastReceiver batteryReceiver = new BatteryStatusReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bt_details);	
		adContainer = (FrameLayout)findViewById(R.id.adView);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefsEditor = prefs.edit();
		detailsLayout = (LinearLayout) findViewById(R.id.llbt_details);
		slideAnimation = AnimationUtils.loadAnimation(this,
				R.anim.slide_in_right);
		detailsLayout.startAnimation(slideAnimation);
		deviceSizeFlag = prefs.getInt("devicesize_flag",0);
		pager = (ViewPager) findViewById(R.id.pager);
		indicator = (CirclePageIndicator) findViewById(R.id.indicator);

		density = getResources().getDisplayMetrics().density;
		 fragmentManager = getSupportFragmentManager();
		// The adapter is given the FragmentManager to manage the page fragments and is set on the
		// pager before the indicator is attached to it.
		pagerAdapter = new BatteryPagerAdapter(fragmentManager, this);

		pager.setAdapter(pagerAdapter);
		indicatorRef = indicator;

		indicator.setViewPager(pager);

		// Radius and stroke width are given in dp and multiplied by density to get pixels: at
		// density 2.0 the radius is 20 px and the stroke 4 px.
		indicator.setRadius(10 * density);
		indicator.setPageColor(0x880000FF);
		indicator.setFillColor(0xFF62C7E5);
		indicator.setStrokeColor(Color.BLACK);
		indicator.setStrokeWidth(2 * density);
		
		batteryButton = (ImageView) findViewById(R.id.imgbtnBattery);
		chargeButton = (ImageView) findViewById(R.id.imgbtnCharge);
		modeButton = (ImageView) findViewById(R.id.imgbtnMode);
		batteryTab = (LinearLayout) findViewById(R.id.llBattery);
		chargeTab = (LinearLayout) findViewById(R.id.llCharge);
		modeTab = (LinearLayout) findViewById(R.id.llMode);

		// header tabs: none is highlighted on this screen
		chargeTab.setBackgroundResource(R.drawable.gradient_header_tab);
		batteryTab.setBackgroundResource(R.drawable.gradient_header_tab);
		modeTab.setBackgroundResource(R.drawable.gradient_header_tab);

		// Each tab listener is constructed with this activity as its context.
		batteryTab.setOnClickListener(new BackToMainListener(this));
		chargeTab.setOnClickListener(new OpenChargeListener(this));
		modeTab.setOnClickListener(new DetailsToModeListClickListener(this));

		// Because it is registered in onCreate rather than onResume, updates keep arriving while
		// the activity is in the background; the sticky broadcast delivers the current state at
		// once.
		registerReceiver(batteryReceiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onDestroy() {

		
        // The try keeps a failed unregister from skipping super.onDestroy; the exception is only
        // logged.
        try {
		if (batteryReceiver != null)
			unregisterReceiver(batteryReceiver);
		
        }
        catch(Exception e)
        {
            Log.e("batteryInfoReceiver unregisterReceiver Exception",e.toString());
        }
		super.onDestroy();
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

}
