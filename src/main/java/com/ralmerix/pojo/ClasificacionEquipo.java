/*
 * A standings row: position, team, crest, country, group and colour, then matches played, won,
 * drawn and lost, and points. All fields are private with getters only, so nothing in the app
 * changes a row after it is built. Being Serializable lets rows travel in extras.
 */
package com.ralmerix.pojo;

import java.io.Serializable;

public class ClasificacionEquipo implements Serializable {

	private Integer posicion;
	private String equipo;
	private String escudo;
	private String pais;
	private String grupo;
	private String color;
	private Integer partidosJugados;
	private Integer partidosGanados;
	private Integer partidosEmpatados;
	private Integer partidosPerdidos;
	private Integer puntos;
	private Integer golesFavor;
	private Integer golesContra;

	public Integer getPosicion() {
		return posicion;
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

	public String getGrupo() {
		return grupo;
	}

	public String getColor() {
		return color;
	}

	public Integer getPartidosJugados() {
		return partidosJugados;
	}

	public Integer getPartidosGanados() {
		return partidosGanados;
	}

	public Integer getPartidosEmpatados() {
		return partidosEmpatados;
	}

	public Integer getPartidosPerdidos() {
		return partidosPerdidos;
	}

	public Integer getPuntos() {
		return puntos;
	}
}
