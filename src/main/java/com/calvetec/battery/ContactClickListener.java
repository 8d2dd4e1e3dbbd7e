/*
 * Opens a chooser for sending an email to a fixed support address, with a subject that includes
 * the app's name.
 */
package com.calvetec.battery;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

import com.greenbooster.battery.R;

class ContactClickListener implements Preference.OnPreferenceClickListener {
    final AboutUS activity;

    ContactClickListener(AboutUS aboutUS) {
        this.activity = aboutUS;
    }

    @Override
    public boolean onPreferenceClick(Preference paramPreference) {
        try {
            Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "info@support.example", null));
            i.putExtra(Intent.EXTRA_SUBJECT, "Contact from - " + this.activity.getString(R.string.app_name));
            this.activity.startActivity(Intent.createChooser(i, "Send email..."));
        } catch (Exception e) {
        }
        // Returning false reports the click as not handled by this listener.
        return false;
    }
}
