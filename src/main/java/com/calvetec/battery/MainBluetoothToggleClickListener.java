/*
 * Click handler for the main screen's Bluetooth button. It looks up the default adapter, stores it
 * on the activity, switches the radio according to the adapter's current state and swaps the
 * button icon to match. Any exception from these calls is caught and logged, and a throw before an
 * icon line leaves the icon as it was.
 */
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
    		// A null adapter means the device has no Bluetooth, so only a toast is shown.
    		if(activity.bluetoothAdapter == null)
    	    {
    			Toast.makeText(activity,activity.getResources().getString(R.string.Device_does_not_support_Bluetooth), Toast.LENGTH_SHORT).show();
    			
    	    }
    		else
    		{		
    	        // While turning on, a click does nothing.
    	        if(activity.bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON)
    	        {
    	        	// disable and enable only request the change, so the icon shows the requested
    	        	// state before the radio reaches it.
    	        	activity.bluetoothAdapter.disable();
    	        	activity.bluetoothImage.setImageResource(R.drawable.bluetooh36);
    	        }
    	        else
    	        if(activity.bluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF)
    	        {
    	        	activity.bluetoothAdapter.enable(); 
    	        	activity.bluetoothImage.setImageResource(R.drawable.bluetooh_36);
    	        }
    	        else if(activity.bluetoothAdapter.getState() == BluetoothAdapter.STATE_TURNING_OFF)
    	        {
    	        	// A click while Bluetooth is turning off enables it again, the same as from
    	        	// off.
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
