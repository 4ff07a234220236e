/*
 * Parses a body that is a top-level JSON array of match events into a list of DetallePartido.
 */
package com.ralmerix.helper;

import com.ralmerix.pojo.DetallePartido;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONException;

public class JsonRecuperarDetallePartido extends JsonRecuperar {

	public static ArrayList<DetallePartido> parseJSONdata(String json) throws JSONException {
		return lista(json, new TypeToken<ArrayList<DetallePartido>>(){}.getType());
	}
}
