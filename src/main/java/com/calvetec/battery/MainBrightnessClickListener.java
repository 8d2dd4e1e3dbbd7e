/*
 * Click handler that cycles the main screen through five brightness steps. Each click updates the
 * activity's window, the icon and the system brightness setting. The step counter is the
 * activity's brightnessLevel field, so it persists from one click to the next.
 */
package com.calvetec.battery;

import android.util.Log;
import android.view.View;

import com.greenbooster.battery.R;

class MainBrightnessClickListener implements android.view.View.OnClickListener
{

	final MainActivity activity;
	
    MainBrightnessClickListener(MainActivity mainactivity)
    {
        super();
        activity= mainactivity;
    }

    public void onClick(View view)
    {
        // screenBrightness stays 0.1 for level 1 and for any level outside 1 to 5.
        float screenBrightness = 0.1F;
        // brightnessLevel steps 1 to 5 and resets to 0 at 5, so the click after full brightness
        // goes back to 0.1.
        activity.brightnessLevel++;
        Log.e("brighnessvalue", String.valueOf(activity.brightnessLevel));
        
        // If the counter falls outside 1 to 5 after the increment, no branch runs and windowParams
        // keeps its last value, yet the system setting is still written as 25.
        if(activity.brightnessLevel == 1)
        {
            // windowParams is the activity's own layout-params object, changed in place here and
            // applied to the window only by setAttributes below.
            activity.windowParams.screenBrightness = 0.1F;
            activity.brightnessImage.setImageResource(R.drawable.brightness_1_36);
        } 
        else if(activity.brightnessLevel == 2)
        {
            activity.windowParams.screenBrightness = 0.25F;
            activity.brightnessImage.setImageResource(R.drawable.brightness_2_36);
            screenBrightness = 0.25F;
        } 
        else if(activity.brightnessLevel== 3)
        {
            activity.windowParams.screenBrightness = 0.5F;
            activity.brightnessImage.setImageResource(R.drawable.brightness_3_36);
            screenBrightness = 0.5F;
        }
        else if(activity.brightnessLevel== 4)
        {
            activity.windowParams.screenBrightness = 0.75F;
            activity.brightnessImage.setImageResource(R.drawable.brightness_4_36);
            screenBrightness = 0.75F;
        }
        else if(activity.brightnessLevel== 5)
        {
        	activity.brightnessLevel = 0;
            activity.windowParams.screenBrightness = 1.0F;
            activity.brightnessImage.setImageResource(R.drawable.brightness_5_36);
            screenBrightness = 1.0F;
        } 
        
        Log.e("brightness", String.valueOf(screenBrightness));
        // The window attribute changes this window at once. The system setting below uses the
        // 0–255 scale.
        activity.window.setAttributes(activity.windowParams);
        // Truncated to int: 0.1 gives 25, 0.25 gives 63, 0.5 gives 127, 0.75 gives 191, 1.0 gives
        // 255.
        int systemBrightness = (int)(screenBrightness * 255F);
        Log.e("SysBackLightValue", String.valueOf(systemBrightness));
        // The key string is the name Settings.System.SCREEN_BRIGHTNESS stands for, and it is
        // written on every click, even when the level did not change the window.
        android.provider.Settings.System.putInt(activity.getContentResolver(), "screen_brightness", systemBrightness);
    }
}
