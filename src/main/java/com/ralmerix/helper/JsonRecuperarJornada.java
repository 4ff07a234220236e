/*
 * Reads the matches and the list of rounds out of one downloaded body by key.
 */
package com.ralmerix.helper;

import com.ralmerix.pojo.CalendarioJornada;
import com.ralmerix.pojo.Jornada;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONException;

public class JsonRecuperarJornada extends JsonRecuperar {

	/** The matches ("partidos") of a {"jornadas":[],"partidos":[]} body. */
	public static ArrayList<CalendarioJornada> parseJSONdata(String json) throws JSONException {
		// Each method parses the whole body again, so a caller that needs both the matches and the
		// rounds parses it twice; a missing key throws JSONException.
		return lista(json, "partidos", new TypeToken<ArrayList<CalendarioJornada>>(){}.getType());
	}

	/** The competition's rounds ("jornadas") of the same body. */
	public static ArrayList<Jornada> conseguirJornadas(String json) throws JSONException {
		return lista(json, "jornadas", new TypeToken<ArrayList<Jornada>>(){}.getType());
	}
}
