/*
 * Opens the BT_Charge screen on click after clearing every view in the activity's ad container;
 * passing 0 and 0 to overridePendingTransition turns off the switch animation.
 */
package com.calvetec.battery;

import android.content.Intent;
import android.view.View;

class BtChargeClickListener implements android.view.View.OnClickListener
{

	final MainActivity activity;
	
    BtChargeClickListener(MainActivity mainactivity)
    {
        super();
        activity = mainactivity;
    }
	
    public void onClick(View view)
    {	
    	activity.adContainer.removeAllViews();
        Intent btChargeIntent = new Intent(activity, BT_Charge.class);
        activity.startActivity(btChargeIntent);
        activity.overridePendingTransition(0, 0);
    }
}
