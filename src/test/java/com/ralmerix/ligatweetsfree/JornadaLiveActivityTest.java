/*
 * Robolectric tests of the live-round screen, opened from the main menu's live button or built
 * directly with a round list. They check the match ids in its 'calendario' extra, the spinner
 * position and the rows drawn. Spinner changes, reloads and the drawer's cup entry each start a
 * new instance, so every step gets that instance with App.next before asserting. live, fila and L
 * are package-visible statics because PartidoTest reuses them.
 */
package com.ralmerix.ligatweetsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralmerix.App;
import com.ralmerix.pojo.CalendarioJornada;
import com.ralmerix.pojo.Jornada;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ralmerix.ligaTweetsFree.R;

@RunWith(RobolectricTestRunner.class)
public class JornadaLiveActivityTest {

	/**
	 * Id of the match list, kept short because nearly every row lookup here and in PartidoTest
	 * passes it.
	 */
	static final int L = R.id.listaJornadas;

	static JornadaLiveActivity live(MenuActivity m) {
		m.findViewById(R.id.botonLive).performClick();
		return App.next(JornadaLiveActivity.class);
	}

	/**
	 * Measures and lays out the RecyclerView at a fixed 1080x1920 before the lookup so that the
	 * holder for position i is bound. A position with no bound holder gives null, and the itemView
	 * dereference then throws NullPointerException.
	 */
	static View fila(Activity a, int id, int i) {
		RecyclerView rv = a.findViewById(id);
		rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		rv.layout(0, 0, 1080, 1920);
		return rv.findViewHolderForAdapterPosition(i).itemView;
	}

	/**
	 * Reads the match ids from the serialized 'calendario' extra the screen was started with, in
	 * list order, so assertions also check the order the screen received.
	 */
	static List<Integer> ids(JornadaLiveActivity a) {
		List<Integer> ids = new ArrayList<>();
		for (CalendarioJornada c : (ArrayList<CalendarioJornada>) a.getIntent().getSerializableExtra("calendario")) {
			ids.add(c.getIdpartido());
		}
		return ids;
	}

	// Jobs 1, 3, 4: main button -> round 3 by day, spinner on it; reloads; cup final from the drawer
	@Test
	public void liveShowsCurrentRoundByDay() {
		MenuActivity m = App.start();
		JornadaLiveActivity a = live(m);
		// Position 2 is the third entry, round 3, the round the main button opens.
		assertEquals(2, ((Spinner) a.findViewById(R.id.spinner1)).getSelectedItemPosition());
		assertEquals("[1007, 1008, 1009]", ids(a).toString());
		// Row 0 shows a date header and row 1 does not, so rows 0 and 1 share a day; row 2 starts
		// a new day.
		assertEquals(View.VISIBLE, fila(a, L, 0).findViewById(R.id.fechaLayout).getVisibility());
		assertEquals("3 mayo", ((TextView) fila(a, L, 0).findViewById(R.id.fecha)).getText().toString());
		assertEquals("Barcelona", ((TextView) fila(a, L, 0).findViewById(R.id.equipoLocal)).getText().toString());
		assertEquals(View.GONE, fila(a, L, 1).findViewById(R.id.fechaLayout).getVisibility());
		assertEquals(View.VISIBLE, fila(a, L, 2).findViewById(R.id.fechaLayout).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.constraint_empty_jornada).getVisibility());
		a.findViewById(R.id.img_reload).performClick();
		a = App.next(JornadaLiveActivity.class);
		shadowOf(a).clickMenuItem(R.id.menu_recargar);
		assertEquals("[1007, 1008, 1009]", ids(App.next(JornadaLiveActivity.class)).toString());
		((NavigationView) m.findViewById(R.id.navview)).getMenu().performIdentifierAction(R.id.menu_copa_jornada, 0);
		a = App.next(JornadaLiveActivity.class);
		assertEquals(3, ((Spinner) a.findViewById(R.id.spinner1)).getSelectedItemPosition());
		assertEquals("[2007]", ids(a).toString());
	}

	// Job 2: choosing round 1 (not the automatic first selection) fetches it and restarts the screen
	@Test
	public void spinnerLoadsOtherRound() {
		JornadaLiveActivity a = live(App.start());
		((Spinner) a.findViewById(R.id.spinner1)).setSelection(0, false);
		JornadaLiveActivity b = App.next(JornadaLiveActivity.class);
		assertTrue(a.isFinishing());
		// No further start may be queued: the selection leads to exactly one new screen, b, and
		// leaves a finishing.
		assertNull(shadowOf(a.getApplication()).getNextStartedActivity());
		assertEquals("[1001, 1002, 1003]", ids(b).toString());
		assertEquals(0, ((Spinner) b.findViewById(R.id.spinner1)).getSelectedItemPosition());
		assertEquals("Barcelona", ((TextView) fila(b, L, 0).findViewById(R.id.equipoLocal)).getText().toString());
	}

	// A round with no label of its own keeps its place: choosing the next one loads that round
	@Test
	public void unlabelledRoundKeepsLaterRoundsInPlace() {
		App.start();
		// Gson parses the unquoted names and values leniently. The middle entry's tipoJornada,
		// sin_nombre, is the unlabelled round, and round 3 must still load its matches (1007 to
		// 1009) when it is picked after it.
		ArrayList<Jornada> rondas = new Gson().fromJson("[{jornada:1,tipoJornada:j1},{jornada:2,tipoJornada:sin_nombre},"
				+ "{jornada:3,tipoJornada:j3}]", new TypeToken<ArrayList<Jornada>>() {}.getType());
		Intent i = new Intent(RuntimeEnvironment.getApplication(), JornadaLiveActivity.class)
				.putExtra("jornadas", rondas).putExtra("idCompeticion", 1);
		// Built directly rather than through the menu, so the intent carries this hand-made round
		// list and competition 1.
		Spinner s = Robolectric.buildActivity(JornadaLiveActivity.class, i).setup().get().findViewById(R.id.spinner1);
		// Looks up the position by the j3 label in the adapter rather than fixing it, so the test
		// holds however many entries precede it.
		int j3 = ((ArrayAdapter<String>) s.getAdapter()).getPosition(s.getContext().getString(R.string.j3));
		s.setSelection(j3, false);
		assertEquals("[1007, 1008, 1009]", ids(App.next(JornadaLiveActivity.class)).toString());
	}

	// Job 5: a failed fetch opens the screen with the empty view
	@Test
	public void failedFetchShowsEmpty() {
		MenuActivity m = App.start();
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", "1");
		try {
			JornadaLiveActivity a = live(m);
			assertEquals(View.VISIBLE, a.findViewById(R.id.constraint_empty_jornada).getVisibility());
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}
}
