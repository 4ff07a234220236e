/*
 * Gives the JsonRecuperarX subclasses one HTTP fetch and three parse paths. A caller first gets
 * the body with getJSONdata, then passes it to a subclass's parseJSONdata, which goes through
 * lista or objeto. Those check the shape with org.json, then map the re-serialised text with one
 * shared Gson. Gson mapping errors are rethrown as JSONException, so callers handle a single
 * exception type.
 */
package com.ralmerix.helper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared fetch and parse for the JsonRecuperarX helpers of the data service.
 */
public abstract class JsonRecuperar {

	/**
	 * Gson instances are thread-safe, so one instance serves every parser.
	 */
	static final Gson GSON = new Gson();

	/**
	 * GETs the URL and returns its body read as UTF-8, or "" when anything fails (never null).
	 */
	public static String getJSONdata(String url) {
		HttpURLConnection con = null;
		try {
			con = (HttpURLConnection) new URL(url).openConnection();
			// Connect and read are each limited to 15 seconds, and a timeout is caught below like
			// any other failure.
			con.setConnectTimeout(15000);
			con.setReadTimeout(15000);
			InputStream in = con.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			in.close();
			// Decoding only after the whole body is read keeps multi-byte UTF-8 characters intact
			// when they are split across two buffer reads.
			return new String(out.toByteArray(), "UTF-8");
		} catch (Exception e) {
			return "";
		} finally {
			if (con != null) {
				// Runs on success and failure alike, so the connection is always released.
				con.disconnect();
			}
		}
	}

	/** The body must be a JSON array (JSONException otherwise); Gson maps it to the given type. */
	static <T> T lista(String body, Type type) throws JSONException {
		// An empty body from a failed fetch is not a valid array, so the fetch failure surfaces
		// here as a JSONException.
		return mapear(new JSONArray(body).toString(), type);
	}

	/** The body must be a JSON object ("null" included throws JSONException). */
	static <T> T objeto(String body, Type type) throws JSONException {
		return mapear(new JSONObject(body).toString(), type);
	}

	/** The array under key of a JSON object body. */
	static <T> T lista(String body, String key, Type type) throws JSONException {
		return mapear(new JSONObject(body).getJSONArray(key).toString(), type);
	}

	/**
	 * JsonSyntaxException extends JsonParseException, so malformed or mistyped fields are
	 * translated as well.
	 */
	private static <T> T mapear(String json, Type type) throws JSONException {
		try {
			return GSON.fromJson(json, type);
		} catch (JsonParseException e) {
			throw new JSONException(e.getMessage());
		}
	}
}
