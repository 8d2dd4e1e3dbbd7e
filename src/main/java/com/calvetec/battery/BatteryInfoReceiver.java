/*
 * Handles a battery-status broadcast by copying each battery extra into the activity's fields,
 * logging each one, and deriving a whole-number percentage. The values are then stored in the
 * shared AppSettings.batteryState, and the activity redraws its level display and option panel
 * from them.
 */
package com.calvetec.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.util.Log;

class BatteryInfoReceiver extends BroadcastReceiver
{
	
	 final MainActivity activity;
	 
	 BatteryInfoReceiver(MainActivity mainactivity)
    {     
         super();
         activity = mainactivity;
    }

	//------------------- When battery status is changed -----------------
	 public void onReceive(Context context, Intent intent)
	 {
		 // Logs the current Wi-Fi supplicant state on each broadcast; it has no effect on the
		 // battery values below.
		 Log.e("supplicant state: " ,String.valueOf(((WifiManager)activity.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getSupplicantState()));
		 
		 // Missing integer extras fall back to 0, a missing present flag reads as false, and a
		 // missing technology is null.
		 activity.batteryHealth = intent.getIntExtra("health", 0);
		 Log.e("health", String.valueOf(activity.batteryHealth));
		 
		 activity.batteryIconSmall = intent.getIntExtra("icon-small", 0);
		 Log.e("icon_small", String.valueOf(activity.batteryIconSmall));
		 
		 activity.batteryPlugged = intent.getIntExtra("plugged", 0);
		 Log.e("plugged", String.valueOf(activity.batteryPlugged));
		 
		 activity.batteryPresent = intent.getExtras().getBoolean("present");
		 Log.e("present", String.valueOf(activity.batteryPresent));
		 
		 activity.batteryTechnology = intent.getExtras().getString("technology");
		 Log.e("technology", String.valueOf(activity.batteryTechnology));
		 
		 activity.batteryTemperature = intent.getIntExtra("temperature", 0);
		 Log.e("temperature", String.valueOf(activity.batteryTemperature));
		 
		 activity.batteryVoltage = intent.getIntExtra("voltage", 0);
		 Log.e("voltage", String.valueOf(activity.batteryVoltage));
		 
		 activity.batteryLevel = intent.getIntExtra("level", 0);
		 Log.e("level", String.valueOf(activity.batteryLevel));
		 
		 activity.batteryStatus = intent.getIntExtra("status", 0);
		 Log.e("status", String.valueOf(activity.batteryStatus));
		 
		 activity.batteryScale = intent.getIntExtra("scale", 0);
		 Log.e("scale", String.valueOf(activity.batteryScale));
		 
		 // Integer division truncates: level 128 on scale 255 gives 12800 / 255 = 50, and level 45
		 // on scale 100 gives 45.
		 activity.batteryPercent = (activity.batteryLevel * 100) / activity.batteryScale;
		 
		 
		 //---------- Store the Battery Status -----------
		 com.calvetec.battery.model.AppSettings.batteryState.setHealth(activity.batteryHealth);
		 // The stored state is filled before updateBatteryLevel runs, because that call reads
		 // level and scale back from it rather than from the activity fields.
		 com.calvetec.battery.model.AppSettings.batteryState.setLevel(activity.batteryLevel);
		 com.calvetec.battery.model.AppSettings.batteryState.setPlugged(activity.batteryPlugged);
         com.calvetec.battery.model.AppSettings.batteryState.setScale(activity.batteryScale);
         com.calvetec.battery.model.AppSettings.batteryState.setStatus(activity.batteryStatus);
         com.calvetec.battery.model.AppSettings.batteryState.setTechnology(activity.batteryTechnology);
         com.calvetec.battery.model.AppSettings.batteryState.setTemperature(activity.batteryTemperature);
         com.calvetec.battery.model.AppSettings.batteryState.setVoltage(activity.batteryVoltage);
		 
		 activity.updateBatteryLevel(com.calvetec.battery.model.AppSettings.batteryState.getLevel(),com.calvetec.battery.model.AppSettings.batteryState.getScale());
		 
		 // Runs last so the option panel sees the fields already updated above.
		 activity.updateOptionPanel(); 
		 
	 } 
}
