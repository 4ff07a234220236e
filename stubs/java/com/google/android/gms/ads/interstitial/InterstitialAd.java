/*
 * Stand-in for the Google Mobile Ads SDK (not served by a public registry; an ad service is not
 * rebuilt here). Only the members the app calls. A load always reports a
 * loaded ad; show() reports the ad shown and then dismissed, so the app's dismissal path runs, or,
 * on an activity that is finishing (the app is no longer in front), a failure to show.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {

	private FullScreenContentCallback callback;

	public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
		// Calls back synchronously, before load returns, unlike the Google Mobile Ads SDK, which
		// loads over the network and reports later.
		loadCallback.onAdLoaded(new InterstitialAd());
	}

	public void setFullScreenContentCallback(FullScreenContentCallback callback) {
		this.callback = callback;
	}

	public void show(Activity activity) {
		if (callback != null && activity.isFinishing()) {
			callback.onAdFailedToShowFullScreenContent(new AdError());
		} else if (callback != null) {
			callback.onAdShowedFullScreenContent();
			callback.onAdDismissedFullScreenContent();
		}
	}
}
