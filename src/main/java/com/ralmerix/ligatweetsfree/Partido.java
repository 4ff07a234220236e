/*
 * Reads every value once from the intent extras, then fills the screen from top to bottom: team
 * header and score, state label, an optional shootout line, then events, lineups, earlier
 * meetings, statistics and odds. Each list section either gets a RecyclerView with a vertical
 * LinearLayoutManager and its adapter, or makes its empty constraint visible. Statistics also
 * depend on the shared ConfigSingleton. Nothing is reloaded afterwards, so the screen shows the
 * snapshot the launching activity sent.
 */
package com.ralmerix.ligatweetsfree;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ralmerix.ligaTweetsFree.R;

import com.ralmerix.adaptor.AlineacionFirebaseAdapter;
import com.ralmerix.adaptor.DetalleAdapter;
import com.ralmerix.adaptor.HistoricoAdapter;
import com.ralmerix.helper.UtilsBandera;
import com.ralmerix.pojo.Alineacion;
import com.ralmerix.pojo.CalendarioJornada;
import com.ralmerix.pojo.ConfigSingleton;
import com.ralmerix.pojo.Cuota;
import com.ralmerix.pojo.DetallePartido;
import com.ralmerix.pojo.Estadisticas;

import java.util.ArrayList;

/**
 * Match details from the extras put by JornadaLiveActivity and HistoricoAdapter: header, events,
 * lineups, earlier meetings, statistics and odds. Each section shows its empty view without data.
 */
public class Partido extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_partido);

		// Goal and penalty counts are read as Integer, so an absent key gives null rather than 0;
		// the header then shows "-" for a missing score.
		Bundle extras = getIntent().getExtras();
		String estado = (String) extras.get("estado");
		Integer golesLocal = (Integer) extras.get("golesLocal");
		Integer golesVisitante = (Integer) extras.get("golesVisitante");
		Integer penaltiLocal = (Integer) extras.get("golesLocalPenalti");
		Integer penaltiVisitante = (Integer) extras.get("golesVisitantePenalti");
		ArrayList<DetallePartido> eventos = (ArrayList<DetallePartido>) extras.get("listadetallePartido");
		ArrayList<Alineacion> alineacion = (ArrayList<Alineacion>) extras.get("alineacion");
		ArrayList<CalendarioJornada> h2h = (ArrayList<CalendarioJornada>) extras.get("H2H");
		Estadisticas estadisticas = (Estadisticas) extras.get("estadisticas");
		Cuota cuota = (Cuota) extras.get("cuotas");

		// The back button only finishes, returning to whichever screen started this one.
		Button img_back = findViewById(R.id.img_back);
		img_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		// Header
		UtilsBandera.cargarEscudos(this, findViewById(R.id.escudo), findViewById(R.id.escudoEquipo),
				extras.getString("paisLocal"), extras.getString("paisVisitante"),
				extras.getString("escudoLocal"), extras.getString("escudoVisitante"));
		((TextView) findViewById(R.id.equipoLocal)).setText(extras.getString("equipoLocal"));
		((TextView) findViewById(R.id.equipoVisitante)).setText(extras.getString("equipoVisitante"));
		((TextView) findViewById(R.id.golesLocal)).setText(golesLocal != null ? golesLocal.toString() : "-");
		((TextView) findViewById(R.id.golesVisitante)).setText(golesVisitante != null ? golesVisitante.toString() : "-");
		((TextView) findViewById(R.id.resumen)).setText(extras.getString("resumen"));
		((TextView) findViewById(R.id.tenporada)).setText(extras.getString("temporada"));

		// S shows the not-started label, HT half-time, FT and TR both the final label, and AB
		// suspended. Any other non-null code shows the in-play label. A null state leaves the
		// layout's own text.
		TextView tvEstado = findViewById(R.id.estado);
		if (estado != null) {
			if (estado.equals("S")) {
				tvEstado.setText(R.string.sin_empezar);
			} else if (estado.equals("HT")) {
				tvEstado.setText(R.string.descanso);
			} else if (estado.equals("FT") || estado.equals("TR")) {
				tvEstado.setText(R.string.finalPartido);
			} else if (estado.equals("AB")) {
				tvEstado.setText(R.string.suspendido);
			} else {
				tvEstado.setText(R.string.juego);
			}
		}

		TextView tandaPenalties = findViewById(R.id.resultado_penalties);
		// The shootout line appears only when both counts are present and both are nonzero. For 4
		// and 3 it shows "(4 - 3)"; a null or 0 on either side leaves the view as the layout has
		// it.
		if (penaltiLocal != null && penaltiVisitante != null && penaltiLocal != 0 && penaltiVisitante != 0) {
			tandaPenalties.setText("(" + penaltiLocal + " - " + penaltiVisitante + ")");
			tandaPenalties.setVisibility(View.VISIBLE);
		}

		// Events
		if (eventos == null || eventos.isEmpty()) {
			findViewById(R.id.constraint_empty_eventos).setVisibility(View.VISIBLE);
		} else {
			RecyclerView rvEventos = findViewById(R.id.rv_eventos);
			rvEventos.setLayoutManager(new LinearLayoutManager(this));
			rvEventos.setAdapter(new DetalleAdapter(this, eventos));
		}

		// Lineups: one list per group
		if (alineacion == null || alineacion.isEmpty()) {
			findViewById(R.id.constraint_empty_alineacion).setVisibility(View.VISIBLE);
		} else {
			// grupos and listas are parallel arrays: the code at index i fills the view at index
			// i, so TL goes to alineacionLocal and CV to alineacionVisitante_entrenador.
			// Reordering one array without the other puts players in the wrong list.
			String[] grupos = {"TL", "TV", "SL", "SV", "CL", "CV"};
			int[] listas = {R.id.alineacionLocal, R.id.alineacionVisitante, R.id.alineacionLocal_suplentes,
					R.id.alineacionVisitante_suplentes, R.id.alineacionLocal_entrenador, R.id.alineacionVisitante_entrenador};
			// The whole lineup is scanned once per group, six passes in all. An entry whose grupo
			// is null or is not one of the six codes appears in no list. Comparing from the
			// constant side keeps a null grupo from throwing.
			for (int i = 0; i < grupos.length; i++) {
				ArrayList<Alineacion> jugadores = new ArrayList<Alineacion>();
				for (Alineacion a : alineacion) {
					if (grupos[i].equals(a.getGrupo())) {
						jugadores.add(a);
					}
				}
				// Each of the six lists gets an adapter even when its group is empty. Only the
				// whole lineup section has an empty view; the single lists do not.
				RecyclerView rv = findViewById(listas[i]);
				rv.setLayoutManager(new LinearLayoutManager(this));
				rv.setAdapter(new AlineacionFirebaseAdapter(this, jugadores, grupos[i]));
			}
		}

		// Earlier meetings
		if (h2h == null || h2h.isEmpty()) {
			findViewById(R.id.constraint_empty_historico).setVisibility(View.VISIBLE);
		} else {
			RecyclerView rvHistorico = findViewById(R.id.rv_historico);
			rvHistorico.setLayoutManager(new LinearLayoutManager(this));
			rvHistorico.setAdapter(new HistoricoAdapter(this, h2h));
		}

		// Statistics
		Integer mostrar = ConfigSingleton.getInstance().getMOSTRAR_ESTADISTICAS();
		// Statistics need the config flag to be exactly 1 and a statistics object whose home
		// possession is set, so that one field stands for the whole block. If the flag is null, as
		// ConfigSingleton holds it until it is set, or has any other value, the empty view is
		// shown.
		if (mostrar != null && mostrar == 1 && estadisticas != null && estadisticas.getPosesionLocal() != null) {
			findViewById(R.id.constraint_estadisticas).setVisibility(View.VISIBLE);
			// Possession gets a percent sign, so 55 shows as "55%"; the other counts go through
			// texto unchanged.
			texto(R.id.tv_posesion_local, estadisticas.getPosesionLocal() + "%");
			texto(R.id.tv_posesion_visitante, estadisticas.getPosesionVisitante() + "%");
			texto(R.id.tv_remates_local, estadisticas.getRematesLocal());
			texto(R.id.tv_remates_visitante, estadisticas.getRematesVisitante());
			texto(R.id.tv_remates_local_puerta, estadisticas.getRematesPuertaLocal());
			texto(R.id.tv_remates_visitante_puerta, estadisticas.getRematesPuertaVisitante());
			texto(R.id.tv_corners_local, estadisticas.getCornersLocal());
			texto(R.id.tv_corners_visitante, estadisticas.getCornersVisitante());
			texto(R.id.tv_faltas_local, estadisticas.getFaltasLocal());
			texto(R.id.tv_faltas_visitante, estadisticas.getFaltasVisitante());
			texto(R.id.tv_fuera_juego_local, estadisticas.getFueraJuegoLocal());
			texto(R.id.tv_fuera_juego_visitante, estadisticas.getFueraJuegoVisitante());
			texto(R.id.tv_saques_puerta_local, estadisticas.getSaquesPuertaLocal());
			texto(R.id.tv_saques_puerta_visitante, estadisticas.getSaquesPuertaVisitante());
		} else {
			findViewById(R.id.constraint_empty_estadisticas).setVisibility(View.VISIBLE);
		}

		// Odds
		if (cuota == null || cuota.getCuota1() == null) {
			findViewById(R.id.constraint_cuotas).setVisibility(View.GONE);
			findViewById(R.id.tv_cuotas).setVisibility(View.VISIBLE);
		} else {
			((Button) findViewById(R.id.btnCuota1)).setText("1  " + cuota.getCuota1());
			((Button) findViewById(R.id.btnCuotaX)).setText("X  " + cuota.getCuotaX());
			((Button) findViewById(R.id.btnCuota2)).setText("2  " + cuota.getCuota2());
		}
	}

	/**
	 * Writes any value as text through String.valueOf, so an Integer 7 becomes "7" and a null
	 * becomes the text "null".
	 */
	private void texto(int id, Object valor) {
		((TextView) findViewById(id)).setText(String.valueOf(valor));
	}
}
