/*
 * onCreate takes the widget id from the launching intent, loads the team list into ConfigSingleton
 * through RalmerixWidgetProvider.configSingleton, and shows the list with the inner adapter. A tap
 * on a row calls elegirEquipo, which saves the team, redraws that widget and returns RESULT_OK
 * with the id. Until then the result set first stays RESULT_CANCELED.
 */
package com.ralmerix.widget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ralmerix.ligaTweetsFree.R;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ralmerix.helper.UtilsBandera;
import com.ralmerix.pojo.ConfigSingleton;
import com.ralmerix.pojo.Equipo;

import java.util.ArrayList;

/**
 * Lets the user pick the team a new widget follows, and stores it under the keys the provider
 * reads from "MisPreferencias2".
 */
public class RalmerixWidgetConfigureActivity extends AppCompatActivity {

	/**
	 * Stays INVALID_APPWIDGET_ID when the intent has no extras or no widget id.
	 */
	private int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Leaving without a choice cancels the widget.
		setResult(RESULT_CANCELED);
		setContentView(R.layout.widget);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		}

		FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults);
		RalmerixWidgetProvider.configSingleton();
		ArrayList<Equipo> lista = ConfigSingleton.getInstance().getLISTA_EQUIPOS_CONFIG();
		// A null config list becomes an empty one, so the screen shows no rows instead of failing
		// in getItemCount.
		if (lista == null) {
			lista = new ArrayList<Equipo>();
		}

		RecyclerView rv = findViewById(R.id.rv_widget_config);
		rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		rv.setAdapter(new EquiposAdapter(lista));
	}

	private void elegirEquipo(Equipo equipo) {
		// The keys derive from the widget id: for id 42 the team name goes under "42", idPlantilla
		// under "id42" and the country under "42Pais". Mode 0 is MODE_PRIVATE.
		SharedPreferences.Editor edit = getSharedPreferences("MisPreferencias2", 0).edit();
		edit.putString(String.valueOf(mAppWidgetId), equipo.getNombre());
		edit.putInt("id" + mAppWidgetId, equipo.getIdPlantilla());
		edit.putString(mAppWidgetId + "Pais", equipo.getPais());
		// commit writes before it returns, so the stored team is in place when the widget is
		// redrawn next.
		edit.commit();

		// A configure activity does the widget's first update itself, so the widget is drawn here
		// rather than waiting for the next periodic update.
		RalmerixWidgetProvider.actualizarWidget(this, AppWidgetManager.getInstance(this), mAppWidgetId);

		Intent resultValue = new Intent();
		resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
		// The host keeps the widget only with RESULT_OK and the same id in the extras.
		setResult(RESULT_OK, resultValue);
		finish();
	}

	/**
	 * An inner class, not static, so a row's click can call the activity's elegirEquipo.
	 */
	class EquiposAdapter extends RecyclerView.Adapter<EquiposAdapter.EquipoHolder> {

		private final ArrayList<Equipo> values;

		EquiposAdapter(ArrayList<Equipo> values) {
			this.values = values;
		}

		@Override
		public EquipoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_config_adapter, parent, false);
			return new EquipoHolder(view);
		}

		@Override
		public void onBindViewHolder(EquipoHolder holder, int position) {
			final Equipo equipo = values.get(position);
			holder.nombre.setText(equipo.getNombre());
			holder.escudo.setImageResource(UtilsBandera.idEscudo(RalmerixWidgetConfigureActivity.this, equipo.getEscudo()));
			// The listener is set on every bind, so a recycled row picks the team now at its
			// position.
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					elegirEquipo(equipo);
				}
			});
		}

		@Override
		public int getItemCount() {
			return values.size();
		}

		class EquipoHolder extends RecyclerView.ViewHolder {

			ImageView escudo;
			TextView nombre;

			EquipoHolder(View itemView) {
				super(itemView);
				escudo = itemView.findViewById(R.id.escudo);
				nombre = itemView.findViewById(R.id.nombre);
			}
		}
	}
}
