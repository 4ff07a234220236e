#!/usr/bin/env python3
"""Stand-in for the football data service (http://soccer.example and http://soccer-api.example).

Not the real service: a small HTTP server (Python 3 standard library only) that answers the
service's REST endpoints by computing from data.json beside it (rounds, standings from finished
matches, scorers from goal events, head-to-head from earlier meetings, a team's current match).
The JVM reaches it as its HTTP proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=8765), so each
request line carries the absolute URL as the app wrote it, e.g.
  GET http://soccer.example/soccer/service.php/rest/Clasificacion/posicionesV5/idliga/1callback=?
Run:  python3 stubs/dataserver/server.py 8765        (port optional, default 8765)
Try:  curl -x 127.0.0.1:8765 'http://soccer.example/soccer/service.php/rest/Jugadores/goleadores/idliga/1callback=?'
Ids are the leading digits of the segment after their key (1callback=, 1&callback=, 5/&callback=).
A known match with no statistics or odds answers the JSON text null (the app's JSONObject parse
then throws, and it shows none). An unknown path, competition or match answers 404.
"""
import json
import os
import re
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data.json'), encoding='utf-8') as f:
    D = json.load(f)
TEMPORADA, PAIS = D['temporada'], D['pais']
PARTIDOS = {m['id']: m for m in D['partidos']}
FINALIZADO = ('FT', 'TR')
GOL = ('gol', 'penalty')
ESTADISTICAS = [b + s for b in ('posesion', 'remates', 'rematesPuerta', 'corners', 'faltas', 'fueraJuego', 'saquesPuerta')
                for s in ('Local', 'Visitante')]
CAMPOS_PARTIDO = ('idpartido', 'fecha', 'estado', 'equipoLocal', 'equipoVisitante', 'escudoLocal', 'escudoVisitante',
                  'golesLocal', 'golesVisitante')


def equipo(idplantilla):
    return D['equipos'][str(idplantilla)]


def de_temporada(m):
    return m.get('temporada', TEMPORADA) == TEMPORADA


def partidos_de(comp):
    """This season's matches of a competition in date order; KeyError for an unknown competition."""
    D['competiciones'][str(comp)]
    return sorted((m for m in D['partidos'] if m['comp'] == comp and de_temporada(m)), key=lambda m: m['fecha'])


def calendario(m):
    loc, vis = equipo(m['local']), equipo(m['visitante'])
    return {'idpartido': m['id'], 'jornada': m['j'], 'fecha': m['fecha'], 'estado': m['estado'],
            'golesLocal': m.get('gl'), 'golesVisitante': m.get('gv'),
            'golesLocalPenalty': m.get('pl', 0), 'golesVisitantePenalty': m.get('pv', 0),
            'idplantillalocal': m['local'], 'idplantillaVisitante': m['visitante'],
            'equipoLocal': loc['nombre'], 'equipoVisitante': vis['nombre'],
            'escudoLocal': loc['escudo'], 'escudoVisitante': vis['escudo'], 'paisLocal': PAIS, 'paisVisitante': PAIS,
            'resumen': m.get('resumen', ''), 'temporada': m.get('temporada', TEMPORADA)}


def jornada(p):
    """The competition's rounds and the matches of round n, or of the current round: the first one
    with a match not finished, else the last."""
    comp = p['idliga']
    partidos = partidos_de(comp)
    tipos = D['competiciones'][str(comp)]['jornadas']
    n = p.get('jornada')
    if n is None:
        pendientes = [m['j'] for m in partidos if m['estado'] not in FINALIZADO]
        n = min(pendientes) if pendientes else len(tipos)
    return {'jornadas': [{'jornada': i + 1, 'tipoJornada': t} for i, t in enumerate(tipos)],
            'partidos': [calendario(m) for m in partidos if m['j'] == n]}


def clasificacion(p):
    """Standings from finished matches: 3 points a win, 1 a draw; by group, then points, goal
    difference, goals for. Only group matches count when the competition has groups. Each row's
    colour is that of the legend range holding its position (within its group)."""
    comp = p['idliga']
    partidos = partidos_de(comp)
    leyenda = D['competiciones'][str(comp)]['leyenda']
    con_grupos = any('grupo' in m for m in partidos)
    filas = {}
    for m in partidos:
        if con_grupos and 'grupo' not in m:
            continue
        for idp, gf, gc in ((m['local'], m.get('gl'), m.get('gv')), (m['visitante'], m.get('gv'), m.get('gl'))):
            e = equipo(idp)
            f = filas.setdefault(idp, {'posicion': 0, 'equipo': e['nombre'], 'escudo': e['escudo'], 'pais': PAIS,
                                       'grupo': m.get('grupo'), 'color': None, 'partidosJugados': 0,
                                       'partidosGanados': 0, 'partidosEmpatados': 0, 'partidosPerdidos': 0,
                                       'puntos': 0, 'golesFavor': 0, 'golesContra': 0})
            if m['estado'] in FINALIZADO:
                f['partidosJugados'] += 1
                f['golesFavor'] += gf
                f['golesContra'] += gc
                if gf > gc:
                    f['partidosGanados'] += 1
                    f['puntos'] += 3
                elif gf == gc:
                    f['partidosEmpatados'] += 1
                    f['puntos'] += 1
                else:
                    f['partidosPerdidos'] += 1
    tabla = sorted(filas.values(), key=lambda f: (f['grupo'] or '', -f['puntos'], f['golesContra'] - f['golesFavor'],
                                                  -f['golesFavor'], f['equipo']))
    grupo, pos = None, 0
    for f in tabla:
        pos = pos + 1 if f['grupo'] == grupo else 1
        grupo = f['grupo']
        f['posicion'] = pos
        f['color'] = next((l['color'] for l in leyenda if l['desde'] <= pos <= l['hasta']), None)
    return {'clasificacion': tabla, 'leyenda': [{'color': l['color'], 'leyenda': l['leyenda']} for l in leyenda]}


def goleadores(p):
    """Goals ('gol' and 'penalty', not 'propia') of this season's matches, most first."""
    goles = {}
    for m in partidos_de(p['idliga']):
        for e in m.get('eventos', []):
            if e[1] in GOL:
                clave = (e[3], m['local'] if e[2] == 'L' else m['visitante'])
                goles[clave] = goles.get(clave, 0) + 1
    lista = sorted(goles.items(), key=lambda kv: (-kv[1], kv[0][0]))
    return [{'posicion': i + 1, 'jugador': j, 'equipo': equipo(idp)['nombre'], 'escudo': equipo(idp)['escudo'],
             'pais': PAIS, 'goles': g} for i, ((j, idp), g) in enumerate(lista)]


def eventos(p):
    m = PARTIDOS[p['idpartido']]
    return [{'minuto': e[0], 'tipo': e[1], 'lado': e[2], 'jugador': e[3], 'jugadorSale': e[4] if len(e) > 4 else None}
            for e in sorted(m.get('eventos', []), key=lambda e: e[0])]


def alineacion(p):
    """From the squads once a match has started: first 11 start (TL/TV), the rest are substitutes
    (SL/SV), the coach is CL/CV; tipo 'S' marks a player who scored in the match."""
    m = PARTIDOS[p['idpartido']]
    if m['estado'] == 'S':
        return []
    marcaron = {(e[2], e[3]) for e in m.get('eventos', []) if e[1] in GOL}
    lista = []
    for lado, idp in (('L', m['local']), ('V', m['visitante'])):
        e = equipo(idp)
        for grupo, nombres in (('T', e['jugadores'][:11]), ('S', e['jugadores'][11:]), ('C', [e['entrenador']])):
            lista += [{'nombre': n, 'tipo': 'S' if (lado, n) in marcaron else '', 'grupo': grupo + lado} for n in nombres]
    return lista


def head2head(p):
    """Earlier finished meetings of the same two teams, any competition or season, latest first."""
    m = PARTIDOS[p['idpartido']]
    pareja = {m['local'], m['visitante']}
    return [calendario(x) for x in sorted(D['partidos'], key=lambda x: x['fecha'], reverse=True)
            if x['estado'] in FINALIZADO and x['fecha'] < m['fecha'] and {x['local'], x['visitante']} == pareja]


def estadisticas(p):
    m = PARTIDOS[p['idpartido']]
    return dict(zip(ESTADISTICAS, m['estadisticas'])) if 'estadisticas' in m else None


def cuotas(p):
    m = PARTIDOS[p['idpartido']]
    return dict(zip(('cuota1', 'cuotaX', 'cuota2'), m['cuotas'])) if 'cuotas' in m else None


def load_live(p):
    """The team's current match this season: live, else the next one, else the last one."""
    suyos = sorted((m for m in D['partidos'] if p['idplantilla'] in (m['local'], m['visitante']) and de_temporada(m)),
                   key=lambda m: m['fecha'])
    vivos = [m for m in suyos if m['estado'] not in FINALIZADO + ('S',)]
    proximos = [m for m in suyos if m['estado'] == 'S']
    actual = (vivos or proximos or suyos[-1:])[:1]
    return [{k: c[k] for k in CAMPOS_PARTIDO} for c in map(calendario, actual)]


RUTAS = {('Jornada', 'partidosV3'): jornada, ('Clasificacion', 'posicionesV5'): clasificacion,
         ('Jugadores', 'goleadores'): goleadores, ('EventosPartidos', 'datosV3'): eventos,
         ('Lineup', 'partidoV2'): alineacion, ('PartidoLive', 'head2head'): head2head,
         ('PartidoLive', 'estadisticas'): estadisticas, ('PartidoLive', 'cuotas'): cuotas,
         ('PartidoLive', 'loadLiveV2'): load_live}


class Handler(BaseHTTPRequestHandler):

    def do_GET(self):
        m = re.search(r'/soccer/(?:service|api)\.php/rest/([^?]*)', self.path)
        try:
            if not m:
                raise KeyError(self.path)
            seg = m.group(1).split('/')
            params = {}
            for i in range(2, len(seg) - 1, 2):
                num = re.match(r'\d+', seg[i + 1])
                params[seg[i]] = int(num.group()) if num else None
            cuerpo = json.dumps(RUTAS[(seg[0], seg[1])](params), ensure_ascii=False).encode('utf-8')
        except (KeyError, IndexError):
            self.send_error(404)
            return
        self.send_response(200)
        self.send_header('Content-Type', 'application/json; charset=utf-8')
        self.send_header('Content-Length', str(len(cuerpo)))
        self.end_headers()
        self.wfile.write(cuerpo)

    def log_message(self, *args):
        pass


if __name__ == '__main__':
    ThreadingHTTPServer(('127.0.0.1', int(sys.argv[1]) if len(sys.argv) > 1 else 8765), Handler).serve_forever()
