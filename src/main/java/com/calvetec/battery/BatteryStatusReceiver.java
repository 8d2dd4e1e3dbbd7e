/*
 * Battery broadcast receiver owned by BT_Details, with no state of its own. Each broadcast is
 * written straight into that activity's public fields and the shared battery state. It then
 * replaces the activity's pager adapter, so the activity's fragmentManager and pager must already
 * be set before the first broadcast arrives.
 */
package com.calvetec.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.calvetec.battery.model.AppSettings;
import com.calvetec.battery.viewpagerdemo.BatteryPagerAdapter;

/**
 * Copies each battery broadcast into the owner's fields and AppSettings.batteryState, then
 * rebuilds the pager from those values.
 */
class BatteryStatusReceiver extends BroadcastReceiver {
	
	final BT_Details owner;
	
	BatteryStatusReceiver(BT_Details bt_details) {
		owner = bt_details;
	}

	public void onReceive(
			Context context, Intent intent) {
		 
		// Missing int extras fall back to 0, so an incomplete broadcast shows up as zero health,
		// level and so on rather than failing.
		owner.health = intent.getIntExtra("health", 0);
		Log.e("health",""+owner.health);
		owner.iconSmall = intent.getIntExtra("icon-small", 0);
		Log.e("icon_small",""+owner.iconSmall);
		owner.plugged = intent.getIntExtra("plugged", 0);
		Log.e("plugged",""+owner.plugged);
		owner.present = intent.getExtras().getBoolean("present");
		Log.e("present",""+owner.present);
		owner.technology = intent.getExtras().getString("technology");
		Log.e("technology",""+owner.technology);
		// Android reports battery temperature in tenths of a degree Celsius and voltage in
		// millivolts; both are stored unconverted.
		owner.temperature = intent.getIntExtra("temperature", 0);
		Log.e("temperature",""+owner.temperature);
		owner.voltage = intent.getIntExtra("voltage", 0);
		Log.e("voltage",""+owner.voltage);
		owner.level = intent.getIntExtra("level", 0);
		Log.e("level",""+owner.level);
		owner.status = intent.getIntExtra("status", 0);
		Log.e("status",""+owner.status);
		// Level is meaningful only against scale: a level of 45 with a scale of 100 is 45 percent.
		owner.scale = intent.getIntExtra("scale", 0);
		Log.e("scale",""+owner.scale);
		AppSettings.batteryState.setHealth(owner.health);
		AppSettings.batteryState.setLevel(owner.level);
		AppSettings.batteryState.setPlugged(owner.plugged);
		AppSettings.batteryState.setScale(owner.scale);
		AppSettings.batteryState.setStatus(owner.status);
		AppSettings.batteryState.setTechnology(owner.technology);
		AppSettings.batteryState.setTemperature(owner.temperature);
		AppSettings.batteryState.setVoltage(owner.voltage);
		
		// The adapter is built only after both the owner fields and AppSettings.batteryState hold
		// this broadcast's values, so the rebuilt pages see the current reading.
		owner.pagerAdapter = new BatteryPagerAdapter(owner.fragmentManager, owner);
		owner.pager.setAdapter(owner.pagerAdapter);
	}
}
