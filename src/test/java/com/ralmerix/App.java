/*
 * Tests chain these helpers like a user path: start builds SplashScreen and then next waits for
 * MenuActivity; after a click, next again waits for the screen that was opened and builds it. next
 * reads the started intents recorded by Robolectric. waitFor keeps the main looper running so
 * asynchronous callbacks, such as the splash's Remote Config listener, get to start that activity.
 */
package com.ralmerix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ralmerix.ligatweetsfree.MenuActivity;
import com.ralmerix.ligatweetsfree.SplashScreen;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Drives the app as a user would: from its launcher, through the activities it starts. */
public final class App {

	private App() {
	}

	/** Launches SplashScreen and returns the main screen it opens. */
	public static MenuActivity start() {
		Robolectric.buildActivity(SplashScreen.class).setup();
		return next(MenuActivity.class);
	}

	/** Waits for the app to start an activity of the given class, and creates it. */
	public static <T extends Activity> T next(Class<T> type) {
		// A one-element array lets the lambda keep the match, since a lambda may only capture
		// effectively final locals.
		Intent[] started = new Intent[1];
		waitFor(() -> {
			// Each call takes the intent off Robolectric's queue, so intents for other classes are
			// dropped while waiting.
			Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (intent != null && intent.getComponent() != null
					&& intent.getComponent().getClassName().equals(type.getName())) {
				started[0] = intent;
			}
			return started[0] != null;
		});
		return Robolectric.buildActivity(type, started[0]).setup().get();
	}

	/** Runs the main looper until the condition holds (background fetches post their results). */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in time");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
