/*
 * A new formatter is built on every call, so calls from different threads never share one
 * SimpleDateFormat.
 */
package com.ralmerix.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {

	/**
	 * Parses "yyyy-MM-dd HH:mm" (trailing text such as ":ss" is ignored) as a time of the data
	 * service's zone, Europe/Madrid. Returns null when the text does not parse.
	 */
	public static Date DateWithTimeZone(String fecha) {
		SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// Without a zone the text would be read in the device's zone. For example, 20:00 read as
		// UTC instead of Madrid summer time lands two hours later.
		formato.setTimeZone(TimeZone.getTimeZone("Europe/Madrid"));
		try {
			return formato.parse(fecha);
		} catch (ParseException e) {
			return null;
		}
	}
}
