/*
 * One lineup entry. Partido sorts entries into six lists by grupo, matching TL, TV, SL, SV, CL and
 * CV.
 */
package com.ralmerix.pojo;

import java.io.Serializable;

public class Alineacion implements Serializable {

	private String nombre;
	private String tipo;
	private String grupo;

	public String getNombre() {
		return nombre;
	}

	public String getTipo() {
		return tipo;
	}

	public String getGrupo() {
		return grupo;
	}
}
