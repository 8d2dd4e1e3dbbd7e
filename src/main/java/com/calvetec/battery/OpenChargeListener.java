/*
 * Opens the charge screen, then finishes the details screen with the transition animation turned
 * off.
 */
package com.calvetec.battery;

import android.content.Intent;
import android.view.View;

class OpenChargeListener implements View.OnClickListener {
    final BT_Details details;

    OpenChargeListener(BT_Details details) {
        this.details = details;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.details, BT_Charge.class);
        this.details.startActivity(intent);
        this.details.finish();
        this.details.overridePendingTransition(0, 0);
    }
}
