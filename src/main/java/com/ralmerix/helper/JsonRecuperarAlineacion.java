/*
 * Parses a body that is a top-level JSON array into a list of Alineacion through the shared lista
 * path.
 */
package com.ralmerix.helper;

import com.ralmerix.pojo.Alineacion;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONException;

public class JsonRecuperarAlineacion extends JsonRecuperar {

	public static ArrayList<Alineacion> parseJSONdata(String json) throws JSONException {
		return lista(json, new TypeToken<ArrayList<Alineacion>>(){}.getType());
	}
}
