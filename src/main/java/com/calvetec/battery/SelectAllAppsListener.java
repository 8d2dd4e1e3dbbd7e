/*
 * Flips the all-selected flag on BT_Task_Killer, sets every process item's selection to the new
 * value and updates the select-all tick icon to match.
 */
package com.calvetec.battery;

import android.view.View;
import android.view.View.OnClickListener;

import com.greenbooster.battery.R;

class SelectAllAppsListener implements OnClickListener{

	final BT_Task_Killer taskKiller;
	
	SelectAllAppsListener(BT_Task_Killer taskKiller) {
		this.taskKiller = taskKiller;
	}
	

	@Override
	public void onClick(View v) {
		if (taskKiller.allSelected) {
			taskKiller.allSelected = false;
			taskKiller.selectAllIcon.setImageResource(R.drawable.tick_off);
			for (int i = 0; i < taskKiller.processItems.size(); i++) {
				taskKiller.processItems.get(i).setSelected(false);
			}
		} else {
			taskKiller.allSelected = true;
			for (int i = 0; i < taskKiller.processItems.size(); i++) {
				taskKiller.processItems.get(i).setSelected(true);
			}
			taskKiller.selectAllIcon.setImageResource(R.drawable.tick_on);
		}
		// The list is redrawn only when it has items; with an empty list, the flag and icon still
		// flip.
		if (taskKiller.processItems.size() != 0)
			taskKiller.processAdapter.notifyDataSetChanged();
		}
	}
