/*
 * Flips mobile data on click: the live state from isMobileDataOn is stored on the activity, the
 * opposite state is requested, and the icon becomes data36 when turning off or data_36 when
 * turning on.
 */
package com.calvetec.battery;

import android.view.View;

import com.greenbooster.battery.R;

class DataToggleClickListener implements android.view.View.OnClickListener
{

	final MainActivity activity;
	
    DataToggleClickListener(MainActivity mainactivity)
    {
        super();
        activity = mainactivity;
    }

    public void onClick(View view)
    {	
    	activity.mobileDataEnabled=activity.isMobileDataOn();
    	if(activity.mobileDataEnabled)
        {
    		activity.setMobileDataState(false, activity);
    		activity.dataImage.setImageResource(R.drawable.data36);
        } 
    	else
        {
        	activity.setMobileDataState(true, activity);
        	activity.dataImage.setImageResource(R.drawable.data_36);
        }
    }
}
