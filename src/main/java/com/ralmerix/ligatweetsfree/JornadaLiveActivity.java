/*
 * Shows the matches of one league round in a list with a round picker, and opens a match's detail
 * screen when a match is tapped. The round list, the match list, the chosen round and the league
 * id arrive as intent extras. Picking another round, pressing the reload button or using the
 * reload menu item fetches the calendar again and restarts this activity with fresh extras.
 * Tapping a match starts five background fetches that store their parsed results in static fields,
 * and the events fetch, started last, passes all of them to Partido.
 */
package com.ralmerix.ligatweetsfree;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ralmerix.ligaTweetsFree.R;

import com.ralmerix.adaptor.JornadaAdapter;
import com.ralmerix.helper.JsonRecuperarAlineacion;
import com.ralmerix.helper.JsonRecuperarCuotas;
import com.ralmerix.helper.JsonRecuperarDetallePartido;
import com.ralmerix.helper.JsonRecuperarEstadisticas;
import com.ralmerix.helper.JsonRecuperarH2H;
import com.ralmerix.helper.JsonRecuperarJornada;
import com.ralmerix.helper.NetworkUtils;
import com.ralmerix.helper.formatoFechas;
import com.ralmerix.pojo.Alineacion;
import com.ralmerix.pojo.CalendarioJornada;
import com.ralmerix.pojo.ConfigSingleton;
import com.ralmerix.pojo.Cuota;
import com.ralmerix.pojo.DetallePartido;
import com.ralmerix.pojo.Estadisticas;
import com.ralmerix.pojo.Jornada;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class JornadaLiveActivity extends AppCompatActivity implements JornadaAdapter.OnItemClicked {

	/**
	 * Round descriptors that label the spinner; each restart sends them back as the "jornadas"
	 * extra so the list survives the relaunch.
	 */
	private static ArrayList<Jornada> listaJornadas = new ArrayList<Jornada>();
	
	/**
	 * Matches of the shown round, in the same order as the adapter's list, so a tapped position
	 * indexes straight into it; the calendar tasks replace it with the parsed response.
	 */
	private static ArrayList<CalendarioJornada> calendario;
	/**
	 * Selected round number (spinner position plus one), sent as "jornadasFiltro" when
	 * CalendarioAsync restarts the screen; null when that extra is absent.
	 */
	private static Integer jornada;
	private static Activity mAct;
	private static int idLiga;
	/**
	 * Shared loading dialog: the caller creates and shows it before starting a task, and the task
	 * that restarts or opens the next screen dismisses it.
	 */
	private static ProgressDialog dialogo;
	private Spinner spinner;

	private static String respuestaWSCalendario;
	private static String respuestaWSEventos;
	private static String respuestaWSH2H;
	private static String respuestaWSAlineacion;
	private static Context context;
	private static String respuestaWSEstadisticas;
	private static String respuestaWSCuota;
	/**
	 * Results of the per-match fetches, written in each task's onPostExecute and read by
	 * EventosAsync when it builds the Partido intent; each is set to null when its JSON fails to
	 * parse.
	 */
	private static Estadisticas estadisticas;
	private static Cuota cuota;
	private static	ArrayList<Alineacion> alineacion;
	private static	ArrayList<CalendarioJornada> H2H;
	private static	ArrayList<DetallePartido> listadetallePartido;
	private static String jornadaFiltro=null;
	private static CalendarioJornada value;
	private static ConfigSingleton config;
	private String fechaPartido;
	private String dia;
	/**
	 * Day label of the previous match in the grouping loop; it starts empty, so the first match
	 * always opens a new day.
	 */
	private String diaAnterior="";
	private RecyclerView lv;
	JornadaAdapter jornadaAdapter;
		
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jornada);

		context=getApplicationContext();
		config = ConfigSingleton.getInstance();

		Typeface myTypeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/OpenSans-SemiBold.ttf");

		TextView title		=	findViewById(R.id.texto_jornada);
		Button btnGuardar	=	findViewById(R.id.img_reload);
		Button img_back		=	findViewById(R.id.img_back);

		title.setTypeface(myTypeface);
        mAct = this;

        // permite peticiones de red en el hilo principal
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        Bundle extras = getIntent().getExtras();

		calendario = extras != null ? (ArrayList<CalendarioJornada>)extras.get("calendario") : null;

		listaJornadas = extras != null ? (ArrayList<Jornada>)extras.get("jornadas") : null;

		//Filtro de jornada
		jornada = extras != null ? (Integer) extras.get("jornadasFiltro") : null;
        idLiga = extras != null ? (Integer)extras.get("idCompeticion"): null;

		img_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
		
		btnGuardar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
									
				// Offline, a press of the reload button does nothing; online, it fetches the whole
				// league calendar and CalendarioAsync restarts the screen with the current jornada
				// as filter.
				if(NetworkUtils.isOnline(JornadaLiveActivity.this)){
					//dialogo de Cargando
					dialogo = ProgressDialog.show(JornadaLiveActivity.this, "", getResources().getString(R.string.cargando), true);			
					dialogo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		            dialogo.setContentView(R.layout.custom_progressdialog);			
					dialogo.setCancelable(true);		
					
					new CalendarioAsync(context,JornadaLiveActivity.this).execute("http://soccer.example/soccer/api.php/rest/Jornada/partidosV3/idliga/"+idLiga+"/&callback=?");												
				}			
			}
		});

		// A round whose tipoJornada names a string resource shows that string; any other shows its
		// tipoJornada, so spinner position i stays round i+1.
		List<String> jornadas = new ArrayList<String>();

		for (Jornada jornada : listaJornadas) {
			String nomJornada = jornada.getTipoJornada();
			int stringId = this.getResources().getIdentifier(nomJornada,
					"string", this.getPackageName());

			// Comprobar que se ha encontrado el recurso
			if (stringId > 0)

				jornadas.add(this.getResources().getString(stringId));
			else
				jornadas.add(nomJornada);
		}

		lv = findViewById(R.id.listaJornadas);
		spinner = findViewById(R.id.spinner1);

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner, jornadas); //selected item will look like a spinner set from XML
        
        spinner.setAdapter(spinnerArrayAdapter);

        // Preselects the round of the first match: round 3 goes to spinner position 2, matching
        // the label order built above.
        if (calendario != null && calendario.size() != 0) {
			spinner.setSelection(calendario.get(0).getJornada() - 1);
			ArrayList<CalendarioJornada> partidos =new ArrayList<CalendarioJornada>();
			for (CalendarioJornada j : calendario) {

				// The first ten characters are read as year-month-day, with characters 8-9 as the
				// day and 5-6 as the month, parsed to numbers so that "07" and "7" give the same
				// label. For example, day 7 and month 3 give "7 " plus ObtenerMes(3), and a match
				// is flagged as a new day only when its label differs from the match before it, so
				// only adjacent matches on the same day share a header.
				fechaPartido = (j.getFecha().substring(0, 10));
				int numDia = Integer.parseInt(fechaPartido.substring(8));
				int numMes = Integer.parseInt(fechaPartido.substring(5, 7));
				dia = numDia + " " + formatoFechas.ObtenerMes(numMes);

				if (!diaAnterior.equals(dia)) {
					j.setEsDiaNuevo();
				}
				diaAnterior = dia;
				partidos.add(j);
			}
			lv.setLayoutManager( new LinearLayoutManager(this));
			lv.setHasFixedSize(true);
			// Up to 50 off-screen rows are kept bound, so scrolling back does not rebind them.
			lv.setItemViewCacheSize(50);
			jornadaAdapter = new JornadaAdapter(getApplicationContext(), partidos);
			lv.setAdapter(jornadaAdapter);
			// Row taps come back to this activity through onItemClick.
			jornadaAdapter.setOnClick(this);
		}else {
			// With no matches, the empty-round panel is shown instead and the list gets no
			// adapter.
			ConstraintLayout constraint_empty_jornada = findViewById(R.id.constraint_empty_jornada);
			constraint_empty_jornada.setVisibility(View.VISIBLE);
		}
        
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	        // Counts selection events. Without this guard, the spinner's first automatic selection
	        // on every creation would fetch and restart the screen, and the restarted screen would
	        // do the same again without end.
	        int count=0;
	        @Override
	        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
	        	// Updated even offline and on the skipped first call, so a later reload-button
	        	// press sends this round as the filter.
	        	jornada=position+1;
				// la primera seleccion la hace el propio spinner al cargarse
				if(NetworkUtils.isOnline(JornadaLiveActivity.this)&&count>=1){
					//dialogo de Cargando
					dialogo = ProgressDialog.show(JornadaLiveActivity.this, "", getResources().getString(R.string.cargando), true);			
					dialogo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		            dialogo.setContentView(R.layout.custom_progressdialog);			
					dialogo.setCancelable(true);		
					
					// Adds "/jornada/N" so that only round N is requested, then CalendarioAsync
					// restarts the screen with that round's matches.
					new CalendarioAsync(context,JornadaLiveActivity.this).execute("http://soccer.example/soccer/api.php/rest/Jornada/partidosV3/idliga/"+idLiga+"/jornada/"+jornada+"&callback=?");												
				}
		        count++;
	        }

	        @Override
	        public void onNothingSelected(AdapterView<?> parent) {
	        }
	    }); 
    }


	@Override
	public void onItemClick(int position) {

		// Offline, only a toast is shown and no dialog or fetch starts.
		if(NetworkUtils.isOnline(JornadaLiveActivity.this)){
			//dialogo de Cargando
			dialogo = ProgressDialog.show(JornadaLiveActivity.this, "", getResources().getString(R.string.cargando), true);
			dialogo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialogo.setContentView(R.layout.custom_progressdialog);
			dialogo.setCancelable(true);

			// Indexing calendario by the adapter position works because the adapter was built from
			// the same matches in the same order.
			value			=	calendario.get(position);
			String eventos 	= "http://soccer.example/soccer/api.php/rest/EventosPartidos/datosV3/idpartido/"+value.getIdpartido();
			String lineup 	= "http://soccer.example/soccer/api.php/rest/Lineup/partidoV2/idpartido/"+value.getIdpartido()+"&callback=?";
			String h2h 		= "http://soccer.example/soccer/api.php/rest/PartidoLive/head2head/idpartido/"+value.getIdpartido()+"&callback=?";
			String est 		= "http://soccer.example/soccer/api.php/rest/PartidoLive/estadisticas/idpartido/"+value.getIdpartido()+"&callback=?";
			String cuotas 	= "http://soccer.example/soccer/api.php/rest/PartidoLive/cuotas/idpartido/"+value.getIdpartido()+"&callback=?";

			// execute() runs AsyncTasks one at a time by default, and EventosAsync is started
			// last. So when its onPostExecute builds the Partido intent, the odds, statistics,
			// head-to-head and lineup fields already hold what these four tasks produced.
			new CuotaAsync(context).execute(cuotas);
			new EstadisticasAsync(context).execute(est);
			new H2HAsync(context).execute(h2h);
			new AlineacionAsync(context).execute(lineup);
			new EventosAsync(context, value).execute(eventos);


		}
		else{
			Toast.makeText(JornadaLiveActivity.this, R.string.error, Toast.LENGTH_LONG).show();
		}

	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Only the reload item triggers work, but true is returned for every item, marking it as
		// consumed.
		if (item.getItemId() == R.id.menu_recargar) {
				if(NetworkUtils.isOnline(this)){
					//dialogo de Cargando
					dialogo = ProgressDialog.show(this, "", getResources().getString(R.string.cargando), true);
					dialogo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					dialogo.setContentView(R.layout.custom_progressdialog);
					dialogo.setCancelable(true);

					// Same league-wide URL as the reload button, but LiveAsync relaunches without
					// any round filter.
					String data = "http://soccer.example/soccer/api.php/rest/Jornada/partidosV3/idliga/"+idLiga+"/&callback=?";
					new LiveAsync(context, this).execute(data);

				}
				else{
					Toast.makeText(this, R.string.error, Toast.LENGTH_LONG).show();
				}
		}
		return true;
	}

	/**
	 * Fetches the league calendar and relaunches this activity with it; unlike CalendarioAsync it
	 * sends no "jornadasFiltro" extra, so the new screen starts with jornada null.
	 */
	private static class LiveAsync extends AsyncTask<String, Void, String> {

		Context context;
		Activity mActivity;

		LiveAsync(Context con,Activity act) {
			this.context = con.getApplicationContext();
			this.mActivity = act;

		}

		@Override
		protected String doInBackground(String... uri) {

			respuestaWSCalendario = JsonRecuperarJornada.getJSONdata(uri[0]);

			return respuestaWSCalendario;
		}


		@Override
		protected void onPostExecute(String result) {
			try {
				// On a JSON error, calendario keeps its previous value, so the relaunched screen
				// shows the old matches.
				calendario = JsonRecuperarJornada.parseJSONdata(respuestaWSCalendario.trim());

			} catch (JSONException e) {
				Log.d("Error", "error: " + e);
				e.printStackTrace();
			}

			Intent intent = new Intent(context, JornadaLiveActivity.class);
			// FLAG_ACTIVITY_NEW_TASK is needed because the intent is started from the application
			// context, not from an activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("calendario", calendario);
			intent.putExtra("jornadas", listaJornadas);
			intent.putExtra("idCompeticion", idLiga);
			// The current screen is finished before the new one starts, so pressing back does not
			// return to the stale list.
			mActivity.finish();
			context.startActivity(intent);
			dialogo.dismiss();

		}


		@Override
		protected void onPreExecute() {
			// dialogo must already be set, because every caller creates it before calling execute.
			dialogo.show();
		}
	}

	/**
	 * Fetches the head-to-head matches for one match and leaves them in H2H, or null on a parse
	 * error; it opens no screen itself.
	 */
	public static class H2HAsync extends AsyncTask<String, Void, String> {

		Context context;

		public H2HAsync(Context con) {
			this.context = con.getApplicationContext();
		}

		@Override
		protected String doInBackground(String... uri) {

			respuestaWSH2H = JsonRecuperarH2H.getJSONdata(uri[0]);

			return respuestaWSH2H;
		}


		@Override
		protected void onPostExecute(String result) {

			try {
				H2H = JsonRecuperarH2H.parseJSONdata(respuestaWSH2H.trim());

			} catch (JSONException e) {
				Log.d("Error", "error: " + e);
				e.printStackTrace();
				H2H = null;
			}

		}


		@Override
		protected void onPreExecute() {

		}


	}


	/**
	 * Fetches the match's event list, then opens Partido with this match's own fields plus
	 * whatever the other four tasks left in the static fields.
	 */
	public static class EventosAsync extends AsyncTask<String, Void, String> {

				Context context;
				/** The tapped match, taken at the tap. */
				CalendarioJornada value;

				public EventosAsync(Context con, CalendarioJornada value) {
					this.context = con.getApplicationContext();
					this.value = value;
				}

				@Override
				protected String doInBackground(String... uri) {

					respuestaWSEventos = JsonRecuperarDetallePartido.getJSONdata(uri[0]);

					return respuestaWSEventos;
				}


				@Override
				protected void onPostExecute(String result) {

					try {
						listadetallePartido	= JsonRecuperarDetallePartido.parseJSONdata(respuestaWSEventos);


					} catch (JSONException e) {
						Log.d("Error", "error: " + e);
						e.printStackTrace();
						listadetallePartido = null;
					}

					// Reads this task's value, the match tapped when onItemClick started it.
					Intent intent = new Intent(context, Partido.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("idPartido", 				value.getIdpartido());
					intent.putExtra("estado", 					value.getEstado());
					intent.putExtra("golesLocal",				value.getGolesLocal());
					intent.putExtra("golesVisitante", 			value.getGolesVisitante());
					intent.putExtra("idPlantillaLocal", 		value.getIdplantillalocal());
					intent.putExtra("idPlantillaVisitante", 	value.getIdplantillaVisitante());
					intent.putExtra("escudoLocal", 				value.getEscudoLocal());
					intent.putExtra("escudoVisitante", 			value.getEscudoVisitante());
					intent.putExtra("equipoLocal", 				value.getEquipoLocal());
					intent.putExtra("equipoVisitante", 			value.getEquipoVisitante());
					intent.putExtra("listadetallePartido", 		listadetallePartido);
					intent.putExtra("alineacion", 				alineacion);
					intent.putExtra("H2H", 						H2H);
					intent.putExtra("golesLocalPenalti", 		value.getGolesLocalPenalty());
					intent.putExtra("golesVisitantePenalti",  	value.getGolesVisitantePenalty());
					intent.putExtra("estadisticas",  			estadisticas);
					intent.putExtra("cuotas",  					cuota);
					intent.putExtra("paisLocal",  				value.getPaisLocal());
					intent.putExtra("paisVisitante",  			value.getPaisVisitante());
					intent.putExtra("resumen",  				value.getResumen());

					context.startActivity(intent);

					// Closes the dialog that onItemClick opened; the other four match tasks never
					// dismiss it.
					dialogo.dismiss();
				}


				@Override
				protected void onPreExecute() {

					dialogo.show();
				}


	}

	/**
	 * Fetches one match's statistics into estadisticas, or null on a parse error; it shows and
	 * opens nothing.
	 */
	public static class EstadisticasAsync extends AsyncTask<String, Void, String> {

		Context context;

		public EstadisticasAsync(Context con) {
			this.context = con.getApplicationContext();
		}

		@Override
		protected String doInBackground(String... uri) {

			respuestaWSEstadisticas = JsonRecuperarEstadisticas.getJSONdata(uri[0]);

			return respuestaWSEstadisticas;
		}


		@Override
		protected void onPostExecute(String result) {

			try {
				estadisticas		=	JsonRecuperarEstadisticas.parseJSONdata(respuestaWSEstadisticas.trim());
			} catch (JSONException e) {
				Log.d("Error", "error: " + e);
				e.printStackTrace();
				estadisticas = null;
			}

		}


		@Override
		protected void onPreExecute() {

		}


	}

	/**
	 * Fetches one match's odds into cuota, or null on a parse error; it shows and opens nothing.
	 */
	public static class CuotaAsync extends AsyncTask<String, Void, String> {

		Context context;

		public CuotaAsync(Context con) {
			this.context = con.getApplicationContext();
		}

		@Override
		protected String doInBackground(String... uri) {

			respuestaWSCuota = JsonRecuperarCuotas.getJSONdata(uri[0]);

			return respuestaWSCuota;
		}


		@Override
		protected void onPostExecute(String result) {

			try {
				cuota			=	JsonRecuperarCuotas.parseJSONdata(respuestaWSCuota.trim());

			} catch (JSONException e) {
				Log.d("Error", "error: " + e);
				e.printStackTrace();
				cuota = null;
			}

		}


		@Override
		protected void onPreExecute() {

		}


	}

	/**
	 * Works like LiveAsync but also passes the current jornada as "jornadasFiltro". On a JSON
	 * error only the stack trace is printed, and calendario keeps its old matches for the
	 * relaunch.
	 */
	private static class CalendarioAsync extends AsyncTask<String, Void, String> {

		Context context;
		Activity mActivity;

		CalendarioAsync(Context con,Activity act) {
			this.context = con.getApplicationContext();
			this.mActivity = act;
		}

		@Override
		protected String doInBackground(String... uri) {

			respuestaWSCalendario = JsonRecuperarJornada.getJSONdata(uri[0]);

			return respuestaWSCalendario;
		}

		@Override
		protected void onPostExecute(String result) {

			try {
				calendario = JsonRecuperarJornada.parseJSONdata(respuestaWSCalendario.trim());

			} catch (JSONException e) {
				e.printStackTrace();
			}

			Intent intent = new Intent(context, JornadaLiveActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("calendario", calendario);
			intent.putExtra("jornadasFiltro", jornada);
			intent.putExtra("jornadas", listaJornadas);
			intent.putExtra("idCompeticion", idLiga);
			mActivity.finish();
			context.startActivity(intent);
			dialogo.dismiss();

		}

		@Override
		protected void onPreExecute() {

			dialogo.show();
		}


	}

	/**
	 * Fetches one match's lineup into alineacion, or null on a parse error; it shows and opens
	 * nothing.
	 */
	public static class AlineacionAsync extends AsyncTask<String, Void, String> {

		Context context;

		public AlineacionAsync(Context con) {
			this.context = con.getApplicationContext();
		}

		@Override
		protected String doInBackground(String... uri) {

			respuestaWSAlineacion = JsonRecuperarAlineacion.getJSONdata(uri[0]);

			return respuestaWSAlineacion;
		}

		@Override
		protected void onPostExecute(String result) {

			try {
				alineacion = JsonRecuperarAlineacion.parseJSONdata(respuestaWSAlineacion.trim());

			} catch (JSONException e) {
				e.printStackTrace();
				alineacion = null;
			}

		}

		@Override
		protected void onPreExecute() {

		}


	}
	
}
