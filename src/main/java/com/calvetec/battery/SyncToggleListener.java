/*
 * Flips syncOn on each click, stores it through setOverheated and swaps the button image. When
 * saving, ModeSaveClickListener reads the syncOn field itself to call enableSync or disableSync.
 */
package com.calvetec.battery;

import android.view.View;

import com.greenbooster.battery.R;

class SyncToggleListener implements View.OnClickListener
{
    private final BT_Advance_Customized_Mode activity;
    
    SyncToggleListener (BT_Advance_Customized_Mode activity)
    {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) 
	{
		if(activity.syncOn == true)
		{
			activity.syncButton.setBackgroundResource(R.drawable.off_btn);
			activity.modeSettings.setOverheated(false);
			activity.syncOn = false;
		}
		else
		{
			activity.syncOn = true;
			
			activity.modeSettings.setOverheated(true);
			
			activity.syncButton.setBackgroundResource(R.drawable.on_btn);
		}
	}

}
