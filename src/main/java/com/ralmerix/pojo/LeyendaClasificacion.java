package com.ralmerix.pojo;

import java.io.Serializable;

/**
 * One legend line for the standings: a colour value and the label shown with it.
 */
public class LeyendaClasificacion implements Serializable {

	private String color;
	private String leyenda;

	public String getColor() {
		return color;
	}

	public String getLeyenda() {
		return leyenda;
	}
}
