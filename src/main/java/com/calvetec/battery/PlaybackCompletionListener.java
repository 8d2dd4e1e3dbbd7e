/*
 * Frees the service's media player once playback ends and clears the field, so the service holds
 * no released player afterwards.
 */
package com.calvetec.battery;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener
{

	final BatteryService service;
	
	PlaybackCompletionListener(BatteryService batteryservice)
    {
        super();
        service = batteryservice;
    }
	
	
	public void onCompletion(MediaPlayer mediaplayer)
    {
        {
        	service.mediaPlayer.release();
        	service.mediaPlayer = null;
        }
    }
}
