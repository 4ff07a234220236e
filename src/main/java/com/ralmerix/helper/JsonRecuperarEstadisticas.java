/*
 * Maps a body that must be a single JSON object to Estadisticas.
 */
package com.ralmerix.helper;

import com.ralmerix.pojo.Estadisticas;

import org.json.JSONException;

public class JsonRecuperarEstadisticas extends JsonRecuperar {

	public static Estadisticas parseJSONdata(String json) throws JSONException {
		return objeto(json, Estadisticas.class);
	}
}
