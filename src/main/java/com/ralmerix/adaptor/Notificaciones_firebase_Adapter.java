/*
 * Lists the teams that can send notifications, each with a toggle whose state is read from and
 * written to the "NOTIF_LigaWidget" preferences. onBindViewHolder sets the toggle from the stored
 * value. A tap stores the new state under the team's push id and, in the same handler, subscribes
 * to or unsubscribes from the Firebase Cloud Messaging topic of that name.
 */
package com.ralmerix.adaptor;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import ralmerix.ligaTweetsFree.R;

import com.google.firebase.messaging.FirebaseMessaging;
import com.ralmerix.helper.UtilsBandera;
import com.ralmerix.pojo.EquipoNotificacion;

import java.util.ArrayList;

/**
 * One row per configured team with its notification toggle; the team's push id is both the
 * preference key in "NOTIF_LigaWidget" and the topic name.
 */
public class Notificaciones_firebase_Adapter extends RecyclerView.Adapter<Notificaciones_firebase_Adapter.NotificacionHolder> {

    private final Context context;
    private final ArrayList<EquipoNotificacion> values;

    public Notificaciones_firebase_Adapter(Context context, ArrayList<EquipoNotificacion> values) {
        this.context = context;
        this.values = values;
    }

    @Override
    public NotificacionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.notificaciones_adapter, parent, false);
        return new NotificacionHolder(view);
    }

    @Override
    public void onBindViewHolder(NotificacionHolder holder, int position) {
        final EquipoNotificacion equipo = values.get(position);
        // The same named preferences file is returned on each call, so the listener below writes
        // to the store the toggle was just read from.
        final SharedPreferences settings = context.getSharedPreferences("NOTIF_LigaWidget", Context.MODE_PRIVATE);

        holder.nombre.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf"));
        holder.nombre.setText(equipo.getNombre());
        holder.escudo.setImageResource(UtilsBandera.idEscudo(context, equipo.getEscudo()));
        // A team that was never toggled has no key and shows as off.
        holder.toggle.setChecked(settings.getBoolean(equipo.getPushId(), false));

        // A click listener rather than a checked-change listener, so the setChecked call during
        // bind triggers neither a write nor a subscription change.
        holder.toggle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // By the time the click listener runs, the toggle has already flipped, so
                // isChecked is the new state.
                boolean activo = ((ToggleButton) v).isChecked();
                SharedPreferences.Editor editor = settings.edit();
                editor.putBoolean(equipo.getPushId(), activo);
                // apply updates the in-memory value at once and writes to disk in the background,
                // so a rebind right after sees the new state.
                editor.apply();
                if (activo) {
                    FirebaseMessaging.getInstance().subscribeToTopic(equipo.getPushId());
                } else {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(equipo.getPushId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    public class NotificacionHolder extends RecyclerView.ViewHolder {

        ImageView escudo;
        TextView nombre;
        ToggleButton toggle;

        NotificacionHolder(View itemView) {
            super(itemView);
            escudo = itemView.findViewById(R.id.escudo);
            nombre = itemView.findViewById(R.id.nombreNotif);
            toggle = itemView.findViewById(R.id.togglebutton);
        }
    }

}
