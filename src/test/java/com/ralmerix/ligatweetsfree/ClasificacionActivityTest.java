/*
 * Both tests open the standings from the main menu's league button. The first waits until rows and
 * legend are on screen, then checks the row count, order, points and legend against the stub
 * service's data. The second breaks the proxy so the fetch fails, and expects the empty view.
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
public class ClasificacionActivityTest {

	@Test
	public void leagueButtonListsStandingsInServerOrderWithLegend() {
		App.start().findViewById(R.id.botonPosicion).performClick();
		ClasificacionActivity screen = App.next(ClasificacionActivity.class);
		RecyclerView rows = screen.findViewById(R.id.clasificacion);
		RecyclerView legend = screen.findViewById(R.id.leyenda);
		// More than one row must be laid out, since row 1 is read below. getChildAt indexes only
		// the laid-out views, while getItemCount counts all six rows.
		App.waitFor(() -> rows.getChildCount() > 1 && legend.getChildCount() > 0);
		assertEquals(6, rows.getAdapter().getItemCount());
		assertEquals("Barcelona", text(rows.getChildAt(0), R.id.equipo));
		assertEquals("6", text(rows.getChildAt(0), R.id.puntosEquipo));
		assertEquals("Atletico Madrid", text(rows.getChildAt(1), R.id.equipo));
		assertEquals(3, legend.getAdapter().getItemCount());
		assertEquals(screen.getString(R.string.cl_champions), text(legend.getChildAt(0), R.id.tv_leyenda));
		assertEquals(View.GONE, screen.findViewById(R.id.constraint_empty_clasificacion).getVisibility());
	}

	// The data service unreachable (proxy on a closed port): the screen opens empty.
	@Test
	public void failedFetchShowsEmptyView() {
		String port = System.getProperty("http.proxyPort");
		// Nothing listens on port 1, so the connection is refused. The saved port is put back in
		// finally so later tests reach the stub again.
		System.setProperty("http.proxyPort", "1");
		try {
			App.start().findViewById(R.id.botonPosicion).performClick();
			ClasificacionActivity screen = App.next(ClasificacionActivity.class);
			assertEquals(View.VISIBLE, screen.findViewById(R.id.constraint_empty_clasificacion).getVisibility());
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
