package com.calvetec.battery;

import android.content.Intent;
import android.view.View;

class OpenChargeListener implements View.OnClickListener {
    final BT_Details details;

    OpenChargeListener(BT_Details paramBT_Details) {
        this.details = paramBT_Details;
    }

    /**
     * Same pattern as the back button: open the charge screen, drop this one, and switch without
     * animation.
     */
    public void onClick(View paramView) {
        Intent localIntent = new Intent(this.details, BT_Charge.class);
        this.details.startActivity(localIntent);
        this.details.finish();
        this.details.overridePendingTransition(0, 0);
    }
}
