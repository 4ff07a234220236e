/*
 * A team from the configured list. When it is picked, the widget configure screen stores its
 * nombre, idPlantilla and pais, and it shows its escudo in the list.
 */
package com.ralmerix.pojo;

import java.io.Serializable;

public class Equipo implements Serializable {

	private String nombre;
	private String escudo;
	private String pais;
	private String pushId;
	private Integer idPlantilla;

	public String getNombre() {
		return nombre;
	}

	public String getEscudo() {
		return escudo;
	}

	public String getPais() {
		return pais;
	}

	public String getPushId() {
		return pushId;
	}

	public Integer getIdPlantilla() {
		return idPlantilla;
	}
}
