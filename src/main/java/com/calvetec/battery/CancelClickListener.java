package com.calvetec.battery;

import android.view.View;

/**
 * Returns without applying anything. Flags of 0 tell the caller nothing was saved, even though the
 * result code is -1 as on save.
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
        activity.setResult (-1, activity.launchIntent);
        activity.finish ();
    }
}
