package com.calvetec.battery;

import android.app.Activity;
import android.view.View;

/**
 * Returns without applying anything. Flags of 0 tell the caller nothing was saved, even though the
 * result code is RESULT_OK as on save.
 */
class CancelClickListener implements View.OnClickListener
{
    private final BT_Advance_Customized_Mode activity;
    
    CancelClickListener (BT_Advance_Customized_Mode activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick (View v)
    {
        activity.launchIntent.setFlags (0);
        activity.setResult (Activity.RESULT_OK, activity.launchIntent);
        activity.finish ();
    }
}
