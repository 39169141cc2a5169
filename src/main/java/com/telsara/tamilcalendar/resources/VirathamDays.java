/*
 * Holds date and time text arrays plus int ids; each setter stores the given array itself, and
 * each getter returns it.
 */
package com.telsara.tamilcalendar.resources;

public class VirathamDays {
	private String[] date;
	private int[] id;
	private String[] time;
	public String[] getDate() {
		return date;
	}
	public int[] getId() {
		return id;
	}
	public String[] getTime() {
		return time;
	}
	public void setDate(String[] date) {
		this.date = date;
	}
	public void setId(int[] id) {
		this.id = id;
	}
	public void setTime(String[] time) {
		this.time = time;
	}
}
