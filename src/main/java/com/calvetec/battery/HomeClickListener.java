/*
 * Returns from BT_Charge to MainActivity. It dismisses any open popup, empties the ad container,
 * starts MainActivity, finishes the current screen and turns off the transition animation.
 */
package com.calvetec.battery;

import android.content.Intent;
import android.view.View;

class HomeClickListener implements View.OnClickListener
{
    private final BT_Charge charge;
    
    HomeClickListener (BT_Charge charge)
    {
        this.charge = charge;
    }
    

	@Override
	public void onClick(View v) 
	{
		// popupWindow may be null, so it is checked before dismiss.
		if (charge.popupWindow != null)
		{
			charge.popupWindow.dismiss ();
		}
		
		charge.adContainer.removeAllViews();
		
		final Intent launchActivity = new Intent (charge, MainActivity.class);
        charge.startActivity (launchActivity);
        charge.finish();
        // Passing 0, 0 right after finish turns off the enter and exit animations.
        charge.overridePendingTransition(0, 0);  
	}

}
