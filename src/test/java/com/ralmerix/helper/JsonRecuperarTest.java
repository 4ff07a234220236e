/*
 * Checks that parseJSONdata throws JSONException for a body that is not JSON, and that getJSONdata
 * returns an empty string when the request fails.
 */
package com.ralmerix.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.json.JSONException;
import org.junit.Test;

public class JsonRecuperarTest {

	@Test
	public void badBodyThrowsAndFailedFetchGivesEmpty() {
		try {
			JsonRecuperarGoleadores.parseJSONdata("<html>error</html>");
			fail("JSONException expected");
		} catch (JSONException expected) {
		}
		// The stub data service (the tests' HTTP proxy) answers 404 for an unknown endpoint.
		assertEquals("", JsonRecuperarGoleadores.getJSONdata(
				"http://soccer.example/soccer/service.php/rest/Nada/nada/idliga/1callback=?"));
	}
}
