/*
 * Receives battery broadcasts, stores the charge status and a 0–100 level on the shared
 * widget_Battery_Service, and asks the service to redraw the widget. When the service's
 * "startflag" preference is true, it also sets the static wasNotCharging flag from the status. The
 * level is written before updateWidget runs, so the redraw sees the new value.
 */
package com.calvetec.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.util.Log;

class BatteryReceiver extends BroadcastReceiver
    {
        /**
         * The service whose chargeStatus, startFlag and batteryLevel fields this receiver writes,
         * and whose prefs and updateWidget it reads and calls.
         */
        private final widget_Battery_Service service;
 
        BatteryReceiver (widget_Battery_Service service)
        {
            this.service = service;            
        }
         
        @Override
        public void onReceive (Context context, Intent intent)
        {
        
            // A missing level extra defaults to 0 and a missing scale to 100, so an intent without
            // them gives a level of 0.
            int level = intent.getIntExtra ("level", 0);
            int scale = intent.getIntExtra ("scale", 100);
             
           			Log.d ("BATTERY_STAT", intent.getClass().getName() );
           			
           			// Defaults to 0 when the status extra is absent. 0 matches neither CHARGING
           			// nor FULL, so wasNotCharging then becomes true.
           			service.chargeStatus = intent.getIntExtra (BatteryManager.EXTRA_STATUS,  0);
           			Log.e("status",""+service.chargeStatus);
           			Log.e("level",""+level);
           			Log.e("scale",""+scale);
           			
                    // The preference is reread on each broadcast, so a change takes effect at the
                    // next battery event.
                    service.startFlag = service.prefs.getBoolean("startflag", false);
                    Log.e("startbooleanflag",""+service.startFlag);
                  
                    if (service.startFlag)
                    {
                     
	                    	// Both branches give the same result: wasNotCharging becomes false while
	                    	// charging or full, true otherwise.
	                    	if (widget_Battery_Service.wasNotCharging == true )
		                   	 {
			                   	 if (service.chargeStatus == BatteryManager.BATTERY_STATUS_CHARGING  ||  service.chargeStatus == BatteryManager.BATTERY_STATUS_FULL)
				        		     {
				        		    	 Log.e("call if plug_flag",""+widget_Battery_Service.wasNotCharging);
				        		    	 widget_Battery_Service.wasNotCharging = false;
				        		     }
			                   	 else
			                   	 {
			                   		 Log.e("call else plug_flag",""+widget_Battery_Service.wasNotCharging);
		                   		     widget_Battery_Service.wasNotCharging = true;
			                   	 }
		                   	 }
	                    	
	                    	else
	                   	 {
		                   	 if (service.chargeStatus == BatteryManager.BATTERY_STATUS_CHARGING  ||  service.chargeStatus == BatteryManager.BATTERY_STATUS_FULL)
			        		     {
			        		    	 Log.e("if plug_flag",""+widget_Battery_Service.wasNotCharging);
			        		    	 widget_Battery_Service.wasNotCharging = false;
			        		     }
		                   	 else
		                   	 {
		                   		 Log.e("else plug_flag",""+widget_Battery_Service.wasNotCharging);
		                   	     widget_Battery_Service.wasNotCharging = true;
		                   	 }
	                   	 }
                    }
           		    
                    // Integer division truncates: level 57 with scale 200 gives 5700 / 200 = 28. A
                    // scale of 0 in the intent would throw ArithmeticException here.
                    service.batteryLevel = ((100 * level) / scale); 
                    // Runs on every broadcast, whether or not startFlag was true.
                    service.updateWidget(context);
        }               
    }
