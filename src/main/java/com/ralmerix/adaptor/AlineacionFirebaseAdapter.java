/*
 * Shows one lineup list in a RecyclerView. The tipo code given at construction picks the row
 * layout for every row, and each bound row shows one Alineacion's name. Rows whose own tipo is "S"
 * get the semibold font and all others the regular one. The list passed in is held by reference,
 * so getItemCount and onBindViewHolder read it as it stands at each call.
 */
package com.ralmerix.adaptor;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ralmerix.ligaTweetsFree.R;

import com.ralmerix.pojo.Alineacion;

import java.util.List;

public class AlineacionFirebaseAdapter extends RecyclerView.Adapter<AlineacionFirebaseAdapter.AlineacionHolder> {


    private final Context context;
    private final List<Alineacion> values;
    /**
     * Only TL, SL and CL inflate the local row layout, and only TV, SV and CV inflate the visitor
     * row layout.
     */
    private String tipo;

    public AlineacionFirebaseAdapter(Context context, List<Alineacion> values, String tipo) {
        this.context = context;
        this.values = values;
        this.tipo = tipo;
    }

    @Override
    public AlineacionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=null;
        if (tipo!=null && tipo.equals("TL")) {//Titulares Local
            view = LayoutInflater.from(context).inflate(R.layout.alineacion_local_adapter, parent, false);
        }else if (tipo!=null && tipo.equals("TV")) {//Titulares Visitante
            view = LayoutInflater.from(context).inflate(R.layout.alineacion_visitante_adapter, parent, false);
        }else if (tipo!=null && tipo.equals("SL")) {//Suplentes Local
            view = LayoutInflater.from(context).inflate(R.layout.alineacion_local_adapter, parent, false);
        }else if (tipo!=null && tipo.equals("SV")) {//Suplentes Visitante
            view = LayoutInflater.from(context).inflate(R.layout.alineacion_visitante_adapter, parent, false);
        }else if (tipo!=null && tipo.equals("CL")){//Staff Local
            view = LayoutInflater.from(context).inflate(R.layout.alineacion_local_adapter, parent, false);
        }else if (tipo!=null && tipo.equals("CV")){//Staff Visitante
            view = LayoutInflater.from(context).inflate(R.layout.alineacion_visitante_adapter, parent, false);
        }

        return new AlineacionHolder(view, this.context);
    }

    @Override
    public void onBindViewHolder(AlineacionHolder holder, int position) {
        // Both fonts are loaded from assets on every bind, and then one of them is applied
        // according to the row's tipo.
        Typeface text = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf");
        Typeface title = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-SemiBold.ttf");

        Alineacion alineacionJugador = values.get(position);
        // Only an exact "S" gets the semibold face, and an empty or any other tipo gets the
        // regular one. The font is set on every bind, so a recycled holder never keeps the
        // previous row's face.
        if (!alineacionJugador.getTipo().isEmpty() && alineacionJugador.getTipo().equals("S")){
            holder.nombre.setTypeface(title);
        }else{
            holder.nombre.setTypeface(text);
        }
        holder.nombre.setText(alineacionJugador.getNombre());

    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    @Override
    public long getItemId(int position){
        // The id is the position itself, so it names a slot in the list rather than a player.
        return position;
    }
    @Override
    public int getItemViewType(int position){
        // Each position reports its own view type, so RecyclerView hands a recycled holder back
        // only to that same position.
        return position;
    }


    public class AlineacionHolder extends RecyclerView.ViewHolder  {

        TextView nombre;
        private View view;
        private Context context;


        AlineacionHolder(View itemView, Context context) {
            super(itemView);
            nombre = itemView.findViewById(R.id.nombreJugador);

        }

    }

}
