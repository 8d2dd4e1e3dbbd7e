/*
 * Registers BatteryServiceReceiver on create and shares its own fields with it. The receiver
 * writes the settings, the mode text and batteryPercent into these fields and uses prefsEditor and
 * notificationId. getLevel hands the percent to BatteryBinder clients. A start command replays the
 * sticky battery intent through refreshStatus, and onDestroy unregisters the receiver and cancels
 * the notification.
 */
package com.calvetec.battery;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import com.greenbooster.battery.R;

/**
 * Background service started by the main screen. Its receiver keeps the battery status
 * notification up to date, opens the app when charging starts and plays the charging sound, as
 * the settings screen's options say. Bound clients get the battery level through BatteryBinder.
 */
public class BatteryService extends Service {

    /**
     * The fields from here down to modeStatus are refilled by the receiver on each broadcast, and
     * prefsEditor is kept so the receiver can store startflag.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    boolean soundEnabled;
    boolean startFlag;
    int mode;
    boolean modeEnabled;
    String modeName;
    String modeStatus;
    /**
     * The last computed percent, which stays 0 until the first broadcast is handled, and which
     * getLevel returns as it is.
     */
    int batteryPercent;
    NotificationManager notificationManager;
    int notificationId = 1;
    /**
     * Holds only the most recent player, because each playChargingSound call replaces it.
     */
    MediaPlayer mediaPlayer;

    /** True once a non-charging status was seen, so the next charging status is a change. */
    static boolean wasNotCharging = false;
    /** True while a change into charging should open the app. */
    static boolean startPending = false;

    private BatteryServiceReceiver batteryReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        batteryReceiver = new BatteryServiceReceiver(this);
        // The battery-changed broadcast is sticky, so the notification appears at once.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /**
     * Each start, such as the one after a mode change, shows the current state at once.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        refreshStatus();
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder that wraps this service.
        return new BatteryBinder(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops a late broadcast from posting the notification again after it
        // is cancelled.
        unregisterReceiver(batteryReceiver);
        notificationManager.cancel(notificationId);
        super.onDestroy();
    }

    final int getLevel() {
        return batteryPercent;
    }

    /**
     * Runs the receiver again on the current sticky battery intent, if there is one yet.
     */
    final void refreshStatus() {
        // With a null receiver this registers nothing and only returns the last sticky battery
        // intent, or null if none has been sent yet.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            batteryReceiver.onReceive(this, battery);
        }
    }

    /**
     * The notification's small icon for the level, in the main screen's circle bands: below 20,
     * 20 to 40, above 40.
     */
    static int iconForLevel(Context context, int level) {
        // The receiver passes the raw level extra, not the percent, and the two match when scale
        // is 100: 19 gives low, 20 and 40 give medium, 41 gives high.
        if (level < 20) {
            return R.drawable.status_level_low;
        } else if (level <= 40) {
            return R.drawable.status_level_medium;
        }
        return R.drawable.status_level_high;
    }

    /**
     * Called right before the receiver opens the main screen when charging starts. It plays the
     * charging sound when that option is on; PlaybackCompletionListener releases the player.
     */
    void playChargingSound(Context context) {
        if (!soundEnabled) {
            return;
        }
        // create returns null when the sound can't be prepared, which is the case checked next.
        mediaPlayer = MediaPlayer.create(context, R.raw.charging_sound);
        if (mediaPlayer == null) {
            Log.e("BatteryService", "charging sound could not be played");
            return;
        }
        mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
        mediaPlayer.start();
    }
}
