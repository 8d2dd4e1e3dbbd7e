/*
 * Click handler for the main screen's Wi-Fi button that switches the radio through the activity's
 * wifiManager and sets the icon for the new state.
 */
package com.calvetec.battery;

import android.view.View;

import com.greenbooster.battery.R;

class MainWifiToggleClickListener implements android.view.View.OnClickListener
{
	final MainActivity activity;
	
    MainWifiToggleClickListener(MainActivity mainactivity)
    {
        super();
        activity = mainactivity;
    }
	
    public void onClick(View view)
    {	
    	// Toggles Wi‑Fi from its current state. setWifiEnabled returns before the radio changes,
    	// so the icon is updated ahead of the actual switch.
    	if(activity.wifiManager.isWifiEnabled())
        {
    		activity.wifiManager.setWifiEnabled(false);
    		// wifi36 is set when turning off and wifi_36 when turning on.
    		activity.wifiImage.setImageResource(R.drawable.wifi36);
        } else
        {
        	activity.wifiManager.setWifiEnabled(true);
            activity.wifiImage.setImageResource(R.drawable.wifi_36);
        }
    }
}
