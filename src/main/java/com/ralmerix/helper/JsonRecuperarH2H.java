/*
 * Parses a top-level JSON array of head-to-head matches into the same CalendarioJornada type the
 * round views use.
 */
package com.ralmerix.helper;

import com.ralmerix.pojo.CalendarioJornada;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONException;

public class JsonRecuperarH2H extends JsonRecuperar {

	public static ArrayList<CalendarioJornada> parseJSONdata(String json) throws JSONException {
		return lista(json, new TypeToken<ArrayList<CalendarioJornada>>(){}.getType());
	}
}
