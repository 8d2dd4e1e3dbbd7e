/*
 * Click handler that steps the optimize screen's sound control through a fixed cycle. The cycle
 * used depends on deviceSizeFlag, and the button icon is updated to match each step.
 */
package com.calvetec.battery;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;

import com.greenbooster.battery.R;

class SoundModeToggleListener implements View.OnClickListener {
	
	final BT_Optimize_screen owner;
	
	SoundModeToggleListener(BT_Optimize_screen bt_optimize_screen) {
		owner = bt_optimize_screen;
	}

	public void onClick(View view) {
		// When deviceSizeFlag is 3 or more, music and notification volume move through 0, 2, 4, 7
		// and back to 0, without showing volume UI or playing a sound. This path saves no
		// preference.
		if (owner.deviceSizeFlag >= 3) {

			owner.soundMode = owner.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			Log.e("sound_mode", "" + owner.soundMode);
			// A volume of 7 or more, such as 9, drops to 0. A negative value falls to the next
			// branch and becomes 2.
			if (owner.soundMode >= 7) {
				owner.silentModeButton
						.setBackgroundResource(R.drawable.silent_32);
				owner.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
				owner.audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 0, 0);
			} else {
				if (owner.soundMode <= 0) {
					owner.silentModeButton
							.setBackgroundResource(R.drawable.sound_1_32);
					owner.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
					owner.audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 2, 0);
				} else {
					// A volume of 1 or 2 becomes 4.
					if (owner.soundMode <= 2) {
						owner.silentModeButton
								.setBackgroundResource(R.drawable.sound_2_32);
						owner.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
						owner.audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 4, 0);
					} else {
						// Only volumes 3 to 6 reach this test, and each of them passes it and
						// becomes 7.
						if (owner.soundMode <= 4 || owner.soundMode < 7) {
							owner.silentModeButton
									.setBackgroundResource(R.drawable.sound_3_32);
							owner.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
							owner.audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 7, 0);
						}
					}
				}
			}
		} else {

			// On smaller devices the ringer mode cycles normal, silent, vibrate and back to
			// normal. The new state is stored as "sound_mode" 0, 1 or 2 respectively.
			owner.soundMode = owner.audioManager.getRingerMode();
			if (owner.soundMode == AudioManager.RINGER_MODE_NORMAL) {
				owner.silentModeButton.setBackgroundResource(R.drawable.silent_32);
				owner.audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
				owner.prefsEditor.putInt("sound_mode", 0);
				owner.prefsEditor.commit();
			} else {
				if (owner.soundMode == AudioManager.RINGER_MODE_SILENT) {
					owner.silentModeButton.setBackgroundResource(R.drawable.vibrate_32);
					owner.prefsEditor.putInt("sound_mode", 1);
					owner.prefsEditor.commit();
					owner.audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
				} else {
					// Any other ringer mode value matches no branch and changes nothing.
					if (owner.soundMode == AudioManager.RINGER_MODE_VIBRATE) {
						owner.silentModeButton.setBackgroundResource(R.drawable.sound_3_32);
						owner.prefsEditor.putInt("sound_mode", 2);
						owner.prefsEditor.commit();
						owner.audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
					}
				}
			}
		}
	}
}
