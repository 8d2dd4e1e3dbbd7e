/*
 * Flips flightModeOn on each click and records the new state through setFullyCharged.
 * ModeSaveClickListener reads getFullyCharged to decide whether to switch airplane mode on or off,
 * and the button image shows on_btn or off_btn to match.
 */
package com.calvetec.battery;

import android.view.View;

import com.greenbooster.battery.R;

/**
 * Toggles flight mode. The activity field, modeSettings and the button image must
 * change together.
 */
class FlightModeToggleListener implements View.OnClickListener
{
    private final BT_Advance_Customized_Mode activity;
    
    FlightModeToggleListener (BT_Advance_Customized_Mode activity)
    {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) 
	{
		if(activity.flightModeOn == true)
		{
			activity.flightModeButton.setBackgroundResource(R.drawable.off_btn);
			activity.modeSettings.setFullyCharged(false);
			activity.flightModeOn = false;
		}
		else
		{
			activity.flightModeOn = true;
			
			activity.modeSettings.setFullyCharged(true);
			
			activity.flightModeButton.setBackgroundResource(R.drawable.on_btn);
		}
	}
}
