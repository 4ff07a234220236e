/*
 * Binds a round's CalendarioJornada matches to rows. onBindViewHolder shows a day header when the
 * item is flagged as starting a new day, then either the kick-off time or a status label, then the
 * teams with their shields, the score and the penalty result. The day flag is set on the data
 * beforehand; this adapter only reads it. A tap on a row goes to whatever listener setOnClick
 * stored, read at the moment of the click, so the listener may be set after the adapter is
 * attached.
 */
package com.ralmerix.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ralmerix.ligaTweetsFree.R;

import com.ralmerix.helper.UtilsBandera;
import com.ralmerix.helper.formatoFechas;
import com.ralmerix.pojo.CalendarioJornada;

import java.util.List;

/**
 * Matches of one round. A match marked with setEsDiaNuevo() gets a day header above it; a tap on
 * the row is passed to the OnItemClicked listener with its position.
 */
public class JornadaAdapter extends RecyclerView.Adapter<JornadaAdapter.JornadaHolder> {

    private final Context context;
    private final List<CalendarioJornada> values;
    /**
     * Stays null until setOnClick is called, and taps are ignored until then.
     */
    private OnItemClicked onClick;

    public JornadaAdapter(Context context, List<CalendarioJornada> values) {
        this.context = context;
        this.values = values;
    }

    @Override
    public JornadaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.jornada_firebase_adapter, parent, false);
        return new JornadaHolder(view);
    }

    @Override
    public void onBindViewHolder(JornadaHolder holder, final int position) {
        CalendarioJornada partido = values.get(position);

        if (partido.isEsDiaNuevo()) {
            // fecha is "yyyy-MM-dd HH:mm:ss": day at 8-9, month at 5-6
            int dia = Integer.parseInt(partido.getFecha().substring(8, 10));
            int mes = Integer.parseInt(partido.getFecha().substring(5, 7));
            // parseInt drops leading zeros, so a day part "07" with month "03" is shown as "7
            // marzo".
            holder.fecha.setText(dia + " " + formatoFechas.ObtenerMes(mes));
            holder.fechaLayout.setVisibility(View.VISIBLE);
        } else {
            holder.fechaLayout.setVisibility(View.GONE);
        }

        String estado = partido.getEstado();
        // A null or "S" status means not started, so the "HH:mm" part of fecha (characters 11 to
        // 15) is shown instead of a status.
        if (estado == null || estado.equals("S")) {
            holder.hora.setText(partido.getFecha().substring(11, 16));
            holder.hora.setVisibility(View.VISIBLE);
            holder.estado.setVisibility(View.GONE);
        } else {
            // HT shows the half-time label, FT and TR the final label, and AB the suspended label;
            // any other non-null code is shown as in play.
            if (estado.equals("HT")) {
                holder.estado.setText(R.string.descanso);
            } else if (estado.equals("FT") || estado.equals("TR")) {
                holder.estado.setText(R.string.finalPartido);
            } else if (estado.equals("AB")) {
                holder.estado.setText(R.string.suspendido);
            } else {
                holder.estado.setText(R.string.en_juego);
            }
            // hora and estado are always toggled as a pair, so a recycled row never shows both.
            holder.estado.setVisibility(View.VISIBLE);
            holder.hora.setVisibility(View.GONE);
        }

        holder.equipoLocal.setText(partido.getEquipoLocal());
        holder.equipoVisitante.setText(partido.getEquipoVisitante());
        UtilsBandera.cargarEscudos(context, holder.escudoLocal, holder.escudoVisitante, partido.getPaisLocal(),
                partido.getPaisVisitante(), partido.getEscudoLocal(), partido.getEscudoVisitante());

        // A score that is not there yet is shown as "-".
        holder.golesLocal.setText(partido.getGolesLocal() != null ? partido.getGolesLocal().toString() : "-");
        holder.golesVisitante.setText(partido.getGolesVisitante() != null ? partido.getGolesVisitante().toString() : "-");

        if (partido.getGolesLocalPenalty() != 0 && partido.getGolesVisitantePenalty() != 0) {
            // Example: local 4 and visitor 3 in the shootout give "(4 - 3)".
            holder.tandaPenalties.setText("(" + partido.getGolesLocalPenalty() + " - " + partido.getGolesVisitantePenalty() + ")");
            holder.tandaPenalties.setVisibility(View.VISIBLE);
        } else {
            holder.tandaPenalties.setVisibility(View.GONE);
        }

        // A new listener is set on every bind so that the recycled row reports the position of the
        // match it now shows.
        holder.fila.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    onClick.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    /**
     * Callback for row taps; it gets the adapter position captured when the row was bound.
     */
    public interface OnItemClicked {
        void onItemClick(int position);
    }

    public void setOnClick(OnItemClicked onClick) {
        this.onClick = onClick;
    }

    public class JornadaHolder extends RecyclerView.ViewHolder {

        View fechaLayout;
        TextView fecha;
        TextView hora;
        TextView estado;
        TextView equipoLocal;
        TextView equipoVisitante;
        ImageView escudoLocal;
        ImageView escudoVisitante;
        TextView golesLocal;
        TextView golesVisitante;
        TextView tandaPenalties;
        ConstraintLayout fila;

        public JornadaHolder(View itemView) {
            super(itemView);
            fechaLayout = itemView.findViewById(R.id.fechaLayout);
            fecha = itemView.findViewById(R.id.fecha);
            hora = itemView.findViewById(R.id.hora);
            estado = itemView.findViewById(R.id.estado);
            equipoLocal = itemView.findViewById(R.id.equipoLocal);
            equipoVisitante = itemView.findViewById(R.id.equipoVisitante);
            escudoLocal = itemView.findViewById(R.id.escudoEquipoLocal);
            escudoVisitante = itemView.findViewById(R.id.escudoEquipoVisitante);
            golesLocal = itemView.findViewById(R.id.golesLocal);
            golesVisitante = itemView.findViewById(R.id.golesVisitante);
            tandaPenalties = itemView.findViewById(R.id.resultado_penalties);
            fila = itemView.findViewById(R.id.constraint_fila_jornada);
        }
    }
}
