package com.ralmerix.pojo;

import java.io.Serializable;

/**
 * One competition in the remote settings; ConfigSingleton holds six of them. id is Integer and
 * null when unset, while the three int switches default to 0.
 */
public class Competicion implements Serializable {

	private Integer id;
	private String nombre;
	private int clasifiacion;
	private int goleadores;
	private int eventos;

	public Integer getId() {
		return id;
	}

	public String getNombre() {
		return nombre;
	}

	public int getClasifiacion() {
		return clasifiacion;
	}

	public int getGoleadores() {
		return goleadores;
	}

	public int getEventos() {
		return eventos;
	}
}
