/*
 * Opens the main screen, then finishes the details screen with the transition animation turned
 * off, so the switch shows no animation.
 */
package com.calvetec.battery;

import android.content.Intent;
import android.view.View;

class BackToMainListener implements View.OnClickListener {
    final BT_Details details;

    BackToMainListener(BT_Details details) {
        this.details = details;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.details, MainActivity.class);
        this.details.startActivity(intent);
        this.details.finish();
        this.details.overridePendingTransition(0, 0);
    }
}
