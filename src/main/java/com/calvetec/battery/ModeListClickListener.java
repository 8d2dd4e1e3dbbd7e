/*
 * Click handler that leaves the charge screen for the mode settings list, closing any open popup
 * and clearing the ad container first.
 */
package com.calvetec.battery;

import android.content.Intent;
import android.view.View;

class ModeListClickListener implements View.OnClickListener {
    final BT_Charge chargeActivity;

     ModeListClickListener(BT_Charge charge) {
        this.chargeActivity = charge;
    }

    @Override
    public void onClick(View v) {
        if (this.chargeActivity.popupWindow != null) {
            this.chargeActivity.popupWindow.dismiss();
        }
        this.chargeActivity.adContainer.removeAllViews();
        Intent intent = new Intent(this.chargeActivity, BT_Mode_Setting_List.class);
        this.chargeActivity.startActivity(intent);
        this.chargeActivity.finish();
        // Passing zero for both resources turns off the enter and exit animations for this switch.
        this.chargeActivity.overridePendingTransition(0, 0);
    }
}
