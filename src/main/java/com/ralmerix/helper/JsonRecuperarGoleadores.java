/*
 * Parses a body that is a top-level JSON array into a list of goleadores items.
 */
package com.ralmerix.helper;

import com.ralmerix.pojo.goleadores;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONException;

public class JsonRecuperarGoleadores extends JsonRecuperar {

	public static ArrayList<goleadores> parseJSONdata(String json) throws JSONException {
		return lista(json, new TypeToken<ArrayList<goleadores>>(){}.getType());
	}
}
