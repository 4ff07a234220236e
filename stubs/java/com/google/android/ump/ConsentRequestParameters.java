/*
 * Stand-in for the User Messaging Platform consent SDK (not served by a public registry). The
 * parameters of a consent update.
 */
package com.google.android.ump;

public class ConsentRequestParameters {

	public static class Builder {
		public Builder setTagForUnderAgeOfConsent(boolean tag) {
			// Ignores the tag, which the UMP builder keeps.
			return this;
		}

		public ConsentRequestParameters build() {
			return new ConsentRequestParameters();
		}
	}
}
