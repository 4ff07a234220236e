/*
 * A slimmer match record than CalendarioJornada: id, date, state, team names, crests and goals,
 * with no penalties, countries or season. Its simple name is the same as the activity
 * com.ralmerix.ligatweetsfree.Partido, so a file that uses both must write one of them out in
 * full.
 */
package com.ralmerix.pojo;

import java.io.Serializable;

public class Partido implements Serializable {

	private Integer idpartido;
	private String fecha;
	private String estado;
	private String equipoLocal;
	private String equipoVisitante;
	private String escudoLocal;
	private String escudoVisitante;
	private Integer golesLocal;
	private Integer golesVisitante;

	public Integer getIdpartido() {
		return idpartido;
	}

	public String getFecha() {
		return fecha;
	}

	public String getEstado() {
		return estado;
	}

	public String getEquipoLocal() {
		return equipoLocal;
	}

	public String getEquipoVisitante() {
		return equipoVisitante;
	}

	public String getEscudoLocal() {
		return escudoLocal;
	}

	public String getEscudoVisitante() {
		return escudoVisitante;
	}

	public Integer getGolesLocal() {
		return golesLocal;
	}

	public Integer getGolesVisitante() {
		return golesVisitante;
	}
}
