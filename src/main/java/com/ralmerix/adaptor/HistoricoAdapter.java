/*
 * Lists past matches in a RecyclerView, with each row showing crests, team names, score, any
 * penalty shootout, date and season. When the device is online, tapping a row starts five
 * AsyncTasks that fetch odds, statistics, head-to-head, lineup and match events for that match id.
 * Each task stores its raw response and parsed result in static fields of this class. The events
 * task is started last. Once it has parsed, it builds an Intent for the Partido activity from the
 * tapped row plus whatever the other tasks have left in those static fields. Offline, a tap only
 * shows a toast.
 */
package com.ralmerix.adaptor;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ralmerix.ligaTweetsFree.R;

import com.ralmerix.helper.JsonRecuperarAlineacion;
import com.ralmerix.helper.JsonRecuperarCuotas;
import com.ralmerix.helper.JsonRecuperarDetallePartido;
import com.ralmerix.helper.JsonRecuperarEstadisticas;
import com.ralmerix.helper.JsonRecuperarH2H;
import com.ralmerix.helper.NetworkUtils;
import com.ralmerix.helper.UtilsBandera;
import com.ralmerix.helper.formatoFechas;
import com.ralmerix.ligatweetsfree.Partido;
import com.ralmerix.pojo.Alineacion;
import com.ralmerix.pojo.CalendarioJornada;
import com.ralmerix.pojo.ConfigSingleton;
import com.ralmerix.pojo.Cuota;
import com.ralmerix.pojo.DetallePartido;
import com.ralmerix.pojo.Estadisticas;
import com.ralmerix.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

public class HistoricoAdapter  extends RecyclerView.Adapter<HistoricoAdapter.HistoricoHolder>{

    private final Context context;
    /**
     * Each adapter keeps its own list, and hands it to EventosAsync at a tap.
     */
    private final List<CalendarioJornada> values;
    /**
     * This field is static and is reassigned at each bind to the row being bound. onBindViewHolder
     * reads it only after that assignment, within the same call.
     */
    private static CalendarioJornada calendario;
    private OnItemClicked onClick;
    /**
     * Position of the last tapped row, handed to EventosAsync at the tap.
     */
    private int pos;
    private static ProgressDialog dialogo;

    /**
     * These fields are shared by every adapter instance and every task. Each task writes its
     * response string and parsed object here, and EventosAsync reads the parsed objects when it
     * builds the Intent.
     */
    private static String respuestaWSAlineacion;
    private static ArrayList<Alineacion> alineacion;
    private static String respuestaWSCuota;
    private static Cuota cuota;
    private static String respuestaWSEstadisticas;
    private static Estadisticas estadisticas;
    private static String respuestaWSH2H;
    private static ArrayList<CalendarioJornada> H2H;
    private static String respuestaWSEventos;
    private static ArrayList<DetallePartido> listadetallePartido;

    public HistoricoAdapter(Context context, List<CalendarioJornada> values) {
        this.context = context;
        this.values = values;
    }

    @Override
    public HistoricoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.historico_adapter, parent, false);
        return new HistoricoHolder(view);
    }

    @Override
    public void onBindViewHolder(HistoricoHolder holder, int position) {
        // Both fonts are loaded from assets anew on each bind.
        Typeface text = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf");
        Typeface title = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-SemiBold.ttf");

        calendario = values.get(position);
        // The listener is set anew on each bind. It reads the row's position at tap time through
        // getAdapterPosition, so it follows the holder if rows move after binding.
        holder.cl_historico.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isOnline(context)) {
                    pos = holder.getAdapterPosition();

                    // All five URLs end in the tapped match's id. The events URL is the only one
                    // without the "&callback=?" suffix.
                    String link = "http://soccer-api.example/soccer/api.php/rest/EventosPartidos/datosV3/idpartido/" +
                            values.get(pos).getIdpartido();
                    String[] linkEventos = {link};

                    link = "http://soccer-api.example/soccer/api.php/rest/Lineup/partidoV2/idpartido/"
                            + values.get(pos).getIdpartido() + "&callback=?";
                    String[] linkAlineacion = {link};

                    link = "http://soccer-api.example/soccer/api.php/rest/PartidoLive/head2head/idpartido/"
                            + values.get(pos).getIdpartido() + "&callback=?";
                    String[] linkh2h = {link};

                    link = "http://soccer-api.example/soccer/api.php/rest/PartidoLive/estadisticas/idpartido/"
                            + values.get(pos).getIdpartido() + "&callback=?";
                    String[] linkEstadisticas = {link};

                    link = "http://soccer-api.example/soccer/api.php/rest/PartidoLive/cuotas/idpartido/"
                            + values.get(pos).getIdpartido() + "&callback=?";
                    String[] linkCuotas = {link};

                    // AsyncTask.execute runs tasks one at a time on a shared serial executor, so
                    // these five run in this order. The events task, started last, finishes after
                    // the other four, so its onPostExecute, which opens the match screen, runs on
                    // the main thread after theirs.
                    new CuotaAsync(context).execute(linkCuotas);
                    new EstadisticasAsync(context).execute(linkEstadisticas);
                    new H2HAsync(context).execute(linkh2h);
                    new AlineacionAsync(context).execute(linkAlineacion);
                    new EventosAsync(context, values, pos).execute(linkEventos);
                }else{
                    // With no connection nothing is fetched, and only the error string is shown.
                    Toast.makeText(context, R.string.error, Toast.LENGTH_LONG).show();
                }
            }
        });

        holder.resultado.setTypeface(text);
        holder.fecha.setTypeface(text);
        holder.temporada.setTypeface(title);
        holder.nombreEquipoVisitante_h2h.setTypeface(text);
        holder.nombreEquipoLocal_h2h.setTypeface(text);

        ConfigSingleton configObj = ConfigSingleton.getInstance();
        if(configObj != null) {
            configObj.getESCUDOS_ORIGINALES();
        }

        // UtilsBandera loads both crests into their views from the bound match's country and crest
        // values.
        UtilsBandera.cargarEscudos(context, holder.escudoLocal, holder.escudoVisitante, calendario.getPaisLocal(),calendario.getPaisVisitante(),
                calendario.getEscudoLocal(), calendario.getEscudoVisitante());

        holder.nombreEquipoVisitante_h2h.setText(calendario.getEquipoVisitante());
        holder.nombreEquipoLocal_h2h.setText(calendario.getEquipoLocal());

        // If either score is null, a single dash is shown in place of the result.
        if(calendario.getGolesLocal() != null && calendario.getGolesVisitante() != null){
            holder.resultado.setText(calendario.getGolesLocal().toString() + " - " + calendario.getGolesVisitante().toString());
        }else{
            holder.resultado.setText("-");
        }

        // The shootout line appears only when both penalty counts are nonzero; for example, 4 and
        // 3 show "(4 - 3)". Otherwise the view is hidden, so a recycled row does not keep an
        // earlier shootout.
        if(calendario.getGolesLocalPenalty()!=0 && calendario.getGolesVisitantePenalty()!=0){
            holder.tandaPenalties.setVisibility(View.VISIBLE);
            holder.tandaPenalties.setText("(" + calendario.getGolesLocalPenalty().toString() + " - " + calendario.getGolesVisitantePenalty().toString() + ")");
            holder.tandaPenalties.setTypeface(text);
        }else{
            holder.tandaPenalties.setVisibility(View.GONE);
        }

        // The fecha string is expected to begin with yyyy-MM-dd and to hold a time at characters
        // 10 to 16. For example, "2019-05-12 20:45:00" gives fecha "2019-05-12", day 12, month 5
        // and time " 20:45". With a null fecha, the date and season views are left as a recycled
        // holder last set them.
        if (calendario.getFecha()!=null) {

            String fecha = calendario.getFecha().substring(0, 10);
            int dia_insert = Integer.parseInt(fecha.substring(8));
            int mes_insert = Integer.parseInt(fecha.substring(5, 7));
            String hora_insert = calendario.getFecha().substring(10, 16);
            // Pad the time part to five characters
            while(hora_insert.trim().length()<5) {
                // Each pass trims the time and prefixes " 0". For example, "9:45" becomes "
                // 09:45", so the joined string reads "2019-05-12 09:45".
                hora_insert = " 0" + hora_insert.trim();
            }

            String mes = formatoFechas.ObtenerMes(mes_insert);
            Date dateInsert = DateUtils.DateWithTimeZone(fecha+hora_insert);
            context.getString(R.string.hora, dateInsert.getDate(), ObtenerMes(context, dateInsert.getMonth()));


            // The shown date is the yyyy-MM-dd part reformatted by formatoFechas, not the
            // time-zoned Date.
            holder.fecha.setText(formatoFechas.formatYYYYMMdd_to_dd_MM_YYYY(fecha));
            holder.temporada.setText(calendario.getTemporada());
        }
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    /**
     * Maps a zero-based month, as Date.getMonth returns it (0 for January, 11 for December), to
     * its localized name from string resources. A value outside 0 to 11 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String ObtenerMes(Context context, int month) {
        String mes[] = new String[12];
        mes[0] = context.getString(R.string.enero);
        mes[1] = context.getString(R.string.febrero);
        mes[2] = context.getString(R.string.marzo);
        mes[3] = context.getString(R.string.abril);
        mes[4] = context.getString(R.string.mayo);
        mes[5] = context.getString(R.string.junio);
        mes[6] = context.getString(R.string.julio);
        mes[7] = context.getString(R.string.agosto);
        mes[8] = context.getString(R.string.septiembre);
        mes[9] = context.getString(R.string.octubre);
        mes[10] = context.getString(R.string.noviembre);
        mes[11] = context.getString(R.string.diciembre);

        return mes[month];
    }

    public interface OnItemClicked {
        void onItemClick(int position);
    }

    /**
     * The stored callback replaces any earlier one.
     */
    public void setOnClick(OnItemClicked onClick) {
        this.onClick = onClick;
    }

    /**
     * Looks up the row's views once from the inflated layout. Its own click handler has no body,
     * so taps are handled by the listener that onBindViewHolder sets on cl_historico.
     */
    public class HistoricoHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        ImageView escudoLocal;
        ImageView escudoVisitante;
        TextView fecha;
        TextView resultado;
        TextView nombreEquipoLocal_h2h;
        TextView nombreEquipoVisitante_h2h;
        ConstraintLayout cl_historico;
        TextView tandaPenalties;
        TextView temporada;



        public HistoricoHolder(View itemView) {
            super(itemView);
            escudoLocal = itemView.findViewById(R.id.escudoEquipoLocal);
            escudoVisitante = itemView.findViewById(R.id.escudoEquipoVisitante);
            fecha = itemView.findViewById(R.id.fecha);
            temporada = itemView.findViewById(R.id.temporada);
            resultado = itemView.findViewById(R.id.resultado);
            nombreEquipoLocal_h2h = itemView.findViewById(R.id.nombreEquipoLocal_h2h);
            nombreEquipoVisitante_h2h = itemView.findViewById(R.id.nombreEquipoVisitante_h2h);
            cl_historico = itemView.findViewById(R.id.cl_historico);
            tandaPenalties = itemView.findViewById(R.id.resultado_penalties);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Fetches the lineup off the main thread. Its onPostExecute runs on the main thread and writes
     * the shared static alineacion that EventosAsync later puts into the Intent.
     */
    public static class AlineacionAsync extends AsyncTask<String, Void, String> {

        Context context;

        public AlineacionAsync(Context c){
            // Keeps the application context, so the task holds no reference to the calling
            // activity.
            context = c.getApplicationContext();
        }

        @Override
        protected void onPreExecute(){
        }

        @Override
        protected String doInBackground(String... params) {
            // The response goes into the static field as well as being returned, and onPostExecute
            // parses the static field rather than its result argument.
            respuestaWSAlineacion = JsonRecuperarAlineacion.getJSONdata(params[0]);
            return respuestaWSAlineacion;
        }

        @Override
        protected void onPostExecute(String result) {

            try{
                // The response is trimmed before parsing. On a parse error the raw response and
                // alineacion are cleared, so no earlier match's lineup is passed on.
                alineacion = JsonRecuperarAlineacion.parseJSONdata(respuestaWSAlineacion.trim());
            }catch(JSONException e){
                e.printStackTrace();
                respuestaWSAlineacion = null;
                alineacion = null;
            }

        }
    }

    /**
     * Uses the same pattern for the odds: the response is fetched in the background and parsed on
     * the main thread into the static cuota.
     */
    public static class CuotaAsync extends AsyncTask<String, Void, String> {

        Context context;

        public CuotaAsync(Context c){
            context = c.getApplicationContext();
        }

        @Override
        protected void onPreExecute(){
        }

        @Override
        protected String doInBackground(String... params) {
            respuestaWSCuota = JsonRecuperarCuotas.getJSONdata(params[0]);
            return respuestaWSCuota;
        }

        @Override
        protected void onPostExecute(String result) {

            try{
                cuota = JsonRecuperarCuotas.parseJSONdata(respuestaWSCuota.trim());
            }catch(JSONException e){
                // On a parse error only cuota is cleared, and respuestaWSCuota keeps the raw text.
                Log.d("Error", "error: " + e);
                e.printStackTrace();
                cuota = null;
            }

        }
    }

    /**
     * Uses the same pattern for the match statistics, which are parsed into the static
     * estadisticas.
     */
    public static class EstadisticasAsync extends AsyncTask<String, Void, String> {

        Context context;

        public EstadisticasAsync(Context c){
            context = c.getApplicationContext();
        }


        @Override
        protected void onPreExecute(){
        }

        @Override
        protected String doInBackground(String... params) {
            respuestaWSEstadisticas = JsonRecuperarEstadisticas.getJSONdata(params[0]);
            return respuestaWSEstadisticas;
        }

        @Override
        protected void onPostExecute(String result) {

            try{
                estadisticas = JsonRecuperarEstadisticas.parseJSONdata(respuestaWSEstadisticas.trim());
            }catch(JSONException e){
                Log.d("Error", "error: " + e);
                e.printStackTrace();
                // Only the parsed object is cleared on failure, so EventosAsync passes a null
                // estadisticas extra.
                estadisticas = null;
            }

        }
    }

    /**
     * Uses the same pattern for earlier meetings of the two teams, which are parsed into the
     * static H2H list.
     */
    public static class H2HAsync extends AsyncTask<String, Void, String> {

        Context context;

        public H2HAsync(Context c){
            context = c.getApplicationContext();
        }


        @Override
        protected void onPreExecute(){
        }

        @Override
        protected String doInBackground(String... params) {
            respuestaWSH2H = JsonRecuperarH2H.getJSONdata(params[0]);
            return respuestaWSH2H;
        }

        @Override
        protected void onPostExecute(String result) {

            try{
                H2H = JsonRecuperarH2H.parseJSONdata(respuestaWSH2H.trim());
            }catch(JSONException e){
                Log.d("Error", "error: " + e);
                e.printStackTrace();
                // Only the parsed list is cleared on failure, so EventosAsync passes a null H2H
                // extra.
                H2H = null;
            }

        }
    }

    /**
     * This is the last of the five tasks a tap starts. Besides fetching and parsing the events, it
     * opens the Partido activity.
     */
    public static class EventosAsync extends AsyncTask<String, Void, String> {

        Context context;
        /** The tapping adapter's list and the tapped position, taken at the tap. */
        private final List<CalendarioJornada> values;
        private final int pos;

        public EventosAsync(Context c, List<CalendarioJornada> values, int pos){
            context = c.getApplicationContext();
            this.values = values;
            // The list and index are captured here, so later taps, which reassign the adapter's
            // pos, do not change the index this task reads.
            this.pos = pos;
        }

        @Override
        protected void onPreExecute(){}

        @Override
        protected String doInBackground(String... params) {
            respuestaWSEventos = JsonRecuperarDetallePartido.getJSONdata(params[0]);
            return respuestaWSEventos;
        }

        @Override
        protected void onPostExecute(String result) {

            try{
                // Unlike the other tasks, this response is parsed without trimming.
                listadetallePartido = JsonRecuperarDetallePartido.parseJSONdata(respuestaWSEventos);

            }catch (JSONException e) {
                e.printStackTrace();
                // A failed parse leaves listadetallePartido null, and the activity is still
                // started with a null events extra.
                listadetallePartido = null;
            }
            Intent pasarPartido = new Intent(context, Partido.class);
            // The activity is started from the application context, and Android requires
            // FLAG_ACTIVITY_NEW_TASK when starting an activity outside an activity context.
            pasarPartido.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The match fields are taken from the list and position handed over at the tap.
            pasarPartido.putExtra("idPartido", values.get(pos).getIdpartido());
            pasarPartido.putExtra("estado", values.get(pos).getEstado());
            pasarPartido.putExtra("golesLocal", values.get(pos).getGolesLocal());
            pasarPartido.putExtra("golesVisitante", values.get(pos).getGolesVisitante());
            pasarPartido.putExtra("idPlantillaLocal", values.get(pos).getIdplantillalocal());
            pasarPartido.putExtra("idPlantillaVisitante", values.get(pos).getIdplantillaVisitante());
            pasarPartido.putExtra("escudoLocal", values.get(pos).getEscudoLocal());
            pasarPartido.putExtra("escudoVisitante", values.get(pos).getEscudoVisitante());
            pasarPartido.putExtra("equipoLocal", values.get(pos).getEquipoLocal());
            pasarPartido.putExtra("equipoVisitante", values.get(pos).getEquipoVisitante());
            pasarPartido.putExtra("temporada", values.get(pos).getTemporada());
            // The four parsed results are read from the static fields at this moment, so each
            // extra holds whatever its task last stored there.
            pasarPartido.putExtra("listadetallePartido", listadetallePartido);
            pasarPartido.putExtra("alineacion", alineacion);
            pasarPartido.putExtra("H2H", H2H);
            pasarPartido.putExtra("resumen", values.get(pos).getResumen());
            pasarPartido.putExtra("golesLocalPenalti", values.get(pos).getGolesLocalPenalty());
            pasarPartido.putExtra("golesVisitantePenalti", values.get(pos).getGolesVisitantePenalty());
            pasarPartido.putExtra("estadisticas", estadisticas);
            pasarPartido.putExtra("cuotas", cuota);
            pasarPartido.putExtra("paisLocal", values.get(pos).getPaisLocal());
            pasarPartido.putExtra("paisVisitante", values.get(pos).getPaisVisitante());
            // Starting the activity is the last step of a tap, reached only after the events task
            // has finished.
            context.startActivity(pasarPartido);

        }
    }

    @Override
    public long getItemId(int position){
        // The id is the position itself, not the match id.
        return position;
    }
    @Override
    public int getItemViewType(int position){
        // Each position reports its own view type, so a recycled holder is reused only at that
        // same position.
        return position;
    }
}
