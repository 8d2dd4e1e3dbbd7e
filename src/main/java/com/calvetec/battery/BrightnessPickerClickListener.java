/*
 * Click handler that starts BT_Brightness_Progress for a result, putting the string Brightness
 * under the key Brightness. The answer returns to the customized-mode screen's onActivityResult
 * under request code 0.
 */
package com.calvetec.battery;

import android.content.Intent;
import android.view.View;

/**
 * Opens the brightness picker with request code 0, the same code the standby picker uses.
 */
class BrightnessPickerClickListener implements View.OnClickListener
{
    private final BT_Advance_Customized_Mode activity;
    
    BrightnessPickerClickListener (BT_Advance_Customized_Mode activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick (View v)
    {
    	Intent intentActivityResult = new Intent (activity, BT_Brightness_Progress.class);
    	intentActivityResult.putExtra ("Brightness", "Brightness");
    	activity.startActivityForResult (intentActivityResult, 0);
    }
}
