/*
 * Opens the market details page for this app's own package name when the preference is clicked.
 */
package com.calvetec.battery;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

class MarketClickListener implements Preference.OnPreferenceClickListener
{
    private final AboutUS activity;
    
    MarketClickListener (AboutUS activity)
    {
        this.activity = activity;
    }
    

    @Override
    public boolean onPreferenceClick (Preference arg0)
    {
        // Any exception, such as no activity handling the market URI, is swallowed, so the click
        // then does nothing.
        try 
    	{
    	    Uri uri = Uri.parse(String.format("market://details?id=%s", activity.getPackageName ()));
    	    Intent intent = new Intent( Intent.ACTION_VIEW ).setData (uri);
    	    activity.startActivity (intent);
    	}
    	catch( Exception e )
    	{
    	}
        
        // Returning false reports the click as not handled by this listener.
        return false;
    }
    
}
