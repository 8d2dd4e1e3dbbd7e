package com.calvetec.battery;

import android.content.Intent;
import android.view.View;

class BackToMainListener implements View.OnClickListener {
    final BT_Details details;

    BackToMainListener(BT_Details paramBT_Details) {
        this.details = paramBT_Details;
    }

    /**
     * Finishing keeps the details screen out of the back stack. overridePendingTransition(0, 0)
     * makes the switch run without animation.
     */
    public void onClick(View paramView) {
        Intent localIntent = new Intent(this.details, MainActivity.class);
        this.details.startActivity(localIntent);
        this.details.finish();
        this.details.overridePendingTransition(0, 0);
    }
}
