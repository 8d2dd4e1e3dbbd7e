/*
 * Flips the advanced mode's vibrate flag on each click and keeps the button image and modeSettings
 * in step with it. The vibrate choice is stored in the batteryPresent field of modeSettings, which
 * is the field the tests read for the vibrate button.
 */
package com.calvetec.battery;

import android.view.View;

import com.greenbooster.battery.R;

/**
 * Toggles vibrate. The activity field, modeSettings and the button image
 * change together.
 */
class VibrateToggleListener implements View.OnClickListener
{
    private final BT_Advance_Customized_Mode activity;
    
    VibrateToggleListener (BT_Advance_Customized_Mode activity)
    {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) 
	{
		if(activity.vibrateOn == true)
		{
			activity.vibrateButton.setBackgroundResource(R.drawable.off_btn);
			activity.modeSettings.setBatteryPresent(false);
			activity.vibrateOn = false;
		}
		else
		{
			activity.vibrateOn = true;
			
			activity.modeSettings.setBatteryPresent(true);
			
			activity.vibrateButton.setBackgroundResource(R.drawable.on_btn);
		}
	}

}
