/*
 * On any touch of the trickle-charge image, opens BT_Charge's popup at the top-left of that
 * image's drawable bounds with the key "tricklecharge". It uses the drawable's own bounds rather
 * than the view's position on screen. Returning false leaves the event unconsumed.
 */
package com.calvetec.battery;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

class TrickleChargeTouchListener implements View.OnTouchListener
{
    private final BT_Charge charge;
    
    TrickleChargeTouchListener (BT_Charge charge)
    {
        this.charge = charge;
    }
    

	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		Rect imageRect = charge.trickleChargeImage.getDrawable().getBounds();
		
		int imageX = imageRect.left;
		int imageY = imageRect.top;
		charge.showPopup(charge.trickleChargeImage, imageX, imageY, "tricklecharge");
		return false;
	}

}
