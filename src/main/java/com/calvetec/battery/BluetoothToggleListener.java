/*
 * Flips the activity's bluetoothOn flag on each click, stores the new state through
 * modeSettings.setUsbPowered and swaps the button image. ModeSaveClickListener later reads
 * getUsbPowered to enable or disable the Bluetooth adapter.
 */
package com.calvetec.battery;

import android.view.View;

import com.greenbooster.battery.R;

class BluetoothToggleListener implements View.OnClickListener
{
    private final BT_Advance_Customized_Mode activity;
    
    BluetoothToggleListener (BT_Advance_Customized_Mode activity)
    {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) 
	{
		if(activity.bluetoothOn == true)
		{
			activity.bluetoothButton.setBackgroundResource(R.drawable.off_btn);
			activity.modeSettings.setUsbPowered(false);
			activity.bluetoothOn = false;
		}
		else
		{
			activity.bluetoothOn = true;
			activity.modeSettings.setUsbPowered(true);
			activity.bluetoothButton.setBackgroundResource(R.drawable.on_btn);
		}
	}

}
