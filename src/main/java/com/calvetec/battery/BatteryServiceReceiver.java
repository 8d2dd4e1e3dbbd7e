/*
 * Turns each battery broadcast into service state and side effects. Every call re-reads the
 * settings into the service's fields. It then runs a small state machine on the static flags
 * wasNotCharging and startPending, which can play the charging sound and open MainActivity when
 * charging starts. Last, it derives the mode label and the percent and posts or cancels the status
 * notification. It runs both for system broadcasts and when BatteryService.refreshStatus calls it
 * directly with the sticky intent.
 */
package com.calvetec.battery;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.BatteryManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.greenbooster.battery.R;

/**
 * Handles battery broadcasts for the service. Preferences are re-read on every broadcast, so a
 * changed setting takes effect on the next battery update.
 */
class BatteryServiceReceiver extends BroadcastReceiver
{

	final BatteryService service;
	/**
	 * Copies of three settings, re-read from prefs on every broadcast and used only within
	 * onReceive.
	 */
	private boolean connectingPlug;
	private boolean startAppOnCharging;
	private boolean batteryStatusNotification;
	
	BatteryServiceReceiver(BatteryService batteryservice)
    {
        super();
        service = batteryservice;
    }
	
	public void onReceive(Context context, Intent intent)
	{
		// Level defaults to 0 and scale to 100. A broadcast without these extras then reports 0
		// percent.
		int level = intent.getIntExtra("level", 0);
		int scale = intent.getIntExtra("scale", 100);
		
		Log.d("BATTERY_STAT", intent.getClass().getName());
		
		int status=intent.getIntExtra("status", 0);
		Log.e("status", String.valueOf(status));
		
		int plugged=intent.getIntExtra("plugged", 0);
		Log.e("plugged", String.valueOf(plugged));
		
		// The defaults when a setting is unset are sound on, startflag off, start-on-charging on,
		// connecting_plug off and notification on.
		service.soundEnabled = service.prefs.getBoolean("sound", true);
		service.startFlag = service.prefs.getBoolean("startflag",false);
		startAppOnCharging = service.prefs.getBoolean("Start_App_on_Charging",true);
		connectingPlug = service.prefs.getBoolean("connecting_plug", false);
		batteryStatusNotification = service.prefs.getBoolean("Battery_Status_Notification", true);
		
		Log.e("start_App_on_Chargingflag", String.valueOf(startAppOnCharging));
		Log.e("startbooleanflag", String.valueOf(service.startFlag));
		Log.e("connecting_plug", String.valueOf(connectingPlug));
		Log.e("flag_sound", String.valueOf(service.soundEnabled));
		Log.e("battery_Status_Notificationflag", String.valueOf(batteryStatusNotification));
		
		
		// When start-on-charging is off none of this block runs, so the static flags keep whatever
		// values they last had.
		if(startAppOnCharging == true)
		{
			// While startflag is false, which is the first broadcast with this option on, the else
			// branch only stores startflag, so no screen opens until a later broadcast.
			if(service.startFlag == true)
			{
				// wasNotCharging and startPending are static on BatteryService, so the charging state
				// outlives this receiver.
				if(BatteryService.wasNotCharging == true)
				{
					// This branch is reached after a non-charging broadcast. For example, an
					// unplugged status sets wasNotCharging, then plugging in gives CHARGING here,
					// which clears the flags and opens the screen once.
					if(status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL)
					{
						// charging now
						Log.e("call if plug_flag", String.valueOf(BatteryService.wasNotCharging));
						// Clearing both flags stops later charging broadcasts from reopening the
						// screen. Only a non-charging status sets it back.
						BatteryService.wasNotCharging = false;	
						BatteryService.startPending = false;
						
						// When connecting_plug is true the flags are still cleared, but nothing
						// plays and nothing opens.
						if(connectingPlug == false)
						{
							// start main activity
							service.playChargingSound(context);
							Intent i1 = new Intent(context, MainActivity.class);
		                    // NEW_TASK is needed to start an activity from a receiver's context.
		                    i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                    context.startActivity(i1);
						}
					}
					else
					{
						// Charging is stopped now
						Log.e("call else plug_flag", String.valueOf(BatteryService.wasNotCharging));
						BatteryService.wasNotCharging = true;						
					}	
					
				}
				else
				{
					// charging is yet to start
					if(status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL)
					{
						// charging has started; open the app if a start is pending
						Log.e("if plug_flag", String.valueOf(BatteryService.wasNotCharging));
						// startPending is set only after a non-charging status. The screen
						// therefore opens on a change into charging, not on every charging
						// broadcast.
						if(BatteryService.startPending == true  ){
							// start main activity
							service.playChargingSound(context);
							Intent i1 = new Intent(context, MainActivity.class);
		                    i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                    context.startActivity(i1);
		                    BatteryService.startPending = false;
						}
						// A service whose first status is charging, with both flags false, only
						// passes through here and opens nothing.
						BatteryService.wasNotCharging = false;
					}
					else
					{
						// still charging is not started lets wait for it.
						Log.e("else plug_flag", String.valueOf(BatteryService.wasNotCharging));
						BatteryService.wasNotCharging = true;	
						BatteryService.startPending = true;
						
					}					
				}
			}	
			else
			{

				// make first time already executed so that next time on execution you can use the flag
				service.prefsEditor.putBoolean("startflag", true);
				// commit() writes synchronously, so startflag is stored before the next broadcast
				// is read.
				service.prefsEditor.commit();
			}
		}
		
		
		// Read the mode settings
		service.mode = service.prefs.getInt("mode", 1);
		// The defaults are mode 1 and modeflag off, so an unset mode shows the first label with
		// the status Off.
		service.modeEnabled = service.prefs.getBoolean("modeflag", false);
		
		if(service.modeEnabled == true)
			service.modeStatus = "On";
		else
			service.modeStatus = "Off";
		
		// Mode values outside 1 to 3 leave modeName as it was.
		if(service.mode == 1)
		{
			service.modeName = context.getResources().getString(R.string.Super_Power_Saving_Mode);
		}
		else if(service.mode == 2)
		{
			service.modeName =context.getResources().getString(R.string.Sleep_Mode);
		}
		else if(service.mode == 3)
		{
			service.modeName = context.getResources().getString(R.string.Advanced_Customized_Mode);
		}
		
		// get battery percent
		service.batteryPercent = (level*100)/scale;
		
		
		// batteryPercent above truncates: a level of 7 on a scale of 9 gives 700 / 9 = 77. When
		// this option is off the notification is cancelled instead.
		if(batteryStatusNotification)
		{
			// Make notification
			Intent i1 = new Intent(context, MainActivity.class);
            i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// With request code 0 and FLAG_UPDATE_CURRENT, one PendingIntent is reused and updated
			// on each broadcast.
			PendingIntent pIntent = PendingIntent.getActivity(context, 0, i1, PendingIntent.FLAG_UPDATE_CURRENT);	  
			// The small icon follows the raw level while the title shows batteryPercent, as in the
			// battery_status text followed by 77%. setOngoing keeps the user from swiping the
			// notification away.
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
					.setSmallIcon(BatteryService.iconForLevel(context,level)).setContentIntent(pIntent)	.setContentTitle(context.getResources().getString(R.string.battery_status) + " " + String.valueOf(service.batteryPercent) + "%")
					.setContentText(" " + service.modeName + ": " + service.modeStatus)
					.setLargeIcon(BitmapFactory.decodeResource(service.getResources(),R.drawable.icon)).setDefaults(32).setOngoing(true);
			// Reusing notificationId replaces the earlier notification instead of adding one per
			// broadcast.
			service.notificationManager.notify(service.notificationId, builder.build());
		}
		else
		{
			// remove notification
			service.notificationManager.cancel(service.notificationId);
		}
		
	}
}
