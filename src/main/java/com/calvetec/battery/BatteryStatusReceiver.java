package com.calvetec.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.calvetec.battery.model.AppSettings;
import com.calvetec.battery.viewpagerdemo.BatteryPagerAdapter;

/**
 * Copies each battery broadcast into the owner's fields and AppSettings.BatteryState, then
 * rebuilds the pager from those values.
 */
class BatteryStatusReceiver extends BroadcastReceiver {
	
	final BT_Details owner;
	
	BatteryStatusReceiver(BT_Details bt_details) {
		owner = bt_details;
	}

	public void onReceive(
			Context context, Intent intent) {
		 
		// Missing int extras default to 0 here and in the reads below.
		owner.unusedX = intent.getIntExtra("health", 0);
		Log.e("health",""+owner.unusedX);
		owner.unusedY = intent.getIntExtra("icon-small", 0);
		Log.e("icon_small",""+owner.unusedY);
		owner.unusedA = intent.getIntExtra("plugged", 0);
		Log.e("plugged",""+owner.unusedA);
		// Assumes the intent carries an extras bundle; present and technology are read from it
		// directly.
		owner.flagB = intent.getExtras().getBoolean("present");
		Log.e("present",""+owner.flagB);
		owner.status = intent.getExtras().getString("technology");
		Log.e("technology",""+owner.status);
		owner.unusedF = intent.getIntExtra("temperature", 0);
		Log.e("temperature",""+owner.unusedF);
		owner.unusedG = intent.getIntExtra("voltage", 0);
		Log.e("voltage",""+owner.unusedG);
		owner.unusedZ = intent.getIntExtra("level", 0);
		Log.e("level",""+owner.unusedZ);
		owner.unusedE = intent.getIntExtra("status", 0);
		Log.e("status",""+owner.unusedE);
		owner.unusedD = intent.getIntExtra("scale", 0);
		Log.e("scale",""+owner.unusedD);
		AppSettings.batteryState.setHealth(owner.unusedX);
		AppSettings.batteryState.setLevel(owner.unusedZ);
		AppSettings.batteryState.setPlugged(owner.unusedA);
		AppSettings.batteryState.setScale(owner.unusedD);
		AppSettings.batteryState.setStatus(owner.unusedE);
		AppSettings.batteryState.setTechnology(owner.status);
		AppSettings.batteryState.setTemperature(owner.unusedF);
		AppSettings.batteryState.setVoltage(owner.unusedG);
		
		// A new adapter is built on every broadcast, so each pager page is created from the latest
		// values.
		owner.pagerAdapter = new BatteryPagerAdapter(owner.fragmentManager, owner);
		owner.pager.setAdapter(owner.pagerAdapter);
	}
}
