/*
 * Stand-in for the Google Mobile Ads SDK (not served by a public registry; an ad service is not
 * rebuilt here). Only the members the app calls. Callbacks of a shown full-screen ad.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

	public void onAdDismissedFullScreenContent() {
	}

	public void onAdFailedToShowFullScreenContent(AdError adError) {
	}

	public void onAdShowedFullScreenContent() {
	}
}
