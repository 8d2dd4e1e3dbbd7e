/*
 * Builds the super power saving confirmation screen and hides option rows based on the size bucket
 * saved by BT_SplashScreen and on the API level. The OK and cancel buttons hand the work to
 * SuperPowerSavingApplyListener and SuperPowerSavingCancelListener, each given this activity.
 */
package com.calvetec.battery;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.greenbooster.battery.R;

public class BT_Super_Power_Saving_Mode extends Activity {
    WifiManager wifiManager;
    protected BluetoothAdapter bluetoothAdapter;
    private Button okButton;
    private Button cancelButton;
    Intent launchIntent;
    AudioManager audioManager;
    private LinearLayout mobileDataLayout;
    private LinearLayout flightModeLayout;
    private LinearLayout vibrateLayout;
    private LinearLayout phoneOnLayout;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    boolean flightModeEnabled;
    int newTimeoutMillis;
    int deviceSizeFlag;
    Window window;
    WindowManager.LayoutParams windowParams;
    int previousBrightness;
    int screenTimeoutMillis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.btry_super_saving_mode);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();
        // Written by BT_SplashScreen as a Configuration size constant (1 small to 4 xlarge); it
        // defaults to 0 if never stored, which takes the else branch.
        deviceSizeFlag = prefs.getInt("devicesize_flag", 0);
        launchIntent = getIntent();
        window = getWindow();
        // The window attributes are fetched once here and kept in a field along with the window.
        windowParams = window.getAttributes();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        okButton = (Button) findViewById(R.id.btnsavingmodeok);
        cancelButton = (Button) findViewById(R.id.btnsavingmodecancel);

        mobileDataLayout = (LinearLayout) findViewById(R.id.llmobile_data);
        flightModeLayout = (LinearLayout) findViewById(R.id.llflight_mode);
        vibrateLayout = (LinearLayout) findViewById(R.id.llvibrate);
        phoneOnLayout = (LinearLayout) findViewById(R.id.llphone_on);

        // Values 3 and 4 are SCREENLAYOUT_SIZE_LARGE and XLARGE, so large screens lose the
        // vibrate, phone-on and mobile-data rows.
        if (deviceSizeFlag >= 3) {

            vibrateLayout.setVisibility(View.GONE);
            phoneOnLayout.setVisibility(View.GONE);
            mobileDataLayout.setVisibility(View.GONE);
            // From API 17 (JELLY_BEAN_MR1) the flight-mode row is hidden in both branches, so it
            // only appears on older releases.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                flightModeLayout.setVisibility(View.GONE);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                flightModeLayout.setVisibility(View.GONE);
            }
        }
        // Both listeners receive this activity, so the apply and cancel logic lives outside this
        // class.
        okButton.setOnClickListener(new SuperPowerSavingApplyListener(this));
        cancelButton.setOnClickListener(new SuperPowerSavingCancelListener(
                this));
    }

}
