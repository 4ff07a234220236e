/*
 * Robolectric tests of the match screen, Partido, reached by tapping a row of the live round list
 * through helpers shared with JornadaLiveActivityTest. They check each section drawn from the
 * fetched match: header, events, lineup groups, head-to-head list, statistics and odds. They also
 * check the empty views of a match not yet played, and that two quick taps each start their own
 * match screen. dosAbiertos collects started intents until two are seen and sorts their ids, so
 * start order does not matter.
 */
package com.ralmerix.ligatweetsfree;

import static com.ralmerix.ligatweetsfree.JornadaLiveActivityTest.L;
import static com.ralmerix.ligatweetsfree.JornadaLiveActivityTest.fila;
import static com.ralmerix.ligatweetsfree.JornadaLiveActivityTest.live;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralmerix.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ralmerix.ligaTweetsFree.R;

@RunWith(RobolectricTestRunner.class)
public class PartidoTest {

	static Partido abrir(JornadaLiveActivity a, int i) {
		fila(a, L, i).findViewById(R.id.constraint_fila_jornada).performClick();
		return App.next(Partido.class);
	}

	/**
	 * Selecting position 1 (round 2) restarts the live screen, and row 0 of the new instance is
	 * match 1004.
	 */
	static Partido partido1004() {
		((Spinner) live(App.start()).findViewById(R.id.spinner1)).setSelection(1, false);
		return abrir(App.next(JornadaLiveActivity.class), 0);
	}

	static String texto(Activity p, int id) {
		return ((TextView) p.findViewById(id)).getText().toString();
	}

	static String texto(Activity p, int rv, int i, int id) {
		return ((TextView) fila(p, rv, i).findViewById(id)).getText().toString();
	}

	static int filas(Activity p, int rv) {
		return ((RecyclerView) p.findViewById(rv)).getAdapter().getItemCount();
	}

	// Job 1: tap finished match 1004 -> header, events, lineup groups, H2H, statistics, odds
	@Test
	public void finishedMatchShowsAllSections() {
		Partido p = partido1004();
		assertEquals("Real Madrid 2-3 Barcelona Final", texto(p, R.id.equipoLocal) + " " + texto(p, R.id.golesLocal)
				+ "-" + texto(p, R.id.golesVisitante) + " " + texto(p, R.id.equipoVisitante) + " " + texto(p, R.id.estado));
		assertEquals(7, filas(p, R.id.rv_eventos));
		assertEquals("12' R. Costa", texto(p, R.id.rv_eventos, 0, R.id.tv_minuto) + " "
				+ texto(p, R.id.rv_eventos, 0, R.id.tv_jugadorVisitante));
		int[] grupos = {R.id.alineacionLocal, R.id.alineacionVisitante, R.id.alineacionLocal_suplentes,
				R.id.alineacionVisitante_suplentes, R.id.alineacionLocal_entrenador, R.id.alineacionVisitante_entrenador};
		String[] primeros = {"I. Navarro", "M. Soler", "B. Nieto", "O. Camps", "C. Ortega", "J. Ferrer"};
		for (int g = 0; g < 6; g++) {
			// Expected sizes by group index: 0 and 1 are starters with 11 each, 2 and 3
			// substitutes with 3 each, 4 and 5 coaches with 1 each; for example, g=3 expects 3.
			assertEquals(g < 2 ? 11 : g < 4 ? 3 : 1, filas(p, grupos[g]));
			assertEquals(primeros[g], texto(p, grupos[g], 0, R.id.nombreJugador));
		}
		assertEquals(2, filas(p, R.id.rv_historico));
		assertEquals("3 - 2 2023/2024", texto(p, R.id.rv_historico, 0, R.id.resultado) + " "
				+ texto(p, R.id.rv_historico, 0, R.id.temporada));
		assertEquals(View.VISIBLE, p.findViewById(R.id.constraint_estadisticas).getVisibility());
		assertEquals("48% 52% 6", texto(p, R.id.tv_posesion_local) + " " + texto(p, R.id.tv_posesion_visitante)
				+ " " + texto(p, R.id.tv_saques_puerta_visitante));
		// Each odds label carries its outcome prefix and two spaces before the price, as in "1
		// 2.05".
		assertEquals("1  2.05 X  3.60 2  3.40", texto(p, R.id.btnCuota1) + " " + texto(p, R.id.btnCuotaX) + " "
				+ texto(p, R.id.btnCuota2));
	}

	// Job 2: tap earlier meeting 901 -> its own match screen
	@Test
	public void headToHeadOpensThatMatch() {
		Partido p = partido1004();
		// The row of the earlier meeting opens a new Partido for match 901, whose screen lists one
		// meeting and no events.
		fila(p, R.id.rv_historico, 0).findViewById(R.id.cl_historico).performClick();
		Partido h = App.next(Partido.class);
		assertEquals(901, h.getIntent().getIntExtra("idPartido", 0));
		assertEquals("3-2 2023/2024", texto(h, R.id.golesLocal) + "-" + texto(h, R.id.golesVisitante) + " "
				+ texto(h, R.id.tenporada));
		assertEquals(1, filas(h, R.id.rv_historico));
		assertEquals(View.VISIBLE, h.findViewById(R.id.constraint_empty_eventos).getVisibility());
		// The first screen keeps its own meetings; two quick taps open each tapped match.
		assertEquals(2, filas(p, R.id.rv_historico));
		fila(p, R.id.rv_historico, 1).findViewById(R.id.cl_historico).performClick();
		fila(p, R.id.rv_historico, 0).findViewById(R.id.cl_historico).performClick();
		// Row 1 is tapped before row 0, so the sorted result [901, 902] shows that both opened,
		// whatever order they start in.
		assertEquals("[901, 902]", dosAbiertos().toString());
	}

	// Job 3: not-started 1009 -> empty events, lineups and statistics, odds still shown; then two
	// quick taps open each tapped match
	@Test
	public void notStartedMatchShowsEmptyViews() {
		JornadaLiveActivity a = live(App.start());
		// Row 2 of round 3 is match 1009.
		Partido p = abrir(a, 2);
		assertEquals(1009, p.getIntent().getIntExtra("idPartido", 0));
		assertEquals("Sin empezar", texto(p, R.id.estado));
		assertEquals(View.VISIBLE, p.findViewById(R.id.constraint_empty_eventos).getVisibility());
		assertEquals(View.VISIBLE, p.findViewById(R.id.constraint_empty_alineacion).getVisibility());
		assertEquals(View.VISIBLE, p.findViewById(R.id.constraint_empty_estadisticas).getVisibility());
		assertEquals("1  3.75", texto(p, R.id.btnCuota1));
		fila(a, L, 1).findViewById(R.id.constraint_fila_jornada).performClick();
		fila(a, L, 0).findViewById(R.id.constraint_fila_jornada).performClick();
		assertEquals("[1007, 1008]", dosAbiertos().toString());
	}

	/** The ids of the next two match screens started, in order of id. */
	static List<Integer> dosAbiertos() {
		List<Integer> ids = new ArrayList<>();
		App.waitFor(() -> {
			// Each poll drains every start queued on the application so far; ids collected in
			// earlier polls are kept until at least two are seen.
			for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
				ids.add(i.getIntExtra("idPartido", 0));
			}
			return ids.size() >= 2;
		});
		// Sorted because the two screens may start in either order.
		Collections.sort(ids);
		return ids;
	}
}
