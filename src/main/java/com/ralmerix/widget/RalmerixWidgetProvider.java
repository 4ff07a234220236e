/*
 * Drives a home-screen widget that shows the score, kick-off time, date, state and shields of one
 * match for a team chosen per widget. System update broadcasts reach onUpdate, and the widget's
 * refresh button reaches onReceive. Both call actualizarWidget, which fetches live matches for the
 * widget's stored template id, parses them into the static listaPartidos and pushes the views that
 * buildUpdate draws from that list. Per-widget settings live in the private preferences file
 * "MisPreferencias2" under keys built from the widget id, and onDeleted removes most of them.
 * Remote Config values are copied into ConfigSingleton by the first onReceive that finds the
 * static config unset.
 */
package com.ralmerix.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import ralmerix.ligaTweetsFree.R;

import com.ralmerix.helper.JsonRecuperarPartido;
import com.ralmerix.helper.NetworkUtils;
import com.ralmerix.helper.UtilsBandera;
import com.ralmerix.ligatweetsfree.MenuActivity;
import com.ralmerix.pojo.Competicion;
import com.ralmerix.pojo.ConfigSingleton;
import com.ralmerix.pojo.Equipo;
import com.ralmerix.pojo.Partido;
import com.ralmerix.utils.DateUtils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

/**
 * Every per-widget value is read from preferences with the widget id as key or key part, so one
 * provider instance serves any number of placed widgets.
 */
public class RalmerixWidgetProvider extends AppWidgetProvider {

	/**
	 * Starts null in each process; onReceive fills it once through configSingleton, and later
	 * calls only fetch ConfigSingleton.getInstance().
	 */
	private static ConfigSingleton config;

	/**
	 * Retry budget for buildUpdate when no match list is available; it is static, so all widget
	 * ids share it, and it is put back to 5 after every build.
	 */
	static Integer reintentos = 5;
	/**
	 * Used both to match the system update action in onReceive and as the action on the intent
	 * that opens MenuActivity from a tap on the widget body.
	 */
	static String AW_UPDATE=AppWidgetManager.ACTION_APPWIDGET_UPDATE;
	/**
	 * Raw response text of the most recent fetch; it is overwritten by each actualizarWidget call
	 * that has a template id.
	 */
	static String respuestaWS;
	/**
	 * Parsed matches of the last fetch, read by buildUpdate; null means the last parse failed, and
	 * that null starts buildUpdate's retry path.
	 */
	static ArrayList<Partido> listaPartidos;

	@Override
	public void onReceive(Context context, Intent intent) {

		// Remote Config is loaded into the singleton only while config is still null, so this runs
		// at most once per process unless the field is cleared.
		if (config == null) {
			configSingleton();
		} else {
			config = ConfigSingleton.getInstance();
		}

		// "ACTION_UPDATE" is the custom action that buildUpdate binds to the refresh button;
		// getAction() is called with no null check before the comparison.
		if (intent.getAction().equals(AW_UPDATE) || intent.getAction().equals("ACTION_UPDATE")) {
			if (NetworkUtils.isOnline(context)) {

				AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
				// The system update broadcast carries EXTRA_APPWIDGET_IDS, not a single id, so
				// here it reads as INVALID_APPWIDGET_ID and skips this branch.
				// super.onReceive then routes it to onUpdate. Only the refresh button's
				// "ACTION_UPDATE" intent carries a single id.
				int mAppWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

				if (mAppWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
					Log.d("Miwidget","MARCOS onReceive TOAST 1");
					Toast.makeText(context, R.string.actualizar, Toast.LENGTH_SHORT).show();
					actualizarWidget(context, appWidgetManager, mAppWidgetId);
				}
			} else {
				Toast.makeText(context, R.string.error, Toast.LENGTH_SHORT).show();
			}
		}
		// Called after the custom handling for every action, so the standard update, delete and
		// disable callbacks below still fire; AppWidgetProvider ignores actions it does not know,
		// such as "ACTION_UPDATE".
		super.onReceive(context, intent);
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
						 int[] appWidgetIds) {
		Log.d("Miwidget","MARCOS onUpdate");
		Log.d("Miwidget","MARCOS onUpdat eappWidgetIds.length: " + appWidgetIds.length);
		// When offline only a toast is shown, and no widget's views change.
		if (NetworkUtils.isOnline(context)) {
			// Every id in appWidgetIds is refreshed here.
			for (int appWidgetId : appWidgetIds) {
				actualizarWidget(context, appWidgetManager, appWidgetId);
			}
		} else {
			Toast.makeText(context, R.string.error, Toast.LENGTH_SHORT).show();
		}
		super.onUpdate(context, appWidgetManager, appWidgetIds);
	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		// This file holds all per-widget state.
		SharedPreferences prefs = context.getSharedPreferences("MisPreferencias2", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putBoolean("WidgetOn", false); // borramos siempre que borren el widget
		// This commit writes WidgetOn at once; the removals queued on the same editor in the loop
		// are written by the second commit below.
		edit.commit();

		for (int i = 0; i < appWidgetIds.length; i++) {
			// A host with id 1 is created for each deleted id, and it releases that widget id.
			AppWidgetHost appWidgetHost = new AppWidgetHost(context, 1);
			appWidgetHost.deleteAppWidgetId(appWidgetIds[i]);

			int idWidget=appWidgetIds[i];
			// Removes the team key and seven suffixed keys for this id; keys read elsewhere with
			// other forms, such as the "Pais" suffix or the "id" prefix, are not in this list.
			edit.remove(String.valueOf(idWidget));
			edit.remove(String.valueOf(idWidget)+"indOk");
			edit.remove(String.valueOf(idWidget)+"local");
			edit.remove(String.valueOf(idWidget)+"visitante");
			edit.remove(String.valueOf(idWidget)+"estado");
			edit.remove(String.valueOf(idWidget)+"fecha");
			edit.remove(String.valueOf(idWidget)+"golesLocal");
			edit.remove(String.valueOf(idWidget)+"golesVisitante");
		}

		edit.commit();
		super.onDeleted(context, appWidgetIds);
	}

	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
	}

	/**
	 * Construye la vista del widget con los partidos descargados del equipo guardado.
	 */
	private static RemoteViews buildUpdate(Context context,int mAppWidgetId) {

		Log.d("Miwidget","MARCOS buildUpdate");


		// Used to build drawable names like "pkg:drawable/ic_number_4" for getIdentifier when
		// drawing the kick-off digits.
		String packageName = context.getPackageName();



		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		SharedPreferences prefs = context.getSharedPreferences("MisPreferencias2", Context.MODE_PRIVATE);

		// No views are built for INVALID_APPWIDGET_ID.
		if (mAppWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {

			RemoteViews views = new RemoteViews(context
					.getPackageName(), R.layout.activity_widget);


			String idWidget=String.valueOf(mAppWidgetId);
			// The country is passed to the shield lookup for both teams; with no value stored,
			// "spain" is used.
			String pais = prefs.getString(idWidget+"Pais","spain");

			// The widget id is the request code of the PendingIntent below. PendingIntents that
			// differ only in extras count as the same, so a distinct code keeps each widget's tap
			// bound to its own id.
			Intent intent = new Intent(context, MenuActivity.class);
			intent.setAction(AW_UPDATE);
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
			// From Android 12 a PendingIntent must state its mutability, so FLAG_MUTABLE is added
			// there; older releases get FLAG_UPDATE_CURRENT alone.
			if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
				PendingIntent pendingIntent = PendingIntent.getActivity(context, mAppWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_MUTABLE);
				views.setOnClickPendingIntent(R.id.linear_activity_widget, pendingIntent);
			}else{
				PendingIntent pendingIntent = PendingIntent.getActivity(context, mAppWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
				views.setOnClickPendingIntent(R.id.linear_activity_widget, pendingIntent);
			}

			// The refresh button sends an explicit broadcast to this provider; onReceive picks up
			// its single widget id and runs actualizarWidget for it.
			Intent intentAct = new Intent(context, RalmerixWidgetProvider.class);
			intentAct.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
			intentAct.setAction("ACTION_UPDATE");
			if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
				PendingIntent pActualizar = PendingIntent.getBroadcast(context,mAppWidgetId, intentAct, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_MUTABLE);
				views.setOnClickPendingIntent(R.id.actualizar, pActualizar);
			}else{
				PendingIntent pActualizar = PendingIntent.getBroadcast(context,mAppWidgetId, intentAct, PendingIntent.FLAG_UPDATE_CURRENT);
				views.setOnClickPendingIntent(R.id.actualizar, pActualizar);
			}

			// The stored value is compared with each match's home and away team as plain string
			// equality; with no value stored, "Barcelona" is used.
			String idEquipo = prefs.getString(idWidget, "Barcelona");

			// WidgetOn becomes true whenever a list exists, even an empty one or one with no match
			// for the team.
			if(listaPartidos!=null) {
				SharedPreferences.Editor edit = prefs.edit();
				edit.putBoolean("WidgetOn", true);
				edit.commit();

				// Only matches where the saved team plays are drawn: scores, date, state and
				// shields.
				for (Partido p :
						listaPartidos) {
					if(p.getEquipoLocal().equals(idEquipo) || p.getEquipoVisitante().equals(idEquipo)) {
						// Scores 0 to 9 map to their digit drawables; a null score or one of 10 or
						// more shows ic_number_0, so 3 shows ic_number_3 and 12 shows ic_number_0.
						if (p.getGolesLocal() != null && p.getGolesLocal() == 0) {
							views.setImageViewResource(R.id.iv_golesLocal_widget, R.drawable.ic_number_0);
						} else if (p.getGolesLocal() != null && p.getGolesLocal() == 1) {
							views.setImageViewResource(R.id.iv_golesLocal_widget, R.drawable.ic_number_1);
						} else if (p.getGolesLocal() != null && p.getGolesLocal() == 2) {
							views.setImageViewResource(R.id.iv_golesLocal_widget, R.drawable.ic_number_2);
						} else if (p.getGolesLocal() != null && p.getGolesLocal() == 3) {
							views.setImageViewResource(R.id.iv_golesLocal_widget, R.drawable.ic_number_3);
						} else if (p.getGolesLocal() != null && p.getGolesLocal() == 4) {
							views.setImageViewResource(R.id.iv_golesLocal_widget, R.drawable.ic_number_4);
						} else if (p.getGolesLocal() != null && p.getGolesLocal() == 5) {
							views.setImageViewResource(R.id.iv_golesLocal_widget, R.drawable.ic_number_5);
						} else if (p.getGolesLocal() != null && p.getGolesLocal() == 6) {
							views.setImageViewResource(R.id.iv_golesLocal_widget, R.drawable.ic_number_6);
						} else if (p.getGolesLocal() != null && p.getGolesLocal() == 7) {
							views.setImageViewResource(R.id.iv_golesLocal_widget, R.drawable.ic_number_7);
						} else if (p.getGolesLocal() != null && p.getGolesLocal() == 8) {
							views.setImageViewResource(R.id.iv_golesLocal_widget, R.drawable.ic_number_8);
						} else if (p.getGolesLocal() != null && p.getGolesLocal() == 9) {
							views.setImageViewResource(R.id.iv_golesLocal_widget, R.drawable.ic_number_9);
						} else {
							views.setImageViewResource(R.id.iv_golesLocal_widget, R.drawable.ic_number_0);
						}
						// The away score follows the same 0–9 mapping, with the same fallback to
						// ic_number_0.
						if (p.getGolesVisitante() != null && p.getGolesVisitante() == 0) {
							views.setImageViewResource(R.id.iv_golesVisitante_widget, R.drawable.ic_number_0);
						} else if (p.getGolesVisitante() != null && p.getGolesVisitante() == 1) {
							views.setImageViewResource(R.id.iv_golesVisitante_widget, R.drawable.ic_number_1);
						} else if (p.getGolesVisitante() != null && p.getGolesVisitante() == 2) {
							views.setImageViewResource(R.id.iv_golesVisitante_widget, R.drawable.ic_number_2);
						} else if (p.getGolesVisitante() != null && p.getGolesVisitante() == 3) {
							views.setImageViewResource(R.id.iv_golesVisitante_widget, R.drawable.ic_number_3);
						} else if (p.getGolesVisitante() != null && p.getGolesVisitante() == 4) {
							views.setImageViewResource(R.id.iv_golesVisitante_widget, R.drawable.ic_number_4);
						} else if (p.getGolesVisitante() != null && p.getGolesVisitante() == 5) {
							views.setImageViewResource(R.id.iv_golesVisitante_widget, R.drawable.ic_number_5);
						} else if (p.getGolesVisitante() != null && p.getGolesVisitante() == 6) {
							views.setImageViewResource(R.id.iv_golesVisitante_widget, R.drawable.ic_number_6);
						} else if (p.getGolesVisitante() != null && p.getGolesVisitante() == 7) {
							views.setImageViewResource(R.id.iv_golesVisitante_widget, R.drawable.ic_number_7);
						} else if (p.getGolesVisitante() != null && p.getGolesVisitante() == 8) {
							views.setImageViewResource(R.id.iv_golesVisitante_widget, R.drawable.ic_number_8);
						} else if (p.getGolesVisitante() != null && p.getGolesVisitante() == 9) {
							views.setImageViewResource(R.id.iv_golesVisitante_widget, R.drawable.ic_number_9);
						} else {
							views.setImageViewResource(R.id.iv_golesVisitante_widget, R.drawable.ic_number_0);
						}
					} else {
						// When several matches involve the team, each one overwrites the same
						// views, so the last one in list order is what shows.
						continue;
					}
					if(p.getFecha()!=null) {
						// The first ten characters are taken as the date part and the rest as the
						// time part; both are joined again later for DateWithTimeZone.
						String d = p.getFecha().substring(0, 10);

						String fechaTemp = p.getFecha().substring(10);
						while (fechaTemp.length() < 5) {
							fechaTemp += "0" + fechaTemp;
						}
						// Characters 1–2 of the time part are the hour digits and 4–5 the minute
						// digits. So " 21:45" gives ic_number_2, ic_number_1, ic_number_4 and
						// ic_number_5, one drawable per digit view.
						String ImgHoraD = "ic_number_" + fechaTemp.substring(1, 2);
						String ImgHoraU = "ic_number_" + fechaTemp.substring(2, 3);
						String ImgMinD = "ic_number_" + fechaTemp.substring(4, 5);
						String ImgMinU = "ic_number_" + fechaTemp.substring(5, 6);

						// The drawable id is looked up by name at run time, because the digit is
						// known only as text.
						int resHDId=context.getResources().getIdentifier(packageName+":drawable/"+ImgHoraD, null, null);
						int resHUId=context.getResources().getIdentifier(packageName+":drawable/"+ImgHoraU, null, null);

						int resMinDId=context.getResources().getIdentifier(packageName+":drawable/"+ImgMinD, null, null);
						int resMinUId=context.getResources().getIdentifier(packageName+":drawable/"+ImgMinU, null, null);

						views.setImageViewBitmap(R.id.hora_decena, BitmapFactory.decodeResource(context.getResources(),resHDId));
						views.setImageViewBitmap(R.id.hora_unidad, BitmapFactory.decodeResource(context.getResources(),resHUId));

						views.setImageViewBitmap(R.id.minuto_decena, BitmapFactory.decodeResource(context.getResources(),resMinDId));
						views.setImageViewBitmap(R.id.minuto_unidad, BitmapFactory.decodeResource(context.getResources(),resMinUId));

						// Date.getDate() gives the day of the month and getMonth() a month counted
						// from 0, which is the index ObtenerMes expects.
						Date horaPartido = DateUtils.DateWithTimeZone(d + fechaTemp);

						String fecha2 = context.getString(R.string.hora, (horaPartido.getDate()),(ObtenerMes(context,horaPartido.getMonth())));


						views.setTextViewText(R.id.txt_fecha_widget,fecha2);

						// "S" shows not started, "HT" half time, "FT" or "TR" final, and "AB"
						// suspended; any other non-null code shows in play, and a null state
						// leaves the text unchanged.
						if(p.getEstado()!=null) {
							if (p.getEstado().equals("S")) {
								views.setTextViewText(R.id.txt_estado_widget, context.getString(R.string.sin_empezar));
							} else if (p.getEstado().equals("HT")) {
								views.setTextViewText(R.id.txt_estado_widget, context.getString(R.string.descanso));
							} else if (p.getEstado().equals("FT") || p.getEstado().equals("TR")) {
								views.setTextViewText(R.id.txt_estado_widget, context.getString(R.string.finalPartido));
							} else if (p.getEstado().equals("AB")) {
								views.setTextViewText(R.id.txt_estado_widget, context.getString(R.string.suspendido));
							} else {
								views.setTextViewText(R.id.txt_estado_widget, context.getString(R.string.juego));
							}
						}


					}


					// Shields use the same country for both sides.
					UtilsBandera.obtenerUriEscudo(context, pais, p.getEscudoLocal(),pais, p.getEscudoVisitante(), views, mAppWidgetId);

				}
			}else{
				// A null list starts another fetch and build through actualizarWidget, which may
				// recurse back here. The check passes at 5, 4, 3, 2, 1 and 0, so a chain makes at
				// most six more fetches.
				if(reintentos>=0) {
					reintentos--;
					appWidgetManager = AppWidgetManager.getInstance(context);
					actualizarWidget(context, appWidgetManager, mAppWidgetId);
				}
			}
			// Runs at every level as the recursion unwinds, so the next refresh starts with the
			// full budget of 5 again.
			reintentos=5;

			// Returned views hold only what was set above; if no match involved the team, they
			// show the layout's own defaults, with the click handlers bound.
			return views;
		}else{
			return null;
		}
	}

	/**
	 * Construye la vista del widget solo con los datos guardados en preferencias.
	 */
	private static RemoteViews buildUpdateSinConexion(Context context,int mAppWidgetId) {

		// Builds views from stored preference values alone, with no network access and no use of
		// listaPartidos.
		if (mAppWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {

			RemoteViews views = new RemoteViews(context
					.getPackageName(), R.layout.activity_widget);

			// Offline, a tap opens RalmerixWidgetConfigureActivity rather than MenuActivity, and no
			// refresh button is bound.
			Intent intent = new Intent(context, RalmerixWidgetConfigureActivity.class);
			intent.setAction(AW_UPDATE);
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);

			if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
				PendingIntent pendingIntent = PendingIntent.getActivity(context, mAppWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_MUTABLE);
				views.setOnClickPendingIntent(R.id.linear_activity_widget, pendingIntent);
			}else{
				PendingIntent pendingIntent = PendingIntent.getActivity(context, mAppWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
				views.setOnClickPendingIntent(R.id.linear_activity_widget, pendingIntent);
			}

			String idWidget=String.valueOf(mAppWidgetId);
			SharedPreferences prefs = context.getSharedPreferences("MisPreferencias2", Context.MODE_PRIVATE);
			// Scores and date are read as strings; "0" is the default and also counts as no stored
			// value.
			String golesLocal= prefs.getString(idWidget+"golesLocal", "0");
			String golesVisitante= prefs.getString(idWidget+"golesVisitante", "0");
			String fecha= prefs.getString(idWidget+"fecha", "0");


			// Only the stored texts "1" and "2" get their own digit drawables; every other value,
			// including a missing one, shows ic_number_0.
			if(golesLocal!=null && golesLocal.equals("1")){
				views.setImageViewResource(R.id.iv_golesLocal_widget, R.drawable.ic_number_1);
			}else if(golesLocal!=null && golesLocal.equals("2")){
				views.setImageViewResource(R.id.iv_golesLocal_widget, R.drawable.ic_number_2);
			}else{
				views.setImageViewResource(R.id.iv_golesLocal_widget, R.drawable.ic_number_0);
			}

			if(golesVisitante!=null && golesVisitante.equals("1")){
				views.setImageViewResource(R.id.iv_golesVisitante_widget, R.drawable.ic_number_1);
			}else if(golesVisitante!=null && golesVisitante.equals("2")){
				views.setImageViewResource(R.id.iv_golesVisitante_widget, R.drawable.ic_number_2);
			}else{
				views.setImageViewResource(R.id.iv_golesVisitante_widget, R.drawable.ic_number_0);
			}


			// A stored date is split and formatted the same way as in buildUpdate; here the
			// kick-off digit images and the state text are not set.
			if(fecha!=null && !fecha.equals("0")){
				String d = (fecha.substring(0,10));

				String fechaTemp = fecha.substring(10);
				while (fechaTemp.length() < 5) {
					fechaTemp += "0" + fechaTemp;
				}

				Date horaPartido = DateUtils.DateWithTimeZone(d + fechaTemp);
				String fecha2 = context.getString(R.string.hora, (horaPartido.getDate()),(ObtenerMes(context,horaPartido.getMonth())));
				views.setTextViewText(R.id.txt_fecha_widget,fecha2);
			}

			return views;
		}else{
			return null;
		}
	}

	/**
	 * Actualizamos el widget con el icono correspondiente del partido y nombre del widget
	 * @param context
	 * @param appWidgetManager
	 * @param appWidgetId
	 */
	public static void actualizarWidget(Context context,AppWidgetManager appWidgetManager, final int appWidgetId) {

		Log.d("Miwidget","MARCOS actualizarWidget");

		// Sets a process-wide property that turns off keep-alive for HttpURLConnection, so the
		// request below opens a fresh connection.
		System.setProperty("http.KeepAlive", "false");
		String idWidget =String.valueOf(appWidgetId);
		Integer idPlantillaLocal = 0;
		SharedPreferences prefs = context.getSharedPreferences("MisPreferencias2", Context.MODE_PRIVATE);
		// The "id" prefix plus the widget id holds the template id sent in the request, or 0 when
		// unset, and then no request goes out.
		idPlantillaLocal = prefs.getInt("id" + idWidget, 0);

		// The singleton is fetched here but not read again in this method.
		config = ConfigSingleton.getInstance();
		if(!idPlantillaLocal.equals(0)) {
			// The widget's template id is put into the request path; the text returned is kept in
			// respuestaWS for parsing.
			respuestaWS = JsonRecuperarPartido.getJSONdata("http://soccer.example/soccer/api.php/rest/PartidoLive/loadLiveV2/idplantilla/" + idPlantillaLocal + "/callback=?");

			try {
				// When parsing throws, listaPartidos is cleared, so no earlier fetch's matches (the
				// field is static, shared by all widget ids) are drawn.
				listaPartidos = JsonRecuperarPartido.parseJSONdata(respuestaWS);
			} catch (JSONException e) {
				e.printStackTrace();
				listaPartidos = null;
			}
			// The views from buildUpdate replace the widget's whole current layout; for a template
			// id of 0 this call is skipped and the widget keeps what it had.
			appWidgetManager.updateAppWidget(appWidgetId, buildUpdate(context, appWidgetId));
		}
	}

	/**
	 * Maps a month index from 0 to 11 to its localized name from string resources, e.g. 4 gives
	 * R.string.mayo.
	 */
	public static String ObtenerMes(Context context,int mes){
		String[] meses = {context.getString(R.string.enero),context.getString(R.string.febrero),context.getString(R.string.marzo),
				context.getString(R.string.abril),context.getString(R.string.mayo),
				context.getString(R.string.junio),context.getString(R.string.julio),context.getString(R.string.agosto),
				context.getString(R.string.septiembre),context.getString(R.string.octubre),context.getString(R.string.noviembre),
				context.getString(R.string.diciembre)};
		// An index outside 0–11 throws ArrayIndexOutOfBoundsException, since the array always has
		// twelve entries.
		return meses[mes];
	}

	/**
	 * Parses a "yyyy-MM-dd" date with the default locale and time zone; DateFormat.parse reads
	 * only the leading part, so text after the date is ignored.
	 */
	public static Date StringToFecha(String fecha){
		//Instanciamos el simpledateformat con el formato de fecha que tendra el String antes mencionado.
		SimpleDateFormat formatoFecha = new SimpleDateFormat("yyyy-MM-dd");
		Date fechaNueva = null;

		try {
			//Realizamos el casteo del String a Date.
			fechaNueva = formatoFecha.parse(fecha);
		} catch (ParseException ex) {

		}

		// Null when the text does not parse, because the ParseException is swallowed; callers must
		// check for null.
		return fechaNueva;
	}

	//region CONFIGSINGLETON
	public static void configSingleton(){
		// Reads values already active in Remote Config; this method starts no fetch, so it sees
		// defaults or the last activated values.
		FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
		int mostrarEstadisticas;
		int contadorPublicidad;
		String idInterstcial;
		String version;

		String c_android =remoteConfig.getString("config_android");
		String escudosOriginales = remoteConfig.getString("escudos_originales");
		int esc_orig;
		// Empty text, which getString returns for a missing key, falls back to 0; non-numeric text
		// makes parseInt throw NumberFormatException.
		if(escudosOriginales!=null && !escudosOriginales.isEmpty())
			esc_orig = Integer.parseInt(escudosOriginales);
		else
			esc_orig =0;

		// The statistics flag defaults to 1.
		mostrarEstadisticas = 1;

		String mostrar_estadisticas = remoteConfig.getString("mostrar_estadisticas");
		// Replaces the default of 1 only when the key has text; non-numeric text throws
		// NumberFormatException.
		if(mostrar_estadisticas!=null && !mostrar_estadisticas.isEmpty())
			mostrarEstadisticas = Integer.parseInt(mostrar_estadisticas);

		String cont_publi =remoteConfig.getString("contador_publicidad");
		// An empty value gives 0, and non-numeric text throws as above.
		if(cont_publi!=null && !cont_publi.isEmpty())
			contadorPublicidad = Integer.parseInt(cont_publi);
		else
			contadorPublicidad =0;

		String liga = remoteConfig.getString("liga");
		String copa = remoteConfig.getString("copa");
		String copa2 = remoteConfig.getString("copa_alternativa");
		String supercopa = remoteConfig.getString("supercopa");
		String champions = remoteConfig.getString("champions");
		String promocion = remoteConfig.getString("promocion");
		idInterstcial = remoteConfig.getString("id_publicidad_android");
		version = remoteConfig.getString("version");

		Gson gson = new GsonBuilder().create();
		// Gson gives null for empty JSON text, so a missing key leaves the team list or that
		// competition null in the singleton.
		ArrayList<Equipo> lista = gson.fromJson(c_android, new TypeToken<List<Equipo>>() {}.getType());
		Competicion competicionLiga = gson.fromJson(liga,new TypeToken<Competicion>(){}.getType());
		Competicion competicionCopa = gson.fromJson(copa,new TypeToken<Competicion>(){}.getType());
		Competicion competicionCopa2 = gson.fromJson(copa2,new TypeToken<Competicion>(){}.getType());
		Competicion competicionChampions = gson.fromJson(champions,new TypeToken<Competicion>(){}.getType());
		Competicion competicionPromocion = gson.fromJson(promocion,new TypeToken<Competicion>(){}.getType());
		Competicion competicionSupercopa = gson.fromJson(supercopa,new TypeToken<Competicion>(){}.getType());

		// Every parsed value is written into the shared singleton, replacing anything stored there
		// earlier.
		config = ConfigSingleton.getInstance();
		config.setMOSTRAR_ESTADISTICAS(mostrarEstadisticas);
		config.setLIGA(competicionLiga);
		config.setCOPA(competicionCopa);
		config.setCOPA2(competicionCopa2);
		config.setSUPERCOPA(competicionSupercopa);
		config.setCHAMPIONS(competicionChampions);
		config.setPROMOCION(competicionPromocion);
		config.setID_INTERSTICIAL(idInterstcial);
		config.setCONTADOR_PUBLI(contadorPublicidad);
		config.setVERSION(version);
		config.setESCUDOS_ORIGINALES(esc_orig);
		config.setLISTA_EQUIPOS_CONFIG(lista);
	}
	//endregion
}
