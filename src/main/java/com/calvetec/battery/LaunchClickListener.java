/*
 * Starts on each click whatever intent the activity holds in powerUsageIntent at that moment.
 */
package com.calvetec.battery;

import android.view.View;

 class LaunchClickListener implements android.view.View.OnClickListener
{

	final MainActivity activity;
	
    LaunchClickListener(MainActivity mainactivity)
    {
        super();
        activity = mainactivity;
    }
	
    public void onClick(View view)
    {
    	activity.startActivity(activity.powerUsageIntent);
    }
}
