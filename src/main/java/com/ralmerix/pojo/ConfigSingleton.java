/*
 * getInstance creates the object on first use and returns that same object to every caller
 * afterwards, so a value set by one screen is what the next screen reads. Every field starts null
 * and is filled only through its setter. Readers such as Partido and the widget configure screen
 * must handle null.
 */
package com.ralmerix.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * App settings read from Remote Config, shared by every screen through one instance.
 */
public class ConfigSingleton implements Serializable {

	/**
	 * Lives for the whole process; a new process starts again with nothing set.
	 */
	private static ConfigSingleton instance;

	private Competicion LIGA;
	private Competicion COPA;
	private Competicion COPA2;
	private Competicion SUPERCOPA;
	private Competicion CHAMPIONS;
	private Competicion PROMOCION;
	/**
	 * Partido shows statistics only when this is exactly 1; null or any other value hides them.
	 */
	private Integer MOSTRAR_ESTADISTICAS;
	private Integer CONTADOR_PUBLI;
	private Integer ESCUDOS_ORIGINALES;
	private String ID_INTERSTICIAL;
	private String VERSION;
	private String NOTIFICACIONES;
	/**
	 * The setter keeps the caller's list and the getter hands out that same list, so a change made
	 * through either is seen by every reader.
	 */
	private ArrayList<Equipo> LISTA_EQUIPOS_CONFIG;

	/**
	 * Synchronized on the class, so two threads making the first call together still get one
	 * object.
	 */
	public static synchronized ConfigSingleton getInstance() {
		if (instance == null) {
			instance = new ConfigSingleton();
		}
		return instance;
	}

	public Competicion getLIGA() {
		return LIGA;
	}

	public void setLIGA(Competicion LIGA) {
		this.LIGA = LIGA;
	}

	public Competicion getCOPA() {
		return COPA;
	}

	public void setCOPA(Competicion COPA) {
		this.COPA = COPA;
	}

	public Competicion getCOPA2() {
		return COPA2;
	}

	public void setCOPA2(Competicion COPA2) {
		this.COPA2 = COPA2;
	}

	public Competicion getSUPERCOPA() {
		return SUPERCOPA;
	}

	public void setSUPERCOPA(Competicion SUPERCOPA) {
		this.SUPERCOPA = SUPERCOPA;
	}

	public Competicion getCHAMPIONS() {
		return CHAMPIONS;
	}

	public void setCHAMPIONS(Competicion CHAMPIONS) {
		this.CHAMPIONS = CHAMPIONS;
	}

	public Competicion getPROMOCION() {
		return PROMOCION;
	}

	public void setPROMOCION(Competicion PROMOCION) {
		this.PROMOCION = PROMOCION;
	}

	public Integer getMOSTRAR_ESTADISTICAS() {
		return MOSTRAR_ESTADISTICAS;
	}

	public void setMOSTRAR_ESTADISTICAS(Integer MOSTRAR_ESTADISTICAS) {
		this.MOSTRAR_ESTADISTICAS = MOSTRAR_ESTADISTICAS;
	}

	public Integer getCONTADOR_PUBLI() {
		return CONTADOR_PUBLI;
	}

	public void setCONTADOR_PUBLI(Integer CONTADOR_PUBLI) {
		this.CONTADOR_PUBLI = CONTADOR_PUBLI;
	}

	public Integer getESCUDOS_ORIGINALES() {
		return ESCUDOS_ORIGINALES;
	}

	public void setESCUDOS_ORIGINALES(Integer ESCUDOS_ORIGINALES) {
		this.ESCUDOS_ORIGINALES = ESCUDOS_ORIGINALES;
	}

	public String getID_INTERSTICIAL() {
		return ID_INTERSTICIAL;
	}

	public void setID_INTERSTICIAL(String ID_INTERSTICIAL) {
		this.ID_INTERSTICIAL = ID_INTERSTICIAL;
	}

	public void setVERSION(String VERSION) {
		this.VERSION = VERSION;
	}

	public String getNOTIFICACIONES() {
		return NOTIFICACIONES;
	}

	public void setNOTIFICACIONES(String NOTIFICACIONES) {
		this.NOTIFICACIONES = NOTIFICACIONES;
	}

	public ArrayList<Equipo> getLISTA_EQUIPOS_CONFIG() {
		return LISTA_EQUIPOS_CONFIG;
	}

	public void setLISTA_EQUIPOS_CONFIG(ArrayList<Equipo> LISTA_EQUIPOS_CONFIG) {
		this.LISTA_EQUIPOS_CONFIG = LISTA_EQUIPOS_CONFIG;
	}
}
