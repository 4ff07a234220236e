/*
 * Match statistics as home and away counts: possession, shots, shots on target, corners, fouls,
 * offsides and goal kicks. Partido prints all of them, but only when posesionLocal is non-null, so
 * that single field decides whether the block appears.
 */
package com.ralmerix.pojo;

import java.io.Serializable;

public class Estadisticas implements Serializable {

	/**
	 * Possession is shown with a percent sign appended, so 60 reads as 60%; the other counts are
	 * shown bare.
	 */
	private Integer posesionLocal;
	private Integer posesionVisitante;
	/**
	 * Every count is an Integer, so a missing value stays null and is printed through
	 * String.valueOf.
	 */
	private Integer rematesLocal;
	private Integer rematesVisitante;
	private Integer rematesPuertaLocal;
	private Integer rematesPuertaVisitante;
	private Integer cornersLocal;
	private Integer cornersVisitante;
	private Integer faltasLocal;
	private Integer faltasVisitante;
	private Integer fueraJuegoLocal;
	private Integer fueraJuegoVisitante;
	private Integer saquesPuertaLocal;
	private Integer saquesPuertaVisitante;

	public Integer getPosesionLocal() {
		return posesionLocal;
	}

	public Integer getPosesionVisitante() {
		return posesionVisitante;
	}

	public Integer getRematesLocal() {
		return rematesLocal;
	}

	public Integer getRematesVisitante() {
		return rematesVisitante;
	}

	public Integer getRematesPuertaLocal() {
		return rematesPuertaLocal;
	}

	public Integer getRematesPuertaVisitante() {
		return rematesPuertaVisitante;
	}

	public Integer getCornersLocal() {
		return cornersLocal;
	}

	public Integer getCornersVisitante() {
		return cornersVisitante;
	}

	public Integer getFaltasLocal() {
		return faltasLocal;
	}

	public Integer getFaltasVisitante() {
		return faltasVisitante;
	}

	public Integer getFueraJuegoLocal() {
		return fueraJuegoLocal;
	}

	public Integer getFueraJuegoVisitante() {
		return fueraJuegoVisitante;
	}

	public Integer getSaquesPuertaLocal() {
		return saquesPuertaLocal;
	}

	public Integer getSaquesPuertaVisitante() {
		return saquesPuertaVisitante;
	}
}
