/*
 * Serializable, so a list of matches can be put in Intent extras; Partido receives its H2H list of
 * these and passes it to HistoricoAdapter. Apart from the day flag, fields only have getters, so
 * their values come from how the object was built.
 */
package com.ralmerix.pojo;

import java.io.Serializable;

/**
 * One match of a round, as the data service sends it. esDiaNuevo is set on the client for the first
 * match of each day.
 */
public class CalendarioJornada implements Serializable {

	private Integer idpartido;
	private Integer jornada;
	private String fecha;
	private String estado;
	/**
	 * Goals are Integer, so a match can carry null here.
	 */
	private Integer golesLocal;
	private Integer golesVisitante;
	/**
	 * The penalty counts start at 0, not null, so a match without a shootout reads 0 unless its
	 * data sets them.
	 */
	private Integer golesLocalPenalty = 0;
	private Integer golesVisitantePenalty = 0;
	private Integer idplantillalocal;
	private Integer idplantillaVisitante;
	private String equipoLocal;
	private String equipoVisitante;
	private String escudoLocal;
	private String escudoVisitante;
	private String paisLocal;
	private String paisVisitante;
	private String resumen;
	private String temporada;
	/**
	 * False by default. setEsDiaNuevo can only turn it on, so once a match is flagged it stays
	 * flagged for the object's life.
	 */
	private boolean esDiaNuevo;

	public Integer getIdpartido() {
		return idpartido;
	}

	public Integer getJornada() {
		return jornada;
	}

	public String getFecha() {
		return fecha;
	}

	public String getEstado() {
		return estado;
	}

	public Integer getGolesLocal() {
		return golesLocal;
	}

	public Integer getGolesVisitante() {
		return golesVisitante;
	}

	public Integer getGolesLocalPenalty() {
		return golesLocalPenalty;
	}

	public Integer getGolesVisitantePenalty() {
		return golesVisitantePenalty;
	}

	public Integer getIdplantillalocal() {
		return idplantillalocal;
	}

	public Integer getIdplantillaVisitante() {
		return idplantillaVisitante;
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

	public String getPaisLocal() {
		return paisLocal;
	}

	public String getPaisVisitante() {
		return paisVisitante;
	}

	public String getResumen() {
		return resumen;
	}

	public String getTemporada() {
		return temporada;
	}

	public boolean isEsDiaNuevo() {
		return esDiaNuevo;
	}

	public void setEsDiaNuevo() {
		this.esDiaNuevo = true;
	}
}
