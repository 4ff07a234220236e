/*
 * Binds each LeyendaClasificacion entry to a legend row. The row's colour swatch is painted from
 * the entry's colour, and the entry's leyenda value is looked up at run time as the name of a
 * string resource. LeyendaHolder finds the swatch and text views once per inflated row.
 */
package com.ralmerix.adaptor;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ralmerix.ligaTweetsFree.R;

import com.ralmerix.pojo.LeyendaClasificacion;

import java.util.List;

/**
 * Adapter for the standings legend: a colour swatch and the text of the string resource the
 * entry names.
 */
public class LeyendaAdapter extends RecyclerView.Adapter<LeyendaAdapter.LeyendaHolder> {

    private final Context context;
    private final List<LeyendaClasificacion> values;

    public LeyendaAdapter(Context context, List<LeyendaClasificacion> values) {
        this.context = context;
        this.values = values;
    }

    @Override
    public LeyendaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.leyenda_adapter, parent, false);
        return new LeyendaHolder(view);
    }

    @Override
    public void onBindViewHolder(LeyendaHolder holder, int position) {
        LeyendaClasificacion leyenda = values.get(position);

        // getColor must be a value Color.parseColor accepts, such as "#2196F3".
        holder.color.setBackgroundColor(Color.parseColor(leyenda.getColor()));
        // The entry carries a resource name rather than text, so the shown wording comes from the
        // app's string resources and follows the device locale. getIdentifier returns 0 for an
        // unknown name.
        int stringId = context.getResources().getIdentifier(leyenda.getLeyenda(), "string", context.getPackageName());
        if (stringId > 0) {
            holder.texto.setText(stringId);
        }
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    public class LeyendaHolder extends RecyclerView.ViewHolder {

        View color;
        TextView texto;

        LeyendaHolder(View itemView) {
            super(itemView);
            color = itemView.findViewById(R.id.colorLeyenda);
            texto = itemView.findViewById(R.id.tv_leyenda);
        }

    }

}
