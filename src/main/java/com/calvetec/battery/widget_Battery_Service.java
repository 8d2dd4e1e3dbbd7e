/*
 * Background service that keeps the home-screen battery widget current. Each start reloads
 * preferences, sets the static running flag and registers a BatteryReceiver for battery-change
 * broadcasts; onDestroy unregisters it and clears the flag. updateWidget draws only from the
 * batteryLevel and chargeStatus fields, so they must be set before it is called.
 */
package com.calvetec.battery;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.BatteryManager;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.greenbooster.battery.R;

public class widget_Battery_Service extends Service {

    SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    /**
     * Static flag that other code can check: it is set true in onStart and false in onDestroy.
     */
    public static boolean running = false;
    private int interval = 10 * 1000;
    private int mode;
    private boolean modeFlag;
    boolean startFlag;

    public static boolean wasNotCharging = false;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
        }
        running = false;
    }



    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();
        mode = prefs.getInt("mode", 1);
        modeFlag = prefs.getBoolean("modeflag", false);
        startFlag = prefs.getBoolean("startflag", false);
        Log.d("BATTERY_STAT", "battery service onCreate");

        running = true;
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering for it delivers the current
        // battery state right away instead of waiting for the next change.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }


    public void update() {

    }

    int batteryLevel = 0;
    int chargeStatus = 0;

    private BroadcastReceiver batteryReceiver = new BatteryReceiver(this);

    private final BatteryInterface.Stub binder = new WidgetServiceBinder(this);

    final int getBatteryLevel () {
        return this.batteryLevel;
    }

    final void updateWidget(Context context) {

        RemoteViews widgetBattery = new RemoteViews(context.getPackageName(), R.layout.widget_battery_layout);


        widgetBattery.setTextViewText(R.id.txtbattery_text, batteryLevel + "%");
        //percent value between 0 to 100
        int percent = batteryLevel;
        //your actual image width
        int width = 97;
        // calculate width depend on percentage; a bitmap needs at least 1 pixel
        int newWidth = Math.max(1, width * percent / 100);
        Log.e("img_widht", "" + newWidth);
        // At batteryLevel 50 the bar is 97 * 50 / 100 = 48 pixels wide (integer division) and 60
        // high, filled with the widget colour.
        Bitmap bm = Bitmap.createBitmap(newWidth, 60, Bitmap.Config.ARGB_8888);
        bm.eraseColor(getResources().getColor(R.color.widgetcolor));
        widgetBattery.setImageViewBitmap(R.id.imgfill, bm);

        // A full battery counts as charging here, so the charging icon stays visible once the
        // battery reaches full.
        if (chargeStatus == BatteryManager.BATTERY_STATUS_CHARGING || chargeStatus == BatteryManager.BATTERY_STATUS_FULL) {
            widgetBattery.setViewVisibility(R.id.imgcharge_zigzag, View.VISIBLE);

        } else {
            widgetBattery.setViewVisibility(R.id.imgcharge_zigzag, View.INVISIBLE);
        }

        widgetBattery.setOnClickPendingIntent(R.id.txtbattery_text, WidgetBatteryProvider.createLaunchIntent(context));


        WidgetBatteryProvider.updateWidget(context.getApplicationContext(), widgetBattery);
    }
}
