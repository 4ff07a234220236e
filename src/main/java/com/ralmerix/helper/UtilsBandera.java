/*
 * Resolves a team's shield name to a drawable resource id and applies it to activity ImageViews or
 * to widget RemoteViews. Both paths go through idEscudo, which reads the ESCUDOS_ORIGINALES
 * setting from ConfigSingleton on every call, so a change to that setting shows at the next bind.
 */
package com.ralmerix.helper;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RemoteViews;

import ralmerix.ligaTweetsFree.R;

import com.ralmerix.pojo.ConfigSingleton;

/**
 * Team shields: the drawable named after the shield file when original shields are enabled,
 * otherwise the plain shirt.
 */
public class UtilsBandera {

    public static int idEscudo(Context context, String escudo) {
        Integer originales = ConfigSingleton.getInstance().getESCUDOS_ORIGINALES();
        if (originales != null && originales == 1 && escudo != null) {
            // Example: "Team_A.png" becomes "team_a". Android resource names are lowercase and
            // have no extension, and lastIndexOf removes only the last extension.
            String nombre = escudo.toLowerCase();
            if (nombre.contains(".")) {
                nombre = nombre.substring(0, nombre.lastIndexOf('.'));
            }
            int id = context.getResources().getIdentifier(nombre, "drawable", context.getPackageName());
            // getIdentifier gives 0 when no drawable has that name, and the shirt is used instead.
            if (id != 0) {
                return id;
            }
        }
        return R.drawable.ic_shirt;
    }

    public static void cargarEscudos(Context context, ImageView local, ImageView visitante, String paisLocal,
                                     String paisVisitante, String escudoLocal, String escudoVisitante) {
        local.setImageResource(idEscudo(context, escudoLocal));
        visitante.setImageResource(idEscudo(context, escudoVisitante));
    }

    public static void obtenerUriEscudo(Context context, String paisLocal, String escudoLocal, String paisVisitante,
                                        String escudoVisitante, RemoteViews views, int widgetId) {
        views.setImageViewResource(R.id.equipoLocal_widget, idEscudo(context, escudoLocal));
        views.setImageViewResource(R.id.equipoVisitante_widget, idEscudo(context, escudoVisitante));
    }
}
