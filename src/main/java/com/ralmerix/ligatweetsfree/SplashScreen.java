/*
 * Sets the splash layout, registers the Remote Config defaults, starts a fetch-and-activate, and
 * moves on to MenuActivity when that task completes.
 */
package com.ralmerix.ligatweetsfree;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ralmerix.ligaTweetsFree.R;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Launcher: loads Remote Config, then opens MenuActivity flagged to rebuild its config.
 */
public class SplashScreen extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_screen);

		// On a device FirebaseInitProvider does this at process start; a host that runs no
		// manifest providers needs it here, and a second call changes nothing.
		FirebaseApp.initializeApp(this);
		FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
		mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
		// The listener runs on success and on failure alike, so the app always leaves the splash.
		// Because it is registered with this activity, it is dropped if the activity stops first.
		mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this, task -> {
			Intent i = new Intent(SplashScreen.this, MenuActivity.class);
			i.putExtra("inicioSesion", true);
			startActivity(i);
			// Finishing removes the splash from the back stack.
			finish();
		});
	}
}
