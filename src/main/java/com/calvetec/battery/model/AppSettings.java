/*
 * Holds process-wide static state and the device-setting helpers that the battery modes call. Each
 * apply method runs a fixed sequence of private setters on the given activity. Each setter catches
 * and logs its own failure, so a refused setting never stops the remaining steps of a mode. The
 * size fields are restored from preferences through init.
 */
package com.calvetec.battery.model;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;

import com.calvetec.battery.BatteryService;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * The app's shared state: the last battery readings, the code-to-name maps, the screen size and
 * the device figures, plus the device-setting actions of the battery modes. Every member is
 * static and lives for the process.
 */
public class AppSettings {
    /**
     * Starts as a fresh BatteryMetrics, so readers get an object before any reading has been
     * stored.
     */
    public static BatteryMetrics batteryState = new BatteryMetrics();

    /** Keyed by the decimal string of the battery code, filled by MainActivity. */
    public static HashMap<String, String> batteryHealthMap = new HashMap<String, String>();
    /**
     * Keyed the same way as batteryHealthMap.
     */
    public static HashMap<String, String> batteryStatusMap = new HashMap<String, String>();
    public static HashMap<String, String> plugTypeMap = new HashMap<String, String>();

    public static int width;
    public static int height;
    /**
     * Restored from preferences by init; width and height above are not touched there.
     */
    public static int screenWidth;
    public static int screenHeight;
    /** Screen size class: 1 small, 2 normal, 3 large, 4 xlarge. */
    public static int deviceSize;
    public static int stateFlag;
    public static int clickCount;
    public static int networkCount;

    /** Base hours and capacity of this device, as whole-number strings. */
    public static String standbyTime;
    public static String talkTime;
    public static String internetTime;
    public static String musicTime;
    public static String videoTime;
    public static String batteryCapacity;
    public static String[] displayData;

    public static ArrayList<DeviceManufacturer> manufacturers = new ArrayList<DeviceManufacturer>();

    public static boolean brightnessChanged;
    public static boolean adModeFlag;

    /**
     * Standby time choices. The first five timeouts are seconds and the rest minutes, and each
     * label matches its timeout at the same index.
     */
    public static String[] standbyTimeLabels = {"5 seconds", "10 seconds", "15 seconds",
            "30 seconds", "45 seconds", "1 minute", "2 minutes", "5 minutes", "10 minutes",
            "30 minutes"};
    /**
     * Index i pairs with standbyTimeLabels[i]. applyAdvancedMode multiplies indexes 0 to 4 by 1000
     * and 5 to 9 by 60000, so index 6 gives 2 x 60000 = 120000 ms.
     */
    public static int[] standbyTimeouts = {5, 10, 15, 30, 45, 1, 2, 5, 10, 30};

    /**
     * Reads back the size class and screen size that the splash screen stored. A missing key
     * keeps the current value.
     */
    public static void init(Context context) {
        // A key that was never written returns the current field value as its default, so calling
        // init before the splash screen has stored anything leaves the fields unchanged.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        deviceSize = prefs.getInt("devicesize_flag", deviceSize);
        screenWidth = prefs.getInt("screenwidth", screenWidth);
        screenHeight = prefs.getInt("screenheight", screenHeight);
    }

    /**
     * Size text such as "1.5 MB" (si: steps of 1000) or "1.5 MiB" (steps of 1024). Below one step
     * it is plain bytes, such as "512 B".
     */
    public static String formatSize(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        // This branch also covers zero and negative counts, which print as plain bytes, and it
        // keeps log(0) from being taken below.
        if (bytes < unit) {
            return bytes + " B";
        }
        // exp is the whole power of unit that fits in bytes. For 1536 bytes in binary mode,
        // log(1536)/log(1024) is about 1.06, giving 1.
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        // Index exp-1 picks the prefix letter, K for exp 1, and binary mode appends i. So 1536
        // gives 1536/1024 = 1.5 and "1.5 KiB", while 1500 with si gives "1.5 kB". The largest long
        // reaches exp 6, the last letter E, so the index stays in range.
        String prefix = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        // Locale.US keeps the decimal point a dot whatever the device locale is.
        return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(unit, exp), prefix);
    }

    /** Reads the hidden mobile data getter; any failure reads as off. */
    public static boolean isMobileDataOn(Context context) {
        // getMobileDataEnabled is not public API, so it is looked up by reflection. A missing
        // method, denied access or a null result (which fails on unboxing) all land in the catch.
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Method method = manager.getClass().getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true);
            return (Boolean) method.invoke(manager);
        } catch (Exception e) {
            Log.e("isMobileDataOn", e.toString());
            return false;
        }
    }

    /** Switches mobile data through the connectivity service's hidden setter; false on failure. */
    public static boolean setMobileDataState(boolean enabled, Context context) {
        // Reaches the manager's private mService field and calls setMobileDataEnabled on that
        // object by reflection. Any missing member or denied call is logged under the tag
        // setMobileDataState and returns false.
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Field serviceField = manager.getClass().getDeclaredField("mService");
            serviceField.setAccessible(true);
            Object service = serviceField.get(manager);
            Method method = service.getClass().getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
            method.setAccessible(true);
            method.invoke(service, enabled);
            return true;
        } catch (Exception e) {
            Log.e("setMobileDataState", e.toString());
            return false;
        }
    }

    /**
     * Super power saving: brightness 25%, ringer on vibrate and mobile data off below size class
     * 3, Wi-Fi and Bluetooth off, 30 s screen timeout.
     */
    public static void applySuperPowerSaving(Activity activity, int deviceSize) {
        // The steps run in this order whatever fails, since each setter swallows its own error.
        setBrightness(activity, 25);
        // Size classes 3 and 4 (large and xlarge) skip the ringer and mobile data steps.
        if (deviceSize < 3) {
            setRingerMode(activity, AudioManager.RINGER_MODE_VIBRATE);
            setMobileDataState(false, activity);
        }
        setRadiosOff(activity);
        setScreenTimeout(activity, 30000);
    }

    /**
     * Sleep mode: brightness 10%, ringer silent, mobile data off below size class 3, Wi-Fi and
     * Bluetooth off, 15 s screen timeout.
     */
    public static void applySleepMode(Activity activity, int deviceSize) {
        setBrightness(activity, 10);
        setRingerMode(activity, AudioManager.RINGER_MODE_SILENT);
        // Unlike super power saving, this mode sets the ringer on every size class; only mobile
        // data depends on the size.
        if (deviceSize < 3) {
            setMobileDataState(false, activity);
        }
        setRadiosOff(activity);
        setScreenTimeout(activity, 15000);
    }

    /**
     * The saved advanced mode: ringer silent for mute and vibrate for vibrate (vibrate wins), the
     * brightness percent and the standby timeout at standbyIndex.
     */
    public static void applyAdvancedMode(Activity activity, boolean mute, boolean vibrate,
                                         int brightness, int standbyIndex, int deviceSize) {
        // Both flags may be true: the vibrate call comes second and overrides silent. With neither
        // flag set, the ringer is left as it is.
        if (mute) {
            setRingerMode(activity, AudioManager.RINGER_MODE_SILENT);
        }
        if (vibrate) {
            setRingerMode(activity, AudioManager.RINGER_MODE_VIBRATE);
        }
        setBrightness(activity, brightness);
        // Indexes below 5 hold seconds and the rest minutes: index 3 gives 30 x 1000 = 30000 ms,
        // and index 6 gives 2 x 60000 = 120000 ms. standbyIndex must be 0 to 9; any other value
        // throws out of this method before the timeout is set.
        int timeout = standbyTimeouts[standbyIndex] * (standbyIndex < 5 ? 1000 : 60000);
        setScreenTimeout(activity, timeout);
    }

    /**
     * The mode is switched off: ringer normal, Wi-Fi on, and mobile data on below size class 3.
     */
    public static void revertMode(Activity activity, int deviceSize) {
        setRingerMode(activity, AudioManager.RINGER_MODE_NORMAL);
        // The Wi-Fi call has its own try, so a failure there still lets the mobile data step run.
        try {
            ((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        } catch (Exception e) {
            Log.e("revertMode wifi", e.toString());
        }
        if (deviceSize < 3) {
            setMobileDataState(true, activity);
        }
    }

    /** Has the battery service show the current mode in its notification at once. */
    public static void refreshModeSettings(Activity activity) {
        // Starting a service that is already running only delivers another start command to the
        // existing instance, so repeated calls create no second service.
        activity.startService(new Intent(activity, BatteryService.class));
    }

    private static void setBrightness(Activity activity, int percent) {
        try {
            // Brightness is set in two steps: the window attribute changes this activity's
            // brightness at once, while the system setting is what persists after the activity
            // closes.
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            // Window brightness is a 0 to 1 fraction and the system setting runs 0 to 255. 50
            // percent gives 0.5 here and 50 * 255 / 100 = 127 below, with integer division.
            params.screenBrightness = percent / (float) 100;
            activity.getWindow().setAttributes(params);
            Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS,
                    percent * 255 / 100);
        } catch (Exception e) {
            Log.e("setBrightness", e.toString());
        }
    }

    private static void setScreenTimeout(Activity activity, int millis) {
        try {
            // Writing Settings.System needs permission to write system settings; a refusal is
            // logged and the mode continues.
            Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, millis);
        } catch (Exception e) {
            Log.e("setScreenTimeout", e.toString());
        }
    }

    private static void setRingerMode(Activity activity, int mode) {
        try {
            ((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(mode);
        } catch (Exception e) {
            Log.e("setRingerMode", e.toString());
        }
    }

    /**
     * Wi-Fi and Bluetooth have separate try blocks, so a failure on one still lets the other
     * switch off.
     */
    private static void setRadiosOff(Activity activity) {
        try {
            ((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        } catch (Exception e) {
            Log.e("setRadiosOff wifi", e.toString());
        }
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // getDefaultAdapter returns null on devices without Bluetooth, so this step is skipped
            // there.
            if (adapter != null) {
                adapter.disable();
            }
        } catch (Exception e) {
            Log.e("setRadiosOff bluetooth", e.toString());
        }
    }
}
