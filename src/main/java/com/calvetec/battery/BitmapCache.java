package com.calvetec.battery;

import android.graphics.Bitmap;

/**
 * Bitmap cache keyed by string. The size limit maxSize goes straight to the superclass.
 */
class BitmapCache extends android.support.v4.util.LruCache<String, Bitmap>
{

	final MainActivity activity;
	
    BitmapCache(MainActivity mainactivity, int maxSize)
    {
        super(maxSize);
        activity = mainactivity;
    }
}
