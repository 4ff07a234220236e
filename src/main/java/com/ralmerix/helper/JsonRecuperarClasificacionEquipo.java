/*
 * Reads the standings rows and the legend out of one downloaded body by key.
 */
package com.ralmerix.helper;

import com.ralmerix.pojo.ClasificacionEquipo;
import com.ralmerix.pojo.LeyendaClasificacion;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONException;

public class JsonRecuperarClasificacionEquipo extends JsonRecuperar {

	/** The rows ("clasificacion") of a {"clasificacion":[],"leyenda":[]} body. */
	public static ArrayList<ClasificacionEquipo> parseJSONdata(String json) throws JSONException {
		// Each method parses the whole body on its own, so getting both the rows and the legend
		// parses it twice.
		return lista(json, "clasificacion", new TypeToken<ArrayList<ClasificacionEquipo>>(){}.getType());
	}

	/** The legend ("leyenda") of the same body. */
	public static ArrayList<LeyendaClasificacion> parseJSONdataLeyenda(String json) throws JSONException {
		return lista(json, "leyenda", new TypeToken<ArrayList<LeyendaClasificacion>>(){}.getType());
	}
}
