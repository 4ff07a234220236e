/*
 * Maps a body that must be a single JSON object to one Cuota.
 */
package com.ralmerix.helper;

import com.ralmerix.pojo.Cuota;

import org.json.JSONException;

public class JsonRecuperarCuotas extends JsonRecuperar {

	public static Cuota parseJSONdata(String json) throws JSONException {
		return objeto(json, Cuota.class);
	}
}
