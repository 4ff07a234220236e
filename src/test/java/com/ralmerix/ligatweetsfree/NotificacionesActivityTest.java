/*
 * Robolectric tests of the notification settings screen, which lists teams with a toggle each and
 * has a separate end-of-round toggle, all kept in the 'NOTIF_LigaWidget' preferences. The tests
 * seed or read those preferences directly, then reopen the screen from the same menu to check that
 * the stored values come back.
 */
package com.ralmerix.ligatweetsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.ralmerix.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ralmerix.ligaTweetsFree.R;

@RunWith(RobolectricTestRunner.class)
public class NotificacionesActivityTest {

	private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
			.getSharedPreferences("NOTIF_LigaWidget", Context.MODE_PRIVATE);

	private static NotificacionesActivity abrir(MenuActivity menu) {
		menu.findViewById(R.id.botonNotificaciones).performClick();
		return App.next(NotificacionesActivity.class);
	}

	/**
	 * Unlike JornadaLiveActivityTest.fila, this does no explicit layout, so it relies on the rows
	 * already being bound once the screen has opened.
	 */
	private static ToggleButton fila(NotificacionesActivity a, int i) {
		RecyclerView rv = a.findViewById(R.id.notificaciones);
		return rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.togglebutton);
	}

	@Test
	public void openListsTeamsWithStoredToggles() {
		// Only realmadrid is seeded, so row 1 checked and row 0 (Barcelona) unchecked show that
		// the key is read back to the right row.
		prefs.edit().putBoolean("realmadrid", true).commit();
		NotificacionesActivity a = abrir(App.start());
		RecyclerView rv = a.findViewById(R.id.notificaciones);
		assertEquals(6, rv.getAdapter().getItemCount());
		assertEquals("Barcelona", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView
				.findViewById(R.id.nombreNotif)).getText().toString());
		assertFalse(fila(a, 0).isChecked());
		assertTrue(fila(a, 1).isChecked());
		// finJornada was never stored, yet the end-of-round toggle is on, so it defaults to
		// checked.
		assertTrue(((ToggleButton) a.findViewById(R.id.togglebuttonFin)).isChecked());
	}

	@Test
	public void teamToggleStoresUnderPushIdAndResubscribes() {
		MenuActivity menu = App.start();
		NotificacionesActivity a = abrir(menu);
		fila(a, 0).performClick();
		assertTrue(prefs.getBoolean("barcelona", false));
		fila(a, 0).performClick();
		// The default passed is the opposite of the expected value, so a missing key also fails
		// the assertion.
		assertFalse(prefs.getBoolean("barcelona", true));
		fila(a, 3).performClick();
		assertTrue(prefs.getBoolean("sevilla", false));
		a.finish();
		a = abrir(menu);
		assertFalse(fila(a, 0).isChecked());
		assertTrue(fila(a, 3).isChecked());
	}

	@Test
	public void endOfRoundToggleStoredAndReadOnReopen() {
		MenuActivity menu = App.start();
		abrir(menu).findViewById(R.id.togglebuttonFin).performClick();
		assertFalse(prefs.getBoolean("finJornada", true));
		assertFalse(((ToggleButton) abrir(menu).findViewById(R.id.togglebuttonFin)).isChecked());
	}
}
