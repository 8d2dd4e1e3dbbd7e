/*
 * Each click inverts the customized-mode screen's muteOn flag, passes the new value straight to
 * modeSettings.setWirelessPowered and shows on_btn or off_btn to match.
 */
package com.calvetec.battery;

import android.view.View;

import com.greenbooster.battery.R;

/**
 * Toggles mute. The activity field, modeSettings and the button image change
 * together.
 */
class MuteToggleListener implements View.OnClickListener
{
    private final BT_Advance_Customized_Mode activity;
    
    MuteToggleListener (BT_Advance_Customized_Mode activity)
    {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) 
	{
		if(activity.muteOn == true)
		{
			activity.muteButton.setBackgroundResource(R.drawable.off_btn);
			activity.modeSettings.setWirelessPowered(false);
			activity.muteOn = false;
		}
		else
		{
			activity.muteOn = true;
			
			activity.modeSettings.setWirelessPowered(true);
			
			activity.muteButton.setBackgroundResource(R.drawable.on_btn);
		}
	}

}
