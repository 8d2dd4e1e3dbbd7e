/*
 * Opens the system power usage summary screen on each click through the ACTION_POWER_USAGE_SUMMARY
 * intent, with no result expected back.
 */
package com.calvetec.battery;

import android.content.Intent;
import android.view.View;

class PowerUsageClickListener implements android.view.View.OnClickListener
{

	final MainActivity activity;
	
    PowerUsageClickListener(MainActivity mainactivity)
    {
        super();
        activity = mainactivity;
    }
	
    public void onClick(View view)
    {	
    	Intent intent=new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
    	activity.startActivity(intent);
    }
}
