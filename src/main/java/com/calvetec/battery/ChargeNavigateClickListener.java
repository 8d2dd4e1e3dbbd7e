/*
 * Click handler on the mode list that empties its ad container, then replaces the list with
 * BT_Charge without a transition animation.
 */
package com.calvetec.battery;

import android.content.Intent;
import android.view.View;

class ChargeNavigateClickListener implements View.OnClickListener {
	
	final BT_Mode_Setting_List owner;
	
	ChargeNavigateClickListener(
			BT_Mode_Setting_List bt_mode_setting_list) {
		owner = bt_mode_setting_list;
	}

	public void onClick(View view) {
		
		owner.adContainer.removeAllViews();
		Intent intent = new Intent(owner, BT_Charge.class);
		owner.startActivity(intent);
		owner.finish();
		// Passing 0 for both animations makes the switch happen without a visible transition.
		owner.overridePendingTransition(0, 0);
		
	}
}
