package com.hw.screentest.model;

/**
 * One tile of the main menu: its place in the row, its id and its background image.
 */
public class MetroItem {

	private int position;
	private int id;
	private int backRes;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setBackRes(int backRes) {
		this.backRes = backRes;
	}

}
