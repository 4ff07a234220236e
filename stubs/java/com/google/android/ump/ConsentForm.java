/*
 * Stand-in for the User Messaging Platform consent SDK (not served by a public registry). A consent
 * form; showing it obtains consent.
 */
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {

	void show(Activity activity, OnConsentFormDismissedListener listener);

	interface OnConsentFormDismissedListener {
		void onConsentFormDismissed(FormError formError);
	}
}
