package com.ralmerix.pojo;

import java.io.Serializable;

/**
 * One row of the scorers table: position, player, team, crest, country and goals.
 * GoleadoresActivity receives a list of these in its extras and gives it to GoleadoresAdapter.
 */
public class goleadores implements Serializable {

	private Integer posicion;
	private String jugador;
	private String equipo;
	private String escudo;
	private String pais;
	private Integer goles;

	public Integer getPosicion() {
		return posicion;
	}

	public String getJugador() {
		return jugador;
	}

	public String getEquipo() {
		return equipo;
	}

	public String getEscudo() {
		return escudo;
	}

	public String getPais() {
		return pais;
	}

	public Integer getGoles() {
		return goles;
	}
}
