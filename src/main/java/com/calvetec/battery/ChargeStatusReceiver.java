/*
 * Copies the extras of a battery broadcast into fields of the charge activity and logs each value.
 * It then works out a whole-number percentage, mirrors the raw readings into the shared static
 * BatteryState.metrics, and asks the activity to redraw. Both the activity fields and the shared
 * metrics are overwritten on every broadcast, so any later reader sees the latest values.
 */
package com.calvetec.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.calvetec.battery.model.BatteryState;

class ChargeStatusReceiver extends BroadcastReceiver {
    final BT_Charge chargeActivity;

     ChargeStatusReceiver(BT_Charge charge) {
        super();
        this.chargeActivity = charge;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.chargeActivity.health = intent.getIntExtra("health", 0);
        Log.e("health", "" + this.chargeActivity.health);
        this.chargeActivity.iconSmall = intent.getIntExtra("icon-small", 0);
        Log.e("icon_small", "" + this.chargeActivity.iconSmall);
        this.chargeActivity.plugged = intent.getIntExtra("plugged", 0);
        Log.e("plugged", "" + this.chargeActivity.plugged);
        // Present and technology come through getExtras() rather than a getter with a default: a
        // missing boolean reads as false and a missing string as null.
        this.chargeActivity.present = intent.getExtras().getBoolean("present");
        Log.e("present", "" + this.chargeActivity.present);
        this.chargeActivity.technology = intent.getExtras().getString("technology");
        Log.e("technology", "" + this.chargeActivity.technology);
        this.chargeActivity.temperature = intent.getIntExtra("temperature", 0);
        Log.e("temperature", "" + this.chargeActivity.temperature);
        this.chargeActivity.voltage = intent.getIntExtra("voltage", 0);
        Log.e("voltage", "" + this.chargeActivity.voltage);
        this.chargeActivity.level = intent.getIntExtra("level", 0);
        Log.e("level", "" + this.chargeActivity.level);
        this.chargeActivity.status = intent.getIntExtra("status", 0);
        Log.e("status", "" + this.chargeActivity.status);
        this.chargeActivity.scale = intent.getIntExtra("scale", 0);
        Log.e("scale", "" + this.chargeActivity.scale);
        // Multiplying before dividing keeps the integer result from truncating to 0: level 45 on
        // scale 50 gives 4500 / 50 = 90. A scale of 0 makes this division throw
        // ArithmeticException.
        this.chargeActivity.chargeLevel = (this.chargeActivity.level * 100) / this.chargeActivity.scale;
        BatteryState.metrics.setHealth(this.chargeActivity.health);
        BatteryState.metrics.setVoltage(this.chargeActivity.voltage);
        BatteryState.metrics.setPlugged(this.chargeActivity.plugged);
        BatteryState.metrics.setStatus(this.chargeActivity.status);
        BatteryState.metrics.setTemperature(this.chargeActivity.temperature);
        BatteryState.metrics.setTechnology(this.chargeActivity.technology);
        BatteryState.metrics.setLevel(this.chargeActivity.level);
        BatteryState.metrics.setScale(this.chargeActivity.scale);
        // The redraw reads level and scale back from the shared metrics, which were set from this
        // same broadcast just above, not from chargeLevel.
        this.chargeActivity.updateBatteryView(BatteryState.metrics.getLevel(), BatteryState.metrics.getScale());
    }
}
