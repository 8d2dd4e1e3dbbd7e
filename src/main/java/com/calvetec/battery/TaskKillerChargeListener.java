/*
 * Switches from BT_Task_Killer to BT_Charge. It starts that activity, finishes the current one and
 * passes 0, 0 to overridePendingTransition so no transition animation plays.
 */
package com.calvetec.battery;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class TaskKillerChargeListener implements OnClickListener{

	final BT_Task_Killer taskKiller;
	
	TaskKillerChargeListener(BT_Task_Killer taskKiller) {
		this.taskKiller = taskKiller;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(taskKiller, BT_Charge.class);
		taskKiller.startActivity(intent);
		taskKiller.finish();
		taskKiller.overridePendingTransition(0, 0);
	}
}
