package com.ralmerix.pojo;

import java.io.Serializable;

/**
 * A round number paired with its tipoJornada text; both are null until set.
 */
public class Jornada implements Serializable {

	private Integer jornada;
	private String tipoJornada;

	public Integer getJornada() {
		return jornada;
	}

	public String getTipoJornada() {
		return tipoJornada;
	}
}
