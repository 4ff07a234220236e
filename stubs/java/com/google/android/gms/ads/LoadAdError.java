/*
 * Stand-in for the Google Mobile Ads SDK (not served by a public registry; an ad service is not
 * rebuilt here). Only the members the app calls. The error a failed load reports.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
