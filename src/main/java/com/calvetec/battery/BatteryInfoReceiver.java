package com.calvetec.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.util.Log;

/**
 * Copies every field of a battery broadcast into the activity, saves them in BatteryState, then
 * refreshes the screen.
 */
class BatteryInfoReceiver extends BroadcastReceiver
{
	
	 final MainActivity activity;
	 
	 BatteryInfoReceiver(MainActivity mainactivity)
    {     
         super();
         activity = mainactivity;
    }

	//------------------- When battery status is changed -----------------
	 //------------ Step 1 ---------------------
	 public void onReceive(Context context, Intent intent)
	 {
		 // Only logs the Wi‑Fi supplicant state. Nothing battery-related depends on it.
		 Log.e("supplicant state: " ,String.valueOf(((WifiManager)activity.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getSupplicantState()));
		 
		 activity.pendingFlagA = intent.getIntExtra("health", 0);
		 Log.e("health", String.valueOf(activity.pendingFlagA));
		 
		 activity.pendingFlagB = intent.getIntExtra("icon-small", 0);
		 Log.e("icon_small", String.valueOf(activity.pendingFlagB));
		 
		 activity.pendingFlagC = intent.getIntExtra("plugged", 0);
		 Log.e("plugged", String.valueOf(activity.pendingFlagC));
		 
		 activity.pendingFlagD = intent.getExtras().getBoolean("present");
		 Log.e("present", String.valueOf(activity.pendingFlagD));
		 
		 activity.pendingText = intent.getExtras().getString("technology");
		 Log.e("technology", String.valueOf(activity.pendingText));
		 
		 // Temperature comes in tenths of a degree Celsius, and voltage in millivolts.
		 activity.pendingValueC = intent.getIntExtra("temperature", 0);
		 Log.e("temperature", String.valueOf(activity.pendingValueC));
		 
		 activity.pendingValueD = intent.getIntExtra("voltage", 0);
		 Log.e("voltage", String.valueOf(activity.pendingValueD));
		 
		 activity.pendingLevel = intent.getIntExtra("level", 0);
		 Log.e("level", String.valueOf(activity.pendingLevel));
		 
		 activity.pendingValueB = intent.getIntExtra("status", 0);
		 Log.e("status", String.valueOf(activity.pendingValueB));
		 
		 activity.pendingValueA = intent.getIntExtra("scale", 0);
		 Log.e("scale", String.valueOf(activity.pendingValueA));
		 
		 // Integer percent, truncated. For example, level 45 with scale 100 gives 45, and level 91
		 // with scale 200 also gives 45.
		 activity.pendingValueF = (activity.pendingLevel * 100) / activity.pendingValueA;
		 
		 
		 //---------- Store the Battery Status -----------
		 com.calvetec.battery.model.AppSettings.batteryState.setHealth(activity.pendingFlagA);
		 com.calvetec.battery.model.AppSettings.batteryState.setLevel(activity.pendingLevel);
		 com.calvetec.battery.model.AppSettings.batteryState.setPlugged(activity.pendingFlagC);
         com.calvetec.battery.model.AppSettings.batteryState.setScale(activity.pendingValueA);
         com.calvetec.battery.model.AppSettings.batteryState.setStatus(activity.pendingValueB);
         com.calvetec.battery.model.AppSettings.batteryState.setTechnology(activity.pendingText);
         com.calvetec.battery.model.AppSettings.batteryState.setTemperature(activity.pendingValueC);
         com.calvetec.battery.model.AppSettings.batteryState.setVoltage(activity.pendingValueD);
		 
		 // Level and scale are read back from BatteryState, so the setters above must run first.
		 activity.updateBatteryLevel(com.calvetec.battery.model.AppSettings.batteryState.getLevel(),com.calvetec.battery.model.AppSettings.batteryState.getScale());
		 
		 activity.updateOptionPanel(); 
		 
	 } 
}
