/*
 * Stand-in for the Google Mobile Ads SDK (not served by a public registry; an ad service is not
 * rebuilt here). Only the members the app calls. An error carries nothing here.
 */
package com.google.android.gms.ads;

public class AdError {
}
