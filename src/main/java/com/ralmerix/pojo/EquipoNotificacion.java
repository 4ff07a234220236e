/*
 * Name, crest, country and push id of a team, like Equipo but without idPlantilla. Unlike Equipo
 * it has setters, so code can build or change an entry field by field.
 */
package com.ralmerix.pojo;

import java.io.Serializable;

public class EquipoNotificacion implements Serializable {

	private String nombre;
	private String escudo;
	private String pais;
	private String pushId;

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getEscudo() {
		return escudo;
	}

	public void setEscudo(String escudo) {
		this.escudo = escudo;
	}

	public String getPais() {
		return pais;
	}

	public void setPais(String pais) {
		this.pais = pais;
	}

	public String getPushId() {
		return pushId;
	}

	public void setPushId(String pushId) {
		this.pushId = pushId;
	}
}
