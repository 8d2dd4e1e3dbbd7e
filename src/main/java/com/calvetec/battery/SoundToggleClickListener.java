/*
 * Steps the sound setting one notch per click. When activity.deviceSize is 3 or more it cycles the
 * music and notification volumes through 0, 2, 4 and 7 and picks the matching icon. Otherwise it
 * cycles the ringer through normal, silent and vibrate and saves each new mode in the preferences
 * under sound_mode.
 */
package com.calvetec.battery;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;

import com.greenbooster.battery.R;

class SoundToggleClickListener implements android.view.View.OnClickListener
{

	final MainActivity activity;
	
    SoundToggleClickListener(MainActivity mainactivity)
    {
        super();
        activity = mainactivity;
    }
	
    public void onClick(View view)
    {	
    	
    	if(activity.deviceSize >= 3)
    	{
    		// The music stream alone decides the next step, and notifications are then set to the
    		// same value; flag 0 shows no volume panel.
    		activity.volumeLevel = activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            Log.e("sound_mode", String.valueOf(activity.volumeLevel));
            
            // Trace: 7 or above goes to 0, 0 to 2, 1 or 2 to 4, and 3 to 6 to 7, so repeated
            // clicks from 5 give 7, 0, 2, 4, 7.
            if(activity.volumeLevel >= 7)
            {
            	activity.soundImage.setImageResource(R.drawable.silent_32);
            	activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            	activity.audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 0, 0);
            }
            else if(activity.volumeLevel <= 0)
            {
            	activity.soundImage.setImageResource(R.drawable.sound_1_32);
            	activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
            	activity.audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 2, 0);
            }
            else if(activity.volumeLevel <= 2)
            {
            	activity.soundImage.setImageResource(R.drawable.sound_2_32);
            	activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
            	activity.audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 4, 0);
            }
            else if(activity.volumeLevel<=4 || activity.volumeLevel < 7) 
            {
            	activity.soundImage.setImageResource(R.drawable.sound_3_32);
            	activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
            	activity.audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 7, 0);
            }
    	
    
    	}
    	else 
    	{
    		// On this path volumeLevel holds a ringer mode constant, not a volume.
    		activity.volumeLevel = activity.audioManager.getRingerMode();
            
            if(activity.volumeLevel == AudioManager.RINGER_MODE_NORMAL)
            {
            	// now silent is selected
            	activity.soundImage.setImageResource(R.drawable.silent_32);
            	activity.audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
            	// commit writes the preference synchronously, so the saved mode is on disk before
            	// the click returns.
            	activity.prefsEditor.putInt("sound_mode", AudioManager.RINGER_MODE_SILENT); 
            	activity.prefsEditor.commit();
            }
            else if(activity.volumeLevel == AudioManager.RINGER_MODE_SILENT)
            {
            	// now vibrate is selected
            	activity.soundImage.setImageResource(R.drawable.vibrate_32);
            	activity.prefsEditor.putInt("sound_mode", AudioManager.RINGER_MODE_VIBRATE); 
            	activity.prefsEditor.commit();
            	activity.audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
            }
            else if(activity.volumeLevel == AudioManager.RINGER_MODE_VIBRATE)
            {
            	// now normal is selected
            	activity.soundImage.setImageResource(R.drawable.sound_3_32);
            	activity.prefsEditor.putInt("sound_mode", AudioManager.RINGER_MODE_NORMAL); 
            	activity.prefsEditor.commit();
            	// Any other ringer value matches no branch and leaves both the ringer and the icon
            	// unchanged.
            	activity.audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            }
    	}
    }
}
