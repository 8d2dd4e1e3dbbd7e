/*
 * Flips wifiOn on each click and records it through setAcPowered. ModeSaveClickListener passes
 * getAcPowered straight to setWifiEnabled, so this button decides whether saving turns Wi-Fi on or
 * off.
 */
package com.calvetec.battery;

import android.view.View;

import com.greenbooster.battery.R;

/**
 * Toggles Wi-Fi. The activity field, modeSettings and the button image change
 * together.
 */
class WifiToggleListener implements View.OnClickListener
{
    private final BT_Advance_Customized_Mode activity;
    
    WifiToggleListener (BT_Advance_Customized_Mode activity)
    {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) 
	{
		if(activity.wifiOn == true)
		{
			activity.wifiButton.setBackgroundResource(R.drawable.off_btn);
			activity.modeSettings.setAcPowered(false);
			activity.wifiOn = false;
		}
		else
		{
			activity.wifiOn = true;
			
			activity.modeSettings.setAcPowered(true);
			
			activity.wifiButton.setBackgroundResource(R.drawable.on_btn);
		}
	}

}
