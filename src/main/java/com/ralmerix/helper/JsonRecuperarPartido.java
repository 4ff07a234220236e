/*
 * Parses a body that is a top-level JSON array into a list of Partido.
 */
package com.ralmerix.helper;

import com.ralmerix.pojo.Partido;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONException;

public class JsonRecuperarPartido extends JsonRecuperar {

	public static ArrayList<Partido> parseJSONdata(String json) throws JSONException {
		return lista(json, new TypeToken<ArrayList<Partido>>(){}.getType());
	}
}
