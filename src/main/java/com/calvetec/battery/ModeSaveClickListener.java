/*
 * Applies the mode the user built in BT_Advance_Customized_Mode and saves it. On click it sets, in
 * order, mobile data, airplane mode, Wi-Fi, Bluetooth, ringer mode, screen brightness, sync and
 * screen timeout, using modeSettings and the activity's fields. It then stores modeSettings as
 * JSON under "adMode_data" and finishes with flags 1. Several steps catch their own exceptions, so
 * a failure in one of them does not stop the later steps or the save.
 */
package com.calvetec.battery;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.calvetec.battery.model.AppSettings;
import com.google.gson.Gson;
import com.greenbooster.battery.R;

class ModeSaveClickListener implements View.OnClickListener 
{
	
	private final BT_Advance_Customized_Mode activity;

	/**
	 * Holds the airplane state read most recently. Each branch rereads it before deciding, so
	 * nothing carries over between clicks.
	 */
	private boolean airplaneModeOn;
    ModeSaveClickListener (BT_Advance_Customized_Mode activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick (View v)
    {
    	 // Mobile data is touched only when deviceSize is below 3. It is switched only if the
    	 // current state differs from the wanted one.
    	 if(activity.modeSettings.getLowBattery() == true)
    	    {
    		
    	    	if(activity.deviceSize < 3)
    	    	{
    	    		try 
    	    		{
    	    			if (AppSettings.isMobileDataOn(activity)== false)
    	    			{
    	    				AppSettings.setMobileDataState(true, activity);
    	    			}
    	    		} catch (Exception e) {
    	    			// A failure is logged and the save goes on.
    	    			Log.e("mobiledata",""+e.toString());
    	    		}	        	    
    	    	}
    	    }
    	    else
    	    {
    	    	if(activity.deviceSize < 3)
    	    	{
    	    		try 
    	    		{
    	    			if (AppSettings.isMobileDataOn(activity)== true)
    	    			{
    	    				AppSettings.setMobileDataState(false, activity);
    	    			}
    	    		} catch (Exception e) {
    	    			Log.e("mobiledata",""+e.toString());
    	    		}	
    	    	}
    	    }

    	// Airplane mode can only be written below API 17.
    	if(activity.modeSettings.getFullyCharged() == true)
    	{

    		// Both deviceSize branches run the same steps, so device size does not change how
    		// airplane mode is handled.
    		if(activity.deviceSize < 3)
    		{
    			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
    			{
    				try {
    					// A missing setting reads as 0, which means off.
    					airplaneModeOn = Settings.System.getInt(activity.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 1;
    					if (airplaneModeOn == false && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) 
    					{
    						// This branch runs only when airplaneModeOn is false, so the ternary
    						// writes 1 and turns airplane mode on.
    						Settings.System.putInt(activity.getContentResolver(),Settings.System.AIRPLANE_MODE_ON, airplaneModeOn ? 0 : 1);
    						Log.e("true state flightmode_enable",""+airplaneModeOn);
    						// Post an intent to reload.
    						final Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
    						// The extra carries the new state, which is true here, so receivers
    						// see airplane mode as enabled.
    						intent.putExtra("state", !airplaneModeOn);
    						activity.sendBroadcast(intent);
    					}
    				}
    				catch (Exception e) {
    					Log.e("flightmode_enable",""+e.toString());
    				}
    			}
    		}
    		else
    		{
    			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
    			{
    				try {
    					airplaneModeOn = Settings.System.getInt(activity.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 1;
    					if (airplaneModeOn == false && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) 
    					{
    						Settings.System.putInt(activity.getContentResolver(),Settings.System.AIRPLANE_MODE_ON, airplaneModeOn ? 0 : 1);
    						Log.e("true state flightmode_enable",""+airplaneModeOn);
    						// Post an intent to reload.
    						final Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
    						intent.putExtra("state", !airplaneModeOn);
    						activity.sendBroadcast(intent);
    					}
    				}
    				catch (Exception e) {
    					Log.e("flightmode_enable",""+e.toString());
    				}
    			}
    		}
    	}
    	else
    	{
    		if(activity.deviceSize < 3)
    		{
    			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
    			{
    				try {
    					airplaneModeOn = Settings.System.getInt(activity.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 1;
    					// Here the switch happens only when airplane mode is already on, and the
    					// ternary then writes 0.
    					if (airplaneModeOn == true && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) 
    					{
    						Settings.System.putInt(activity.getContentResolver(),Settings.System.AIRPLANE_MODE_ON, airplaneModeOn ? 0 : 1);
    						Log.e("true state flightmode_enable",""+airplaneModeOn);
    						// Post an intent to reload.
    						final Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
    						intent.putExtra("state", !airplaneModeOn);
    						activity.sendBroadcast(intent);
    					}
    				}
    				catch (Exception e) {
    					Log.e("flightmode_enable",""+e.toString());
    				}
    			}
    		}
    		else
    		{
    			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
    			{
    				try {
    					airplaneModeOn = Settings.System.getInt(activity.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 1;
    					if (airplaneModeOn == true && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) 
    					{
    						Settings.System.putInt(activity.getContentResolver(),Settings.System.AIRPLANE_MODE_ON, airplaneModeOn ? 0 : 1);
    						Log.e("true state flightmode_enable",""+airplaneModeOn);
    						// Post an intent to reload.
    						final Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
    						intent.putExtra("state", !airplaneModeOn);
    						activity.sendBroadcast(intent);
    					}
    				}
    				catch (Exception e) {
    					Log.e("flightmode_enable",""+e.toString());
    				}
    			}
    		}
    	}



    	// Wi-Fi follows the acPowered flag that WifiToggleListener sets. Unlike the steps around
    	// it, this call is not wrapped in a try.
    	if(activity.modeSettings.getAcPowered())
    	{
    		activity.wifiManager.setWifiEnabled(true);
    	}
    	else
    	{
    		activity.wifiManager.setWifiEnabled(false);
    	}


    	//=========================================
    	//Enable and disable bluetooth.
    	try {
    		// A null adapter means the device has no Bluetooth. A toast is shown and the
    		// usbPowered flag is ignored.
    		if (activity.bluetoothAdapter == null) {
    			// Device does not support Bluetooth
    			Toast.makeText(activity, activity.getResources().getString(R.string.Device_does_not_support_Bluetooth), Toast.LENGTH_SHORT).show();
    		}
    		else if(activity.modeSettings.getUsbPowered())
    		{
    			activity.bluetoothAdapter.enable();
    		}
    		else
    		{
    			activity.bluetoothAdapter.disable();
    		}    		
    	}
    	catch (Exception e) {
    	}   

    	try {
    		// wirelessPowered selects silent and batteryPresent selects vibrate. If both are true,
    		// vibrate is set last and stays.
    		if (activity.modeSettings.getWirelessPowered())
    		{
    			activity.audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
    		}
    	}
    	catch (Exception e) {
    	}

    	try {
    		if (activity.modeSettings.getBatteryPresent())
    		{
    			activity.audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
    		}
    	}
    	catch (Exception e) {
    	}

    	
    	// apply the mode's brightness
    	try {
    		//get the current brightness          
    		activity.previousBrightness = Settings.System.getInt (activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
    		//set brightness          
    		int screenBrightness = activity.modeSettings.getLevel();
    		// The level is a 0–100 percent. A level of 40 gives a window brightness of 0.4 and a
    		// system value of (40*255)/100 = 102.
    		activity.layoutParams.screenBrightness = screenBrightness / (float)100;
    		// Setting the window attribute changes brightness for this activity's window right
    		// away, apart from the system setting written below.
    		activity.window.setAttributes(activity.layoutParams);
    		int sysBackLightValue = (screenBrightness * 255)/100;
    		Log.e("SysBackLightValue",""+sysBackLightValue);
    		Settings.System.putInt(activity.getContentResolver(),  Settings.System.SCREEN_BRIGHTNESS, sysBackLightValue);

    	}
    	catch (Settings.SettingNotFoundException ex) 
    	{
    		ex.printStackTrace();
    		Log.e("SettingNotFoundException", ""+ex.toString());
    		// If the current brightness cannot be read, nothing is applied: previousBrightness is
    		// cleared and a toast shown.
    		activity.previousBrightness = 0;
    		Toast.makeText(activity, activity.getResources().getString(R.string.Setting_Not_Found), Toast.LENGTH_SHORT).show();
    	} 
    	
    	
    	try {
    		
    		// The step reads the activity's syncOn field, which SyncToggleListener sets, rather
    		// than a value stored in modeSettings.
    		if (activity.syncOn)
    		{
    			activity.enableSync();
    		}
    		else
    		{
    			activity.disableSync();
    		}
    	}
    	catch (Exception e) {
    	}  
    	
    	

    	// the first five standby entries are in seconds, the rest in minutes
    	if(activity.standbyIndex < 5)
    	{
    		// For example, index 2 holding 30 gives 30000 ms, while index 6 holding 2 takes the
    		// other branch and gives 120000 ms.
    		activity.newTimeoutMillis = AppSettings.standbyTimeouts[activity.standbyIndex] * 1000;	
    	}
    	else
    	{
    		activity.newTimeoutMillis = AppSettings.standbyTimeouts[activity.standbyIndex] * (1000 * 60); 	
    	}

    	try 
    	{
    		// The read before the write is only logged. The second read replaces
    		// screenTimeoutMillis with the value actually stored after the write.
    		activity.screenTimeoutMillis = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
    		Log.e("newTimeoutTime",""+activity.newTimeoutMillis);
    		Log.e("screenTimeoutMillis",""+activity.screenTimeoutMillis);
    		Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, activity.newTimeoutMillis);
    		activity.screenTimeoutMillis = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
    		Log.e("screenTimeoutMillis",""+activity.screenTimeoutMillis);
    	}
    	catch (Settings.SettingNotFoundException ex) {
    		ex.printStackTrace();
    		Log.e("screenTimeoutMillis SettingNotFoundException ", ""+ex.toString());
    	}
    	
    	// Charging is marked true on every save before serialising, so the stored JSON always has
    	// it set.
    	activity.modeSettings.setCharging(true);
    	// The static flag is cleared on every save.
    	AppSettings.adModeFlag = false;
    	
    	// Gson serialises the whole modeSettings object, including every flag set above, into one
    	// string.
    	final String jsonData = new Gson().toJson(activity.modeSettings);
    	
    	activity.prefsEditor.putString("adMode_data", jsonData);
    	// commit writes synchronously, so the data is stored before the activity finishes.
    	activity.prefsEditor.commit();
    	
        // Flags carry the outcome to the caller: 1 means saved, and CancelClickListener sends 0.
        // Both use result code RESULT_OK.
        activity.launchIntent.setFlags(1);
        activity.setResult (Activity.RESULT_OK, activity.launchIntent);
        activity.finish ();
        
    }
}
