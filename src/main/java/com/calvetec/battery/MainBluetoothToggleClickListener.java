package com.calvetec.battery;

import android.bluetooth.BluetoothAdapter;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.greenbooster.battery.R;

class MainBluetoothToggleClickListener implements android.view.View.OnClickListener
{

	final MainActivity activity;
	
    MainBluetoothToggleClickListener(MainActivity mainactivity)
    {
        super();
        activity = mainactivity;
    }

    public void onClick(View view)
    {
    	try
		{
    		activity.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    		if(activity.bluetoothAdapter == null)
    	    {
    			// Duration 0 is Toast.LENGTH_SHORT.
    			Toast.makeText(activity,activity.getResources().getString(R.string.Device_does_not_support_Bluetooth), 0).show();
    			
    	    }
    		else
    		{		
    	        // 12 is STATE_ON, 10 STATE_OFF and 13 STATE_TURNING_OFF. While turning on (11), a
    	        // click does nothing.
    	        if(activity.bluetoothAdapter.getState() == 12)
    	        {
    	        	activity.bluetoothAdapter.disable();
    	        	activity.bluetoothImage.setImageResource(R.drawable.bluetooh36);
    	        }
    	        else
    	        if(activity.bluetoothAdapter.getState() == 10)
    	        {
    	        	activity.bluetoothAdapter.enable(); 
    	        	activity.bluetoothImage.setImageResource(R.drawable.bluetooh_36);
    	        }
    	        else if(activity.bluetoothAdapter.getState() == 13)
    	        {
    	        	activity.bluetoothAdapter.enable();
    	        	activity.bluetoothImage.setImageResource(R.drawable.bluetooh_36);
    	        }
    	    }
		}
    	catch (Exception e) {
    		Log.e("bluetooth", e.toString());
		}
       
    }
}
