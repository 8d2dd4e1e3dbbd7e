/*
 * Returns the tapped row's position to the caller as the launch intent's flags, with RESULT_OK,
 * then finishes. For example, tapping the third row sends flags 2.
 */
package com.calvetec.battery;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class StandByTimeItemClickListener  implements OnItemClickListener{

	final BT_Stand_By_Time standByTime;
	
	StandByTimeItemClickListener(BT_Stand_By_Time standByTime) {
		this.standByTime = standByTime;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		standByTime.launchIntent.setFlags(position);
		standByTime.setResult(Activity.RESULT_OK, standByTime.launchIntent);
		standByTime.finish();
	}
}
