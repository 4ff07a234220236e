/*
 * Builds the app's main menu screen and routes every request for standings, scorers, matchdays or
 * notification settings to its own activity. onCreate fills the static ConfigSingleton from
 * Firebase Remote Config, then hides or renames drawer entries for each competition, wires the
 * buttons and starts the consent and interstitial loading. Each click sets the static route code
 * irPantalla, bumps the persisted mostrarAnuncio counter, shows a progress dialog and starts an
 * AsyncTask that downloads JSON off the main thread and parses it into static lists. Once parsing
 * is done, the task shows an interstitial when the counter is a multiple of CONTADOR_PUBLI, or
 * calls irPantalla() directly. In the ad case the ad's dismiss or failure callback calls
 * irPantalla(), which reads the route code and static lists and starts the matching activity.
 * Because tasks, ad callbacks and irPantalla() talk only through static fields, the route code and
 * data must be set before the task finishes.
 */
package com.ralmerix.ligatweetsfree;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import ralmerix.ligaTweetsFree.R;

import com.ralmerix.helper.JsonRecuperarClasificacionEquipo;
import com.ralmerix.helper.JsonRecuperarGoleadores;
import com.ralmerix.helper.JsonRecuperarJornada;
import com.ralmerix.helper.NetworkUtils;
import com.ralmerix.helper.Social;
import com.ralmerix.pojo.CalendarioJornada;
import com.ralmerix.pojo.ClasificacionEquipo;
import com.ralmerix.pojo.Competicion;
import com.ralmerix.pojo.ConfigSingleton;
import com.ralmerix.pojo.Equipo;
import com.ralmerix.pojo.Jornada;
import com.ralmerix.pojo.LeyendaClasificacion;
import com.ralmerix.pojo.goleadores;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;

public class MenuActivity extends AppCompatActivity {

	/**
	 * Holds the application context, not this activity, so irPantalla() must add
	 * FLAG_ACTIVITY_NEW_TASK to every intent it starts through it.
	 */
	private static Context context;
	private NavigationView navView;
	private DrawerLayout drawerLayout;
	private ActionBarDrawerToggle mDrawerToggle;
	/**
	 * Route code read by irPantalla(): 1 and 9 open ClasificacionActivity, 2 and 10 open
	 * GoleadoresActivity, 5 opens NotificacionesActivity, and 3, 6, 7, 8 and 11 open
	 * JornadaLiveActivity. It must be set before the download or ad callback reaches irPantalla().
	 */
	private static Integer irPantalla = 0;
	/**
	 * Raw response bodies written by doInBackground on a worker thread and read back by
	 * onPostExecute on the main thread.
	 */
	private static String respuestaWSGoleadores;
	private static String respuestaWSClasificacion;
	private static String respuestaWSCalendario;
	/**
	 * Parsed results wait here until irPantalla() puts them into an intent. calendario,
	 * clasificacion and goleadores are nulled right after that, while leyenda and listaJornadas
	 * keep their last values.
	 */
	private static ArrayList<CalendarioJornada> calendario;
	private static ArrayList<ClasificacionEquipo> clasificacion;
	private static ArrayList<LeyendaClasificacion> leyenda;
	private static ArrayList<goleadores> goleadores;
    private static ArrayList<Jornada> listaJornadas = new ArrayList<Jornada>();
	/**
	 * Editor for the "datos" preferences, used only to persist mostrarAnuncio after it changes.
	 */
	private static SharedPreferences.Editor editor;
	/**
	 * Null until a load succeeds, and cleared again after the ad is dismissed, fails to show or
	 * fails to load. Every caller treats null as "navigate without an ad".
	 */
	private static InterstitialAd mInterstitialAd;
	/**
	 * Progress dialog created by each fetching click. irPantalla() dismisses it on the data
	 * routes, but not on route 5, which never creates one.
	 */
	private static ProgressDialog dialogo;
	/**
	 * Click counter restored from preferences with a default of 1. An ad is shown when it is a
	 * multiple of CONTADOR_PUBLI; for example, with CONTADOR_PUBLI 3 the clicks that bring it to
	 * 3, 6 and 9 show one. onCreate also asks for a review when it is a multiple of 10.
	 */
	private static Integer mostrarAnuncio = 1;
	private static Integer tieneEventos = 0;
	/**
	 * Competition id passed to JornadaLiveActivity. It is set by the matchday drawer entries and
	 * by botonLive before their download starts.
	 */
	private static Integer idCompeticion = 0;
	/**
	 * Copied from the chosen competition's getClasifiacion() and passed to ClasificacionActivity
	 * as "tipoClasificacion".
	 */
	private static Integer tipoClasificacion = 0;
	/**
	 * Shared configuration built by configSingleton(). It stays null until that has run in this
	 * process.
	 */
	private static ConfigSingleton config;
    private ConsentInformation consentInformation;

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Syncs the drawer toggle indicator after the activity state is restored, so the icon
		// matches whether the drawer is open.
		mDrawerToggle.syncState();
	}

    @Override
	protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // SplashScreen is started with inicioSesion set to true when the user retries from the
        // offline dialog, so that extra marks a fresh start.
        Bundle bundle = this.getIntent().getExtras();
        Boolean inicioSesion = null;
		if (bundle != null) {
			inicioSesion = (Boolean) bundle.get("inicioSesion");
		}

		// Must be set before anything below, because checkAndStartActivity, the preference reads
		// and irPantalla() all go through this static context.
		context = this.getApplicationContext();
        // When offline, only shows the retry/exit dialog; the rest of onCreate still runs.
        checkAndStartActivity();

        // Because && binds tighter than ||, this reads (inicioSesion is true) or (config is null).
        // The configuration is rebuilt from Remote Config on a fresh start or when none exists
        // yet; otherwise the existing singleton instance is reused.
        if (inicioSesion != null && inicioSesion || config == null) {
			configSingleton();
		} else {
        	config = ConfigSingleton.getInstance();
		}

		// loadAd reads config.getID_INTERSTICIAL(), so it is only reached once config may be set;
		// the loaded ad replaces any earlier one.
		if (mInterstitialAd != null || config != null) {
			loadAd();
		}

        // Set tag for under age of consent. false means users are not under age
        // of consent.
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        // Asks UMP for the current consent state. On success a form is loaded only if one is
        // available, and loadForm decides whether to show it. Failure is ignored, so the menu
        // works without the consent step.
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // The consent information state was updated.
                        // You are now ready to check if a form is available.
                        if (consentInformation.isConsentFormAvailable()) {
                            loadForm();
                        }
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
					}
                });

        //NOTIFICACIONES
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("NOTIF_LigaWidget",
				Context.MODE_PRIVATE);
        prefs.edit();

        //Recoger los valores del PreferenceManager
        SharedPreferences preferences = context.getSharedPreferences("datos", MODE_PRIVATE);
        // Kept in a static field so the click handlers and irJornada, irClasificacion and
        // irGoleadores can persist the counter.
        editor = preferences.edit();

		// Restoring the counter lets the ad and review cadence carry on across launches instead of
		// restarting at 1.
		mostrarAnuncio = preferences.getInt("mostrarAnuncio", 1);

		setSupportActionBar(findViewById(R.id.appbarPropio));
		Objects.requireNonNull(this.getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

		drawerLayout = findViewById(R.id.drawer_layout);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_drawer);
		// Both callbacks only invalidate the options menu, so the action bar is rebuilt whenever
		// the drawer opens or closes.
		mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.app_name, R.string.app_name) {
			public void onDrawerClosed(View view) {
				super.onDrawerClosed(view);
				invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
			}

			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				invalidateOptionsMenu(); // creates call to
                // onPrepareOptionsMenu()
			}
		};

		drawerLayout.addDrawerListener(mDrawerToggle);
		mDrawerToggle.syncState();

		navView = findViewById(R.id.navview);
		View header= navView.getHeaderView(0);
		TextView logo = header.findViewById(R.id.tituloNav);
		logo.setText("Ver. 2.4.0");

        // The drawer's menu, used by the competition blocks below to hide entries or rename them.
        Menu menu = navView.getMenu();
        // The review flow is requested when the stored counter is a multiple of 10, for example 10
        // or 20. onCreate does not change the counter, so the check depends on clicks made in
        // earlier sessions.
        if (mostrarAnuncio % 10 == 0) {
            ReviewManager manager = ReviewManagerFactory.create(context);
            Task<ReviewInfo> request = manager.requestReviewFlow();
            request.addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    // We got the ReviewInfo object
                    ReviewInfo reviewInfo = task.getResult();
                    Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
                    flow.addOnCompleteListener(task2 -> {
                        // The flow has finished. The API does not indicate whether the user
                        // reviewed or not, or even whether the review dialog was shown. Thus, no
                        // matter the result, we continue our app flow.
                    });
                }
            });
        }

		
		this.invalidateOptionsMenu();
		
        //CHAMPIONS
		if (config.getCHAMPIONS() == null || config.getCHAMPIONS().getId() == null || config.getCHAMPIONS().getId() == 0) {
			MenuItem item = menu.findItem(R.id.menu_champions);
			item.setVisible(false);
		} else {
			MenuItem item = menu.findItem(R.id.menu_champions);
			if (config != null && config.getCHAMPIONS() != null && config.getCHAMPIONS().getNombre() != null && !config.getCHAMPIONS().getNombre().isEmpty()){
				item.setTitle(config.getCHAMPIONS().getNombre());
			}
		}
		
        //COPA
        if (config != null) {
			if (config.getCOPA() == null || config.getCOPA().getId() == null || config.getCOPA().getId() == 0) {
                MenuItem item = menu.findItem(R.id.menu_copa);
                item.setVisible(false);
            } else {
                MenuItem item = menu.findItem(R.id.menu_copa);
				if (config != null && config.getCOPA() != null && config.getCOPA().getNombre() != null && !config.getCOPA().getNombre().isEmpty() ){
					item.setTitle(config.getCOPA().getNombre());
				}
				if (config.getCOPA() != null && config.getCOPA().getClasifiacion() == 0){
					item.getSubMenu().findItem(R.id.menu_copa_clasificacion).setVisible(false);
				}
				if (config.getCOPA() != null && config.getCOPA().getGoleadores() == 0){
					item.getSubMenu().findItem(R.id.menu_copa_goleadores).setVisible(false);
				}
			}
		}

		//COPA2
		if (config != null) {
			if (config.getCOPA2() == null || config.getCOPA2().getId() == null || config.getCOPA2().getId() == 0) {
				MenuItem item = menu.findItem(R.id.menu_copa2);
				item.setVisible(false);
			} else {
				MenuItem item = menu.findItem(R.id.menu_copa2);
				if (config != null && config.getCOPA2() != null && config.getCOPA2().getNombre() != null && !config.getCOPA2().getNombre().isEmpty()){
					item.setTitle(config.getCOPA2().getNombre());
				}
				if (config.getCOPA2() != null && config.getCOPA2().getClasifiacion() == 0){
					item.getSubMenu().findItem(R.id.menu_copa2_clasificacion).setVisible(false);
				}
				if (config.getCOPA2() != null && config.getCOPA2().getGoleadores() == 0){
					item.getSubMenu().findItem(R.id.menu_copa2_goleadores).setVisible(false);
				}
			}
		}

		//SUPERCOPA
		if (config != null) {
			if (config.getSUPERCOPA() == null || config.getSUPERCOPA().getId() == null || config.getSUPERCOPA().getId() == 0) {
				MenuItem item = menu.findItem(R.id.menu_supercopa);
				item.setVisible(false);
			} else {
				MenuItem item = menu.findItem(R.id.menu_supercopa);
				if (config != null && config.getSUPERCOPA() != null && config.getSUPERCOPA().getNombre() != null && !config.getSUPERCOPA().getNombre().isEmpty()){
					item.setTitle(config.getSUPERCOPA().getNombre());
				}
				if (config.getSUPERCOPA() != null && config.getSUPERCOPA().getClasifiacion() == 0){
					item.getSubMenu().findItem(R.id.menu_supercopa_clasificacion).setVisible(false);
				}
				if (config.getSUPERCOPA() != null && config.getSUPERCOPA().getGoleadores() == 0){
					item.getSubMenu().findItem(R.id.menu_supercopa_goleadores).setVisible(false);
				}
			}
		}

		//PROMOCION
		if (config != null) {
			if (config.getPROMOCION() == null || config.getPROMOCION().getId() == null || config.getPROMOCION().getId() == 0) {
				MenuItem item = menu.findItem(R.id.menu_promocion);
				item.setVisible(false);
			} else {
				MenuItem item = menu.findItem(R.id.menu_promocion);
				if (config != null && config.getPROMOCION() != null && config.getPROMOCION().getNombre() != null && !config.getPROMOCION().getNombre().isEmpty()){
					item.setTitle(config.getPROMOCION().getNombre());
				}
				if (config.getPROMOCION() != null && config.getPROMOCION().getClasifiacion() == 0){
					item.getSubMenu().findItem(R.id.menu_promocion_clasificacion).setVisible(false);
				}
				if (config.getPROMOCION() != null && config.getPROMOCION().getGoleadores() == 0){
					item.getSubMenu().findItem(R.id.menu_promocion_goleadores).setVisible(false);
				}
			}
		}

		// Every drawer tap raises the counter in memory. It is only persisted when one of
		// irJornada, irClasificacion or irGoleadores runs, so taps on other entries are saved by a
		// later click. Each competition entry sets the route code and competition id before its
		// helper starts the download, because the task's completion reads them from the static
		// fields.
		navView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
			@Override
			public boolean onNavigationItemSelected(@NonNull final MenuItem menuItem) {
                mostrarAnuncio += 1;

                int id = menuItem.getItemId();
                // COPA and COPA2 matchdays share route 6, while SUPERCOPA, CHAMPIONS and PROMOCION
                // use 7, 8 and 11. irPantalla() treats all of them like route 3.
                if (id == R.id.menu_copa_jornada){
                    irPantalla = 6;
                    tieneEventos = config.getCOPA().getEventos();
                    idCompeticion = config.getCOPA().getId();
                    irJornada(idCompeticion);
                }
                // Every standings entry uses route 9 and every scorers entry route 10, whatever
                // the competition; the competition is told apart only by idCompeticion and
                // tipoClasificacion.
                if (id == R.id.menu_copa_clasificacion){
					irPantalla = 9;
					idCompeticion = config.getCOPA().getId();
					tipoClasificacion = config.getCOPA().getClasifiacion();
					irClasificacion(idCompeticion);
                }
                if (id == R.id.menu_copa_goleadores){
					irPantalla = 10;
					idCompeticion = config.getCOPA().getId();
					irGoleadores(idCompeticion);
                }

                if (id == R.id.menu_copa2_jornada){
					irPantalla = 6;
					tieneEventos = config.getCOPA2().getEventos();
					idCompeticion = config.getCOPA2().getId();
					irJornada(idCompeticion);
				}
                if (id == R.id.menu_copa2_clasificacion){
					irPantalla = 9;
					idCompeticion = config.getCOPA2().getId();
					tipoClasificacion = config.getCOPA2().getClasifiacion();
					irClasificacion(idCompeticion);
				}
                if (id == R.id.menu_copa2_goleadores){
					irPantalla = 10;
					idCompeticion = config.getCOPA2().getId();
					irGoleadores(idCompeticion);
				}

                if (id == R.id.menu_supercopa_jornada){
					irPantalla = 7;
					tieneEventos = config.getSUPERCOPA().getEventos();
					idCompeticion = config.getSUPERCOPA().getId();
					irJornada(idCompeticion);
				}
                if (id == R.id.menu_supercopa_clasificacion){
					irPantalla = 9;
					idCompeticion = config.getSUPERCOPA().getId();
					tipoClasificacion = config.getSUPERCOPA().getClasifiacion();
					irClasificacion(idCompeticion);
				}
                if (id == R.id.menu_supercopa_goleadores){
					irPantalla = 10;
					idCompeticion = config.getSUPERCOPA().getId();
					irGoleadores(idCompeticion);
				}

                if (id == R.id.menu_promocion_jornada){
					irPantalla = 11;
					tieneEventos = config.getPROMOCION().getEventos();
					idCompeticion = config.getPROMOCION().getId();
					irJornada(idCompeticion);
				}
                if (id == R.id.menu_promocion_clasificacion){
					irPantalla = 9;
					idCompeticion = config.getPROMOCION().getId();
					tipoClasificacion = config.getPROMOCION().getClasifiacion();
					irClasificacion(idCompeticion);
                }
                if (id == R.id.menu_promocion_goleadores){
					irPantalla = 10;
					idCompeticion = config.getPROMOCION().getId();
					irGoleadores(idCompeticion);
                }

                if (id == R.id.menu_champions_jornada){
					irPantalla = 8;
					tieneEventos = config.getCHAMPIONS().getEventos();
					idCompeticion = config.getCHAMPIONS().getId();
					irJornada(idCompeticion);
				}
                if (id == R.id.menu_champions_clasificacion){
					irPantalla = 9;
					idCompeticion = config.getCHAMPIONS().getId();
					tipoClasificacion = config.getCHAMPIONS().getClasifiacion();
					irClasificacion(idCompeticion);
				}
                if (id == R.id.menu_champions_goleadores){
					irPantalla = 10;
					idCompeticion = config.getCHAMPIONS().getId();
					irGoleadores(idCompeticion);
				}

				if (id == R.id.menu_valorar_app) {
					String appName = MenuActivity.this.getPackageName();
					try {
						startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + appName)));
					} catch (ActivityNotFoundException anfe) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
								"https://play.google.com/store/apps/details?id="
										+ appName)));
					}
				}
				// The drawer closes for every item, and returning true marks the tapped item as
				// selected.
				drawerLayout.closeDrawers();

				return true;
			}
		});

		// The font is loaded once from assets and applied to the title and to all four buttons.
		Typeface tipoletra = Typeface.createFromAsset(getAssets(),
				"fonts/OpenSans-SemiBold.ttf");

		TextView texto_app = findViewById(R.id.texto_app);
		texto_app.setTypeface(tipoletra);

		Button botonPosicion = findViewById(R.id.botonPosicion);
		botonPosicion.setTypeface(tipoletra);
		// Route 1. The counter is raised and persisted before the network check, so offline taps
		// still count toward the ad cadence.
		botonPosicion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				irPantalla = 1;
				
				mostrarAnuncio += 1;
				editor.putInt("mostrarAnuncio", mostrarAnuncio);
				editor.apply();

				if (NetworkUtils.isOnline(MenuActivity.this)) {	
					
					if (config != null && config.getLIGA() != null){
						
						// Each fetch uses the same dialog: transparent window background, custom
						// layout, and cancelable, so the back key hides it while the task keeps
						// running.
						dialogo = ProgressDialog.show(MenuActivity.this, "",
								getResources().getString(R.string.cargando), true);

						ColorDrawable colorDrawable = new ColorDrawable(
								Color.TRANSPARENT);
						Objects.requireNonNull(dialogo.getWindow()).setBackgroundDrawable(colorDrawable);
						dialogo.setContentView(R.layout.custom_progressdialog);

						dialogo.setCancelable(true);
						
						// Must be set before the task completes, because irPantalla() reads it
						// into the ClasificacionActivity intent.
						tipoClasificacion = config.getLIGA().getClasifiacion();
						
						new ClasificacionAsync(context).execute(
								"http://soccer.example/soccer/service.php/rest/Clasificacion/posicionesV5/idliga/"+config.getLIGA().getId()+"callback=?");

					} else {
						
						Toast.makeText(MenuActivity.this, R.string.error,
								Toast.LENGTH_LONG).show();
						
						// With LIGA missing, the configuration is rebuilt from the current Remote
						// Config values so that a later tap can find it; this tap only shows the
						// error.
						if (config == null || config.getLIGA() ==null){
							configSingleton();
						}
											
					}
				} else {

					Toast.makeText(MenuActivity.this, R.string.error,
							Toast.LENGTH_LONG).show();
				}
			}
		});

		Button botonGoleadores = findViewById(R.id.botonGoleadores);
		botonGoleadores.setTypeface(tipoletra);
		// Route 2: same flow as the standings button, but downloads the scorers list for LIGA's id
		// through GoleadoresAsync.
		botonGoleadores.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				irPantalla = 2;
				
				mostrarAnuncio += 1;
				editor.putInt("mostrarAnuncio", mostrarAnuncio);
				editor.apply();

				if (NetworkUtils.isOnline(MenuActivity.this)) {
					
					if (config != null && config.getLIGA() != null){
						
						dialogo = ProgressDialog.show(MenuActivity.this, "",
								getResources().getString(R.string.cargando), true);
						ColorDrawable colorDrawable = new ColorDrawable(
								Color.TRANSPARENT);
						Objects.requireNonNull(dialogo.getWindow()).setBackgroundDrawable(colorDrawable);
						dialogo.setContentView(R.layout.custom_progressdialog);
						dialogo.setCancelable(true);
					
						new GoleadoresAsync(context)
								.execute("http://soccer.example/soccer/service.php/rest/Jugadores/goleadores/idliga/"+config.getLIGA().getId()+"callback=?");
					} else {
							
						Toast.makeText(MenuActivity.this, R.string.error,
								Toast.LENGTH_LONG).show();
						
						if (config == null || config.getLIGA() ==null){
							configSingleton();
						}
						
					}
					
				} else {

					Toast.makeText(MenuActivity.this, R.string.error,
							Toast.LENGTH_LONG).show();
				}
			}
		});
		
		Button botonLive = findViewById(R.id.botonLive);
		botonLive.setTypeface(tipoletra);
		// Route 3. Unlike the other buttons, the counter is only raised and persisted once the
		// device is online and LIGA exists. idCompeticion is taken from LIGA here so
		// JornadaLiveActivity receives it.
		botonLive.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (NetworkUtils.isOnline(MenuActivity.this)) {

					if (config != null && config.getLIGA() != null){
                        idCompeticion = config.getLIGA().getId();
						irPantalla = 3;
						
						mostrarAnuncio += 1;

						editor.putInt("mostrarAnuncio", mostrarAnuncio);
						editor.apply();

						dialogo = ProgressDialog.show(MenuActivity.this, "",
								getResources().getString(R.string.cargando), true);
						ColorDrawable colorDrawable = new ColorDrawable(
								Color.TRANSPARENT);
						Objects.requireNonNull(dialogo.getWindow()).setBackgroundDrawable(colorDrawable);
						dialogo.setContentView(R.layout.custom_progressdialog);
						dialogo.setCancelable(true);
						new LiveAsync(context)
								.execute("http://soccer.example/soccer/service.php/rest/Jornada/partidosV3/idliga/"+config.getLIGA().getId()+"/&callback=?");
					
					} else {
						
						Toast.makeText(MenuActivity.this, R.string.error,
								Toast.LENGTH_LONG).show();
						
						if (config == null || config.getLIGA() ==null){
							configSingleton();
						}
						
					}						

				} else {

					Toast.makeText(MenuActivity.this, R.string.error,
							Toast.LENGTH_LONG).show();
				}
			}
		});

		Button botonNotificaciones = findViewById(R.id.botonNotificaciones);
		// The button is hidden only when the config value is exactly "0"; a null config or value
		// keeps it visible.
		if(config != null && config.getNOTIFICACIONES() != null && config.getNOTIFICACIONES().equals("0")){
			botonNotificaciones.setVisibility(View.GONE);
		} else {
			botonNotificaciones.setVisibility(View.VISIBLE);
		}
		botonNotificaciones.setTypeface(tipoletra);
		// Route 5 downloads nothing and shows no progress dialog. It either shows the ad, whose
		// callback then navigates, or calls irPantalla() at once.
		botonNotificaciones.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				irPantalla = 5;
				
				mostrarAnuncio += 1;
				editor.putInt("mostrarAnuncio", mostrarAnuncio);
				editor.apply();
				
				if (mInterstitialAd != null &&  mostrarAnuncio % config.getCONTADOR_PUBLI() == 0){
					showInterstitial();
				}else{
					irPantalla();						
				}			
			}
		});

	}

	/**
	 * Shows the form only while consent is REQUIRED. After each dismissal, the ad is loaded if
	 * consent is now OBTAINED, and loadForm runs again, so the form reappears for as long as
	 * consent stays REQUIRED. Load failures are ignored.
	 */
	public void loadForm() {
		// Loads a consent form. Must be called on the main thread.
		UserMessagingPlatform.loadConsentForm(
				this,
				new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
					@Override
					public void onConsentFormLoadSuccess(ConsentForm consentForm) {
						if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
							consentForm.show(
									MenuActivity.this,
									new ConsentForm.OnConsentFormDismissedListener() {
										@Override
										public void onConsentFormDismissed(@Nullable FormError formError) {
											// Handle dismissal by reloading form.
                                            if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
                                                // Consent obtained, load the interstitial.
                                                loadAd();
                                            }
											loadForm();
										}
									});
						}
					}
				},
				new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
					@Override
					public void onConsentFormLoadFailure(FormError formError) {
					}
				});
	}

	
	/**
	 * Persists the counter that the drawer listener already raised, then fetches the matchdays for
	 * the given competition with LiveAsync. The caller must set irPantalla and idCompeticion
	 * first.
	 */
	private void irJornada(Integer idLigaCopa){
	
		editor.putInt("mostrarAnuncio", mostrarAnuncio);
		editor.apply();

		if (NetworkUtils.isOnline(MenuActivity.this)) {
			dialogo = ProgressDialog.show(MenuActivity.this, "",
					getResources().getString(R.string.cargando), true);

			ColorDrawable colorDrawable = new ColorDrawable(
					Color.TRANSPARENT);
			Objects.requireNonNull(dialogo.getWindow()).setBackgroundDrawable(colorDrawable);
			dialogo.setContentView(R.layout.custom_progressdialog);
			dialogo.setCancelable(true);

			new LiveAsync(context)
					.execute("http://soccer.example/soccer/service.php/rest/Jornada/partidosV3/idliga/"+idLigaCopa+"/&callback=?");

		} else {

			Toast.makeText(MenuActivity.this, R.string.error,
					Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Same dialog and persistence steps as irJornada, but fetches standings with
	 * ClasificacionAsync. The caller must set tipoClasificacion first.
	 */
	private void irClasificacion(Integer idLigaCopa){
		
		editor.putInt("mostrarAnuncio", mostrarAnuncio);
		editor.apply();

		if (NetworkUtils.isOnline(MenuActivity.this)) {
			
				dialogo = ProgressDialog.show(MenuActivity.this, "",
						getResources().getString(R.string.cargando), true);

				ColorDrawable colorDrawable = new ColorDrawable(
						Color.TRANSPARENT);
				Objects.requireNonNull(dialogo.getWindow()).setBackgroundDrawable(colorDrawable);
				dialogo.setContentView(R.layout.custom_progressdialog);

				dialogo.setCancelable(true);
				
				new ClasificacionAsync(context).execute(
						"http://soccer.example/soccer/service.php/rest/Clasificacion/posicionesV5/idliga/"+idLigaCopa+"callback=?");

		} else {

			Toast.makeText(MenuActivity.this, R.string.error,
					Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Same steps as irJornada, but fetches the scorers list with GoleadoresAsync for the given
	 * competition id.
	 */
	private void irGoleadores(Integer idLigaCopa){
		
		editor.putInt("mostrarAnuncio", mostrarAnuncio);
		editor.apply();

		if (NetworkUtils.isOnline(MenuActivity.this)) {
			
			dialogo = ProgressDialog.show(MenuActivity.this, "",
					getResources().getString(R.string.cargando), true);
			ColorDrawable colorDrawable = new ColorDrawable(
					Color.TRANSPARENT);
			Objects.requireNonNull(dialogo.getWindow()).setBackgroundDrawable(colorDrawable);
			dialogo.setContentView(R.layout.custom_progressdialog);
			dialogo.setCancelable(true);
		
			new GoleadoresAsync(context)
					.execute("http://soccer.example/soccer/service.php/rest/Jugadores/goleadores/idliga/"+idLigaCopa+"callback=?");
	
		} else {

			Toast.makeText(MenuActivity.this, R.string.error,
					Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Reads plain strings from Remote Config and copies them into the shared ConfigSingleton.
	 * Empty numeric values fall back to defaults: escudos_originales 0, mostrar_estadisticas 1,
	 * contador_publicidad 0. A non-empty, non-numeric value makes Integer.parseInt throw
	 * NumberFormatException. The competition and team values are JSON that Gson maps onto
	 * Competicion and a list of Equipo. onCreate then hides any competition whose object is null
	 * or has an id of null or 0.
	 */
	public static void configSingleton(){
		
		FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
		
		String mostra_estadisticas = mFirebaseRemoteConfig.getString("mostrar_estadisticas");
		String contador_publicidad = mFirebaseRemoteConfig.getString("contador_publicidad");
		String id_publicidad_android = mFirebaseRemoteConfig.getString("id_publicidad_android");
		String version = mFirebaseRemoteConfig.getString("version");
		String config_android = mFirebaseRemoteConfig.getString("config_android");
		String notificaciones = mFirebaseRemoteConfig.getString("notificaciones");
		String poseeEscudosOriginales = mFirebaseRemoteConfig.getString("escudos_originales");
		Integer escudosOriginales;
		if (!poseeEscudosOriginales.isEmpty()) {
			escudosOriginales = Integer.parseInt(poseeEscudosOriginales);
		} else {
			escudosOriginales = 0;
		}
		
		Integer mostrarEstadisticas;
		if(!mostra_estadisticas.isEmpty()){
			mostrarEstadisticas = Integer.parseInt(mostra_estadisticas);
		} else {
			mostrarEstadisticas = 1;
		}

		Integer contadorPublicidad;
		if (!contador_publicidad.isEmpty()) {
			contadorPublicidad = Integer.parseInt(contador_publicidad);
		} else {
			contadorPublicidad = 0;
		}

		String ligaString = mFirebaseRemoteConfig.getString("liga");
		String copaString = mFirebaseRemoteConfig.getString("copa");
		String copa2String = mFirebaseRemoteConfig.getString("copa_alternativa");
		String supercopaString = mFirebaseRemoteConfig.getString("supercopa");
		String championsString = mFirebaseRemoteConfig.getString("champions");
		String promocionString = mFirebaseRemoteConfig.getString("promocion");

		Gson gson = new GsonBuilder().create();
		ArrayList<Equipo> listaEquipos = gson.fromJson(config_android, new TypeToken<List<Equipo>>(){}.getType());
		Competicion competicionLiga = gson.fromJson(ligaString,	new TypeToken<Competicion>(){}.getType());
		Competicion competicionCopa = gson.fromJson(copaString,	new TypeToken<Competicion>(){}.getType());
		Competicion competicionCopa2 = gson.fromJson(copa2String, new TypeToken<Competicion>() {}.getType());
		Competicion competicionChampions = gson.fromJson(championsString,	new TypeToken<Competicion>(){}.getType());
		Competicion competicionPromocion = gson.fromJson(promocionString,	new TypeToken<Competicion>(){}.getType());
		Competicion competicionSupercopa = gson.fromJson(supercopaString,	new TypeToken<Competicion>(){}.getType());
		
		// The setters run on the singleton after all parsing succeeds, so an exception above
		// leaves the previous configuration untouched.
		config = ConfigSingleton.getInstance();
        config.setMOSTRAR_ESTADISTICAS(mostrarEstadisticas);
        config.setLIGA(competicionLiga);
        config.setCOPA(competicionCopa);
        config.setCOPA2(competicionCopa2);
        config.setSUPERCOPA(competicionSupercopa);
        config.setCHAMPIONS(competicionChampions);
        config.setPROMOCION(competicionPromocion);
        config.setID_INTERSTICIAL(id_publicidad_android);
        config.setCONTADOR_PUBLI(contadorPublicidad);
        config.setVERSION(version);
		config.setESCUDOS_ORIGINALES(escudosOriginales);
		config.setLISTA_EQUIPOS_CONFIG(listaEquipos);
		config.setNOTIFICACIONES(notificaciones);
	}
		
	/**
	 * Runs on the main thread, either from a task's onPostExecute, from an ad callback or from the
	 * notifications button. It reads irPantalla and the static lists, which must already be
	 * filled.
	 */
	private void irPantalla() {

		SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("NOTIF_LigaWidget",
				Context.MODE_PRIVATE);
		// A local editor for the notification preferences; it shadows the static editor used for
		// the "datos" file.
		SharedPreferences.Editor editor = prefs.edit();
		int primerAcceso = prefs.getInt("primerAcceso", 0);

		// The ad that was just shown has been cleared, so a new one is requested for the next
		// click that lands on the cadence.
		loadAd(); //FORZAR RECARGA DE ANUNCIO SIEMPRE

		//Suscribirse al topic para notificaciones
		if(primerAcceso == 0){
			Boolean existe = prefs.getBoolean("finJornada",true);
			if (existe){
				FirebaseMessaging.getInstance().subscribeToTopic("finJornada");
			}

	        if (config.getLISTA_EQUIPOS_CONFIG() != null){

		        for (Equipo equipo : config.getLISTA_EQUIPOS_CONFIG()) {
		        	Boolean existeSub = prefs.getBoolean(equipo.getPushId(), false);
		        	if (existeSub){
		    			FirebaseMessaging.getInstance().subscribeToTopic(equipo.getPushId());
		    		}
		        }
	        } else {
				Toast.makeText(context.getApplicationContext(), R.string.error, Toast.LENGTH_LONG).show();
			}
			editor.putInt("primerAcceso",1);
			editor.apply();
		}

        //IR CLASIFICACION
		if (irPantalla == 1 || irPantalla == 9){
			Intent intent = new Intent(context, ClasificacionActivity.class);
			// Required because the intent is started from the application context, not from an
			// activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        intent.putExtra("clasificacion", clasificacion);
	        intent.putExtra("leyenda", leyenda);
            intent.putExtra("tipoClasificacion", tipoClasificacion);
	        // Cleared so that an older list is not sent again if a later parse fails; the intent
	        // already holds its own reference.
	        clasificacion = null;

	        context.startActivity(intent);
	        dialogo.dismiss();
		}
		
		//IR GOLEADORES
		if (irPantalla == 2 || irPantalla == 10){
			Intent intent = new Intent(context, GoleadoresActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("goleadores", goleadores);
			// esLiga is true on both route 2 and route 10, so competition scorers are sent the
			// same way as LIGA's.
			intent.putExtra("esLiga", true);
			goleadores = null;

			context.startActivity(intent);
			dialogo.dismiss();
		}
	
		//IR NOTIFICACIONES
		if (irPantalla == 5){
			Intent intent = new Intent(context, NotificacionesActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			context.startActivity(intent);
		}
		
		//IR JORNADA
		if(irPantalla == 3 || irPantalla == 6 || irPantalla == 7 || irPantalla == 8 || irPantalla == 11){		
			Intent intent = new Intent(context, JornadaLiveActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("calendario", calendario);
			intent.putExtra("jornadas", listaJornadas);
			intent.putExtra("idCompeticion", idCompeticion);
			calendario = null;

			context.startActivity(intent);
			dialogo.dismiss();
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}
	
	/**
	 * The drawer toggle gets first chance at the item. Home opens the drawer explicitly, and the
	 * share item passes the app's share text to Social.share before falling through to the default
	 * handling.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Activar toggle
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		// Boton
		if (item.getItemId() == android.R.id.home) {
				drawerLayout.openDrawer(GravityCompat.START);
				return true;
		} else if (item.getItemId() == R.id.menu_compartir) {
				Social.share(this, getResources().getString(R.string.compartir));
		}
		return super.onOptionsItemSelected(item);
	}
	
	//--------TAREAS PARALELAS--------

	private class GoleadoresAsync extends AsyncTask<String, Void, String> {

		Context context;

		GoleadoresAsync(Context a) {
			context = a.getApplicationContext();
		}

		@Override
		protected void onPreExecute() {
			// The dialog was already shown by the click that built it, so this call only makes
			// sure it is visible when the task starts.
			dialogo.show();
		}

		@Override
		protected String doInBackground(String... params) {
			respuestaWSGoleadores = JsonRecuperarGoleadores.getJSONdata(params[0]);
			return respuestaWSGoleadores;
		}

		@Override
		protected void onPostExecute(String result) {

			try {

				// On a JSONException the error is only logged, so goleadores keeps its previous
				// value and navigation still goes ahead.
				goleadores = JsonRecuperarGoleadores
						.parseJSONdata(respuestaWSGoleadores.trim());

			} catch (JSONException e) {
				Log.d("Error", "error: " + e);
				e.printStackTrace();
			}

			// Example: with CONTADOR_PUBLI 4 and the counter at 8, 8 % 4 is 0, so the ad shows and
			// irPantalla() runs from its dismiss callback; with the counter at 9 it navigates at
			// once.
			if (mInterstitialAd != null && mostrarAnuncio % config.getCONTADOR_PUBLI() == 0){
				showInterstitial();
			}else{
				irPantalla();
			}

		}

	}
	
	/**
	 * Downloads and parses standings. One response yields both the team table and its legend, and
	 * both are stored before navigation.
	 */
	private class ClasificacionAsync extends AsyncTask<String, Void, String> {

		Context context;

		ClasificacionAsync(Context a) {
			context = a.getApplicationContext();
		}

		@Override
		protected void onPreExecute() {
			dialogo.show();
		}

		@Override
		protected String doInBackground(String... params) {
			respuestaWSClasificacion = JsonRecuperarClasificacionEquipo.getJSONdata(params[0]);
			return respuestaWSClasificacion;
		}

		@Override
		protected void onPostExecute(String result) {

			try {

				clasificacion = JsonRecuperarClasificacionEquipo
						.parseJSONdata(respuestaWSClasificacion.trim());
				leyenda = JsonRecuperarClasificacionEquipo
						.parseJSONdataLeyenda(respuestaWSClasificacion.trim());

			} catch (JSONException e) {
				Log.d("Error", "error: " + e);
				e.printStackTrace();
			}

			if (mInterstitialAd != null && mostrarAnuncio % config.getCONTADOR_PUBLI() == 0){
				showInterstitial();
			}else{
				irPantalla();
			}
		}
	}

	/**
	 * Downloads and parses matchday data. The calendar is parsed from the trimmed response and the
	 * list of matchdays from the untrimmed one; both feed the JornadaLiveActivity intent.
	 */
	private class LiveAsync extends AsyncTask<String, Void, String> {

		Context context;

		LiveAsync(Context a) {
			context = a.getApplicationContext();
		}

		@Override
		protected void onPreExecute() {
			dialogo.show();
		}

		@Override
		protected String doInBackground(String... params) {
			respuestaWSCalendario = JsonRecuperarJornada.getJSONdata(params[0]);
			return respuestaWSCalendario;
		}

		@Override
		protected void onPostExecute(String result) {

			try {

				calendario = JsonRecuperarJornada.parseJSONdata(respuestaWSCalendario.trim());
				listaJornadas = JsonRecuperarJornada.conseguirJornadas(respuestaWSCalendario);

			} catch (JSONException e) {
				Log.d("Error", "error: " + e);
				e.printStackTrace();
			}

			if (mInterstitialAd != null && mostrarAnuncio % config.getCONTADOR_PUBLI() == 0){
				showInterstitial();
			}else{
				irPantalla();
			}
		}
	}
	
	/**
	 * Calendar-only variant of LiveAsync. It fills calendario alone and leaves listaJornadas as it
	 * was.
	 */
	private class CalendarioAsync extends AsyncTask<String, Void, String> {

		Context context;

		CalendarioAsync(Context a) {
			context = a.getApplicationContext();
		}

		@Override
		protected void onPreExecute() {
			dialogo.show();
		}

		@Override
		protected String doInBackground(String... params) {
			respuestaWSCalendario = JsonRecuperarJornada.getJSONdata(params[0]);
			return respuestaWSCalendario;
		}

		@Override
		protected void onPostExecute(String result) {

			try {
                // Cleared before parsing so that a JSONException leaves calendario null instead of
                // an older calendar.
                calendario = null;
				calendario = JsonRecuperarJornada.parseJSONdata(respuestaWSCalendario.trim());


			} catch (JSONException e) {
				Log.d("Error", "error: " + e);
				e.printStackTrace();
			}

			if (mInterstitialAd != null && mostrarAnuncio % config.getCONTADOR_PUBLI() == 0) { 
				showInterstitial();
			}else{
				irPantalla();
			}
		}
	}
	
	/**
	 * Only warns when offline; it does not stop onCreate from continuing.
	 */
	public void checkAndStartActivity () {
		if (!NetworkUtils.isOnline(this)){
			showAlertDialog(MenuActivity.this, getResources().getString(R.string.error), "No Internet Connection detected", false);
		}
	}
	
	/**
	 * Retry restarts SplashScreen with inicioSesion true, which makes onCreate rebuild the
	 * configuration, and then finishes this activity; Exit only finishes it. The status argument
	 * is not used by the dialog.
	 */
	public void showAlertDialog(Context context, String title, String message, Boolean status) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		alertDialog.setTitle(title);
		alertDialog.setPositiveButton(getResources().getString(R.string.reintentar), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Intent i = new Intent(MenuActivity.this, SplashScreen.class);
				i.putExtra("inicioSesion", true);
				MenuActivity.this.startActivity(i);
				MenuActivity.this.finish();
			}
		});
		alertDialog.setNegativeButton(getResources().getString(R.string.salir), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				MenuActivity.this.finish();
			}
		});
        alertDialog.show();
	}

	/**
	 * Navigation for this click is left to the ad's dismiss or failure callback. Callers check for
	 * null first, because with no ad this method does nothing and irPantalla() would never run.
	 */
	private void showInterstitial() {
        // Show the ad if it's ready.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        }
    }

	/**
	 * Requests an interstitial with the unit id from config, so config must already be set. On
	 * success the new ad replaces mInterstitialAd and gets a callback that navigates when the ad
	 * closes.
	 */
	public void loadAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,config.getID_INTERSTICIAL(), adRequest,
            new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded( InterstitialAd interstitialAd) {
                    // The mInterstitialAd reference will be null until
                    // an ad is loaded.
                    mInterstitialAd = interstitialAd;

                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            // Make sure to set your reference to null so you don't
                            // show it a second time.
                            mInterstitialAd = null;

                            irPantalla();

                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show.
                            // Make sure to set your reference to null so you don't
                            // show it a second time.
                            mInterstitialAd = null;

                            // The navigation put off for the ad goes ahead without it.
                            irPantalla();

                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                        }
                    });
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // With no ad loaded, the next click navigates directly; irPantalla() calls
                    // loadAd again on its next run.
                    mInterstitialAd = null;
                }
            }
        );
    }
    
}
