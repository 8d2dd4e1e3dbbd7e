package com.calvetec.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.calvetec.battery.model.BatteryState;

/**
 * Copies battery-changed extras into fields of the charge screen and into BatteryState.metrics,
 * then refreshes the screen's view.
 */
class ChargeStatusReceiver extends BroadcastReceiver {
    final BT_Charge chargeActivity;

     ChargeStatusReceiver(BT_Charge charge) {
        super();
        this.chargeActivity = charge;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Int extras that are absent read as 0. Each value is logged under its extra key.
        this.chargeActivity.lastLevel = intent.getIntExtra("health", 0);
        Log.e("health", "" + this.chargeActivity.lastLevel);
        this.chargeActivity.lastScale = intent.getIntExtra("icon-small", 0);
        Log.e("icon_small", "" + this.chargeActivity.lastScale);
        this.chargeActivity.lastDensity = intent.getIntExtra("plugged", 0);
        Log.e("plugged", "" + this.chargeActivity.lastDensity);
        this.chargeActivity.charging = intent.getExtras().getBoolean("present");
        Log.e("present", "" + this.chargeActivity.charging);
        this.chargeActivity.status = intent.getExtras().getString("technology");
        Log.e("technology", "" + this.chargeActivity.status);
        this.chargeActivity.unusedZ = intent.getIntExtra("temperature", 0);
        Log.e("temperature", "" + this.chargeActivity.unusedZ);
        this.chargeActivity.pendingUpdates = intent.getIntExtra("voltage", 0);
        Log.e("voltage", "" + this.chargeActivity.pendingUpdates);
        this.chargeActivity.count = intent.getIntExtra("level", 0);
        Log.e("level", "" + this.chargeActivity.count);
        this.chargeActivity.unusedY = intent.getIntExtra("status", 0);
        Log.e("status", "" + this.chargeActivity.unusedY);
        this.chargeActivity.unusedX = intent.getIntExtra("scale", 0);
        Log.e("scale", "" + this.chargeActivity.unusedX);
        // Percentage from level and scale using integer division. For example, level 45 with scale
        // 100 gives 45, and level 7 with scale 9 gives 700 / 9 = 77.
        this.chargeActivity.chargeLevel = (this.chargeActivity.count * 100) / this.chargeActivity.unusedX;
        BatteryState.metrics.setHealth(this.chargeActivity.lastLevel);
        BatteryState.metrics.setVoltage(this.chargeActivity.pendingUpdates);
        BatteryState.metrics.setPlugged(this.chargeActivity.lastDensity);
        BatteryState.metrics.setStatus(this.chargeActivity.unusedY);
        BatteryState.metrics.setTemperature(this.chargeActivity.unusedZ);
        BatteryState.metrics.setTechnology(this.chargeActivity.status);
        BatteryState.metrics.setLevel(this.chargeActivity.count);
        BatteryState.metrics.setScale(this.chargeActivity.unusedX);
        // The view refresh runs last so it sees every value set above.
        this.chargeActivity.updateBatteryView(BatteryState.metrics.getLevel(), BatteryState.metrics.getScale());
    }
}
