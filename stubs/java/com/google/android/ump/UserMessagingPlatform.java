/*
 * Stand-in for the User Messaging Platform consent SDK (not served by a public registry). Updates
 * always succeed with a form available; the status is REQUIRED until a form has been shown and
 * dismissed, then OBTAINED, for the rest of the process.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public class UserMessagingPlatform {

	private static int status = ConsentInformation.ConsentStatus.REQUIRED;

	private static final ConsentInformation INFORMATION = new ConsentInformation() {
		@Override
		public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
				OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
			// Succeeds at once and synchronously, unlike the UMP SDK, which first makes a network
			// request.
			onSuccess.onConsentInfoUpdateSuccess();
		}

		@Override
		public boolean isConsentFormAvailable() {
			return true;
		}

		@Override
		public int getConsentStatus() {
			return status;
		}
	};

	public static ConsentInformation getConsentInformation(Context context) {
		return INFORMATION;
	}

	public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
			OnConsentFormLoadFailureListener onFailure) {
		onSuccess.onConsentFormLoadSuccess(new ConsentForm() {
			@Override
			public void show(Activity activity, OnConsentFormDismissedListener listener) {
				// No form is displayed, and the listener runs immediately with no error.
				status = ConsentInformation.ConsentStatus.OBTAINED;
				listener.onConsentFormDismissed(null);
			}
		});
	}

	public interface OnConsentFormLoadSuccessListener {
		void onConsentFormLoadSuccess(ConsentForm consentForm);
	}

	public interface OnConsentFormLoadFailureListener {
		void onConsentFormLoadFailure(FormError formError);
	}
}
