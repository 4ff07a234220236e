/*
 * Robolectric tests of the main menu screen. They cover the drawer built from configuration, the
 * share and rate actions, the offline dialog and toast, and the ad counter kept in the 'datos'
 * preferences. Each test starts the app with App.start and inspects the intents the menu starts
 * through its shadow, or the next activity App.next returns. Preferences are written before
 * App.start because the menu reads them when it is created.
 */
package com.ralmerix.ligatweetsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.FirebaseApp;
import com.ralmerix.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import ralmerix.ligaTweetsFree.R;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void startShowsMainScreenWithConfiguredCompetitions() {
		MenuActivity menu = App.start();
		NavigationView nav = menu.findViewById(R.id.navview);
		Menu items = nav.getMenu();
		assertEquals("Ver. 2.4.0", ((TextView) nav.getHeaderView(0).findViewById(R.id.tituloNav)).getText().toString());
		assertTrue(items.findItem(R.id.menu_copa).isVisible());
		assertEquals("Copa", items.findItem(R.id.menu_copa).getTitle().toString());
		// copa and promocion are shown while copa2 and promocion_clasificacion are hidden, so the
		// drawer follows the competitions configured for this build.
		assertFalse(items.findItem(R.id.menu_copa2).isVisible());
		assertTrue(items.findItem(R.id.menu_promocion).isVisible());
		assertFalse(items.findItem(R.id.menu_promocion_clasificacion).isVisible());
	}

	@Test
	public void shareOpensChooserWithSendText() {
		MenuActivity menu = App.start();
		Toolbar bar = menu.findViewById(R.id.appbarPropio);
		// The share item may not be in the toolbar menu right after start, so the test polls for
		// it before invoking it.
		App.waitFor(() -> bar.getMenu().findItem(R.id.menu_compartir) != null);
		bar.getMenu().performIdentifierAction(R.id.menu_compartir, 0);
		Intent chooser = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the ACTION_SEND intent in EXTRA_INTENT, and that inner intent carries
		// the share text.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(menu.getString(R.string.compartir), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void rateOpensMarketPage() {
		MenuActivity menu = App.start();
		((NavigationView) menu.findViewById(R.id.navview)).getMenu().performIdentifierAction(R.id.menu_valorar_app, 0);
		Intent view = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("market://details?id=ralmerix.ligaTweetsFree", view.getDataString());
	}

	@Test
	public void offlineShowsRetryExitDialogAndButtonToast() {
		// With a null active network the app finds no connection from its first check at start.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		MenuActivity menu = App.start();
		menu.findViewById(R.id.botonPosicion).performClick();
		assertEquals(menu.getString(R.string.error), ShadowToast.getTextOfLatestToast());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button exits and the menu finishes. The positive button retries by starting
		// SplashScreen with inicioSesion true.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		App.waitFor(menu::isFinishing);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(App.next(SplashScreen.class).getIntent().getBooleanExtra("inicioSesion", false));
	}

	// Counter 20: review at start (fails, goes on); navigation 21 shows the ad, then opens the screen.
	@Test
	public void thirdNavigationShowsAdThenOpensScreen() {
		// commit() rather than apply() writes the counter synchronously, before the menu reads it
		// at start.
		app.getSharedPreferences("datos", 0).edit().putInt("mostrarAnuncio", 20).commit();
		// A stored barcelona toggle makes start-up subscribe to that topic, which the end of the
		// test checks through Firebase's own queue.
		app.getSharedPreferences("NOTIF_LigaWidget", 0).edit().putBoolean("barcelona", true).commit();
		MenuActivity menu = App.start();
		// The consent stub reports OBTAINED only after a form has been shown, so this proves the
		// start-up consent flow ran.
		assertEquals(ConsentInformation.ConsentStatus.OBTAINED,
				UserMessagingPlatform.getConsentInformation(menu).getConsentStatus());
		menu.findViewById(R.id.botonNotificaciones).performClick();
		App.next(NotificacionesActivity.class);
		// The tap moved the counter from 20 to 21, and NotificacionesActivity still opened after
		// the ad.
		assertEquals(21, app.getSharedPreferences("datos", 0).getInt("mostrarAnuncio", 0));
		// The real FirebaseMessaging queues its topic operations in its app's preferences.
		SharedPreferences fcm = FirebaseApp.getInstance().getApplicationContext()
				.getSharedPreferences("com.google.android.gms.appid", 0);
		// Polls because the topic operation may be queued after the screen has opened.
		App.waitFor(() -> fcm.getString("topic_operation_queue", "").contains("S!barcelona,"));
	}

	// An ad that fails to show (the main screen was left during the fetch) still opens the screen.
	@Test
	public void adThatFailsToShowStillOpensScreen() {
		app.getSharedPreferences("datos", 0).edit().putInt("mostrarAnuncio", 20).commit();
		MenuActivity menu = App.start();
		menu.findViewById(R.id.botonPosicion).performClick();
		// Finishing the menu before the ad is shown makes the stub's show() report a failure, and
		// ClasificacionActivity must open anyway.
		menu.finish();
		App.next(ClasificacionActivity.class);
	}
}
