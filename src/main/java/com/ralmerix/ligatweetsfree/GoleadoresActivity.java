/*
 * Builds the scorers screen in one pass. It sets the layout, styles the title with a font loaded
 * from the app assets and wires the back button to finish. It then either binds the received list
 * to a vertical RecyclerView or reveals the empty-state layout.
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

import com.ralmerix.adaptor.GoleadoresAdapter;
import com.ralmerix.pojo.goleadores;

import java.util.ArrayList;

/**
 * Shows the scorers sent by MenuActivity, or the empty view when there are none (a failed fetch
 * sends null).
 */
public class GoleadoresActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goleadores);

		// The font is read from assets on every create and is applied only to the title.
		Typeface myTypeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/OpenSans-SemiBold.ttf");
		TextView title		=	findViewById(R.id.texto_goleadores);
		Button img_back		=	findViewById(R.id.img_back);

		title.setTypeface(myTypeface);

		img_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		Bundle extras = getIntent().getExtras();
		// Without extras the list is null and the empty view is shown. The cast is unchecked, so
		// the extra must really be an ArrayList of goleadores.
		ArrayList<goleadores> listaGoleadores = extras != null ? (ArrayList<goleadores>) extras.get("goleadores") : null;

		if (listaGoleadores != null && listaGoleadores.size() != 0) {
			RecyclerView lv = findViewById(R.id.goleadores);
			lv.setLayoutManager(new LinearLayoutManager(this));
			lv.setAdapter(new GoleadoresAdapter(getApplicationContext(), listaGoleadores));
		} else {
			ConstraintLayout constraint_empty_goleadores = findViewById(R.id.constraint_empty_goleadores);
			constraint_empty_goleadores.setVisibility(View.VISIBLE);
		}
	}
}
