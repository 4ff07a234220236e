/*
 * Binds ClasificacionEquipo items to standings rows in a RecyclerView. onCreateViewHolder picks
 * one of two layouts from tipo, ClasificacionHolder looks up every child view once per inflated
 * row, and onBindViewHolder fills those views from the item at that position. The group header is
 * decided row by row by comparing a row's grupo with the row above it. The list must therefore
 * arrive already ordered by group for each group to get exactly one header. The list is kept by
 * reference, so later changes by the caller show only after a notify call.
 */
package com.ralmerix.adaptor;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ralmerix.ligaTweetsFree.R;

import com.ralmerix.helper.UtilsBandera;
import com.ralmerix.pojo.ClasificacionEquipo;

import java.util.List;

/**
 * Adapter for the standings rows; a tipo other than 1 (groups) uses the layout that also shows
 * the group name above the first row of each group.
 */
public class ClasificacionFirebaseAdapter extends RecyclerView.Adapter<ClasificacionFirebaseAdapter.ClasificacionHolder> {

    private final Context context;
    private final List<ClasificacionEquipo> values;
    /**
     * Null counts as "not 1", so a missing value selects the layout with group headers.
     */
    private Integer tipo;

    public ClasificacionFirebaseAdapter(Context context, List<ClasificacionEquipo> values, Integer tipo) {
        this.context = context;
        this.values = values;
        this.tipo = tipo;
    }

    @Override
    public ClasificacionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // tipo is the same for the whole adapter, so every holder gets the same layout and
        // viewType is ignored.
        if (tipo != null && tipo == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.clasificacion_firebase_adapter, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.clasificacion_cabecera_firebase_adapter, parent, false);
        }
        return new ClasificacionHolder(view);
    }

    @Override
    public void onBindViewHolder(ClasificacionHolder holder, int position) {
        ClasificacionEquipo equipo = values.get(position);

        holder.posicion.setText(String.valueOf(equipo.getPosicion()));
        // idEscudo falls back to the shirt drawable, so a null or unknown shield name still yields
        // a valid resource.
        holder.escudo.setImageResource(UtilsBandera.idEscudo(context, equipo.getEscudo()));
        holder.equipo.setText(equipo.getEquipo());
        holder.partidosJugados.setText(String.valueOf(equipo.getPartidosJugados()));
        holder.partidosGanados.setText(String.valueOf(equipo.getPartidosGanados()));
        holder.partidosEmpatados.setText(String.valueOf(equipo.getPartidosEmpatados()));
        holder.partidosPerdidos.setText(String.valueOf(equipo.getPartidosPerdidos()));
        holder.puntos.setText(String.valueOf(equipo.getPuntos()));

        // getColor must be a string Color.parseColor accepts, such as "#4CAF50". The null branch
        // sets transparent explicitly because a recycled row may still carry the previous team's
        // colour.
        if (equipo.getColor() != null) {
            holder.color.setBackgroundColor(Color.parseColor(equipo.getColor()));
        } else {
            holder.color.setBackgroundColor(Color.TRANSPARENT);
        }

        // Only the group layout has the header; it shows where the group changes.
        if (holder.cabecera != null) {
            // Example: groups A, A, B give headers at positions 0 and 2. position == 0 is tested
            // first, so values.get(-1) is never reached. TextUtils.equals treats two nulls as
            // equal, and a null grupo never shows a header.
            if (equipo.getGrupo() != null && (position == 0 || !TextUtils.equals(equipo.getGrupo(), values.get(position - 1).getGrupo()))) {
                holder.grupo.setText(equipo.getGrupo());
                holder.cabecera.setVisibility(View.VISIBLE);
            } else {
                // Hiding explicitly is needed because this holder may have shown a header for an
                // earlier row.
                holder.cabecera.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    /**
     * cabecera and grupo come back null when the inflated layout has no such ids, and
     * onBindViewHolder relies on that to skip the header logic.
     */
    public class ClasificacionHolder extends RecyclerView.ViewHolder {

        TextView posicion, equipo, partidosJugados, partidosGanados, partidosEmpatados, partidosPerdidos, puntos, grupo;
        ImageView escudo;
        View color, cabecera;

        ClasificacionHolder(View itemView) {
            super(itemView);
            posicion = itemView.findViewById(R.id.posicionClasificacion);
            escudo = itemView.findViewById(R.id.escudoEquipo);
            equipo = itemView.findViewById(R.id.equipo);
            partidosJugados = itemView.findViewById(R.id.partidosJugados);
            partidosGanados = itemView.findViewById(R.id.partidosGanados);
            partidosEmpatados = itemView.findViewById(R.id.partidosEmpatados);
            partidosPerdidos = itemView.findViewById(R.id.partidosPerdidos);
            puntos = itemView.findViewById(R.id.puntosEquipo);
            color = itemView.findViewById(R.id.view_color);
            cabecera = itemView.findViewById(R.id.cabecera_grupos);
            grupo = itemView.findViewById(R.id.grupo_champions);
        }

    }

}
