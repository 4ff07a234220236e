/*
 * Stand-in for Firebase Remote Config, which no public registry serves. There is no config
 * server: the values are the defaults the app sets from its XML resource, and a fetch completes
 * at once, activating nothing new. Tasks are the real com.google.android.gms.tasks ones.
 */
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

/**
 * One shared instance holds the defaults that setDefaultsAsync parses from XML and getString
 * reads. Unlike the real library, fetchAndActivate never replaces them with values fetched from a
 * server, so the defaults always apply.
 */
public class FirebaseRemoteConfig {

	private static FirebaseRemoteConfig instance;
	private final Map<String, String> values = new HashMap<>();

	public static synchronized FirebaseRemoteConfig getInstance() {
		if (instance == null) {
			instance = new FirebaseRemoteConfig();
		}
		return instance;
	}

	/** Reads {@code <defaultsMap><entry><key/><value/></entry>...} from res/xml. */
	public Task<Void> setDefaultsAsync(int resourceId) {
		try (XmlResourceParser parser = FirebaseApp.getInstance().getApplicationContext()
				.getResources().getXml(resourceId)) {
			String tag = null, key = null;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG) {
					tag = parser.getName();
				} else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
					key = parser.getText().trim();
				} else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
					values.put(key, parser.getText().trim());
				} else if (event == XmlPullParser.END_TAG) {
					tag = null;
				}
			}
			return Tasks.forResult(null);
		} catch (Exception e) {
			return Tasks.forException(e);
		}
	}

	public Task<Boolean> fetchAndActivate() {
		return Tasks.forResult(false);
	}

	/** The value for the key, or "" when there is none, as the real library answers. */
	public String getString(String key) {
		String value = values.get(key);
		return value == null ? "" : value;
	}
}
