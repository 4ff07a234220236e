/*
 * Fills one scorer row per goleadores item with position, player, shield, team and goal count,
 * read straight from the item at that position with no sorting or filtering. GoleadoresHolder
 * looks up the five child views once per inflated row.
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

import com.ralmerix.helper.UtilsBandera;
import com.ralmerix.pojo.goleadores;

import java.util.List;

/**
 * Adapter for the scorers list, in the order the data service gives.
 */
public class GoleadoresAdapter extends RecyclerView.Adapter<GoleadoresAdapter.GoleadoresHolder> {

    private final Context context;
    private final List<goleadores> values;

    public GoleadoresAdapter(Context context, List<goleadores> values) {
        this.context = context;
        this.values = values;
    }

    @Override
    public GoleadoresHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.goleadores_adapter, parent, false);
        return new GoleadoresHolder(view);
    }

    @Override
    public void onBindViewHolder(GoleadoresHolder holder, int position) {
        goleadores goleador = values.get(position);

        // String.valueOf turns the number into text, because a bare int passed to setText would be
        // read as a string resource id.
        holder.posicion.setText(String.valueOf(goleador.getPosicion()));
        holder.nombre.setText(goleador.getJugador());
        // When original shields are off, or no drawable has that name, the shirt drawable is
        // shown.
        holder.escudo.setImageResource(UtilsBandera.idEscudo(context, goleador.getEscudo()));
        holder.equipo.setText(goleador.getEquipo());
        holder.goles.setText(String.valueOf(goleador.getGoles()));
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    public class GoleadoresHolder extends RecyclerView.ViewHolder {

        TextView posicion, nombre, equipo, goles;
        ImageView escudo;

        GoleadoresHolder(View itemView) {
            super(itemView);
            posicion = itemView.findViewById(R.id.posicion);
            nombre = itemView.findViewById(R.id.nombre);
            escudo = itemView.findViewById(R.id.escudoEquipo);
            equipo = itemView.findViewById(R.id.equipo);
            goles = itemView.findViewById(R.id.numGoles);
        }

    }

}
