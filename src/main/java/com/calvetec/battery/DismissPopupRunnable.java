/*
 * Closes and forgets the popup stored on the ChargeTimerTask's charge object, and does nothing
 * when none is stored.
 */
package com.calvetec.battery;

class DismissPopupRunnable implements Runnable {
    final ChargeTimerTask task;

    DismissPopupRunnable(ChargeTimerTask task) {
        this.task = task;
    }

    public void run() {
        if (this.task.charge.popupWindow != null) {
            if (this.task.charge.popupWindow.isShowing())
                this.task.charge.popupWindow.dismiss();
            // Cleared whether or not it was showing, so later checks see no popup.
            this.task.charge.popupWindow = null;
        }
    }
}
