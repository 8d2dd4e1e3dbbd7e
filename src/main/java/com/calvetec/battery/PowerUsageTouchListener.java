/*
 * Gives the detail text a pressed look while touched and opens the system power usage summary on
 * release.
 */
package com.calvetec.battery;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.greenbooster.battery.R;

class PowerUsageTouchListener implements android.view.View.OnTouchListener
{

	final MainActivity activity;
	
    PowerUsageTouchListener(MainActivity mainactivity)
    {
        super();
        activity = mainactivity;
    }

    public boolean onTouch(View view, MotionEvent motionevent)
    {
        // Down shows the pressed background; up restores it and opens the power usage screen.
        switch(motionevent.getAction())
        {
        
        // Resetting the background first means the view is unpressed when the user comes back.
        case MotionEvent.ACTION_UP: 
        	activity.btDetailText.setBackgroundResource(R.drawable.bt_background);
            activity.startActivity(new Intent(Intent.ACTION_POWER_USAGE_SUMMARY));
            break;

        case MotionEvent.ACTION_DOWN: 
        	activity.btDetailText.setBackgroundResource(R.drawable.bt_background_down);
            break;
        }

        // Returning true for ACTION_DOWN is what lets this listener receive the matching
        // ACTION_UP; every other action is consumed too.
        return true;
    }
}
