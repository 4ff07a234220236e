/*
 * Turns a match's DetallePartido events into timeline rows. onBindViewHolder picks the local or
 * visitor column from getLado, clears both columns, then fills only the chosen one and sets its
 * icon through icono. Every row uses the same layout, and DetalleHolder looks up its views once
 * per inflated row.
 */
package com.ralmerix.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ralmerix.ligaTweetsFree.R;

import com.ralmerix.pojo.DetallePartido;

import java.util.List;

/**
 * Events of a match: minute in the middle, the local side's events on the left and the
 * visitor's on the right, with one icon per event kind.
 */
public class DetalleAdapter extends RecyclerView.Adapter<DetalleAdapter.DetalleHolder> {

    private final Context context;
    private final List<DetallePartido> values;

    public DetalleAdapter(Context context, List<DetallePartido> values) {
        this.context = context;
        this.values = values;
    }

    @Override
    public DetalleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.detalleadapter, parent, false);
        return new DetalleHolder(view);
    }

    @Override
    public void onBindViewHolder(DetalleHolder holder, int position) {
        DetallePartido evento = values.get(position);
        // A minute value of 45 is shown as 45'.
        holder.minuto.setText(evento.getMinuto() + "'");

        // Only exactly "L" means local; any other value, null included, puts the event in the
        // visitor column.
        boolean local = "L".equals(evento.getLado());
        TextView jugador = local ? holder.jugadorLocal : holder.jugadorVisitante;
        TextView jugadorSale = local ? holder.jugadorLocalSale : holder.jugadorVisitanteSale;
        ImageView accion = local ? holder.accionLocal : holder.accionVisitante;

        // Both sides are reset before filling because holders are recycled, so otherwise a row
        // could keep the other side's player or icon from an earlier event. INVISIBLE rather than
        // GONE keeps the icons' space, so the columns don't shift.
        holder.jugadorLocal.setText("");
        holder.jugadorLocalSale.setText("");
        holder.jugadorVisitante.setText("");
        holder.jugadorVisitanteSale.setText("");
        holder.accionLocal.setVisibility(View.INVISIBLE);
        holder.accionVisitante.setVisibility(View.INVISIBLE);

        jugador.setText(evento.getJugador());
        // When nobody leaves, the field stays empty from the reset above.
        if (evento.getJugadorSale() != null) {
            jugadorSale.setText(evento.getJugadorSale());
        }
        accion.setImageResource(icono(evento.getTipo()));
        accion.setVisibility(View.VISIBLE);
    }

    /**
     * Maps the event kind to its drawable by exact string match. Any kind not listed, null
     * included, falls through to the goal ball.
     */
    private static int icono(String tipo) {
        if ("penalty".equals(tipo)) {
            return R.drawable.penalty;
        } else if ("propia".equals(tipo)) {
            return R.drawable.propia;
        } else if ("amarilla".equals(tipo)) {
            return R.drawable.icon_yellow_card;
        } else if ("dobleamarilla".equals(tipo)) {
            return R.drawable.icon_doble_yellow_card;
        } else if ("roja".equals(tipo)) {
            return R.drawable.icon_red_card;
        } else if ("cambio".equals(tipo)) {
            return R.drawable.icon_cambio;
        }
        return R.drawable.icon_goal_ball;
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    public class DetalleHolder extends RecyclerView.ViewHolder {

        TextView minuto;
        TextView jugadorLocal;
        TextView jugadorLocalSale;
        TextView jugadorVisitante;
        TextView jugadorVisitanteSale;
        ImageView accionLocal;
        ImageView accionVisitante;

        public DetalleHolder(View itemView) {
            super(itemView);
            minuto = itemView.findViewById(R.id.tv_minuto);
            jugadorLocal = itemView.findViewById(R.id.tv_jugadorLocal);
            jugadorLocalSale = itemView.findViewById(R.id.tv_jugadorLocalSale);
            jugadorVisitante = itemView.findViewById(R.id.tv_jugadorVisitante);
            jugadorVisitanteSale = itemView.findViewById(R.id.tv_jugadorVisitanteSale);
            accionLocal = itemView.findViewById(R.id.accioLocal);
            accionVisitante = itemView.findViewById(R.id.accionVisitante);
        }
    }
}
