/*
 * Flips mobileDataOn on each click and stores the new state through setLowBattery.
 * ModeSaveClickListener reads getLowBattery to switch mobile data through AppSettings on devices
 * whose deviceSize is below 3. The button image follows the flag.
 */
package com.calvetec.battery;

import android.view.View;

import com.greenbooster.battery.R;

class MobileDataToggleListener implements View.OnClickListener
{
    private final BT_Advance_Customized_Mode activity;
    
    MobileDataToggleListener (BT_Advance_Customized_Mode activity)
    {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) 
	{
		if(activity.mobileDataOn == true)
		{
			activity.mobileDataButton.setBackgroundResource(R.drawable.off_btn);
			activity.modeSettings.setLowBattery(false);
			activity.mobileDataOn = false;
		}
		else
		{
			activity.mobileDataOn = true;
			
			activity.modeSettings.setLowBattery(true);
			
			activity.mobileDataButton.setBackgroundResource(R.drawable.on_btn);
		}
	}
}
