/*
 * Click handler on the optimize screen that flips the Bluetooth radio according to the adapter's
 * current state and labels the button with the requested state.
 */
package com.calvetec.battery;

import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.widget.Toast;

import com.greenbooster.battery.R;

class BluetoothToggleClickListener implements View.OnClickListener {
	
	final BT_Optimize_screen owner;
	
	BluetoothToggleClickListener(BT_Optimize_screen bt_optimize_screen) {
		owner = bt_optimize_screen;
	}

	public void onClick(View view) {

   		// Get the local Bluetooth adapter
   		 owner.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

   		// If the adapter is null, then Bluetooth is not supported
   		if (owner.bluetoothAdapter == null) {
	        Toast.makeText(owner, owner.getResources().getString(R.string.Device_does_not_support_Bluetooth), Toast.LENGTH_SHORT).show();
	        
   		} else {
   			
   			// The label changes right after enable() or disable() is requested, before the radio
   			// has finished switching.
   			if(owner.bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON){
   				owner.bluetoothAdapter.disable();
   				owner.bluetoothDataButton.setText(owner.getString(R.string.OFF));
   			}else{
   				if(owner.bluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF){
   					owner.bluetoothAdapter.enable();
   					owner.bluetoothDataButton.setText(owner.getString(R.string.ON));
   				}else{
   					// A press while the state is STATE_TURNING_OFF re-enables the radio. A press
   					// during STATE_TURNING_ON matches no branch and changes nothing.
   					if(owner.bluetoothAdapter.getState() == BluetoothAdapter.STATE_TURNING_OFF){
   						owner.bluetoothAdapter.enable();
   						owner.bluetoothDataButton.setText(owner.getString(R.string.ON));
   					}
   				}
   			}
   	}

	}
}
