/*
 * Opens the BT_Mode_Setting_List screen on click without a transition animation, first removing
 * every view from the activity's ad container.
 */
package com.calvetec.battery;

import android.content.Intent;
import android.view.View;

class ModeSettingClickListener implements android.view.View.OnClickListener
{

	final MainActivity activity;
	
    ModeSettingClickListener(MainActivity mainactivity)
    {
        super();
        activity = mainactivity;
    }
	
    public void onClick(View view)
    {
    	activity.adContainer.removeAllViews();
	           
        // Passing 0, 0 to overridePendingTransition below suppresses both the enter and the exit
        // animation.
        Intent modeSetting  = new Intent(activity, BT_Mode_Setting_List.class);
        activity.startActivity(modeSetting);
        activity.overridePendingTransition(0, 0);
    }
}
