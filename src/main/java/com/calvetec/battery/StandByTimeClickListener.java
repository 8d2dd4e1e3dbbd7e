/*
 * Opens BT_Stand_By_Time for a result with request code 0. The "Stand_by_time" extra uses the same
 * string as both key and value.
 */
package com.calvetec.battery;

import android.content.Intent;
import android.view.View;

class StandByTimeClickListener implements View.OnClickListener
{
    private final BT_Advance_Customized_Mode activity;
    
    StandByTimeClickListener (BT_Advance_Customized_Mode activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick (View v)
    {
    	Intent intentActivityResult = new Intent (activity, BT_Stand_By_Time.class);
    	intentActivityResult.putExtra ("Stand_by_time", "Stand_by_time");
    	activity.startActivityForResult (intentActivityResult, 0);
    }
}
