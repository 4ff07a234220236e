/*
 * Screen that reads the standings rows, the legend and tipoClasificacion from the launching
 * intent's extras and passes them to ClasificacionFirebaseAdapter and LeyendaAdapter. The legend
 * is set up only when there are rows. With no rows, only the empty-state layout is made visible.
 * The back button simply finishes the activity.
 */
package com.ralmerix.ligatweetsfree;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ralmerix.ligaTweetsFree.R;

import com.ralmerix.adaptor.ClasificacionFirebaseAdapter;
import com.ralmerix.adaptor.LeyendaAdapter;
import com.ralmerix.pojo.ClasificacionEquipo;
import com.ralmerix.pojo.LeyendaClasificacion;

import java.util.ArrayList;

/**
 * Shows the standings and their legend sent by MenuActivity, or the empty view when there are
 * none (a failed fetch sends null).
 */
public class ClasificacionActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clasificacion);

		Typeface myTypeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/OpenSans-SemiBold.ttf");
		TextView title		=	findViewById(R.id.texto_clasificacion);
		Button img_back		=	findViewById(R.id.img_back);

		title.setTypeface(myTypeface);

		img_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		Bundle extras = getIntent().getExtras();
		// A missing extras bundle or key yields null, and null rows lead to the empty-state
		// branch.
		ArrayList<ClasificacionEquipo> clasificacion = extras != null ? (ArrayList<ClasificacionEquipo>) extras.get("clasificacion") : null;
		ArrayList<LeyendaClasificacion> leyenda = extras != null ? (ArrayList<LeyendaClasificacion>) extras.get("leyenda") : null;
		// A null tipo is passed on unchanged, and the adapter then uses the layout with group
		// headers.
		Integer tipoClasificacion = extras != null ? (Integer) extras.get("tipoClasificacion") : null;

		if (clasificacion != null && clasificacion.size() != 0) {
			RecyclerView lv = findViewById(R.id.clasificacion);
			lv.setLayoutManager(new LinearLayoutManager(this));
			lv.setAdapter(new ClasificacionFirebaseAdapter(getApplicationContext(), clasificacion, tipoClasificacion));

			// A missing legend leaves its list empty while the standings still show.
			if (leyenda != null) {
				RecyclerView lvLeyenda = findViewById(R.id.leyenda);
				lvLeyenda.setLayoutManager(new LinearLayoutManager(this));
				lvLeyenda.setAdapter(new LeyendaAdapter(getApplicationContext(), leyenda));
			}
		} else {
			ConstraintLayout constraint_empty_clasificacion = findViewById(R.id.constraint_empty_clasificacion);
			constraint_empty_clasificacion.setVisibility(View.VISIBLE);
		}
	}
}
