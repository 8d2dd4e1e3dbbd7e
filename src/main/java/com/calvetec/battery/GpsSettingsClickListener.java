/*
 * Opens the location source settings screen on click, whether or not GPS is on. The provider's
 * current state is first saved in activity.gpsEnabled.
 */
package com.calvetec.battery;

import android.content.Intent;
import android.location.LocationManager;
import android.view.View;

class GpsSettingsClickListener implements android.view.View.OnClickListener
{

	final MainActivity activity;
	
    GpsSettingsClickListener(MainActivity mainactivity)
    {
        super();
        activity = mainactivity;
    }

    
    public void onClick(View view)
    {
    	activity.gpsEnabled = activity.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // The two branches differ only in request code: 1 when GPS was off, 0 when it was on.
        if(!activity.gpsEnabled)
        {
            Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
            activity.startActivityForResult(intent, 1);
        } 
        else
        {
            Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
            activity.startActivityForResult(intent, 0);
        }
    }
}
