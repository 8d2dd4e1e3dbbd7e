/*
 * Click handler that only calls finish on its BT_Advance_Customized_Mode screen, leaving any
 * result to what that screen has already set.
 */
package com.calvetec.battery;

import android.view.View;

/**
 * Closes the customized-mode screen without setting a result.
 */
class AdvanceCustomizedFinishListener implements View.OnClickListener
{
    private final BT_Advance_Customized_Mode activity;
    
    AdvanceCustomizedFinishListener (BT_Advance_Customized_Mode activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick (View v)
    {
        activity.finish ();
    }
}
