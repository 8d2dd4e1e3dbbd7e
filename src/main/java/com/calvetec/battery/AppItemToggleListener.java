/*
 * Toggles the selection of one item in a ProcessListAdapter on each click and swaps that row's
 * tick icon to match. The position and row holder are fixed when the listener is built, so a click
 * acts on whichever item sits at that index in adapter.items at that moment.
 */
package com.calvetec.battery;

import android.view.View;
import android.view.View.OnClickListener;

import com.calvetec.battery.BT_Task_Killer.ProcessListAdapter;
import com.greenbooster.battery.R;

class AppItemToggleListener implements OnClickListener{

	final int position;
	final ProcessListAdapter.ViewHolder holder;
	final ProcessListAdapter adapter;
	
	AppItemToggleListener(ProcessListAdapter adapter,int position, ProcessListAdapter.ViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}


	@Override
	public void onClick(View v) {
			if (adapter.items.get(position).isSelected()) {
				holder.checkBox.setImageResource(R.drawable.tick_off);				
				adapter.items.get(position).setSelected(false);
			} else {
				adapter.items.get(position).setSelected(true);
				holder.checkBox.setImageResource(R.drawable.tick_on);
			}
	}
}
