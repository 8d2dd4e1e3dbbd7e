/*
 * Declares a listener type that extends ViewPager.OnPageChangeListener without adding members.
 */
package com.calvetec.battery.viewpagerdemo;

import android.support.v4.view.ViewPager;

public interface BatteryPageChangeListener extends ViewPager.OnPageChangeListener {

}
