/*
 * Shows the standby-time screen: a list of AppSettings.standbyTimeLabels whose row clicks are
 * handled by StandByTimeItemClickListener.
 */
package com.calvetec.battery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calvetec.battery.model.AppSettings;
import com.greenbooster.battery.R;

public class BT_Stand_By_Time extends Activity {
    Intent launchIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.btry_standby_time);
        launchIntent = getIntent();

        // lstdata is found in btry_standby_time, so this lookup must follow setContentView.
        ListView lstStandbyTime = (ListView) findViewById(R.id.lstdata);
        // Lists AppSettings.standbyTimeLabels, one text row each. Clicks go to
        // StandByTimeItemClickListener, which receives this activity.
        ArrayAdapter stdbyAdapter = new ArrayAdapter(this,
                android.R.layout.simple_list_item_1, android.R.id.text1,
                AppSettings.standbyTimeLabels);
        lstStandbyTime.setAdapter(stdbyAdapter);
        lstStandbyTime.setOnItemClickListener(new StandByTimeItemClickListener(
                this));
    }

}
