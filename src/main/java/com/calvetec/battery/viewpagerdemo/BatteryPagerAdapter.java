/*
 * Feeds a view pager two BatteryInfoFragment pages, turning the pager's zero-based position into
 * the fragment's one-based "current_page" argument.
 */
package com.calvetec.battery.viewpagerdemo;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calvetec.battery.BT_Details;

public class BatteryPagerAdapter extends FragmentPagerAdapter {
    final int pageCount = 2;
    Activity activity;

    public BatteryPagerAdapter(FragmentManager fm, BT_Details activity) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int page) {
        // newInstance refreshes the shared static state before the arguments are set. Position 0
        // becomes page 1 (hours) and position 1 becomes page 2 (status).
        Fragment fragment = BatteryInfoFragment.newInstance(activity);

        Bundle args = new Bundle();
        args.putInt("current_page", page + 1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return pageCount;
    }
}
