/*
 * Click handler that launches whatever intent the charge screen holds in powerUsageIntent, read at
 * click time rather than at construction.
 */
package com.calvetec.battery;

import android.view.View;

class ChargeActionClickListener implements View.OnClickListener {
    final BT_Charge chargeActivity;

     ChargeActionClickListener(BT_Charge charge) {
        super();
        this.chargeActivity = charge;
    }

    @Override
    public void onClick(View v) {
        this.chargeActivity.startActivity(this.chargeActivity.powerUsageIntent);
    }
}
