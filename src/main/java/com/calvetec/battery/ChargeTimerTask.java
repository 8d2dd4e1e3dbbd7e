/*
 * Runs on the Timer's thread: it cancels the charge screen's popup timer, then posts the dismissal
 * to that screen's handler so the UI work happens on the handler's thread.
 */
package com.calvetec.battery;

import java.util.TimerTask;

class ChargeTimerTask extends TimerTask {
    final BT_Charge charge;

    ChargeTimerTask(BT_Charge charge) {
        this.charge = charge;
    }

    public void run() {
        if (this.charge.popupTimer != null)
            this.charge.popupTimer.cancel();
        this.charge.handler.post(new DismissPopupRunnable(this));
    }
}
