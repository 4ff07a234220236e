/*
 * Robolectric tests of the home-screen widget. The configuration activity stores the chosen team
 * under keys built from the widget id; the provider redraws the widget from those keys on update
 * broadcasts and clears them on delete. Each test starts the app and registers one widget with
 * Robolectric's AppWidgetManager shadow, so id is a real widget id. The 'MisPreferencias2' file is
 * the state shared by the configure activity, the provider and these assertions.
 */
package com.ralmerix.widget;

import static android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralmerix.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ralmerix.ligaTweetsFree.R;

@RunWith(RobolectricTestRunner.class)
public class RalmerixWidgetTest {

	private final Context ctx = RuntimeEnvironment.getApplication();
	/**
	 * Per-widget keys: the id itself holds the team name, "id"+id the team number and id+"Pais"
	 * the country.
	 */
	private final SharedPreferences prefs = ctx.getSharedPreferences("MisPreferencias2", 0);
	private AppWidgetManager awm;
	private int id;

	@Before
	public void add() {
		App.start();
		awm = AppWidgetManager.getInstance(ctx);
		id = shadowOf(awm).createWidget(RalmerixWidgetProvider.class, R.layout.activity_widget);
	}

	private RalmerixWidgetConfigureActivity configurar() {
		Intent i = new Intent(ctx, RalmerixWidgetConfigureActivity.class).putExtra(EXTRA_APPWIDGET_ID, id);
		return Robolectric.buildActivity(RalmerixWidgetConfigureActivity.class, i).setup().get();
	}

	private void elegido(String equipo, int plantilla) {
		// Writes the same three keys the configure activity writes, so provider tests can skip
		// that activity; for widget 5 the keys are "5", "id5" and "5Pais".
		prefs.edit().putString("" + id, equipo).putInt("id" + id, plantilla).putString(id + "Pais", "spain").commit();
	}

	private String estado() {
		return ((TextView) shadowOf(awm).getViewFor(id).findViewById(R.id.txt_estado_widget)).getText().toString();
	}

	private void recibir(Intent i) {
		// Calls onReceive directly on a new provider instance, bypassing broadcast delivery.
		new RalmerixWidgetProvider().onReceive(ctx, i);
	}

	@Test
	public void chooseTeamStoresKeysAndDrawsItsMatch() {
		RalmerixWidgetConfigureActivity a = configurar();
		RecyclerView rv = a.findViewById(R.id.rv_widget_config);
		assertEquals(6, rv.getAdapter().getItemCount());
		View fila = rv.findViewHolderForAdapterPosition(0).itemView;
		assertEquals("Barcelona", ((TextView) fila.findViewById(R.id.nombre)).getText().toString());
		fila.performClick();
		assertEquals("Barcelona", prefs.getString("" + id, null));
		assertEquals(101, prefs.getInt("id" + id, 0));
		assertEquals("spain", prefs.getString(id + "Pais", null));
		// The host keeps a newly added widget only when its configure activity returns RESULT_OK
		// with the widget id in the result.
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals(id, shadowOf(a).getResultIntent().getIntExtra(EXTRA_APPWIDGET_ID, -1));
		assertTrue(a.isFinishing());
		View w = shadowOf(awm).getViewFor(id);
		assertEquals(ctx.getString(R.string.juego), estado());
		// The score is drawn with number drawables, so the test compares the resource each image
		// was created from: 1 for home and 0 for away.
		assertEquals(R.drawable.ic_number_1, shadowOf(((ImageView) w.findViewById(R.id.iv_golesLocal_widget))
				.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.ic_number_0, shadowOf(((ImageView) w.findViewById(R.id.iv_golesVisitante_widget))
				.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void backWithoutChoiceCancels() {
		RalmerixWidgetConfigureActivity a = configurar();
		a.onBackPressed();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
		assertTrue(a.isFinishing());
	}

	@Test
	public void refreshBroadcastsRedrawWidget() {
		// A fetched match that the saved team does not play in is not drawn.
		elegido("Barcelona", 104);
		recibir(new Intent(ctx, RalmerixWidgetProvider.class).setAction("ACTION_UPDATE").putExtra(EXTRA_APPWIDGET_ID, id));
		assertEquals("", estado());
		elegido("Barcelona", 101);
		recibir(new Intent(ctx, RalmerixWidgetProvider.class).setAction("ACTION_UPDATE").putExtra(EXTRA_APPWIDGET_ID, id));
		// The toast shows that the path for the widget's own ACTION_UPDATE ran.
		assertEquals(ctx.getString(R.string.actualizar), ShadowToast.getTextOfLatestToast());
		assertEquals(ctx.getString(R.string.juego), estado());
		elegido("Sevilla", 104);
		// The system update broadcast carries an id array rather than a single id and must still
		// redraw; Sevilla with 104 gives the descanso state.
		recibir(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
		assertEquals(ctx.getString(R.string.descanso), estado());
	}

	@Test
	public void deleteClearsWidgetKeys() {
		elegido("Barcelona", 101);
		recibir(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).putExtra(EXTRA_APPWIDGET_ID, id));
		assertFalse(prefs.contains("" + id));
		// The default true means a missing WidgetOn key fails this assertion too.
		assertFalse(prefs.getBoolean("WidgetOn", true));
	}
}
