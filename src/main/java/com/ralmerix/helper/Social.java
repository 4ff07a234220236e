/*
 * Sends plain text to whichever app the user picks in the system chooser.
 */
package com.ralmerix.helper;

import android.app.Activity;
import android.content.Intent;

public class Social {

	/**
	 * Opens the system share sheet with the given text.
	 */
	public static void share(Activity activity, String texto) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, texto);
		// A null title leaves the chooser with the system's default heading.
		activity.startActivity(Intent.createChooser(intent, null));
	}
}
