/*
 * Stand-in for the Google Mobile Ads SDK (not served by a public registry; an ad service is not
 * rebuilt here). Only the members the app calls. Callbacks of an interstitial load.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {

	public void onAdLoaded(InterstitialAd interstitialAd) {
	}

	public void onAdFailedToLoad(LoadAdError loadAdError) {
	}
}
