/*
 * One match event with its minute, type, side and two player names, jugador and jugadorSale.
 * Partido hands a list of these to DetalleAdapter.
 */
package com.ralmerix.pojo;

import java.io.Serializable;

public class DetallePartido implements Serializable {

	private Integer minuto;
	private String tipo;
	private String lado;
	private String jugador;
	private String jugadorSale;

	public Integer getMinuto() {
		return minuto;
	}

	public String getTipo() {
		return tipo;
	}

	public String getLado() {
		return lado;
	}

	public String getJugador() {
		return jugador;
	}

	public String getJugadorSale() {
		return jugadorSale;
	}
}
