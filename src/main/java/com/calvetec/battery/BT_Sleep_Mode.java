/*
 * Sets up the sleep mode screen. It reads the device size flag from the default preferences, binds
 * the OK and Cancel buttons and four option rows, and hides rows according to device size and
 * platform version. audioManager, window, windowParams and launchIntent are all filled before the
 * two button listeners receive this activity.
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

/**
 *
 * @Description : This screen is used for sleeping our phone.
 *
 */

public class BT_Sleep_Mode extends Activity {

    // Variable Declaration
    protected WifiManager wifiManager;
    protected BluetoothAdapter bluetoothAdapter;
    int previousBrightness;
    private LinearLayout flightModeLayout, vibrateLayout, phoneOnLayout, mobileDataLayout;
    Window window;
    boolean flightModeEnabled;
    AudioManager audioManager;
    private Button okButton, cancelButton;
    Intent launchIntent;
    WindowManager.LayoutParams windowParams;

    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    int deviceSizeFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.btry_sleep_mode);

        launchIntent = getIntent();

        /**
         * SharedPreferences is a class that you can use to save key-value
         * pairs. The default preferences of the application are used here.
         */
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();
        // A missing flag reads as 0, which hides none of the size-dependent rows.
        deviceSizeFlag = prefs.getInt("devicesize_flag", 0);

        // Assign Id's to UI elements
        okButton = (Button) findViewById(R.id.btnsleepmodeok);
        cancelButton = (Button) findViewById(R.id.btnsleepmodecancel);

        mobileDataLayout = (LinearLayout)findViewById(R.id.llmobile_data);
        flightModeLayout = (LinearLayout)findViewById(R.id.llflight_mode);
        vibrateLayout = (LinearLayout)findViewById(R.id.llvibrate);
        phoneOnLayout = (LinearLayout)findViewById(R.id.llphone_on);

        audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);

        window = getWindow();
        windowParams = window.getAttributes();

        // With the flag at 3 or more, the mobile data, vibrate and phone-on rows are hidden. The
        // flight mode row is hidden on API 17 (JELLY_BEAN_MR1) and later whatever the size, so a
        // small device on API 16 shows all four rows.
        if(deviceSizeFlag>=3)
        {
            mobileDataLayout.setVisibility(View.GONE);
            vibrateLayout.setVisibility(View.GONE);
            phoneOnLayout.setVisibility(View.GONE);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1)
                flightModeLayout.setVisibility(View.GONE);
        }
        else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1)
            flightModeLayout.setVisibility(View.GONE);

        // Both listeners receive this activity and are attached only after the rows have been
        // hidden.
        okButton.setOnClickListener(new SleepModeApplyListener(this));
        cancelButton.setOnClickListener(new SleepModeCancelListener(this));
    }
}
