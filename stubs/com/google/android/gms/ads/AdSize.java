/*
 * Stand-in for the ad service's banner sizes (the real ad SDK is not served here).
 */
package com.google.android.gms.ads;

/**
 * This stub has no width or height, unlike the real sizes.
 */
public final class AdSize {

	/** The banner size the app asks for. */
	public static final AdSize SMART_BANNER = new AdSize();
}
