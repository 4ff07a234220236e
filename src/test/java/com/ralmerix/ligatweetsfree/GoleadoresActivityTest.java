/*
 * Robolectric tests of the top-scorers screen opened from the main menu's scorers button. One test
 * checks the rows loaded from the data service and that the empty view is hidden; the other checks
 * that a failed fetch leaves the empty view showing.
 */
package com.ralmerix.ligatweetsfree;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralmerix.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ralmerix.ligaTweetsFree.R;

@RunWith(RobolectricTestRunner.class)
public class GoleadoresActivityTest {

	@Test
	public void leagueButtonListsTopScorerFirst() {
		App.start().findViewById(R.id.botonGoleadores).performClick();
		GoleadoresActivity screen = App.next(GoleadoresActivity.class);
		RecyclerView rows = screen.findViewById(R.id.goleadores);
		// The list fills only after the fetch returns, so the test polls until a child is laid out
		// before reading row 0.
		App.waitFor(() -> rows.getChildCount() > 0);
		assertEquals(9, rows.getAdapter().getItemCount());
		assertEquals("R. Costa", text(rows.getChildAt(0), R.id.nombre));
		assertEquals("3", text(rows.getChildAt(0), R.id.numGoles));
		assertEquals(View.GONE, screen.findViewById(R.id.constraint_empty_goleadores).getVisibility());
	}

	// The data service unreachable (proxy on a closed port): the screen opens empty.
	@Test
	public void failedFetchShowsEmptyView() {
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", "1");
		try {
			App.start().findViewById(R.id.botonGoleadores).performClick();
			GoleadoresActivity screen = App.next(GoleadoresActivity.class);
			assertEquals(View.VISIBLE, screen.findViewById(R.id.constraint_empty_goleadores).getVisibility());
		} finally {
			// Restoring the proxy port in finally means a failed assertion cannot leave later
			// tests in the same JVM unable to reach the service.
			System.setProperty("http.proxyPort", port);
		}
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
