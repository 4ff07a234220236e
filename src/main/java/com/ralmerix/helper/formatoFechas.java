/*
 * Formats date parts with fixed-position substrings; nothing is parsed or validated.
 */
package com.ralmerix.helper;

public class formatoFechas {

	private static final String[] MESES = {"enero", "febrero", "marzo", "abril", "mayo", "junio", "julio",
			"agosto", "septiembre", "octubre", "noviembre", "diciembre"};

	/** Spanish name of month 1 (enero) to 12 (diciembre). */
	public static String ObtenerMes(int mes) {
		// A month outside 1 to 12 throws ArrayIndexOutOfBoundsException.
		return MESES[mes - 1];
	}

	/** "2024-05-12" gives "12-05-2024". */
	public static String formatYYYYMMdd_to_dd_MM_YYYY(String fecha) {
		return fecha.substring(8, 10) + "-" + fecha.substring(5, 7) + "-" + fecha.substring(0, 4);
	}
}
