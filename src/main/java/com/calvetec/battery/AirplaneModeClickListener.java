/*
 * Toggles airplane mode from a click, first reading the current setting into
 * activity.airplaneModeOn. Before Android 4.2 it writes the flipped value straight into the system
 * setting, swaps the activity's flight-mode icon and broadcasts the airplane-mode intent with the
 * new state. From 4.2 on it only opens the airplane-mode settings screen with request code 1.
 */
package com.calvetec.battery;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.greenbooster.battery.R;

class AirplaneModeClickListener implements android.view.View.OnClickListener
{

	final MainActivity activity;
	
    AirplaneModeClickListener(MainActivity mainactivity)
    {
        super();
        activity = mainactivity;
    }
	
    public void onClick(View view)
    {	
    	// The setting moved from Settings.System to Settings.Global in 4.2, so the read picks the
    	// table by API level; a missing value reads as 0, meaning off.
    	if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) 
		{               	
	    	activity.airplaneModeOn=android.provider.Settings.System.getInt(activity.getContentResolver(), "airplane_mode_on", 0)==1;
	    }
		else 
		{
			activity.airplaneModeOn=Settings.Global.getInt(activity.getContentResolver(), "airplane_mode_on", 0)==1;
		}
        if(activity.airplaneModeOn)
        {	
        	if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) 
			{
                // Here airplaneModeOn is true, so this writes 0 and the broadcast carries state
                // false; the branch below mirrors it with 1 and true.
                Settings.System.putInt(activity.getContentResolver(), "airplane_mode_on", activity.airplaneModeOn ? 0 : 1);
                activity.flightModeImage.setImageResource(R.drawable.flight36);
                Intent intent = new Intent("android.intent.action.AIRPLANE_MODE");
                intent.putExtra("state", !activity.airplaneModeOn);
                activity.sendBroadcast(intent);
			} 
			else
            {
                Intent settingsIntent = new Intent("android.settings.AIRPLANE_MODE_SETTINGS");
                activity.startActivityForResult(settingsIntent,1);
              
            }
        }
        else
        {
            if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR1){
                android.provider.Settings.System.putInt(activity.getContentResolver(), "airplane_mode_on", activity.airplaneModeOn ? 0 : 1);
                activity.flightModeImage.setImageResource(R.drawable.flight_36);
                Intent intent = new Intent("android.intent.action.AIRPLANE_MODE");
                intent.putExtra("state", !activity.airplaneModeOn);
                activity.sendBroadcast(intent);
            } 
            else
            {
				
                // If the airplane-mode screen can't be started, the general settings screen is
                // tried next, and a second failure ends the click with nothing done.
                try
                {
                	Intent settingsIntent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
                    activity.startActivityForResult(settingsIntent, 1);
                    return;
                }
                catch(Exception exception)
                {
                    try
                    {
                        Intent generalSettingsIntent = new Intent("android.settings.SETTINGS");
                        activity.startActivityForResult(generalSettingsIntent, 1);
                    }
                    catch(Exception exception1)
                    {
                        return;
                    }
                }
            }
        }
    }
}
