/*
 * Shows a preference screen inflated from the preference XML and attaches click listeners, each
 * given this activity, to the contact, share and rate entries; shareUrl holds a store link built
 * from the package name.
 */
package com.calvetec.battery;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.greenbooster.battery.R;

public class AboutUS extends PreferenceActivity {
	
	/** Holds link to download app from ui */
	String shareUrl;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must run before the findPreference lookups below, since they search only preferences
		// already added here.
		addPreferencesFromResource(R.xml.preference);
		getResources();
		// set URL for sharing
		shareUrl = "https://play.google.com/store/apps/details?id=" + getPackageName();
		
		// Initialize view controls
		Preference pfContact = findPreference("contactus");
		// findPreference returns null if a key is absent from the XML, and the listener calls
		// below would then throw.
		Preference share = findPreference("shareapps");
		Preference Rateapp = findPreference("RateThisapp");
		
		// Set click listeners
		pfContact.setOnPreferenceClickListener(new ContactClickListener(this));
		share.setOnPreferenceClickListener(new SharePreferenceClickListener(this));
		Rateapp.setOnPreferenceClickListener(new MarketClickListener(this));
			
		
	}
	

}
