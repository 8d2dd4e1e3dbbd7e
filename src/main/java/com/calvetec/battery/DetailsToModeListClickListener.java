/*
 * Click handler on BT_Details that replaces it with BT_Mode_Setting_List, finishing the details
 * screen and suppressing the transition animation.
 */
package com.calvetec.battery;

import android.content.Intent;
import android.view.View;

class DetailsToModeListClickListener implements View.OnClickListener {
	
	final BT_Details owner;
	
	DetailsToModeListClickListener(BT_Details bt_details) {
		owner = bt_details;
	}

	public void onClick(View view) {
        
		Intent intent = new Intent(owner, BT_Mode_Setting_List.class);
		owner.startActivity(intent);
		owner.finish();
		owner.overridePendingTransition(0, 0);
		
	}
}
