/*
 * Click handler that advances the system screen timeout to the next of six preset durations. It
 * reads the current timeout in milliseconds, turns it into the next option's index, updates the
 * icon and passes the index to the activity's setScreenTimeout. The activity's screenTimeout field
 * holds milliseconds at first and an index by the end of the click.
 */
package com.calvetec.battery;

import android.util.Log;
import android.view.View;

import com.greenbooster.battery.R;

class MainTimeoutClickListener implements android.view.View.OnClickListener
{
	final MainActivity activity;
	
    MainTimeoutClickListener(MainActivity mainactivity)
    {
        super();
        activity = mainactivity;
    }
	
    public void onClick(View view)
    {	
    	// The value is read fresh on every click, so a timeout changed elsewhere still advances
    	// from the real current setting.
    	activity.screenTimeout = android.provider.Settings.System.getInt(activity.getContentResolver(), "screen_off_timeout", 0);
    	Log.e("setTimeout", String.valueOf(activity.screenTimeout));
        
    	// Maps the current timeout to the next option's index: 15 s gives 1, 30 s gives 2, 60 s
    	// gives 3, 120 s gives 4, 600 s gives 5, and 1800 s gives 0. Each icon shows the duration
    	// being switched to.
    	if(activity.screenTimeout == 15000)
        {
        	activity.screenTimeout = 1;
        	activity.timeoutImage.setImageResource(R.drawable.timeout_30s_36);
        } 
        else
    	if(activity.screenTimeout == 30000)
        {
        	activity.screenTimeout = 2;
        	activity.timeoutImage.setImageResource(R.drawable.timeout_1m_36);
        } 
        else
    	if(activity.screenTimeout == 60000)
        {
        	activity.screenTimeout = 3;
        	activity.timeoutImage.setImageResource(R.drawable.timeout_2m_36);
        } 
        else
    	if(activity.screenTimeout == 120000)
        {
        	activity.screenTimeout = 4;
        	activity.timeoutImage.setImageResource(R.drawable.timeout_10m_36);
        } 
        else
    	if(activity.screenTimeout == 600000 )
        {
        	activity.screenTimeout = 5;
        	activity.timeoutImage.setImageResource(R.drawable.timeout_30m_36);
        } 
        else
        if(activity.screenTimeout== 1800000)
        {
        	// Only exact values match, so 45000 ms, for example, falls through to the final branch
        	// and picks index 0, the 15 s icon.
        	activity.screenTimeout = 0;
        	activity.timeoutImage.setImageResource(R.drawable.timeout_15s36);
        } 
        else
        {
            // Unrecognised timeouts, including the default 0 when the setting is missing, restart
            // the cycle at index 0.
            activity.screenTimeout = 0;
            activity.timeoutImage.setImageResource(R.drawable.timeout_15s36);
        }
        // setScreenTimeout receives the option index, not milliseconds.
        activity.setScreenTimeout(activity.screenTimeout);
    }
}
