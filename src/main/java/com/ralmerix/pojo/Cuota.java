package com.ralmerix.pojo;

import java.io.Serializable;

/**
 * Three odds as text: home win, draw and away win. Partido treats a null cuota1 as no odds at all.
 */
public class Cuota implements Serializable {

	private String cuota1;
	private String cuotaX;
	private String cuota2;

	public String getCuota1() {
		return cuota1;
	}

	public String getCuotaX() {
		return cuotaX;
	}

	public String getCuota2() {
		return cuota2;
	}
}
