/*
 * Stand-in for the ad service's request (the real ad SDK is not served here). It carries nothing.
 */
package com.google.android.gms.ads;

public final class AdRequest {

	/**
	 * Only build() exists here; the real Builder also accepts targeting such as keywords.
	 */
	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
