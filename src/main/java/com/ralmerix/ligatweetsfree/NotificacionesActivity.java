/*
 * Shows the notification settings: a list of the teams in the shared configuration, each copied
 * into a notification row, and a toggle for the end-of-round alert kept in preferences. onCreate
 * builds the list, asks for notification permission on newer Android and sets the toggle from the
 * saved value. toggleclick writes the toggle's state back under the same key in the same
 * preferences file.
 */
package com.ralmerix.ligatweetsfree;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ralmerix.ligaTweetsFree.R;

import com.ralmerix.adaptor.Notificaciones_firebase_Adapter;
import com.ralmerix.pojo.ConfigSingleton;
import com.ralmerix.pojo.Equipo;
import com.ralmerix.pojo.EquipoNotificacion;

import java.util.ArrayList;

public class NotificacionesActivity extends AppCompatActivity {

	/**
	 * toggleclick reads this field, so onCreate must have assigned it first.
	 */
	private ToggleButton togglebuttonFin; 
	
    private SharedPreferences settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notificaciones);
        
        TextView avisoNotifFin		=	this.findViewById(R.id.avisoNotifFin);
        TextView avisoNotif 		=	this.findViewById(R.id.avisoNotif);
        
        Typeface TF = Typeface.createFromAsset(this.getAssets(),"fonts/OpenSans-Regular.ttf");
        Typeface myTypeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/OpenSans-SemiBold.ttf");
        TextView title		=	findViewById(R.id.texto_notificaciones);
                
        Button img_back		=	findViewById(R.id.img_back);        

		img_back.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			finish();
			}
		});    
		     
        
        avisoNotif.setTypeface(TF);
        avisoNotifFin.setTypeface(TF);          
		

		title.setTypeface(myTypeface);
        RecyclerView listaNotificaciones = this.findViewById(R.id.notificaciones);
        ConfigSingleton config			= ConfigSingleton.getInstance();

        // Stays empty when the configuration has no team list, which leaves the RecyclerView
        // blank.
        ArrayList<EquipoNotificacion> listaEquipos 	= new ArrayList<EquipoNotificacion>();        

        if(config.getLISTA_EQUIPOS_CONFIG()!=null){
	        for (int i = 0; i < config.getLISTA_EQUIPOS_CONFIG().size(); i++) {
	
	        	// Only the name, crest, country and push id are copied from each configured Equipo
	        	// into the row object the adapter receives.
	        	Equipo equipo 			= config.getLISTA_EQUIPOS_CONFIG().get(i);	
	        	EquipoNotificacion eq 	= new EquipoNotificacion();
	        	
	        	eq.setNombre(equipo.getNombre());
	        	eq.setEscudo(equipo.getEscudo());
	        	eq.setPais(equipo.getPais());
	        	eq.setPushId(equipo.getPushId());
	   
	        	listaEquipos.add(eq);
	
	        }        
        }

        listaNotificaciones.setLayoutManager( new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        listaNotificaciones.setAdapter(new Notificaciones_firebase_Adapter(getApplicationContext(),listaEquipos));

		// POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU) on, so older
		// versions skip the request; 101 is the request code that identifies it in the result
		// callback.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
					!= PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.POST_NOTIFICATIONS},
						101);
			}
		}

        //obtenemos las preferencias
        settings 			= getSharedPreferences("NOTIF_LigaWidget", Context.MODE_PRIVATE);
        // Defaults to true, so end-of-round alerts count as enabled until the user turns them off.
        Boolean finJornada	=	settings.getBoolean("finJornada", true);

        togglebuttonFin = this.findViewById(R.id.togglebuttonFin);
        
        togglebuttonFin.setChecked(finJornada);	        
        
        
    }
    
    /**
     * Saves the toggle's current checked state under "finJornada" in the NOTIF_LigaWidget file
     * that onCreate reads. apply() writes in the background without blocking the UI thread.
     */
    public void toggleclick(View v) {
    	
        //obtenemos las preferencias
    	settings 					= getSharedPreferences("NOTIF_LigaWidget", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
       
        // Guardar los datos
    	 if(!togglebuttonFin.isChecked()){
    		 editor.putBoolean("finJornada", false);
    	}
    	else{
    		editor.putBoolean("finJornada", true);
    	}
        
        // Guardamos
        editor.apply();
    	
    }    

    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.clasificacion, menu);
		return true;
	}


}
